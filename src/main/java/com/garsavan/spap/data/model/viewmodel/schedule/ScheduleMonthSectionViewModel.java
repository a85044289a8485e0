/*
 * Builds sectioned-list rows: one constructor makes a header from a flag and a title, the other an
 * item holding one ScheduleViewModel.
 */
package com.garsavan.spap.data.model.viewmodel.schedule;

import com.garsavan.cubeware.widgets.recyclerview.entity.SectionEntity;

public class ScheduleMonthSectionViewModel extends SectionEntity<ScheduleViewModel> {
    public ScheduleMonthSectionViewModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ScheduleMonthSectionViewModel(ScheduleViewModel scheduleViewModel) {
        super(scheduleViewModel);
    }
}
