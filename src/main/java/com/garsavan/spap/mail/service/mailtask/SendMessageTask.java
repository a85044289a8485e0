/*
 * Sends one message through the transport that TransportProvider returns for the account's context
 * and the account. It runs under the MailService class lock shared with the other mail tasks. run
 * forwards the constructor's account, message and listener to sendMessage. Any Exception is logged
 * and passed to onFailed.
 */
package com.garsavan.spap.mail.service.mailtask;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.TransportProvider;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.service.MailService;

/**
 * 发送邮件
 */
public class SendMessageTask extends MailTask {

    private Account account;
    private Message message;
    private MailListener<Message> listener;

    public SendMessageTask(Account account,Message message,MailListener<Message> listener){
        this.account = account;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        sendMessage(account,message,listener);
    }

    public  void sendMessage(Account account,Message message,MailListener<Message> listener){
        synchronized (MailService.class) {
            try {
                TransportProvider.getInstance().getTransport(account.getContext(), account).sendMessage(message);
                // The mail_sending complete event is posted only when a listener is present, and
                // before onSucceed runs. Without a listener, a successful send posts nothing.
                if(listener != null){
                    RxBus.getInstance().post("mail_sending", "complete");
                    listener.onSucceed(message);
                }
            } catch (Exception e) {
                LogUtil.e("wgk", "sendMessage Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
