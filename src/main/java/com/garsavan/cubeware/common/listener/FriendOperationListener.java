/*
 * Callbacks for friend-relationship events: incoming requests, acceptance, refusal, deletion and
 * profile updates. Only the agree callback also receives the CustomMessage that carried the event.
 */
package com.garsavan.cubeware.common.listener;

import cube.service.message.CustomMessage;

public interface FriendOperationListener {
    /**
     * 监听好有处于已是好友关系
     */
    void agreeOrrefuse();

    /**
     * 删除好友
     */
    void delete(String fromId, String content);

    /**
     * 有人向你发出好友申请
     */
    void apply(String fromId);

    /**
     * 通过后加好友成功
     */
    void agree(String fromId, String oneUserName, CustomMessage message);

    /**
     *  拒绝好友申请
     */
    void refuse();

    /**
     * 好友信息被更新
     */
    void update(String fromId);
}
