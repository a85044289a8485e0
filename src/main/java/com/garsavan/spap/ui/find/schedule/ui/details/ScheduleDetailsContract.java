/*
 * Defines the contract between the schedule details screen and its presenter. The presenter runs
 * schedule operations such as query, update, delete, save, share, join and accept or reject, and
 * reports back through View callbacks like updateSucceed, deleteSucceed, shareSuccess and
 * showTips. A Presenter is built with a Context and its View, both passed to BasePresenter.
 */
package com.garsavan.spap.ui.find.schedule.ui.details;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * <pre>
 *     desc   : 日程详情接口类
 * </pre>
 */

public interface ScheduleDetailsContract {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void updateSucceed(ScheduleViewModel viewModel);

        void deleteSucceed();

        /**
         * Receives the schedule status found by queryScheduleStatue as a boxed Integer.
         */
        void queryScheduleStatueSuccess(Integer viewModel);

        void shareSuccess();

        void queryDataBaseSucceed(ScheduleViewModel viewModel);

        void close();

        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * addAccounts and removeAccounts carry the member changes; the longer overloads add flags
         * for new members and group creation.
         */
        public abstract void updateSchedule(long scheduleId, String content, long startTime, long endTime, String address, String remind, List<Long> addAccounts, List<Long> removeAccounts);

        public abstract void updateSchedule(long scheduleId, String content, long startTime, long endTime, String address, String remind, List<Long> addAccounts, List<Long> removeAccounts, boolean isNewMember);

        public abstract void queryDataBaseSchedule(String scheduleNo);

        public abstract void updateSchedule(long scheduleId, String content, long startTime, long endTime, String address, String remind, List<Long> addAccounts, List<Long> removeAccounts, boolean isNewMember, List<String> addCubeIds, boolean isCreateGroup);

        public abstract void saveSchedule(ScheduleViewModel item);

        public abstract void querySchedule(long scheduleId);

        public abstract void deleteSchedule(long scheduleId);

        public abstract void queryScheduleStatue(long scheduleId);

        public abstract void acceptOrRejectSchedule(Context mContext, String msgTip, boolean isButtonBtnLeft, String scheduleNo, long scheduleId);

        public abstract void joinSchedule(Context context, String scheduleNo, String ticket, long mGroupId);

        /**
         * Unlike the void methods, which report through View, this returns an Observable the
         * caller must subscribe to itself.
         */
        public abstract Observable<ShareScheduleURLData> getShareScheduleUrl(long scheduleId);

        public abstract void shareSchedule(ArrayList<String> cubes, long startTime, String scheduleId);
    }
}
