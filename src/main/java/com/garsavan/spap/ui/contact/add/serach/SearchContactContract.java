/*
 * Defines the screen/presenter pair for searching. SearchContactActivity implements View and
 * SearchContactPresenter extends Presenter. The presenter reports results to fillAdapter together
 * with the key it searched, reports failures to searchError, and brackets requests with the
 * loading calls.
 */
package com.garsavan.spap.ui.contact.add.serach;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.contact.SearchViewModel;

import java.util.List;

/**
 * 功能描述:搜索联系人操作的契约类
 */
public interface SearchContactContract {
    interface View extends BaseView {
        //填充适配器的数据
        void fillAdapter(List<SearchViewModel> allUsers, String number);

        //搜索失败发生的事件
        void searchError(String msg);

        //显示加载框
        void showLoading();

        void hideLoading();

        void showTips(String msg);
    }

    /**
     * Context and view are passed on to BasePresenter. The two abstract searches are what the
     * activity's handler calls, depending on the mode.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        //搜索联系人
        public abstract void searchContact(String key);

        //搜索群
        public abstract void searchGroup(String groupNum);
    }
}
