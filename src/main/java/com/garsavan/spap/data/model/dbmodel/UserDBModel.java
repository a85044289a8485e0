/*
 * Describes one user row in Realm keyed by the long uid, with scalar profile fields plus links to
 * a UserAreaDBModel, a UserIndustryDBModel, a UserBindingDBModel and a CategoryBaseDBModel. Every
 * field is reached through a realmGet$/realmSet$ pair that a Realm proxy overrides, so reads and
 * writes on a managed user go to the database while a plain instance just uses its fields. The
 * linked objects are separate rows; on a plain instance each link is null until set, and toString
 * prints each linked object with its own toString.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：用户模型实体
 */
public class UserDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface {

    /**
     * Because uid is the primary key, Realm keeps at most one row per uid; storing another object
     * with a uid already present updates that row or is rejected, depending on the Realm call
     * used, rather than adding a row.
     */
    @PrimaryKey
    public long uid;

    public long birthday;          //生日
    public int sex;                //性别
    public long spapId;            //十四id
    /**
     * These four fields are links to other Realm objects, not copies; two users can point to the
     * same row, and a change to that row then shows through both.
     */
    public UserAreaDBModel area;              //地区
    public UserIndustryDBModel industry;      //行业
    public UserBindingDBModel userbinding;//邮箱电话
    public CategoryBaseDBModel contact;  //通信录类型
    public String nickname;        //昵称
    public String cube;            //人名魔方
    public String face;            //原始头像
    public String sface;           //小头像
    public String lface;           //大头像
    public String qrUrl;           //二维码图片地址
    public boolean cardExist;      //电子名片是否存在
    public String remark;          //备注：好友名称
    public int registerState;      //注册状态
    public int disable_time;       //是否禁言
    /**
     * syncTime is stored on the user itself and is separate from any SyncTimeDBModel row.
     */
    public long syncTime;

    /**
     * Both flags default to false on a new instance, so a user is stored as not a friend and not
     * deleted unless they are set.
     */
    public boolean isFriend;//是否是好友

    public boolean isDelete;//是否是删除

    /**
     * 账号类型
     */
    public String serviceId;

    /**
     * Only a no-argument constructor exists, so a user is built empty and filled field by field
     * through the setters or public fields.
     */
    public UserDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Linked objects are concatenated through their own toString, so a null link prints as
        // null and an area shows its province, city and county inline; string fields are quoted
        // while numbers and flags are not.
        return "UserDBModel{" +
                "uid=" + realmGet$uid() +
                ", birthday=" + realmGet$birthday() +
                ", sex=" + realmGet$sex() +
                ", spapId=" + realmGet$spapId() +
                ", area=" + realmGet$area() +
                ", industry=" + realmGet$industry() +
                ", userbinding=" + realmGet$userbinding() +
                ", contact=" + realmGet$contact() +
                ", cube='" + realmGet$cube() + '\'' +
                ", face='" + realmGet$face() + '\'' +
                ", lface='" + realmGet$lface() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", remark='" + realmGet$remark() + '\'' +
                ", qrUrl='" + realmGet$qrUrl() + '\'' +
                ", sface='" + realmGet$sface() + '\'' +
                ", registerState=" + realmGet$registerState() +
                ", disable_time=" + realmGet$disable_time() +
                ", syncTime=" + realmGet$syncTime() +
                ", isFriend=" + realmGet$isFriend() +
                ", isDelete=" + realmGet$isDelete() +
                ", cardExist=" + realmGet$cardExist() +
                '}';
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
    public long realmGet$birthday() {
        return birthday;
    }

    @Override
    public void realmSet$birthday(long birthday) {
        this.birthday = birthday;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public long realmGet$spapId() {
        return spapId;
    }

    @Override
    public void realmSet$spapId(long spapId) {
        this.spapId = spapId;
    }

    /**
     * On a plain instance these return the object as assigned, which may itself be unmanaged; on a
     * proxy the override returns the linked row or null.
     */
    @Override
    public UserAreaDBModel realmGet$area() {
        return area;
    }

    @Override
    public void realmSet$area(UserAreaDBModel area) {
        this.area = area;
    }

    @Override
    public UserIndustryDBModel realmGet$industry() {
        return industry;
    }

    @Override
    public void realmSet$industry(UserIndustryDBModel industry) {
        this.industry = industry;
    }

    @Override
    public UserBindingDBModel realmGet$userbinding() {
        return userbinding;
    }

    @Override
    public void realmSet$userbinding(UserBindingDBModel userbinding) {
        this.userbinding = userbinding;
    }

    @Override
    public CategoryBaseDBModel realmGet$contact() {
        return contact;
    }

    @Override
    public void realmSet$contact(CategoryBaseDBModel contact) {
        this.contact = contact;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public void realmSet$cube(String cube) {
        this.cube = cube;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public String realmGet$sface() {
        return sface;
    }

    @Override
    public void realmSet$sface(String sface) {
        this.sface = sface;
    }

    @Override
    public String realmGet$lface() {
        return lface;
    }

    @Override
    public void realmSet$lface(String lface) {
        this.lface = lface;
    }

    @Override
    public String realmGet$qrUrl() {
        return qrUrl;
    }

    @Override
    public void realmSet$qrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public boolean realmGet$cardExist() {
        return cardExist;
    }

    @Override
    public void realmSet$cardExist(boolean cardExist) {
        this.cardExist = cardExist;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public int realmGet$registerState() {
        return registerState;
    }

    @Override
    public void realmSet$registerState(int registerState) {
        this.registerState = registerState;
    }

    /**
     * The field name keeps its underscore, so its accessors are realmGet$disable_time and
     * realmSet$disable_time; renaming the field means renaming both accessors and the matching
     * proxy interface methods.
     */
    @Override
    public int realmGet$disable_time() {
        return disable_time;
    }

    @Override
    public void realmSet$disable_time(int disable_time) {
        this.disable_time = disable_time;
    }

    @Override
    public long realmGet$syncTime() {
        return syncTime;
    }

    @Override
    public void realmSet$syncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public boolean realmGet$isFriend() {
        return isFriend;
    }

    @Override
    public void realmSet$isFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    @Override
    public boolean realmGet$isDelete() {
        return isDelete;
    }

    @Override
    public void realmSet$isDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public String realmGet$serviceId() {
        return serviceId;
    }

    @Override
    public void realmSet$serviceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * getCube and getUid are the only named getters here; they forward to the realmGet$ accessors,
     * so they return database values on a managed user and field values on a plain one.
     */
    public String getCube() {
        return realmGet$cube();
    }

    public long getUid() {
        return realmGet$uid();
    }
}
