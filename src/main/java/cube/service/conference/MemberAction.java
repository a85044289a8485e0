/*
 * One member's update in a conference: the cube ID, the device ID, the control actions applied and
 * an optional reason code with its description.
 */
package cube.service.conference;

import java.util.List;

public class MemberAction {

    /**
     * 成员 Cube ID 。
     */
    public String cubeId;

    public String deviceId;

    /**
     * 控制操作。
     */
    public List<ControlAction> actions;

    public Reason reason;

    /**
     * Prints only cubeId and actions; deviceId and reason are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "cubeId='" + cubeId + '\'' +
                " actions=" + actions +
                '}';
    }

    public static class Reason {

        public int code;

        public String desc;
    }
}
