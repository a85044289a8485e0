package cube.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cube.service.DeviceInfo;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;
import cube.service.message.MessageType;
import cube.utils.log.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * General helpers of the engine.
 */
public final class Utils {

    /** Last serial number handed out; serial numbers grow strictly. */
    private static final AtomicLong lastSN = new AtomicLong(0);

    private Utils() {
    }

    /**
     * A new serial number for a message or instruction: the current time in ms, raised above the
     * last one handed out so two calls never share one.
     */
    public static long createSN() {
        while (true) {
            long last = lastSN.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (lastSN.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public static boolean isFileMessage(MessageEntity message) {
        return message instanceof FileMessage;
    }

    /**
     * Types whose messages carry a file: file, image, voice, video, whiteboard and whiteboard
     * clip.
     */
    public static boolean isFileMessage(MessageType type) {
        return type == MessageType.File || type == MessageType.Image || type == MessageType.VoiceClip
                || type == MessageType.VideoClip || type == MessageType.Whiteboard
                || type == MessageType.WhiteboardClip;
    }

    /**
     * Path inside the app's assets of the file with the given name, searched from the assets root
     * down; null when there is none.
     */
    public static String findAssetsFile(Context context, String fileName) {
        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return findAssetsFile(context, "", fileName, 0);
    }

    private static String findAssetsFile(Context context, String dir, String fileName, int depth) {
        String[] names;
        try {
            names = context.getAssets().list(dir);
        } catch (IOException e) {
            return null;
        }
        if (null == names) {
            return null;
        }
        for (String name : names) {
            if (name.equals(fileName)) {
                return dir.length() == 0 ? name : dir + "/" + name;
            }
        }
        if (depth >= 3) {
            return null;
        }
        for (String name : names) {
            if (name.indexOf('.') < 0) {
                String sub = findAssetsFile(context, dir.length() == 0 ? name : dir + "/" + name, fileName, depth + 1);
                if (null != sub) {
                    return sub;
                }
            }
        }
        return null;
    }

    /**
     * This device: model name, Android version, platform "Android" and a device id kept in the
     * preferences.
     */
    public static DeviceInfo getDevice(Context context) {
        String deviceId = CubePreferences.isInit() ? CubePreferences.getDeviceId() : null;
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            if (CubePreferences.isInit()) {
                CubePreferences.setDeviceId(deviceId);
            }
        }
        DeviceInfo info = new DeviceInfo(Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE,
                "Android", deviceId);
        info.setUserAgent("Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")");
        return info;
    }

    public static void logDeviceInfo(String tag) {
        LogUtil.i(tag, "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " SDK " + Build.VERSION.SDK_INT);
    }

    /**
     * MD5 of the text as lower-case hex; null for null.
     */
    public static String stringToMD5(String text) {
        if (null == text) {
            return null;
        }
        return MD5Util.md5(text.getBytes(Charset.forName("UTF-8")));
    }
}
