package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This is the complete set of model classes this mediator answers for. Because it is a set,
     * listing a class twice has no effect, and iteration order is not the order of the add calls
     * below. Code that iterates over the model classes must not rely on any particular order.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 59 equals the number of add calls below. If the list grows or
        // shrinks, keep the count in step with it and with the map in
        // getExpectedObjectSchemaInfoMap, so neither collection has to resize while it is being
        // filled.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(59);
        modelClasses.add(com.garsavan.spap.data.model.ApiLog.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.RealmLong.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserDBModel.class);
        // This class sits in a viewmodel package but is still registered as a stored model, so it
        // keeps a schema of its own like the dbmodel classes.
        modelClasses.add(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class);
        // RealmString here and RealmLong above are separate model classes, each with its own
        // schema entry in the map below.
        modelClasses.add(com.garsavan.spap.mail.data.model.db.RealmString.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class);
        // The set is wrapped as unmodifiable only after every add call, so it is never exposed
        // half-filled. After this point any add or remove throws UnsupportedOperationException.
        // The wrapper shares the local HashSet rather than copying it, and that HashSet is never
        // referenced again once this block ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * A new map is built on every call and is not cached, so a caller may change the returned map
     * without affecting later calls. Each call also asks every proxy again for its expected
     * schema.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized to 59 like MODEL_CLASSES, one entry per model class, so the HashMap holds every
        // entry without rehashing at the default load factor. Every class in MODEL_CLASSES needs
        // exactly one entry here, keyed by the same Class object. A model class added to the set
        // but not to this map has no expected schema to compare against, and one added here but
        // not to the set is described without being registered.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(59);
        // Each value comes from the matching proxy class, whose name is the model's fully
        // qualified name with dots turned into underscores and "RealmProxy" appended. For example,
        // com.garsavan.spap.data.model.ApiLog maps to
        // com_garsavan_spap_data_model_ApiLogRealmProxy. Pairing a class with a different proxy
        // would give that class another model's schema.
        infoMap.put(com.garsavan.spap.data.model.ApiLog.class, com_garsavan_spap_data_model_ApiLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.RealmLong.class, com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class, com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class, com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class, com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class, com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class, com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class, com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class, com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class, com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class, com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class, com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class, com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserDBModel.class, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class, com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class, com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class, com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class, com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class, com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class, com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class, com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class, com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class, com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.RealmString.class, com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class, com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

}
