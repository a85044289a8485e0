/*
 * Plain, non-Realm holder for one group member as shown in lists, with identity, display data,
 * selection flags and call state. It extends BaseIndexPinyinBean and supplies it the display name
 * through getTarget. That name is worked out from remark, userName and cubeId on each call rather
 * than stored.
 */
package com.garsavan.cubeware.data.model;

import android.text.TextUtils;

import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 描述: 群成员展示数据
 * Built by GroupManager.buildGroupMemberViewModel; the call screens also keep the member's call
 * state here (joined, talking).
 */
public class CubeGroupMemberViewModel extends BaseIndexPinyinBean implements Serializable {

    private String cubeId;          //成员cubeId
    private String groupCubeId;     //群cubeId
    private String remark;          //群内备注
    private String userName;        //显示名称
    private String userFace;        //头像
    private int role;               //群内身份
    private boolean isChecked;      //是否选中
    /**
     * Starts true, so a new item is selectable until setEnable(false) is called.
     */
    private boolean isEnable = true;//是否可选
    private boolean isTalking;      //是否正在说话
    /**
     * joined and joinTime are public fields, read and written directly without accessors.
     */
    public boolean joined;          //是否已加入通话
    public long joinTime;           //加入通话的时间

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public String getGroupCubeId() {
        return groupCubeId;
    }

    public void setGroupCubeId(String groupCubeId) {
        this.groupCubeId = groupCubeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    /**
     * 是否为当前登录用户
     */
    public boolean isMy() {
        // A null cubeId gives false. Otherwise the id is compared with the value
        // CubeSpUtil.getCubeId() returns at call time.
        return cubeId != null && cubeId.equals(CubeSpUtil.getCubeId());
    }

    /**
     * 显示名称：群内备注优先，其次用户名，都为空时为 cubeId
     */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike but not spaces, so a remark of " " wins. For
        // example, remark "" with userName "Ann" gives "Ann", and all three null gives "".
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        return cubeId == null ? "" : cubeId;
    }

    /**
     * 按显示名称排序分组
     */
    @Override
    public String getTarget() {
        return getShowName();
    }

    @Override
    public String toString() {
        // Prints only some fields; userFace, the selection flags, talking state and joinTime are
        // left out.
        return "CubeGroupMemberViewModel{" +
                "cubeId='" + cubeId + '\'' +
                ", groupCubeId='" + groupCubeId + '\'' +
                ", remark='" + remark + '\'' +
                ", userName='" + userName + '\'' +
                ", role=" + role +
                ", joined=" + joined +
                '}';
    }
}
