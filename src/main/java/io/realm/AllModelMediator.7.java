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

// Routes model objects to their generated Realm proxy classes for insert-or-update operations.
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * Writes one object to the Realm, inserting it or updating the existing row. The caller passes
     * a cache that maps objects already written in this operation to their row index. The proxy
     * methods share this cache so that an object reached more than once is written once and then
     * reused by reference. A caller that writes a list should pass the same map for every element,
     * so shared children are not written twice.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel realmModel, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so the model class is their superclass
        Class clazz = (realmModel instanceof RealmObjectProxy)
                ? realmModel.getClass().getSuperclass()
                : realmModel.getClass();
        // Dispatch compares the class with equals, so only the exact registered model class
        // matches. A subclass of a model, unless it is a proxy handled above, falls through to the
        // exception at the end.
        if (clazz.equals(ApiLog.class)) {
            // Each branch hands the object to the proxy generated for its exact class. The cast
            // cannot fail because the branch was chosen by the same class. A new model class needs
            // its own branch here, paired with its own proxy. Otherwise it reaches the exception
            // below, even though it compiles.
            com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (ApiLog) realmModel, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (CategoryBaseDBModel) realmModel, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (CategoryDBModel) realmModel, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (GroupCardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberConfigDBModel) realmModel, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (GroupNoticeDBModel) realmModel, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (GroupTempOperationDBModel) realmModel, cache);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong and RealmString wrap single values so they can be stored in lists. They
            // are routed like any other model, so they can also be written on their own.
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (RealmLong) realmModel, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (SyncTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (UserAreaDBModel) realmModel, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (UserBindingDBModel) realmModel, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (UserContactDBModel) realmModel, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (UserIndustryDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (VerificationApplieDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (VerificationGroupDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (VerificationManagerDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (VerificationReceiverDBModel) realmModel, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (AppletCostDBModel) realmModel, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (AppletDBModel) realmModel, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (AppletPrivacyDBModel) realmModel, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (AppletProviderDBModel) realmModel, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (FTSTempMetaDBModel) realmModel, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (ForbiddenDbModel) realmModel, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (GroupTaskDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (VerificationDBModel) realmModel, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (ContactCardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (GroupSummaryDBModel) realmModel, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (HolidayDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (ScheduleDBModel) realmModel, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (VcardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (GroupDBModel) realmModel, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberDBModel) realmModel, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (InviteDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (ScheduleStatueDbModel) realmModel, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (StartCountDBModel) realmModel, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (StatisticsDBModel) realmModel, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (TaskIsReadDBModel) realmModel, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (TopStartCountDBModel) realmModel, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (TopUsageTime) realmModel, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (TopUsageTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (UsageTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (UserDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (ScheduleHistoryModel) realmModel, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (MailAccountDBModel) realmModel, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (MailAddressDBModel) realmModel, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (MailAttachmentDBModel) realmModel, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (MailFolderDBModel) realmModel, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (MailUidDBModel) realmModel, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (MailContactDBModel) realmModel, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (MailGroupDBModel) realmModel, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (MailMessageDBModel) realmModel, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) realmModel, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecordsDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecycleDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (GroupFileTotalDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (GroupFileDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (GroupFileUploadDBModel) realmModel, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (HeardDataDBModel) realmModel, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (ServiseFocusListDBModel) realmModel, cache);
        } else {
            // Reached for any class with no branch here, including a class that is a RealmModel
            // but was not part of this module. The object is not written, and the caller's
            // transaction is left to the caller to cancel or commit.
            throw getMissingProxyClassException(clazz);
        }
    }
}
