/*
 * Turns each contract request into a call on the UserRepository singleton and sends the result
 * back to the view. Each method follows one pattern: the repository observable goes through
 * RxSchedulers.io_main, is subscribed with an ApiSubscriber, and the subscription is handed to
 * addSubscribe. A value reaching _onNext counts as success whatever the BaseData holds; an error
 * is logged with its code and only the message is passed on. No state is kept here, so the screens
 * carry numbers and codes between calls.
 */
package com.garsavan.spap.ui.mine.setting.bindmobile;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.UserRepository;

public class ChangeMobilePresenter extends ChangeMobileContract.Presenter {

    public ChangeMobilePresenter(Context context, ChangeMobileContract.View mView) {
        super(context, mView);
    }

    @Override
    public void sendCheckCode() {
        // No number is passed; the old-number code request is made without the client naming the
        // number.
        super.addSubscribe(UserRepository.getInstance().getBindCheckCode()//旧手机号获取验证码
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        // The BaseData payload is not inspected; reaching _onNext is the only
                        // success signal.
                        mView.getCheckCodeSuccess();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // errorCode is only logged; views receive the message alone, so they
                        // cannot branch on the code.
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.getCheckCodeError(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void compareCheckCode(String checkCode) {
        // Checks the code sent to the old number; on success MinePhoneVerificationActivity saves
        // the code for the later bindMobile call.
        super.addSubscribe(UserRepository.getInstance().compareCheckCode(checkCode)//旧手机号的验证码的比对
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.checkCodeCorrect();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.checkCodeWrong(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void sendNewCheckCode(String mobile) {
        // Requests a code for the given new number; when the caller is BindMobileActivity, success
        // opens the verification screen for that number.
        super.addSubscribe(UserRepository.getInstance().getBindNewCheckCode(mobile)//新手机获取验证码
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.getNewCheckCodeSuccess();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.getNewCheckCodeError(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void compareNewCheckCode(String mobile, String checkCode) {
        // Checks the code for the new number; on success MinePhoneVerificationActivity goes
        // straight on to bindMobile.
        super.addSubscribe(UserRepository.getInstance().compareNewCheckCode(mobile, checkCode)//新手机号的验证码的比对
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.NewcheckCodeCorrect();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.NewcheckCodeWrong(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void bindMobile(String mobile, String newCode, String Oldcode) {//修改完成之后，绑定新的手机
        // Both codes go to the repository in the contract's order: new number, new code, then old
        // code.
        super.addSubscribe(UserRepository.getInstance().bindMobile(mobile, newCode, Oldcode)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.bindSuccess();
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        mView.bindFailed(errorMessage);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }




}
