package cube.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Engine time: the local clock corrected by the offset to the server clock.
 */
public final class TimeUtils {

    private static volatile long offsetTime = 0L;

    private TimeUtils() {
    }

    /**
     * Loads the stored server-clock offset.
     */
    public static void calculateOffsetTime() {
        if (CubePreferences.isInit()) {
            offsetTime = CubePreferences.getOffsetTime();
        }
    }

    public static long getOffsetTime() {
        return offsetTime;
    }

    public static void setOffsetTime(long offset) {
        offsetTime = offset;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetTime;
    }

    public static String dateToString(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
