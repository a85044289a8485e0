/*
 * Wraps a single CategoryVoData under the field category.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class CategoryData extends BaseData{

    public CategoryVoData category;
}
