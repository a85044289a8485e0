/*
 * Realm-stored flag marking whether the entry for one cube ID is set as top; Serializable also
 * lets instances travel through Java serialization.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class UserTop extends RealmObject implements Serializable {

    /**
     * Primary key, so a Realm holds at most one UserTop per cube ID.
     */
    @PrimaryKey
    private String cubeId;
    private boolean isTop;

    /**
     * Realm needs this no-argument constructor to create objects.
     */
    public UserTop() {
    }

    public UserTop(String cubeId, boolean isTop) {
        this.cubeId = cubeId;
        this.isTop = isTop;
    }

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public String toString() {
        return "UserTop{" +
                "cubeId='" + cubeId + '\'' +
                ", isTop=" + isTop +
                '}';
    }
}
