/*
 * Loads and deletes the mail-notification messages of a chat on behalf of the list view. A query
 * reads MailNotify messages from the message manager, looks up each sender, converts every message
 * into an EmailChatModel carrying that user, and delivers the whole list to the view on the main
 * thread. Deletion removes each message by serial number and then tells the view at once.
 */
package com.garsavan.spap.ui.message.chat.queryfile.email;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.spap.data.api.ApiSubscriber;

import cube.service.CubeEngine;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class QueryEmailPresenter extends QueryEmailContract.Presenter {

    public QueryEmailPresenter(Context context, QueryEmailContract.View view) {
        super(context, view);
    }

    /**
     * 查询邮件类型
     */
    @Override
    public void queryMessageOhter(String chatId, int sessionType) {
        // Each message is converted inside its own sender lookup, and toList waits for every
        // lookup to finish before emitting one list; because flatMap merges the inner streams, the
        // list may follow the order in which lookups complete rather than the source order if they
        // finish out of order.
        MessageManager.getInstance()
                .queryMessageListByTypeDesc(chatId, CubeMessageType.MailNotify, sessionType, false)
                .flatMap(new Func1<List<CubeMessage>, Observable<List<EmailChatModel>>>() {
                    @Override
                    public Observable<List<EmailChatModel>> call(List<CubeMessage> cubeMessages) {
                        return Observable.from(cubeMessages)
                                .flatMap(new Func1<CubeMessage, Observable<EmailChatModel>>() {
                                    @Override
                                    public Observable<EmailChatModel> call(final CubeMessage cubeMessage) {
                                        return CubeUserRepository.getInstance().queryUser(cubeMessage.getSenderId(), false)
                                                .map(new Func1<CubeUser, EmailChatModel>() {
                                                    @Override
                                                    public EmailChatModel call(CubeUser cubeUser) {
                                                        EmailChatModel emailChatModel = EmailChatModel.convert(cubeMessage);
                                                        emailChatModel.setCubeUser(cubeUser);
                                                        return emailChatModel;
                                                    }
                                                });
                                    }
                                }).toList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<EmailChatModel>>(mContext) {
                    @Override
                    protected void _onNext(List<EmailChatModel> cubeMessages) {
                        // The view may already be detached, so each callback checks mView before
                        // using it.
                        if (mView != null) {
                            mView.querySuccess(cubeMessages);
                        }
                    }

                    @Override
                    protected void _onError(String message,int errorCode) {

                    }

                    @Override
                    protected void _onCompleted() {
                        // Loading is hidden on completion, after _onNext has delivered the list.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                });
    }



    /**
     * Each message is handled by its serial number, and a successful local delete posts
     * event_delete_message carrying that number.
     */
    @Override
    public void deleteEmailMessage(final List<EmailChatModel> cubeMessage) {

        for (int i = 0; i < cubeMessage.size(); i++) {
            // Held in a final local so each subscriber posts the serial number of its own message.
            final long msgSn = cubeMessage.get(i).getMessageSN();
            //先要去cube取消当前发送的消息
            CubeEngine.getInstance().getMessageService().cancelMessage(msgSn);
            CubeMessageRepository.getInstance()
                    .deleteMessageBySN(msgSn)
                    .subscribe(new OnNextSubscriber<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                RxBus.getInstance().post("event_delete_message", msgSn);
                            }
                        }
                    });
        }
        // The view is told right after the deletes are issued, without waiting for their results,
        // so it prunes every requested entry even if a store delete reports false.
        mView.deleteSuccess(cubeMessage);

    }

}
