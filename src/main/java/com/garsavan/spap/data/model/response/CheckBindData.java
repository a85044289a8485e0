/*
 * Wraps a CheckUser holding three face strings, a long spapId, a nickname and a mobile number,
 * printed through nested toString calls.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class CheckBindData extends BaseData {
    public CheckUser user;

    /**
     * Non-static inner class, so it needs an enclosing CheckBindData instance.
     */
    public class CheckUser {
       public String face;
       public String lface;
       public String sface;
       /**
        * spapId is a long, like the spapId in FaceToFace.User.
        */
       public long spapId;
       public String nickname;
       public String mobile;

        @Override
        public String toString() {
            return "CheckUser{" +
                    "face='" + face + '\'' +
                    ", lface='" + lface + '\'' +
                    ", sface='" + sface + '\'' +
                    ", spapId=" + spapId +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CheckBindData{" +
                "user=" + user +
                '}';
    }
}
