/*
 * Lists the kinds of media stream, each with its wire string, and parse maps a string back to its
 * constant.
 */
package cube.service.smartconference;

/**
 * 流类型
 */
public enum SmartStreamType {

    Camera("camera"),
    Screen("screen"),  // 屏幕
    File("file"),
    UNKNOWN("unknow");

    public String type;

    SmartStreamType(String typeValue) {
        type = typeValue;
    }

    public static SmartStreamType parse(String value) {
        for (SmartStreamType st : SmartStreamType.values()) {
            if (st.type.equals(value)) {
                return st;
            }
        }

        // Any value that matches no wire string, null included, falls back to UNKNOWN.
        return UNKNOWN;
    }
}
