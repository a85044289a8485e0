/*
 * Wraps a list of CategoryVoData under the field categories.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class CategoryListData extends BaseData{

    public List<CategoryVoData> categories;
}
