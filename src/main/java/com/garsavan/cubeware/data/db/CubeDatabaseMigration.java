/*
 * Upgrades the on-disk Realm schema step by step when a database file holds an older schema
 * version than the one being opened. Realm passes the file's version and the target version to
 * migrate. Each if-block handles exactly one source version: it edits the schema or existing rows,
 * then bumps oldVersion so that the next block's check matches. The blocks are checked in
 * ascending order, so a file at version 1 passes through every later block in sequence. The method
 * is synchronized on the instance, and the mNewVersion check at entry can skip the whole run.
 */
package com.garsavan.cubeware.data.db;

import com.drasalia.utils.log.LogUtil;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CubeDatabaseMigration implements RealmMigration {
    private static final String TAG = CubeDatabaseMigration.class.getSimpleName();

    /**
     * Shared between threads through volatile; migrate returns at once when it already equals the
     * requested newVersion.
     */
    private volatile long mNewVersion = -1;

    @Override
    public synchronized void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        if (mNewVersion == newVersion) {
            //其他线程已经将数据库迁移完毕 无需再次迁移
            LogUtil.i(TAG, "其他线程已经将数据库迁移完毕 无需再次迁移");
            return;
        }
        // The schema from a DynamicRealm works with classes and fields by string name, so every
        // class and field here is addressed by its stored name rather than by a model type.
        RealmSchema schema = realm.getSchema();

        LogUtil.i("oldVersion：" + oldVersion + "， newVersion：" + newVersion);
        // DynamicRealm exposes an editable schema
        if (oldVersion < newVersion) {
            // The step from version 1 drops two CubeGroupMember columns; step 19 later adds role
            // back as an int column.
            if (oldVersion == 1L) {
                RealmObjectSchema person = schema.get("CubeGroupMember");
                //删除
                person.removeField("userFace");
                person.removeField("role");

                oldVersion++;
            }
            if (oldVersion == 2L) {
                // The old primary key has to be removed before memberId can replace it, and
                // memberId is made the key only after the transform has given every existing row a
                // value.
                RealmObjectSchema cubeGroupMember = schema.get("CubeGroupMember");
                //删除旧的主键
                cubeGroupMember.removePrimaryKey();
                //新增字段
                cubeGroupMember.addField("memberId", String.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // Concatenates the two ids with no separator: cubeId "u7" and groupCubeId
                        // "g3" give "u7g3", so one user who is in several groups gets a distinct
                        // key for each group.
                        obj.set("memberId", obj.getString("cubeId") + obj.getString("groupCubeId"));
                    }
                });
                //添加主键
                cubeGroupMember.addPrimaryKey("memberId");

                oldVersion++;
            }
            if (oldVersion == 3L) {
                RealmObjectSchema cubeUser = schema.get("CubeUser");
                cubeUser.addField("userRemarkName", String.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // Existing users start with a remark name equal to their current userName.
                        obj.set("userRemarkName", obj.get("userName"));
                    }
                });
                // Primitive fields added without a transform take the type default in existing
                // rows, false for boolean and 0 for long.
                cubeUser.addField("isAnonymous", boolean.class);
                cubeUser.addField("anonymousTimestamp", long.class);
                cubeUser.addField("invalidTimestamp", long.class);

                schema.get("CubeRecentSession")
                        .addField("messageDirection", int.class);
                // A new class keyed by sessionId; it mirrors the session fields, plus isTop.
                RealmObjectSchema secretSession = schema.create("CubeRecentSecretSession");
                secretSession.addField("sessionId", String.class, FieldAttribute.PRIMARY_KEY);
                secretSession.addField("sessionType", int.class);
                secretSession.addField("timestamp", long.class);
                secretSession.addField("messageDirection", int.class);
                secretSession.addField("isTop", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 4L) {
                schema.get("CubeMessage")
                        .addField("operate", String.class);
                oldVersion++;
            }
            // Version 5 has no schema change; this step only advances the counter so that the
            // chain reaches step 6.
            if (oldVersion == 5L) {
                oldVersion++;
            }
            if (oldVersion == 6L) {
                // Adds the card columns to CubeMessage; step 15 later folds the three cardContent
                // fields into one JSON string and removes them.
                RealmObjectSchema cubeMessage = schema.get("CubeMessage");
                cubeMessage.addField("cardTitle", String.class);
                cubeMessage.addField("cardIcon", String.class);
                cubeMessage.addField("cardContentName", String.class);
                cubeMessage.addField("cardContentIcon", String.class);
                cubeMessage.addField("cardContentUrl", String.class);
                oldVersion++;
            }
            if (oldVersion == 7L) {
                schema.get("CubeRecentSession")
                        .addField("content", String.class);
                oldVersion++;
            }
            if (oldVersion == 8L) {
                schema.get("CubeRecentSession")
                        .addField("unRead", int.class);
                oldVersion++;
            }
            if (oldVersion == 9L) {
                schema.get("CubeGroup")
                        .addField("delGroup", int.class);
                oldVersion++;
            }
            if (oldVersion == 10L) {
                schema.get("CubeGroup")
                        .addField("isInGroup", boolean.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                // Every group already stored is marked as isInGroup true instead
                                // of getting the default false.
                                obj.setBoolean("isInGroup", true);
                            }
                        });
                oldVersion++;
            }
            if (oldVersion == 11L) {
                // CubeEmojiSingle is created first because the emojis list field of
                // CubeEmojiStructure needs its schema object.
                RealmObjectSchema single = schema.create("CubeEmojiSingle");
                single.addField("key", String.class, FieldAttribute.PRIMARY_KEY);
                single.addField("packageId", String.class);
                single.addField("size", int.class);
                single.addField("name", String.class);
                single.addField("prefixName", int.class);
                single.addField("path", String.class);

                RealmObjectSchema structure = schema.create("CubeEmojiStructure");
                structure.addField("packageId", String.class, FieldAttribute.PRIMARY_KEY);
                structure.addField("packagePath", String.class);
                structure.addField("date", long.class);
                structure.addField("cover", String.class);
                structure.addField("pc_banner", String.class);
                structure.addField("size", int.class);
                structure.addField("count", int.class);
                structure.addField("chatPanel", String.class);
                structure.addField("name", String.class);
                structure.addField("type", int.class);
                // Links each structure to a list of CubeEmojiSingle objects.
                structure.addRealmListField("emojis", single);

                schema.get("CubeMessage")
                        .addField("emojiContent", String.class);
                oldVersion++;
            }
            if (oldVersion == 12L) {
                schema.get("CubeGroupMember")
                        .addField("smallFace", String.class);
                oldVersion++;
            }
            if (oldVersion == 13l) {
                // CubeEmojiCollect must exist before the collects list field on CubeEmojiStructure
                // can reference it.
                RealmObjectSchema emojiCollect = schema.create("CubeEmojiCollect");
                emojiCollect.addField("path", String.class, FieldAttribute.PRIMARY_KEY);
                emojiCollect.addField("cubeId", String.class);

                RealmObjectSchema structure = schema.get("CubeEmojiStructure");
                structure.addRealmListField("collects", emojiCollect);
                structure.addField("category", int.class);
                oldVersion++;
            }
            if (oldVersion == 14l) {
                schema.get("CubeEmojiCollect")
                        .addField("updateTime", long.class);
                oldVersion++;
            }
            if (oldVersion == 15L) {
                RealmObjectSchema cubeMessage = schema.get("CubeMessage");
                // The transform reads the three old cardContent fields, so it has to run before
                // those fields are removed below.
                cubeMessage.addField("cardContentJson", String.class).transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // A row with name "A", icon "i" and url "u" becomes the string
                        // [{"name":"A","icon":"i","url":"u"}], an array holding one object.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonObject.put("name", obj.getString("cardContentName"));
                            jsonObject.put("icon", obj.getString("cardContentIcon"));
                            jsonObject.put("url", obj.getString("cardContentUrl"));
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        obj.set("cardContentJson", jsonArray.toString());
                    }
                });
                cubeMessage.removeField("cardContentName");
                cubeMessage.removeField("cardContentIcon");
                cubeMessage.removeField("cardContentUrl");


                // HeaderMap is created here and linked to CubeMessage as a list; step 17 replaces
                // that link with a plain String field.
                RealmObjectSchema header = schema.create("HeaderMap");
                header.addField("key", String.class, FieldAttribute.PRIMARY_KEY);
                header.addField("value", String.class);

                cubeMessage.addRealmListField("customHeaders", header);
                oldVersion++;
            }
            if (oldVersion == 16L) {
                schema.get("CubeMessage")
                        .addField("replyContentJson", String.class);
                oldVersion++;
            }
            if (oldVersion == 17L) {
                RealmObjectSchema message = schema.get("CubeMessage");
                // The list-typed customHeaders from step 15 is dropped first, because a String
                // field with the same name can only be added once the old one is gone.
                message.removeField("customHeaders");
                message.addField("customHeaders", String.class);
                oldVersion++;
            }
            if (oldVersion == 18L) {
                schema.get("CubeGroupMember")
                        .addField("isDel", int.class);
                oldVersion++;
            }
            if (oldVersion == 19L) {
                schema.get("CubeGroupMember")
                        .addField("role", int.class);
                oldVersion++;
            }
            if (oldVersion == 20L) {
                // A new class keyed by sessionId that holds display data for a recent session in
                // one row.
                RealmObjectSchema view = schema.create("CubeRecentView");
                view.addField("sessionId", String.class, FieldAttribute.PRIMARY_KEY);
                view.addField("face", String.class);
                view.addField("displayName", String.class);
                view.addField("content", String.class);
                view.addField("sessionType", int.class);
                view.addField("messageDirection", int.class);
                view.addField("messageStatus", int.class);
                view.addField("messageType", String.class);
                view.addField("timestamp", long.class);
                view.addField("isTop", boolean.class);
                view.addField("unreadCount", int.class);
                view.addField("senderId", String.class);
                view.addField("senderName", String.class);
                view.addField("isPlay", boolean.class);
                view.addField("isRead", boolean.class);
                view.addField("callType", int.class);
                view.addField("condition", int.class);
                oldVersion++;
            }
            if (oldVersion == 21L) {
                RealmObjectSchema single = schema.get("CubeEmojiSingle");
                single.addField("thumbUrl", String.class);
                single.addField("url", String.class);
                oldVersion++;
            }
            if (oldVersion == 22L) {
                // The same int isDisabled field is added to both CubeGroup and CubeUser.
                schema.get("CubeGroup")
                        .addField("isDisabled", int.class);
                schema.get("CubeUser")
                        .addField("isDisabled", int.class);
                oldVersion++;
            }
            if (oldVersion == 23L) {
                // The bus fields are added to the CubeMessage schema.
                RealmObjectSchema recentSession = schema.get("CubeMessage");
                recentSession.addField("busId", String.class);
                recentSession.addField("busType", int.class);
                recentSession.addField("busSubType", int.class);
                oldVersion++;
            }
            if (oldVersion == 24L) {
                RealmObjectSchema message = schema.get("CubeMessage");
                // Adds indexes on the CubeMessage fields used for sender, receiver, group, time
                // and read-state lookups; the rows themselves are not changed.
                message.addIndex("senderId");
                message.addIndex("receiverId");
                message.addIndex("groupId");
                message.addIndex("timestamp");
                message.addIndex("sendTimestamp");
                message.addIndex("receiveTimestamp");
                message.addIndex("isReceipt");
                message.addIndex("isRead");
                oldVersion++;
            }
            if (oldVersion == 25L) {
                RealmObjectSchema message = schema.get("CubeMessage");
                message.addField("recallContent", String.class);
                message.addField("fileKey", String.class);
                message.addField("beforeRecallType", String.class);
                oldVersion++;
            }
            if (oldVersion == 26L) {
                schema.get("CubeMessage")
                        .addField("historyMessages", String.class);
                oldVersion++;
            }
            if (oldVersion == 27L) {
                // New long id fields default to 0 in existing CubeUser and CubeGroup rows.
                schema.get("CubeUser")
                        .addField("spapId", long.class);
                schema.get("CubeGroup")
                        .addField("groupNum", long.class);
                oldVersion++;
            }
            if (oldVersion == 28L) {
                // A new class keyed by cubeId that holds a single isTop flag.
                RealmObjectSchema user = schema.create("UserTop");
                user.addField("cubeId", String.class, FieldAttribute.PRIMARY_KEY);
                user.addField("isTop", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 29L) {
                // A new class keyed by messageSn that holds per-message file operation state:
                // type, result code, attempt count, URL, time and size.
                RealmObjectSchema fileState = schema.create("FileState");
                fileState.addField("messageSn", long.class, FieldAttribute.PRIMARY_KEY);
                fileState.addField("operateType", int.class);
                fileState.addField("code", int.class);
                fileState.addField("desc", String.class);
                fileState.addField("operateTimes", int.class);
                fileState.addField("fileUrl", String.class);
                fileState.addField("faildTime", long.class);
                fileState.addField("fileSize", long.class);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever their field state.
        return o instanceof CubeDatabaseMigration;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
