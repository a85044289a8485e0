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
 * Routes bulk writes to the proxy class generated for each model type listed in this module. A new
 * model class needs a branch in both chains below, or it is rejected as a missing proxy.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * Writes every element of the collection with the insert-or-update call of one proxy class.
     * That class is chosen from the first element alone. The later elements are passed to the same
     * proxy without their class being checked here, so callers must pass a collection of one model
     * type.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator serves both dispatch steps. The first step consumes element one, and
        // the second step carries on from element two. Creating a new iterator for the second step
        // would write the first element twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One map is shared by the single-object call and the iterator call, so an object met more
        // than once in this batch is looked up here instead of being written again. Keys are model
        // instances and values are Long row keys. It is sized to the collection, for example 50
        // entries for 50 objects, which avoids rehashing when each element adds one entry. Nested
        // objects can add more entries and grow the map.
        HashMap<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything. No proxy is called, nothing is written and no
        // exception is thrown. A null first element would throw a NullPointerException from
        // getClass before any routing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Matching uses equals on the exact class, so a subclass of a model type matches no
            // branch and ends in the missing proxy exception. Managed objects still match because
            // the proxy subclass was reduced to its superclass above. Branch order does not matter
            // because at most one class can be equal.
            if (clazz.equals(ApiLog.class)) {
                io.realm.com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (ApiLog) object, cache);
            } else if (clazz.equals(CategoryBaseDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (CategoryBaseDBModel) object, cache);
            } else if (clazz.equals(CategoryDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (CategoryDBModel) object, cache);
            } else if (clazz.equals(GroupCardDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (GroupCardDBModel) object, cache);
            } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberConfigDBModel) object, cache);
            } else if (clazz.equals(GroupNoticeDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (GroupNoticeDBModel) object, cache);
            } else if (clazz.equals(GroupTempOperationDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (GroupTempOperationDBModel) object, cache);
            } else if (clazz.equals(RealmLong.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (RealmLong) object, cache);
            } else if (clazz.equals(SyncTimeDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (SyncTimeDBModel) object, cache);
            } else if (clazz.equals(UserAreaDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (UserAreaDBModel) object, cache);
            } else if (clazz.equals(UserBindingDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (UserBindingDBModel) object, cache);
            } else if (clazz.equals(UserContactDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (UserContactDBModel) object, cache);
            } else if (clazz.equals(UserIndustryDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (UserIndustryDBModel) object, cache);
            } else if (clazz.equals(VerificationApplieDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (VerificationApplieDBModel) object, cache);
            } else if (clazz.equals(VerificationGroupDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (VerificationGroupDBModel) object, cache);
            } else if (clazz.equals(VerificationManagerDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (VerificationManagerDBModel) object, cache);
            } else if (clazz.equals(VerificationReceiverDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (VerificationReceiverDBModel) object, cache);
            } else if (clazz.equals(AppletCostDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (AppletCostDBModel) object, cache);
            } else if (clazz.equals(AppletDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (AppletDBModel) object, cache);
            } else if (clazz.equals(AppletPrivacyDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (AppletPrivacyDBModel) object, cache);
            } else if (clazz.equals(AppletProviderDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (AppletProviderDBModel) object, cache);
            } else if (clazz.equals(FTSTempMetaDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (FTSTempMetaDBModel) object, cache);
            } else if (clazz.equals(ForbiddenDbModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (ForbiddenDbModel) object, cache);
            } else if (clazz.equals(GroupTaskDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (GroupTaskDBModel) object, cache);
            } else if (clazz.equals(VerificationDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (VerificationDBModel) object, cache);
            } else if (clazz.equals(ContactCardDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (ContactCardDBModel) object, cache);
            } else if (clazz.equals(GroupSummaryDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (GroupSummaryDBModel) object, cache);
            } else if (clazz.equals(HolidayDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (HolidayDBModel) object, cache);
            } else if (clazz.equals(ScheduleDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (ScheduleDBModel) object, cache);
            } else if (clazz.equals(VcardDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (VcardDBModel) object, cache);
            } else if (clazz.equals(GroupDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (GroupDBModel) object, cache);
            } else if (clazz.equals(GroupMemberDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberDBModel) object, cache);
            } else if (clazz.equals(InviteDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (InviteDBModel) object, cache);
            } else if (clazz.equals(ScheduleStatueDbModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (ScheduleStatueDbModel) object, cache);
            } else if (clazz.equals(StartCountDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (StartCountDBModel) object, cache);
            } else if (clazz.equals(StatisticsDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (StatisticsDBModel) object, cache);
            } else if (clazz.equals(TaskIsReadDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (TaskIsReadDBModel) object, cache);
            } else if (clazz.equals(TopStartCountDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (TopStartCountDBModel) object, cache);
            } else if (clazz.equals(TopUsageTime.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (TopUsageTime) object, cache);
            } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (TopUsageTimeDBModel) object, cache);
            } else if (clazz.equals(UsageTimeDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (UsageTimeDBModel) object, cache);
            } else if (clazz.equals(UserDBModel.class)) {
                io.realm.com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (UserDBModel) object, cache);
            } else if (clazz.equals(ScheduleHistoryModel.class)) {
                io.realm.com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (ScheduleHistoryModel) object, cache);
            } else if (clazz.equals(MailAccountDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (MailAccountDBModel) object, cache);
            } else if (clazz.equals(MailAddressDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (MailAddressDBModel) object, cache);
            } else if (clazz.equals(MailAttachmentDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (MailAttachmentDBModel) object, cache);
            } else if (clazz.equals(MailFolderDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (MailFolderDBModel) object, cache);
            } else if (clazz.equals(MailUidDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (MailUidDBModel) object, cache);
            } else if (clazz.equals(MailContactDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (MailContactDBModel) object, cache);
            } else if (clazz.equals(MailGroupDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (MailGroupDBModel) object, cache);
            } else if (clazz.equals(MailMessageDBModel.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (MailMessageDBModel) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                io.realm.com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecordsDBModel) object, cache);
            } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecycleDBModel) object, cache);
            } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (GroupFileTotalDBModel) object, cache);
            } else if (clazz.equals(GroupFileDBModel.class)) {
                io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (GroupFileDBModel) object, cache);
            } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (GroupFileUploadDBModel) object, cache);
            } else if (clazz.equals(HeardDataDBModel.class)) {
                io.realm.com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (HeardDataDBModel) object, cache);
            } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                io.realm.com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (ServiseFocusListDBModel) object, cache);
            } else {
                // Reached when the first element's class is not one of this module's models. It is
                // thrown before any proxy call, so nothing from the batch has been written by this
                // method.
                throw getMissingProxyClassException(clazz);
            }
            // A collection of one element stops here, because the first object was already written
            // above.
            if (iterator.hasNext()) {
                // This chain must list the same classes as the chain above and map each one to the
                // same proxy. The iterator overload writes the remaining elements, reusing the
                // cache filled by the first write.
                if (clazz.equals(ApiLog.class)) {
                    io.realm.com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CategoryBaseDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CategoryDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupCardDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupNoticeDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupTempOperationDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmLong.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SyncTimeDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserAreaDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserBindingDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserContactDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserIndustryDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VerificationApplieDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VerificationGroupDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VerificationManagerDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VerificationReceiverDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppletCostDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppletDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppletPrivacyDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppletProviderDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FTSTempMetaDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ForbiddenDbModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupTaskDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VerificationDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ContactCardDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupSummaryDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HolidayDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VcardDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InviteDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleStatueDbModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StartCountDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StatisticsDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TaskIsReadDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopStartCountDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopUsageTime.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UsageTimeDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserDBModel.class)) {
                    io.realm.com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleHistoryModel.class)) {
                    io.realm.com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailAccountDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailAddressDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailAttachmentDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailFolderDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailUidDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailContactDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailGroupDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailMessageDBModel.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    io.realm.com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupFileDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HeardDataDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                    io.realm.com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Uses the same class as the first chain, so it mirrors the check at the first
                    // throw.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
