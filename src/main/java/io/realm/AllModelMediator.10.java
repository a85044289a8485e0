package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * ProxyMediator containing all Realm model classes used in the project.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {


    /**
     * Builds a managed object of the requested model class by reading one JSON object from the
     * stream, handing the reader to the proxy generated for that exact class. The cast is
     * unchecked only at the generic level; clazz.cast still throws if a proxy ever returned an
     * object of another type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before any comparison, so a null or unregistered class is rejected here
        // and never reaches the branch chain below.
        checkClass(clazz);

        // Each branch compares with equals, not isAssignableFrom, so only the exact model class
        // matches; a subclass of a listed model falls through to the final exception. The order of
        // branches does not affect the result because at most one class can be equal.
        if (clazz.equals(ApiLog.class)) {
            // The proxy reads from the current reader position and writes into this realm, so the
            // caller must already be inside a write transaction and positioned at the start of the
            // object.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong and RealmString are wrapper models, so a list of primitive values can
            // arrive as a list of single-field objects and each element is built through this same
            // dispatch.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VcardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime and TopUsageTimeDBModel are separate classes with separate proxies;
            // matching one never selects the other, so keep both branches when editing.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailUidDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached only when a class passes checkClass but has no branch, which means the
            // mediator and the set of model classes have drifted apart; the method throws instead
            // of returning null, so callers never see a null result.
            throw getMissingProxyClassException(clazz);
        }
    }

}
