/*
 * Holds one contact payload: a uid, a time value and a list of contact entries.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * Email联系人详情
 */
public class EmaliContactData extends BaseData {

    public String uid;
    public long time;
    public List<EmaliContactListData> contacts;

}
