package net.norvatix;

/**
 * Version of the norvatix networking layer (talk, nucleus, connectors).
 */
public final class Version {

    public static final int MAJOR = 1;
    public static final int MINOR = 6;
    public static final int REVISION = 2;

    private Version() {
    }

    /**
     * "major.minor.revision", e.g. "1.6.2".
     */
    public static String getNumbers() {
        return MAJOR + "." + MINOR + "." + REVISION;
    }
}
