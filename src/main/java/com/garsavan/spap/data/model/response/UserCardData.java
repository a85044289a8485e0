/*
 * Response body for a user's business card: Chinese and English names, job titles, company,
 * mobile, email and address, all held as strings.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 名片
 */
public class UserCardData extends BaseData {

    public String address;  //地点信息
    public String company;   //公司
    public String email; //邮箱
    public String enName;  //英文名
    public String job; //职务 以；分割
    public String mobile;   //手机号
    public String name; //中文名

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "UserCardData{" +
                "address='" + address + '\'' +
                ", company='" + company + '\'' +
                ", email='" + email + '\'' +
                ", enName='" + enName + '\'' +
                ", job='" + job + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
