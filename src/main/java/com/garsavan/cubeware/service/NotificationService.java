/*
 * Keeps an ongoing-call notification shown and the process in the foreground while the service
 * runs. The static start and stop methods start and stop it with an explicit intent; onCreate
 * creates the channel on Android O and later, posts the notification and calls startForeground,
 * and onDestroy cancels it. Binding is not supported.
 */
package com.garsavan.cubeware.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;

/**
 * 通话服务前台通知栏
 */
public class NotificationService extends Service {

    private NotificationManager notificationManager;
    /**
     * 255 serves both as the notification id and, as the string "255", as the channel id, so
     * notify, startForeground and cancel all address the same notification.
     */
    private int notificationId = 0xFF;

    public static void start(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, NotificationService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id does not duplicate
        // it, so repeated service creations reuse the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(notificationId), "通话", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = getNotification();
        notificationManager.notify(notificationId, notification);
        startForeground(notificationId, notification);
    }

    private Notification getNotification() {
        LogUtil.i("显示通话前台通知");
        Intent intent = new Intent(this, NotificationService.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker("通话")
                .setContentTitle("正在通话中···")
                .setContentIntent(contentIntent);
        // On O and later the builder must carry the channel id, or the system does not show the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(String.valueOf(notificationId));
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("销毁通话前台通知");
        notificationManager.cancel(notificationId);
    }
}
