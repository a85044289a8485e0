/*
 * Collects an email address and password, validates them, then asks AddMailAccountPresenter to
 * check the mail server and, on success, to add the account. Control passes from the confirm click
 * to checkInfo, checkMailServer, checkMailServerSucceed and addMailAccount, ending in
 * addMailAccountSucceed or addMailAccountError. checkMailServerError instead shows a dialog that
 * offers manual server settings. The provider radio group only changes the header text and hints
 * and clears both fields. While a request runs, a loading dialog is shown, and pressing back on it
 * cancels the request.
 */
package com.garsavan.spap.mail.ui.addaccount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.manual.ManualSettingActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * Description：添加邮箱账号
 */

public class AddAccountActivity extends BaseActivity<AddMailAccountPresenter> implements AddMailAccountContract.View {
    private TextView mTvCancel;
    private ClearEditText mMailAccountEt;
    private ClearEditText mMailPasswordEt;
    private TextView mTvAddEmail;
    private RadioButton mIvQQ;
    private RadioButton mIvQQBusiness;
    private RadioButton mIvAlibaba;
    private RadioButton mIvOutlook;
    private RadioButton mIvOther;
    private RadioGroup rgEmailIcons;

    private Button mConfirmBtn;
    private ImageView mPasswordIv;
    /**
     * Set by checkInfo from the raw field text and read by the confirm branch of onClick right
     * after.
     */
    private String mAccount;
    private String mPassword;

    /**
     * True while the password is masked, so the next tap on the eye icon reveals it; it flips on
     * each tap in onClick.
     */
    private boolean mIsShowPwd = true;
    /**
     * Maps radio button ids to header text; filled by buildEmailTextArray and read through
     * getEmailText.
     */
    private SparseArray<String> emailTextArray;

    private CustomLoadingDialog mLoadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_email_account;
    }

    @Override
    protected AddMailAccountPresenter createPresenter() {
        return new AddMailAccountPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatisticsUtil.onEvent(this, "A_C_EMAIL_ID_ADD", "添加邮箱账号");
    }

    @Override
    protected void initView() {
        super.initView();

        //初始化loadingDialog
        initLoadingView();

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mMailAccountEt = (ClearEditText) findViewById(R.id.input_email_account_et);
        mMailPasswordEt = (ClearEditText) findViewById(R.id.input_email_password_et);
        mConfirmBtn = (Button) findViewById(R.id.confirm_btn);
        mTvAddEmail = (TextView) findViewById(R.id.tv_add_email);
        rgEmailIcons = (RadioGroup) findViewById(R.id.rg_email_icons);
        mIvQQ = (RadioButton) findViewById(R.id.rb_qq);
        mIvQQBusiness = (RadioButton) findViewById(R.id.rb_qq_business);
        mIvOther = (RadioButton) findViewById(R.id.rb_other);
        mIvAlibaba = (RadioButton) findViewById(R.id.rb_alibaba);
        mPasswordIv = (ImageView) findViewById(R.id.password_look_iv);

        // Preselects the generic provider button.
        rgEmailIcons.check(mIvOther.getId());

        buildEmailTextArray();
    }

    /**
     * Builds the dialog before initListener attaches its key listener. Touching outside does not
     * close it, so the back key handled in initListener or hideLoading ends it.
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setLoadingView(R.layout.dialog_check_mail_account);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mConfirmBtn.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mPasswordIv.setOnClickListener(this);

        mMailAccountEt.setOnFocusChangeListener((v, hasFocus) -> {
            mMailAccountEt.setCursorVisible(hasFocus);
            String account = mMailAccountEt.getText().toString().trim();
            if (hasFocus) {
                // The clear icon appears only for a focused field that has text; focusing the
                // account field also hides the password eye icon.
                mMailAccountEt.setClearIconVisible(account.length() > 0);
                mPasswordIv.setVisibility(View.GONE);
            } else {
                mMailAccountEt.setClearIconVisible(false);
            }
        });

        mMailPasswordEt.setOnFocusChangeListener((view, hasFocus) -> {
            String password = mMailPasswordEt.getText().toString().trim();
            if (hasFocus) {
                mPasswordIv.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
            } else {
                mMailPasswordEt.setClearIconVisible(false);
                mPasswordIv.setVisibility(View.GONE);
            }
            mMailPasswordEt.setCursorVisible(hasFocus);
            // Passes the event on to the field's own onFocusChange handler so the handling defined
            // there still runs.
            mMailPasswordEt.onFocusChange(view, hasFocus);
        });

        mMailAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clears from clearAccountAndPwd, so the
                // button always tracks both fields.
                enableSendBtn();
            }
        });

        mMailPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                enableSendBtn();
            }
        });

        mLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            LogUtil.i("======onKey=====" + keyCode + "=4=" + event.getRepeatCount() + "=" + mLoadingDialog.isShowing());
            // Only the first event of a back press (repeat count 0) while the dialog is visible
            // cancels the request and hides the dialog. Returning true consumes the key, so the
            // dialog does not handle it itself.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && mLoadingDialog.isShowing()) {
                mPresenter.cancelRequest();
                hideLoading();
                return true;
            }
            return false;
        });

        rgEmailIcons.setOnCheckedChangeListener((group, checkedId) -> {
            //切换单选框事件
            clearAccountAndPwd();
            mTvAddEmail.setText(getEmailText(checkedId));

            // Only the QQ button gets hints asking for an independent password or authorization
            // code; every other button shares the generic hints.
            if (checkedId == R.id.rb_qq) {
                mMailPasswordEt.setHint("请输入QQ独立密码或授权码");
                mMailAccountEt.setHint("请输入QQ邮箱账号");
            } else {
                mMailPasswordEt.setHint("请输入邮箱密码");
                mMailAccountEt.setHint("请输入邮箱账号");
            }
        });
    }

    private void enableSendBtn() {
        // Checks untrimmed lengths, so a field holding only spaces still enables the button;
        // checkInfo then sees the same untrimmed text.
        mConfirmBtn.setEnabled(mMailAccountEt.getText().toString().length() > 0
                && mMailPasswordEt.getText().toString().length() > 0);
    }

    private void clearAccountAndPwd() {
        // setText fires the text watchers, which disable the confirm button and hide the eye icon.
        mMailAccountEt.setText("");
        mMailPasswordEt.setText("");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.confirm_btn:
                KeyBoardUtil.closeKeyboard(this, mMailPasswordEt);
                KeyBoardUtil.closeKeyboard(this, mMailAccountEt);
                if (checkInfo()) {
                    String account = mAccount.replaceAll("@hotmail.com", "@outlook.com");
                    mPresenter.checkMailServer(account, mPassword);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.password_look_iv:
                if (mIsShowPwd) {
                    mMailPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPasswordIv.setImageResource(R.drawable.ic_eye);
                    mIsShowPwd = false;
                } else {
                    mMailPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPasswordIv.setImageResource(R.drawable.ic_close_eye);
                    mIsShowPwd = true;
                }
                // setInputType moves the cursor to the start of the text, so a non-empty password
                // gets its cursor put back at the end.
                if (!TextUtils.isEmpty(mMailPasswordEt.getText())) {
                    mMailPasswordEt.setSelection(mMailPasswordEt.getText().length());
                }
                break;
        }
    }

    /**
     * 输入信息验证
     */
    private boolean checkInfo() {
        // Reads untrimmed text. The method returns true only when both fields are filled,
        // MailUtil.checkMail returns false and InputUtil accepts the address. If checkMail returns
        // true, the unsupported-type dialog is shown instead, and every other false path shows a
        // toast.
        mAccount = mMailAccountEt.getText().toString();
        mPassword = mMailPasswordEt.getText().toString();
        boolean isValid = false;
        if (EmptyUtil.isAllNonEmpty(mAccount, mPassword)) {
            if (MailUtil.checkMail(mAccount)){
                showLog();
            }else {
                if (!InputUtil.isEmailLegal(mAccount)) {
                    ToastUtil.showToast(this, getString(R.string.mail_account_illegal));
                } else {
                    isValid = true;
                }
            }
        } else {
            // When both fields are empty, the account message wins because the account is checked
            // first.
            if (StringUtil.isEmpty(mAccount)) {
                ToastUtil.showToast(this, getString(R.string.mail_account_not_empty));
            } else {
                ToastUtil.showToast(this, getString(R.string.password_not_empty));
            }
        }
        return isValid;
    }

    private void showLog() {
        // Reuses a notification dialog layout: the second button is hidden, and the message and
        // the remaining button's text are replaced.
        View view = getLayoutInflater().inflate(R.layout.dialog_mailnotifly_not, null);
        final AlertDialog notDialog = new AlertDialog.Builder(mContext).create();
        notDialog.setCancelable(true);
        notDialog.setView(view);
        TextView log = (TextView) view.findViewById(R.id.log_close);

        TextView contact = (TextView) view.findViewById(R.id.contact);
        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        negativeTv.setVisibility(View.GONE);
        contact.setText("非常抱歉，云笺暂不支持该邮箱类型");
        log.setText("确定");
        log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notDialog.dismiss();
            }
        });
        notDialog.show();
    }

    @Override
    public void checkMailServerSucceed(Account account) {
        // Second step of the add flow: the Account returned by the server check goes straight to
        // the presenter to be added.
        mPresenter.addMailAccount(account);
    }

    @Override
    public void checkMailServerError() {
        // Reads the field again rather than the rewritten copy sent to the server. Addresses
        // ending in @qq.com or @foxmail.com get the variant with the authorization-code guide.
        String account = mMailAccountEt.getText().toString();
        if (account.endsWith("@qq.com") || account.endsWith("@foxmail.com")) {
            showErrorDialogToQQ();
        } else {
            showErrorDialog();
        }
    }

    /**
     * Posts true on "update_mail_account", which MailAccountManagerActivity treats as a signal to
     * close. data must be a MailAccountViewModel, since it is cast and passed to MailListActivity
     * before this screen finishes.
     */
    @Override
    public void addMailAccountSucceed(Object data) {
        // 添加或删除邮箱账号，刷新邮箱列表
        mRxManager.post("update_mail_account", true);

        ToastUtil.showToast(this, getString(R.string.add_email_account_success));
        MailSP.getInstance().setIsMailFrist(false);
        StatisticsUtil.onEvent(this, "A_C_EMAIL_MENU", "邮箱模块入口");

        MailAccountViewModel model = (MailAccountViewModel) data;
        MailListActivity.start(this, model, false, false);
        finish();
    }

    @Override
    public void addMailAccountError(int code, String mes) {
        LogUtil.e("=====addMailAccountError======" + mes);
        // Code 11310 gets the toast saying the account was already added; any other code is
        // reported as a network failure.
        if (code == 11310) {
            ToastUtil.showToast(this, "你已添加过该邮箱账号");
        } else {
            ToastUtil.showToast(this, "邮件添加失败，请检查你的网络");
        }
    }

    public boolean checkQQMail(String account) {
        return !StringUtil.isEmpty(account) && account.endsWith("@qq.com");
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_mail_error, null);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_message);
        TextView guide = (TextView) view.findViewById(R.id.dialog_guide);
        TextView setting = (TextView) view.findViewById(R.id.dialog_setting);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        content.setText("·账号或密码错误，请重新输入\n·或确认开启IMAP/POP服务");
        guide.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        // Hands the typed address and password to the manual-settings screen and finishes this
        // one, so back from manual settings does not return here.
        setting.setOnClickListener(v -> {
            ManualSettingActivity.start(AddAccountActivity.this,
                    mMailAccountEt.getText().toString(),
                    mMailPasswordEt.getText().toString());
            setCursorFocus();
            dialog.dismiss();
            finish();
        });
        confirm.setOnClickListener(v -> {
            setCursorFocus();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showErrorDialogToQQ() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_mail_error, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_message);
        TextView guide = (TextView) view.findViewById(R.id.dialog_guide);
        TextView setting = (TextView) view.findViewById(R.id.dialog_setting);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        title.setVisibility(View.GONE);
        content.setText("·账号或密码错误，尝试用授权码登录\n·或确认是否开启IMAP/POP服务");
        // Unlike showErrorDialog, this variant keeps the guide link, which opens a help page in
        // the in-app web view, and its settings button does not finish this screen.
        guide.setOnClickListener(v -> {
            TbsWebView.start(this, "http://agreement.example/teach.html");
            dialog.dismiss();
        });
        setting.setOnClickListener(v -> {
            ManualSettingActivity.start(AddAccountActivity.this,
                    mMailAccountEt.getText().toString(),
                    mMailPasswordEt.getText().toString());
            setCursorFocus();
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            setCursorFocus();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Hides both cursors and requests focus on the account field, then the password field, so
     * focus ends on the password field and the focus listeners run for each change.
     */
    private void setCursorFocus() {
        mMailAccountEt.setCursorVisible(false);
        mMailAccountEt.requestFocus();
        mMailPasswordEt.setCursorVisible(false);
        mMailPasswordEt.requestFocus();
    }

    private void showNetEaseAccountErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.mail_account_not_supported_tips);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mMailAccountEt.setText("");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void showLoading() {
        mMailAccountEt.setClearIconVisible(false);
        mMailPasswordEt.setClearIconVisible(false);
        // Shown only when not already visible and the activity is not destroyed, since showing a
        // dialog on a destroyed activity's window fails.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }


    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide() rather than dismiss() keeps the same dialog instance for the next showLoading
            // call.
            mLoadingDialog.hide();
        }
    }


    private void buildEmailTextArray() {
        // Child count only sets the initial capacity; the four entries are put explicitly.
        emailTextArray = new SparseArray<>(rgEmailIcons.getChildCount());
        emailTextArray.put(R.id.rb_qq, "添加QQ邮箱");
        emailTextArray.put(R.id.rb_qq_business, "添加QQ企业邮箱");
        emailTextArray.put(R.id.rb_alibaba, "添加阿里云企业邮箱");
        emailTextArray.put(R.id.rb_other, "添加邮箱账号");
    }

    private String getEmailText(int checkedId) {
        // Any id without an entry falls back to the generic header text.
        return emailTextArray.get(checkedId, "添加邮箱账号");
    }
}
