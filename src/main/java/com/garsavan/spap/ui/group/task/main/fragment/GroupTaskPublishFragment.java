/*
 * Shows one group's task list from the presenter's publish queries, swapping between an empty view
 * and a scrolling list. initView reads the arguments set by newInstance and builds the adapter,
 * initListener wires starring, pull-to-refresh and row clicks, and initData starts the first
 * loads. Results come back through querySuccess, queryGroupTaskFailed and showTips, which stop the
 * refresh spinner. Two event-bus subscriptions, one of which starSuccess posts to itself, reload
 * the list after starring or editing.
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
 * 群任务主页 - 我发布的
 */

public class GroupTaskPublishFragment extends BaseFragment<GroupTaskMainPresenter> implements GroupTaskMainContract.View, onGroupTaskStarListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRv;
    private GroupTaskAdapter mAdapter;
    private RelativeLayout mEmptyRl;
    private SwipeRefreshLayout mRefreshLl;
    private String mGroupId;
    private String mGroupCube;
    private NestedScrollView mNestedSv;
    private TextView mTaskTv;
    private boolean mManager;
    private boolean mMaster;
    /**
     * Cursor passed to every remote query; nothing in this class reassigns it, so each request
     * sends "0".
     */
    private String nexTaskId = "0";

    private CustomLoadingDialog mLoadingDialog;

    /**
     * The keys here must match those read in initView; manager and master are unboxed by
     * putBoolean, so they must not be null.
     */
    public static GroupTaskPublishFragment newInstance(String groupId, Boolean manager, Boolean master, String groupCube) {
        GroupTaskPublishFragment taskPublisherFragment = new GroupTaskPublishFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putBoolean("manager", manager);
        args.putBoolean("master", master);
        args.putString("groupCube", groupCube);
        taskPublisherFragment.setArguments(args);
        return taskPublisherFragment;
    }

    /**
     * Row index of the most recent star request, kept so showTips can rebind that row if the
     * server refuses the operation.
     */
    private int mPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_all;
    }

    @Override
    protected GroupTaskMainPresenter createPresenter() {
        return new GroupTaskMainPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribed in onCreate so the handlers exist before any event is posted; the payload is
        // cast to Boolean and only true triggers a reload, passing false as the last argument
        // where initData passes true.
        getRxManager().on("event_refresh_group_task_main", o -> {
            boolean refresh = (Boolean) o;
            if (refresh) {
                LogUtil.i("刷新群任务主页==GroupTaskPublishFragment");
                mPresenter.queryTaskPublishFromRemote(mGroupId, nexTaskId, false);
            }
        });

        //监听,刷新任务列表
        getRxManager().on("event_group_taskeditor_success", o -> {
            LogUtil.i("刷新群任务主页==GroupTaskPublishFragment");
            mPresenter.queryTaskPublishFromRemote(mGroupId, nexTaskId, false);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // Arguments are assumed to come from newInstance; without them getArguments returns null
        // and this line throws.
        mGroupId = getArguments().getString("groupId");
        mManager = getArguments().getBoolean("manager");
        mMaster = getArguments().getBoolean("master");
        mGroupCube = getArguments().getString("groupCube");
        mRv = mRootView.findViewById(R.id.task_recyclerView);
        mNestedSv = mRootView.findViewById(R.id.nestedscroll);
        mTaskTv = mRootView.findViewById(R.id.task_tv);
        mEmptyRl = mRootView.findViewById(R.id.empty_rl);
        mRefreshLl = mRootView.findViewById(R.id.refresh_ll);

        mRefreshLl.setColorSchemeResources(R.color.primary); //设置下拉刷新小圆圈的颜色
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new GroupTaskAdapter(R.layout.item_task, getActivity());
        mRv.setHasFixedSize(true);
        mRv.setFocusableInTouchMode(false);
        // The list sits inside the NestedScrollView, so the outer view does the scrolling and the
        // RecyclerView's own nested scrolling is turned off.
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setGroupTaskStarListener(this);
        mRefreshLl.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                // The clicked row's taskId and the group cube are handed to the detail screen.
                GroupTaskMainViewModel model = mAdapter.getData(position);
                GroupTaskDetailsActivity.start(getActivity(), model.taskId, mGroupCube);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The local cache is always queried so something shows at once; with a network the remote
        // query follows, and each result separately replaces the list in querySuccess.
        if (NetworkUtil.isNetAvailable(getActivity())) {
            mPresenter.queryTaskPublishFromLocal(mGroupId);
            mPresenter.queryTaskPublishFromRemote(mGroupId, nexTaskId, true);
        } else {
            mPresenter.queryTaskPublishFromLocal(mGroupId);
        }
    }

    @Override
    public void querySuccess(List<GroupTaskMainViewModel> list) {
        //网络数据刷新后,SwipeRefreshLayout取消刷新状态
        mRefreshLl.setRefreshing(false);
        // Null or empty shows the empty view but leaves the adapter's old rows in place, only
        // hidden.
        if (list == null || list.isEmpty()) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mNestedSv.setVisibility(View.GONE);
        } else {
            mNestedSv.setVisibility(View.VISIBLE);
            mEmptyRl.setVisibility(View.GONE);
            // The header shows the size of this result, e.g. three tasks format the count string
            // with 3.
            mTaskTv.setText(getString(R.string.group_task_count, list.size()));

            // Starred tasks are those with isStar equal to 1, e.g. A(1), B(0), C(1) gives [A, C];
            // the set goes to the adapter before the data so rows bind with it.
            List<String> taskIds = new ArrayList<>();
            for (GroupTaskMainViewModel model : list) {
                if (model.isStar == 1) {
                    taskIds.add(model.taskId);
                }
            }

            mAdapter.setTaskIds(taskIds);
            mAdapter.refreshDataList(list);
        }
    }

    @Override
    public void queryGroupTaskFailed() {
        mRefreshLl.setRefreshing(false);
        // A failed remote query falls back to the local cache, whose result arrives again through
        // querySuccess.
        mPresenter.queryTaskPublishFromLocal(mGroupId);
    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel model) {

    }

    @Override
    public void queryTaskCountSuccess(int count) {

    }

    @Override
    public void starSuccess(GroupTaskMainViewModel model) {
        // The manager may not have been created yet, so it is fetched on demand before posting.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }

        // Posting true reaches this fragment's own subscription in onCreate, which reloads the
        // list so the star state comes from the server; the toast depends on isStar, and values
        // other than 0 or 1 show none.
        mRxManager.post("event_refresh_group_task_main", true);
        if (model.isStar == 0) {
            ToastUtil.showToast(getActivity(), "取消星标");
        } else if (model.isStar == 1) {
            ToastUtil.showToast(getActivity(), "标记星标");
        }
    }

    @Override
    public void queryTimestampSuccess(List<String> result) {

    }

    @Override
    public void star(String taskId, int position) {
        // The position is recorded before the request because the result callbacks do not carry
        // it.
        mPosition = position;
        mPresenter.starTask(taskId, mGroupId);
    }

    @Override
    public void showTips(String tips, int code) {
        mRefreshLl.setRefreshing(false);
        // A network failure is recognised only by this exact message text; a permission error
        // rebinds the starred row from the adapter's data and shows the server's message.
        if (tips.equals("网络连接失败，请检查您的网络设置")) {
            ToastUtil.showToast(getActivity(), "网络连接失败，请检查您的网络设置");
        } else if (ResponseState.NoPermissionOperationGroup.getCode() == code) {
            mAdapter.notifyItemChanged(mPosition);
            ToastUtil.showToast(getActivity(), ResponseState.NoPermissionOperationGroup.getMessage());
        }
        // The empty view is shown only when the adapter holds no tasks, so loaded data stays visible.
        if (mAdapter.getItemCount() == 0) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mNestedSv.setVisibility(View.GONE);
        }
        LogUtil.e("GroupTaskPublishFragment==" + tips);
    }

    @Override
    public void showLoading() {
        // Showing is skipped when the dialog was never created, is already visible, or the host
        // activity is destroyed.
        if (mLoadingDialog == null) return;
        if (mLoadingDialog.isShowing()) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog == null) return;
        if (mLoadingDialog.isShowing()) {
            if (getActivity().isDestroyed()) {
                return;
            }
            // hide keeps the dialog instance alive, so the next showLoading can show it again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the server; the spinner is stopped by whichever of
        // querySuccess, queryGroupTaskFailed or showTips runs.
        mPresenter.queryTaskPublishFromRemote(mGroupId, nexTaskId, false);
    }
}
