/*
 * Builds a Realm file by hand at schema version 5 through a DynamicRealm, with a CubeMessage class
 * and the other classes the migration touches. It then runs CubeDatabaseMigration from 5 to the
 * current DB_VERSION and checks that changes from a later step are present.
 */
package com.garsavan.cubeware.data.db;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

// Job: a cubeware database kept at an older schema version is brought to the current one.
@RunWith(RobolectricTestRunner.class)
public class CubeDatabaseMigrationTest {
    @Test
    public void aFileAtVersion5ReachesTheLastStep() {
        // The realm is opened dynamically so that its schema can be built without model classes.
        DynamicRealm realm = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("v5_cubeware.realm").build());
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema message = schema.create("CubeMessage");
        // The CubeMessage fields of the version-5 file are all added as String.
        for (String f : new String[]{"operate", "senderId", "receiverId", "groupId", "timestamp", "sendTimestamp", "receiveTimestamp", "isReceipt", "isRead"}) {
            message.addField(f, String.class);
        }
        for (String c : new String[]{"CubeRecentSession", "CubeGroup", "CubeGroupMember", "CubeUser"}) {
            schema.create(c);
        }
        // The test passes only if the migration reaches the step that adds cardTitle and the
        // FileState class.
        new CubeDatabaseMigration().migrate(realm, 5, CubeDatabaseConfig.DB_VERSION);
        assertTrue(message.hasField("cardTitle"));
        assertTrue(schema.contains("FileState"));
    }
}
