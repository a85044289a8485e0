/*
 * Stores one card per long cardId, the Realm primary key, with an owner uid, a creation time, text
 * contact fields and an int isDefault marker. uid is a plain long, not a Realm link, so finding a
 * user's cards takes a query on uid, and several cards may share one uid. Like the other models,
 * every field goes through a realmGet$/realmSet$ pair that the Realm proxy overrides, but this
 * class implements Serializable rather than BaseModel.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Description：电子名片模型
 */
public class VcardDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxyInterface {

    /**
     * Because cardId is the primary key, two cards with the same cardId cannot both be stored; a
     * second write with that id updates the row or is rejected, depending on the Realm call.
     */
    @PrimaryKey
    public long cardId;

    /**
     * uid and createTime are 0 on a new instance, so a card copied into Realm before they are set
     * keeps 0.
     */
    public long uid;
    public long createTime;

    public String name;//姓名
    public String enName;//英文名
    public String job;//职务
    public String company;//公司
    public String mobile;//电话
    public String email;//邮箱
    public String address;//地址
    public String website;//网址
    public String logoUrl;//图片
    /**
     * isDefault is an int, not a boolean, so checks on it compare numbers; this class does not
     * restrict which values it takes.
     */
    public int isDefault;//是否为默认值

    /**
     * Realm requires this empty constructor; all text fields start null.
     */
    public VcardDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Text fields are quoted and numbers are not, so an unset name prints as name='null' while
        // an unset uid prints as uid=0.
        return "VcardDBModel{" +
                "cardId=" + realmGet$cardId() +
                ", uid=" + realmGet$uid() +
                ", createTime=" + realmGet$createTime() +
                ", name='" + realmGet$name() + '\'' +
                ", enName='" + realmGet$enName() + '\'' +
                ", job='" + realmGet$job() + '\'' +
                ", company='" + realmGet$company() + '\'' +
                ", mobile='" + realmGet$mobile() + '\'' +
                ", email='" + realmGet$email() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", website='" + realmGet$website() + '\'' +
                ", logoUrl='" + realmGet$logoUrl() + '\'' +
                ", isDefault=" + realmGet$isDefault() +
                '}';
    }

    @Override
    public long realmGet$cardId() {
        return cardId;
    }

    @Override
    public void realmSet$cardId(long cardId) {
        this.cardId = cardId;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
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
    public String realmGet$enName() {
        return enName;
    }

    @Override
    public void realmSet$enName(String enName) {
        this.enName = enName;
    }

    @Override
    public String realmGet$job() {
        return job;
    }

    @Override
    public void realmSet$job(String job) {
        this.job = job;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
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
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public String realmGet$logoUrl() {
        return logoUrl;
    }

    @Override
    public void realmSet$logoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public void realmSet$isDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
