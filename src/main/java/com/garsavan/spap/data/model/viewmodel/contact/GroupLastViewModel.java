/*
 * Group entry for an index-bar list, indexed by displayName through getTarget; a null displayName
 * is returned as is.
 */
package com.garsavan.spap.data.model.viewmodel.contact;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class GroupLastViewModel extends BaseIndexPinyinBean implements Serializable {
    public String groupId;
    public String displayName;
    public String face;

    @Override
    public String getTarget() {
        return displayName;
    }
}
