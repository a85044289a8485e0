/*
 * Limits how often the same action with the same content may pass, using a fixed one-second window
 * per key. doVerify builds a key from the action and a hash of the content, takes one unit from
 * that key's Quota, and rejects the call once the count is used up, recording the key as
 * suspicious the first time it is blocked in a window. A scheduled task calls run() every second
 * to refill every count and clear the block timestamps, and on roughly every 1001st run it also
 * sweeps unused quotas and trims the suspicious list. Callers and that task share all three
 * collections.
 */
package com.garsavan.spap.limiter;

import com.drasalia.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiRateLimiter implements Limiter, Runnable {
    /**
     * Built with a quota of 1 when the class loads, so its one-second task starts then; each
     * further constructor call starts its own scheduler thread.
     */
    private static final ApiRateLimiter instance = new ApiRateLimiter(1);

    /**
     * Calls allowed per key in each one-second window; run() refills every count to this value.
     */
    private int quotaPerSecond = 1;
    private ConcurrentHashMap<String, Quota> actionMap;
    /**
     * Maps a key to the time it was first blocked in the current window; presence means the key is
     * already reported, and run() removes it.
     */
    private ConcurrentHashMap<String, Long> actionTimestampMap;
    private boolean isStart = false;
    /**
     * Guarded by synchronizing on the list itself; new entries are appended, so index 0 holds the
     * oldest report.
     */
    private ArrayList<SuspiciousReq> suspiciousList;

    public static ApiRateLimiter getInstance() {
        return instance;
    }
    /**
     * Number of run() calls since the last sweep in clear().
     */
    private AtomicInteger runningTimes;

    public ApiRateLimiter(int quotaPerSecond) {
        // A value of 0 or less becomes 5, e.g. new ApiRateLimiter(-2) allows 5 calls per second
        // per key.
        this.quotaPerSecond = quotaPerSecond <= 0 ? 5 : quotaPerSecond;
        actionMap = new ConcurrentHashMap<>();
        actionTimestampMap = new ConcurrentHashMap<>();
        suspiciousList = new ArrayList<>();
        runningTimes = new AtomicInteger(0);
        //开启线程池
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        //开启定时任务
        executor.scheduleAtFixedRate(this, 0, 1000, TimeUnit
                .MILLISECONDS);
    }

    /**
     * No range check here, unlike the constructor; the value applies at once to new keys and to
     * existing keys at the next refill.
     */
    public void setQuotaPerSecond(int quotaPerSecond) {
        this.quotaPerSecond = quotaPerSecond;
    }

    @Override
    public boolean doVerify(String action, String content) {
        // 如果没有激活限流程序，则直接放行
        if (!isStart) {
            return true;
        }

        // Different contents with equal hash codes share one key and therefore one quota.
        String key = getKey(action, content);
        Quota quota = actionMap.get(key);
        //网络请求的action:key从未记录过
        if (quota == null) {
            // A key's first call is always admitted; with quotaPerSecond 1 the count drops from 1
            // to 0 here, so a second call in the same window is rejected.
            quota = new Quota(quotaPerSecond);
            //初始化key对应的Quota类
            quota.recordAction(key);
            //对应内部类元素数量减1,并发性保证
            quota.count.decrementAndGet();
            actionMap.put(key, quota);
        } else {
            //存在该网络请求，记录当前网络请求的key
            //对应内部类元素数量减1,并发性保证
            if (quota.count.get() > 0) {
                quota.recordAction(key);
                quota.count.decrementAndGet();
            } else {
                /*
                 * 当前网络请求被限制，需统计当前key的时间戳，表示当前已进入屏蔽期。
                 * 如果不存在key的时间戳，则加入并记录为可疑请求，如果存在则不进行处理
                 */
                Long timestamp = actionTimestampMap.get(key);
                // Only the first rejection per key per window adds a SuspiciousReq; later
                // rejections in that window are only logged.
                if (timestamp == null) {
                    long current = System.currentTimeMillis();
                    actionTimestampMap.put(key, current);
                    SuspiciousReq suspiciousReq = new SuspiciousReq(key, current);
                    /**
                     * suspiciousList可能存在访问冲突，所以加入同步处理
                     */
                    synchronized (suspiciousList) {
                        suspiciousList.add(suspiciousReq);
                    }
                    LogUtil.e("重复错误请求：" + key + content);
                } else {
                    LogUtil.e("重复错误请求：" + key + content);
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public List<SuspiciousReq> getSuspiciousList() {
        // Copies under the lock so callers can iterate the result while doVerify and clear() keep
        // changing the original list.
        ArrayList<SuspiciousReq> clone = new ArrayList<>();
        synchronized (suspiciousList) {
            if (!suspiciousList.isEmpty()) {
                clone.addAll(suspiciousList);
            }
        }
        return clone;
    }

    /**
     * 定时任务每秒执行一次，注意异步访问遍历数据的线程安全
     */
    @Override
    public void run() {
        //网络请求时间戳Map迭代器
        Iterator<Map.Entry<String, Quota>> actionMapIterator = actionMap.entrySet().iterator();
        // ConcurrentHashMap iterators do not throw on concurrent updates, so doVerify may run
        // during this refill.
        while (actionMapIterator.hasNext()) {
            Map.Entry<String, Quota> next = actionMapIterator.next();
            //当前请求对应Quota类的剩余次数重置
            next.getValue().count.set(quotaPerSecond);
            //重置本次请求对应时间戳
            actionTimestampMap.remove(next.getKey());
        }
        //执行清理操作释放资源
        clear();
    }

    private String getKey(String action, String content) {
        // Math.abs leaves Integer.MIN_VALUE negative, so that hash produces a key with a minus
        // sign; a null content throws NullPointerException.
        return String.valueOf(action + ":" + Math.abs(content.hashCode()));
    }

    /**
     * 清理系统运营期间产生的各种无用数据，目的避免产生OOM异常
     */
    private void clear() {
        //每次调用计数加1，超过1000次后执行一次清理
        runningTimes.addAndGet(1);
        // The counter exceeds 1000 on the 1001st run since the last reset, so the sweep happens
        // about once every 1001 seconds.
        if (runningTimes.get() > 1000) {
            try {
                //移除本周期内配额未被使用的请求记录
                Iterator<Map.Entry<String, Quota>> iterator = actionMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Quota> node = iterator.next();
                    // run() has just refilled every count, so an entry matches here unless
                    // doVerify used its quota in the short gap since that refill.
                    if (node.getValue().count.get() == quotaPerSecond) {
                        iterator.remove();
                    }
                }
                //清理警告队列,仅保留100
                synchronized (suspiciousList) {
                    // Removes from index 0 until 100 remain, keeping the newest 100 reports; e.g.
                    // 130 entries lose the oldest 30.
                    if (suspiciousList.size() > 100) {
                        do {
                            suspiciousList.remove(0);
                        } while (suspiciousList.size() > 100);
                    }
                }
                //完成本次循环后重置
                runningTimes.set(0);
            } catch (Exception e) {
                // The counter is reset only after a successful sweep, so after an exception the
                // next run tries the sweep again.
                e.printStackTrace();
                LogUtil.e("[限流]定时任务执行clear方法出现异常");
                LogUtil.e(e);
            }
        }
    }

    /**
     * ApiRateLimiter内部类，某一网络请求的相关信息
     */
    protected class Quota {
        /**
         * 指定剩余执行次数
         */
        protected AtomicInteger count;

        /**
         * Set by recordAction to the time of the most recent admitted call.
         */
        protected long timestamp;

        /**
         * The count starts at the given quota and doVerify decrements it per admitted call.
         */
        protected Quota(int quota) {
            this.count = new AtomicInteger(quota);
        }

        /**
         * 记录网络请求时刻
         *
         * @param action 指定的网络请求
         */
        protected void recordAction(String action) {
            this.timestamp = System.currentTimeMillis();
        }
    }
}
