/*
 * Declares the search screen's view and presenter. The view receives search results tagged with
 * their key, a single updated schedule after a remind-type mark, and error text. The presenter
 * performs the keyword search and the mark.
 */
package com.garsavan.spap.ui.find.schedule.ui.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.List;

public interface SearchScheduleContract {
    interface View extends BaseView {
        void SearchSuccess(List<ScheduleViewModel> data, String key);

        void markSuccess(ScheduleViewModel viewModel);

        void showTips(String errorMessage);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View v) {
            super(context, v);
        }

        public abstract void searchScheduleList(String key);

        public abstract void markScheduleRemindType(long scheduleId, int remindType);
    }
}
