/*
 * Backs the month schedule list. queryDataBaseSchedule shows loading, reads the schedules between
 * two times from the local store, copies and sorts them, then groups them into day sections for
 * the view along with the schedule count. updateScheduleStatus chains three repository calls: mark
 * on the server, update locally, re-read locally. It then hands the updated schedule to the view.
 * Both methods register their subscription through addSubscribe.
 */
package com.garsavan.spap.ui.find.schedule.ui.month;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleMonthSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.repository.ScheduleRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

/**
 * Month schedule list: the local schedules of the range, one header per day, and status updates.
 */
public class ScheduleMonthPresenter extends ScheduleMonthContract.Persenter {

    public ScheduleMonthPresenter(Context context, ScheduleMonthContract.View view) {
        super(context, view);
    }

    @Override
    public void queryDataBaseSchedule(long startTime, long endTime) {
        // Loading is shown before the query starts, and it is hidden in both the success and the
        // error callback.
        if (mView != null) {
            mView.showLoading();
        }
        Subscription subscription = ScheduleRepository.getInstance().queryDateScheduleListFromLocal(startTime, endTime)
                .compose(RxSchedulers.<List<ScheduleViewModel>>io_main())
                .subscribe(new ApiSubscriber<List<ScheduleViewModel>>(mContext) {
                    @Override
                    protected void _onNext(List<ScheduleViewModel> schedules) {
                        if (mView != null) {
                            // The list is copied because toSections sorts in place, so the
                            // repository's list keeps its order. A null result becomes an empty
                            // list, which gives no sections and a count of 0.
                            List<ScheduleViewModel> sorted = schedules == null ? new ArrayList<>() : new ArrayList<>(schedules);
                            // The count is the number of schedules, not of rows. For example,
                            // three schedules on two days give five sections but a count of 3.
                            mView.queryDataBaseSucceed(toSections(sorted), sorted.size());
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            // On error, loading is hidden before the tip is shown, and the message
                            // comes from ApiSubscriber.
                            mView.hideLoading();
                            mView.showTips(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Schedules sorted by start time, a header row before the first schedule of each day.
     */
    static List<ScheduleMonthSectionViewModel> toSections(List<ScheduleViewModel> schedules) {
        // The sort changes the caller's list. Long.compare avoids the overflow that subtracting
        // two timestamps could cause.
        Collections.sort(schedules, (a, b) -> Long.compare(a.startTimestamp, b.startTimestamp));
        List<ScheduleMonthSectionViewModel> sections = new ArrayList<>();
        String lastDay = null;
        for (ScheduleViewModel schedule : schedules) {
            // Days are compared as formatted strings, and lastDay starts as null, so the first
            // schedule always gets a header. For example, schedules at 09:00 and 14:00 on one day
            // and 08:00 the next give header, s1, s2, header, s3.
            String day = DateUtil.dateToString(schedule.startTimestamp, "yyyy-MM-dd");
            if (!day.equals(lastDay)) {
                sections.add(new ScheduleMonthSectionViewModel(true, day));
                lastDay = day;
            }
            sections.add(new ScheduleMonthSectionViewModel(schedule));
        }
        return sections;
    }

    @Override
    public void updateScheduleStatus(long pid, int status) {
        // The filter drops responses without data or a schedule, and then nothing reaches the
        // view. The local update's flag is ignored, and the schedule is read back by pid so the
        // view gets the stored state.
        Subscription subscription = ScheduleRepository.getInstance().scheduleMark(pid, status)
                .filter((ScheduleData data) -> data != null && data.schedule != null)
                .flatMap(data -> ScheduleRepository.getInstance().updateScheduleStatusFromLocal(pid, status))
                .flatMap(flag -> ScheduleRepository.getInstance().queryScheduleFromLocal(pid))
                .compose(RxSchedulers.<ScheduleViewModel>io_main())
                .subscribe(new ApiSubscriber<ScheduleViewModel>(mContext) {
                    @Override
                    protected void _onNext(ScheduleViewModel scheduleViewModel) {
                        if (mView != null) {
                            mView.updateScheduleStatusSucceed(scheduleViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        if (mView != null) {
                            // Any failure in the chain ends here, and only the message is shown.
                            mView.showTips(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
        addSubscribe(subscription);
    }
}
