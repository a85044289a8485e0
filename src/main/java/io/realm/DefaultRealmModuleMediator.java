/*
 * Routes each persistence operation for 59 model classes to the proxy class written for that
 * model: expected schemas, column info, names, new objects, copies, inserts, JSON import and
 * detached copies. MODEL_CLASSES is filled once at class load, and each dispatching method then
 * walks a chain of exact Class.equals tests that ends in getMissingProxyClassException when none
 * match. Methods given a Class run checkClass before choosing a proxy. copyOrUpdate, insert and
 * insertOrUpdate instead take the class from the object, stepping from a proxy to its superclass.
 * Batch methods let the first element pick one proxy for the whole collection, and newInstance
 * fills the shared object context only while one proxy is built.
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
 * Marked as a Realm module and extending RealmProxyMediator, the class adds no behaviour beyond
 * delegation. Its only field is the fixed MODEL_CLASSES set, and every method either returns data
 * about the registered models or forwards its arguments to exactly one proxy. A model must be
 * wired into every chain below as well as into MODEL_CLASSES. If a chain lacks it, the gap shows
 * only when that operation is first called for the model, as the exception from
 * getMissingProxyClassException.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the registered model classes themselves, never proxy classes, which is why the
     * object-taking methods below reduce a proxy instance to its superclass before comparing.
     * Being static final and assigned once in the static block, it is complete before any method
     * of this class can run, and getModelClasses returns this very object.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 59 equals the number of add calls below. A set silently drops
        // duplicates, so adding a class a second time would leave the membership unchanged instead
        // of raising an error.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(59);
        // Classes are named by full package path although each is also imported, so each add line
        // shows the package path that the matching proxy name is formed from. ApiLog sits in
        // data.model rather than data.model.dbmodel, so its proxy name ends in
        // _data_model_ApiLogRealmProxy.
        modelClasses.add(com.garsavan.spap.data.model.ApiLog.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class);
        // RealmLong sits in the dbmodel package and RealmString, added further down, in the mail
        // model package. Their proxies therefore end in _dbmodel_RealmLongRealmProxy and
        // _db_RealmStringRealmProxy respectively, and the two are never confused.
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.RealmLong.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class);
        // TopUsageTime and the next entry, TopUsageTimeDBModel, are separate members with separate
        // proxies. One name being a prefix of the other has no effect, because every test below
        // compares Class objects, not strings.
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class);
        modelClasses.add(com.garsavan.spap.data.model.dbmodel.UserDBModel.class);
        // ScheduleHistoryModel is taken from a viewmodel.schedule package, not a dbmodel one, yet
        // it is registered and dispatched exactly like the others; its proxy name carries the
        // segment _viewmodel_schedule_.
        modelClasses.add(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class);
        // Nine classes from the mail model package follow, from MailAccountDBModel through
        // RealmString; each of their proxy names contains _mail_data_model_db_ before the class
        // name.
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class);
        modelClasses.add(com.garsavan.spap.mail.data.model.db.RealmString.class);
        // Five group-file classes from a ui package follow. Their ui location changes nothing in
        // how they are handled, only the _ui_group_file_model_db_ segment of their proxy names.
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class);
        // The two chat service classes end the list, bringing the count to the 59 used as the
        // capacity above and in getExpectedObjectSchemaInfoMap.
        modelClasses.add(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class);
        modelClasses.add(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class);
        // The local HashSet is reachable only through this unmodifiable view, so once the static
        // block finishes no code can add or remove a model. A caller trying add or remove on the
        // result of getModelClasses gets UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on each call, pairing each model class with the expected schema its own
     * proxy reports, so a caller may change the returned map without affecting other calls. It
     * lists the same 59 classes as MODEL_CLASSES, and a model added to that set but given no put
     * here would simply be absent from the result. HashMap iteration order is unspecified, so
     * nothing may rely on the order of entries.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 59 matches the put calls that follow. Keys are distinct Class objects, so no
        // put replaces another; putting a class twice would keep only the later schema.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(59);
        // Each value comes from the matching proxy class, whose name is the model's fully
        // qualified name with dots turned into underscores and "RealmProxy" appended. For example,
        // com.garsavan.spap.data.model.ApiLog maps to
        // com_garsavan_spap_data_model_ApiLogRealmProxy. Pairing a class with a different proxy
        // would give that class another model's schema.
        infoMap.put(com.garsavan.spap.data.model.ApiLog.class, com_garsavan_spap_data_model_ApiLogRealmProxy.getExpectedObjectSchemaInfo());
        // CategoryBaseDBModel and CategoryDBModel are separate keys, each read from its own proxy,
        // _dbmodel_CategoryBaseDBModelRealmProxy and _dbmodel_CategoryDBModelRealmProxy. Their
        // shared name stem plays no part.
        infoMap.put(com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.CategoryDBModel.class, com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupCardDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.RealmLong.class, com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserAreaDBModel.class, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserBindingDBModel.class, com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserContactDBModel.class, com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel.class, com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The five Verification models each get a separate entry: VerificationApplie, Group,
        // Manager and Receiver here, and VerificationDBModel a few lines further down. Each value
        // comes from its own proxy's getExpectedObjectSchemaInfo call.
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletCostDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel.class, com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel.class, com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // ForbiddenDbModel is written with a lower-case b, and its proxy name repeats the class
        // name exactly as written, _dbmodel_ForbiddenDbModelRealmProxy; the key and the proxy use
        // the identical spelling.
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel.class, com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VerificationDBModel.class, com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ContactCardDBModel.class, com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.HolidayDBModel.class, com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ScheduleDBModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.VcardDBModel.class, com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel.class, com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class, com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class, com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class, com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class, com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class, com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // TopUsageTime and TopUsageTimeDBModel, on the next line, each map to their own proxy's
        // schema. Since keys are Class objects, the two entries stay apart.
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class, com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.data.model.dbmodel.UserDBModel.class, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // ScheduleHistoryModel is the only key from a viewmodel package; its schema is read from
        // the proxy whose name contains _viewmodel_schedule_.
        infoMap.put(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class, com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.getExpectedObjectSchemaInfo());
        // Mail model keys start here. Each value comes from a proxy whose name contains
        // _mail_data_model_db_, running through RealmString eight lines down.
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class, com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class, com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class, com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class, com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailUidDBModel.class, com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class, com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class, com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class, com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // RealmString's schema comes from the mail package proxy, separate from the dbmodel
        // RealmLong entry higher up; they are two keys with two schemas.
        infoMap.put(com.garsavan.spap.mail.data.model.db.RealmString.class, com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        // The five group-file keys take their values from proxies named with the
        // _ui_group_file_model_db_ segment, the underscored form of their package.
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileTotalDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel.class, com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The two chat service keys close the map, which after the final put holds 59 entries, one
        // per member of MODEL_CLASSES.
        infoMap.put(com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel.class, com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel.class, com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.getExpectedObjectSchemaInfo());
        // The map is not stored anywhere in this class, so a second call rebuilds it and asks all
        // 59 proxies again.
        return infoMap;
    }

    /**
     * Returns the column info for one model class by asking that class's proxy to build it from
     * schemaInfo. Matching uses equals, so only the exact model class succeeds; a proxy class or a
     * plain subclass of a model passes no test and reaches the throw at the end. copyOrUpdate
     * later reads column info by model class and narrows it to one proxy's ColumnInfo type. That
     * works only while this method pairs each class with that same proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass from the base mediator runs before any comparison. Whatever it lets through
        // that matches no branch still ends at the throw below.
        checkClass(clazz);

        // Example: clazz = ApiLog.class matches here and returns the ApiLog proxy's info at once,
        // skipping the remaining 58 tests. Since every branch returns, at most one proxy is ever
        // asked.
        if (clazz.equals(ApiLog.class)) {
            return com_garsavan_spap_data_model_ApiLogRealmProxy.createColumnInfo(schemaInfo);
        }
        // CategoryBaseDBModel is tested before CategoryDBModel, but order cannot change the
        // outcome: Class equality is identity, so each model satisfies only its own test.
        if (clazz.equals(CategoryBaseDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CategoryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // GroupCardDBModel is one of several Group-named models. Each of them, including
        // GroupMemberConfigDBModel and GroupNoticeDBModel just below, returns column info built by
        // its own proxy from the same schemaInfo.
        if (clazz.equals(GroupCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupNoticeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupTempOperationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // RealmLong is handled by the dbmodel proxy and RealmString, further below, by the mail
        // one; each receives the same schemaInfo argument.
        if (clazz.equals(RealmLong.class)) {
            return com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SyncTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserAreaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserBindingDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserContactDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserIndustryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // VerificationApplieDBModel, Group, Manager and Receiver are matched here in turn.
        // VerificationDBModel has its own test further down, so the five never share a branch.
        if (clazz.equals(VerificationApplieDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationGroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationManagerDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationReceiverDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The four Applet models, AppletCost, Applet, AppletPrivacy and AppletProvider, are tested
        // in turn. AppletDBModel.class matches only the second of them, since equals ignores any
        // overlap in names.
        if (clazz.equals(AppletCostDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletPrivacyDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AppletProviderDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FTSTempMetaDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // ForbiddenDbModel and ScheduleStatueDbModel are the two models spelt with Db. Their proxy
        // names repeat that spelling, so a search for DBModel proxies alone misses them.
        if (clazz.equals(ForbiddenDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupTaskDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VerificationDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // ContactCardDBModel is a dbmodel class, separate from the mail package's
        // MailContactDBModel and from UserContactDBModel; each contact-named model has its own
        // test and proxy.
        if (clazz.equals(ContactCardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupSummaryDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HolidayDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // ScheduleDBModel is a different class from ScheduleStatueDbModel and
        // ScheduleHistoryModel; each of the three schedule-named models has its own test and
        // proxy.
        if (clazz.equals(ScheduleDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VcardDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // GroupDBModel and GroupMemberDBModel, next, are separate tests, so a member model's class
        // is never taken for the group's here.
        if (clazz.equals(GroupDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupMemberDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InviteDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ScheduleStatueDbModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // StartCountDBModel and TopStartCountDBModel, tested a few lines later, are different
        // classes with different proxies.
        if (clazz.equals(StartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(StatisticsDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TaskIsReadDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TopStartCountDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // TopUsageTime is tested before TopUsageTimeDBModel. Because the test is equals,
        // TopUsageTimeDBModel.class never stops here even though its name begins with this one's.
        if (clazz.equals(TopUsageTime.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TopUsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UsageTimeDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserDBModel.class)) {
            return com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // ScheduleHistoryModel, the only registered model from a viewmodel package, still needs
        // column info from its own proxy like every dbmodel class.
        if (clazz.equals(ScheduleHistoryModel.class)) {
            return com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Mail models begin here and run through MailMessageDBModel; RealmString, also from the
        // mail package, follows the note below.
        if (clazz.equals(MailAccountDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailAddressDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailAttachmentDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailFolderDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailUidDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailContactDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailGroupDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MailMessageDBModel.class)) {
            return com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The proxy class names follow the full package path with dots turned into underscores.
        // For example, com.garsavan.spap.mail.data.model.db.RealmString pairs with
        // com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy. Moving a model to another
        // package renames its proxy, so the branch here must change with it.
        if (clazz.equals(RealmString.class)) {
            return com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        // The five group-file models run from here to GroupFileUploadDBModel. GroupFileDBModel,
        // tested fourth, is matched only by itself and not by the longer-named classes around it.
        if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileTotalDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupFileUploadDBModel.class)) {
            return com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // HeardDataDBModel and ServiseFocusListDBModel are the last two tests; a class matching
        // neither goes on to the throw.
        if (clazz.equals(HeardDataDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ServiseFocusListDBModel.class)) {
            return com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached when clazz equals none of the 59 model classes, for example a proxy class itself
        // or a subclass of UserDBModel. The method has no return on this path; the exception is
        // always thrown.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a literal equal to the class's Class.getSimpleName(), chosen by the same equals
     * chain rather than by reflection. The 59 simple names are all distinct, so each string
     * identifies one model. A second model with an existing simple name in another package, say
     * another UserDBModel, would produce the same string as the first. Proxies and subclasses
     * match no branch and reach the throw.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same checkClass guard as in createColumnInfo runs before any literal is chosen, so
        // the two methods screen clazz identically before their chains.
        checkClass(clazz);

        // "ApiLog" carries no package, so the package path that separates proxy names has no part
        // in this result.
        if (clazz.equals(ApiLog.class)) {
            return "ApiLog";
        }
        // "CategoryBaseDBModel" and "CategoryDBModel", in the next branch, are distinct strings,
        // each equal to its own class's simple name.
        if (clazz.equals(CategoryBaseDBModel.class)) {
            return "CategoryBaseDBModel";
        }
        if (clazz.equals(CategoryDBModel.class)) {
            return "CategoryDBModel";
        }
        if (clazz.equals(GroupCardDBModel.class)) {
            return "GroupCardDBModel";
        }
        if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return "GroupMemberConfigDBModel";
        }
        if (clazz.equals(GroupNoticeDBModel.class)) {
            return "GroupNoticeDBModel";
        }
        if (clazz.equals(GroupTempOperationDBModel.class)) {
            return "GroupTempOperationDBModel";
        }
        // RealmLong returns just "RealmLong"; the dbmodel package is dropped, as it is for every
        // literal here.
        if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        }
        if (clazz.equals(SyncTimeDBModel.class)) {
            return "SyncTimeDBModel";
        }
        if (clazz.equals(UserAreaDBModel.class)) {
            return "UserAreaDBModel";
        }
        if (clazz.equals(UserBindingDBModel.class)) {
            return "UserBindingDBModel";
        }
        if (clazz.equals(UserContactDBModel.class)) {
            return "UserContactDBModel";
        }
        if (clazz.equals(UserIndustryDBModel.class)) {
            return "UserIndustryDBModel";
        }
        if (clazz.equals(VerificationApplieDBModel.class)) {
            return "VerificationApplieDBModel";
        }
        if (clazz.equals(VerificationGroupDBModel.class)) {
            return "VerificationGroupDBModel";
        }
        if (clazz.equals(VerificationManagerDBModel.class)) {
            return "VerificationManagerDBModel";
        }
        if (clazz.equals(VerificationReceiverDBModel.class)) {
            return "VerificationReceiverDBModel";
        }
        // The four Applet literals copy the class names exactly. None is found by prefix; each is
        // tied to one Class test.
        if (clazz.equals(AppletCostDBModel.class)) {
            return "AppletCostDBModel";
        }
        if (clazz.equals(AppletDBModel.class)) {
            return "AppletDBModel";
        }
        if (clazz.equals(AppletPrivacyDBModel.class)) {
            return "AppletPrivacyDBModel";
        }
        if (clazz.equals(AppletProviderDBModel.class)) {
            return "AppletProviderDBModel";
        }
        if (clazz.equals(FTSTempMetaDBModel.class)) {
            return "FTSTempMetaDBModel";
        }
        // The literal keeps the class's lower-case b; it must match the class name character for
        // character to stay equal to getSimpleName().
        if (clazz.equals(ForbiddenDbModel.class)) {
            return "ForbiddenDbModel";
        }
        if (clazz.equals(GroupTaskDBModel.class)) {
            return "GroupTaskDBModel";
        }
        if (clazz.equals(VerificationDBModel.class)) {
            return "VerificationDBModel";
        }
        if (clazz.equals(ContactCardDBModel.class)) {
            return "ContactCardDBModel";
        }
        if (clazz.equals(GroupSummaryDBModel.class)) {
            return "GroupSummaryDBModel";
        }
        // "HolidayDBModel" is returned for HolidayDBModel.class only; a subclass of it, even one
        // with the same simple name in another package, would not reach this branch.
        if (clazz.equals(HolidayDBModel.class)) {
            return "HolidayDBModel";
        }
        if (clazz.equals(ScheduleDBModel.class)) {
            return "ScheduleDBModel";
        }
        if (clazz.equals(VcardDBModel.class)) {
            return "VcardDBModel";
        }
        // "GroupDBModel" is returned only for GroupDBModel.class; GroupMemberDBModel and the
        // group-file classes reach their own literals.
        if (clazz.equals(GroupDBModel.class)) {
            return "GroupDBModel";
        }
        if (clazz.equals(GroupMemberDBModel.class)) {
            return "GroupMemberDBModel";
        }
        if (clazz.equals(InviteDBModel.class)) {
            return "InviteDBModel";
        }
        if (clazz.equals(ScheduleStatueDbModel.class)) {
            return "ScheduleStatueDbModel";
        }
        if (clazz.equals(StartCountDBModel.class)) {
            return "StartCountDBModel";
        }
        if (clazz.equals(StatisticsDBModel.class)) {
            return "StatisticsDBModel";
        }
        if (clazz.equals(TaskIsReadDBModel.class)) {
            return "TaskIsReadDBModel";
        }
        if (clazz.equals(TopStartCountDBModel.class)) {
            return "TopStartCountDBModel";
        }
        // "TopUsageTime" here and "TopUsageTimeDBModel" in the next branch are different strings,
        // so the pair never yields the same name.
        if (clazz.equals(TopUsageTime.class)) {
            return "TopUsageTime";
        }
        if (clazz.equals(TopUsageTimeDBModel.class)) {
            return "TopUsageTimeDBModel";
        }
        if (clazz.equals(UsageTimeDBModel.class)) {
            return "UsageTimeDBModel";
        }
        if (clazz.equals(UserDBModel.class)) {
            return "UserDBModel";
        }
        // ScheduleHistoryModel returns only its simple name; the viewmodel.schedule package leaves
        // no trace in the string.
        if (clazz.equals(ScheduleHistoryModel.class)) {
            return "ScheduleHistoryModel";
        }
        // Mail literals start here. Like all the others they omit the package, so
        // "MailAccountDBModel" carries no hint of the mail package.
        if (clazz.equals(MailAccountDBModel.class)) {
            return "MailAccountDBModel";
        }
        if (clazz.equals(MailAddressDBModel.class)) {
            return "MailAddressDBModel";
        }
        if (clazz.equals(MailAttachmentDBModel.class)) {
            return "MailAttachmentDBModel";
        }
        if (clazz.equals(MailFolderDBModel.class)) {
            return "MailFolderDBModel";
        }
        if (clazz.equals(MailUidDBModel.class)) {
            return "MailUidDBModel";
        }
        if (clazz.equals(MailContactDBModel.class)) {
            return "MailContactDBModel";
        }
        if (clazz.equals(MailGroupDBModel.class)) {
            return "MailGroupDBModel";
        }
        if (clazz.equals(MailMessageDBModel.class)) {
            return "MailMessageDBModel";
        }
        // The mail package RealmString returns "RealmString", distinct from "RealmLong" above. If
        // both classes had the same simple name, the strings would collide despite the different
        // packages.
        if (clazz.equals(RealmString.class)) {
            return "RealmString";
        }
        if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return "GroupFileRecordsDBModel";
        }
        if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return "GroupFileRecycleDBModel";
        }
        if (clazz.equals(GroupFileTotalDBModel.class)) {
            return "GroupFileTotalDBModel";
        }
        // "GroupFileDBModel" belongs to a class in the ui group-file package; the string alone
        // does not reveal that.
        if (clazz.equals(GroupFileDBModel.class)) {
            return "GroupFileDBModel";
        }
        if (clazz.equals(GroupFileUploadDBModel.class)) {
            return "GroupFileUploadDBModel";
        }
        if (clazz.equals(HeardDataDBModel.class)) {
            return "HeardDataDBModel";
        }
        // ServiseFocusListDBModel is the last literal and copies the class name as written; after
        // it only the throw remains.
        if (clazz.equals(ServiseFocusListDBModel.class)) {
            return "ServiseFocusListDBModel";
        }
        // Thrown for any class with no literal above. There is no fallback to getSimpleName(), so
        // an unregistered class never gets a name from this method.
        throw getMissingProxyClassException(clazz);
    }

    /*
     * Realm module mediator: maps each model class to its generated proxy instance
     * and exposes the set of model classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call, not a copy. Callers see exactly the 59
        // registered classes and cannot change them through this reference.
        return MODEL_CLASSES;
    }

    /**
     * Builds an empty proxy object for clazz after loading baseRealm, row, columnInfo,
     * acceptDefaultValue and excludeFields into the object context from BaseRealm.objectContext.
     * None of these values reach the proxy constructor as arguments, so the context is where they
     * are held while construction runs. The context is cleared in finally on every exit, including
     * the missing-class throw, so this call's row and column info never stay in the shared context
     * after the method ends.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and held in a final local, so that set here and clear in the
        // finally block act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try opens before set, so the finally block clears the context even when set or the
        // cast of baseRealm throws.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. An argument of any other
            // type throws ClassCastException, after which finally still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs only after the context is filled. If it refuses clazz, the finally
            // block still empties the context before the exception leaves.
            checkClass(clazz);

            if (clazz.equals(ApiLog.class)) {
                // Example: clazz = ApiLog.class builds the ApiLog proxy while the context holds
                // the caller's row. clazz.cast then confirms the proxy is an ApiLog, which holds
                // because the proxy's superclass is the model. The value returns, and only then
                // does finally clear the context.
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
                // For RealmLong.class the dbmodel RealmLong proxy is built. The result is typed as
                // RealmLong by clazz.cast, so callers never see the proxy type in the signature.
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy());
            } else if (clazz.equals(SyncTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy());
            } else if (clazz.equals(UserAreaDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy());
            } else if (clazz.equals(UserBindingDBModel.class)) {
                // A UserBindingDBModel request constructs its own proxy; the other User-named
                // models each have separate returns around it.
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
                // FTSTempMetaDBModel gets its proxy the same way. acceptDefaultValue and
                // excludeFields reach it only through the context set above, never through this
                // constructor call.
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
                // GroupDBModel.class builds the group proxy. clazz alone picks which constructor
                // runs, while row and column info come from the context.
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
                // TopUsageTime.class builds the TopUsageTime proxy, not the TopUsageTimeDBModel
                // one two lines down, since each return sits behind its own exact equals test.
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy());
            } else if (clazz.equals(TopUsageTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy());
            } else if (clazz.equals(UsageTimeDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy());
            } else if (clazz.equals(UserDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy());
            } else if (clazz.equals(ScheduleHistoryModel.class)) {
                // A ScheduleHistoryModel request builds the viewmodel.schedule proxy; newInstance
                // treats that package no differently from dbmodel.
                return clazz.cast(new com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy());
            } else if (clazz.equals(MailAccountDBModel.class)) {
                // MailAccountDBModel.class is the first mail model here; its proxy is built under
                // the same filled context as in every other branch.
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
                // RealmString.class gets the mail package proxy, built while the context still
                // holds the caller's row and column info.
                return clazz.cast(new com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy());
            } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy());
            } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy());
            } else if (clazz.equals(GroupFileTotalDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy());
            } else if (clazz.equals(GroupFileDBModel.class)) {
                // GroupFileDBModel is tested after three other group-file classes. Because each
                // test is exact, a GroupFileRecordsDBModel request never falls through to this
                // constructor.
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy());
            } else if (clazz.equals(GroupFileUploadDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy());
            } else if (clazz.equals(HeardDataDBModel.class)) {
                return clazz.cast(new com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy());
            } else if (clazz.equals(ServiseFocusListDBModel.class)) {
                // Last constructor call; a clazz past this point matches none of the 59 models.
                return clazz.cast(new com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy());
            } else {
                // Reached when clazz equals none of the 59 tests. Because the throw is inside the
                // try, finally empties the context before the exception propagates.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs after every exit: a normal return, the missing-class throw, a failed cast of
            // baseRealm, or a refusal by checkClass. Without it, this call's row and column info
            // would remain in the shared context after the method had returned.
            objectContext.clear();
        }
    }

    /**
     * Copies or updates obj in realm, depending on the update flag the proxy receives, by handing
     * obj to its model's proxy with the column info the realm's schema holds for that model. No
     * checkClass call is made; the class comes from obj itself. An object whose resolved class is
     * not one of the 59 reaches the throw at the end. update, cache and flags pass through
     * untouched, so anything the proxy records in cache stays visible to the caller.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Example: a UserDBModel read from a realm is an instance of its proxy, so instanceof
        // RealmObjectProxy holds and the class becomes UserDBModel. An unmanaged new UserDBModel()
        // already has that class. Both reach the same branch, while a plain subclass of
        // UserDBModel keeps its own class and matches nothing.
        if (clazz.equals(ApiLog.class)) {
            // Column info is looked up by ApiLog.class and narrowed to ApiLogColumnInfo, the
            // ApiLog proxy's own type; this cast holds because createColumnInfo pairs ApiLog with
            // that proxy. The unchecked (E) cast agrees with clazz, which was derived from obj.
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
            // RealmLong narrows to RealmLongColumnInfo, while RealmString, further down, narrows
            // to RealmStringColumnInfo. The two column info types belong to different proxies and
            // never stand in for each other.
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
            // Each Verification model narrows its column info to a type named after itself,
            // VerificationApplieDBModelColumnInfo here. Arguments are evaluated before the proxy
            // call, so a mismatched type would throw ClassCastException before anything is copied.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.VerificationApplieDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationApplieDBModel.class), (VerificationApplieDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.VerificationGroupDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationGroupDBModel.class), (VerificationGroupDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.VerificationManagerDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationManagerDBModel.class), (VerificationManagerDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.VerificationReceiverDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationReceiverDBModel.class), (VerificationReceiverDBModel) obj, update, cache, flags));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            // The four Applet models each narrow column info to their own type,
            // AppletCostDBModelColumnInfo here, fetched by their own class.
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
            // The ColumnInfo type repeats the model's spelling, ForbiddenDbModelColumnInfo here,
            // matching the proxy name, which also keeps the lower-case b.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.ForbiddenDbModelColumnInfo) realm.getSchema().getColumnInfo(ForbiddenDbModel.class), (ForbiddenDbModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.GroupTaskDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupTaskDBModel.class), (GroupTaskDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.VerificationDBModelColumnInfo) realm.getSchema().getColumnInfo(VerificationDBModel.class), (VerificationDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            // ContactCardDBModel objects are copied with ContactCardDBModelColumnInfo, distinct
            // from the column info of the mail contact model further down.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.ContactCardDBModelColumnInfo) realm.getSchema().getColumnInfo(ContactCardDBModel.class), (ContactCardDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.GroupSummaryDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupSummaryDBModel.class), (GroupSummaryDBModel) obj, update, cache, flags));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.HolidayDBModelColumnInfo) realm.getSchema().getColumnInfo(HolidayDBModel.class), (HolidayDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            // obj is cast to ScheduleDBModel only after the class test proved that is its model
            // class, so the cast succeeds for a proxy and for a plain instance alike. update is
            // not read here, only forwarded.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.ScheduleDBModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleDBModel.class), (ScheduleDBModel) obj, update, cache, flags));
        } else if (clazz.equals(VcardDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.VcardDBModelColumnInfo) realm.getSchema().getColumnInfo(VcardDBModel.class), (VcardDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupDBModel.class)) {
            // A GroupDBModel is copied by its own proxy, distinct from those of GroupMemberDBModel
            // and GroupMemberConfigDBModel. Within this method these group models share nothing
            // but the caller's cache map.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.GroupDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupDBModel.class), (GroupDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.GroupMemberDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberDBModel.class), (GroupMemberDBModel) obj, update, cache, flags));
        } else if (clazz.equals(InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.InviteDBModelColumnInfo) realm.getSchema().getColumnInfo(InviteDBModel.class), (InviteDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.ScheduleStatueDbModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleStatueDbModel.class), (ScheduleStatueDbModel) obj, update, cache, flags));
        } else if (clazz.equals(StartCountDBModel.class)) {
            // StartCountDBModel copies use StartCountDBModelColumnInfo; TopStartCountDBModel,
            // below, uses its own.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.StartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(StartCountDBModel.class), (StartCountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.StatisticsDBModelColumnInfo) realm.getSchema().getColumnInfo(StatisticsDBModel.class), (StatisticsDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.TaskIsReadDBModelColumnInfo) realm.getSchema().getColumnInfo(TaskIsReadDBModel.class), (TaskIsReadDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.TopStartCountDBModelColumnInfo) realm.getSchema().getColumnInfo(TopStartCountDBModel.class), (TopStartCountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime pairs with TopUsageTimeColumnInfo, and TopUsageTimeDBModel, in the next
            // branch, with TopUsageTimeDBModelColumnInfo. The exact tests keep each model with its
            // own proxy and column info.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.TopUsageTimeColumnInfo) realm.getSchema().getColumnInfo(TopUsageTime.class), (TopUsageTime) obj, update, cache, flags));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.TopUsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(TopUsageTimeDBModel.class), (TopUsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.UsageTimeDBModelColumnInfo) realm.getSchema().getColumnInfo(UsageTimeDBModel.class), (UsageTimeDBModel) obj, update, cache, flags));
        } else if (clazz.equals(UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class), (UserDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // ScheduleHistoryModel, from the viewmodel package, is copied the same way, with
            // column info fetched from realm.getSchema() like the dbmodel classes.
            return (E) clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.ScheduleHistoryModelColumnInfo) realm.getSchema().getColumnInfo(ScheduleHistoryModel.class), (ScheduleHistoryModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            // Mail models from here on use their mail proxies. Each branch reads column info
            // afresh from realm.getSchema(), since this class keeps none.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.MailAccountDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAccountDBModel.class), (MailAccountDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), (MailAddressDBModel) obj, update, cache, flags));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            // MailAttachmentDBModel copies use MailAttachmentDBModelColumnInfo, read from the same
            // realm schema as in every other branch.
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
            // RealmString is tested against the imported mail class. A class with the same simple
            // name in another package would not match, because Class equality includes the
            // package.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.GroupFileRecordsDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecordsDBModel.class), (GroupFileRecordsDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.GroupFileRecycleDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileRecycleDBModel.class), (GroupFileRecycleDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.GroupFileTotalDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileTotalDBModel.class), (GroupFileTotalDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            // GroupFileDBModel is copied by its own proxy. The neighbouring records, recycle,
            // total and upload classes each have their own branch and are never routed here.
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.GroupFileDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileDBModel.class), (GroupFileDBModel) obj, update, cache, flags));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.GroupFileUploadDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileUploadDBModel.class), (GroupFileUploadDBModel) obj, update, cache, flags));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.HeardDataDBModelColumnInfo) realm.getSchema().getColumnInfo(HeardDataDBModel.class), (HeardDataDBModel) obj, update, cache, flags));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            // Last branch. The proxy's return value is checked by clazz.cast, so a result of the
            // wrong type would surface here as ClassCastException.
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.ServiseFocusListDBModelColumnInfo) realm.getSchema().getColumnInfo(ServiseFocusListDBModel.class), (ServiseFocusListDBModel) obj, update, cache, flags));
        } else {
            // Reached for an object whose resolved class is none of the 59, such as a plain
            // subclass of a model. No proxy has been called, so nothing was copied.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the model's real class (looking past a proxy subclass when
     * needed) and forwards the insert to the matching generated proxy class.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                                 ? (Class<RealmModel>) object.getClass().getSuperclass()
                                 : (Class<RealmModel>) object.getClass();

        // The cache map belongs to the caller and reaches the proxy unchanged; the batch overload
        // below builds its own map and hands it over the same way. Unlike copyOrUpdate, this
        // method fetches no column info; the proxy gets only the realm, the object and the cache.
        if (clazz.equals(ApiLog.class)) {
            // The cast to ApiLog follows a class test that proved it, so it cannot fail for a
            // proxy or a plain instance. No branch returns a value; copyOrUpdate, unlike this
            // method, returns the proxy's result.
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
            // The five Verification models each get their own insert branch; a VerificationDBModel
            // object goes to its own proxy further down, never here.
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insert(realm, (VerificationApplieDBModel) object, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insert(realm, (VerificationGroupDBModel) object, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insert(realm, (VerificationManagerDBModel) object, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insert(realm, (VerificationReceiverDBModel) object, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            // The Applet models each have a single-object insert branch; an AppletCostDBModel
            // object reaches only this one.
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
            // GroupTaskDBModel objects are written by their proxy with the caller's cache. An
            // exception from the proxy propagates out of this method unchanged, as no branch
            // catches anything.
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
            // The object reaches the ScheduleStatueDbModel proxy only if its resolved class is
            // exactly that model; the proxy name keeps the class's Db spelling.
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insert(realm, (ScheduleStatueDbModel) object, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insert(realm, (StartCountDBModel) object, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insert(realm, (StatisticsDBModel) object, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            // TaskIsReadDBModel objects are inserted by their own proxy, separate from the
            // GroupTaskDBModel branch higher up.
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
            // ScheduleHistoryModel objects, from the viewmodel package, are inserted the same way
            // as dbmodel objects.
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insert(realm, (ScheduleHistoryModel) object, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insert(realm, (MailAccountDBModel) object, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, (MailAddressDBModel) object, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, (MailAttachmentDBModel) object, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            // MailFolderDBModel objects reach their mail proxy here; the cache passed is the
            // caller's own map.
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
            // RealmString objects go to the mail package proxy and RealmLong objects, higher up,
            // to the dbmodel one; each is chosen by its exact class.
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
            // Last branch; an object matching none of the 59 classes continues to the throw.
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (ServiseFocusListDBModel) object, cache);
        } else {
            // Thrown before any proxy is called, so nothing has been written for this object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mediator that routes Realm model objects to their generated proxy classes.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is made once and shared. The first element is taken from it here, and the
        // same iterator, now past that element, is later handed to the proxy for the rest.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to the collection and local to this call. The single insert of the first element
        // and the bulk insert of the rest receive this same map, so entries recorded for the first
        // element are still there when the rest are handled.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: nothing is written, no proxy is chosen and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  We access the first object to find the correct proxy.
            RealmModel first = iterator.next();
            // Only the first element's class is resolved. Example: for [u1, u2, u3] of
            // UserDBModel, u1 gives clazz = UserDBModel. u2 and u3 are not inspected here and go
            // to the UserDBModel proxy's iterator overload whatever their class.
            @SuppressWarnings("unchecked")
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (first instanceof RealmObjectProxy ? first.getClass().getSuperclass() : first.getClass());

            // The first element is inserted through the proxy's single-object method, which
            // consumes it before the iterator is handed on.
            if (clazz.equals(ApiLog.class)) {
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
                // A RealmLong first element selects the dbmodel RealmLong proxy for this element
                // and, below, for the rest of the collection.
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
                // An InviteDBModel first element is inserted alone here; whether more elements
                // follow is checked only after this chain finishes.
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
                // A ScheduleHistoryModel first element sends the whole collection to the
                // viewmodel.schedule proxy.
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
                // A RealmString first element selects the mail package proxy for both this element
                // and the remainder.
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
                // Last first-element branch; a first element matching none of the 59 classes
                // reaches the throw before anything is written.
                com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, (ServiseFocusListDBModel) first, cache);
            } else {
                // Thrown with nothing written, since the first element matched no model and no
                // proxy was called.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection hasNext is false, and the call ends after the single
            // insert. With [u1, u2, u3] the iterator stands at u2 and is passed on with u2 and u3
            // still unread.
            if (iterator.hasNext()) {
                // The same tests run again with the unchanged clazz, so this chain picks the same
                // proxy as the one that took the first element.
                if (clazz.equals(ApiLog.class)) {
                    // Example: three ApiLog objects give one single insert for the first and one
                    // iterator insert for the other two, both sharing the cache.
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
                    // The RealmLong proxy's iterator overload receives the realm, the advanced
                    // iterator and the cache; it, not this method, walks the remaining elements.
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
                    // For a collection of GroupDBModel objects, the proxy picked for the first
                    // element handles all the others in this one call.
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
                    // RealmString collections continue through the mail package proxy with the
                    // same iterator and cache that the first element used.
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
                    // Last bulk branch; its proxy is the one chosen for ServiseFocusListDBModel,
                    // matching the first element's branch above.
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * This mediator is the single place where each model class in the default module is tied to its
     * proxy class. Each branch pairs a model type with the proxy named after its full package path,
     * with dots replaced by underscores. For example, MailUidDBModel in
     * com.garsavan.spap.mail.data.model.db maps to
     * com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy. Renaming or moving a model class
     * changes which proxy name it must be paired with here.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Routes the same way as single insert: proxy instances resolve to their superclass, plain
        // objects keep their class, and there is no checkClass call. Only the proxy method
        // differs, insertOrUpdate in place of insert; the cache goes through unchanged and nothing
        // is returned.
        if (clazz.equals(ApiLog.class)) {
            // Example: an ApiLog from a query, seen as its proxy, resolves to ApiLog and comes
            // here, as does new ApiLog(). The cast cannot fail since the class test proved the
            // type.
            com_garsavan_spap_data_model_ApiLogRealmProxy.insertOrUpdate(realm, (ApiLog) object, cache);
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, (CategoryBaseDBModel) object, cache);
        } else if (clazz.equals(CategoryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.insertOrUpdate(realm, (CategoryDBModel) object, cache);
        } else if (clazz.equals(GroupCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.insertOrUpdate(realm, (GroupCardDBModel) object, cache);
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberConfigDBModel) object, cache);
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, (GroupNoticeDBModel) object, cache);
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.insertOrUpdate(realm, (GroupTempOperationDBModel) object, cache);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong objects go to the dbmodel proxy's insertOrUpdate; RealmString objects
            // further down go to the mail one.
            com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, (RealmLong) object, cache);
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.insertOrUpdate(realm, (SyncTimeDBModel) object, cache);
        } else if (clazz.equals(UserAreaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, (UserAreaDBModel) object, cache);
        } else if (clazz.equals(UserBindingDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, (UserBindingDBModel) object, cache);
        } else if (clazz.equals(UserContactDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.insertOrUpdate(realm, (UserContactDBModel) object, cache);
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, (UserIndustryDBModel) object, cache);
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.insertOrUpdate(realm, (VerificationApplieDBModel) object, cache);
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.insertOrUpdate(realm, (VerificationGroupDBModel) object, cache);
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.insertOrUpdate(realm, (VerificationManagerDBModel) object, cache);
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.insertOrUpdate(realm, (VerificationReceiverDBModel) object, cache);
        } else if (clazz.equals(AppletCostDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, (AppletCostDBModel) object, cache);
        } else if (clazz.equals(AppletDBModel.class)) {
            // AppletDBModel objects reach this branch only; the three other Applet classes around
            // it each have their own.
            com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.insertOrUpdate(realm, (AppletDBModel) object, cache);
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, (AppletPrivacyDBModel) object, cache);
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, (AppletProviderDBModel) object, cache);
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.insertOrUpdate(realm, (FTSTempMetaDBModel) object, cache);
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.insertOrUpdate(realm, (ForbiddenDbModel) object, cache);
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.insertOrUpdate(realm, (GroupTaskDBModel) object, cache);
        } else if (clazz.equals(VerificationDBModel.class)) {
            // VerificationDBModel has its own branch, separate from the four other Verification
            // models above; exact equals keeps them apart.
            com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.insertOrUpdate(realm, (VerificationDBModel) object, cache);
        } else if (clazz.equals(ContactCardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.insertOrUpdate(realm, (ContactCardDBModel) object, cache);
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.insertOrUpdate(realm, (GroupSummaryDBModel) object, cache);
        } else if (clazz.equals(HolidayDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.insertOrUpdate(realm, (HolidayDBModel) object, cache);
        } else if (clazz.equals(ScheduleDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.insertOrUpdate(realm, (ScheduleDBModel) object, cache);
        } else if (clazz.equals(VcardDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.insertOrUpdate(realm, (VcardDBModel) object, cache);
        } else if (clazz.equals(GroupDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.insertOrUpdate(realm, (GroupDBModel) object, cache);
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.insertOrUpdate(realm, (GroupMemberDBModel) object, cache);
        } else if (clazz.equals(InviteDBModel.class)) {
            // InviteDBModel objects go to their proxy's insertOrUpdate together with the caller's
            // cache.
            com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.insertOrUpdate(realm, (InviteDBModel) object, cache);
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.insertOrUpdate(realm, (ScheduleStatueDbModel) object, cache);
        } else if (clazz.equals(StartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.insertOrUpdate(realm, (StartCountDBModel) object, cache);
        } else if (clazz.equals(StatisticsDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.insertOrUpdate(realm, (StatisticsDBModel) object, cache);
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.insertOrUpdate(realm, (TaskIsReadDBModel) object, cache);
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.insertOrUpdate(realm, (TopStartCountDBModel) object, cache);
        } else if (clazz.equals(TopUsageTime.class)) {
            // TopUsageTime objects reach this branch and TopUsageTimeDBModel objects the next; the
            // shared name stem does not affect the test.
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (TopUsageTime) object, cache);
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (TopUsageTimeDBModel) object, cache);
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (UsageTimeDBModel) object, cache);
        } else if (clazz.equals(UserDBModel.class)) {
            com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (UserDBModel) object, cache);
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // ScheduleHistoryModel objects are routed like the dbmodel classes despite coming from
            // a viewmodel package.
            com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.insertOrUpdate(realm, (ScheduleHistoryModel) object, cache);
        } else if (clazz.equals(MailAccountDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.insertOrUpdate(realm, (MailAccountDBModel) object, cache);
        } else if (clazz.equals(MailAddressDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, (MailAddressDBModel) object, cache);
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, (MailAttachmentDBModel) object, cache);
        } else if (clazz.equals(MailFolderDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.insertOrUpdate(realm, (MailFolderDBModel) object, cache);
        } else if (clazz.equals(MailUidDBModel.class)) {
            // MailUidDBModel objects reach their mail proxy here; no other class in the chain is
            // routed to it.
            com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.insertOrUpdate(realm, (MailUidDBModel) object, cache);
        } else if (clazz.equals(MailContactDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.insertOrUpdate(realm, (MailContactDBModel) object, cache);
        } else if (clazz.equals(MailGroupDBModel.class)) {
            com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.insertOrUpdate(realm, (MailGroupDBModel) object, cache);
        } else if (clazz.equals(MailMessageDBModel.class)) {
            // MailMessageDBModel objects are handed to the mail message proxy; RealmString follows
            // in the next branch.
            com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.insertOrUpdate(realm, (MailMessageDBModel) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecordsDBModel) object, cache);
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.insertOrUpdate(realm, (GroupFileRecycleDBModel) object, cache);
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.insertOrUpdate(realm, (GroupFileTotalDBModel) object, cache);
        } else if (clazz.equals(GroupFileDBModel.class)) {
            // GroupFileDBModel objects go to their own group-file proxy; the neighbouring
            // group-file classes each have their own branch.
            com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.insertOrUpdate(realm, (GroupFileDBModel) object, cache);
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.insertOrUpdate(realm, (GroupFileUploadDBModel) object, cache);
        } else if (clazz.equals(HeardDataDBModel.class)) {
            com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.insertOrUpdate(realm, (HeardDataDBModel) object, cache);
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            // Last branch; anything past it matched none of the 59 models.
            com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (ServiseFocusListDBModel) object, cache);
        } else {
            // Thrown before any proxy is called, so the object is neither inserted nor updated.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Generated Realm mediator. Routes batch insert-or-update calls to the proxy class
     * that handles each model type.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Created once; the first element is read from it below, and the same iterator, past that
        // element, is later given to the proxy.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared as a raw Class outside the if. For an empty collection it stays null, and
        // nothing below reads it.
        java.lang.Class clazz = null;
        // An empty collection leaves the method at once, with no cache built, no proxy chosen and
        // nothing thrown.
        if (iterator.hasNext()) {
            // The first element is taken off the iterator; its class decides the proxy for every
            // element in the collection.
            RealmModel object = iterator.next();
            // Example: a MailFolderDBModel read from a realm is a proxy instance and yields
            // MailFolderDBModel through getSuperclass; an unmanaged one already has that class.
            clazz = ((object instanceof RealmObjectProxy) 
                ? object.getClass().getSuperclass() 
                : object.getClass());
            // Unlike the batch insert, the cache is created only after the collection is known to
            // be non-empty. It is sized to the whole collection and shared by both proxy calls
            // below.
            Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
            // These tests name each model by its full package path instead of the imported name.
            // The Class objects are identical either way, so this chain selects exactly what the
            // earlier chains select.
            if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    // The first element is written on its own through the proxy's single-object
                    // insertOrUpdate before any remaining elements are considered.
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
                    // A RealmLong first element selects the dbmodel proxy; its fully qualified
                    // test names the dbmodel package explicitly.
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
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTime) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
                    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.data.model.dbmodel.UserDBModel) object, cache);
            } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
                    // A first element from the viewmodel.schedule package sends the collection
                    // through the ScheduleHistoryModel proxy.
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
                    // RealmString is named here by its mail package path, which is what separates
                    // it from any class of the same simple name elsewhere.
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
                    // Last first-element branch; a first element past it matched none of the 59
                    // models.
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, (com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel) object, cache);
            } else {
                    // Thrown before any proxy call, with nothing written; the cache built above is
                    // simply discarded.
                    throw getMissingProxyClassException(clazz);
            }

            // With one element hasNext is false and the call ends here. With [m1, m2, m3] the
            // iterator stands at m2, and both remaining elements go to the proxy chosen for m1.
            if (iterator.hasNext()) {
                // The same fully qualified tests run again on the unchanged clazz, so the proxy
                // that takes the rest is the one that took the first element.
                if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
                    // Example: two ApiLog objects give one single insertOrUpdate for the first and
                    // one iterator call covering the second, both with the shared cache.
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
                    // The RealmLong proxy's iterator overload walks the remaining elements itself;
                    // this method does not loop.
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
                    // A collection of GroupDBModel objects is finished here in one call to the
                    // group proxy's iterator method.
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
                    // Last bulk branch, mirroring the ServiseFocusListDBModel branch of the first
                    // chain.
                    com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from json by forwarding both, with realm and update,
     * to that model's proxy; this method reads no keys from the JSON itself. checkClass runs first
     * and matching is by exact class. A JSONException raised in the proxy reaches the caller as
     * declared, and the proxy's result is checked with clazz.cast before it is returned.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate and the insert methods, this method is given a Class rather than an
        // object, so it can screen it with checkClass before the chain.
        checkClass(clazz);

        if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
            // Example: clazz = ApiLog.class sends json to the ApiLog proxy with update as given.
            // The returned object is cast to ApiLog, so a caller asking for ApiLog gets either an
            // ApiLog or an exception.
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
            // RealmLong JSON is handled by the dbmodel proxy; the same json and update values
            // reach whichever single proxy is chosen.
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
            // AppletDBModel JSON goes to its own proxy; the other Applet classes have their own
            // branches.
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
            // VerificationDBModel JSON goes to its own proxy, never to one of the four other
            // Verification proxies tested above.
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
            // GroupDBModel JSON is read by the group proxy; JSON for a member model needs
            // GroupMemberDBModel.class in clazz to reach its own proxy.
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
            // JSON for ScheduleHistoryModel is read by the viewmodel.schedule proxy in the same
            // way as for the dbmodel classes.
            return clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAccountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAddressDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailFolderDBModel.class)) {
            // MailFolderDBModel JSON is handled by its mail proxy, with update forwarded
            // unchanged.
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
            // RealmString JSON goes to the mail package proxy; no other branch calls it.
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
            // Last branch; past it, clazz matched none of the 59 models.
            return clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before any proxy reads the JSON, so no object is created or changed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a Realm model object from a JSON stream by choosing the matching proxy class.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is touched, so a refused class leaves the stream where
        // the caller left it. The chosen proxy reads from that same position, and afterwards the
        // reader sits wherever the proxy stopped. Unlike the JSONObject path, there is no update
        // flag here.
        checkClass(clazz);

        if (clazz.equals(ApiLog.class)) {
            // Example: clazz = ApiLog.class lets the ApiLog proxy read from reader. An IOException
            // it raises passes straight to the caller, as this method catches nothing.
            return clazz.cast(com_garsavan_spap_data_model_ApiLogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryBaseDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupCardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberConfigDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupNoticeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTempOperationDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmLong.class)) {
            // A RealmLong request has the dbmodel RealmLong proxy read from the stream; no other
            // proxy sees the reader.
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SyncTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserAreaDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserBindingDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserContactDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserIndustryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationApplieDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationGroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationManagerDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationReceiverDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletCostDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletDBModel.class)) {
            // AppletDBModel streams are read only by the AppletDBModel proxy.
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletPrivacyDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppletProviderDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FTSTempMetaDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_FTSTempMetaDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ForbiddenDbModel.class)) {
            // ForbiddenDbModel streams go to the proxy whose name has the matching Db spelling.
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupTaskDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VerificationDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VerificationDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContactCardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ContactCardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupSummaryDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HolidayDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VcardDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_VcardDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InviteDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleStatueDbModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StartCountDBModel.class)) {
            // StartCountDBModel streams go to its proxy; TopStartCountDBModel has a separate
            // branch.
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskIsReadDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopStartCountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTime.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopUsageTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsageTimeDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserDBModel.class)) {
            return clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleHistoryModel.class)) {
            // A ScheduleHistoryModel stream is read by the viewmodel.schedule proxy like any
            // dbmodel model.
            return clazz.cast(com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAccountDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAddressDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailAttachmentDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailFolderDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailUidDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailContactDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailGroupDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailMessageDBModel.class)) {
            return clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            // RealmString streams go to the mail package proxy.
            return clazz.cast(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecordsDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileRecycleDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileTotalDBModel.class)) {
            // GroupFileTotalDBModel streams are read by its group-file proxy.
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupFileUploadDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HeardDataDBModel.class)) {
            return clazz.cast(com_garsavan_spap_ui_message_chat_service_data_HeardDataDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiseFocusListDBModel.class)) {
            // Last branch; beyond it only the throw remains.
            return clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before any proxy reads from reader, so the stream position is unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of realmObject through its model's proxy, passing 0 as the starting
     * level beside maxDepth and the caller's cache. Unlike copyOrUpdate, it never tests instanceof
     * RealmObjectProxy and makes no checkClass call: the class is always the superclass of the
     * object's runtime class. realmObject must therefore be a proxy instance; a plain model object
     * resolves to the model's own superclass, matches no branch and reaches the throw.
     */
    @Override
    public  <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The runtime class is the generated proxy; its superclass is the model class.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        // Example: a UserDBModel read from a realm has its proxy as runtime class, so clazz is
        // UserDBModel and the matching branch runs. A new UserDBModel() that was never stored has
        // whatever UserDBModel extends as its superclass and falls to the throw.
        if (clazz.equals(com.garsavan.spap.data.model.ApiLog.class)) {
            // The 0 is the same for every model, so each top-level copy starts from one common
            // level and maxDepth means the same for every class. The (E) cast is unchecked;
            // clazz.cast checks the proxy's result against the model class.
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
            // RealmLong copies go through the dbmodel proxy with the caller's cache, the same map
            // any other branch would receive.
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
            // AppletDBModel copies come from its own proxy, starting at level 0 like every other
            // branch.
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
            // GroupMemberDBModel copies are made by their own proxy; GroupDBModel and
            // GroupMemberConfigDBModel objects have separate branches.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.InviteDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.InviteDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.StartCountDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.StatisticsDBModel.class)) {
            // StatisticsDBModel copies use its proxy, with the caller's maxDepth unchanged.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.StatisticsDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTime.class)) {
            // TopUsageTime copies go here and TopUsageTimeDBModel copies to the next branch.
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopUsageTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.dbmodel.UserDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.data.model.dbmodel.UserDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel.class)) {
            // A ScheduleHistoryModel proxy instance resolves to the viewmodel.schedule model and
            // is copied like the dbmodel classes.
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
            // MailUidDBModel copies come from its mail proxy and share the caller's cache.
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailUidDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailContactDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailContactDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailContactDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailGroupDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailGroupDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailGroupDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.MailMessageDBModel.class)) {
            return (E) clazz.cast(com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.mail.data.model.db.MailMessageDBModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.garsavan.spap.mail.data.model.db.RealmString.class)) {
            // RealmString copies use the mail package proxy.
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
            // This chain has no final else; a class matching none of the 59 leaves it and meets
            // the throw on the next statement.
            return (E) clazz.cast(com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxy.createDetachedCopy((com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel) realmObject, 0, maxDepth, cache));
        }
        // Reached only when no branch returned, for example for a plain model instance whose
        // superclass is not a model; no copy is made.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true; the answer depends on no argument, model class or field.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
