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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Mediator that routes Realm model objects to their generated proxy classes.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts a batch of model objects through the generated proxy of their class. The class is
     * taken only from the first element, and that element is written on its own before the rest.
     * The cache is local to this call, so nothing is shared between separate insert calls.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for the whole collection. The first next() call consumes the
        // first element, so the bulk insert further down receives only the elements that come
        // after it.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache maps each model object already written to its row index and is shared by the
        // first insert and the bulk insert below. Linked objects met more than once within one
        // call can then be looked up rather than resolved again. It is sized to the collection
        // size, for example 50 entries for 50 objects.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: no class is resolved, no proxy is called, and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  We access the first object to find the correct proxy.
            RealmModel first = iterator.next();
            // The cast is unchecked because getClass() and getSuperclass() return wildcard class
            // types. For a managed object, the superclass of a proxy is always the model class it
            // extends.
            @SuppressWarnings("unchecked")
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (first instanceof RealmObjectProxy ? first.getClass().getSuperclass() : first.getClass());

            // Classes are compared for exact equality, not with isAssignableFrom. A subclass of a
            // listed model that has no proxy of its own therefore ends in the missing-proxy
            // exception. The order of the branches does not change the result, because each class
            // matches at most one branch.
            if (clazz.equals(ApiLog.class)) {
                // Writes only the first element, together with the cache that the bulk insert will
                // reuse. Each branch pairs one model class with its own proxy, so a new model
                // needs a branch added both here and in the bulk chain below.
                com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, (ApiLog) first, cache);
            } else if (clazz.equals(CategoryBaseDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, (CategoryBaseDBModel) first, cache);
            } else if (clazz.equals(CategoryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, (CategoryDBModel) first, cache);
            } else if (clazz.equals(GroupCardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, (GroupCardDBModel) first, cache);
            } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, (GroupMemberConfigDBModel) first, cache);
            } else if (clazz.equals(GroupNoticeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, (GroupNoticeDBModel) first, cache);
            } else if (clazz.equals(GroupTempOperationDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, (GroupTempOperationDBModel) first, cache);
            } else if (clazz.equals(RealmLong.class)) {
                com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, (RealmLong) first, cache);
            } else if (clazz.equals(SyncTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, (SyncTimeDBModel) first, cache);
            } else if (clazz.equals(UserAreaDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, (UserAreaDBModel) first, cache);
            } else if (clazz.equals(UserBindingDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, (UserBindingDBModel) first, cache);
            } else if (clazz.equals(UserContactDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, (UserContactDBModel) first, cache);
            } else if (clazz.equals(UserIndustryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, (UserIndustryDBModel) first, cache);
            } else if (clazz.equals(VerificationApplieDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, (VerificationApplieDBModel) first, cache);
            } else if (clazz.equals(VerificationGroupDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, (VerificationGroupDBModel) first, cache);
            } else if (clazz.equals(VerificationManagerDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, (VerificationManagerDBModel) first, cache);
            } else if (clazz.equals(VerificationReceiverDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, (VerificationReceiverDBModel) first, cache);
            } else if (clazz.equals(AppletCostDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, (AppletCostDBModel) first, cache);
            } else if (clazz.equals(AppletDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, (AppletDBModel) first, cache);
            } else if (clazz.equals(AppletPrivacyDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, (AppletPrivacyDBModel) first, cache);
            } else if (clazz.equals(AppletProviderDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, (AppletProviderDBModel) first, cache);
            } else if (clazz.equals(FTSTempMetaDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, (FTSTempMetaDBModel) first, cache);
            } else if (clazz.equals(ForbiddenDbModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, (ForbiddenDbModel) first, cache);
            } else if (clazz.equals(GroupTaskDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, (GroupTaskDBModel) first, cache);
            } else if (clazz.equals(VerificationDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, (VerificationDBModel) first, cache);
            } else if (clazz.equals(ContactCardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, (ContactCardDBModel) first, cache);
            } else if (clazz.equals(GroupSummaryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, (GroupSummaryDBModel) first, cache);
            } else if (clazz.equals(HolidayDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, (HolidayDBModel) first, cache);
            } else if (clazz.equals(ScheduleDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, (ScheduleDBModel) first, cache);
            } else if (clazz.equals(VcardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, (VcardDBModel) first, cache);
            } else if (clazz.equals(GroupDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, (GroupDBModel) first, cache);
            } else if (clazz.equals(GroupMemberDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, (GroupMemberDBModel) first, cache);
            } else if (clazz.equals(InviteDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, (InviteDBModel) first, cache);
            } else if (clazz.equals(ScheduleStatueDbModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, (ScheduleStatueDbModel) first, cache);
            } else if (clazz.equals(StartCountDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, (StartCountDBModel) first, cache);
            } else if (clazz.equals(StatisticsDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, (StatisticsDBModel) first, cache);
            } else if (clazz.equals(TaskIsReadDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, (TaskIsReadDBModel) first, cache);
            } else if (clazz.equals(TopStartCountDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, (TopStartCountDBModel) first, cache);
            } else if (clazz.equals(TopUsageTime.class)) {
                com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, (TopUsageTime) first, cache);
            } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, (TopUsageTimeDBModel) first, cache);
            } else if (clazz.equals(UsageTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, (UsageTimeDBModel) first, cache);
            } else if (clazz.equals(UserDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, (UserDBModel) first, cache);
            } else if (clazz.equals(ScheduleHistoryModel.class)) {
                com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, (ScheduleHistoryModel) first, cache);
            } else if (clazz.equals(MailAccountDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, (MailAccountDBModel) first, cache);
            } else if (clazz.equals(MailAddressDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, (MailAddressDBModel) first, cache);
            } else if (clazz.equals(MailAttachmentDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, (MailAttachmentDBModel) first, cache);
            } else if (clazz.equals(MailFolderDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, (MailFolderDBModel) first, cache);
            } else if (clazz.equals(MailUidDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, (MailUidDBModel) first, cache);
            } else if (clazz.equals(MailContactDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, (MailContactDBModel) first, cache);
            } else if (clazz.equals(MailGroupDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, (MailGroupDBModel) first, cache);
            } else if (clazz.equals(MailMessageDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, (MailMessageDBModel) first, cache);
            } else if (clazz.equals(RealmString.class)) {
                com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, (RealmString) first, cache);
            } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, (GroupFileRecordsDBModel) first, cache);
            } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, (GroupFileRecycleDBModel) first, cache);
            } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, (GroupFileTotalDBModel) first, cache);
            } else if (clazz.equals(GroupFileDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, (GroupFileDBModel) first, cache);
            } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, (GroupFileUploadDBModel) first, cache);
            } else if (clazz.equals(HeardDataDBModel.class)) {
                com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, (HeardDataDBModel) first, cache);
            } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (ServiseFocusListDBModel) first, cache);
            } else {
                // A class not listed here has no generated proxy in this module, so the whole call
                // fails before anything is written.
                throw getMissingProxyClassException(clazz);
            }
            // Every remaining element is handed to the proxy chosen from the first element. The
            // collection is therefore assumed to hold a single model class; a mixed collection
            // would push later elements through the wrong proxy and its casts.
            if (iterator.hasNext()) {
                // This chain has to list the same classes as the chain above. A class present
                // above but missing here would insert the first element and then throw for the
                // rest.
                if (clazz.equals(ApiLog.class)) {
                    com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CategoryBaseDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CategoryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupNoticeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupTempOperationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmLong.class)) {
                    com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SyncTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserAreaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserBindingDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserContactDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserIndustryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VerificationApplieDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VerificationGroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VerificationManagerDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VerificationReceiverDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppletCostDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppletDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppletPrivacyDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppletProviderDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FTSTempMetaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ForbiddenDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupTaskDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VerificationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContactCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupSummaryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HolidayDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VcardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InviteDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleStatueDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StatisticsDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TaskIsReadDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopStartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopUsageTime.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleHistoryModel.class)) {
                    com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailAccountDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailAddressDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailAttachmentDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailFolderDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailUidDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailContactDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailGroupDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailMessageDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupFileDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HeardDataDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This point is reached only when the two chains disagree, because the first
                    // chain has already thrown for any unlisted class. When it is reached, the
                    // first element has already been written before the exception is raised.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
