/*
 * Stores one verification message as a Realm object keyed by vid, with its status and type codes,
 * three timestamps and to-one links to the applicant, receiver, group and handler objects. Every
 * field backs a realmGet$/realmSet$ pair from the proxy interface. On a managed object, Realm's
 * proxy subclass overrides these pairs, so reads and writes, including following the four links,
 * go to the database. The constructor binds that context for proxies, and toString reads every
 * value it prints through the getters, with nested objects rendered by their own toString.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 验证消息实体类
 */
public class VerificationDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxyInterface {
    /**
     * Realm treats vid as the primary key, so two messages with the same vid cannot both be
     * stored. An insert-or-update copy replaces the existing row with that vid rather than adding
     * a new one. An unset vid is 0, so each new message needs its own value before it is saved.
     */
    @PrimaryKey
    public long vid;
    public String addition;
    public String cgId;
    public int from;
    public int groupDestroy;
    public int status;
    public int type;
    public long updateTime;
    public long createTime;
    public long  changeTime;
    /**
     * Each of these four links is optional; a null link means no related object and prints as null
     * in toString. None of the linked types declares a primary key of its own.
     */
    public VerificationApplieDBModel verificationApplieDBModel;
    public VerificationReceiverDBModel verificationReceiverDBModel;
    public VerificationGroupDBModel verificationGroupDBModel;
    public VerificationManagerDBModel verificationManagerDBModel;

    /**
     * The check is true only for Realm's proxy subclass, whose accessors need the injected object
     * context. A plain new message skips it and stays unmanaged.
     */
    public VerificationDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Nested models are expanded through their own toString, so one call prints the whole linked
     * tree on a single line. A missing group, for example, shows as verificationGroupDBModel=null.
     * createTime comes last, after the links.
     */
    @Override
    public String toString() {
        return "VerificationDBModel{" +
                "vid=" + realmGet$vid() +
                ", addition='" + realmGet$addition() + '\'' +
                ", cgId='" + realmGet$cgId() + '\'' +
                ", from=" + realmGet$from() +
                ", groupDestroy=" + realmGet$groupDestroy() +
                ", status=" + realmGet$status() +
                ", type=" + realmGet$type() +
                ", updateTime=" + realmGet$updateTime() +
                ", verificationApplieDBModel=" + realmGet$verificationApplieDBModel() +
                ", verificationReceiverDBModel=" + realmGet$verificationReceiverDBModel() +
                ", verificationGroupDBModel=" + realmGet$verificationGroupDBModel() +
                ", verificationManagerDBModel=" + realmGet$verificationManagerDBModel() +
                ", createTime=" + realmGet$createTime() +
                '}';
    }

    /**
     * These plain field accessors serve unmanaged objects. Once the object is managed, the proxy's
     * overrides replace them, so callers should use the accessors rather than the public fields.
     */
    @Override
    public String realmGet$addition() {
        return addition;
    }

    @Override
    public String realmGet$cgId() {
        return cgId;
    }

    @Override
    public long realmGet$changeTime() {
        return changeTime;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$from() {
        return from;
    }

    @Override
    public int realmGet$groupDestroy() {
        return groupDestroy;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public VerificationApplieDBModel realmGet$verificationApplieDBModel() {
        return verificationApplieDBModel;
    }

    @Override
    public VerificationGroupDBModel realmGet$verificationGroupDBModel() {
        return verificationGroupDBModel;
    }

    @Override
    public VerificationManagerDBModel realmGet$verificationManagerDBModel() {
        return verificationManagerDBModel;
    }

    @Override
    public VerificationReceiverDBModel realmGet$verificationReceiverDBModel() {
        return verificationReceiverDBModel;
    }

    @Override
    public long realmGet$vid() {
        return vid;
    }

    @Override
    public void realmSet$addition(String addition) {
        this.addition = addition;
    }

    @Override
    public void realmSet$cgId(String cgId) {
        this.cgId = cgId;
    }

    @Override
    public void realmSet$changeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$from(int from) {
        this.from = from;
    }

    @Override
    public void realmSet$groupDestroy(int groupDestroy) {
        this.groupDestroy = groupDestroy;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$verificationApplieDBModel(VerificationApplieDBModel verificationApplieDBModel) {
        this.verificationApplieDBModel = verificationApplieDBModel;
    }

    @Override
    public void realmSet$verificationGroupDBModel(VerificationGroupDBModel verificationGroupDBModel) {
        this.verificationGroupDBModel = verificationGroupDBModel;
    }

    @Override
    public void realmSet$verificationManagerDBModel(VerificationManagerDBModel verificationManagerDBModel) {
        this.verificationManagerDBModel = verificationManagerDBModel;
    }

    @Override
    public void realmSet$verificationReceiverDBModel(VerificationReceiverDBModel verificationReceiverDBModel) {
        this.verificationReceiverDBModel = verificationReceiverDBModel;
    }

    @Override
    public void realmSet$vid(long vid) {
        this.vid = vid;
    }
}
