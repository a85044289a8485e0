/*
 * Shows a schedule reminder when started with a schedule passed as a serializable extra.
 * onStartCommand stores that schedule in a field, then showAlarm checks the login flag and the
 * schedule's status and remind type. If these pass, it posts a notification, wakes the screen and
 * disables the keyguard, opens NotificationActivity and saves the schedule as the alerted one. The
 * keyguard lock is kept in a field so onDestroy can re-enable it. Binding returns a binder that
 * hands back this service instance.
 */
package com.garsavan.spap.ui.find.schedule.ui.main;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.ScheduleSp;
import com.garsavan.spap.ui.find.schedule.ui.notification.NotificationActivity;
import com.garsavan.spap.utils.notify.Notifyheiper;

public class ScheduleAlarmService extends Service {
    public static final String ACTION = "com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService";
    private final IBinder mBinder = new ScheduleAlarmService.MyBinder();
    private ScheduleViewModel schedule;
    /**
     * Starts true and is not changed in this class, so only the login flag and the schedule decide
     * whether showAlarm proceeds.
     */
    boolean isUser = true;
    /**
     * Created once and reused across starts, so the same lock is disabled on each alert and
     * re-enabled once in onDestroy.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;

    public class MyBinder extends Binder {
        public ScheduleAlarmService getService() {
            return ScheduleAlarmService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent or no bundle, schedule keeps its previous value. On a fresh instance
        // that value is null, so showAlarm then does nothing.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(ScheduleMainActivity.START_ALARM_DATA);
            if (bundle != null) {
                schedule = (ScheduleViewModel) bundle.getSerializable(ScheduleMainActivity.START_ALARM_KEY);
            }
        }

        showAlarm();

        // START_STICKY lets the system recreate the service after it is killed, and such restarts
        // can deliver a null intent.
        return START_STICKY;
    }

    private void showAlarm() {
        // A missing "is_login" entry counts as logged in because the default is true.
        boolean isLogin = NoticeSP.getInstance().getBoolean("is_login", true);
        LogUtil.e("showAlarm", "展示闹钟通知==" + isLogin);
        if (isLogin && isUser) {
            // Only schedules with status 0 raise a reminder.
            if (null != schedule && schedule.status == 0) {
                // A first remind type of 0 suppresses the reminder.
                if (null != schedule.remindType && schedule.remindType.get(0) != 0) {
                    LogUtil.i("showAlarm", "展示闹钟通知==" + isLogin);

                    showNotify(this);
                    wakePhoneAndUnlock();

                    NotificationActivity.start(SpapApplication.getContext(), schedule);
                    ScheduleSp.saveAlertSchedule(schedule);
                }
            }
        }
    }

    /**
     * 显示通知
     */
    public void showNotify(Context context){
        // Reads schedule.content, so it depends on showAlarm having checked that schedule is
        // non-null. The context argument is not used; the application context is used instead.
        new Notifyheiper().notify_normal_singLine(SpapApplication.getContext(),
                R.drawable.ic_launcher,
                "您有一条新通知",
                "日程提醒",
                schedule.content);
    }

    private void wakePhoneAndUnlock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is held
        // only while the keyguard is disabled and is released right after.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "WakeLock");

        //点亮屏幕
        wl.acquire();

        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        //得到键盘锁
        if (mKeyguardLock == null) {
            // Created only on the first alert, so later alerts reuse this lock instead of stacking
            // new ones.
            mKeyguardLock = km.newKeyguardLock("Lock");
        }

        //解锁
        mKeyguardLock.disableKeyguard();

        //释放
        wl.release();
    }

}
