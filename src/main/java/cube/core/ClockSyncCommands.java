/*
 * Defines the request names of a time-synchronisation exchange as protected string constants, each
 * paired with a matching "-ack" reply name, for subclasses and classes in this package.
 */
package cube.core;

public class ClockSyncCommands extends BaseDialect {

    protected static final String TIME = "time";

    protected static final String TIME_ACK = "time-ack";

    protected static final String PREPARE = "prepare";

    protected static final String PREPARE_ACK = "prepare-ack";

    protected static final String GO = "go";

    protected static final String GO_ACK = "go-ack";

    protected static final String FEEDBACK = "feedback";

    protected static final String FEEDBACK_ACK = "feedback-ack";


    protected static final String LAST = "last";

    protected static final String LAST_ACK = "last-ack";

}
