/*
 * Adapts a list of schedule change-history entries, mixed with marker rows, for a recycler view.
 * refreshDataList sorts the normal entries newest first while keeping a non-normal first or last
 * item in its place, then convert binds each row. Marker rows show only a single line of text.
 * Normal rows show the master's nickname, the content, an avatar, the time and the ID. A missing
 * master is loaded asynchronously and cached on the model, and clicks and the optional delete
 * popup report back through OnItemListener.
 */
package com.garsavan.spap.ui.find.schedule.ui.changehistory.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;
import com.garsavan.spap.data.repository.UserRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleChangeHisAdapter extends BaseRecyclerViewAdapter<ScheduleHistoryModel, BaseRecyclerViewHolder> {
    private Context mContext;
    private OnItemListener mOnItemListener;
    /**
     * Row type codes compared with getType(); in sortList any value other than NOMAL_HISTORY
     * counts as a special row.
     */
    public static final int CHECK_HISTORY = -1;//点击查看历史
    public static final int DOWN_HISTORY = 2;//单独的一条 以下为历史记录
    public static final int NO_HISTORY = -2;//暂无历史记录
    public static final int NOMAL_HISTORY = 0;

    /**
     * Set only through the three-argument constructor; while false, showSchedulePopup returns at
     * once and no popup is attached.
     */
    private  boolean isShowPop  = false;//是否显示popup


    public ScheduleChangeHisAdapter(int layoutId, Context context) {
        // The base adapter starts with no list; mDataList is supplied later by refreshDataList.
        super(layoutId, null);
        this.mContext = context;
    }
    public ScheduleChangeHisAdapter(int layoutId, Context context,boolean isShowPop) {
        super(layoutId, null);
        this.mContext = context;
        this.isShowPop = isShowPop;
    }
    @Override
    public void refreshDataList(List<ScheduleHistoryModel> dataList) {
        sortList(dataList);
        notifyDataSetChanged();
    }

    private void sortList(List<ScheduleHistoryModel> dataList) {
        // Null or empty input gives a fresh empty list, and the index reads further down are never
        // reached.
        if(null == dataList || 0 == dataList.size()){
            mDataList = new ArrayList<>();
            return;
        }

        ScheduleHistoryModel headModel = null;//排序前位于首位的特殊项
        ScheduleHistoryModel tailModel = null;//排序前位于末位的特殊项

        // A single item is kept as it is. Example: [DOWN, n1 at t=5, n2 at t=9, CHECK] takes out
        // DOWN and CHECK, sorts to [n2, n1], then puts them back as [DOWN, n2, n1, CHECK].
        if(dataList.size() > 1){
            if(dataList.get(0).getType() != NOMAL_HISTORY){
                headModel = dataList.remove(0);
            }

            // This reads the list after the head removal, so with two items it checks the one that
            // is left. Example: [CHECK, DOWN] takes out both, sorts an empty list, and then
            // rebuilds [CHECK, DOWN].
            if( dataList.get(dataList.size() - 1).getType() != NOMAL_HISTORY ){
                tailModel = dataList.remove(dataList.size() - 1);
            }
        }

        //按更新时间降序
        Collections.sort(dataList,new Comparator<ScheduleHistoryModel>(){
            public int compare(ScheduleHistoryModel m1, ScheduleHistoryModel m2) {
                // The arguments are swapped to give a descending order, so t=9 sorts ahead of t=5;
                // Long.compare also avoids the overflow that subtracting timestamps could cause.
                return Long.compare(m2.getUpdateTimestamp(), m1.getUpdateTimestamp());
            }
        });

        this.mDataList = dataList ;

        if(null != headModel){
            mDataList.add(0,headModel);
        }

        if(null != tailModel){
            mDataList.add(tailModel);
        }

        //如果排完序后 以下为历史记录在最上面 查看历史记录在最下面 那么说明无列表 需要把查看历史记录删除
        if( mDataList.get(0).getType() == DOWN_HISTORY
                && mDataList.get(mDataList.size() -1).getType() == CHECK_HISTORY){
            mDataList.remove(mDataList.size() -1 );
        }

    }

    @Override
    protected void convert(BaseRecyclerViewHolder vh, final ScheduleHistoryModel scheduleModel, final int position) {
        final ImageView headIv = (ImageView) vh.getView(R.id.user_head_iv_left);
        final TextView tvLeftType = (TextView) vh.getView(R.id.schedule_tv);
        TextView tvCreateTime = (TextView) vh.getView(R.id.time_tv);
        TextView tvCheckAll = (TextView) vh.getView(R.id.devider_tv);
        View dividerView = vh.getView(R.id.devider_v);
        LinearLayout lLLeft = (LinearLayout) vh.getView(R.id.content_ll);

        if( scheduleModel.getType() == CHECK_HISTORY ){
            tvCheckAll.setVisibility(View.VISIBLE);
            lLLeft.setVisibility(View.GONE);
            SpannableString span = new SpannableString("查看历史记录");
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.C7)), 0, "查看历史记录".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCheckAll.setText(span);
            tvCheckAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mOnItemListener){
                        // The position is the one captured at bind time.
                        mOnItemListener.onItemLoadHistoryClick(position,scheduleModel);
                    }
                }
            });
            dividerView.setVisibility(View.GONE);
            return;
        }else if( scheduleModel.getType() == DOWN_HISTORY ){
            tvCheckAll.setVisibility(View.VISIBLE);
            lLLeft.setVisibility(View.GONE);
            tvCheckAll.setText("—— 以下为历史记录 ——");
            dividerView.setVisibility(View.GONE);
            return;
        }else if( scheduleModel.getType() == NO_HISTORY ){
            tvCheckAll.setVisibility(View.VISIBLE);
            lLLeft.setVisibility(View.GONE);
            tvCheckAll.setText("暂无历史记录");
            dividerView.setVisibility(View.GONE);
            return;
        }
        else {

            // Views are recycled between marker rows and normal rows, so each branch sets every
            // visibility again.
            dividerView.setVisibility(View.VISIBLE);
            tvCheckAll.setVisibility(View.GONE);
            lLLeft.setVisibility(View.VISIBLE);
        }

        showSchedulePopup(vh.itemView, scheduleModel);

        final String content = scheduleModel.getContent();
        if (null == scheduleModel.getMaster() ) {
            // Loads the master by its ID, subscribing on the I/O scheduler and delivering on the
            // main thread. The model keeps the result, so later binds of the same model go
            // straight to the else branch. On error nothing is set.
            UserRepository.getInstance().queryUserById(scheduleModel.getMasterId()).compose(RxSchedulers.<UserDBModel>io_main())
                    .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                        @Override
                        protected void _onNext(UserDBModel userDBModel) {
                            scheduleModel.setMaster(userDBModel);
                            // The text is the nickname, two spaces and the content; setContentText
                            // then colours the quoted part.
                            String text = scheduleModel.getMaster().realmGet$nickname() + "  " + content;
                            setContentText(tvLeftType, text);
                            GlideUtil.loadCircleImage(scheduleModel.getMaster().realmGet$face(), mContext, headIv, R.drawable.default_head_group);
                        }

                        @Override
                        protected void _onCompleted() {

                        }

                        @Override
                        protected void _onError(String message, int code) {

                        }
                    });

        } else {
            setContentText(tvLeftType, scheduleModel.getMaster().realmGet$nickname() + "  " + content);
            GlideUtil.loadCircleImage(scheduleModel.getMaster().realmGet$face(), mContext, headIv, R.drawable.default_head_group);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnItemListener){
                    mOnItemListener.onItemClick(position,scheduleModel);
                }
            }
        });

        // The timestamp is formatted as a long in milliseconds, in the default time zone. Three
        // spaces, then "ID" and the schedule ID, follow it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String timeStr = format.format(scheduleModel.getUpdateTimestamp());
        tvCreateTime.setText(timeStr+"   "+"ID"+scheduleModel.getScheduleId());

    }

    /**
     * Colours the text from the first double quote through the last, quotes included. Example: in
     * `Ann  changed "Meeting"` the quotes sit at 13 and 21, so indexEnd is 22 and the span covers
     * "Meeting" with both quotes. With only one quote, the span covers that single character.
     */
    private void setContentText(TextView tvLeftType, String content) {
        int indexStart = content.indexOf("\"");
        int indexEnd = content.lastIndexOf("\"") + 1;
        SpannableString span = new SpannableString(content);
        int color = mContext.getResources().getColor(R.color.C7);
        // With no quote in the text, indexStart is -1 and indexEnd is 0, and no span is set.
        if (indexStart >= 0) {
            span.setSpan(new ForegroundColorSpan(color), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLeftType.setText(span);
    }


    /**
     * Callbacks for row actions. onItemLongClick is reached from the popup's delete entry, with
     * the popup's resID passed as its first argument, not from a long press.
     */
    public interface OnItemListener {
        void onCheckedClick(int position, ScheduleHistoryModel model);

        void onItemClick(int position, ScheduleHistoryModel model);

        void onItemLongClick(int position, ScheduleHistoryModel model);

        //点击查看历史记录
        void onItemLoadHistoryClick(int position, ScheduleHistoryModel model);

    }

    /**
     * May be left null; every call site checks for null before calling.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Attaches a popup holding one delete entry to the given row view; it is called on each bind
     * of a normal row.
     */
    public void showSchedulePopup( View view ,final ScheduleHistoryModel scheduleModel){
            if(!isShowPop){
                return;
            }
        List<String> pop_list = new ArrayList<>();
        PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        pop_list.add("删除");
        popupHorizontalMenu.init(mContext, view, pop_list, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String menuItem, int resID) {
                switch (menuItem) {
                    case "删除":
                        // Both checks must pass: being connected and the net being available.
                        // Otherwise a toast asks the user to go online, and the listener is not
                        // told.
                        boolean isNetavailable = NetworkUtil.isNetworkConnected(mContext) && NetworkUtil.isNetAvailable(mContext);
                        if (!isNetavailable) {
                            ToastUtil.showToast(mContext, "请联网后操作");
                        } else {
                            if (mOnItemListener != null) {
                                mOnItemListener.onItemLongClick(resID, scheduleModel);
                            }
                        }
                    default:
                        break;
                }
            }
        }, null);

        popupHorizontalMenu.setIndicatorView(popupHorizontalMenu.getDefaultIndicatorView(34, 16,0xFF212121));
    }
}
