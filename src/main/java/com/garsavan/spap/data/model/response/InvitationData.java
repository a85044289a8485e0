/*
 * Pairs an Invitee with an Invitation. The Invitee describes the invited user by ids, displayName,
 * face strings, qrUrl, sex, status, birthday and a UserData.User.UserContact, and the Invitation
 * holds a long ttl and an int status. Each part has its own toString, and the outer toString
 * combines them, printing invitation before invitee.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName InvitationData
 */

public class InvitationData extends BaseData {

    public Invitee invitee;
    public Invitation invitation;

    public class Invitee extends BaseData {

        public long birthday;
        public long contactId;
        public String cube;
        public String displayName;
        public String face;
        public String largeFace;
        public String qrUrl;
        public int sex;
        public String smallFace;
        public int status;
        public long userId;
        public String zbId;
        /**
         * contact is printed as whatever UserData.User.UserContact's toString returns.
         */
        public UserData.User.UserContact contact;

        @Override
        public String toString() {
            return "Invitee{" +
                    "contact=" + contact +
                    ", birthday=" + birthday +
                    ", contactId=" + contactId +
                    ", cube='" + cube + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", face='" + face + '\'' +
                    ", largeFace='" + largeFace + '\'' +
                    ", qrUrl='" + qrUrl + '\'' +
                    ", sex=" + sex +
                    ", smallFace='" + smallFace + '\'' +
                    ", status=" + status +
                    ", userId=" + userId +
                    ", zbId='" + zbId + '\'' +
                    '}';
        }
    }

    /**
     * Invitation, like Invitee, is a non-static inner class, so constructing either one directly
     * needs an InvitationData instance.
     */
    public class Invitation extends BaseData {

        public long ttl;
        public int status;

        @Override
        public String toString() {
            return "Invitation{" +
                    "ttl=" + ttl +
                    ", status=" + status +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "InvitationData{" +
                "invitation=" + invitation +
                ", invitee=" + invitee +
                '}';
    }
}
