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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Dispatch point for every model class in this module. Each model needs its own branch here, or
 * inserting it falls through to the exception at the end of insert.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * Forwards the insert to the proxy class generated for the object's model type. The same cache
     * map goes to every proxy call so objects already written during this insert are not written
     * twice.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // An object that is already a RealmObjectProxy is an instance of a generated subclass, so
        // its superclass is taken as the model class. Without this step a proxy object's class
        // would match no branch below and would be rejected. A null object fails here with a
        // NullPointerException before any branch is tried.
        @SuppressWarnings("unchecked")
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Matching uses exact class equality, not instanceof. A subclass of a listed model that is
        // not itself listed matches nothing and ends in the exception. Because each class appears
        // only once, the order of the branches does not change the result, only how many
        // comparisons run before a match.
        if (clazz.equals(ApiLog.class)) {
            // Each branch casts to the class it just matched, so the cast cannot fail. The proxy
            // name is the model's full package path with dots replaced by underscores, plus
            // "RealmProxy".
            com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, (ApiLog) object, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, (CategoryBaseDBModel) object, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, (CategoryDBModel) object, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, (GroupCardDBModel) object, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, (GroupMemberConfigDBModel) object, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, (GroupNoticeDBModel) object, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, (GroupTempOperationDBModel) object, cache);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong is a model class of its own and is inserted through the same path as the
            // larger models.
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, (RealmLong) object, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, (SyncTimeDBModel) object, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, (UserAreaDBModel) object, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, (UserBindingDBModel) object, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, (UserContactDBModel) object, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, (UserIndustryDBModel) object, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, (VerificationApplieDBModel) object, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, (VerificationGroupDBModel) object, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, (VerificationManagerDBModel) object, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, (VerificationReceiverDBModel) object, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, (AppletCostDBModel) object, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, (AppletDBModel) object, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, (AppletPrivacyDBModel) object, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, (AppletProviderDBModel) object, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, (FTSTempMetaDBModel) object, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            // ForbiddenDbModel keeps its mixed-case spelling, and its proxy name follows that
            // spelling exactly. Renaming either side alone breaks this match.
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, (ForbiddenDbModel) object, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, (GroupTaskDBModel) object, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, (VerificationDBModel) object, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, (ContactCardDBModel) object, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, (GroupSummaryDBModel) object, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, (HolidayDBModel) object, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, (ScheduleDBModel) object, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, (VcardDBModel) object, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, (GroupDBModel) object, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, (GroupMemberDBModel) object, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, (InviteDBModel) object, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            // ScheduleStatueDbModel also uses "Db" casing, and the generated proxy name copies it.
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, (ScheduleStatueDbModel) object, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, (StartCountDBModel) object, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, (StatisticsDBModel) object, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, (TaskIsReadDBModel) object, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, (TopStartCountDBModel) object, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, (TopUsageTime) object, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, (TopUsageTimeDBModel) object, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, (UsageTimeDBModel) object, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, (UserDBModel) object, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, (ScheduleHistoryModel) object, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, (MailAccountDBModel) object, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, (MailAddressDBModel) object, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, (MailAttachmentDBModel) object, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, (MailFolderDBModel) object, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, (MailUidDBModel) object, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, (MailContactDBModel) object, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, (MailGroupDBModel) object, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, (MailMessageDBModel) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, (GroupFileRecordsDBModel) object, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, (GroupFileRecycleDBModel) object, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, (GroupFileTotalDBModel) object, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, (GroupFileDBModel) object, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, (GroupFileUploadDBModel) object, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, (HeardDataDBModel) object, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (ServiseFocusListDBModel) object, cache);
        } else {
            // Reached when the resolved class is not part of this module. Nothing is written to
            // the realm for such an object, and the caller gets the exception instead of a silent
            // skip.
            throw getMissingProxyClassException(clazz);
        }
    }

}
