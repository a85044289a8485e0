/*
 * Describes a requested media change as a media and operation pair stamped with VERSION; the two
 * constants cover opening and closing video. Equality and the hash use only media and operation,
 * ignoring version and subclass, so a MediaOperation with the same pair equals these constants.
 */
package cube.core;

/**
 * A media change asked of the peer during a call ("video" "open"/"close"), sent with the
 * consult's version.
 */
public class MediaConsult {

    public static final String VERSION = "1.0";

    public static final MediaConsult OPEN_VIDEO = new MediaConsult("video", "open");
    public static final MediaConsult CLOSE_VIDEO = new MediaConsult("video", "close");

    public final String version;
    public final String media;
    public final String operation;

    protected MediaConsult(String media, String operation) {
        this.version = VERSION;
        this.media = media;
        this.operation = operation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaConsult)) {
            return false;
        }
        MediaConsult c = (MediaConsult) o;
        // Both fields are dereferenced here, so media and operation must not be null.
        return media.equals(c.media) && operation.equals(c.operation);
    }

    @Override
    public int hashCode() {
        return media.hashCode() * 31 + operation.hashCode();
    }

    @Override
    public String toString() {
        return media + ":" + operation;
    }
}
