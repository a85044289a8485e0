/*
 * Defines the model-view-presenter contract for the schedule screen. The presenter loads an entry
 * by id or by encrypted key and creates entries, reporting back through the View callbacks plus
 * loading show and hide. The three createSchedule overloads differ only in participants: none, an
 * id list, or a map keyed by id.
 */
package com.garsavan.spap.ui.find.schedule.ui.create;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.List;
import java.util.Map;

public interface CreateScheduleContract {
    interface View extends BaseView {
        void createSucceed(ScheduleViewModel scheduleViewModel);

        void querySucceed(ScheduleViewModel scheduleViewModel);

        void showTips(String message);

        void queryError(String message);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void querySchedule(long scheduleId, String mScheIdEnc);

        public abstract void queryScheduleByKey(String mScheIdEnc);

        public abstract void createSchedule(String content, long mStartTime, long mEndTime, String mRemindType);

        public abstract void createSchedule(String content, long startTime, long endTime, String mRemindType, String mRemark, List<Long> mIds);

        /**
         * This map overload is the one the activity's complete button calls.
         */
        public abstract void createSchedule(String content, long startTime, long endTime, String mRemindType, String mRemark, Map<Long, UserDBModel> selectedFriends);
    }
}
