/*
 * Pairs an email and a mobile string with no primary key, in the same shape as UserBindingDBModel
 * but stored as its own Realm type, so rows of one never appear in queries on the other.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：用户联络模型
 */
public class UserContactDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxyInterface {

    public String email;
    public String mobile;

    /**
     * Injection runs before the setters so that on a proxy the values go through its context;
     * passing null leaves that field null.
     */
    public UserContactDBModel(String email, String mobile) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$email(email);
        realmSet$mobile(mobile);
    }
    public UserContactDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Strings are quoted, so a missing mobile prints as mobile='null'.
        return "UserContactDBModel{" +
                "email='" + realmGet$email() + '\'' +
                ", mobile='" + realmGet$mobile() + '\'' +
                '}';
    }
}
