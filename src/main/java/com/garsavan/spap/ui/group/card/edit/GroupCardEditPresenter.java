/*
 * Sends an edited group card to GroupCardManager and reports progress to the view. It shows
 * loading, subscribes through the io_main transformer, and on a true result posts
 * "event_refresh_group_card" on RxBus before hiding loading and closing the screen. Errors hide
 * loading and pass the message to showTips. The subscription is handed to the base presenter
 * through addSubscribe.
 */
package com.garsavan.spap.ui.group.card.edit;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.manager.GroupCardManager;

import rx.Subscription;

/**
 * 群名片编辑
 */

public class GroupCardEditPresenter extends GroupCardEditContract.Presenter {

    public GroupCardEditPresenter(Context context, GroupCardEditContract.View view) {
        super(context, view);
    }

    @Override
    void updateCard(String groupId, long uid, String name, String mobile, String email, String company, String job, String address) {
        if (mView != null) {
            mView.showLoading();
        }
        Subscription subscribe = GroupCardManager.getInstance().updateGroupCard(groupId, uid, name, mobile, email, company, job, address)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean result) {
                        // A false result does nothing here; loading is hidden later in
                        // _onCompleted.
                        if (result){
                            RxBus.getInstance().post("event_refresh_group_card", true);
                            mView.hideLoading();
                            mView.updateSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // Also runs after a successful _onNext, so hideLoading can be called
                        // twice; the view's hideLoading skips when the dialog is not showing.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
        super.addSubscribe(subscribe);
    }
}
