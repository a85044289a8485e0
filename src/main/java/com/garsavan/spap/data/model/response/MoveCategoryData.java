/*
 * Holds a uid and two CategoryData values, fromCategory and toCategory, and defines no toString of
 * its own.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName MoveCategoryData
 */

public class MoveCategoryData extends BaseData {

    public long uid;

    public CategoryData fromCategory;
    public CategoryData toCategory;

}
