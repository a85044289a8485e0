/*
 * Holds the request names for group operations as public string constants: adding and removing
 * masters and members, SET_GRP_DN, creating, deleting, querying and fetching groups. Each request
 * is paired with a reply name formed by appending "-ack".
 */
package cube.core;

/**
 * Declared final, so no subclass can extend this set; because the fields are static final Strings
 * initialised with literals, they are compile-time constants and are inlined into the classes that
 * use them.
 */
public final class GroupCommands extends BaseDialect {

    public final static String ADD_MASTER = "add-master";
    public final static String ADD_MASTER_ACK = "add-master-ack";

    public final static String REMOVE_MASTER = "remove-master";
    public final static String REMOVE_MASTER_ACK = "remove-master-ack";

    public final static String SET_GRP_DN = "set-grp-dn";
    public final static String SET_GRP_DN_ACK = "set-grp-dn-ack";

    public final static String CREATE_GROUP = "create-group";
    public final static String CREATE_GROUP_ACK = "create-group-ack";

    public final static String DELETE_GROUP = "delete-group";
    public final static String DELETE_GROUP_ACK = "delete-group-ack";

    public final static String ADD_MEMBER = "add-member";
    public final static String ADD_MEMBER_ACK = "add-member-ack";

    public final static String REMOVE_MEMBER = "remove-member";
    public final static String REMOVE_MEMBER_ACK = "remove-member-ack";

    public final static String QUERY_GROUPS = "query-groups";
    public final static String QUERY_GROUPS_ACK = "query-groups-ack";

    public final static String GET_GROUP = "get-group";
    public final static String GET_GROUP_ACK = "get-group-ack";
}
