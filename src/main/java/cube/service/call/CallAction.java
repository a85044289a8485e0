/*
 * Maps call-ending actions to and from their protocol strings; parse compares the input against
 * each constant's string in turn and falls back to NUKNOW for anything else.
 */
package cube.service.call;

/**
 * 呼叫动作。
 */
public enum CallAction {

    BYE("bye"),

    BYE_ACK("bye-ack"),

    CANCEL("cancel"),

    CANCEL_ACK("cancel-ack"),

    ANSWER_BY_OTHER("answer\uff0dby-other"),

    CANCEL_BY_OTHER("cancel\uff0dby-other"),

    NUKNOW("unknow");

    private String action;

    CallAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public static CallAction parse(String action) {
        if (action.equals("bye")) {
            return BYE;
        }
        else if (action.equals("bye-ack")) {
            return BYE_ACK;
        }
        else if (action.equals("cancel")) {
            return CANCEL;
        }
        else if (action.equals("cancel-ack")) {
            return CANCEL_ACK;
        }
        else if (action.equals("answer\uff0dby-other")) {
            return ANSWER_BY_OTHER;
        }
        else if (action.equals("cancel\uff0dby-other")) {
            return CANCEL_BY_OTHER;
        }
        else {
            return NUKNOW;
        }
    }
}
