/*
 * Turns engine custom messages into stored chat messages and routes server friend and group
 * notifications to listeners. getCustomText uses the operate header to pick a stored message type
 * and display content for the given CubeMessage, and returns false for operates that are not
 * saved. A clear_message operate only records a session id and timestamp in the shared
 * clearMessageMap. onOperation hands friend and group notifications to the listeners held by
 * CubeUI and decides whether the message is also kept. The helpers build the shake text and the
 * QR-share JSON, and pull a title out of JSON content.
 */
package com.garsavan.cubeware.manager;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.listener.FriendOperationListener;
import com.garsavan.cubeware.common.listener.GroupOperationListener;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.utils.CubeSpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cube.service.message.CustomMessage;

/**
 * 自定义消息处理
 * Maps a custom message (by its "operate" header) to the stored message type and display text.
 * Operates the app does not show are declined, and MessageManager then drops the message.
 */
public class CustomMessageManager {

    private static final String TAG = CustomMessageManager.class.getSimpleName();

    /**
     * 其他端清空了会话：会话id -> 清空时间；消息入库后据此清除该时间之前的消息
     */
    public static Map<String, Long> clearMessageMap = new ConcurrentHashMap<>();

    /**
     * 清空会话消息的 operate 头
     */
    private static final String OPERATE_CLEAR_MESSAGE = "clear_message";
    /**
     * These operate values have no CubeCustomMessageType entry; getCustomText matches them with
     * equals, so their exact text matters.
     */
    private static final String OPERATE_SHAKE = "shake";
    private static final String OPERATE_WRITING = "writing";
    private static final String OPERATE_SECRET_TIP = "secret_tip";
    private static final String OPERATE_MAIL = "mail";

    /**
     * 二维码分享消息的消息类型(个人/群)
     */
    private static final String MESSAGE_TYPE_SHARE = "custom_share";
    /**
     * Stored as the message type for group QR shares; buildShare also writes the operate into the
     * content's typ key.
     */
    private static final String MESSAGE_TYPE_SHARE_GROUP = "custom_share_group";

    private CustomMessageManager() {
    }

    /**
     * 设置自定义消息的类型与内容
     *
     * @param cubeMessage   要填充的消息(方向已设置)
     * @param customMessage 引擎的自定义消息
     * @param operate       operate 头
     * @param offline       是否为离线同步的消息
     * @return false 表示该消息不需要保存
     */
    public static boolean getCustomText(CubeMessage cubeMessage, CustomMessage customMessage, String operate, boolean offline) {
        // Checked first: a null or empty operate and the writing indicator are never saved, and
        // the null check keeps the later operate.equals calls from throwing.
        if (TextUtils.isEmpty(operate) || OPERATE_WRITING.equals(operate)) {
            return false;
        }
        String body = customMessage.getBody();
        String content = customMessage.getHeader("content");
        // Body wins over the content header. For example, body "" with content header "hi" gives
        // text "hi"; with both empty, text is whatever the header held, possibly null.
        String text = !TextUtils.isEmpty(body) ? body : content;

        if (OPERATE_CLEAR_MESSAGE.equals(operate)) {
            // 其他端清空了会话，只记录，不保存
            String target = customMessage.getHeader("targetCube");
            if (!TextUtils.isEmpty(target)) {
                // Keyed by the target session, so a later clear for the same target replaces the
                // earlier timestamp; a missing targetCube records nothing.
                clearMessageMap.put(target, customMessage.getTimestamp());
            }
            return false;
        }

        if (OPERATE_SHAKE.equals(operate)) {
            cubeMessage.setMessageType(CubeMessageType.CustomShake.getType());
            // Content is fixed text chosen by direction, so any body sent with a shake is ignored.
            cubeMessage.setContent(buildShake(cubeMessage));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.AudioCall.getType()) || operate.equals(CubeCustomMessageType.VideoCall.getType())
                || operate.equals(CubeCustomMessageType.ScreenShare.getType())) {
            // All three call operates share the CustomCall type, and their content is the raw
            // text, not passed through getTitle.
            cubeMessage.setMessageType(CubeMessageType.CustomCall.getType());
            cubeMessage.setContent(text);
            return true;
        }

        if (operate.equals(CubeCustomMessageType.UserShareQr.getType())) {
            cubeMessage.setMessageType(MESSAGE_TYPE_SHARE);
            // The thumbnail header is stored as read, with no empty-string fallback, unlike the
            // fields buildShare writes.
            cubeMessage.setThumbUrl(customMessage.getHeader("shareQrSrc"));
            cubeMessage.setContent(buildShare(customMessage, false));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.GroupShareQr.getType())) {
            cubeMessage.setMessageType(MESSAGE_TYPE_SHARE_GROUP);
            cubeMessage.setThumbUrl(customMessage.getHeader("shareGroupQrSrc"));
            cubeMessage.setContent(buildShare(customMessage, true));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.UserShareCard.getType()) || operate.equals(CubeCustomMessageType.GroupShareCard.getType())) {
            // 推荐联系人/群以 operate 作为消息类型
            cubeMessage.setMessageType(operate);
            cubeMessage.setContent(getTitle(text));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.Servicenumber.getType()) || operate.equals(CubeCustomMessageType.OnlineServiceMessage.getType())) {
            // Service-number and online-service pushes share the ServiceNumber type; like cards
            // and mail, their content is reduced to the JSON title when there is one.
            cubeMessage.setMessageType(CubeMessageType.ServiceNumber.getType());
            cubeMessage.setContent(getTitle(text));
            return true;
        }

        if (OPERATE_MAIL.equals(operate)) {
            cubeMessage.setMessageType(CubeMessageType.MailNotify.getType());
            cubeMessage.setContent(getTitle(text));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.NewGroup.getType()) || operate.equals(CubeCustomMessageType.VerificationCall.getType())
                || operate.equals(CubeCustomMessageType.AddFriend.getType()) || operate.equals(CubeCustomMessageType.Sensitive.getType())
                || operate.equals(CubeCustomMessageType.ForbiddenChat.getType()) || operate.equals(CubeCustomMessageType.GroupTaskComplete.getType())
                || operate.equals(CubeCustomMessageType.ApplyConference.getType()) || operate.equals(CubeCustomMessageType.CloseConference.getType())
                || operate.equals(CubeCustomMessageType.ApplySFUConference.getType()) || operate.equals(CubeCustomMessageType.CloseSFUConference.getType())
                || OPERATE_SECRET_TIP.equals(operate)) {
            // Every operate in this list, including secret_tip, which has no enum entry, becomes a
            // plain tip that shows the raw text.
            cubeMessage.setMessageType(CubeMessageType.CustomTips.getType());
            cubeMessage.setContent(text);
            return true;
        }

        // Any other operate ends here: it is only logged, the offline flag is used for nothing but
        // this log line, and the message is not saved.
        LogUtil.i(TAG, "getCustomText==> unhandled operate=" + operate + " offline=" + offline);
        return false;
    }

    /**
     * 服务器的好友/群通知：按 operate 头交给 CubeUI 的好友、群操作监听(与 onReceived 同在主线程)
     *
     * @return false 表示该消息是聊天中不显示的通知，不再保存；add_friend、new_group、group_task_complete 仍作为提示保存
     */
    public static boolean onOperation(CustomMessage message) {
        String operate = message.getHeader("operate");
        FriendOperationListener friend = CubeUI.getInstance().getFriendOperationListener();
        GroupOperationListener group = CubeUI.getInstance().getGroupOperationListener();
        // Without an operate or either listener, nothing is dispatched and true is returned, so
        // the message is not treated as a hidden notification.
        if (operate == null || friend == null || group == null) {
            return true;
        }
        String me = CubeSpUtil.getCubeId();
        String token = message.getHeader("token");
        String groupCube = message.getHeader("groupCube");
        String memberCube = message.getHeader("memberCube");
        String remark = message.getHeader("remark");
        try {
            switch (operate) {
                case "add_friend":
                    String applyUserCube = message.getHeader("applyUserCube");
                    // The friend passed is the other party. For example, if applyUserCube equals
                    // the current user's id, acceptUserCube is passed; otherwise applyUserCube is.
                    friend.agree(TextUtils.equals(applyUserCube, me) ? message.getHeader("acceptUserCube") : applyUserCube, token, message);
                    return true;
                case "new_group":
                    group.newGroup(groupCube, token);
                    return true;
                case "group_task_complete":
                    group.completeGroupTask(groupCube, message.getHeader("taskId"));
                    return true;
                case "apply_friend":
                    friend.apply(memberCube);
                    // break, unlike return true, reaches the final return false, so this case and
                    // every later one is a hidden notification.
                    break;
                case "refuse_friend":
                    friend.refuse();
                    break;
                case "delete_friend":
                    friend.delete(memberCube, token);
                    break;
                case "add_member":
                    // The members header is parsed as a JSON array; a malformed value throws
                    // JSONException, which skips the listener call and still returns false.
                    group.addMember(groupCube, new JSONArray(message.getHeader("members")), token);
                    break;
                case "del_member":
                    JSONArray members = new JSONArray(message.getHeader("members"));
                    // Whether the current user was removed is found by searching the array's JSON
                    // text for the id in quotes. For example, ["a","b"] with me = b gives true,
                    // while me = ab does not match.
                    group.delMember(groupCube, members, members.toString().contains("\"" + me + "\""), token);
                    break;
                case "member_quit":
                    // The last argument tells the listener whether the member who quit is the
                    // current user.
                    group.memberQuit(groupCube, memberCube, token, TextUtils.equals(memberCube, me));
                    break;
                case "dismiss_group":
                    group.dismiss(groupCube, token);
                    break;
                case "update_group_name":
                    group.updateGroupName(groupCube, memberCube, token);
                    break;
                case "update_group_notice":
                    group.updateGroupNotice(groupCube, memberCube, token);
                    break;
                case "update_group_face":
                    group.updateGroupFace(groupCube, memberCube, token);
                    break;
                case "update_member_remark":
                    group.updateMemberRemark(groupCube, memberCube, remark, token);
                    break;
                case "transfer_group_master":
                    group.transferGroupMaster(groupCube, memberCube, token);
                    break;
                case "add_group_manager":
                    group.addGroupManager(groupCube, memberCube, token);
                    break;
                case "del_group_manager":
                    group.delGroupManager(groupCube, memberCube, token);
                    break;
                case "apply_group":
                    group.applyOrAgreeToGroup(groupCube, memberCube, token, remark);
                    break;
                case "invite_group":
                    group.inviteToGroup(groupCube, memberCube, token, remark);
                    break;
                case "refuse_invite_group":
                    group.refuseInviteToGroup(groupCube, memberCube, token, remark);
                    break;
                case "add_group_task":
                    // Uses the groupId header, not groupCube as the other group cases do.
                    group.addGroupTask(message.getHeader("groupId"));
                    break;
                case "group_file_add":
                    // sendTo counts as true only for the exact string "true"; any other value,
                    // including null, gives false.
                    group.groupFileAdd(message.getSerialNumber(), groupCube, "true".equals(message.getHeader("sendTo")),
                            message.getHeader("extra"), message.getHeader("fileId"), message.getTimestamp());
                    break;
                case "group_file_delete":
                    group.groupFileDelete(message.getSerialNumber(), groupCube, message.getHeader("extra"),
                            message.getHeader("fileId"), message.getTimestamp());
                    break;
                default:
                    return true;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "onOperation==> " + operate + ":" + e);
        }
        // Reached after any break case or a JSON parse failure, so those messages are not saved.
        return false;
    }

    /**
     * 抖一抖的提示文字：自己发出的为"你抖了一下对方"，收到的为"对方抖了你一下"
     */
    public static String buildShake(CubeMessage cubeMessage) {
        // A null message gets the sender-side text.
        if (cubeMessage != null && cubeMessage.isReceivedMessage()) {
            return "对方抖了你一下";
        }
        return "你抖了一下对方";
    }

    /**
     * 二维码分享的内容：{"cube","name","face","typ"}，typ 为 operate，界面据此区分个人与群
     */
    private static String buildShare(CustomMessage message, boolean isGroup) {
        JSONObject json = new JSONObject();
        try {
            if (isGroup) {
                // Missing headers become empty strings through header, so each put stores a string
                // value for cube, name, face and typ.
                json.put("cube", header(message, "groupCube"));
                json.put("name", header(message, "groupName"));
                json.put("face", header(message, "groupFace"));
            } else {
                json.put("cube", header(message, "shareUserCube"));
                json.put("name", header(message, "shareUserDisplayName"));
                json.put("face", header(message, "shareUserFace"));
            }
            json.put("typ", header(message, "operate"));
        } catch (JSONException e) {
            LogUtil.e(TAG, "buildShare:" + e);
        }
        return json.toString();
    }

    /**
     * 头部值，没有时为 ""
     */
    private static String header(CustomMessage message, String key) {
        String value = message.getHeader(key);
        return value == null ? "" : value;
    }

    /**
     * JSON 内容取其 title，否则原样返回
     */
    private static String getTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            JSONObject json = new JSONObject(text);
            String title = json.optString("title");
            // A blank or missing title keeps the whole text. For example, {"title":" Hi "} gives
            // Hi, {"a":1} is returned unchanged, and plain text such as hello fails to parse and
            // is returned as it is.
            return TextUtils.isEmpty(title.trim()) ? text : title.trim();
        } catch (JSONException e) {
            return text;
        }
    }
}
