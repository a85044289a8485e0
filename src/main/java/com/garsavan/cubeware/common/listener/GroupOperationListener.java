/*
 * Callbacks for group events such as joins, removals, dismissal, ownership and admin changes,
 * name, face and notice edits, files and tasks. Implementers must handle every event; member lists
 * arrive as JSONArray ids and most ids arrive as Strings.
 */
package com.garsavan.cubeware.common.listener;

import org.json.JSONArray;

public interface GroupOperationListener {

    /**
     * 有人入群
     */
    void newGroup(String oneUserName, String cubeId);

    /**
     * 有人被踢出群
     */
    void delMember(String oneUserName, JSONArray beCubeId, boolean toSelf, String cubeId);

    /**
     * 有人被邀入群
     */
    void addMember(String joinUsers, JSONArray inviteIds, String oneUserName);

    /**
     * 群被解散
     */
    void dismiss(String cubeId, String groupId);

    /**
     * 群被禁用
     */
    void disableGroup(String cubeId, int enable);

    /**
     * 群主被切换
     */
    void transferGroupMaster(String cubeId, String cubeId2, String groupId);

    /**
     * 群名字被修改
     */
    void updateGroupName(String cubeId, String groupName, String groupId);

    /**
     * 群头像被修改
     */
    void updateGroupFace(String cubeId, String groupFace, String groupId);

    /**
     * 群详情被修改
     */
    void updateGroupNotice(String cubeId, String groupNotice, String groupId);

    /**
     * 群成员备注名被修改
     */
    void updateMemberRemark(String cubeId, String groupId, String memberRemark, String groupId2);

    /**
     * 用户车次登陆，发送群相关通知
     */
    void updateUserBinding();

    /**
     * 群成员退群
     */
    void memberQuit(String cubeId, String oneUserName, String groupId, boolean isQuit);

    /**
     * 有人申请入群
     */
    void applyOrAgreeToGroup(String cubeId, String content, String groupId, String groupName);

    /**
     * 有人被邀入群
     */
    void inviteToGroup(String cubeId, String content, String groupId, String groupName);

    /**
     * 拒绝入群
     */
    void refuseInviteToGroup(String cubeId, String content, String groupId, String groupName);

    /**
     * Here fromId is a long rather than a String, and isShared tells the implementer whether the
     * added file was shared.
     */
    void groupFileAdd(long fromId, String oneUserName, boolean isShared, String fileName, String groupId, long f);

    /**
     * Takes the same long fromId and trailing long f as groupFileAdd, but no sharing flag.
     */
    void groupFileDelete(long fromId, String oneUserName, String fileName, String groupId, long f);

    /**
     * 增加群管理员
     */
    void addGroupManager(String cubeId, String oneUserName, String groupId);

    /**
     * 移除群管理员
     */
    void delGroupManager(String cubeId, String oneUserName, String groupId);

    /**
     * 增加团队任务
     */
    void addGroupTask(String groupId);

    /**
     * 完成团队任务
     */
    void completeGroupTask(String cubeId, String groupId);

}
