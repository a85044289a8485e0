/*
 * Pairs the group file details screen with its presenter. The presenter updates a list of group
 * file view models locally, and the view exposes updateLocalFileSuccess, which the activity
 * answers with a list-refresh event.
 */
package com.garsavan.spap.ui.group.file.details;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public interface GroupFileDetailsContract {

    interface View extends BaseView {


        void updateLocalFileSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void updateLocalFile(List<GroupFileViewModel> updateList);
    }
}
