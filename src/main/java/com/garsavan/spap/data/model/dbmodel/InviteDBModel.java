/*
 * Stores one invitation per Realm row, keyed by phone number, with the time it was sent. Because
 * phone is the primary key, inviting the same number again through an update-style copy replaces
 * the earlier inviteTime instead of adding a row.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface;

/**
 * description：邀请
 */
public class InviteDBModel extends RealmObject implements com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface {
    /**
     * String primary key, so each phone number can have only one invitation row.
     */
    @PrimaryKey
    public String phone;
    public long inviteTime;//邀请时间

    public InviteDBModel() {
    }

    /**
     * Sets both fields directly; when the object is copied into Realm afterwards, phone becomes
     * the row key.
     */
    public InviteDBModel(String phone, long inviteTime) {
        this.phone = phone;
        this.inviteTime = inviteTime;
    }

    @Override
    public String toString() {
        // Unlike the other models, prints phone without surrounding quotes even though it is a
        // String.
        return "InviteDBModel{" +
                "phone=" + phone +
                ", inviteTime=" + inviteTime +
                '}';
    }

    @Override
    public long realmGet$inviteTime() {
        return inviteTime;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$inviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }
}
