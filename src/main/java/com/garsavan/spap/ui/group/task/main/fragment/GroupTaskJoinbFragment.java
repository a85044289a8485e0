/*
 * Shows the tasks of one group that the user takes part in, in a swipe-to-refresh list fed by the
 * presenter's join queries, remote when the network is up and local otherwise. It shares the
 * all-tasks layout and the star adapter. Loads are started by initData, every onResume,
 * pull-to-refresh and two bus events. Results go to querySuccess, failures to queryGroupTaskFailed
 * or showTips. A star click passes from the adapter to star() and the presenter. A successful
 * reply only posts the shared refresh event and shows a toast, so the star set is rebuilt by the
 * reload that follows.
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
 * "参与"任务
 */
public class GroupTaskJoinbFragment extends BaseFragment<GroupTaskMainPresenter> implements GroupTaskMainContract.View, onGroupTaskStarListener, SwipeRefreshLayout.OnRefreshListener {

    private GroupTaskAdapter mAdapter;
    /**
     * Row of the last star click, used by showTips to rebind that row when starring is refused.
     */
    private int mPosition;
    private CustomLoadingDialog mLoadingDialog;
    private String mGroupId;
    private boolean mManager, mMaster;
    private String mGroupCube;
    private RecyclerView mRv;
    private RelativeLayout mEmptyRl;
    private NestedScrollView mNestedSv;
    private TextView mTaskTv;
    /**
     * Never reassigned in this class, so every join query passes "0".
     */
    private String nexTaskId = "0";
    private SwipeRefreshLayout mRefreshLl;

    /**
     * The argument keys written here must match the ones initView reads back.
     */
    public static GroupTaskJoinbFragment newInstance(String groupId, Boolean manager, Boolean master, String groupCube) {
        GroupTaskJoinbFragment fragment = new GroupTaskJoinbFragment();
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

        // Only a true payload reloads; starSuccess posts true under this event name.
        getRxManager().on("event_refresh_group_task_main", result -> {
            if ((Boolean) result) {
                LogUtil.i("刷新群任务主页==GroupTaskJoinbFragment");
                mPresenter.queryTaskJoinFromRemote(mGroupId, nexTaskId,false);
            }
        });

        // Reloads on any payload, without checking its value.
        getRxManager().on("event_group_taskeditor_success", result -> {
            LogUtil.i("刷新群任务主页==GroupTaskJoinbFragment");
            //刷新群任务列表、显示群任务的数量
            mPresenter.queryTaskJoinFromRemote(mGroupId, nexTaskId,false);
        });
    }

    @Override
    protected int getContentViewId() {
        // Reuses the all-tasks layout, so the view ids looked up below are the same as there.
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
        // The list sits inside the NestedScrollView, which does the scrolling, so the list lays
        // out its full height.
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
        //群任务列表每个Item监听事件
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder holder, int position) {
                GroupTaskMainViewModel model = mAdapter.getData(position);
                // Opens the detail page for the tapped task with the group cube value from the
                // arguments.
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
            // The true flag is passed only on this first load; every later query passes false.
            mPresenter.queryTaskJoinFromRemote(mGroupId, nexTaskId,true);
        } else {
            mPresenter.queryTaskJoinFromLocal(mGroupId);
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
            // Rebuilt from each result, so the star set always mirrors the latest load; for
            // example isStar values 1, 1, 0 give two starred ids.
            List<String> taskTasrList = new ArrayList<>();
            for (GroupTaskMainViewModel groupTaskMainViewModel : groupTaskMainViewModels) {
                if (groupTaskMainViewModel.isStar == 1) {//查询是否星标
                    taskTasrList.add(groupTaskMainViewModel.taskId);
                }
            }
            // Set before refreshDataList so the rebound rows read the new star set.
            mAdapter.setTaskIds(taskTasrList);
            mAdapter.refreshDataList(groupTaskMainViewModels);
        }

    }

    @Override
    public void queryTimestampSuccess(List<String> timestampList) {

    }

    @Override
    public void queryGroupTaskFailed() {
        mRefreshLl.setRefreshing(false);
        // After a failed remote query the list falls back to locally stored joined tasks.
        mPresenter.queryTaskJoinFromLocal(mGroupId);
    }

    @Override
    public void queryTaskCountSuccess(int count) {

    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel groupDetailViewModel) {

    }

    @Override
    public void starSuccess(GroupTaskMainViewModel groupTaskMainViewModel) {
        //服务器返回星标成功后，通知活动更新列表数据
        mRxManager.post("event_refresh_group_task_main", true);
        // The adapter's star set is not toggled here; it changes when the posted refresh reaches
        // querySuccess, and isStar values other than 0 and 1 show no toast.
        if (groupTaskMainViewModel.isStar == 0) {
            ToastUtil.showToast(getActivity(), "取消星标");
        } else if (groupTaskMainViewModel.isStar == 1) {
            ToastUtil.showToast(getActivity(), "标记星标");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the server on every resume, without the first-load flag, so returning from
        // the detail page shows fresh data.
        mPresenter.queryTaskJoinFromRemote(mGroupId, nexTaskId,false);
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
        // Network failure is matched by exact message text and only toasts, leaving the list
        // shown.
        if (tips.equals("网络连接失败，请检查您的网络设置")) {
            ToastUtil.showToast(getActivity(), "网络连接失败，请检查您的网络设置");
        } else if (ResponseState.NoPermissionOperationGroup.getCode() == code) {
            //没有星标任务的权限
            mAdapter.notifyItemChanged(mPosition);
            // The notifyItemChanged just before rebinds the clicked row from the unchanged star
            // set, reverting the checkbox flip made by the click.
            ToastUtil.showToast(getActivity(), ResponseState.NoPermissionOperationGroup.getMessage());
        } else {
            // Other errors hide the list.
            mEmptyRl.setVisibility(View.VISIBLE);
            mNestedSv.setVisibility(View.GONE);
        }
        LogUtil.e("GroupTaskJoinFragment==" + tips);
    }


    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !getActivity().isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // hide() rather than dismiss() keeps the one dialog reusable for later loads.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !getActivity().isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reload; the spinner is stopped in querySuccess, queryGroupTaskFailed or
        // showTips.
        mPresenter.queryTaskJoinFromRemote(mGroupId, nexTaskId,false);
    }

}
