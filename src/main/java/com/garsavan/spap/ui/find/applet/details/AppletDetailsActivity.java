/*
 * Shows the details of one applet, picked by an integer id from the launching intent, and lets the
 * user add, download and open it. initData first asks the presenter for the stored record
 * (queryAppletDetailsSuccess), which sets the isAdd, isDownload and mAppletPath state, and then
 * asks for the remote details (getAppletDetailsSuccess), which replace mAppInfo but keep the
 * stored path. A click on either progress button takes one of three branches, chosen by the two
 * flags: add through the presenter and then download, open the applet, or download. Download
 * progress arrives through the "sync_applet_download_status" bus event or through mHandler
 * messages, and both use the same five codes to drive both buttons. On completion the record is
 * marked as owned, saved, a list refresh event is posted and the applet is opened.
 */
package com.garsavan.spap.ui.find.applet.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rensavio.rx.RxBus;
import com.drasalia.download.DownloadFileApi;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.drasalia.utils.log.LogUtil;
import com.lzy.okserver.OkDownload;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;
import com.garsavan.spap.service.AppletService;
import com.garsavan.spap.ui.find.applet.AppletConstants;
import com.garsavan.spap.ui.find.applet.details.brand.AppletBrandActivity;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.AppletFullScreenDialog.FullScreenDialog;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.CustomScrollView;
import com.garsavan.spap.widget.DownloadProgressButton;


import java.util.ArrayList;
import java.util.List;

/**
 * Describe:应用详情页
 */

public class AppletDetailsActivity extends BaseActivity<AppletDetailsPresenter> implements
        AppletDetailsContract.View, AppletDetailsAdapter.OnItemClicklisener {
    private ImageView mBackIv; //返回按钮
    private ImageView mTitleIv;// 应用头像
    /**
     * Title-bar copy of the add button; every state change below is applied to it and to
     * mProgressButton together, so the two always show the same thing.
     */
    private DownloadProgressButton mTitlePb; // 下载按钮
    /**
     * Title bar holding mTitleIv and mTitlePb; it is hidden until the page scrolls far enough, see
     * the scroll listener in initListener.
     */
    private RelativeLayout mTitleRl;
    private DownloadProgressButton mProgressButton;

    private CustomScrollView mScrollView;

    private ImageView mAppletIconIv; //应用logo
    private TextView mAppletNameTv; //应用名字
    private TextView mAppletSloganTv; //应用标语
    private RecyclerView mAppletImageRv; //应用介绍轮播图
    private TextView mAppletIntroduceTv; //应用介绍
    private TextView mAppletCostsTv; // 应用价格

    private TextView mCompanyNameTv; //公司名字
    private RelativeLayout mBrandRl; //应用品牌
    private TextView mBrandTv;
    private RelativeLayout mWebServiceRl; //应用官网
    private TextView mServicePhoneTv; // 客服电话

    private AppletDetailsAdapter mAdapter;

    /**
     * Together with isDownload this picks the button label and click action: not added means add,
     * added and downloaded means open, added but not downloaded means download.
     */
    private boolean isAdd = false; //是否已经添加
    private boolean isDownload = false; //是否下载，已下载才有path
    /**
     * Holds the stored path so that getAppletDetailsSuccess can copy it onto the remote record,
     * which replaces mAppInfo.
     */
    private String mAppletPath = ""; //应用存放位置

    /**
     * Stays null from initData until one of the two details callbacks assigns it.
     */
    private AppletDBModel mAppInfo;
    /**
     * Filled by getArguValue from the "aid" entry of the intent's "data" bundle.
     */
    private int aid;

    /**
     * Screenshot URLs, cleared and refilled from the record's showUrls each time setData runs.
     */
    private List<String> mAppletImages = new ArrayList<>(); //应用轮播图
    private CustomLoadingDialog mLoadingDialog;

    // what: 0 开始, 1 进度, 2 出错, 3 添加中, 4 完成
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes match the bus handler in initListener: 0 start, 1 progress, 2 error, 3 adding,
            // 4 done.
            switch (msg.what) {
                case 0:
                    mTitlePb.setState(1);
                    mProgressButton.setState(1);
                    mTitlePb.setProgressText("添加中", 0);
                    mProgressButton.setProgressText("添加中", 0);

                    break;
                case 1:
                    // obj must be a boxed Float, as DownloadListener.onProgress sends it; any
                    // other type would fail this cast.
                    float percent = (float) msg.obj;
                    mTitlePb.setState(1);
                    mProgressButton.setState(1);
                    mTitlePb.setProgressText("添加中", percent);
                    mProgressButton.setProgressText("添加中", percent);

                    break;
                case 2:
                    mTitlePb.setState(0);
                    mProgressButton.setState(0);
                    mTitlePb.setCurrentText("添加");
                    mProgressButton.setCurrentText("添加");

                    ToastUtil.showToast(R.string.network_is_not_available);

                    break;
                case 3:
                    mTitlePb.setState(3);
                    mProgressButton.setState(3);
                    mTitlePb.setCurrentText("添加中");
                    mProgressButton.setCurrentText("添加中");

                    break;
                case 4:
                    mTitlePb.setState(0);
                    mProgressButton.setState(0);
                    mTitlePb.setCurrentText("打开");
                    mProgressButton.setCurrentText("打开");

                    // Both flags become true, so the next click takes the open branch in onClick.
                    isAdd = true;
                    isDownload = true;

                    //数据库更新或插入
                    mAppInfo.realmSet$isMy(true);
                    // The path is the constant prefix plus appId; a non-empty path is what
                    // queryAppletDetailsSuccess later reads as downloaded.
                    mAppInfo.realmSet$appletPath(AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId());
                    // The save is subscribed with no callbacks, so its result and any error are
                    // not observed here.
                    DatabaseFactory.getAppletDao().insertOrUpdate(mAppInfo).subscribe();
                    // Posted so that the owned-applet list can reload.
                    RxBus.getInstance().post("event_refresh_applet_list"); //我的应用RxBus刷新
                    AppletMainActivity.start(mContext, mAppInfo.realmGet$aid(), mAppInfo.realmGet$name(), mAppInfo.realmGet$icon());

                    break;
            }
        }
    };

    /**
     * @param context
     * @param aid     应用id
     */
    public static void start(Context context, int aid) {
        // The id is nested in a bundle under "data"; getArguValue reads it back with the same two
        // keys.
        Intent intent = new Intent(context, AppletDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("aid", aid);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_applet_details;
    }

    @Override
    protected AppletDetailsPresenter createPresenter() {
        return new AppletDetailsPresenter(this, this);
    }

    /**
     * Reads aid from the intent that launched the activity.
     */
    private void getArgument() {
        Intent intent = getIntent();
        getArguValue(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        // The dialog is created before showLoading, because showLoading does nothing while
        // mLoadingDialog is null.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        showLoading();

        mBackIv = findViewById(R.id.back_iv);
        mTitleRl = findViewById(R.id.title_rl);
        mTitleIv = findViewById(R.id.title_iv);
        mTitlePb = findViewById(R.id.title_download_btn);
        mTitlePb.setShowText(false);
        mScrollView = findViewById(R.id.applet_details_sv);
        mAppletIconIv = findViewById(R.id.applet_icon);
        mAppletNameTv = findViewById(R.id.applet_name);
        mAppletSloganTv = findViewById(R.id.applet_slogan);
        mProgressButton = findViewById(R.id.applet_download);
        mProgressButton.setShowText(false);
        mAppletImageRv = findViewById(R.id.applet_img_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal strip of screenshots; item clicks come back to onItemClicklisener.
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        mAppletImageRv.setLayoutManager(linearLayoutManager);
        mAdapter = new AppletDetailsAdapter(mAppletImages);
        mAdapter.setOnItemClicklisener(this);
        mAppletImageRv.setAdapter(mAdapter);
        mAppletIntroduceTv = findViewById(R.id.applet_introduce_tv);
        mAppletCostsTv = findViewById(R.id.applet_costs_tv);
        mCompanyNameTv = findViewById(R.id.company_name_tv);
        mBrandRl = findViewById(R.id.applet_brand_rl);
        mBrandTv = findViewById(R.id.brand_tv);
        mWebServiceRl = findViewById(R.id.applet_webservice_rl);
        mServicePhoneTv = findViewById(R.id.service_phone_tv);
        // The title bar starts hidden; only the scroll listener makes it visible.
        mTitleRl.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets all per-applet state so a reload from onNewIntent does not keep the previous
        // applet's flags, path or screenshots.
        mAppInfo = null;
        isAdd = false;
        isDownload = false;
        mAppletPath = "";
        mAppletImages.clear();

        showLoading();
        // Starts the chain queryAppletDetails, then queryAppletDetailsSuccess, then
        // getAppletDetails, then getAppletDetailsSuccess; the last of these hides the loading
        // dialog.
        mPresenter.queryAppletDetails(aid);
    }

    /**
     * 设置参数
     */
    private void setData() {
        // Applets without Android support get both buttons made non-clickable, dimmed to 60%
        // opacity and widened to fit the longer PC-only label.
        if (!mAppInfo.isSupportAndroid()) { //是否为安卓，不是的话添加按钮不可点击
            mTitlePb.setClickable(false);
            mProgressButton.setClickable(false);
            mTitlePb.setAlpha(.6f);
            mProgressButton.setAlpha(.6f);

            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTitlePb.getLayoutParams();
            if (titleLayoutParams != null) {
                titleLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.view_height_136);
                mTitlePb.setLayoutParams(titleLayoutParams);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.view_height_136);
                mProgressButton.setLayoutParams(layoutParams);
            }
            mTitlePb.setCurrentText("只支持PC添加");
            mProgressButton.setCurrentText("只支持PC添加");
        } else {
            // Added but not downloaded shows the same label as not added; the click still differs,
            // going to download() instead of the presenter.
            if (!isAdd) { //未添加
                mTitlePb.setCurrentText("添加");
                mProgressButton.setCurrentText("添加");
            } else if (isAdd && isDownload) { //已经添加和下载
                mTitlePb.setCurrentText("打开");
                mProgressButton.setCurrentText("打开");
            } else if (isAdd && !isDownload) { //已经添加但未下载
                mTitlePb.setCurrentText("添加");
                mProgressButton.setCurrentText("添加");
            }
        }
        // The same icon is loaded twice, once into the large header icon and once into the small
        // title-bar icon, each centre-cropped and rounded.
        Glide.with(mContext)
                .load(mAppInfo.realmGet$icon())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(mAppletIconIv);

        Glide.with(mContext)
                .load(mAppInfo.realmGet$icon())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(mTitleIv);

        mAppletNameTv.setText(mAppInfo.realmGet$name());
        mAppletSloganTv.setText(mAppInfo.realmGet$slogan());
        // Cleared first, so calling setData again, as both callbacks do, does not duplicate
        // screenshots.
        mAppletImages.clear();
        for (RealmString model : mAppInfo.realmGet$showUrls()) {
            mAppletImages.add(model.realmGet$string());
        }
        mAdapter.refreshDataList(mAppletImages);

        // The introduction text is HTML and is rendered as styled text.
        mAppletIntroduceTv.setText(Html.fromHtml(mAppInfo.realmGet$introduce()));
        // The price line is fixed text and does not depend on the record.
        mAppletCostsTv.setText("该应用为免费应用");
        mCompanyNameTv.setText(mAppInfo.realmGet$provider().realmGet$name());
        mBrandTv.setText(mAppInfo.realmGet$provider().realmGet$brand());

        mServicePhoneTv.setText(mAppInfo.realmGet$provider().realmGet$phone());
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mBrandRl.setOnClickListener(this);
        mWebServiceRl.setOnClickListener(this);
        mTitlePb.setOnClickListener(this);
        mProgressButton.setOnClickListener(this);
        mTitlePb.setClickable(true);
        mProgressButton.setClickable(true);

        findViewById(R.id.service_phone_rl).setOnClickListener(this);

        //滑动超过360时显示顶部标题栏
        mScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Threshold in scroll pixels: scrollY 359 keeps the title bar hidden, and 360 or
                // more shows it.
                if (scrollY < 360) {
                    mTitleRl.setVisibility(View.GONE);
                } else {
                    mTitleRl.setVisibility(View.VISIBLE);
                }
            }
        });

        // Ignores events that are not ConnectStatus, events that arrive before any details have
        // loaded, and events whose mFlag differs from this applet's downloadUrl.
        getRxManager().on("sync_applet_download_status", o -> {
            if (o == null || !(o instanceof ConnectStatus)) {
                return;
            }

            ConnectStatus status = (ConnectStatus) o;
            if (mAppInfo == null) {
                return;
            }
            if (!status.mFlag.equals(mAppInfo.realmGet$downloadUrl())) {
                return;
            }

            // callbackStatus: 0 开始, 1 进度, 2 出错, 3 添加中, 4 完成
            switch (status.callbackStatus) {
                case 0:
                    mTitlePb.setState(1);
                    mProgressButton.setState(1);
                    mTitlePb.setProgressText("添加中", 0);
                    mProgressButton.setProgressText("添加中", 0);
                    break;
                case 1:
                    mTitlePb.setState(1);
                    mProgressButton.setState(1);
                    mTitlePb.setProgressText("添加中", status.percent);
                    mProgressButton.setProgressText("添加中", status.percent);
                    break;
                case 2:
                    mTitlePb.setState(0);
                    mProgressButton.setState(0);
                    mTitlePb.setCurrentText("添加");
                    mProgressButton.setCurrentText("添加");
                    ToastUtil.showToast(R.string.network_is_not_available);
                    break;
                case 3:
                    mTitlePb.setState(3);
                    mProgressButton.setState(3);
                    mTitlePb.setCurrentText("添加中");
                    mProgressButton.setCurrentText("添加中");
                    break;
                case 4:
                    mTitlePb.setState(0);
                    mProgressButton.setState(0);
                    mTitlePb.setCurrentText("打开");
                    mProgressButton.setCurrentText("打开");
                    isAdd = true;
                    isDownload = true;
                    //数据库更新或插入
                    mAppInfo.realmSet$isMy(true);
                    mAppInfo.realmSet$appletPath(AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId());
                    DatabaseFactory.getAppletDao().insertOrUpdate(mAppInfo).subscribe();
                    RxBus.getInstance().post("event_refresh_applet_list");
                    AppletMainActivity.start(mContext, mAppInfo.realmGet$aid(), mAppInfo.realmGet$name(), mAppInfo.realmGet$icon());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onItemClicklisener(int position, String drawableName) {
        // Opens a full-screen viewer of the adapter's current list, starting at the tapped
        // position.
        FullScreenDialog dialog = new FullScreenDialog(this, position, mAdapter.getDataList());
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_download_btn:
            case R.id.applet_download:
                LogUtil.e("---click download---.isAdd:" + isAdd + "" + "  downLoad:" + isDownload);
                // Opening an applet that is already added and downloaded needs no network; the
                // other two branches run only when the network is available, and otherwise a toast
                // is shown.
                if ((isAdd && isDownload) || NetworkUtil.isNetAvailable(this)) {
                    setStatistic(mAppInfo);
                    StatisticsUtil.onEvent(this, "A_C_Questionnaire_Add", "67发现页更多应用-问卷添加");

                    // Not added: show loading and ask the presenter to add it; its success
                    // callback addSuccess then starts the download.
                    if (!isAdd) {
                        showLoading();
                        mPresenter.addApplet(mAppInfo.realmGet$aid(), mAppInfo);
                    } else if (isAdd && isDownload) {
                        // Added and downloaded: open the applet directly.
                        AppletMainActivity.start(mContext, mAppInfo.realmGet$aid(), mAppInfo.realmGet$name(), mAppInfo.realmGet$icon());
                    } else if (isAdd && !isDownload) {
                        download();
                    }
                } else {
                    ToastUtil.showToast(R.string.network_is_not_available);
                }
                break;
            case R.id.service_phone_rl:
                // Dials only when a provider with a non-empty phone exists; ACTION_DIAL opens the
                // dialer with the number filled in and does not place the call.
                if (mAppInfo != null && mAppInfo.realmGet$provider() != null
                        && !TextUtils.isEmpty(mAppInfo.realmGet$provider().realmGet$phone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mAppInfo.realmGet$provider().realmGet$phone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.applet_brand_rl:
                // Passes the provider's id, icon, name, phone and website, plus the applet name,
                // to the brand page.
                AppletBrandActivity.start(mContext, mAppInfo.realmGet$provider().realmGet$bid(),
                        mAppInfo.realmGet$provider().realmGet$icon(), mAppInfo.realmGet$name(),
                        mAppInfo.realmGet$provider().realmGet$name(), mAppInfo.realmGet$provider().realmGet$phone(),
                        mAppInfo.realmGet$provider().realmGet$website());
                break;

            case R.id.applet_webservice_rl:
                // Opens the provider's website in the in-app web view.
                TbsWebView.start(mContext, mAppInfo.realmGet$provider().realmGet$website(), true);
                break;
            default:
                break;
        }
    }

    private void setStatistic(AppletDBModel model) {
        if (model == null) {
            return;
        }
        // The event is chosen by exact name match; any other name records no event here.
        if ("考勤打卡".equals(model.realmGet$name())) {
            StatisticsUtil.onEvent(this, "A_C_Attendance_Add", "70发现页更多应用-考勤添加");
        } else if ("问卷调查".equals(model.realmGet$name())) {
            StatisticsUtil.onEvent(this, "A_C_Questionnaire_Add", "67发现页更多应用-问卷添加");
        }
    }

    private void download() {
        // Hands aid, appId and downloadUrl to AppletService; its progress comes back through the
        // bus event, which is matched by downloadUrl.
        AppletService.start(this, mAppInfo.realmGet$aid(), mAppInfo.realmGet$appId(), mAppInfo.realmGet$downloadUrl());
    }

    @Override
    public void addSuccess() {
        // Only isAdd is set here; isDownload becomes true when a completion code 4 arrives.
        hideLoading();
        isAdd = true;
        //下载
        download();
    }

    @Override
    public void queryAppletDetailsSuccess(AppletDBModel dbModel) {
        // If there is no stored record, the flags keep the false values set in initData and the
        // remote request still runs.
        if (dbModel != null) {
            isAdd = dbModel.realmGet$isMy();
            // Downloaded means a non-empty stored path; for example, an empty path leaves
            // isDownload false and the button shows the add label.
            isDownload = !TextUtils.isEmpty(dbModel.realmGet$appletPath());
            if (isDownload) {
                mAppletPath = dbModel.realmGet$appletPath();
            }
            mAppInfo = dbModel;
            setData();
        }

        // Runs whether or not a stored record existed, so the remote data always follows.
        mPresenter.getAppletDetails(aid);
    }

    @Override
    public void getAppletDetailsSuccess(AppletDBModel data) {
        // The remote record replaces the stored one; isAdd is not recomputed from it and keeps the
        // value from the stored record.
        this.mAppInfo = data;
        if (isDownload) {
            // Copies the stored path onto the remote record so that it still carries the download
            // location.
            data.realmSet$appletPath(mAppletPath);
        }
        setData();
        hideLoading();
    }

    @Override
    public void onError(String err, int code) {
        // Shows the presenter's error text and closes the loading dialog so the page does not stay
        // blocked.
        ToastUtil.showToast(this, err);
        hideLoading();
    }

    @Override
    public void showLoading() {
        // The isShowing check avoids showing the dialog again while it is already visible.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide() keeps the dialog instance, so later showLoading calls can show it again.
            mLoadingDialog.hide();
        }
    }

    /**
     * Turns download callbacks into mHandler messages, using the same codes as handleMessage; the
     * flag is passed to the parent listener.
     */
    class DownloadListener extends DownloadFileApi.DownloadFileListener {

        public DownloadListener(String flag) {
            super(flag);
        }

        @Override
        public void onStart(float progress) {
            Message msg = mHandler.obtainMessage();
            msg.what = 0;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onProgress(float value) {
            Message msg = mHandler.obtainMessage();
            // Boxed as a Float, which matches the cast in case 1 of handleMessage.
            msg.obj = value;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(float value) {
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            mHandler.sendMessage(msg);
            // After an error, the download task for this URL is removed from OkDownload.
            OkDownload.getInstance().removeTask(getUrl());
        }

        @Override
        public void onFinish(String path) {
            Message msg = mHandler.obtainMessage();
            msg.what = 4;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress messages so that none are handled after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reads the new aid and reloads all details from a reset state.
        getArguValue(intent);
        initData();
    }

    private void getArguValue(Intent intent) {
        // A null intent leaves aid unchanged.
        if (intent == null) {
            return;
        }
        // Keys must match those written by start(); an intent without the "data" bundle makes
        // getInt run on null.
        Bundle data = intent.getBundleExtra("data");
        aid = data.getInt("aid");
    }
}
