/*
 * Response body for a user's profile. The nested User holds its IDs and most timestamps as longs
 * and its registration state and sex as int codes. It also holds three avatar URLs and links to
 * area, industry, contacts and binding objects. User and its UserContact extend BaseData, while
 * UserIndustry, UserArea and UserBinding implement BaseModel. Every nested type is static, so each
 * can be built without an enclosing instance.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.base.BaseModel;

/**
 * 用户信息
 */
public class UserData extends BaseData {

    public User user;

    @Override
    public String toString() {
        return "UserData{" +
                "user=" + user +
                '}';
    }

    /**
     * Static nested class, so code can create it directly as UserData.User.
     */
    public static class User extends BaseData {

        public long uid;
        public long birthday;
        public long mobileActivationTime; //手机激活时间
        public long spapId; // 添加好友时用于搜索
        public int sex; //0 男 1女
        /**
         * Runs from 0 to 4; 0 is also the default for an unset int, and it reads as not activated.
         */
        public int registerState; //注册状态 0未激活 1已经激活 2被锁定 3失效 4过期
        public boolean cardExist; //false:没有名片 ,true:存在名片
        public UserArea area;
        public UserIndustry industry;
        public String cube; //飞行猫id
        /**
         * sface, face and lface each hold an avatar URL; this class does not choose among them.
         */
        public String sface; //头像URL
        public String face; //头像URL
        public String lface; //头像URL
        public String nickname; //昵称 ,默认:飞行猫id
        public String qrUrl; // 用户二维码url 用于添加好友
        public int disable_time; //用户被锁定开时间戳
        public int inviteCode;
        public ContactData contacts;
        public UserBinding binding;

        /**
         * The text form leaves out disable_time and inviteCode, so neither shows when a user is
         * printed.
         */
        @Override
        public String toString() {
            return "User{" +
                    "uid=" + uid +
                    ", birthday=" + birthday +
                    ", mobileActivationTime=" + mobileActivationTime +
                    ", spapId=" + spapId +
                    ", sex=" + sex +
                    ", registerState=" + registerState +
                    ", cardExist=" + cardExist +
                    ", area=" + area +
                    ", industry=" + industry +
                    ", cube='" + cube + '\'' +
                    ", sface='" + sface + '\'' +
                    ", face='" + face + '\'' +
                    ", lface='" + lface + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", qrUrl='" + qrUrl + '\'' +
                    ", contacts=" + contacts +
                    ", binding=" + binding +
                    '}';
        }

        /**
         * Nested inside User, not UserData, so its full name is UserData.User.UserContact.
         */
        public static class UserContact extends BaseData {
            public String email;
            public String mobile;

            @Override
            public String toString() {
                return "UserContactDBModel{" +
                        "email='" + email + '\'' +
                        ", mobile='" + mobile + '\'' +
                        '}';
            }
        }
    }

    public static class UserIndustry implements BaseModel {
        /**
         * An unset int is also 0, so a missing code reads as not filled in.
         */
        public int code; // 行业代码 ,0未填写
        public String name; //行业名字

        @Override
        public String toString() {
            return "UserIndustry{" +
                    "code=" + code +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public static class UserArea implements BaseModel {
        public String province;  //省
        public String city; //市
        public String county; //县

        @Override
        public String toString() {
            return "UserArea{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", county='" + county + '\'' +
                    '}';
        }
    }

    public static class UserBinding implements BaseModel {
        public String email;
        public String mobile; //绑定手机号

        @Override
        public String toString() {
            return "UserBinding{" +
                    "email='" + email + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }
}
