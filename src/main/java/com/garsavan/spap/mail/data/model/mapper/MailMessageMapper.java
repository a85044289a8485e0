/*
 * Converts mail between K-9 Message objects, Realm database models and view models.
 * convertToDBModel reads headers, normalizes subject and times, builds display strings for the
 * sender and To recipients, and hashes date, subject, sender and recipients into mailDate. It then
 * pulls the HTML and text bodies and attachments through MailMessageParser. The view-to-DB path
 * copies fields back and recomputes mailDate from the same string format, so a message hashes
 * alike on both paths. The list helpers map element by element; a null list gives an empty list,
 * except in convertToViewModelList, which throws.
 */
package com.garsavan.spap.mail.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.mail.data.model.ContentAndAttachmentModel;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.service.MailMessageParser;
import com.garsavan.spap.mail.utils.Encoding;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.EncryptUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailMessageMapper {

    /**
     * Both message-to-DB methods synchronize on the class, so conversions from different threads
     * run one at a time. The per-message call made here re-enters the lock the list call already
     * holds.
     */
    public static synchronized List<MailMessageDBModel> convertToDBModelList(String mailAccount, List<? extends Message> messageList) {
        if (messageList == null) {
            return new ArrayList<>();
        }
        List<MailMessageDBModel> list = new ArrayList<>();
        for (Message message : messageList) {
            list.add(convertToDBModel(mailAccount, message));
        }
        return list;
    }

    // 这里是将 message 转为 数据库 邮件
    public static synchronized MailMessageDBModel convertToDBModel(String mailAccount, Message message) {
        String messageId = message.getMessageId();
        String uid = message.getUid();
        String subject = message.getSubject();
        Address[] fromAddresses = message.getFrom();
        Address[] senderAddresses = message.getSender();
        Date sentDate = message.getSentDate();
        Date arrivalDate = message.getInternalDate();
        Folder folder = message.getFolder();

        LogUtil.i("mail message uid() --> " + uid);
        Encoding.getEncoding(subject);

        MailMessageDBModel mailMessageDBModel = new MailMessageDBModel();
        mailMessageDBModel.realmSet$mailId(MailUtil.getMailId(mailAccount, messageId, uid));
        // The From header wins. The Sender header is used only when From is empty, so the first
        // entry of the sender list is the visible author.
        mailMessageDBModel.realmSet$sender(MailUtil.getMailAddressList(EmptyUtil.isNotEmpty(fromAddresses) ? fromAddresses : senderAddresses));
        mailMessageDBModel.realmSet$toList(MailUtil.getMailAddressList(message.getRecipients(Message.RecipientType.TO)));
        mailMessageDBModel.realmSet$ccList(MailUtil.getMailAddressList(message.getRecipients(Message.RecipientType.CC)));
        mailMessageDBModel.realmSet$bccList(MailUtil.getMailAddressList(message.getRecipients(Message.RecipientType.BCC)));
        mailMessageDBModel.realmSet$replyToList(MailUtil.getMailAddressList(message.getReplyTo()));
        // 未解码的 UTF-8 编码标题置空
        if (TextUtils.isEmpty(subject) || subject.startsWith("=?UTF-8?")) {
            // TextUtils.isEmpty also matches null, so a missing subject is stored as "" and never
            // appears as "null" in the mailDate string built below.
            subject = "";
        }
        mailMessageDBModel.realmSet$subject(subject);
        mailMessageDBModel.realmSet$messageId(messageId);
        // Sent time falls back in order: the Date header, then the server's internal date, then
        // the current clock. A message with neither header still gets a sortable time.
        mailMessageDBModel.realmSet$sentTime(sentDate != null ? sentDate.getTime() : arrivalDate != null ? arrivalDate.getTime() : System.currentTimeMillis());
        mailMessageDBModel.realmSet$receivedTime(arrivalDate != null ? arrivalDate.getTime() : System.currentTimeMillis());
        // References are stored as one JSON string built from the header's array. The view model
        // later receives that string unchanged.
        mailMessageDBModel.realmSet$references(MailUtil.referencesToJson(Arrays.asList(message.getReferences())));
        mailMessageDBModel.realmSet$mailAccount(mailAccount);
        mailMessageDBModel.realmSet$uid(uid);
        mailMessageDBModel.realmSet$folderName(folder != null ? folder.getName() : null);
        mailMessageDBModel.realmSet$messageFlags(GsonUtil.toJson(message.getFlags()));
        // A converted message is marked as read only when its SEEN flag is set.
        mailMessageDBModel.realmSet$isRead(message.isSet(Flag.SEEN));

        try {
            String sender;
            // Any exception in this block, for example from reading the first sender, is only
            // logged. Conversion continues, and StringSender and Stringtolist may stay unset.
            if (!StringUtil.isEmpty(mailMessageDBModel.realmGet$sender().get(0).realmGet$displayName())) {
                // The display name is cut at its last "@". "x@y" becomes "x", while a name with no
                // "@" uses its full length and stays whole.
                int lastAtPos = mailMessageDBModel.realmGet$sender().get(0).realmGet$displayName().lastIndexOf("@");
                if (lastAtPos == -1) {
                    lastAtPos = mailMessageDBModel.realmGet$sender().get(0).realmGet$displayName().length();
                }
                if (lastAtPos > 0) {
                    sender = mailMessageDBModel.realmGet$sender().get(0).realmGet$displayName().substring(0, lastAtPos);
                } else {
                    sender = mailMessageDBModel.realmGet$sender().get(0).realmGet$displayName();
                }
            } else {
                sender = "";
            }
            mailMessageDBModel.realmSet$StringSender(sender);


            // Each recipient appends "," plus its name, so the result always starts with a comma.
            // Recipients "a@b" and an unnamed one give ",a,".
            mailMessageDBModel.realmSet$Stringtolist("");
            if (mailMessageDBModel.realmGet$toList().size() != 0) {
                for (int i = 0; i < mailMessageDBModel.realmGet$toList().size(); i++) {
                    String conartString;
                    if (!StringUtil.isEmpty(mailMessageDBModel.realmGet$toList().get(i).realmGet$displayName())) {
                        int lastAtPalist = mailMessageDBModel.realmGet$toList().get(i).realmGet$displayName().lastIndexOf("@");
                        // Unlike the sender rule, a missing "@" (-1) and a leading "@" (0) both
                        // fall through to the full display name.
                        if (lastAtPalist > 0) {
                            conartString = mailMessageDBModel.realmGet$toList().get(i).realmGet$displayName().substring(0, lastAtPalist);
                        } else {
                            conartString = mailMessageDBModel.realmGet$toList().get(i).realmGet$displayName();
                        }
                    } else {
                        conartString = "";
                    }
                    mailMessageDBModel.realmSet$Stringtolist(mailMessageDBModel.realmGet$Stringtolist() + "," + conartString);
                }
            }
        } catch (Exception e) {
            LogUtil.i("mail contart error --> " + e.toString());
        }
        // The recipients' addresses are joined with "+", as in "a@b+c@d", with no leading
        // separator. This joined string is the "to" part of the mailDate hash.
        String toSpliceString = "";
        if (mailMessageDBModel.realmGet$toList().size() > 0) {
            for (int i = 0; i < mailMessageDBModel.realmGet$toList().size(); i++) {
                if (i == 0) {
                    toSpliceString = toSpliceString + mailMessageDBModel.realmGet$toList().get(i).realmGet$mailAccount();
                } else {
                    toSpliceString = toSpliceString + "+" + mailMessageDBModel.realmGet$toList().get(i).realmGet$mailAccount();
                }
            }
        }

        // 以日期、标题、发件人、收件人拼接串的 MD5 作为 mailDate
        if (!EmptyUtil.isEmpty(mailMessageDBModel) && !EmptyUtil.isEmpty(mailMessageDBModel.realmGet$sender())) {

            // The layout "date=…&subject=…&from=…&to=…" must stay identical to the one in
            // convert2DBModel. Otherwise the same message would hash to different mailDate values
            // on the two paths.
            String dataSplice = "date=" + DateUtil.getMailDateTodayByTime(mailMessageDBModel.realmGet$sentTime()) + "&subject=" + mailMessageDBModel.realmGet$subject() + "&from=" + mailMessageDBModel.realmGet$sender().get(0).realmGet$mailAccount() + "&to=" + toSpliceString;

            LogUtil.i("data  =   " + dataSplice);

            mailMessageDBModel.realmSet$mailDate(EncryptUtil.md5(dataSplice));
        }


        // Body extraction happens after all header fields are set. The HTML part is stored as
        // returned, while the text part is cleaned below.
        ContentAndAttachmentModel contentAndAttachmentModel = MailMessageParser.getInstance().getContentAndAttachments(message);

        mailMessageDBModel.realmSet$htmlContent(contentAndAttachmentModel.getExtractedText().html);
        String textContent = contentAndAttachmentModel.getExtractedText().text;
        if (textContent != null) {
            // The pattern is a literal underscore, so every "_" is removed from the plain text,
            // not only runs of them. "a__b" becomes "ab".
            Matcher matcher = Pattern.compile("_").matcher(textContent);
            textContent = matcher.replaceAll("");
        } else {
            textContent = "";
        }
        // A null or empty text body is always stored as "", so readers of textContent do not need
        // a null check.
        mailMessageDBModel.realmSet$textContent(TextUtils.isEmpty(textContent) ? "" : textContent);

        mailMessageDBModel.realmSet$attachmentDBModels(MailAttachmentMapper.convert2DBModels(contentAndAttachmentModel.getAttachments()));

        // attachmentSize counts only non-inline attachments. Three attachments with one inline
        // give 2, so embedded images do not count as attachments.
        int inlineSize = 0;
        for (MailAttachmentDBModel mailAttachmentDBModel : mailMessageDBModel.realmGet$attachmentDBModels()) {
            if (mailAttachmentDBModel.realmGet$inlineAttachment()) {
                inlineSize++;
            }
        }
        int size = mailMessageDBModel.realmGet$attachmentDBModels().size() - inlineSize;
        mailMessageDBModel.realmSet$attachmentSize(size < 0 ? mailMessageDBModel.realmGet$attachmentDBModels().size() : size);

        LogUtil.i("kpt  data  =   " + mailMessageDBModel.realmGet$mailDate());

        return mailMessageDBModel;
    }

    /**
     * Returns null for null input. Each address list is copied into a new ArrayList, so the view
     * model does not hold the database's list objects. StringSender, Stringtolist and mailDate are
     * not carried over; convert2DBModel recomputes mailDate.
     */
    public static MailMessageViewModel convert2ViewModel(MailMessageDBModel messageDBModel) {
        if (messageDBModel == null) return null;
        MailMessageViewModel messageViewModel = new MailMessageViewModel();
        messageViewModel.mailId = messageDBModel.realmGet$mailId();
        messageViewModel.messageId = messageDBModel.realmGet$messageId();
        messageViewModel.mailAccount = messageDBModel.realmGet$mailAccount();
        messageViewModel.uid = messageDBModel.realmGet$uid();
        messageViewModel.sender = new ArrayList<>(messageDBModel.realmGet$sender());
        messageViewModel.toList = new ArrayList<>(messageDBModel.realmGet$toList());
        messageViewModel.ccList = new ArrayList<>(messageDBModel.realmGet$ccList());
        messageViewModel.bccList = new ArrayList<>(messageDBModel.realmGet$bccList());
        messageViewModel.replyToList = new ArrayList<>(messageDBModel.realmGet$replyToList());
        messageViewModel.subject = messageDBModel.realmGet$subject();
        messageViewModel.htmlContent = messageDBModel.realmGet$htmlContent();
        messageViewModel.textContent = messageDBModel.realmGet$textContent();
        messageViewModel.sentTime = messageDBModel.realmGet$sentTime();
        messageViewModel.receivedTime = messageDBModel.realmGet$receivedTime();
        messageViewModel.folderName = messageDBModel.realmGet$folderName();
        messageViewModel.messageFlags = messageDBModel.realmGet$messageFlags();
        messageViewModel.references = messageDBModel.realmGet$references();
        messageViewModel.attachmentSize = messageDBModel.realmGet$attachmentSize();
        messageViewModel.isRead = messageDBModel.realmGet$isRead();
        messageViewModel.attachmentModels = MailAttachmentMapper.convert2ViewModelList(messageDBModel.realmGet$attachmentDBModels());

        String dataSplice = "";
        for (int i = 0; i < messageDBModel.realmGet$toList().size(); i++) {
            if (i == 0) {
                dataSplice = dataSplice + messageDBModel.realmGet$toList().get(i).realmGet$mailAccount();
            } else {
                dataSplice = dataSplice + "+" + messageDBModel.realmGet$toList().get(i).realmGet$mailAccount();
            }
        }

        if (!EmptyUtil.isEmpty(messageDBModel.realmGet$sender())) {
            String time = DateUtil.getMailDateTodayByTime(messageDBModel.realmGet$sentTime());
            String subject = messageDBModel.realmGet$subject();
            String owner = messageDBModel.realmGet$sender().get(0).realmGet$mailAccount();
        }


        return messageViewModel;
    }


    /**
     * A null list gives an empty list. A null element becomes a null entry, because
     * convert2ViewModel returns null for it.
     */
    public static List<MailMessageViewModel> convert2ViewModelList(List<MailMessageDBModel> messageDBModelList) {
        if (messageDBModelList == null) {
            return new ArrayList<>();
        } else {
            List<MailMessageViewModel> viewModels = new ArrayList<>();
            for (MailMessageDBModel dbModel : messageDBModelList) {
                viewModels.add(convert2ViewModel(dbModel));
            }
            return viewModels;
        }
    }

    /**
     * A null view model yields an empty database model rather than null. Otherwise the view
     * model's address lists must be non-null, since they are added in bulk and toList is iterated
     * below.
     */
    public static MailMessageDBModel convert2DBModel(MailMessageViewModel viewModel) {
        MailMessageDBModel messageDBModel = new MailMessageDBModel();
        if(viewModel == null) return messageDBModel;
        messageDBModel.realmSet$mailId(viewModel.mailId);
        messageDBModel.realmSet$messageId(viewModel.messageId);
        messageDBModel.realmSet$mailAccount(viewModel.mailAccount);
        messageDBModel.realmSet$uid(viewModel.uid);
        // Each address list gets a fresh RealmList, which then receives the view model's entries.
        // The database model never shares the view model's ArrayList.
        messageDBModel.realmSet$sender(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$sender().addAll(viewModel.sender);
        messageDBModel.realmSet$toList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$toList().addAll(viewModel.toList);
        messageDBModel.realmSet$ccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$ccList().addAll(viewModel.ccList);
        messageDBModel.realmSet$bccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$bccList().addAll(viewModel.bccList);
        messageDBModel.realmSet$replyToList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$replyToList().addAll(viewModel.replyToList);
        messageDBModel.realmSet$subject(viewModel.subject);
        messageDBModel.realmSet$htmlContent(viewModel.htmlContent);
        messageDBModel.realmSet$textContent(viewModel.textContent);
        messageDBModel.realmSet$sentTime(viewModel.sentTime);
        messageDBModel.realmSet$receivedTime(viewModel.receivedTime);
        messageDBModel.realmSet$folderName(viewModel.folderName);
        messageDBModel.realmSet$messageFlags(viewModel.messageFlags);
        messageDBModel.realmSet$references(viewModel.references);
        messageDBModel.realmSet$attachmentSize(viewModel.attachmentSize);
        messageDBModel.realmSet$isRead(viewModel.isRead);

        // Joins the recipients' addresses with "+" in the same order and format as
        // convertToDBModel. mailDate then matches for unchanged fields.
        String dataSplice = "";
        for (int i = 0; i < viewModel.toList.size(); i++) {
            if (i == 0) {
                dataSplice = dataSplice + viewModel.toList.get(i).realmGet$mailAccount();
            } else {
                dataSplice = dataSplice + "+" + viewModel.toList.get(i).realmGet$mailAccount();
            }
        }

        // mailDate is set only when a sender exists; with no sender it keeps the model's default.
        // StringSender and Stringtolist are never set on this path.
        if (!EmptyUtil.isEmpty(viewModel.sender)) {
            String time = DateUtil.getMailDateTodayByTime(viewModel.sentTime);
            String subject = viewModel.subject;
            String owner = viewModel.sender.get(0).realmGet$mailAccount();

            String dataSplices = "date=" + time + "&subject=" + subject + "&from=" + owner + "&to=" + dataSplice;
            LogUtil.i("data  =   " + dataSplices);
            messageDBModel.realmSet$mailDate(EncryptUtil.md5(dataSplices));


        }

        messageDBModel.realmSet$attachmentDBModels(MailAttachmentMapper.covert2DBList(viewModel.attachmentModels));
        return messageDBModel;
    }

    /**
     * A null list gives an empty list. A null element becomes an empty database model, not a null
     * entry.
     */
    public static List<MailMessageDBModel> convert2DBList(List<MailMessageViewModel> messageViewModelList) {
        if (messageViewModelList == null) {
            return new ArrayList<>(0);
        }
        List<MailMessageDBModel> dbModels = new ArrayList<>();
        for (MailMessageViewModel viewModel : messageViewModelList) {
            dbModels.add(convert2DBModel(viewModel));
        }
        return dbModels;
    }

    /**
     * 将List<MailMessageDBModel>转成List<MailMessageViewModel>
     */
    public static List<MailMessageViewModel> convertToViewModelList(List<MailMessageDBModel> mailMessageDBModelList) {
        if (mailMessageDBModelList == null) {
            throw new IllegalArgumentException("mailMessageList can not be null");
        }
        List<MailMessageViewModel> mailMessageViewModelList = new ArrayList<>();
        for (MailMessageDBModel mailMessageDBModel : mailMessageDBModelList) {
            mailMessageViewModelList.add(convert2ViewModel(mailMessageDBModel));
        }
        return mailMessageViewModelList;
    }
}
