/*
 * Carries one contact entry's eid, email address, name, phone and remark as public string fields.
 */
package com.garsavan.spap.mail.data.model.reponse;

import com.garsavan.spap.base.BaseData;

public class EmaliContactListData extends BaseData {

    public String eid;
    public String email;
    public String name;
    public String phone;
    public String remark;
}
