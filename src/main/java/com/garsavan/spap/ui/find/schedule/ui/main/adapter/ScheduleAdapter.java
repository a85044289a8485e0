/*
 * Displays one day's schedules in a RecyclerView, with unfinished items first and finished items
 * after them. refresh splits the incoming list by status into two lists, and each adapter position
 * maps into one of those lists by an offset. Binding sets the alarm icon, overdue label, member
 * count and check box, and wires clicks and a long-press delete popup to an OnItemListener.
 * changeScheduleState moves one item between the two lists, re-sorts the target list by time and
 * sends item-level remove and insert notifications. mTime feeds both the time text and the sort
 * keys, so setTime should come before refresh, and setOnItemListener must be called before any row
 * is clicked.
 */
package com.garsavan.spap.ui.find.schedule.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.utils.ScheduleDateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {
    /**
     * Last list passed to refresh; its size is the item count, and since changeScheduleState only
     * moves items between the two lists below, that count stays equal to their combined size.
     */
    private List<ScheduleViewModel> mData;
    /**
     * Receives every refreshed item; getItemViewType only checks whether it is empty, and chooses
     * the placeholder layout when it is.
     */
    private List<ScheduleViewModel> mMockData = new ArrayList<>(); //测试
    /**
     * Items whose status is not 1; they occupy adapter positions 0 up to size minus 1.
     */
    private List<ScheduleViewModel> mSchedules = new LinkedList<>(); //未完成日程
    /**
     * Items with status 1; they follow the unfinished ones, so finished index = position -
     * mSchedules.size().
     */
    private List<ScheduleViewModel> mFinishSchedules = new LinkedList<>(); //已完成日程

    /**
     * Reference time passed to ScheduleDateUtil for both the time label and the sort key.
     */
    private long mTime;
    private OnItemListener mOnItemListener;
    private Context mContext;

    /**
     * View types; the same values are the switch keys for inflating, binding and the holder's view
     * lookup.
     */
    private static final int SCHEDULE_TYPE = 1;
    private static final int SCHEDULE_FINISH_TYPE = 2;
    private static final int SCHEDULE_MOCK_TYPE = 3;

    public ScheduleAdapter(Context context) {
        mContext = context;
    }

    public void refresh(List<ScheduleViewModel> modelList) {
        distinguishData(modelList);
    }

    public void setTime(long time) {
        mTime = time;
    }

    /**
     * Inflates one of three layouts by view type; the holder then looks up only the views that
     * layout has.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case SCHEDULE_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule, parent, false);
                break;
            case SCHEDULE_FINISH_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_finish, parent, false);
                break;
            case SCHEDULE_MOCK_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_mock, parent, false);
                break;
        }

        return new MyViewHolder(itemView, viewType);
    }

    /**
     * Binds by view type: unfinished rows get overdue-label and check-box drawable handling,
     * finished rows get neither, and placeholder rows get no data and no listeners.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int type = getItemViewType(position);
        ScheduleViewModel scheduleViewModel = null;
        switch (type) {
            case SCHEDULE_TYPE:
                // Unfinished items sit at the front, so the position indexes mSchedules directly.
                scheduleViewModel = mSchedules.get(position);
                final ScheduleViewModel schedule = scheduleViewModel;

                setCountText(holder.memCountTv, schedule);

                // The icon shows only when the first remind entry is present and non-zero; any
                // exception while reading the list also hides it.
                try {
                    if (EmptyUtil.isNotEmpty(schedule.remindType) && EmptyUtil.isNotEmpty(schedule.remindType.get(0))) {
                        if (schedule.remindType.get(0) != 0) {
                            holder.alarmIv.setVisibility(View.VISIBLE);
                        } else {
                            holder.alarmIv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.alarmIv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    holder.alarmIv.setVisibility(View.INVISIBLE);
                }

                try {
                    // For a schedule not flagged past, the label shows once now is beyond a
                    // non-zero end time. For a flagged one, it stays hidden while the start or the
                    // end is still ahead, and shows when the end is zero or already passed.
                    // Example: start 9:00, end 10:00, now 11:00 shows the label; now 9:30 hides
                    // it.
                    if (!schedule.isPast()) {
                        holder.pastTv.setVisibility(DateUtil.getCurrentTimeMillis() > schedule.getEndTimestamp() && schedule.getEndTimestamp() != 0
                                ? View.VISIBLE : View.INVISIBLE);
                    }
                    else {
                        //过滤未开始日程
                        if (schedule.getStartTimestamp() > DateUtil.getCurrentTimeMillis()) {
                            holder.pastTv.setVisibility(View.INVISIBLE);
                        }
                        ///当天过期
                        else {
                            //全天
                            if (schedule.getEndTimestamp() == 0) {
                                holder.pastTv.setVisibility(View.VISIBLE);
                            } else {
                                //包含未结束日程
                                if (schedule.getEndTimestamp() > DateUtil.getCurrentTimeMillis()) {
                                    holder.pastTv.setVisibility(View.INVISIBLE);
                                } else {
                                    holder.pastTv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.timeTv.setText(ScheduleDateUtil.todaySchedule(schedule.getStartTimestamp(), schedule.getEndTimestamp(), mTime));
                holder.scheduleTv.setText(schedule.content);

                // Only create type 1 gets an enabled check box with the normal drawable; every
                // other type is disabled and drawn with the disabled drawable.
                if (schedule.getScheduleCreateType() != 1) {//判断是否是系统推送日程推送日程不可完成
                    holder.checkedIv.setEnabled(false);
                    holder.checkedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_checkbox_un_enabled));
                } else {
                    holder.checkedIv.setEnabled(true);
                    holder.checkedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendar_ic_nor));
                }
                break;
            case SCHEDULE_FINISH_TYPE:
                // Finished items follow the unfinished ones: with 2 unfinished, position 3 reads
                // mFinishSchedules index 1.
                scheduleViewModel = mFinishSchedules.get(position - mSchedules.size());
                final ScheduleViewModel finishSchedule = scheduleViewModel;

                setCountText(holder.memCountTv, finishSchedule);

                // As in the unfinished branch, an empty or null remindType, or a null first entry,
                // hides the alarm icon.
                if (finishSchedule.remindType != null && !finishSchedule.remindType.isEmpty() && finishSchedule.remindType.get(0) != null
                        && finishSchedule.remindType.get(0) != 0) {
                    holder.alarmIv.setVisibility(View.VISIBLE);
                } else {
                    holder.alarmIv.setVisibility(View.INVISIBLE);
                }

                holder.timeTv.setText(ScheduleDateUtil.todaySchedule(finishSchedule.getStartTimestamp(), finishSchedule.getEndTimestamp(), mTime));
                holder.scheduleFinishTv.setText(finishSchedule.content);

                // No drawable is set in this branch; only the enabled flag changes with the create
                // type.
                if (finishSchedule.getScheduleCreateType() != 1) {//判断是否是系统推送日程推送日程不可完成
                    holder.checkedIv.setEnabled(false);
                } else {
                    holder.checkedIv.setEnabled(true);
                }
                break;
        }

        // Placeholder rows leave scheduleViewModel null, so they get neither the popup nor click
        // handlers.
        if (type != SCHEDULE_MOCK_TYPE) {
            //长按弹框
            showSchedulePopup(holder.itemView, scheduleViewModel);

            // Position and model are captured at bind time, so a row keeps these values until it
            // is bound again.
            final int p = position;
            final ScheduleViewModel model = scheduleViewModel;
            holder.checkedIv.setOnClickListener(view -> {
                // Completing needs network; without it a toast is shown and the listener is not
                // called.
                if (NetworkUtil.isNetAvailable(mContext)) {
                    mOnItemListener.onCheckedClick(p, model);
                } else {
                    ToastUtil.showToast(R.string.network_is_not_available);
                }
            });
            holder.itemView.setOnClickListener(view -> mOnItemListener.onItemClick(p, model));
        }
    }

    /**
     * Counts members whose status is 1; item.members is iterated directly and so must not be null.
     */
    private int getMemberCount(ScheduleViewModel item) {
        int count = 0;
        for (MemberModel memberModel : item.members) {
            if (memberModel.getStatus() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * A zero count hides the label with GONE, so it takes no space; otherwise the number is shown.
     */
    private void setCountText(TextView countTv, ScheduleViewModel item) {
        int count = getMemberCount(item);
        if (count == 0) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(count));
        }
    }

    /**
     * Returns the placeholder type whenever no items were refreshed; otherwise positions below
     * mSchedules.size() are unfinished and the rest are finished.
     */
    @Override
    public int getItemViewType(int position) {
        int scheduleCount = mMockData.size();
        if (scheduleCount == 0) {
            return SCHEDULE_MOCK_TYPE;
        } else {
            if (position < mSchedules.size()) {
                return SCHEDULE_TYPE;
            } else {
                return SCHEDULE_FINISH_TYPE;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Never returns null: before any refresh a new empty list is returned, so changes to it do not
     * reach the adapter.
     */
    public List<ScheduleViewModel> getData() {
        return null == mData ? new ArrayList<ScheduleViewModel>() : mData;
    }

    /**
     * Holds the views for one row type; fields absent from that type's layout stay null, such as
     * pastTv and scheduleTv for finished rows, and every field for placeholder rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkedIv;
        public ImageView alarmIv;
        public TextView scheduleFinishTv;
        public TextView timeTv;
        public TextView memCountTv;
        public TextView scheduleTv;
        public TextView pastTv;

        public MyViewHolder(View view, int type) {
            super(view);
            switch (type) {
                case SCHEDULE_TYPE:
                    checkedIv = view.findViewById(R.id.checked_iv);
                    alarmIv = view.findViewById(R.id.alarm_iv);
                    scheduleTv = view.findViewById(R.id.schedule_tv);
                    timeTv = view.findViewById(R.id.time_tv);
                    pastTv = view.findViewById(R.id.past_tv);
                    memCountTv = view.findViewById(R.id.mem_count_tv);
                    break;
                case SCHEDULE_FINISH_TYPE:
                    checkedIv = view.findViewById(R.id.checked_iv);
                    alarmIv = view.findViewById(R.id.alarm_iv);
                    scheduleFinishTv = view.findViewById(R.id.schedule_finish_tv);
                    timeTv = view.findViewById(R.id.time_tv);
                    memCountTv = view.findViewById(R.id.mem_count_tv);
                    break;
            }
        }
    }

    public interface OnItemListener {
        void onItemClick(int position, ScheduleViewModel model);//点击事件

        void onItemLongClick(int position, ScheduleViewModel model);//长按事件

        void onCheckedClick(int position, ScheduleViewModel model);//完成事件
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * Attaches a one-entry popup menu to the row view. Choosing the delete entry calls
     * onItemLongClick only when the device is both connected and has net access; otherwise a toast
     * asks the user to connect first.
     */
    public void showSchedulePopup(View view, final ScheduleViewModel schedule) {
        List<String> list = new ArrayList<>();
        PopupHorizontalMenu menu = new PopupHorizontalMenu();
        float height = 34.0F;
        float width = 16.0F;
        list.add("删除");
        menu.init(mContext, view, list, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String text, int position) {
                switch (text) {
                    case "删除":
                        boolean available = NetworkUtil.isNetworkConnected(mContext) && NetworkUtil.isNetAvailable(mContext);
                        if (available) {
                            mOnItemListener.onItemLongClick(position, schedule);
                        } else {
                            ToastUtil.showToast(mContext, "请联网后操作");
                        }
                        break;
                    default:
                        break;
                }
            }
        }, null);
        menu.setIndicatorView(menu.getDefaultIndicatorView(height, width, 0xFF212121));
    }

    /**
     * 改变日程状态
     */
    public void changeScheduleState(ScheduleViewModel item) {
        // Flips status between 0 and 1 and moves the item across lists with item-level
        // notifications, leaving mData untouched. Example: with 3 unfinished and 2 finished,
        // finishing the item at index 1 removes position 1; after sorting it sits at finished
        // index 2, so position 2 + 2 = 4 is inserted.
        switch (item.status) {
            case 0:
                item.status = 1;
                // The index is read before removal, and the removal is notified only if the item
                // was actually in the list.
                int lastPosition = mSchedules.indexOf(item);
                boolean ret = mSchedules.remove(item);
                if (ret) {
                    notifyItemRemoved(lastPosition);
                }

                mFinishSchedules.add(0, item);
                sortPositiveTime(mFinishSchedules);
                // The insert position is computed after sorting and is offset by the now smaller
                // unfinished count.
                notifyItemInserted(mSchedules.size() + mFinishSchedules.indexOf(item));
                break;
            case 1:
                item.status = 0;
                // The old position includes the unfinished offset and is taken before the item is
                // added back to mSchedules.
                int lastFPosition = mFinishSchedules.indexOf(item) + mSchedules.size();
                boolean flag = mFinishSchedules.remove(item);
                if (flag) {
                    notifyItemRemoved(lastFPosition);
                }
                mSchedules.add(0, item);
                sortPositiveTime(mSchedules);
                // Unfinished items start at position 0, so the sorted index is the adapter
                // position.
                notifyItemInserted(mSchedules.indexOf(item));
                break;
        }
    }

    /**
     * Replaces all state from the given list, which must be non-null; within each status group
     * items keep the input order until changeScheduleState re-sorts that group.
     */
    private void distinguishData(List<ScheduleViewModel> list) {
        mData = list;
        mMockData.clear();
        mSchedules.clear();
        mFinishSchedules.clear();

        for (int i = 0; i < list.size(); i++) {
            ScheduleViewModel scheduleBean = list.get(i);
            if (scheduleBean.status == 1) {
                mFinishSchedules.add(scheduleBean);
            } else {
                mSchedules.add(scheduleBean);
            }
            mMockData.add(scheduleBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts in place by ScheduleDateUtil.convertTime relative to mTime, with earlier times first.
     */
    private void sortPositiveTime(List<ScheduleViewModel> list) {
        Collections.sort(list, (o1, o2) -> {
            if (o1 != null && o2 != null) {
                long time1 = ScheduleDateUtil.convertTime(o1, mTime);
                long time2 = ScheduleDateUtil.convertTime(o2, mTime);
                if (time1 == time2) {
                    return -1;
                } else if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
            return -2;
        });
    }
}
