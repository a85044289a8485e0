/*
 * Turns the view's three requests into GroupManager calls, run through RxSchedulers.io_main() so
 * results reach the view's callbacks. The face-list and summary results are passed to the view
 * only while mView is set. A successful head update notifies the view first. It then writes the
 * new face into both the group-summary and group tables. After both writes complete, it posts
 * "event_refresh_group_face" with the server's GroupData on RxBus so other screens can refresh.
 */
package com.garsavan.spap.ui.group.head.defaulthead;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.manager.GroupManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GroupDefaultHeadPresenter extends GroupDefaultHeadContract.Presenter {
    public GroupDefaultHeadPresenter(Context context, GroupDefaultHeadContract.View view) {
        super(context, view);
    }

    @Override
    public void getGroupDefaultHead() {
        // The subscription goes to addSubscribe, and the face list is taken from the response's
        // faces field.
        addSubscribe(GroupManager.getInstance().getGroupDefaultHeadData()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupDefaultHeadData>(mContext) {
                    @Override
                    protected void _onNext(GroupDefaultHeadData groupDefaultHeadData) {
                        if (mView != null) {
                            mView.getGroupDefaultHead(groupDefaultHeadData.faces);
                        }
                    }

                    // A failure here leaves the view untouched, so the loading dialog shown by
                    // initData is not hidden by this path.
                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void setGroupDefaultHead(String groupId, int faceId) {
        // On an error the loading dialog is hidden and the reason shown; the screen stays open.
        addSubscribe(GroupManager.getInstance().updateGroupHead(groupId,"",faceId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData s) {
                        if (mView != null) {
                            // Kept in a final local so the inner subscriber's onCompleted can post
                            // it on the bus.
                            final GroupData data = s;
                            // The view is told first; the activity then finishes while the local
                            // database writes below carry on.
                            mView.setGroupDefaultHeadSuccess(s.group.face);
                            GroupData.Group group = s.group;
                            // Both DAOs receive the same groupId and the face, lFace and sFace
                            // values from the response.
                            Observable summaryFaceUpdate = DatabaseFactory.getGroupSummaryDao().updateGroupSummaryFace(group.groupId,group.face,group.lFace,group.sFace);
                            Observable groupFaceUpdate = DatabaseFactory.getGroupDao().updateGroupFace(group.groupId,group.face,group.lFace,group.sFace);
                            // The merged stream completes only after both updates complete. An
                            // error in either one goes to the empty onError and skips the refresh
                            // event.
                            Observable.merge(summaryFaceUpdate,groupFaceUpdate)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                         @Override
                                         public void onCompleted() {
                                             // Posted on the main thread, after both local tables
                                             // hold the new face.
                                             RxBus.getInstance().post("event_refresh_group_face",data);
                                         }

                                         @Override
                                         public void onError(Throwable e) {

                                         }

                                         @Override
                                         public void onNext(Boolean aBoolean) {

                                         }
                                     });
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Hides the dialog before the message so the error toast is not left
                        // behind a spinner.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showMessage(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void getGroupData(String groupId) {
        // This reads the group summary for groupId and passes the model to getGroupDataSuccess,
        // where its faceId becomes the activity's baseline for spotting an unchanged choice.
        GroupManager.getInstance().queryGroupSummaryByCube(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupSummaryDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupSummaryDBModel dbModel) {
                        if (mView != null) {
                            mView.getGroupDataSuccess(dbModel);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
