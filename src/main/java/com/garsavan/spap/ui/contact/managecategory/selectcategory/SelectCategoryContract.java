/*
 * Defines the contract between the category selection screen and its presenter. The View side
 * receives list results, creation and move outcomes, tip messages and loading state. The Presenter
 * side, built on BasePresenter, loads the list, creates categories and moves a user between
 * categories.
 */
package com.garsavan.spap.ui.contact.managecategory.selectcategory;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;

import java.util.List;

public interface SelectCategoryContract {
    interface View extends BaseView {
        /**
         * 创建分组成功
         */
        void createCategorySuccess();

        /**
         * 置换联系人分组成功
         */
        void modifyCategorySuccess();

        /**
         * 查询分组成功
         */
        void queryCategorySuccess(List<ContactCategoryViewModel> categoryViewModelList);

        /**
         * 显示错误信息,用于toast提示
         *
         * @param msg 错误提示信息
         */
        void showTips(String msg);

        /**
         * 显示加载Loading
         */
        void showLoading();

        /**
         * 隐藏加载Loading
         */
        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<SelectCategoryContract.View> {
        public Presenter(Context mContext, View mView) {
            super(mContext, mView);
        }

        /**
         * 查询并同步分组列表
         */
        public abstract void queryCategoryListAndSync();

        /**
         * 从本地数据库查询当前的分组列表
         */
        public abstract void queryCategoryListFromLocal();

        /**
         * Moves the given user from oldCategoryId to newCategoryId; the activity passes the id it
         * was opened with as the old one and waits for modifyCategorySuccess before returning the
         * result.
         */
        public abstract void modifyCategoryOfUser(long userId, String oldCategoryId, String newCategoryId);


        /**
         * 创建分组
         * @param name 新分组名称
         */
        public abstract void createCategory(String name);
    }
}
