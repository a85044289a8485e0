/*
 * Reads the local forbidden-user list from its DAO and keeps it in step with the server. Both
 * list-fetch methods request the server list for a login user. As each response passes through,
 * they first delete the user ids it marks as removed and then insert or update the users it lists.
 * Add and delete calls only reach the API and leave the local table unchanged.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.response.ForbiddenListData;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ForbiddenRepository {
    private volatile static ForbiddenRepository mInstance;
    private static ApiFactory mApiFactory;

    private ForbiddenRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Double-checked locking on the class object; mInstance is volatile so the unlocked read sees
     * a fully built instance.
     */
    public static ForbiddenRepository getInstance() {
        if (mInstance == null) {
            synchronized (ForbiddenRepository.class) {
                if (mInstance == null) {
                    mInstance = new ForbiddenRepository();
                }
            }
        }
        return mInstance;
    }

    public Observable<List<ForbiddenDbModel>> queryList() {
        return DatabaseFactory.getForbiddenDao().queryList();
    }

    public Observable<ForbiddenDbModel> queryItemByCubeId(String cubeId) {
        return DatabaseFactory.getForbiddenDao().queryItemByCubeId(cubeId);
    }

    /**
     * Returns the model directly rather than wrapping it in an Observable.
     */
    public ForbiddenDbModel queryItemByCubeIdAsync(String cubeId) {
        return DatabaseFactory.getForbiddenDao().queryItemByCubeIdAsync(cubeId);
    }

    public Observable<ForbiddenDbModel> queryItemByUserId(long id) {
        return DatabaseFactory.getForbiddenDao().queryItemByUserId(id);
    }

    public Observable<ForbiddenDbModel> queryItemBySpapId(long spapId) {
        return DatabaseFactory.getForbiddenDao().queryItemBySpapId(spapId);
    }

    /**
     * Emits the server response unchanged; the database writes happen as a side effect before it
     * reaches the subscriber.
     */
    public Observable<ForbiddenListData> getForbiddenListCache(long loginUserId) {
        return mApiFactory.getForbiddenList(loginUserId)
                .doOnNext(new Action1<ForbiddenListData>() {
                    @Override
                    public void call(ForbiddenListData data) {
                        // Deletes run before inserts, so a user present in both lists of one
                        // response ends up stored; null or empty lists are skipped.
                        if (data != null && data.deleteForbiddenUserIdList != null && data.deleteForbiddenUserIdList.size() > 0) {
                            DatabaseFactory.getForbiddenDao().deleteSync(data.deleteForbiddenUserIdList);
                        }
                        if (data != null && data.forbiddenUserList != null && data.forbiddenUserList.size() > 0) {
                            DatabaseFactory.getForbiddenDao().insertOrUpdateSync(data.forbiddenUserList);
                        }
                    }
                })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Same chain as getForbiddenListCache: the same request, the same delete-then-insert side
     * effect and the same scheduler.
     */
    public Observable<ForbiddenListData> asyncForbiddenListCache(long loginUserId) {
        return mApiFactory.getForbiddenList(loginUserId)
                .doOnNext(new Action1<ForbiddenListData>() {
                    @Override
                    public void call(ForbiddenListData data) {
                        if (data != null && data.deleteForbiddenUserIdList != null && data.deleteForbiddenUserIdList.size() > 0) {
                            DatabaseFactory.getForbiddenDao().deleteSync(data.deleteForbiddenUserIdList);
                        }
                        if (data != null && data.forbiddenUserList != null && data.forbiddenUserList.size() > 0) {
                            DatabaseFactory.getForbiddenDao().insertOrUpdateSync(data.forbiddenUserList);
                        }
                    }
                })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * Only posts to the server; the local forbidden table is not touched here.
     */
    public Observable<BaseData> addForbidden(String loginUserId, String userId) {
        return mApiFactory.addForbidden(loginUserId, userId);
    }

    public Observable<BaseData> deleteFromForbidden(String loginUserId, String userId) {
        return mApiFactory.deleteForbidden(loginUserId, userId);
    }
}
