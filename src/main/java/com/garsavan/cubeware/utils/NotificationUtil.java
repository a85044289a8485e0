/*
 * Manages message alerts. A lazily created singleton holds the system NotificationManager and a
 * map from conversation key to notification id, which is used when cancelling notifications.
 * Static helpers play a message vibration or sound and put a service in the foreground.
 * startMsgVib and startMsgSound read the current user's settings through CubeSpUtil and alert only
 * when all of their conditions hold. The sound path keeps the last Ringtone in a static field, so
 * no new sound starts while one is still playing.
 */
package com.garsavan.cubeware.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.app.NotificationCompat;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.widgets.VibratorUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知管理
 * 通知 声音 震动
 */
public class NotificationUtil {

    /**
     * Serves as the channel id and also as its visible name and description in startForeground.
     */
    private static final String NOTIFICATION_CHANNEL_ID_DEFAULT = "ForegroundServiceChannel";

    private static NotificationUtil mInstance = null;
    /**
     * Last ringtone started by startMsgSound, kept across calls so isSoundPlay can tell whether it
     * is still playing.
     */
    private static Ringtone ringtone;
    private Context mContext = null;
    private NotificationManager mNotificationManager;
    /**
     * Maps a conversation key, such as a cubeId, to its notification id, so one conversation keeps
     * one notification and cancelNotification can remove it.
     */
    private Map<String, Integer> mNotificationIdMap;
    private boolean isAllowNotifySound = true;
    private List<Long> snList;
    /**
     * Last id handed out. It is incremented before use, so the first new key gets 2.
     */
    private int mNotificationId = 1;

    private NotificationUtil(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mNotificationIdMap = new ArrayMap<>();
        } else {
            mNotificationIdMap = new HashMap<>();
        }

        snList = new ArrayList<>();
    }

    public static NotificationUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NotificationUtil.class) {
                if (mInstance == null) {
                    // The application context is kept, so the singleton does not hold on to an
                    // Activity that was passed in.
                    mInstance = new NotificationUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * A known key returns its stored id, and a new key gets the next id. After Integer.MAX_VALUE
     * the counter restarts at 1, so ids can repeat after a wrap.
     */
    private int getNotificationId(String key) {
        //使1个对话对应一个id
        if (mNotificationIdMap.get(key) != null) {
            return mNotificationIdMap.get(key);
        }

        if (mNotificationId < Integer.MAX_VALUE) {
            mNotificationId++;
        } else {
            mNotificationId = 1;
        }
        mNotificationIdMap.put(key, mNotificationId);
        return mNotificationId;
    }

    //震动
    public static void startMsgVib(Context mContext, String cubeId) {
        // Vibration needs the vibrate setting on, isUserOrGroupNotify false for this cubeId, an
        // empty online-OS value and a cubeId other than s10001. It then lasts 200 ms.
        String myCubeId = CubeSpUtil.getCubeUser().getCubeId();
        boolean notifyVibrate = CubeSpUtil.isNotifyVibrate(myCubeId);
        boolean notifyEnabled = CubeSpUtil.isUserOrGroupNotify(myCubeId, cubeId);
        boolean isOtherNotOnesline = TextUtils.isEmpty(CubeSpUtil.getOnlineOs());
        LogUtil.i("msg_noti:" + "notifyVibrate:" + notifyVibrate + "msg_noti:" + "noDisturb:" + !notifyEnabled + "msg_noti:" + "isOtherNotOnline:" + isOtherNotOnesline);
        if (notifyVibrate && !notifyEnabled && isOtherNotOnesline && !"s10001".equals(cubeId)) {
            VibratorUtil.vibrate(200L);
        }
    }

    //声音
    public static void startMsgSound(Context mContext, String cubeId) {
        // Returns early while the previous tone is still playing, so overlapping messages give a
        // single sound.
        if (isSoundPlay()) {
            return;
        }

        String myCubeId = CubeSpUtil.getCubeUser().getCubeId();
        boolean notifySound = CubeSpUtil.isNotifySound(myCubeId);
        boolean noCalling = !CallManager.getInstance().isCurrentDeviceCalling();
        boolean noDisturb = !CubeSpUtil.isUserOrGroupNotify(myCubeId, cubeId);
        boolean isOtherNotOnline = TextUtils.isEmpty(CubeSpUtil.getOnlineOs());
        LogUtil.d("msg_noti:cubeid:" + cubeId + "::" + myCubeId + "msg_noti:" + "notifySound:" + notifySound + "msg_noti:" + "noCalling:"
                + noCalling + "msg_noti:" + "noDisturb:" + noDisturb + "msg_noti:" + "isOtherNotOnline:" + isOtherNotOnline);
        // All five conditions must hold, including no call on this device. The tone is the raw
        // message resource, addressed by an android.resource URI.
        if (notifySound && noCalling && noDisturb && isOtherNotOnline && !"s10001".equals(cubeId)) {
            Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.message);
            ringtone = RingtoneManager.getRingtone(mContext, uri);
            ringtone.play();
        }
    }

    //判断提示音是否在播放
    public static boolean isSoundPlay() {
        if (ringtone != null) {
            return ringtone.isPlaying();
        }
        return false;
    }

    public void cancelNotification(String cubeId) {
        if (mNotificationManager != null && mNotificationIdMap.get(cubeId) != null) {
            // Cancels only the id recorded for this key. The map entry stays, so a later
            // notification for the same key reuses that id.
            mNotificationManager.cancel(mNotificationIdMap.get(cubeId));
        }
    }

    public void cancelAllNotification() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        // Clearing the map gives keys new ids afterwards, because the counter itself is not reset.
        mNotificationIdMap.clear();
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isOutOfNoDisturbTime(String StartTime, String EndTime) {
        try {
            long currentTime = DateUtil.getCurrentTimeMillis();
            Date now = new Date();
            String sTime = DateUtil.dateToString(now) + " " + StartTime;
            String eTime = DateUtil.dateToString(now, "yyyy-MM-dd") + " " + EndTime;

            // eTime carries today's date as yyyy-MM-dd, and StartTime and EndTime must be HH:mm to
            // fit this parser. Both bounds are exclusive, and a ParseException gives false.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long start = df.parse(sTime).getTime();
            long end = df.parse(eTime).getTime();
            return currentTime > start && currentTime < end;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setAllowNotifySound(boolean mAllowNotifySound) {
        this.isAllowNotifySound = mAllowNotifySound;
    }


    //Android 8.0 及以上将服务置于前台
    public static void startForeground(Service mService, Context mContext){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN);
        // Below Android 8.0 the builder is discarded and nothing is shown. From 8.0 on, a silent
        // low-importance channel is created (creating it again does not duplicate it), and the
        // service moves to the foreground with notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = NOTIFICATION_CHANNEL_ID_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_DEFAULT, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(NOTIFICATION_CHANNEL_ID_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);

            mService.startForeground(1, builder.build());
        }

    }

}
