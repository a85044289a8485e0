/*
 * Response body listing cards, reusing VcardData's inner Vcard type for each entry.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询名片列表
 */
public class VcardListData extends BaseData {

    public List<VcardData.Vcard> cards;
}
