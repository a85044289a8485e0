package net.norvatix.talk;

/**
 * Events of the talk service. identifier names the cellet ("CubeMaster", "CubeMessaging", ...),
 * tag the remote end.
 */
public interface TalkListener {

    /**
     * A primitive arrived from the cellet.
     */
    void dialogue(String identifier, Primitive primitive);

    /**
     * The cellet accepted the call.
     */
    void contacted(String identifier, String tag);

    /**
     * The cellet is no longer reachable (hang up, lost link).
     */
    void quitted(String identifier, String tag);

    /**
     * Calling or talking failed.
     */
    void failed(String tag, TalkServiceFailure failure);

    /**
     * A primitive was written to the cellet.
     */
    default void talked(String identifier, Primitive primitive) {
    }
}
