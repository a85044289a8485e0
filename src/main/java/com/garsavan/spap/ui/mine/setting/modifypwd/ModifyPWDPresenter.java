/*
 * Sends the password check, password change and token refresh requests, and reports results to
 * ModifyPWDContract.View. Each request is an Rx stream from UserRepository or LoginManager,
 * composed with RxSchedulers.io_main() and consumed by an ApiSubscriber whose _onNext and _onError
 * map to view callbacks. The check and change subscriptions go through addSubscribe; the token
 * refresh is subscribed directly. A successful change also blanks the saved password of the
 * current account in LoginSP's account list before the view is told.
 */
package com.garsavan.spap.ui.mine.setting.modifypwd;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class ModifyPWDPresenter extends ModifyPWDContract.Presenter {
    public ModifyPWDPresenter(Context context, ModifyPWDContract.View view) {
        super(context, view);
    }

    @Override
    public void modifyPWD(String newPwd, String oldPwd) {
        super.addSubscribe(UserRepository.getInstance().modifyPWD(newPwd, oldPwd)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {

                        //修改密码成功后  重置密码
                        try {
                            long spapID = UserSP.getInstance().getSpapID();
                            // The saved account list is rebuilt in full, keeping every entry in
                            // its original order, and stored back in one write.
                            List<UserFaceViewModel> loginAccount  =new ArrayList<>();
                            for (UserFaceViewModel model :LoginSP.getInstance().getLoginAccount()){
                                // IDs are compared as strings, so a stored spapID of 1024 matches
                                // a model whose spapId prints as 1024, whatever its numeric type.
                                if (String.valueOf(model.spapId).equals(String.valueOf(spapID))){
                                    // Only entries for the current account lose their saved
                                    // password and update time; all other entries are copied
                                    // unchanged.
                                    model.setPassword("");
                                    model.psdUpdateTime = 0L;
                                }
                                loginAccount.add(model);
                            }
                            LoginSP.getInstance().setLoginAccounts(loginAccount);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        mView.modifyPWDSuccess();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);

                        // The error code is forwarded so the view can tell a wrong old password
                        // apart from other failures.
                        mView.modifyPWDError(errorMessage, errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }

    @Override
    public void refreshToken() {
        LogUtil.i("refreshToken--> 修改密码");
        // Unlike the other two requests, this subscription is not passed to addSubscribe. A
        // successful refresh triggers nothing here, and errors are only logged.
        LoginManager.getInstance().refreshToken().compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<RefreshTokenData>(mContext, "post_refresh_token_update_psw") {
                    @Override
                    protected void _onNext(RefreshTokenData refreshTokenData) {
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void checkPWD(String pwd) {
        super.addSubscribe(UserRepository.getInstance().checkPWD(pwd)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {

                        mView.checkPWDSuccess();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);

                        mView.checkPWDError(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }
}
