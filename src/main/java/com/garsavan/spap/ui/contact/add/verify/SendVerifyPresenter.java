/*
 * Runs the three requests behind the send-verification screen: load local categories, look up a
 * remote user by cube id, and send a friend or group request. Each request shows loading first and
 * uses RxSchedulers.io_main. Each one reports back through mView and checks it for null at every
 * callback. Only the send request is passed to addSubscribe.
 */
package com.garsavan.spap.ui.contact.add.verify;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.manager.CategoryManager;
import com.garsavan.spap.manager.ContactManager;

import java.util.List;

/**
 * 发送验证信息界面的核心类
 */

public class SendVerifyPresenter extends SendVerifyContract.Presenter {


    public SendVerifyPresenter(Context context, SendVerifyContract.View view) {
        super(context, view);
    }

    /**
     * 设置分组的信息
     */
    @Override
    public void setCategoryList() {
        if (mView != null) {
            mView.showLoading();
        }
        // The categories come from local storage, not from the server.
        CategoryManager.getInstance().queryCategoryListFromLocal()//查询分组信息
                .compose(RxSchedulers.<List<ContactCategoryViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<ContactCategoryViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ContactCategoryViewModel> contactCategoryViewModels) {
                        // The first category becomes the default. A null or empty list leaves the
                        // view's category id unchanged.
                        if (contactCategoryViewModels != null && !contactCategoryViewModels.isEmpty() && mView !=null) {
                            mView.setCategory(contactCategoryViewModels.get(0));
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.i("获取分组列表失败-->");
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            // The error is shown before loading is hidden, so the view gets the
                            // failure code while the dialog is still up.
                            mView.onError(errorCode, errorMessage);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // On success, loading is hidden here, after _onNext has already set the
                        // category.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 获取用户的信息
     *
     * @param cubeId
     */
    @Override
    public void queryRemoteUserInfo(String cubeId) {
        if (mView != null) {
            mView.showLoading();
        }
        ContactManager.getInstance().queryContactByCubeIdFromRemote(cubeId)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData userData) {
                        if (mView != null) {
                            // The view takes the uid from this result, which enables the friend
                            // path when the user taps send.
                            mView.getUserInfo(userData);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            mView.onError(errorCode, errorMessage);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 发送验证的信息
     *
     * @param remark    备注
     * @param cgId      分组
     * @param from      来自哪里
     * @param verifyStr 验证信息
     * @param uid       uid
     * @param groupId   groupId
     */
    @Override
    public void sendVerify(String remark, String cgId, int from, String verifyStr, long uid, String groupId) {
        if (mView != null) {
            mView.showLoading();
        }
        // Registering the subscription here ties it to the presenter's subscription handling,
        // unlike the other two requests.
        super.addSubscribe(ContactManager.getInstance().verificationNew(remark, cgId, from, verifyStr, uid, groupId)
                .compose(RxSchedulers.<VerificationData>io_main())
                .subscribe(new ApiSubscriber<VerificationData>(mContext) {
                    @Override
                    protected void _onNext(VerificationData verificationData) {
                        // A null response counts as neither success nor failure: no toast is shown
                        // and the screen stays open, while _onCompleted still hides loading.
                        if (verificationData != null) {
                            if (mView != null) {
                                // sendSuccess calls finish, and hideLoading then runs while the
                                // activity is finishing but not yet destroyed.
                                mView.sendSuccess();//发送成功时的处理
                                mView.hideLoading();
                            }
                            LogUtil.i("好友申请接口调用成功==");
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        if (mView != null) {
                            mView.onError(errorCode, errorMessage);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        // The view's hideLoading does nothing when the dialog is already hidden,
                        // so this call after _onNext is harmless.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }
}
