/*
 * Binds schedule search results to list rows. Each row shows the content with the search key
 * highlighted, a checkbox driven by status, an alarm icon, a time range and a past marker. The key
 * from setKey is read when a row is bound, and the listener from setScheduleEventListener must be
 * set before any checkbox is tapped, because the click handler calls it directly. A tap reports
 * the row position and the new status (1 checked, 0 unchecked) to the listener.
 */
package com.garsavan.spap.ui.find.schedule.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.listener.ScheduleEventListener;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.text.ParseException;

public class SearchScheduleAdapter extends BaseRecyclerViewAdapter<ScheduleViewModel, BaseRecyclerViewHolder> {

    private ScheduleEventListener mScheduleEventListener = null;
    private Context mContext;
    private String mKey;

    public SearchScheduleAdapter(int itemLayoutResId, Context context) {
        super(itemLayoutResId, null);
        mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, ScheduleViewModel item, int position) {
        TextView contentTv = (TextView) helper.getView(R.id.content_tv);
        CheckBox statusCb = (CheckBox) helper.getView(R.id.status_cb);
        ImageView alarm = (ImageView) helper.getView(R.id.alarm_iv);
        TextView past = (TextView) helper.getView(R.id.past_tv);
        TextView timeTv = (TextView) helper.getView(R.id.time_tv);

        LogUtil.e("status==" + item.status);
        // Only status 1 checks the box; any other value leaves it unchecked.
        if (item.status == 1) {
            statusCb.setChecked(true);
        } else {
            statusCb.setChecked(false);
        }
        setTimeAndPast(item, past);

        String content = item.content;
        contentTv.setText(StringUtil.searchContentSpanColor(mContext, content, mKey, R.color.tips_text));
        // Only the first remind type counts, so the list must hold at least one entry; 0 hides the
        // alarm icon.
        int remind = item.remindType.get(0);
        alarm.setVisibility(remind == 0 ? View.GONE : View.VISIBLE);

        long begin = item.getStartTimestamp();
        long end = item.getEndTimestamp();

        String time = ScheduleDateUtil.beforeSchedule(begin, end);
        timeTv.setText(time);

        // A new handler is attached on every bind because rows are recycled; it captures this
        // bind's position and item.
        statusCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleEventListener.setPostion(position);
                if (statusCb.isChecked()) {
                    mScheduleEventListener.setStatus(getDataList().get(position).scheduleId, 1);
                    // Checking hides the marker at once, while unchecking recomputes it from the
                    // timestamps.
                    past.setVisibility(View.INVISIBLE);
                } else {
                    setTimeAndPast(item, past);
                    mScheduleEventListener.setStatus(getDataList().get(position).scheduleId, 0);
                }
            }
        });
    }

    // Shows the "past" marker only for schedules that have already ended.
    private void setTimeAndPast(ScheduleViewModel item, TextView past) {
        // When the start is today, the marker is hidden while now is at or before the end, or the
        // end is 0. On other days, a start in the future hides it, and an end of 0 shows it.
        // Otherwise it shows once the end has passed: for example, a schedule that ran from 10:00
        // to 11:00 yesterday shows it.
        try {
            boolean isToday = DateUtil.IsToday(DateUtil.dateToString(item.getStartTimestamp()));
            if (isToday) {
                past.setVisibility(DateUtil.getCurrentTimeMillis() <= item.getEndTimestamp() || item.getEndTimestamp() == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                if (item.getStartTimestamp() > DateUtil.getCurrentTimeMillis()) {
                    past.setVisibility(View.INVISIBLE);
                } else {
                    if (item.getEndTimestamp() == 0) {
                        past.setVisibility(View.VISIBLE);
                    } else {
                        past.setVisibility(item.getEndTimestamp() > DateUtil.getCurrentTimeMillis() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        } catch (ParseException e) {
            // On a parse failure the marker keeps whatever visibility the recycled row already
            // had.
            e.printStackTrace();
        }
    }

    public void setScheduleEventListener(ScheduleEventListener scheduleEventListener) {
        this.mScheduleEventListener = scheduleEventListener;
    }
}
