/*
 * Parses a batch of mail messages on a background thread into database models, each holding a
 * message's HTML and plain text and its attachment records, then saves them. doInBackground reads
 * the current account's email from MailManager and runs each message through MailMessageParser. It
 * builds each mail id from that email, the message id and the uid. onPostExecute, which AsyncTask
 * runs on the main thread, passes the whole list to MailManager's save call through the io_main
 * scheduler transform and only logs the result.
 */
package com.garsavan.spap.mail.service;

import android.os.AsyncTask;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Message;
import com.garsavan.spap.mail.data.model.ContentAndAttachmentModel;
import com.garsavan.spap.mail.data.model.ViewableExtractedText;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAttachmentMapper;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.utils.MailUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：解析message提取附件和文本内容
 */

public class ExtractMessageTask extends AsyncTask<List<? extends Message>, Void, List<MailMessageDBModel>> {

    @Override
    protected List<MailMessageDBModel> doInBackground(List<? extends Message>... args) {
        List<MailMessageDBModel> messageDBModels = new ArrayList<>();

        // Only the first list passed to execute is read. With no arguments the result is an empty
        // list, and the save in onPostExecute still runs with it.
        if (EmptyUtil.isNotEmpty(args)) {
            List<? extends Message> messages = args[0];

            //解析之前先根据邮箱、message、uid组装成邮件id
            String email = MailManager.getInstance().getAccount().getEmail();

            for (Message message : messages) {
                //解析message，获取邮件内容以及附件信息
                ContentAndAttachmentModel contentAndAttachmentModel = MailMessageParser.getInstance().getContentAndAttachments(message);
                contentAndAttachmentModel.setMailId(MailUtil.getMailId(email, message.getMessageId(), message.getUid()));
                ViewableExtractedText extractedText = contentAndAttachmentModel.getExtractedText();
                String htmlContent = extractedText.html;
                String textContent = extractedText.text;
                RealmList<MailAttachmentDBModel> realmList = MailAttachmentMapper.convert2DBModels(contentAndAttachmentModel.getAttachments());
                // Inline parts are subtracted so the stored count leaves them out: 4 records with
                // 1 inline gives 3, while 2 records with 3 inline gives -1, which is replaced
                // below by the total 2.
                int attachmentSize = realmList.size() - contentAndAttachmentModel.getInlineCount();

                MailMessageDBModel messageDBModel = new MailMessageDBModel();
                messageDBModel.realmSet$mailId(contentAndAttachmentModel.getMailId());
                messageDBModel.realmSet$attachmentDBModels(realmList);
                // 内联附件数多于附件总数时，取附件总数
                messageDBModel.realmSet$attachmentSize(attachmentSize < 0 ? realmList.size() : attachmentSize);

                messageDBModel.realmSet$htmlContent(htmlContent);
                messageDBModel.realmSet$textContent(textContent);

                messageDBModels.add(messageDBModel);
            }
        }

        return messageDBModels;
    }

    @Override
    protected void onPreExecute() {
        LogUtil.i("wgk", "开始解析邮件附件及文字内容");
    }

    @Override
    protected void onPostExecute(final List<MailMessageDBModel> messageDBModels) {
        LogUtil.i("wgk", "onPostExecute: " + Thread.currentThread().getName());
        // Saving happens here rather than in doInBackground. The subscriber only logs the list
        // size, and error handling is left to OnNextSubscriber.
        MailManager.getInstance().saveMessageViewableAndAttachmentInfos(messageDBModels)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtil.i("wgk", messageDBModels.size() + "---------------------");
                    }
                });


    }
}
