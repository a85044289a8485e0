/*
 * Wraps a Card holding a uid, an update timestamp, card and group ids and the contact strings
 * name, mobile, email, job, company and address.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class GroupCardData extends BaseData{
    public Card card;

    /**
     * Non-static inner class that does not extend BaseData, so it needs an enclosing
     * GroupCardData.
     */
    public class Card {
        public long uid;
        public long updateTimestamp;
        public String cardId;
        public String groupId;
        public String name;
        public String mobile;
        public String email;
        public String job;
        public String company;
        public String address;

        /**
         * Prints every field in declaration order.
         */
        @Override
        public String toString() {
            return "Card{" +
                    "uid=" + uid +
                    ", updateTimestamp=" + updateTimestamp +
                    ", cardId='" + cardId + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", email='" + email + '\'' +
                    ", job='" + job + '\'' +
                    ", company='" + company + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
