package cube.impl.rtc;

/**
 * Rtc 呼叫模式类型。
 *
 */
public enum RtcType {

    /** 常规双方呼叫模式。 */
    NORMAL,

    /** 选择转发单元模式。 */
    SFU

}
