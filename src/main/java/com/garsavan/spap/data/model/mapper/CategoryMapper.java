/*
 * Converts friend-group data among three shapes: server CategoryVoData, stored CategoryDBModel and
 * ContactCategoryViewModel for display. It also builds FriendLastViewModel rows from stored users.
 * The list methods delegate to the single-item methods, and the class holds no fields, so one
 * instance can serve any number of calls. Server-to-database conversion stamps a local sync time,
 * and the view-list conversion drops groups flagged as deleted.
 */
package com.garsavan.spap.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.CategoryVoData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型数据转换类
 */
public class CategoryMapper {

    /**
     * 服务器分组数据转换数据库对象
     */
    public CategoryDBModel convertFrom(CategoryVoData dataCategory) {
        // A null element logs an error and yields null. When it is called from the list overload,
        // that null is still added to the result list.
        if (dataCategory == null) {
            LogUtil.e("dataCategory can't be null");
            return null;
        }

        try {
            CategoryDBModel dbModel = new CategoryDBModel();
            dbModel.realmSet$categoryId(dataCategory.cgId);
            dbModel.realmSet$categoryName(dataCategory.cgName);
            dbModel.realmSet$isDefaultCategory(dataCategory.isDefault);
            dbModel.realmSet$createTime(dataCategory.createTime);
            dbModel.realmSet$updateTime(dataCategory.updateTime);
            // createTime and updateTime come from the server, while syncTime comes from the device
            // clock at the moment of conversion.
            dbModel.realmSet$syncTime(System.currentTimeMillis());//设置好友分组更新时间为当前时间戳
            dbModel.realmSet$friendCount(dataCategory.memCount);

            return dbModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 服务器分组数据转换数据库对象
     */
    public List<CategoryDBModel> convertFrom(List<CategoryVoData> dataCategoryList) {
        // Both null and empty input give null rather than an empty list. Otherwise the result has
        // one entry per input element, in input order, including nulls for null elements.
        if (dataCategoryList == null) {
            return null;
        }

        try {
            if (dataCategoryList == null || dataCategoryList.isEmpty()) {
                return null;
            }

            List<CategoryDBModel> dbModelList = new ArrayList<>();
            for (CategoryVoData dataCategory : dataCategoryList) {
                CategoryDBModel dbModel = convertFrom(dataCategory);
                dbModelList.add(dbModel);
            }
            return dbModelList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据库分组对象转换界面显示ViewModel
     */
    public ContactCategoryViewModel buildCategoryListViewModel(CategoryDBModel categoryDBModel) {
        // isDelete is not checked here, so a deleted group is still converted; filtering happens
        // only in buildCategoryListViewModelList.
        if (categoryDBModel == null) {
            return null;
        }

        ContactCategoryViewModel categoryViewModel = new ContactCategoryViewModel();
        categoryViewModel.cgId = categoryDBModel.realmGet$categoryId();
        categoryViewModel.cgName = categoryDBModel.realmGet$categoryName();
        categoryViewModel.friendCount = categoryDBModel.realmGet$friendCount();
        categoryViewModel.createTime = categoryDBModel.realmGet$createTime();
        categoryViewModel.updateTime = categoryDBModel.realmGet$updateTime();
        categoryViewModel.isDefault = categoryDBModel.realmGet$isDefaultCategory();
        return categoryViewModel;
    }

    /**
     * 数据库分组对象转换界面服务器分组Vo
     */
    public CategoryVoData convertFrom(CategoryDBModel categoryDBModel) {
        // This overload has no null check, so a null argument throws NullPointerException out of
        // the method. memCount is filled from friendCount, the reverse of the mapping in
        // convertFrom(CategoryVoData).
        CategoryVoData categoryVoData = new CategoryVoData();
        categoryVoData.cgId = categoryDBModel.realmGet$categoryId();
        categoryVoData.cgName = categoryDBModel.realmGet$categoryName();
        categoryVoData.createTime = categoryDBModel.realmGet$createTime();
        categoryVoData.updateTime = categoryDBModel.realmGet$updateTime();
        categoryVoData.isDefault = categoryDBModel.realmGet$isDefaultCategory();
        categoryVoData.memCount = categoryDBModel.realmGet$friendCount();
        return categoryVoData;
    }

    /**
     * Always returns a non-null list, which is empty for null or empty input. Groups with isDelete
     * true are skipped, so three stored groups with one deleted yield two view models. Elements
     * must be non-null because isDelete is read directly.
     */
    public List<ContactCategoryViewModel> buildCategoryListViewModelList(List<CategoryDBModel> categoryDBModels) {
        List<ContactCategoryViewModel> categoryViewModels = new ArrayList<>();
        if (categoryDBModels != null && !categoryDBModels.isEmpty()) {
            for (CategoryDBModel categoryDBModel : categoryDBModels) {
                if (categoryDBModel.realmGet$isDelete()) {
                    continue;
                }
                ContactCategoryViewModel categoryViewModel = buildCategoryListViewModel(categoryDBModel);
                categoryViewModels.add(categoryViewModel);
            }
        }
        return categoryViewModels;
    }

    /**
     * userDB must be non-null. The log line runs once per user, so building a list of 50 friends
     * writes it 50 times.
     */
    public FriendLastViewModel buildFriendViewModel(UserDBModel userDB) {
        LogUtil.i("联系人同步流程 ===》开始build数据");
        FriendLastViewModel friendLastViewModel = new FriendLastViewModel();
        friendLastViewModel.uid = userDB.realmGet$uid();
        friendLastViewModel.spapId = userDB.realmGet$spapId();
        friendLastViewModel.cubeId = userDB.realmGet$cube();
        friendLastViewModel.nickname = userDB.realmGet$nickname();
        // remark falls back to "" when there is no contact or the remark is empty. cgId becomes ""
        // only when the contact is missing; a contact whose cgId is null passes null through. The
        // face is taken from lface.
        friendLastViewModel.remark = userDB.realmGet$contact() == null || TextUtils.isEmpty(userDB.realmGet$contact().realmGet$remark()) ? "" : userDB.realmGet$contact().realmGet$remark();
        friendLastViewModel.face = userDB.realmGet$lface();
        friendLastViewModel.cgId = userDB.realmGet$contact() != null ? userDB.realmGet$contact().realmGet$cgId() : "";
        return friendLastViewModel;
    }

    /**
     * Returns null for null or empty input, unlike buildCategoryListViewModelList, which returns
     * an empty list. The output has one view model per user, in order.
     */
    public List<FriendLastViewModel> buildFriendListViewModel(List<UserDBModel> userDBList) {
        if (userDBList == null || userDBList.isEmpty()) {
            return null;
        }

        List<FriendLastViewModel> friendsVoList = new ArrayList<>();
        for (UserDBModel userDB : userDBList) {
            FriendLastViewModel friendViewModel = buildFriendViewModel(userDB);
            friendsVoList.add(friendViewModel);
        }
        return friendsVoList;
    }

}
