/*
 * Runs the screen's two server calls off the main thread and delivers their results to the view on
 * the main thread. agreeOrrefuseFriendApplication sends the decision and maps the returned record
 * back through VerificationMapper, while queryGroupMasterMember loads the group and flattens its
 * owner and managers into one id list. Every callback checks the view for null before touching it.
 */
package com.garsavan.spap.ui.verification.invitetogroup;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;
import com.garsavan.spap.data.model.mapper.VerificationMapper;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.repository.VerificationRepository;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收加群邀请
 */

public class InvitedToGroupPresenter extends InvitedToGroupContract.Presenter {

    public InvitedToGroupPresenter(Context context, InvitedToGroupContract.View view) {
        super(context, view);
    }

    @Override
    public void agreeOrrefuseFriendApplication(long vid, int status) {
        if (mView != null) {
            // Loading is hidden again in whichever of next, error or completed runs, so
            // hideLoading may be called more than once per request.
            mView.showLoading();
        }
        super.addSubscribe(VerificationRepository.getmInstance()
                .verificationDeal(vid, status)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VerificationData>(mContext) {
                    @Override
                    protected void _onNext(VerificationData data) {
                        if (mView != null) {
                            mView.hideLoading();
                            VerificationMapper mapper = new VerificationMapper();
                            // The response's verification record is converted to the view model
                            // type the view expects.
                            mView.agreeOrrefuseAddFriendSuccess(mapper.convertFrom(data.verification));
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.agreeOrrefuseAddFriendFaile(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void queryGroupMasterMember(String groupId) {
        // No loading dialog is shown for this lookup.
        GroupManager.getInstance().queryGroupById(groupId, false)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDBModel list) {
                        // A null group leaves the page unrendered, because neither view callback
                        // is called.
                        if (mView == null || list == null) {
                            return;
                        }
                        // Example: masterId 100 with managers [7, 8] gives [100, 7, 8]; a masterId
                        // of 0 is left out, giving [7, 8].
                        List<Long> masterUiDs = new ArrayList<>();
                        if (list.realmGet$masterId() != 0L) {
                            masterUiDs.add(list.realmGet$masterId());
                        }
                        for (RealmLong realmLong : list.realmGet$managers()) {
                            masterUiDs.add(realmLong.realmGet$realmLong());
                        }
                        mView.queryMemberSuccess(masterUiDs);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            // Errors go to the view's onError, which still renders the page, only
                            // without the id list.
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
