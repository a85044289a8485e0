/*
 * Implements the contact operation presenter with RxJava requests that RxSchedulers.io_main runs
 * on an IO thread and delivers on the main thread. getPhoneContacts reads device contacts
 * directly. getContacts queries registered users by mobile number and hands their list to the
 * view. invite and add call the API and report either success or the server's message and code.
 * Only getContacts passes its subscription to addSubscribe.
 */
package com.garsavan.spap.ui.contact.importcontact.operate;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.utils.PhoneContactsUtil;

import java.util.List;

public class ImportContactOperatePresenter extends ImportContactOperateContract.Presenter {
    public ImportContactOperatePresenter(Context context, ImportContactOperateContract.View view) {
        super(context, view);
    }

    @Override
    public List<PhoneContactViewModel> getPhoneContacts(Context context) {
        // Runs on the calling thread, unlike the three request methods.
        return PhoneContactsUtil.loadPhoneContacts(context);
    }

    @Override
    public void getContacts(List<String> mobileList) {
        // Any failure here goes to the detail-less onError, so the message and code are not passed
        // on.
        super.addSubscribe(ContactManager.getInstance().queryContactByMobile(mobileList)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<RegisterUsersListData>(mContext) {
                    @Override
                    protected void _onNext(RegisterUsersListData registerUsersListData) {
                        // Hands the response's users list to the view unchanged.
                        mView.getMobileSuccess(registerUsersListData.users);
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        mView.onError();
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void invite(String mobile) {
        ApiFactory.getInstance().aKeyToInvite(mobile)
                .compose(RxSchedulers.<InviteData>io_main())
                .subscribe(new ApiSubscriber<InviteData>(mContext) {
                    @Override
                    protected void _onNext(InviteData baseData) {
                        // Checks mView before calling back, so a response that arrives with no
                        // view attached is dropped.
                        if (mView != null) {
                            mView.inviteSuccess(baseData);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            // Forwards the server's message and code unchanged.
                            mView.onError(message,code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void add(String uid) {
        ApiFactory.getInstance().aKeyToAdd(uid)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            // The response body is not read; its arrival alone counts as success.
                            mView.addSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.onError(message,code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
