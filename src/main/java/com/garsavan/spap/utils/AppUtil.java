/*
 * Static helpers for app and device state. They read the package's label, version name and version
 * code, compare dotted version strings, and open the app's system settings page. They also create
 * storage folders and check whether the app's process is in the foreground or a named service is
 * running. Each method takes the Context it needs, and none shares state with another.
 */
package com.garsavan.spap.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.drasalia.utils.EmptyUtil;

import java.io.File;
import java.util.List;

/**
 * Des: 系统工具类
 */
public class AppUtil {

    /**
     * 存储路径
     */
    public static final String PATH_APP = "spap";
    /**
     * Relative folders under the spap root; the ABSOLUTE_ constants below prefix them with the
     * external storage directory.
     */
    public static final String PATH_APP_IMAGE = PATH_APP + "/image";
    public static final String PATH_APP_FILE = PATH_APP + "/file";
    public static final String PATH_APP_LOG = PATH_APP + "/log";
    public static final String PATH_APP_RESOURCE = PATH_APP + "/.resource";
    public static final String PATH_APP_THUMB = PATH_APP + "/.thumb";

    /**
     * Evaluated once when the class is loaded, so every ABSOLUTE_ path is fixed from then on.
     */
    public static final String ABSOLUTE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String ABSOLUTE_PATH_APP_IMAGE = ABSOLUTE_PATH + "/" + PATH_APP_IMAGE;
    public static final String ABSOLUTE_PATH_APP_FILE = ABSOLUTE_PATH + "/" + PATH_APP_FILE;
    public static final String ABSOLUTE_PATH_APP_THUMB = ABSOLUTE_PATH + "/" + PATH_APP_THUMB;


    /**
     * 获取app名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is a string resource id resolved through this context's resources; a
            // missing package returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returns null if the lookup fails for any reason.
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 获取版本号
     */
    public static String getVersionCode(Context context) {
        String version = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The integer version code as text, so 12 becomes "12"; null on failure.
            version = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 版本对比
     */
    public static int compareVersion(String version1, String version2) {
        // If either string is null or empty the result is 1, as if version1 were newer.
        if ((EmptyUtil.isNotEmpty(version1)) && (EmptyUtil.isNotEmpty(version2))) {
            //按“.”分段并去除首尾空白，逐段按数值比较，缺少的段视为0
            String[] parts1 = version1.trim().split("\\.");
            String[] parts2 = version2.trim().split("\\.");
            // Shorter versions are padded with zeros, so "1.2" and "1.2.0" compare equal, and
            // "1.10" beats "1.9" because 10 > 9 numerically.
            int maxLen = Math.max(parts1.length, parts2.length);
            for (int i = 0; i < maxLen; i++) {
                // Non-digit characters throw NumberFormatException.
                int v1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
                int v2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
                if (v1 != v2) {
                    // Returns at the first differing segment, so later segments are never
                    // compared.
                    return v1 > v2 ? 1 : -1;
                }
            }
            return 0;
        }
        return 1;
    }

    /**
     * 调转到设置详情页
     */
    public static void showInstalledAppDetails(Context context) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 9) {
            // 2.3（ApiLevel 9）以上，使用SDK提供的接口
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else {
            // 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
            // 2.2和2.1中，InstalledAppDetails使用的APP_PKG_NAME不同。
            final String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, context.getPackageName());
        }
        // Launches whichever settings intent was built above.
        context.startActivity(intent);
    }

    /**
     * 获取当前运行的进程id
     */
    public static int getAppProcessId() {
        return android.os.Process.myPid();
    }

    /**
     * 获取当前项目是否是debug状态
     *
     * @param context 上下文
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in the application flags; any exception gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在内部存储器或sd卡上创建文件夹
     *
     * @param dirName 文件夹名字
     * @param context 上下文
     */
    public static String createAppStorageDir(String dirName, Context context) {
        String tempPath = "";
        // Picks the SD card path when SDCardUtil reports it usable, otherwise the app's cache
        // directory; dirName may contain nested segments because mkdirs creates parents.
        boolean isExits = SDCardUtil.isSDCardEnable();
        if (isExits) {
            //sd可以使用
            tempPath = SDCardUtil.getSDCardPath() + File.separator + dirName;
        } else {
            //内部存储器可以使用
            tempPath = context.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + dirName;
        }
        File dirFile = new File(tempPath);
        if (!dirFile.exists()) {
            // Creates missing parent folders too; an existing folder is left as is and its path
            // returned.
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * 应用程序是否处于后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked. Any importance other
            // than foreground, such as visible (200) or service (300), counts as background.
            if (appProcess.processName.equals(context.getPackageName())) {
                /*
                 BACKGROUND=400 EMPTY=500 FOREGROUND=100
                 GONE=1000 PERCEPTIBLE=130 SERVICE=300 VISIBLE=200
                 */
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process with the package name is listed, the app is reported as not in the
        // background.
        return false;
    }

    /**
     * 获取手机的桌面启动程序的包名
     */
    public static String getLauncherName(Context context) {
        String packagename = "";
        Intent localIntent = new Intent(Intent.ACTION_MAIN);
        localIntent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the default handler for the home intent; an empty string is returned when
        // nothing resolves.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            packagename = resolveInfo.activityInfo.packageName;
        }
        return packagename;
    }

    /**
     * 判断服务是否存在
     */
    public static boolean isServiceRunning(Context context, String OnlineService) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 30 running services.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        Log.e("OnlineService：", OnlineService);
        for (int i = 0; i < serviceList.size(); i++) {
            Log.e("serviceName：", serviceList.get(i).service.getClassName());
            // Substring match on the fully qualified class name, so a short name such as "Sync"
            // matches any service whose class name contains it.
            if (serviceList.get(i).service.getClassName().contains(OnlineService)) {
                return true;
            }
        }
        return false;
    }
}
