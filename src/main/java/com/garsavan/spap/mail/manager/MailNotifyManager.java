/*
 * Turns mail-sending events posted on the RxManager bus into on-screen feedback once start() has
 * subscribed: a completion message shows a toast, and a send failure, one second later on the main
 * thread, opens a dialog over the current activity. An authentication failure opens a password
 * dialog for the default local account; confirming checks IMAP and then SMTP with the new
 * password, and on success encrypts it, saves the server settings remotely, stores the returned
 * mailbox locally as default and closes the dialog. Any other failure shows the reason, with a
 * retry that reopens the mail list. The dialog views sit in fields shared by these steps, so each
 * new dialog replaces what later callbacks write into.
 */
package com.garsavan.spap.mail.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.ui.list.MailListActivity;
import com.garsavan.spap.mail.ui.setting.serversetting.ServerSettingsActivity;
import com.garsavan.spap.utils.EncryptUtil;
import com.garsavan.spap.utils.RxTimerUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.ClearEditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 邮件发送后台提示
 */

public class MailNotifyManager {
    /**
     * Replaced by each start() call and holds the two event subscriptions registered there.
     */
    protected RxManager mRxManager = null;
    /**
     * These view fields are bound each time queryDefaultMailAccountFromLocal builds the password
     * dialog. checkMailServer and updateMailServerSetting write error text into them, so those two
     * must run only after that dialog exists.
     */
    private TextView dialog_cancel_tv;
    private TextView dialog_confirm_tv;
    private ClearEditText dialog_mail_psd;
    private TextView dialog_name_et;
    /**
     * The password dialog built for an authentication failure, dismissed by cancel, the settings
     * link or a successful save.
     */
    private AlertDialog errorDialog;
    /**
     * The general send-failure dialog, recreated by each showSendMailErrorLog call.
     */
    private AlertDialog notDialog;
    private TextView mail_add_error;
    private TextView mail_error_title;
    /**
     * Receiver for the OnEmailStartListener callbacks, set through setEmailStartListener.
     */
    public OnEmailStartListener mListener;
    private TextView mailchage_settting;

    /**
     * Private so that the Holder class creates the only instance.
     */
    private MailNotifyManager() {
    }

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class Holder {
        public static final MailNotifyManager INSTANCE = new MailNotifyManager();
    }

    public static MailNotifyManager getInstance() {
        return MailNotifyManager.Holder.INSTANCE;
    }

    public void setEmailStartListener(OnEmailStartListener listener) {
        mListener = listener;
    }

    /**
     * Must be called before any send event is handled. Calling it again builds a new RxManager and
     * registers both handlers on it.
     */
    public void start() {
        mRxManager = new RxManager();
        ActivityManager.getInstance().currentActivity();
        // Status strings posted under "mail_sending": the exact text "complete" shows a success
        // toast.
        mRxManager.on("mail_sending", message -> {
            if (message instanceof String) {
                String result = (String) message;
                if (result.equals("send")) {
                    RxTimerUtil.intervaling(10, new RxTimerUtil.SendIRxNext() {

                        @Override
                        public void senddoNext(int number) {
                        }

                    });
                } else if (result.equals("complete")) {
                    ToastUtil.showToast("发送成功");
                } else if (result.equals("error")) {

                }


            }
        });
        // The one-second delay and the switch to the main thread come before the current activity
        // is read, so the dialog attaches to whichever activity is on top after that second.
        mRxManager.on("mail_send_defeated", message -> {
                    // String.valueOf turns a null message into the text "null", so only an empty
                    // message reaches the unknown-reason branch below.
                    Observable.just(String.valueOf(message))
                            .delay(1 * 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnNextSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    final Activity currentActivity1 = ActivityManager.getInstance().currentActivity();
                                    LogUtil.i("currentActivity     ", "currentActivity =     " + currentActivity1.getLocalClassName());
                                    // Compares the raw message, so only the exact text
                                    // "Authentication failure[0]" opens the password dialog; any
                                    // other text, null included, opens the error-log dialog.
                                    if ("Authentication failure[0]".equals(message)) {
                                        queryDefaultMailAccountFromLocal(currentActivity1);
                                    } else {
                                        View view = getDialogView(currentActivity1);
                                        showSendMailErrorLog(currentActivity1, view, s);
                                    }
                                }
                            });


                }

        );


    }

    /**
     * Inflates a fresh layout with no parent on each call, so every failure dialog gets its own
     * views.
     */
    final View getDialogView(Context context) {
        return View.inflate(context, R.layout.sendmail_error_log, null);
    }

    /**
     * Shows the failure reason with close and retry buttons, both of which dismiss through the
     * notDialog field.
     */
    final void showSendMailErrorLog(final Activity currentActivity, View view, String logerror) {
        notDialog = new AlertDialog.Builder(currentActivity).create();
        notDialog.setCancelable(true);
        notDialog.setView(view);

        TextView log_close = ((TextView) view.findViewById(R.id.log_close));
        TextView sen_error_log = (TextView) view.findViewById(R.id.sen_error_log);
        TextView log_retry = (TextView) view.findViewById(R.id.log_retry);
        // An empty reason shows the unknown-reason text; a reason such as "timeout" is printed
        // after the reason label.
        if (logerror.isEmpty()) {
            sen_error_log.setText("原因 ：未知原因");
        } else {
            sen_error_log.setText("原因 ：" + logerror);
        }
        log_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notDialog.dismiss();
            }
        });
        log_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry reopens the mail list for the default account before the dialog closes.
                startOutMail(currentActivity);
                notDialog.dismiss();
            }
        });

        if (!notDialog.isShowing()) {
            notDialog.show();
        }
    }


    /**
     * The context must be an Activity, because the success branch casts it to one before starting
     * the mail list.
     */
    public void startOutMail(final Context context) {
        MailManager.getInstance().queryDefaultAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<MailAccountViewModel>() {
                    @Override
                    protected void _onNext(MailAccountViewModel mailAccountViewModel) {
                        // Records the mail-entry statistics event before the list activity is
                        // started.
                        StatisticsUtil.onEvent(context, "A_C_EMAIL_MENU", "邮箱模块入口");
                        MailListActivity.start((Activity) context, mailAccountViewModel, false, true);
                    }

                    @Override
                    protected void _onError(int status, String message) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    //拉取默认邮箱数据
    public void queryDefaultMailAccountFromLocal(final Activity activity) {
        // Reads the default account from local storage, and each emitted account builds a new
        // password dialog.
        MailAccountRepository.getInstance()
                .queryDefaultMailAccountFromLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<MailAccountDBModel>() {
                    @Override
                    protected void _onNext(final MailAccountDBModel defaultMailAccount) {
                        View view = View.inflate(activity, R.layout.dialog_mail_changge_psd, null);
                        errorDialog = new AlertDialog.Builder(activity).create();
                        // Not cancelable, so back or an outside touch cannot close it.
                        errorDialog.setCancelable(false);
                        errorDialog.setView(view);

                        // Rebinding the shared fields here lets later check and save callbacks
                        // write into this dialog.
                        dialog_name_et = (TextView) view.findViewById(R.id.dialog_name_et);
                        dialog_cancel_tv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
                        dialog_confirm_tv = (TextView) view.findViewById(R.id.dialog_confirm_tv);
                        mailchage_settting = (TextView) view.findViewById(R.id.mailchage_settting);
                        mail_add_error = (TextView) view.findViewById(R.id.mail_add_error);
                        mail_error_title = (TextView) view.findViewById(R.id.mail_error_title);
                        dialog_mail_psd = (ClearEditText) view.findViewById(R.id.dialog_mail_psd);

                        // Shows the mailbox name so the user can see which account needs the
                        // password.
                        dialog_name_et.setText(defaultMailAccount.mailboxName);
                        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorDialog.dismiss();
                            }
                        });

                        dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The logging-in title is set before validation; the
                                // empty-password branch overwrites it with the error title.
                                mail_error_title.setText("正在登陆邮箱...");
                                // The trimmed password is checked only for being empty; the value
                                // checked then replaces the stored password in mailAccount.
                                String string = dialog_mail_psd.getText().toString().trim();
                                if (!string.isEmpty()) {
                                    MailAccountViewModel mailAccount = MailAccountMapper.convert2ViewModel(defaultMailAccount);
                                    mailAccount.mailboxPwd = string;
                                    // 143 and 25 are the standard plain IMAP and SMTP ports. If,
                                    // for example, imap.port is 143 with ssl true, ssl becomes
                                    // false and sslPort 0 before the check.
                                    if (mailAccount.imap.port == 143) {
                                        mailAccount.imap.ssl = false;
                                        mailAccount.imap.sslPort = 0;
                                    }
                                    if (mailAccount.smtp.port == 25) {
                                        mailAccount.smtp.ssl = false;
                                        mailAccount.smtp.sslPort = 0;
                                    }
                                    checkMailServer(activity, mailAccount);
                                } else {
                                    mail_add_error.setVisibility(View.VISIBLE);
                                    mail_add_error.setText("密码不能为空");//错误提示显示内容
                                    mail_error_title.setText("邮箱密码错误,请重新输入");
                                }
                            }
                        });
                        // Closes the dialog and opens server settings for this mailbox's name and
                        // id.
                        mailchage_settting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorDialog.dismiss();
                                ServerSettingsActivity.start(activity, defaultMailAccount.mailboxName, defaultMailAccount.mailboxId);
                            }
                        });
                        errorDialog.show();
                    }

                    @Override
                    protected void _onError(int status, String message) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    //发信授权失败验证用户信息
    public void checkMailServer(Activity activity, MailAccountViewModel mailAccountViewModel) {
        // One Account built from the view model serves both the IMAP and the SMTP check.
        final Account user = MailManager.getInstance().createAccount(mailAccountViewModel);
        MailAccountRepository.getInstance()
                .checkIMAPMailServer(user)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean success) {
                        if (success) {
                            return MailAccountRepository.getInstance().checkSMTPMailServer(user);
                        } else {
                            return Observable.just(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean success) {
                        // Both checks passed, so the new password and server settings are saved
                        // with isLoadSetting false.
                        if (success) {
                            updateMailServerSetting(activity, mailAccountViewModel.mailboxId, mailAccountViewModel.mailboxPwd, mailAccountViewModel.pop3, mailAccountViewModel.imap, mailAccountViewModel.smtp, false);
                        } else {
                            // A failed check leaves the dialog open with an error, so the user can
                            // enter the password again.
                            mail_add_error.setVisibility(View.VISIBLE);//错误提示显示内容
                            mail_add_error.setText("密码错误，请稍后重试");
                            mail_error_title.setText("邮箱密码错误,请重新输入");
                        }
                    }

                    @Override
                    protected void _onError(int status, String message) {
                        Log.i("fldy", "==>:" + status + " = " + message);
                        mail_add_error.setVisibility(View.VISIBLE);//错误提示显示内容
                        mail_add_error.setText(message);
                        mail_error_title.setText("邮箱密码错误,请重新输入");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
    //重新给邮箱设置密码
    public void updateMailServerSetting(final Activity context, final String mailboxId, String mailboxPwd, MailServerModel pop3, MailServerModel imap, MailServerModel smtp, boolean isLoadSetting) {
        // Each server model is turned into JSON only when it is present; an absent one is passed
        // on as null.
        String pop3Str = null, imapStr = null, smtpStr = null;
        if (pop3 != null) {
            pop3Str = GsonUtil.toJson(pop3);
        }
        if (imap != null) {
            imapStr = GsonUtil.toJson(imap);
        }
        if (smtp != null) {
            smtpStr = GsonUtil.toJson(smtp);
        }

        // The password is encrypted with EncryptUtil before it goes to the repository update.
        MailAccountRepository.getInstance()
                .updateMailServerSetting(mailboxId, EncryptUtil.encrypt(mailboxPwd, "YOUR_MAILBOX_ENCRYPT_KEY"), pop3Str, imapStr, smtpStr, null, null)
                .map(new Func1<MailAccountData, MailAccountData>() {
                    @Override
                    public MailAccountData call(MailAccountData mailAccountData) {
                        return mailAccountData;
                    }
                })
                .filter(new Func1<MailAccountData, Boolean>() {
                    @Override
                    public Boolean call(MailAccountData mailAccountData) {
                        //如果账户存在则更新
                        if (mailAccountData != null) {
                            return true;
                        }
                        return false;
                    }
                })
                .doOnNext(new Action1<MailAccountData>() {
                    @Override
                    public void call(MailAccountData mailAccountData) {
                    }
                })
                .flatMap(new Func1<MailAccountData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MailAccountData mailAccountData) {
                        MailAccountMapper mapper = new MailAccountMapper();
                        MailAccountDBModel mailAccountDBModel = mapper.convert2DBModel(mailAccountData.mailbox);
                        mailAccountDBModel.isDefault = true;
                        return MailAccountRepository.getInstance().insertOrUpdate(mailAccountDBModel);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<MailAccountViewModel>>() {
                    @Override
                    public Observable<MailAccountViewModel> call(Boolean aBoolean) {
                        return MailAccountRepository.getInstance().queryMailAccountFromLocal(mailboxId);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<MailAccountViewModel>(context) {
                    @Override
                    protected void _onNext(MailAccountViewModel mailAccountViewModel) {
                        errorDialog.dismiss();
                        ToastUtil.showToast("添加成功");
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        mail_add_error.setVisibility(View.VISIBLE);//错误提示显示内容
                        mail_add_error.setText(message);
                        mail_error_title.setText("邮箱密码错误,请重新输入");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Callbacks for send start, progress as an int, an error text and send end.
     */
    public interface OnEmailStartListener {
        void onEmailSendStart();

        void onEmailSend(int progress);

        void onEmailSendError(String error);

        void onEmailSendEnd();
    }
}
