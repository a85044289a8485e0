/*
 * Member control operations with the strings used in conference updates; the names and strings
 * differ, for example HEAR carries "deaf" and SPEAKER carries "floor".
 */
package cube.service.conference;

/**
 * 成员控制。
 */
public enum ControlAction {

    /** 禁听/解除禁听。 */
    HEAR("deaf"),

    /** 禁视/解除禁视。 */
    VMUTE("vmute"),

    /** 禁言/解除禁言 */
    MUTE("mute"),

    /** 加入会议。 */
    JOIN("join"),

    /** 退出会议。 */
    QUIT("quit"),

    /** 踢出会议。 */
    KICK("kick"),

    /** 发言权转移。 */
    SPEAKER("floor"),

    /** 添加/移除主持人。 */
    PRESENTER("presenter"),

    /** 拒绝加入会议。 */
    REJECT("reject"),

    /** 发出邀请。 */
    INVITE("invite"),

    /**
     * 呼叫操作。
     */
    CALL("call"),

    /**
     * 成员音频设置。
     */
    AUDIO("audio"),

    /**
     * 成员视频设置。
     */
    VIDEO("video"),

    /**
     * 更新。
     */
    UPDATE("update"),

    /**
     * 未知。
     */
    UNKNOWN("unknown")
    ;

    private String action;

    ControlAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    /**
     * 根据字符串获得对应的枚举值。
     *
     * @param value 枚举值的字符串形式。
     * @return 返回枚举值。
     */
    public static ControlAction parse(String value) {
        // Checks every constant with case-sensitive equals, so parse("floor") returns SPEAKER,
        // while an unknown value or null returns UNKNOWN instead of throwing.
        for (ControlAction item : ControlAction.values()) {
            if (item.action.equals(value)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
