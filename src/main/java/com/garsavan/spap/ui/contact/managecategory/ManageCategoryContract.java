/*
 * Pairs the manage-category view callbacks with an abstract presenter. The activity calls the
 * presenter to create a category by name, rename or delete one by id, and query the list. One
 * query reads local storage only and the other also syncs.
 */
package com.garsavan.spap.ui.contact.managecategory;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;

import java.util.List;

public interface ManageCategoryContract {
    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void queryCategorySuccess(List<ContactCategoryViewModel> categoryViewModels);

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void create(String categoryName);

        public abstract void rename(String categoryId, String categoryName);

        public abstract void delete(String categoryId);

        /**
         * The activity calls this after a category is created, and queryCategoryListAndSync when
         * the screen first loads its data.
         */
        public abstract void queryCategoryListFromLocal();

        public abstract void queryCategoryListAndSync();
    }
}
