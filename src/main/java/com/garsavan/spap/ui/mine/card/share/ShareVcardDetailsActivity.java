/*
 * Screen that shows one card's details, reached either by a contact's uid or by a card id.
 * initView reads the Intent extras and binds the views, initData asks the presenter to load the
 * card, and querySuccess stores the result in mData and fills the layout. Tapping the phone,
 * email, URL and address rows then works from mData: it dials, writes a mail, opens a browser, or
 * hands the address to a map app. The phone, email and company text also get a copy menu. Each
 * action handler except the company one returns early while mData is null, so taps do nothing
 * before a load succeeds.
 */
package com.garsavan.spap.ui.mine.card.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.RegexUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.utils.MapUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareVcardDetailsActivity extends BaseActivity<ShareVcardPresenter> implements ShareVcardContract.View {
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mDisplayLogoIv;
    private TextView mDisplayConmpanyNameTv;
    private TextView mDisplayNameTv;
    private TextView mDisplayEnglishNameTv;
    private TextView mDisplayJobTv;
    private TextView mPoint;
    private TextView mDisplayMobileTv;
    private TextView mDisplayEmailTv;
    private TextView mDisplayAddressTv;
    private TextView mDisplayUrlTv;
    private TextView mMobileTv;
    private TextView mEmailTv;
    private TextView mCompanyTv;
    private TextView mUrlTv;
    private TextView mAddrassTv;
    private LinearLayout mBottomLl;
    private View mDivider;
    private LinearLayout mMobileLl;
    private LinearLayout mMailLl;
    private LinearLayout mUrlLl;
    private LinearLayout mAddressLl;

    /**
     * Items for the phone/email confirm dialog. The list is cleared and refilled with one entry
     * before each show, so position 0 is always the confirm item.
     */
    List<String> bottomDialogContents = new ArrayList<>();
    /**
     * Card from the last successful query; null until querySuccess runs, and the click handlers
     * check for that first.
     */
    private VcardDetailsViewModel mData;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Contact uid from the start extra; 0 when absent. In initData a nonzero uid wins over cardId.
     */
    private long mUid;
    /**
     * True only when opened through start. It hides the bottom bar and picks the contact title in
     * initView.
     */
    private boolean mIsContact = false;
    /**
     * Map app choices shown by showMorePopWindow. Positions 0, 1 and 2 must line up with that
     * method's three branches.
     */
    private List<String> mapList;
    /**
     * Card id from startFromCardShare; 0 when absent, which skips the by-id query.
     */
    private long cardId;

    /**
     * Opens the screen for a contact's card. It passes the uid and isContact=true, so initData
     * queries by uid and the bottom bar is hidden.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, ShareVcardDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isContact", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a shared card by id. No isContact extra is put, so it reads as false
     * and the bottom bar stays visible.
     */
    public static void startFromCardShare(Context mContext, long cardId) {
        Intent intent = new Intent(mContext, ShareVcardDetailsActivity.class);
        intent.putExtra("cardId", cardId);
        mContext.startActivity(intent);
    }

    @Override
    protected ShareVcardPresenter createPresenter() {
        return new ShareVcardPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_vcard_details;
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touching outside the loading dialog cancels it, so the user can close it while a query
        // is still running.
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // Missing extras read as 0 or false, and initData treats 0 as "no id".
        mUid = getIntent().getLongExtra("uid", 0);
        cardId = getIntent().getLongExtra("cardId", 0);
        mIsContact = getIntent().getBooleanExtra("isContact", false);
        mBottomLl = findViewById(R.id.bottom_ll);
        mTitleTv = findViewById(R.id.title_tv);
        mBackIv = findViewById(R.id.title_back);
        mDisplayLogoIv = findViewById(R.id.display_logo_iv);
        mDisplayConmpanyNameTv = findViewById(R.id.display_company_name_tv);
        mDisplayNameTv = findViewById(R.id.display_name_tv);
        mDisplayEnglishNameTv = findViewById(R.id.display_nick_name_english_tv);
        mDisplayJobTv = findViewById(R.id.display_job_tv);
        mDivider = findViewById(R.id.divider);
        mPoint = findViewById(R.id.point);

        mDisplayMobileTv = findViewById(R.id.display_mobile_tv);
        mDisplayEmailTv = findViewById(R.id.display_email_tv);
        mDisplayAddressTv = findViewById(R.id.display_address_tv);
        mDisplayUrlTv = findViewById(R.id.display_url_tv);
        mMobileTv = findViewById(R.id.mobile_tv);
        mEmailTv = findViewById(R.id.email_tv);
        mCompanyTv = findViewById(R.id.company_tv);
        mUrlTv = findViewById(R.id.url_tv);
        mAddrassTv = findViewById(R.id.address_tv);
        mMobileLl = findViewById(R.id.mobile_ll);
        mMailLl = findViewById(R.id.mail_ll);
        mUrlLl = findViewById(R.id.url_ll);
        mAddressLl = findViewById(R.id.address_ll);
        mBottomLl.setVisibility(mIsContact ? View.GONE : View.VISIBLE);
        mTitleTv.setText(mIsContact ? "TA的名片" : "名片详情");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each copy menu copies whatever text its view shows when the item is chosen, so it copies
        // the values that querySuccess set.
        initCopyView(mMobileTv);
        initCopyView(mEmailTv);
        initCopyView(mCompanyTv);
        mBackIv.setOnClickListener(v -> finish());

        // Only a non-empty number matching the 11-digit pattern opens the dial confirmation: 1, an
        // allowed second and third digit, then eight digits. For example 13812345678 passes, while
        // 12345678901 fails on its second digit.
        mMobileTv.setOnClickListener(v -> {
            if (mData == null || mData.mobile.isEmpty() ||
                    !mData.mobile.matches("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                return;
            }
            bottomDialogContents.clear();
            bottomDialogContents.add("确定");
            showBottomPopWindow(true);
        });
        mEmailTv.setOnClickListener(v -> {
            if (mData == null || mData.email.isEmpty() ||
                    !mData.email.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")) {
                return;
            }
            bottomDialogContents.clear();
            bottomDialogContents.add("确定");
            showBottomPopWindow(false);
        });
        mCompanyTv.setOnClickListener(v -> {

        });
        mUrlTv.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }

            String url = mData.website;
            Uri uri = Uri.parse(!mData.website.contains("://") ? "http://" + url : url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        });
        // Tapping the address opens the map-app chooser. The chooser itself returns early when the
        // address is empty.
        mAddrassTv.setOnClickListener(v -> showMorePopWindow());
    }

    /**
     * initMapList must run before any address tap. When both ids are 0, no query is made and the
     * views keep their layout defaults.
     */
    @Override
    protected void initData() {
        super.initData();
        initMapList();
        if (mUid != 0) {
            mPresenter.queryContactVcard(mUid);
        } else if (cardId != 0) {
            mPresenter.queryVcardById(cardId);
        }
    }

    private void initMapList() {
        mapList = new ArrayList<>();
        mapList.add("腾讯地图");
        mapList.add("百度地图");
        mapList.add("高德地图");
    }

    /**
     * Text is set only for non-empty fields, so the layout's own text stays in place for the
     * others. Each empty field also gets the C9 background instead of transparent, which marks it
     * as blank on the card.
     */
    @Override
    public void querySuccess(VcardDetailsViewModel data) {
        mData = data;
        if (!TextUtils.isEmpty(data.company)) mDisplayConmpanyNameTv.setText(data.company);
        if (!TextUtils.isEmpty(data.name)) mDisplayNameTv.setText(data.name);
        if (!TextUtils.isEmpty(data.job)) mDisplayJobTv.setText(data.job);
        if (!TextUtils.isEmpty(data.mobile)) mDisplayMobileTv.setText(data.mobile);
        if (!TextUtils.isEmpty(data.email)) mDisplayEmailTv.setText(data.email);
        if (!TextUtils.isEmpty(data.website)) mDisplayUrlTv.setText(data.website);
        if (!TextUtils.isEmpty(data.address)) mDisplayAddressTv.setText(data.address);

        // Unlike the other fields, the English name is always overwritten, with "" when it is
        // empty.
        mDisplayEnglishNameTv.setText(!TextUtils.isEmpty(data.enName) ? data.enName : "");
        // The separator dot shows only when both the English name and the job are present. For
        // example, it is hidden when the job is empty even if an English name exists.
        mPoint.setVisibility(TextUtils.isEmpty(data.enName) || TextUtils.isEmpty(data.job) ? View.GONE : View.VISIBLE);
        mDisplayConmpanyNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.company) ? R.color.transparent : R.color.C9));
        mDisplayNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.name) ? R.color.transparent : R.color.C9));
        mDisplayEnglishNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.enName) ? R.color.transparent : R.color.C9));
        mDisplayJobTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.job) ? R.color.transparent : R.color.C9));
        mDisplayMobileTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.mobile) ? R.color.transparent : R.color.C9));
        mDisplayEmailTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.email) ? R.color.transparent : R.color.C9));
        mDisplayUrlTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.website) ? R.color.transparent : R.color.C9));
        mDisplayAddressTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.address) ? R.color.transparent : R.color.C9));

        // Each contact row is hidden when its own field is empty, and the logo view is hidden when
        // logoUrl is empty.
        mMailLl.setVisibility(TextUtils.isEmpty(data.email) ? View.GONE : View.VISIBLE);
        mMobileLl.setVisibility(TextUtils.isEmpty(data.mobile) ? View.GONE : View.VISIBLE);
        mUrlLl.setVisibility(TextUtils.isEmpty(data.website) ? View.GONE : View.VISIBLE);
        mAddressLl.setVisibility(TextUtils.isEmpty(data.address) ? View.GONE : View.VISIBLE);
        mDisplayLogoIv.setVisibility(TextUtils.isEmpty(data.logoUrl) ? View.GONE : View.VISIBLE);

        // The joined string is empty only when all four fields are empty strings, so the divider
        // is hidden only when the card has no contact details at all.
        mDivider.setVisibility(TextUtils.isEmpty(data.email + data.mobile + data.website + data.address) ? View.GONE : View.VISIBLE);

        GlideUtil.loadImage(data.logoUrl, this, mDisplayLogoIv, R.drawable.ic_vcard_add_logo);
        if (!TextUtils.isEmpty(data.mobile)) mMobileTv.setText(data.mobile);
        if (!TextUtils.isEmpty(data.email)) mEmailTv.setText(data.email);
        if (!TextUtils.isEmpty(data.company)) mCompanyTv.setText(data.company);
        if (!TextUtils.isEmpty(data.address)) mAddrassTv.setText(data.address);
        if (!TextUtils.isEmpty(data.website)) mUrlTv.setText(data.website);
        // Enablement and color use the same checkURL result: C7 when the website is accepted, C1
        // otherwise.
        mUrlTv.setEnabled(RegexUtil.checkURL(data.website));
        mUrlTv.setTextColor(getResources().getColor(RegexUtil.checkURL(data.website) ? R.color.C7 : R.color.C1));
    }

    /**
     * Shows the one-item confirm dialog built from bottomDialogContents, titled with the number or
     * the address. Choosing position 0 either opens the dialer with mData.mobile or starts writing
     * a mail; the mail path sends the user to AddAccountActivity first when MailManager has no
     * account. The dialog is dismissed after the action.
     */
    private void showBottomPopWindow(boolean isMobile) {
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, bottomDialogContents);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setCancelable(true);
        if (isMobile) {
            bottomPopupDialog.setTitleText("呼叫:" + mData.mobile);
        } else {
            bottomPopupDialog.setTitleText("发邮件:" + mData.email);
        }
        bottomPopupDialog.show();
        bottomPopupDialog.setOnItemClickListener((view1, position) -> {
            if (position == 0) {
                if (isMobile) {
                    if (!mData.mobile.isEmpty()) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.mobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        if (MailManager.getInstance().getAccount() == null) {
                            AddAccountActivity.start(this);
                        } else {
                            writeMail();
                        }
                    }
                    bottomPopupDialog.dismiss();
                } else {
                    if (MailManager.getInstance().getAccount() == null) {
                        AddAccountActivity.start(this);
                    } else {
                        writeMail();
                    }
                    bottomPopupDialog.dismiss();
                }
            }
        });
        bottomPopupDialog.setOnDismissListener(DialogInterface::dismiss);
    }

    /**
     * Lets the user pick a map app for the card address. Each choice first checks that the app is
     * installed and otherwise shows a toast. The position branches follow the order of
     * initMapList, so reordering that list means changing these branches too.
     */
    private void showMorePopWindow() {
        if (mData == null || TextUtils.isEmpty(mData.address)) return;
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, mapList);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener((view1, position) -> {
            if (position == 0) {
                if (MapUtil.isTencentMapInstalled()) {
                    // The navigation helpers receive the application context, not this activity.
                    MapUtil.openTencentNavi(SpapApplication.getContext(), mData.address, "");
                } else {
                    ToastUtil.showToast(this, "尚未安装腾讯地图");
                }
            } else if (position == 1) {
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(SpapApplication.getContext(), mData.address);
                } else {
                    ToastUtil.showToast(this, "尚未安装百度地图");
                }
            } else if (position == 2) {
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaodeNavi(SpapApplication.getContext(), mData.address);
                } else {
                    ToastUtil.showToast(this, "尚未安装高德地图");
                }
            }
        });
        bottomPopupDialog.setOnDismissListener(DialogInterface::dismiss);
    }

    /**
     * Builds a new message addressed only to the card's email, with an empty display name. It
     * opens the compose screen with writeType 0, then starts MailTaskManager's task. It relies on
     * mData being set, which both callers ensure.
     */
    private void writeMail() {
        MailMessageViewModel mailMessageViewModel = new MailMessageViewModel();
        List<MailAddressDBModel> toList = new ArrayList<>();
        toList.add(new MailAddressDBModel(mData.email, ""));
        mailMessageViewModel.toList = toList;
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel.mMessage = mailMessageViewModel;
        writeMailModel.writeType = 0;
        WriteMailActivity.start(this, writeMailModel);
        MailTaskManager.getInstance().startTask();
    }

    /**
     * Attaches a one-item menu, holding the R.string.copy text, to tv and returns at once for a
     * null view. Choosing position 0 copies the view's current text through
     * StringUtil.copyToClipboard. The show and dismiss callbacks are left empty.
     */
    private void initCopyView(TextView tv) {
        if (tv == null) return;
        List<String> copyContents = new ArrayList<>();
        String copy = mContext.getString(R.string.copy);
        copyContents.add(copy);
        PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        popupHorizontalMenu.init(mContext, tv, copyContents, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String itemTitle, int position) {
                if (position == 0) {
                    String tvContent = tv.getText().toString();
                    StringUtil.copyToClipboard(ShareVcardDetailsActivity.this, tvContent);
                }
            }
        }, new PopupHorizontalMenu.OnPopupShowAndDissmisListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDissmis() {
            }
        });
        View indicatorView = popupHorizontalMenu.getDefaultIndicatorView(32.0F, 16.0F, -14606047);
        popupHorizontalMenu.setIndicatorView(indicatorView);
    }

    /**
     * Skips the call when the dialog is missing, already showing, or the activity is destroyed.
     * This lets the presenter call it without checks.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    /**
     * The check on isShowing makes repeated calls harmless, since the presenter calls this both on
     * its result and on completion. hide() keeps the dialog instance, so the next showLoading can
     * reuse it.
     */
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the two calls pair
        // up.
        StatisticsUtil.onPageStart(this,"分享出去的个人名片页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this,"分享出去的个人名片页面");
    }
}
