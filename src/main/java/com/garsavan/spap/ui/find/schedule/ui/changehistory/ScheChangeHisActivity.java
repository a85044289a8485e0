/*
 * Shows the schedule change history in a RecyclerView. initData shows the local list at once, then
 * asks the remote side for history from 0 to now and re-reads the local list when that answers.
 * Clearing and deleting also end in loadLocal. loadLocal keeps the whole local list in mAll, and
 * rows() builds the visible rows from mAll and mShowHistory, so switching to the read history
 * needs no new query. The marker rows are bare ScheduleHistoryModel objects that carry only a
 * type, and the adapter draws them by that type.
 */
package com.garsavan.spap.ui.find.schedule.ui.changehistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;
import com.garsavan.spap.data.repository.ScheduleRepository;
import com.garsavan.spap.ui.find.schedule.ui.changehistory.adapter.ScheduleChangeHisAdapter;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule change history: the unread changes first with a "show history" row under them; that row opens the
 * changes already read, under a "history below" row. Entries can be opened or deleted.
 */
public class ScheChangeHisActivity extends BaseActivity<BasePresenter> implements ScheduleChangeHisAdapter.OnItemListener {

    /**
     * Holds both read and unread entries from the last local load. It is an empty list, never
     * null, after any load.
     */
    private ScheduleChangeHisAdapter mAdapter;
    private List<ScheduleHistoryModel> mAll = new ArrayList<>();
    /**
     * This starts as false and is set to true only by tapping the "show history" row. Nothing sets
     * it back, so later reloads keep showing the read entries.
     */
    private boolean mShowHistory;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScheChangeHisActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: every query goes straight to ScheduleRepository from this
        // activity.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sche_change_his;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.sche_change_his_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScheduleChangeHisAdapter(R.layout.item_sche_change_his, this, true);
        mAdapter.setOnItemListener(this);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.sche_change_his_back_iv).setOnClickListener(v -> finish());
        // After the repository emits, the local list is reloaded whatever the Boolean value is.
        findViewById(R.id.sche_change_his_clear_tv).setOnClickListener(v ->
                ScheduleRepository.getInstance().clearScheduleChangeHistory()
                        .compose(RxSchedulers.<Boolean>io_main())
                        .subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                loadLocal();
                            }
                        }));
    }

    @Override
    protected void initData() {
        super.initData();
        // The local load runs first so stored entries appear without waiting for the network.
        loadLocal();
        // The remote list is never shown directly. Its arrival only triggers a re-read of the
        // local store, so the screen always shows what loadLocal returns.
        ScheduleRepository.getInstance().queryScheduleHisListFromRemote(0, DateUtil.getCurrentTimeMillis())
                .compose(RxSchedulers.<List<ScheduleHistoryModel>>io_main())
                .subscribe(new OnNextSubscriber<List<ScheduleHistoryModel>>() {
                    @Override
                    public void onNext(List<ScheduleHistoryModel> list) {
                        loadLocal();
                    }
                });
    }

    private void loadLocal() {
        ScheduleRepository.getInstance().queryScheduleChangeListFromLocal()
                .compose(RxSchedulers.<List<ScheduleHistoryModel>>io_main())
                .subscribe(new OnNextSubscriber<List<ScheduleHistoryModel>>() {
                    @Override
                    public void onNext(List<ScheduleHistoryModel> list) {
                        // A null result becomes an empty list, so rows() still gets a list and
                        // produces just one marker row.
                        mAll = list == null ? new ArrayList<>() : list;
                        mAdapter.refreshDataList(rows(mAll, mShowHistory));
                    }
                });
    }

    /**
     * The rows to show: unread changes and a "show history" row, or the read ones under a "history below" row
     * ("no history" when there is none).
     */
    static List<ScheduleHistoryModel> rows(List<ScheduleHistoryModel> all, boolean showHistory) {
        // Entries keep their input order. For example, take all = [A unread, B read, C unread].
        // With showHistory false the rows are [A, C, CHECK_HISTORY]. With true they are
        // [DOWN_HISTORY, B], and with no read entries they are [NO_HISTORY].
        List<ScheduleHistoryModel> rows = new ArrayList<>();
        for (ScheduleHistoryModel model : all) {
            // When showHistory is false this keeps unread entries; when it is true it keeps read
            // ones.
            if (model.isRead() == showHistory) {
                rows.add(model);
            }
        }
        if (showHistory) {
            // The marker type is chosen after filtering, so the empty check sees only read
            // entries. The marker is inserted at index 0 so it sits above them.
            rows.add(0, marker(rows.isEmpty() ? ScheduleChangeHisAdapter.NO_HISTORY : ScheduleChangeHisAdapter.DOWN_HISTORY));
        } else {
            rows.add(marker(ScheduleChangeHisAdapter.CHECK_HISTORY));
        }
        return rows;
    }

    /**
     * Only the type is set, and every other field keeps the model's defaults.
     */
    private static ScheduleHistoryModel marker(int type) {
        ScheduleHistoryModel model = new ScheduleHistoryModel();
        model.setType(type);
        return model;
    }

    @Override
    public void onCheckedClick(int position, ScheduleHistoryModel model) {
    }

    @Override
    public void onItemClick(int position, ScheduleHistoryModel model) {
        // Opens the details screen using the tapped entry's schedule id.
        ScheduleDetailsActivity.start(this, model.getScheduleId());
    }

    @Override
    public void onItemLongClick(int position, ScheduleHistoryModel model) {
        // A long press deletes the entry by its local _id and then reloads, so the row disappears
        // only after the repository emits.
        ScheduleRepository.getInstance().deleteScheduleHis(model.get_id())
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadLocal();
                    }
                });
    }

    @Override
    public void onItemLoadHistoryClick(int position, ScheduleHistoryModel model) {
        // This rebuilds the rows from the cached mAll without a new query, so it shows the history
        // as of the last load.
        mShowHistory = true;
        mAdapter.refreshDataList(rows(mAll, true));
    }

    @Override
    public void onClick(View v) {
    }
}
