/*
 * Holds a uid, nickname, remark and update time for one contact entry.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class ContactsDeleteVoData extends BaseData {

    public long uid;
    public String nickname;
    public String remark;
    public long updateTime;

}
