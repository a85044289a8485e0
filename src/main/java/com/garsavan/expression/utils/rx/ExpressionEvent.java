/*
 * Holds the string keys that name expression events; each value is the lowercase form of its
 * constant's name, so the keys differ exactly as the names do.
 */
package com.garsavan.expression.utils.rx;

public class ExpressionEvent {
    public static final String EVENT_REFRESH_EMOJI_VIEW = "event_refresh_emoji_view";  //更新表情UI面板

    public static final String EVENT_DELETE_LOCAL = "event_delete_local";  //删除表情的事件

    public static final String EVENT_DOWNLOADING = "event_downloading"; //下载表情的事件

    public static final String EVENT_DOWNLOAD_SUCCESS = "event_download_success";  //下载表情完成的事件

    public static final String EVENT_CHANGE_COLLECT = "event_change_collect";  //收藏或取消收藏表情的事件
}
