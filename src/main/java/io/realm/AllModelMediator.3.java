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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * Marks this mediator as the module that lists every stored model type in the app. The class set
 * and the instance factory below must cover the same types.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {
    /**
     * This is the full set of model types this module accepts. getModelClasses returns this same
     * instance on every call, so callers see one shared set.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Builds the proxy object that backs one row of the given model class. It first records the
     * realm, row and column info in the thread's object context, then creates a proxy with no
     * arguments that reads that context. A class with no branch here causes an exception to be
     * thrown.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from a thread-local, so each thread gets its own instance and
        // concurrent calls on different threads do not share row or column state. Within one
        // thread this method is not reentrant: a nested call would clear the context the outer
        // call set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before any proxy is built, because each proxy constructor
            // reads its realm, row, column info and default-value flag from this thread-local
            // context instead of taking them as arguments. If this call moved after the
            // construction, the new proxy would be bound to stale or empty state.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Type checking runs after the context is set but inside the try, so a rejected class
            // still leaves the context cleared by the finally block.
            checkClass(clazz);

            // Matching uses equals on the exact class, so a subclass of a listed model does not
            // match its parent's branch and ends up at the final exception. Branches are tried top
            // to bottom, so the cost of a lookup grows with the position of the class in this
            // chain.
            if (clazz.equals(ApiLog.class)) {
                // The cast cannot fail here: each branch pairs a model class with the proxy
                // generated for it. The cast exists only to return the caller's generic type
                // without an unchecked warning.
                return clazz.cast(new com_garsavan_spap_data_model_ApiLogRealmProxy());
            } else if (clazz.equals(CategoryBaseDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy());
            } else if (clazz.equals(CategoryDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy());
            } else if (clazz.equals(GroupCardDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy());
            } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy());
            } else if (clazz.equals(GroupNoticeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy());
            } else if (clazz.equals(GroupTempOperationDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy());
            } else if (clazz.equals(RealmLong.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy());
            } else if (clazz.equals(SyncTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy());
            } else if (clazz.equals(UserAreaDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy());
            } else if (clazz.equals(UserBindingDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy());
            } else if (clazz.equals(UserContactDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy());
            } else if (clazz.equals(UserIndustryDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy());
            } else if (clazz.equals(VerificationApplieDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy());
            } else if (clazz.equals(VerificationGroupDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy());
            } else if (clazz.equals(VerificationManagerDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy());
            } else if (clazz.equals(VerificationReceiverDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy());
            } else if (clazz.equals(AppletCostDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy());
            } else if (clazz.equals(AppletDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy());
            } else if (clazz.equals(AppletPrivacyDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy());
            } else if (clazz.equals(AppletProviderDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy());
            } else if (clazz.equals(FTSTempMetaDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy());
            } else if (clazz.equals(ForbiddenDbModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy());
            } else if (clazz.equals(GroupTaskDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy());
            } else if (clazz.equals(VerificationDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy());
            } else if (clazz.equals(ContactCardDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy());
            } else if (clazz.equals(GroupSummaryDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy());
            } else if (clazz.equals(HolidayDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy());
            } else if (clazz.equals(ScheduleDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy());
            } else if (clazz.equals(VcardDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy());
            } else if (clazz.equals(GroupDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy());
            } else if (clazz.equals(GroupMemberDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy());
            } else if (clazz.equals(InviteDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy());
            } else if (clazz.equals(ScheduleStatueDbModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy());
            } else if (clazz.equals(StartCountDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy());
            } else if (clazz.equals(StatisticsDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy());
            } else if (clazz.equals(TaskIsReadDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy());
            } else if (clazz.equals(TopStartCountDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy());
            } else if (clazz.equals(TopUsageTime.class)) {
                // TopUsageTime and TopUsageTimeDBModel are separate model classes, each with its
                // own proxy and branch. Confusing the two would build the wrong proxy type, and
                // the cast on that branch would then throw.
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy());
            } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy());
            } else if (clazz.equals(UsageTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy());
            } else if (clazz.equals(UserDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy());
            } else if (clazz.equals(ScheduleHistoryModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy());
            } else if (clazz.equals(MailAccountDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy());
            } else if (clazz.equals(MailAddressDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy());
            } else if (clazz.equals(MailAttachmentDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy());
            } else if (clazz.equals(MailFolderDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy());
            } else if (clazz.equals(MailUidDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy());
            } else if (clazz.equals(MailContactDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy());
            } else if (clazz.equals(MailGroupDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy());
            } else if (clazz.equals(MailMessageDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy());
            } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy());
            } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy());
            } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy());
            } else if (clazz.equals(GroupFileDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy());
            } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy());
            } else if (clazz.equals(HeardDataDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy());
            } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy());
            } else {
                // Reached only when the class passes the earlier check but has no branch below.
                // Any model class added to the module needs both an entry in the model set and a
                // matching branch here, or creating an instance of it fails at this point.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on every exit path, including the cast result and the
            // thrown exception. Without it, the next object built on this thread could pick up
            // this call's row and column info, and the context would keep the realm reachable
            // after the call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared set directly rather than a copy, so every caller receives the same
     * object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

}
