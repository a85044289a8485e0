package com.garsavan.cubeware.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 魔方相关的本地配置
 * The logged-in Cube user and token, per-user notification switches and per-chat markers, kept in
 * the "cube_config" SharedPreferences. Per-user values are keyed by "<name>_<cubeId>".
 */
public class CubeSpUtil {

    private static final String SP_NAME = "cube_config";

    private static final String KEY_CUBE_ID = "cube_id";
    private static final String KEY_CUBE_USER = "cube_user";
    private static final String KEY_TOKEN = "cube_token";
    private static final String KEY_STARTED = "cube_started";
    private static final String KEY_ONLINE_OS = "online_os";
    private static final String KEY_MESSAGE_SEARCH_OPERATING = "message_search_operating";
    private static final String KEY_MESSAGE_SEARCH_OPERATED = "message_search_operated";

    private static final String KEY_NOTIFY = "notify_";
    private static final String KEY_NOTIFY_SOUND = "notify_sound_";
    private static final String KEY_NOTIFY_VIBRATE = "notify_vibrate_";
    private static final String KEY_NOTIFY_DETAIL = "notify_detail_";
    private static final String KEY_INIT_NOTIFY = "init_notify_";
    private static final String KEY_FIRST_SYNC = "first_sync_";
    private static final String KEY_MESSAGE_WRITING = "message_writing_";
    private static final String KEY_MUTE = "mute_";
    private static final String KEY_AT_ALL = "at_all_";
    private static final String KEY_AT_ME = "at_me_";
    private static final String KEY_AT_REPLY = "at_reply_";
    private static final String KEY_AT_ALL_COUNT = "at_all_count_";
    private static final String KEY_CHAT_UPDATE_TIME = "chat_update_time_";
    private static final String KEY_SHAKE_TIME = "shake_time_";
    private static final String KEY_DRAFT_TIME = "draft_time_";
    private static final String KEY_TEMPORARY = "temporary_";

    private static SharedPreferences sp;

    private CubeSpUtil() {
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            Context context = CubeUI.getInstance().getContext();
            Objects.requireNonNull(context, "Context is null, Initialize Context before using the CubeSpUtil");
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    private static String key(String name, String id) {
        return name + id;
    }

    // ---------------- 账号 ----------------

    public static void setCubeId(String cubeId) {
        getSp().edit().putString(KEY_CUBE_ID, cubeId).apply();
    }

    /**
     * 当前登录用户的 cubeId；没有单独保存时取保存的用户
     */
    public static String getCubeId() {
        String cubeId = getSp().getString(KEY_CUBE_ID, null);
        if (TextUtils.isEmpty(cubeId)) {
            cubeId = getCubeUser().getCubeId();
        }
        return cubeId;
    }

    public static void setCubeUser(CubeUser cubeUser) {
        if (cubeUser == null) {
            getSp().edit().remove(KEY_CUBE_USER).apply();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cubeId", cubeUser.getCubeId());
            json.put("userFace", cubeUser.getUserFace());
            json.put("userName", cubeUser.getUserName());
            json.put("userRemarkName", cubeUser.getUserRemarkName());
            json.put("categoryId", cubeUser.getCategoryId());
            json.put("spapId", cubeUser.getSpapId());
            json.put("isDisabled", cubeUser.getIsDisabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSp().edit().putString(KEY_CUBE_USER, json.toString()).apply();
    }

    /**
     * 当前登录用户；没有登录时为空的用户(cubeId 为 null)，不会返回 null
     */
    public static CubeUser getCubeUser() {
        CubeUser cubeUser = new CubeUser();
        String value = getSp().getString(KEY_CUBE_USER, null);
        if (TextUtils.isEmpty(value)) {
            return cubeUser;
        }
        try {
            JSONObject json = new JSONObject(value);
            cubeUser.setCubeId(json.optString("cubeId", null));
            cubeUser.setUserFace(json.optString("userFace", null));
            cubeUser.setUserName(json.optString("userName", null));
            cubeUser.setUserRemarkName(json.optString("userRemarkName", null));
            cubeUser.setCategoryId(json.optString("categoryId", null));
            cubeUser.setSpapId(json.optLong("spapId"));
            cubeUser.setIsDisabled(json.optInt("isDisabled", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cubeUser;
    }

    public static void setToken(String token) {
        getSp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        return getSp().getString(KEY_TOKEN, null);
    }

    public static void setStartedState(boolean started) {
        getSp().edit().putBoolean(KEY_STARTED, started).apply();
    }

    /**
     * 同账号在其他端在线的系统，空表示其他端不在线
     */
    public static String getOnlineOs() {
        return getSp().getString(KEY_ONLINE_OS, "");
    }

    // ---------------- 消息提醒 ----------------

    public static void setNotify(String cubeId, boolean notify) {
        getSp().edit().putBoolean(key(KEY_NOTIFY, cubeId), notify).apply();
    }

    /**
     * 是否接收新消息通知
     */
    public static boolean isNotify(String cubeId) {
        return getSp().getBoolean(key(KEY_NOTIFY, cubeId), true);
    }

    public static void setNotifySound(String cubeId, boolean sound) {
        getSp().edit().putBoolean(key(KEY_NOTIFY_SOUND, cubeId), sound).apply();
    }

    public static boolean isNotifySound(String cubeId) {
        return getSp().getBoolean(key(KEY_NOTIFY_SOUND, cubeId), true);
    }

    public static void setNotifyVibrate(String cubeId, boolean vibrate) {
        getSp().edit().putBoolean(key(KEY_NOTIFY_VIBRATE, cubeId), vibrate).apply();
    }

    public static boolean isNotifyVibrate(String cubeId) {
        return getSp().getBoolean(key(KEY_NOTIFY_VIBRATE, cubeId), true);
    }

    public static void setShowNotifyDetail(String cubeId, boolean show) {
        getSp().edit().putBoolean(key(KEY_NOTIFY_DETAIL, cubeId), show).apply();
    }

    public static boolean isShowNotifyDetail(String cubeId) {
        return getSp().getBoolean(key(KEY_NOTIFY_DETAIL, cubeId), true);
    }

    /**
     * 提醒设置是否已初始化(首次登录时写入默认值)
     */
    public static void setInitNotify(String cubeId, boolean init) {
        getSp().edit().putBoolean(key(KEY_INIT_NOTIFY, cubeId), init).apply();
    }

    public static boolean isInitNotify(String cubeId) {
        return getSp().getBoolean(key(KEY_INIT_NOTIFY, cubeId), false);
    }

    /**
     * 会话(好友、群或服务号)是否设置了消息免打扰
     *
     * @param userId 当前用户
     * @param chatId 会话id
     * @param isMute true 为免打扰
     */
    public static void setUserOrGroupNotify(String userId, String chatId, boolean isMute) {
        getSp().edit().putBoolean(KEY_MUTE + userId + "_" + chatId, isMute).apply();
    }

    /**
     * @return true 表示该会话免打扰(不响铃、不震动)
     */
    public static boolean isUserOrGroupNotify(String userId, String chatId) {
        return getSp().getBoolean(KEY_MUTE + userId + "_" + chatId, false);
    }

    /**
     * 当前用户对会话的免打扰设置
     */
    public static void setNoDisturbForChat(String chatId, boolean isMute) {
        setUserOrGroupNotify(getCubeId(), chatId, isMute);
    }

    public static void setFirstSync(String cubeId, boolean firstSync) {
        getSp().edit().putBoolean(key(KEY_FIRST_SYNC, cubeId), firstSync).apply();
    }

    /**
     * 是否向对方显示"正在输入"
     */
    public static void setMessageWriting(String cubeId, boolean writing) {
        getSp().edit().putBoolean(key(KEY_MESSAGE_WRITING, cubeId), writing).apply();
    }

    public static boolean isMessageWriting(String cubeId) {
        return getSp().getBoolean(key(KEY_MESSAGE_WRITING, cubeId), true);
    }

    // ---------------- 会话标记 ----------------

    public static void setAtAll(String chatId, boolean at) {
        getSp().edit().putBoolean(key(KEY_AT_ALL, chatId), at).apply();
    }

    public static void setAtMe(String chatId, boolean at) {
        getSp().edit().putBoolean(key(KEY_AT_ME, chatId), at).apply();
    }

    public static void setAtReply(String chatId, boolean at) {
        getSp().edit().putBoolean(key(KEY_AT_REPLY, chatId), at).apply();
    }

    /**
     * 今天在群内已经@全体成员的次数
     */
    public static int getTodayAtAllCount(String groupId) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        return getSp().getInt(KEY_AT_ALL_COUNT + groupId + "_" + today, 0);
    }

    /**
     * 会话中最后一个时间标签的时间
     */
    public static void setChatUpdateTime(String sessionId, long time) {
        getSp().edit().putLong(key(KEY_CHAT_UPDATE_TIME, sessionId), time).apply();
    }

    public static long getChatUpdateTime(String sessionId) {
        return getSp().getLong(key(KEY_CHAT_UPDATE_TIME, sessionId), 0);
    }

    /**
     * 最后一次抖一抖的时间
     */
    public static void setShakeTimestemp(String cubeId, long time) {
        getSp().edit().putLong(key(KEY_SHAKE_TIME, cubeId), time).apply();
    }

    public static void setShakeTimestemp(String cubeId, Long time) {
        setShakeTimestemp(cubeId, time == null ? 0L : time.longValue());
    }

    public static long getShakeTimestemp(String cubeId) {
        return getSp().getLong(key(KEY_SHAKE_TIME, cubeId), 0);
    }

    /**
     * 会话草稿的编辑时间，没有草稿时为 0
     */
    public static long getDraftActTime(String sessionId) {
        return getSp().getLong(key(KEY_DRAFT_TIME, sessionId), 0);
    }

    /**
     * 临时状态(如通话中视频是否打开)
     */
    public static void setTemporaryState(String key, boolean state) {
        getSp().edit().putBoolean(KEY_TEMPORARY + key, state).apply();
    }

    public static boolean getTemporaryState(String key) {
        return getSp().getBoolean(KEY_TEMPORARY + key, false);
    }

    // ---------------- 消息检索 ----------------

    /**
     * 是否正在从聊天记录检索结果跳转
     */
    public static void setMessagesearchOperatingStatus(boolean operating) {
        getSp().edit().putBoolean(KEY_MESSAGE_SEARCH_OPERATING, operating).apply();
    }

    public static boolean getMessagesearchhOperateStatus() {
        return getSp().getBoolean(KEY_MESSAGE_SEARCH_OPERATING, false);
    }

    public static void setMessagesearchOperatedStatus(boolean operated) {
        getSp().edit().putBoolean(KEY_MESSAGE_SEARCH_OPERATED, operated).apply();
    }
}
