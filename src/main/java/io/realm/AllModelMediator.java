package io.realm;

import com.garsavan.spap.data.model.ApiLog;
import com.garsavan.spap.data.model.dbmodel.AppletCostDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel;
import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.ContactCardDBModel;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel;
import com.garsavan.spap.data.model.dbmodel.HolidayDBModel;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel;
import com.garsavan.spap.data.model.dbmodel.StartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.StatisticsDBModel;
import com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel;
import com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel;
import com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel;
import com.garsavan.spap.data.model.dbmodel.TopUsageTime;
import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;
import com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel;
import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;
import com.garsavan.spap.data.model.dbmodel.UserBindingDBModel;
import com.garsavan.spap.data.model.dbmodel.UserContactDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.db.MailUidDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;
import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;
import com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for all model classes of the app, across the data, mail, group-file and chat-service
 * packages. Moving a model class into or out of this module changes the schema Realm expects, and
 * that can require a migration for existing databases.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator handles. Every class added here needs a
     * matching entry in getExpectedObjectSchemaInfoMap, keyed by the same Class object.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 59 matches the number of classes added below. When a model is
        // added or removed, update this figure and the one in getExpectedObjectSchemaInfoMap
        // together. A wrong number still works, but the sizes stop describing the contents.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(59);
        modelClasses.add(ApiLog.class);
        modelClasses.add(CategoryBaseDBModel.class);
        modelClasses.add(CategoryDBModel.class);
        modelClasses.add(GroupCardDBModel.class);
        modelClasses.add(GroupMemberConfigDBModel.class);
        modelClasses.add(GroupNoticeDBModel.class);
        modelClasses.add(GroupTempOperationDBModel.class);
        // RealmLong and, further down, RealmString are registered as model classes in their own
        // right. Models that refer to them need them in this set to resolve their links.
        modelClasses.add(RealmLong.class);
        modelClasses.add(SyncTimeDBModel.class);
        modelClasses.add(UserAreaDBModel.class);
        modelClasses.add(UserBindingDBModel.class);
        modelClasses.add(UserContactDBModel.class);
        modelClasses.add(UserIndustryDBModel.class);
        modelClasses.add(VerificationApplieDBModel.class);
        modelClasses.add(VerificationGroupDBModel.class);
        modelClasses.add(VerificationManagerDBModel.class);
        modelClasses.add(VerificationReceiverDBModel.class);
        modelClasses.add(AppletCostDBModel.class);
        modelClasses.add(AppletDBModel.class);
        modelClasses.add(AppletPrivacyDBModel.class);
        modelClasses.add(AppletProviderDBModel.class);
        modelClasses.add(FTSTempMetaDBModel.class);
        modelClasses.add(ForbiddenDbModel.class);
        modelClasses.add(GroupTaskDBModel.class);
        modelClasses.add(VerificationDBModel.class);
        modelClasses.add(ContactCardDBModel.class);
        modelClasses.add(GroupSummaryDBModel.class);
        modelClasses.add(HolidayDBModel.class);
        modelClasses.add(ScheduleDBModel.class);
        modelClasses.add(VcardDBModel.class);
        modelClasses.add(GroupDBModel.class);
        modelClasses.add(GroupMemberDBModel.class);
        modelClasses.add(InviteDBModel.class);
        modelClasses.add(ScheduleStatueDbModel.class);
        modelClasses.add(StartCountDBModel.class);
        modelClasses.add(StatisticsDBModel.class);
        modelClasses.add(TaskIsReadDBModel.class);
        modelClasses.add(TopStartCountDBModel.class);
        // TopUsageTime and TopUsageTimeDBModel are separate models with separate proxies. Both are
        // needed, and dropping either one changes the schema.
        modelClasses.add(TopUsageTime.class);
        modelClasses.add(TopUsageTimeDBModel.class);
        modelClasses.add(UsageTimeDBModel.class);
        modelClasses.add(UserDBModel.class);
        // ScheduleHistoryModel lives in a viewmodel package, not a dbmodel package, yet it is
        // still persisted and must stay registered for as long as the schema includes it.
        modelClasses.add(ScheduleHistoryModel.class);
        modelClasses.add(MailAccountDBModel.class);
        modelClasses.add(MailAddressDBModel.class);
        modelClasses.add(MailAttachmentDBModel.class);
        modelClasses.add(MailFolderDBModel.class);
        modelClasses.add(MailUidDBModel.class);
        modelClasses.add(MailContactDBModel.class);
        modelClasses.add(MailGroupDBModel.class);
        modelClasses.add(MailMessageDBModel.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(GroupFileRecordsDBModel.class);
        modelClasses.add(GroupFileRecycleDBModel.class);
        modelClasses.add(GroupFileTotalDBModel.class);
        modelClasses.add(GroupFileDBModel.class);
        modelClasses.add(GroupFileUploadDBModel.class);
        modelClasses.add(HeardDataDBModel.class);
        modelClasses.add(ServiseFocusListDBModel.class);
        // Wrapped as unmodifiable so callers of the mediator cannot add or remove model classes
        // after class loading. Any later change to the schema has to go through this static block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, so callers may mutate the result without affecting later
     * calls. Keys are exactly the classes in MODEL_CLASSES, each mapped to the schema its
     * generated proxy declares.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like MODEL_CLASSES, one entry per registered class. A class missing here but
        // listed in MODEL_CLASSES has no expected schema for Realm to check against, so both lists
        // must be changed together.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(59);
        // Each value comes from the proxy class whose name is the model's package and class name
        // joined with underscores plus "RealmProxy". Renaming or moving a model class changes that
        // proxy name, so this line must change with it.
        infoMap.put(ApiLog.class, com_garsavan_spap_data_model_ApiLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryBaseDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupCardDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupMemberConfigDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupNoticeDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupTempOperationDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmLong.class, com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SyncTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserAreaDBModel.class, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserBindingDBModel.class, com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserContactDBModel.class, com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserIndustryDBModel.class, com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationApplieDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationGroupDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationManagerDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationReceiverDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletCostDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletPrivacyDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletProviderDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FTSTempMetaDBModel.class, com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ForbiddenDbModel.class, com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupTaskDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContactCardDBModel.class, com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupSummaryDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HolidayDBModel.class, com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleDBModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VcardDBModel.class, com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupMemberDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InviteDBModel.class, com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleStatueDbModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StatisticsDBModel.class, com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TaskIsReadDBModel.class, com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopStartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopUsageTime.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopUsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserDBModel.class, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleHistoryModel.class, com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailAccountDBModel.class, com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailAddressDBModel.class, com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailAttachmentDBModel.class, com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailFolderDBModel.class, com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailUidDBModel.class, com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailContactDBModel.class, com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailGroupDBModel.class, com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailMessageDBModel.class, com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmString.class, com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileRecordsDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileRecycleDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileTotalDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileUploadDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HeardDataDBModel.class, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiseFocusListDBModel.class, com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map is mutable and not shared. Duplicate keys cannot occur because each
        // class is put exactly once above.
        return infoMap;
    }
}
