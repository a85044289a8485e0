/*
 * Collects the profile shown for one contact: numeric ids, birthday, sex, origin, friend and card
 * flags, names, three avatar strings, zodiac data, category, and three nested value objects for
 * area, industry and bound email or mobile. The nested classes are static, so each can be built on
 * its own through its constructor. Each of them extends BaseViewModel, which keeps the whole
 * object tree serializable. toString folds the nested objects in through their own toString
 * methods and prints null for any that are unset.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class ContactDetailsViewModel extends BaseViewModel {
    public long uid;
    public long spapId;
    public long birthday;
    public int sex;
    public int from;
    public boolean isFriend;
    public boolean cardExist;
    public String cubeId;
    public String niceName;
    public String remarkName;
    public String face;
    public String lface;
    public String sface;
    public String constellation;
    public String zodiac;
    public String cgName;
    public String cgId;
    /**
     * area, industry and binding stay null until assigned.
     */
    public Area area;
    public Industry industry;
    public Binding binding;

    /**
     * Area has only the three-argument constructor, so it cannot be built without arguments; any
     * of the three parts may be null.
     */
    public static class Area extends BaseViewModel {
        public String province;
        public String city;
        public String county;

        public Area(String province, String city, String county) {
            this.province = province;
            this.city = city;
            this.county = county;
        }

        @Override
        public String toString() {
            return "Area{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", county='" + county + '\'' +
                    '}';
        }
    }

    /**
     * code and name are set together by the only constructor.
     */
    public static class Industry extends BaseViewModel {
        public int code;
        public String name;

        public Industry(int code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public String toString() {
            return "Industry{" +
                    "code=" + code +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * The constructor copies email and mobile as given, so either may be null.
     */
    public static class Binding extends BaseViewModel {
        public String email;
        public String mobile;

        public Binding(String email, String mobile) {
            this.email = email;
            this.mobile = mobile;
        }

        @Override
        public String toString() {
            return "Binding{" +
                    "email='" + email + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers and flags are printed bare.
        return "ContactDetailsViewModel{" +
                "uid=" + uid +
                ", spapId=" + spapId +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", from=" + from +
                ", isFriend=" + isFriend +
                ", cardExist=" + cardExist +
                ", cubeId='" + cubeId + '\'' +
                ", niceName='" + niceName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", face='" + face + '\'' +
                ", lface='" + lface + '\'' +
                ", sface='" + sface + '\'' +
                ", constellation='" + constellation + '\'' +
                ", zodiac='" + zodiac + '\'' +
                ", cgName='" + cgName + '\'' +
                ", cgId='" + cgId + '\'' +
                ", area=" + area +
                ", industry=" + industry +
                ", binding=" + binding +
                '}';
    }
}
