/*
 * Loads a group's members for the picker and gives the view a reduced copy of each.
 * queryGroupMemberList shows loading and uses GroupManager.queryGroupMemberListAndSync.
 * refreshGroupMemberList skips the loading indicator and uses queryGroupMemberListById. Both pass
 * their observable to subscriptionGroupMemberList, which registers the subscription through
 * addSubscribe.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.add;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupTaskdetaileditoraddPersenter extends GroupTaskdetaileditoraddContract.Presenter {
    public GroupTaskdetaileditoraddPersenter(Context context, GroupTaskdetaileditoraddContract.View view) {
        super(context, view);
    }

    @Override
    public void queryGroupMemberList(String groupId) {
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
            protected void _onNext(List<GroupMemberViewModel> groupMemberList) {

                // Each copy carries only groupId, memberId, memberFace and a display name, and all
                // other fields stay at their defaults. An empty memberRemark falls back to
                // nickName, so remark "" with nickname "Ana" gives memberRemark "Ana".
                List<GroupMemberViewModel> result = new ArrayList<>();
                for (GroupMemberViewModel dto : groupMemberList) {
                    GroupMemberViewModel view=new GroupMemberViewModel();
                    view.groupId=dto.groupId;
                    view.memberId=dto.memberId;
                    view.memberRemark= TextUtils.isEmpty(dto.memberRemark) ? dto.nickName : dto.memberRemark;//--无备注时显示昵称
                    view.memberFace=dto.memberFace;//--头像
                    result.add(view);
                }
                // Loading is not hidden here but in _onCompleted.
                mView.querySuccess(result);
            }

            @Override
            protected void _onError(String message, int code) {
                // The error message goes to showTips, which in the picker either shows a toast or
                // only writes to the log.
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
