/*
 * Declares the month-schedule view and presenter pair: the view receives loading, tip,
 * query-result and status-update callbacks, and the presenter offers a range query and a status
 * update by id.
 */
package com.garsavan.spap.ui.find.schedule.ui.month;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleMonthSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.List;

/**
 * 月日程
 */
public interface ScheduleMonthContract {

    interface View extends BaseView {
        void showTips(String msg);

        void showLoading();

        void hideLoading();

        /**
         * Delivers the sectioned rows together with a count that the activity shows in its title.
         */
        void queryDataBaseSucceed(List<ScheduleMonthSectionViewModel> viewModels, int count);


        void updateScheduleStatusSucceed(ScheduleViewModel scheduleViewModel);
    }


    abstract class Persenter extends BasePresenter<View> {
        public Persenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryDataBaseSchedule(long startTime, long endTime);

        public abstract void updateScheduleStatus(long pid, int status);
    }

}
