/*
 * Selectable member in a group task list; the index bar sorts by userName through getTarget, and
 * isChecked tracks the selection.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class GroupTaskMemberViewModel extends BaseIndexPinyinBean implements Serializable {
    public long userId;
    public String groupId;
    public String userName;
    public String face;
    public boolean isChecked;

    @Override
    public String getTarget() {
        return userName;
    }

}
