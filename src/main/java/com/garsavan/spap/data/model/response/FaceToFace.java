/*
 * Holds a face-to-face group record made of a code, creation and update times, ids, a state, a
 * name string and a list of users. It implements Serializable and prints itself and its users
 * through toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class FaceToFace implements Serializable {
    public int code;
    /**
     * createTime and state are boxed, so they stay null when unset, while updateTime is a
     * primitive long defaulting to 0.
     */
    public Long createTime;
    public String ffId;
    public String groupId;
    public Boolean state;
    public long updateTime;
    public String cnickname;

    public List<User> users;

    /**
     * Non-static inner class extending BaseData; each User holds a uid, a spapId, a cube string,
     * three face strings and a nickname.
     */
    public class User extends BaseData{
        public long uid;
        public long spapId;
        public String cube;
        public String sface;
        public String face;
        public String lface;
        public String nickname;

        @Override
        public String toString() {
            return "User{" +
                    "uid=" + uid +
                    ", spapId=" + spapId +
                    ", cube='" + cube + '\'' +
                    ", sface='" + sface + '\'' +
                    ", face='" + face + '\'' +
                    ", lface='" + lface + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FaceToFace{" +
                "code=" + code +
                ", createTime=" + createTime +
                ", ffId='" + ffId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", state=" + state +
                ", updateTime=" + updateTime +
                ", users=" + users +
                '}';
    }
}
