/*
 * Holds the seven string fields of a contact card. It has no primary key and only a no-argument
 * constructor, so callers set the fields one by one, and toString prints all seven with unset ones
 * shown as null.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

public class ContactCardDBModel extends RealmObject implements BaseModel {

    public String address;

    public String company;

    public String email;

    public String enName;

    public String job;

    public String mobile;

    public String name;

    public ContactCardDBModel() {
    }

    @Override
    public String toString() {
        return "ContactCardDBModel{" +
                "address='" + address + '\'' +
                ", company='" + company + '\'' +
                ", email='" + email + '\'' +
                ", enName='" + enName + '\'' +
                ", job='" + job + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
