/*
 * Names the video quality levels high, medium and low. parse maps those strings back and returns
 * UNKNOWN for any other input, null included.
 */
package cube.service.smartconference;

public enum SmartStreamQualityType {
    High("high"), Medium("medium"), Low("low"), UNKNOWN("unknow");
    public String type;

    SmartStreamQualityType(String type) {
        this.type = type;
    }

    public static SmartStreamQualityType parse(String type) {
        for (SmartStreamQualityType qualityType : values()) {
            if (qualityType.type.equals(type)) {
                return qualityType;
            }
        }
        return SmartStreamQualityType.UNKNOWN;
    }

}
