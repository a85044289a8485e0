/*
 * Wraps the login repository's network calls and, after each successful password, SMS or one-key
 * login, writes the token, user profile, remembered account and notification defaults into the
 * preference stores and databases, then logs the chat engine in with a license token.
 * handleLoginData does that persistence. When the login response carries no usable license,
 * getLicense fetches one, and on failure a LicenseHandler re-posts the request every 10 seconds
 * until a license arrives. logout and clearUserData undo the local session. The only instance
 * field is that handler, created lazily and dropped once a license is obtained.
 */
package com.garsavan.spap.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.ui.chat.MessageBufferPool;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.UserMapper;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.License;
import com.garsavan.spap.data.model.response.LicenseData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.service.SyncMailDataService;
import com.garsavan.spap.sync.SyncDataTask;

import rx.Observable;
import rx.functions.Action1;

//登录的manager
public class LoginManager {

    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Message codes for LicenseHandler: 0 re-runs getLicense with the identity stored in the
     * message's Bundle, and 1 tears the handler down after a license has been obtained.
     */
    private static final int H_SEARCH_0 = 0;
    private static final int H_SEARCH_1 = 1;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile LoginManager mInstance;
    private LicenseHandler mHandler;

    private LoginManager() {
    }

    /**
     * The first null check avoids locking once the instance exists, and the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static LoginManager getInstance() {
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The doOnNext side effects run only when the returned Observable is subscribed, and they
     * finish before subscribers see the data. The first-login flag is set first, then the session
     * is stored, then the account is remembered.
     */
    public Observable<LoginData> login(String mobile, String password) {
        return LoginRepository.getInstance().login(mobile, password)
                .doOnNext(data -> {
                    LoginSP.getInstance().setFirstLogin(true);
                    handleLoginData(data);
                    saveMoreUser(mobile, password, data);
                });
    }

    public Observable<BaseData> qrLogin(String key) {
        return LoginRepository.getInstance().qrLogin(key);
    }

    public Observable<BaseData> qrScan(String key) {
        return LoginRepository.getInstance().qrScan(key);
    }

    public Observable<BaseData> qrCancel(String key) {
        return LoginRepository.getInstance().qrCancel(key);
    }

    /**
     * Unlike the Context overload below, this only logs and returns the repository call, so the
     * caller subscribes and does any follow-up syncing itself.
     */
    public Observable<RefreshTokenData> refreshToken() {
        LogUtil.i(TAG, "refreshToken--> 刷新 Token 1");
        return LoginRepository.getInstance().refreshToken();
    }

    /**
     * Does nothing when the stored login status is false, so no refresh request goes out after
     * logout or before the first login.
     */
    public void refreshToken(Context context) {
        boolean loginStatus = LoginSP.getInstance().getLoginStatus();
        if (!loginStatus) {
            return;
        }
        LogUtil.i(TAG, "refreshToken--> 刷新 Token 2");

        LoginRepository.getInstance().refreshToken()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<RefreshTokenData>(context, "post_refresh_token") {
                    @Override
                    protected void _onNext(RefreshTokenData data) {
                        // On a successful refresh the mail-account sync flag is cleared before
                        // SyncMailDataService is started. The friend categories, groups and
                        // service numbers are then re-synced too.
                        MailSP.getInstance().setsynIsMailAccount(false);

                        // 更新本地好友分组关系
                        SyncDataTask.syncFriendCategoryList();
                        // 更新本地群组列表数据
                        SyncDataTask.syncGroupList();
                        //刷新 token 的时候 刷新服务号列表
                        SyncDataTask.syncServiceNumber();
                        SyncMailDataService.start(SpapApplication.getContext(), true);
                        LogUtil.i(TAG, "refreshToken--> 刷新 Token:" + data);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.i(TAG, "refreshToken--> 刷新 Token error. code:失败" + code + " message:" + message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * SMS login has no password, so an empty string is saved with the remembered account.
     */
    public Observable<LoginData> loginByMobileNum(final String mobile, String smsCode) {
        return LoginRepository.getInstance().loginViaSMS(mobile, smsCode)
                .doOnNext(new Action1<LoginData>() {
                    @Override
                    public void call(LoginData data) {
                        LoginSP.getInstance().setFirstLogin(true);
                        handleLoginData(data);
                        saveMoreUser(mobile, "", data);
                    }
                });

    }

    /**
     * No mobile number is supplied here, so the account is remembered under the user's spapId.
     * This requires data and data.user to be non-null.
     */
    public Observable<LoginData> oneKeyLogin(final String token) {
        return LoginRepository.getInstance().oneKeyLogin(token)
                .doOnNext(new Action1<LoginData>() {
                    @Override
                    public void call(LoginData data) {
                        LoginSP.getInstance().setFirstLogin(true);
                        handleLoginData(data);
                        saveMoreUser(String.valueOf(data.user.spapId), "", data);
                    }
                });

    }

    /**
     * Only queries the binding check for the given mobile and writes no local state.
     */
    public Observable<CheckBindData> updateHeadByMobile(String mobile) {
        return LoginRepository.getInstance().checkBinding(mobile);
    }


    /**
     * Local cleanup and the push unbind run only if the server emits a response. unbindAccount is
     * passed null, so no callback is given.
     */
    public Observable<BaseData> logout() {
        return LoginRepository.getInstance().logout().doOnNext(data -> {
            clearUserData();
            //注销平台推送
            PushServiceFactory.getCloudPushService().unbindAccount(null);
            LogUtil.i("LoginManager logout");
        });

    }

    public Observable<BaseData> remotelyLogout(String deviceId) {
        return LoginRepository.getInstance().remotelyLogout(deviceId);
    }

    /**
     * Returns false if any step throws, and the steps after the failing one are then skipped. For
     * example, if logoutCube throws, the user preferences are not cleared and the login status
     * stays true.
     */
    public boolean clearUserData() {
        try {
            //本地清理，不依赖服务端结果
            LogUtil.i("must be do, don't depend server");
            CubeUI.getInstance().logoutCube();
            UserSP.getInstance().clear();
            LoginSP.getInstance().setLoginStatus(false);
            MessageBufferPool.getInstance().cleanBufferPoolMessage();
            //清空通知栏
            NotificationUtil.getInstance(SpapApplication.getContext()).cancelAllNotification();
            return true;
        }catch (Exception e){
            LogUtil.i(e.getMessage());
        }

        return false;
    }

    /**
     * Builds the remembered-account entry from the login response; this requires data.user and
     * data.user.binding to be non-null. setFirstAccount still runs when data is null, so the
     * default account is updated either way.
     */
    private void saveMoreUser(String mobile, String password, LoginData data) {
        if (data != null) {
            UserFaceViewModel viewModel = new UserFaceViewModel();
            viewModel.account = mobile;
            viewModel.setPassword(password);
            viewModel.psdUpdateTime = System.currentTimeMillis();
            viewModel.uid = data.user.uid;
            viewModel.face = data.user.face;
            viewModel.nickName = data.user.nickname;
            viewModel.spapId = data.user.spapId;
            viewModel.mobile = data.user.binding.mobile;

            // 保存列表用户数据
            LoginSP.getInstance().setLoginAccount(viewModel);
        }
        // 保存默认登录用户
        LoginSP.getInstance().setFirstAccount(mobile);
    }

    /**
     * Stores the new session. If data is null, or the user cannot be mapped, nothing past that
     * point runs, including setting the login status to true.
     */
    private void handleLoginData(final LoginData data) {
        LogUtil.i("登录返回的数据：" + data);
        if (data != null) {
            //设置token
            String token_ = data.tokenInfo.token;
            // The same token is written to both UserSP and CubeSpUtil, so the app layer and the
            // chat layer each have it.
            UserSP.getInstance().setToken(token_);
            CubeSpUtil.setToken(token_);
            UserSP.getInstance().setTicket(data.ticket);
            LoginSP.getInstance().setnnStatus(data.nnStatus);

            // 保存邀请码
            LoginSP.getInstance().setInviteCode(String.valueOf(data.user.spapId), data.user.inviteCode);

            // A null mapping result skips every remaining step: user info, chat user, license
            // handling, the login flag, the database insert and the data sync.
            UserDBModel userDBModel = UserMapper.covertFrom(data.user);//turn to data user to local data user
            if (userDBModel != null) {
                //设置UserInfo
                UserSP.getInstance().setUserInfo(userDBModel);
                UserSP.getInstance().setMobile(userDBModel.realmGet$userbinding().realmGet$mobile());
                UserSP.getInstance().setEmail(userDBModel.realmGet$userbinding().realmGet$email());
                UserSP.getInstance().setUserID(userDBModel.realmGet$uid());
                UserSP.getInstance().setSpapID(userDBModel.realmGet$spapId());

                UserSP.getInstance().setCubeID(userDBModel.realmGet$cube());
                UserSP.getInstance().setActivationTime(data.user.mobileActivationTime);

                String registerState = String.valueOf(userDBModel.realmGet$registerState());
                LoginSP.getInstance().setRegisterStatus(registerState);


                //通讯用户表
                CubeUser cubeUser = new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userDBModel.realmGet$nickname(), userDBModel.realmGet$nickname());
                CubeSpUtil.setCubeUser(cubeUser);
                CubeSpUtil.setCubeId(cubeUser.getCubeId());
                LogUtil.i(CubeDatabaseHelper.class.getSimpleName(), "保存CubeUser到 -----> CubeSpUtil ");

                // The chat database helper is reset before the new chat user is written through
                // the repository. The write is fire-and-forget with a subscriber that does
                // nothing.
                CubeDatabaseHelper.getInstance().reset();
                CubeUserRepository.getInstance().addOrUpdateUser(cubeUser).subscribe(new OnNoneSubscriber());

                //初始化通知相关默认值
                if (!CubeSpUtil.isInitNotify(userDBModel.realmGet$cube())) {
                    CubeSpUtil.setStartedState(true);
                    CubeSpUtil.setNotify(userDBModel.realmGet$cube(), true);
                    CubeSpUtil.setNotifySound(userDBModel.realmGet$cube(), true);
                    CubeSpUtil.setNotifyVibrate(userDBModel.realmGet$cube(), true);
                    CubeSpUtil.setShowNotifyDetail(userDBModel.realmGet$cube(), true);
                    CubeSpUtil.setInitNotify(userDBModel.realmGet$cube(), true);
                    CubeSpUtil.setMessageWriting(userDBModel.realmGet$cube(), true);
                }

                //获取License token cube user
                if (data.license != null) {
                    License license = data.license;
                    if (license != null && license.token != null && userDBModel.realmGet$cube() != null) {
                        UserSP.getInstance().setLicense(license);
                        CubeSpUtil.setFirstSync(userDBModel.realmGet$cube(), true);

                        // The engine is started when it is not running, so that loginCube always
                        // follows a startup.
                        if (!CubeUI.getInstance().isStarted()) {
                            LogUtil.i("=====未启动则重新启动引擎====");
                            CubeUI.getInstance().startupCube(SpapApplication.getContext());
                        }
                        CubeUI.getInstance().loginCube(cubeUser, license.token);
                    } else {
                        LogUtil.i("获取 LicenseData 授权信息失败");
                        getLicense(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userDBModel.realmGet$nickname());
                    }
                } else {
                    LogUtil.i("获取 LicenseData 授权信息失败");
                    getLicense(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userDBModel.realmGet$nickname());
                }

                // The login status is set to true here even when the license is still being
                // fetched asynchronously by getLicense.
                LoginSP.getInstance().setLoginStatus(true);
                // The app database helper is reset before the user record is inserted, and that
                // insert is fire-and-forget.
                DatabaseHelper.getInstance().reset();
                DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber());

                //同步本地联系人
                SyncCubeDataManager.getInstance().syncCubeUser(new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userDBModel.realmGet$nickname(),
                        userDBModel.realmGet$contact() == null ? "" : userDBModel.realmGet$contact().realmGet$remark()));

                //登录成功以后就进行本地的各个同步
                SyncDataTask.syncAllData();
            }
        }
    }

    //获取 License
    public void getLicense(String cubeId, String face, String nickname) {
        // Fetches a license and logs the chat engine in with it. Any result without a license, and
        // any error, schedules a retry 10 seconds later with the same cube id, face and nickname,
        // so the loop continues until a license is received.
        UserRepository.getInstance().getLicense()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<LicenseData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(LicenseData data) {
                        // The handler is created lazily here because destroyLicenseHandler sets it
                        // to null after each success. The no-argument Handler constructor binds to
                        // the Looper of the thread that runs this callback.
                        if (mHandler == null) {
                            mHandler = new LicenseHandler();
                        }
                        //获取License成功
                        if (data != null && data.license != null) {
                            LogUtil.e("获取License成功 " + data);
                            UserSP.getInstance().setLicense(data.license);
                            CubeUser user = new CubeUser(cubeId, face, nickname, nickname);
                            //未启动则重启引擎
                            if (!CubeUI.getInstance().isStarted()) {
                                LogUtil.i("=====未启动则重新启动引擎====");
                                CubeUI.getInstance().startupCube(SpapApplication.getContext());
                            }

                            CubeUI.getInstance().loginCube(user, data.license.token);
                            //获取成功以后防止重复获取
                            mHandler.sendEmptyMessage(H_SEARCH_1);
                        } else {
                            //获取失败的话,10秒后再重新获取
                            Message msg = mHandler.obtainMessage();
                            msg.what = H_SEARCH_0;
                            Bundle bundle = new Bundle();
                            bundle.putString("cubeId", cubeId);
                            bundle.putString("face", face);
                            bundle.putString("nickname", nickname);
                            msg.setData(bundle);
                            // The delay of 10000 ms is 10 seconds. The Bundle carries the identity
                            // so the retry can rebuild the same CubeUser.
                            mHandler.sendMessageDelayed(msg, 10000);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // The same lazy creation as in _onNext, because an error can arrive after
                        // the handler has been destroyed.
                        if (mHandler == null) {
                            mHandler = new LicenseHandler();
                        }
                        //获取失败,10秒后再重新获取
                        LogUtil.e("获取License失败 " + message);
                        Message msg = mHandler.obtainMessage();
                        msg.what = H_SEARCH_0;
                        Bundle bundle = new Bundle();
                        bundle.putString("cubeId", cubeId);
                        bundle.putString("face", face);
                        bundle.putString("nickname", nickname);
                        msg.setData(bundle);
                        mHandler.sendMessageDelayed(msg, 10000);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    //关闭 License handler
    private void destroyLicenseHandler() {
        if (mHandler != null) {
            // Removes only pending code-0 retry messages, and then drops the handler so the next
            // getLicense creates a new one.
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }


    /**
     * An inner class, so it calls getLicense and destroyLicenseHandler on the enclosing singleton.
     */
    private class LicenseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case H_SEARCH_0: {
                    //重新获取 License
                    Bundle bundle = msg.getData();
                    // Reads back the three strings stored when the retry was scheduled and issues
                    // a fresh license request. That request may schedule another retry.
                    getLicense(bundle.getString("cubeId"), bundle.getString("face"), bundle.getString("nickname"));
                }
                break;
                case H_SEARCH_1: {
                    //销毁 handler
                    destroyLicenseHandler();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * A null or empty token makes no network call and returns an Observable that emits a single
     * null and then completes.
     */
    public Observable<BaseData> uploadDeviceToken(String notifyToken) {
        if (TextUtils.isEmpty(notifyToken)) {
            return Observable.just(null);
        }

        return UserRepository.getInstance().uploadDeviceToken(notifyToken);
    }
}
