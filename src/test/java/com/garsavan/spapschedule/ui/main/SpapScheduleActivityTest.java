/*
 * Opens the schedule screen under Robolectric and checks one thing once the main looper has run
 * its pending work: one of the visible rows must be a month or week heading whose days contain
 * today.
 */
package com.garsavan.spapschedule.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SpapScheduleActivityTest {

    /** Opened on any day, the list moves to the heading (month or week) of today's week. */
    @Test
    public void listMovesToTodaysWeekWhenOpened() {
        SpapScheduleActivity screen = Robolectric.buildActivity(SpapScheduleActivity.class).setup().get();
        // Two seconds on the main looper run the work the screen posted after setup, so the
        // visible range reflects the list's settled position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        ScheduleRvAdapter adapter = (ScheduleRvAdapter) list.getAdapter();
        boolean todayShown = false;
        for (int i = rows.findFirstVisibleItemPosition(); i <= rows.findLastVisibleItemPosition(); i++) {
            ScheduleDateEntity row = adapter.getItem(i);
            // Only rows whose type is at most WEEK count, and the flag stays true once any of them
            // holds today.
            todayShown |= row.getType() <= ScheduleDateEntity.WEEK && row.isDayIn(new Date());
        }
        assertTrue(todayShown);
    }
}
