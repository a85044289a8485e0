/*
 * Downloads one email attachment for each queued start request and writes its decoded body to a
 * file in the attachment storage directory. Callers go through start, which uses a foreground
 * start on Android O and later; onCreate then makes the service foreground to match. Cancellation
 * works through a set of attachment ids that the main thread adds to (cancel events) and removes
 * from (new requests). The worker thread checks that set before fetching, on each progress tick,
 * and before and after writing the file. Progress and completion go out as sticky EventBus events,
 * and the request's flag can add an RxBus post.
 */
package com.garsavan.spap.mail.ui.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.ArraySet;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.internet.MimeBodyPart;
import com.fsck.k9.mail.internet.MimeHeader;
import com.fsck.k9.mail.internet.MimeUtility;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.cubeware.utils.SDKVersionUtils;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.event.CancelDownloadAttachmentEvent;
import com.garsavan.spap.mail.event.DownloadAttachmentEvent;
import com.garsavan.spap.mail.event.FinishDownloadAttachmentEvent;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailService;
import com.garsavan.spap.mail.service.ProgressBodyFactory;
import com.garsavan.spap.mail.utils.MailUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载附件的服务
 */
public class DownloadAttachmentService extends IntentService {

    /**
     * Ids of cancelled attachments, shared between the main thread (cancel subscriber,
     * onStartCommand) and the worker thread running onHandleIntent; onDestroy empties it, so a
     * cancellation lasts only as long as this service instance.
     */
    private volatile Set<String> cancelIds = new ArraySet<>();
    /**
     * Mode of the download being handled, overwritten from each intent: 1 adds a refresh post with
     * the file path, 3 adds an automatic-download post, and anything else (missing extra gives 2)
     * posts only the finish event.
     */
    private int flage;

    public DownloadAttachmentService() {
        super("DownloadAttachmentService");
    }

    /**
     * An empty view model starts nothing; the extra keys written here must match the ones read in
     * onHandleIntent, including the spelling "flage".
     */
    public static void start(Context context, MailAttachmentViewModel viewModel, String folderName, String uid, int flag) {
        if (EmptyUtil.isEmpty(viewModel)) {
            return;
        }
        Intent intent = new Intent(context, DownloadAttachmentService.class);
        intent.putExtra("viewmodel", viewModel);
        intent.putExtra("folderName", folderName);
        intent.putExtra("uid", uid);
        intent.putExtra("flage", flag);
        // startForegroundService obliges the service to call startForeground shortly after
        // starting, which onCreate does under the same version check.
        if (SDKVersionUtils.isAndroidOModeStart()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Runs on the main thread for every start request before the intent is queued for the worker,
     * so it sees a new request before that request's turn comes.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (intent != null) {
            MailAttachmentViewModel viewModel = (MailAttachmentViewModel) intent.getSerializableExtra("viewmodel");
            // A fresh request for an attachment lifts an earlier cancellation of it; without this
            // removal the queued intent would stop at the cancel check in onHandleIntent.
            if (viewModel != null && EmptyUtil.isNotEmpty(cancelIds)) {
                cancelIds.remove(viewModel.attachmentId);
                LogUtil.i("dl_progress", viewModel.attachmentId + "------------" + cancelIds);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelIds.clear();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; only adds the id, the worker notices it at its next check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCancelEvent(CancelDownloadAttachmentEvent event) {
        if (event != null && cancelIds != null) {
            cancelIds.add(event.id);
        }
    }

    /**
     * Intents are processed one at a time on the worker thread; holding the MailService class lock
     * also keeps this download from overlapping any other code synchronized on that class.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (MailService.class) {
            if (intent != null) {
                final MailAttachmentViewModel attachmentViewModel = (MailAttachmentViewModel) intent.getSerializableExtra("viewmodel");

                if (EmptyUtil.isEmpty(attachmentViewModel)) {
                    return;
                }

                final String folderName = intent.getStringExtra("folderName");
                String uid = intent.getStringExtra("uid");
                flage = intent.getIntExtra("flage", 2);//flage 1：刷新下载附件，3：自动下载

                //如果这个附件已经被取消下载了，不执行下去
                if (cancelIds.contains(attachmentViewModel.attachmentId)) {
                    return;
                }

                // The display name becomes the local file name, so without it there is nothing to
                // write to.
                if (EmptyUtil.isEmpty(attachmentViewModel.displayName)) {
                    return;
                }

                // Null means the name would place the file outside the storage directory; the
                // download is then skipped.
                final File attachmentFile = createAttachmentFile(attachmentViewModel, MailUtil.getAttachmentStoragePath());
                if (attachmentFile == null) {
                    return;
                }

                Account account = MailManager.getInstance().getAccount();
                LogUtil.i("dl_mail", "============开始下载附件=========" + account.getEmail() + " " + attachmentViewModel.displayName);

                Folder folder = null;
                try {
                    folder = account.getRemoteStore().getFolder(folderName);
                    if (folder != null) {
                        // Read-only is enough because the message is only read; the finally block
                        // closes the folder on every path once it was obtained.
                        folder.open(Folder.OPEN_MODE_RO);

                        Message message = folder.getMessage(uid);
                        // The MIME part is rebuilt from headers saved in the view model instead of
                        // being read from the message; a missing content type falls back to
                        // text/plain and a missing transfer encoding to BASE64, which decodeBody
                        // later uses to decode the body.
                        final MimeBodyPart part = new MimeBodyPart();
                        part.setServerExtra(attachmentViewModel.serverExtra);
                        part.setHeader(MimeHeader.HEADER_CONTENT_TYPE, attachmentViewModel.contentType == null ? "text/plain" : attachmentViewModel.contentType);
                        part.setHeader(MimeHeader.HEADER_CONTENT_DISPOSITION, attachmentViewModel.contentDisposition);
                        part.setHeader(MimeHeader.HEADER_CONTENT_TRANSFER_ENCODING, attachmentViewModel.contentTransferEncoding == null ? "BASE64" : attachmentViewModel.contentTransferEncoding);

                        LogUtil.i("dl_progress", "============开始下载附件=========");
                        // Each progress tick posts a sticky event, so a screen that subscribes
                        // late still receives the latest percentage; ticks for a cancelled
                        // attachment are not posted.
                        ProgressBodyFactory progressBodyFactory = new ProgressBodyFactory(new ProgressBodyFactory.ProgressListener() {

                            @Override
                            public void updateProgress(int progress) {
                                LogUtil.i("dl_progress", "updateProgress： " + progress);

                                if (!cancelIds.contains(attachmentViewModel.attachmentId)) {
                                    EventBus.getDefault().postSticky(new DownloadAttachmentEvent(progress, attachmentViewModel.attachmentId));
                                }
                            }
                        });

                        // Only messageFinished does work: once the part body has arrived it writes
                        // the file and announces completion; the other two callbacks are left
                        // empty.
                        folder.fetchPart(message, part, new MessageRetrievalListener<Message>() {
                            @Override
                            public void messagesFinished(int number) {
                            }

                            @Override
                            public void messageStarted(String uid, int number, int ofTotal) {
                            }

                            @Override
                            public void messageFinished(Message message, int number, int ofTotal) {
                                LogUtil.i("dl_progress", "============结束下载附件=========");
                                // Cancelled while fetching: nothing is written, and the file
                                // created earlier stays as it is.
                                if (cancelIds.contains(attachmentViewModel.attachmentId)) {
                                    return;
                                }

                                InputStream in = null;
                                BufferedOutputStream out = null;

                                LogUtil.i("dl_progress", "==================刷数据流到文件=====================");
                                try {
                                    in = MimeUtility.decodeBody(part.getBody());
                                    out = new BufferedOutputStream(new FileOutputStream(attachmentFile));
                                    IOUtils.copy(in, out);
                                    out.flush();
                                } catch (MessagingException | IOException e) {
                                    // A failed write deletes the file, because a partly written,
                                    // non-empty file would otherwise be kept as is by
                                    // createAttachmentFile on the next attempt.
                                    if (!EmptyUtil.isEmpty(attachmentFile)) {
                                        attachmentFile.delete();
                                    }
                                    LogUtil.e("dl_mail", "============开始下载附件=========" + e.getMessage());
                                    return;
                                } finally {
                                    IOUtils.closeQuietly(out);
                                    IOUtils.closeQuietly(in);
                                }

                                // Cancelled during the write: the file is kept, but no completion
                                // events go out.
                                if (cancelIds.contains(attachmentViewModel.attachmentId)) {
                                    return;
                                }

                                // For example, flag 1 posts the absolute path under
                                // "event_refresh_download_attachment", flag 3 posts true under
                                // "automatic_download_attachment", and flag 2 posts neither.
                                if (flage == 1) {
                                    RxBus.getInstance().post("event_refresh_download_attachment", attachmentFile.getAbsolutePath());
                                } else if (flage == 3) {
                                    RxBus.getInstance().post("automatic_download_attachment", true);
                                }
                                // Sticky, with status 1, so the finished path is still delivered
                                // to a subscriber that registers after the download ends.
                                EventBus.getDefault().postSticky(new FinishDownloadAttachmentEvent(1, attachmentViewModel.attachmentId, attachmentFile.getAbsolutePath()));
                            }
                        }, progressBodyFactory);
                    }
                } catch (final Exception e) {
                    if (!EmptyUtil.isEmpty(attachmentFile)) {
                        attachmentFile.delete();
                    }
                    LogUtil.e("dl_mail", "============开始下载附件=========" + e.getMessage());
                } finally {
                    if (folder != null) {
                        folder.close();
                    }
                }
            }
        }
    }

    /**
     * getName drops every directory part of the display name, so "docs/report.pdf" becomes
     * "report.pdf" in the storage path. An existing non-empty file is reused and overwritten by a
     * successful download, while a zero-length one is deleted and created again. A failed
     * createNewFile is only printed, and the file is still returned.
     */
    private File createAttachmentFile(MailAttachmentViewModel attachmentViewModel, String attachmentStoragePath) {
        String fileName = new File(attachmentViewModel.displayName).getName();
        File attachmentFile = new File(attachmentStoragePath, fileName);
        if (!isDirectlyInParent(attachmentFile)) {
            return null;
        }

        if (!attachmentFile.exists()) {
            try {
                attachmentFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (attachmentFile.length() == 0) {
                attachmentFile.delete();
                try {
                    attachmentFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return attachmentFile;
    }

    /**
     * Compares the canonical parent of the file with the canonical form of its given parent. For a
     * name of "..", getName keeps "..", and the canonical file becomes the storage directory's own
     * parent. Its parent is then one level higher and differs from the storage directory, so the
     * result is false. An IOException from canonicalization is also treated as false.
     */
    private boolean isDirectlyInParent(File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        }
        try {
            File canonicalParent = file.getCanonicalFile().getParentFile();
            return canonicalParent != null && canonicalParent.equals(parent.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Goes foreground on Android O and later, which startForegroundService in start requires.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (SDKVersionUtils.isAndroidOModeStart()) {
            NotificationUtil.startForeground(this, getApplicationContext());
        }
    }
}
