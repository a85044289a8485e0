/*
 * Lists friend and group applications and lets the user open, delete, accept all or clear them,
 * while VerificationPresenter does the data work and reports back through the contract callbacks.
 * On the first load, initData queries the presenter, and querySuccess shows that result and then
 * asks for a server sync of COUNT items. The same sync runs on two RxBus events, when the network
 * returns and after any accept, and pull-to-refresh uses a separate refresh call. Each result
 * replaces mApplications and the adapter data together, so the click handlers index the list on
 * screen. The more button is enabled only for a non-empty list. Deleting the last entry removes
 * the recent session for sessionId, and clearing empties that session's contents.
 */
package com.garsavan.spap.ui.verification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.emptyview.EmptyView;
import com.garsavan.cubeware.widgets.emptyview.EmptyViewUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseApplication;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.verification.Invited.InvitedP2pSenderActivity;
import com.garsavan.spap.ui.verification.Invited.InvitedToP2pActivity;
import com.garsavan.spap.ui.verification.adapter.VerificationAdapter;
import com.garsavan.spap.ui.verification.invitetogroup.InvitedToGroupActivity;
import com.garsavan.spap.widget.MySwipeRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请
 */
public class VerificationActivity extends BaseActivity<VerificationPresenter> implements NetworkStateReceiver.NetworkStateChangedListener, VerificationContract.View {

    /**
     * This is the first argument of every sync call in this class, always paired with 0L.
     */
    private static final int COUNT = 50;
    private static final String TAG = "VerificationActivity===";
    private ImageView mBackIv;
    private ImageView mMoreIv;
    private RecyclerView mRecyclerView;
    private MySwipeRefreshLayout mRefreshLayout;

    /**
     * The list is replaced wholesale by each query callback rather than edited in place, except in
     * deleteSuccess; clearSuccess sets it to null.
     */
    public List<VerificationViewModel> mApplications = new ArrayList<>();
    private VerificationAdapter mAdapter;
    private int mPosition;//删除好友申请，用来存储position

    private static final int ARGEE = 2;//同意申请

    private FrameLayout mLoadingDialog;

    /**
     * This is null when the activity is opened through the one-argument start; deleteSuccess and
     * clearSuccess pass it to RecentSessionManager either way.
     */
    private String sessionId; /*消息列表的sessionId*/

    /**
     * Holds the item last passed to agreeAddApplication.
     */
    private VerificationViewModel viewModel = new VerificationViewModel();

    private EmptyView mEmptyView;

    @Override
    protected VerificationPresenter createPresenter() {
        return new VerificationPresenter(this,this);
    }

    //活动入口
    public static void start(Context context) {
        Intent intent = new Intent(context, VerificationActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context , String sessionId){
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("sessionId",sessionId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_friend_applications;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        //打开 好友验证消息列表的广播
        mRxManager.on("event_refresh_verification_list", o -> {
            LogUtil.e("验证消息列表：===RxBus收到通知：“REFRESH_VERIFICATION_LIST” ==刷新验证消息列表");
            mPresenter.syncApplicationList(COUNT, 0L);
        });
        mRxManager.on("agree_refuse_friend", o -> {
            LogUtil.e("验证消息列表：===RxBus收到通知：“AGREE_REFUSE_FRIEND” ==添加好友或拒绝成功通知");
            mPresenter.syncApplicationList(COUNT, 0L);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mMoreIv = (ImageView) findViewById(R.id.title_more);
        mRecyclerView = (RecyclerView) findViewById(R.id.friend_applications_rv);
        mRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.primary);

        //初始化RecyclerView
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);
        mAdapter = new VerificationAdapter(R.layout.item_friend_application, mApplications,this);
        mRecyclerView.setAdapter(mAdapter);



        //适配EmptyView
        if (NetworkUtil.isNetworkConnected(BaseApplication.getContext()) && NetworkUtil.isNetAvailable(BaseApplication.getContext())) {
            mEmptyView = EmptyViewUtil.EmptyViewBuilder.getInstance(this)
                    .setEmptyText(R.string.nodata_application)
                    .setShowText(true)
                    .setIconSrc(R.drawable.ic_not_verification)
                    .setShowIcon(true)
                    .bindView(mRecyclerView);
        }

        // The listener registered here is removed in onDestroy.
        NetworkStateReceiver.getInstance().addNetworkStateChangedListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(view -> finish());

        mMoreIv.setOnClickListener(view -> showMorePopWindow());

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                VerificationViewModel viewModel = mApplications.get(position);
                // Type 0 is a friend request and any other type is a group invitation. For friend
                // requests, the current user is the sender when they are not the receiver, and
                // each role gets its own detail screen.
                if (viewModel.type == 0) {//申请加好友
                    if (viewModel.receiver.uid !=  UserSP.getInstance().getUserID()) {//发送者
                        InvitedP2pSenderActivity.start(VerificationActivity.this, viewModel);
                    } else {//接收者
                        InvitedToP2pActivity.start(VerificationActivity.this, viewModel);
                    }
                } else {//申请加群
                    InvitedToGroupActivity.start(VerificationActivity.this, viewModel);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                mPosition = position;
                final VerificationViewModel selected = mApplications.get(position);
                new AlertDialog.Builder(VerificationActivity.this)
                        .setItems(new CharSequence[]{getString(R.string.delete_this_application)}, (dialogInterface, i) -> {
                            // The item was captured at long press, so a refresh of the list while
                            // the dialog is open does not change which item is deleted.
                            VerificationViewModel viewModel = selected;
                            switch (i) {
                                case 0:
                                    mPresenter.deleteApplication(viewModel);
                                    break;
                                default:
                                    break;
                            }
                        }).create().show();
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.i("wgk", "onRefresh");
            LogUtil.e("验证消息列表：===下拉刷新：再次查询服务器数据");
            // Pull-to-refresh calls a different presenter method from the other sync triggers; the
            // spinner is stopped in hideLoading.
            mPresenter.syncnRefreshApplicationList(COUNT, 0L);
        });

    }

    @Override
    protected void initData() {
        super.initData();
        sessionId = getIntent().getStringExtra("sessionId");
        LogUtil.e("验证消息列表：===首次进入页面：查询服务器数据");
        // This starts the load chain, which continues in querySuccess with a server sync.
        mPresenter.queryApplicationList();
    }

    /**
     * Sets up the full-screen loading overlay once; showLoading and hideLoading then only toggle
     * its visibility.
     */
    private void initLoadingView() {
        mLoadingDialog = (FrameLayout) findViewById(R.id.loading_view);
        AVLoadingIndicatorView loadingProgressView = (AVLoadingIndicatorView) findViewById(R.id.loading_progress);
        loadingProgressView.setIndicator("BallSpinFadeLoaderIndicator");
        loadingProgressView.setIndicatorColor(mContext.getResources().getColor(R.color.white));
        loadingProgressView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        loadingProgressView.show();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.setVisibility(View.GONE);
        // Also ends the pull-to-refresh animation, so a single call covers both loading
        // indicators.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void agreeAddApplication(VerificationViewModel viewModel, int position) {

        this.viewModel = viewModel;
        // Sends the item's vid with status ARGEE, and the list position is passed along to the
        // presenter unchanged. The follow-up arrives in agreeAddOrRefuse.
        mPresenter.agreeFriendApplications(viewModel.vid, ARGEE, position);

    }

    @Override
    public void querySuccess(List<VerificationViewModel> applications) {
        // A null or empty result disables the more button, and the icon is chosen from that
        // enabled state so the two always match.
        mMoreIv.setEnabled(applications != null && !applications.isEmpty());
        mMoreIv.setImageResource(mMoreIv.isEnabled() ? R.drawable.ic_more : R.drawable.ic_more_normal);

        // The field and the adapter get the same list reference, so the click handlers index the
        // rows on screen.
        mApplications = applications;
        mAdapter.refreshDataList(applications);
        LogUtil.e("验证消息列表：===查询成功回调：再次查询服务器数据");
        // Local data is shown first and then refreshed from the server. queryRemoteSuccess does
        // the same list update without starting another sync, so the chain stops there.
        mPresenter.syncApplicationList(COUNT, 0L);
    }

    @Override
    public void queryRemoteSuccess(List<VerificationViewModel> applications) {
        mMoreIv.setEnabled(applications != null && !applications.isEmpty());
        mMoreIv.setImageResource(mMoreIv.isEnabled() ? R.drawable.ic_more : R.drawable.ic_more_normal);

        mApplications = applications;
        mAdapter.refreshDataList(applications);
    }

    @Override
    public void deleteSuccess(VerificationViewModel viewModel) {
        // The item is removed by equality. When this leaves the list empty, the matching recent
        // session is deleted too.
        mApplications.remove(viewModel);
        mAdapter.refreshDataList(mApplications);

        if (mApplications == null || mApplications.isEmpty()) {
            RecentSessionManager.getInstance().deleteRecentSession(sessionId);
        }
    }

    @Override
    public void clearSuccess() {

        // The session is reset to the system-message type and its content is cleared. The cleanup
        // call is subscribed with a subscriber that ignores the result, just so that it runs.
        RecentSessionManager.getInstance().updataRecentSession(sessionId, CubeSessionType.SystemMessage.getType());
        RecentSessionManager.getInstance().cleanRecentSessionContent(sessionId).subscribe(new OnNoneSubscriber());

        mMoreIv.setEnabled(false);
        mMoreIv.setImageResource(R.drawable.ic_more_normal);

        mApplications = null;
        mAdapter.refreshDataList(null);
    }

    @Override
    public void agreeAddOrRefuse(VerificationViewModel viewModel) {
        LogUtil.e("验证消息列表：===同意申请：再次查询服务器数据");
        mPresenter.syncApplicationList(COUNT, 0L);
        // The RxBus manager is fetched lazily if it is still missing, then other screens are told
        // to refresh their friend and group data.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_friend_and_group", true);
    }

    @Override
    public void agreeAllSuccess() {
        LogUtil.e("验证消息列表：===同意全部申请：再次查询服务器数据");
        mPresenter.syncApplicationList(COUNT, 0L);
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_friend_and_group", true);
    }

    /**
     * 群解散了
     */
    @Override
    public void groupDisband(int position) {
        // Only this row is redrawn, after it is flagged as belonging to a disbanded group.
        VerificationViewModel viewModel = mAdapter.getData(position);
        viewModel.groupDestroy = 1;
        mAdapter.notifyItemChanged(position);

        ToastUtil.showToast(this, "该群已解散");
    }

    @Override
    public void showTips(String message, int code) {
        // Only the group-disabled code shows a toast; every message is logged.
        if (ResponseState.GroupIsDisable.getCode() == code) {
            ToastUtil.showToast(this, ResponseState.GroupIsDisable.getMessage());
        }
        LogUtil.e(message);
    }

    @Override
    public void onNetworkStateChanged(boolean isNetAvailable) {
        // Only a change to the available state triggers a sync; losing the connection is ignored.
        if (isNetAvailable) {
            LogUtil.d("lzx---->", "isNetAvailable:" + isNetAvailable);
            LogUtil.e("验证消息列表：===网络连接成功：再次查询服务器数据");
            mPresenter.syncApplicationList(COUNT, 0L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NetworkStateReceiver.getInstance().removeNetworkStateChangedListener(this);
    }

    /**
     * The accept-all entry is enabled when at least one item's adapter status is true, and the
     * loop stops at the first match. For example, statuses false, true, false stop the loop at the
     * second item. An empty list leaves visible false.
     */
    private void showMorePopWindow() {
        boolean visible = false;

        for (VerificationViewModel model : mAdapter.getDataList()) {
            visible = mAdapter.getStatus(model);
            if (visible) {
                break;
            }
        }

        String[] moreValue = new String[]{getString(R.string.all_agree), getString(R.string.clear_all)};
        List<String> moreList = new ArrayList<>();
        for (String s : moreValue) {
            moreList.add(s);
        }

        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, moreList);
        bottomPopupDialog.showCancelBtn(true);
        // The clear entry (index 1) is shown in red, and accept-all (index 0) is greyed out when
        // nothing qualifies.
        bottomPopupDialog.setRedPosition(1);
        if (!visible) {
            bottomPopupDialog.setPutTheAshPosition(0);
        }
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);

        // An effectively final copy of visible, so the click lambda can read it.
        boolean finalVisible = visible;
        bottomPopupDialog.setOnItemClickListener((view, position) -> {
            if (position == 0) { //全部同意
                // Tapping a greyed-out accept-all does nothing and leaves the popup open.
                if (finalVisible) {
                    showAgreeDialog();
                    bottomPopupDialog.dismiss();
                }
            } else if (position == 1) { //清空
                showClearDialog();
                bottomPopupDialog.dismiss();
            }
        });

        bottomPopupDialog.setOnDismissListener(dialog -> dialog.dismiss());
    }

    /**
     * Only the positive button starts the clear; the result comes back through clearSuccess.
     */
    private void showClearDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_tv);
        TextView tvNegative = (TextView) view.findViewById(R.id.negative_tv);
        TextView tvPositive = (TextView) view.findViewById(R.id.positive_tv);
        TextView tvContent = (TextView) view.findViewById(R.id.content_tv);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("清空记录");
        tvContent.setText("确定删除此列表的全部记录？");
        tvNegative.setOnClickListener(v -> alertDialog.dismiss());
        tvPositive.setOnClickListener(v -> {
            alertDialog.dismiss();
            mPresenter.cleanApplicationList();
        });

        alertDialog.show();
    }

    /**
     * Only the positive button accepts everything; the presenter reports back through
     * agreeAllSuccess, which resyncs the list.
     */
    private void showAgreeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_tv);
        TextView tvNegative = (TextView) view.findViewById(R.id.negative_tv);
        TextView tvPositive = (TextView) view.findViewById(R.id.positive_tv);
        TextView tvContent = (TextView) view.findViewById(R.id.content_tv);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("全部同意");
        tvContent.setText("确定全部邀请？");
        tvNegative.setOnClickListener(v -> alertDialog.dismiss());
        tvPositive.setOnClickListener(v -> {
            alertDialog.dismiss();
            mPresenter.agreeAllApplications();
        });

        alertDialog.show();
    }

}
