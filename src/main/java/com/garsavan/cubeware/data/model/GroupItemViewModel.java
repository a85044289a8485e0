/*
 * Serializable group entry: a role code, display name, member list and member count.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;
import java.util.List;

public class GroupItemViewModel implements Serializable{
    //类型 1或表中的正常/2或表中的不能指定/3全员
    public int role;
    //显示名字
    public String name;
    public List<CubeForwardViewModel> grouplList;
    //当前组人数
    public int groupCount;

    public GroupItemViewModel() {

    }

    /**
     * Sets only name and role; grouplList stays null and groupCount 0.
     */
    public GroupItemViewModel(String name, int type) {
        this.name = name;
        this.role = type;
    }
}
