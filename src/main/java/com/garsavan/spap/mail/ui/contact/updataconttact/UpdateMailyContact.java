/*
 * Contract between the contact edit screen and its presenter. The Presenter takes update and
 * delete requests keyed by eid, and the View receives a success or an error callback for each
 * request.
 */
package com.garsavan.spap.mail.ui.contact.updataconttact;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

public interface UpdateMailyContact {

    /**
     * The success callback for an update receives the server's version of the contact, which the
     * activity writes to the local database.
     */
    interface View extends BaseView {
        //修改联系人成功
        void UpdateMailyContactSuccess(MailContactDBModel mailContactDBModel);
        //修改联系人失败
        void UpdateMailyContactError(String message);

        //删除联系人成功
        void DelMailyContactSuccess();
        //删除联系人失败
        void DelMailyContactError(String errorMsg);
    }

    abstract class Presenter extends BasePresenter<UpdateMailyContact.View> {

        /**
         * Passes the context and view to BasePresenter; the implementation reads the view back as
         * mView.
         */
        public Presenter(Context context, UpdateMailyContact.View view) {
            super(context, view);
        }

        //更新邮件联系人数据
        public abstract void UpdateMailyContac(String eid,String name, String emali, String phone, String remark);
        //删除邮件联系人数据
        public abstract void DelMailyContac(String eid);
    }
}
