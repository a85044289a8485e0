package com.garsavan.cubeware.manager;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;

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
    private static final String OPERATE_SHAKE = "shake";
    private static final String OPERATE_WRITING = "writing";
    private static final String OPERATE_SECRET_TIP = "secret_tip";
    private static final String OPERATE_MAIL = "mail";

    /**
     * 二维码分享消息的消息类型(个人/群)
     */
    private static final String MESSAGE_TYPE_SHARE = "custom_share";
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
        if (TextUtils.isEmpty(operate) || OPERATE_WRITING.equals(operate)) {
            return false;
        }
        String body = customMessage.getBody();
        String content = customMessage.getHeader("content");
        String text = !TextUtils.isEmpty(body) ? body : content;

        if (OPERATE_CLEAR_MESSAGE.equals(operate)) {
            // 其他端清空了会话，只记录，不保存
            String target = customMessage.getHeader("targetCube");
            if (!TextUtils.isEmpty(target)) {
                clearMessageMap.put(target, customMessage.getTimestamp());
            }
            return false;
        }

        if (OPERATE_SHAKE.equals(operate)) {
            cubeMessage.setMessageType(CubeMessageType.CustomShake.getType());
            cubeMessage.setContent(buildShake(cubeMessage));
            return true;
        }

        if (operate.equals(CubeCustomMessageType.AudioCall.getType()) || operate.equals(CubeCustomMessageType.VideoCall.getType())
                || operate.equals(CubeCustomMessageType.ScreenShare.getType())) {
            cubeMessage.setMessageType(CubeMessageType.CustomCall.getType());
            cubeMessage.setContent(text);
            return true;
        }

        if (operate.equals(CubeCustomMessageType.UserShareQr.getType())) {
            cubeMessage.setMessageType(MESSAGE_TYPE_SHARE);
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
            cubeMessage.setMessageType(CubeMessageType.CustomTips.getType());
            cubeMessage.setContent(text);
            return true;
        }

        LogUtil.i(TAG, "getCustomText==> unhandled operate=" + operate + " offline=" + offline);
        return false;
    }

    /**
     * 抖一抖的提示文字：自己发出的为"你抖了一下对方"，收到的为"对方抖了你一下"
     */
    public static String buildShake(CubeMessage cubeMessage) {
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
            return TextUtils.isEmpty(title.trim()) ? text : title.trim();
        } catch (JSONException e) {
            return text;
        }
    }
}
