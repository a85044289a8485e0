/*
 * Realm-stored user record keyed by cubeId, holding face, name, remark name, category and a
 * numeric spapId. The two constructors that take arguments use userName as the remark name when
 * none is given, so a remark-based display always has a value; the plain setters do no such
 * fallback. isDisabled is set only through its own setter.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Extends RealmObject for storage and is Serializable so it can also be passed by Java
 * serialization.
 */
public class CubeUser extends RealmObject implements Serializable {
    /**
     * Primary key: Realm keeps at most one stored user per cubeId.
     */
    @PrimaryKey
    private String cubeId;          //魔方ID
    private String userFace;        //用户头像
    private String userName;        //用户昵称
    private String userRemarkName;  //备注名
    private String categoryId;      //组织架构信息
    private long spapId;        //类型信息
    /**
     * -1 until setIsDisabled is called; no constructor sets it.
     */
    private int isDisabled = -1;

    /**
     * No-arg constructor that Realm uses to create instances; all fields keep their defaults.
     */
    public CubeUser() {
    }

    /**
     * Example: passing a null remark name with userName "name" stores "name" as the remark name;
     * categoryId stays null, spapId 0 and isDisabled -1.
     */
    public CubeUser(String cubeId, String userFace, String userName, String userRemarkName) {
        this.cubeId = cubeId;
        this.userFace = userFace;
        this.userName = userName;
        this.userRemarkName = userRemarkName == null ? userName : userRemarkName;
    }

    /**
     * Same fallback as the four-argument constructor, and also sets categoryId.
     */
    public CubeUser(String cubeId, String userFace, String userName, String userRemarkName, String categoryId) {
        this.cubeId = cubeId;
        this.userFace = userFace;
        this.userName = userName;
        this.userRemarkName = userRemarkName == null ? userName : userRemarkName;
        this.categoryId = categoryId;
    }


    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }


    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRemarkName() {
        return userRemarkName;
    }

    /**
     * Stores null as given; the constructors' fallback to userName does not apply here.
     */
    public void setUserRemarkName(String userRemarkName) {
        this.userRemarkName = userRemarkName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getSpapId() {
        return spapId;
    }

    public void setSpapId(long spapId) {
        this.spapId = spapId;
    }

    @Override
    public String toString() {
        return "CubeUser{" +
                "cubeId='" + cubeId + '\'' +
                ", userFace='" + userFace + '\'' +
                ", userName='" + userName + '\'' +
                ", userRemarkName='" + userRemarkName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", spapId=" + spapId +
                ", isDisabled=" + isDisabled +
                '}';
    }
}
