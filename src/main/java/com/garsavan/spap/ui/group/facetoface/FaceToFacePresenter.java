/*
 * Runs face-to-face group requests through GroupManager and reports each outcome to the attached
 * view. Every request is subscribed and registered through addSubscribe. Each callback checks
 * mView for null before using it, so a result that arrives with no view attached is dropped. Only
 * create and join show a loading dialog; refresh and quit run without one.
 */
package com.garsavan.spap.ui.group.facetoface;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.manager.GroupManager;

public class FaceToFacePresenter extends FaceToFaceContract.Presenter {

    public FaceToFacePresenter(Context context, FaceToFaceContract.View view) {
        super(context, view);
    }

    @Override
    public void creatFaceToFace(int number,Double lon,Double lat) {
        if (mView != null){
            // The dialog is hidden again in both _onNext and _onError, so any result closes it.
            mView.showLoading();
        }

        super.addSubscribe(GroupManager.getInstance().creatFaceToFace(number,lon,lat)
                .compose(RxSchedulers.<FaceToFaceData>io_main())
                .subscribe(new ApiSubscriber<FaceToFaceData>(mContext) {

                    @Override
                    protected void _onNext(FaceToFaceData faceToFaceData) {
                        if (mView != null){
                            // hideLoading comes first because the activity's
                            // creatFaceToFaceSucceed starts the next screen and finishes, so the
                            // dialog is closed before that happens.
                            mView.hideLoading();
                            mView.creatFaceToFaceSucceed(faceToFaceData);
                        }
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // In the activity, showTip also re-enables the keypad, letting the
                            // user change the code and send again.
                            mView.showTip(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void refreshFaceToFace(String faceCode) {
        // No loading dialog is shown here, so neither callback has one to hide.
        super.addSubscribe(GroupManager.getInstance().refreshFaceToFace(faceCode)
                .compose(RxSchedulers.<FaceToFaceData>io_main())
                .subscribe(new ApiSubscriber<FaceToFaceData>(mContext) {

                    @Override
                    protected void _onNext(FaceToFaceData faceToFaceData) {
                        // A null payload is ignored, so refreshFaceToFaceSucceed is only ever
                        // called with data.
                        if (mView != null && faceToFaceData != null){
                            mView.refreshFaceToFaceSucceed(faceToFaceData);
                        }
                    }

                    @Override
                    protected void _onError(String message,int errorCode) {
                        if (mView != null) {
                            // A GroupMemberExisted error is kept silent; every other error code
                            // reaches showTip.
                            if (errorCode != ResponseState.GroupMemberExisted.getCode()){
                                mView.showTip(message);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void joinFaceToFace(String faceCode) {
        if (mView != null){
            mView.showLoading();
        }
        super.addSubscribe(GroupManager.getInstance().joinFaceToFace(faceCode)
                .compose(RxSchedulers.<JoinFaceToFaceData>io_main())
                .subscribe(new ApiSubscriber<JoinFaceToFaceData>(mContext) {

                    @Override
                    protected void _onNext(JoinFaceToFaceData joinFaceToFaceData) {
                        if (mView != null){
                            // Here joinFaceToFaceSucceed runs before hideLoading. On the
                            // already-member path below it receives null, so any implementation
                            // must accept a null argument.
                            mView.joinFaceToFaceSucceed(joinFaceToFaceData);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onError(String message,int errorCode) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Already a member of the group: treat as a successful join
                            if (errorCode == ResponseState.GroupMemberExisted.getCode()) {
                                mView.joinFaceToFaceSucceed(null);
                            }else {
                                mView.showTip(message);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void quitFaceToFace(String faceCode) {
        // The outcome is never reported to the view: _onNext, _onError and _onCompleted all do
        // nothing, and no loading dialog is shown.
        super.addSubscribe(GroupManager.getInstance().quitFaceToFace(faceCode)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {

                    @Override
                    protected void _onNext(BaseData baseData) {
                    }

                    @Override
                    protected void _onError(String message,int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
