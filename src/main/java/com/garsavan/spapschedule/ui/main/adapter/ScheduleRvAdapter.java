/*
 * Shows one flat, sorted list of schedule rows in a RecyclerView: month headers, week headers,
 * placeholders for days without schedules, schedules and a divider for today's week. getViewType
 * maps each entity's small type code to a view type constant, which must equal the viewType() of
 * the provider that draws it. The constructor sorts the caller's list in place before
 * finishInitialize. findPosition and findSchedules search the backing list by date.
 * addSelectDayCreateSchedule and clearCreateSchedule add or remove placeholder rows and then call
 * refreshData, which re-sorts and redraws the whole list.
 */
package com.garsavan.spapschedule.ui.main.adapter;

import android.os.Build;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.main.adapter.provider.MonthItemProvider;
import com.garsavan.spapschedule.ui.main.adapter.provider.NoScheduleProvider;
import com.garsavan.spapschedule.ui.main.adapter.provider.TodayDeviderProvider;
import com.garsavan.spapschedule.ui.main.adapter.provider.WeekItemProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ScheduleRvAdapter extends MultipleItemRvAdapter<ScheduleDateEntity, BaseViewHolder> {

    /**
     * View type constants; the providers' viewType() and getViewType both return these, so a value
     * changed here changes which layout a row gets.
     */
    public static final int TYPE_MONTH = 400;
    public static final int TYPE_WEEK = 500;
    public static final int TYPE_NO_SCHEDULE = 600;
    public static final int TYPE_SCHEDULE = 700;
    public static final int TYPE_DEVIDER = 800;

    public ScheduleRvAdapter(List<ScheduleDateEntity> data) {
        super(data);

        // Sorting happens before finishInitialize, so the first binding already sees the order
        // that findPosition indexes into later.
        sortData(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(ScheduleDateEntity scheduleDateEntity) {
        // entity types: 1 month, 2 week, 4 no schedule, 3 schedule, 5 today divider
        if(scheduleDateEntity.getType() == 1) {
            return TYPE_MONTH;
        }else if(scheduleDateEntity.getType() == 2) {
            return TYPE_WEEK;
        }else if(scheduleDateEntity.getType() == 4) {
            return TYPE_NO_SCHEDULE;
        }else if(scheduleDateEntity.getType() == 3) {
            return TYPE_SCHEDULE;
        }else if(scheduleDateEntity.getType() == 5){
            return TYPE_DEVIDER;
        }
        // An unknown type code falls through to 0, which matches none of the constants above.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MonthItemProvider());
        mProviderDelegate.registerProvider(new WeekItemProvider());
        mProviderDelegate.registerProvider(new NoScheduleProvider());
        mProviderDelegate.registerProvider(new TodayDeviderProvider());
    }

    /**
     * Returns the index of the first row, in current order, whose week number equals the date's
     * week-of-year and whose isDayIn accepts the date, or -1 if no row matches.
     */
    public int findPosition(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Uses a default-locale Calendar, just as DateMap.createData does when it stamps week
        // numbers, so both sides agree on week boundaries.
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        for (int i = 0; i < mData.size(); i++) {
            ScheduleDateEntity dateEntity = mData.get(i);
            if (week == dateEntity.getWeek() && dateEntity.isDayIn(date)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends a type-4 placeholder only when findSchedules finds no schedule or placeholder on
     * that day, so a second call for the same day adds nothing. The new row then takes its sorted
     * place through refreshData.
     */
    public int addSelectDayCreateSchedule(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        List<ScheduleDateEntity> dateEntities = findSchedules(date);
        if (dateEntities.size() == 0) {
            //如果当前日期不存在日程，则初始化一个创建日程的bean,展示“暂无日程，创建日程”
            ScheduleDateEntity createEntity = new ScheduleDateEntity(4);
            createEntity.setYear(cal.get(Calendar.YEAR));
            createEntity.setWeek(cal.get(Calendar.WEEK_OF_YEAR));
            // Calendar months are 0-based, so +1 gives 1 to 12, matching the month values DateMap
            // stores.
            createEntity.setMonth(cal.get(Calendar.MONTH) + 1);
            createEntity.setDate(date);
            createEntity.setContent("暂无日程安排，创建日程");
            mData.add(createEntity);
            refreshData(mData);
        }
        return -1;
    }

    /**
     * Collects every type 3 (schedule) or type 4 (placeholder) row that covers the date, skipping
     * headers and dividers. When nothing matches, the result is an empty list rather than null.
     */
    public List<ScheduleDateEntity> findSchedules(Date date) {
        List<ScheduleDateEntity> lists = new ArrayList<>();
        for (ScheduleDateEntity dateEntity : mData) {
            if (dateEntity.isDayIn(date) && (dateEntity.getType() == 3 || dateEntity.getType() == 4)) {
                lists.add(dateEntity);
            }
        }
        return lists;
    }

    /**
     * Removes placeholders outside the current week through the iterator, which avoids the
     * ConcurrentModificationException a for-each removal would throw. It redraws only if the size
     * changed.
     */
    public void clearCreateSchedule() {
        Iterator<ScheduleDateEntity> iterator = mData.iterator();
        int originSize = mData.size();
        while (iterator.hasNext()) {
            ScheduleDateEntity dateEntity = iterator.next();
            //本周的创建日程要保留
            if (dateEntity.getType() == 4 && !dateEntity.isCurrentWeek()) {
                iterator.remove();
            }
        }
        if(originSize != mData.size()){
            refreshData(mData);
        }
    }

    /**
     * Re-sorts in place, then rebinds every row with notifyDataSetChanged.
     */
    public void refreshData(List<ScheduleDateEntity> data){
        sortData(data);
        notifyDataSetChanged();
    }

    private void sortData(List<ScheduleDateEntity> data) {
        LogUtil.d("zzx_sort:before"+data);
        // List.sort exists only from API 24 (N). On older devices the list keeps its current
        // order.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data.sort(new Comparator<ScheduleDateEntity>() {
                @Override
                public int compare(ScheduleDateEntity o1, ScheduleDateEntity o2) {
                    // The order comes entirely from ScheduleDateEntity.compareTo.
                    return o1.compareTo(o2);
                }
            });
        }
        LogUtil.d("zzx_sort:after"+data);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, ScheduleDateEntity item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
    }

}
