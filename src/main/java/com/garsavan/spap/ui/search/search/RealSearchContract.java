/*
 * Defines the view and presenter pair for the search screen. The presenter runs the searches, and
 * the view receives the results through fillAdapter together with the key that produced them, plus
 * tips and loading state.
 */
package com.garsavan.spap.ui.search.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;

import java.util.List;

public interface RealSearchContract {

    interface View extends BaseView {

        void showTips(String errorMsg);

        void showLoading();

        void hideLoading();

        /**
         * The key travels with the results so the view can highlight matches for the same search
         * that produced them.
         */
        void fillAdapter(List<SearchItemViewModel> getData, String key);

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void search(Context context,String key);

        public abstract void searchFriendAndGroup(String key, boolean isLoadCube);

        public abstract void searchChatRecord(Context context,String key, boolean isLoadCube);

        public abstract void searchFile(String fileName, boolean isLoadCube);

        public abstract void searchLinkmanNet(String key);
    }

}
