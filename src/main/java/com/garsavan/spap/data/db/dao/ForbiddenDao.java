/*
 * Reads, writes and deletes ForbiddenDbModel rows in Realm, keyed by cube, userId or spapId, in
 * two styles. The Observable methods wrap an OnSubscribeRealm whose createRealm opens the database
 * through DatabaseHelper and whose get does the work, subscribed on an io scheduler. The Sync and
 * Async methods instead run on the caller's thread, open the realm themselves and close it in a
 * finally block through RealmCloseUtils. Reads hand back detached copies from copyFromRealm so
 * results remain usable after the realm is closed. Writes wrap each change in a transaction, and
 * the synchronous methods turn any exception into a false or null result.
 */
package com.garsavan.spap.data.db.dao;

import android.text.TextUtils;
import android.util.Log;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ForbiddenDao extends BaseDao<ForbiddenDbModel> {

    /**
     * Emits detached copies of every stored row, with no filtering.
     */
    public Observable<List<ForbiddenDbModel>> queryList() {
        return Observable.create(new OnSubscribeRealm<List<ForbiddenDbModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ForbiddenDbModel> get(Realm realm) {
                RealmResults<ForbiddenDbModel> realmResults = realm.where(ForbiddenDbModel.class)
                        .findAll();
                if (realmResults != null) {
                    return realm.copyFromRealm(realmResults);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits a detached copy of the first row whose cube field equals cubeId, or null when none
     * matches. Unlike queryItemByCubeIdAsync, it does not check cubeId first.
     */
    public Observable<ForbiddenDbModel> queryItemByCubeId(final String cubeId) {
        return Observable.create(new OnSubscribeRealm<ForbiddenDbModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ForbiddenDbModel get(Realm realm) {
                ForbiddenDbModel realmResult = realm.where(ForbiddenDbModel.class)
                        .equalTo("cube", cubeId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Runs the cube lookup on the calling thread and returns a detached copy or null. A null or
     * empty cubeId returns null before the database is opened.
     */
    public ForbiddenDbModel queryItemByCubeIdAsync(final String cubeId) {
        if (TextUtils.isEmpty(cubeId)) {
            return null;
        }
        // Declared outside the try block so the finally block can close whatever was opened, even
        // if the query throws.
        Realm realm = null;
        try {
            realm = DatabaseHelper.getInstance().getRealm();
            if (realm != null) {
                ForbiddenDbModel realmResult = realm.where(ForbiddenDbModel.class)
                        .equalTo("cube", cubeId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and falls through to return null, so callers cannot tell an
            // error apart from a missing row.
            e.printStackTrace();
        } finally {
            if (realm != null) {
                RealmCloseUtils.closeRealm(realm);
            }
        }
        return null;
    }

    /**
     * Synchronous userId lookup. Ids of zero or below are rejected up front; for example, -1
     * returns null without opening the realm.
     */
    public ForbiddenDbModel queryItemByUserIdAsync(final long userId) {
        if (userId <= 0) {
            return null;
        }
        Realm realm = null;
        try {
            realm = DatabaseHelper.getInstance().getRealm();
            if (realm != null) {
                ForbiddenDbModel realmResult = realm.where(ForbiddenDbModel.class)
                        .equalTo("userId", userId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                // Exceptions from closing are swallowed here, so a close failure cannot replace a
                // value already being returned from the try block.
                try {
                    RealmCloseUtils.closeRealm(realm);
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Observable userId lookup with no range check, so zero or negative ids are still queried.
     */
    public Observable<ForbiddenDbModel> queryItemByUserId(final long userId) {
        return Observable.create(new OnSubscribeRealm<ForbiddenDbModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ForbiddenDbModel get(Realm realm) {
                ForbiddenDbModel realmResult = realm.where(ForbiddenDbModel.class)
                        .equalTo("userId", userId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same lookup pattern as queryItemByUserId, keyed on spapId instead.
     */
    public Observable<ForbiddenDbModel> queryItemBySpapId(final long spapId) {
        return Observable.create(new OnSubscribeRealm<ForbiddenDbModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ForbiddenDbModel get(Realm realm) {
                ForbiddenDbModel realmResult = realm.where(ForbiddenDbModel.class)
                        .equalTo("spapId", spapId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Skips the database for a null or empty list, emitting false immediately. A non-empty list is
     * logged with its size and upserted in one transaction, emitting true.
     */
    @Override
    public Observable<Boolean> insertOrUpdate(final List<ForbiddenDbModel> datas) {
        if (datas != null && datas.size() > 0) {
            LogUtil.i("insert Or update." + datas.size());
            return Observable.create(new OnSubscribeRealm<Boolean>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    realm.beginTransaction();
                    realm.insertOrUpdate(datas);
                    realm.commitTransaction();
                    return true;
                }
            }).subscribeOn(RxSchedulers.io());
        }

        return Observable.just(false);
    }

    /**
     * Blocking counterpart of insertOrUpdate that returns true only when the whole list was
     * upserted and committed. A null realm, an exception, or a null or empty list returns false.
     */
    public boolean insertOrUpdateSync(final List<ForbiddenDbModel> datas) {
        if (datas != null && datas.size() > 0) {
            Realm realm = null;
            try {
                realm = DatabaseHelper.getInstance().getRealm();
                if (realm != null) {
                    realm.beginTransaction();
                    realm.insertOrUpdate(datas);
                    realm.commitTransaction();
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (realm != null) {
                    RealmCloseUtils.closeRealm(realm);
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Deletes rows whose userId is in the list. The array is built and logged when the Observable
     * is created, not when it is subscribed, so later changes to the list do not affect which ids
     * are deleted.
     */
    public Observable<Boolean> delete(final List<Long> list) {
        if (list != null && list.size() > 0) {
            final Long[] ids = list.toArray(new Long[0]);
            Log.e("ForbiddenDao", "---delete:" + Arrays.toString(ids));
            return Observable.create(new OnSubscribeRealm<Boolean>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    RealmResults<ForbiddenDbModel> realmResults = realm.where(ForbiddenDbModel.class).in("userId", ids).findAll();
                    if (realmResults != null && realmResults.size() > 0) {
                        realm.beginTransaction();
                        realmResults.deleteAllFromRealm();
                        realm.commitTransaction();
                    }
                    // True is emitted even when no row matched, so it means the delete ran rather
                    // than that anything was removed. Only a null or empty list yields false.
                    return true;
                }
            }).subscribeOn(RxSchedulers.io());
        }
        return Observable.just(false);
    }

    /**
     * Blocking form of delete, where true has the same meaning. A missing realm or an exception
     * returns false.
     */
    public boolean deleteSync(final List<Long> list) {
        if (list != null && list.size() > 0) {
            Realm realm = null;
            try {
                realm = DatabaseHelper.getInstance().getRealm();
                if (realm == null) {
                    return false;
                }
                Long[] ids = list.toArray(new Long[]{});
                RealmResults<ForbiddenDbModel> realmResults = realm.where(ForbiddenDbModel.class).in("userId", ids).findAll();
                if (realmResults != null && realmResults.size() > 0) {
                    realm.beginTransaction();
                    realmResults.deleteAllFromRealm();
                    realm.commitTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (realm != null) {
                    RealmCloseUtils.closeRealm(realm);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Removes every row with the given cube, not just the first, and returns true even when none
     * matched. A null or empty cubeId returns false without opening the realm.
     */
    public boolean deleteByCubeIdSync(final String cubeId) {
        if (TextUtils.isEmpty(cubeId)) {
            return false;
        }
        Realm realm = null;
        try {
            realm = DatabaseHelper.getInstance().getRealm();
            if (realm == null) {
                return false;
            }
            RealmResults<ForbiddenDbModel> realmResults = realm.where(ForbiddenDbModel.class)
                    .equalTo("cube", cubeId)
                    .findAll();
            if (realmResults != null && realmResults.size() > 0) {
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (realm != null) {
                RealmCloseUtils.closeRealm(realm);
            }
        }
        return true;
    }

    public boolean deleteByUserIdSync(final long userId) {
        // Only zero is rejected here, so a negative id is still queried. queryItemByUserIdAsync,
        // by contrast, rejects anything at or below zero.
        if (userId == 0) {
            return false;
        }
        Realm realm = null;
        try {
            realm = DatabaseHelper.getInstance().getRealm();
            if (realm == null) {
                return false;
            }
            RealmResults<ForbiddenDbModel> realmResults = realm.where(ForbiddenDbModel.class)
                    .equalTo("userId", userId)
                    .findAll();
            if (realmResults != null && realmResults.size() > 0) {
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (realm != null) {
                RealmCloseUtils.closeRealm(realm);
            }
        }
        return true;
    }

}
