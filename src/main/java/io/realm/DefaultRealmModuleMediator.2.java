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
 * Maps each model class in this module to its generated proxy and its schema name. The same set of
 * classes must appear in every method here: a class added to one list but not the others passes
 * some lookups and fails the rest.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds the column metadata for one model class by handing the schema info to that class's
     * generated proxy. Each proxy owns its own column layout, so this method only picks which
     * proxy to call and never reads the schema itself.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so a bad argument is handled here rather than by the chain
        // of tests below.
        checkClass(clazz);

        // Matching uses Class.equals, so only the exact class is accepted. A subclass, or a
        // different class with the same simple name in another package, falls through every branch
        // and reaches the throw at the end. The order of the branches has no effect on the result,
        // because exactly one of them can match a given class.
        if (clazz.equals(ApiLog.class)) {
            return com_garsavan_spap_data_model_ApiLogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CategoryBaseDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CategoryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupNoticeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupTempOperationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // RealmLong and RealmString wrap a single value so a list of numbers or strings can be
        // stored as rows. They need a proxy and schema entry like any other model, or lists that
        // use them cannot be read.
        if (clazz.equals(RealmLong.class)) {
            return com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SyncTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserAreaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserBindingDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserContactDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserIndustryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationApplieDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationGroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationManagerDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationReceiverDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletCostDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletPrivacyDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletProviderDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FTSTempMetaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ForbiddenDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupTaskDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ContactCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupSummaryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HolidayDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ScheduleDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VcardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupMemberDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InviteDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ScheduleStatueDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(StartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(StatisticsDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TaskIsReadDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TopStartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // TopUsageTime and TopUsageTimeDBModel are two separate classes with two separate proxies.
        // Because the match is exact, neither one stands in for the other.
        if (clazz.equals(TopUsageTime.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TopUsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // This class lives in a viewmodel package but is still a stored model here. Removing it
        // from the module would leave its data without column info.
        if (clazz.equals(ScheduleHistoryModel.class)) {
            return com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailAccountDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailAddressDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailAttachmentDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailFolderDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailUidDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailContactDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailGroupDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailMessageDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The proxy class names follow the full package path with dots turned into underscores.
        // For example, com.garsavan.spap.mail.data.model.db.RealmString pairs with
        // com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy. Moving a model to another
        // package renames its proxy, so the branch here must change with it.
        if (clazz.equals(RealmString.class)) {
            return com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileTotalDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileUploadDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HeardDataDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ServiseFocusListDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when the class passed the first check but has no branch above. Throwing
        // here, instead of returning null, keeps a class without a proxy from going on with no
        // column info.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the schema name for a model class. Callers rely on each name here matching the one
     * its proxy registers.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Uses the same check as createColumnInfo, so both lookups treat a given argument in the
        // same way.
        checkClass(clazz);

        // Each name is the bare simple class name, with no package. Two model classes that share a
        // simple name would therefore get the same schema name. All the names in this list are
        // currently distinct, and any new class must keep them distinct.
        if (clazz.equals(ApiLog.class)) {
            return "ApiLog";
        }
        if (clazz.equals(CategoryBaseDBModel.class)) {
            return "CategoryBaseDBModel";
        }
        if (clazz.equals(CategoryDBModel.class)) {
            return "CategoryDBModel";
        }
        if (clazz.equals(GroupCardDBModel.class)) {
            return "GroupCardDBModel";
        }
        if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return "GroupMemberConfigDBModel";
        }
        if (clazz.equals(GroupNoticeDBModel.class)) {
            return "GroupNoticeDBModel";
        }
        if (clazz.equals(GroupTempOperationDBModel.class)) {
            return "GroupTempOperationDBModel";
        }
        if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        }
        if (clazz.equals(SyncTimeDBModel.class)) {
            return "SyncTimeDBModel";
        }
        if (clazz.equals(UserAreaDBModel.class)) {
            return "UserAreaDBModel";
        }
        if (clazz.equals(UserBindingDBModel.class)) {
            return "UserBindingDBModel";
        }
        if (clazz.equals(UserContactDBModel.class)) {
            return "UserContactDBModel";
        }
        if (clazz.equals(UserIndustryDBModel.class)) {
            return "UserIndustryDBModel";
        }
        if (clazz.equals(VerificationApplieDBModel.class)) {
            return "VerificationApplieDBModel";
        }
        if (clazz.equals(VerificationGroupDBModel.class)) {
            return "VerificationGroupDBModel";
        }
        if (clazz.equals(VerificationManagerDBModel.class)) {
            return "VerificationManagerDBModel";
        }
        if (clazz.equals(VerificationReceiverDBModel.class)) {
            return "VerificationReceiverDBModel";
        }
        if (clazz.equals(AppletCostDBModel.class)) {
            return "AppletCostDBModel";
        }
        if (clazz.equals(AppletDBModel.class)) {
            return "AppletDBModel";
        }
        if (clazz.equals(AppletPrivacyDBModel.class)) {
            return "AppletPrivacyDBModel";
        }
        if (clazz.equals(AppletProviderDBModel.class)) {
            return "AppletProviderDBModel";
        }
        if (clazz.equals(FTSTempMetaDBModel.class)) {
            return "FTSTempMetaDBModel";
        }
        if (clazz.equals(ForbiddenDbModel.class)) {
            return "ForbiddenDbModel";
        }
        if (clazz.equals(GroupTaskDBModel.class)) {
            return "GroupTaskDBModel";
        }
        if (clazz.equals(VerificationDBModel.class)) {
            return "VerificationDBModel";
        }
        if (clazz.equals(ContactCardDBModel.class)) {
            return "ContactCardDBModel";
        }
        if (clazz.equals(GroupSummaryDBModel.class)) {
            return "GroupSummaryDBModel";
        }
        if (clazz.equals(HolidayDBModel.class)) {
            return "HolidayDBModel";
        }
        if (clazz.equals(ScheduleDBModel.class)) {
            return "ScheduleDBModel";
        }
        if (clazz.equals(VcardDBModel.class)) {
            return "VcardDBModel";
        }
        if (clazz.equals(GroupDBModel.class)) {
            return "GroupDBModel";
        }
        if (clazz.equals(GroupMemberDBModel.class)) {
            return "GroupMemberDBModel";
        }
        if (clazz.equals(InviteDBModel.class)) {
            return "InviteDBModel";
        }
        if (clazz.equals(ScheduleStatueDbModel.class)) {
            return "ScheduleStatueDbModel";
        }
        if (clazz.equals(StartCountDBModel.class)) {
            return "StartCountDBModel";
        }
        if (clazz.equals(StatisticsDBModel.class)) {
            return "StatisticsDBModel";
        }
        if (clazz.equals(TaskIsReadDBModel.class)) {
            return "TaskIsReadDBModel";
        }
        if (clazz.equals(TopStartCountDBModel.class)) {
            return "TopStartCountDBModel";
        }
        if (clazz.equals(TopUsageTime.class)) {
            return "TopUsageTime";
        }
        if (clazz.equals(TopUsageTimeDBModel.class)) {
            return "TopUsageTimeDBModel";
        }
        if (clazz.equals(UsageTimeDBModel.class)) {
            return "UsageTimeDBModel";
        }
        if (clazz.equals(UserDBModel.class)) {
            return "UserDBModel";
        }
        if (clazz.equals(ScheduleHistoryModel.class)) {
            return "ScheduleHistoryModel";
        }
        if (clazz.equals(MailAccountDBModel.class)) {
            return "MailAccountDBModel";
        }
        if (clazz.equals(MailAddressDBModel.class)) {
            return "MailAddressDBModel";
        }
        if (clazz.equals(MailAttachmentDBModel.class)) {
            return "MailAttachmentDBModel";
        }
        if (clazz.equals(MailFolderDBModel.class)) {
            return "MailFolderDBModel";
        }
        if (clazz.equals(MailUidDBModel.class)) {
            return "MailUidDBModel";
        }
        if (clazz.equals(MailContactDBModel.class)) {
            return "MailContactDBModel";
        }
        if (clazz.equals(MailGroupDBModel.class)) {
            return "MailGroupDBModel";
        }
        if (clazz.equals(MailMessageDBModel.class)) {
            return "MailMessageDBModel";
        }
        // Only the unqualified name is returned. RealmString from the mail package and RealmLong
        // from dbmodel are told apart by their simple names alone.
        if (clazz.equals(RealmString.class)) {
            return "RealmString";
        }
        if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return "GroupFileRecordsDBModel";
        }
        if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return "GroupFileRecycleDBModel";
        }
        if (clazz.equals(GroupFileTotalDBModel.class)) {
            return "GroupFileTotalDBModel";
        }
        if (clazz.equals(GroupFileDBModel.class)) {
            return "GroupFileDBModel";
        }
        if (clazz.equals(GroupFileUploadDBModel.class)) {
            return "GroupFileUploadDBModel";
        }
        if (clazz.equals(HeardDataDBModel.class)) {
            return "HeardDataDBModel";
        }
        if (clazz.equals(ServiseFocusListDBModel.class)) {
            return "ServiseFocusListDBModel";
        }
        // Same failure as in createColumnInfo. A class listed in one method but missing from this
        // one fails here, even though its column info was already built.
        throw getMissingProxyClassException(clazz);
    }

}
