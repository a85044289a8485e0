/*
 * Pairs the see-more view, which receives result lists through fillAdapter, with an abstract
 * presenter that offers one keyword search per category; SeeMoreActivity.doSearch picks which
 * search to call from its type.
 */
package com.garsavan.spap.ui.search.seemore;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;

import java.util.List;

public interface SeeMoreContract {

    interface View extends BaseView {

        /**
         * The list may be null or empty, and the activity then hides its header.
         */
        void fillAdapter(List<SearchItemViewModel> list);
    }

    /**
     * The context and view go to BasePresenter, which holds the view that subclasses use as mView.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 根据输入关键字 搜索联系人
         *
         * @param s
         */
        public abstract void searchLinkMan(String s);

        /**
         * 根据输入关键字 搜索聊天记录
         *
         * @param context
         * @param s
         */
        public abstract void searchChatRecord(Context context, String s);

        /**
         * 根据输入关键字 搜索文件
         * @param s
         */
        public abstract void searchFile(String s);

        /**
         * 根据输入关键字 搜索群组
         * @param s
         */
        public abstract void searchGroup(String s);
    }
}
