/*
 * Defines the two halves of the contact detail screen. The View receives results of contact
 * lookups, friendship checks, recommendations, deletion and forbidden-list changes. The Presenter
 * is built with a Context and that View and declares the requests that produce those results. Each
 * request answers through View callbacks rather than by returning a value.
 */
package com.garsavan.spap.ui.contact.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;

import java.util.List;

public interface ContactDetailContract {

    /**
     * Callbacks the presenter invokes with results. showLoading and hideLoading bracket the
     * requests, and failures arrive through showTips or the matching ...Failed method with a
     * numeric code and a message.
     */
    interface View extends BaseView {

        void querySuccess(ContactDetailsViewModel contactDetailsViewModel);

        void deleteSuccess();

        /**
         * Receives the boxed Boolean produced by the friendship query for a spapId.
         */
        void isFriend(Boolean isFriend);

        /**
         * Receives the same cubeId list that was passed to recommendUserTo, once the server call
         * succeeds.
         */
        void recommendSuccess(List<String> cubeIds);

        void showLoading();
        void hideLoading();
        void showTips(String errorMessage, int errorCode);

        /**
         * Called with whatever record the forbidden-list lookup emits for the given cubeId,
         * globalGId and spapId.
         */
        void queryIsForbiddenSuccess(ForbiddenDbModel forbiddenDbModel);

        void addToForbiddenSuccess();

        /**
         * The argument order is code then message, the reverse of showTips; implementers must not
         * swap them.
         */
        void addToForbiddenFailed(int code, String message);

        void deleteFromForbiddenSuccess();

        void deleteFromForbiddenFailed(int code, String message);
    }

    /**
     * Abstract so that a concrete presenter supplies every request. The constructor only forwards
     * the context and view to BasePresenter, whose mContext and mView fields the subclass then
     * uses.
     */
    abstract class Presenter extends BasePresenter<ContactDetailContract.View> {

        public Presenter(Context context, ContactDetailContract.View view) {
            super(context, view);
        }

        /**
         * 获取联系人详情-通过联系人ID（从本地数据库获取）
         * @param contactId
         */
        public abstract void queryContactDetailByContactId(long contactId);

        /**
         * 获取联系人详情-通过spapId
         * @param contactId
         */
        public abstract void queryContactDetailBySpapId(long contactId);

        /**
         * 从本地数据库获取对应联系人详情
         * @param contactId
         */
        public abstract void queryContactFromLocal(long contactId);

        /**
         * 获取联系人详情-通过Cube Id
         * @param cubeId
         */
        public abstract void queryContactDetailByCubeId(String cubeId);

        /**
         * 判断用户是否是好友
         * @param spapId
         */
        public abstract void isFriend(long spapId);

        /**
         * 删除联系人
         * @param contactId
         */
        public abstract void deleteContact(long contactId);

        /**
         * 好友推荐
         * @param cubeIds 被推荐好友的cubeId集合
         * @param imgUrl 好友头像Url
         * @param title
         * @param description
         * @param spapId 好友spapId
         * @param extraId
         */
        public abstract void recommendUserTo(List<String> cubeIds, String imgUrl, String title,
                                             String description, long spapId, long extraId);

        /**
         * 查询是否禁止用户
         * @param cubeId
         * @param globalGId
         * @param spapId
         */
        public abstract void queryIsForbidden(String cubeId, long globalGId, long spapId);

        /**
         * 添加到禁止列表
         * @param cubeId
         * @param globalGId
         */
        public abstract void addToForbidden(String cubeId, long globalGId);

        /**
         * 从黑名单中删除
         * @param cubeId
         * @param globalGId
         */
        public abstract void deleteFromForbidden(String cubeId, long globalGId);

    }
}
