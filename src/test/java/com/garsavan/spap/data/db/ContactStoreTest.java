/*
 * Runs ContactDao, obtained from DatabaseFactory, against the logged-in user's Realm. Every DAO
 * call returns an Observable, and the test blocks on it for its single value. setUp empties
 * UserDBModel so rows from earlier tests don't leak in. The user helper nests a contact category
 * carrying the remark, and that category is what remark queries and renames read and write. The
 * last test switches users by clearing user info, setting an id and resetting DatabaseHelper.
 */
package com.garsavan.spap.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsavan.spap.data.db.dao.ContactDao;
import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.sp.UserSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

// Job: contacts stored in the user's Realm through DatabaseHelper/DatabaseFactory/ContactDao and queried back.
@RunWith(RobolectricTestRunner.class)
public class ContactStoreTest {
    private ContactDao dao;

    private static UserDBModel user(long uid, String cube, String remark, boolean friend, boolean deleted) {
        UserDBModel u = new UserDBModel();
        u.realmSet$uid(uid);
        u.realmSet$cube(cube);
        u.realmSet$remark(remark);
        u.realmSet$isFriend(friend);
        u.realmSet$isDelete(deleted);
        // The remark lives on the nested category, which is where the rename test later reads it
        // back.
        u.realmSet$contact(new CategoryBaseDBModel("cg0", remark, 0, 0, 0));
        return u;
    }

    @Before
    public void setUp() {
        dao = DatabaseFactory.getContactDao();
        // Blocking on the result makes the wipe finish before any test writes.
        dao.deleteAll(UserDBModel.class).toBlocking().single();
    }

    /** Saved friends come back; non-friends and soft-deleted users are left out; a soft delete drops a friend. */
    @Test
    public void savedFriendsAreQueriedAndSoftDeleteDropsThem() {
        List<UserDBModel> users = Arrays.asList(user(1, "c1", "Alice W", true, false), user(2, "c2", "bob", true, false),
                user(3, "c3", "Alice stranger", false, false), user(4, "c4", "Alice gone", true, true));
        assertTrue(dao.insertOrUpdate(users).toBlocking().single());

        // The ids are compared as sets because the order of the returned list is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), new HashSet<>(dao.queryContactIdList().toBlocking().single()));
        // The upper-case keyword matches only user 1. User 3 is not a friend and user 4 is
        // soft-deleted, although both of their remarks contain the same name.
        assertEquals(Collections.singletonList(1L), dao.queryContactIdListByRemark("ALICE").toBlocking().single());
        assertEquals(1L, dao.queryContactByCubeId("c1").toBlocking().single().getUid());
        // A non-friend looked up by id gives null, not an error.
        assertNull(dao.queryContactById(3).toBlocking().single());

        // The soft delete emits the user it flagged, so its uid can be checked.
        assertEquals(2L, dao.deleteContactInFlag(2).toBlocking().single().getUid());
        assertNull(dao.queryContactById(2).toBlocking().single());
        assertEquals(Collections.singletonList(1L), dao.queryContactIdList().toBlocking().single());
    }

    /** Renaming changes the stored remark (found by the new name); an unknown or null contact is refused. */
    @Test
    public void renameUpdatesStoredRemarkAndUnknownContactIsRefused() {
        dao.insertOrUpdate(user(1, "c1", "old", true, false)).toBlocking().single();

        assertTrue(dao.renameContact(1, "Carol").toBlocking().single());
        assertEquals("Carol", dao.queryContactById(1).toBlocking().single().realmGet$contact().realmGet$remark());
        assertEquals(Collections.singletonList(1L), dao.queryContactIdListByRemark("carol").toBlocking().single());
        // A remark query with no match yields null rather than an empty list.
        assertNull(dao.queryContactIdListByRemark("old").toBlocking().single());

        assertFalse(dao.renameContact(99, "x").toBlocking().single());
        // The cast selects the single-object overload; a null model yields false.
        assertFalse(dao.insertOrUpdate((UserDBModel) null).toBlocking().single());
    }

    /** A user whose contact a soft delete cleared can still be renamed, and the store takes later writes. */
    @Test
    public void renameAfterSoftDeleteKeepsTheStoreWritable() {
        dao.insertOrUpdate(user(1, "c1", "old", true, false)).toBlocking().single();
        dao.deleteContactInFlag(1).toBlocking().single();

        assertTrue(dao.renameContact(1, "Carol").toBlocking().single());
        assertTrue(dao.insertOrUpdate(user(2, "c2", "bob", true, false)).toBlocking().single());
        assertEquals(2L, dao.queryContactById(2).toBlocking().single().getUid());
    }

    /** Each login has its own database: after a user change (reset), the other user's contacts are not seen. */
    @Test
    public void contactsBelongToTheLoggedInUser() {
        login(101);
        dao.insertOrUpdate(user(1, "c1", "Alice", true, false)).toBlocking().single();
        login(102);
        // User 102's database holds none of user 101's contacts, and an empty contact list comes
        // back as null.
        assertNull(dao.queryContactList().toBlocking().single());
        login(101);
        assertEquals(1L, dao.queryContactById(1).toBlocking().single().getUid());
    }

    private static void login(long userId) {
        // Clearing stored user info and setting the new id before reset means the next DAO call
        // works on that id's database.
        UserSP.getInstance().setUserInfo(null);
        UserSP.getInstance().setUserID(userId);
        DatabaseHelper.getInstance().reset();
    }
}
