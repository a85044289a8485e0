package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Every model class the mediator handles must have its own branch in createDetachedCopy. A model
 * without a branch reaches the exception at the end of that method.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Makes an unmanaged copy of a managed object by passing it to the proxy class generated for
     * its model. The proxy's createDetachedCopy does the field-by-field work. A null realmObject
     * fails on getClass() before any branch runs. If realmObject is not a proxy instance,
     * getSuperclass() yields the model's own parent class. That class matches no branch here
     * unless it is itself a listed model, so the call usually ends in the exception.
     */
    @Override
    public  <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The runtime class is the generated proxy; its superclass is the model class.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        // Matching uses exact class equality, not instanceof. A subclass of a listed model would
        // therefore never match its parent's branch. Because each test is an exact match, at most
        // one branch can apply, and the order of the branches does not change the result.
        if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
            // The depth passed in is 0 because this object is the root of the copy. The proxy
            // compares the depth against maxDepth to decide how far to follow linked objects. For
            // example, with maxDepth 1 the root's fields are copied and its direct links are
            // copied one level deep. The same cache map goes to every call so that an object
            // reached twice maps to a single copy. clazz.cast checks the returned copy against the
            // model class at runtime before the unchecked cast to E.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.ApiLog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.CategoryDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupCardDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.RealmLong) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserAreaDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserBindingDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserContactDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.AppletCostDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.AppletDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VerificationDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.ContactCardDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.HolidayDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.ScheduleDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.VcardDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.InviteDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.StartCountDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.StatisticsDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopUsageTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailAccountDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailAddressDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailFolderDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailUidDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailContactDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailGroupDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailMessageDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel) realmObject, 0, maxDepth, cache));
        }
        // This is reached only when the model class matched none of the branches above. It happens
        // for a class missing from this mediator, or when the superclass lookup gave something
        // other than a listed model. The exception is thrown instead of returning null, so callers
        // never receive an empty copy.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * This reports that the model classes were already processed by the Realm bytecode
     * transformer. It always returns true, whatever the input.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
