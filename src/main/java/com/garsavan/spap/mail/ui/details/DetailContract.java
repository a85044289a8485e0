/*
 * Pairs the mail-detail screen's View callbacks with the Presenter operations that produce them. A
 * presenter is built with a context and its view, and reports each asynchronous result by calling
 * the matching success or failure method on that view.
 */
package com.garsavan.spap.mail.ui.details;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;

import java.util.List;

/**
 * 邮件详情合约
 */
public interface DetailContract {

    /**
     * Callbacks the presenter invokes when message queries, flag changes, deletes, moves and
     * attachment saves finish.
     */
    interface View extends BaseView {

        void onQueryLocalMessageSucceed(MailMessageViewModel messageViewModel);

        void onQueryLocalMessageFailed(String error);

        void onAlldeta(MailMessageViewModel messageViewModel);


        void onSetStarMailFlagSucceed();

        void onSetMailFlagSucceed();

        void onSetMailFlagFailed();

        void onSetFirstMailFlagSucceed();

        void showLoading();

        void hideLoading();

        void saveAttachmentSuccess();

        void saveAttachmentFailed(String message);

        void deleteMailSuccess();

        void deleteMailFailed(String message);

        void moveMailMessagesSuccess();

        void moveMailMessagesFailed(String message);

        /**
         * Receives the attachment id together with its new stored path once persistence reports
         * success.
         */
        void updateAttachmentPathSucceed(String attachmentId, String path);

        void queryNextMailSuccess(List<MailMessageViewModel> datas);
        void queryPastMailSuccess(List<MailMessageViewModel> datas);
    }

    /**
     * Operations every detail presenter must provide. The constructor passes the context and view
     * on to BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context mContext, View mView) {
            super(mContext, mView);
        }

        //删除邮件
        public abstract void deleteMail(String folderName, String uuid, String remoteSubId, boolean deleteRemote);

        //邮件转移到指定文件夹
        public abstract void moveMailMessages(String currentFolder, String destinationFolder, String mailId, String remoteSubId);

        //查询上一封邮件
        public abstract void queryNextMails(boolean queryMailCutRead, MailFolderViewModel folder, long mailTime);

        //查询下一封邮件
        public abstract void queryPastMails(boolean queryMailCutRead, MailFolderViewModel folder, long mailTime);

    }
}
