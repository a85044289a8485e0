/*
 * Pairs a group response with its member views and a member count that starts at 0.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

import java.util.List;

/**
 * desc: 当面群组数据 用于页面展示
 */
public class FaceToFaceGroupViewModel extends BaseViewModel {
    public GroupData.Group group;
    public int count = 0;//面对面建群的人数
    /**
     * Null until assigned.
     */
    public List<GroupMemberViewModel> members;
}
