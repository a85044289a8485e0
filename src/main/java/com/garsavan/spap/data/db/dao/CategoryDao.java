/*
 * Reads and edits contact categories keyed by the string categoryId. Deletion is a soft flag: rows
 * get isDelete set to true and stay stored, and queryCategoryList skips them. Each method wraps
 * its work in an OnSubscribeRealm built on DatabaseHelper's Realm and runs it on RxSchedulers.io()
 * once subscribed. Methods return detached copies or a Boolean telling whether a matching row was
 * found.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 通讯录分类
 */
public class CategoryDao extends BaseDao<CategoryDBModel> {

    public Observable<List<CategoryDBModel>> queryCategoryList() {
        return Observable.create(new OnSubscribeRealm<List<CategoryDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CategoryDBModel> get(Realm realm) {
                // Only rows with isDelete false are kept. Sorting isDefaultCategory descending
                // puts rows where it is true ahead of the false ones, so with categories A
                // (default) and B, A comes first.
                RealmResults<CategoryDBModel> results = realm.where(CategoryDBModel.class)
                        .equalTo("isDelete", false)
                        .findAll()
                        .sort("isDefaultCategory", Sort.DESCENDING);

                if (results != null && !realm.isEmpty()) {

                    return realm.copyFromRealm(results);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Matches on categoryId alone, with no isDelete filter, so a category flagged by
     * deleteCategoryInFlag is still returned here.
     */
    public Observable<CategoryDBModel> queryCategoryById(final String cgId) {
        return Observable.create(new OnSubscribeRealm<CategoryDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CategoryDBModel get(Realm realm) {
                CategoryDBModel model = realm.where(CategoryDBModel.class)
                        .equalTo("categoryId", cgId)
                        .findFirst();
                if (model != null) {
                    return realm.copyFromRealm(model);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Soft-deletes one category by setting isDelete to true. Emits true when the id exists and
     * false when no row matches.
     */
    public Observable<Boolean> deleteCategoryInFlag(final String cgId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                final CategoryDBModel model = realm.where(CategoryDBModel.class)
                        .equalTo("categoryId", cgId)
                        .findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    model.realmSet$isDelete(true);
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Flags every category whose id is in cgIds and emits copies of the flagged rows. Ids with no
     * matching row are simply absent: for ids a, b and x where only a and b exist, two copies are
     * emitted.
     */
    public Observable<List<CategoryDBModel>> deleteCategoryInFlag(final List<String> cgIds) {
        // A null or empty list short-circuits to an empty list without opening a Realm or building
        // a query.
        if (cgIds == null || cgIds.isEmpty()) {
            return Observable.just(new ArrayList<CategoryDBModel>());
        }

        return Observable.create(new OnSubscribeRealm<List<CategoryDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CategoryDBModel> get(Realm realm) {
                // The in() query takes an array of values, so the list is converted once here.
                final String[] contentNums = cgIds.toArray(new String[0]);
                final RealmResults<CategoryDBModel> results = realm.where(CategoryDBModel.class)
                        .in("categoryId", contentNums)
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    realm.beginTransaction();
                    // All matched rows are flagged within one transaction, so other Realm readers
                    // see them change together at commit.
                    for (CategoryDBModel categoryDBModel : results) {
                        categoryDBModel.realmSet$isDelete(true);
                    }
                    realm.insertOrUpdate(results);
                    realm.commitTransaction();
                    // The copies are taken after the commit, so each one carries isDelete true.
                    return realm.copyFromRealm(results);
                }
                return new ArrayList<>();
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sets categoryName on the row with cgId and emits true, or emits false for an unknown id. No
     * isDelete filter applies, so a soft-deleted category can be renamed too.
     */
    public Observable<Boolean> renameCategory(final String cgId, final String cgName) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                final CategoryDBModel model = realm.where(CategoryDBModel.class)
                        .equalTo("categoryId", cgId)
                        .findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    model.realmSet$categoryName(cgName);
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
