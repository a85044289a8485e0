/*
 * Represents a friend entry for an index-bar list. getTarget supplies the text that the pinyin
 * base class indexes by. Equality and hashing depend only on uid, so collections treat two entries
 * with the same uid as one friend.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import android.text.TextUtils;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.Objects;

public class FriendLastViewModel extends BaseIndexPinyinBean implements Serializable {
    public long uid;
    public long spapId;
    public String cgId;
    public String cubeId;
    public String nickname;
    public String remark;
    public String face;
    public String network;
    public int networkType;
    public boolean online;
    public int deviceType;
    public int selected = 0;//默认未选中，已选中传1
    public boolean isForbidden = false;//是否禁言

    @Override
    public String getTarget() {
        // Returns remark unless it is null or empty, else nickname; for example, remark "" with
        // nickname "abc" gives "abc".
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }

    @Override
    public String toString() {
        // network and isForbidden are not printed.
        return "FriendLastViewModel{" +
                "uid=" + uid +
                ", spapId=" + spapId +
                ", cgId='" + cgId + '\'' +
                ", cubeId='" + cubeId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remark='" + remark + '\'' +
                ", face='" + face + '\'' +
                ", networkType='" + networkType + '\'' +
                ", online=" + online +
                ", deviceType=" + deviceType +
                ", selected=" + selected +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a
        // FriendLastViewModel, even when the uid matches.
        if (o == null || getClass() != o.getClass()) return false;
        FriendLastViewModel that = (FriendLastViewModel) o;

        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        // Hashes uid alone, which keeps it consistent with equals.
        return Objects.hash(uid);
    }

}
