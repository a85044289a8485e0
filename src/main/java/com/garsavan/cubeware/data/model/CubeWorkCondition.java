/*
 * Plain holder of a status code and update time for one cube id.
 */
package com.garsavan.cubeware.data.model;

public class CubeWorkCondition {

    public long updateTime;
    public String cube;
    public int status;

    public CubeWorkCondition() {
    }
}
