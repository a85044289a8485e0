/*
 * Shows every task of one group in a swipe-to-refresh list, kept in step with the server and a
 * local store through the presenter. initData syncs from the server when the network is up,
 * otherwise reads local data. Results arrive in querySuccess, which shows the list or the empty
 * view and hands the starred ids to the adapter. A star click goes from the adapter to star(),
 * then to the presenter. The reply lands in starSuccess or, on error, in showTips. Bus events
 * subscribed in onCreate trigger a fresh sync.
 */
package com.garsavan.spap.ui.group.task.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;
import com.garsavan.spap.ui.group.task.detail.GroupTaskDetailsActivity;
import com.garsavan.spap.ui.group.task.listener.onGroupTaskStarListener;
import com.garsavan.spap.ui.group.task.main.GroupTaskMainContract;
import com.garsavan.spap.ui.group.task.main.GroupTaskMainPresenter;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * "全部"任务
 */
public class GroupTaskAllFragment extends BaseFragment<GroupTaskMainPresenter> implements GroupTaskMainContract.View, onGroupTaskStarListener, SwipeRefreshLayout.OnRefreshListener {

    private GroupTaskAdapter mAdapter;
    private CustomLoadingDialog mLoadingDialog;
    private String mGroupId;
    private boolean mManager, mMaster;
    private String mGroupCube;
    private RecyclerView mRv;
    private RelativeLayout mEmptyRl;
    private NestedScrollView mNestedSv;
    private TextView mTaskTv;
    /**
     * Never reassigned in this class, so every sync request passes "0".
     */
    private String nexTaskId = "0";
    private SwipeRefreshLayout mRefreshLl;
    /**
     * Row of the last star click, kept so showTips can rebind that row if the server refuses.
     */
    private int mPosition;


    /**
     * The argument keys written here must match the ones initView reads back.
     */
    public static GroupTaskAllFragment newInstance(String groupId, Boolean manager, Boolean master, String groupCube) {
        GroupTaskAllFragment fragment = new GroupTaskAllFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putBoolean("manager", manager);
        args.putBoolean("master", master);
        args.putString("groupCube", groupCube);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GroupTaskMainPresenter createPresenter() {
        return new GroupTaskMainPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a true payload triggers a sync; starSuccess posts true under this same event name.
        getRxManager().on("event_refresh_group_task_main", result -> {
            LogUtil.i("刷新群任务主页==GroupTaskAllFragment");
            if ((Boolean) result) {
                mPresenter.syncGroupTask(mGroupId,nexTaskId,false);
            }
        });

        // Any payload triggers a sync here, with no check of its value.
        getRxManager().on("event_group_taskeditor_success", result -> {
            LogUtil.i("刷新群任务主页==GroupTaskAllFragment");
            //刷新群任务列表、显示群任务的数量
            mPresenter.syncGroupTask(mGroupId,nexTaskId,false);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_all;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // Requires creation through newInstance; without arguments getArguments() returns null.
        mGroupId = getArguments().getString("groupId");
        mManager = getArguments().getBoolean("manager");
        mMaster = getArguments().getBoolean("master");
        mGroupCube = getArguments().getString("groupCube");
        mRv = (RecyclerView) mRootView.findViewById(R.id.task_recyclerView);
        mNestedSv = (NestedScrollView) mRootView.findViewById(R.id.nestedscroll);
        mTaskTv = (TextView) mRootView.findViewById(R.id.task_tv);
        mEmptyRl = (RelativeLayout) mRootView.findViewById(R.id.empty_rl);
        mRefreshLl = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh_ll);
        mRefreshLl.setColorSchemeResources(R.color.primary);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new GroupTaskAdapter(R.layout.item_task, getActivity());

        mRv.setHasFixedSize(true);
        mRv.setFocusableInTouchMode(false);
        // The list sits inside the NestedScrollView, so the outer view does the scrolling and the
        // list lays out its full height.
        mRv.setNestedScrollingEnabled(false);// 禁止滑动
        mRv.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //群任务星标监听
        mAdapter.setGroupTaskStarListener(this);
        //下拉, 刷新
        mRefreshLl.setOnRefreshListener(this);
        //群任务列表每条监听事件
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {
                GroupTaskMainViewModel model = mAdapter.getData(position);
                // Opens the detail page for the tapped task, passing the group cube value read
                // from the arguments.
                GroupTaskDetailsActivity.start(getActivity(), model.taskId, mGroupCube);
            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (NetworkUtil.isNetAvailable(getActivity())) {
            // The true flag is passed only on this first load; every later sync passes false.
            mPresenter.syncGroupTask(mGroupId, nexTaskId,true);
        } else {
            mPresenter.queryTaskListFromLocal(mGroupId);
        }
    }

    @Override
    public void querySuccess(List<GroupTaskMainViewModel> groupTaskMainViewModels) {
        mRefreshLl.setRefreshing(false);
        // Null and empty both show the empty view; the adapter keeps its previous rows and count
        // text, hidden behind it.
        if (groupTaskMainViewModels == null || groupTaskMainViewModels.isEmpty()) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mNestedSv.setVisibility(View.GONE);
        } else {
            mNestedSv.setVisibility(View.VISIBLE);
            mEmptyRl.setVisibility(View.GONE);
            mTaskTv.setText(getString(R.string.group_task_count, groupTaskMainViewModels.size()));
            // Built fresh from each result so stars from an older load cannot linger; for example
            // three tasks with isStar 1, 0, 1 give two ids.
            List<String> taskTasrList = new ArrayList<>();
            for (GroupTaskMainViewModel groupTaskMainViewModel : groupTaskMainViewModels) {
                if (groupTaskMainViewModel.isStar == 1) {//查询是否标记星标
                    taskTasrList.add(groupTaskMainViewModel.taskId);
                }
            }
            // Set before refreshDataList so the rows rebound by the refresh read the new star set.
            mAdapter.setTaskIds(taskTasrList);
            mAdapter.refreshDataList(groupTaskMainViewModels);
        }

    }

    @Override
    public void queryTimestampSuccess(List<String> timestampList) {
        // A timestamp reply only triggers the full sync; the list itself is not used.
        mPresenter.syncGroupTask(mGroupId, nexTaskId,false);
    }

    @Override
    public void queryGroupTaskFailed() {
        mRefreshLl.setRefreshing(false);
        // After a failed remote load the list falls back to locally stored tasks.
        mPresenter.queryTaskListFromLocal(mGroupId);
    }

    @Override
    public void queryTaskCountSuccess(int count) {

    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel groupDetailViewModel) {

    }

    @Override
    public void starSuccess(GroupTaskMainViewModel groupTaskMainViewModel) {
        // The bus manager may not be set yet when the reply arrives, so it is fetched on demand.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        //服务器返回星标成功后，通知活动更新列表数据
        mRxManager.post("event_refresh_group_task_main", true);

        // Toggles the id so the checkbox matches the server before the reload finishes; the
        // reply's isStar then picks the toast, and values other than 0 and 1 show none.
        mAdapter.addTaskId(groupTaskMainViewModel.taskId);
        if (groupTaskMainViewModel.isStar == 0) {
            ToastUtil.showToast(getActivity(), "取消星标");
        } else if (groupTaskMainViewModel.isStar == 1) {
            ToastUtil.showToast(getActivity(), "标记星标");
        }
    }

    /**
     * 设置群任务星标
     */
    @Override
    public void star(String taskId, int position) {
        // Stores the position first because the presenter's error path reaches showTips without
        // it.
        this.mPosition = position;
        mPresenter.starTask(taskId, mGroupId);
    }

    @Override
    public void showTips(String tips, int code) {
        mRefreshLl.setRefreshing(false);
        // Network failure is recognised by its exact message text, not by code, and only toasts,
        // leaving the list as it is.
        if(tips.equals("网络连接失败，请检查您的网络设置")){
            ToastUtil.showToast(getActivity(),"网络连接失败，请检查您的网络设置");
        }else if (ResponseState.NoPermissionOperationGroup.getCode() == code) {
            //没有星标任务的权限
            mAdapter.notifyItemChanged(mPosition);
            // The notifyItemChanged just before rebinds the clicked row from the unchanged star
            // set, undoing the flip the click made on the checkbox.
            ToastUtil.showToast(getActivity(), ResponseState.NoPermissionOperationGroup.getMessage());
        } else {
            // Any other error replaces the list with the empty view.
            mEmptyRl.setVisibility(View.VISIBLE);
            mNestedSv.setVisibility(View.GONE);
        }
        LogUtil.e("GroupTaskAllFragment==" + tips);
    }

    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already up or the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !getActivity().isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // hide() rather than dismiss() keeps the same dialog reusable for the next load.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !getActivity().isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resync; the spinner is stopped in querySuccess, queryGroupTaskFailed or
        // showTips.
        mPresenter.syncGroupTask(mGroupId, nexTaskId,false);
    }
}
