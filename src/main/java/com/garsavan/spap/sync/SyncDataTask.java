/*
 * Static entry points that each forward one sync or statistics request straight to
 * SyncDataService. The only thing most of them add is a fixed argument: 0 for the friend category
 * sync, an empty string for the group list, and the current user's Cube ID for the service-number
 * sync.
 */
package com.garsavan.spap.sync;

import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.service.SyncDataService;

/**
 * 更新数据相关任务
 */
public class SyncDataTask {
    /**
     * 同步联系人分组
     */
    public static void syncFriendCategoryList() {
        // Always passes 0; what that argument selects is decided inside SyncDataService.
        SyncDataService.syncFriendCategoryList(0);
    }

    /**
     * 同步联系人详情
     *
     * @param cubeId 联系人id
     */
    public static void syncContactDetail(String cubeId) {
        // Looks the contact up by its Cube id.
        SyncDataService.syncContactDetailByCube(cubeId);
    }


    /**
     * 同步群组列表
     */
    public static void syncGroupList() {
        // Passes an empty string rather than null; its meaning is left to SyncDataService.
        SyncDataService.syncGroupList("");
    }

    /**
     * 同步群组详细信息
     *
     * @param cubeId 群组id
     */
    public static void syncGroupDetail(String cubeId) {
        // Looks the group up by Cube id, while syncGroupDetailById below goes through the group
        // id.
        SyncDataService.syncGroupInfoByCube(cubeId);
    }

    /**
     * 同步群组详细信息
     *
     * @param groupId 群组id
     */
    public static void syncGroupDetailById(String groupId) {
        SyncDataService.syncGroupInfoById(groupId);
    }

    /**
     * 同步服务号
     */
    public static void syncServiceNumber() {
        // Reads the Cube ID from UserSP at call time, so the request uses whichever user is stored
        // when this runs.
        SyncDataService.getSyncServiceFocus(UserSP.getInstance().getCubeID());
    }

    /**
     * 同步邮箱联系人
     */
    public static void sycnEmailContact() {
        SyncDataService.syncEmailContact();
    }

    /**
     * 开启app次数
     */
    public static void startCount() {
        SyncDataService.startCount();
    }

    /**
     * 消息置顶次数
     */
    public static void topStartCount() {
        SyncDataService.topStartCount();
    }

    /**
     * 同步数据
     */
    public static void syncAllData() {
        SyncDataService.syncAllData();
    }

    /**
     * 统计使用时长
     */
    public static void usageTime(long duration, long createTime) {
        // Passes both values through unchanged; duration and createTime keep their caller-supplied
        // units.
        SyncDataService.usageTime(duration, createTime);
    }

}
