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
 * This mediator is the single place where each model class in the default module is tied to its
 * proxy class. Each branch pairs a model type with the proxy named after its full package path,
 * with dots replaced by underscores. For example, MailUidDBModel in
 * com.garsavan.spap.mail.data.model.db maps to
 * com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy. Renaming or moving a model class
 * changes which proxy name it must be paired with here.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This method routes one object to the insertOrUpdate of its type's proxy class, passing the
     * same realm and cache along. The cache maps objects already written in this operation to
     * their row keys. Sharing it lets nested references and repeated objects resolve to a single
     * row instead of being written again, so callers that write a graph of objects should reuse
     * one map across the calls. A null object is not handled: the getClass call throws a
     * NullPointerException before any branch is tried.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The match uses exact class equality, not instanceof. The order of the branches does not
        // change the result, and no class can match two of them. A plain subclass of a listed
        // model that is not a proxy matches none of the branches and falls through to the
        // exception below.
        if (clazz.equals(ApiLog.class)) {
            // Each cast is guaranteed by the equals check just above it, so it cannot throw
            // ClassCastException. When a branch is copied for a new type, the check, the cast and
            // the proxy must all name that same type.
            com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (ApiLog) object, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (CategoryBaseDBModel) object, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (CategoryDBModel) object, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (GroupCardDBModel) object, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberConfigDBModel) object, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (GroupNoticeDBModel) object, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (GroupTempOperationDBModel) object, cache);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong is a wrapper around a single value, and it is stored through its own proxy
            // like any other model. Lists of these wrappers are written one element at a time
            // through this branch, so it is reached once per element rather than once per list.
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (RealmLong) object, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (SyncTimeDBModel) object, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (UserAreaDBModel) object, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (UserBindingDBModel) object, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (UserContactDBModel) object, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (UserIndustryDBModel) object, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (VerificationApplieDBModel) object, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (VerificationGroupDBModel) object, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (VerificationManagerDBModel) object, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (VerificationReceiverDBModel) object, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (AppletCostDBModel) object, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (AppletDBModel) object, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (AppletPrivacyDBModel) object, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (AppletProviderDBModel) object, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (FTSTempMetaDBModel) object, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (ForbiddenDbModel) object, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (GroupTaskDBModel) object, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (VerificationDBModel) object, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (ContactCardDBModel) object, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (GroupSummaryDBModel) object, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (HolidayDBModel) object, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (ScheduleDBModel) object, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (VcardDBModel) object, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (GroupDBModel) object, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberDBModel) object, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (InviteDBModel) object, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (ScheduleStatueDbModel) object, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (StartCountDBModel) object, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (StatisticsDBModel) object, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (TaskIsReadDBModel) object, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (TopStartCountDBModel) object, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (TopUsageTime) object, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (TopUsageTimeDBModel) object, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (UsageTimeDBModel) object, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (UserDBModel) object, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (ScheduleHistoryModel) object, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (MailAccountDBModel) object, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (MailAddressDBModel) object, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (MailAttachmentDBModel) object, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (MailFolderDBModel) object, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (MailUidDBModel) object, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (MailContactDBModel) object, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (MailGroupDBModel) object, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (MailMessageDBModel) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            // RealmString is routed the same way as RealmLong, through its own proxy. It lives in
            // the mail model package, so its proxy name carries the mail package path rather than
            // the dbmodel path.
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecordsDBModel) object, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecycleDBModel) object, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (GroupFileTotalDBModel) object, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (GroupFileDBModel) object, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (GroupFileUploadDBModel) object, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (HeardDataDBModel) object, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (ServiseFocusListDBModel) object, cache);
        } else {
            // Any class not listed above ends here and gets an exception instead of being silently
            // skipped. A model class added to the schema therefore needs its own branch, or every
            // insertOrUpdate of it fails at runtime.
            throw getMissingProxyClassException(clazz);
        }
    }

}
