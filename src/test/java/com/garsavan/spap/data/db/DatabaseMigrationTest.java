/*
 * Hand-builds an old-layout schema in a dynamic Realm file, containing only the classes and String
 * fields the migration steps touch. It then runs DatabaseMigration from version 11 up to
 * DatabaseConfig.DB_VERSION. The assertions check one field that must survive every step and one
 * class whose presence shows the run reached the last step.
 */
package com.garsavan.spap.data.db;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

// Job: a user's database kept at an older schema version is brought to the current one.
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {
    /**
     * Creates a class whose listed fields are all typed as String.
     */
    private static RealmObjectSchema create(RealmSchema schema, String name, String... fields) {
        RealmObjectSchema c = schema.create(name);
        for (String f : fields) c.addField(f, String.class);
        return c;
    }

    @Test
    public void aFileAtVersion11ReachesTheLastStep() {
        DynamicRealm realm = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("v11_spap.realm").build());
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema message = create(schema, "MailMessageDBModel", "sender", "toList", "ccList", "bccList", "replyToList");
        create(schema, "GroupFileDBModel", "isFailed", "isUploadFile", "isPushing", "isPaused");
        // This is the only class that also gets a primary key, the id field.
        create(schema, "GroupFileRecordsDBModel", "updateTime", "recordId").addField("id", String.class, FieldAttribute.PRIMARY_KEY);
        for (String c : new String[]{"MailAddressDBModel", "VerificationDBModel", "UserDBModel", "GroupDBModel", "GroupSummaryDBModel", "ScheduleDBModel"}) {
            create(schema, c);
        }
        // Passing the real current version makes the test cover every step added after version 11.
        new DatabaseMigration().migrate(realm, 11, DatabaseConfig.DB_VERSION);
        assertTrue(message.hasField("toList"));
        assertTrue(schema.contains("ForbiddenDbModel"));
    }
}
