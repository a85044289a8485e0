/*
 * Lets the user edit a mail account's receive (IMAP or POP3) and send (SMTP) server settings and
 * save them once they are verified. The form starts either from a stored account, loaded by id
 * through the presenter, or from default servers derived from the account name. Text watchers mark
 * the form changed and enable the save button only while the required fields are filled; the SSL
 * switches also mark it changed and rewrite the port for the chosen mode. Saving reads the form
 * into a MailAccountViewModel and has the presenter check the servers; on success it asks the
 * presenter to store the settings, and the screen closes once the update succeeds, while a failure
 * shows an error dialog.
 */
package com.garsavan.spap.mail.ui.setting.serversetting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.MailServerType;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * Implements TextWatcher itself, so one afterTextChanged serves every watched field.
 */
public class ServerSettingsActivity extends BaseActivity<ServerSettingPresenter> implements ServerSettingContract.View, TextWatcher {

    /**
     * Read as a string whether the start overload stored the id as a String or as a long.
     */
    private String mAccountId;
    /**
     * The account name, used to derive default servers and to prefill the user name fields when no
     * account id was passed.
     */
    private String mAccount;
    private CustomLoadingDialog mLoadingDialog;

    private ClearEditText mReceiveServerEt;
    private ClearEditText mReceiveAccountEt;
    private ClearEditText mReceivePasswordEt;
    private ClearEditText mReceivePortEt;
    private SwitchButton mReceiveSslBtn;

    private ClearEditText mSendServerEt;
    private ClearEditText mSendAccountEt;
    private ClearEditText mSendPasswordEt;
    private ClearEditText mSendPortEt;
    private SwitchButton mSendSslSBtn;
    private boolean isChangedType;

    /**
     * Set only by queryAccountSucceed with a non-null result; saving reads the account's default
     * flag from it.
     */
    private MailAccountViewModel mMailAccount;

    /**
     * Read from the "verify" extra, and false when that extra is absent, as it is with the
     * String-id start overload.
     */
    private boolean isVerifyError = false;
    private boolean isServerSettingsChanged = false;//设置更改保存按钮可以点击


    /**
     * Stores the id as a String and sets no verify flag.
     */
    public static void start(Context context, String account, String accountId) {
        Intent intent = new Intent(context, ServerSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account_id", accountId);
        bundle.putString("account", account);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the id as a long, which getArguments converts; for example, 42L becomes "42".
     */
    public static void start(Context context, String account, long accountId, boolean verify) {
        Intent intent = new Intent(context, ServerSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("account_id", accountId);
        bundle.putString("account", account);
        bundle.putBoolean("verify", verify);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    private void getArguments() {
        // Expects the "data" bundle that both start overloads add; getBundleExtra returns null
        // without it, and the next line would then throw. A missing "account_id" leaves mAccountId
        // null, which sends initData down the default-server path.
        Bundle bundle = getIntent().getBundleExtra("data");
        Object accountId = bundle.get("account_id");
        mAccountId = accountId != null ? String.valueOf(accountId) : null;
        mAccount = bundle.getString("account");
        isVerifyError = bundle.getBoolean("verify", false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_server_settings;
    }

    @Override
    protected ServerSettingPresenter createPresenter() {
        return new ServerSettingPresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setTitle(getString(R.string.server_settings));
        toolBarOptions.setRightText(getString(R.string.text_save));
        toolBarOptions.setRightTextColor(R.color.C7);
        // The save button starts disabled, and afterTextChanged enables it once the required
        // fields are filled.
        toolBarOptions.setRightEnabled(false);
        toolBarOptions.setRightVisible(true);
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(android.view.View view) {
                if (view.getId() == R.id.back) {
                    finish();
                } else if (view.getId() == R.id.right) {
                    // With no change since loading, save just closes the screen instead of
                    // verifying.
                    if (isServerSettingsChanged) {
                        confirm();
                    } else {
                        finish();
                    }
                }
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        initLoadingView();

        mReceiveServerEt = (ClearEditText) findViewById(R.id.receive_server_edt);
        mReceiveAccountEt = (ClearEditText) findViewById(R.id.receive_user_name_edt);
        mReceivePasswordEt = (ClearEditText) findViewById(R.id.receive_password_edt);
        mReceivePortEt = (ClearEditText) findViewById(R.id.receive_port_edt);
        mReceiveSslBtn = (SwitchButton) findViewById(R.id.receive_ssl_sbtn);

        mSendServerEt = (ClearEditText) findViewById(R.id.send_server_edt);
        mSendAccountEt = (ClearEditText) findViewById(R.id.send_user_name_edt);
        mSendPasswordEt = (ClearEditText) findViewById(R.id.send_password_edt);
        mSendPortEt = (ClearEditText) findViewById(R.id.send_port_edt);
        mSendSslSBtn = (SwitchButton) findViewById(R.id.send_ssl_sbtn);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setLoadingView(R.layout.dialog_setting_mail_account);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Only these six fields are watched, so edits to the send account and send password fields
        // neither mark the form changed nor recheck the save button.
        mReceiveServerEt.addTextChangedListener(this);
        mReceiveAccountEt.addTextChangedListener(this);
        mReceivePasswordEt.addTextChangedListener(this);
        mReceivePortEt.addTextChangedListener(this);

        mSendServerEt.addTextChangedListener(this);
        mSendPortEt.addTextChangedListener(this);

        mReceiveSslBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isServerSettingsChanged = true;
                // The receive protocol is inferred from the server text, lowercased so that
                // "IMAP.host" counts as IMAP.
                String account = mReceiveServerEt.getText().toString().toLowerCase();
                int receivePort;
                // The check is case-insensitive here, as it is in confirm().
                if (account.startsWith("imap")) {
                    // An imap host gets 993 with SSL and 143 without; any other host is treated as
                    // POP3 and gets 995 or 110.
                    receivePort = isCheck ? 993 : 143;
                } else {
                    receivePort = isCheck ? 995 : 110;
                }
                // Writing the port also fires afterTextChanged, which rechecks the save button.
                mReceivePortEt.setText(String.valueOf(receivePort));
            }
        });

        mSendSslSBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isServerSettingsChanged = true;
                // SMTP gets 465 with SSL and 25 without, whatever the server name.
                int sendPort = isCheck ? 465 : 25;
                mSendPortEt.setText(String.valueOf(sendPort));
            }
        });
    }

    @Override
    protected void initData() {

        // A stored account loads asynchronously and fills the form in queryAccountSucceed; without
        // an id, the form is filled right away from the defaults for mAccount.
        if (mAccountId != null) {
            mPresenter.queryMailAccount(mAccountId);
        } else {
            MailServerModel imap = MailManager.getInstance().buildDefMailServerModel(mAccount, MailServerType.IMAP);
            MailServerModel pop3 = MailManager.getInstance().buildDefMailServerModel(mAccount, MailServerType.POP);
            MailServerModel smtp = MailManager.getInstance().buildDefMailServerModel(mAccount, MailServerType.SMTP);

            // IMAP is preferred when its default has a host and a positive port; otherwise POP3 is
            // used, and setViewPOP3Data then needs non-null pop3 and smtp defaults.
            if (imap != null && !TextUtils.isEmpty(imap.host) && imap.port > 0) {
                setViewIMAPData(imap, smtp, mAccount, "");
            } else {
                setViewPOP3Data(pop3, smtp, mAccount, "");
            }

        }

        // Cleared after the fill because setting the fields fires the watchers, which set the
        // flag; on the async path, queryAccountSucceed clears it again.
        isServerSettingsChanged = false;
        //初始状态下保存按钮不能被点击同时变灰
        getToolBar().setRightEnabled(false);
        getToolBar().setRightTextColor(R.color.C8);
    }

    private void setViewIMAPData(MailServerModel imap, MailServerModel smtp, String name, String pwd) {
        // SSL is shown only when the model says so and the port is not plain IMAP 143; for
        // example, ssl true with port 143 leaves the switch off.
        boolean isReceiveSsl = imap.ssl && imap.port != 143;

        // The switch is set before the port field, so if its listener rewrites the port, the
        // stored port written next replaces it.
        mReceiveSslBtn.setChecked(isReceiveSsl);
        mReceiveServerEt.setText(imap.host);
        mReceiveAccountEt.setText(name);
        mReceivePasswordEt.setText(pwd);
        mReceivePortEt.setText(String.valueOf(imap.port));
        if (imap.port == 143) mReceiveSslBtn.setChecked(false);

        mSendSslSBtn.setChecked(smtp.ssl);
        mSendServerEt.setText(smtp.host);
        mSendAccountEt.setText(name);
        mSendPasswordEt.setText(pwd);
        mSendPortEt.setText(String.valueOf(smtp.port));
        // If smtp.ssl was true, this fires the send switch listener, which writes 25 again, so the
        // port stays the same.
        if (smtp.port == 25) mSendSslSBtn.setChecked(false);

        mReceiveServerEt.setClearIconVisible(false);
        mReceiveAccountEt.setClearIconVisible(false);
        mReceivePasswordEt.setClearIconVisible(false);
        mReceivePortEt.setClearIconVisible(false);

        mSendServerEt.setClearIconVisible(false);
        mSendAccountEt.setClearIconVisible(false);
        mSendPasswordEt.setClearIconVisible(false);
        mSendPortEt.setClearIconVisible(false);

    }

    private void setViewPOP3Data(MailServerModel pop3, MailServerModel smtp, String name, String pwd) {
        // Works like the IMAP case, with 110 as the plain POP3 port that keeps SSL off; unlike
        // that case, SMTP port 25 does not force the send switch off here.
        boolean isReceiveSsl = pop3.ssl && pop3.port != 110;

        mReceiveSslBtn.setChecked(isReceiveSsl);
        mReceiveServerEt.setText(pop3.host);
        mReceiveAccountEt.setText(name);
        mReceivePasswordEt.setText(pwd);
        mReceivePortEt.setText(String.valueOf(pop3.port));

        mSendSslSBtn.setChecked(smtp.ssl);
        mSendServerEt.setText(smtp.host);
        mSendAccountEt.setText(name);
        mSendPasswordEt.setText(pwd);
        mSendPortEt.setText(String.valueOf(smtp.port));

        mReceiveServerEt.setClearIconVisible(false);
        mReceiveAccountEt.setClearIconVisible(false);
        mReceivePasswordEt.setClearIconVisible(false);
        mReceivePortEt.setClearIconVisible(false);

        mSendServerEt.setClearIconVisible(false);
        mSendAccountEt.setClearIconVisible(false);
        mSendPasswordEt.setClearIconVisible(false);
        mSendPortEt.setClearIconVisible(false);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any change in a watched field marks the form changed, including text written by the
        // form-filling methods and by the SSL listeners.
        isServerSettingsChanged = true;
        //设置修改以后 保存按钮可以点击
        String receiveServer = mReceiveServerEt.getText().toString();
        String receiveAccount = mReceiveAccountEt.getText().toString();
        String receivePassword = mReceivePasswordEt.getText().toString();
        String receivePort = mReceivePortEt.getText().toString();

        String sendServer = mSendServerEt.getText().toString();
        String sendAccount = mSendAccountEt.getText().toString();
        String sendPassword = mSendPasswordEt.getText().toString();
        String sendPort = mSendPortEt.getText().toString();

        // The send password is not required here; confirm() instead rejects it unless it equals
        // the receive password.
        if (StringUtil.isEmpty(receiveServer) || StringUtil.isEmpty(receiveAccount) ||
                StringUtil.isEmpty(receivePassword) || StringUtil.isEmpty(receivePort) ||
                StringUtil.isEmpty(sendServer) || StringUtil.isEmpty(sendAccount) ||
                StringUtil.isEmpty(sendPort)) {
            //有未填写项时保存按钮不能被点击
            getToolBar().setRightEnabled(false);
            getToolBar().setRightTextColor(R.color.C8);
        } else {
            getToolBar().setRightEnabled(true);
            getToolBar().setRightTextColor(R.color.C7);
        }
    }

    //关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can close the keyboard, when the touch falls outside the focused input,
        // and the event then goes through the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            android.view.View view = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(view, ev)) { //判断用户点击的是否是输入框以外的区域
                KeyBoardUtil.closeKeyboard(view);   //收起键盘
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions take the route the default Activity dispatch uses after its ACTION_DOWN
        // step: the window first, then onTouchEvent if nothing consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        // Guards against showing the dialog twice and against touching it after the activity is
        // destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Uses hide() rather than dismiss(), so the same dialog instance can be shown again by a
        // later check.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    /**
     * Builds the account from the form and starts verification; saving happens only after
     * checkMailServerSucceed.
     */
    private void confirm() {
        //服务器设置
        String receiveServer = mReceiveServerEt.getText().toString();
        String receiveAccount = mReceiveAccountEt.getText().toString();
        String receivePassword = mReceivePasswordEt.getText().toString();
        String receivePort = mReceivePortEt.getText().toString();
        boolean isReceiveSsl = mReceiveSslBtn.isChecked();

        String sendServer = mSendServerEt.getText().toString();
        String sendAccount = mSendAccountEt.getText().toString();
        String sendPassword = mSendPasswordEt.getText().toString();
        String sendPort = mSendPortEt.getText().toString();
        boolean isSendSsl = mSendSslSBtn.isChecked();

        // Integer.valueOf throws NumberFormatException for a port that is not a decimal integer,
        // and the save button only ensures the ports are non-empty.
        MailServerModel receive = new MailServerModel(receiveServer, Integer.valueOf(receivePort), isReceiveSsl);
        MailServerModel send = new MailServerModel(sendServer, Integer.valueOf(sendPort), isSendSsl);

        MailAccountViewModel mailAccount = new MailAccountViewModel();
        // The name and password are taken from the receive fields only.
        mailAccount.mailboxId = mAccountId;
        mailAccount.mailboxName = receiveAccount;
        mailAccount.mailboxPwd = receivePassword;

        // Checked before any server is contacted, so mismatched passwords never reach the
        // presenter.
        if (!sendPassword.equals(receivePassword)) {
            ToastUtil.showToast(this,"收件，发件账号密码需一致");
            return;
        }

        // Uses the same case-insensitive imap prefix rule as the SSL listener: an "imap..." host
        // fills imap, any other host fills pop3, and the other field stays null.
        if (!TextUtils.isEmpty(receive.host) && receive.host.toLowerCase().startsWith("imap")) {
            mailAccount.imap = receive;
        } else {
            mailAccount.pop3 = receive;
        }
        mailAccount.smtp = send;

        mPresenter.checkMailServer(mailAccount);
    }

    @Override
    public void checkMailServerSucceed(MailAccountViewModel mailAccountModel) {
        // The loaded account keeps its own default flag; before it has loaded, it stays default.
        mPresenter.updateMailServerSetting(mAccountId, mailAccountModel.mailboxPwd, mailAccountModel.pop3, mailAccountModel.imap, mailAccountModel.smtp, mMailAccount == null || mMailAccount.isDefault);
    }

    @Override
    public void checkMailServerFailed() {
        LogUtil.e("检查服务器失败");
        showServerErrorDialog();
    }

    @Override
    public void updateMailSettingSucceed(MailAccountViewModel model) {
        // Closes only after the update chain has reloaded the stored account.
        finish();
    }

    @Override
    public void updateMailSettingFailed(String errMsg) {
        showServerErrorDialog();
    }

    @Override
    public void addMailAccountSucceed(MailAccountViewModel model) {
        finish();
    }

    @Override
    public void addMailAccountFailed(String errMsg) {
        showServerErrorDialog();
    }

    @Override
    public void queryAccountSucceed(MailAccountViewModel mailAccount) {
        // A null result leaves the form and mMailAccount untouched but still clears the change
        // flag.
        if (mailAccount != null) {
            this.mMailAccount = mailAccount;
            // A stored imap server takes precedence; otherwise pop3 must be present, since
            // setViewPOP3Data dereferences it.
            if (mailAccount.imap != null) {
                setViewIMAPData(mailAccount.imap, mailAccount.smtp, mailAccount.mailboxName, mailAccount.mailboxPwd);
            } else {
                setViewPOP3Data(mailAccount.pop3, mailAccount.smtp, mailAccount.mailboxName, mailAccount.mailboxPwd);
            }
        }
        // Filling the fields fires the watchers, so clearing the flag afterward means save just
        // closes the screen until the user edits, even if afterTextChanged enabled the button.
        isServerSettingsChanged = false;
    }

    @Override
    public void queryAccountFailed(String errMsg) {
        // Only a toast is shown, and the form keeps whatever it held.
        ToastUtil.showToast(this, errMsg);
    }

    /**
     * A non-cancelable, single-button dialog like showServerErrorDialog, with the
     * username-or-password message.
     */
    private void showAccountErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.username_or_password_error);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Back and outside touches cannot close it; only the confirm button dismisses it, and the
     * screen stays open for another attempt.
     */
    private void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.server_set_failed);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
