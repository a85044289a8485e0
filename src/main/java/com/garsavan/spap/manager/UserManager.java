/*
 * Wraps the user repository's profile updates and lookups and mirrors each server result into the
 * cached user record in UserSP. Some methods also update the user database or the chat user store,
 * or post RxBus events. The field-update methods read the cached UserDBModel, change only the
 * fields the response covers and write it back, so a cached user, set at login, must already
 * exist. The static ContactMapper is created alongside the singleton and is used only by
 * qrCodeResetUser.
 */
package com.garsavan.spap.manager;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.FaceRefreshModel;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.mapper.UserMapper;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserSummaryListData;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserManager {

    private static volatile UserManager mInstance;
    /**
     * Created only inside the locked block of getInstance, when the singleton is first built.
     */
    private static volatile ContactMapper mMapper;

    private UserManager() {

    }

    /**
     * Uses double-checked locking, and the mapper is built under the same lock as the instance, so
     * both exist after the first call.
     */
    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                    if (mMapper == null) {
                        mMapper = new ContactMapper();
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Uses map but returns the response unchanged. It updates the cached nickname and then posts
     * the new name on "update_home_nicname". This requires data.user to be non-null.
     */
    public Observable<UserData> updateNickName(String nickname) {
        return UserRepository.getInstance().updateNickName(nickname)
                .map(data -> {
                    if (data != null) {
                        UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
                        userDBModel.realmSet$nickname(data.user.nickname);
                        UserSP.getInstance().setUserInfo(userDBModel);
                        LogUtil.e("设置UserInfo了,更改昵称");
                        RxBus.getInstance().post("update_home_nicname", data.user.nickname);
                    }
                    return data;
                });
    }

    /**
     * Only the cached preference copy is updated; the user database is not written.
     */
    public Observable<UserData> updateGender(final int gender) {
        return UserRepository.getInstance().updateGender(gender)
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
                            userDBModel.realmSet$sex(data.user.sex);
                            LogUtil.e("设置UserInfo了,更改性别");
                            UserSP.getInstance().setUserInfo(userDBModel);
                        }
                    }
                });
    }

    public Observable<UserData> updateBirthday(final long birthday) {
        return UserRepository.getInstance().updateBirthday(birthday)
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
                            userDBModel.realmSet$birthday(data.user.birthday);
                            LogUtil.e("设置UserInfo了,更改生日");
                            UserSP.getInstance().setUserInfo(userDBModel);
                        }
                    }
                });
    }

    /**
     * This requires the cached user to already hold an area object, since only its province, city
     * and county fields are overwritten.
     */
    public Observable<UserData> updateUserArea(final UserData.UserArea area) {
        return UserRepository.getInstance().updateArea(area)
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
                            userDBModel.realmGet$area().realmSet$province(data.user.area.province);
                            userDBModel.realmGet$area().realmSet$city(data.user.area.city);
                            userDBModel.realmGet$area().realmSet$county(data.user.area.county);
                            LogUtil.e("设置UserInfo了,更改地区");
                            UserSP.getInstance().setUserInfo(userDBModel);
                        }
                    }
                });
    }

    /**
     * moduleType is passed only to the server; the cache takes the industry name and code from the
     * response.
     */
    public Observable<UserData> updateIndustry(String industryCode, final int moduleType) {
        return UserRepository.getInstance().updateIndustry(industryCode, moduleType)
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
                            userDBModel.realmGet$industry().realmSet$name(data.user.industry.name);
                            userDBModel.realmGet$industry().realmSet$code(data.user.industry.code);
                            LogUtil.e("设置UserInfo了,更改行业");
                            UserSP.getInstance().setUserInfo(userDBModel);
                        }
                    }
                });
    }

    /**
     * Updates all three face fields in the cache before posting "update_home_header", so listeners
     * that read the cache see the new face. It then persists the user to the database and re-syncs
     * the chat user with the contact remark, or an empty string.
     */
    public Observable<UserData> updateHead(String headPath) {
        return UserRepository.getInstance().updateHead(headPath)
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userData = UserSP.getInstance().getUserInfo();
                            userData.realmSet$face(data.user.face);
                            userData.realmSet$sface(data.user.sface);
                            userData.realmSet$lface(data.user.lface);
                            LogUtil.d("设置UserInfo了,更改头像");
                            UserSP.getInstance().setUserInfo(userData);
                            RxBus.getInstance().post("update_home_header", data.user.face);
                            DatabaseFactory.getUserDao().insertOrUpdate(userData).subscribe(new OnNoneSubscriber());

                            SyncCubeDataManager.getInstance().syncCubeUser(new CubeUser(userData.realmGet$cube(), userData.realmGet$face(), userData.realmGet$nickname(),
                                    userData.realmGet$contact() == null ? "" : userData.realmGet$contact().realmGet$remark()));
                        }
                    }
                });
    }

    /**
     * Replaces the whole cached user with the mapped server copy, rather than patching individual
     * fields.
     */
    public Observable<UserData> queryContactById() {
        return UserRepository.getInstance().queryContactById()
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        if (data != null) {
                            UserDBModel userDBModel = UserMapper.covertFrom(data.user);
                            LogUtil.e("设置UserInfo了,查询自己资料");
                            UserSP.getInstance().setUserInfo(userDBModel);
                        }
                    }
                });
    }

    public Observable<UserDBModel> queryUserInfoByCubeId(String cube) {
        return UserRepository.getInstance().queryUserByCube(cube, false);
    }

    /**
     * The filter drops null responses so the doOnNext never sees null. The queried user then
     * becomes both the cached user info and the chat layer's current user, and two refresh events
     * are posted: one for the mine-info view and one with the cube id and face.
     */
    public Observable<UserData> queryUserInfoByCube(String cube) {
        return UserRepository.getInstance().queryContactByCube(cube)
                .filter(new Func1<UserData, Boolean>() {
                    @Override
                    public Boolean call(UserData data) {
                        return data != null;
                    }
                })
                .doOnNext(new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        UserDBModel userDBModel = UserMapper.covertFrom(data.user);
                        LogUtil.e("设置UserInfo了,通过cube查询资料并保存sp");
                        UserSP.getInstance().setUserInfo(userDBModel);
                        //通讯用户表
                        CubeUser cubeUser = new CubeUser(userDBModel.realmGet$cube(), userDBModel.realmGet$face(), userDBModel.realmGet$nickname(), userDBModel.realmGet$nickname());
                        CubeSpUtil.setCubeUser(cubeUser);

                        RxBus.getInstance().post("event_refresh_mine_info", true);

                        FaceRefreshModel faceRefreshModel = new FaceRefreshModel(data.user.cube, data.user.face);
                        RxBus.getInstance().post("event_update_face", faceRefreshModel);
                    }
                });
    }

    /**
     * Returns an empty list when the response has no users. Otherwise each summary is copied into
     * a CubeUser with its cube id, face and nickname, the batch is saved in a fire-and-forget call
     * whose errors are ignored, and the server's own list is returned to the caller.
     */
    public Observable<List<UserSummaryListData.UserSummaryData>> queryUserInfoByCubes(List<String> cubes) {
        return UserRepository.getInstance().queryUserInfoByCubes(cubes).map(new Func1<UserSummaryListData, List<UserSummaryListData.UserSummaryData>>() {
            @Override
            public List<UserSummaryListData.UserSummaryData> call(UserSummaryListData userSummaryListData) {
                List<CubeUser> list = new ArrayList<>();
                if (userSummaryListData.users == null) {
                    return new ArrayList<>();
                }
                for (UserSummaryListData.UserSummaryData summaryData : userSummaryListData.users) {
                    CubeUser user = new CubeUser();
                    user.setCubeId(summaryData.cube);
                    user.setUserFace(summaryData.face);
                    user.setUserName(summaryData.nickname);
                    list.add(user);
                }
                CubeUserRepository.getInstance().addOrUpdateUser(list).subscribe(new Subscriber<List<CubeUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CubeUser> cubeUsers) {
                        List<String> cubes = new ArrayList<>();
                        for (CubeUser user : cubeUsers) {
                            cubes.add(user.getCubeId());
                        }
                    }
                });
                return userSummaryListData.users;
            }
        });
    }

    /**
     * Calls ApiFactory directly instead of the repository, and converts the user with the shared
     * ContactMapper. The result is written to both the user and contact DAOs and to the preference
     * cache before subscribers receive it.
     */
    public Observable<UserDBModel> qrCodeResetUser() {
        return ApiFactory.getInstance().qrCodeResetUser()
                .map(new Func1<UserData, UserDBModel>() {
                    @Override
                    public UserDBModel call(UserData userData) {
                        return mMapper.buildDataConvertDB(userData.user);
                    }
                })
                .doOnNext(new Action1<UserDBModel>() {
                    @Override
                    public void call(UserDBModel userDBModel) {
                        DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe();
                        DatabaseFactory.getContactDao().insertOrUpdate(userDBModel).subscribe();
                        UserSP.getInstance().setUserInfo(userDBModel);
                    }
                });
    }
}
