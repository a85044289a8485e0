/*
 * Keeps per-record tallies of launches and usage time in the local database and forwards analytics
 * calls to the StatService and MobclickAgent SDKs. Both tally methods follow one pattern: query
 * the record keyed by the truncated DateUtil.getEndTime_() value, build an empty one when the
 * query emits null, update or append the entry whose key equals the device string, then write the
 * whole record back with insertOrUpdate. Start counts grow by one per call, while usage times add
 * the given interval and are capped at one day. The remaining methods pass straight through to the
 * SDKs.
 */
package com.garsavan.spap.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.DateUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.StartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.TopUsageTime;
import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;
import com.umeng.analytics.MobclickAgent;

import io.realm.RealmList;

public class StatisticsUtil {

    /**
     * Adds one launch for the given device. The key drops sub-second digits by integer division,
     * e.g. 1700000000123 becomes 1700000000000, so the query here and a record created below carry
     * the same timestamp.
     */
    public static void setStartCount(String device) {
        DatabaseFactory.getTopStartCountDao().queryTopStartCountByTime(DateUtil.getEndTime_() / 1000 * 1000).subscribe(new OnNextSubscriber<TopStartCountDBModel>() {
            @Override
            public void onNext(TopStartCountDBModel topStartCountDBModel) {
                // The query emits null when no record exists for this key; a fresh record with an
                // empty list lets the code below treat both cases alike.
                if (topStartCountDBModel == null) {
                    topStartCountDBModel = new TopStartCountDBModel();
                    topStartCountDBModel.setTimestamp(DateUtil.getEndTime_() / 1000 * 1000);
                    topStartCountDBModel.setStartCount(new RealmList<StartCountDBModel>());
                }
                if (!topStartCountDBModel.getStartCount().isEmpty()) {
                    boolean isExist = false;
                    // Every entry whose key equals the device is incremented, since the loop does
                    // not stop at the first match; the flag only records that at least one
                    // matched.
                    for (StartCountDBModel startCountDBModel : topStartCountDBModel.getStartCount()) {
                        if (startCountDBModel.getKey().equals(device)) {
                            isExist = true;
                            startCountDBModel.setCount(startCountDBModel.getCount() + 1);
                        }
                    }
                    // No entry for this device yet, so it starts at a count of one.
                    if (!isExist) {
                        StartCountDBModel startCountModel = new StartCountDBModel();
                        startCountModel.setKey(device);
                        startCountModel.setCount(1);
                        topStartCountDBModel.getStartCount().add(startCountModel);
                    }
                } else {
                    // An empty list cannot hold a match, so the device is appended directly with a
                    // count of one.
                    StartCountDBModel startCountDBModel = new StartCountDBModel();
                    startCountDBModel.setKey(device);
                    startCountDBModel.setCount(1);
                    topStartCountDBModel.getStartCount().add(startCountDBModel);
                }
                // The whole record is written back, which inserts it when it was built above; it
                // is subscribed with an OnNoneSubscriber, so nothing here acts on the outcome.
                DatabaseFactory.getTopStartCountDao().insertOrUpdate(topStartCountDBModel).subscribe(new OnNoneSubscriber());
            }
        });
    }

    /**
     * Adds the interval resumeTime minus pauseTime to the device's entry in the record for the
     * same truncated key that setStartCount uses, creating the record or entry when missing.
     */
    public static void setUsageTime(String device, long pauseTime, long resumeTime) {
        DatabaseFactory.getTopUsageTimeDao().queryTopUsageTimeByTime(DateUtil.getEndTime_() / 1000 * 1000).subscribe(new OnNextSubscriber<TopUsageTimeDBModel>() {
            @Override
            public void onNext(TopUsageTimeDBModel topUsageTimeDBModel) {
                if (topUsageTimeDBModel == null) {
                    topUsageTimeDBModel = new TopUsageTimeDBModel();
                    topUsageTimeDBModel.setTimestamp(DateUtil.getEndTime_() / 1000 * 1000);
                    topUsageTimeDBModel.setUsageTimes(new RealmList<TopUsageTime>());
                }
                if (!topUsageTimeDBModel.getUsageTimes().isEmpty()) {
                    boolean isExist = false;
                    for (TopUsageTime usageTime : topUsageTimeDBModel.getUsageTimes()) {
                        if (usageTime.getKey().equals(device)) {
                            isExist = true;
                            // 24 * 60 * 60 * 1000 is 86,400,000, one day in milliseconds; a stored
                            // 86,000,000 plus an interval of 1,000,000 gives 87,000,000, so the
                            // total is clamped to 86,400,000.
                            if ((usageTime.getTime() + (resumeTime - pauseTime)) > 24 * 60 * 60 * 1000) {
                                usageTime.setTime(24 * 60 * 60 * 1000);
                            } else {
                                usageTime.setTime(usageTime.getTime() + (resumeTime - pauseTime));
                            }
                        }
                    }
                    if (!isExist) {
                        TopUsageTime topUsageTime = new TopUsageTime();
                        topUsageTime.setKey(device);
                        // A new entry gets the interval alone, under the same one-day cap.
                        if ((resumeTime - pauseTime) > 24 * 60 * 60 * 1000) {
                            topUsageTime.setTime(24 * 60 * 60 * 1000);
                        } else {
                            topUsageTime.setTime(resumeTime - pauseTime);
                        }
                        topUsageTimeDBModel.getUsageTimes().add(topUsageTime);
                    }
                } else {
                    TopUsageTime topUsageTime = new TopUsageTime();
                    topUsageTime.setKey(device);
                    if ((resumeTime - pauseTime) > 24 * 60 * 60 * 1000) {
                        topUsageTime.setTime(24 * 60 * 60 * 1000);
                    } else {
                        topUsageTime.setTime(resumeTime - pauseTime);
                    }
                    topUsageTimeDBModel.getUsageTimes().add(topUsageTime);
                }
                // Persisted the same way as the start count record.
                DatabaseFactory.getTopUsageTimeDao().insertOrUpdate(topUsageTimeDBModel).subscribe(new OnNoneSubscriber());
            }
        });
    }

    public static void initStat(Context context) {
        // StatService is started with SpapApplication.getContext(), not with the context argument.
        StatService.start(SpapApplication.getContext());
        //关闭Debug日志输出
        StatService.setDebugOn(false);
    }

    public static void onEvent(Context context, String id, String event) {
        // Each event goes to both SDKs with the same id and event strings.
        StatService.onEvent(context, id, event);
        //友盟统计
        MobclickAgent.onEvent(context, id, event);
    }

    public static void onPageStart(Context context, String id) {
        // Page start and end are reported to StatService only; MobclickAgent receives no page
        // calls here.
        StatService.onPageStart(context, id);
    }

    public static void onResume(Activity activity) {
        // Resume and pause likewise reach StatService alone, taking the Activity itself.
        StatService.onResume(activity);
    }

    public static void onPageEnd(Activity activity, String id) {
        StatService.onPageEnd(activity, id);
    }

    public static void onPause(Activity activity) {
        StatService.onPause(activity);
    }
}
