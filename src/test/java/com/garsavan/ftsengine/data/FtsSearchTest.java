/*
 * Exercises the full-text engine through the FTSDataApiManager singleton. Rows are indexed either
 * in bulk, from a provider's temp metadata, or one at a time. They are then looked up by type,
 * subtype and keyword, and each lookup returns the matching business ids. setUp re-initialises the
 * engine with no provider and wipes every indexed row, so each test starts from an empty index.
 * The sync test installs its own provider and then polls the stored sync time until it turns
 * nonzero, rather than assuming the sync call has finished when it returns.
 */
package com.garsavan.ftsengine.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.provider.FTSDataProvider;
import com.garsavan.ftsengine.data.util.FtsSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

// Job: full-text search (com.garsavan.ftsengine): index business items, find them by text/pinyin, update and delete.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the engine needs only a Context, not the app's startup
public class FtsSearchTest {
    /**
     * CONTACT is the type of every row here, while FRIEND and GROUP are subtypes. Queries filter
     * on both, so text filed under GROUP is never returned by a FRIEND query.
     */
    private static final int CONTACT = 4, FRIEND = 401, GROUP = 402;
    private final FTSDataApiManager fts = FTSDataApiManager.getInstance();

    private static TempMeta meta(String busId, int subType, String content) {
        TempMeta m = new TempMeta();
        m.busItemId = busId;
        m.type = CONTACT;
        m.subType = subType;
        m.content = content;
        m.timestamp = 1000;
        return m;
    }

    @Before
    public void setUp() {
        // The engine starts with a null provider; only the sync test needs one, and it installs
        // its own.
        FTSEngine.getInstance().init(RuntimeEnvironment.getApplication(), null);
        // The engine is a singleton shared by all tests, so this wipe keeps rows from an earlier
        // test from matching.
        fts.deleteAllMetaWithIndexs();
    }

    /** The app's sync: the provider's temp rows are copied into the index; then text, pinyin and initials find them. */
    @Test
    public void syncedItemsAreFoundByTextPinyinAndInitials() throws Exception {
        final List<TempMeta> rows = Arrays.asList(meta("u1", FRIEND, "张三丰"), meta("u2", FRIEND, "李四"),
                meta("g1", GROUP, "张三的群"));
        // Re-initialising installs a provider whose query ignores the timestamp and always emits
        // the same three rows.
        FTSEngine.getInstance().init(RuntimeEnvironment.getApplication(), new FTSDataProvider() {
            @Override
            public Observable<List<TempMeta>> queryTempMeta(long timestamp) {
                return Observable.just(rows);
            }
        });
        fts.synTempMetasToFTSDatabase(0);
        // Up to 200 polls of 50 ms each, about ten seconds in total, waiting until the sync
        // records a nonzero time.
        for (int i = 0; i < 200 && FtsSP.getInstance().getTempToFTSTime() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue("sync never finished", FtsSP.getInstance().getTempToFTSTime() > 0);

        // The FRIEND query returns only u1, although g1 holds similar text, because g1 is filed
        // under GROUP; the GROUP query further down shows the converse.
        assertEquals(Collections.singletonList("u1"), fts.querySearchResultForBusIds(CONTACT, FRIEND, "张三"));
        assertEquals(Collections.singletonList("u1"), fts.querySearchResultForBusIds(CONTACT, FRIEND, "zhangsan"));
        assertEquals(Collections.singletonList("u1"), fts.querySearchResultForBusIds(CONTACT, FRIEND, "zsf"));
        assertEquals(Collections.singletonList("g1"), fts.querySearchResultForBusIds(CONTACT, GROUP, "张三"));
        assertTrue(fts.querySearchResultForBusIds(CONTACT, FRIEND, "王五").isEmpty());
    }

    /** Re-indexing a business id replaces its text; deleting it (or its type) removes it; unknown ids are ignored. */
    @Test
    public void reindexReplacesAndDeleteRemoves() {
        fts.addOrUpdateTempMetaToFtsDataBase(meta("u1", FRIEND, "Alice"));
        // The second call for u1 replaces its text, so the first word no longer matches it.
        fts.addOrUpdateTempMetaToFtsDataBase(meta("u1", FRIEND, "Bob"));
        fts.addOrUpdateTempMetaToFtsDataBase(meta("g1", GROUP, "Bob team"));
        // A lower-case keyword is expected to match the capitalised stored text, so matching is
        // case-insensitive.
        assertTrue(fts.querySearchResultForBusIds(CONTACT, FRIEND, "alice").isEmpty());
        assertEquals(Collections.singletonList("u1"), fts.querySearchResultForBusIds(CONTACT, FRIEND, "bob"));

        // Deleting an unknown id must not throw or disturb the rows that exist.
        fts.deleteMetaWithIndex("nobody");
        fts.deleteMetaWithIndex("u1");
        assertTrue(fts.querySearchResultForBusIds(CONTACT, FRIEND, "bob").isEmpty());
        assertEquals(Collections.singletonList("g1"), fts.querySearchResultForBusIds(CONTACT, GROUP, "bob"));

        // Deletes by type and subtype together, leaving nothing under GROUP.
        fts.deleteAllMetaWithIndexs(CONTACT, GROUP);
        assertTrue(fts.querySearchResultForBusIds(CONTACT, GROUP, "bob").isEmpty());
    }

    /** Quotes in stored text, business ids and keywords must not break the SQL the engine builds. */
    @Test
    public void quotesInTextIdsAndKeywordsAreSafe() {
        fts.addOrUpdateTempMetaToFtsDataBase(meta("o'neil", FRIEND, "O'Neil"));
        fts.addOrUpdateTempMetaToFtsDataBase(meta("o'neil", FRIEND, "O'Neil Jr"));
        // The id containing a quote is both replaced by the second call and returned intact by the
        // query.
        assertEquals(Collections.singletonList("o'neil"), fts.querySearchResultForBusIds(CONTACT, FRIEND, "o'neil jr"));
        // A keyword built to close the quote and append an always-true condition must match
        // nothing.
        assertTrue(fts.querySearchResultForBusIds(CONTACT, FRIEND, "x' OR '1'='1").isEmpty());
    }
}
