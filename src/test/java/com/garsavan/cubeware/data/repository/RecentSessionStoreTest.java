/*
 * Exercises the recent-session repository against its database. Batches of sessions are added or
 * updated, and queryAll's order, pin flag and content are checked, along with deleting a session
 * and clearing its content. setUp empties the session table before each test, so each expected
 * order involves only the sessions that test adds. Each session's content encodes its timestamp,
 * so a content check shows which of two updates was kept.
 */
package com.garsavan.cubeware.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeRecentSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Job: recent sessions stored through CubeRecentSessionRepository: pinned first then newest, pin kept, delete/clean.
@RunWith(RobolectricTestRunner.class)
public class RecentSessionStoreTest {
    private final CubeRecentSessionRepository repo = CubeRecentSessionRepository.getInstance();

    /**
     * Builds a session with the given id, timestamp and pin flag, and content "msg@" plus the
     * timestamp, e.g. "msg@400" for 400. The constructor's middle argument is always 0.
     */
    private static CubeRecentSession session(String id, long timestamp, boolean top) {
        CubeRecentSession s = new CubeRecentSession(id, 0, timestamp);
        s.setContent("msg@" + timestamp);
        s.setTop(top);
        return s;
    }

    /**
     * Session ids in the order queryAll emits them, which is the order the checks compare against.
     */
    private List<String> order() {
        List<String> ids = new ArrayList<>();
        for (CubeRecentSession s : repo.queryAll().toBlocking().single()) ids.add(s.getSessionId());
        return ids;
    }

    @Before
    public void setUp() {
        // Removes all stored sessions, so sessions left by another test cannot change the expected
        // orders.
        CubeDatabaseFactory.getCubeRecentSessionDao().deleteAll(CubeRecentSession.class).toBlocking().single();
    }

    /** Pinned sessions come first, then newest first; a newer message for a pinned session keeps it pinned. */
    @Test
    public void pinnedFirstThenNewestAndPinSurvivesNewMessage() {
        repo.addOrUpdateRecentSession(Arrays.asList(session("a", 100, false), session("b", 300, false),
                session("c", 200, true))).toBlocking().single();
        // c is pinned, so it leads despite its timestamp of 200. After it come b (300) and then a
        // (100).
        assertEquals(Arrays.asList("c", "b", "a"), order());

        // This batch carries c unpinned at 400 and a at 500. The checks below show that c's stored
        // pin survives, and that a (500) now sorts ahead of b (300).
        repo.addOrUpdateRecentSession(Arrays.asList(session("c", 400, false), session("a", 500, false))).toBlocking().single();
        assertEquals(Arrays.asList("c", "a", "b"), order());
        // first() takes the first emitted list. Its head is c, the pinned session, whose content
        // must now be the newer msg@400.
        CubeRecentSession c = repo.queryAll().toBlocking().first().get(0);
        assertTrue(c.isTop());
        assertEquals("msg@400", c.getContent());
    }

    /** Deleting removes one session and emits it; unknown ids delete nothing; clearing content keeps the session. */
    @Test
    public void deleteAndCleanSessions() {
        repo.addOrUpdateRecentSession(Arrays.asList(session("a", 100, false), session("b", 200, false))).toBlocking().single();

        // Deleting an unknown id emits null instead of failing.
        assertNull(repo.deleteRecentSessionMessage("nope").toBlocking().single());
        assertEquals("b", repo.deleteRecentSessionMessage("b").toBlocking().single().getSessionId());
        assertEquals(Arrays.asList("a"), order());

        // singleOrDefault(null) accepts both an empty stream and a single null emission for an
        // unknown id.
        assertNull(repo.cleanRecentSessionContent("nope").toBlocking().singleOrDefault(null));
        // Cleaning emits the session with empty content. The next line checks that the stored row
        // changed as well.
        assertEquals("", repo.cleanRecentSessionContent("a").toBlocking().single().getContent());
        assertEquals("", repo.queryAll().toBlocking().single().get(0).getContent());
    }

    /** A batch carrying an older message for a stored session leaves the newer stored content. */
    @Test
    public void olderSessionInBatchDoesNotOverwriteNewerStoredOne() {
        repo.addOrUpdateRecentSession(Arrays.asList(session("a", 300, false))).toBlocking().single();
        // a arrives again at 200, older than the stored 300, in the same batch as a new session b.
        repo.addOrUpdateRecentSession(Arrays.asList(session("a", 200, false), session("b", 100, false))).toBlocking().single();

        // a leads in both cases, whether it sits at 300 or 200, so only the content check below
        // tells whether the older entry overwrote the newer one.
        assertEquals(Arrays.asList("a", "b"), order());
        assertEquals("msg@300", repo.queryAll().toBlocking().single().get(0).getContent());
    }
}
