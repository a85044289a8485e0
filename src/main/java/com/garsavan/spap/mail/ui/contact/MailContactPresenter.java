/*
 * Loads mail contacts and contact groups from the local store through EmailContactRepository on an
 * IO thread and hands the results to the View on the main thread. Each query is registered with
 * addSubscribe. While results are wrapped into view models, contact records with no email and
 * groups with no name are dropped. queryEmailContacts and AddEmaliContacts perform the same read,
 * report through querySuccess, and surround it with the loading dialog. searchScheduleList passes
 * the repository's keyword matches straight to SearchSuccess.
 */
package com.garsavan.spap.mail.ui.contact;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.GroupEmailViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MailContactPresenter extends MailyUserContact.Presenter {

    public MailContactPresenter(Context context, MailyUserContact.View view) {
        super(context, view);
    }

    @Override
    public void queryEmailContacts() {
        // Returns early when no view is attached, so no loading dialog is shown and no query runs.
        if (mView == null) {
            return;
        }
        // The loading dialog is shown before subscribing and hidden in _onNext, _onError or
        // _onCompleted.
        mView.showLoading();
        super.addSubscribe(EmailContactRepository.getInstance().getEmaliContactListFromLocal()
                .compose(RxSchedulers.<List<MailContactDBModel>>io_main())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> maliContactList) {
                        // A null or empty result is still reported as an empty list, so the view
                        // can show its empty state. This branch returns without calling
                        // hideLoading itself.
                        if (maliContactList == null || maliContactList.isEmpty()) {
                            List<ContactEmailViewModel> contractEmailList = new ArrayList<>();
                            if(mView != null) {
                                mView.querySuccess(contractEmailList);
                            }
                            return;
                        }
                        List<ContactEmailViewModel> contractEmailList = new ArrayList<>();
                        for (MailContactDBModel friendModel : maliContactList) {
                            // Records with a null email are skipped. For example, three rows with
                            // one null email give two view models.
                            if (friendModel.realmGet$email() != null) {
                                ContactEmailViewModel userModel = new ContactEmailViewModel();
                                userModel.emaliContactData = friendModel;
                                contractEmailList.add(userModel);
                            }
                        }
                        if(mView != null) {
                            mView.querySuccess(contractEmailList);
                            // hideLoading comes after querySuccess, so the list is already in
                            // place when the dialog closes.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int type) {
                        if(mView != null) {
                            mView.showTips(errorMsg);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
        );
    }

    @Override
    public void queryGroupEmailContacts() {
        if (mView == null) {
            return;
        }
        // Unlike the contact queries, the group query shows no loading dialog.
        super.addSubscribe(EmailContactRepository.getInstance().getGroupEmaliContactListFromLocal()
                .compose(RxSchedulers.<List<MailGroupDBModel>>io_main())
                .subscribe(new ApiSubscriber<List<MailGroupDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailGroupDBModel> maliContactList) {
                        if (mView != null) {
                            List<GroupEmailViewModel> contractEmailList = new ArrayList<>();
                            // An empty result is reported as an empty list. Otherwise the groups
                            // are wrapped one by one.
                            if(EmptyUtil.isEmpty(maliContactList)){
                                mView.queryGroupSuccess(contractEmailList);
                            }else{
                                if (maliContactList == null || maliContactList.isEmpty()) {
                                    List<GroupEmailViewModel> contractEmails = new ArrayList<>();
                                    if(mView != null) {
                                        mView.queryGroupSuccess(contractEmails);
                                    }
                                }
                                for (MailGroupDBModel friendModel : maliContactList) {
                                    // Groups with a null gName are skipped and not passed to the
                                    // view.
                                    if (friendModel.realmGet$gName() != null) {
                                        GroupEmailViewModel userModel = new GroupEmailViewModel();
                                        userModel.mailGroupDBModel = friendModel;
                                        contractEmailList.add(userModel);
                                    }
                                }
                                mView.queryGroupSuccess(contractEmailList);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg, int type) {
                        if (mView != null) {
                            mView.showTips(errorMsg);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                })
        );
    }

    @Override
    public void AddEmaliContacts() {
        if(mView == null) {
            return;
        }
        mView.showLoading();
        // The same local read as queryEmailContacts, with the loading dialog shown before
        // subscribing.
        super.addSubscribe(EmailContactRepository.getInstance().getEmaliContactListFromLocal()
                .compose(RxSchedulers.<List<MailContactDBModel>>io_main())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> maliContactList) {
                        // A null or empty result is reported as an empty list, and the method
                        // returns before wrapping.
                        if (maliContactList == null || maliContactList.isEmpty()) {
                            List<ContactEmailViewModel> contractEmails = new ArrayList<>();
                            mView.querySuccess(contractEmails);
                            return;
                        }
                        List<ContactEmailViewModel> contractEmails = new ArrayList<>();
                        for (MailContactDBModel friendModel: maliContactList) {
                            // As in queryEmailContacts, rows with a null email are left out.
                            if (friendModel.realmGet$email() != null) {
                                ContactEmailViewModel userModel = new ContactEmailViewModel();
                                userModel.emaliContactData = friendModel;
                                contractEmails.add(userModel);
                            }
                        }
                        mView.querySuccess(contractEmails);
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onError(String errorMsg, int type) {
                        if(mView != null) {
                            mView.showTips(errorMsg);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
        );
    }

    @Override
    public void searchScheduleList(String query) {
        // Keyword search on the local contacts. Matches go to SearchSuccess unchanged, as database
        // records rather than view models, together with the query that produced them.
        super.addSubscribe(EmailContactRepository.getInstance().queryKeyContactListFromLocal(query)
                .compose(RxSchedulers.<List<MailContactDBModel>>io_main())
                .subscribe(new Subscriber<List<MailContactDBModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is prefixed with "searchSchedule" before it goes to
                        // showTips.
                        mView.showTips("searchSchedule"+e.toString());
                    }

                    @Override
                    public void onNext(List<MailContactDBModel> msList) {
                        mView.SearchSuccess(msList,query);
                    }
                })
        );
    }
}
