/*
 * Serializable contact entry for a pinyin-indexed selection list, holding ids, a category id, a
 * remark, an avatar and a 0/1 selected flag.
 */
package com.garsavan.cubeware.data.model;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 描述:选择联系人，上一级界面选择的联系人
 */
public class CubeFriendLastViewModel extends BaseIndexPinyinBean implements Serializable{
    public long uid;
    public long spapId;
    public String cgId;
    public String cubeId;
    public String remark;
    public String face;
    public int selected = 0;//是否选取；1，选取；0，未选取

    public CubeFriendLastViewModel() {
    }

    /**
     * Leaves selected at its default of 0, so a contact built here starts unselected.
     */
    public CubeFriendLastViewModel(long uid, long spapId, String cgId, String cubeId, String remark, String face) {
        this.uid = uid;
        this.spapId = spapId;
        this.cgId = cgId;
        this.cubeId = cubeId;
        this.remark = remark;
        this.face = face;
    }

    @Override
    public String getTarget() {
        return remark;
    }

    @Override
    public String toString() {
        return "CubeFriendLastViewModel{" +
                "uid=" + uid +
                ", spapId=" + spapId +
                ", cgId='" + cgId + '\'' +
                ", cubeId='" + cubeId + '\'' +
                ", remark='" + remark + '\'' +
                ", face='" + face + '\'' +
                ", selected=" + selected +
                '}';
    }
}
