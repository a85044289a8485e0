/*
 * Pairs the card list screen's View callbacks with an abstract Presenter that the screen drives.
 * Each Presenter action reports back through the matching View method, and the index given to
 * deleteCard comes back unchanged in deleteSuccess.
 */
package com.garsavan.spap.ui.mine.card.list;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;

import java.util.List;

public interface MyVcardListContract {

    interface View extends BaseView {

        void querySuccess(List<VcardListViewModel> vcardListViewModels);

        /**
         * isClear carries the Boolean emitted by the remote sync.
         */
        void syncSuccess(boolean isClear);

        void setDefaultSuccess();

        void deleteSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 查询个人名片
         */
        public abstract void queryVcardList();

        /**
         * 同步个人名片
         */
        public abstract void syncVcardList();

        /**
         * 设置默认名片
         *
         * @param cardId 名片id
         */
        public abstract void setDefault(long cardId);

        /**
         * 删除名片
         *
         * @param index 位置
         * @param cardId 名片id
         */
        public abstract void deleteCard(int index ,long cardId);
    }
}
