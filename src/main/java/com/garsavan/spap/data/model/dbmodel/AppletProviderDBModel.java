package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

/**
 * Provider record embedded in an applet. It has no primary key, so each saved applet can create
 * its own copy instead of sharing one row.
 */
public class AppletProviderDBModel extends RealmObject implements BaseModel {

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
}
