/*
 * Drives an in-app auto-browse mode from a floating button. A click on the button set up by auto
 * counts the day's use, starts a display timer and posts message 1 to the handler. The handler
 * then alternates between tapping one of five bottom tabs (message 1) and acting inside that tab
 * (message 2), with each step 5–7 s apart. The click listener, handler and helpers share mLocal,
 * mAllTime, isStart and the tab entry times. After every five minutes of running it takes a random
 * rest, and after five rests the next expiry stops the task through autoStop, while back() presses
 * the back key on a worker thread until mActivity is on top again.
 */
package com.garsavan.spap.ui.main.auto;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.garsavan.spap.R;
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * 自动浏览: 依次点击底部各tab, 并在页面内模拟滑动;
 * 连续运行一段时间后随机休息, 休息若干次后结束任务.
 */
public class AutoRun {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AutoRun mInstance;

    /**
     * Double-checked locking creates the instance on the first call; since the constructor builds
     * a Handler with no explicit Looper, that first call must come from a thread that has one,
     * such as the main thread.
     */
    public static AutoRun getInstance() {
        if (mInstance == null) {
            synchronized (AutoRun.class) {
                if (mInstance == null) {
                    mInstance = new AutoRun();
                }
            }
        }
        return mInstance;
    }

    private Random mRandom;
    Instrumentation mInst;
    /**
     * Checked against a counter stored in SPUtils under the current date string, so the count
     * starts over each calendar day.
     */
    private static int mMaxClickTime = 5;//每天最多使用次数
    private ImageView iconView;
    private Chronometer timer;
    /**
     * Index 0–4 of the bottom tab being handled; the handler wraps it to 0 when it reaches 5, and
     * local() can set it from outside.
     */
    private int mLocal = 0;//正在处理第LOCAL步骤
    private Activity mActivity = null;
    Handler handler;
    //新闻和消息处理时间
    long mNewsTime = 0, mMessageTime = 0, mAllTime = 0;
    /**
     * Flipped after each swipe on tab 0 so swipes alternate between up and down.
     */
    boolean isUp;//是否向上滚动
    private String mTag = "auto";
    private String mTips = "tips";
    /**
     * isCreate keeps auto() from adding a second floating button; isStart is checked at every
     * handler message and timer tick, so a stop takes effect on the next one.
     */
    private boolean isCreate = false, isStart = false;//悬浮窗是否已创建;是否正在自动运行
    private boolean isAuto = false;

    public AutoRun() {
        this.mRandom = new Random();
        this.mInst = new Instrumentation();
        this.isUp = false;
        // Bound to the constructing thread's looper; message 1 taps a tab and message 2 acts
        // inside it, and each schedules either the other or itself.
        this.handler = new Handler() {
            final int oX = ScreenUtils.getScreenWidth();
            final int oY = ScreenUtils.getScreenHeight();
            // Splits the screen width into five equal tab slots; on a 1080-wide screen step is 216
            // and stepX is 108.
            final int step = oX / 5;
            final int stepX = (step / 2);
            // The tap height sits stepX/2 above the bottom edge, e.g. 1920 - 54 = 1866 on a
            // 1920-tall screen with stepX 108.
            final float y = oY - stepX / 2;

            // Horizontal center of slot i: with step 216, x(0) is 108 and x(2) is 540.
            private int x(int i) {
                return stepX + step * i;
            }

            final int sX = oX / 2;
            final int sY = oY / 2;
            // uY is always 0, the top edge, and dY is twice half the height, roughly the bottom
            // edge, so every swipe runs from the screen center to an edge.
            final int uY = sY - sY;
            final int dY = sY + sY;
            final long interval = 5 * 1000 * 60;//运行超过该时长就休息
            // Drawn once when the handler is built, so every rest in this instance lasts the same
            // 30–59 minutes.
            final long stop = (30 + mRandom.nextInt(30)) * 1000 * 60;//随机休息
            // Number of rests taken so far; the sixth expiry of interval stops the task and resets
            // this count.
            long sNum = 0;

            // If another screen covers mActivity, back() starts on its own thread and the tap is
            // sent without waiting for it.
            private void tabClick(int i) {
                if (!isActivity())
                    back();
                GestureTouchUtils.simulateClick(mActivity, x(mLocal), y);
                initTime(i);
            }

            // Records when tab 0 or tab 1 was opened; the in-tab timers of message 2 measure from
            // these times.
            private void initTime(int i) {
                if (i == 0)
                    mMessageTime = System.currentTimeMillis();
                if (i == 1)
                    mNewsTime = System.currentTimeMillis();
            }

            // A 300 ms drag from the center either to the top, which moves content up, or to the
            // bottom.
            private void sweep(boolean isup) {
                GestureTouchUtils.simulateScroll(mActivity, sX, sY, sX, isup ? uY : dY, 300L, GestureTouchUtils.HIGH);
            }

            @Override
            public void handleMessage(Message msg) {
                LogUtil.i(mTag, "999999:" + isStart + " " + AppUtils.isAppForeground() + " " + isActivity());
                // Messages that arrive after a stop end here without rescheduling.
                if (!isStart) return;
                // While the app is in the background it retries after 5 s with message 1 whatever
                // the current message was, so the step restarts from a tab tap.
                if (!AppUtils.isAppForeground()) {
                    LogUtil.i(mTag, "9999999 back ground");
                    handler.sendEmptyMessageDelayed(1, 5 * 1000);
                    return;
                }
                // mAllTime is 0 until the first start; pushing it stop ms into the future makes
                // the difference negative during the rest, so the next interval counts from the
                // end of the rest.
                if (mAllTime > 0 && System.currentTimeMillis() - mAllTime >= interval) {
                    mAllTime = System.currentTimeMillis() + stop;
                    // Only the rest branch queues a message; autoStop clears the queue, so no
                    // further step follows.
                    if (sNum < 5) {
                        sNum++;
                        ToastUtil.showToast("休息" + (int) (stop / 1000 / 60) + "分钟");
                        handler.sendEmptyMessageDelayed(1, stop);
                    } else {
                        sNum = 0;
                        autoStop();
                    }
                    // Both branches reset to the first tab and tap it right away.
                    mLocal = 0;
                    tabClick(mLocal);
                    LogUtil.i(mTag, "9999999 stop:" + sNum);
                    return;
                }
                //每5~7秒执行下一步
                int time = (5 + mRandom.nextInt(3)) * 1000;
                switch (msg.what) {
                    case 1:
                        // There are five tabs, 0–4, so a counter that has reached 5 wraps to 0.
                        if (mLocal >= 5) {
                            mLocal = 0;
                        }
                        tabClick(mLocal);
                        sendEmptyMessageDelayed(2, time);
                        break;
                    case 2:
                        switch (mLocal) {
                            case 0://20秒内上下交替滑动
                                // Example: with mMessageTime set at the tap, swipes repeat every
                                // 5–7 s until 20 s have passed, which gives about three or four
                                // swipes, and then the next tab follows.
                                if (System.currentTimeMillis() - mMessageTime < 1000 * 20) {
                                    if (isActivity()) sweep(isUp);
                                    else {
                                        back();
                                    }
                                    isUp = !isUp;
                                    sendEmptyMessageDelayed(2, time);
                                } else {
                                    mLocal++;
                                    sendEmptyMessageDelayed(1, time);
                                }
                                break;
                            case 1://60秒内持续向上滑动
                                // Keeps swiping up for 60 s from the tab tap before moving on.
                                if (System.currentTimeMillis() - mNewsTime < 1000 * 60) {
                                    if (isActivity()) sweep(true);
                                    else {
                                        back();
                                    }
                                    sendEmptyMessageDelayed(2, time);
                                } else {
                                    mLocal++;
                                    sendEmptyMessageDelayed(1, time);
                                }
                                break;
                            // Tab 2 only gets a return to mActivity if needed, then the next tab.
                            case 2:
                                if (!isActivity()) back();
                                sendEmptyMessageDelayed(1, time);
                                mLocal++;
                                break;
                            // Tabs 3 and 4 get one swipe up each, then the next tab.
                            case 3:
                            case 4:
                                if (isActivity()) sweep(true);
                                else {
                                    back();
                                }
                                sendEmptyMessageDelayed(1, time);
                                mLocal++;
                                break;
                            // Reached when mLocal is outside 0–4; message 1 wraps values of 5 and
                            // above back to 0.
                            default:
                                sendEmptyMessageDelayed(1, time);
                                break;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Shows the hint float at the top right of the current activity; a click on its root layout
     * dismisses it.
     */
    public synchronized void tips(Activity activity) {
        EasyFloat.with(activity)
                .setTag(mTips)
                .setGravity(Gravity.TOP | Gravity.RIGHT, -50, 170)
                .setAnimator(null)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setLayout(R.layout.main_auto_tips)
                .show();
        View costomView = EasyFloat.getFloatView(activity, mTips);
        ((RelativeLayout) costomView.findViewById(R.id.main_auto_view_tips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyFloat.dismiss(mActivity, mTips);
            }
        });
    }

    /**
     * Dismisses the hint only when mActivity is set and the hint is showing.
     */
    public void hideTips() {
        if (mActivity != null)
            if (EasyFloat.isShow(mActivity, mTips))
                EasyFloat.dismiss(mActivity, mTips);
    }

    /**
     * Runs its setup only once until destroy() clears isCreate; mActivity is the page the handler
     * keeps returning to.
     */
    public synchronized void auto(Activity activity) {
        if (!isCreate) {
            isCreate = true;
            mActivity = activity;
            EasyFloat.with(activity)
                    .setTag(mTag)
                    .setGravity(Gravity.TOP | Gravity.RIGHT, -50, 300)
                    .setAnimator(null)
                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setLayout(R.layout.main_auto)
                    .show();
            View costomView = EasyFloat.getFloatView(activity, mTag);
            iconView = (ImageView) costomView.findViewById(R.id.main_auto_iv);
            timer = (Chronometer) costomView.findViewById(R.id.main_auto_timer);
            iconView.setOnClickListener(new View.OnClickListener() {
                // Seconds counted by ticks since the last start; the listener shows this in place
                // of the chronometer's own text.
                int tickTime = 0;

                @Override
                public void onClick(View v) {
                    if (!isStart) {
                        String day = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                        // Use count for today's date key; for example, on the sixth click of a day
                        // with mMaxClickTime 5, tint is 5 and the start is refused.
                        int tint = SPUtils.getInstance().getInt(day, 0);
                        if (tint >= mMaxClickTime) {
                            ToastUtil.showToast("每天只能使用" + mMaxClickTime + "次");
                            return;
                        }
                        // A use is counted at each start, before the run begins.
                        SPUtils.getInstance().put(day, tint + 1);
                        tickTime = 0;
                        StatisticsUtil.onEvent(mActivity, "A_C_Automation", "主页-自动浏览入口");
                        // Keeps the screen on for the whole run; the flag is cleared on a manual
                        // stop and in autoStop.
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        long systemTime = System.currentTimeMillis();
                        timer.setBase(systemTime);
                        timer.start();
                        iconView.setImageResource(R.drawable.main_auto_down);
                        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(Chronometer chronometer) {
                                if (!isStart) return;
                                tickTime++;
                                timer.setText(getStringTime(tickTime));
                            }
                        });
                        // The first tab tap comes 2 s after the click; mAllTime marks the start of
                        // the first five-minute interval.
                        handler.sendEmptyMessageDelayed(1, 2 * 1000);
                        mAllTime = System.currentTimeMillis();
                    } else {
                        tickTime = 0;
                        timer.stop();
                        timer.setText("00:00:00");
                        iconView.setImageResource(R.drawable.main_auto_normal);
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // Drops any pending tab or in-tab step.
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Toggled after either branch, so the listener's first branch runs only when
                    // isStart was false.
                    isStart = !isStart;
                    if (EasyFloat.isShow(mActivity, mTips))
                        EasyFloat.dismiss(mActivity, mTips);
                }
            });
            tips(activity);
        }
    }

    /**
     * Called from the handler after the last rest; shows the finished text instead of resetting to
     * zeros.
     */
    private void autoStop() {
        isStart = false;
        if (timer != null) {
            timer.stop();
            timer.setText("任务完成");
        }
        if (iconView != null)
            iconView.setImageResource(R.drawable.main_auto_normal);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mActivity != null)
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 将秒数转换成时分秒
     */
    private String getStringTime(int time) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05".
        int hour = time / 3600;//小时
        int minuter = time % 3600 / 60;//分钟
        int second = time % 60;//秒
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minuter, second);
    }

    /**
     * Clearing isCreate lets a later auto() call build the floating button again.
     */
    public void destroy() {
        isCreate = false;
        isAuto = isStart = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mActivity != null) {
            EasyFloat.dismiss(mActivity, mTag);
            EasyFloat.dismiss(mActivity, mTips);
        }
    }

    /**
     * Sets which tab the next message 1 taps.
     */
    public void local(int local) {
        mLocal = local;
    }

    /**
     * Runs on a new thread because Instrumentation's synchronous key injection cannot be called
     * from the main thread.
     */
    private void back() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (canBack()) {
                        int num = 0;
                        // At most five back presses, 600 ms apart, stopping as soon as mActivity
                        // is on top.
                        while (num < 5 && mActivity != ActivityUtils.getTopActivity()) {
                            //发送返回键的按下和抬起
                            try {
                                mInst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                            } catch (Exception e) {
                                LogUtil.e("9999999", " ===>:" + e.getMessage());
                                // A failed injection ends the loop rather than retrying.
                                break;
                            }
                            SystemClock.sleep(600);
                            num++;
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            LogUtil.e("9999999", " ===>:" + e.getMessage());
        }
    }

    /**
     * True only when mActivity is the current top activity.
     */
    private boolean isActivity() {
        return mActivity != null && Objects.equals(mActivity, ActivityUtils.getTopActivity());
    }

    /**
     * Back is pressed only when mActivity is covered by another activity yet still in the stack,
     * so that the presses can reach it.
     */
    private boolean canBack() {
        return mActivity != null && !Objects.equals(mActivity, ActivityUtils.getTopActivity()) && ActivityUtils.isActivityExistsInStack(mActivity);
    }
}
