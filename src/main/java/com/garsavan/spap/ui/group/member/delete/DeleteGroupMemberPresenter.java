/*
 * Removes several members from a group in one GroupManager request and reports back to the delete
 * screen. The loading dialog opens before the request and closes when the stream completes or
 * fails; on failure the message is shown as a tip. On a true result two refresh events go out on
 * RxBus, and then the view is told which members were removed.
 */
package com.garsavan.spap.ui.group.member.delete;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.manager.GroupManager;

import java.util.List;

public class DeleteGroupMemberPresenter extends DeleteGroupMemberContract.Presenter {

    public DeleteGroupMemberPresenter(Context context, DeleteGroupMemberContract.View view) {
        super(context, view);
    }

    @Override
    public void deleteGroupMemberList(String groupId, List<Long> memberIdList) {
        mView.showLoadingDialog();
        super.addSubscribe(GroupManager.getInstance().deleteGroupMemberList(groupId, memberIdList)
            .compose(RxSchedulers.<Boolean>io_main())
            .subscribe(new ApiSubscriber<Boolean>(mContext) {
                @Override
                protected void _onNext(Boolean success) {
                    // A false result posts no events and does not notify the view, and the dialog
                    // is still closed by _onCompleted.
                    if(success){
                        // Events are posted before the view callback, so other screens listening
                        // for these keys reload the member list and group totals as soon as the
                        // removal is known.
                        RxBus.getInstance().post("event_refresh_group_member_list", Boolean.valueOf(true));
                        RxBus.getInstance().post("event_refresh_group_total");
                        mView.deleteMemberSucceed(groupId, memberIdList);
                    }
                }

                @Override
                protected void _onError(String message, int code) {
                    mView.hideLoadingDialog();
                    mView.showTips(message);
                }

                @Override
                protected void _onCompleted() {
                    mView.hideLoadingDialog();
                }
            }));
    }
}
