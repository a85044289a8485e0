/*
 * Serializable holder of four public fields describing a group, with a toString that prints all of
 * them. It has no checks and no defaults beyond Java's zero and null.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

/**
 * 描述: 群组概要，由宿主应用根据群的 cubeId 查询得到
 */
public class CubeGroupSummaryModel implements Serializable {

    public String groupId;  //群组id(业务平台)
    public long groupNum;   //群号
    public int role;        //自己在群内的身份
    public int isDisabled;  //禁言状态

    @Override
    public String toString() {
        return "CubeGroupSummaryModel{" +
                "groupId='" + groupId + '\'' +
                ", groupNum=" + groupNum +
                ", role=" + role +
                ", isDisabled=" + isDisabled +
                '}';
    }
}
