/*
 * Presenter for the QR code screen. Each view request becomes one Rx chain from ContactManager,
 * GroupManager, UserManager, ApiFactory or the group DAO, with RxSchedulers.io_main() applied, and
 * the outcome goes back through mView. Results go to a view success callback and server errors go
 * to showTips. Every callback checks mView for null because the view may be gone by the time a
 * response arrives. For a group, getQrCodeInfo also writes the new QR expiry time into the local
 * group record and posts it on RxBus. The presenter keeps no state of its own beyond the inherited
 * mContext and mView.
 */
package com.garsavan.spap.ui.mine.personcenter.qr;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.manager.UserManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class QRCodePresenter extends QRCodeContract.Presenter {

    public QRCodePresenter(Context context, QRCodeContract.View view) {
        super(context, view);
    }
    @Override
    public void shareUserQRCode(long userId, List<String> cubes, String remark) {
        ContactManager.getInstance().shareQrUserCode(userId, cubes, remark)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData result) {
                        if(mView != null){
                            mView.shareSuccess(false,cubes);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void shareGroupQRCode(String groupId, List<String> cubes, String remark) {
        GroupManager.getInstance().shareQrGroupCode(groupId,cubes,remark)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(GroupData result) {
                        if(mView != null){
                            mView.shareSuccess(true,cubes);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void qrCodeResetUser() {
        UserManager.getInstance().qrCodeResetUser()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel result) {
                        if(mView != null){
                            mView.onQrCodeResetUserSuccess(result);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.showTips(message);
                            // On failure the view gets the server message through showTips and
                            // also a fixed reset-failure toast. Neither appears if the view is
                            // already detached.
                            ToastUtil.showToast(mContext,"重置失败，请重试！");
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void qrCodeResetGroup(String messageForwardGroupId) {
        GroupManager.getInstance().qrCodeResetGroup(messageForwardGroupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<QrCodeResetGroupData>(mContext) {
                    @Override
                    protected void _onNext(QrCodeResetGroupData result) {
                        if(mView != null){
                            mView.onQrCodeResetGroupSuccess(result);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            mView.showTips(message);
                            ToastUtil.showToast(mContext,"重置失败，请重试！");
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void getQrCodeInfo(boolean isGroup, String id) {
        // Groups take a longer path than users. The local group record is loaded first so the
        // fresh expiry time from the server can be copied into it, while users go straight to the
        // API.
        if (isGroup) {
            // flatMap turns each group record the DAO emits into one API request. If the DAO
            // completes without emitting, no request is made and the view gets neither callback,
            // since _onCompleted is empty.
            DatabaseFactory.getGroupDao().queryGroupById(id).flatMap(new Func1<GroupDBModel, Observable<GetQrCodeInfoData>>() {
                @Override
                public Observable<GetQrCodeInfoData> call(final GroupDBModel groupDBModel) {
                    // isGroup and id are captured from the method parameters, which Java allows
                    // here because they are never reassigned.
                    return ApiFactory.getInstance().getQrCodeInfo(isGroup, id).doOnNext(new Action1<GetQrCodeInfoData>() {
                        // Runs for each server response before it reaches the subscriber. When the
                        // local record is null nothing is written, but the response still flows on
                        // to the view.
                        @Override
                        public void call(GetQrCodeInfoData getQrCodeInfoData) {
                            //更新本地群聊的qrCode的失效时间
                            if (groupDBModel != null) {
                                // Only the expiry time from qrShare is copied; every other field
                                // of the local record stays as loaded.
                                groupDBModel.realmSet$qrExpireTime(getQrCodeInfoData.qrShare.expireTime);
                                //更新数据库群聊的失效时间
                                DatabaseFactory.getGroupDao().insertOrUpdate(groupDBModel).subscribe(new CubeSubscriber<Boolean>() {
                                    // The "update_group_qrcode" event carries the updated record
                                    // and is posted whenever insertOrUpdate emits, whatever the
                                    // Boolean value.
                                    @Override
                                    protected void _onNext(Boolean result) {
                                        RxBus.getInstance().post("update_group_qrcode", groupDBModel);
                                    }

                                    // Write errors are dropped, so the view still receives the QR
                                    // info even when the local expiry could not be saved and no
                                    // RxBus event is posted.
                                    @Override
                                    protected void _onError(String message, int code) {

                                    }
                                });
                            }
                        }
                    });
                }
            }).compose(RxSchedulers.io_main())
                    .subscribe(new ApiSubscriber<GetQrCodeInfoData>(mContext) {
                        @Override
                        protected void _onNext(GetQrCodeInfoData result) {
                            if (mView != null) {
                                mView.getQrCodeInfoSuccess(result);
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            if (mView != null) {
                                mView.showTips(message);
                            }
                        }

                        @Override
                        protected void _onCompleted() {

                        }
                    });
        } else {
            // User QR info needs no local bookkeeping, so the API result goes straight to the
            // view.
            ApiFactory.getInstance().getQrCodeInfo(isGroup, id)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new ApiSubscriber<GetQrCodeInfoData>(mContext) {
                        @Override
                        protected void _onNext(GetQrCodeInfoData result) {
                            if (mView != null) {
                                mView.getQrCodeInfoSuccess(result);
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            if (mView != null) {
                                mView.showTips(message);
                            }
                        }

                        @Override
                        protected void _onCompleted() {

                        }
                    });
        }
    }

    @Override
    public void queryLocalGroup(String groupId) {
        DatabaseFactory.getGroupDao().queryGroupById(groupId)
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<GroupDBModel>() {
                    @Override
                    protected void _onNext(GroupDBModel result) {
                        if (mView != null){
                            mView.queryLocalGroupSuccess(result);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }
}
