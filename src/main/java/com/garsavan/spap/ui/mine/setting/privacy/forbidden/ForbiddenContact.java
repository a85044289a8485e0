/*
 * Pairs the blacklist screen's callbacks with the presenter operations it calls: a server fetch, a
 * local query, and add and delete requests that carry a row position so each result can be matched
 * to a switch.
 */
package com.garsavan.spap.ui.mine.setting.privacy.forbidden;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;

import java.util.List;

/**
 * describe:黑名单
 */

public interface ForbiddenContact {

    interface View extends BaseView {

        /**
         * 从服务器拉取黑名单列表数据
         */
        void getForbiddenListSuccess(List<ForbiddenDbModel> datas);

        /**
         * 从服务器从去拉黑名单列表数据失败
         */
        void getForbiddenListFailed(int errorCode, String errorMessage);

        /**
         * 从本地数据库查询出黑名单列表
         */
        void queryForbiddenListSuccess(List<ForbiddenDbModel> datas);

        /**
         * 从本地数据库查询黑名单信息失败
         */
        void queryForbiddenListFailed(String errorMessage);


        /**
         * position is the value given to addToForbidden, returned unchanged.
         */
        void addToForbiddenSuccess(int position);

        /**
         * Carries the server's code and message together with the row to set back.
         */
        void addToForbiddenFailed(int errorCode, String errorMessage, int position);

        /**
         * position is the value given to deleteFromForbidden.
         */
        void deleteFromForbiddenSuccess(int position);

        /**
         * The same shape as the add failure, used to set the row's switch back to checked.
         */
        void deleteFromForbiddenFailed(int errorCode, String errorMessage, int position);
    }

    /**
     * Each operation reports only through the View callbacks declared above.
     */
    abstract class Presenter extends BasePresenter<ForbiddenContact.View> {

        public Presenter(Context context, ForbiddenContact.View view) {
            super(context, view);
        }

        /**
         * 从服务器拉取黑名单列表数据
         */
        public abstract void getForbiddenList();

        /**
         * 从本地查询出黑名单列表
         */
        public abstract void queryForbiddenList();

        /**
         * 添加到黑名单
         */
        public abstract void addToForbidden(int position, String userIds);

        /**
         * 从黑名单中删除
         */
        public abstract void deleteFromForbidden(int position, String userIds);
    }
}
