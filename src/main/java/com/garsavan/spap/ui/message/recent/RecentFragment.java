/*
 * Shows the recent-sessions list with a custom toolbar (search, a "more" menu and an animation
 * button), opens the matching chat screen for a tapped session, and shows a banner when the
 * account is online on another non-web platform. Platform data comes from two sources: the
 * presenter's online-list fetch, which answers through getOnlineListSuccess, and the bus events
 * "event_other_plat_log_in" and "event_other_plat_log_out". Both paths store names in mPlats and
 * call handleOtherPlatLoginTis, which sets the superclass's tip text, icon and visibility.
 * onViewCreated creates mPresenter and binds the toolbar views, so clicks, dialogs and
 * queryOtherPlayLoginTip depend on it having run first. The invite dialogs pass the presenter
 * whatever mContactId getContactIdSuccess stored last.
 */
package com.garsavan.spap.ui.message.recent;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensavio.rx.RxManager;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.solbevex.task.api.TaskApi;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.service.engine.CubeEngineWorkerListener;
import com.garsavan.cubeware.service.message.IMessageSyncListener;
import com.garsavan.cubeware.ui.recent.fragment.RecentSessionFragment;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.response.InvitationData;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.manager.VerificationManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.group.select.SelectGroupActivity;
import com.garsavan.spap.ui.message.chat.group.GroupChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.garsavan.cubeware.common.custom.ServiceChatCustomization;
import com.garsavan.spap.ui.message.otherplat.OtherPlatLoginActivity;
import com.garsavan.spap.ui.scan.ScanFinishedListener;
import com.garsavan.spap.ui.search.search.RealSearchActivity;
import com.garsavan.spap.ui.verification.VerificationActivity;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;
import com.garsavan.spap.utils.StatisticsUtil;

import cube.service.CubeError;
import cube.service.CubeState;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 说明:最近会话页
 */
public class RecentFragment extends RecentSessionFragment implements RecentContact.View, IMessageSyncListener, CubeEngineWorkerListener {
    private static final String TAG = "RecentFragment";
    private RelativeLayout mToobarLayout;
    /**
     * popupWindow holds the "more" menu and mPopupWindow holds the first-run guide bubble; each is
     * kept so its show method can skip when it is already showing.
     */
    private PopupWindow popupWindow;
    private PopupWindow mPopupWindow;
    private ImageView mTabrichscanIv;
    private ImageView mTabSrcIv;
    /**
     * Holds mRxManager only while super.onDestroy runs in the not-finishing branch of onDestroy.
     */
    private RxManager rxManagerTemp;
    private RecentPresenter mPresenter;
    /**
     * Platform names from the latest online-list result or login event. The list is replaced, not
     * merged, and its first entry drives both the banner and gotoOtherPlatLoginPage.
     */
    private List<String> mPlats = new ArrayList<>();
    /**
     * Set only by getContactIdSuccess and passed to inviteContact by both invite dialogs; it stays
     * 0 until that callback has run.
     */
    private long mContactId;
    private LottieAnimationView mJili;
    private TextView mTitleTv;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    public RecentFragment() {
        // Registers in the constructor, before any view exists, so engine state callbacks can
        // arrive while the view fields are still null. It is removed in onDestroy.
        CubeUI.getInstance().setCubeEngineWorkerListener(this);//cube 引擎工作监听
    }

    /**
     * 如果还需要自定义toolbar，可以传true
     */
    @Override
    protected boolean isAddCustomToolbar() {
        return true;
    }

    @Override
    protected View getCustomToolbar() {
        return View.inflate(SpapApplication.getContext(), R.layout.tool_bar_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter exists only from here on, so any presenter call made before onViewCreated
        // has nothing to call.
        mPresenter = new RecentPresenter(getActivity(), this);
        // Paired with removeMessageSyncListener in onDestroy.
        CubeUI.getInstance().addMessageSyncListener(this);

        mJili = view.findViewById(R.id.toolbar_jili);
        mTabSrcIv = view.findViewById(R.id.toolbar_add);
        mTabrichscanIv = view.findViewById(R.id.toolbar_search);
        mToobarLayout = view.findViewById(R.id.tool_bar_layout);
        mTitleTv = view.findViewById(R.id.title_tv);
        // All three toolbar icons use this fragment's onClick, which dispatches on the view id.
        mTabrichscanIv.setOnClickListener(this);
        mTabSrcIv.setOnClickListener(this);
        mJili.setOnClickListener(this);

        // The result comes back asynchronously through getOnlineListSuccess, which may show the
        // banner.
        mPresenter.getOnlineList();
        VerificationManager.getInstance().queryVerifyUnreadMessage();
        // The payload must be a List of platform names, and any other type is ignored. An empty
        // list is passed on as the empty name "".
        mRxManager.on("event_other_plat_log_in", new Action1<Object>() {
            @Override
            public void call(Object objectPlat) {
                if (objectPlat == null) {
                    return;
                }
                if (objectPlat instanceof List) {
                    // Unchecked cast: the elements are assumed to be strings when mPlats.get(0) is
                    // later used.
                    mPlats = (List<String>) objectPlat;
                    LogUtil.i("收到事件  OTHER_PLAT_LOG_IN-->plat:" + mPlats);
                    handleOtherPlatLoginTis(true, mPlats.size() > 0 ? mPlats.get(0) : "");
                }
            }
        });

        // 其他端切换到 离线 或 断开连接
        mRxManager.on("event_other_plat_log_out", new Action1<Object>() {
            @Override
            public void call(Object objectPlat) {
                LogUtil.i("收到事件  OTHER_PLAT_LOG_OUT-->plat：" + objectPlat);
                // Hides the banner whatever the payload is. The platform name is not used on the
                // hide path of handleOtherPlatLoginTis.
                handleOtherPlatLoginTis(false, objectPlat.toString());
            }
        });

        // 消息同步完成
        mRxManager.on("event_message_sync_end", new Action1<Object>() {
            @Override
            public void call(Object Object) {
                //延迟5秒再做同步
                getmRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //好友，群组数据同步
                        SyncDataTask.syncFriendCategoryList();
                        SyncDataTask.syncGroupList();
                        SyncDataTask.syncServiceNumber();
                    }
                }, 5000);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first. This switch reacts only to the three toolbar ids
        // and ignores any other id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_add:

                //移除引导
                ConfigSP.setInitRecentGuide(false);
                hideGuidePop();
                //显示更多按钮
                showMorePopWindow();
                break;
            case R.id.toolbar_search:
                StatisticsUtil.onEvent(getContext(), "A_C_search", "7消息聊天页-搜索");
                RealSearchActivity.start(getActivity(), "");
                break;
            case R.id.toolbar_jili:
                TaskApi.INSTANCE.open(null);
                break;
        }
    }
    public void hideGuidePop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    public void showGuidePop() {
        /*
         * 首次进入消息聊天页面时显示初始化引导提示
         **/
        if (!ConfigSP.isInitRecentGuide()) {
            return;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        try {
            View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_main_guide, null);
            // The bubble is fixed at 220 by 70 dp. It is focusable but not touchable, so touches
            // do not reach its content.
            mPopupWindow = new PopupWindow(moreView, ScreenUtil.dip2px(220), ScreenUtil.dip2px(70), true);
            mPopupWindow.setTouchable(false);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View contentView = mPopupWindow.getContentView();
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The horizontal offset 470 is in raw pixels, unlike the dp-converted vertical offset.
            mPopupWindow.showAsDropDown(mTabSrcIv, 470, -ScreenUtil.dip2px(10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showMorePopWindow() {
        // A new menu is built on every open. This check only stops a second menu from opening
        // while one is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.main_plus_popwindow, null);
        View createGroupTv = moreView.findViewById(R.id.create_group_tv);
        View addFriendTv = moreView.findViewById(R.id.add_friend_tv);
        View scanTv = moreView.findViewById(R.id.scan_tv);

        popupWindow = new PopupWindow(moreView, ScreenUtil.dip2px(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.TitleMorePopAnimationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //测量内容宽度以计算水平偏移
        View contentView = popupWindow.getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Worked example with a 1080 px display, a 450 px menu and dip2px(12)=36: 1080-450-36=594.
        // If the toolbar starts at x=0, the menu then spans 594 to 1044, which is 12 dp from the
        // right edge.
        int offsetX = ScreenUtil.getDisplayWidth() - contentView.getMeasuredWidth() - ScreenUtil.dip2px(12);

        popupWindow.showAsDropDown(mToobarLayout, offsetX, -ScreenUtil.dip2px(4));
        // Restores the activity background to full opacity whenever the menu closes, whether by
        // item or by outside touch.
        popupWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(getActivity(), 1.0f));
        // Each item dismisses the menu first and then navigates.
        addFriendTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            StatisticsUtil.onEvent(getContext(), "A_C_add_friend", "9消息聊天页-加好友、群");
            AddContactActivity.start(getActivity());
        });
        createGroupTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            StatisticsUtil.onEvent(getContext(), "A_C_Create_group", "8消息聊天页-创建群组");
            SelectGroupActivity.start(getActivity(), null, null);
        });
        scanTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            // 是否有当前设备的通话
            if (CallManager.getInstance().isCurrentDeviceCalling()) {
                ToastUtil.showToast(R.string.scan_when_calling);
                return;
            }
            StatisticsUtil.onEvent(getContext(), "A_C_Scan", "10消息聊天页-扫一扫");
            ActivityScanerCode.start(getActivity(), new ScanFinishedListener(getActivity()));
        });
    }
    @Override
    public void onResume() {
        LogUtil.i("引擎工作状态：" + CubeUI.getInstance().getCubeWorkerState());
        // Re-registers because the engine keeps a single worker listener, which another screen may
        // have replaced. It then replays the current state, so the UI reflects changes that
        // happened while this fragment was paused.
        CubeUI.getInstance().setCubeEngineWorkerListener(this);
        onStateChange(CubeUI.getInstance().getCubeWorkerState());
        super.onResume();
    }

    @Override
    public void _onItemClick(View itemView, int position, final CubeRecentSessionViewModel viewModel) {
        String sessionId = viewModel.getSessionId();
        String sessionName = viewModel.getDisplayName();
        //系统验证消息
        if (sessionId.equals(SystemMessageManage.SystemSession.VERIFY.getSessionId())) {
            VerificationActivity.start(getActivity(), sessionId);
            RecentSessionManager.getInstance().setRecentSessionUnRead(sessionId, 0);
            return;
        }

        //群聊
        if (viewModel.getSessionType() == CubeSessionType.Group) {
            CubeUI.getInstance().setGroupChatCustomization(new GroupChatCustomization());
            CubeUI.getInstance().startGroupChat(getActivity(), sessionId, sessionName, -1);

            // After opening a group chat, the group's details are refreshed in the background. A
            // P2P chat refreshes the friend categories instead.
            SyncDataTask.syncGroupDetail(sessionId);
        } else if (viewModel.getSessionType() == CubeSessionType.P2P) {
            CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
            CubeUI.getInstance().startP2PChat(getActivity(), sessionId, sessionName, -1);

            SyncDataTask.syncFriendCategoryList();
        } else if (viewModel.getSessionType() == CubeSessionType.ServiceNumber) {
            CubeUI.getInstance().setServiceNumChatCustomization(new ServiceChatCustomization());
            CubeUI.getInstance().startServiceChat(getActivity(), sessionId, sessionName, -1);
        }
    }

    @Override
    public void gotoOtherPlatLoginPage() {
        // Does nothing while mPlats is empty.
        if (mPlats == null || mPlats.isEmpty()) {
            return;
        }
        OtherPlatLoginActivity.start(getActivity(), mPlats.get(0), 1);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(getActivity(), 0, msg);
    }

    @Override
    public void getContactIdSuccess(long contactId) {
        mContactId = contactId;
        LogUtil.i("mContactId-->" + mContactId);
    }

    @Override
    public void expiredIfSendMessage() {
        // Both buttons close the dialog, and only the positive one sends an invitation. No chat is
        // opened from this dialog.
        View noticeView = getLayoutInflater(null).inflate(R.layout.dialog_common, null);

        final AlertDialog expiredIfSendDialog = new AlertDialog.Builder(getContext()).create();
        expiredIfSendDialog.setView(noticeView);
        expiredIfSendDialog.setCanceledOnTouchOutside(true);
        final TextView negativeTV = noticeView.findViewById(R.id.negative_tv);
        TextView positive = noticeView.findViewById(R.id.positive_tv);
        TextView contentTV = noticeView.findViewById(R.id.content_tv);

        contentTV.setText(CubeUI.getInstance().getContext().getString(R.string.unregister_chat_send_message_tip1));

        negativeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiredIfSendDialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.inviteContact(mContactId);
                expiredIfSendDialog.dismiss();
            }
        });

        expiredIfSendDialog.show();

    }

    @Override
    public void unexpiredIfSendMessage(final String cube, final String displayName) {
        View noticeView = getLayoutInflater(null).inflate(R.layout.dialog_common, null);
        final AlertDialog unexpiredIfSendDialog = new AlertDialog.Builder(getContext()).create();
        unexpiredIfSendDialog.setView(noticeView);
        unexpiredIfSendDialog.setCanceledOnTouchOutside(true);

        final TextView negativeTV = noticeView.findViewById(R.id.negative_tv);
        TextView positive = noticeView.findViewById(R.id.positive_tv);
        TextView contentTV = noticeView.findViewById(R.id.content_tv);

        contentTV.setText(CubeUI.getInstance().getContext().getString(R.string.unregister_chat_send_message_tip2));

        // Unlike the expired dialog, the negative button here still opens a non-registration chat
        // with the given cube and display name. The positive button invites instead and opens no
        // chat.
        negativeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unexpiredIfSendDialog.dismiss();
                startChat(cube, displayName);
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.inviteContact(mContactId);
                unexpiredIfSendDialog.dismiss();
            }
        });

        unexpiredIfSendDialog.show();

    }

    @Override
    public void unexpiredCantSendMessage(InvitationData.Invitee invitee) {
        // Opens the same non-registration chat as startChat, using the invitee's cube id and
        // display name.
        CubeUI.getInstance().startNonRegistrationChat(getActivity(), invitee.cube, invitee.displayName, -1);
    }

    @Override
    public void startChat(String sessionId, String sessionName) {
        CubeUI.getInstance().startNonRegistrationChat(getActivity(), sessionId, sessionName, -1);
    }

    @Override
    public void getOnlineListSuccess(List<String> onlineList) {

        // mPlats is replaced even by an empty list, which makes gotoOtherPlatLoginPage do nothing
        // afterwards. An empty list returns without changing the banner's visibility.
        mPlats = onlineList;
        if (onlineList.isEmpty()) {
            return;
        }
        handleOtherPlatLoginTis(true, onlineList.get(0));
    }

    @Override
    protected void queryOtherPlayLoginTip() {
        // A superclass hook that re-runs the same fetch as onViewCreated, with the result again
        // arriving in getOnlineListSuccess.
        mPresenter.getOnlineList();
    }

    @Override
    public void onMessageSyncEnd() {
    }


    /**
     * 展示其他平台登录标志
     *
     * @param isShow 是否展示
     * @param plat   平台标识
     */
    private void handleOtherPlatLoginTis(boolean isShow, String plat) {
        if (isShow) {
            // Names starting with "web", in any case, return early and leave the banner as it was.
            if(plat.toLowerCase().startsWith("web")){
              return;
            }
            String msg = AppManager.getPlat(plat) + "端 已登录";
            // The icon defaults to the Windows drawable and switches to the web drawable only when
            // AppManager.getPlat returns exactly "Web".
            int platRes = R.drawable.ic_little_windows;
            switch (AppManager.getPlat(plat)) {
                case "Web":
                    platRes = R.drawable.ic_little_web;
                    break;
                default:
                    break;
            }
            setOtherPlatTipAndIcon(msg, platRes);
            setOtherPlatVisibility(true);

        } else {
            setOtherPlatVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        //移除消息同步和引擎工作监听
        CubeUI.getInstance().removeMessageSyncListener(this);
        CubeUI.getInstance().removeCubeEngineWorkerListener();
        // Activity.isDestroyed needs API 17, so it is checked only there. Only the not-finishing
        // branch keeps the bus manager alive.
        if (getActivity().isFinishing() || (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed())) {
            LogUtil.i(TAG, "activity is finishing");
            super.onDestroy();
        } else {
            LogUtil.i(TAG, "onDestroy but activity is not finishing ");
            // Lets the superclass's onDestroy clear the bus manager, which is put back afterwards.
            rxManagerTemp = mRxManager;
            mPresenter = null;
            super.onDestroy();
            mRxManager = rxManagerTemp;
        }
    }

    /**
     * 设置标题是否可见
     *
     * @param visible
     */
    @Override
    public void setTitleVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden title frees its layout space.
        if (visible) {
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStarted() {
        super.onStarted();
    }

    /**
     * These engine callbacks only forward to the superclass. onResume calls onStateChange directly
     * with the current state.
     */
    @Override
    public void onStateChange(CubeState state) {
        super.onStateChange(state);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void onFailed(CubeError cubeError) {
        super.onFailed(cubeError);
    }
}
