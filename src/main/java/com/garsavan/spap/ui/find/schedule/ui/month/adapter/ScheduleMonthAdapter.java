/*
 * Binds the rows of a sectioned month list of schedules: header rows show the section name, and
 * item rows show the time text, an "ended" marker, an alarm icon, the content and a completion
 * checkbox. Checked rows are tracked in the adapter's own list rather than in the row data, and
 * each bind restores the checkbox from that list because holders are recycled. Toggling the
 * checkbox updates that list and the ended marker, then reports status 1 or 0 with the schedule id
 * to the listener given to setScheduleEventListener, so that setter must be called before any
 * checkbox is clicked. Tapping a row opens the details screen with the schedule id and the row's
 * adapter position.
 */
package com.garsavan.spap.ui.find.schedule.ui.month.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.recyclerview.BaseSectionAdapter;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleMonthSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;
import com.garsavan.spap.ui.find.schedule.ui.listener.ScheduleEventListener;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleMonthAdapter extends BaseSectionAdapter<ScheduleMonthSectionViewModel, BaseRecyclerViewHolder> {
    //完成日程时的回调
    private ScheduleEventListener mScheduleEventListener = null;
    /**
     * Rows the user has checked while this adapter exists; membership uses List.contains and
     * remove, so it depends on the section view model's equals, and contains checks before add
     * keep out duplicates.
     */
    private List<ScheduleMonthSectionViewModel> mList=new ArrayList<>();

    public ScheduleMonthAdapter(int layoutResId, int headLayoutResId, List<ScheduleMonthSectionViewModel> data) {
        super(layoutResId, headLayoutResId, data);
    }

    @Override
    protected void convertHead(BaseRecyclerViewHolder holder, ScheduleMonthSectionViewModel section) {
        TextView hintTV = holder.getView(R.id.hint_tv);
        hintTV.setText(section.sectionName);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ScheduleMonthSectionViewModel sectionViewModel, int position) {
        final ScheduleMonthSectionViewModel data = sectionViewModel;
        final ScheduleViewModel schedule = sectionViewModel.data;
        final CheckBox statusCB = holder.getView(R.id.status_cb);
        TextView timeTV = holder.getView(R.id.time_tv);
        ImageView alarmIV = holder.getView(R.id.alarm_iv);
        TextView pastTV = holder.getView(R.id.past_tv);
        TextView contentTV = holder.getView(R.id.content_tv);

        setTimeAndPast(schedule,pastTV,timeTV);
        // Both branches set the state explicitly because a recycled holder still carries the
        // checkbox state of the row it showed before.
        if(mList.contains(data)){
            statusCB.setChecked(true);
        }else {
            statusCB.setChecked(false);
        }
        
        // Only the first reminder entry decides: a missing list or a first entry of 0 hides the
        // alarm icon.
        if (schedule.remindType == null || schedule.remindType.get(0) == 0){
            alarmIV.setVisibility(View.GONE);
        }else {
            alarmIV.setVisibility(View.VISIBLE);
        }

        contentTV.setText(schedule.content);

        //完成日程
        statusCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its checked state before the click listener runs, so
                // isChecked here is already the new state.
                if(statusCB.isChecked()){
                    if(!mList.contains(data)){
                        mList.add(data);
                        // A completed schedule never shows the ended marker; unchecking recomputes
                        // the marker and time through setTimeAndPast.
                        pastTV.setVisibility(View.GONE);
                    }
                }else{
                    if(mList.contains(data)){
                        mList.remove(data);
                        setTimeAndPast(schedule,pastTV,timeTV);
                    }
                }
                // Sends 1 when checked and 0 otherwise, and it does so on every click, even when
                // the list was already in that state.
                mScheduleEventListener.setStatus(schedule.scheduleId,statusCB.isChecked()?1:0);
            }
        });

        //查看日程详情
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the cast requires the
                // adapter's context to be an Activity.
                ScheduleDetailsActivity.start((Activity) mContext, schedule.scheduleId,position);
            }
        });
    }

    /**
     * Chooses the "today" time format when the schedule is running now or starts today, and the
     * other format otherwise, and shows the ended marker only once the end has passed. Example:
     * today from 09:00 to 10:00 with the clock at 11:00 takes the today branch, and since 11:00 is
     * after 10:00 and the end is non-zero, the marker is visible. An end timestamp of 0 means the
     * schedule has no end.
     */
    private void setTimeAndPast(ScheduleViewModel schedule,TextView pastTV,TextView timeTV){
        try {
            boolean isBeginToEnd = DateUtil.belongCalendar(new Date(DateUtil.getCurrentTimeMillis()), new Date(schedule.getStartTimestamp()), new Date(schedule.getEndTimestamp()));
            //当前时间处于日程开始与结束之间或日程在今天开始，按本日显示，其他的为以前或者以后
            if(isBeginToEnd || DateUtil.IsToday(DateUtil.dateToString(schedule.getStartTimestamp()))){
                //当前时间小于日程的结束时间或日程不存在结束时间，不显示已经结束标志
                pastTV.setVisibility(DateUtil.getCurrentTimeMillis() <= schedule.getEndTimestamp() || schedule.getEndTimestamp() == 0 ? View.GONE : View.VISIBLE);
                timeTV.setText(ScheduleDateUtil.todayScheduleOne(schedule.getStartTimestamp(),schedule.getEndTimestamp()));
            }else{
                timeTV.setText(ScheduleDateUtil.beforeSchedule(schedule.getStartTimestamp(),schedule.getEndTimestamp()));
                // The other branch checks in order: a start in the future hides the marker, a past
                // start with no end shows it, an unfinished end hides it, and a passed end shows
                // it.
                if (schedule.getStartTimestamp() > DateUtil.getCurrentTimeMillis()) {
                    pastTV.setVisibility(View.GONE);
                } else if (schedule.getEndTimestamp() == 0) {
                    pastTV.setVisibility(View.VISIBLE);
                } else if (schedule.getEndTimestamp() > DateUtil.getCurrentTimeMillis()) {
                    pastTV.setVisibility(View.GONE);
                } else {
                    pastTV.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception leaves both views as they were last bound, which for a recycled holder
            // can be another row's values.
            e.printStackTrace();
        }
    }

    /**
     * 设置日程状态变更的回调
     */

    public void setScheduleEventListener(ScheduleEventListener mScheduleEventListener) {
        this.mScheduleEventListener = mScheduleEventListener;
    }

}
