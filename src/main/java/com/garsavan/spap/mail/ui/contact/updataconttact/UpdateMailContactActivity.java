/*
 * Edits or deletes one mail contact, identified by the eid that start puts in the launch intent.
 * initData loads the local copy through EmailContactRepository, fills the four fields and watches
 * the name and email fields so that the save text is enabled only while both are non-blank. Save
 * runs checkInfo and then passes the raw field text to the presenter. On success, the returned
 * model is written to the local database, a loading dialog is shown and the screen closes from a
 * 500 ms RxTimerUtil callback. Delete opens a bottom popup; a successful delete posts
 * "del_mail_contact" on RxBus and finishes the screen.
 */
package com.garsavan.spap.mail.ui.contact.updataconttact;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.RxTimerUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateMailContactActivity extends BaseActivity<UpdateMailContactPresenter> implements UpdateMailyContact.View {
    private ClearEditText name, emali, phone, ramaker;
    private TextView email_contacts_title, updata_name_back, updata_name_suss;
    private Button btn_remove_contact;
    private CustomLoadingDialog mLoadingDialog;
    private BottomPopupDialog mBottomPopupDialog;
    /**
     * Read from the intent in initData and sent with both the update and the delete requests. It
     * is null if the activity was started without the extra.
     */
    private String eid;

    /**
     * mAccount and mName are filled by checkInfo from the untrimmed field text, right before
     * validation.
     */
    private String mAccount;
    private String mName;//邮件昵称

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_email_contacts;
    }

    /**
     * Intent extra key shared by start and initData; the two must agree for the contact to load.
     */
    private static final String key_eid = "eid";

    public static void start(Activity activity, String eid) {
        Intent intent = new Intent(activity, UpdateMailContactActivity.class);
        intent.putExtra(key_eid, eid);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        name = (ClearEditText) findViewById(R.id.input_name_cet);
        emali = (ClearEditText) findViewById(R.id.input_nemail_cet);
        phone = (ClearEditText) findViewById(R.id.input_phone_cet);
        ramaker = (ClearEditText) findViewById(R.id.input_remark_cet);
        updata_name_back = (TextView) findViewById(R.id.updata_name_backs);
        email_contacts_title = (TextView) findViewById(R.id.email_contacts_title);
        updata_name_suss = (TextView) findViewById(R.id.update_mail_name_suss);
        btn_remove_contact = (Button) findViewById(R.id.btn_remove_contact);
        btn_remove_contact.setVisibility(View.VISIBLE);
        email_contacts_title.setText("编辑联系人");
        initLoadingView();
        // The popup has a single entry at index 0. setRedPosition(0) colours that entry red, and
        // the pos == 0 check in showDeleteDialog must point at the same index.
        List<String> titleList = new ArrayList<>();
        String tips = getString(R.string.delete_cantact_tips);
        titleList.add(getString(R.string.remove_contact));
        mBottomPopupDialog = new BottomPopupDialog(this, titleList);
        mBottomPopupDialog.setTitleText(tips);
        mBottomPopupDialog.setTitleSize(12);
        mBottomPopupDialog.setRedPosition(0);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.showCancelBtn(true);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touching outside the dialog does not dismiss it, so it stays until hideLoading runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();
        eid = getIntent().getStringExtra(key_eid);
        // The lookup runs on the IO scheduler and delivers on the main thread. _onNext calls
        // length() on the name and email, so both must be non-null. Phone and remark are written
        // only when non-empty. Each setSelection places the cursor at the end of the loaded text.
        EmailContactRepository.getInstance().getEmaliContactFromLocal(eid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<MailContactDBModel>(mContext) {
                    @Override
                    protected void _onNext(MailContactDBModel mailContactDBModel) {
                        name.setText(mailContactDBModel.realmGet$name());
                        name.setSelection(mailContactDBModel.realmGet$name().length());
                        emali.setText(mailContactDBModel.realmGet$email());
                        emali.setSelection(mailContactDBModel.realmGet$email().length());
                        if (!EmptyUtil.isEmpty(mailContactDBModel.realmGet$phone())) {
                            phone.setText(mailContactDBModel.realmGet$phone());
                            phone.setSelection(mailContactDBModel.realmGet$phone().length());
                        }
                        if (!EmptyUtil.isEmpty(mailContactDBModel.realmGet$remark())) {
                            ramaker.setText(mailContactDBModel.realmGet$remark());
                            ramaker.setSelection(mailContactDBModel.realmGet$remark().length());
                        }
                        // 不需要清除按钮，不显示
                        name.setClearIconVisible(false);
                        emali.setClearIconVisible(false);
                        phone.setClearIconVisible(false);
                        ramaker.setClearIconVisible(false);
                    }

                    // Load failures are ignored. The fields stay empty and the save text keeps the
                    // state it had from the layout.
                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });


        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 两个都非空时才可保存
                String name_info1 = name.getText().toString().trim().intern();
                String email_info = emali.getText().toString().trim().intern();
                if (!TextUtils.isEmpty(name_info1) && !TextUtils.isEmpty(email_info)) {
                    updata_name_suss.setEnabled(true);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.C7));
                } else {
                    updata_name_suss.setEnabled(false);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.C8));
                }
            }
        });

        //邮箱的内容改变
        emali.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 两个都非空时才可保存
                String name_info1 = name.getText().toString().trim().intern();
                String email_info = emali.getText().toString().trim().intern();
                if (!TextUtils.isEmpty(name_info1) && !TextUtils.isEmpty(email_info)) {
                    updata_name_suss.setEnabled(true);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.C7));
                } else {
                    updata_name_suss.setEnabled(false);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.C8));
                }
            }
        });

    }

    /**
     * Validates the untrimmed text, unlike the watchers. A name such as " Bob" enables the save
     * text but fails here on the leading space. Each failing branch shows a toast and returns
     * false.
     */
    private boolean checkInfo() {
        mAccount = emali.getText().toString();
        mName = name.getText().toString();

        if (EmptyUtil.isAllNonEmpty(mAccount, mName)) {
            //判断输入不为空，并且格式合法
            if (!InputUtil.isEmailLegal(mAccount)) {
                ToastUtil.showToast(this, getString(R.string.mail_account_illegal));
                return false;
            }else if (String.valueOf(mName.charAt(0)).equals(" ")){
                ToastUtil.showToast(this, getString(R.string.mail_name_illegal));
                return false;
            } else {
                return true;
            }
        } else {
            // If the account is empty, the account-empty message is shown. Otherwise the name is
            // the empty field, and the password_not_empty string is shown.
            if (StringUtil.isEmpty(mAccount)) {
                ToastUtil.showToast(this, getString(R.string.mail_account_not_empty));
            } else {
                ToastUtil.showToast(this, getString(R.string.password_not_empty));
            }
            return false;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // All three clickable views go to onClick, which dispatches on the view id.
        updata_name_back.setOnClickListener(this);
        updata_name_suss.setOnClickListener(this);
        btn_remove_contact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.updata_name_backs:
                finish();
                break;
            case R.id.update_mail_name_suss:
                // 同步到服务器上
                if (checkInfo()) {
                    // Sends the raw, untrimmed text of all four fields, including empty phone and
                    // remark. The result arrives in UpdateMailyContactSuccess or
                    // UpdateMailyContactError.
                    mPresenter.UpdateMailyContac(
                            eid,
                            name.getText().toString(),
                            emali.getText().toString(),
                            phone.getText().toString(),
                            ramaker.getText().toString()
                    );
                }
                break;
            case R.id.btn_remove_contact:
                // 删除联系人
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected UpdateMailContactPresenter createPresenter() {
        return new UpdateMailContactPresenter(this, this);
    }

    @Override
    public void UpdateMailyContactSuccess(MailContactDBModel mailContactDBModel) {
        // 更新后的数据持久化到本地数据库
        DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModel).subscribe(new OnNoneSubscriber());
        showLoading();
        // The loading dialog shows for 500 ms before the callback hides it and closes the screen.
        RxTimerUtil.interval(500, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext() {
                hideLoading();
                finish();
            }
        });
    }

    public void showDeleteDialog() {
        // The finishing check keeps the popup from being shown on an activity that is closing. The
        // item listener is attached each time the popup opens.
        if (!isFinishing()) {
            mBottomPopupDialog.show();
            mBottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (pos == 0) {
                        //删除该邮箱联系人
                        mPresenter.DelMailyContac(eid);
                    }
                }
            });
        }
    }

    @Override
    public void UpdateMailyContactError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void DelMailyContactSuccess() {
        ToastUtil.showToast(this, "删除成功");
        // Posts the "del_mail_contact" tag with true on RxBus, so that subscribers of that tag can
        // react to the removal before this screen closes.
        RxBus.getInstance().post("del_mail_contact", true);
        finish();
    }

    @Override
    public void DelMailyContactError(String errorMsg) {
        // The server's message is not shown; a fixed failure text is used instead.
        ToastUtil.showToast(this, "删除失败");
    }


    @Override
    public void showLoading() {
        // Shows the dialog only if it exists, is not already showing and the activity is not
        // destroyed. This matters because the callers run from asynchronous callbacks.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same guards as showLoading, but only hides the dialog when it is currently
        // showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }
}
