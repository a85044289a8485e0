/*
 * Runs one 60-second countdown per flag for verification-code requests and broadcasts the
 * remaining seconds with the flag as the intent action. Each start command carries a Bundle with
 * "flag" and "mobile". The service remembers the last mobile and flag; when the same flag arrives
 * with a different mobile, it cancels and drops the previous mobile's timers. A flag that still
 * has a running timer gets no new one, and the service stops itself once the last timer finishes.
 */
package com.garsavan.spap.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.cubeware.utils.SDKVersionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 验证码倒计时安全设计
 */
public class CodeTimerService extends Service{

    /**
     * Keyed by flag; a key is present only while its countdown is running.
     */
    private Map<String,CountDownTimer>timeFlags = new HashMap();//按flag保存当前的倒计时
    /**
     * Maps each mobile to the first flag it was seen with; later flags for the same mobile are not
     * stored.
     */
    private Map<String,String>mobiles = new HashMap();
    private String theLastMobile = "";
    private String theLastFlag = "";
    private boolean isEqualLastMobie = false;
    private boolean isEqualLastFlag = false;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if(intent != null)
        {
            Bundle bundle = intent.getBundleExtra("data");
            final String flag = bundle.getString("flag");
            final String mobile = bundle.getString("mobile");

            //当旧flag（获取验证码的最后一次）不为空时,即调用过获取验证码时, 比较旧手机号与新手机号是否一致, 一致则证明本次获取验证码为当前手机号的第二次
            isEqualLastMobie = theLastMobile.equals(mobile);

            //当旧flag（获取验证码的最后一次）不为空时,即调用过获取验证码时, 比较旧flag与新flag是否一致,一致则证明本次获取验证码为统一业务操作
            isEqualLastFlag = theLastFlag.equals(flag);

            //将手机号与flag都保留起来,只保留一次
            if(!mobiles.containsKey(mobile))
                mobiles.put(mobile,flag);

            //旧手机号不为空&&当前手机号不一致且flag一致->清空掉旧手机号所有Timer标记,同时停止前一个手机号的CountDownTimer
            if(!theLastMobile.isEmpty() && !isEqualLastMobie && isEqualLastFlag)
            {
               //根据手机号查出进本flag 其他位置使用mobiles需要判断是否为空
               //发现最后一次的flag与手机号 之前的缓存
               timeFlags.get(mobiles.get(theLastMobile)).cancel();

               //去掉所有对应存储的操作
               Iterator<String> it = timeFlags.keySet().iterator();
               // Drops every timer key that begins with the flag stored for the previous mobile,
               // so the cancelled timer no longer blocks a new one for the same flag below.
               while (it.hasNext()){
                   String key = it.next();
                   if(key.startsWith(mobiles.get(theLastMobile)))
                   {
                       it.remove();
                   }
               }
            }

            //更新本次手机号
            theLastMobile = mobile;
            // Stored before the timer check, so the next request is compared against this one.
            theLastFlag = flag;

            //没有该flag的Timer才能新建
            if(!timeFlags.containsKey(flag)){
                //证明本次是新建倒计时，修改标记为有相应的flag的Timer
                CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Sent each second with the flag as action and the whole seconds left in
                        // the "time" extra; for example, 59400 ms left is sent as "59".
                        broadcastUpdate(flag,millisUntilFinished / 1000 +"");
                    }

                    @Override
                    public void onFinish() {
                        // The "_stop" action tells receivers this flag's countdown ended; removing
                        // the flag then allows a new timer for it, and the service stops when none
                        // remain.
                        broadcastUpdate(flag + "_stop");
                        timeFlags.remove(flag);
                        if(timeFlags.isEmpty())
                            stopService(intent);
                    }
                }.start();
                timeFlags.put(flag,countDownTimer);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //android 8.0Notification
        if (SDKVersionUtils.isAndroidOModeStart()) {
            // On Android 8.0 and later the service is moved to the foreground right after
            // creation.
            NotificationUtil.startForeground(this, getApplicationContext());
        }
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action,final String data) {
        final Intent intent = new Intent(action);
        intent.putExtra("time", data);
        sendBroadcast(intent);
    }



    @Override
    public void onDestroy() {
        // Cancelling every timer keeps their onFinish from broadcasting or calling stopService
        // after the service is destroyed.
        for (CountDownTimer timer : timeFlags.values()) {
            timer.cancel();
        }
        timeFlags.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
