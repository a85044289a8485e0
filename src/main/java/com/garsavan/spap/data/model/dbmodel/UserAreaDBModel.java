/*
 * Holds a province, city and county as three strings with no primary key, and UserDBModel links to
 * one through its area field. The three-argument constructor fills all parts at once; the empty
 * one, which Realm needs, leaves them null. toString prints each part in single quotes, and a null
 * part prints as null.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：用户地区模型
 */
public class UserAreaDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface {

    //省
    public String province;
    //市
    public String city;
    //区（县）
    public String county;

    /**
     * The injection step comes first so that on a proxy the following setters write through its
     * context.
     */
    public UserAreaDBModel(String province, String city, String county) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$province(province);
        realmSet$city(city);
        realmSet$county(county);
    }
    public UserAreaDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$county() {
        return county;
    }

    @Override
    public void realmSet$county(String county) {
        this.county = county;
    }

    @Override
    public String toString() {
        // For example parts A, B and C give UserAreaDBModel{province='A', city='B', county='C'},
        // which is also the text UserDBModel.toString shows for its area.
        return "UserAreaDBModel{" +
                "province='" + realmGet$province() + '\'' +
                ", city='" + realmGet$city() + '\'' +
                ", county='" + realmGet$county() + '\'' +
                '}';
    }
}
