/*
 * Sends a reply or a resend as a background job. start() packs the draft model, the account and
 * the typed text into an Intent. onHandleIntent loads the stored message by mail id, builds the
 * reply HTML with setReplyHtml, picks recipients with fillDatas and passes everything to
 * sendMessage. Progress and outcome go out as RxBus events: "mail_sending", "mail_send_defeated",
 * "event_refresh_mail_base_box_list" and "event_account_verify_error". The recipient lists and the
 * typed text are instance fields that each intent overwrites. On Android O and later the service
 * is started in the foreground, and onCreate posts the required notification.
 */
package com.garsavan.spap.mail.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.MessagingException;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.cubeware.utils.SDKVersionUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailBytoModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.mail.utils.WebViewUtil;
import com.garsavan.spap.mail.widget.MailWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发送邮件服务
 */
public class SendmailService extends IntentService {
    /**
     * Recipient lists handed to sendMessage. fillDatas replaces all three with new lists on every
     * call, so recipients from an earlier intent are dropped rather than added to.
     */
    List<MailAddressDBModel> mSendccList = new ArrayList<MailAddressDBModel>();//抄送
    List<MailAddressDBModel> mSendtoList = new ArrayList<MailAddressDBModel>();//发件
    List<MailAddressDBModel> mSendmcList = new ArrayList<MailAddressDBModel>();//密送
    private static final String CID_SCHEME = "cid:";
    private static final String FILE_SCHEME = "file://";
    /**
     * Inline attachments whose cid references setReplyHtml rewrote to local file paths. The field
     * is never reset, so entries build up across calls on the same service instance.
     */
    private List<MailAttachmentViewModel> mAttachmentcontentList = new ArrayList<MailAttachmentViewModel>();
    /**
     * Text the user typed, read from the Intent in onHandleIntent and placed above the quoted
     * original by setReplyHtml.
     */
    String content;
    public SendmailService() {
        super("SendmailService");
    }

    /**
     * The extra keys must match the ones onHandleIntent reads, and both models travel as
     * Serializable. On O and later, startForegroundService obliges the service to call
     * startForeground soon, which onCreate does.
     */
    public static void start(Context context, WriteMailBytoModel writeMailModel,
                             MailAccountViewModel mailAccountViewModel, String content) {
        Intent intent = new Intent(context, SendmailService.class);
        intent.putExtra("writemailmodel", writeMailModel);
        intent.putExtra("mailAccountViewModel", mailAccountViewModel);
        intent.putExtra("content", content);

        if(SDKVersionUtils.isAndroidOModeStart()){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the extra is missing, getSerializableExtra returns null and the read of
        // writeMailModel.mailid below throws a NullPointerException.
        final WriteMailBytoModel writeMailModel = (WriteMailBytoModel) intent.getSerializableExtra("writemailmodel");
        final MailAccountViewModel mailAccountViewModel = (MailAccountViewModel) intent.getSerializableExtra("mailAccountViewModel");
         content = intent.getStringExtra("content");
        // Results are observed on the main thread, so the MailWebView is created and the send is
        // started there, not on this worker thread.
        MailManager.getInstance().getMessageByMailId(writeMailModel.mailid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<MailMessageViewModel>() {
                    @Override
                    protected void _onNext(MailMessageViewModel mailMessageViewModel) {
                        MailWebView webView = new MailWebView(SendmailService.this);
                        webView.setHtml(mailMessageViewModel.htmlContent);
                        // First sender, or null when the list is empty; setReplyHtml then uses the
                        // unknown_sender string as the name.
                        MailAddressDBModel sender = EmptyUtil.isNotEmpty(mailMessageViewModel.sender) ? mailMessageViewModel.sender.get(0) : null;
                        // setReplyHtml returns the same webView holding the composed HTML. Reading
                        // it back and storing it in htmlContent makes the quoted reply the body
                        // that is sent.
                        mailMessageViewModel.htmlContent = setReplyHtml(SendmailService.this,mailMessageViewModel,sender,webView,content,mailAccountViewModel).getHtml();
                        // Only writeType, the loaded message and mailContent are copied into the
                        // model that fillDatas and sendMessage use.
                        final WriteMailModel newWriteMailModel = new WriteMailModel();
                        newWriteMailModel.writeType = writeMailModel.writeType;
                        newWriteMailModel.mMessage = mailMessageViewModel;
                        newWriteMailModel.mailContent = writeMailModel.mailContent;
                        fillDatas(mailAccountViewModel,newWriteMailModel);

                        RxBus.getInstance().post("mail_sending","send");
                        // Only reply and reply-all wrap the original subject in the reply_format
                        // string; every other type sends the subject unchanged.
                        if (newWriteMailModel.writeType == WriteMailModel.WRITE_TYPE_REPLY || newWriteMailModel.writeType == WriteMailModel.WRITE_TYPE_REPLY_ALL){
                            newWriteMailModel.getMessage().subject = String.format(SendmailService.this.getString(R.string.reply_format),newWriteMailModel.getMessage().subject);
                        }
                        // An empty attachment list is passed, so only the composed HTML body goes
                        // out. The to, cc and bcc lists were rebuilt by fillDatas just above.
                        sendMessage(mailAccountViewModel,
                                newWriteMailModel.getMessage().subject,
                                mSendtoList,
                                mSendccList,
                                mSendmcList,
                                newWriteMailModel.getMessage().htmlContent,
                                new ArrayList<MailAttachmentViewModel>(),
                                newWriteMailModel);
                    }

                    @Override
                    protected void _onCompleted() {
                        LogUtil.i("wgk", "_onCompleted");
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // A failed message load is reported with the same event as a send that
                        // returned false.
                        RxBus.getInstance().post("mail_send_defeated", true);
                    }
                });
    }

    /**
     * 填充收件人数据
     *
     * @param writeMailModel
     */
    private void fillDatas(MailAccountViewModel mailAccountViewModel, WriteMailModel writeMailModel) {

        // New lists on every call, so no recipients carry over from the previous intent handled by
        // this instance.
        mSendccList = new ArrayList<MailAddressDBModel>();
        mSendtoList = new ArrayList<MailAddressDBModel>();
        mSendmcList = new ArrayList<MailAddressDBModel>();

        int writeType = writeMailModel.writeType;

        MailMessageViewModel message = writeMailModel.getMessage();

        List<MailAddressDBModel> from = message.sender;

        // A placeholder sender lets REPLY and non-sent REPLY_ALL take from.get(0) without an
        // IndexOutOfBoundsException when the message has no sender.
        if (EmptyUtil.isEmpty(from)) {
            from = new ArrayList<>();
            MailAddressDBModel mailAddress = new MailAddressDBModel();
            mailAddress.realmSet$mailAccount("unknown@unknown.com");
            mailAddress.realmSet$displayName("unknown");
            from.add(mailAddress);
        }
        // These lists are iterated without a null check in the branches that use them, so those
        // branches need them non-null.
        List<MailAddressDBModel> toMailAddresses = message.toList;
        List<MailAddressDBModel> ccMailAddresses = message.ccList;
        List<MailAddressDBModel> BccMailAddresses = message.bccList;


        // Draft and re-edit copy to, cc and bcc unchanged. Outbox copies only to. Reply picks one
        // address, and reply-all removes the user's own mailbox. Any other writeType leaves all
        // three lists empty.
        switch (writeType) {
            case WriteMailModel.WRITE_TYPE_DRAFT:
                //发件，抄送，密送都加上去
                for (MailAddressDBModel mailAddr : ccMailAddresses) {
                    mSendccList.add(mailAddr);
                }
                for (MailAddressDBModel mailAddr : toMailAddresses) {
                    mSendtoList.add(mailAddr);
                }
                for (MailAddressDBModel mailAddr : BccMailAddresses) {
                    mSendmcList.add(mailAddr);
                }
                break;
            // A message in the sent folder was written by the user, so the reply goes to its first
            // original recipient instead of its sender. The to list must then be non-empty.
            case WriteMailModel.WRITE_TYPE_REPLY:
                //已发送邮件和普通邮件区分对待
                if (MailUtil.isSent(message.folderName)) {
                    //发件
                    mSendtoList.add(toMailAddresses.get(0));
                } else {
                    //发件
                    mSendtoList.add(from.get(0));
                }
                break;
            // Reply-all skips every address exactly equal to the account's mailboxName, and the
            // match is case-sensitive. Example with mailboxName me@x: a received mail from a@x to
            // me@x and b@x, cc c@x, gives to=[a@x] and cc=[b@x, c@x]. A sent mail to b@x and c@x,
            // cc d@x, gives to=[b@x, c@x] and cc=[d@x].
            case WriteMailModel.WRITE_TYPE_REPLY_ALL:
                //已发送邮件和普通邮件区分对待
                if (MailUtil.isSent(message.folderName)) {
                    //发件
                    for (MailAddressDBModel mailAddr : toMailAddresses) {
                        if (!mailAddr.realmGet$mailAccount().equals(mailAccountViewModel.mailboxName)) {
                            mSendtoList.add(mailAddr);
                        }
                    }
                } else {
                    //发件
                    mSendtoList.add(from.get(0));
                    // 抄件
                    for (MailAddressDBModel mailAddr : toMailAddresses) {
                        if (!mailAddr.realmGet$mailAccount().equals(mailAccountViewModel.mailboxName)) {
                            mSendccList.add(mailAddr);
                        }
                    }
                }
                // Original cc addresses, minus the user's own, are added in both branches after
                // any addresses taken from the to list.
                for (MailAddressDBModel mailAddr : ccMailAddresses) {
                    if (!mailAddr.realmGet$mailAccount().equals(mailAccountViewModel.mailboxName)) {
                        mSendccList.add(mailAddr);
                    }
                }

                break;
            case WriteMailModel.WRITE_TYPE_REEDIT:
                for (MailAddressDBModel mailAddr : toMailAddresses) {
                    mSendtoList.add(mailAddr);
                }
                for (MailAddressDBModel mailAddr : ccMailAddresses) {
                    mSendccList.add(mailAddr);
                }
                for (MailAddressDBModel mailAddr : BccMailAddresses) {
                    mSendmcList.add(mailAddr);
                }
                break;
            // Only the to list is copied for outbox messages, so cc and bcc stay empty.
            case WriteMailModel.WRITE_TYPE_OUTBOX:
                for (MailAddressDBModel mailAddr : toMailAddresses) {
                    mSendtoList.add(mailAddr);
                }
                break;
        }
    }

    /**
     * Sends through MailManager and acts on the Boolean result. True deletes the stored draft or
     * outbox copy by mail id and posts a box-list refresh. False posts "mail_send_defeated" and
     * calls saveToOutBoxMessage. An error posts the account-verify event when the message shows a
     * login failure, then calls saveToOutBoxMessage.
     */
    public void sendMessage(final MailAccountViewModel mailAccountViewModel, final String subject,
                            final List<MailAddressDBModel> toList,
                            final List<MailAddressDBModel> ccList,
                            final List<MailAddressDBModel> bccList,
                            final String content,
                            final List<MailAttachmentViewModel> attachments,
                            final WriteMailModel writeMailModel) {
        MailManager.getInstance().sendMessage(mailAccountViewModel, subject, toList, ccList, bccList, content, attachments, writeMailModel)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean flag) {
                        if (flag) {
                            if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_DRAFT || writeMailModel.writeType == WriteMailModel.WRITE_TYPE_OUTBOX) {
                                // After a successful send of a draft or an outbox message, its
                                // local record is deleted so it no longer appears in that box.
                                MailMessageRepository.getInstance().delMessageByMailId(writeMailModel.getMessage().mailId)
                                        .subscribe(new MailSubscriber<Boolean>() {
                                            @Override
                                            protected void _onNext(Boolean aBoolean) {
                                                Log.i("send_massg", aBoolean + "");
                                                // Deletion reporting true triggers a refresh.
                                                // Deletion reporting false routes the message to
                                                // saveToOutBoxMessage.
                                                if (aBoolean) {
                                                    if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_DRAFT || writeMailModel.writeType == WriteMailModel.WRITE_TYPE_OUTBOX) {
                                                        MailMessageRepository.getInstance().delMessageByMailId(writeMailModel.getMessage().mailId)
                                                                .subscribe(new MailSubscriber<Boolean>() {
                                                                    @Override
                                                                    protected void _onNext(Boolean aBoolean) {
                                                                        Log.i("send_massg", aBoolean + "");

                                                                    }

                                                                    @Override
                                                                    protected void _onCompleted() {
                                                                    }

                                                                    @Override
                                                                    protected void _onError(int code, String message) {
                                                                        Log.i("send_massg", message + "");
                                                                    }
                                                                });
                                                    }
                                                    RxBus.getInstance().post("event_refresh_mail_base_box_list", true);

                                                } else {
                                                    saveToOutBoxMessage(mailAccountViewModel, writeMailModel.getMessage(), subject, toList, ccList, bccList, content, attachments, System.currentTimeMillis());
                                                }

                                            }

                                            @Override
                                            protected void _onCompleted() {
                                            }

                                            @Override
                                            protected void _onError(int code, String message) {
                                                Log.i("send_massg", message + "");
                                            }
                                        });
                            }
                            // This refresh is posted at once for every successful send, without
                            // waiting for the asynchronous delete, so a draft send can produce a
                            // second refresh after the delete succeeds.
                            RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
                        } else {
                            RxBus.getInstance().post("mail_send_defeated", true);
                            saveToOutBoxMessage(mailAccountViewModel, writeMailModel.getMessage(), subject, toList, ccList, bccList, content, attachments, System.currentTimeMillis());
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // The error text is matched by substring against two fixed login-failure
                        // messages. Only these raise "event_account_verify_error"; every error
                        // still goes to saveToOutBoxMessage.
                        if (message.contains("An account or password error.") || message.contains("[NO, LOGIN failed. Invalid login/password.]")) {
                            RxBus.getInstance().post("event_account_verify_error", null);
                        }
                        saveToOutBoxMessage(mailAccountViewModel, writeMailModel.getMessage(), subject, toList, ccList, bccList, content, attachments, System.currentTimeMillis());
                    }
                });
    }

    /**
     * Assembles the reply in this order: typed content, signature, reply divider, a header block
     * with sender, send time, subject, to and an optional cc line, then the original HTML. The
     * result is set on contentHtmlWeb, which is returned. Inline images referenced by cid are
     * pointed at local files. For IMAP, missing files are downloaded asynchronously, and the web
     * view's HTML is reset once they arrive.
     */
    public MailWebView setReplyHtml(Context context,MailMessageViewModel message, final MailAddressDBModel sender, final MailWebView contentHtmlWeb, String content, MailAccountViewModel mailAccountViewModel) {
        String htmlContent = message.htmlContent;

        String signature = MailSP.getInstance().getEmaliSignature(mailAccountViewModel);

        // A non-empty signature has its line breaks converted by replaceEnter and is stored in
        // WebViewUtil before the HTML fragments are fetched from it.
        if (EmptyUtil.isNotEmpty(signature)) {
            signature = WebViewUtil.replaceEnter(signature);
            WebViewUtil.setSignature(signature);
        } else {
            WebViewUtil.getLineFeedCode(3);
        }
        String htmlStart = WebViewUtil.getHtmlStart();
        String htmlend = WebViewUtil.getHtmlEnd();
        String replyDivider = WebViewUtil.getReplyDivider();
        String colorDivStart = WebViewUtil.getColorDivStart();
        String div = WebViewUtil.getDiv();
        String divEnd = WebViewUtil.getDivEnd();
        // Send time is formatted as year, month and day with Chinese unit characters, followed by
        // 24-hour hour and minute.
        String time = DateUtil.dateToString(message.sentTime, "yyyy年MM月dd日 HH:mm");
        String sendname;
        if (sender != null) {
            sendname = sender.realmGet$displayName();
        } else {
            sendname = context.getString(R.string.unknown_sender);
        }
        if (message != null) {
            //local message already has attachment info
            List<MailAttachmentViewModel> atts = message.attachmentModels;
            if (EmptyUtil.isNotEmpty(atts)) {
                // Inline files live under external storage in spap/email/inlines/. Each is named
                // attachmentId followed directly by displayName with no separator: id "12" and
                // name "a.png" give ".../inlines/12a.png".
                String attDir = Environment.getExternalStorageDirectory().getPath()
                        + "/spap/email/inlines/";
                List<MailAttachmentViewModel> undownloadList = new ArrayList<>();
                for (MailAttachmentViewModel viewModel : atts) {
                    if (viewModel.inlineAttachment) {
                        final String attFilePath = attDir + viewModel.attachmentId + viewModel.displayName;
                        // Skips any attachment whose name, such as one containing "../", resolves
                        // outside the inline directory. Its cid reference then stays unchanged in
                        // the HTML.
                        if (!isInsideDir(attDir, attFilePath)) {
                            continue;
                        }
                        viewModel.path = attFilePath;
                        viewModel.inlineAttachment = true;
                        File attFile = new File(attFilePath);
                        htmlContent = htmlContent.replace("cid:" + viewModel.contentId, FILE_SCHEME + attFilePath);
                        mAttachmentcontentList.add(viewModel);
                        // A file that is not on disk yet goes on the download list. Its reference
                        // already points to the path where the download will place it.
                        if (!attFile.exists()) {
                            undownloadList.add(viewModel);
                        }
                    }
                }
                // Downloads run only for IMAP accounts. For other accounts, missing files stay
                // referenced but absent.
                if (MailManager.getInstance().isImap() && EmptyUtil.isNotEmpty(undownloadList)) {
                    final String finalAttDir = attDir;
                        downloadAttachment("" + message.uid, message.folderName, finalAttDir, undownloadList, new MailListener<List<MailAttachmentViewModel>>() {
                        @Override
                        public void onSucceed(List<MailAttachmentViewModel> attachments) {
                            if (EmptyUtil.isNotEmpty(attachments)) {
                                String text = contentHtmlWeb.getHtml();
                                for (MailAttachmentViewModel att : attachments) {
                                    final String attFilePath = finalAttDir + att.attachmentId + att.displayName;
                                    att.path = attFilePath;
                                    att.inlineAttachment = true;
                                    text = text.replace("cid:" + att.contentId, FILE_SCHEME + attFilePath);
                                }

                                //短暂等待后再设置内容
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                contentHtmlWeb.setHtml(text);
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    }, true);
                }
            }
        }

        String htmlContent1;

        List<MailAddressDBModel> toArray = message.toList;
        StringBuffer toStr = new StringBuffer();

        if (EmptyUtil.isNotEmpty(toArray)) {
            for (MailAddressDBModel addInfo : toArray) {
                toStr.append(addInfo.realmGet$displayName() + "<" + addInfo.realmGet$mailAccount() + ">");
                toStr.append(" ");
            }
        }

        String to = toStr.toString().trim();

        List<MailAddressDBModel> ccArray = message.ccList;

        StringBuffer ccStr = new StringBuffer();

        if (EmptyUtil.isNotEmpty(ccArray)) {
            for (MailAddressDBModel addInfo : ccArray) {
                ccStr.append(addInfo.realmGet$displayName() + "<" + addInfo.realmGet$mailAccount() + ">");
                ccStr.append(" ");
            }
        }

        String cc = ccStr.toString().trim();
        final String finalSendname = sendname;
        signature = signature.replaceAll("\n", "<br/>");
        // The two branches differ only in the cc header line, which appears only when the original
        // had at least one cc address.
        if (cc.equals("") || cc == null) {
            htmlContent1 = htmlStart
                    + "<br/>" + content + "<br/>"
                    + signature
                    + replyDivider
                    + colorDivStart
                    + div + "发件人：" + finalSendname + divEnd
                    + div + "发送时间：" + time + divEnd
                    + div + " 主题 ：" + message.subject + divEnd
                    + div + "收件人：" + to + divEnd
                    + divEnd
                    + "\n\n"
                    + htmlContent
                    + htmlend;

        } else {
            htmlContent1 = htmlStart
                    + "<br/>" + content + "<br/>"
                    + signature
                    + replyDivider
                    + colorDivStart
                    + div + "发件人：" + finalSendname + divEnd
                    + div + "发送时间：" + time + divEnd
                    + div + " 主题 ：" + message.subject + divEnd
                    + div + "收件人：" + to + divEnd
                    + div + "抄送人：" + cc + divEnd
                    + divEnd
                    + "\n\n"
                    + htmlContent
                    + htmlend;
        }
        // Stores the composed HTML in the view passed in. The caller reads it back through
        // getHtml.
        contentHtmlWeb.setHtml(htmlContent1);
        return contentHtmlWeb;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Requiring the base
     * plus a separator as prefix makes the directory itself and siblings such as "inlines2" fail.
     * Example: dir /a/inlines and path /a/inlines/../x resolve to /a/x, which returns false. An
     * IOException also returns false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wraps the blocking MailService download in an Observable and passes the downloaded list to
     * listener.onSucceed. Any error calls listener.onFailed with null, so the exception itself
     * never reaches the listener.
     */
    public void downloadAttachment(final String uid,
                                   final String folder,
                                   final String dir,
                                   final List<MailAttachmentViewModel> attachments,
                                   final MailListener<List<MailAttachmentViewModel>> listener,
                                   final boolean isInline) {
        Observable.create(new Action1<Emitter<List<MailAttachmentViewModel>>>() {
            @Override
            public void call(Emitter<List<MailAttachmentViewModel>> emitter) {
                try {
                    // Downloads run inside the Observable, whose threads are set by the
                    // RxSchedulers.io_main() transformer applied below. MessagingException and
                    // IOException are both turned into onError.
                    emitter.onNext(MailService.getInstance().downloadMessageAttachment(uid, folder, dir, attachments, isInline));
                } catch (MessagingException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.BUFFER)
                .compose(RxSchedulers.<List<MailAttachmentViewModel>>io_main())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<List<MailAttachmentViewModel>>() {
                    @Override
                    protected void _onNext(List<MailAttachmentViewModel> viewModels) {
                        listener.onSucceed(viewModels);
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(int code, String message) {
                        listener.onFailed(null);
                    }
                });
    }

    /**
     * Runs before onHandleIntent. Calling startForeground on O and later keeps the system from
     * stopping a service launched with startForegroundService.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(SDKVersionUtils.isAndroidOModeStart()){
            NotificationUtil.startForeground(this,getApplicationContext());
        }

    }

    private void saveToOutBoxMessage(final MailAccountViewModel mailAccountViewModel, final MailMessageViewModel messageMode, final String subject,
                                     final List<MailAddressDBModel> toList,
                                     final List<MailAddressDBModel> ccList,
                                     final List<MailAddressDBModel> bccList,
                                     final String content,
                                     final List<MailAttachmentViewModel> attachments, long time) {

    }
}
