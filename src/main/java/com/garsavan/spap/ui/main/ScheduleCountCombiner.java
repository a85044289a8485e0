package com.garsavan.spap.ui.main;

import com.garsavan.spap.data.model.response.ScheduleChangeCount;

import rx.functions.Func2;

/**
 * Combines the schedule change count and unread email count into one badge number.
 */
class ScheduleCountCombiner implements Func2<ScheduleChangeCount, Integer, Integer> {

    final MainPresenter presenter;

    ScheduleCountCombiner(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer call(ScheduleChangeCount scheduleChangeCount, Integer unreadEmailCount) {
        int unreadSchedule = 0;

        // A null on either side counts as zero. For example, 3 schedule changes and a null email
        // count give 3.
        if (scheduleChangeCount != null) {
            unreadSchedule = scheduleChangeCount.getCount();
        }

        if (unreadEmailCount != null) {
            unreadSchedule += unreadEmailCount;
        }
        return unreadSchedule;
    }
}
