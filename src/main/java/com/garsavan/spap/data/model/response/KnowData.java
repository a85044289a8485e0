/*
 * Holds UserSummaryKnows entries. Each describes a user by uid, spapId, nickname, face strings and
 * a cube string, together with a colleague flag, a colleagueName and a long friendCount.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName KnowData
 */
public class KnowData extends BaseData {

    public List<UserSummaryKnows> users;

    /**
     * UserSummaryKnows does not override toString, so the outer toString prints each entry in
     * Object's default form.
     */
    public class UserSummaryKnows extends BaseData {
        public boolean colleague;
        public long friendCount;
        public long spapId;

        public String colleagueName;
        public String cube;
        public String face;
        public String lface;
        public String nickname;
        public String sface;

        public long uid;

    }

    @Override
    public String toString() {
        return "UserData{" + "user=" + users + '}';
    }
}
