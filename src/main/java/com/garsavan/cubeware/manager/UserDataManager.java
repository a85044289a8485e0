/*
 * Keeps a five-minute, process-wide cache of users' work conditions and maps condition codes to
 * icons and display strings. getWorkConditions either replays the cached list or fetches from the
 * cube data provider, and on each non-null fetched list it refreshes both the list and the
 * per-cube map and restamps the fetch time. getCubeWorkCondition reads only the map, so it sees
 * data only after at least one fetch has emitted. The nested WorkCondition enum turns integer
 * codes into entries, drawables and localized labels.
 */
package com.garsavan.cubeware.manager;

import android.content.Context;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeWorkCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class UserDataManager {
    private static final String TAG = "UserDataManager";

    /**
     * Freshness window in milliseconds: 1000 * 60 * 5 = 300000, so five minutes.
     */
    public static final long UPDATE_LIMIT = 1000 * 60 * 5;

    //用于存储工作状态的hashmap
    private HashMap<String, CubeWorkCondition> mCachedConditionsMap;

    //用于存储工作状态ui
    private ArrayList<CubeWorkCondition> mCachedConditionsList;

    /**
     * Time of the last non-null fetch; starting at 0 makes the first isNeedGetNewConditions call
     * see an age far above UPDATE_LIMIT and fetch.
     */
    private long mTimeStampForGetWorkConditions;

    /**
     * Built eagerly in the static initializer, so getInstance always returns this one object even
     * though the constructor is public.
     */
    private static final UserDataManager sInstance;

    static {
        sInstance = new UserDataManager();
    }

    public UserDataManager() {
        mCachedConditionsMap = new HashMap<>();
        mCachedConditionsList = new ArrayList<>();
        //初始化为0 让他可以获取一次工作状态
        mTimeStampForGetWorkConditions = 0;
    }

    public static UserDataManager getInstance() {
        return sInstance;
    }

    public Observable<List<CubeWorkCondition>> getWorkConditions(List<String> cubes) {

        // When the cache is still fresh, the cached list object itself is emitted once and the
        // stream completes without calling the provider.
        if (!isNeedGetNewConditions()) {
            return Observable.create(new Observable.OnSubscribe<List<CubeWorkCondition>>() {
                @Override
                public void call(Subscriber<? super List<CubeWorkCondition>> subscriber) {
                    subscriber.onNext(mCachedConditionsList);
                    subscriber.onCompleted();
                }
            });
        }

        return CubeUI.getInstance().getCubeDataProvider().getUserConditions(cubes)
                .doOnNext(new Action1<List<CubeWorkCondition>>() {
                    @Override
                    public void call(List<CubeWorkCondition> cubeWorkConditions) {
                        // A null emission leaves the timestamp unchanged, so the next call fetches
                        // again.
                        if (cubeWorkConditions == null) {
                            return;
                        }
                        //更新时间戳
                        mTimeStampForGetWorkConditions = System.currentTimeMillis();
                        // The list is replaced wholesale, but the map below is only added to, so
                        // cubes from earlier fetches stay in the map with their last known
                        // condition.
                        mCachedConditionsList.clear();
                        mCachedConditionsList.addAll(cubeWorkConditions);
                        for (CubeWorkCondition condition : cubeWorkConditions) {
                            mCachedConditionsMap.put(condition.cube, condition);
                        }
                    }
                });
    }

    public CubeWorkCondition getCubeWorkCondition(String cube) {
        // Cubes never seen in a fetch get a new object with status DEFAULT (0) instead of null, so
        // callers can read fields without a null check; the object is not put into the map.
        if (mCachedConditionsMap.containsKey(cube)) {
            return mCachedConditionsMap.get(cube);
        } else {
            //防止空指针
            CubeWorkCondition temp = new CubeWorkCondition();
            temp.cube = cube;
            temp.status = WorkCondition.DEFAULT.condition;
            return temp;
        }
    }

    private boolean isNeedGetNewConditions() {
        long now = System.currentTimeMillis();
        // Both rules must hold to skip a fetch: age at most 300000 ms and a non-empty map. For
        // example, a fetch that returned an empty list restamps the time but leaves the map empty,
        // so the next call fetches again at once.
        if ((now - mTimeStampForGetWorkConditions) <= UPDATE_LIMIT && mCachedConditionsMap != null && mCachedConditionsMap.size() != 0) {
            return false;
        }
        return true;
    }

    //工作状态的内部类
    public enum WorkCondition {
        UNKNOWN(-1, R.drawable.no_status),          //未知状态
        DEFAULT(0, R.drawable.no_status),          //默认
        BUSYING(1, R.drawable.wroking_work_status),          //工作中
        CONFERENCE(2, R.drawable.meeting_work_status),          //会议中
        BUSINESS_TRAVEL(3, R.drawable.evection_work_status),          //出差中
        VACATION(4, R.drawable.fail_work_status),          //休假中
        SICKNESS(5, R.drawable.vacation_work_status);          //休病假

        public int condition;
        public int drawableId;

        WorkCondition(int condition, int drawableId) {
            this.condition = condition;
            this.drawableId = drawableId;
        }

        /**
         * Codes -1 to 5 map to their entries; any other code, such as 7, falls through to UNKNOWN.
         */
        public static WorkCondition parse(int t) {
            switch (t) {
                case 1:
                    return BUSYING;
                case 2:
                    return CONFERENCE;
                case 3:
                    return BUSINESS_TRAVEL;
                case 4:
                    return VACATION;
                case 5:
                    return SICKNESS;
                case 0:
                    return DEFAULT;
                case -1:
                    return UNKNOWN;
            }
            return UNKNOWN;
        }

        //根据当前工作状态拿到对应的value string
        public static String parseForString(int t) {
            // Without a context no resource can be read, so an empty string is returned for every
            // code.
            Context context = CubeUI.getInstance().getContext();
            if (context == null) {
                return "";
            }
            // Codes 0, -1 and any unlisted code all give the same workstatus_0 label.
            switch (t) {
                case 1:
                    return context.getString(R.string.workstatus_5);
                case 2:
                    return context.getString(R.string.workstatus_3);
                case 3:
                    return context.getString(R.string.workstatus_4);
                case 4:
                    return context.getString(R.string.workstatus_2);
                case 5:
                    return context.getString(R.string.workstatus_8);
                case 0:
                    return context.getString(R.string.workstatus_0);
                case -1:
                    return context.getString(R.string.workstatus_0);
            }
            return context.getString(R.string.workstatus_0);
        }

        //根据当前工作状态拿到对应的value string  与图片的状态匹配
        public static String parseForString2(int t) {
            Context context = CubeUI.getInstance().getContext();
            if (context == null) {
                return "";
            }
            switch (t) {
                case 1:
                    return " " + context.getString(R.string.workstatus_5);
                case 2:
                    return " " + context.getString(R.string.workstatus_3);
                case 3:
                    return " " + context.getString(R.string.workstatus_4);
                case 4:
                    return " " + context.getString(R.string.workstatus_2);
                case 5:
                    return " " + context.getString(R.string.workstatus_8);
                case 0:
                    return " " + context.getString(R.string.workstatus_0);
                case -1:
                    return " " + context.getString(R.string.workstatus_0);
            }
            return " " + context.getString(R.string.workstatus_0);
        }

    }
}
