/*
 * Checks ScheduleDao, the schedule status DAO and ScheduleChangeHistoryDao, all obtained from
 * DatabaseFactory, against one Realm. Each call returns an Observable that the test blocks on.
 * setUp clears both schedules and history rows, so counts and orders start fresh. The schedule
 * helper fills the id, content, and the start, end and creation timestamps. The month query treats
 * an end of 0 as open-ended and judges such a schedule by its start alone.
 */
package com.garsavan.spap.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsavan.spap.data.db.dao.ScheduleChangeHistoryDao;
import com.garsavan.spap.data.db.dao.ScheduleDao;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Job: schedules and their change history stored through DatabaseFactory's schedule DAOs: status, month range, history.
@RunWith(RobolectricTestRunner.class)
public class ScheduleStoreTest {
    /**
     * Bounds of the month window used by both month queries; each test schedule is placed relative
     * to them.
     */
    private static final long MONTH_START = 10_000, MONTH_END = 20_000;
    private ScheduleDao schedules;

    private static ScheduleDBModel schedule(long id, long start, long end, long created) {
        ScheduleDBModel s = new ScheduleDBModel();
        s.realmSet$scheId(id);
        s.realmSet$content("meeting " + id);
        s.realmSet$startTimestamp(start);
        s.realmSet$endTimestamp(end);
        s.realmSet$createTimestamp(created);
        return s;
    }

    /**
     * Maps schedules to their ids so an order can be asserted as a list of longs.
     */
    private static List<Long> ids(List<ScheduleDBModel> list) {
        List<Long> ids = new ArrayList<>();
        for (ScheduleDBModel s : list) ids.add(s.realmGet$scheId());
        return ids;
    }

    @Before
    public void setUp() {
        schedules = DatabaseFactory.getScheduleDao();
        schedules.deleteAll(ScheduleDBModel.class).toBlocking().single();
        schedules.deleteAll(ScheduleHistoryModel.class).toBlocking().single();
    }

    /** A saved schedule's status is updated in place; done schedules leave the "open" list; an unknown id is refused. */
    @Test
    public void savedScheduleStatusIsUpdated() {
        assertTrue(schedules.insertOrUpdate(schedule(1, 12_000, 13_000, 1)).toBlocking().single());
        // The fresh schedule counts as not done and lies inside the window, so the open-schedule
        // query returns it.
        assertEquals(Collections.singletonList(1L), ids(schedules.queryScheduleDateList_No(MONTH_START, MONTH_END).toBlocking().single()));

        assertTrue(DatabaseFactory.getScheduleStatueDao().updateScheduleStatus(1, 1).toBlocking().single());
        // Status 1 set through the status DAO is visible when the schedule is read back through
        // ScheduleDao.
        assertEquals(1, schedules.querySchedule(1).toBlocking().single().realmGet$status());
        // The content is unchanged, so the status update edits the stored row rather than
        // replacing it with a bare one.
        assertEquals("meeting 1", schedules.querySchedule(1).toBlocking().single().realmGet$content());
        // With its only schedule done, the open list comes back as null, not empty.
        assertNull(schedules.queryScheduleDateList_No(MONTH_START, MONTH_END).toBlocking().single());

        assertFalse(DatabaseFactory.getScheduleStatueDao().updateScheduleStatus(99, 1).toBlocking().single());
    }

    /** The month query keeps schedules that overlap [start, end), newest created first; open-ended ones count by start. */
    @Test
    public void monthQueryKeepsOverlappingSchedules() {
        schedules.insertOrUpdate(Arrays.asList(
                schedule(1, 12_000, 13_000, 1),     // inside
                schedule(2, 5_000, 25_000, 2),      // spans the whole month
                schedule(3, 5_000, 11_000, 3),      // ends inside
                schedule(4, 15_000, 0, 4),          // no end, starts inside
                schedule(5, 5_000, 0, 5),           // no end, starts before: out
                schedule(6, 20_500, 21_000, 6),     // after: out
                schedule(7, 1_000, 2_000, 7)        // before: out
        )).toBlocking().single();

        // The order follows creation time, newest first: ids 4, 3, 2 and 1 were created at 4, 3, 2
        // and 1. Schedule 3 ends at 11000, inside the window. Schedule 5 has no end and starts at
        // 5000, before the window, so it is excluded. Schedule 6 starts at 20500, after the 20000
        // end.
        assertEquals(Arrays.asList(4L, 3L, 2L, 1L), ids(schedules.queryScheduleDateList(MONTH_START, MONTH_END).toBlocking().single()));
    }

    /** Change history: saving the same record twice keeps one row; the range query is half-open, newest first. */
    @Test
    public void changeHistoryIsUpsertedAndQueriedByRange() {
        ScheduleChangeHistoryDao history = DatabaseFactory.getScheduleChangeHistoryDao();
        List<ScheduleHistoryModel> rows = new ArrayList<>();
        for (long t : new long[]{1000, 1500, 2000}) {
            ScheduleHistoryModel h = new ScheduleHistoryModel();
            h.set_id("h" + t);
            h.setCreateTimestamp(t);
            h.setContent("changed");
            rows.add(h);
        }
        // Saving the list and then the first row again must not create a duplicate.
        assertTrue(history.updateScheduleHis(rows).toBlocking().single());
        assertTrue(history.updateScheduleHis(rows.get(0)).toBlocking().single());

        // Three rows, not four, shows that the second save overwrote h1000 by its id.
        assertEquals(3, history.queryScheduleHis().toBlocking().single().size());
        // With bounds 1000 and 2000, h1000 is kept and h2000 is dropped, so the lower bound is
        // inclusive and the upper bound exclusive. h1500 comes first because it is newer.
        List<ScheduleHistoryModel> inRange = history.queryScheduleHisList(1000, 2000).toBlocking().single();
        assertEquals(Arrays.asList("h1500", "h1000"), Arrays.asList(inRange.get(0).get_id(), inRange.get(1).get_id()));
        assertEquals(2, inRange.size());

        // Deleting an id that does not exist reports false.
        assertFalse(history.deleteScheduleChangeHis("missing").toBlocking().single());
        assertTrue(history.deleteScheduleChangeHis("h1000").toBlocking().single());
        assertEquals(2, history.queryScheduleHis().toBlocking().single().size());
    }
}
