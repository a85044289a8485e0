/*
 * Pairs the detail screen's view callbacks with the presenter's requests. Each presenter query or
 * update answers through a matching View method. Results arrive as Succeed or Success calls, and
 * blacklist changes can also report Failed with an error code and message. The presenter is built
 * with a context and the view it reports to.
 */
package com.garsavan.spap.ui.message.chat.p2p.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;

/**
 * Contract of the one-to-one chat detail screen.
 */
public interface P2PChatDetailContract {

    interface View extends BaseView {
        void queryUserDetailSucceed(UserDBModel user);

        void showTips(String msg);

        void queryIsTopSucceed(Boolean isTop);

        void updateNofitication();

        /**
         * The activity reads a null model as not blacklisted and a non-null one as blacklisted.
         */
        void queryIsForbiddenSuccess(ForbiddenDbModel model);

        void addToForbiddenSuccess();

        /**
         * A failed call carries the error code and the server message; the activity uses the
         * message and resets the switch.
         */
        void addToForbiddenFailed(int code, String msg);

        void deleteFromForbiddenSuccess();

        void deleteFromForbiddenFailed(int code, String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryUserDetail(String cubeId);

        public abstract void queryIsTop(String chatId);

        public abstract void updateIsTop(String chatId, boolean isTop);

        /**
         * The activity passes the contact's uid as the first argument and the negated
         * do-not-disturb switch state as the second.
         */
        public abstract void updateP2PNotification(int isNoDisturbing, boolean isClosePush);

        public abstract void queryIsForbidden(String cubeId);

        public abstract void addToForbidden(String cubeId);

        public abstract void deleteFromForbidden(String cubeId);
    }
}
