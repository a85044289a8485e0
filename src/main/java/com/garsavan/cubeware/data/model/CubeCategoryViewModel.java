/*
 * Serializable record for a contact category: its id and name, a member count, open and default
 * flags, two timestamps and an optional list of CubeForwardViewModel members. The six-argument
 * constructor fills every field except isOpen and contactList, which stay false and null until a
 * caller sets them.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 联系人分类model
 */
public class CubeCategoryViewModel implements Serializable {
    public String cgId;//分类的id
    public String cgName;//分类的名字
    public int friendCount;//成员数量
    public boolean isOpen;//是否开启菜单
    public boolean isDefault;//是否为默认分类, 默认分类不删除
    public long createTime;
    public long updateTime;

    public List<CubeForwardViewModel> contactList;

    /**
     * Only createTime has a getter; every other field is read and written directly.
     */
    public long getCreateTime() {
        return createTime;
    }

    public CubeCategoryViewModel() {

    }

    public CubeCategoryViewModel(String cgId, String cgName, int friendCount, boolean isDefault, long createTime, long updateTime) {
        this.cgId = cgId;
        this.cgName = cgName;
        this.friendCount = friendCount;
        this.isDefault = isDefault;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // contactList is printed through the list's own toString, so a null list shows as null and
        // each member appears through CubeForwardViewModel.toString.
        return "ContactCategoryViewModel{" +
                "cgId='" + cgId + '\'' +
                ", cgName='" + cgName + '\'' +
                ", friendCount=" + friendCount +
                ", isOpen=" + isOpen +
                ", isDefault=" + isDefault +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", contactList=" + contactList +
                '}';
    }
}
