/*
 * Describes one user by cube, face strings, mobile, nickname, qrUrl, spapId, uid and an isFriend
 * flag. RegisterUsersListData holds these as its elements.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName RegisterUsers
 */
public class RegisterUsers extends BaseData {
    /**
     * 用户的cube
     */
    public String cube;
    /**
     * 用户的头像
     */
    public String face;
    /**
     * 用户的大头像
     */
    public String lface;
    /**
     * 用户的小头像
     */
    public String sface;
    /**
     * 用户名/手机号码
     */
    public String mobile;
    /**
     * 用户的昵称
     */
    public String nickname;
    /**
     * 用户的qr
     */
    public String qrUrl;

    /**
     * spapId and uid are separate long fields, and both read 0 when unset.
     */
    public long spapId;
    /**
     * 用户的uid
     */
    public long uid;
    /**
     * 是否是好友
     * true 是好友
     */
    public boolean isFriend;

    /**
     * Returns only BaseData's toString, so none of the fields declared here are printed unless
     * that method reads them.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
