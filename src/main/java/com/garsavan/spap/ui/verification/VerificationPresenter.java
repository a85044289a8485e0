/*
 * Implements the application list's presenter on VerificationRepository. Each method subscribes to
 * one repository Observable on an IO thread, delivers the result on the main thread through
 * RxSchedulers.io_main, and registers the subscription with addSubscribe. Results and errors go
 * back to the view: successes through their matching callbacks, and failures through showTips. The
 * exception is a disabled group, which is reported through groupDisband instead.
 */
package com.garsavan.spap.ui.verification;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.mapper.VerificationMapper;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.data.repository.VerificationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, syncs, deals with and deletes friend and group applications.
 */
public class VerificationPresenter extends VerificationContract.Presenter {

    public VerificationPresenter(Context context, VerificationContract.View view) {
        super(context, view);
    }

    @Override
    public void queryApplicationList() {
        // hideLoading can be called both in _onNext and again in _onCompleted, so the view must
        // tolerate being told to hide twice.
        mView.showLoading();
        addSubscribe(VerificationRepository.getmInstance().queryVerificationListFromLocal()
                .compose(RxSchedulers.<List<VerificationViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<VerificationViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<VerificationViewModel> list) {
                        mView.hideLoading();
                        // A null result is passed on as an empty list, so the view never receives
                        // null.
                        mView.querySuccess(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void syncApplicationList(int count, long start) {
        // Shows no loading of its own, yet hides it when the call ends, whether it succeeded or
        // failed.
        addSubscribe(VerificationRepository.getmInstance().queryVerificationListFromRemote(count, start)
                .compose(RxSchedulers.<List<VerificationViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<VerificationViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<VerificationViewModel> list) {
                        mView.queryRemoteSuccess(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void syncnRefreshApplicationList(int count, long start) {
        // Runs exactly the same request as syncApplicationList, with the same callbacks.
        syncApplicationList(count, start);
    }

    @Override
    public void deleteApplication(VerificationViewModel viewModel) {
        addSubscribe(VerificationRepository.getmInstance().verificationDelete(viewModel.vid)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean deleted) {
                        // The emitted Boolean is not checked: any value that arrives makes the
                        // view remove the same viewModel it passed in.
                        mView.deleteSuccess(viewModel);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void agreeFriendApplications(long vid, int status, int position) {
        mView.showLoading();
        // status is sent as the deal type, for example 2 to agree and 3 to refuse, as the
        // single-application contract uses.
        addSubscribe(VerificationRepository.getmInstance().verificationDeal(vid, status)
                .compose(RxSchedulers.<VerificationData>io_main())
                .subscribe(new ApiSubscriber<VerificationData>(mContext) {
                    @Override
                    protected void _onNext(VerificationData data) {
                        mView.hideLoading();
                        // The server record in data.verification is mapped to a view model; data
                        // must not be null here.
                        mView.agreeAddOrRefuse(new VerificationMapper().convertFrom(data.verification));
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        // A disabled group is not shown as a tip: the view gets groupDisband with
                        // the caller's position, so it can update that row.
                        if (code == ResponseState.GroupIsDisable.getCode()) {
                            mView.groupDisband(position);
                        } else {
                            mView.showTips(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void cleanApplicationList() {
        // On success the view clears its list; the emitted Boolean is not checked.
        addSubscribe(VerificationRepository.getmInstance().verificationClear()
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean cleared) {
                        mView.clearSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                }));
    }

    @Override
    public void agreeAllApplications() {
        mView.showLoading();
        // agreeAllSuccess takes no data, so the view must update its rows itself.
        addSubscribe(VerificationRepository.getmInstance().verificationAgreeAll()
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        mView.hideLoading();
                        mView.agreeAllSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }
}
