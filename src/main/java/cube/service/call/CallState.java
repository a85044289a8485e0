/*
 * Call lifecycle states, each carrying a lowercase string in the public, mutable field state;
 * nothing here parses a string back into a state.
 */
package cube.service.call;

/**
 * 通话状态。
 */
public enum CallState {

    /**
     * 呼出。
     */
    INVITING("inviting"),

    /**
     * 振铃。
     */
    RINGING("ringing"),

    /**
     * 摘机接听中。
     */
    ANSWERING("answering"),

    /**
     * 通话中。
     */
    CALLED("called"),

    /**
     * 挂断中。
     */
    ENDING("ending"),

    /**
     * 空闲。
     */
    ENDED("ended"),

    /**
     * 未激活。
     */
    NONE("none");

    public String state;


    CallState(String s) {
        this.state = s;
    }
}
