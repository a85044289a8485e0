package cube.rtc;

/**
 * RTC module version.
 */
public final class Version {

    public final static int MAJOR = 2;

    public final static int MINOR = 1;

    public final static int REVISION = 1;

    private Version() {
    }

    /**
     * Returns version description.
     *
     * @return Version description.
     */
    public static String getDescription() {
        // The leading empty string forces string concatenation, so 2, 1 and 1 give "2.1.1" rather
        // than an integer sum.
        return "" + MAJOR + "." + MINOR + "." + REVISION;
    }
}
