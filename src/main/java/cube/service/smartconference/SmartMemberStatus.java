/*
 * Maps integer member call-status codes to constants through parse, which scans all values. For
 * example, 1004 gives Joined, while 0 or any unlisted code such as 1100 gives UNKNOWN.
 */
package cube.service.smartconference;

public enum SmartMemberStatus {

    Creating(1000),

    Created(1001),

    Inviting(1002),

    Joining(1003),

    Joined(1004),

    Called(1005),

    Quiting(1006),

    InviteTimeout(1107),

    ConnectionTimeout(1108),

    WaitReConnect(1109),

    UNKNOWN(0);


    public int status;

    SmartMemberStatus(int status) {
        this.status = status;
    }

    public static SmartMemberStatus parse(int state) {
        for (SmartMemberStatus status : values()) {
            if (status.status == state) {
                return status;
            }
        }
        return SmartMemberStatus.UNKNOWN;
    }


}
