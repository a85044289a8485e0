/*
 * Describes one contact category with its id, name, friend count, open and default flags,
 * timestamps and the friends inside it.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

import java.util.List;

public class ContactCategoryViewModel extends BaseViewModel {
    public String cgId;
    public String cgName;
    public int friendCount;
    public boolean isOpen;
    public boolean isDefault;
    public long createTime;
    public long updateTime;

    /**
     * Null until assigned; toString then prints null for it.
     */
    public List<FriendLastViewModel> contactList;

    /**
     * The only getter here; the other fields are read directly.
     */
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        // contactList is printed through each FriendLastViewModel's own toString.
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
