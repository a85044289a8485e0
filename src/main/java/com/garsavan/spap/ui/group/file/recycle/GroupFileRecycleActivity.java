/*
 * Shows a group's recycle bin of deleted files as a paged list with pull-to-refresh, and lets the
 * user restore or permanently delete files in a multi-select mode. initData asks the presenter for
 * the first locally stored page. The presenter answers through querySuccess or loadSuccess, or
 * runs a server sync whose syncSuccess reads page 0 again. The selected ids live in the adapter's
 * fileIds list, which the restore and delete requests send as is. setOpenMulti keeps this
 * activity's isMultiple and the adapter's mode in step. After a successful delete or restore, the
 * matching rows are dropped from the adapter's list in place.
 */
package com.garsavan.spap.ui.group.file.recycle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.ui.group.file.GroupFileSelectListener;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupFileRecycleActivity extends BaseActivity<GroupFileRecyclePresenter>
        implements GroupFileRecycleContract.View, GroupFileSelectListener {
    /**
     * Offset for the next local page request. The presenter treats 0 as the first page and
     * anything above 0 as load-more. querySuccess sets it to 30 and loadSuccess adds each page's
     * size to it.
     */
    private int index = 0;
    /**
     * Stays true until the first sync finishes. Trace: initData queries page 0, querySuccess calls
     * autoRefresh, onRefresh syncs, and syncSuccess clears this flag before querying page 0 again.
     * That second querySuccess then does not start another refresh.
     */
    private boolean isRefresh = true;
    /**
     * Must match the adapter's mode, so change it only together with a setOpenMulti call.
     */
    private boolean isMultiple;//是否打开多选
    private String mGroupId;

    private ImageView mBack;
    private RelativeLayout mEmpty;//空页面
    private TextView mMultipleTv;//多选
    private TextView mCancelTv;//取消
    private SmartRefreshLayout mSmartRefreshLayout;
    private GroupFileRecycleAdapter mAdapter;
    private RecyclerView mRecycleRv;
    private LinearLayout mGroupFileBottomLl;
    private TextView mTipsTv;

    private TextView mDeleteTv;//删除群文件
    private TextView mRestoreTv;//还原群文件

    private CustomLoadingDialog mLoadingDialog;//加载loading

    /**
     * The "groupId" extra key must match the one getArgument reads back.
     */
    public static void start(Context context, String groupId){
        Intent intent = new Intent(context,GroupFileRecycleActivity.class);
        intent.putExtra("groupId",groupId);
        context.startActivity(intent);
    }

    @Override
    protected GroupFileRecyclePresenter createPresenter() {
        return new GroupFileRecyclePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_file_recycle;
    }

    private void getArgument() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        initLoadingView();
        mBack = (ImageView) findViewById(R.id.title_back);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mMultipleTv = (TextView) findViewById(R.id.multiple_tv);
        mRestoreTv = (TextView) findViewById(R.id.group_file_restore_tv);
        mDeleteTv = (TextView) findViewById(R.id.group_file_delete_tv);

        mTipsTv = (TextView) findViewById(R.id.tips_tv);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mGroupFileBottomLl = (LinearLayout) findViewById(R.id.group_file_ll);
        mRecycleRv = (RecyclerView) findViewById(R.id.group_recycle_rv);
        mRecycleRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list; refreshDataList fills it when the first page
        // arrives.
        mAdapter = new GroupFileRecycleAdapter(R.layout.item_group_file_recycle, null);
        mRecycleRv.setAdapter(mAdapter);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Checkbox and row clicks report through this listener whether anything is selected;
        // onDestroy detaches it.
        mAdapter.setListener(this);
        mBack.setOnClickListener(v -> finish());
        // Leaving multi-select disables both bottom buttons, and setOpenMulti(-1) clears the
        // adapter's selected ids.
        mCancelTv.setOnClickListener(v -> {
            isMultiple = false;
            selected(false);
            setOpenMulti(-1);
        });
        // -1 enters multi-select with no row preselected.
        mMultipleTv.setOnClickListener(v -> {
            isMultiple = true;
            setOpenMulti(-1);
        });
        // Sends the adapter's live fileIds list, not a copy.
        mRestoreTv.setOnClickListener(v -> mPresenter.restoreFile(mGroupId, mAdapter.getFileIds()));
        mDeleteTv.setOnClickListener(v -> deleteSelectedFile(null));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After the first page, index is at least 30, so the presenter routes this result
                // to loadSuccess.
                mPresenter.queryDeleteFileList(mGroupId, index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears a no-more-data footer left by an earlier load, so load-more works again
                // after the refresh. The sync starts from "0" with a page size of 30.
                mSmartRefreshLayout.setNoMoreData(false);
                mPresenter.syncDeleteFileList(mGroupId,"0",30);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                // A long press enters multi-select with the pressed row already selected. While
                // multi-select is on, further long presses change nothing.
                if(!isMultiple){
                    isMultiple = true;
                    setOpenMulti(position);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryDeleteFileList(mGroupId, index);
    }

    //设置是否多选状态
    private void setOpenMulti(int position) {
        mAdapter.setMultiple(isMultiple,position);
        mCancelTv.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        mGroupFileBottomLl.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        mMultipleTv.setVisibility(isMultiple ? View.GONE : View.VISIBLE);
        mBack.setVisibility(isMultiple ? View.GONE : View.VISIBLE);

        // Pull-to-refresh is turned off while selecting, so a sync cannot start during a
        // selection.
        mSmartRefreshLayout.setEnableRefresh(!isMultiple);
        mMultipleTv.setTextColor(getResources().getColor(mMultipleTv.isEnabled() ? R.color.C1 : R.color.C3));


    }

    /**
     * Called from the adapter's row popup after it has already added fileId to the selection.
     */
    public void deleteFileInOnLongClick(String fileId) {
        deleteSelectedFile(fileId);
    }

    /**
     * Popup restore path; the adapter adds the row's id to fileIds before calling this.
     */
    public void recycleFile() {
        mPresenter.restoreFile(mGroupId, mAdapter.getFileIds());
    }

    //删除群文件
    private void deleteSelectedFile(String fileId) {
        List<String> stringList = new ArrayList<>();
        stringList.add("确定");
        BottomPopupDialog popupDialog = new BottomPopupDialog(mContext, stringList);
        popupDialog.setTitleText("文件删除后将无法恢复！确定要彻底删除？");
        popupDialog.showCancelBtn(true);
        popupDialog.setTitleSize(16f);
        popupDialog.setTitleColor(R.color.C3);
        popupDialog.setRedPosition(0);
        popupDialog.show();
        popupDialog.setCancelable(true);
        popupDialog.setOnItemClickListener((view, position) -> {
            mPresenter.deleteFile(mAdapter.getFileIds());
            popupDialog.dismiss();
        });
        popupDialog.setOnDismissListener(dialog -> mAdapter.removeFileIds(fileId));
    }

    @Override
    public void querySuccess(List<GroupFileRecycleViewModel> dataList) {
        index = 30;
        mRecycleRv.setVisibility(dataList != null && !dataList.isEmpty() ? View.VISIBLE : View.GONE);
        mTipsTv.setVisibility(dataList != null && !dataList.isEmpty() ? View.VISIBLE : View.GONE);
        mEmpty.setVisibility(dataList != null && !dataList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.refreshDataList(dataList);
        // True only before the first sync, so opening the screen triggers exactly one automatic
        // refresh.
        if (isRefresh) showRefreshing();
        if (mAdapter.getDataList().isEmpty()) {
            mMultipleTv.setVisibility(View.GONE);
        } else {
            mMultipleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadSuccess(List<GroupFileRecycleViewModel> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            index += dataList.size();
            mAdapter.addDataList(dataList);
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void syncSuccess(boolean hasMore) {
        isRefresh = false;
        if (hasMore) {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mPresenter.queryDeleteFileList(mGroupId, 0);
        } else {
            mTipsTv.setVisibility(View.GONE);
            mRecycleRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            if (mAdapter.getDataList().isEmpty()) {
                mMultipleTv.setVisibility(View.GONE);
            } else {
                mMultipleTv.setVisibility(View.VISIBLE);
            }
            // The multi-select button's color follows its enabled state: C1 when enabled, C3 when
            // not.
            mMultipleTv.setTextColor(getResources().getColor(mMultipleTv.isEnabled() ? R.color.C1 : R.color.C3));
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void deleteSuccess(List<String> fileIds) {
        removeListData(fileIds);
    }

    @Override
    public void restoreSuccess(List<String> fileIds){
        removeListData(fileIds);
        // Posts true under "event_refresh_group_file_list" on RxBus, so subscribers to that tag
        // can reload the main file list that now holds the restored files.
        RxBus.getInstance().post("event_refresh_group_file_list", true);
    }

    /**
     * Removes matching rows from the adapter's own list with the iterator, then leaves
     * multi-select, which also clears the selection. It then disables the buttons and recomputes
     * the empty view. notifyDataSetChanged must come last so the rows redraw from the trimmed
     * list.
     */
    private void removeListData(List<String> fileIds) {
        isMultiple = false;
        Iterator<GroupFileRecycleViewModel> iterator = mAdapter.getDataList().iterator();
        while (iterator.hasNext()) {
            GroupFileRecycleViewModel viewModel = iterator.next();
            if (fileIds.contains(viewModel.fileId)) {
                iterator.remove();
            }
        }
        setOpenMulti(-1);
        selected(false);
        mEmpty.setVisibility(mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
        mRecycleRv.setVisibility(mAdapter.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
        mTipsTv.setVisibility(mAdapter.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it is not already up and the activity has not been destroyed.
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
    public void hideLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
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
    public void showTips(String message, int code) {
        ToastUtil.showToast(this, message);
        // A failed request toasts the message, and swaps to the empty view only when no rows are
        // loaded yet.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
            mRecycleRv.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selected(boolean selected) {
        mDeleteTv.setEnabled(selected);
        mDeleteTv.setTextColor(getResources().getColor(selected ? R.color.C1 : R.color.C3));
        mRestoreTv.setEnabled(selected);
        mRestoreTv.setTextColor(getResources().getColor(!selected ? R.color.C3 : R.color.C1));
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves multi-select; the next one closes the screen.
        if(isMultiple){
            isMultiple = false;
            setOpenMulti(-1);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so the adapter stops calling back into this activity; the adapter
        // clears it only if it still holds this instance.
        mAdapter.removeListener(this);
    }
}
