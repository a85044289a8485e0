/*
 * Shows a group's file activity log as a list with pull-to-refresh and load-more. On start it
 * reads the group id from the intent and asks the presenter for locally stored records from offset
 * 0. The first such result triggers a server sync of 30 records, and after a successful sync the
 * local list is read again from offset 0. Load-more reads further local records from the running
 * offset held in index.
 */
package com.garsavan.spap.ui.group.file.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecordsViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.List;

public class GroupFileRecordActivity extends BaseActivity<GroupFileRecordPresenter> implements GroupFileRecordContract.View {
    private ImageView mBack;
    private RecyclerView mRecordRv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private CustomLoadingDialog mLoadingDialog;
    private GroupFileRecordAdapter mAdapter;
    private RelativeLayout mEmpty;

    private String mGroupId;
    /**
     * Stays true until the first sync result arrives. While it is true, a first-page result in
     * querySuccess starts a sync, so the reload that follows a sync does not start another one.
     */
    private boolean isRefresh = true;
    /**
     * The offset of the next local page for load-more. For example, after a first page it is 30;
     * loading 12 more records makes it 42, and the next load-more asks from 42.
     */
    private int index = 0;

    /**
     * The group id travels as the "groupId" extra, which getArgument reads back in initView.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupFileRecordActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected GroupFileRecordPresenter createPresenter() {
        return new GroupFileRecordPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file_record;
    }

    private void getArgument(){
        mGroupId = getIntent().getStringExtra("groupId");
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The group id is read here so mGroupId is set before initData passes it to the presenter.
        getArgument();
        initLoadingView();
        mBack = (ImageView) findViewById(R.id.title_back);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mRecordRv = (RecyclerView) findViewById(R.id.group_record_rv);
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive later through refreshDataList and
        // addDataList.
        mAdapter = new GroupFileRecordAdapter(R.layout.item_group_file_record, null);
        mRecordRv.setAdapter(mAdapter);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(view -> finish());

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the no-more-data state and syncs 30 records with lastId
                // "0". The list is then reloaded from local storage only if syncSuccess reports
                // true.
                mSmartRefreshLayout.setNoMoreData(false);
                mPresenter.syncRecordList(mGroupId, "0", 30);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.queryRecordListFromLocal(mGroupId, index);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryRecordListFromLocal(mGroupId, index);
    }

    @Override
    public void querySuccess(List<GroupFileRecordsViewModel> list) {
        // A first-page result always sets the offset to 30, the sync page size, whatever the
        // list's actual length.
        index = 30;
        // Only a null list counts as empty here, so an empty non-null list keeps the RecyclerView
        // visible with no rows.
        mRecordRv.setVisibility(list == null ? View.GONE : View.VISIBLE);
        mEmpty.setVisibility(list == null ? View.VISIBLE : View.GONE);
        mAdapter.refreshDataList(list);
        if (isRefresh) {
            mPresenter.syncRecordList(mGroupId, "0", 30);
        }
    }

    @Override
    public void loadSuccess(List<GroupFileRecordsViewModel> list) {
        // A null or empty page ends load-more with the no-more-data state. A non-empty page
        // advances index by its size before it is appended.
        if (list != null && !list.isEmpty()) {
            index += list.size();
            mAdapter.addDataList(list);
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void syncSuccess(boolean isSuccess) {
        // Cleared on any sync result, so the local reload below does not start another sync from
        // querySuccess.
        isRefresh = false;
        if (isSuccess) {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mPresenter.queryRecordListFromLocal(mGroupId, 0);
        } else {
            // A failed sync hides the list, shows the empty view and turns off load-more until a
            // later successful sync turns it back on.
            mRecordRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showRefreshing() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideRefreshing() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from being shown or hidden after the activity is
        // destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String message, int code) {
        ToastUtil.showToast(this, message);
    }
}
