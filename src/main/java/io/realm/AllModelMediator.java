/*
 * Routes every Realm persistence operation for the app's model classes to the matching generated
 * proxy class. MODEL_CLASSES and getExpectedObjectSchemaInfoMap describe the whole schema. Each
 * other method takes a model Class or object, works out the model class, and walks an if-else
 * chain of exact Class.equals tests to reach one proxy's static method or constructor. Each chain,
 * the set and the map list the same 59 model classes. Collection methods pick the proxy from the
 * first element and hand the rest to that proxy in a single further call.
 */
package io.realm;

import android.util.JsonReader;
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks this mediator as a Realm module covering the fixed model list below.
 * Extending that list means adding the class to MODEL_CLASSES, to the schema map and to every
 * dispatch chain. If any one is skipped, that class reaches the missing-proxy exception in the
 * method that was left out.
 */
@RealmModule
class AllModelMediator extends RealmProxyMediator {

    /**
     * The 59 model classes this mediator serves, built once in the static block and handed out by
     * getModelClasses. The unmodifiable wrapper makes any add or remove call by a caller throw
     * UnsupportedOperationException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity 59 equals the number of add calls below, but it is only a sizing hint
        // because a HashSet grows as needed. The set keeps no order, so the order of the adds has
        // no effect.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(59);
        // Every entry is a model class itself, never a proxy class. The dispatch methods strip the
        // proxy layer before comparing, so their comparisons use these same classes.
        modelClasses.add(ApiLog.class);
        modelClasses.add(CategoryBaseDBModel.class);
        modelClasses.add(CategoryDBModel.class);
        modelClasses.add(GroupCardDBModel.class);
        modelClasses.add(GroupMemberConfigDBModel.class);
        modelClasses.add(GroupNoticeDBModel.class);
        modelClasses.add(GroupTempOperationDBModel.class);
        // RealmLong here and RealmString further down come from different packages,
        // data.model.dbmodel and mail.data.model.db, and each has its own proxy and branch in
        // every chain.
        modelClasses.add(RealmLong.class);
        modelClasses.add(SyncTimeDBModel.class);
        modelClasses.add(UserAreaDBModel.class);
        modelClasses.add(UserBindingDBModel.class);
        modelClasses.add(UserContactDBModel.class);
        modelClasses.add(UserIndustryDBModel.class);
        modelClasses.add(VerificationApplieDBModel.class);
        modelClasses.add(VerificationGroupDBModel.class);
        modelClasses.add(VerificationManagerDBModel.class);
        modelClasses.add(VerificationReceiverDBModel.class);
        modelClasses.add(AppletCostDBModel.class);
        modelClasses.add(AppletDBModel.class);
        modelClasses.add(AppletPrivacyDBModel.class);
        modelClasses.add(AppletProviderDBModel.class);
        modelClasses.add(FTSTempMetaDBModel.class);
        modelClasses.add(ForbiddenDbModel.class);
        modelClasses.add(GroupTaskDBModel.class);
        modelClasses.add(VerificationDBModel.class);
        modelClasses.add(ContactCardDBModel.class);
        modelClasses.add(GroupSummaryDBModel.class);
        modelClasses.add(HolidayDBModel.class);
        modelClasses.add(ScheduleDBModel.class);
        modelClasses.add(VcardDBModel.class);
        modelClasses.add(GroupDBModel.class);
        modelClasses.add(GroupMemberDBModel.class);
        modelClasses.add(InviteDBModel.class);
        modelClasses.add(ScheduleStatueDbModel.class);
        modelClasses.add(StartCountDBModel.class);
        modelClasses.add(StatisticsDBModel.class);
        modelClasses.add(TaskIsReadDBModel.class);
        modelClasses.add(TopStartCountDBModel.class);
        // TopUsageTime and TopUsageTimeDBModel are distinct classes. Every chain compares with
        // equals rather than a prefix or subtype test, so an object of one never reaches the
        // other's branch.
        modelClasses.add(TopUsageTime.class);
        modelClasses.add(TopUsageTimeDBModel.class);
        modelClasses.add(UsageTimeDBModel.class);
        modelClasses.add(UserDBModel.class);
        // ScheduleHistoryModel comes from a viewmodel package rather than a dbmodel one. It is
        // still listed like every other model, so it is part of this module's schema and has its
        // own proxy.
        modelClasses.add(ScheduleHistoryModel.class);
        modelClasses.add(MailAccountDBModel.class);
        modelClasses.add(MailAddressDBModel.class);
        modelClasses.add(MailAttachmentDBModel.class);
        modelClasses.add(MailFolderDBModel.class);
        modelClasses.add(MailUidDBModel.class);
        modelClasses.add(MailContactDBModel.class);
        modelClasses.add(MailGroupDBModel.class);
        modelClasses.add(MailMessageDBModel.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(GroupFileRecordsDBModel.class);
        modelClasses.add(GroupFileRecycleDBModel.class);
        modelClasses.add(GroupFileTotalDBModel.class);
        modelClasses.add(GroupFileDBModel.class);
        modelClasses.add(GroupFileUploadDBModel.class);
        modelClasses.add(HeardDataDBModel.class);
        modelClasses.add(ServiseFocusListDBModel.class);
        // Only the wrapper is published, and the backing HashSet is a local that goes out of scope
        // here, so no reference remains through which the set could change after class
        // initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on each call, so a caller that modifies the result does not change what
     * later calls return. Its keys are the same classes as MODEL_CLASSES, and each value comes
     * from a static call on the proxy, so no realm instance is needed to build it.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The sizing hint 59 again matches the number of put calls. Each key is a distinct class,
        // so no put replaces an earlier one and the order of the puts does not matter.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(59);
        infoMap.put(ApiLog.class, com_garsavan_spap_data_model_ApiLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryBaseDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupCardDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupMemberConfigDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupNoticeDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupTempOperationDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmLong.class, com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SyncTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserAreaDBModel.class, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserBindingDBModel.class, com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserContactDBModel.class, com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserIndustryDBModel.class, com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationApplieDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationGroupDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationManagerDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationReceiverDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletCostDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletPrivacyDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppletProviderDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FTSTempMetaDBModel.class, com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ForbiddenDbModel.class, com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupTaskDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VerificationDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContactCardDBModel.class, com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupSummaryDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HolidayDBModel.class, com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleDBModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VcardDBModel.class, com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupMemberDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InviteDBModel.class, com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleStatueDbModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StatisticsDBModel.class, com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TaskIsReadDBModel.class, com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopStartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopUsageTime.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopUsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserDBModel.class, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The full package shapes the proxy name, so
        // com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel maps to
        // com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.
        infoMap.put(ScheduleHistoryModel.class, com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.getExpectedObjectSchemaInfo());
        // Mail models map the same way: com.garsavan.spap.mail.data.model.db.MailAccountDBModel
        // becomes com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.
        infoMap.put(MailAccountDBModel.class, com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailAddressDBModel.class, com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailAttachmentDBModel.class, com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailFolderDBModel.class, com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailUidDBModel.class, com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailContactDBModel.class, com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailGroupDBModel.class, com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MailMessageDBModel.class, com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmString.class, com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        // Group-file models keep their deeper package path in the proxy name, so
        // com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel becomes
        // com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.
        infoMap.put(GroupFileRecordsDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileRecycleDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileTotalDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GroupFileUploadDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The chat-service models follow the same rule:
        // com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel becomes
        // com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.
        infoMap.put(HeardDataDBModel.class, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiseFocusListDBModel.class, com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // Each put above adds one distinct key, so the returned map holds 59 entries, one for each
        // class in MODEL_CLASSES.
        return infoMap;
    }

    /**
     * Maps each Realm model class to its column metadata and to its simple class name,
     * dispatching to the matching proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation by the base mediator's checkClass comes before the chain. An argument it
        // rejects fails there and never reaches getMissingProxyClassException at the end.
        checkClass(clazz);

        if (clazz.equals(ApiLog.class)) {
            // Each proxy name is the model's full package and class name with dots replaced by
            // underscores, followed by RealmProxy. For example,
            // com.garsavan.spap.data.model.ApiLog becomes
            // com_garsavan_spap_data_model_ApiLogRealmProxy. Moving a model to another package
            // therefore changes the proxy it must call here.
            return com_garsavan_spap_data_model_ApiLogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            // The schemaInfo argument is forwarded untouched to the proxy. This method adds
            // nothing of its own to the column info it returns.
            return com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong is matched against the class imported from data.model.dbmodel. A
            // same-named class in another package is a different Class object, so it would fail
            // equals here and fall through to the exception.
            return com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserContactDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VerificationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HolidayDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VcardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InviteDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopUsageTime.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // The mail model proxies sit in the same io.realm package as this class. That is why
            // they are referenced without imports even though their models come from
            // com.garsavan.spap.mail.
            return com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailUidDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailContactDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            return com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that passed checkClass but has no branch, such as a
            // RealmModel type outside this module's list. The base mediator's helper builds the
            // exception and this line throws it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a constant string equal to its simple name, for example
     * ApiLog.class to "ApiLog". The strings are literals, so renaming a model class without
     * updating its branch keeps returning the old name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, the argument is validated before the string lookup.
        checkClass(clazz);

        if (clazz.equals(ApiLog.class)) {
            return "ApiLog";
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return "CategoryBaseDBModel";
        } else if (clazz.equals(CategoryDBModel.class)) {
            return "CategoryDBModel";
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return "GroupCardDBModel";
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return "GroupMemberConfigDBModel";
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return "GroupNoticeDBModel";
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return "GroupTempOperationDBModel";
        } else if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return "SyncTimeDBModel";
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return "UserAreaDBModel";
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return "UserBindingDBModel";
        } else if (clazz.equals(UserContactDBModel.class)) {
            return "UserContactDBModel";
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return "UserIndustryDBModel";
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return "VerificationApplieDBModel";
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return "VerificationGroupDBModel";
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return "VerificationManagerDBModel";
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return "VerificationReceiverDBModel";
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return "AppletCostDBModel";
        } else if (clazz.equals(AppletDBModel.class)) {
            return "AppletDBModel";
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return "AppletPrivacyDBModel";
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return "AppletProviderDBModel";
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return "FTSTempMetaDBModel";
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return "ForbiddenDbModel";
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return "GroupTaskDBModel";
        } else if (clazz.equals(VerificationDBModel.class)) {
            return "VerificationDBModel";
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return "ContactCardDBModel";
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return "GroupSummaryDBModel";
        } else if (clazz.equals(HolidayDBModel.class)) {
            return "HolidayDBModel";
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return "ScheduleDBModel";
        } else if (clazz.equals(VcardDBModel.class)) {
            return "VcardDBModel";
        } else if (clazz.equals(GroupDBModel.class)) {
            return "GroupDBModel";
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return "GroupMemberDBModel";
        } else if (clazz.equals(InviteDBModel.class)) {
            return "InviteDBModel";
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return "ScheduleStatueDbModel";
        } else if (clazz.equals(StartCountDBModel.class)) {
            return "StartCountDBModel";
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return "StatisticsDBModel";
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return "TaskIsReadDBModel";
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return "TopStartCountDBModel";
        } else if (clazz.equals(TopUsageTime.class)) {
            return "TopUsageTime";
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return "TopUsageTimeDBModel";
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return "UsageTimeDBModel";
        } else if (clazz.equals(UserDBModel.class)) {
            return "UserDBModel";
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // ScheduleHistoryModel yields only its simple name even though its package differs
            // from the dbmodel classes. The package plays no part in any of these strings.
            return "ScheduleHistoryModel";
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // Mail models follow the same rule: the result drops
            // com.garsavan.spap.mail.data.model.db and keeps only MailAccountDBModel.
            return "MailAccountDBModel";
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return "MailAddressDBModel";
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return "MailAttachmentDBModel";
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return "MailFolderDBModel";
        } else if (clazz.equals(MailUidDBModel.class)) {
            return "MailUidDBModel";
        } else if (clazz.equals(MailContactDBModel.class)) {
            return "MailContactDBModel";
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return "MailGroupDBModel";
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return "MailMessageDBModel";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return "GroupFileRecordsDBModel";
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return "GroupFileRecycleDBModel";
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return "GroupFileTotalDBModel";
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return "GroupFileDBModel";
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return "GroupFileUploadDBModel";
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return "HeardDataDBModel";
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return "ServiseFocusListDBModel";
        } else {
            // An unlisted class gets no name here. Like every other chain, this one ends by
            // throwing the base mediator's missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance bound to an existing row. The realm, row, column info,
     * default-value flag and excluded fields reach the proxy through the thread's object context
     * rather than through constructor arguments, because each proxy is built with a no-argument
     * constructor.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from BaseRealm.objectContext.get(), a per-thread holder in Realm.
        // Concurrent newInstance calls on different threads therefore fill and clear separate
        // contexts.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast to BaseRealm is needed because the parameter is declared as Object. The
            // context is filled before checkClass and before construction, so it is already set
            // when the proxy constructor runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so a rejected class still runs the finally block and
            // the context is still cleared.
            checkClass(clazz);

            if (clazz.equals(ApiLog.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // class. This holds because each proxy extends its model class, which the
                // getSuperclass lookups in this mediator also rely on.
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
                // Throwing here also passes through finally, so the context is cleared on this
                // path too.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing after every call, whether it succeeded or failed, keeps the next
            // construction on this thread from seeing a stale realm, row or column info. Without
            // the finally, an exception would leave those values set on the thread.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, not a copy, so the same instance comes back
        // on every call.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is true. The proxy
     * receives both the object and the column info the realm's schema holds for its class, while
     * cache and flags pass through unchanged.
     */
    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // A managed object is an instance of its generated proxy, so its superclass is the model;
        // an unmanaged object is the model itself. For example, an ApiLog proxy instance and a
        // plain new ApiLog() both yield ApiLog.class. No checkClass runs first, so a null obj
        // throws NullPointerException on getClass here.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(ApiLog.class)) {
            // The schema lookup uses the model class, and the result is cast to the proxy's nested
            // ApiLogColumnInfo type. That cast requires the schema's column info for ApiLog to be
            // of that type, and createColumnInfo above routes ApiLog to this same proxy.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_ApiLogRealmProxy.ApiLogColumnInfo) realm.getSchema().getColumnInfo(ApiLog.class), (ApiLog) obj, update, cache, flags));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            // clazz is a raw Class here, so clazz.cast returns Object. The unchecked (E) cast,
            // covered by the method's SuppressWarnings, restores the generic return type.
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
            // TopUsageTime's nested info type is TopUsageTimeColumnInfo, not
            // TopUsageTimeDBModelColumnInfo. Each branch must pair a proxy with its own info type,
            // or the cast fails at run time with ClassCastException.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), (TopUsageTime) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), (TopUsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class), (UsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), (UserDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), (ScheduleHistoryModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAccountDBModel.class)) {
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
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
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
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), (HeardDataDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), (ServiseFocusListDBModel) obj, update, cache, flags));
        } else {
            // Only one superclass level is stripped above. An unmanaged object of a class that
            // extends a model, rather than that model's proxy, therefore matches no branch and
            // lands here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through its proxy's static insert and returns nothing.
     * cache maps objects already written to their Long row keys, and it is passed to the proxy
     * unchanged, so a caller can share one map across several inserts.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // The unchecked cast is needed because getClass and getSuperclass return wildcard Class
        // types. In both cases this mediator handles, the result is a model class.
        @SuppressWarnings("unchecked")
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // There is no checkClass call, so a class outside the list is caught only by the final
        // else. A null object has already thrown NullPointerException on getClass above.
        if (clazz.equals(ApiLog.class)) {
            com_garsavan_spap_data_model_ApiLogRealmProxy.insert(realm, (ApiLog) object, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, (CategoryBaseDBModel) object, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insert(realm, (CategoryDBModel) object, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insert(realm, (GroupCardDBModel) object, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, (GroupMemberConfigDBModel) object, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, (GroupNoticeDBModel) object, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insert(realm, (GroupTempOperationDBModel) object, cache);
        } else if (clazz.equals(RealmLong.class)) {
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, (RealmLong) object, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insert(realm, (SyncTimeDBModel) object, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, (UserAreaDBModel) object, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, (UserBindingDBModel) object, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insert(realm, (UserContactDBModel) object, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, (UserIndustryDBModel) object, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, (VerificationApplieDBModel) object, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, (VerificationGroupDBModel) object, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, (VerificationManagerDBModel) object, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, (VerificationReceiverDBModel) object, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, (AppletCostDBModel) object, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insert(realm, (AppletDBModel) object, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, (AppletPrivacyDBModel) object, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, (AppletProviderDBModel) object, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insert(realm, (FTSTempMetaDBModel) object, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insert(realm, (ForbiddenDbModel) object, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insert(realm, (GroupTaskDBModel) object, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insert(realm, (VerificationDBModel) object, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insert(realm, (ContactCardDBModel) object, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insert(realm, (GroupSummaryDBModel) object, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insert(realm, (HolidayDBModel) object, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insert(realm, (ScheduleDBModel) object, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insert(realm, (VcardDBModel) object, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insert(realm, (GroupDBModel) object, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insert(realm, (GroupMemberDBModel) object, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insert(realm, (InviteDBModel) object, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, (ScheduleStatueDbModel) object, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, (StartCountDBModel) object, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, (StatisticsDBModel) object, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insert(realm, (TaskIsReadDBModel) object, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insert(realm, (TopStartCountDBModel) object, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insert(realm, (TopUsageTime) object, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insert(realm, (TopUsageTimeDBModel) object, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insert(realm, (UsageTimeDBModel) object, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insert(realm, (UserDBModel) object, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, (ScheduleHistoryModel) object, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, (MailAccountDBModel) object, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, (MailAddressDBModel) object, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, (MailAttachmentDBModel) object, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insert(realm, (MailFolderDBModel) object, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insert(realm, (MailUidDBModel) object, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insert(realm, (MailContactDBModel) object, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insert(realm, (MailGroupDBModel) object, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insert(realm, (MailMessageDBModel) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insert(realm, (GroupFileRecordsDBModel) object, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insert(realm, (GroupFileRecycleDBModel) object, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insert(realm, (GroupFileTotalDBModel) object, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insert(realm, (GroupFileDBModel) object, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insert(realm, (GroupFileUploadDBModel) object, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insert(realm, (HeardDataDBModel) object, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (ServiseFocusListDBModel) object, cache);
        } else {
            // The exception carries the derived model class, not the proxy class, because clazz
            // was stripped above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of a collection in two steps. The first element goes through the
     * single-object insert, and the remaining elements go to the same proxy's iterator-based
     * insert in one call, with one cache map shared throughout.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and advanced by one element here. The proxy later continues
        // from that same iterator, so the first element is not passed to it a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to objects.size(), one expected entry per element. An empty
        // collection still allocates the map, but nothing else happens after that.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty list, hasNext is false and the method returns without touching the realm.
        // For [a], only the first insert runs. For [a, b, c], a goes through the chain below and b
        // and c go through the iterator call.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            // Only the first element's class is examined. The remaining elements are not
            // classified in this method before they are handed to that proxy.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // This chain spells each model with its fully qualified name, unlike the single-object
            // insert. The Class objects compared are the same as the imported ones.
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
                // Throwing here stops before the second step, so when the first element's class is
                // unlisted, no element of the collection is inserted by this method.
                throw getMissingProxyClassException(clazz);
            }

            // The remaining objects are handed to the proxy of the first object's class.
            if (iterator.hasNext()) {
                if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    // The same cache map as the first insert is passed on, so entries recorded
                    // while writing the first element are visible while writing the rest.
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
                    // This else could only run if a class matched the first chain but not this
                    // one. The two chains list the same classes, so for an unlisted class the
                    // first chain's exception fires first.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    // Routes model objects to their generated Realm proxy classes for insert-or-update operations.
    @Override
    public void insertOrUpdate(Realm realm, RealmModel realmModel, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so the model class is their superclass
        Class clazz = (realmModel instanceof RealmObjectProxy)
                ? realmModel.getClass().getSuperclass()
                : realmModel.getClass();
        // The chain mirrors insert above branch for branch and differs only in calling each
        // proxy's insertOrUpdate. Whether an insert or an update happens is decided inside the
        // proxy.
        if (clazz.equals(ApiLog.class)) {
            com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (ApiLog) realmModel, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (CategoryBaseDBModel) realmModel, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (CategoryDBModel) realmModel, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (GroupCardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberConfigDBModel) realmModel, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (GroupNoticeDBModel) realmModel, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (GroupTempOperationDBModel) realmModel, cache);
        } else if (clazz.equals(RealmLong.class)) {
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (RealmLong) realmModel, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (SyncTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (UserAreaDBModel) realmModel, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (UserBindingDBModel) realmModel, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (UserContactDBModel) realmModel, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (UserIndustryDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (VerificationApplieDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (VerificationGroupDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (VerificationManagerDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (VerificationReceiverDBModel) realmModel, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (AppletCostDBModel) realmModel, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (AppletDBModel) realmModel, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (AppletPrivacyDBModel) realmModel, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (AppletProviderDBModel) realmModel, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (FTSTempMetaDBModel) realmModel, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (ForbiddenDbModel) realmModel, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (GroupTaskDBModel) realmModel, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (VerificationDBModel) realmModel, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (ContactCardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (GroupSummaryDBModel) realmModel, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (HolidayDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (ScheduleDBModel) realmModel, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (VcardDBModel) realmModel, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (GroupDBModel) realmModel, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberDBModel) realmModel, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (InviteDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (ScheduleStatueDbModel) realmModel, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (StartCountDBModel) realmModel, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (StatisticsDBModel) realmModel, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (TaskIsReadDBModel) realmModel, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (TopStartCountDBModel) realmModel, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (TopUsageTime) realmModel, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (TopUsageTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (UsageTimeDBModel) realmModel, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (UserDBModel) realmModel, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (ScheduleHistoryModel) realmModel, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (MailAccountDBModel) realmModel, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (MailAddressDBModel) realmModel, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (MailAttachmentDBModel) realmModel, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (MailFolderDBModel) realmModel, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (MailUidDBModel) realmModel, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (MailContactDBModel) realmModel, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (MailGroupDBModel) realmModel, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (MailMessageDBModel) realmModel, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) realmModel, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecordsDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecycleDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (GroupFileTotalDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (GroupFileDBModel) realmModel, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (GroupFileUploadDBModel) realmModel, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (HeardDataDBModel) realmModel, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (ServiseFocusListDBModel) realmModel, cache);
        } else {
            // A null realmModel never gets here, because it fails on getClass in the class lookup
            // above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the same two-step plan as the collection insert. The first element is routed through
     * insertOrUpdate and the rest through the proxy's iterator-based insertOrUpdate, all sharing
     * one cache map.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared as HashMap rather than Map, unlike the collection insert. This changes nothing
        // about the object the proxies receive.
        HashMap<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // These calls name the proxies with the io.realm prefix even though this class is in
            // io.realm. The qualified and unqualified forms refer to the same classes.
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
                // Throwing before the iterator block means no element is written when the first
                // element's class is unlisted.
                throw getMissingProxyClassException(clazz);
            }
            // For example, with a two-element list of UserDBModel, the first element went through
            // the chain above and this call receives an iterator positioned at the second.
            if (iterator.hasNext()) {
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
                    // As in the collection insert, this else could run only if the two chains
                    // listed different classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /*
     * Creates or updates a model object from a JSON object by routing the request to the
     * proxy class generated for the model's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class is validated before any proxy is called, so an invalid class is rejected
        // before the JSON is read.
        checkClass(clazz);

        // The JSON object and the update flag are handed over as they are. Any JSONException the
        // proxy raises while reading fields propagates to the caller through the throws clause.
        if (clazz.equals(ApiLog.class)) {
            // clazz.cast checks the proxy's result against the requested class before the
            // unchecked cast to E.
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_ApiLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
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
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailAccountDBModel.class)) {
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
            return (E) clazz.cast(io.realm.com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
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
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(io.realm.com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // This chain has no final else: every match returns, so control reaches this throw only
        // when no branch matched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * ProxyMediator containing all Realm model classes used in the project.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject variant, there is no update flag. The proxy is given the realm and
        // the reader, and IOException from the stream propagates through the throws clause.
        checkClass(clazz);

        if (clazz.equals(ApiLog.class)) {
            // The reader itself is passed, not a parsed value, so the proxy reads directly from
            // the caller's stream at its current position.
            return (E) clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmLong.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VcardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTime.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailUidDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached when checkClass accepts a class that none of these branches names.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of an object by calling its proxy's createDetachedCopy. The proxy
     * receives a starting depth of 0, the caller's maxDepth limit and the caller's cache of
     * objects already copied.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxy subclasses, so the model class is the superclass
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // Precondition: realmObject must be a proxy instance. The superclass is taken here without
        // the instanceof check the other methods use, and only for a proxy is that superclass the
        // model class itself.
        if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
            // The literal 0 is the starting depth for the top-level object, while maxDepth is the
            // caller's limit, passed through unchanged.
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
        // Reached when the superclass matches no model, for example a non-proxy object whose
        // superclass is io.realm.RealmObject or Object.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Hard-coded to true, so the answer never depends on the model classes or on any runtime
     * state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
