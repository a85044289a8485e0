/*
 * Shows a contact's business card. It reads a user id or a card id from the launching intent. It
 * asks the presenter to load the card, and when querySuccess returns it fills the text fields, row
 * visibility and logo. The loaded card is kept in mData and turned into a list of dial and mail
 * entries, which a tap on the call row shows in a bottom dialog for friends. Picking an entry
 * opens the dialer, the mail composer, or the add-account screen when no mail account exists.
 */
package com.garsavan.spap.ui.contact.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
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
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友名片详情页
 */
public class ContactVcardActivity extends BaseActivity<ContactVcardPresenter> implements ContactVcardContract.View {

    private ImageView mBackIv;
    private ImageView mDisplayLogoIv;
    private TextView mDisplayConmpanyNameTv;
    private TextView mDisplayNameTv;
    private TextView mDisplayEnglishNameTv;
    private TextView mDisplayJobTv;
    private View mDivider;
    private TextView mDisplayMobileTv;
    private TextView mDisplayEmailTv;
    private TextView mDisplayAddressTv;
    private TextView mDisplayUrlTv;
    private LinearLayout mCallLl;
    private LinearLayout mMailLl;

    private LinearLayout mMobileLl;
    private LinearLayout mUrlLl;
    private LinearLayout mAddressLl;

    /**
     * Boxed; initData unboxes it when it compares it with 0.
     */
    private Long mUid;
    private long cardId;
    /**
     * True when start was called with true, and always through startFromCardShare; the call row
     * only opens its dialog for friends.
     */
    private boolean isFriend;

    /**
     * Dial and mail entries built in querySuccess, mobile first and then email;
     * showBottomPopWindow maps click positions onto this order, so any new entry must keep it.
     */
    List<SpannableString> bottomDialogContents = new ArrayList<>();

    /**
     * Null until the first querySuccess; the call-row and website handlers check it before use.
     */
    private VcardDetailsViewModel mData;

    /**
     * Opens the card of a user by uid; isFriend decides whether the call row reacts to taps.
     */
    public static void start(Context context, long uid, boolean isFriend) {
        Intent intent = new Intent(context, ContactVcardActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isFriend", isFriend);
        context.startActivity(intent);
    }

    /**
     * Opens a shared card by its id and sets no uid, so initData falls back to cardId; the viewer
     * is always treated as a friend.
     */
    public static void startFromCardShare(Context context, long id) {
        Intent intent = new Intent(context, ContactVcardActivity.class);
        intent.putExtra("cardId", id);
        intent.putExtra("isFriend", true);
        context.startActivity(intent);
    }

    @Override
    protected ContactVcardPresenter createPresenter() {
        return new ContactVcardPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_vcard;
    }

    /**
     * Missing extras read as 0 and false, which initData treats as not provided.
     */
    private void getArgument() {
        mUid = getIntent().getLongExtra("uid", 0);
        cardId = getIntent().getLongExtra("cardId", 0);
        isFriend = getIntent().getBooleanExtra("isFriend", false);
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();

        mBackIv = (ImageView) findViewById(R.id.title_back);
        mDisplayLogoIv = (ImageView) findViewById(R.id.display_logo_iv);
        mDisplayConmpanyNameTv = (TextView) findViewById(R.id.display_company_name_tv);
        mDisplayNameTv = (TextView) findViewById(R.id.display_name_tv);
        mDisplayEnglishNameTv = (TextView) findViewById(R.id.display_nick_name_english_tv);
        mDisplayJobTv = (TextView) findViewById(R.id.display_job_tv);
        mDivider = findViewById(R.id.divider);
        mDisplayMobileTv = (TextView) findViewById(R.id.display_mobile_tv);
        mDisplayEmailTv = (TextView) findViewById(R.id.display_email_tv);
        mDisplayAddressTv = (TextView) findViewById(R.id.display_address_tv);
        mDisplayUrlTv = (TextView) findViewById(R.id.display_url_tv);
        mMobileLl = (LinearLayout) findViewById(R.id.mobile_ll);
        mMailLl = (LinearLayout) findViewById(R.id.mail_ll);
        mUrlLl = (LinearLayout) findViewById(R.id.url_ll);
        mAddressLl = (LinearLayout) findViewById(R.id.address_ll);
        mCallLl = (LinearLayout) findViewById(R.id.call_ll);

    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(view -> {
            finish();
        });

        // Does nothing until a card is loaded with a mobile or email, the viewer is a friend and
        // at least one entry passed the format checks in querySuccess; for example, a mobile of
        // 12345 with no email leaves the list empty, so the tap is ignored.
        mCallLl.setOnClickListener(view -> {
            if (null != mData && (!mData.mobile.isEmpty() || !mData.email.isEmpty())) {
                if (isFriend && !bottomDialogContents.isEmpty()) {
                    showBottomPopWindow();
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // uid wins when both ids are set; with both at 0 nothing is queried and the fields stay
        // empty.
        if (mUid != 0) {
            mPresenter.queryContactVcard(mUid);
        } else if (cardId != 0) {
            mPresenter.queryVcardById(cardId);
        }
    }

    @Override
    public void querySuccess(VcardDetailsViewModel data) {
        mData = data;
        mDisplayConmpanyNameTv.setText(data.company);
        mDisplayNameTv.setText(data.name);
        mDisplayEnglishNameTv.setText(data.enName);
        mDisplayJobTv.setText(data.job);
        mDisplayMobileTv.setText(data.mobile);
        mDisplayEmailTv.setText(data.email);
        mDisplayUrlTv.setText(data.website);
        mDisplayAddressTv.setText(data.address);

        // Filled fields get a transparent background and empty ones get C9; the address line
        // writes the same test in reversed order.
        mDisplayConmpanyNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.company) ? R.color.transparent : R.color.C9));
        mDisplayNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.name) ? R.color.transparent : R.color.C9));
        mDisplayEnglishNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.enName) ? R.color.transparent : R.color.C9));
        mDisplayJobTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.job) ? R.color.transparent : R.color.C9));
        mDisplayMobileTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.mobile) ? R.color.transparent : R.color.C9));
        mDisplayEmailTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.email) ? R.color.transparent : R.color.C9));
        mDisplayUrlTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.website) ? R.color.transparent : R.color.C9));
        mDisplayAddressTv.setBackgroundColor(getResources().getColor(TextUtils.isEmpty(data.address) ? R.color.C9 : R.color.transparent));

        // Whole rows are hidden when their value is empty, not just the text.
        mMailLl.setVisibility(TextUtils.isEmpty(data.email) ? View.GONE : View.VISIBLE);
        mMobileLl.setVisibility(TextUtils.isEmpty(data.mobile) ? View.GONE : View.VISIBLE);
        mUrlLl.setVisibility(TextUtils.isEmpty(data.website) ? View.GONE : View.VISIBLE);
        mAddressLl.setVisibility(TextUtils.isEmpty(data.address) ? View.GONE : View.VISIBLE);

        mDisplayLogoIv.setVisibility(TextUtils.isEmpty(data.logoUrl) ? View.GONE : View.VISIBLE);
        // Joins the four contact values, so the divider is hidden only when every one of them is
        // an empty string.
        mDivider.setVisibility(TextUtils.isEmpty(data.email + data.mobile + data.website + data.address) ? View.GONE : View.VISIBLE);

        GlideUtil.loadImage(data.logoUrl, this, mDisplayLogoIv, R.drawable.ic_vcard_add_logo);
        // Only 11-digit numbers with an accepted prefix get a dial entry. 13812345678 passes
        // (prefix 138, then 8 digits), 12012345678 fails on the prefix, and 1381234567 fails on
        // length. textSpanColor colours the number part of the label with C7.
        if (!mData.mobile.isEmpty() && mData.mobile.matches("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
            String arrow = "呼叫:" + this.mData.mobile;
            SpannableString spannableString = StringUtil.textSpanColor(mContext, arrow, this.mData.mobile, R.color.C7);
            bottomDialogContents.add(spannableString);
        }
        if (!mData.email.isEmpty() && mData.email.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")) {
            String arrow = "发邮件:" + this.mData.email;
            SpannableString spannableString2 = StringUtil.textSpanColor(mContext, arrow, this.mData.email, R.color.C7);
            bottomDialogContents.add(spannableString2);
        }

        // The click handler is attached only when the website passes isURL; otherwise tapping the
        // text does nothing.
        if (!TextUtils.isEmpty(data.website) && com.garsavan.spap.utils.StringUtil.isURL(data.website)) {
            mDisplayUrlTv.setOnClickListener(view -> {
                if (null == mData) {
                    return;
                }
                String url = mData.website;
                if (!mData.website.contains("://")) {
                    url = "http://" + url;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * 显示底部popwindow
     */
    private void showBottomPopWindow() {
        // Position 0 is the dial entry when mobile passes the number check. Otherwise it is treated
        // as the mail entry. Position 1 is always mail.
        BottomPopupDialog dialog = new BottomPopupDialog(this, bottomDialogContents);
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // Uses the same pattern that decided whether a dial entry was added in
                // querySuccess, so this branch agrees with what the dialog shows.
                if (mData.mobile.matches("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.mobile));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Without a configured mail account the user is sent to add one instead of
                    // reaching the composer.
                    if (MailManager.getInstance().getAccount() == null) {
                        AddAccountActivity.start(this);
                    } else {
                        writeMail();
                    }
                }
                dialog.dismiss();
            } else if (position == 1) {
                // Same account check as the fallback branch of entry 0.
                if (MailManager.getInstance().getAccount() == null) {
                    AddAccountActivity.start(this);
                } else {
                    writeMail();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
            dialogInterface.dismiss();
        });
    }

    /**
     * 发送邮件
     */
    private void writeMail() {
        // Builds a draft addressed only to the card's email, with the card's name as the recipient
        // name, and hands it to the composer.
        MailMessageViewModel message = new MailMessageViewModel();
        List<MailAddressDBModel> mailToList = new ArrayList<>();

        mailToList.add(new MailAddressDBModel(mData.email, mData.name));
        message.toList = mailToList;

        WriteMailModel model = new WriteMailModel();
        model.mMessage = message;
        //发件类型
        model.writeType = 0;
        WriteMailActivity.start(this, model);

        MailTaskManager.getInstance().startTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page label, so the two strings should
        // stay identical.
        StatisticsUtil.onPageStart(this, "好友名片页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "好友名片页面");
    }
}
