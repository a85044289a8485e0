/*
 * Maps the role strings presenter, speaker and viewer to constants. parse returns UnKnown for null
 * or anything else; for example, parse("host") gives UnKnown.
 */
package cube.service.smartconference;

public enum SmartMemberRoleType {
    Presenter("presenter"), Speaker("speaker"), Viewer("viewer"), UnKnown("unknown");


    public String type;


    public static SmartMemberRoleType parse(String type) {
        for (SmartMemberRoleType roleType : values()) {
            if (roleType.type.equals(type)) {
                return roleType;
            }
        }
        return SmartMemberRoleType.UnKnown;
    }

    SmartMemberRoleType(String type) {
        this.type = type;
    }
}
