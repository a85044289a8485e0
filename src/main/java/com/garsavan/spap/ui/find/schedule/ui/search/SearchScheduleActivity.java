/*
 * Searches locally stored schedules by keyword as the user types and keeps the result list in step
 * with later edits. Each non-empty text change calls the presenter's searchScheduleList, and
 * SearchSuccess orders the results before handing them and the key to the adapter. Remind-type
 * changes on list rows go through setStatus to the presenter. The presenter's markSuccess result
 * is posted as "event_refresh_schedule_detail", the same event this activity listens for, so the
 * edited row is updated, re-filtered against mKey and re-sorted. "event_remove_schedule" removes a
 * row by position, and mEmpty shows the no-result tip when a search or removal leaves the list
 * empty.
 */
package com.garsavan.spap.ui.find.schedule.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;
import com.garsavan.spap.ui.find.schedule.ui.listener.ScheduleEventListener;
import com.garsavan.spap.ui.find.schedule.ui.search.adapter.SearchScheduleAdapter;
import com.garsavan.spap.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class SearchScheduleActivity extends BaseActivity<SearchSchedulePresenter> implements SearchScheduleContract.View, ScheduleEventListener {
    private ClearEditText mSearchEdt;
    private RecyclerView mSearchScheduleHistoryRv;

    private RelativeLayout mEmpty;
    private SearchScheduleAdapter mAdapter;
    private TextView cancel;
    /**
     * Trimmed text of the last non-empty search; used to drop rows whose content no longer matches
     * after an update.
     */
    private String mKey;
    private TextView tipTv;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchScheduleActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_schedule;
    }

    @Override
    protected SearchSchedulePresenter createPresenter() {
        return new SearchSchedulePresenter(this, this);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Subscribed here so that updates posted by this screen's markSuccess, or by anything else
        // posting the same event, reach the open result list.
        mRxManager.on("event_refresh_schedule_detail", new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null && object instanceof ScheduleViewModel) {
                    ScheduleViewModel viewModel = (ScheduleViewModel) object;
                    for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                        // Rows are matched by scheduleId, and because of the break only the first
                        // match is updated.
                        if (mAdapter.getDataList().get(i).scheduleId == viewModel.scheduleId) {
                            mAdapter.getDataList().get(i).content = viewModel.content;
                            mAdapter.getDataList().get(i).status = viewModel.status;
                            mAdapter.getDataList().get(i).startTimestamp = viewModel.startTimestamp;
                            mAdapter.getDataList().get(i).endTimestamp = viewModel.endTimestamp;
                            mAdapter.getDataList().get(i).remindType = viewModel.remindType;
                            mAdapter.notifyItemChanged(i);
                            // After the edit, a row whose content no longer contains the last key
                            // is removed: with key "gym" and new content "run", the row is
                            // dropped.
                            if (!mAdapter.getDataList().get(i).content.contains(mKey)) {
                                mAdapter.removeData(i);
                            }
                            if (null == mAdapter.getDataList() || mAdapter.getDataList().isEmpty()) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                                // The remaining rows are re-sorted by ScheduleViewModel's natural
                                // ordering, since a new start time or status may move the edited
                                // row.
                                Collections.sort(mAdapter.getDataList());
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        });


        mRxManager.on("event_remove_schedule", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The Integer payload is treated as an adapter position, not as a schedule id.
                if (o instanceof Integer) {
                    mAdapter.removeData((Integer) o);
                    if (null == mAdapter.getDataList() || mAdapter.getDataList().isEmpty()) {
                        mEmpty.setVisibility(View.VISIBLE);
                        tipTv.setText("没有搜索到相关日程");
                    } else {
                        mEmpty.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mSearchEdt.setHint("搜索");
        mSearchScheduleHistoryRv = (RecyclerView) findViewById(R.id.search_rv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mSearchScheduleHistoryRv.setHasFixedSize(true);
        mSearchScheduleHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = mSearchScheduleHistoryRv.getItemAnimator();
        // A zero change duration makes notifyItemChanged redraw rows without the change animation.
        itemAnimator.setChangeDuration(0);

        mAdapter = new SearchScheduleAdapter(R.layout.item_schedule_month, this);
        mSearchScheduleHistoryRv.setAdapter(mAdapter);
        cancel = (TextView) findViewById(R.id.cancel_btn);
        mEmpty.setVisibility(View.GONE);
        tipTv = (TextView) findViewById(R.id.no_search_tip_tv);
        // Opens the soft keyboard on the search field as soon as the screen is built.
        KeyboardUtils.showSoftInput(mSearchEdt);

    }

    @Override
    protected void initListener() {
        super.initListener();
        cancel.setOnClickListener(this);
        mAdapter.setScheduleEventListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {
                // Clicks past the end of the list are clamped to the last row: position 5 with 3
                // rows opens row 2. The unclamped position is still passed to the details screen.
                ScheduleDetailsActivity.start(SearchScheduleActivity.this, mAdapter.getDataList().get(position >= mAdapter.getDataList().size() ? mAdapter.getDataList().size() - 1 : position).scheduleId, position);
            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //搜索框为空时，清空结果列表
                if (TextUtils.isEmpty(editable)) {
                    mAdapter.refreshDataList(null);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    // Whitespace-only input does not count as empty here, so it is searched with
                    // the trimmed key "".
                    mKey = editable.toString().trim();
                    //输入内容变化时，查询日程列表
                    mPresenter.searchScheduleList(mKey);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            onBackPressed();
        }
    }

    @Override
    public void SearchSuccess(List<ScheduleViewModel> data, String key) {
        // A null or empty result shows the no-result tip, and that null or empty list is still
        // passed to the adapter below.
        if (null == data || data.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            tipTv.setText("没有搜索到相关日程");
        } else {
            mEmpty.setVisibility(View.GONE);
            // After the natural sort, rows are split so that status 0 comes before status 1, each
            // group keeping its sorted order. Rows with any other status are dropped, so statuses
            // [1, 0, 2, 0] become [0, 0, 1].
            Collections.sort(data);
            List<ScheduleViewModel> list = new ArrayList<>();
            List<ScheduleViewModel> list1 = new ArrayList<>();
            for (ScheduleViewModel scheduleViewModel : data) {
                if (scheduleViewModel.status == 0) {
                    list.add(scheduleViewModel);
                } else if (scheduleViewModel.status == 1) {
                    list1.add(scheduleViewModel);
                }
            }
            List<ScheduleViewModel> list2 = new ArrayList<>();
            list2.addAll(list);
            list2.addAll(list1);
            // The list passed in is overwritten in place, so the adapter receives that same list
            // object.
            data.clear();
            data.addAll(list2);
        }
        // The key is handed to the adapter along with the rows it produced.
        mAdapter.setKey(key);
        mAdapter.refreshDataList(data);
    }

    @Override
    public void delete(long id) {

    }

    @Override
    public void markSuccess(ScheduleViewModel viewModel) {
        // Fetches the rx manager before posting if it is still null.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_schedule_detail", viewModel);

    }

    @Override
    public void setStatus(long scheduleId, int remindType) {
        // The adapter calls this through ScheduleEventListener when a row's remind type changes;
        // the outcome comes back through markSuccess.
        mPresenter.markScheduleRemindType(scheduleId, remindType);
    }

    @Override
    public void setPostion(int postion) {

    }


    @Override
    public void showTips(String errorMessage) {
        LogUtil.e(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class's initData directly rather than this class's empty override.
        super.initData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit transition, matching the zero transition that start uses.
        overridePendingTransition(0, 0);
    }
}
