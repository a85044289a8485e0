/*
 * Turns the detail screen's role requests into GroupManager calls. Each request runs on an IO
 * thread with results delivered on the main thread, and is registered through addSubscribe. Each
 * request shows loading first. On a true result it calls the matching success callback. Loading is
 * hidden on either completion or error, because a stream ends with exactly one of the two.
 * Granting and revoking manager share one method and differ only in the GroupManager call and in
 * how a failure is reported. Ownership transfer follows the same pattern with transferGroup.
 */
package com.garsavan.spap.ui.group.member.detail;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDetailPresenter extends GroupMemberDetailContract.Presenter {


    public GroupMemberDetailPresenter(Context context, GroupMemberDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void setManager(String groupId, long memberId, boolean isSetManager) {
        // The GroupManager calls take a list, so the single member is wrapped in a one-element
        // list.
        List<Long> memberIds = new ArrayList<>();
        memberIds.add(memberId);
        // A true flag grants manager and false revokes it, matching the switch's new state in the
        // activity.
        if (isSetManager) {
            mView.showLoading();
            super.addSubscribe(GroupManager.getInstance().addGroupManager(groupId, memberIds)
                    .compose(RxSchedulers.<Boolean>io_main())
                    .subscribe(new ApiSubscriber<Boolean>(mContext) {
                        @Override
                        protected void _onNext(Boolean success) {
                            // A false result reports nothing to the view; loading still ends in
                            // _onCompleted.
                            if (success) {
                                mView.setManagerSucceed();
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            // Loading must be hidden here as well, because a failed stream ends in
                            // _onError and never reaches _onCompleted.
                            mView.hideLoading();
                            // A failed grant goes to setManagerFailed so the view can uncheck the
                            // switch, unlike the revoke path below.
                            mView.setManagerFailed(message);
                        }

                        @Override
                        protected void _onCompleted() {
                            mView.hideLoading();
                        }
                    }));
        } else {
            mView.showLoading();
            super.addSubscribe(GroupManager.getInstance().deleteGroupManager(groupId, memberIds)
                    .compose(RxSchedulers.<Boolean>io_main())
                    .subscribe(new ApiSubscriber<Boolean>(mContext) {
                        @Override
                        protected void _onNext(Boolean success) {
                            if (success) {
                                // Revoking reports success through the same callback as granting,
                                // so the view shows the same message for both.
                                mView.setManagerSucceed();
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            mView.hideLoading();
                            // A failed revoke only shows the message and does not touch the
                            // switch.
                            mView.showTips(message);
                        }

                        @Override
                        protected void _onCompleted() {
                            mView.hideLoading();
                        }
                    }));
        }
    }

    @Override
    public void setMaster(String groupId, long memberId) {
        mView.showLoading();
        // Ownership goes to the given member; the request carries no flag and cannot be undone
        // from this screen.
        super.addSubscribe(GroupManager.getInstance().transferGroup(groupId, memberId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean success) {
                        // As in setManager, success is reported only for a true result.
                        if (success) {
                            mView.setMasterSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // As in setManager, loading is hidden on error because _onCompleted does
                        // not run after a failure.
                        mView.hideLoading();
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));

    }
}
