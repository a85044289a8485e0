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
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Creates or updates a model object from a JSON object by routing the request to the
 * proxy class generated for the model's type.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {
    /**
     * Routes a JSON create-or-update request to the proxy generated for the requested model type.
     * The update flag is passed through unchanged to that proxy, and a JSONException raised while
     * reading the JSON propagates to the caller. The unchecked warning is suppressed because each
     * branch casts the proxy's result to E, which the compiler cannot verify.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class is checked before any branch runs, so an unusable argument fails here instead
        // of being compared against every model type below.
        checkClass(clazz);

        // Matching uses equals on the exact Class object, so only a type listed here is handled; a
        // subclass or any other class does not match a branch and falls through to the exception
        // at the end.
        if (clazz.equals(ApiLog.class)) {
            // The clazz.cast call checks the object at runtime against the requested class before
            // the unchecked cast to E, so a proxy that returned the wrong type would fail here
            // with a ClassCastException.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_ApiLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            // Each following branch repeats the same pattern: compare against one exact model
            // class, call the matching generated proxy, then cast its result back to the requested
            // type.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CategoryDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong gets its own proxy like the full models, so a JSON object for it is routed
            // the same way as the others.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserContactDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppletDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VcardDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InviteDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StartCountDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime and TopUsageTimeDBModel are separate classes with separate proxies;
            // each branch compares against one exact class, so the two are never mixed up.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // This type lives under a viewmodel package rather than dbmodel, but it is routed
            // through its generated proxy in exactly the same way as the other models.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // The mail model types start here; they resolve to proxies named after their own
            // package, so each class has to be paired with the proxy generated for it.
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailUidDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailContactDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            // RealmString comes from the mail package and is a distinct class from RealmLong, so
            // it is dispatched to its own proxy.
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            // The group file model types come from the UI package, and their proxies are named
            // after that package in the same way.
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            // The last two branches cover the chat service data types; after them every listed
            // type has been tried, and the exception below is the only remaining path.
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached only when clazz matched none of the branches above; a type added to this module
        // without a branch of its own ends here.
        throw getMissingProxyClassException(clazz);
    }

}
