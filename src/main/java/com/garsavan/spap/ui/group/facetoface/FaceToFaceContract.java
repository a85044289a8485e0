/*
 * Pairs the face-to-face screen with its presenter: the Presenter issues create, refresh, join and
 * quit requests, and the View receives the results. FaceToFacePresenter reports failures through
 * showTip and successes through the matching Succeed callback.
 */
package com.garsavan.spap.ui.group.facetoface;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;

public interface FaceToFaceContract {
    interface View extends BaseView{
        void creatFaceToFaceSucceed(FaceToFaceData faceToFaceData);

        void joinFaceToFaceSucceed(JoinFaceToFaceData joinFaceToFaceData);

        void refreshFaceToFaceSucceed(FaceToFaceData refreshFaceToFaceData);

        void showTip(String msg);
    }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * number is the entered code as an int, with lon and lat as the location sent along with
         * it.
         */
        public abstract void creatFaceToFace(int number,Double lon,Double lat);

        public abstract void refreshFaceToFace(String faceCode);

        public abstract void joinFaceToFace(String faceCode);

        public abstract void quitFaceToFace(String faceCode);
    }
}
