/*
 * Defines what the feedback presenter and screen offer each other: the presenter takes the text to
 * submit, and the view gets success or a tip to show.
 */
package com.garsavan.spap.ui.mine.feedback;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * 意见反馈页面
 */

public interface FeedBackContract {

   interface View extends BaseView{
       void feedBackSuccess();
       void showTips(String tips);
   }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void feedBack(String content);
    }
}
