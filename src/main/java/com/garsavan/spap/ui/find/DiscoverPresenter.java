/*
 * Loads the data behind the Discover screen. Each query method starts one Rx pipeline from a mail,
 * applet or schedule singleton, passes it through the RxSchedulers.io_main transformer, and hands
 * the result or the failure to a matching view callback. Every callback checks mView first, so a
 * result that arrives while no view is attached is dropped. Most queries register their
 * subscription with the base presenter through addSubscribe. There is no required call order: the
 * methods share only mView and mContext from the base class.
 */
package com.garsavan.spap.ui.find;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.manager.AppletManager;

import java.util.List;

import rx.Subscription;

/**
 * Discover screen: unread mail and schedule badges, the default mail account and the applet lists.
 */
public class DiscoverPresenter extends DiscoverContract.Presenter {
    private static final String TAG = "DiscoverPresenter";

    public DiscoverPresenter(Context context, DiscoverContract.View rootView) {
        super(context, rootView);
    }

    /**
     * Unread mail over all accounts, drafts and outbox left out.
     */
    public void queryUnreadEmail() {
        // The view gets the size of the returned list rather than a count field, and a null list
        // counts as 0. For example, a list of three entries becomes a badge value of 3.
        Subscription subscription = MailMessageRepository.getInstance().queryAllAccountUnreadMailCount()
                .compose(RxSchedulers.io_main())
                .subscribe(list -> {
                    if (mView != null) {
                        mView.queryUnreadEmail(list == null ? 0 : list.size());
                    }
                }, throwable -> {
                    // A failure is logged with its message, and the view is only told that the
                    // query failed. No fallback count is passed.
                    LogUtil.e(TAG, "queryUnreadEmail: " + throwable.getMessage());
                    if (mView != null) {
                        mView.queryUnreadEmailError();
                    }
                });
        addSubscribe(subscription);
    }

    public void queryDefaultAccount() {
        // The default account model goes to the view unchanged. On failure the view gets only the
        // throwable's message, which can be null.
        Subscription subscription = MailManager.getInstance().queryDefaultAccount()
                .compose(RxSchedulers.<MailAccountViewModel>io_main())
                .subscribe(model -> {
                    if (mView != null) {
                        mView.queryDefaultAccountSucceed(model);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.queryDefaultAccountFailed(throwable.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMyAppletList() {
        // The list is forwarded unchanged, so null or empty lists reach the view as they are. The
        // failure callback carries no detail.
        Subscription subscription = AppletManager.getInstance().getAppletMyList(false)
                .compose(RxSchedulers.<List<AppletDBModel>>io_main())
                .subscribe(list -> {
                    if (mView != null) {
                        mView.getMyAppletListSuccessed(list);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.getMyAppletListFailed();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getUnreadScheduleCount() {
        // The current time in milliseconds is sent as the query time. ApiSubscriber, built with
        // mContext, turns the stream's events into _onNext, _onError and _onCompleted.
        ApiFactory.getInstance().unReadScheduleCount(DateUtil.getCurrentTimeMillis())
                .compose(RxSchedulers.<ScheduleChangeCount>io_main())
                .subscribe(new ApiSubscriber<ScheduleChangeCount>(mContext) {
                    @Override
                    protected void _onNext(ScheduleChangeCount scheduleChangeCount) {
                        if (mView != null) {
                            mView.showScheuleBadge(scheduleChangeCount);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // An error is only logged and the view is not called, so the schedule
                        // badge is left as it was.
                        LogUtil.e(TAG, "getUnreadScheduleCount: " + errorMessage + " " + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    @Override
    public void queryAppletList() {
        // This reads the applet list stored locally. The success and failure callbacks mirror
        // getMyAppletList, but they use this screen's own view callbacks.
        Subscription subscription = AppletManager.getInstance().queryLocalAppletList()
                .compose(RxSchedulers.<List<AppletDBModel>>io_main())
                .subscribe(list -> {
                    if (mView != null) {
                        mView.queryAppletListSuccess(list);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.queryAppletListError();
                    }
                });
        addSubscribe(subscription);
    }
}
