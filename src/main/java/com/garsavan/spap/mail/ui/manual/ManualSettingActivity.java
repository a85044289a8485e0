/*
 * Collects the incoming (IMAP or POP3) and outgoing SMTP server settings for a mail account by
 * hand, pre-filled from the domain of the address passed in by start(). The confirm button is
 * enabled only while all six text fields hold non-blank text. On confirm, collectDatas validates
 * the input and builds a MailConfigData. It then runs an RxJava chain: MailManager.checkServer
 * verifies the settings, the account is registered on the server, saved locally as the default
 * account, and read back to open MailListActivity. The fields type, host and accountWrappers are
 * shared between the click handlers, the config builder and the async callbacks. initData and
 * initListener use the view fields, so initView must run before them.
 */
package com.garsavan.spap.mail.ui.manual;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.wrapper.AccountWrapper;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.utils.EncryptUtil;
import com.garsavan.spap.utils.RegexUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import rx.Observable;
import rx.functions.Func1;

/**
 * 手动智能配置
 */
public class ManualSettingActivity extends BaseActivity {
    /**
     * Default ports, kept as strings because they are written straight into the port fields and
     * later parsed with Integer.parseInt; each plain port has an SSL counterpart chosen by the
     * matching switch.
     */
    public static final String POP_SERVER_PORT = "110";
    public static final String IMAP_SERVER_PORT = "143";
    public static final String SMTP_SERVER_PORT = "25";
    public static final String SSL_POP_SERVER_PORT = "995";
    public static final String SSL_IMAP_SERVER_PORT = "993";
    public static final String SSL_SMTP_SERVER_PORT = "465";

    //接受服务器，imap:1 ,pop:2 默认为imap ，
    private int type = 1;
    /**
     * The IMAP and POP tabs act as a two-way selector whose look is swapped by resetHeader;
     * tvConfirm is enabled or disabled by the text watchers below.
     */
    private TextView mImapTv, mPopTv, tvConfirm;

    /**
     * Created once in initLoadingView and shown or hidden around the account check.
     */
    private CustomLoadingDialog mLoadingDialog;
    /**
     * These six fields are what the confirm-button watchers check for blank text.
     */
    private EditText etEmail, etPwd, receiverServerEt, receiverServerPortEt, sendServerEt, sendServerPortEt;
    private SwitchButton receiverSSLTogole, sendSSLTogole;
    //后缀
    private String host;
    /**
     * Set only when the server check reports failure; onError reads its flag and errorlog to
     * choose the message, and a null value there is treated as a duplicate account.
     */
    private AccountWrapper accountWrappers;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manual_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The account must contain the mail address; initData derives the server host names from the
     * text after its last "@".
     */
    public static void start(Context context, String account, String pwd) {
        Intent intent = new Intent(context, ManualSettingActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // The back icon just closes the screen; no settings are saved.
        findViewById(R.id.iv_mail_back).setOnClickListener((view) -> finish());

        mImapTv = (TextView) findViewById(R.id.setting_imap_tv);
        mPopTv = (TextView) findViewById(R.id.setting_pop_tv);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        etEmail = (EditText) findViewById(R.id.manual_email_edt);
        etPwd = (EditText) findViewById(R.id.manual_pwd_edt);

        receiverServerEt = (EditText) findViewById(R.id.manual_server_edt);
        receiverServerPortEt = (EditText) findViewById(R.id.manualrec_port_edt);
        receiverSSLTogole = (SwitchButton) findViewById(R.id.manual_in_ssl_sbtn);
        sendServerEt = (EditText) findViewById(R.id.manual_send_server_edt);
        sendServerPortEt = (EditText) findViewById(R.id.manualrec_send_port_edt);
        sendSSLTogole = (SwitchButton) findViewById(R.id.manual_send_ssl_sbtn);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String account = intent.getStringExtra("account");
        String pwd = intent.getStringExtra("pwd");
        etEmail.setText(account);
        etPwd.setText(pwd);
        //根据账号获取域
        int i = account.lastIndexOf("@");
        host = account.substring(i + 1, account.length());

        // Defaults assume IMAP without SSL, matching the initial type of 1 and the unchecked
        // switches, e.g. "imap.example.com" on port 143 and "smtp.example.com" on port 25.
        receiverServerEt.setText(String.format("imap.%s", host));
        receiverServerPortEt.setText(IMAP_SERVER_PORT);
        sendServerEt.setText(String.format("smtp.%s", host));
        sendServerPortEt.setText(SMTP_SERVER_PORT);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the click listener; onClick tells the tabs and the confirm button
        // apart by view id.
        mImapTv.setOnClickListener(this);
        mPopTv.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Toggling SSL overwrites whatever port the user typed with the default for the new mode.
        // The port text change also fires that field's watcher, so the confirm button state is
        // recomputed.
        sendSSLTogole.setOnCheckedChangeListener((view, isChecked) -> {
            sendServerPortEt.setText(isChecked ? SSL_SMTP_SERVER_PORT : SMTP_SERVER_PORT);
        });

        // The receive port depends on both the SSL switch and the protocol in type, e.g. IMAP with
        // SSL gives 993 and POP3 without SSL gives 110.
        receiverSSLTogole.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                receiverServerPortEt.setText(type == 1 ? SSL_IMAP_SERVER_PORT : SSL_POP_SERVER_PORT);
            } else {
                receiverServerPortEt.setText(type == 1 ? IMAP_SERVER_PORT : POP_SERVER_PORT);
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The values are trimmed, so a field holding only spaces counts as empty; they are
                // used only for the emptiness test below.
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                // The button is enabled only when all six trimmed fields are non-empty; otherwise
                // it is disabled and given color C8 instead of C7.
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                   || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });

        // Same all-fields check as the email watcher; the six watchers each repeat it, so a change
        // to the rule must be made in every one.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                        || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });

        // Also fires when onClick rewrites the server name after a tab switch.
        receiverServerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                        || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });

        // Also fires when an SSL toggle or a tab click rewrites the port.
        receiverServerPortEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                        || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });

        // Same six-field check, triggered by edits to the send server name.
        sendServerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                        || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });

        // Also fires when the send SSL switch replaces the port with 25 or 465.
        sendServerPortEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etEmail.getText().toString().trim().intern();
                String pwd = etPwd.getText().toString().trim().intern();
                String receiverServerName = receiverServerEt.getText().toString().trim().intern();
                String receiverServerPName = receiverServerPortEt.getText().toString().trim().intern();
                String sendServerName = sendServerEt.getText().toString().trim().intern();
                String sendServerPName = sendServerPortEt.getText().toString().trim().intern();
                if(TextUtils.isEmpty(email)|| TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(receiverServerName)
                        || TextUtils.isEmpty(receiverServerPName)|| TextUtils.isEmpty(sendServerName)|| TextUtils.isEmpty(sendServerPName)){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C8));
                }else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.C7));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicking a tab replaces both the server name and the port, discarding any manual edits
        // to them.
        switch (view.getId()) {
            case R.id.setting_imap_tv:
                // type 1 selects IMAP; it decides the default ports, which config field is filled
                // and the flag passed to checkServer.
                type = 1;
                resetHeader(R.color.white, R.drawable.shape_folder_present_left_y,
                        R.color.primary, R.drawable.shape_folder_present_right_n);
                receiverServerEt.setText(String.format("imap.%s", host));
                // These literals equal SSL_IMAP_SERVER_PORT and IMAP_SERVER_PORT, so the result
                // matches what the SSL switch listener would set.
                receiverServerPortEt.setText(receiverSSLTogole.isChecked() ? "993" : "143");
                break;
            case R.id.setting_pop_tv:
                // type 2 selects POP3; the server name prefix becomes "pop3." followed by the
                // address domain.
                type = 2;
                receiverServerEt.setText(String.format("pop3.%s", host));
                resetHeader(R.color.primary, R.drawable.shape_folder_present_left_n,
                        R.color.white, R.drawable.shape_folder_present_right_y);
                receiverServerPortEt.setText(receiverSSLTogole.isChecked() ? "995" : "110");
                break;
            case R.id.tv_confirm:
                // The loading dialog is shown before validation, so each early return in
                // collectDatas that should close it calls hideLoading.
                showLoading();
                collectDatas();
                break;
        }
    }

    /**
     * 提交保存
     */
    private void collectDatas() {
        // Each port field is stored in either the plain or the SSL variable, depending on its
        // switch; the other variable stays null and is later filled with the protocol default.
        String email, pwd, receiverServer, receiverServerPortName = null, receiverSslServerPortName = null,
                sendServer, sendServerPortName = null, sendSslServerPortName = null;
        email = etEmail.getText().toString().trim();
        // RegexUtil.checkEmail decides the format rule; on failure a toast is shown and nothing is
        // sent.
        if (!RegexUtil.checkEmail(email)) {
            ToastUtil.showToast(ManualSettingActivity.this, "帐号不合法");
            hideLoading();
            return;
        }
        // The password is not trimmed, unlike the other fields, so leading or trailing spaces are
        // kept.
        pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(ManualSettingActivity.this, "密码不能为空");
            hideLoading();
            return;
        }

        //拿到地址
        receiverServer = receiverServerEt.getText().toString().trim();
        //收件服务器,ssl端口。一般情况下只有一个有值
        boolean receiverSSLIsChecked = receiverSSLTogole.isChecked();
        // With the switch on, the typed port is used as the SSL port; with it off, the typed port
        // is the plain port.
        if (receiverSSLIsChecked) {
            //ssl拿到端口
            receiverSslServerPortName = receiverServerPortEt.getText().toString().trim();
        } else {
            //拿到端口
            receiverServerPortName = receiverServerPortEt.getText().toString().trim();
        }
        // The emptiness checks run after the port has been read, so both the server name and the
        // port for the chosen mode are needed.
        if (TextUtils.isEmpty(receiverServer) ) {
            ToastUtil.showToast(this, "请填写收件服务器地址");
            hideLoading();
            return;
        }
        //如果普通端口或ssl端口都没值
        if (TextUtils.isEmpty(receiverServerPortName) && TextUtils.isEmpty(receiverSslServerPortName)) {
            ToastUtil.showToast(this, "请填写收件服务端口");
            hideLoading();
            return;
        }

        //拿到地址
        sendServer = sendServerEt.getText().toString().trim();
        //ssl网络
        boolean sendSSLIsChecked = sendSSLTogole.isChecked();
        if (sendSSLIsChecked) {
            //ssl拿到发件端口
            sendSslServerPortName = sendServerPortEt.getText().toString().trim();
        } else {
            //拿到发件端口
            sendServerPortName = sendServerPortEt.getText().toString().trim();
        }
        // Same checks for the outgoing server; either message stops the submission.
        if (TextUtils.isEmpty(sendServer)) {
            ToastUtil.showToast(this, "请填写发件服务器地址");
            return;
        }

        //如果smtp或ssl端口都没值
        if (TextUtils.isEmpty(sendServerPortName) && TextUtils.isEmpty(sendSslServerPortName)) {
            ToastUtil.showToast(this, "请填写发件服务器端口");
            return;
        }

        // domain comes from the address given to start(), not from the email field, so editing the
        // email field does not change it.
        MailConfigData result = new MailConfigData();

        result.domain = host;
        //收件配置
        MailConfigData.ServerBean receiverBean = new MailConfigData.ServerBean();
        receiverBean.host = receiverServer;
        // For example, with IMAP and SSL on and "993" typed, receiverServerPortName is null, so
        // port becomes 143 and sslPort becomes 993. Text that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        receiverBean.port = Integer.parseInt(receiverServerPortName == null ?
                (type == 1 ? IMAP_SERVER_PORT : POP_SERVER_PORT) :
                receiverServerPortName);

        receiverBean.ssl = receiverSSLIsChecked;
        // The SSL port falls back to 993 for IMAP or 995 for POP3 when the switch is off.
        receiverBean.sslPort = Integer.parseInt(receiverSslServerPortName == null ?
                (type == 1 ? SSL_IMAP_SERVER_PORT : SSL_POP_SERVER_PORT) :
                receiverSslServerPortName);
        // Only the selected protocol's bean is assigned; the other of imap and pop3 is left as it
        // was when the object was created.
        if (type == 1) {
            result.imap = receiverBean;
        } else {
            result.pop3 = receiverBean;
        }

        MailConfigData.ServerBean smtp = new MailConfigData.ServerBean();
        smtp.host = sendServer;
        // Same pattern for SMTP: the unused one of port and sslPort falls back to 25 or 465.
        smtp.port = Integer.parseInt(sendServerPortName == null ? SMTP_SERVER_PORT : sendServerPortName);
        smtp.ssl = sendSSLIsChecked;
        smtp.sslPort = Integer.parseInt(sendSslServerPortName == null ? SSL_SMTP_SERVER_PORT : sendSslServerPortName);
        result.smtp = smtp;

        // The third argument is true for IMAP and false for POP3; the wrapper it emits drives the
        // rest of the chain.
        MailManager.getInstance()
                .checkServer(email, pwd, type == 1 ? true : false, result)
                .flatMap(new Func1<AccountWrapper, Observable<MailAccountData>>() {
                    @Override
                    public Observable<MailAccountData> call(AccountWrapper wrapper) {
                        // When the check passes, the server configs are serialized to JSON and the
                        // password is encrypted with EncryptUtil before the account is registered
                        // on the server. The unselected protocol's config is serialized as it
                        // stands.
                        if (wrapper.b) {
                            String imapJson = GsonUtil.toJson(result.imap);
                            String popJson = GsonUtil.toJson(result.pop3);
                            String smtpJson = GsonUtil.toJson(smtp);
                            return MailAccountRepository.getInstance().addMailAccount2Server(email, EncryptUtil.encrypt(pwd, "YOUR_MAILBOX_ENCRYPT_KEY"),
                                    imapJson, popJson, smtpJson);
                        } else {
                            // The failed wrapper is kept for onError. The null emitted here
                            // reaches the next step, where data.mailbox cannot be read, so the
                            // chain ends in onError rather than onNext.
                            accountWrappers = wrapper;
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<MailAccountData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MailAccountData data) {
                        // The mailbox returned by the server is mapped to a DB model, tagged with
                        // the receive protocol (1 or 2) and marked as the default before being
                        // stored locally.
                        MailAccountDBModel mailAccount = MailAccountMapper.convert2DBModel(data.mailbox);
                        mailAccount.receiverType = type;
                        mailAccount.isDefault = true;
                        return MailAccountRepository.getInstance().addNewAccount2Local(mailAccount);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<MailAccountViewModel>>() {
                    @Override
                    public Observable<MailAccountViewModel> call(Boolean aBoolean) {
                        // The stored default account is read back as a view model. The io_main
                        // composition that follows runs the chain in the background and delivers
                        // results on the main thread.
                        return MailManager.getInstance().queryDefaultAccount();
                    }
                })
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(new OnNextSubscriber<MailAccountViewModel>() {
                    @Override
                    public void onNext(MailAccountViewModel mailAccount) {
                        // On the main thread here because of io_main, so UI calls are made
                        // directly.
                        hideLoading();
                        ToastUtil.showToast(getApplicationContext(), "添加成功");
                        // The "update_mail_account" event is broadcast through mRxManager so that
                        // other screens can refresh their account lists.
                        mRxManager.post("update_mail_account", true);
                        StatisticsUtil.onEvent(ManualSettingActivity.this, "A_C_EMAIL_MENU", "邮箱模块入口");
                        // Opens the mail list with the new default account and then closes this
                        // screen, so Back does not return to the settings form.
                        MailListActivity.start(ManualSettingActivity.this,
                                mailAccount, false, false);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null accountWrappers means the server check never reported failure, so
                        // any error after it, such as from registration or local save, is shown as
                        // "account already added".
                        super.onError(e);
                        LogUtil.i("mail_debug", "添加失败");
                        // Messages are chosen by exact string equality with errorlog; any other
                        // error text, or a wrapper whose flag is true, falls through to the
                        // unknown-failure toast.
                        if (accountWrappers == null) {
                            hideLoading();
                            ToastUtil.showToast(getApplicationContext(), "你已添加过该邮箱账号");
                        } else if (!accountWrappers.b && "Unable to open connection to SMTP server.".equals(accountWrappers.errorlog)
                                || !accountWrappers.b && "Unable to open connection to POP server.".equals(accountWrappers.errorlog)) {
                            hideLoading();
                            ToastUtil.showToast(getApplicationContext(), "服务器配置不正确，请重试");
                        } else if (!accountWrappers.b && "Authentication failure[0]".equals(accountWrappers.errorlog)
                                || !accountWrappers.b && "POP3 login authentication failed: -ERR [AUTH] Invalid login".equals(accountWrappers.errorlog)) {
                            hideLoading();
                            ToastUtil.showToast(getApplicationContext(), "账号或密码不正确，请重试");
                        } else {
                            hideLoading();
                            ToastUtil.showToast(getApplicationContext(), "未知原因,添加失败");
                        }
                    }
                });

    }


    /**
     * Sets text color and background first for the IMAP tab, then for the POP tab; e.g. choosing
     * IMAP passes white plus the "left_y" shape for IMAP and primary plus the "right_n" shape for
     * POP.
     */
    private void resetHeader(int i, int drawable_left_y, int colorPrimary, int drawable_right_n) {
        mImapTv.setTextColor(getResources().getColor(i));
        mImapTv.setBackgroundResource(drawable_left_y);
        mPopTv.setTextColor(getResources().getColor(colorPrimary));
        mPopTv.setBackgroundResource(drawable_right_n);
    }

    @Override
    public void hideLoading() {
        // Posted to the UI thread, so it can be called from any thread. The dialog is hidden
        // rather than dismissed, so showLoading can show it again for another attempt.
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.hide();
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            // The isDestroyed check stops the dialog from being shown on a screen that is already
            // gone, and the isShowing check stops it from being shown twice.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
                mLoadingDialog.show();
            }
        });
    }

    /**
     * Must run before showLoading or hideLoading do anything, because both do nothing while
     * mLoadingDialog is null; initView calls it first.
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setLoadingView(R.layout.dialog_check_mail_account);
        // Touches outside the dialog do not close it, so it stays up until hideLoading runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }
}
