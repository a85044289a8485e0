/*
 * Holds an industry code and name, with no primary key, for UserDBModel's industry link; code is
 * -1 when no code has been given. toString quotes the code as well as the name, so code 3 and name
 * IT print as UserIndustryDBModel{code='3', name='IT'}.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：用户行业模型
 */
public class UserIndustryDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxyInterface {

    public int code;
    public String name;

    public UserIndustryDBModel(int code, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The -1 written here is replaced on the next line, so the stored code is always the
        // argument: new UserIndustryDBModel(0, "x") ends with code 0, not -1.
        realmSet$code(-1);
        realmSet$code(code);
        realmSet$name(name);
    }

    public UserIndustryDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // default code when none is given
        realmSet$code(-1);
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UserIndustryDBModel{" +
                "code='" + realmGet$code() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                '}';
    }
}
