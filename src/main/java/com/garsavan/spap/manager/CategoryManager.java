/*
 * Serves contact categories as RxJava 1 Observables from a lazily created singleton. Create,
 * delete, rename and move calls go straight to CategoryRepository. The two list readers take the
 * database list, turn it into ContactCategoryViewModel objects with a fresh CategoryMapper on each
 * emission, and sort that list in place by creation time before emitting it.
 */
package com.garsavan.spap.manager;

import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.mapper.CategoryMapper;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.repository.CategoryRepository;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 分组业务管理
 */
public class CategoryManager {
    private static volatile CategoryManager mInstance;

    /**
     * Double-checked locking on the volatile field; with the private constructor, at most one
     * instance is built even when threads race on first use.
     */
    public static CategoryManager getInstance() {
        if (mInstance == null) {
            synchronized (CategoryManager.class) {
                if (mInstance == null) {
                    mInstance = new CategoryManager();
                }
            }
        }
        return mInstance;
    }

    private CategoryManager() {
    }

    /**
     * 新建分组
     */
    public Observable<Boolean> createCategory(String categoryName) {
        // Returns the repository's Boolean stream unchanged; no local mapping or sorting is
        // applied to writes.
        return CategoryRepository.getInstance().createCategory(categoryName);
    }

    /**
     * 获取分组列表(从本地数据库获取)
     */
    public Observable<List<CategoryDBModel>> queryCategoryListFromDB() {
        return CategoryRepository.getInstance().queryCategoryListFromDB();
    }

    /**
     * 获取分组列表(从本地获取)，按创建时间排序
     */
    public Observable<List<ContactCategoryViewModel>> queryCategoryListFromLocal() {
        // The list the mapper returns must be mutable, because sortScheduelList sorts it in place
        // and Collections.sort throws UnsupportedOperationException on a list that cannot be
        // changed.
        return queryCategoryListFromDB().map(categoryList -> {
            CategoryMapper categoryMapper = new CategoryMapper();
            List<ContactCategoryViewModel> categoryViewModelArrayList = categoryMapper.buildCategoryListViewModelList(categoryList);
            sortScheduelList(categoryViewModelArrayList);
            return categoryViewModelArrayList;
        });
    }

    /**
     * 获取分组列表(从本地获取)，按创建时间排序
     */
    public Observable<List<ContactCategoryViewModel>> queryCategoryListAndSync() {
        // Produces the same result as queryCategoryListFromLocal: the database read, a new mapper,
        // then the same ascending sort; it makes no remote call of its own.
        return queryCategoryListFromDB().map(new Func1<List<CategoryDBModel>, List<ContactCategoryViewModel>>() {
            @Override
            public List<ContactCategoryViewModel> call(List<CategoryDBModel> categoryDBModels) {
                CategoryMapper categoryMapper = new CategoryMapper();
                List<ContactCategoryViewModel> categoryViewModelArrayList = categoryMapper.buildCategoryListViewModelList(categoryDBModels);
                sortScheduelList(categoryViewModelArrayList);
                return categoryViewModelArrayList;
            }
        });
    }

    /**
     * 删除分组
     */
    public Observable<Boolean> deleteCategory(String categoryId) {
        return CategoryRepository.getInstance().deleteCategory(categoryId);
    }

    /**
     * 分组重命名
     */
    public Observable<Boolean> renameCategory(String categoryId, String newName) {
        return CategoryRepository.getInstance().renameCategory(categoryId, newName);
    }

    /**
     * 移动联系人到分组
     */
    public Observable<Boolean> moveCategoryForFriend(long userId, String newCategoryId, String oldCategoryId, String remark) {
        return CategoryRepository.getInstance().moveCategoryForFriend(userId, newCategoryId, oldCategoryId);
    }

    /**
     * 分组排序
     */
    private void sortScheduelList(List<ContactCategoryViewModel> categoryList) {
        //升序
        Collections.sort(categoryList, new Comparator<ContactCategoryViewModel>() {
            @Override
            public int compare(ContactCategoryViewModel model1, ContactCategoryViewModel model2) {
                // Non-null pairs order by createTime ascending. For example, createTime 100
                // against 200 returns -1, so the older category sorts first. Equal times return 0,
                // and because Collections.sort is stable, such categories keep the order the
                // mapper produced.
                if (model1 != null && model2 != null) {
                    if (model1.getCreateTime() > model2.getCreateTime()) {
                        return 1;
                    }
                    if (model1.getCreateTime() < model2.getCreateTime()) {
                        return -1;
                    }
                    return 0;
                }
                return -2;
            }
        });
    }
}
