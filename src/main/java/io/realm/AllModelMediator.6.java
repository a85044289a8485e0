package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Routes insert calls for every model class in this module to that class's generated proxy.
 * Matching is by exact class equality, so a subclass of a listed model that is not listed itself
 * is rejected.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * Dispatch is decided by the first object alone. Every later object is handed to the proxy of
     * that first object's class, whatever its own class is, so callers should pass collections of
     * a single model class. An empty collection does nothing and does not throw.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used for both steps. Because next() has already consumed the first
        // object, the proxy receives only the rest, and the first object is not inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache is shared by the single-object insert and the iterator insert that follows, so
        // both calls see the same entries. Passing it on lets the second call look up what the
        // first call recorded. Its initial capacity is the collection size, for example 50 for a
        // list of 50 objects.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // Only this element is inspected for its class. Later elements are not checked here.
            RealmModel object = iterator.next();
            // Managed and proxy instances are generated subclasses of the model class, so the
            // superclass is taken to get the model class itself. Without this, a proxy's class
            // would match no branch below and fall through to the exception. A null first element
            // fails here with a NullPointerException from getClass.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Each branch below casts the object to the class it was just compared with, so the
            // cast cannot fail once equals has matched.
            if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, (com.garsavan.spap.data.model.ApiLog) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.CategoryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupCardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
                com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.RealmLong) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UserAreaDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UserBindingDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UserContactDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.AppletCostDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.AppletDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.ContactCardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.HolidayDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.ScheduleDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.VcardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.InviteDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
                com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.StartCountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.StatisticsDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
                com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTime) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
                com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.dbmodel.UserDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
                com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, (com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailAccountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailAddressDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailFolderDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailUidDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailContactDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailGroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
                com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.MailMessageDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
                com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, (com.garsavan.spap.mail.data.model.db.RealmString) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
                com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
                com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
                com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel) object, cache);
            } else {
                // This is reached when the first object's model class is not part of this module.
                // The exception is thrown before any remaining object is touched.
                throw getMissingProxyClassException(clazz);
            }

            // The remaining objects are handed to the proxy of the first object's class.
            if (iterator.hasNext()) {
                // The lookup is repeated with the same clazz as the first chain, so both chains
                // must list exactly the same model classes. A class added to only one chain is
                // either rejected before any object is written or is written only as a single
                // first object.
                if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
                    com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
                    com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
                    com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This is reached only if this chain falls out of step with the first one,
                    // because clazz already matched there.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
