/*
 * Sends a member alias update through GroupManager on an IO thread and reports back on the main
 * thread. Loading is shown before the request, and both the error and completion callbacks hide
 * it. Success reaches the view only when the returned member's uid matches. The subscription is
 * registered with addSubscribe for the base presenter to hold.
 */
package com.garsavan.spap.ui.group.member.updatename;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.manager.GroupManager;

import rx.Subscription;

public class UpdateGroupMemberNamePresenter extends UpdateGroupMemberNameContract.Presenter {

    public UpdateGroupMemberNamePresenter(Context context, UpdateGroupMemberNameContract.View view) {
        super(context, view);
    }


    @Override
    public void updateGroupMemberAlias(String groudId, final long memberId, String memberName) {
        mView.showLoading();
        Subscription subscription = GroupManager.getInstance().updateGroupMemberAlias(groudId, memberId, memberName)
                .compose(RxSchedulers.<GroupAliasData>io_main())
                .subscribe(new ApiSubscriber<GroupAliasData>(mContext) {
                    @Override
                    protected void _onNext(GroupAliasData data) {
                        // A null response or one for another uid is ignored, so the screen stays
                        // open with no tip.
                        if (data != null && data.member.uid == memberId && mView != null) {
                            mView.updateMemberSucceed(data.member.remark);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Server code 706 gets a fixed local message in place of the server text;
                        // every other code shows the server's message unchanged.
                        if (mView != null) {
                            // 706: the name contains illegal characters
                            if (code == 706) {
                                mView.showTips("输入内容不能含有特殊字符");
                            } else {
                                mView.showTips(message);
                            }
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
        addSubscribe(subscription);
    }
}
