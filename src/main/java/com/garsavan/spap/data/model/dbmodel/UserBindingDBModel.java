/*
 * Pairs an email and a mobile string with no primary key; UserDBModel links one of these through
 * its userbinding field. Both constructors inject the proxy context first, and the two-argument
 * one then sets the fields through realmSet$ so a proxy writes to the database.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：用户邮箱电话模型
 */
public class UserBindingDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxyInterface {

    public String email;
    public String mobile;

    public UserBindingDBModel(String email, String mobile) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$email(email);
        realmSet$mobile(mobile);
    }
    public UserBindingDBModel() {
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
        // An email e and mobile m print as UserBindingDBModel{email='e', mobile='m'}, the text
        // UserDBModel.toString embeds after userbinding=.
        return "UserBindingDBModel{" +
                "email='" + realmGet$email() + '\'' +
                ", mobile='" + realmGet$mobile() + '\'' +
                '}';
    }
}
