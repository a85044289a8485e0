/*
 * Realm-stored entry for one followed service account, holding its name, description, update time
 * and an embedded head-image record.
 */
package com.garsavan.spap.ui.message.chat.service.data;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ServiseFocusListDBModel extends RealmObject implements BaseModel {

    public String name;
    public String desc;
    /**
     * Primary key, so Realm holds at most one row per serviceId.
     */
    @PrimaryKey
    public String serviceId;
    public long updateTime;
    public HeardDataDBModel head;

    /**
     * Arguments come in the order name, desc, updateTime, serviceId, head, which is not the field
     * order.
     */
    public ServiseFocusListDBModel(String name, String desc, long updateTime, String serviceId, HeardDataDBModel head) {
        this.name = name;
        this.desc = desc;
        this.serviceId = serviceId;
        this.updateTime = updateTime;
        this.head = head;
    }

    public ServiseFocusListDBModel() {
    }
}
