/*
 * Pairs the discover screen's view and presenter. The presenter declares queries for the applet
 * list, the user's own applets and the unread schedule count. The view receives their results
 * through callbacks, most of which come in success and failure pairs, plus account, unread mail
 * and message callbacks.
 */
package com.garsavan.spap.ui.find;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

import java.util.List;

public interface DiscoverContract {

    /**
     * Callbacks the presenter calls with results. The schedule badge and showMessage have no
     * failure counterpart.
     */
    interface View extends BaseView{
       void queryDefaultAccountSucceed(MailAccountViewModel model);
       void queryDefaultAccountFailed(String errorMsg);
       void queryUnreadEmail(int num);
       void queryUnreadEmailError();
       void showScheuleBadge(ScheduleChangeCount scheduleChangeCount);

       void queryAppletListSuccess(List<AppletDBModel> datas);
       void queryAppletListError();

       void getMyAppletListSuccessed(List<AppletDBModel> db);
       void getMyAppletListFailed();
       void showMessage(String msg);
    }

    /**
     * Binds the presenter to this contract's View through BasePresenter's generic type, so the
     * presenter can call these callbacks on its root view.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View rootView) {
            super(context, rootView);
        }

        public abstract void getMyAppletList();
        public abstract void getUnreadScheduleCount();
        public abstract void queryAppletList();
    }
}
