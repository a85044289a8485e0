/*
 * Constants for the chat module: intent extra keys, stored preference key names, activity class
 * names, @-mention patterns, request codes, input panel states, message kind ids, event names and
 * notification setting keys. All values are compile-time constants. Callers compare against them,
 * so changing a value breaks any data stored or sent under the old one.
 */
package com.garsavan.cubeware.common;

import com.garsavan.cubeware.utils.CubeSpUtil;

public interface CubeConstant {
    String EXTRA_CHAT_TYPE = "chat_type";
    String EXTRA_CHAT_ID = "chat_id";
    String EXTRA_CHAT_NAME = "chat_name";
    String EXTRA_CHAT_MESSAGE = "chat_message";
    String EXTRA_CHAT_HISTORY_MESSAGES = "chat_historyMessages";
    String EXTRA_CHAT_CUSTOMIZATION = "chat_customization";
    String EXTRA_CHAT_RX_MANAGER = "extra_chat_rx_manager";
    long EXTRA_CHAT_MANAGER_SN = -1L;//会话管理相关请求SN

    /**
     * The product is computed as an int, 180000, and then widened to long.
     */
    long TIME_OUT = 3 * 60 * 1000;
    /**
     * Key names for stored preferences. The keys above userKey are used as they stand. Those below
     * it are combined with the user's cube id.
     */
    interface Sp {
        String CUBE_ID = "cube_id";
        String CUBE_TOKEN = "cube_token";
        String RES_PATH = "resource_path";
        String SP_APP_STARTED_STATE = "app_started_state";//记录是否是登录之后的操作
        String SP_CUBE_USER = "cube_user";
        String SP_CUBE_READ_MESSAGE = "cube_read_message";
        String SP_EMALI = "sp_emali";
        String IS_FIRST_SYNC = "is_first_sync";
        String SP_SIGNATURE = "sp_signature";
        String MESSAGE_SEARCH_OPERATING_FLAG = "messagesearch_operating";
        String MESSAGE_SEARCH_OPERATED_FLAG = "messagesearch_operated";

        /**
         * Prefixes only. userKey appends the current user's cube id at each use: for cube id "123",
         * userKey(SP_CUBE_AT) gives "sp_cube_at123".
         */
        static String userKey(String key) { return key + CubeSpUtil.getCubeUser().getCubeId(); }
        /**
         * Because userKey appends the cube id, each account on one device keeps its own value for
         * these settings.
         */
        String SP_CUBE_SHOW_TIME_SN = "sp_cube_show_time_sn";
        String SP_CUBE_AT = "sp_cube_at";
        String SP_CUBE_AT_ALL = "sp_cube_at_all";
        String SP_CUBE_REPLY = "sp_cube_reply";
        String SP_CUBE_RECEIVE_ATALL = "sp_cube_receive_at_all";
    }

    /**
     * Fully qualified class names of screens in the com.garsavan.spap package. Because they are
     * plain strings, renaming or moving those classes causes no compile error here. Each string
     * must be updated by hand to match.
     */
    interface ClassNamePath {
        //个人资料页面
        String PERSONAL_DETAILS = "com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity";
        //联系人资料页面
        String FRIEND_DETAILS = "com.garsavan.spap.ui.contact.detail.ContactDetailActivity";
        //群资料页面
        String GROUP_DETAILS = "com.garsavan.spap.ui.group.detail.GroupDetailActivity";
        //任务Main
        String GROUP_TASK_MAIN = "com.garsavan.spap.ui.group.task.main.GroupTaskMainActivity";
        //任务详情
        String GROUP_TASK_DETAILS = "com.garsavan.spap.ui.group.task.detail.GroupTaskDetailsActivity";
        //发布任务
        String GROUP_TASK_PUBLIS = "com.garsavan.spap.ui.group.task.publish.GroupTaskPublishActivity";

        String MAIL_DATA = "com.garsavan.spap.mail.ui.details.MailDetailByMessgeActivity";
    }
    //成员在群组中被aT
    String REGEX_AT_MEMBER = "@\\{cube:[^,]*,name:[^\\}]*\\}";
    //群组消息通知@全体成员
    String REGEX_AT_ALL = "@\\{group:[^,]*,name:[^\\}]*\\}";
    /**
     * Request codes that tell activity results apart. A new code must not reuse 1, 3, 4, 5, 101 or
     * 1016.
     */
    int REQUEST_CODE_CAMERA_IMAGE = 1;
    int REQUEST_CODE_LOCAL_FILE = 3;
    int REQUEST_CODE_AT = 4;
    int REQUEST_CODE_LOCAL_FILE_MAIL = 5;
    int REQUEST_CODE_LOCAL_IMAGE = 101;
    int REQUEST_CODE_FILE_MOVE = 1016;
    /**
     * Panel states take 1001 to 1006. The navigation and local types below continue from 1010 to
     * 1015, so new states should avoid those ranges.
     */
    int SHOW_EMOTICON_LAYOUT              = 1001;//表情键盘
    int SHOW_KEYBOARD                     = 1002;//打字键盘
    int SHOW_VOICE_LAYOUT                 = 1003;//语音键盘
    int SHOW_MORE_FUNCTION_LAYOUT         = 1004;//功能键盘
    int HIDE_ALL_LAYOUT                   = 1005;//隐藏所有键盘
    int SHOW_PHOTO_LAYOUT                 = 1006;//相册键盘
    int SHOW_LAYOUT_DELAY = 200;//延迟执行一段时间

    //跳转类型
    int NAVIGATION_TYPE_CAMERA = 1010;//相机
    int NAVIGATION_TYPE_FILE = 1011;//文件
    int NAVIGATION_TYPE_IMAGE = 1012;//相册
    int NAVIGATION_TYPE_VOICE = 1013;
    int LOCAL_TYPE_PHOTO=1014;
    int LOCAL_TYPE_VIDEO=1015;

    long REPLY_BACKGROUND_UNSELECT_TIME = 100l; //回复消息出现背景处理延迟
    long REPLY_BACKGROUND_SELECT_TIME = 1100l; //回复消息消失背景处理延迟

    /**
     * Message kind ids. Each value is distinct and 14 is not assigned. Code that switches on these
     * ids falls to UNKNOWN (-1) or a default branch for any number not listed.
     */
    interface MessageType {
        int UNKNOWN = -1;
        int CHAT_TXT = 1;
        int CHAT_FILE = 2;
        int CHAT_IMAGE = 3;
        int CHAT_AUDIO = 4;
        int CHAT_VIDEO = 5;
        int CHAT_WHITEBOARD = 6;    //白板
        int CUSTOM_TIPS = 7;   //自定义消息（温馨提示）
        int CUSTOM_CALL_VIDEO = 8;    //自定义消息（视频通话）
        int CUSTOM_CALL_AUDIO = 9;   //自定义消息（语音通话）
        int CUSTOM_SHARE = 10;   //自定义消息（分享）
        int CUSTOM_SHAKE = 11;    //自定义消息（抖一抖）
        int CHAT_CARD = 12;    //个人名片
        int CHAT_RICH_TEXT = 13;    //富文本消息（文本和图片混排，消息提示显示为图文）
        int CHAT_EMOJI = 15;    //表情消息
        int RECALL_MESSAGE_TIPS = 16;    //撤回消息提示
        int REPLY_MESSAGE = 17;    //回复消息
        int SERVICE_NUMBER = 18;    //公众号消息
        int GroupShareCard=19;//群名片分享
        int UserShareCard=20;//个人名片分享 + 系统公告
        int GroupTaskNew = 21;    //新任务
        int GroupTaskComplete = 22;    //完成任务
        int MailNotify=23;//新邮件
        int CUSTOM_CALL=24;//邀请
        int HISTORY_MESSAGE = 25;    //历史消息
        int SCREEN_SHARE = 26;    //屏幕共享
    }

    /**
     * Event names posted through the Rx event bus. Sender and receiver must use the same string.
     */
    interface RxEvent {
        String REFRESH_LICENSE =  "refresh_license";
    }

    /**
     * Held as strings because two of the numbers carry an "s" prefix and cannot be parsed as
     * numbers. UNKNOWN is "-1" so it matches the MessageType.UNKNOWN numbering.
     */
    interface MessageTypeCubeNumber {
        String UNKNOWN = "-1";    //未知CUBE号
        String ASSISTANT_CUBE_NUMBER = "10001";//系统公告
        String SERVICE_NUMBER_CUBE_NUMBER = "s10003";//公众号
        String ONLINE_CUSTORM_NUMBER = "s10001";//在线客服
    }

    /**
     * These three strings name separate events for the invite-member selection state: clicked,
     * disabled and unclicked. The first two share the same comment but are distinct values.
     */
    String REFRESH_SELECT_STATUS_CLICKED = "event_refresh_select_status_click";           //选择邀请成员的状态刷新

    String REFRESH_SELECT_STATUS_DISABLE = "event_refresh_select_status_disable";           //选择邀请成员的状态刷新

    String REFRESH_SELECT_STATUS_UNCLICKED = "event_refresh_select_status_unclick";

    /**
     * Keys for notification, pinning and do-not-disturb settings. Entries marked as dynamic keys
     * end in an underscore and act as prefixes, not complete keys.
     */
    String MESSAGE_NOTIFY = "message_notify";//通知
    String MESSAGE_INIT_NOTIFY = "message_init_notify";//通知(初始化)
    String MESSAGE_SINGLE_NOTIFY = "message_single_notify";//聊天窗口单人通知
    String MESSAGE_NOTIFY_SHOW_DETAIL = "message_notify_show_detail";//通知显示详情
    String MESSAGE_NOTIFY_SHOW_EMAIL_DETAIL = "message_notify_show_email_detail";//通知邮箱显示详情
    String MESSAGE_NOTIFY_VIBRATE = "message_notify_vibrate";//通知震动
    String MESSAGE_NOTIFY_SOUND = "message_notify_sound";//通知声音
    String MESSAGE_TO_TOP = "message_to_top";//置顶
    String MESSAGE_NO_DISTURB_GLOBAL = "message_no_disturb_global";//全局免打扰
    String MESSAGE_NO_DISTURB_CHAT = "message_no_disturb_chat_";//免打扰会话(动态key)
    String MESSAGE_NO_DISTURB_START_TIME = "message_no_disturb_start_time";//免打扰提示-开始时间
    String MESSAGE_NO_DISTURB_END_TIME = "message_no_disturb_end_time";//免打扰提示-结束时间
    /**
     * Event name for the typing indicator.
     */
    String MESSAGE_WRITING_EVENT="message_writing_event";
    String MESSAGE_DRAFT="message_draft_";//草稿消息(动态key)
    String MESSAGE_DRAFT_TIME="message_draft_time";//草稿消息时间
    String MESSAGE_DRAFT_ACT_TIME="message_draft_act_time";//草稿消息时间
}
