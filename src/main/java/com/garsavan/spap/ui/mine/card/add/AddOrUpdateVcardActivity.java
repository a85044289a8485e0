/*
 * One form both creates and edits a business card, and the mode depends on whether a card id came
 * in the intent. With no id, the form starts empty, the delete entry is hidden and save calls
 * newVcard. With an id, the presenter first loads the card into the fields, save calls updateVcard
 * and delete is offered. Results come back through the Contract.View callbacks. Create and delete
 * post refresh events on RxBus. Only the name is required; every other field is sent trimmed, as
 * typed.
 */
package com.garsavan.spap.ui.mine.card.add;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.rensavio.rx.RxBus;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * Business card form: a new card (no id) or the card with the given id, which can also be deleted.
 */
public class AddOrUpdateVcardActivity extends BaseActivity<AddOrUpdateVcardPresenter> implements AddOrUpdateVcardContract.View {

    /**
     * Marks "no card id". getLongExtra returns it when the extra is absent, so start(context)
     * opens the form in create mode.
     */
    private static final long NO_CARD = -1L;

    /**
     * Also the id passed to queryVcardById and deleteVcard; it stays NO_CARD in create mode.
     */
    private long mCardId = NO_CARD;
    private EditText mNameEt;
    private EditText mJobEt;
    private EditText mCompanyEt;
    private EditText mMobileEt;
    private EditText mEmailEt;
    private EditText mAddressEt;
    private EditText mWebsiteEt;
    private TextView mDeleteTv;
    private CustomLoadingDialog mLoadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddOrUpdateVcardActivity.class));
    }

    public static void start(Context context, long cardId) {
        Intent intent = new Intent(context, AddOrUpdateVcardActivity.class);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    @Override
    protected AddOrUpdateVcardPresenter createPresenter() {
        return new AddOrUpdateVcardPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_or_update_vcard;
    }

    @Override
    protected void initView() {
        super.initView();
        // start(context, cardId) with any id other than -1 selects edit mode.
        mCardId = getIntent().getLongExtra("cardId", NO_CARD);
        mNameEt = findViewById(R.id.vcard_name_et);
        mJobEt = findViewById(R.id.vcard_job_et);
        mCompanyEt = findViewById(R.id.vcard_company_et);
        mMobileEt = findViewById(R.id.vcard_mobile_et);
        mEmailEt = findViewById(R.id.vcard_email_et);
        mAddressEt = findViewById(R.id.vcard_address_et);
        mWebsiteEt = findViewById(R.id.vcard_website_et);
        mDeleteTv = findViewById(R.id.vcard_delete_tv);
        // Deleting applies only to an existing card, so the entry is hidden in create mode.
        mDeleteTv.setVisibility(mCardId == NO_CARD ? View.GONE : View.VISIBLE);
        mLoadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.vcard_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.vcard_save_tv).setOnClickListener(v -> save());
        mDeleteTv.setOnClickListener(v -> mPresenter.deleteVcard(mCardId));
    }

    @Override
    protected void initData() {
        super.initData();
        if (mCardId != NO_CARD) {
            // Edit mode only; the fields are filled once queryVcardSuccess answers.
            mPresenter.queryVcardById(mCardId);
        }
    }

    private String text(EditText editText) {
        // Every field is trimmed, so a name made only of spaces counts as empty in save.
        return editText.getText().toString().trim();
    }

    private void save() {
        // The name is the only required field; every other field may be empty.
        if (TextUtils.isEmpty(text(mNameEt))) {
            ToastUtil.showToast(this, 0, getString(R.string.vcard_name_empty));
            return;
        }
        // The mode is decided again from the id at save time.
        if (mCardId == NO_CARD) {
            // passed on in order to ApiFactory.newVcard(chName, enName, job, mobile, email, company, address, website, logo)
            mPresenter.newVcard(text(mNameEt), "", text(mJobEt), text(mMobileEt), text(mEmailEt), text(mCompanyEt),
                    text(mAddressEt), text(mWebsiteEt), "");
        } else {
            // Same argument order as newVcard with the card id first; the second and last
            // arguments are empty strings, as on create.
            mPresenter.updateVcard(mCardId, text(mNameEt), "", text(mJobEt), text(mMobileEt), text(mEmailEt),
                    text(mCompanyEt), text(mAddressEt), text(mWebsiteEt), "");
        }
    }

    @Override
    public void showLoading() {
        // Showing a dialog on a destroyed activity's window throws, hence the isDestroyed check;
        // the isShowing test avoids a second show.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void newVcardSuccess() {
        ToastUtil.showToast(this, 0, getString(R.string.create_success));
        // Create posts only the default-card refresh event; updateVcardSuccess posts no event and
        // just closes.
        RxBus.getInstance().post("event_refresh_vcard_default", true);
        finish();
    }

    @Override
    public void updateVcardSuccess() {
        ToastUtil.showToast(this, 0, getString(R.string.set_success));
        finish();
    }

    @Override
    public void queryVcardCount(int count) {
    }

    @Override
    public void queryVcardSuccess(VcardDetailsViewModel vcard) {
        // A null card leaves the fields unchanged.
        if (vcard == null) {
            return;
        }
        mNameEt.setText(vcard.name);
        mJobEt.setText(vcard.job);
        mCompanyEt.setText(vcard.company);
        mMobileEt.setText(vcard.mobile);
        mEmailEt.setText(vcard.email);
        mAddressEt.setText(vcard.address);
        mWebsiteEt.setText(vcard.website);
    }

    @Override
    public void showTips(String errorText, int errorCode) {
        ToastUtil.showToast(this, 0, errorText);
    }

    @Override
    public void deleteSuccess(Boolean success) {
        // A null or false answer shows nothing and keeps the screen open.
        if (success != null && success) {
            ToastUtil.showToast(this, 0, getString(R.string.delete_success));
            RxBus.getInstance().post("event_refresh_vcard_default", true);
            // Delete posts both the default-card and the list refresh events, unlike create, which
            // posts only the first.
            RxBus.getInstance().post("event_refresh_vcard_list", true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
