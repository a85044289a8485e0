/*
 * Pairs an abstract schedule presenter with the view it reports to. Each presenter request covers
 * local queries, a server sync, a status change, a delete, a holiday sync or an unread count.
 * Results come back through matching View callbacks, usually as a succeeded or failed pair
 * carrying either models or an error message. Date queries have two success callbacks, one for
 * data found locally and one for when the remote sync also finds nothing.
 */
package com.garsavan.spap.ui.find.schedule.ui.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.List;

public interface ScheduleMainContract {

    abstract class Presenter extends BasePresenter<ScheduleMainContract.View> {

        /**
         * Hands the context and view to BasePresenter, which the concrete presenter uses to report
         * back.
         */
        public Presenter(Context context, ScheduleMainContract.View view) {
            super(context, view);
        }

        /**
         * @Description 查询日程列表，从本地查询
         */
        public abstract void queryScheduleListByTime(long startTime, long endTime);

        /**
         * @Description 服务器增量同步
         */
        public abstract void syncScheduleListByTime(long startTime, long endTime);

        /**
         * @Description 根据日程状态更新
         */
        public abstract void updateScheduleStatus(long scheduleId, int status);

        /**
         * @Description 删除日程
         *
         */
        public abstract void deleteSchedule(long scheduleId);

        /**
         * @Description 根据时间查询日程列表，从本地查询
         */
        public abstract void queryScheduleListByDate(long startTime, long endTime,long clickTime);

        /**
         * @Description 同步当年的节假日信息
         */
        public abstract void syncHoliday(int Year,int month,int day);

        /**
         * @Description 获取日程角标个数
         */
        public abstract void getUnreadScheduleCount();
    }

    /**
     * Implemented by the schedule screen; presenter results arrive here as success or failure
     * callbacks.
     */
    interface View extends BaseView {

        @Override
        void showLoading();

        @Override
        void hideLoading();

        /**
         * @Description 查询日程列表，从本地查询
         */
        void queryScheduleListSucceed(List<ScheduleViewModel> scheduleViewModels);

        /**
         * Failure counterpart of queryScheduleListSucceed, given a message instead of results.
         */
        void queryScheduleListFailed(String errorMessage);

        /**
         * @Description 更新日程状态成功
         */
        void updateScheduleStatusSucceed(ScheduleViewModel scheduleViewModel);

        /**
         * Failure counterpart of updateScheduleStatusSucceed.
         */
        void updateScheduleStatusFailed(String errorMessage);

        /**
         * @Description 删除日程成功
         */
        void deleteScheduleSucceed();

        /**
         * Failure counterpart of deleteScheduleSucceed.
         */
        void deleteScheduleFailed(String errorMessage);


        /**
         * @Description 查询时间列表日程成功,本地从中取成功
         */
        void queryDateScheduleListSucceed(List<ScheduleViewModel> scheduleViewModels);

        /**
         * @Description 查询时间列表日程成功,远程服务器同步不到，本地始终无日程，查询成功
         */
        void queryRemotDateScheduleListSucceed(List<ScheduleViewModel> scheduleViewModels);

        /**
         * Shared failure callback for both date-query success paths.
         */
        void queryDateScheduleListFailed(String errorMessage);

        /**
         * @Description 查询同步节假日成功
         */
        void queryHolidaySuccess(int Year,int month,int day);

        //显示角标个数
        void showScheuleBadge(ScheduleChangeCount count);

    }

}
