/*
 * Holds the code's version numbers as constants in a class that cannot be instantiated.
 * getDescription joins MAJOR, MINOR and REVISION with dots, giving "2.9.75"; WB_V is not part of
 * it.
 */
package cube.service;

/**
 * 代码版本信息。
 */
public final class Version {

    /**
     * 代码主版本。
     */
    public final static int MAJOR = 2;

    /**
     * 代码次级版本。
     */
    public final static int MINOR = 9;

    /**
     * 代码修订版本。
     */
    public final static int REVISION = 75;

    /**
     * WB 版本号。
     */
    public final static int WB_V = 12730;


    private Version() {
    }

    public static String getDescription() {
        return Version.MAJOR + "." + Version.MINOR + "." + Version.REVISION;
    }
}
