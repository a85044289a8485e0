/*
 * Response body for a created business card. Vcard carries the owner's uid, the card's own cardId,
 * its creation time, its contact fields and an isDefault flag. VcardListData reuses the same type
 * for card lists.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 创建名片
 */
public class VcardData extends BaseData {

    public Vcard card;

    @Override
    public String toString() {
        return "VcardData{" +
                "card=" + card +
                '}';
    }

    /**
     * Inner, non-static class, so code that creates one needs a VcardData instance, even when the
     * card is used through VcardListData.
     */
    public class Vcard extends BaseData {

        public long uid;
        public long cardId;
        public long createTime;
        public String name; // （姓名）
        public String enName; // （英文名）
        public String job;  //（职位）
        public String company; //（公司）
        public String mobile; //（电话）
        public String email; // （邮箱）
        public String address; // （地址）
        public String website; //（网址）
        public String logoUrl; //（头像）
        /**
         * An unset int is 0, which reads as a non-default card.
         */
        public int isDefault; //0非默认, 1默认名片

        @Override
        public String toString() {
            return "Vcard{" +
                    "uid=" + uid +
                    ", cardId=" + cardId +
                    ", createTime=" + createTime +
                    ", name='" + name + '\'' +
                    ", enName='" + enName + '\'' +
                    ", job='" + job + '\'' +
                    ", company='" + company + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", email='" + email + '\'' +
                    ", address='" + address + '\'' +
                    ", website='" + website + '\'' +
                    ", logoUrl='" + logoUrl + '\'' +
                    ", isDefault=" + isDefault +
                    '}';
        }
    }
}
