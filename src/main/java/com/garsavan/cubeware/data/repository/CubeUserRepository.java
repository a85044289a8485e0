/*
 * Repository for chat users that sits in front of a memory cache, the local user database and the
 * remote data provider. Reads try the memory cache or the database first and fall back to the
 * provider. A user the provider returns is written back through addOrUpdateUser, so later reads
 * can find it locally. Static methods manage which sessions are pinned to the top, in their own
 * table. queryUserForRecent gathers users in two shared lists that a companion subscriber clears
 * after each batch save.
 */
package com.garsavan.cubeware.data.repository;

import android.text.TextUtils;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeCategoryViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.UserTop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CubeUserRepository {
    private static final String TAG = CubeUserRepository.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CubeUserRepository mInstance;

    /**
     * Users collected by queryUserForRecent, kept in step with userCube. It is package-private so
     * the save subscriber can clear both lists after a batch is stored.
     */
    List<CubeUser> cubeUserList = new ArrayList<CubeUser>();
    /**
     * Ids already added to cubeUserList since the last clear, used to skip a user who was already
     * collected.
     */
    List<String> userCube = new ArrayList<String>();

    //正在请求的IM_cube集合
    private Map<String, List<CubeRequestCallback<CubeUser>>> mRequestUserInfoMap;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each building one. The constructor stays public, so other instances
     * can still be created directly.
     */
    public static CubeUserRepository getInstance() {
        if (mInstance == null) {
            synchronized (CubeUserRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeUserRepository();
                }
            }
        }
        return mInstance;
    }

    public CubeUserRepository() {
        // Maps a user id to the callbacks waiting on it. hasCallback notifies one entry's
        // callbacks and then removes the entry.
        mRequestUserInfoMap = new ConcurrentHashMap<>();
    }

    /**
     * 保存单个用户到数据库
     */
    public Observable<CubeUser> addOrUpdateUser(CubeUser user) {
        // The memory cache is updated at call time, whatever the caller then does with the
        // returned database observable.
        CubeUserCache.putUser(user);
        return CubeDatabaseFactory.getCubeUserDao().insertOrUpdate(user);
    }

    /**
     * 保存多个用户到数据库
     */
    public Observable<List<CubeUser>> addOrUpdateUser(List<CubeUser> list) {
        // Same order as the single-user overload, applied to the whole list.
        CubeUserCache.putUsers(list);
        return CubeDatabaseFactory.getCubeUserDao().insertOrUpdate(list);
    }

    /**
     * 保存多个置顶会话到数据库
     */
    public static Observable<List<UserTop>> addOrUpdateTop(List<String> cubeList) {
        // Every id in cubeList becomes a pinned row; this overload stores no unpinned rows.
        List<UserTop> tops = new ArrayList<>();
        for (String cubeId : cubeList) {
            tops.add(new UserTop(cubeId, true));
        }
        LogUtil.d("zzx_top", "置顶用户" + cubeList.toString());
        // Deleting all rows first and inserting inside flatMap makes cubeList replace the whole
        // pinned set. For ["a","b"], an earlier pin on "c" is gone afterwards, and an empty list
        // leaves no pinned rows.
        return CubeDatabaseFactory.getUserTopDao().deleteAll(UserTop.class).flatMap(new Func1<Boolean, Observable<List<UserTop>>>() {
            @Override
            public Observable<List<UserTop>> call(Boolean aBoolean) {
                return CubeDatabaseFactory.getUserTopDao().insertOrUpdate(tops);
            }
        });
    }

    /**
     * 保存单个置顶会话到数据库
     */
    public static Observable<UserTop> addOrUpdateTop(UserTop top) {
        LogUtil.d("zzx_top", "置顶用户" + top.toString());
        return CubeDatabaseFactory.getUserTopDao().insertOrUpdate(top);
    }

    /**
     * Writes one row with the given flag, so isShow false records the id as not pinned instead of
     * deleting its row.
     */
    public static Observable<UserTop> addOrUpdateTop(String cubeId, boolean isShow) {
        LogUtil.d("zzx_top", "置顶用户" + cubeId + "置顶：" + isShow);
        return CubeDatabaseFactory.getUserTopDao().insertOrUpdate(new UserTop(cubeId, isShow));
    }

    /**
     * Observable form of isSessionTop; the static variant returns the dao's answer as a plain
     * boolean.
     */
    public Observable<Boolean> isSessionTopObs(String cubkeId) {
        return CubeDatabaseFactory.getUserTopDao().isUserTopObs(cubkeId);
    }

    public static boolean isSessionTop(String cubkeId) {
        return CubeDatabaseFactory.getUserTopDao().isUserTop(cubkeId);
    }


    /**
     * 查询本地数据库，如果没有找到就向服务器请求
     */
    public Observable<CubeUser> queryUser(final String cubeId, boolean isForceRefresh) {
        LogUtil.i(TAG, "cloudz queryUser==> cubeId=" + cubeId + " isForceRefresh=" + isForceRefresh);
        if (!isForceRefresh) { //若不是强制刷新，检查内存缓存
            CubeUser chatSession = CubeUserCache.getCubeUser(cubeId);
            if (chatSession != null) {
                return Observable.just(chatSession);
            }
        }
        // Only ids beginning with "s" can be answered from the database. cubeId must be non-empty,
        // because substring(0, 1) throws on an empty string.
        if (cubeId.substring(0, 1).equals("s")) {
            Observable<CubeUser> userObs = CubeDatabaseFactory.getCubeUserDao().queryUser(cubeId);
            // The network result is saved to the database and the memory cache as a side effect,
            // and the save's own result is ignored.
            Observable<CubeUser> netObs = CubeUI.getInstance().getCubeDataProvider().queryUser(cubeId).doOnNext(new Action1<CubeUser>() {
                @Override
                public void call(CubeUser user) {
                    if (user != null) {
                        addOrUpdateUser(user).subscribe(new OnNoneSubscriber<>());
                    }
                }
            });
            // A forced refresh skips the database, so a stale local copy cannot be returned.
            if (isForceRefresh) {
                return netObs;
            } else {
                // concat subscribes to the network only after the database observable completes,
                // and takeFirst stops at the first non-null user. A local hit means no request is
                // made, while a null local result lets the network answer. If neither yields a
                // non-null user, the stream completes with no item.
                return Observable.concat(userObs, netObs).takeFirst(new Func1<CubeUser, Boolean>() {
                    @Override
                    public Boolean call(CubeUser cubeUser) {
                        return cubeUser != null;
                    }
                });
            }
        } else {
            // Other ids always go to the provider after a cache miss, and each non-null result is
            // saved.
            return CubeUI.getInstance().getCubeDataProvider().queryUser(cubeId)
                    .doOnNext(new Action1<CubeUser>() {
                        @Override
                        public void call(CubeUser user) {
                            if (user != null) {
                                addOrUpdateUser(user).subscribe(new OnNoneSubscriber<CubeUser>() {
                                    @Override
                                    public void onNext(CubeUser cubeUser) {
                                        super.onNext(cubeUser);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Each queried user joins the shared batch once per id. With save true, the whole batch
     * gathered so far is written and then cleared by CubeUserRepository$5. For example, calls for
     * "a" and "b" with save false, then "c" with save true, store a, b and c together.
     */
    public Observable<CubeUser> queryUserForRecent(final String cubeId, final boolean save) {
        return CubeUI.getInstance()
                .getCubeDataProvider()
                .queryUser(cubeId)
                .flatMap(cubeUser -> {
                    // The contains check keeps the id list and the user list the same length and
                    // free of repeats until they are cleared.
                    if (!userCube.contains(cubeId)) {
                        userCube.add(cubeId);
                        cubeUserList.add(cubeUser);
                    }
                    if (save) {
                        // this inside the lambda is the repository, which CubeUserRepository$5
                        // needs to reach the two lists.
                        addOrUpdateUser(cubeUserList).subscribe(new CubeUserRepository$5(this));
                    }
                    return Observable.just(cubeUser);
                });
    }

    /**
     * Unlike the other network paths, nothing is read locally first, and each emitted user is
     * saved without a null check.
     */
    public Observable<CubeUser> queryRemoteUser(String cubeId){
        return CubeUI.getInstance().getCubeDataProvider().queryRemoteUser(cubeId)
                .doOnNext(new Action1<CubeUser>() {
                    @Override
                    public void call(CubeUser user) {
                        addOrUpdateUser(user).subscribe(new OnNoneSubscriber<>());
                    }
                });
    }

    /**
     * 先查本地数据库，没有再向服务器请求
     */
    public Observable<CubeUser> queryUser(String cubeId) {
        // Same database-then-network order as the non-forced "s" branch of queryUser, but for any
        // id and without the memory cache.
        return Observable.concat(CubeDatabaseFactory.getCubeUserDao().queryUser(cubeId),
                CubeUI.getInstance().getCubeDataProvider().queryUser(cubeId).doOnNext(new Action1<CubeUser>() {
                    @Override
                    public void call(CubeUser user) {
                        if (user != null) {
                            addOrUpdateUser(user).subscribe(new OnNoneSubscriber<>());
                        }
                    }
                })).takeFirst(new Func1<CubeUser, Boolean>() {
            @Override
            public Boolean call(CubeUser cubeUser) {
                return cubeUser != null;
            }
        });
    }

    /**
     * 查询服务号
     */
    public Observable<CubeUser> queryServiceNum(String serviceCubeId) {
        // Service accounts are looked up in the local user table, and the fallback goes to the
        // provider's service-number call. Fetched accounts are stored as ordinary users.
        return Observable.concat(CubeDatabaseFactory.getCubeUserDao().queryUser(serviceCubeId),
                CubeUI.getInstance().getCubeDataProvider()
                        .queryServiceNumInfo(serviceCubeId)
                        .doOnNext(new Action1<CubeUser>() {
                            @Override
                            public void call(CubeUser user) {
                                if (user != null) {
                                    addOrUpdateUser(user).subscribe(new OnNoneSubscriber<>());
                                }
                            }
                        })).takeFirst(new Func1<CubeUser, Boolean>() {
            @Override
            public Boolean call(CubeUser cubeUser) {
                return cubeUser != null;
            }
        });
    }

    /**
     * 通知请求用户回调
     */
    private void hasCallback(final CubeUser user, String cubeId) {
        // Expects an entry for cubeId: a missing entry makes get return null, and the size call
        // then throws. Every callback gets the same outcome, onSuccess for a non-null user and
        // onFailed otherwise.
        boolean hasCallbacks = mRequestUserInfoMap.get(cubeId).size() > 0;
        if (hasCallbacks) {
            for (CubeRequestCallback<CubeUser> callback : mRequestUserInfoMap.get(cubeId)) {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onFailed();
                }
            }
        }
        // Removing the entry after notifying means these callbacks fire once, and a later request
        // for the id starts with no waiting callbacks.
        mRequestUserInfoMap.remove(cubeId);
    }

    /**
     * 获取联系人列表
     */

    public Observable<List<CubeUser>> queryContacts() {
        // The provider's list passes through unchanged, and each user is saved as a separate write
        // on the side.
        return CubeUI.getInstance().getCubeDataProvider().getContactList().doOnNext(new Action1<List<CubeUser>>() {
            @Override
            public void call(List<CubeUser> users) {
                if (users != null && !users.isEmpty()) {
                    for (int i = 0; i < users.size(); i++) {
                        addOrUpdateUser(users.get(i)).subscribe(new OnNoneSubscriber<>());
                    }
                }
            }
        });
    }

    public Observable<List<String>> checkIsExist(List<String> cubeId) {
        // Returns the input ids that have no database row, in input order. For ["a","b","b"] with
        // only "a" stored, the result is ["b","b"].
        return CubeDatabaseFactory.getCubeUserDao().queryUsers(cubeId).map(new Func1<List<CubeUser>, List<String>>() {
            @Override
            public List<String> call(List<CubeUser> cubeUsers) {
                List<String> noExistUsers = new ArrayList<>();
                for (String id : cubeId) {
                    boolean existUser = containsCube(cubeUsers, id);
                    if (!existUser) {
                        noExistUsers.add(id);
                    }
                }
                return noExistUsers;
            }
        });
    }

    /**
     * 判断群成员csId是否存在
     */

    private boolean containsCube(List<CubeUser> groupUsers, String cubeId) {
        // Linear scan. A null cubeId throws from equals unless groupUsers is empty.
        for (CubeUser user : groupUsers) {
            if (cubeId.equals(user.getCubeId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Produces the same list as checkIsExist, but compares with TextUtils.equals, so a null entry
     * in cubes is compared rather than throwing.
     */
    public Observable<List<String>> queryCubeUserInfo(final List<String> cubes) {

        return CubeDatabaseFactory.getCubeUserDao().queryUsers(cubes).map(new Func1<List<CubeUser>, List<String>>() {
            @Override
            public List<String> call(List<CubeUser> cubeUsers) {

                // The stored ids are collected first so the nested loop compares plain strings.
                // Its cost grows with the size of cubes times the number of stored users.
                List<String> users = new ArrayList<String>();
                for (CubeUser contact : cubeUsers) {
                    users.add(contact.getCubeId());
                }

                List<String> cubesNews = new ArrayList<String>();

                for (int i = 0; i < cubes.size(); i++) {
                    boolean isKnown = false;
                    String cube = cubes.get(i);
                    for (int j = 0; j < users.size(); j++) {

                        if (TextUtils.equals(cube, users.get(j))) {
                            isKnown = true;
                        }
                    }
                    if (!isKnown) {
                        cubesNews.add(cube);
                    }
                }

                return cubesNews;
            }
        });
    }

    public Observable<List<CubeCategoryViewModel>> queryCategoryList() {
        return CubeUI.getInstance().getCubeDataProvider().getCategoryList();
    }

    public Observable<List<CubeUser>> queryUsers(List<String> csid) {
        return CubeDatabaseFactory.getCubeUserDao().queryUsers(csid);
    }
}
