/*
 * Describes the provider linked from an applet, with its numeric ids, brand, name and contact
 * details. The class declares no constructor, so instances come from the implicit no-argument
 * constructor and are filled field by field or through the realmSet$ methods. It implements its
 * Realm proxy interface itself: each getter returns its field and each setter writes it.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxyInterface;

public class AppletProviderDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxyInterface {

    /**
     * bid and pid are plain ints, not primary keys. They start at 0, and equal ids can appear on
     * separate rows.
     */
    public int bid;

    public String brand;

    public String icon;

    public String name;

    public String phone;

    public int pid;

    public String website;

    @Override
    public String toString() {
        return "AppletProviderDBModel{" +
                "bid=" + bid +
                ", brand='" + brand + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", pid=" + pid +
                ", website='" + website + '\'' +
                '}';
    }

    /**
     * Each realmGet$ method below returns the matching public field with no default substituted,
     * so unset strings come back null.
     */
    @Override
    public int realmGet$bid() {
        return bid;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    /**
     * Each realmSet$ method below assigns the value as given, so null strings and any int are
     * accepted.
     */
    @Override
    public void realmSet$bid(int bid) {
        this.bid = bid;
    }

    @Override
    public void realmSet$brand(String brand) {
        this.brand = brand;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$pid(int pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }
}
