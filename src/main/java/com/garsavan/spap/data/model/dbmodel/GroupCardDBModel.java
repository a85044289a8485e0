/*
 * Stores one group business card as a Realm object keyed by groupCardId, with a card id, owner
 * uid, group id, the contact fields name, mobile, email, job, company and address, and an update
 * timestamp. It implements Serializable rather than BaseModel, so an unmanaged instance can go
 * where Java serialization is used. Every field has a realmGet$/realmSet$ pair that a Realm proxy
 * subclass overrides. The constructor injects the proxy context before anything else runs.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述：群名片
 */
public class GroupCardDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxyInterface {
    /**
     * Primary key, distinct from cardId: cardId carries no uniqueness rule here, so several rows
     * may share it, but each groupCardId appears once.
     */
    @PrimaryKey
    public String groupCardId;//群名片ID
    public String cardId;
    /**
     * Owner user id as a plain long; it defaults to 0 on an unmanaged instance until set.
     */
    public long uid;
    public String groupId;
    public String name;
    public String mobile;
    public String email;
    public String job;
    public String company;
    public String address;
    /**
     * Plain long with no unit fixed by this class; nothing here reads it except toString.
     */
    public long updateTimestamp;

    public GroupCardDBModel() {
        // True only for Realm's managed proxy, whose accessors need the injected context before
        // any of them runs on that object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Goes through the accessors so a managed proxy prints stored values. String concatenation
        // turns a null field into the text null, for example name='null'.
        return "GroupCardDBModel{" +
                "groupCardId='" + realmGet$groupCardId() + '\'' +
                ", cardId='" + realmGet$cardId() + '\'' +
                ", uid=" + realmGet$uid() +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", mobile='" + realmGet$mobile() + '\'' +
                ", email='" + realmGet$email() + '\'' +
                ", job='" + realmGet$job() + '\'' +
                ", company='" + realmGet$company() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", updateTimestamp=" + realmGet$updateTimestamp() +
                '}';
    }

    @Override
    public String realmGet$groupCardId() {
        return groupCardId;
    }

    @Override
    public void realmSet$groupCardId(String groupCardId) {
        this.groupCardId = groupCardId;
    }

    @Override
    public String realmGet$cardId() {
        return cardId;
    }

    @Override
    public void realmSet$cardId(String cardId) {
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
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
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
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public long realmGet$updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public void realmSet$updateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
