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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * Maps each Realm model class to its column metadata and to its simple class name,
 * dispatching to the matching proxy.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * This returns the column metadata for a model class by delegating to that model's proxy. The
     * schemaInfo argument is passed through unchanged, and its contents are interpreted only by
     * the proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The check runs before any branch, so a null or unsupported class is rejected by the base
        // mediator and never reaches the comparisons below. The final else handles only classes
        // that pass that check but have no branch here.
        checkClass(clazz);

        // Matching uses Class.equals, which is exact identity. A subclass of a model or an
        // instance's runtime proxy class does not match its parent's branch and falls through to
        // the exception, so callers must pass the declared model class itself. Because each class
        // appears only once, the branch order does not change the result. Order matters only for
        // how many comparisons a lookup costs: ApiLog takes one, ServiseFocusListDBModel takes
        // every one.
        if (clazz.equals(ApiLog.class)) {
            // Each proxy name is the model's full package and class name with dots replaced by
            // underscores, followed by RealmProxy. For example,
            // com.garsavan.spap.data.model.ApiLog becomes
            // com_garsavan_spap_data_model_ApiLogRealmProxy. Moving a model to another package
            // therefore changes the proxy it must call here.
            return com_garsavan_spap_data_model_ApiLogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmLong.class)) {
            return com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserContactDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HolidayDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VcardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InviteDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime and TopUsageTimeDBModel are separate classes with separate proxies.
            // Both branches are needed, and neither class is treated as an alias of the other.
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // ScheduleHistoryModel lives under the viewmodel package rather than a db package, yet
            // it is still a stored model. Its proxy name follows the same rule and carries the
            // viewmodel.schedule path.
            return com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailUidDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailContactDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            // RealmString sits in the mail package while RealmLong sits in dbmodel. Their proxy
            // names differ in their package prefixes as well as their class names, so neither
            // proxy can be found from the other by renaming the class part alone.
            return com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // This is reached when a class passes checkClass but has no branch above. It means the
            // model set known to the base mediator and this chain have drifted apart. Any model
            // added to or removed from the module must be added to or removed from both methods in
            // this file, or schema setup fails for that class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * This returns the same result for a given class on every call and does no lookup beyond the
     * comparisons below. A caller may cache the returned name per class without it going stale
     * while this file is unchanged.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // This chain must cover exactly the same classes as createColumnInfo. A class present in
        // one method but not the other gets column info without a name, or a name without column
        // info, and fails only when that path is first used.
        if (clazz.equals(ApiLog.class)) {
            // The returned text is the bare class name without its package. Realm uses this name
            // to identify the class in the schema, so editing any string here would stop it
            // matching data already stored under the old name. Simple names must also be unique
            // across the whole module. The mail RealmString and the dbmodel RealmLong are distinct
            // only because their simple names differ. A second class named RealmString in another
            // package would collide with this one even though its fully qualified name is
            // different.
            return "ApiLog";
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return "CategoryBaseDBModel";
        } else if (clazz.equals(CategoryDBModel.class)) {
            return "CategoryDBModel";
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return "GroupCardDBModel";
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return "GroupMemberConfigDBModel";
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return "GroupNoticeDBModel";
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return "GroupTempOperationDBModel";
        } else if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return "SyncTimeDBModel";
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return "UserAreaDBModel";
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return "UserBindingDBModel";
        } else if (clazz.equals(UserContactDBModel.class)) {
            return "UserContactDBModel";
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return "UserIndustryDBModel";
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return "VerificationApplieDBModel";
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return "VerificationGroupDBModel";
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return "VerificationManagerDBModel";
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return "VerificationReceiverDBModel";
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return "AppletCostDBModel";
        } else if (clazz.equals(AppletDBModel.class)) {
            return "AppletDBModel";
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return "AppletPrivacyDBModel";
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return "AppletProviderDBModel";
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return "FTSTempMetaDBModel";
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return "ForbiddenDbModel";
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return "GroupTaskDBModel";
        } else if (clazz.equals(VerificationDBModel.class)) {
            return "VerificationDBModel";
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return "ContactCardDBModel";
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return "GroupSummaryDBModel";
        } else if (clazz.equals(HolidayDBModel.class)) {
            return "HolidayDBModel";
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return "ScheduleDBModel";
        } else if (clazz.equals(VcardDBModel.class)) {
            return "VcardDBModel";
        } else if (clazz.equals(GroupDBModel.class)) {
            return "GroupDBModel";
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return "GroupMemberDBModel";
        } else if (clazz.equals(InviteDBModel.class)) {
            return "InviteDBModel";
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return "ScheduleStatueDbModel";
        } else if (clazz.equals(StartCountDBModel.class)) {
            return "StartCountDBModel";
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return "StatisticsDBModel";
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return "TaskIsReadDBModel";
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return "TopStartCountDBModel";
        } else if (clazz.equals(TopUsageTime.class)) {
            return "TopUsageTime";
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return "TopUsageTimeDBModel";
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return "UsageTimeDBModel";
        } else if (clazz.equals(UserDBModel.class)) {
            return "UserDBModel";
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return "ScheduleHistoryModel";
        } else if (clazz.equals(MailAccountDBModel.class)) {
            return "MailAccountDBModel";
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return "MailAddressDBModel";
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return "MailAttachmentDBModel";
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return "MailFolderDBModel";
        } else if (clazz.equals(MailUidDBModel.class)) {
            return "MailUidDBModel";
        } else if (clazz.equals(MailContactDBModel.class)) {
            return "MailContactDBModel";
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return "MailGroupDBModel";
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return "MailMessageDBModel";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return "GroupFileRecordsDBModel";
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return "GroupFileRecycleDBModel";
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return "GroupFileTotalDBModel";
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return "GroupFileDBModel";
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return "GroupFileUploadDBModel";
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return "HeardDataDBModel";
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return "ServiseFocusListDBModel";
        } else {
            // This mirrors the fallback in createColumnInfo, so both lookups fail the same way for
            // the same unmatched class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
