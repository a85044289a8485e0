/*
 * Shows the current user's profile page: name, number and avatar from locally stored user info,
 * the invite-code state, an unread marker for the online-service session, entries to other
 * screens, and one native ad. initView binds the views and initListener wires the clicks. initData
 * then fills the header via loadData, registers RxManager event handlers that call loadData again,
 * and requests the ad, which is requested again whenever the fragment becomes visible while
 * resumed. getOnlineService, saveServiceInfo and initMessage form one chain: fetch the service
 * agent, store it as a chat user, add the day's first messages, then open the chat. A guide popup
 * over the card entry is opened by showGuidePop and closed by hideGuidePop or by any hide or show
 * of the fragment.
 */
package com.garsavan.spap.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.zalbetia.togetherad.gdt.provider.GdtProvider;
import com.solbevex.ad.AdHelper;
import com.solbevex.ad.Listener;
import com.solbevex.ad.data.AdType;
import com.garsavan.spap.AppManager;
import com.solbevex.kefu.KefuActivity;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.CustomerGetData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.GuideSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.UserManager;
import com.garsavan.spap.ui.contact.ContactActivity;
import com.garsavan.spap.ui.login.VerificationCodeActivity;
import com.garsavan.spap.ui.message.chat.p2p.OnlineServiceChatCustomization;
import com.garsavan.spap.ui.mine.card.main.MyVcardMainActivity;
import com.garsavan.spap.ui.mine.feedback.FeedBackActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;
import com.garsavan.spap.ui.mine.personcenter.qr.QRCodeActivity;
import com.garsavan.spap.ui.mine.setting.MySettingActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import cube.service.message.CustomMessage;
import cube.service.message.MessageDirection;

import java.text.ParseException;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 我
 */
public class MineFragment extends BaseFragment {

    /**
     * Context handed in by newFragment. showGuidePop inflates its popup with it and does nothing
     * while it is null, which is the case for any instance not created through newFragment.
     */
    private Context mContext;

    private ImageView mHeadIv;
    private TextView mNameTv;
    private TextView mHomeCode;
    private TextView mHomeQrcode;
    private LinearLayout mCheckSuggestions;
    private LinearLayout mCheckFeedback;
    private LinearLayout mOnlineServiceLl;
    private TextView mOnlineServiceTv;
    private ImageView mOnlineServiceIv;
    private TextView mInviteCodeTv;
    private ImageView mInviteCodeIv;
    private LinearLayout mMineContact,mMineTask;
    private LinearLayout mInviteCodeLl;

    /**
     * Loading dialog shown while getOnlineService fetches, and hidden at the end of that chain or
     * on its error.
     */
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Container that showExpress renders the first loaded ad into.
     */
    private FrameLayout adContainer;

    /**
     * User info read from UserSP by loadData. It is null until some loadData call finds it, and
     * the QR-code click does nothing while it is null.
     */
    private UserDBModel mUser;

    /**
     * The current guide popup. It is kept so that a repeat showGuidePop call does not stack a
     * second popup, and so that hideGuidePop and onHiddenChanged can dismiss it.
     */
    private PopupWindow mPopupWindow;

    private int WORK_CONDITION_CODE = 305;

    /**
     * Factory that stores the context which showGuidePop requires; an instance made with the plain
     * constructor never shows the guide.
     */
    public static MineFragment newFragment(Context context) {
        MineFragment f = new MineFragment();
        f.mContext = context;
        return f;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the page calls its data sources and managers directly.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        // Touches outside the dialog don't close it, so it stays until hideLoading runs.
        mLoadingDialog = new CustomLoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mCheckSuggestions = (LinearLayout) mRootView.findViewById(R.id.check_suggestions);
        mCheckFeedback = (LinearLayout) mRootView.findViewById(R.id.check_feedback);
        mMineContact = (LinearLayout) mRootView.findViewById(R.id.mine_contact);

        mHeadIv = (ImageView) mRootView.findViewById(R.id.head_iv);
        mNameTv = (TextView) mRootView.findViewById(R.id.name_tv);
        mHomeCode = (TextView) mRootView.findViewById(R.id.home_code);
        mHomeQrcode = (TextView) mRootView.findViewById(R.id.home_qrcode);
        mOnlineServiceLl = (LinearLayout) mRootView.findViewById(R.id.online_service_ll);
        mOnlineServiceTv = (TextView) mRootView.findViewById(R.id.online_service_tv);
        mOnlineServiceIv = (ImageView) mRootView.findViewById(R.id.online_service_iv);
        mInviteCodeLl = (LinearLayout) mRootView.findViewById(R.id.mine_invite_code_ll);
        mInviteCodeTv = (TextView) mRootView.findViewById(R.id.mine_invite_code_tips);
        mInviteCodeIv = (ImageView) mRootView.findViewById(R.id.mine_invite_code_iv);

        adContainer = (FrameLayout) mRootView.findViewById(R.id.adContainer);

        // The whole header opens the personal center, as the avatar click wired in initListener
        // also does.
        mRootView.findViewById(R.id.home_header).setOnClickListener(v -> {
            StatisticsUtil.onEvent(getActivity(), "A_C_Personal_information","90我的页-个人信息");
            PersonalCenterActivity.start(getActivity());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the header from stored data first; the handlers registered next only refresh it
        // when events arrive.
        loadData();
        onEventMainThread();

        //展示广告
        showExpress();
    }

    /**
     * 接受分部发送过来的消息
     */
    private void onEventMainThread() {
        // Header and nickname update events each reload from storage and ignore their payload.
        getRxManager().on("update_home_header", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadData();
            }
        });
        getRxManager().on("update_home_nicname", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadData();
            }
        });
        // Only a non-null payload triggers a reload; loadData itself posts true to this event once
        // it has fetched missing user info.
        getRxManager().on("event_refresh_mine_info", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    loadData();
                }
            }
        });

        // The payload must be an Integer. A count above 0 shows the marker, while 0 or less hides
        // it but keeps its space. A nonzero unread count for the "s10001" session then overrides
        // both and removes the marker from layout.
        getRxManager().on("event_online_service_new", new Action1<Object>() {
            @Override
            public void call(Object o) {
                int result = (Integer) o;
                if (result > 0) {
                    mOnlineServiceIv.setVisibility(View.VISIBLE);
                } else {
                    mOnlineServiceIv.setVisibility(View.INVISIBLE);
                }
                if (UnReadMessageManager.getInstance().getUnRead("s10001") > 0) {
                    mOnlineServiceIv.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Reads user info from UserSP. When it is missing, the info is fetched through UserManager on
     * an IO thread with delivery on main, and the header stays unchanged until the
     * event_refresh_mine_info event calls back here. When it is present, the name, the number with
     * its string-resource prefix and a circular avatar with a default drawable are filled in. The
     * invite-code part runs in both cases.
     */
    private void loadData() {
        mUser = UserSP.getInstance().getUserInfo();
        if (mUser == null) {
            //说明信息有问题,重新获取用户信息
            UserManager.getInstance().queryContactById()
                    .compose(RxSchedulers.<UserData>io_main())
                    .subscribe(new ApiSubscriber<UserData>(getActivity()) {
                        @Override
                        protected void _onNext(UserData data) {
                            // Refreshes only once the fetched user is stored, so loadData finds it.
                            if (data != null) {
                                getRxManager().post("event_refresh_mine_info", true);
                            }
                        }

                        // Failures are ignored, so the header keeps whatever it showed before.
                        @Override
                        protected void _onError(String message, int code) {
                        }

                        @Override
                        protected void _onCompleted() {
                        }
                    });
        } else {
            mNameTv.setText(mUser.realmGet$nickname());
            mHomeCode.setText(getString(R.string.text_spap_number) + String.valueOf(mUser.realmGet$spapId()));
            GlideUtil.loadCircleImage(mUser.realmGet$face(), getActivity(), mHeadIv, 8, R.drawable.ic_user_face_default);
        }

        //获取邀请码
        int code = 0;
        // The invite code is stored per spap ID, so without a positive ID no lookup is made and
        // code stays 0. A positive code replaces the tip text and hides the arrow. With 0 the
        // views are left untouched, so a code shown earlier stays.
        long spapId = UserSP.getInstance().getSpapID();
        if (spapId > 0) {
            code = LoginSP.getInstance().getInviteCode(String.valueOf(spapId));
        }
        if (code > 0) {
            mInviteCodeTv.setText(String.valueOf(code));
            mInviteCodeIv.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        // Passes the cube ID, uid, an empty string, the avatar, the QR URL and this view's own
        // text. The click is ignored until loadData has found a user.
        mHomeQrcode.setOnClickListener(v -> {
            if (mUser == null) {
                return;
            }
            //打开二维码界面
            StatisticsUtil.onEvent(getActivity(), "A_C_My_QR_code", "89我的页-二维码入口");
            QRCodeActivity.start(getActivity(),
                    //cube
                    mUser.realmGet$cube(),
                    mUser.realmGet$uid(),
                    "",
                    // 头像  face
                    mUser.realmGet$face(),
                    // 二维码url qrUrl
                    mUser.realmGet$qrUrl(),
                    mHomeQrcode.getText().toString(), false, 0);
        });

        mCheckSuggestions.setOnClickListener(v -> {
            StatisticsUtil.onEvent(getActivity(), "A_C_Setting", "87我的页-设置入口");
            MySettingActivity.start(getActivity());
        });

        mCheckFeedback.setOnClickListener(v -> {
            StatisticsUtil.onEvent(getActivity(), "A_C_Feedback", "86我的页-意见反馈入口");
            FeedBackActivity.start(getActivity());
        });

        mHeadIv.setOnClickListener(v -> {

            PersonalCenterActivity.start(getActivity());
        });

        mOnlineServiceLl.setOnClickListener(v -> {

            // Opens KefuActivity with AppManager's service URL rather than the in-app chat that
            // getOnlineService builds.
            KefuActivity.start(requireContext(), AppManager.getKefuUrl(), false);
        });

        mInviteCodeLl.setOnClickListener(v -> {
            // setCode decides between a toast and the code-entry screen.
            setCode();
        });

        mMineContact.setOnClickListener(v -> {
            ContactActivity.start(getActivity());
        });

        mRootView.findViewById(R.id.mine_vcard).setOnClickListener(v -> {
            MyVcardMainActivity.start(getActivity());
        });


    }


    /**
     * Starts the in-app service chat: it logs the event, shows the loading dialog and fetches the
     * agent's info. On success the new-message marker is hidden and saveServiceInfo continues the
     * chain, and initMessage hides the dialog at its end. On error the dialog is hidden here and a
     * network-error toast is shown.
     */
    private void getOnlineService() {
        StatisticsUtil.onEvent(getActivity(), "A_C_Customer_service", "85我的页-在线客服入口");
        showLoading();
        ApiFactory.getInstance().customerGet()
                .compose(RxSchedulers.<CustomerGetData>io_main())
                .subscribe(new ApiSubscriber<CustomerGetData>(getActivity()) {
                    @Override
                    protected void _onNext(CustomerGetData data) {
                        mOnlineServiceIv.setVisibility(View.INVISIBLE);
                        saveServiceInfo(data.customer);
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        hideLoading();
                        ToastUtil.showToast(getActivity(), "网络连接错误，请稍后再试");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Stores the agent as a chat user, with its name used as both name and remark. initMessage
     * runs only after the insert or update succeeds. If storing fails, nothing further happens and
     * the loading dialog stays up.
     */
    private void saveServiceInfo(final CustomerGetData.CustomerGetInfo data) {
        CubeUser cubeUser = new CubeUser();
        cubeUser.setCubeId(data.csCube);
        cubeUser.setUserFace(data.csFace);
        cubeUser.setUserName(data.csName);
        cubeUser.setUserRemarkName(data.csName);
        CubeDatabaseFactory.getCubeUserDao().insertOrUpdate(cubeUser)
                .subscribe(new CubeSubscriber<CubeUser>() {
                    @Override
                    protected void _onNext(CubeUser cubeUser) {
                        initMessage(cubeUser, data);
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * Adds two local messages to the service session, the service hours and a greeting naming the
     * agent, unless the stored entry time falls on today, so they appear at most once a day. The
     * entry time is then refreshed whether or not messages were added. A ParseException from the
     * date check skips both the adding and the refresh, but the chat is still opened.
     */
    private void initMessage(CubeUser cubeUser, CustomerGetData.CustomerGetInfo data) {
        // Example: the last entry was yesterday, so IsToday is false and both messages are added;
        // entering again later today adds none.
        long date = GuideSP.getInstance().getEnterOnlineServiceTime();
        try {
            //每天首次进入时提示
            if (DateUtil.IsToday(DateUtil.dateToString(date))) {
            } else {
                CustomMessage message = MessageManager.getInstance().buildCustomMessage(CubeSessionType.P2P,
                        cubeUser.getCubeId(),
                        CubeSpUtil.getCubeId(),
                        "客服在线时间 " + data.csTime);
                message.setHeader("operate", CubeCustomMessageType.OnlineServiceMessage.type);
                message.setHeader("content", new StringBuilder("客服在线时间 ").append(data.csTime).toString());

                // Marked as received, with direction Received, so the chat lists it as an incoming
                // message.
                message.setReceived(true);

                message.setDirection(MessageDirection.Received);
                MessageManager.getInstance().addMessage(message);


                CustomMessage greetingMessage = MessageManager.getInstance().buildCustomMessage(CubeSessionType.P2P,
                        cubeUser.getCubeId(),
                        CubeSpUtil.getCubeId(),
                        "官方客服\"" + data.csName + "\"为您服务");
                greetingMessage.setHeader("operate", CubeCustomMessageType.OnlineServiceMessage.type);
                greetingMessage.setHeader("content", new StringBuilder(data.csName).append("为您服务").toString());

                greetingMessage.setReceived(true);

                greetingMessage.setDirection(MessageDirection.Received);
                MessageManager.getInstance().addMessage(greetingMessage);
            }
            GuideSP.getInstance().setEnterOnlineServiceTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        hideLoading();
        // The customization is set before the chat starts, so the chat opened next uses it.
        CubeUI.getInstance().setOnlineServiceChatCustomization(new OnlineServiceChatCustomization());
        CubeUI.getInstance().startOnlineServiceChat(getActivity(), "s10001", "在线客服", -1L);
    }


    @Override
    public void showLoading() {
        // Shows the dialog only when it isn't already showing and the host activity isn't
        // destroyed, because showing a dialog on a destroyed activity's window fails.
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                if (!getActivity().isDestroyed()) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Same guards as showLoading; hide keeps the dialog object so later calls can show it
        // again.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                if (!getActivity().isDestroyed()) {
                    mLoadingDialog.hide();
                }
            }
        }
    }

    public void hideGuidePop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the card guide only when ConfigSP flags it, when a context was given through
     * newFragment, and when no guide is already showing.
     */
    public void showGuidePop() {
        if (!ConfigSP.isInitMineGuide()) {
            return;
        }
        if (mContext == null) {
            return;
        }

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.popup_discover_guide, null);
        TextView text = (TextView) popupView.findViewById(R.id.text);
        text.setText("快去完善自己的名片,让更多的工作伙伴看见,机会处处可见.");

        // A focusable 220 by 60 dp window. It ignores touches itself, and outside touches don't
        // dismiss it, so it stays up until hideGuidePop or onHiddenChanged dismisses it.
        mPopupWindow = new PopupWindow(popupView, ScreenUtil.dip2px(220), ScreenUtil.dip2px(60), true);
        mPopupWindow.setTouchable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with unspecified specs gives the content a size before the window is placed.
        mPopupWindow.getContentView().measure(0, 0);
        // Placed as the discover page's guides are: 260 px to the right and 104 dp above the
        // anchor's bottom edge, so it sits over the card entry.
        mPopupWindow.showAsDropDown(mRootView.findViewById(R.id.mine_vcard), 260, -ScreenUtil.dip2px(104));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide or show closes the guide; an ad is requested again only when the fragment
        // becomes visible while resumed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if(isResumed() && !hidden){
            showExpress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the unread count of the "s10001" P2P session is queried. A count of 0
        // removes the marker from layout and any other count shows it; errors leave it unchanged.
        UnReadMessageManager.getInstance().queryMessageUnreadNumber("s10001", CubeSessionType.P2P.getType(), false)
                .compose(RxSchedulers.<Integer>io_main())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer==0){
                            mOnlineServiceIv.setVisibility(View.GONE);
                        }else {
                            mOnlineServiceIv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Uses the same invite-code lookup as loadData. A positive stored code only shows a toast
     * saying it is filled in; otherwise VerificationCodeActivity opens with argument 1.
     */
    private void setCode() {

        int code = 0;
        long spapId = UserSP.getInstance().getSpapID();
        if (spapId > 0) {
            code = LoginSP.getInstance().getInviteCode(String.valueOf(spapId));
        }


        if (code > 0) {
            ToastUtil.showToast("推荐码已填写");
        } else {
            VerificationCodeActivity.start(getActivity(), 1);
        }
    }

    private void showExpress() {
        // For GDT ads the size is set first: the screen width in dp, and a 16:9 height. For
        // example, a 1080 px screen at density 3 gives 360 dp wide and 360 * 9 / 16 = 202 dp high
        // after integer division.
        if (AdHelper.isAd(AdType.GDT)) {
            int adWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
            //高度 = 宽度 * 9 / 16
            int adHeight = adWidth * 9 / 16;
            GdtProvider.NativeExpress.INSTANCE.setAdSize(adWidth, adHeight);
        }

        // Requests one ad for the "mine" slot. The first result is rendered into adContainer, and
        // an empty list, or a list that arrives after the page has left its screen, shows nothing.
        AdHelper.getExpressList(requireActivity(), 1, "mine",new Listener() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onLoaded(List<?> list) {
                if (list != null && list.size() > 0 && isAdded()){
                    AdHelper.showExpress(requireActivity(), "mine", list.get(0), adContainer, new Listener() {
                        @Override
                        public void onRequest() {

                        }

                        @Override
                        public void onLoaded(List<?> list) {
                        }

                        @Override
                        public void onLoaded() {
                        }

                        @Override
                        public void onExposed() {
                        }

                        @Override
                        public void onRewardVerify(boolean b) {

                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onClicked() {

                        }

                        @Override
                        public void onClosed() {

                        }
                    });

                }
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onExposed() {
                // Exposure and errors are only logged; nothing on the page reacts to them.
                Log.i("999999", "onExposed =:");
            }

            @Override
            public void onRewardVerify(boolean b) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onError(int i, String s) {

                Log.i("999999", "onError =:" +s);
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {

            }
        });
    }
}
