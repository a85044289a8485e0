package cube.core;

/**
 * A media consult as the media service sees it: name is the media ("video"), content the
 * operation ("open"/"close"). It is a MediaConsult, so it can be sent as one.
 */
public class MediaOperation extends MediaConsult {

    public static final MediaOperation OPEN_VIDEO = new MediaOperation("video", "open");
    public static final MediaOperation CLOSE_VIDEO = new MediaOperation("video", "close");

    public final String name;
    public final String content;

    public MediaOperation(String name, String content) {
        super(name, content);
        this.name = name;
        this.content = content;
    }

    /**
     * The operation of a received consult.
     */
    public static MediaOperation of(MediaConsult consult) {
        if (consult instanceof MediaOperation) {
            return (MediaOperation) consult;
        }
        return new MediaOperation(consult.media, consult.operation);
    }
}
