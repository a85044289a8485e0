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
 * Mediator for the default module. It maps each model class to its generated proxy, so every class
 * persisted through this Realm needs its own branch in the chain below, with its matching proxy
 * type, column info type and cast. A model added to the schema but left out of this chain cannot
 * be copied through copyOrUpdate.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Copies obj into the given Realm, or updates the stored copy when update is true, by handing
     * it to the generated proxy for its model class. The class is taken from the object's
     * superclass when obj is already a proxy, because a proxy subclasses its model and its own
     * class has no branch here. Passing a model that is not listed in this mediator ends in the
     * exception at the bottom instead of a silent no-op. The cache and flags are passed through
     * untouched to the proxy, so any rules about reusing already copied objects or about which
     * fields to write are applied there, not in this method.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The lookup compares with equals, so only the exact model class matches a branch. A
        // subclass of a listed model, or a proxy whose superclass is not itself the model, falls
        // through every branch and reaches the exception at the end. Because the match is exact,
        // the order of the branches has no effect on which one is taken; a new model can go
        // anywhere in the chain, but each model may appear only once, since a second branch for
        // the same class would never run.
        if (clazz.equals(ApiLog.class)) {
            // Every branch follows the same pattern. The column info is read from the Realm's own
            // schema for the same class the branch tests, and it is cast to that proxy's column
            // info type; pairing one model's test with another model's column info would fail that
            // cast at run time. The object is cast to the model type, which holds because the
            // exact class was just matched. The result is passed through clazz.cast and then the
            // unchecked cast to E, so a proxy that returned an object of a different type would
            // fail here rather than later at the caller.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_ApiLogRealmProxy.ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class), (ApiLog) obj, update, cache, flags));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.CategoryBaseDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryBaseDBModel.class), (CategoryBaseDBModel) obj, update, cache, flags));
        } else if (clazz.equals(CategoryDBModel.class)) {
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
            // RealmLong gets its own table and proxy like any other model, so it is copied and
            // updated the same way as the full models around it.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), (RealmLong) obj, update, cache, flags));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.SyncTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(SyncTimeDBModel.class), (SyncTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserAreaDBModel.class)) {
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
            // TopUsageTime and TopUsageTimeDBModel are separate classes with separate proxies.
            // Each needs its own branch, and neither is handled by the other's, because matching
            // is by exact class.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), (TopUsageTime) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), (TopUsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class), (UsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), (UserDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // This model comes from a viewmodel package rather than the dbmodel packages, but it
            // is still part of the schema and is handled the same way as the rest.
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), (ScheduleHistoryModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // The mail models from here on live in a separate package but share this one mediator,
            // so they are copied into the same Realm as the other models.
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
            // RealmString is a model in its own right with its own proxy, and is dispatched like
            // the larger models.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            // The group file models come from a UI package but are still registered in this
            // mediator, so they follow the same copy rules as every other model.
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
            // The chat service models are the last listed branches; any new model can be added
            // above the final else in the same form.
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), (HeardDataDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), (ServiseFocusListDBModel) obj, update, cache, flags));
        } else {
            // Reached only when clazz matches none of the models above, for example a class that
            // was not part of the schema this mediator was built for. The call builds the
            // exception and this method throws it, so callers never get a null result back from
            // this method for an unknown type.
            throw getMissingProxyClassException(clazz);
        }
    }

}
