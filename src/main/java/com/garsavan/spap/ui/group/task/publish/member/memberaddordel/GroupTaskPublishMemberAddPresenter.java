/*
 * Loads a group's members through GroupManager on the io-to-main scheduler and turns each
 * GroupMemberViewModel into a GroupTaskMemberViewModel for the view. The sync query and the by-id
 * query share one subscriber. That subscriber hides loading and delivers either the converted list
 * or the error message. addSubscribe registers the subscription with the base presenter.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupTaskPublishMemberAddPresenter extends GroupTaskPublishMemberAddContract.Presenter {

    public GroupTaskPublishMemberAddPresenter(Context context, GroupTaskPublishMemberAddContract.View mView) {
        super(context, mView);

    }

    //本地加载并同步
    @Override
    public void queryGroupMemberList(String groupId) {
        // Only this path shows the loading dialog. The refresh path's subscriber still calls
        // hideLoading, and the view skips that call when no dialog is showing.
        mView.showLoading();
        Observable<List<GroupMemberViewModel>> ob = GroupManager.getInstance().queryGroupMemberListAndSync(groupId).compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(ob);
    }

    @Override
    public void refreshGroupMemberList(String groupId) {
        Observable<List<GroupMemberViewModel>> ob = GroupManager.getInstance().queryGroupMemberListById(groupId).compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(ob);
    }

    //订阅群成员列表
    private void subscriptionGroupMemberList(Observable<List<GroupMemberViewModel>> members) {
        super.addSubscribe(members.subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
            @Override
            protected void _onNext(List<GroupMemberViewModel> groupMemberViewModels) {
                LogUtil.i("正在查询群组成员...");
                List<GroupTaskMemberViewModel> taskMembers = new ArrayList<>();
                for (GroupMemberViewModel gmm : groupMemberViewModels) {
                    GroupTaskMemberViewModel memberViewModel = new GroupTaskMemberViewModel();
                    memberViewModel.groupId = gmm.groupId;
                    memberViewModel.userId = gmm.memberId;
                    // A non-empty remark takes priority over the nickname: remark R with nickname
                    // N shows R, and an empty or null remark shows N.
                    memberViewModel.userName = TextUtils.isEmpty(gmm.memberRemark) ? gmm.nickName : gmm.memberRemark;
                    memberViewModel.face = gmm.memberFace;
                    // Every converted member starts unchecked.
                    memberViewModel.isChecked = false;
                    taskMembers.add(memberViewModel);
                }
                // Loading is hidden before the list is handed over, so querySuccess runs after the
                // dialog is gone.
                mView.hideLoading();
                mView.querySuccess(taskMembers);
            }

            @Override
            protected void _onError(String message, int messageCode) {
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
