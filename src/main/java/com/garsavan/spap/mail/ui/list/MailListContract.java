/*
 * Defines the contract between the mail list screen and its presenter. View declares the callbacks
 * the presenter invokes with folder, message and account query results, with loading and refresh
 * states, and with the outcomes of batch actions. Presenter is an abstract BasePresenter bound to
 * one View and declares the folder, account and batch message operations. The batch operations
 * take a map from String keys to lists of message view models, so one call covers messages grouped
 * under several keys.
 */
package com.garsavan.spap.mail.ui.list;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;

import java.util.List;
import java.util.Map;

public interface MailListContract {
    //view接口
    interface View extends BaseView {

        /**
         * 本地服务器3种数据:草稿箱/发件箱/已发送
         *
         * @param messageDBModelList
         */
        void queryOutBoxSucceed(List<MailMessageDBModel> messageDBModelList);

        /**
         * 获取文件夹数据
         *
         * @param mailFolderViewModelList
         * @param address
         */
        void getFoldersSucceed(List<MailFolderViewModel> mailFolderViewModelList, String address);

        void getFolderFailed();

        /**
         * Carries the account address along with the error text.
         */
        void getMessageFailed(String address,String error);

        /**
         * 刷新邮件
         *
         * @param mailMessageViewModelList
         * @param directFolderId
         * @param email
         * @param mail
         */
        void refreshMessageSucceed(List<MailMessageViewModel> mailMessageViewModelList, String directFolderId, String email, boolean mail);

        /**
         * 加载更多邮件
         *
         * @param mailMessageViewModelList
         * @param directFolderId
         * @param email
         * @param mail
         */
        void moreMessageSucceed(List<MailMessageViewModel> mailMessageViewModelList, String directFolderId, String email, boolean mail);

        /**
         * Lets the view stop both the refresh and the load-more indicators through a single call.
         */
        void finishRefreshOrLoadMore();

        void queryMailAccountListSucceed(List<MailAccountViewModel> mailAccountList);

        void updateDefaultMailAccountSucceed(MailAccountViewModel mailAccountViewModel);

        /**
         * Receives unread counts as a map from String keys to Integer counts.
         */
        void queryUnreadEmailByFolder(Map<String, Integer> map);

        void showTitleLoading();

        void hideTitleLoading();

        void showLoading();

        void hideLoading();

        /**
         * The boolean reports which state was applied, unread or read; markStarSucceed does the
         * same for starred or unstarred.
         */
        void markUnreadSucceed(boolean isUnread);

        void markStarSucceed(boolean isStar);

        void deleteMailSucceed();

        void moveMailSucceed();

        void queryUnReadMailCountByfolderNameTrue(Integer count);

        void onMailMessageFailed(String email,String error);
    }

    //presenter接口
    abstract class Presenter extends BasePresenter<MailListContract.View> {
        /**
         * Passes the context and the view straight to BasePresenter, which binds this presenter to
         * that view.
         */
        public Presenter(Context mContext, MailListContract.View view) {
            super(mContext, view);
        }

        /**
         * 获取文件夹数据
         *
         * @param address
         */
        public abstract void getAllFolders(String address);

        /**
         * 查询邮箱账号列表
         */
        public abstract void queryMailAccountList();

        /**
         * 修改固定邮箱
         *
         * @param mailAccountViewModel
         */
        public abstract void updateDefaultMailAccount(MailAccountViewModel mailAccountViewModel);

        /**
         * The boolean selects marking as unread or as read for every message in the map.
         */
        public abstract void markUnread(Map<String, List<MailMessageViewModel>> folderIdMailMessageMap, boolean unread);

        /**
         * isRealDelete and isDrafts are passed alongside the map so one call can choose how every
         * message in the map is removed.
         */
        public abstract void deleteMail(Map<String, List<MailMessageViewModel>> folderIdMailMessageMap, boolean isRealDelete,boolean isDrafts);

        public abstract void markStar(Map<String, List<MailMessageViewModel>> folderIdMailMessageMap, boolean isStar);

        /**
         * Moves every message in the map to the folder with the given name.
         */
        public abstract void moveMail(Map<String, List<MailMessageViewModel>> folderIdMailMessageMap, String folderName);
    }
}
