package cube.core;

/**
 * Message command dialect.
 */
public final class MessageCommand extends BaseDialect {

    /** Query acknowledgement. */
    public final static String QUERY_ACK = "query-ack";

    /** Forward a message. */
    public final static String FORWARD = "forward";

    /** Forward a message acknowledgement. */
    public final static String FORWARD_ACK = "forward-ack";

    /** Recall a message. */
    public final static String RECALL = "recall";

    /** Recall a message acknowledgement. */
    public final static String RECALL_ACK = "recall-ack";

    /**
     * Command names for searching messages and for the reply to a search.
     */
    public final static String SEARCH_MSG = "search-msg";
    public final static String SEARCH_MSG_ACK = "search-msg-ack";

    /**
     * Command names for deleting a message and for the acknowledgement of a delete.
     */
    public final static String DELETE = "delete";

    public final static String DELETE_ACK = "delete-ack";

    /** Receipt to sender. */
    public final static String RECEIPT = "receipt";

    /** Receipt to sender acknowledgement. */
    public final static String RECEIPT_ACK = "receipt-ack";

    /** Receipt all messages to sender. */
    public final static String RECEIPT_ALL = "receipt-all";

    /** Receipt all messages to sender acknowledgement. */
    public final static String RECEIPT_ALL_ACK = "receipt-all-ack";

    /** Receipt offline message. */
    public final static String RECEIPT_OFFLINE = "receipt-offline";

    /** Receipt offline message acknowledgement. */
    public final static String RECEIPT_OFFLINE_ACK = "receipt-offline-ack";

    /** Predictor notification. */
    public final static String PREDICTOR_NOTIFY = "predictor-notify";

    /** Notify a message from the pipeline. */
    public final static String NOTIFY = "notify";

    /** Publish a message to the pipeline. */
    public final static String PUSH = "push";

    /** Publish result. */
    public final static String PUSH_ACK = "push-ack";

    /** Pull messages from server. */
    public final static String PULL = "pull";

    /** Message from server. */
    public final static String PULL_ACK = "pull-ack";

    /** Accept. */
    public final static String ACCEPT = "accept";

    /** Accept acknowledgement. */
    public final static String ACCEPT_ACK = "accept-ack";

    /** Reject. */
    public final static String REJECT = "reject";

    /** Reject acknowledgement. */
    public final static String REJECT_ACK = "reject-ack";

    /** Retrieve history messages from server. */
    public final static String HISTORY = "history";

    /** Message from server. */
    public final static String HISTORY_ACK = "history-ack";

    /** Query. */
    public final static String QUERY = "query";

}
