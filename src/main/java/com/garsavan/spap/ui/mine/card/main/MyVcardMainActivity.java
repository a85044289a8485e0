/*
 * Shows the user's default business card and lets them edit it, create a new one or open the full
 * card list. Startup calls queryVcard; the first querySuccess then starts one remote sync through
 * syncVcards, and a successful sync loads the default card again. Every non-null card also
 * triggers a count query, and the count decides whether the "view all" link shows and whether a
 * new card may be added. The callbacks share mData, mCount and isRefresh, and the
 * "event_refresh_vcard_default" bus message can push a card in, force a resync or re-run the query
 * from outside.
 */
package com.garsavan.spap.ui.mine.card.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.ui.mine.card.add.AddOrUpdateVcardActivity;
import com.garsavan.spap.ui.mine.card.list.MyVcardListActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 默认名片
 */
public class MyVcardMainActivity extends BaseActivity<MyVcardMainPresenter> implements MyVcardMainContract.View{

    /**
     * Card currently on screen; it is null before the first result, after a forced resync, or when
     * the query returns nothing, and the edit button does nothing while it is null.
     */
    private VcardDetailsViewModel mData;//当前默认名片信息
    /**
     * Written only by queryVcardCountSuccess, so it stays 0 until the first count arrives; until
     * then the add button is never blocked and "view all" stays hidden.
     */
    private int mCount;//名片个数
    /**
     * True only until the first querySuccess, which uses it to start the single automatic remote
     * sync and to skip the empty screen, so a missing card before that sync does not flash the
     * empty view.
     */
    private boolean isRefresh = true;

    public static void start(Context context){
        context.startActivity(new Intent(context, MyVcardMainActivity.class));
    }

    private CustomLoadingDialog mLoadingDialog;//加载动画

    private ImageView mBackIv;//返回按钮

    private TextView mMoreAllTv;//查看全部名片
    private ImageView mDisplayLogoIv;//logo
    private TextView mDisplayConmpanyNameTv;//公司名
    private TextView mDisplayNameTv;//姓名
    private TextView mDisplayEnglishNameTv;//英文名
    private TextView mDisplayJobTv;//职位
    private TextView mEditTv;//编辑
    private TextView mDivision;//分割线
    private TextView mDisplayMobileTv;//手机
    private TextView mDisplayEmailTv;//邮箱
    private TextView mDisplayUrlTv;//网址
    private TextView mDisplayAddressTv;//地址

    private LinearLayout mMobileLl;//手机
    private LinearLayout mMailLl;//邮箱
    private LinearLayout mUrlLl;//网址
    private LinearLayout mAddressLl;//地址

    private ImageView mAddVcardIv;//创建名片
    private LinearLayout mDefaultVcardFl;//默认名片
    private RelativeLayout mEmpty;//空界面

    @Override
    protected MyVcardMainPresenter createPresenter() {
        return new MyVcardMainPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_vcard;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // A VcardDetailsViewModel payload is shown at once without a query, Boolean true drops the
        // current card and resyncs from remote, and Boolean false only re-runs the default-card
        // query.
        mRxManager.on("event_refresh_vcard_default", o->{
            if (o instanceof VcardDetailsViewModel){
                mData = (VcardDetailsViewModel)o;
                setViewModel(mData);
            }else if (o instanceof Boolean){
                if ((boolean) o){
                    mData = null;
                    mPresenter.syncVcards();
                    return;
                }

                mPresenter.queryVcard();
            }
        });
    }

    private void initLoadingView(){
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mBackIv = findViewById(R.id.title_back);
        mMoreAllTv = findViewById(R.id.more_all_tv);
        mDisplayLogoIv = findViewById(R.id.display_logo_iv);
        mDisplayConmpanyNameTv = findViewById(R.id.display_company_name_tv);
        mDisplayNameTv = findViewById(R.id.display_name_tv);
        mDisplayEnglishNameTv = findViewById(R.id.display_nick_name_english_tv);
        mDisplayJobTv = findViewById(R.id.display_job_tv);
        mEditTv = findViewById(R.id.edit_tv);
        mDivision = findViewById(R.id.division_tv);
        mDisplayMobileTv = findViewById(R.id.display_mobile_tv);
        mDisplayEmailTv = findViewById(R.id.display_email_tv);
        mDisplayAddressTv = findViewById(R.id.display_address_tv);
        mDisplayUrlTv = findViewById(R.id.display_url_tv);
        mAddVcardIv = findViewById(R.id.add_vcard_iv);

        mMobileLl = findViewById(R.id.mobile_ll);
        mMailLl = findViewById(R.id.mail_ll);
        mUrlLl = findViewById(R.id.url_ll);
        mAddressLl = findViewById(R.id.address_ll);
        mDefaultVcardFl = findViewById(R.id.default_vcard);

        mEmpty = findViewById(R.id.empty_rl);
    }

    @Override
    protected void initListener() {
        super.initListener();

        //添加名片
        mAddVcardIv.setOnClickListener(v->{
            // Creation is refused only when the count is exactly 10; the count comes from the last
            // queryVcardCountSuccess.
            if (mCount == 10){
                ToastUtil.showToast(MyVcardMainActivity.this, "暂不支持创建更多名片");
                return;
            }

            AddOrUpdateVcardActivity.start(MyVcardMainActivity.this);
        });

        mBackIv.setOnClickListener(v->finish());

        //去编辑
        mEditTv.setOnClickListener(v->{
            if (mData != null) {
                AddOrUpdateVcardActivity.start(this, mData.cardId);
            }
        });

        //所有名片
        mMoreAllTv.setOnClickListener(v->{
            MyVcardListActivity.start(this);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load chain: the first querySuccess sees isRefresh true and follows up with
        // syncVcards.
        mPresenter.queryVcard();
    }

    @Override
    public void syncSuccess(boolean isSuccess) {
        // Visibility changes here only when no card is shown or the sync failed. A failed sync
        // hides the card block and shows the empty view even if mData is set, while a successful
        // sync with a card already on screen leaves the display as it is.
        if (mData == null || !isSuccess){
            mDefaultVcardFl.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            mEmpty.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        }

        if (isSuccess){
            // isRefresh is already false at this point, so if this query returns null,
            // querySuccess now shows the empty view.
            mPresenter.queryVcard();
        }
    }

    @Override
    public void querySuccess(VcardDetailsViewModel data) {
        mData = data;
        // On the first call with null data, neither branch changes the views and the sync below
        // decides them. On later calls, null shows the empty screen.
        if (data == null && !isRefresh){
            mDefaultVcardFl.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }else if (data != null){
            // The count is fetched only when a card exists, so mCount is not updated when there is
            // no default card.
            mPresenter.queryVcardCount();
            setViewModel(data);
        }

        if (isRefresh){
            isRefresh = false;
            mPresenter.syncVcards();
        }
    }

    private void setViewModel(VcardDetailsViewModel data){
        mDefaultVcardFl.setVisibility(View.VISIBLE);
        // mCount may still be the earlier value here; queryVcardCountSuccess sets this visibility
        // again once the new count arrives.
        mMoreAllTv.setVisibility(mCount <= 1 ? View.GONE : View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
        mDisplayConmpanyNameTv.setText(data.company);
        mDisplayNameTv.setText(data.name);
        mDisplayEnglishNameTv.setText(data.enName);
        mDisplayJobTv.setText(data.job);
        mDisplayMobileTv.setText(data.mobile);
        mDisplayEmailTv.setText(data.email);
        mDisplayUrlTv.setText(data.website);
        mDisplayAddressTv.setText(data.address);

        // Empty fields get the C9 background as a placeholder block and filled ones stay
        // transparent; the address line tests the reverse condition with swapped colours, which
        // gives the same result.
        mDisplayConmpanyNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.company) ? R.color.transparent : R.color.C9));
        mDisplayNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.name) ? R.color.transparent : R.color.C9));
        mDisplayEnglishNameTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.enName) ? R.color.transparent : R.color.C9));
        mDisplayJobTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.job) ? R.color.transparent : R.color.C9));
        mDisplayMobileTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.mobile) ? R.color.transparent : R.color.C9));
        mDisplayEmailTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.email) ? R.color.transparent : R.color.C9));
        mDisplayUrlTv.setBackgroundColor(getResources().getColor(!TextUtils.isEmpty(data.website) ? R.color.transparent : R.color.C9));
        mDisplayAddressTv.setBackgroundColor(getResources().getColor(TextUtils.isEmpty(data.address) ? R.color.C9 : R.color.transparent));

        // Contact rows with no value are hidden completely, while name, company and job stay
        // visible with the placeholder background.
        mMailLl.setVisibility(TextUtils.isEmpty(data.email) ? View.GONE : View.VISIBLE);
        mMobileLl.setVisibility(TextUtils.isEmpty(data.mobile) ? View.GONE : View.VISIBLE);
        mUrlLl.setVisibility(TextUtils.isEmpty(data.website) ? View.GONE : View.VISIBLE);
        mAddressLl.setVisibility(TextUtils.isEmpty(data.address) ? View.GONE : View.VISIBLE);

        mDisplayLogoIv.setVisibility(TextUtils.isEmpty(data.logoUrl) ? View.GONE : View.VISIBLE);

        // The divider between English name and job shows only when both are non-empty; for
        // example, a job with no English name hides it.
        mDivision.setVisibility(TextUtils.isEmpty(data.enName) || TextUtils.isEmpty(data.job) ? View.GONE : View.VISIBLE);

        // The logo loads with ic_vcard_add_logo as its placeholder drawable, and the load runs
        // even when the logo view was just hidden.
        GlideUtil.loadImage(data.logoUrl, this, mDisplayLogoIv, R.drawable.ic_vcard_add_logo);
    }

    @Override
    public void queryVcardCountSuccess(int count) {
        mCount = count;
        // For example, a count of 3 shows the link with "3" formatted into vcard_open_all, while a
        // count of 0 or 1 hides it.
        mMoreAllTv.setVisibility(mCount <= 1 ? View.GONE : View.VISIBLE);
        mMoreAllTv.setText(getString(R.string.vcard_open_all, String.valueOf(count)));
    }

    @Override
    public void showLoading() {
        // The checks stop a second show of a dialog already showing and skip the dialog once the
        // activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void onError(int code, String error) {

    }
}
