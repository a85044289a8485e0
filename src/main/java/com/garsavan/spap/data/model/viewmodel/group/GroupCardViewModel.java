/*
 * Stores one member's card in a group: contact details, job, company and address, a delete flag
 * and an update timestamp.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import java.io.Serializable;

/**
 * Implements Serializable directly instead of extending BaseViewModel.
 */
public class GroupCardViewModel implements Serializable {
    public String cardId;//id
    public long uid;
    public int isDel;//0：不被删除  1：删除
    public String groupId;//群id
    public String name;//姓名
    public String mobile;
    public String email;
    public String job;
    public String company;
    public String address;
    /**
     * groupCardId is a field separate from cardId; toString prints both.
     */
    public String groupCardId;
    public long updateTimestamp;

    @Override
    public String toString() {
        // Prints every field, with strings quoted and isDel shown as its raw number.
        return "GroupCardViewModel{" +
                "cardId='" + cardId + '\'' +
                ", uid=" + uid +
                ", isDel=" + isDel +
                ", groupId='" + groupId + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", job='" + job + '\'' +
                ", company='" + company + '\'' +
                ", address='" + address + '\'' +
                ", groupCardId='" + groupCardId + '\'' +
                ", updateTimestamp=" + updateTimestamp +
                '}';
    }
}
