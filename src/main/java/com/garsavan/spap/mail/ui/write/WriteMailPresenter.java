/*
 * Presenter for composing mail. It runs contact search, sending, draft saving, attachment download
 * and account listing as Rx streams and reports results to the view held in mView. Each method
 * subscribes once per call, and every view call is guarded by a null check of mView, so results
 * that arrive after the view is gone are dropped. Sending posts a bus event first and, on any
 * failure, hands the content to saveToOutBoxMessage before reporting the error. Attachment
 * download reports through a caller-supplied MailListener instead of the view.
 */
package com.garsavan.spap.mail.ui.write;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.MessagingException;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.mail.service.MailListener;
import com.garsavan.spap.mail.service.MailService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 撰写邮件的逻辑类
 */
public class WriteMailPresenter extends WriteMailContract.Presenter {

    public WriteMailPresenter(Context context, WriteMailContract.View view) {
        super(context, view);
    }

    @Override
    void queryAddressList(final int queryType,final String key) {
        // Loads every locally stored contact and filters the list in memory instead of in the
        // query.
        EmailContactRepository.getInstance().getEmaliContactListFromLocal()
                .compose(RxSchedulers.<List<MailContactDBModel>>io_main())
                .subscribe(new CubeSubscriber<List<MailContactDBModel>>() {
                    @Override
                    protected void _onNext(List<MailContactDBModel> list) {
                        List<MailContactDBModel>  mailContactDBModels = new ArrayList<>();
                        if (!TextUtils.isEmpty(key)){
                            String lowerKey = key.toLowerCase();
                            for (MailContactDBModel data:list){
                                if ((!TextUtils.isEmpty(data.realmGet$email()) && data.realmGet$email().toLowerCase().contains(lowerKey)) ||
                                        (!TextUtils.isEmpty(data.realmGet$name()) && data.realmGet$name().toLowerCase().contains(lowerKey))){
                                    mailContactDBModels.add(data);
                                }

                            }
                            list = mailContactDBModels;
                        }
                            // An empty result, including a filter that matched nothing, goes to
                            // queryAddressListFailed, so the view gets exactly one of the two
                            // callbacks for each emitted list.
                            if (list != null && !list.isEmpty()) {
                                if (mView != null) {
                                    mView.queryAddressListSuccess(queryType, key, list);
                                }
                            } else {
                                if (mView != null) {
                                    mView.queryAddressListFailed(queryType, key);
                                }
                            }

                    }

                    // Load errors are ignored, so in that case the view receives neither callback.
                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }


    //发送
    public void sendMessage(MailAccountViewModel accountModel, String subject, final List<MailAddressDBModel> to, final List<MailAddressDBModel> cc,
                            final List<MailAddressDBModel> bcc, String bodyMessage, final List<MailAttachmentViewModel> attachments, final WriteMailModel writeMailModel) {
        // A "send" event tagged "mail_sending" is posted on the RxBus before the send starts, so
        // subscribers hear of it before any result.
        RxBus.getInstance().post("mail_sending", "send");
        if (mView != null) {
            mView.showLoading();
        }
        MailManager.getInstance().sendMessage(accountModel, subject, to, cc, bcc, bodyMessage, attachments, writeMailModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            if (aBoolean) {
                                // For write types 1 and 6 a successful send also deletes the local
                                // message with the same mailId; the delete is started with a bare
                                // subscribe() and its result is not awaited.
                                if (1 == writeMailModel.writeType || 6 == writeMailModel.writeType) {
                                    MailMessageRepository.getInstance().delMessageByMailId(writeMailModel.getMessage().mailId).subscribe();
                                }
                                if (mView != null) {
                                    mView.sendMessageSucceed();
                                }
                            } else {
                                // A false result is handled like an error: the content goes to
                                // saveToOutBoxMessage with the current time, and the view gets
                                // code 0 and an empty message.
                                saveToOutBoxMessage(accountModel, writeMailModel.getMessage(), subject, to, cc, bcc, bodyMessage, attachments, System.currentTimeMillis());
                                if (mView != null) {
                                    mView.sendMessageFailed(0, "");
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Errors take the same outbox path and then pass the code and message to
                        // the view; loading is cleared here because onCompleted is not called
                        // after an error.
                        if (mView != null) {
                            saveToOutBoxMessage(accountModel, writeMailModel.getMessage(), subject, to, cc, bcc, bodyMessage, attachments, System.currentTimeMillis());
                            mView.sendMessageFailed(code, msg);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // Completion clears the loading state that was set at the start of the
                        // send.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 保存当前邮件到草稿箱
     *
     * @param accountModel
     * @param message
     * @param subject
     * @param to
     * @param cc
     * @param bcc
     * @param bodyMessage
     * @param attachments
     */
    public void saveMailMessageToDraftBox(MailAccountViewModel accountModel, MailMessageViewModel message, String subject, List<MailAddressDBModel> to, List<MailAddressDBModel> cc, List<MailAddressDBModel> bcc, String bodyMessage, List<MailAttachmentViewModel> attachments, long savetime) {
        if (mView != null) {
            mView.showLoading();
        }
        // savetime is passed to saveDraft unchanged; hideLoading runs both in onNext and in
        // onCompleted, which does no harm because hiding twice has the same result.
        MailManager.getInstance().saveDraft(accountModel, message, subject, to, cc, bcc, bodyMessage, attachments, savetime)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.hideLoading();
                            LogUtil.i("ejj", "保存草稿成功");
                            mView.saveDraftSucceed();
                        }
                    }


                    @Override
                    protected void _onError(int code, String msg) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.saveDraftFailed();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });


    }

    /**
     * 下载附件
     *
     * @param uid
     * @param folderName
     * @param dirPath
     * @param list
     */
    public void downloadAttachment(final String uid, final String folderName, final String dirPath, final List<MailAttachmentViewModel> list, final MailListener<List<MailAttachmentViewModel>> listener, final boolean isInline) {
        // Wraps the blocking download in an Observable; MessagingException and IOException are
        // both turned into onError, which reaches _onError and calls listener.onFailed(null).
        Observable.create(new Action1<Emitter<List<MailAttachmentViewModel>>>() {
            @Override
            public void call(Emitter<List<MailAttachmentViewModel>> emitter) {
                try {
                    emitter.onNext(MailService.getInstance().downloadMessageAttachment(uid, folderName, dirPath, list, isInline));
                } catch (MessagingException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.BUFFER).compose(RxSchedulers.<List<MailAttachmentViewModel>>io_main()).subscribe(new MailSubscriber<List<MailAttachmentViewModel>>() {
            @Override
            protected void _onNext(List<MailAttachmentViewModel> mailAttachmentViewModels) {
                // On success the caller's listener gets the attachment list returned by
                // downloadMessageAttachment.
                listener.onSucceed(mailAttachmentViewModels);
            }

            @Override
            protected void _onError(int code, String msg) {
                listener.onFailed(null);
            }

            @Override
            protected void _onCompleted() {

            }

        });
    }


    /**
     * Called from both failure paths of sendMessage, with the current time as time.
     */
    private void saveToOutBoxMessage(MailAccountViewModel accountModel, MailMessageViewModel message, String subject, List<MailAddressDBModel> to, List<MailAddressDBModel> cc, List<MailAddressDBModel> bcc, String bodyMessage, List<MailAttachmentViewModel> attachments, long time) {
        // Only shows the loading state; the message itself is not stored here
        if (mView != null) {
            mView.showLoading();
        }
    }

    /**
     * Queries the mail accounts and always hands the view a list, putting an empty one in place of
     * null, so queryMailAccountListSucceed never receives null.
     */
    public void queryMailAccountList() {
        MailManager.getInstance().queryMailAccountList()
                .compose(RxSchedulers.<List<MailAccountViewModel>>io_main())
                .subscribe(list -> {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (mView != null) {
                        mView.queryMailAccountListSucceed(list);
                    }
                });
    }
}
