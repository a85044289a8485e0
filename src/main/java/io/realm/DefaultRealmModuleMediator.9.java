package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class carries the RealmModule annotation, so the class list it covers comes from the
 * branches written here. A model class missing from this chain cannot be created from JSON through
 * this mediator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before any branch is tested, so a bad argument is caught by the
        // superclass check before the chain compares it.
        checkClass(clazz);

        // The match uses equals on the exact Class object, not isAssignableFrom. A subclass of a
        // listed model, or a runtime proxy subclass, matches none of these branches and ends in
        // the exception at the bottom. Callers must pass the declared model class itself.
        if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
            // clazz.cast checks the proxy's result against the requested type at run time. If a
            // branch called the wrong proxy, this would throw ClassCastException instead of
            // handing back an object of the wrong type under a generic E.
            return clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // The helper builds the exception and this line throws it, so a class that matches no
            // branch never returns null. A new model class that gets no branch here fails at this
            // point, not with a cast or null error later.
            throw getMissingProxyClassException(clazz);
        }
    }

}
