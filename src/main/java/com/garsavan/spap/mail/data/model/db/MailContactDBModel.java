/*
 * Realm row for one contact, keyed by email address and name joined with an underscore, with an
 * optional phone number and remark. The realmGet$/realmSet$ pairs satisfy the Realm proxy
 * interface and here read or write the field directly.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/*************************
 * 邮件联系人
 */

public class MailContactDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxyInterface {

    @PrimaryKey
    public String eid;//邮件地址_名称

    public String name;//名称

    public String email;//邮件地址

    public String phone;//电话

    public String remark;//备注

    public MailContactDBModel(String email, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The values are written through realmSet$, so a proxy instance stores them in its row
        // rather than only in these fields.
        realmSet$eid(email + "_" + name);
        realmSet$name(name);
        realmSet$email(email);
    }

    /**
     * Leaves every field null, for Realm or for callers that set the key themselves.
     */
    public MailContactDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$eid() {
        return eid;
    }

    @Override
    public String realmGet$email() {
        return email;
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
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$eid(String eid) {
        this.eid = eid;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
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
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }
}
