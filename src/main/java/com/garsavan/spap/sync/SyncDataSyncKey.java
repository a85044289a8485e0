/*
 * String keys for the data-sync layer, each naming one kind of synced data or usage counter; two
 * of the values end in an underscore.
 */
package com.garsavan.spap.sync;

/**
 * 数据同步key
 */
public class SyncDataSyncKey {

    /**
     * 开启APP次数（统计使用次数）
     */
    public static final String START_COUNT = "start_count";

    /**
     * 消息置顶次数（统计使用次数）
     */
    public static final String TOP_START_COUNT = "top_start_count";

    /**
     * Key for usage-time statistics; it sits with the two start counters above and is the only one
     * of the three without a description.
     */
    public static final String USAGE_TIME = "usage_time";

    /**
     * 联系人列表
     */
    public static final String CONTACT_LIST = "contact_list";

    /**
     * 联系人详情
     */
    public static final String CONTACT_DETAIL = "contact_detail";

    /**
     * 联系人分组列表
     */
    public static final String CATEGORY_LIST = "category_list";

    /**
     * 群组列表
     */
    public static final String GROUP_LIST = "group_list";

    /**
     * 群组详情
     */
    public static final String GROUP_DETAIL_ = "group_detail_";

    /**
     * 群组成员列表
     */
    public static final String GROUP_MEMBER_LIST_ = "group_member_list_";

    /**
     * 服务号
     */
    public static final String SERVICE_NUMBBER = "service_number";

    /**
     * Key with the value "friend_online", placed between the service-number and friend-category
     * keys.
     */
    public static final String FRIEND_ONLINE = "friend_online";

    /**
     * 获取选中好友的分组列表
     */
    public static final String FRIEND_CATEGORY_LIST = "friend_category_list";

    /**
     * 邮箱联系人
     */
    public static final String RMAIL_CONTACT = "email_contact";
}
