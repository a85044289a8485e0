package cube.service.group;

/**
 * Something attached to a group (e.g. its conference), keyed in the group by its type.
 */
public class GroupAttachment implements java.io.Serializable {

    private String type;

    public GroupAttachment() {
    }

    public GroupAttachment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
