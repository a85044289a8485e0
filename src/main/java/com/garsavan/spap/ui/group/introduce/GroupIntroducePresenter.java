/*
 * Sends an edited group introduction to GroupManager.updateGroupInfo and relays the outcome to the
 * view. The loading dialog is shown first, the introduction from the response goes to
 * updateSuccess, and errors go to showTips.
 */
package com.garsavan.spap.ui.group.introduce;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.manager.GroupManager;

public class GroupIntroducePresenter extends GroupIntroduceContract.Presenter {

    public GroupIntroducePresenter(Context context, GroupIntroduceContract.View view) {
        super(context, view);
    }

    @Override
    public void updateIntroduce(String groupId, String introduce) {
        if (mView != null){
            mView.showLoading();
        }
        // TextUtils.isEmpty covers both null and "", so blank input is sent as a fixed placeholder
        // text instead.
        if (TextUtils.isEmpty(introduce)) {
            introduce = "[空]";
        }

        // Only the group id and the introduction vary; the other arguments are always an empty
        // string, -1 and an empty string.
        GroupManager.getInstance().updateGroupInfo(groupId, "", -1, "", introduce)
                .compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData groupData) {
                        if (mView != null){
                            mView.updateSuccess(groupData.group.introduce);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The loading dialog is hidden here as well as in _onCompleted, so the
                        // error path closes it too.
                        if (mView != null){
                            mView.showTips(message);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                });
    }
}
