/*
 * Fetches a group's members and submits the ownership transfer through GroupManager, reporting
 * back through the contract's View. Both member queries feed one subscriber, which drops the
 * signed-in user before handing the list to refreshListView. A successful transfer posts the
 * member-list refresh event on RxBus before telling the view it succeeded. Every subscription is
 * registered with addSubscribe.
 */
package com.garsavan.spap.ui.group.transfer;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.GroupManager;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class TransferGroupPresenter extends TransferGroupContract.Presenter {

    public TransferGroupPresenter(Context mContext, TransferGroupContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void queryGroupMemberList(String groupId) {
        // Only this load shows the loading state and uses the syncing query;
        // refreshGroupMemberList uses the by-id query without it.
        mView.showLoading();
        Observable<List<GroupMemberViewModel>> observable = GroupManager.getInstance().queryGroupMemberListAndSync(groupId)
                .compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(observable);
    }

    @Override
    public void refreshGroupMemberList(String groupId) {
        Observable<List<GroupMemberViewModel>> observable = GroupManager.getInstance().queryGroupMemberListById(groupId)
                .compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(observable);
    }

    private void subscriptionGroupMemberList(Observable<List<GroupMemberViewModel>> observable) {
        super.addSubscribe(observable.subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
            @Override
            protected void _onNext(List<GroupMemberViewModel> list) {
                //清除当前这个用户
                Iterator<GroupMemberViewModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    GroupMemberViewModel model = iterator.next();
                    // Drops the first entry matching the signed-in user's id, so the current user
                    // is not listed as a transfer target; the list is changed in place before it
                    // reaches the view.
                    if (model.memberId == UserSP.getInstance().getUserID()) {
                        iterator.remove();
                        break;
                    }
                }
                mView.refreshListView(list);
            }

            @Override
            protected void _onError(String message, int code) {
                // Errors end the refresh state and show the message; refreshListView is not
                // called, so the list keeps what it had.
                mView.hideLoading();
                mView.showTips(message);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void transferGroup(String groupId, long userId) {
        mView.showLoadingDialog();
        super.addSubscribe(GroupManager.getInstance().transferGroup(groupId, userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // A false result posts nothing and keeps the screen open; the loading
                        // dialog is closed in _onCompleted.
                        if (aBoolean) {
                            // TransferGroupActivity listens for this event and reloads its member
                            // list when the payload is a Boolean.
                            RxBus.getInstance().post("event_refresh_group_member_list", true);
                            mView.transferSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showTips(message);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoadingDialog();
                    }
                }));
    }
}
