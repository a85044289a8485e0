/*
 * Resolves completed user ids into member view models through GroupManager and passes the results
 * or error messages to the fragment. Both queries use the same pipeline. The manager's observable
 * goes through RxSchedulers.io_main() and is consumed by an ApiSubscriber, and the subscription is
 * handed to addSubscribe.
 */
package com.garsavan.spap.ui.group.task.detail.fragment.completed;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.List;

public class CompletedFragmentPresenter extends CompletedFragmentContract.Presenter {

    public CompletedFragmentPresenter(Context context, CompletedFragmentContract.View view) {
        super(context, view);
    }

    @Override
    void queryGroupMembersSync(String groupId, List<Long> mCompleteList) {
        // Calls queryMemberListByUidsAndSync, the variant the fragment uses when it builds its
        // list from a task event.
        super.addSubscribe(GroupManager.getInstance().queryMemberListByUidsAndSync(groupId, mCompleteList).compose(RxSchedulers.io_main()).subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
            @Override
            protected void _onNext(List<GroupMemberViewModel> list) {
                mView.querySuccess(list);
            }

            @Override
            protected void _onError(String message, int errNo) {
                // The error number is dropped; the fragment only logs the message.
                mView.showTips(message);
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }

    @Override
    void queryGroupMembers(String groupId, List<Long> mCompleteList) {
        // Calls queryMemberListByUids, the variant used when the group member list refresh event
        // fires.
        super.addSubscribe(GroupManager.getInstance().queryMemberListByUids(groupId, mCompleteList).compose(RxSchedulers.io_main()).subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
            @Override
            protected void _onNext(List<GroupMemberViewModel> list) {
                mView.querySuccess(list);
            }

            @Override
            protected void _onError(String message, int errNo) {
                mView.showTips(message);
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }
}
