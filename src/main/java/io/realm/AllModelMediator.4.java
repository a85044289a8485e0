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
import java.util.Set;

/**
 * This mediator lists every persisted model of the module and sends each object to the generated
 * proxy for its exact class. Adding a model means adding an import and a branch here. Otherwise
 * copyOrUpdate on that model throws from the final else.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * The unchecked cast is needed because clazz is a raw Class taken from the runtime object,
     * while the caller expects the generic type E. The cast through clazz.cast is checked at run
     * time, so a proxy returning the wrong type would fail here, not later in the caller.
     */
    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // Objects already managed by a Realm are instances of a generated proxy subclass, so the
        // superclass is taken to get back the model class that the branches below compare against.
        // Without this step every managed object would miss all branches and end in the exception
        // at the bottom. Unmanaged objects are matched on their own class. A null obj fails here
        // with a NullPointerException before any branch is tried.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Matching uses Class.equals, not instanceof or isAssignableFrom, so only the exact model
        // class selects a branch. A plain subclass of a model that is not itself a proxy matches
        // nothing and reaches the exception. Because matching is exact, the order of the branches
        // does not change which one is taken. Each model class must appear exactly once.
        if (clazz.equals(ApiLog.class)) {
            // Each branch follows the same pattern. The column info is looked up from the schema
            // of the target realm on every call, so it always matches the realm being written. The
            // object is cast to its model type, and update, cache and flags are passed on
            // unchanged to the proxy. The proxy result is cast back to E through clazz.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_ApiLogRealmProxy.ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class), (ApiLog) obj, update, cache, flags));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            // CategoryBaseDBModel and CategoryDBModel are separate classes with separate proxies.
            // With exact matching, each one reaches only its own branch, so the two branches
            // cannot be merged without changing which proxy handles which object.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.CategoryBaseDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryBaseDBModel.class), (CategoryBaseDBModel) obj, update, cache, flags));
        } else if (clazz.equals(CategoryDBModel.class)) {
            // Same dispatch pattern as above. The column info type must belong to the same proxy
            // class as the copyOrUpdate being called, or the cast fails at run time.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.CategoryDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryDBModel.class), (CategoryDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.GroupCardDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupCardDBModel.class), (GroupCardDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class), (GroupMemberConfigDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class), (GroupNoticeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.GroupTempOperationDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTempOperationDBModel.class), (GroupTempOperationDBModel) obj, update, cache, flags));
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong is stored as a model of its own, so it needs its own proxy branch like any
            // other model.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), (RealmLong) obj, update, cache, flags));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.SyncTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(SyncTimeDBModel.class), (SyncTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserAreaDBModel.class)) {
            // Same dispatch pattern. The cache map is handed on unchanged so the proxy can use it
            // for nested copies in this call.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.UserAreaDBModelColumnInfo) realm.getSchema().getColumnInfo(UserAreaDBModel.class), (UserAreaDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.UserBindingDBModelColumnInfo) realm.getSchema().getColumnInfo(UserBindingDBModel.class), (UserBindingDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.UserContactDBModelColumnInfo) realm.getSchema().getColumnInfo(UserContactDBModel.class), (UserContactDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.UserIndustryDBModelColumnInfo) realm.getSchema().getColumnInfo(UserIndustryDBModel.class), (UserIndustryDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationApplieDBModel.class), (VerificationApplieDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationGroupDBModel.class), (VerificationGroupDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationManagerDBModel.class), (VerificationManagerDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.VerificationReceiverDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationReceiverDBModel.class), (VerificationReceiverDBModel) obj, update, cache, flags));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.AppletCostDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletCostDBModel.class), (AppletCostDBModel) obj, update, cache, flags));
        } else if (clazz.equals(AppletDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class), (AppletDBModel) obj, update, cache, flags));
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.AppletPrivacyDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class), (AppletPrivacyDBModel) obj, update, cache, flags));
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.AppletProviderDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletProviderDBModel.class), (AppletProviderDBModel) obj, update, cache, flags));
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.FTSTempMetaDBModelColumnInfo) realm.getSchema().getColumnInfo(FTSTempMetaDBModel.class), (FTSTempMetaDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.ForbiddenDbModelColumnInfo) realm.getSchema().getColumnInfo(ForbiddenDbModel.class), (ForbiddenDbModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            // Same dispatch pattern. The update flag is passed through unchanged, and this method
            // does not read it itself.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.GroupTaskDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTaskDBModel.class), (GroupTaskDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationDBModel.class), (VerificationDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.ContactCardDBModelColumnInfo) realm.getSchema().getColumnInfo(ContactCardDBModel.class), (ContactCardDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.GroupSummaryDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupSummaryDBModel.class), (GroupSummaryDBModel) obj, update, cache, flags));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.HolidayDBModelColumnInfo) realm.getSchema().getColumnInfo(HolidayDBModel.class), (HolidayDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.ScheduleDBModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleDBModel.class), (ScheduleDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VcardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.VcardDBModelColumnInfo) realm.getSchema().getColumnInfo(VcardDBModel.class), (VcardDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupDBModel.class)) {
            // Same dispatch pattern. The flags set is passed through as given, and this method
            // does not inspect it.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.GroupDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupDBModel.class), (GroupDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.GroupMemberDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberDBModel.class), (GroupMemberDBModel) obj, update, cache, flags));
        } else if (clazz.equals(InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.InviteDBModelColumnInfo) realm.getSchema().getColumnInfo(InviteDBModel.class), (InviteDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.ScheduleStatueDbModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class), (ScheduleStatueDbModel) obj, update, cache, flags));
        } else if (clazz.equals(StartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.StartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(StartCountDBModel.class), (StartCountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.StatisticsDBModelColumnInfo) realm.getSchema().getColumnInfo(StatisticsDBModel.class), (StatisticsDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.TaskIsReadDBModelColumnInfo) realm.getSchema().getColumnInfo(TaskIsReadDBModel.class), (TaskIsReadDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.TopStartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(TopStartCountDBModel.class), (TopStartCountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime and TopUsageTimeDBModel are distinct classes with distinct proxies.
            // Mixing up their two branches would send an object to the wrong column info and fail
            // on the cast.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), (TopUsageTime) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            // Same pattern as above. The column info is fetched for TopUsageTimeDBModel, not for
            // TopUsageTime.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), (TopUsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class), (UsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), (UserDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // This model lives in a viewmodel package but is still persisted, so it needs a branch
            // here like the dbmodel classes do.
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), (ScheduleHistoryModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // The mail models from here on come from a separate package but share this single
            // mediator, so they use the same schema as the other models.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.MailAccountDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAccountDBModel.class), (MailAccountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), (MailAddressDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class), (MailAttachmentDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.MailFolderDBModelColumnInfo) realm.getSchema().getColumnInfo(MailFolderDBModel.class), (MailFolderDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailUidDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.MailUidDBModelColumnInfo) realm.getSchema().getColumnInfo(MailUidDBModel.class), (MailUidDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.MailContactDBModelColumnInfo) realm.getSchema().getColumnInfo(MailContactDBModel.class), (MailContactDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.MailGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(MailGroupDBModel.class), (MailGroupDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class), (MailMessageDBModel) obj, update, cache, flags));
        } else if (clazz.equals(RealmString.class)) {
            // RealmString is a persisted model with its own proxy, handled like RealmLong above.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            // The group file models below each map to their own proxy. GroupFileDBModel and the
            // Records, Recycle, Total and Upload variants are matched one by one and never through
            // a common type.
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.GroupFileRecordsDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class), (GroupFileRecordsDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.GroupFileRecycleDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class), (GroupFileRecycleDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.GroupFileTotalDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class), (GroupFileTotalDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.GroupFileDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileDBModel.class), (GroupFileDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.GroupFileUploadDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class), (GroupFileUploadDBModel) obj, update, cache, flags));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            // The chat service models are part of the same module and go through the same path.
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), (HeardDataDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            // This is the last registered model. Any class not matched above falls through to the
            // exception.
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), (ServiseFocusListDBModel) obj, update, cache, flags));
        } else {
            // Reached when the class has no generated proxy in this mediator, for example a model
            // left out of the module or a plain subclass of a model. The object is not copied and
            // nothing is written.
            throw getMissingProxyClassException(clazz);
        }
    }
}
