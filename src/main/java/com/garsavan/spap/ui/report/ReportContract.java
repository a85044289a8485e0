/*
 * Defines the contract between the report screen and its presenter: the view receives success or
 * failure for user and group reports, loading show and hide, and the uploaded image URLs.
 */
package com.garsavan.spap.ui.report;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

import java.util.List;

public interface ReportContract {

    interface View extends BaseView {
        void reportUserSuccess();

        void reportUserFailed(String error);

        void reportGroupSuccess();

        void reportGroupFailed(String error);

        void showLoading();

        void hideLoading();

        void reportUploadSuccess(List<String> url);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, ReportContract.View view) {
            super(context, view);
        }

        public abstract void reportUser(String userId, String groupId, int objType, String objCategory, String sceneBody, String desc, String descId, List<String> picUrl);

        public abstract void reportGroup(String groupId, int objType, String objCategory, String sceneBody, String desc, String descId, List<String> picUrl);

        /**
         * The activity passes the local paths of its compressed images and sends the report once
         * reportUploadSuccess delivers URLs.
         */
        public abstract void reportUploadImage(List<String> url);
    }
}
