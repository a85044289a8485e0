/*
 * Drives the mail-detail screen. It loads a message by id, changes its flags, deletes it or moves
 * it to another folder, fetches neighbouring messages for paging, and moves a downloaded
 * attachment into a chosen directory. Each operation builds an Rx pipeline from MailManager or
 * MailMessageRepository, then reports through DetailContract view callbacks, and each callback
 * that touches mView checks it for null first. Most pipelines use RxSchedulers.io_main() or
 * observeOn(AndroidSchedulers.mainThread()) before the subscriber. The delete, move and past-mail
 * subscriptions are handed to addSubscribe; the other calls keep no handle.
 */
package com.garsavan.spap.mail.ui.details;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Flag;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.mail.service.Account;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 邮件详情表示层
 */
public class MailDetailPresenter extends DetailContract.Presenter {

    public MailDetailPresenter(Context context, DetailContract.View mView) {
        super(context, mView);
    }

    /**
     * Loads one stored message by id. The result goes to onQueryLocalMessageSucceed; a failure
     * goes to onQueryLocalMessageFailed and is also logged.
     */
    public void getMessageModelByMailId(String mailId) {
        MailManager.getInstance().getMessageByMailId(mailId)
                .compose(RxSchedulers.io_main())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<MailMessageViewModel>() {
                    @Override
                    protected void _onNext(MailMessageViewModel mailMessageViewModel) {
                        if (mView != null) {
                            mView.onQueryLocalMessageSucceed(mailMessageViewModel);
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.onQueryLocalMessageFailed(error);
                            LogUtil.e("wjj", error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        LogUtil.i("wgk","_onCompleted");

                    }
                });
    }

    /**
     * Persists a new local path for an attachment. The view hears back only when the store emits
     * true; only onNext is overridden, so a false result triggers nothing.
     */
    public void updateAttachmentPath(String attachmentId, String path) {
        MailManager.getInstance().updateAttachmentPath(attachmentId,path)
                .compose(RxSchedulers.io_main())
                .onBackpressureBuffer(1000)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean && mView != null) {
                            mView.updateAttachmentPathSucceed(attachmentId, path);
                        }
                    }
                });
    }

    /**
     * Sets or clears one flag on a single message, with is choosing between the two. Any emitted
     * value counts as success, false included. FLAGGED maps to onSetStarMailFlagSucceed and every
     * other flag to onSetMailFlagSucceed.
     */
    public void updateMessageFlags(MailMessageViewModel messageViewModel, String folderName, Flag flag, boolean is) {
        MailManager.getInstance().setMessageFlags(Collections.singletonList(messageViewModel), folderName, flag, is)
                .compose(RxSchedulers.io_main())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            //星标邮件
                            if (flag == Flag.FLAGGED) {
                                mView.onSetStarMailFlagSucceed();
                            } else {
                                mView.onSetMailFlagSucceed();
                            }

                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.onSetMailFlagFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Passes Flag.SEEN whatever flag is supplied, so is true marks the message read and false
     * marks it unread. Any emitted value counts as success. No scheduler operator is applied, so
     * the callbacks run on the thread where setMessageFlags emits.
     */
    public void updateMessageReadFlages(MailMessageViewModel messageViewModel, String folderName, Flag flag, boolean is) {
        MailManager.getInstance().setMessageFlags(Collections.singletonList(messageViewModel), folderName, Flag.SEEN, is)
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.onSetMailFlagSucceed();
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.onSetMailFlagFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Unlike updateMessageFlags, this checks the emitted Boolean. True calls
     * onSetFirstMailFlagSucceed, and false is reported like an error, through onSetMailFlagFailed.
     */
    public void updateFirstMessageFlags(MailMessageViewModel messageViewModel, String folderName, Flag flag, boolean is) {
        MailManager.getInstance().setMessageFlags(Collections.singletonList(messageViewModel), folderName, flag, is)
                .compose(RxSchedulers.io_main())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            if (aBoolean) {
                                mView.onSetFirstMailFlagSucceed();
                            } else {
                                mView.onSetMailFlagFailed();
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.onSetMailFlagFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void deleteMail(String folderName, String uuid, String remoteSubId, boolean deleteRemote) {
        // Offline, the method returns at once without showing loading or calling any view
        // callback.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            return;
        }

        mView.showLoading();

        Account account = MailManager.getInstance().getAccount();
        // Wraps the single uuid and remoteSubId in one-element lists for the batch repository
        // call; deleteRemote is passed through unchanged.
        Subscription deleteMailsubscription = MailMessageRepository.getInstance().deleteMailMessages(account, folderName, Collections.singletonList(uuid), Collections.singletonList(remoteSubId), deleteRemote)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // A false result calls no result callback, and _onCompleted still hides
                        // the loading indicator.
                        if (aBoolean && mView != null) {
                            mView.hideLoading();
                            mView.deleteMailSuccess();
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.deleteMailFailed(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        // Handed to addSubscribe so the base presenter holds this subscription.
        super.addSubscribe(deleteMailsubscription);
    }

    /**
     * Fetches messages around mailTime in the folder through queryNextMailMessages and hands the
     * list to queryNextMailSuccess. Errors are only logged, so the view gets no failure callback.
     */
    @Override
    public void queryNextMails(boolean queryMailCutRead, MailFolderViewModel folder, long mailTime) {
        MailMessageRepository.getInstance().queryNextMailMessages(folder,mailTime)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<List<MailMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<MailMessageViewModel> messageViewModels) {
                        if (mView != null) {
                            // When queryMailCutRead is true, a new ArrayList with the same
                            // elements in the same order is passed. Otherwise the repository's
                            // list goes through as is.
                            if (queryMailCutRead) {
                                List<MailMessageViewModel> messageViewModelList = new ArrayList<>();
                                for (MailMessageViewModel messageViewModel : messageViewModels) {
                                    messageViewModelList.add(messageViewModel);
                                }
                                mView.queryNextMailSuccess(messageViewModelList);
                            } else {
                                mView.queryNextMailSuccess(messageViewModels);
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        LogUtil.e("查询下一封邮件集合失败:" + code + " :" + error);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * Same flow as queryNextMails, but through queryPastMailMessages and queryPastMailSuccess,
     * with the subscription kept through addSubscribe.
     */
    @Override
    public void queryPastMails(boolean queryMailCutRead, MailFolderViewModel folder, long mailTime) {
        Subscription queryMailCutReadSubscription = MailMessageRepository.getInstance().queryPastMailMessages(folder,mailTime)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<List<MailMessageViewModel>>() {
                    @Override
                    protected void _onNext(List<MailMessageViewModel> messageViewModels) {
                        if (mView != null) {
                            if (queryMailCutRead) {
                                List<MailMessageViewModel> messageViewModelList = new ArrayList<>();
                                for (MailMessageViewModel messageViewModel : messageViewModels) {
                                    messageViewModelList.add(messageViewModel);
                                }
                                mView.queryPastMailSuccess(messageViewModelList);
                            } else {
                                mView.queryPastMailSuccess(messageViewModels);
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        LogUtil.e("查询下一封邮件集合失败:" + code + " :" + error);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
        super.addSubscribe(queryMailCutReadSubscription);
    }

    @Override
    public void moveMailMessages(String currentFolder, String destinationFolder, String mailId, String remoteSubId) {
        // As in deleteMail, an offline device makes this return silently.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }
        Account account = MailManager.getInstance().getAccount();
        Subscription moveMailMessageSubscription = MailMessageRepository.getInstance()
                .moveMailMessagesToFolder(account, currentFolder, destinationFolder, Collections.singletonList(mailId), Collections.singletonList(remoteSubId))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // moveMailMessagesSuccess fires only for true. The loading indicator is
                        // hidden later, by _onError or _onCompleted.
                        if (aBoolean && mView != null) {
                            mView.moveMailMessagesSuccess();
                        }
                    }

                    @Override
                    protected void _onError(int code, String error) {
                        if (mView != null) {
                            mView.moveMailMessagesFailed(error);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(moveMailMessageSubscription);
    }

    /**
     * 保存附件到文件夹
     */
    public void saveAttachmentToDir(String downloadDir, MailAttachmentViewModel viewModel) {
        // The first four checks return silently with no view callback: a null model, an empty
        // path, a source file that is not present, or an empty target directory.
        if (viewModel == null) {
            return;
        }
        if (TextUtils.isEmpty(viewModel.path)) {
            return;
        }
        File srcFile = new File(viewModel.path);
        if (!srcFile.exists()) {
            return;
        }
        if (TextUtils.isEmpty(downloadDir)) {
            return;
        }
        File downDir = new File(downloadDir);
        if (!downDir.exists()) {
            // Creates the directory together with any missing parents.
            downDir.mkdirs();
        }
        //目标文件
        File destFile = new File(downDir, viewModel.displayName);
        // displayName comes from the mail, so it may hold separators or "..". With downDir
        // /sdcard/Download and the name "../x.pdf", the target resolves to /sdcard/x.pdf and is
        // rejected with saveAttachmentFailed.
        if (!isInsideDir(downDir, destFile)) {
            if (mView != null) {
                mView.saveAttachmentFailed("保存失败");
            }
            return;
        }
        // renameTo moves rather than copies, so after success nothing remains at the old
        // viewModel.path. It returns false on failure, for example across file systems, which
        // leads to the else branch.
        if (srcFile.renameTo(destFile)) {
            // Records the new absolute path and size for this attachment id. length() is read
            // after the move, so it measures the moved file.
            MailMessageRepository.getInstance().updateToMailMessage(viewModel.attachmentId, destFile.getAbsolutePath(), destFile.length())
                    .compose(RxSchedulers.io_main())
                    .onBackpressureBuffer(1000)
                    .subscribe(new MailSubscriber<Boolean>() {
                        @Override
                        protected void _onNext(Boolean isSuccess) {
                            if (isSuccess) {
                                // The model's path changes only after the store confirms. The
                                // model is then posted on RxBus under
                                // "event_download_attachment_success" for other subscribers.
                                viewModel.path = destFile.getAbsolutePath();
                                RxBus.getInstance().post("event_download_attachment_success", viewModel);
                                if (mView != null) {
                                    mView.saveAttachmentSuccess();
                                }
                            } else {
                                // A false store result gives the message "操作失败", while the error
                                // and rename paths give "保存失败".
                                if (mView != null) {
                                    mView.saveAttachmentFailed("操作失败");
                                }
                            }
                        }

                        @Override
                        protected void _onError(int code, String error) {
                            if (mView != null) {
                                mView.saveAttachmentFailed("保存失败");
                            }
                        }

                        @Override
                        protected void _onCompleted() {

                        }
                    });
        } else {
            if (mView != null) {
                mView.saveAttachmentFailed("保存失败");
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. A separator is
     * appended unless dirPath already ends with one, so /data/dl rejects /data/dl2/a and the root
     * "/" is not doubled. An empty name resolves to dir itself and is rejected, because the file
     * must lie under dir, not be dir. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
