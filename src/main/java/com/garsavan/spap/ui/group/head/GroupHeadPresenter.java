/*
 * Uploads a new group head and keeps local data in step. updateGroupHead shows the loading wheel,
 * sends the image through GroupManager on an IO thread and passes the returned face URL to the
 * view on the main thread. It then writes the face, lFace and sFace URLs into both the group
 * summary and the group tables. When both writes complete, it updates the view again and posts
 * event_refresh_group_face with the response on RxBus.
 */
package com.garsavan.spap.ui.group.head;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.manager.GroupManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GroupHeadPresenter extends GroupHeadContract.Presenter {

    public GroupHeadPresenter(Context context, GroupHeadContract.View view) {
        super(context, view);
    }

    @Override
    public void updateGroupHead(final String groupId, String imagePath) {
        mView.showLoading();

        // The subscription is registered with the base presenter. hideLoading runs in both
        // _onError and _onCompleted, so the wheel goes away whether the upload fails or finishes.
        super.addSubscribe(GroupManager.getInstance().updateGroupHead(groupId, imagePath, 0)
                .compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(final GroupData groupData) {
                        //更新ui
                        mView.updateHeadSuccess(groupData.group.face);
                        final GroupData.Group group = groupData.group;

                        // 更新本地数据库
                        Observable.merge(
                                DatabaseFactory.getGroupSummaryDao().updateGroupSummaryFace(group.groupId, group.face, group.lFace, group.sFace),
                                DatabaseFactory.getGroupDao().updateGroupFace(group.groupId, group.face, group.lFace, group.sFace)
                        ).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                        // Runs only after both merged database updates complete; a
                                        // failure in either goes to onError instead, and then no
                                        // refresh event is posted.
                                        mView.updateHeadSuccess(groupData.group.face);
                                        RxBus.getInstance().post("event_refresh_group_face", groupData);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        mView.updateHeadError(throwable.getMessage());
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.updateHeadError(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                })
        );
    }
}
