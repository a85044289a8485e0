/*
 * Loads a group's members and hands them to the view in a fixed order: masters, then managers,
 * then the current user, then everyone else. The query is keyed only by groupId, and its
 * subscription is registered through addSubscribe. Each outcome, whether data, error or
 * completion, clears the loading state.
 */
package com.garsavan.spap.ui.message.chat.history.membersearch;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchPresenter extends MemberSearchContract.Presenter {

    public MemberSearchPresenter(Context context, MemberSearchContract.View view) {
        super(context, view);
    }

    @Override
    public void searchMember(String chatId, String groupId) {
        // mView is checked before each use, both here and in every callback.
        if(mView != null){
            mView.showLoading();
        }
        super.addSubscribe(GroupManager.getInstance().queryGroupMemberListById(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<GroupMemberViewModel> list) {
                        // A null or empty result still fills the view with an empty list, so the
                        // screen leaves its loading state with no rows.
                        List<GroupMemberViewModel> groupMemberList = new ArrayList<>();
                        if(list == null || list.isEmpty()){
                            if (mView != null) {
                                mView.hideLoading();
                                mView.fillAdapter(groupMemberList);
                            }
                            return;
                        }
                        //先筛选群主
                        for (GroupMemberViewModel groupMemberViewModel : list) {
                            if(groupMemberViewModel.isMaster) groupMemberList.add(groupMemberViewModel);
                        }
                        //再筛选管理员
                        for (GroupMemberViewModel groupMemberViewModel : list) {
                            if(groupMemberViewModel.isManager) groupMemberList.add(groupMemberViewModel);
                        }
                        //自己
                        for (GroupMemberViewModel groupMemberViewModel : list) {
                            if(!groupMemberViewModel.isMaster && !groupMemberViewModel.isManager
                                    && groupMemberViewModel.memberCube.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                                groupMemberList.add(groupMemberViewModel);
                                break;
                            }
                        }
                        //其他人
                        for (GroupMemberViewModel groupMemberViewModel : list) {
                            if(!groupMemberViewModel.isMaster && !groupMemberViewModel.isManager
                                    && !groupMemberViewModel.memberCube.equals(CubeSpUtil.getCubeUser().getCubeId()))
                                groupMemberList.add(groupMemberViewModel);
                        }

                        if (mView != null) {
                            mView.hideLoading();
                            mView.fillAdapter(groupMemberList);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }
                })
        );
    }
}
