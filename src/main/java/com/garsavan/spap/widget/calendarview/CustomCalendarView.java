/*
 * Hosts a seven-column calendar grid. Each constructor inflates the layout, finds its RecyclerView
 * and shows a current-month calendar from handleBaseData with no chat data. Calling showCalendar
 * again with a list from handleChatData replaces the adapter and layout manager.
 */
package com.garsavan.spap.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.spap.R;

import java.util.List;

public class CustomCalendarView extends LinearLayout {
    private RecyclerView mCalendarRv;
    /**
     * This constructor inflates the layout for views created in code.
     */
    public CustomCalendarView(Context context) {
        super(context);
        initControler(context);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControler(context);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControler(context);
    }

    /**
     * bindView must run first because showCalendar uses mCalendarRv, which is null until the
     * layout is inflated.
     */
    private void initControler(Context context){
        bindView(context);
        setBaseCalendar(context);
    }

    private void bindView(Context context){
        LayoutInflater.from(context).inflate(R.layout.custom_calendar_view, this);
        mCalendarRv = findViewById(R.id.calendar_rv);
    }

    private void setBaseCalendar(Context context){
        List<HistoryModel> historyModelList = CalendarUtil.handleBaseData();
        showCalendar(context, historyModelList,false, CubeSessionType.P2P.getType());
    }


    public void showCalendar(final Context context, final List<HistoryModel> mDataList, boolean isFriend, int chatType){

        CalendarSearchRvAdapter adapter = new CalendarSearchRvAdapter(context,mDataList,isFriend,chatType);
        // Seven spans give one week per row; headers span all seven, so each month starts on a
        // fresh row and its blank cells push the 1st into its weekday column.
        GridLayoutManager mManager = new GridLayoutManager(context,7);
        mManager.setAutoMeasureEnabled(true);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mDataList, the same list the adapter holds, so span sizes follow the
                // adapter's cells.
                return mDataList.get(position).getType() == 1 ? 7 : 1;
            }
        });
        mCalendarRv.setLayoutManager(mManager);
        mCalendarRv.setHasFixedSize(true);
        mCalendarRv.setAdapter(adapter);
    }
}
