/*
 * Keeps an ordered list of live Activities and treats its last element as the current one. Once
 * the manager is registered with the Application, lifecycle callbacks keep the list up to date:
 * creation appends an activity, resume moves it to the end, and destruction removes it.
 * getInstance builds the singleton and registers it when CommonUtils supplies an Application;
 * otherwise init must be called with one. The finish methods loop over a copy of the list, because
 * each finish removes entries from it.
 */
package com.drasalia.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drasalia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：记录已创建且未销毁的 Activity，最后一个为当前 Activity。
 * 首次 getInstance 时向 Application 注册生命周期回调，之后每个 Activity 自动入栈、出栈；
 * addActivity/finishActivity 也可手动调用。
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that the unlocked first read in getInstance sees the manager only after init has
     * run.
     */
    private static volatile ActivityManager sInstance;

    /**
     * Guarded by the instance lock. Order is creation order, with resumed activities moved to the
     * end, and there are no duplicates.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    ActivityManager manager = new ActivityManager();
                    // When the stored context is not an Application, no callbacks are registered
                    // here. The list then fills only through a later init or addActivity.
                    manager.init(CommonUtils.getContext() instanceof Application ? (Application) CommonUtils.getContext() : null);
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }

    private boolean mRegistered;

    /** 向 Application 注册生命周期回调（只注册一次） */
    public synchronized void init(Application application) {
        // mRegistered keeps calls from both getInstance and user code from registering the
        // callbacks a second time.
        if (application != null && !mRegistered) {
            application.registerActivityLifecycleCallbacks(this);
            mRegistered = true;
        }
    }

    public synchronized void addActivity(Activity activity) {
        // The contains check keeps the list free of duplicates, so a manual addActivity followed
        // by onActivityCreated adds the activity only once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** 栈顶（最后创建的）Activity，没有时为 null */
    public synchronized Activity currentActivity() {
        // Because onActivityResumed moves the resumed activity to the end, this is the tracked
        // activity most recently created or resumed.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** 结束并移出指定 Activity */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity is removed before finish so currentActivity stops returning it at once,
        // without waiting for onActivityDestroyed; the later removal there finds nothing.
        removeActivity(activity);
        // Activities that are already finishing are not asked to finish again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 结束该类的所有 Activity */
    public void finishActivity(Class<?> cls) {
        // Matches the exact runtime class with equals, so subclasses of cls are left running.
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    /** 结束除登录页（类名 LoginActivity）以外的全部 Activity */
    public void finishActivityExcludeLogin() {
        finishAllExcept("LoginActivity");
    }

    /** 结束除主页（类名 MainActivity）以外的全部 Activity */
    public void finishActivityExcludeMain() {
        finishAllExcept("MainActivity");
    }

    private void finishAllExcept(String simpleName) {
        for (Activity activity : snapshot()) {
            // Only simple names are compared, so any class named LoginActivity or MainActivity in
            // any package is kept.
            if (!simpleName.equals(activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    /**
     * The copy is taken under the lock. Iterating it lets finishActivity remove from mActivities
     * without a ConcurrentModificationException.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(mActivities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // the resumed activity becomes the current one
        synchronized (this) {
            // Only activities already tracked are moved. remove returns false for unknown ones,
            // and those are not added here.
            if (mActivities.remove(activity)) {
                mActivities.add(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /** False for an Activity that is finishing or destroyed (or a null context): nothing may be loaded into it. */
    public static boolean isContextActive(android.content.Context context) {
        // Any context that is not an Activity, such as the Application, counts as active.
        if (context == null) {
            return false;
        }
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
