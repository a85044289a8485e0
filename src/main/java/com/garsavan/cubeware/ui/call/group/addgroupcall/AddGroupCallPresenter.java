/*
 * Loads a group's members for the add-call screen. queryGroupMemberList takes the stream from
 * GroupManager, composes it with RxSchedulers.io_main and registers the subscription through
 * addSubscribe. A delivered list goes to the view's queryGroupMemberListSucceed; an error is
 * logged and passed to the view's onError with its code and message. Completion does nothing more.
 */
package com.garsavan.cubeware.ui.call.group.addgroupcall;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.manager.GroupManager;
import com.garsavan.expression.net.ApiSubscriber;

import java.util.List;

public class AddGroupCallPresenter extends AddGroupCallContract.Presenter {

    public AddGroupCallPresenter(Context context, AddGroupCallContract.View view) {
        super(context, view);
    }

    @Override
    public void queryGroupMemberList(String groupId) {
        addSubscribe(GroupManager.getInstance().queryGroupMemberListSync(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<List<CubeGroupMemberViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<CubeGroupMemberViewModel> list) {
                        mView.queryGroupMemberListSucceed(list);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        // The view turns this into a toast; the member list stays empty, since the
                        // success callback is not called.
                        mView.onError(errorCode, errorMessage);

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }
}
