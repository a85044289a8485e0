package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Generated Realm mediator. Routes batch insert-or-update calls to the proxy class
 * that handles each model type.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes every object of the collection through the proxy of one model class. The class is
     * read from the first element only, so the collection must hold a single model type. An empty
     * collection returns without writing anything. A null collection or a null first element
     * throws NullPointerException before any write.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // This one iterator is shared by both dispatch steps. The first element is taken from it
        // here, and the same iterator is then handed to the proxy, which starts at the second
        // element. Creating a fresh iterator for the second step would write the first object
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null only when the collection is empty, and then nothing below reads it.
        java.lang.Class clazz = null;
        // This guard is the only empty-collection check. Without it, next() would throw
        // NoSuchElementException on an empty collection.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // Managed objects are instances of a generated proxy subclass, so the superclass is
            // the model class registered below. Comparing the proxy's own class would match no
            // branch and end in getMissingProxyClassException. An unmanaged object is already its
            // model class.
            clazz = ((object instanceof RealmObjectProxy) 
                ? object.getClass().getSuperclass() 
                : object.getClass());
            // Sized to the element count, for example 500 for a list of 500 objects, so it need
            // not grow while it fills. The same map goes to the single-object call and the
            // iterator call. Objects already written in the first call are then visible to the
            // second through their RealmModel key and Long value.
            Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
            // Each test is an exact equals on the Class object, so a subclass of a model does not
            // match its parent's branch. The branch order does not change which branch runs.
            // Similar names such as TopUsageTime and TopUsageTimeDBModel are separate classes with
            // separate proxies.
            if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    // The cast is sound because clazz was derived from this very object and
                    // matched this branch exactly.
                    com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.ApiLog) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.CategoryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupCardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
                    com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.RealmLong) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserAreaDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserBindingDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserContactDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.AppletCostDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.AppletDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VerificationDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.ContactCardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.HolidayDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.ScheduleDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.VcardDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.InviteDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.StartCountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.StatisticsDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
                    // TopUsageTime and TopUsageTimeDBModel each have their own branch and proxy.
                    // Matching one never routes to the other.
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTime) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
                    com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailAccountDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailAddressDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailFolderDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailUidDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailContactDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailGroupDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.MailMessageDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
                    com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.mail.data.model.db.RealmString) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel) object, cache);
            } else {
                    // An unregistered type throws here before any object is written, so a failed
                    // call leaves nothing partly stored from this collection.
                    throw getMissingProxyClassException(clazz);
            }

            // Skipped for a one-element collection, whose only object was already written above.
            if (iterator.hasNext()) {
                // This chain must list the same classes as the first one. clazz already matched a
                // branch there, so it must match its counterpart here for the rest of the elements
                // to reach the same proxy.
                if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    // The proxy reads the elements that remain from the shared iterator. It
                    // assumes each one is of the type chosen from the first element, and it reuses
                    // the cache filled above.
                    com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.RealmLong.class)) {
                    com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
                    com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
                    com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
                    com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class)) {
                    com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class)) {
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Mirrors the first chain's fallback. A class added to only one of the two
                    // chains would make them disagree on which proxy handles it.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
