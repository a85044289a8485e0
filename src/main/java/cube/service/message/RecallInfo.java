/*
 * Plain data holder for a recall result: a code, a description, a permission value and the User,
 * known only by cube ID, that it came from.
 */
package cube.service.message;

public class RecallInfo {

    public int permission;

    public int code;

    public String desc;

    public User from;

    public RecallInfo() {
    }

    /**
     * Arguments come in the order code, desc, permission, which differs from the field order.
     */
    public RecallInfo(int code, String desc, int permission, User from) {
        this.permission = permission;
        this.code = code;
        this.desc = desc;
        this.from = from;
    }

    public static class User {

        public String cubeId;

        public User() {
        }

        public User(String cubeId) {
            this.cubeId = cubeId;
        }
    }
}
