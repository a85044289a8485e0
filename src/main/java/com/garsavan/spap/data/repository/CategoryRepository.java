/*
 * Gives the app one shared access point for contact categories, pairing ApiFactory calls with the
 * local category and contact tables. Each write method sends the server request first and changes
 * the local store only after that request emits. So a request that fails with an error never
 * reaches the database step. createCategory also notifies the registered OnCategoryListener
 * instances on the Android main thread once the new row has been stored.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.mapper.CategoryMapper;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.response.CategoryListData;
import com.garsavan.spap.data.model.response.CategoryMemberListInfoData;
import com.garsavan.spap.data.model.response.CategoryVoData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.listener.OnCategoryListener;
import com.garsavan.spap.listener.SpapListenerManager;
import com.garsavan.spap.sync.SyncDataTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分类相关
 */
public class CategoryRepository {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CategoryRepository mInstance;
    private final ApiFactory mApiFactory;
    private final ContactMapper mContactMapper;
    private final CategoryMapper mCategoryMapper;

    /**
     * Lazily builds the single instance; the inner null check stops two racing threads from each
     * creating one.
     */
    public static CategoryRepository getInstance() {
        if (mInstance == null) {
            synchronized (CategoryRepository.class) {
                if (mInstance == null) {
                    mInstance = new CategoryRepository();
                }
            }
        }
        return mInstance;
    }

    private CategoryRepository() {
        mApiFactory = ApiFactory.getInstance();
        mContactMapper = new ContactMapper();
        mCategoryMapper = new CategoryMapper();
    }

    /**
     * 查看分类信息
     * @param categoryId
     * @return
     */
    public Observable<CategoryVoData> getCategoryInfoById(String categoryId) {
        // Reads the stored row by id and turns it into a CategoryVoData through a new
        // CategoryMapper; the mapper field is not used here.
        return DatabaseFactory.getCategoryDao().queryCategoryById(categoryId)
                .map(categoryDBModel -> {
                    return new CategoryMapper().convertFrom(categoryDBModel);
                });
    }

    /**
     * 查看分类信息
     * @param categoryId
     * @return
     */
    public Observable<ContactCategoryViewModel> getCategory(String categoryId) {
        // Same lookup as getCategoryInfoById, but the row is shaped into a
        // ContactCategoryViewModel by buildCategoryListViewModel.
        return DatabaseFactory.getCategoryDao().queryCategoryById(categoryId)
                .map(categoryDBModel -> {
                    return new CategoryMapper().buildCategoryListViewModel(categoryDBModel);
                });
    }

    /**
     * 获取我的分类列表
     * @return
     */
    public Observable<CategoryListData> getCategoryList() {
        return mApiFactory.getCategoryList();
    }

    /**
     * 移动联系人的分类
     * @param spapId
     * @param cube
     * @param categoryId
     * @return
     */
    public Observable<Boolean> moveCategoryForFriend(long spapId, String cube, String categoryId) {
        // The server's move result is used only as a trigger; the emitted Boolean comes from the
        // local moveContact, which files the contact identified by spapId under categoryId.
        return mApiFactory.moveCategoryForFriend(spapId, cube, categoryId)
                .flatMap(categoryMoveVoData -> {
                    //更新联系人数据库
                    return DatabaseFactory.getContactDao().moveContact(spapId, categoryId);
                });
    }

    /**
     * 从数据库中查询分类列表
     * @return
     */
    public Observable<List<CategoryDBModel>> queryCategoryListFromDB() {
        return DatabaseFactory.getCategoryDao().queryCategoryList();
    }

    /**
     * 创建分组
     * @param categoryName 分组名称
     * @return
     */
    public Observable<Boolean> createCategory(String categoryName) {
        // Turns the server's category into a DB model; if that model is null, the stream emits
        // false and nothing is stored.
        return mApiFactory.createCategory(categoryName)
                .map(categoryData -> {
                    return new CategoryMapper().convertFrom(categoryData.category);
                })
                .flatMap(categoryDBModel -> {
                    //保存到数据库
                    if (categoryDBModel == null) {
                        return Observable.just(false);
                    }
                    // The insert is subscribed separately and true is emitted without waiting for
                    // it, so a caller that receives true cannot assume the row is already written.
                    DatabaseFactory.getCategoryDao().insertOrUpdate(categoryDBModel)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // Runs on the main thread because of the observeOn above; each
                                    // registered listener gets the new category id, and a null or
                                    // empty listener list is skipped.
                                    List<OnCategoryListener> listeners = SpapListenerManager.getInstance().getOnCategoryListener();
                                    if (listeners != null && !listeners.isEmpty()) {
                                        for (OnCategoryListener listener : listeners) {
                                            listener.onCreateCategory(categoryDBModel.realmGet$categoryId());
                                        }
                                    }
                                }
                            });
                    return Observable.just(true);
                });
    }

    /**
     * 删除分组
     * @param categoryId 分组ID
     * @return
     */
    public Observable<Boolean> deleteCategory(String categoryId) {
        // The local row is flagged deleted only after the server accepts the delete; the contacts are
        // then synced, so the store files the category's friends under the default category as the server does.
        return mApiFactory.deleteCategory(categoryId)
                .flatMap(baseData -> DatabaseFactory.getCategoryDao().deleteCategoryInFlag(categoryId))
                .doOnNext(deleted -> SyncDataTask.syncFriendCategoryList());
    }

    /**
     * 重命名分组
     * @param categoryId 分组ID
     * @param categoryName 分组名称
     * @return
     */
    public Observable<Boolean> renameCategory(String categoryId, String categoryName) {
        // The local rename runs only after the server emits, and the emitted Boolean is the DAO's
        // result rather than the server's.
        return mApiFactory.renameCategory(categoryId, categoryName)
                .flatMap(baseData -> DatabaseFactory.getCategoryDao().renameCategory(categoryId, categoryName));
    }

    /**
     * 分类好友列表
     */
    public  Observable<CategoryMemberListInfoData> getCategoryFriendList(long uid, int pageSize, long timestamp){
        // Paging request sent straight to the API with uid, pageSize and timestamp; nothing is
        // cached locally.
        return mApiFactory.getCategoryFriendList( uid,  pageSize,  timestamp);
    }

}
