/*
 * Group entry for an index-bar list with id, name, cube id, avatar and role; getTarget returns
 * groupName for indexing.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class GroupViewModel extends BaseIndexPinyinBean implements Serializable{
    public String groupID;
    public String groupName;
    public String cube;
    public String face;
    public int role;//3:普通成员; 2:管理员; 1:群主

    @Override
    public String getTarget() {
        return groupName;
    }

}
