/*
 * Upgrades an on-disk Realm database schema one version at a time so that an older file matches
 * the model classes the app now expects. Realm calls migrate with the stored and target version
 * numbers. The method then walks a fixed chain of steps. Each step matches exactly one version
 * number, changes the schema through the dynamic RealmSchema API, and bumps the local version
 * counter so that the next step matches. Later steps depend on classes created or reshaped by
 * earlier ones, so the order of the chain matters. Every DatabaseMigration instance compares equal
 * to every other.
 */
package com.garsavan.spap.data.db;

import android.util.Log;

import com.drasalia.utils.log.LogUtil;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Implements RealmMigration, so Realm invokes migrate inside its own write transaction when the
 * stored schema version is lower than the configured one. Steps only edit the schema; no step here
 * copies or transforms row data.
 */
public class DatabaseMigration implements RealmMigration {
    /**
     * Log tag taken from the simple class name, used for the early-return message.
     */
    private final static String TAG = DatabaseMigration.class.getSimpleName();

    /**
     * Compared against the target version at the start of migrate; when they match, the whole
     * migration is skipped. It is volatile so that a value written on one thread is visible to
     * other threads.
     */
    private volatile long mNewVersion = -1;
    //旧版本数据库的版本
    public static long mOldVersion = -1;

    /**
     * Synchronized on this instance, so two threads sharing one migration object cannot run the
     * step chain at the same time.
     */
    @Override
    synchronized public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Debug trace of both version numbers and of the shared marker before any decision is
        // made.
        Log.d("oldVersion：", oldVersion + "， newVersion：" + newVersion + "mNewVersion" + mNewVersion);
        // Returns before touching the schema when the target version equals the stored marker.
        // Each of the other paths goes through the step chain below.
        if (mNewVersion == newVersion) {
            LogUtil.i(TAG, "其他线程已经将数据库迁移完毕 无需再次迁移");
            return;
        }

        // Dynamic schema handle. The create, get, addField and removeField calls on it change the
        // database file as part of the migration transaction.
        RealmSchema schema = realm.getSchema();

        LogUtil.i("oldVersion：" + oldVersion + "， newVersion：" + newVersion);
        // Records the version as passed in, before any step increments the local copy. For
        // example, a call with oldVersion 30 leaves mOldVersion at 30 even after the chain has
        // stepped the local value well past it, so other code can tell which version the file
        // started from.
        mOldVersion = oldVersion;
        // No step runs when the file is already at or above the target version.
        if (oldVersion < newVersion) {
            //邮箱信息表
            if (oldVersion == 1) {
                // Step 1 creates the mail account class keyed by a string mailboxId. Primitive
                // types such as Boolean.TYPE and Long.TYPE give required columns, while
                // String.class columns may hold null.
                RealmObjectSchema mailAccount = schema.create("MailAccountDBModel");
                mailAccount.addField("mailboxId", String.class, FieldAttribute.PRIMARY_KEY);
                mailAccount.addField("mailboxName", String.class);
                mailAccount.addField("mailboxPwd", String.class);
                mailAccount.addField("senderName", String.class);
                mailAccount.addField("pop3", String.class);
                mailAccount.addField("imap", String.class);
                mailAccount.addField("smtp", String.class);
                mailAccount.addField("signature", String.class);
                mailAccount.addField("isDefault", Boolean.TYPE);
                mailAccount.addField("createTime", Long.TYPE);
                mailAccount.addField("updateTime", Long.TYPE);
                mailAccount.addField("status", Integer.TYPE);

                // Each step ends by incrementing the local version, so the next if-block matches.
                // A file at version 1 therefore runs every later step in one call.
                oldVersion++;
            }
            //邮箱文件夹
            if (oldVersion == 2) {
                // Step 2 adds mail folders. mailAccount is a plain string column, not a link to
                // MailAccountDBModel.
                RealmObjectSchema mailFolder = schema.create("MailFolderDBModel");
                mailFolder.addField("folderId", String.class, FieldAttribute.PRIMARY_KEY);
                mailFolder.addField("mailAccount", String.class);
                mailFolder.addField("folderName", String.class);
                mailFolder.addField("displayName", String.class);
                mailFolder.addField("defaultFolder", Boolean.TYPE);
                mailFolder.addField("folderFlags", Integer.TYPE);

                oldVersion++;
            }
            //邮件消息
            if (oldVersion == 3) {
                // The attachment class must exist before the message class below, because
                // addRealmListField needs the target schema object.
                RealmObjectSchema mailAttachment = schema.create("MailAttachmentDBModel");
                mailAttachment.addField("attachmentId", String.class, FieldAttribute.PRIMARY_KEY);
                mailAttachment.addField("mimeType", String.class);
                mailAttachment.addField("displayName", String.class);
                mailAttachment.addField("attachmentSize", Long.TYPE);
                mailAttachment.addField("path", String.class);
                mailAttachment.addField("inlineAttachment", Boolean.TYPE);
                mailAttachment.addField("contentId", String.class);
                mailAttachment.addField("serverExtra", String.class);
                mailAttachment.addField("contentType", String.class);
                mailAttachment.addField("contentTransferEncoding", String.class);
                mailAttachment.addField("contentDisposition", String.class);
                mailAttachment.addField("contentAvailable", Boolean.TYPE);

                // Message rows link to their attachments through the list field added at the end
                // of this block.
                RealmObjectSchema mailMessage = schema.create("MailMessageDBModel");
                mailMessage.addField("mailId", String.class, FieldAttribute.PRIMARY_KEY);
                mailMessage.addField("messageId", String.class);
                mailMessage.addField("mailAccount", String.class);
                mailMessage.addField("uid", String.class);
                mailMessage.addField("sender", String.class);
                mailMessage.addField("toList", String.class);
                mailMessage.addField("ccList", String.class);
                mailMessage.addField("bccList", String.class);
                mailMessage.addField("replyToList", String.class);
                mailMessage.addField("subject", String.class);
                mailMessage.addField("htmlContent", String.class);
                mailMessage.addField("textContent", String.class);
                mailMessage.addField("isRead", Boolean.TYPE);
                mailMessage.addField("sentTime", Long.TYPE);
                mailMessage.addField("receivedTime", Long.TYPE);
                mailMessage.addField("folderName", String.class);
                mailMessage.addField("messageFlags", String.class);
                mailMessage.addField("references", String.class);
                mailMessage.addField("attachmentSize", Integer.TYPE);
                // Links each message to any number of attachment objects of the class created just
                // above.
                mailMessage.addRealmListField("attachmentDBModels", mailAttachment);

                oldVersion++;
            }
            //增加邮箱账户收件人类型
            if (oldVersion == 4) {
                // schema.get returns the class created in step 1. Rows that already exist get 0 in
                // the new required integer column.
                RealmObjectSchema mailAccount = schema.get("MailAccountDBModel");
                mailAccount.addField("receiverType", Integer.TYPE);

                oldVersion++;
            }
            //增加关注类字段
            if (oldVersion == 5) {
                // Has no primary key; it is reached only through the head link on
                // ServiseFocusListDBModel, so it must be created first.
                RealmObjectSchema heardData = schema.create("HeardDataDBModel");
                heardData.addField("face", String.class);
                heardData.addField("sface", String.class);
                heardData.addField("lface", String.class);
                heardData.addField("ssface", String.class);

                // Class names such as this one are stored in the file exactly as spelled. They
                // must match the model class names for Realm to validate the schema.
                RealmObjectSchema servise = schema.create("ServiseFocusListDBModel");
                servise.addField("serviceId", String.class, FieldAttribute.PRIMARY_KEY);
                servise.addField("name", String.class);
                servise.addField("desc", String.class);
                servise.addField("updateTime", Long.TYPE);
                // A single-object link rather than a list: each focus entry points at one
                // HeardDataDBModel or at null.
                servise.addRealmObjectField("head", heardData);

                oldVersion++;
            }
            //增加群组字段
            if (oldVersion == 6) {
                // GroupDBModel and GroupSummaryDBModel are expected to exist already from the
                // schema before this migration. The same column is added to both so that the two
                // stay parallel.
                RealmObjectSchema groupModel = schema.get("GroupDBModel");
                groupModel.addField("groupNum", Long.TYPE);

                RealmObjectSchema groupSummaryModel = schema.get("GroupSummaryDBModel");
                groupSummaryModel.addField("groupNum", Long.TYPE);

                oldVersion++;
            }
            //增加群组介绍
            if (oldVersion == 7) {
                // As in the previous step, both group classes receive the same new column.
                RealmObjectSchema groupModel = schema.get("GroupDBModel");
                groupModel.addField("introduce", String.class);

                RealmObjectSchema groupSummaryModel = schema.get("GroupSummaryDBModel");
                groupSummaryModel.addField("introduce", String.class);

                oldVersion++;
            }
            //邮箱通讯录自定义列表
            if (oldVersion == 8) {
                // Address records keyed by addressId. Step 12 reuses this class as the element
                // type of the message address lists.
                RealmObjectSchema mailAddressDB = schema.create("MailAddressDBModel");
                mailAddressDB.addField("addressId", String.class, FieldAttribute.PRIMARY_KEY);
                mailAddressDB.addField("mailAccount", String.class);
                mailAddressDB.addField("displayName", String.class);

                oldVersion++;
            }
            //邮箱通讯录类型变更
            if (oldVersion == 9) {
                // The variable name is reused, but this creates a separate contact class keyed by
                // eid. MailAddressDBModel is left in place.
                RealmObjectSchema mailAddressDB = schema.create("MailContactDBModel");
                mailAddressDB.addField("eid", String.class, FieldAttribute.PRIMARY_KEY);
                mailAddressDB.addField("name", String.class);
                mailAddressDB.addField("email", String.class);
                mailAddressDB.addField("phone", String.class);
                mailAddressDB.addField("remark", String.class);

                oldVersion++;
            }
            if (oldVersion == 10) {
                // Drops the read flag from messages. Step 17 adds a boolean column with the same
                // name back, so flags stored before this step are not carried over.
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                //删除字段
                mailMessage.removeField("isRead");

                oldVersion++;
            }
            if (oldVersion == 11) {
                // Removes the string address columns. They must be gone before step 12, because
                // Realm rejects adding a field whose name already exists in the class.
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                //删除字段
                mailMessage.removeField("sender");
                mailMessage.removeField("toList");
                mailMessage.removeField("ccList");
                mailMessage.removeField("bccList");
                mailMessage.removeField("replyToList");

                oldVersion++;
            }
            if (oldVersion == 12) {
                // Depends on step 8 for MailAddressDBModel and on step 11 having freed these five
                // field names.
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                // The address fields removed as strings in the previous step come back as lists
                // of MailAddressDBModel.
                RealmObjectSchema mailAddressDB = schema.get("MailAddressDBModel");
                // Each address field is now a list of links. Old string values were already
                // discarded in step 11, so existing messages start with empty lists.
                mailMessage.addRealmListField("sender", mailAddressDB);
                mailMessage.addRealmListField("toList", mailAddressDB);
                mailMessage.addRealmListField("ccList", mailAddressDB);
                mailMessage.addRealmListField("bccList", mailAddressDB);
                mailMessage.addRealmListField("replyToList", mailAddressDB);

                oldVersion++;
            }
            // Step 13 changes nothing in the schema and only advances the counter, so files at 13
            // continue with step 14.
            if (oldVersion == 13) {
                oldVersion++;
            }
            if (oldVersion == 14) {
                // Daily statistics keyed by a string time value, with a numeric timestamp and a
                // count per key.
                RealmObjectSchema statisticsDB = schema.create("StatisticsDBModel");
                statisticsDB.addField("time", String.class, FieldAttribute.PRIMARY_KEY);
                statisticsDB.addField("timestamp", Long.TYPE);
                statisticsDB.addField("count", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 15) {
                // Same keying scheme as the statistics class, adding start and end timestamps for
                // each entry.
                RealmObjectSchema usageTimeDB = schema.create("UsageTimeDBModel");
                usageTimeDB.addField("time", String.class, FieldAttribute.PRIMARY_KEY);
                usageTimeDB.addField("timestamp", Long.TYPE);
                usageTimeDB.addField("startTimestamp", Long.TYPE);
                usageTimeDB.addField("endTimestamp", Long.TYPE);

                oldVersion++;
            }
            if (oldVersion == 16) {
                // GroupFileDBModel is expected to exist already; this adds a nullable local file
                // path.
                RealmObjectSchema groupFileDB = schema.get("GroupFileDBModel");
                groupFileDB.addField("localPath", String.class);

                oldVersion++;
            }
            if (oldVersion == 17) {
                // Restores the read flag removed in step 10. Existing messages get false.
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                //添加字段
                mailMessage.addField("isRead", Boolean.TYPE);

                oldVersion++;
            }
            if (oldVersion == 18) {
                // Keyed by a string key column, holding an email and uid pair; step 21 later adds
                // the folder name.
                RealmObjectSchema mailUidDB = schema.create("MailUidDBModel");
                mailUidDB.addField("key", String.class, FieldAttribute.PRIMARY_KEY);
                mailUidDB.addField("email", String.class);
                mailUidDB.addField("uid", String.class);

                oldVersion++;
            }
            if (oldVersion == 19) {
                // Drops isFailed and adds serialNumber as the new primary key for group files.
                // Step 41 later removes most of the upload-state columns added here.
                RealmObjectSchema groupFileDBModel = schema.get("GroupFileDBModel");
                groupFileDBModel.removeField("isFailed");

                groupFileDBModel.addField("serialNumber", String.class, FieldAttribute.PRIMARY_KEY);
                groupFileDBModel.addField("isUploadService", Boolean.TYPE);
                groupFileDBModel.addField("isUploadSuccess", Boolean.TYPE);
                groupFileDBModel.addField("upLoadProgress", Long.TYPE);
                groupFileDBModel.addField("upLoadTotal", Long.TYPE);

                oldVersion++;
            }
            if (oldVersion == 20) {
                RealmObjectSchema vcardDBModel = schema.create("VcardDBModel");
                // Business cards keyed by a numeric cardId rather than a string.
                vcardDBModel.addField("cardId", Long.TYPE, FieldAttribute.PRIMARY_KEY);
                vcardDBModel.addField("uid", Long.TYPE);
                vcardDBModel.addField("createTime", Long.TYPE);
                vcardDBModel.addField("name", String.class);
                vcardDBModel.addField("enName", String.class);
                vcardDBModel.addField("job", String.class);
                vcardDBModel.addField("company", String.class);
                vcardDBModel.addField("mobile", String.class);
                vcardDBModel.addField("email", String.class);
                vcardDBModel.addField("address", String.class);
                vcardDBModel.addField("website", String.class);
                vcardDBModel.addField("logoUrl", String.class);
                vcardDBModel.addField("isDefault", Boolean.TYPE);

                oldVersion++;
            }
            if (oldVersion == 21) {
                // Extends the class from step 18. Older rows get a null folderName, since String
                // columns are nullable.
                RealmObjectSchema mailUidDB = schema.get("MailUidDBModel");
                mailUidDB.addField("folderName", String.class);

                oldVersion++;
            }
            if (oldVersion == 22) {
                // Removing and re-adding updateTime changes its column type to a required long.
                // Previous values are dropped and existing rows get 0.
                RealmObjectSchema groupFileRecordsModel = schema.get("GroupFileRecordsDBModel");
                groupFileRecordsModel.removeField("updateTime");
                groupFileRecordsModel.addField("updateTime", Long.TYPE);

                oldVersion++;
            }
            if (oldVersion == 23) {
                RealmObjectSchema groupFileRecordsModel = schema.get("GroupFileRecordsDBModel");
                // A Realm class can hold only one primary key, so the current one is removed
                // before recordId is promoted. recordId is not added here and must already be a
                // field of this class.
                groupFileRecordsModel.removePrimaryKey();
                groupFileRecordsModel.addPrimaryKey("recordId");
                groupFileRecordsModel.addField("fileType", Integer.TYPE);
                groupFileRecordsModel.addField("fromId", String.class);
                groupFileRecordsModel.addField("fromName", String.class);
                groupFileRecordsModel.addField("toId", String.class);
                groupFileRecordsModel.addField("toName", String.class);
                groupFileRecordsModel.addField("nickname", String.class);

                oldVersion++;
            }
            if (oldVersion == 24) {
                // Adds the same faceId column to both group classes, in the reverse order from
                // steps 6 and 7.
                RealmObjectSchema groupSummaryModel = schema.get("GroupSummaryDBModel");
                groupSummaryModel.addField("faceId", Integer.TYPE);

                RealmObjectSchema groupModel = schema.get("GroupDBModel");
                groupModel.addField("faceId", Integer.TYPE);


                oldVersion++;
            }
            if (oldVersion == 25) {
                // Another column added to the group file class that has grown since step 16.
                RealmObjectSchema groupFileModel = schema.get("GroupFileDBModel");
                groupFileModel.addField("fileNum", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 26) {
                // VerificationDBModel is expected to exist already; this adds a required change
                // timestamp.
                RealmObjectSchema verificationModel = schema.get("VerificationDBModel");
                verificationModel.addField("changeTime", Long.TYPE);

                oldVersion++;
            }
            if (oldVersion == 27) {
                // Boolean flag on users. Existing rows get false.
                RealmObjectSchema userModel = schema.get("UserDBModel");
                userModel.addField("cardExist", Boolean.TYPE);

                oldVersion++;
            }
            if (oldVersion == 28) {
                // Help categories keyed by an integer id.
                RealmObjectSchema helpQuestionModel = schema.create("HelpQuestionTypesDBModel");
                helpQuestionModel.addField("id", Integer.TYPE, FieldAttribute.PRIMARY_KEY);
                helpQuestionModel.addField("typeName", String.class);
                helpQuestionModel.addField("icon", String.class);

                oldVersion++;
            }
            if (oldVersion == 29) {
                // Holiday rows keyed by an integer id. Step 30 replaces the string data column
                // with an integer date.
                RealmObjectSchema holidayModel = schema.create("HolidayDBModel");
                holidayModel.addField("id", Integer.TYPE, FieldAttribute.PRIMARY_KEY);
                holidayModel.addField("data", String.class);
                holidayModel.addField("day", Integer.TYPE);
                holidayModel.addField("dayOfWeek", Integer.TYPE);
                holidayModel.addField("dayOfYear", Integer.TYPE);
                holidayModel.addField("dayOfMonth", Integer.TYPE);
                holidayModel.addField("month", Integer.TYPE);
                holidayModel.addField("year", Integer.TYPE);
                holidayModel.addField("status", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 30) {
                // Removes the string column and adds an integer column with a different name, so
                // earlier values are not converted.
                RealmObjectSchema holidayModel = schema.get("HolidayDBModel");
                holidayModel.removeField("data");
                holidayModel.addField("date", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 31) {
                // Adds string copies of the sender and recipient data alongside the list fields
                // from step 12, plus disabled markers on groups and users.
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                //修改字段
                mailMessage.addField("StringSender", String.class);
                mailMessage.addField("Stringtolist", String.class);

                RealmObjectSchema groupModel = schema.get("GroupDBModel");
                groupModel.addField("isDisabled", Integer.TYPE);

                RealmObjectSchema userModel = schema.get("UserDBModel");
                userModel.addField("disable_time", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 32) {
                // The variable says groupModel, but this targets GroupSummaryDBModel. It completes
                // the isDisabled column that step 31 added only to GroupDBModel.
                RealmObjectSchema groupModel = schema.get("GroupSummaryDBModel");
                groupModel.addField("isDisabled", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 33) {
                // Creates schedule status rows keyed by scheduleId. Step 36 renames that key to
                // messageSN.
                RealmObjectSchema scheduleStatueDb = schema.create("ScheduleStatueDbModel");
                scheduleStatueDb.addField("scheduleId", Long.TYPE, FieldAttribute.PRIMARY_KEY);
                scheduleStatueDb.addField("statue", Integer.TYPE);

                RealmObjectSchema scheduleHistoryModel = schema.create("ScheduleHistoryModel");
                // History entries keyed by a string _id. Both user and master are single links to
                // UserDBModel, which must already exist.
                scheduleHistoryModel.addField("_id", String.class, FieldAttribute.PRIMARY_KEY);
                scheduleHistoryModel.addField("scheduleId", Integer.TYPE);
                scheduleHistoryModel.addField("selfScheduleId", Integer.TYPE);
                scheduleHistoryModel.addField("masterId", Integer.TYPE);
                scheduleHistoryModel.addField("memberId", Integer.TYPE);
                scheduleHistoryModel.addField("content", String.class);
                scheduleHistoryModel.addField("createTimestamp", Long.TYPE);
                scheduleHistoryModel.addField("updateTimestamp", Long.TYPE);
                scheduleHistoryModel.addField("read", Boolean.TYPE);
                scheduleHistoryModel.addField("type", Integer.TYPE);
                RealmObjectSchema userDBModel = schema.get("UserDBModel");
                scheduleHistoryModel.addRealmObjectField("user", userDBModel);
                scheduleHistoryModel.addRealmObjectField("master", userDBModel);

                // ScheduleDBModel is expected to exist already. members is stored as one string
                // column, not a list.
                RealmObjectSchema scheduleDBModel = schema.get("ScheduleDBModel");
                scheduleDBModel.addField("remark", String.class);
                scheduleDBModel.addField("members", String.class);

                oldVersion++;
            }
            if (oldVersion == 34) {
                // 创建一个新的模型类
                RealmObjectSchema ftsTempMetaDBModel = schema.create("FTSTempMetaDBModel");
                // 设置主键
                ftsTempMetaDBModel.addField("indexId", String.class, FieldAttribute.PRIMARY_KEY);

                // Numeric type, subType and status columns, with the indexed text in content and
                // the source item in busItemId.
                ftsTempMetaDBModel.addField("type", Long.TYPE);
                ftsTempMetaDBModel.addField("subType", Long.TYPE);
                ftsTempMetaDBModel.addField("busItemId", String.class);
                ftsTempMetaDBModel.addField("timestamp", Long.TYPE);
                ftsTempMetaDBModel.addField("status", Long.TYPE);
                ftsTempMetaDBModel.addField("content", String.class);
                ftsTempMetaDBModel.addField("isDisabled", Boolean.TYPE);
                oldVersion++;
            }
            if (oldVersion == 35) {
                // 创建一个新的模型类
                RealmObjectSchema taskIsReadDBModel = schema.create("TaskIsReadDBModel");
                // 设置主键
                taskIsReadDBModel.addField("groupId", String.class, FieldAttribute.PRIMARY_KEY);
                // Keyed by groupId, so each group holds at most one read flag.
                taskIsReadDBModel.addField("isRead", Boolean.TYPE);

                oldVersion++;
            }
            if (oldVersion == 36) {
                RealmObjectSchema scheduleStatueDb = schema.get("ScheduleStatueDbModel");
                // Renaming keeps the primary key and its values under the name messageSN. The
                // fresh scheduleId column that follows is not a key and starts at 0 for existing
                // rows.
                scheduleStatueDb.renameField("scheduleId", "messageSN");
                scheduleStatueDb.addField("scheduleId", Long.TYPE);

                oldVersion++;
            }

            if (oldVersion == 37) {
                // 创建一个新的模型类
                RealmObjectSchema inviteDBModel = schema.create("InviteDBModel");
                // 设置主键
                inviteDBModel.addField("phone", String.class, FieldAttribute.PRIMARY_KEY);
                // Keyed by phone number, so inviting the same number again updates one row instead
                // of adding a second.
                inviteDBModel.addField("inviteTime", Long.TYPE);

                oldVersion++;
            }
            if (oldVersion == 38) {
                RealmObjectSchema userModel = schema.get("UserDBModel");
                // Adds a nullable string serviceId to users.
                userModel.addField("serviceId", String.class);

                oldVersion++;
            }

            if (oldVersion == 39) {
                RealmObjectSchema groupFileModel = schema.get("GroupFileDBModel");
                // Download progress and total are tracked per group file. Upload progress moves to
                // a separate class in step 41.
                groupFileModel.addField("downloadProgress", Long.TYPE);
                groupFileModel.addField("downloadTotal", Long.TYPE);

                oldVersion++;
            }

            if (oldVersion == 40) {
                RealmObjectSchema groupModel = schema.get("GroupDBModel");
                // Expiry time for a group's QR code, stored as a required long.
                groupModel.addField("qrExpireTime", Long.TYPE);

                oldVersion++;
            }

            if (oldVersion == 41) {
                // 创建一个新的模型类
                RealmObjectSchema groupFileUploadDBModel = schema.create("GroupFileUploadDBModel");
                // long.class and boolean.class are the same primitive types as Long.TYPE and
                // Boolean.TYPE, so these columns are required too.
                groupFileUploadDBModel.addField("fileKey", String.class);
                groupFileUploadDBModel.addField("serialNumber", long.class);
                // addPrimaryKey needs the field to exist first, hence the separate addField on the
                // line before.
                groupFileUploadDBModel.addPrimaryKey("serialNumber");
                groupFileUploadDBModel.addField("fileName", String.class);
                groupFileUploadDBModel.addField("localPath", String.class);
                groupFileUploadDBModel.addField("md5", String.class);
                groupFileUploadDBModel.addField("fromCube", String.class);
                groupFileUploadDBModel.addField("groupCube", String.class);
                groupFileUploadDBModel.addField("groupId", String.class);
                groupFileUploadDBModel.addField("uploaderId", long.class);
                groupFileUploadDBModel.addField("fileSize", long.class);
                groupFileUploadDBModel.addField("upLoadProgress", long.class);
                groupFileUploadDBModel.addField("upLoadTotal", long.class);
                groupFileUploadDBModel.addField("createTime", long.class);
                groupFileUploadDBModel.addField("isPaused", boolean.class);
                groupFileUploadDBModel.addField("uploadFailed", boolean.class);

                //修改字段
                RealmObjectSchema groupFileDBModel = schema.get("GroupFileDBModel");
                // Upload state now lives in GroupFileUploadDBModel, so these columns are dropped
                // from group files. Each name passed must exist in the class at this point.
                groupFileDBModel.removeField("upLoadProgress");
                groupFileDBModel.removeField("upLoadTotal");
                groupFileDBModel.removeField("isUploadFile");
                groupFileDBModel.removeField("isPushing");
                groupFileDBModel.removeField("isPaused");
                groupFileDBModel.removeField("isUploadSuccess");
                groupFileDBModel.removeField("isUploadService");

                oldVersion++;
            }
            if (oldVersion == 42) {
                // 修改原来的模型类
                RealmObjectSchema groupFileDBModel = schema.get("GroupFileDBModel");
                // Adds an integer forward column to group files. Existing rows get 0.
                groupFileDBModel.addField("forward", Integer.TYPE);

                oldVersion++;
            }
            if (oldVersion == 43) {
                // 创建一个新的模型类
                RealmObjectSchema mailGroupDBModel = schema.create("MailGroupDBModel");
                // 设置主键
                mailGroupDBModel.addField("gId", String.class, FieldAttribute.PRIMARY_KEY);
                // The wrapper class lets a list of plain strings be stored. Because its only field
                // is the primary key, each distinct string is kept once and shared by any list
                // that links to it.
                mailGroupDBModel.addField("gName", String.class);
                // Created here and reused by step 46 through schema.get, so this step must run
                // before that one.
                RealmObjectSchema stringMode = schema.create("RealmString");
                stringMode.addField("string", String.class);
                stringMode.addPrimaryKey("string");
                // Each mail group links to a list of wrapper rows, one per entry in eIds.
                mailGroupDBModel.addRealmListField("eIds", stringMode);

                oldVersion++;
            }
            if (oldVersion == 44) {
                // 修改原来的模型类
                RealmObjectSchema mailMessage = schema.get("MailMessageDBModel");
                //添加字段
                mailMessage.addField("mailDate", String.class);

                // Adds a nullable mailDate string to messages.
                oldVersion++;
            }
            if (oldVersion == 45) {
                // 创建一个新的模型类
                RealmObjectSchema startCountDBModel = schema.create("StartCountDBModel");
                // No primary key, because these rows are only reached through the startCount list
                // of TopStartCountDBModel.
                startCountDBModel.addField("key", String.class);
                startCountDBModel.addField("count", Integer.TYPE);

                // 创建一个新的模型类
                RealmObjectSchema topStartCountDBModel = schema.create("TopStartCountDBModel");
                // 设置主键
                topStartCountDBModel.addField("timestamp", Long.TYPE, FieldAttribute.PRIMARY_KEY);
                // Each snapshot, keyed by timestamp, owns a list of key and count pairs.
                topStartCountDBModel.addRealmListField("startCount", startCountDBModel);

                // 创建一个新的模型类
                RealmObjectSchema topUsageTimeModel = schema.create("TopUsageTime");
                // Like StartCountDBModel, these rows have no key and are reached only through the
                // list below.
                topUsageTimeModel.addField("key", String.class);
                topUsageTimeModel.addField("time", Long.TYPE);

                // 创建一个新的模型类
                RealmObjectSchema topUsageTimeDBModel = schema.create("TopUsageTimeDBModel");
                topUsageTimeDBModel.addField("timestamp", Long.TYPE, FieldAttribute.PRIMARY_KEY);
                topUsageTimeDBModel.addRealmListField("usageTimes", topUsageTimeModel);
                oldVersion++;
            }
            //添加小程序数据缓存Model
            if (oldVersion == 46) {
                // The cost, privacy and provider helper classes are created first, because
                // AppletDBModel links to all three.
                RealmObjectSchema appletCostDBModel = schema.create("AppletCostDBModel");
                appletCostDBModel.addField("count", Integer.TYPE);
                appletCostDBModel.addField("symbol", String.class);

                RealmObjectSchema appletPrivacyDBModel = schema.create("AppletPrivacyDBModel");
                appletPrivacyDBModel.addField("content", String.class);

                RealmObjectSchema appletProviderDBModel = schema.create("AppletProviderDBModel");
                appletProviderDBModel.addField("bid", Integer.TYPE);
                appletProviderDBModel.addField("brand", String.class);
                appletProviderDBModel.addField("icon", String.class);
                appletProviderDBModel.addField("name", String.class);
                appletProviderDBModel.addField("phone", String.class);
                appletProviderDBModel.addField("pid", Integer.TYPE);
                appletProviderDBModel.addField("website", String.class);

                RealmObjectSchema appletModel = schema.create("AppletDBModel");
                // Applets keyed by an integer aid. costs and privacy are lists, provider is a
                // single link.
                appletModel.addField("aid", Integer.TYPE, FieldAttribute.PRIMARY_KEY);
                appletModel.addField("appData", String.class);
                appletModel.addField("clientId", String.class);
                appletModel.addField("appId", String.class);
                appletModel.addRealmListField("costs", appletCostDBModel);
                appletModel.addField("downloadCount", Integer.TYPE);
                appletModel.addField("downloadUrl", String.class);
                appletModel.addField("icon", String.class);
                appletModel.addField("introduce", String.class);
                appletModel.addField("name", String.class);
                // Reuses the string wrapper from step 43. schema.get returns null for a class
                // absent from the schema, so this step relies on step 43 having run.
                appletModel.addRealmListField("platform", schema.get("RealmString"));
                appletModel.addRealmListField("privacy", appletPrivacyDBModel);
                appletModel.addRealmObjectField("provider", appletProviderDBModel);
                appletModel.addRealmListField("showUrls", schema.get("RealmString"));
                appletModel.addField("slogan", String.class);
                appletModel.addField("version", String.class);
                //增加修改字段
                appletModel.addField("appletPath", String.class);
                // Local-only fields, applet path and ownership flag, added next to the catalogue
                // fields.
                appletModel.addField("isMy", boolean.class);

                oldVersion++;
            }
            if (oldVersion == 47) {
                RealmObjectSchema groupFileUploadDBModel = schema.get("GroupFileUploadDBModel");
                // Extends the upload class from step 41 with a nullable thumbnail URL.
                groupFileUploadDBModel.addField("thumbUrl", String.class);

                oldVersion++;
            }
            if (oldVersion == 48) {
                // Last step in the chain: users keyed by a string cube, with profile fields and a
                // boolean flag.
                RealmObjectSchema forbiddenDBModel = schema.create("ForbiddenDbModel");
                forbiddenDBModel.addField("cube", String.class, FieldAttribute.PRIMARY_KEY);
                forbiddenDBModel.addField("faceSrc", String.class);
                forbiddenDBModel.addField("nickname", String.class);
                forbiddenDBModel.addField("sex", Integer.TYPE);
                forbiddenDBModel.addField("spapId", Long.TYPE);
                forbiddenDBModel.addField("updateTime", Long.TYPE);
                forbiddenDBModel.addField("userId", Long.TYPE);
                forbiddenDBModel.addField("flag", Boolean.TYPE);
            }
        }
    }

    /**
     * Every DatabaseMigration compares equal to any other, so Realm configurations built with
     * separate migration instances can be recognised as the same configuration.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof DatabaseMigration;
    }

    /**
     * Inherits the default object hash rather than deriving one from the type.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
