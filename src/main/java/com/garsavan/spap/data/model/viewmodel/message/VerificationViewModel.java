/*
 * Holds one verification record. The top level carries status, type, source and timestamps. Four
 * nested holders describe the applier, the group, the handling manager and the receiver, and each
 * has its own toString for logging. The outer class defines no toString of its own, so printing it
 * uses the inherited one.
 */
package com.garsavan.spap.data.model.viewmodel.message;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class VerificationViewModel extends BaseViewModel{
    public int status;
    public long changeTime;
    public long updateTime;
    public long createTime;
    public long vid;
    public int type;
    public int from;
    public String cgId;
    public String addition;
    public int groupDestroy;

    /**
     * The four nested references start as null, so code that reads applier, group, manager or
     * receiver must expect any of them to be absent until it is filled.
     */
    public Applier applier;
    public Group group;
    public Manager manager;
    public Receiver receiver;

    /**
     * Returns the public changeTime field unchanged, so callers can use either access path and get
     * the same value.
     */
    public long getChangeTime() {
        return changeTime;
    }


    /**
     * Applier and Receiver declare the same seven fields but are separate types, so one cannot be
     * passed where the other is expected.
     */
    public static class Applier extends BaseViewModel{
        public long spapId;
        public long uid;
        public String cube;
        public String nickname;
        public String face;
        public String lFace;
        public String sFace;

        @Override
        public String toString() {
            return "Applier{" +
                    "spapId=" + spapId +
                    ", uid=" + uid +
                    ", cube='" + cube + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", face='" + face + '\'' +
                    ", lFace='" + lFace + '\'' +
                    ", sFace='" + sFace + '\'' +
                    '}';
        }
    }

    public static class Group extends BaseViewModel{
        public String groupId;
        public String groupName;
        public String face;

        @Override
        public String toString() {
            // Prints face first, ahead of groupId and groupName, which differs from the order the
            // fields are declared in.
            return "Group{" +
                    "face='" + face + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", groupName='" + groupName + '\'' +
                    '}';
        }
    }

    public static class Manager extends BaseViewModel{
        public long dealTime;
        public long uid;
        public String nickname;

        @Override
        public String toString() {
            return "Manager{" +
                    "dealTime=" + dealTime +
                    ", uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    public static class Receiver extends BaseViewModel{
        public long spapId;
        public long uid;
        public String cube;
        public String nickname;
        public String face;
        public String lFace;
        public String sFace;

        @Override
        public String toString() {
            return "Receiver{" +
                    "spapId=" + spapId +
                    ", uid=" + uid +
                    ", cube='" + cube + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", face='" + face + '\'' +
                    ", lFace='" + lFace + '\'' +
                    ", sFace='" + sFace + '\'' +
                    '}';
        }
    }
}
