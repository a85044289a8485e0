/*
 * Repository for user profiles and account settings, built on RxJava 1 observables from the shared
 * ApiFactory. Lookups by cube or uid can read the local user table first and go to the server only
 * when nothing local is found. A user fetched from the server is mapped to a UserDBModel and
 * written back to that table in the background. Most other methods hand the ApiFactory observable
 * straight back to the caller. queryUserInfoByCubes splits a contact list into batches and merges
 * the batch replies into a single result.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.CollectionUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.UserMapper;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.data.model.response.LicenseData;
import com.garsavan.spap.data.model.response.OnlineListData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserSummaryListData;
import com.garsavan.spap.data.model.response.VerificationUnreadData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class UserRepository {
    private static final String TAG = "UserRepository";

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to a half-built repository.
     */
    private static volatile UserRepository mInstance;

    private ApiFactory mApiFactory;

    private UserRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, made under the
     * class lock, keeps two threads that both saw null from each creating an instance.
     */
    public static UserRepository getInstance() {
        if (mInstance == null) {
            synchronized (UserRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * With onlyRemote set, the server is always asked. Otherwise concat subscribes to the local
     * query first and to the remote one only after the local one completes. takeFirst then ends
     * the chain at the first non-null model, so a local hit never reaches the server. If neither
     * source yields a non-null model, the result completes with no items.
     */
    public Observable<UserDBModel> queryUserByCube(String cube, boolean onlyRemote) {
        Observable<UserDBModel> local = DatabaseFactory.getUserDao().queryUserByCube(cube);
        // Goes through queryUser so that a remote hit is also written back to the local table.
        Observable<UserDBModel> remote = queryUser(cube);
        if (onlyRemote)
            return remote;
        else
            return Observable
                    .concat(local, remote)
                    .takeFirst(new Func1<UserDBModel, Boolean>() {
                        @Override
                        public Boolean call(UserDBModel userDBModel) {
                            return userDBModel != null;
                        }
                    });
    }

    /**
     * Null responses are dropped before the mapping step reads userData.user. Each mapped model is
     * then passed downstream and also written to the local user table.
     */
    public Observable<UserDBModel> queryUser(String cube) {
        return mApiFactory.queryUserByCube(cube)
                .filter(new Func1<UserData, Boolean>() {
                    @Override
                    public Boolean call(UserData userData) {
                        return userData != null;
                    }
                })
                .map(new Func1<UserData, UserDBModel>() {
                    @Override
                    public UserDBModel call(UserData userData) {
                        return UserMapper.covertFrom(userData.user);
                    }
                })
                .doOnNext(new Action1<UserDBModel>() {
                    @Override
                    public void call(UserDBModel userDBModel) {
                        // The insert is started here with an OnNoneSubscriber, and its result is
                        // not passed on. The emitted model is the one the caller receives either
                        // way.
                        DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber<>());
                    }
                });
    }

    /**
     * Works the same way as queryUserByCube but looks users up by uid. The uid is sent to the
     * server as a decimal string, so 42L becomes "42".
     */
    public Observable<UserDBModel> queryUserById(long uid, boolean onlyRemote) {
        Observable<UserDBModel> local = DatabaseFactory.getUserDao().queryUserById(uid);
        Observable<UserDBModel> remote = mApiFactory.queryUserById(String.valueOf(uid))
                .map(new Func1<UserData, UserDBModel>() {
                    @Override
                    public UserDBModel call(UserData userData) {
                        return UserMapper.covertFrom(userData.user);
                    }
                })
                .doOnNext(new Action1<UserDBModel>() {
                    @Override
                    public void call(UserDBModel userDBModel) {
                        // Only non-null mapped models are written locally.
                        if (userDBModel != null) {
                            DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe(new OnNoneSubscriber<>());
                        }
                    }
                });
        if (onlyRemote)
            return remote;
        else
            return Observable
                    .concat(local, remote)
                    .takeFirst(new Func1<UserDBModel, Boolean>() {
                        @Override
                        public Boolean call(UserDBModel userDBModel) {
                            return userDBModel != null;
                        }
                    });
    }

    /**
     * Always tries local first and then remote, with the same takeFirst rule. Unlike the
     * two-argument form, the remote result is not written to the local table here.
     */
    public Observable<UserDBModel> queryUserById(long uid) {
        Observable<UserDBModel> local = DatabaseFactory.getUserDao().queryUserById(uid);
        Observable<UserDBModel> remost = mApiFactory.queryUserById(String.valueOf(uid))
                .map(new Func1<UserData, UserDBModel>() {
                    @Override
                    public UserDBModel call(UserData userData) {
                        return UserMapper.covertFrom(userData.user);
                    }
                })
                .doOnNext(new Action1<UserDBModel>() {
                    @Override
                    public void call(UserDBModel userDBModel) {
                    }
                });
        return Observable.concat(local, remost)
                .takeFirst(new Func1<UserDBModel, Boolean>() {
                    @Override
                    public Boolean call(UserDBModel userDBModel) {
                        return userDBModel != null;
                    }
                });
    }

    /**
     * Reads only the local table. Users who were never cached locally are not fetched from the
     * server.
     */
    public Observable<List<UserDBModel>> queryUserByIds(List<Long> uids) {
        return DatabaseFactory.getUserDao().queryUserByIds(uids);
    }

    /**
     * Asks only the server, with no local lookup and no local write. Emits the uid from the nested
     * user object of a non-null response.
     */
    public Observable<Long> queryNoRegisterUserContactId(String cube) {
        Observable<Long> remote = mApiFactory.queryUserByCube(cube)
                .filter(new Func1<UserData, Boolean>() {
                    @Override
                    public Boolean call(UserData userData) {
                        LogUtil.i("queryNoRegisterUserContactId user-->" + userData);
                        return userData != null;
                    }
                })
                .map(new Func1<UserData, Long>() {
                    @Override
                    public Long call(UserData userData) {
                        return userData.user.uid;
                    }
                });
        return remote;
    }

    //获取在线人员列表
    public Observable<OnlineListData> getOnlineList() {
        return mApiFactory.getOnlineList();
    }

    public Observable<UserData> updateNickName(String nickName) {
        return mApiFactory.updateUserNickName(nickName);
    }

    public Observable<UserData> updateGender(int mGender) {
        return mApiFactory.updateUserGender(mGender);
    }

    public Observable<UserData> updateBirthday(long mBirthday) {
        return mApiFactory.updateUserBirthday(mBirthday);
    }


    public Observable<UserData> updateArea(UserData.UserArea area) {
        return mApiFactory.updateArea(area);
    }

    public Observable<UserData> updateIndustry(String industry, int firstIndustry) {
        return mApiFactory.updateIndustry(industry, firstIndustry);
    }

    public Observable<VerificationUnreadData> getNotReadApplications() {
        return mApiFactory.verificationUnread();
    }

    public Observable<UserData> updateHead(String mHead) {
        return mApiFactory.updateUserHead(mHead);
    }


    public Observable<BaseData> checkPWD(String userPassword) {
        return mApiFactory.checkPWD(userPassword);
    }

    public Observable<BaseData> modifyPWD(String oldPassword, String userPassword) {
        return mApiFactory.modifyPWD(oldPassword, userPassword);
    }

    public Observable<BaseData> bindEmail(String mail) {
        return mApiFactory.bindEmail(mail);
    }

    public Observable<BaseData> changeBindEmail() {
        return mApiFactory.changeBindEmail();
    }

    public Observable<BaseData> defaultEmail(String mail) {
        return mApiFactory.defaultEmail(mail);
    }

    public Observable<BingUserData> unbindNowEmail() {
        return mApiFactory.unbindNowEmail();
    }

    public Observable<BaseData> getBindCheckCode() {
        return mApiFactory.getBindCheckCode();
    }

    public Observable<BaseData> compareCheckCode(String mCompareCode) {
        return mApiFactory.compareCheckCode(mCompareCode);
    }

    public Observable<BaseData> bindMobile(String mMobile, String mCompareCode, String megno) {
        return mApiFactory.bindMobile(mMobile, mCompareCode, megno);
    }

    public Observable<BaseData> compareNewCheckCode(String mMobile, String mCompareCode) {
        return mApiFactory.compareNewCheckCode(mMobile, mCompareCode);
    }

    public Observable<BaseData> getBindNewCheckCode(String phone) {
        return mApiFactory.getBindNewCheckCode(phone);
    }

    public Observable<UserData> queryContactById() {
        return mApiFactory.updateUserInfo();
    }

    /**
     * Returns the raw server response without mapping it or caching it locally, unlike queryUser.
     */
    public Observable<UserData> queryContactByCube(String cube) {
        return mApiFactory.queryUserByCube(cube);
    }

    /**
     * The contact list goes through CollectionUtil.getSubList with 100, and each resulting sublist
     * becomes one server request. flatMap lets these requests overlap, so their replies can arrive
     * in any order. collect folds every reply into one UserSummaryListData, which is emitted once
     * all batches complete.
     */
    public Observable<UserSummaryListData> queryUserInfoByCubes(List<String> mContactIdList) {
        return Observable.from(CollectionUtil.getSubList(mContactIdList, 100))
                .flatMap(new Func1<List<String>, Observable<UserSummaryListData>>() {
                    @Override
                    public Observable<UserSummaryListData> call(List<String> subList) {
                        return mApiFactory.queryUserInfoByCubes(subList)
                                .filter(new Func1<UserSummaryListData, Boolean>() {
                                    @Override
                                    public Boolean call(UserSummaryListData userSummaryListData) {
                                        // A reply that is null or has no users is dropped before
                                        // it reaches the accumulator.
                                        return userSummaryListData != null && EmptyUtil.isNotEmpty(userSummaryListData.users);
                                    }
                                });
                    }
                }).collect(new Func0<UserSummaryListData>() {
                    @Override
                    public UserSummaryListData call() {
                        // A fresh accumulator is made for each subscription, and its users list
                        // starts as null.
                        return new UserSummaryListData();
                    }
                }, new Action2<UserSummaryListData, UserSummaryListData>() {
                    @Override
                    public void call(UserSummaryListData userSummaryListData, UserSummaryListData userSummaryListData2) {
                        if (EmptyUtil.isNotEmpty(userSummaryListData2.users)) {
                            // The list is created lazily on the first non-empty batch. If every
                            // batch is dropped, the emitted result keeps users as null instead of
                            // an empty list.
                            if (userSummaryListData.users == null) {
                                userSummaryListData.users = new ArrayList<>();
                            }
                            userSummaryListData.users.addAll(userSummaryListData2.users);
                        }
                    }
                });
    }

    public Observable<BaseData> feedBack(String content) {
        return mApiFactory.feedBack(content);
    }

    public Observable<LicenseData> getLicense() {
        LogUtil.i("开始获取license");
        return mApiFactory.getLicense();
    }

    public Observable<BaseData> uploadDeviceToken(String deviceToken) {
        return mApiFactory.uploadDeviceToken(deviceToken);
    }
}
