package com.garsavan.spapschedule.base;

/**
 * 描述：MVP 的约定：页面(IView)与Presenter(IPresenter)的基础接口
 */
public interface BaseContract {

    interface IView {
        /**
         * 显示加载中
         *
         * @return true when the page shows a loading state
         */
        boolean showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 无网络时的提示
         */
        void showNoNet();
    }

    interface IPresenter {
    }
}
