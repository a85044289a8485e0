/*
 * Wraps remote mail-store work for one account: listing folders, fetching message lists, flags and
 * bodies, building and sending MIME messages, setting flags, moving, deleting, appending and
 * downloading attachments. Each method that uses a folder gets it from the account's remote store,
 * opens it, works on it and closes it through closeFolder in a finally block. Nine of the public
 * methods are synchronized on the one shared instance, so those calls run one at a time. Results
 * reach the caller through a MailListener's onSucceed or onFailed, or as a return value where null
 * marks failure. In several methods, a MessagingException whose message is exactly "Authentication
 * failure[0]" also posts "event_account_verify_error" on RxBus.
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

public class MailService_old {

    /**
     * Class.toString() adds a "class " prefix, so the tag is "class " followed by the fully
     * qualified class name.
     */
    private static final String TAG = MailService_old.class.toString();

    private final TransportProvider transportProvider;
    public static Object object = new Object();

    /**
     * Private, so the holder below creates the only instance.
     */
    private MailService_old(TransportProvider transportProvider) {
        this.transportProvider = transportProvider;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so INSTANCE is
     * built lazily and only once even when several threads ask for it at the same time.
     */
    private static class MailServiceHolder {
        private static final MailService_old INSTANCE = new MailService_old(TransportProvider.getInstance());
    }

    public static MailService_old getInstance() {
        return MailServiceHolder.INSTANCE;
    }

    /**
     * 同步文件夹文件，用于获取文件夹的uid等信息
     */
    public synchronized void queryRemoteFolders(Account account, MailListener<List<Folder>> listener) {
        // Folders are copied into a new list, and that list is what the listener receives.
        List<Folder> remoteFolders = new ArrayList<>();
        try {
            remoteFolders.addAll(account.getRemoteStore().getPersonalNamespaces(true));
            if (listener != null) {
                listener.onSucceed(remoteFolders);
            }
        } catch (MessagingException e) {
            // Exact match on the message text is what raises the account-verify event. Any other
            // wording, including a different number in brackets, gets no event.
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }


    /**
     * 获取邮件uid列表
     */
    public List<Message> getMailUidList(Account account, String box) {
        Folder remoteFolder = null;
        try {
            List<Message> messages;
            // The "STAR" box gets an empty list without touching the server, so callers see it as
            // an empty folder rather than as a failure.
            if ("STAR".equals(box)) {
                return new ArrayList<>();
            }
            remoteFolder = account.getRemoteStore().getFolder(box);
            remoteFolder.open(1);
            int currentMessageCount = remoteFolder.getMessageCount();//当前邮箱邮件数
            LogUtil.i("wgk", "messageCount:  " + currentMessageCount);
            //获取文件的uid列表
            messages = remoteFolder.getMessages(1, currentMessageCount, null, null);
            // Flags are fetched only when the folder supports it; otherwise the messages come back
            // without flag data.
            if (remoteFolder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                remoteFolder.fetch(messages, fp, null);
            }
            return messages;
        } catch (MessagingException e) {
            Log.e(TAG, "listsRemoteMessagesUid Error:" + e.getMessage());
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
        } finally {
            closeFolder(remoteFolder);
        }
        // Reached only after a MessagingException: null, so callers can tell a failed query from
        // an empty folder.
        return null;
    }


    /**
     * 同步邮件
     *
     * @param uidList
     * @return
     */
    public synchronized List<Message> getRemoteMessageByUidList(String remoteFolder, Collection<String> uidList) {
        List<Message> messages = new ArrayList<>();
        // The account comes from MailManager, not from a parameter, so this follows whichever
        // account is current at the time of the call.
        Account account = MailManager.getInstance().getAccount();
        // A missing account gives an empty list, which callers cannot tell apart from a folder
        // with none of the requested uids.
        if (account == null) {
            return new ArrayList<>();
        }
        Folder folder = null;
        try {
            folder = account.getRemoteStore().getFolder(remoteFolder);
            if (folder == null) {
                return messages;
            }
            folder.open(1);
            // One Message per uid, in the collection's order, so the result has the same order as
            // uidList.
            for (String uid : uidList) {
                Message m = folder.getMessage(uid);
                messages.add(m);
            }

            //fetch flags
            if (folder.supportsFetchingFlags()) {
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.FLAGS);
                folder.fetch(messages, fp, null);
            }

            //fetch envelop
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            folder.fetch(messages, fp, null);

            // IMAP gets only the structure here, which the loop below needs to find text parts;
            // other stores get the whole body in this pass, so the loop has nothing more to fetch
            // for them.
            fp = new FetchProfile();
            if (account.isImap()) {
                fp.add(FetchProfile.Item.STRUCTURE);
            } else {
                fp.add(FetchProfile.Item.BODY);
            }
            folder.fetch(messages, fp, null);

            DefaultBodyFactory defaultBodyFactory = new DefaultBodyFactory();
            fp = new FetchProfile();
            //Fetching HTML body/body.
            for (Message message : messages) {
                if (message.getBody() == null && account.isImap()) {
                    fp.add(FetchProfile.Item.BODY);
                    folder.fetch(Collections.singletonList(message), fp, null);
                } else {
                    Set<Part> parts = MessageExtractor.collectTextParts(message);
                    for (Part part : parts) {
                        if (account.isImap()) {
                            folder.fetchPart(message, part, null, defaultBodyFactory);
                        }
                    }
                }
            }
        } catch (MessagingException e) {
            // A failure gives null, not the messages collected before it, so the caller does not
            // take a broken sync for a finished one.
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            e.printStackTrace();
            return null;
        } finally {
            closeFolder(folder);
        }
        return messages;
    }


    /**
     * 同步邮件
     *
     * @param account
     * @param folderPath
     * @param messageList
     * @param listener
     */
    public synchronized void listRemoteMessages(Account account, String folderPath, List<Message> messageList, MailListener<List<? extends Message>> listener) {
        // The messages in messageList are filled in place, and that same list is handed to
        // onSucceed.
        Folder remoteFolder = null;
        try {
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(folderPath);
            if (remoteFolder == null) {
                // A missing folder becomes a MessagingException, so it takes the same path to
                // onFailed as a server error.
                throw new MessagingException("Folder not found");
            }
            remoteFolder.open(1);

            //fetch envelop
            FetchProfile fetchProfile = new FetchProfile();
            fetchProfile.add(FetchProfile.Item.ENVELOPE);
            remoteFolder.fetch(messageList, fetchProfile, null);

            fetchProfile = new FetchProfile();
            if (account.isImap()) {
                fetchProfile.add(FetchProfile.Item.STRUCTURE);
            } else {
                fetchProfile.add(FetchProfile.Item.BODY);
            }
            remoteFolder.fetch(messageList, fetchProfile, null);
            DefaultBodyFactory defaultBodyFactory = new DefaultBodyFactory();

            fetchProfile = new FetchProfile();
            //Fetching HTML body/body.
            for (Message message : messageList) {
                // Unlike getRemoteMessageByUidList, a non-IMAP message that still has no body is
                // left as it is here, with no further fetch.
                if (message.getBody() == null) {
                    if (account.isImap()) {
                        fetchProfile.add(FetchProfile.Item.BODY);
                        remoteFolder.fetch(Collections.singletonList(message), fetchProfile, null);
                    }
                } else {
                    //Already have fetch body/text.
                    Set<Part> partSet = MessageExtractor.collectTextParts(message);
                    for (Part part : partSet) {
                        if (account.isImap()) {
                            remoteFolder.fetchPart(message, part, null, defaultBodyFactory);
                        }
                    }
                }


            }
            if (listener != null) {
                listener.onSucceed(messageList);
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
            closeFolder(remoteFolder);
        }

    }

    /**
     * 创建发送消息
     *
     * @param subject
     * @param from
     * @param toAddress
     * @param ccAddress
     * @param bccAddress
     * @param content
     * @param attachmentViewModelList 附件地址
     * @return MimeMessage    返回类型
     */
    public MimeMessage buildMessage(String subject, Address from, List<Address> toAddress, List<Address> ccAddress, List<Address> bccAddress, String content, List<MailAttachmentViewModel> attachmentViewModelList) {
        try {
            // toAddress, ccAddress and bccAddress must be non-null because size() is called on
            // each. An empty list leaves that recipient header out.
            MimeMessage message = new MimeMessage();
            message.setFrom(from);
            message.setSentDate(new Date(), true);
            if (toAddress.size() > 0) {
                message.setRecipients(Message.RecipientType.TO, toAddress.toArray(new Address[toAddress.size()]));
            }
            if (ccAddress.size() > 0) {
                message.setRecipients(Message.RecipientType.CC, ccAddress.toArray(new Address[ccAddress.size()]));
            }
            if (bccAddress.size() > 0) {
                message.setRecipients(Message.RecipientType.BCC, bccAddress.toArray(new Address[bccAddress.size()]));
            }
            message.setSubject(subject);

            // Attachments go into the multipart first, and the HTML text part is appended last.
            Multipart mp = MimeMultipart.newInstance();

            //有附件
            if (attachmentViewModelList != null) {
                for (MailAttachmentViewModel fileItem : attachmentViewModelList) {
                    String path = fileItem.path;
                    // An attachment with an empty path, or whose file no longer exists, is skipped
                    // without any error, so the message is built with the remaining attachments.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }

                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }

                    // The MIME type comes from the file extension, and the transfer encoding for
                    // the FileBody is chosen from that type.
                    String type = MimeUtility.getMimeTypeByExtension(path);
                    LogUtil.i("wgk", "type: " + type);
                    FileBody attFileBody = new FileBody(file, MimeUtility.getEncodingforType(type));

                    MimeBodyPart attMbp = new MimeBodyPart(attFileBody);

                    // For example, report.pdf of type application/pdf gives "application/pdf;\r\n
                    // name=\"report.pdf\"", where CRLF plus a space folds the header. The name is
                    // encoded only when it needs encoding for use in a header.
                    String head = String.format("%s;\r\n name=\"%s\"",
                            type, EncoderUtil.encodeIfNecessary(file.getName(), EncoderUtil.Usage.WORD_ENTITY, 7));
                    attMbp.addHeader("Content-Type", head);
                    // The filename here is not encoded, and the size is file.length() in bytes;
                    // for example, 2048 gives "attachment;\r\n filename=\"report.pdf\";\r\n
                    // size=2048". Locale.US keeps the digits ASCII.
                    String disposition = String.format(Locale.US, "attachment;\r\n filename=\"%s\";\r\n size=%d", file.getName(), file.length());
                    attMbp.addHeader("Content-Disposition", disposition);
                    // setHeader replaces any existing Content-ID, while the two headers above are
                    // added with addHeader.
                    attMbp.setHeader("Content-ID", fileItem.contentId);

                    mp.addBodyPart(attMbp);
                }
            }
            TextBody textBody = new TextBody(content);
            MimeBodyPart mbp = new MimeBodyPart(textBody);
            mp.addBodyPart(mbp);
            // The header is set on the same object that was already added, so doing it after
            // addBodyPart still takes effect. The text is always labeled as UTF-8 HTML, whatever
            // content holds.
            mbp.setHeader("Content-Type", "text/html; charset=utf-8");
            MimeMessageHelper.setBody(message, mp);
            return message;

        } catch (MessagingException e) {
            if ("Authentication failure[0]".equals(e.getMessage())) {
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            LogUtil.e("wgk", "buildMessage error:" + e.getMessage());
        }
        // Reached only after a MessagingException, so null means building failed.
        return null;
    }

    /**
     * 发送邮件
     *
     * @param account
     * @param message
     * @param listener
     */
    public void sendMessage(Account account, Message message, MailListener<Message> listener) {
        try {

            // A transport is requested from the provider on every send, for the account's context
            // and the account itself.
            transportProvider.getTransport(account.getContext(), account).sendMessage(message);

            if (listener != null) {
                // The "complete" event is posted only inside the listener check, just before
                // onSucceed.
                RxBus.getInstance().post("mail_sending", "complete");
                listener.onSucceed(message);
            }
        } catch (MessagingException e) {
            LogUtil.e("wgk", "sendMessage Error:" + e.getMessage());
            if ("Authentication failure[0]".equals(e.getMessage())) {
                // The "error" sending event is posted only for the exact authentication message;
                // other send failures post no sending event and only reach onFailed.
                RxBus.getInstance().post("mail_sending", "error");
                RxBus.getInstance().post("event_account_verify_error", null);
            }
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    /**
     * 创建folder,主要适用于pop账户在第一次获取folder
     *
     * @param remoteFolder
     * @return
     */
    private Folder createPop3Folder(String remoteFolder, Store store) throws MessagingException {
        // Returns whatever the store gives for the name; nothing here is specific to POP3.
        return store.getFolder(remoteFolder);
    }

    /**
     * 对比两个folder
     *
     * @param account
     * @param remoteFolder
     * @param localFolder
     * @param listener
     * @return
     */
    public synchronized boolean compareFolder(Account account, String remoteFolder, String localFolder, CompareType compareType, MailListener<Boolean> listener) {
        // Both names are resolved on the remote store, including the one called localFolder.
        // Failures here post no account-verify event; the overload below opens and closes both
        // folders.
        try {
            Store remoteStore = account.getRemoteStore();
            Folder _folder = remoteStore.getFolder(remoteFolder);
            Folder _localFolder = remoteStore.getFolder(localFolder);
            if (_folder == null || _localFolder == null) {
                throw new MessagingException("Folder not found");
            }
            return compareFolder(_folder, _localFolder, compareType, listener);
        } catch (MessagingException e) {
            Log.e(TAG, "compareFolder Error:" + e.getMessage());
            if (listener != null) {
                listener.onFailed(e);
            }
            return false;
        }
    }

    /**
     * 对比两个folder
     *
     * @param remoteFolder
     * @param localFolder
     * @param listener
     */
    public synchronized boolean compareFolder(Folder remoteFolder, Folder localFolder, CompareType compareType, MailListener<Boolean> listener) {
        // false is also returned on failure, so callers who need to know about errors must rely on
        // the listener.
        boolean flag = false;
        try {
            if (remoteFolder == null || localFolder == null) {
                throw new MessagingException("Folder not found");
            }
            remoteFolder.open(1);
            localFolder.open(1);

            LogUtil.i(TAG, "lastUpdate:" + (remoteFolder.getLastUpdate() > localFolder.getLastUpdate()));
            LogUtil.i(TAG, "getLastPush:" + (remoteFolder.getLastPush() > localFolder.getLastPush()));
            LogUtil.i(TAG, "getLastPush:" + (remoteFolder.getLastPush() > localFolder.getLastChecked()));
            LogUtil.i(TAG, "getMessageCount:" + (remoteFolder.getMessageCount() > localFolder.getMessageCount()));

            // MESSAGE_SIZE compares message counts, not byte sizes; for example, remote 120
            // against local 118 gives true, and equal counts give false. UPDATE_TIME compares
            // getLastUpdate. There is no default branch, so any other constant leaves false. A
            // null compareType throws NullPointerException, which is not caught here, although the
            // finally block still closes both folders.
            switch (compareType) {
                case MESSAGE_SIZE:
                    flag = remoteFolder.getMessageCount() > localFolder.getMessageCount();
                    break;
                case UPDATE_TIME:
                    flag = remoteFolder.getLastUpdate() > localFolder.getLastUpdate();
                    break;
            }
            if (listener != null) {
                listener.onSucceed(flag);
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
            closeFolder(remoteFolder);
            closeFolder(localFolder);
        }
        return flag;
    }

    /**
     * 关闭folder
     *
     * @param folder
     */
    public static void closeFolder(Folder folder) {
        // Does nothing for null or already closed folders, so finally blocks can call it whatever
        // state an earlier step left the folder in.
        if (folder != null && folder.isOpen()) {
            folder.close();

        }
    }


    /**
     * 设置邮件标记
     *
     * @param account
     * @param box
     * @param uidList
     * @param flag
     * @param isSeen
     * @param listener
     */
    public synchronized void setMessagesFlags(Account account, String box, List<String> uidList, Flag flag, boolean isSeen, MailListener<Boolean> listener) {
        // isSeen is the add-or-remove switch for whatever flag is passed, not only SEEN; for
        // example, flag FLAGGED with isSeen false removes FLAGGED from every listed message.
        Folder folder = null;
        try {
            folder = account.getRemoteStore().getFolder(box);
            if (folder == null) {
                throw new MessagingException("Folder not found");
            }
            folder.open(0);
            List<Message> messageList = new ArrayList<>();
            for (String uid : uidList) {
                messageList.add(folder.getMessage(uid));
            }
            //设置或者取消标记
            folder.setFlags(messageList, Collections.singleton(flag), isSeen);
            if (listener != null) {
                listener.onSucceed(true);
            }


        } catch (MessagingException e) {
            // No account-verify event is posted here, whatever the message text.
            Log.e(TAG, "setMessageSeen Error:" + e.getMessage());
            if (listener != null) {
                listener.onFailed(e);
            }
        } finally {
            closeFolder(folder);
        }
    }


    /**
     * 移动到文件
     *
     * @param account
     * @param inbox
     * @param boxId
     * @param uidList
     * @param listener
     */
    public synchronized void moveMessages(Account account, String inbox, String boxId, List<String> uidList, MailListener<Map> listener) {
        // Only the source folder is opened and closed here; toFolder is handed to moveMessages as
        // it was returned by the store.
        Folder remoteFolder = null;
        try {
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(inbox);
            Folder toFolder = remoteStore.getFolder(boxId);
            if (remoteFolder == null || toFolder == null) {
                throw new MessagingException("Folder not found");
            }
            remoteFolder.open(0);
            List<Message> messageList = new ArrayList<>();
            for (String uid : uidList) {
                messageList.add(remoteFolder.getMessage(uid));
            }
            // The map returned by the folder goes to the listener unchanged; its contents depend
            // on the Folder implementation.
            Map uidFromToMap = remoteFolder.moveMessages(messageList, toFolder);
            if (listener != null) {
                listener.onSucceed(uidFromToMap);
            }
        } catch (MessagingException e) {
            Log.e(TAG, "移动邮件失败：" + e.getMessage());
            if (listener != null) {
                listener.onFailed(e);
            }
        } finally {
            closeFolder(remoteFolder);
        }

    }


    /**
     * 删除邮件
     *
     * @param account
     * @param box
     * @param uidList
     * @param deleteFlagged
     * @param listener
     */
    public synchronized void deleteMessages(Account account, String box, List<String> uidList, boolean deleteFlagged, MailListener<Map> listener) {
        Folder remoteFolder = null;
        try {
            remoteFolder = account.getRemoteStore().getFolder(box);
            if (remoteFolder == null) {
                throw new MessagingException("Folder not found");
            }
            List<Message> messageList = new ArrayList<>();
            for (String uid : uidList) {
                messageList.add(remoteFolder.getMessage(uid));
            }


            // With deleteFlagged the messages are only marked DELETED and the listener gets this
            // empty map. Otherwise they are deleted into MailManager's delete box, and the
            // listener gets the map that delete returns.
            Map uidMap = new HashMap();
            remoteFolder.open(1);
            if (deleteFlagged) {
                remoteFolder.setFlags(messageList, Collections.singleton(Flag.DELETED), true);
            } else {
                uidMap = remoteFolder.delete(messageList, MailManager.getInstance().getDeleteBox().folderName);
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
            if (remoteFolder != null && remoteFolder.isOpen()) {
                closeFolder(remoteFolder);
            }
        }
    }


    /**
     * 下载邮件附件
     *
     * @param uid
     * @param folderName
     */
    public List<MailAttachmentViewModel> downloadMessageAttachment(String uid, String folderName, String cacheDir, List<MailAttachmentViewModel> attachments, boolean isLocal) throws MessagingException, IOException {
        // Uses MailManager's current account. MessagingException and IOException are not caught,
        // so they reach the caller, and attachments written before the failure keep their new
        // path.
        MailManager mailManager = MailManager.getInstance();
        Account account = mailManager.getAccount();
        Folder remoteFolder = account.getRemoteStore().getFolder(folderName);
        remoteFolder.open(0);
        try {
            // Find the remote message
            int msgNum = remoteFolder.getMessageCount();
            // An empty folder returns at once; remoteFolder is closed in the finally block on
            // every exit, including exceptions.
            if (msgNum <= 0) {
                return attachments;
            }
            Message remoteMessage = remoteFolder.getMessage(uid);
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Each attachment is updated in place, and the same list is returned.
            for (MailAttachmentViewModel attachment : attachments) {

                //本地已存在就跳过
                String path = attachment.path;
                // An attachment whose path already points to an existing file is treated as
                // downloaded and is not fetched again.
                if (!TextUtils.isEmpty(path)) {
                    File f = new File(path);
                    if (f.exists()) {
                        continue;
                    }
                }

                File attachmentFile;
                // With isLocal the id is put in front of the name, so attachmentId "12" with
                // displayName "a.pdf" becomes "12a.pdf" inside cacheDir.
                if (isLocal) {
                    attachmentFile = new File(file, attachment.attachmentId + attachment.displayName);
                } else {
                    attachmentFile = new File(file, attachment.displayName);
                }
                // A name that resolves outside cacheDir, such as "../x", is skipped, and its path
                // stays unset.
                if (!isInsideDirectory(file, attachmentFile)) {
                    continue;
                }

                // The built part holds only headers; fetchPart fills its body from the server for
                // this message.
                Part mp = buildPart(attachment);
                DefaultBodyFactory defaultBodyFactory = new DefaultBodyFactory();
                remoteFolder.fetchPart(remoteMessage, mp, null, defaultBodyFactory);

                // decodeBody undoes the transfer encoding, so the decoded bytes are what gets
                // written to disk.
                InputStream is = MimeUtility.decodeBody(mp.getBody());

                BufferedOutputStream bos = null;
                try {

                    // createNewFile returns false when the file already exists, and the
                    // FileOutputStream then overwrites it.
                    attachmentFile.createNewFile();
                    bos = new BufferedOutputStream(new FileOutputStream(attachmentFile));
                    //写入文件
                    IOUtils.copy(is, bos);

                } catch (IOException e) {
                    // A write failure is logged, the partial file is removed and path is left
                    // unset, so a later download tries again.
                    e.printStackTrace();
                    IOUtils.closeQuietly(bos);
                    attachmentFile.delete();
                    continue;
                } finally {
                    IOUtils.closeQuietly(is);
                    IOUtils.closeQuietly(bos);
                }
                // The path is set only after the copy has finished without an IOException.
                attachment.path = attachmentFile.getAbsolutePath();
            }
        } finally {
            closeFolder(remoteFolder);
        }
        return attachments;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops "/data/cache" from matching "/data/cacheX/f". "/data/cache/../f" becomes "/data/f",
     * which fails the check.
     */
    private static boolean isInsideDirectory(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return target.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 根据attachment构建成part
     *
     * @param attachment
     * @return
     */
    private Part buildPart(MailAttachmentViewModel attachment) throws MessagingException {
        // A missing content type falls back to text/plain, and a missing transfer encoding to
        // BASE64, so fetchPart and decodeBody always have values to work with.
        MimeBodyPart part = new MimeBodyPart();
        String serverExtra = attachment.serverExtra;
        String mimeType = attachment.contentType;
        String contentDisposition = attachment.contentDisposition;
        String contentTransferEncoding = attachment.contentTransferEncoding;

        part.setServerExtra(serverExtra);
        part.setHeader("Content-Type", mimeType != null ? mimeType : "text/plain");
        part.setHeader("Content-Disposition", contentDisposition);
        part.setHeader("Content-Transfer-Encoding", contentTransferEncoding != null ? contentTransferEncoding : "BASE64");

        return part;
    }

    /**
     * 追加邮件到文件夹
     *
     * @param account
     * @param folderName
     * @param message
     * @param listener
     */
    public synchronized void appendMessages(Account account, String folderName, Message message, MailListener<List<Message>> listener) {
        // Wraps the message in a one-element list. This overload is synchronized, while the list
        // version it calls is not.
        appendMessages(account, folderName, Collections.singletonList(message), listener);
    }

    /**
     * 追加邮件到文件夹
     *
     * @param account
     * @param folderName
     * @param messages
     * @param listener
     */
    public void appendMessages(Account account, String folderName, List<Message> messages, MailListener<List<Message>> listener) {
        Folder folder = null;
        try {
            Store remoteStore = account.getRemoteStore();
            folder = remoteStore.getFolder(folderName);
            if (folder == null) {
                throw new MessagingException("Folder not found");
            }
            folder.open(0);
            Map map = folder.appendMessages(messages);

            // Returned uids are given out in the map's iteration order, one for each message in
            // list order. For example, values "101" and "102" give the first message 101 and the
            // second 102. Messages beyond the map's size keep their current uid.
            Iterator<String> it = map.values().iterator();
            for (Message message : messages) {
                if (it.hasNext()) {
                    message.setUid(it.next());
                }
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
