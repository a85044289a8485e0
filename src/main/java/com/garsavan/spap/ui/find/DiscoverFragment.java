/*
 * Runs the discover tab. It shows entries for mail, schedule, daily news and applets, with badges
 * for unread mail and schedule changes. DiscoverPresenter runs the queries and answers through the
 * DiscoverContract.View callbacks, which update badges, fill the applet list or pick a mail
 * destination. Event bus subscriptions made in initData re-run queries when other screens post
 * events, and onResume refreshes every counter. Guide popups and the news red dot are gated by
 * ConfigSP flags that the matching entry clicks clear. An express ad is requested on resume and
 * whenever the fragment becomes visible again, and is rendered into adContainer.
 */
package com.garsavan.spap.ui.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.solbevex.ad.AdHelper;
import com.solbevex.ad.Listener;
import com.solbevex.news.api.NewsApi;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.service.SyncMailDataService;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;
import com.garsavan.spap.ui.find.applet.more.AppletMoreActivity;
import com.garsavan.spap.ui.find.applet.setting.AppletSettingActivity;
import com.garsavan.spap.ui.find.schedule.ui.main.ScheduleMainActivity;
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import utils.eventbus.EventBusUtil;

public class DiscoverFragment extends BaseFragment<DiscoverPresenter> implements DiscoverContract.View {

    /**
     * Container into which showExpressAd renders the loaded ad.
     */
    FrameLayout adContainer;

    private String TAG = "DiscoverFragment";
    private RelativeLayout mRlDiscoverEmail;
    private View ivNewsDot;
    private RelativeLayout mRlDiscoverSchedule;
    private TextView email_tv_num;
    private TextView scheduleNumTv;
    private ImageView mAppletSettingIv;
    private LinearLayout mAppletLl;
    private RecyclerView mAppletRv;
    private RelativeLayout mAppletRl;
    private RelativeLayout rlNews;

    /**
     * Set only by newFragment. Both guide popups return early when it is null, so a fragment
     * created another way shows no guide popup.
     */
    private Context mContext;
    private DiscoverAppletAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same list instance.
     */
    private List<AppletDBModel> mDatas = new ArrayList<>();

    private PopupWindow mPopupWindow;//引导弹窗

    /**
     * News guide popup, kept so that a tap on the news entry can dismiss it.
     */
    private PopupWindow mNewsPopupWindow;

    /**
     * Factory that also stores the given context, which is used later to inflate the guide popups.
     */
    public static DiscoverFragment newFragment(Context context) {
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.mContext = context;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter(getContext(), this);
    }

    @Override
    protected void initData() {
        // Initial unread count. The subscriptions below re-run queries, or change badges, whenever
        // these named events are posted elsewhere.
        mPresenter.queryUnreadEmail();
        getRxManager().on("reflash_email_list", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mPresenter.queryUnreadEmail();
            }
        });
        getRxManager().on("del_mail_num", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Hides the mail badge directly, without asking the presenter for a new count.
                email_tv_num.setVisibility(View.GONE);
            }
        });
        getRxManager().on("event_refresh_applet_list", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.queryAppletList();
            }
        });
        getRxManager().on("save_applet_timestamp", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Accepts only Integer or Long payloads and widens them through Number; for
                // example, Integer 5 becomes 5L. A null payload or any other type is ignored, so
                // the stored timestamp stays unchanged.
                if (o != null && (o instanceof Integer || o instanceof Long)) {
                    AppletSp.getInstance().setAppletTimestamp(((Number) o).longValue());//更新时间戳
                }
            }
        });
        mPresenter.queryAppletList();//查询小程序
    }

    @Override
    public void onResume() {
        // Refreshes mail, schedule and my-applet counts on each resume, so changes made on other
        // screens show when the user comes back.
        mPresenter.queryUnreadEmail();
        mPresenter.getUnreadScheduleCount();
        mPresenter.getMyAppletList();
        super.onResume();
        loadExpressAd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show and hide are not resumed again, so the ad is reloaded here
        // when the fragment becomes visible.
        if(!hidden){
            loadExpressAd();
        }

    }

    @Override
    protected void initView() {
        mRlDiscoverEmail = (RelativeLayout) mRootView.findViewById(R.id.rl_discover_mail);
        //每日新闻入口小红点
        ivNewsDot = mRootView.findViewById(R.id.news_dot_iv);
        // The dot follows the stored flag and is turned off for good by a tap on the news entry.
        ivNewsDot.setVisibility(ConfigSP.isShowNewsDot() ? View.VISIBLE : View.GONE);
        mRlDiscoverSchedule = (RelativeLayout) mRootView.findViewById(R.id.rl_discover_schedule);
        email_tv_num = (TextView) mRootView.findViewById(R.id.email_tv_num);
        scheduleNumTv = (TextView) mRootView.findViewById(R.id.schedule_tv_num);
        mAppletSettingIv = mRootView.findViewById(R.id.applet_setting_iv);
        mAppletLl = mRootView.findViewById(R.id.discover_applet_ll);
        mAppletRv = mRootView.findViewById(R.id.discover_applet_rv);
        mAppletRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps mDatas, the list later refilled by queryAppletListSuccess.
        mAdapter = new DiscoverAppletAdapter(mDatas);
        mAppletRv.setAdapter(mAdapter);
        mAppletRl = mRootView.findViewById(R.id.discover_applet_rl);
        rlNews = mRootView.findViewById(R.id.discover_news_rl);
        adContainer = mRootView.findViewById(R.id.adContainer);
        // Runs after rlNews is found, because the popup anchors to it.
        showNewsGuidePop();
    }

    @Override
    protected void initListener() {
        // All five entry rows route to this fragment's onClick.
        mRlDiscoverEmail.setOnClickListener(this);
        mRlDiscoverSchedule.setOnClickListener(this);
        mAppletSettingIv.setOnClickListener(this);
        mAppletRl.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Opens the tapped applet by its id and also passes its name and icon.
                AppletDBModel appletDBModel = mAdapter.getData(position);
                AppletMainActivity.start(getActivity(), appletDBModel.realmGet$aid(), appletDBModel.realmGet$name(), appletDBModel.realmGet$icon());
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.applet_setting_iv:
                StatisticsUtil.onEvent(getActivity(), "A_C_Application_management", "44发现页-应用管理入口");
                AppletSettingActivity.start(getContext());
                break;
            case R.id.discover_applet_rl:
                StatisticsUtil.onEvent(getActivity(), "A_C_More_application", "47发现页-更多应用");
                AppletMoreActivity.start(getContext());
                break;
            case R.id.discover_news_rl:
                // Tapping news clears both the guide and red-dot flags, so neither comes back on
                // later visits. It then opens the news screen with a fixed city argument.
                StatisticsUtil.onEvent(getActivity(), "A_C_Watch_Entrance", "113发现页-每日看点入口");
                //隐藏引导pop和小红点
                hideNewsGuidePop();
                ConfigSP.setInitNewsGuide(false);
                ConfigSP.setShowNewsDot(false);

                ivNewsDot.setVisibility(View.GONE);
                NewsApi.open("北京市", null);
                break;
            case R.id.rl_discover_mail:
                StatisticsUtil.onEvent(getActivity(), "A_C_mailbox", "45发现页-邮箱入口");
                // Doesn't open a screen directly. queryDefaultAccountSucceed picks the destination
                // once the presenter answers.
                mPresenter.queryDefaultAccount();
                //关闭新手指引显示
                ConfigSP.setInitDiscoverGuide(false);
                //不显示小红点
                ConfigSP.setShowNewsDot(false);

                // Dismisses the mail guide popup if it is showing, matching the flag just cleared.
                hideGuidePop();
                break;
            case R.id.rl_discover_schedule:
                StatisticsUtil.onEvent(getActivity(), "A_C_Calendar", "46发现页-行事历入口");
                ScheduleMainActivity.start(getContext());
                break;
        }
    }

    @Override
    public void queryDefaultAccountSucceed(MailAccountViewModel model) {
        // Three outcomes: a model opens the mail list. With no model, the sync flag decides
        // between opening the add-account screen and starting a background mail sync with a retry
        // toast.
        if (model != null) {
            StatisticsUtil.onEvent(getActivity(), "A_C_EMAIL_MENU", "邮箱模块入口");
            MailListActivity.start(getActivity(), model, true, false);
        } else {
            if (MailSP.getInstance().getsynIsMailAccount()) {
                AddAccountActivity.start(getContext());
            } else {
                SyncMailDataService.start(SpapApplication.getContext(), false);
                ToastUtil.showToast("邮件账号同步中，请稍后重试");
            }
        }
    }

    @Override
    public void queryDefaultAccountFailed(String errorMsg) {
        LogUtil.i("errorMsg" + errorMsg);
        ToastUtil.showToast("加载失败，请稍后重试");
    }

    @Override
    public void queryUnreadEmail(int num) {
        // Zero or a negative count hides the badge. Counts above 99 are capped in the text; for
        // example, 150 shows "99+", while the full count is still posted on the event bus.
        if (num > 0) {
            email_tv_num.setVisibility(View.VISIBLE);
            email_tv_num.setText(num > 99 ? "99+" : String.valueOf(num));
            EventBusUtil.post("query_unread_email_count", num);
        } else {
            email_tv_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryUnreadEmailError() {
        email_tv_num.setVisibility(View.GONE);
    }

    @Override
    public void showScheuleBadge(ScheduleChangeCount scheduleChangeCount) {
        changeScheduleCount(scheduleChangeCount.getCount());
    }

    public void changeScheduleCount(int count) {
        // Only zero hides the schedule badge. Any other value, including a negative one, is shown
        // as it is.
        if (count == 0) {
            scheduleNumTv.setVisibility(View.GONE);
        } else {
            scheduleNumTv.setVisibility(View.VISIBLE);
            scheduleNumTv.setText(String.valueOf(count));
        }
    }

    public void hideGuidePop(){
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void hideNewsGuidePop(){
        if (mNewsPopupWindow != null && mNewsPopupWindow.isShowing()) {
            mNewsPopupWindow.dismiss();
        }
    }

    //发现页邮箱入口提示引导pop
    public void showGuidePop(){

        // Shows at most one mail guide at a time. It needs the stored first-run flag, a context
        // from newFragment and no popup already on screen.
        if (!ConfigSP.isInitDiscoverGuide()){
            return;
        }
        if (mContext == null) {
            return;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_discover_guide, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText("绑定邮箱账号,体验出色的邮件收发体验,安全高效,方便看得到.");

        // 220 by 60 dp window created focusable. It is made non-touchable below and given a
        // transparent background drawable.
        mPopupWindow = new PopupWindow(view, ScreenUtil.dip2px(220), ScreenUtil.dip2px(60), true);

        mPopupWindow.setTouchable(false);

        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = mPopupWindow.getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts the window 260 px right and 104 dp up from the anchor's bottom-left corner, so it
        // sits over the mail row rather than below it.
        mPopupWindow.showAsDropDown(mRlDiscoverEmail, 260, -ScreenUtil.dip2px(104));
    }

    public void showNewsGuidePop(){
        //首先检测是否显示小红点
        if (!ConfigSP.isShowNewsDot()) return;
        //如果显示小红点,再检测是否展示引导pop
        if (!ConfigSP.isInitNewsGuide())  return;

        if (mContext == null) return;

        // Prevents stacking a second popup when this runs while one is still showing.
        if (mNewsPopupWindow != null && mNewsPopupWindow.isShowing()) return;

        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_discover_guide, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText("这里可查看24小时新闻，每日看点精彩不断");

        mNewsPopupWindow = new PopupWindow(view, ScreenUtil.dip2px(220), ScreenUtil.dip2px(60), true);

        mNewsPopupWindow.setTouchable(false);

        mNewsPopupWindow.setOutsideTouchable(false);
        mNewsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = mNewsPopupWindow.getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Uses the same size and offsets as the mail guide, anchored to the news row instead.
        mNewsPopupWindow.showAsDropDown(rlNews, 260, -ScreenUtil.dip2px(104));
    }

    @Override
    public void queryAppletListSuccess(List<AppletDBModel> datas) {
        // A null or empty result hides the whole applet section instead of showing an empty list.
        if (datas != null && !datas.isEmpty()) {
            mAppletLl.setVisibility(View.VISIBLE);
            mDatas.clear();
            mDatas.addAll(datas);
            mAdapter.refreshDataList(mDatas);
        } else {
            mAppletLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryAppletListError() {
        // Hides the section only when the view exists and is showing. A failure never changes the
        // list contents.
        if (mAppletLl != null && mAppletLl.getVisibility() == View.VISIBLE) {
            mAppletLl.setVisibility(View.GONE);
        }
    }

    /**
     * This result draws nothing; the visible list comes only from queryAppletList.
     */
    @Override
    public void getMyAppletListSuccessed(List<AppletDBModel> db) {
    }

    @Override
    public void getMyAppletListFailed() {
        if (mAppletLl != null && mAppletLl.getVisibility() == View.VISIBLE) {
            mAppletLl.setVisibility(View.GONE);
        }
        // After hiding the section, falls back to a fresh applet list query, whose result decides
        // whether the section reappears.
        mPresenter.queryAppletList();
    }

    @Override
    public void showMessage(String msg) {

    }

    private void loadExpressAd() {
        // Requests one ad for the "discover" slot. Clicks, exposures, closes and errors are only
        // logged.
        AdHelper.getExpressList(getActivity(), 1, "discover", new Listener() {
            @Override
            public void onRequest() {


            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoaded(List<?> multiData) {
                // Renders only the first returned item; an empty result leaves the container as it
                // was.
                if (multiData.size() > 0) {

                    showExpressAd(multiData.get(0));
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRewardVerify(boolean verify) {

            }

            @Override
            public void onClicked() {
                LogUtil.d(TAG, "ad onClicked");
            }

            @Override
            public void onExposed() {
                LogUtil.d(TAG, "ad onExposed");
            }

            @Override
            public void onClosed() {
                LogUtil.d(TAG, "ad onClosed");
            }

            @Override
            public void onError(int code, String s) {
                LogUtil.e(TAG, "code" + code + s);
            }
        });
    }

    private void showExpressAd(Object o) {
        // Renders the loaded ad object into adContainer for the same slot. Every callback of this
        // render listener ignores its event.
        AdHelper.showExpress(getActivity(), "discover", o, adContainer, new Listener() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoaded(List<?> multiData) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRewardVerify(boolean verify) {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onExposed() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onError(int code, String s) {


            }
        });
    }
}
