/*
 * Runs remote mail operations for an account through the K-9 mail library's Store and Folder
 * types, as a singleton. Each operation gets a folder from the account's remote store, opens it,
 * works on messages addressed by UID, and closes it through closeFolder in a finally block.
 * Message content is loaded in stages: flags, then envelope, then structure (IMAP) or whole body,
 * then each text part on its own. Results come back as return values or through MailListener
 * onSucceed/onFailed. A MessagingException whose message is exactly "Authentication failure[0]"
 * posts "event_account_verify_error" on RxBus, and most methods serialize on the MailService.class
 * monitor.
 */
package com.garsavan.spap.mail.service;

import android.text.TextUtils;
import android.util.Log;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.DefaultBodyFactory;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.TransportProvider;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeBodyPart;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeMessageHelper;
import com.fsck.k9.mail.internet.MimeMultipart;
import com.fsck.k9.mail.internet.MimeUtility;
import com.fsck.k9.mail.internet.TextBody;
import com.garsavan.spap.mail.data.model.MailFolderSync;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.manager.MailManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.james.mime4j.codec.EncoderUtil;

/**
 * Holds no per-account state, so callers pass an Account each time or rely on MailManager's
 * current account. Methods declared synchronized lock the singleton instance, while the rest lock
 * MailService.class; the two monitors are distinct, so calls from the two groups can run at the
 * same time.
 */
public class MailService {
    /**
     * Class.toString() gives "class " plus the fully qualified name, so log lines carry "class
     * com.garsavan.spap.mail.service.MailService" as their tag.
     */
    private static final String TAG = MailService.class.toString();
    public static Object object = new Object();

    private final TransportProvider transportProvider;

    /**
     * Private, so the only instance is the one MailServiceHolder creates.
     */
    private MailService(TransportProvider transportProvider) {
        this.transportProvider = transportProvider;
    }

    /**
     * The first call loads MailServiceHolder, which builds the instance during class
     * initialization. Every later call returns that same object.
     */
    public static MailService getInstance() {

        return MailServiceHolder.INSTANCE;
    }

    /**
     * Lists the account's remote folders and hands them to the listener wrapped in a
     * MailFolderSync that also carries the account. No value is returned, so a null listener means
     * the folder list is fetched and then dropped. Only MessagingException is caught. Any other
     * exception reaches the caller without onFailed.
     */
    public synchronized void queryRemoteFolders(Account account, MailListener<MailFolderSync> listener) {
        MailFolderSync mailFolderSync = new MailFolderSync();
        mailFolderSync.account = account;
        List<Folder> remoteFolders = new ArrayList<>();
        Store remoteStore;
        try {
            remoteStore = account.getRemoteStore();
            // The folders are copied into a fresh list, so the listener gets an ArrayList it can
            // change independently of the store's own collection.
            remoteFolders.addAll(remoteStore.getPersonalNamespaces(true));
            if (listener != null) {
                mailFolderSync.folders = remoteFolders;
                listener.onSucceed(mailFolderSync);
            }
        } catch (MessagingException e) {
            // The match is on the exact message text. An authentication error with any other
            // wording reaches onFailed without the bus event.
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    //查询uid列表
    public synchronized List<Message> syncMailUidList(Account account, String folderName) {
        // Returns the newest messages of a folder, at most 71 by sequence number, with flags
        // loaded when the server supports it. The names "STAR" and "Drafts" give an empty list
        // without contacting the server. Any exception, not only MessagingException, is logged and
        // also yields an empty list, so callers cannot tell an empty folder from a failure.
        Folder remoteFolder = null;
        try {
            if ("STAR".equals(folderName)) {
                return new ArrayList<>();
            }
            if ("Drafts".equals(folderName)) {
                return new ArrayList<>();
            }
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(folderName);
            remoteFolder.open(1);
            int messageCount = remoteFolder.getMessageCount();
            // Counts back 70 from the last message. With 200 messages, start is 130 and the range
            // requested is 130 to 200. With 50 messages, start would be -20 and is clamped to 1,
            // so the whole folder is requested.
            int start = messageCount - 70;
            if (start < 1) {
                start = 1;
            }
            LogUtil.i("zzx_mail", "start:" + start + " messageCount:  " + messageCount);
            List<Message> messages = remoteFolder.getMessages(start, messageCount, null, null);
            // The list from getMessages holds message stubs. This extra fetch fills in their
            // flags, for example read or deleted state, before they are returned.
            if (remoteFolder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                remoteFolder.fetch(messages, fp, null);
            }
            LogUtil.i("zzx_mail", "55获取uids, " + " folderName:" + folderName + "  account:" + account.getEmail() + "uids数量：" + messages.size());
            return messages;
        } catch (Exception e) {
            Log.e("zzx_mail", "listsRemoteMessagesUid Error:" + e.getMessage());
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            return new ArrayList<>();
        } finally {
            // Runs on every path, including the early returns for "STAR" and "Drafts", where
            // remoteFolder is still null; closeFolder ignores null.
            closeFolder(remoteFolder);
        }

    }

    /**
     * 根据分页查询列表
     *
     * @param account
     * @param folderName
     * @param offset     起始位置为offset-70（最小为1），取到最后一封邮件
     * @return
     */
    public synchronized List<Message> getMailUidList(Account account, String folderName, int offset) {
        // Same flow as syncMailUidList, but the window starts 70 below a caller-supplied offset
        // instead of below the message count, and still runs to the last message.
        Folder remoteFolder = null;
        try {
            if ("STAR".equals(folderName)) {
                return new ArrayList<>();
            }
            if ("Drafts".equals(folderName)) {
                return new ArrayList<>();
            }
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(folderName);
            remoteFolder.open(1);
            int messageCount = remoteFolder.getMessageCount();

            // With offset 300 and 500 messages, start is 230 and the range is 230 to 500, so the
            // result grows as offset shrinks rather than being a fixed page. An offset of 70 or
            // less clamps start to 1 and returns the whole folder.
            int start = offset - 70;
            if (start < 1) {
                start = 1;
            }
            LogUtil.i("zzx_mail", "start:" + start + " messageCount:  " + messageCount);
            List<Message> messages = remoteFolder.getMessages(start, messageCount, null, null);
            if (remoteFolder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                remoteFolder.fetch(messages, fp, null);
            }
            LogUtil.i("zzx_mail", "5获取uids, " + " folderName:" + folderName + "  account:" + account.getEmail() + "uids数量：" + messages.size());
            return messages;
        } catch (Exception e) {
            Log.e("zzx_mail", "listsRemoteMessagesUid Error:" + e.getMessage());
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            return new ArrayList<>();
        } finally {
            closeFolder(remoteFolder);
        }
    }

    /**
     * Loads full messages for the given UIDs from the current account's folder. Envelope,
     * structure or body, and then the text parts are fetched in that order. Errors are logged and
     * give null, not the list built so far with its unfetched or partly fetched messages. The
     * folder is always closed.
     */
    public synchronized List<Message> getRemoteMessageByUidList(String folderName, Collection<String> uidList) {
        // The list is filled with stubs in uidList order first, and every later fetch works on it
        // in place.
        List<Message> messageList = new ArrayList<>();
        LogUtil.i("zzx_mail", "4开始拉取服务器邮件，folderName:" + folderName + "  uid数量：" + uidList.size());
        Folder folder = null;
        // Uses the globally current account from MailManager instead of a parameter. With no
        // current account, an empty list comes back without logging or touching the server.
        Account account = MailManager.getInstance().getAccount();
        if (account == null) {
            return new ArrayList<>();
        }

        try {
            Store remoteStore = account.getRemoteStore();
            folder = remoteStore.getFolder(folderName);
            if (folder == null) {
                return messageList;
            }
            folder.open(1);

            for (String uid : uidList) {
                // getMessage builds a stub from the UID. A UID that no longer exists on the server
                // is not detected here and only shows up, if at all, during the fetches below.
                messageList.add(folder.getMessage(uid));
            }

            if (folder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                folder.fetch(messageList, fp, null);
            }


            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            folder.fetch(messageList, fp, null);

            fp = new FetchProfile();  //设置fp，获取邮件体信息
            // IMAP first loads only the MIME structure, so large attachments are not downloaded.
            // Other protocols load the full body in one step.
            if (account.isImap()) {
                fp.add(FetchProfile.Item.STRUCTURE);
            } else {
                fp.add(FetchProfile.Item.BODY);
            }
            folder.fetch(messageList, fp, null);  //注意这行不可缺少，否则将不能获取到邮件正文等附带信息
            //获取邮件正文信息
            DefaultBodyFactory bodyFactory = new DefaultBodyFactory();
            FetchProfile fp2 = new FetchProfile();  //设置fp2，抓取邮件内容     (分两层，先获取邮件结构，再抓取邮件内容)
            for (Message message : messageList) {
                // After a structure fetch, an IMAP message can still have no body. That message
                // alone is then fetched with BODY and skips the per-part step. A non-IMAP message
                // with a null body falls through to collectTextParts.
                if (message.getBody() == null && account.isImap()) {
                    fp2.add(FetchProfile.Item.BODY);
                    folder.fetch(Collections.singletonList(message), fp2, null);
                    continue;
                }
                Set<Part> textParts = MessageExtractor.collectTextParts(message);
                // Only for IMAP, each text part found in the structure has its content downloaded
                // into the message through bodyFactory, leaving attachment parts unfetched. For
                // other protocols the parts are collected but not fetched, since the body is
                // already complete.
                if (account.isImap()) {
                    for (Part part : textParts) {
                        folder.fetchPart(message, part, null, bodyFactory);
                    }
                }
            }

        } catch (Exception e) {
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            e.printStackTrace();
            LogUtil.e("zzx_mail",e);
            return null;
        } finally {
            closeFolder(folder);
        }
        LogUtil.i("zzx_mail", "5拉取服务器邮件完成，folderName:" + folderName + "  邮件数量：" + messageList.size());
        return messageList;
    }

    //主动调用listRemoteMessages获取管理
    public void listRemoteMessages(Account account, String folderName, List<Message> messages, MailListener<List<? extends Message>> listener) {
        // Fills in the caller's own Message objects in place (envelope, structure or body, then
        // text parts) and passes that same list to onSucceed. Unlike getRemoteMessageByUidList, a
        // message whose body is still null is skipped for non-IMAP accounts. Only
        // MessagingException reaches onFailed; other exceptions propagate after the folder is
        // closed.
        synchronized (MailService.class) {
            Folder folder = null;
            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(folderName);
                if (folder == null) {
                    // Turning a null folder into an exception sends this case through the catch
                    // block, so the listener gets onFailed rather than a silent return.
                    throw new MessagingException("Folder not found");
                }
                folder.open(1);
                FetchProfile fp = new FetchProfile();

                fp.add(FetchProfile.Item.ENVELOPE);
                folder.fetch(messages, fp, null);

                fp = new FetchProfile();  //设置fp，获取邮件体信息
                if (account.isImap()) {
                    fp.add(FetchProfile.Item.STRUCTURE);
                } else {
                    fp.add(FetchProfile.Item.BODY);
                }
                // This structure or body fetch must come before the loop, because the loop decides
                // per message from getBody() and collectTextParts, which read what it loads.
                folder.fetch(messages, fp, null);  //注意这行不可缺少，否则将不能获取到邮件正文等附带信息

                //获取邮件正文信息
                DefaultBodyFactory bodyFactory = new DefaultBodyFactory();

                FetchProfile fp2 = new FetchProfile();  //设置fp2，抓取邮件内容     (分两层，先获取邮件结构，再抓取邮件内容)
                for (Message message : messages) {
                    if (message.getBody() == null) {
                        if (account.isImap()) {
                            fp2.add(FetchProfile.Item.BODY);
                            folder.fetch(Collections.singletonList(message), fp2, null);
                        }
                        continue;
                    }

                    Set<Part> textParts = MessageExtractor.collectTextParts(message);
                    if (account.isImap()) {
                        for (Part part : textParts) {
                            folder.fetchPart(message, part, null, bodyFactory);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSucceed(messages);
                }
            } catch (MessagingException e) {
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                LogUtil.e(TAG, "listRemoteMessages Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
            }
        }
    }

    /**
     * Loads one message by UID and reports it as a one-element list. It fetches the envelope, then
     * the full body for both protocols, and for IMAP then fetches each text part again through
     * bodyFactory. The null-body branch covers a message the body fetch could not fill.
     */
    public void remoteMessages(Account account, String folderName, String uid, MailListener<List<? extends Message>> listener) {
        synchronized (MailService.class) {
            Folder folder = null;
            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(folderName);
                if (folder == null) {
                    throw new MessagingException("Folder not found");
                }
                folder.open(1);
                FetchProfile fp = new FetchProfile();

                fp.add(FetchProfile.Item.ENVELOPE);
                // The stub is created after the envelope profile is built but before any fetch, so
                // all three fetches act on this one object.
                Message message = folder.getMessage(uid);
                folder.fetch(Collections.singletonList(message), fp, null);

                fp = new FetchProfile();  //设置fp，获取邮件体信息
                if (account.isImap()) {
                    fp.add(FetchProfile.Item.BODY);
                } else {
                    fp.add(FetchProfile.Item.BODY);
                }
                folder.fetch(Collections.singletonList(message), fp, null);  //注意这行不可缺少，否则将不能获取到邮件正文等附带信息

                //获取邮件正文信息
                DefaultBodyFactory bodyFactory = new DefaultBodyFactory();

                FetchProfile fp2 = new FetchProfile();  //设置fp2，抓取邮件内容     (分两层，先获取邮件结构，再抓取邮件内容)

                if (message.getBody() == null) {
                    if (account.isImap()) {
                        fp2.add(FetchProfile.Item.BODY);
                        folder.fetch(Collections.singletonList(message), fp2, null);
                    }
                } else {
                    Set<Part> textParts = MessageExtractor.collectTextParts(message);
                    if (account.isImap()) {
                        for (Part part : textParts) {
                            folder.fetchPart(message, part, null, bodyFactory);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSucceed(Collections.singletonList(message));
                }
            } catch (MessagingException e) {
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                LogUtil.e(TAG, "listRemoteMessages Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
            }
        }
    }

    /**
     * Builds an outgoing MIME message, without sending it. The message carries sender, sent date,
     * recipients, subject, and a multipart body of file attachments followed by the HTML content.
     * The tos, ccs and bccs lists must be non-null because size() is called on each, while
     * attachments may be null. On MessagingException the method returns null rather than a
     * half-built message.
     */
    public MimeMessage buildMessage(String subject,
                                    Address from,
                                    List<Address> tos,
                                    List<Address> ccs,
                                    List<Address> bccs,
                                    String content,
                                    List<MailAttachmentViewModel> attachments) {
        MimeMessage mimeMessage;
        try {
            mimeMessage = new MimeMessage();
            mimeMessage.setFrom(from);
            mimeMessage.setSentDate(new Date(), true);
            // Empty recipient lists are left out, so no empty To, Cc or Bcc header is written.
            if (tos.size() > 0) {
                mimeMessage.setRecipients(Message.RecipientType.TO, tos.toArray(new Address[tos.size()]));
            }
            if (ccs.size() > 0) {
                mimeMessage.setRecipients(Message.RecipientType.CC, ccs.toArray(new Address[ccs.size()]));
            }
            if (bccs.size() > 0) {
                mimeMessage.setRecipients(Message.RecipientType.BCC, bccs.toArray(new Address[bccs.size()]));
            }
            mimeMessage.setSubject(subject);

            Multipart mp = MimeMultipart.newInstance();
            if (attachments != null) {
                for (MailAttachmentViewModel attachment : attachments) {
                    String path = attachment.path;
                    // Attachments with no path, or whose file is not on disk, are skipped without
                    // error, so the sent message can have fewer attachments than the list.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    String filename = file.getName();
                    String type = MimeUtility.getMimeTypeByExtension(path);
                    LogUtil.i("wgk", "type: " + type);

                    // The transfer encoding comes from the MIME type found by file extension, and
                    // FileBody is given the file plus that encoding.
                    FileBody fb = new FileBody(file, MimeUtility.getEncodingforType(type));
                    MimeBodyPart part = new MimeBodyPart(fb);
                    // The name parameter goes through mime4j's EncoderUtil, which turns a name
                    // with non-ASCII characters into an RFC 2047 encoded word and leaves a plain
                    // ASCII name as it is. The value is folded onto a second line with CRLF plus a
                    // space.
                    part.addHeader("Content-Type",
                            String.format("%s;\r\n name=\"%s\"",
                                    type,
                                    EncoderUtil.encodeIfNecessary(filename, EncoderUtil.Usage.WORD_ENTITY, 7)));
                    // Locale.US keeps the %d size in ASCII digits whatever the device locale. For
                    // report.pdf of 2048 bytes this gives attachment; filename="report.pdf";
                    // size=2048, folded across lines. Here filename is inserted raw, not encoded.
                    part.addHeader("Content-Disposition",
                            String.format(Locale.US,
                                    "attachment;\r\n filename=\"%s\";\r\n size=%d",
                                    filename, file.length()));
                    // Copies the attachment's contentId, which lets HTML content refer to this
                    // part.
                    part.setHeader("Content-ID", attachment.contentId);
                    mp.addBodyPart(part);

                }
            }

            TextBody textBody = new TextBody(content);
            MimeBodyPart mbpContent = new MimeBodyPart(textBody);
            // The text part is added after every attachment, so it is always the last body part.
            mp.addBodyPart(mbpContent);

            // Set after the part is built, so this header replaces whatever Content-Type the
            // TextBody part carried and marks the content as UTF-8 HTML.
            mbpContent.setHeader("Content-Type", "text/html; charset=utf-8"); // 自定义Header头

            MimeMessageHelper.setBody(mimeMessage, mp);
        } catch (MessagingException e) {
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            mimeMessage = null;
            LogUtil.e("wgk", "buildMessage error:" + e.getMessage());
        }
        return mimeMessage;
    }

    /**
     * Only returns the store's folder for the name. No POP3-specific handling happens here.
     */
    private Folder createPop3Folder(String folderName,
                                    Store store)
            throws MessagingException {
        return store.getFolder(folderName);
    }

    /**
     * 比较
     *
     * @param account
     * @param folderName
     * @param toFolderName
     * @param type
     * @param listener
     */
    public boolean compareFolder(Account account,
                                 String folderName,
                                 String toFolderName,
                                 CompareType type,
                                 MailListener<Boolean> listener) {
        // Resolves both folders on the account's remote store and hands them to the Folder
        // overload, which opens, compares and closes them. That overload catches its own errors,
        // so the catch here only covers failures in getRemoteStore or getFolder, and it posts no
        // auth event. On any failure the result is false.
        synchronized (MailService.class) {
            boolean isBigger = false;
            Store remoteStore;
            Folder folder1;

            try {
                remoteStore = account.getRemoteStore();
                folder1 = remoteStore.getFolder(folderName);
                Folder folder2 = remoteStore.getFolder(toFolderName);

                if (folder1 == null || folder2 == null) {
                    throw new MessagingException("Folder not found");
                }

                isBigger = compareFolder(folder1, folder2, type, listener);
            } catch (MessagingException e) {
                Log.e(TAG, "compareFolder Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            }

            return isBigger;
        }
    }

    /**
     * Opens both folders and reports through the listener, and as the return value, whether
     * folder1 is strictly greater than folder2 by the chosen CompareType. Equal values give false.
     * The switch has no default, so any type other than UPDATE_TIME or MESSAGE_SIZE leaves false.
     * Both folders are closed afterwards, even if only the first one opened.
     */
    public boolean compareFolder(Folder folder1,
                                 Folder folder2,
                                 CompareType type,
                                 MailListener<Boolean> listener) {
        synchronized (MailService.class) {
            boolean isBigger = false;
            try {
                if (folder1 == null || folder2 == null) {
                    throw new MessagingException("Folder not found");
                }
                folder1.open(1);
                folder2.open(1);

                // These log lines only trace the individual comparisons and do not change the
                // result.
                LogUtil.i(TAG, "lastUpdate:" + (folder1.getLastUpdate() > folder2.getLastUpdate()));
                LogUtil.i(TAG, "getLastPush:" + (folder1.getLastPush() > folder2.getLastPush()));
                LogUtil.i(TAG, "getLastPush:" + (folder1.getLastPush() > folder2.getLastChecked()));
                LogUtil.i(TAG, "getMessageCount:" + (folder1.getMessageCount() > folder2.getMessageCount()));

                switch (type) {
                    case UPDATE_TIME:
                        isBigger = folder1.getLastUpdate() > folder2.getLastUpdate();
                        break;
                    case MESSAGE_SIZE:
                        isBigger = folder1.getMessageCount() > folder2.getMessageCount();
                        break;
                }

                if (listener != null) {
                    listener.onSucceed(isBigger);
                }
            } catch (MessagingException e) {
                Log.e(TAG, "setMessageSeen Error:" + e.getMessage());
                if ("Authentication failure[0]".equals(e.getMessage())) {
                    RxBus.getInstance().post("event_account_verify_error", null);
                }
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder1);
                closeFolder(folder2);
            }

            return isBigger;
        }
    }

    /**
     * Static and null-tolerant. It closes only an open folder, so callers can run it in finally
     * whether getFolder failed, open threw, or the folder was never opened.
     */
    public static void closeFolder(Folder folder) {
        synchronized (MailService.class) {
            if (folder != null && folder.isOpen()) {
                folder.close();
            }
        }
    }

    //设置服务器邮件标记
    public void setMessagesFlags(Account account,
                                 String folderName,
                                 List<String> uids,
                                 Flag flag,
                                 boolean isSet,
                                 MailListener<Boolean> listener) {
        // Sets or clears one flag on the listed UIDs in a single call: isSet true adds the flag,
        // false removes it. The listener gets true on success. An empty uids list still opens and
        // closes the folder.
        synchronized (MailService.class) {
            Folder folder = null;
            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(folderName);
                if (folder == null) {
                    throw new MessagingException("Folder not found");
                }
                folder.open(0);

                List<Message> messages = new ArrayList<>();
                for (String uid : uids) {
                    messages.add(folder.getMessage(uid));
                }
                // The flag is wrapped in a one-element set because setFlags takes a collection of
                // flags.
                folder.setFlags(messages, Collections.singleton(flag), isSet);

                if (listener != null) {
                    listener.onSucceed(true);
                }
            } catch (MessagingException e) {
                Log.e(TAG, "setMessageSeen Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
            }
        }
    }

    /**
     * Moves the listed UIDs from one folder to another on the server and passes the store's
     * returned map to the listener. Only the source folder is opened and closed here. toFolder is
     * used only as the move target.
     */
    public void moveMessages(Account account,
                             String fromFolderName,
                             String toFolderName,
                             List<String> uids,
                             MailListener<Map> listener) {
        synchronized (MailService.class) {
            Folder folder = null;
            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(fromFolderName);
                Folder toFolder = remoteStore.getFolder(toFolderName);

                if (folder == null || toFolder == null) {
                    throw new MessagingException("Folder not found");
                }
                folder.open(0);
                List<Message> messages = new ArrayList<>();
                for (String uid : uids) {
                    messages.add(folder.getMessage(uid));
                }

                // The map is whatever the store's moveMessages returns, passed on raw as an
                // untyped Map.
                Map uidMap = folder.moveMessages(messages, toFolder);
                if (listener != null) {
                    listener.onSucceed(uidMap);
                }
            } catch (MessagingException e) {
                Log.e(TAG, "移动邮件失败：" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
            }
        }
    }

    /**
     * With isDelete true, the messages are only flagged DELETED and the listener gets an empty
     * map. With false, folder.delete is given the folder name of MailManager's delete box and its
     * returned map is passed on. The stubs are built before the folder is opened.
     */
    public void deleteMessages(Account account,
                               String folderName,
                               List<String> uids,
                               boolean isDelete,
                               MailListener<Map> listener) {
        synchronized (MailService.class) {
            Folder folder = null;

            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(folderName);
                if (folder == null) {
                    throw new MessagingException("Folder not found");
                }
                List<Message> messages = new ArrayList<>();
                for (String uid : uids) {
                    messages.add(folder.getMessage(uid));
                }
                Map uidMap = new HashMap();

                folder.open(1);
                if (isDelete) {
                    folder.setFlags(messages, Collections.singleton(Flag.DELETED), true);
                } else {
                    // Reads the delete box from MailManager on every call, so it depends on
                    // MailManager having one configured for the current account.
                    uidMap = folder.delete(messages, MailManager.getInstance().getDeleteBox().folderName);
                }
                if (listener != null) {
                    listener.onSucceed(uidMap);
                }
            } catch (MessagingException e) {
                Log.e(TAG, "createFolder Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                if (folder != null && folder.isOpen()) {
                    closeFolder(folder);
                }
            }
        }
    }

    /**
     * Downloads the listed attachments of one message into saveDir, sets each downloaded entry's
     * path, and returns the same list, changed in place. Entries whose path already points to an
     * existing file are skipped. Exceptions from the store or from opening the folder are thrown
     * to the caller. A folder with no messages returns the list untouched.
     */
    public List<MailAttachmentViewModel> downloadMessageAttachment(String uid,
                                                                   String folderName,
                                                                   String saveDir,
                                                                   List<MailAttachmentViewModel> attachments,
                                                                   boolean hasFileNameEmail)
            throws MessagingException, IOException {
        synchronized (MailService.class) {
            Account account = MailManager.getInstance().getAccount();
            Store remoteStore = account.getRemoteStore();
            Folder folder = remoteStore.getFolder(folderName);
            folder.open(0);
            if (folder.getMessageCount() <= 0) {
                closeFolder(folder);
                return attachments;
            }
            Message message = folder.getMessage(uid);
            File outputDir = new File(saveDir);
            // Creates the whole directory chain if it is missing. The mkdirs result is not
            // checked, so a failure here shows up later as an IOException on the first file write.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            for (MailAttachmentViewModel serverExtra : attachments) {
                String path = serverExtra.path;
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    continue;
                }
                // A part is rebuilt from the saved attachment metadata rather than loaded from the
                // message structure, so only that attachment's content is fetched.
                Part part = buildPart(serverExtra);
                DefaultBodyFactory defaultBodyFactory = new DefaultBodyFactory();
                folder.fetchPart(message, part, null, defaultBodyFactory);

                // Undoes the part's transfer encoding, for example base64, so the stream gives the
                // original file bytes.
                InputStream in = MimeUtility.decodeBody(part.getBody());
                String name = serverExtra.displayName;
                // With hasFileNameEmail, the attachmentId is put before the display name. Two
                // attachments named a.txt with ids 1 and 2 are then saved as 1a.txt and 2a.txt
                // instead of sharing one file.
                if (hasFileNameEmail) {
                    name = serverExtra.attachmentId + serverExtra.displayName;
                }
                // getName() keeps only the last path segment, so a name like ../../x.txt becomes
                // x.txt and the file stays directly under outputDir. Names that reduce to empty,
                // ".", or ".." are skipped after closing the input stream.
                String fileName = new File(name).getName();
                if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                    IOUtils.closeQuietly(in);
                    continue;
                }
                File output = new File(outputDir, fileName);
                BufferedOutputStream outputStream = null;
                try {
                    // On a copy error the partial file is removed and path is left unset, so a
                    // later download tries again.
                    output.createNewFile();
                    outputStream = new BufferedOutputStream(new FileOutputStream(output));
                    IOUtils.copy(in, outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    IOUtils.closeQuietly(outputStream);
                    output.delete();
                    continue;
                } finally {
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(outputStream);
                }

                // Reached only after a successful copy, so an entry's path never points to a file
                // that failed to write.
                serverExtra.path = output.getAbsolutePath();
            }
            closeFolder(folder);
            return attachments;
        }
    }

    /**
     * Builds an empty MIME part carrying the attachment's serverExtra and its content headers, for
     * fetchPart to fill. A missing content type defaults to text/plain and a missing transfer
     * encoding to BASE64. The disposition is copied as it is.
     */
    private Part buildPart(MailAttachmentViewModel attachment) throws MessagingException {
        synchronized (MailService.class) {
            MimeBodyPart part = new MimeBodyPart();
            String serverExtra = attachment.serverExtra;
            String type = attachment.contentType;
            String disposition = attachment.contentDisposition;
            String encoding = attachment.contentTransferEncoding;
            part.setServerExtra(serverExtra);
            part.setHeader("Content-Type", type == null ? "text/plain" : type);
            part.setHeader("Content-Disposition", disposition);
            part.setHeader("Content-Transfer-Encoding", encoding == null ? "BASE64" : encoding);
            return part;
        }
    }

    /**
     * Wraps the single message in a list and delegates. The instance lock is taken here, then the
     * class lock in the list overload.
     */
    public synchronized void appendMessages(Account account,
                                            String localFolderName,
                                            Message message,
                                            MailListener<List<Message>> listener) {
        appendMessages(account, localFolderName, Collections.singletonList(message), listener);
    }

    /**
     * Appends the messages to the named remote folder, then copies the server's returned UIDs onto
     * the Message objects and passes them to onSucceed.
     */
    public void appendMessages(Account account,
                               String localFolderName,
                               List<Message> messages,
                               MailListener<List<Message>> listener) {
        synchronized (MailService.class) {
            Folder folder = null;
            try {
                Store remoteStore = account.getRemoteStore();
                folder = remoteStore.getFolder(localFolderName);
                if (folder == null) {
                    throw new MessagingException("Folder not found");
                }
                folder.open(0);

                Map<String, String> uidMap = folder.appendMessages(messages);
                // Pairs the n-th map value with the n-th message, so the UIDs land correctly only
                // if the map iterates in append order. With three messages and two values, the
                // first two get new UIDs and the third keeps its old one.
                Iterator<String> iterator = uidMap.values().iterator();
                for (Message message : messages) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    message.setUid(iterator.next());
                }

                if (listener != null) {
                    listener.onSucceed(messages);
                }
            } catch (MessagingException e) {
                Log.e(TAG, "getUnreadMessageCount Error:" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(e);
                }
            } finally {
                closeFolder(folder);
            }
        }
    }

    /**
     * Loads one message by UID from the named folder. Unless headersOnly, it fetches the full
     * body, appends the message back to that same folder, and sets X_DOWNLOADED_FULL on a fresh
     * stub for the UID. It returns true when every step completes. The listener is called only on
     * failure, with onFailed, after which false is returned.
     */
    private boolean loadMessageRemoteSynchronous(Account account,
                                                 String folderName,
                                                 String uid,
                                                 MailListener<List<Message>> listener,
                                                 boolean headersOnly) {
        Folder remoteFolder = null;
        try {
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(folderName);
            remoteFolder.open(0);
            Message remoteMessage = remoteFolder.getMessage(uid);
            // UIDs starting with "K9LOCAL" get their full-download flags set on this first stub.
            // The stub is then replaced by a new getMessage call on the next line.
            if (uid.startsWith("K9LOCAL")) {
                remoteMessage.setFlag(Flag.X_DOWNLOADED_FULL, true);
                remoteMessage.setFlag(Flag.X_DOWNLOADED_PARTIAL, false);
            }
            remoteMessage = remoteFolder.getMessage(uid);

            if (!headersOnly) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.BODY);
                remoteFolder.fetch(Collections.singletonList(remoteMessage), fp, null);
                remoteFolder.appendMessages(Collections.singletonList(remoteMessage));
            }

            Message localMessage = remoteFolder.getMessage(uid);
            if (!headersOnly) {
                localMessage.setFlag(Flag.X_DOWNLOADED_FULL, true);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e);
            }
            return false;
        } finally {
            closeFolder(remoteFolder);
        }
        return true;
    }

    /**
     * Nested holder for lazy initialization. The JVM runs this class's static initializer once, on
     * first access from getInstance, and makes the single construction thread-safe without
     * explicit locking.
     */
    private static class MailServiceHolder {
        /**
         * The TransportProvider singleton is captured at construction and kept for the life of the
         * process.
         */
        private static final MailService INSTANCE = new MailService(TransportProvider.getInstance());
    }
}
