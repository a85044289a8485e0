/*
 * Connects the MailMessageDBModel entity to its Realm table. A proxy instance wraps one stored
 * row, and its accessors read and write that row's 23 columns. The static methods describe the
 * expected table, import JSON, copy or update objects into a Realm, insert rows in bulk and build
 * detached copies. Column positions are resolved by name into MailMessageDBModelColumnInfo, and
 * every accessor and static writer reaches the row through that object. A proxy gets its Realm,
 * row, column info and construction flags from the thread-local object context in
 * realm$injectObjectContext, so callers set that context just before constructing a proxy and
 * clear it afterwards. The static writers recurse into the address and attachment proxies for the
 * six link lists and pass along one identity cache, so an object reached several times is written
 * once and later references reuse its row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the proxy interface accessors against a stored row instead of Java fields. The proxy
 * keeps no property values of its own, only the state needed to find its row and the list wrappers
 * it builds on demand.
 */
public class com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy extends MailMessageDBModel
        implements RealmObjectProxy, com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface {

    /**
     * Maps each of the 23 persisted properties to the index that property has in the opened table.
     * The indexes are looked up by name when the schema is read, so code must go through these
     * fields rather than assume the declaration order of the model or of
     * createExpectedObjectSchemaInfo.
     */
    static final class MailMessageDBModelColumnInfo extends ColumnInfo {
        /**
         * One index per property, read by every accessor and static writer in the outer class. A
         * wrong value here makes an accessor read or write a different column of the same row.
         */
        long mailIdIndex;
        long messageIdIndex;
        long mailAccountIndex;
        long uidIndex;
        long senderIndex;
        long toListIndex;
        long ccListIndex;
        long bccListIndex;
        long replyToListIndex;
        long subjectIndex;
        long htmlContentIndex;
        long textContentIndex;
        long StringSenderIndex;
        long StringtolistIndex;
        long sentTimeIndex;
        long receivedTimeIndex;
        long folderNameIndex;
        long messageFlagsIndex;
        long referencesIndex;
        long attachmentSizeIndex;
        long attachmentDBModelsIndex;
        long mailDateIndex;
        long isReadIndex;
        /**
         * Upper column bound passed to every OsObjectBuilder created in copy and update, alongside
         * the individual indexes.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index by name from the schema entry called MailMessageDBModel, the same
         * name that getSimpleClassName and ClassNameHelper return.
         */
        MailMessageDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 equals the number of addColumnDetails calls below. Adding a property to the model
            // needs both a larger count and a new call, plus a matching line in copy(ColumnInfo,
            // ColumnInfo).
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailMessageDBModel");
            // The Java field name and the stored column name are passed separately. They are
            // identical for every property here, so no property is stored under another name.
            this.mailIdIndex = this.addColumnDetails("mailId", "mailId", objectSchemaInfo);
            this.messageIdIndex = this.addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.mailAccountIndex = this.addColumnDetails("mailAccount", "mailAccount", objectSchemaInfo);
            this.uidIndex = this.addColumnDetails("uid", "uid", objectSchemaInfo);
            this.senderIndex = this.addColumnDetails("sender", "sender", objectSchemaInfo);
            this.toListIndex = this.addColumnDetails("toList", "toList", objectSchemaInfo);
            this.ccListIndex = this.addColumnDetails("ccList", "ccList", objectSchemaInfo);
            this.bccListIndex = this.addColumnDetails("bccList", "bccList", objectSchemaInfo);
            this.replyToListIndex = this.addColumnDetails("replyToList", "replyToList", objectSchemaInfo);
            this.subjectIndex = this.addColumnDetails("subject", "subject", objectSchemaInfo);
            this.htmlContentIndex = this.addColumnDetails("htmlContent", "htmlContent", objectSchemaInfo);
            this.textContentIndex = this.addColumnDetails("textContent", "textContent", objectSchemaInfo);
            this.StringSenderIndex = this.addColumnDetails("StringSender", "StringSender", objectSchemaInfo);
            this.StringtolistIndex = this.addColumnDetails("Stringtolist", "Stringtolist", objectSchemaInfo);
            this.sentTimeIndex = this.addColumnDetails("sentTime", "sentTime", objectSchemaInfo);
            this.receivedTimeIndex = this.addColumnDetails("receivedTime", "receivedTime", objectSchemaInfo);
            this.folderNameIndex = this.addColumnDetails("folderName", "folderName", objectSchemaInfo);
            this.messageFlagsIndex = this.addColumnDetails("messageFlags", "messageFlags", objectSchemaInfo);
            this.referencesIndex = this.addColumnDetails("references", "references", objectSchemaInfo);
            this.attachmentSizeIndex = this.addColumnDetails("attachmentSize", "attachmentSize", objectSchemaInfo);
            this.attachmentDBModelsIndex = this.addColumnDetails("attachmentDBModels", "attachmentDBModels", objectSchemaInfo);
            this.mailDateIndex = this.addColumnDetails("mailDate", "mailDate", objectSchemaInfo);
            this.isReadIndex = this.addColumnDetails("isRead", "isRead", objectSchemaInfo);
            // Read last, after all properties are registered, and kept so the object builders can
            // be sized without asking the schema again.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The base class records the mutable flag, and copy(src, this) then
         * transfers every index, so the new object starts with exactly the values of src.
         */
        MailMessageDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        /**
         * Returns a separate info object whose indexes equal this one's, with the given mutable
         * flag passed to the base class.
         */
        protected final ColumnInfo copy(boolean mutable) {
            return new MailMessageDBModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be MailMessageDBModelColumnInfo, or the casts throw
         * ClassCastException. Every index field, maxColumnIndexValue included, must be assigned
         * here. A field left out would keep its default of 0 in a fresh copy, and its accessor
         * would then silently use column 0.
         */
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            MailMessageDBModelColumnInfo src = (MailMessageDBModelColumnInfo) rawSrc;
            MailMessageDBModelColumnInfo dst = (MailMessageDBModelColumnInfo) rawDst;
            dst.mailIdIndex = src.mailIdIndex;
            dst.messageIdIndex = src.messageIdIndex;
            dst.mailAccountIndex = src.mailAccountIndex;
            dst.uidIndex = src.uidIndex;
            dst.senderIndex = src.senderIndex;
            dst.toListIndex = src.toListIndex;
            dst.ccListIndex = src.ccListIndex;
            dst.bccListIndex = src.bccListIndex;
            dst.replyToListIndex = src.replyToListIndex;
            dst.subjectIndex = src.subjectIndex;
            dst.htmlContentIndex = src.htmlContentIndex;
            dst.textContentIndex = src.textContentIndex;
            dst.StringSenderIndex = src.StringSenderIndex;
            dst.StringtolistIndex = src.StringtolistIndex;
            dst.sentTimeIndex = src.sentTimeIndex;
            dst.receivedTimeIndex = src.receivedTimeIndex;
            dst.folderNameIndex = src.folderNameIndex;
            dst.messageFlagsIndex = src.messageFlagsIndex;
            dst.referencesIndex = src.referencesIndex;
            dst.attachmentSizeIndex = src.attachmentSizeIndex;
            dst.attachmentDBModelsIndex = src.attachmentDBModelsIndex;
            dst.mailDateIndex = src.mailDateIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Assigned only by realm$injectObjectContext, from the thread-local context, and never
     * reassigned afterwards. Every accessor reads its column index from here.
     */
    private MailMessageDBModelColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs, and that null check is what limits injection to
     * once per instance. It holds the Realm, the row and the construction-time flags that every
     * accessor consults.
     */
    private ProxyState<MailMessageDBModel> proxyState;
    /**
     * Wrappers over the row's link lists, one per list property, built on the first getter call
     * and returned unchanged afterwards. The setters edit the same stored list through a fresh
     * OsList for the same column, so a wrapper obtained earlier reflects later assignments.
     */
    private RealmList<MailAddressDBModel> senderRealmList;
    private RealmList<MailAddressDBModel> toListRealmList;
    private RealmList<MailAddressDBModel> ccListRealmList;
    private RealmList<MailAddressDBModel> bccListRealmList;
    private RealmList<MailAddressDBModel> replyToListRealmList;
    private RealmList<MailAttachmentDBModel> attachmentDBModelsRealmList;
    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo. It
     * describes the table layout this class expects to find.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private and reached only through the object context. proxyState must already be set
     * by realm$injectObjectContext when this body runs, or the call throws NullPointerException.
     * Marking construction finished switches every setter from its default-value branch to direct
     * row writes.
     */
    com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Binds this instance to the Realm, row, column info and construction flags that the creating
     * code placed in the thread-local context with objectContext.set, as newProxyInstance and
     * copyOrUpdate do.
     */
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first binding even if the context now
        // describes a different row.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so it must be filled on this thread right before
        // construction. If it is left set, later constructions on the thread would bind to the
        // same row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo =
                (MailMessageDBModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        // The Realm is bound before the row because every accessor calls checkIfValid on it before
        // touching the row.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two flags matter only while the object is under construction. They decide which
        // setter calls made in that phase reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid, which throws when the Realm is closed or used from
     * another thread, and then reads the column. A null key, which the nullable primary key column
     * allows, comes back as null.
     */
    public String realmGet$mailId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mailIdIndex);
    }

    /**
     * The primary key is fixed when the row is created, as createObjectInternal and
     * createNewObject do in the static methods, so this setter does nothing during construction.
     * After construction it checks the Realm and then always throws, even when the new value
     * equals the stored key.
     */
    public void realmSet$mailId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'mailId' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when the column holds null. The value is not cached, so each call reads the
     * current row.
     */
    public String realmGet$messageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIdIndex);
    }

    /**
     * Setter pattern shared by the nullable string properties. During construction a call is
     * dropped when defaults are refused; otherwise it writes through the Table with the last
     * argument true, marking the write as a default value. After construction it validates the
     * Realm and writes through the row. In both branches null becomes setNull, which the
     * non-REQUIRED column accepts.
     */
    public void realmSet$messageId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Existing rows are wrapped with acceptDefaultValue false in
            // createOrUpdateUsingJsonObject, newProxyInstance and copyOrUpdate. Any setter call
            // made before construction finishes therefore leaves the stored value unchanged.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the row is reached through its Table and index because only the
            // Table setters take the default-value flag used here.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageIdIndex, row.getIndex(), value, true);
        } else {
            // Outside construction the Realm is checked before writing, so a closed Realm or a
            // call from the wrong thread throws before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageIdIndex, value);
        }
    }

    public String realmGet$mailAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mailAccountIndex);
    }

    /**
     * Same two-phase pattern as realmSet$messageId, on mailAccountIndex. For example, null after
     * construction runs setNull on that column, while null during construction with defaults
     * refused is ignored entirely.
     */
    public void realmSet$mailAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailAccountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailAccountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mailAccountIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.mailAccountIndex, value);
        }
    }

    /**
     * Returns the stored uid string or null. Like every getter here, it throws before reading if
     * the Realm is no longer valid.
     */
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uidIndex);
    }

    /**
     * Same pattern as realmSet$messageId, applied to uidIndex. Nothing is validated about the
     * string itself, and an empty or any other string is stored as given.
     */
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.uidIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.uidIndex, value);
        }
    }

    /**
     * Builds the sender wrapper on first use and returns that same instance on later calls. The
     * Realm is checked on every call, even when the cached list is returned.
     */
    public RealmList<MailAddressDBModel> realmGet$sender() {
        proxyState.getRealm$realm().checkIfValid();
        if (senderRealmList != null) {
            return senderRealmList;
        } else {
            // getModelList gives the row's live link list for the column, and the RealmList built
            // over it reads and writes stored rows directly.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.senderIndex);
            senderRealmList = new RealmList<>(MailAddressDBModel.class, osList, proxyState.getRealm$realm());
            return senderRealmList;
        }
    }

    /**
     * Replaces the stored sender links with the items of value. The construction-phase checks come
     * first and may return early or turn an unmanaged list into a managed one. The write below
     * then runs in both phases: equal sizes overwrite position by position, and any other case
     * empties the stored list and appends in order.
     */
    public void realmSet$sender(RealmList<MailAddressDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            // Refused defaults during construction leave the stored list as it is, exactly like
            // the scalar setters.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Lists named in excludeFields are filled by the caller after creation, as
            // createOrUpdateUsingJsonObject does for list keys it finds in the JSON, so a default
            // list given here is skipped.
            if (proxyState.getExcludeFields$realm().contains("sender")) {
                return;
            }
            // An unmanaged list cannot be linked directly. Its unmanaged items are copied into
            // this Realm one by one, while null items and items that are already managed are kept
            // as they are. The cast means this branch needs a typed Realm instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAddressDBModel> original = value;
                value = new RealmList<>();
                for (MailAddressDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases end here, so a default list accepted during construction is written the same
        // way as a later assignment.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.senderIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: stored [A, B, C] and value [C, A, B] give setRow(0, C), setRow(1, A) and
            // setRow(2, B). The length stays 3 and nothing is removed.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                // checkValidObject rejects items that are not managed objects of this Realm. If it
                // throws partway through, the positions already overwritten keep their new links.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Reached for different sizes or a null value. The list is emptied first, so null
            // leaves an empty list rather than no list. Example: stored [A, B] and value [C] end
            // as [C].
            osList.removeAll();
            // Returning after removeAll is what makes null mean "clear the list" for this
            // property.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy wrapper as realmGet$sender, for the toList column. The list may be empty but is
     * never null for a valid row.
     */
    public RealmList<MailAddressDBModel> realmGet$toList() {
        proxyState.getRealm$realm().checkIfValid();
        if (toListRealmList != null) {
            return toListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.toListIndex);
            toListRealmList = new RealmList<>(MailAddressDBModel.class, osList, proxyState.getRealm$realm());
            return toListRealmList;
        }
    }

    /**
     * Same flow as realmSet$sender for toList. The name checked in excludeFields is "toList",
     * which must match the key createOrUpdateUsingJsonObject adds to that list.
     */
    public void realmSet$toList(RealmList<MailAddressDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("toList")) {
                return;
            }
            // Unmanaged items are copied with copyToRealm before linking. Two equal-content
            // unmanaged items therefore become two separate rows unless the address type's own
            // rules merge them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAddressDBModel> original = value;
                value = new RealmList<>();
                for (MailAddressDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.toListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: a stored list of three entries and a value of five empty the list and then
            // append all five in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy wrapper for ccList, built once per proxy over the row's link list and then reused.
     */
    public RealmList<MailAddressDBModel> realmGet$ccList() {
        proxyState.getRealm$realm().checkIfValid();
        if (ccListRealmList != null) {
            return ccListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ccListIndex);
            ccListRealmList = new RealmList<>(MailAddressDBModel.class, osList, proxyState.getRealm$realm());
            return ccListRealmList;
        }
    }

    /**
     * Same flow as realmSet$sender for ccList. After construction, every item must already be a
     * managed object of this Realm, because no copying happens in that phase.
     */
    public void realmSet$ccList(RealmList<MailAddressDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller has listed "ccList" as a field it will fill itself after
            // creation.
            if (proxyState.getExcludeFields$realm().contains("ccList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAddressDBModel> original = value;
                value = new RealmList<>();
                for (MailAddressDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ccListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Emptying before appending means a failing item leaves the list holding only the
            // items appended before it.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy wrapper for bccList. Like the other list getters, it validates the Realm before
     * returning even the cached instance.
     */
    public RealmList<MailAddressDBModel> realmGet$bccList() {
        proxyState.getRealm$realm().checkIfValid();
        if (bccListRealmList != null) {
            return bccListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bccListIndex);
            bccListRealmList = new RealmList<>(MailAddressDBModel.class, osList, proxyState.getRealm$realm());
            return bccListRealmList;
        }
    }

    /**
     * Same flow as realmSet$sender for bccList. A null value ends with an empty stored list, in
     * both phases.
     */
    public void realmSet$bccList(RealmList<MailAddressDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bccList")) {
                return;
            }
            // Only an unmanaged list triggers copying. A managed list from this Realm is linked
            // item by item without copying.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAddressDBModel> original = value;
                value = new RealmList<>();
                for (MailAddressDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bccListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                // Each linked item contributes only its row index to the stored list. The item's
                // own fields are not written here.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy wrapper for replyToList, created on first call from the row's link list.
     */
    public RealmList<MailAddressDBModel> realmGet$replyToList() {
        proxyState.getRealm$realm().checkIfValid();
        if (replyToListRealmList != null) {
            return replyToListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.replyToListIndex);
            replyToListRealmList = new RealmList<>(MailAddressDBModel.class, osList, proxyState.getRealm$realm());
            return replyToListRealmList;
        }
    }

    /**
     * Same flow as realmSet$sender for replyToList, keyed in excludeFields by "replyToList".
     */
    public void realmSet$replyToList(RealmList<MailAddressDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("replyToList")) {
                return;
            }
            // Null items in an unmanaged list are carried over unchanged into the rebuilt list;
            // what happens to them below depends on checkValidObject.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAddressDBModel> original = value;
                value = new RealmList<>();
                for (MailAddressDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.replyToListIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: stored [A] and value [] (size 0 against 1) empty the list and append
            // nothing, leaving it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAddressDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the subject column, or null when it was never set or was set to null.
     */
    public String realmGet$subject() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectIndex);
    }

    /**
     * Same two-phase pattern as realmSet$messageId, on subjectIndex. Null clears the column rather
     * than storing an empty string.
     */
    public void realmSet$subject(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.subjectIndex, value);
        }
    }

    /**
     * Reads the htmlContent column as a String, with no length limit imposed here.
     */
    public String realmGet$htmlContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.htmlContentIndex);
    }

    /**
     * Same two-phase pattern as realmSet$messageId, on htmlContentIndex. A large value is written
     * in one setString call.
     */
    public void realmSet$htmlContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.htmlContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.htmlContentIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.htmlContentIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.htmlContentIndex, value);
        }
    }

    /**
     * Reads textContent independently of htmlContent; nothing here keeps the two columns
     * consistent with each other.
     */
    public String realmGet$textContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textContentIndex);
    }

    /**
     * Same two-phase pattern as realmSet$messageId, on textContentIndex.
     */
    public void realmSet$textContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textContentIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.textContentIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.textContentIndex, value);
        }
    }

    /**
     * Reads the StringSender column, a plain string stored separately from the sender link list.
     */
    public String realmGet$StringSender() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StringSenderIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on StringSenderIndex. Writing it does not touch the
     * sender link list, and the reverse also holds.
     */
    public void realmSet$StringSender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StringSenderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StringSenderIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.StringSenderIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.StringSenderIndex, value);
        }
    }

    /**
     * Reads the Stringtolist column, a plain string that is independent of the toList links.
     */
    public String realmGet$Stringtolist() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StringtolistIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on StringtolistIndex. The property name is used exactly
     * as spelled in the schema and in JSON keys.
     */
    public void realmSet$Stringtolist(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StringtolistIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StringtolistIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.StringtolistIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.StringtolistIndex, value);
        }
    }

    /**
     * The column is a REQUIRED INTEGER, so there is no null case. The cast is a no-op on the long
     * that getLong returns.
     */
    public long realmGet$sentTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.sentTimeIndex);
    }

    /**
     * Primitive setter with no null branch. The value reaches the row unless the object is under
     * construction with defaults refused.
     */
    public void realmSet$sentTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The last argument true marks a construction-time write as a default value, as in the
            // string setters.
            row.getTable().setLong(columnInfo.sentTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sentTimeIndex, value);
        }
    }

    /**
     * Required INTEGER read back as a long, so any value written by realmSet$receivedTime returns
     * unchanged.
     */
    public long realmGet$receivedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.receivedTimeIndex);
    }

    /**
     * Same primitive pattern as realmSet$sentTime, on receivedTimeIndex. Nothing relates the two
     * time columns to each other.
     */
    public void realmSet$receivedTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.receivedTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.receivedTimeIndex, value);
        }
    }

    /**
     * Reads folderName as stored. No trimming or case handling happens here.
     */
    public String realmGet$folderName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.folderNameIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on folderNameIndex.
     */
    public void realmSet$folderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.folderNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.folderNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.folderNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.folderNameIndex, value);
        }
    }

    /**
     * Reads messageFlags as one string column; any structure inside the string is left to callers.
     */
    public String realmGet$messageFlags() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageFlagsIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on messageFlagsIndex. The whole string is replaced on
     * each write.
     */
    public void realmSet$messageFlags(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageFlagsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageFlagsIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageFlagsIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageFlagsIndex, value);
        }
    }

    /**
     * Reads the references column as a single string, or null.
     */
    public String realmGet$references() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.referencesIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on referencesIndex.
     */
    public void realmSet$references(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referencesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.referencesIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.referencesIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.referencesIndex, value);
        }
    }

    /**
     * The column stores a long and the cast keeps its low 32 bits. A value of 3000000000 would
     * read back as -1294967296, but values written through realmSet$attachmentSize are ints and
     * round-trip exactly.
     */
    public int realmGet$attachmentSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.attachmentSizeIndex);
    }

    /**
     * The int widens to long for storage, so every value in int range is preserved.
     */
    public void realmSet$attachmentSize(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.attachmentSizeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.attachmentSizeIndex, value);
        }
    }

    /**
     * Lazy wrapper over the attachment link list, typed to MailAttachmentDBModel rather than the
     * address type used by the other five lists.
     */
    public RealmList<MailAttachmentDBModel> realmGet$attachmentDBModels() {
        proxyState.getRealm$realm().checkIfValid();
        if (attachmentDBModelsRealmList != null) {
            return attachmentDBModelsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentDBModelsIndex);
            attachmentDBModelsRealmList = new RealmList<>(MailAttachmentDBModel.class, osList, proxyState.getRealm$realm());
            return attachmentDBModelsRealmList;
        }
    }

    /**
     * Same flow as realmSet$sender, but unmanaged attachments are copied into the attachment
     * table. The excludeFields key is "attachmentDBModels".
     */
    public void realmSet$attachmentDBModels(RealmList<MailAttachmentDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("attachmentDBModels")) {
                return;
            }
            // Copying happens only during construction. After construction, unmanaged attachments
            // are not copied and are rejected by checkValidObject below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailAttachmentDBModel> original = value;
                value = new RealmList<>();
                for (MailAttachmentDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentDBModelsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAttachmentDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: stored [X, Y] and value [Y] empty the list and append Y, leaving [Y].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MailAttachmentDBModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * mailDate is stored as a string column, not as a date type, so no conversion happens on read.
     */
    public String realmGet$mailDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mailDateIndex);
    }

    /**
     * Same pattern as realmSet$messageId, on mailDateIndex. The string is stored as given, with no
     * date parsing.
     */
    public void realmSet$mailDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailDateIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mailDateIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.mailDateIndex, value);
        }
    }

    /**
     * REQUIRED BOOLEAN column, so it never yields null. The cast does nothing beyond returning the
     * value.
     */
    public boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * Same primitive pattern as realmSet$sentTime, writing a boolean with the default flag set
     * during construction.
     */
    public void realmSet$isRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
        }
    }

    /**
     * Declares the table this class expects: property names, types, key and index flags,
     * nullability and link targets. The schema code compares it with the stored table, while
     * MailMessageDBModelColumnInfo resolves indexes by name, so this order does not fix column
     * positions.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Room for 23 persisted properties and no computed ones, matching the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailMessageDBModel", 23, 0);
        // mailId is the primary key and indexed. It is not REQUIRED, so null is a legal key, which
        // is why every key lookup below handles a null key with findFirstNull.
        builder.addPersistedProperty("mailId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("messageId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mailAccount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link lists name their target by internal class name, so MailAddressDBModel and
        // MailAttachmentDBModel must be part of the same schema.
        builder.addPersistedLinkProperty("sender", RealmFieldType.LIST, "MailAddressDBModel");
        builder.addPersistedLinkProperty("toList", RealmFieldType.LIST, "MailAddressDBModel");
        builder.addPersistedLinkProperty("ccList", RealmFieldType.LIST, "MailAddressDBModel");
        builder.addPersistedLinkProperty("bccList", RealmFieldType.LIST, "MailAddressDBModel");
        builder.addPersistedLinkProperty("replyToList", RealmFieldType.LIST, "MailAddressDBModel");
        builder.addPersistedProperty("subject", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("htmlContent", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("textContent", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("StringSender", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("Stringtolist", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Primitive properties are REQUIRED. This matches the JSON readers, which throw on an
        // explicit null for these keys instead of storing it.
        builder.addPersistedProperty("sentTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("receivedTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("folderName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("messageFlags", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("references", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("attachmentSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("attachmentDBModels", RealmFieldType.LIST, "MailAttachmentDBModel");
        builder.addPersistedProperty("mailDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was loaded, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema. Each call resolves the indexes again by name.
     */
    public static MailMessageDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailMessageDBModelColumnInfo(schemaInfo);
    }

    /**
     * Internal table name of the entity, identical to the name used in the schema builder and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "MailMessageDBModel";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailMessageDBModel";
    }

    /**
     * Creates or updates one managed object from a JSONObject. With update, a row with the same
     * mailId is reused; otherwise a new row is created with that key. Only keys present in the
     * JSON are written, and list keys rebuild their lists from nested objects through the address
     * and attachment proxies.
     */
    public static MailMessageDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the six link-list properties, the only names ever added to it.
        final List<String> excludeFields = new ArrayList<String>(6);
        MailMessageDBModel obj = null;
        // With update, an existing row with the same mailId is reused. isNull is also true for a
        // missing key, so JSON without mailId looks for a row whose key is null.
        if (update) {
            Table table = realm.getTable(MailMessageDBModel.class);
            // The key column index comes from the Realm's own schema, since this static method has
            // no proxy instance to read it from.
            long pkColumnIndex = ((MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class)).mailIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("mailId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mailId"));
            }
            // A found row is wrapped with acceptDefaultValue false and no excluded fields. The
            // finally clears the thread-local context even if construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MailMessageDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No reusable row: either update was false or no key matched. Lists present in the JSON
        // are excluded from defaults because they are filled below.
        if (obj == null) {
            if (json.has("sender")) {
                excludeFields.add("sender");
            }
            if (json.has("toList")) {
                excludeFields.add("toList");
            }
            if (json.has("ccList")) {
                excludeFields.add("ccList");
            }
            if (json.has("bccList")) {
                excludeFields.add("bccList");
            }
            if (json.has("replyToList")) {
                excludeFields.add("replyToList");
            }
            if (json.has("attachmentDBModels")) {
                excludeFields.add("attachmentDBModels");
            }
            // Unlike the update lookup, a missing mailId key here is an error. An explicit JSON
            // null creates a row whose key is null.
            if (json.has("mailId")) {
                if (json.isNull("mailId")) {
                    obj = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy) realm.createObjectInternal(MailMessageDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy) realm.createObjectInternal(MailMessageDBModel.class, json.getString("mailId"), true, excludeFields);
                }
            } else {
                // Thrown before anything is written, so JSON without the key creates no row when
                // no existing row was reused.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mailId'.");
            }
        }
        // From here on obj is a constructed proxy, so every setter writes straight to the row.
        // Keys absent from the JSON leave stored values untouched, which lets this method apply
        // partial updates.
        final com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) obj;
        // Each scalar key follows the same rule: an absent key is skipped, an explicit null is
        // stored as null and any other value is read with getString.
        if (json.has("messageId")) {
            if (json.isNull("messageId")) {
                objProxy.realmSet$messageId(null);
            } else {
                objProxy.realmSet$messageId((String) json.getString("messageId"));
            }
        }
        if (json.has("mailAccount")) {
            if (json.isNull("mailAccount")) {
                objProxy.realmSet$mailAccount(null);
            } else {
                objProxy.realmSet$mailAccount((String) json.getString("mailAccount"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        // A present list is rebuilt. The stored list is cleared, then each JSON element is created
        // or updated through the address proxy with the same update flag and appended in array
        // order. An explicit null empties the list through realmSet$sender.
        if (json.has("sender")) {
            if (json.isNull("sender")) {
                objProxy.realmSet$sender(null);
            } else {
                objProxy.realmGet$sender().clear();
                JSONArray array = json.getJSONArray("sender");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through the address proxy's own JSON import, so its key
                    // rules and update behaviour come from that class. Example: an array of two
                    // address objects yields a list of exactly those two rows, whatever it held
                    // before.
                    MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sender().add(item);
                }
            }
        }
        // Same rebuild as the sender list, for toList. Clearing first means an empty JSON array
        // leaves an empty list.
        if (json.has("toList")) {
            if (json.isNull("toList")) {
                objProxy.realmSet$toList(null);
            } else {
                objProxy.realmGet$toList().clear();
                JSONArray array = json.getJSONArray("toList");
                for (int i = 0; i < array.length(); i++) {
                    MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$toList().add(item);
                }
            }
        }
        // Same rebuild for ccList, with elements appended in the order they appear in the array.
        if (json.has("ccList")) {
            if (json.isNull("ccList")) {
                objProxy.realmSet$ccList(null);
            } else {
                objProxy.realmGet$ccList().clear();
                JSONArray array = json.getJSONArray("ccList");
                for (int i = 0; i < array.length(); i++) {
                    MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ccList().add(item);
                }
            }
        }
        // Same rebuild for bccList. A nested element that fails to import stops the method with
        // the earlier elements already appended.
        if (json.has("bccList")) {
            if (json.isNull("bccList")) {
                objProxy.realmSet$bccList(null);
            } else {
                objProxy.realmGet$bccList().clear();
                JSONArray array = json.getJSONArray("bccList");
                for (int i = 0; i < array.length(); i++) {
                    MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$bccList().add(item);
                }
            }
        }
        // Same rebuild for replyToList.
        if (json.has("replyToList")) {
            if (json.isNull("replyToList")) {
                objProxy.realmSet$replyToList(null);
            } else {
                objProxy.realmGet$replyToList().clear();
                JSONArray array = json.getJSONArray("replyToList");
                for (int i = 0; i < array.length(); i++) {
                    MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$replyToList().add(item);
                }
            }
        }
        // Like the keys above, an absent subject key keeps the stored value, while "subject": null
        // clears it.
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                objProxy.realmSet$subject(null);
            } else {
                objProxy.realmSet$subject((String) json.getString("subject"));
            }
        }
        if (json.has("htmlContent")) {
            if (json.isNull("htmlContent")) {
                objProxy.realmSet$htmlContent(null);
            } else {
                objProxy.realmSet$htmlContent((String) json.getString("htmlContent"));
            }
        }
        if (json.has("textContent")) {
            if (json.isNull("textContent")) {
                objProxy.realmSet$textContent(null);
            } else {
                objProxy.realmSet$textContent((String) json.getString("textContent"));
            }
        }
        if (json.has("StringSender")) {
            if (json.isNull("StringSender")) {
                objProxy.realmSet$StringSender(null);
            } else {
                objProxy.realmSet$StringSender((String) json.getString("StringSender"));
            }
        }
        if (json.has("Stringtolist")) {
            if (json.isNull("Stringtolist")) {
                objProxy.realmSet$Stringtolist(null);
            } else {
                objProxy.realmSet$Stringtolist((String) json.getString("Stringtolist"));
            }
        }
        // Required primitives reject an explicit null with IllegalArgumentException. Anything
        // already written above stays written to the row when this throws.
        if (json.has("sentTime")) {
            if (json.isNull("sentTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sentTime' to null.");
            } else {
                // getLong converts the JSON value to a long. A value that cannot be converted
                // raises JSONException, which this method declares.
                objProxy.realmSet$sentTime((long) json.getLong("sentTime"));
            }
        }
        if (json.has("receivedTime")) {
            if (json.isNull("receivedTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'receivedTime' to null.");
            } else {
                objProxy.realmSet$receivedTime((long) json.getLong("receivedTime"));
            }
        }
        if (json.has("folderName")) {
            if (json.isNull("folderName")) {
                objProxy.realmSet$folderName(null);
            } else {
                objProxy.realmSet$folderName((String) json.getString("folderName"));
            }
        }
        if (json.has("messageFlags")) {
            if (json.isNull("messageFlags")) {
                objProxy.realmSet$messageFlags(null);
            } else {
                objProxy.realmSet$messageFlags((String) json.getString("messageFlags"));
            }
        }
        if (json.has("references")) {
            if (json.isNull("references")) {
                objProxy.realmSet$references(null);
            } else {
                objProxy.realmSet$references((String) json.getString("references"));
            }
        }
        // attachmentSize is read with getInt, so the JSON value must fit an int conversion.
        if (json.has("attachmentSize")) {
            if (json.isNull("attachmentSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentSize' to null.");
            } else {
                objProxy.realmSet$attachmentSize((int) json.getInt("attachmentSize"));
            }
        }
        // Attachments are rebuilt like the address lists, with each element going through the
        // attachment proxy and carrying the same update flag.
        if (json.has("attachmentDBModels")) {
            if (json.isNull("attachmentDBModels")) {
                objProxy.realmSet$attachmentDBModels(null);
            } else {
                objProxy.realmGet$attachmentDBModels().clear();
                JSONArray array = json.getJSONArray("attachmentDBModels");
                for (int i = 0; i < array.length(); i++) {
                    MailAttachmentDBModel item = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$attachmentDBModels().add(item);
                }
            }
        }
        if (json.has("mailDate")) {
            if (json.isNull("mailDate")) {
                objProxy.realmSet$mailDate(null);
            } else {
                objProxy.realmSet$mailDate((String) json.getString("mailDate"));
            }
        }
        // isRead accepts only a value that getBoolean can convert; an explicit null is rejected
        // like the other required primitives.
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                objProxy.realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        // Returns the managed proxy, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged MailMessageDBModel, then copies it
     * into the Realm in one step. Unlike createOrUpdateUsingJsonObject, this method has no update
     * mode, and the primary key is checked only after the whole object is consumed.
     */
    public static MailMessageDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object starts unmanaged, so the setters below fill the model itself and nothing
        // reaches the Realm until copyToRealm.
        MailMessageDBModel obj = new MailMessageDBModel();
        final com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface objProxy = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) obj;
        // Tracks whether mailId appeared. The check runs only after the whole object is read, so a
        // missing key fails late, after nested lists have already been parsed.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated key is handled again and the later value wins, since each branch simply
            // assigns.
            String name = reader.nextName();
            if (name.equals("mailId")) {
                // A JSON null must be consumed with skipValue, or the reader would stay on the
                // null token and the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailId(null);
                }
                // An explicit null key counts as present, so it passes the final check and yields
                // a null primary key.
                jsonHasPrimaryKey = true;
            }
            else if (name.equals("messageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageId(null);
                }
            }
            else if (name.equals("mailAccount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailAccount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailAccount(null);
                }
            }
            else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                }
            }
            else if (name.equals("sender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sender(null);
                } else {
                    // The list is replaced with a fresh empty one, and each array element is
                    // parsed by the address proxy's stream reader and appended, so the array order
                    // is kept.
                    objProxy.realmSet$sender(new RealmList<MailAddressDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sender().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("toList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$toList(null);
                } else {
                    objProxy.realmSet$toList(new RealmList<MailAddressDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$toList().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("ccList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ccList(null);
                } else {
                    objProxy.realmSet$ccList(new RealmList<MailAddressDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$ccList().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("bccList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bccList(null);
                } else {
                    objProxy.realmSet$bccList(new RealmList<MailAddressDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bccList().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("replyToList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$replyToList(null);
                } else {
                    objProxy.realmSet$replyToList(new RealmList<MailAddressDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$replyToList().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("subject")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subject((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subject(null);
                }
            }
            else if (name.equals("htmlContent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$htmlContent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$htmlContent(null);
                }
            }
            else if (name.equals("textContent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textContent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textContent(null);
                }
            }
            else if (name.equals("StringSender")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$StringSender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$StringSender(null);
                }
            }
            else if (name.equals("Stringtolist")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Stringtolist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Stringtolist(null);
                }
            }
            else if (name.equals("sentTime")) {
                // The null token is skipped before throwing, so the reader is left positioned
                // after it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sentTime' to null.");
                } else {
                    objProxy.realmSet$sentTime((long) reader.nextLong());
                }
            }
            else if (name.equals("receivedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receivedTime' to null.");
                } else {
                    objProxy.realmSet$receivedTime((long) reader.nextLong());
                }
            }
            else if (name.equals("folderName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$folderName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$folderName(null);
                }
            }
            else if (name.equals("messageFlags")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageFlags((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageFlags(null);
                }
            }
            else if (name.equals("references")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$references((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$references(null);
                }
            }
            else if (name.equals("attachmentSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentSize' to null.");
                } else {
                    // nextInt reads the number as an int. A value that is not a valid int makes
                    // the reader throw before anything is stored.
                    objProxy.realmSet$attachmentSize((int) reader.nextInt());
                }
            }
            else if (name.equals("attachmentDBModels")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attachmentDBModels(null);
                } else {
                    objProxy.realmSet$attachmentDBModels(new RealmList<MailAttachmentDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Attachment elements are parsed by the attachment proxy's stream reader,
                        // one nested object per array entry.
                        MailAttachmentDBModel item = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$attachmentDBModels().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("mailDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mailDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mailDate(null);
                }
            }
            else if (name.equals("isRead")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                } else {
                    objProxy.realmSet$isRead((boolean) reader.nextBoolean());
                }
            }
            else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra keys in the stream are ignored.
                reader.skipValue();
            }
        }
        // endObject requires the reader to be at the object's closing brace, which the loop
        // guarantees once hasNext is false.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mailId'.");
        }
        // The filled unmanaged object is copied into the Realm, and the managed copy is returned
        // instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is filled just for the constructor call and
     * cleared right after, so later constructions on this thread do not inherit the row.
     */
    private static com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false keeps setter calls made during construction from overwriting
        // the row's stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailMessageDBModel.class), false, Collections.<String> emptyList());
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy obj = new com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given model. An object already managed by this same Realm
     * file is returned as is. Otherwise, with update, an existing row with the same key is updated
     * from the object; when no such row exists or update is false, a new row is created through
     * copy.
     */
    public static MailMessageDBModel copyOrUpdate(Realm realm, MailMessageDBModelColumnInfo columnInfo, MailMessageDBModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from another thread are rejected before any lookup, whatever their
            // path.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file: the object is already stored here and is returned unchanged. A managed
            // object from a different file falls through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation. A
        // repeat visit, including one through a cycle of links, returns the first result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MailMessageDBModel) cachedRealmObject;
        }

        MailMessageDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MailMessageDBModel.class);
            // The key is read from the source object, so a null mailId searches for the row with a
            // null key.
            long pkColumnIndex = columnInfo.mailIdIndex;
            String value = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No matching row: canUpdate becomes false and copy creates the row, while the
            // original update flag is still passed on to nested objects.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy();
                    // Cached before update runs, so a list element that points back to this object
                    // resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and a key found gives update(); update true and no key, or update
        // false, gives copy().
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged source. Scalar fields go through one OsObjectBuilder,
     * the proxy is cached, and then the six lists are filled by copying or reusing each element.
     * This method does not look up the key itself; copyOrUpdate does that before choosing this
     * path.
     */
    public static MailMessageDBModel copy(Realm realm, MailMessageDBModelColumnInfo columnInfo, MailMessageDBModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailMessageDBModel) cachedRealmObject;
        }

        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(MailMessageDBModel.class);
        // The flags passed in are handed to the builder unchanged and control how it writes the
        // staged values.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.mailIdIndex, realmObjectSource.realmGet$mailId());
        // Values are staged by column index in the builder. Nothing is written until
        // createNewObject below, so the key and the scalar fields land in the row together.
        builder.addString(columnInfo.messageIdIndex, realmObjectSource.realmGet$messageId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.subjectIndex, realmObjectSource.realmGet$subject());
        builder.addString(columnInfo.htmlContentIndex, realmObjectSource.realmGet$htmlContent());
        builder.addString(columnInfo.textContentIndex, realmObjectSource.realmGet$textContent());
        builder.addString(columnInfo.StringSenderIndex, realmObjectSource.realmGet$StringSender());
        builder.addString(columnInfo.StringtolistIndex, realmObjectSource.realmGet$Stringtolist());
        builder.addInteger(columnInfo.sentTimeIndex, realmObjectSource.realmGet$sentTime());
        builder.addInteger(columnInfo.receivedTimeIndex, realmObjectSource.realmGet$receivedTime());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());
        builder.addString(columnInfo.messageFlagsIndex, realmObjectSource.realmGet$messageFlags());
        builder.addString(columnInfo.referencesIndex, realmObjectSource.realmGet$references());
        builder.addInteger(columnInfo.attachmentSizeIndex, realmObjectSource.realmGet$attachmentSize());
        builder.addString(columnInfo.mailDateIndex, realmObjectSource.realmGet$mailDate());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());

        // createNewObject inserts the row with the staged values, and newProxyInstance wraps it
        // with defaults refused.
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the lists lets an element that links back to this message reuse this
        // proxy rather than start another copy.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; a non-null list is copied
        // element by element.
        RealmList<MailAddressDBModel> senderList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$sender();
        if (senderList != null) {
            RealmList<MailAddressDBModel> senderManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$sender();
            // Cleared before filling so that the result holds exactly the source elements in
            // source order.
            senderManagedCopy.clear();
            for (int i = 0; i < senderList.size(); i++) {
                MailAddressDBModel senderItem = senderList.get(i);
                // Example: the same address object placed in both toList and ccList is copied
                // once, and the second list reuses the cached managed object.
                MailAddressDBModel cachesender = (MailAddressDBModel) cache.get(senderItem);
                if (cachesender != null) {
                    senderManagedCopy.add(cachesender);
                } else {
                    // Elements not yet cached go through the address proxy's copyOrUpdate with the
                    // caller's update flag, so with update an existing address row with a matching
                    // key can be reused.
                    senderManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), senderItem, update, cache, flags));
                }
            }
        }

        // Same element-by-element copy as the sender list, for toList.
        RealmList<MailAddressDBModel> toListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$toList();
        if (toListList != null) {
            RealmList<MailAddressDBModel> toListManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$toList();
            toListManagedCopy.clear();
            for (int i = 0; i < toListList.size(); i++) {
                MailAddressDBModel toListItem = toListList.get(i);
                MailAddressDBModel cachetoList = (MailAddressDBModel) cache.get(toListItem);
                if (cachetoList != null) {
                    toListManagedCopy.add(cachetoList);
                } else {
                    toListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), toListItem, update, cache, flags));
                }
            }
        }

        // Same copy for ccList. Because the cache is shared, an address already copied for an
        // earlier list is linked instead of copied again.
        RealmList<MailAddressDBModel> ccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$ccList();
        if (ccListList != null) {
            RealmList<MailAddressDBModel> ccListManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$ccList();
            ccListManagedCopy.clear();
            for (int i = 0; i < ccListList.size(); i++) {
                MailAddressDBModel ccListItem = ccListList.get(i);
                MailAddressDBModel cacheccList = (MailAddressDBModel) cache.get(ccListItem);
                if (cacheccList != null) {
                    ccListManagedCopy.add(cacheccList);
                } else {
                    ccListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), ccListItem, update, cache, flags));
                }
            }
        }

        // Same copy for bccList.
        RealmList<MailAddressDBModel> bccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$bccList();
        if (bccListList != null) {
            RealmList<MailAddressDBModel> bccListManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$bccList();
            bccListManagedCopy.clear();
            for (int i = 0; i < bccListList.size(); i++) {
                MailAddressDBModel bccListItem = bccListList.get(i);
                MailAddressDBModel cachebccList = (MailAddressDBModel) cache.get(bccListItem);
                if (cachebccList != null) {
                    bccListManagedCopy.add(cachebccList);
                } else {
                    bccListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), bccListItem, update, cache, flags));
                }
            }
        }

        // Same copy for replyToList.
        RealmList<MailAddressDBModel> replyToListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$replyToList();
        if (replyToListList != null) {
            RealmList<MailAddressDBModel> replyToListManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$replyToList();
            replyToListManagedCopy.clear();
            for (int i = 0; i < replyToListList.size(); i++) {
                MailAddressDBModel replyToListItem = replyToListList.get(i);
                MailAddressDBModel cachereplyToList = (MailAddressDBModel) cache.get(replyToListItem);
                if (cachereplyToList != null) {
                    replyToListManagedCopy.add(cachereplyToList);
                } else {
                    replyToListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), replyToListItem, update, cache, flags));
                }
            }
        }

        // Same copy for attachments, through the attachment proxy's copyOrUpdate and its own
        // column info.
        RealmList<MailAttachmentDBModel> attachmentDBModelsList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject).realmGet$attachmentDBModels();
        if (attachmentDBModelsList != null) {
            RealmList<MailAttachmentDBModel> attachmentDBModelsManagedCopy = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObjectCopy).realmGet$attachmentDBModels();
            attachmentDBModelsManagedCopy.clear();
            for (int i = 0; i < attachmentDBModelsList.size(); i++) {
                MailAttachmentDBModel attachmentDBModelsItem = attachmentDBModelsList.get(i);
                MailAttachmentDBModel cacheattachmentDBModels = (MailAttachmentDBModel) cache.get(attachmentDBModelsItem);
                if (cacheattachmentDBModels != null) {
                    attachmentDBModelsManagedCopy.add(cacheattachmentDBModels);
                } else {
                    attachmentDBModelsManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class), attachmentDBModelsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy of the new row, which is also the value now cached for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes one object into the table without creating a proxy and returns its row index. A key
     * that already exists is an error, not an update. Null strings are not written, so those
     * columns keep whatever the new row starts with.
     */
    public static long insert(Realm realm, MailMessageDBModel object, Map<RealmModel, Long> cache) {
        // Objects already managed by this same file are not written again; their current row index
        // is returned. This check compares paths only.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailMessageDBModel.class);
        // The native table pointer lets the field writes below go straight to the Table statics
        // without building a Row per write.
        long tableNativePtr = table.getNativePtr();
        MailMessageDBModelColumnInfo columnInfo = (MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class);
        long pkColumnIndex = columnInfo.mailIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null key looks for a row whose key is null, matching the nullable key column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No match creates the row with its key. A match calls throwDuplicatePrimaryKeyException,
        // which throws, so the method never continues with an existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so a nested object that links back to this one
        // finds its index in the cache.
        cache.put(object, rowIndex);
        String realmGet$messageId = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageId();
        // Only non-null strings are written; a null source value is skipped rather than written
        // with setNull.
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId, false);
        }
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        }
        String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }

        RealmList<MailAddressDBModel> senderList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sender();
        if (senderList != null) {
            // A link list view over the new row, filled by appending one row index per source
            // element.
            OsList senderOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.senderIndex);
            for (MailAddressDBModel senderItem : senderList) {
                // Cached elements reuse their row. Example: an address in both sender and toList
                // is inserted once and linked twice.
                Long cacheItemIndexsender = cache.get(senderItem);
                if (cacheItemIndexsender == null) {
                    // Uncached elements are inserted through the address proxy's insert, which
                    // adds them to the same cache.
                    cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, senderItem, cache);
                }
                senderOsList.addRow(cacheItemIndexsender);
            }
        }

        RealmList<MailAddressDBModel> toListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$toList();
        if (toListList != null) {
            OsList toListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.toListIndex);
            for (MailAddressDBModel toListItem : toListList) {
                Long cacheItemIndextoList = cache.get(toListItem);
                if (cacheItemIndextoList == null) {
                    cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, toListItem, cache);
                }
                toListOsList.addRow(cacheItemIndextoList);
            }
        }

        RealmList<MailAddressDBModel> ccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$ccList();
        if (ccListList != null) {
            OsList ccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ccListIndex);
            for (MailAddressDBModel ccListItem : ccListList) {
                Long cacheItemIndexccList = cache.get(ccListItem);
                if (cacheItemIndexccList == null) {
                    cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, ccListItem, cache);
                }
                ccListOsList.addRow(cacheItemIndexccList);
            }
        }

        RealmList<MailAddressDBModel> bccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$bccList();
        if (bccListList != null) {
            OsList bccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bccListIndex);
            for (MailAddressDBModel bccListItem : bccListList) {
                Long cacheItemIndexbccList = cache.get(bccListItem);
                if (cacheItemIndexbccList == null) {
                    cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, bccListItem, cache);
                }
                bccListOsList.addRow(cacheItemIndexbccList);
            }
        }

        RealmList<MailAddressDBModel> replyToListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$replyToList();
        if (replyToListList != null) {
            OsList replyToListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.replyToListIndex);
            for (MailAddressDBModel replyToListItem : replyToListList) {
                Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                if (cacheItemIndexreplyToList == null) {
                    cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, replyToListItem, cache);
                }
                replyToListOsList.addRow(cacheItemIndexreplyToList);
            }
        }

        String realmGet$subject = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$subject();
        if (realmGet$subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
        }
        String realmGet$htmlContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$htmlContent();
        if (realmGet$htmlContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, realmGet$htmlContent, false);
        }
        String realmGet$textContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$textContent();
        if (realmGet$textContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textContentIndex, rowIndex, realmGet$textContent, false);
        }
        String realmGet$StringSender = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$StringSender();
        if (realmGet$StringSender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, realmGet$StringSender, false);
        }
        String realmGet$Stringtolist = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$Stringtolist();
        if (realmGet$Stringtolist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, realmGet$Stringtolist, false);
        }
        // Primitive fields are written unconditionally, because their getters cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.sentTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sentTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receivedTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$receivedTime(), false);
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        }
        String realmGet$messageFlags = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageFlags();
        if (realmGet$messageFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, realmGet$messageFlags, false);
        }
        String realmGet$references = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$references();
        if (realmGet$references != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referencesIndex, rowIndex, realmGet$references, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);

        RealmList<MailAttachmentDBModel> attachmentDBModelsList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentDBModels();
        if (attachmentDBModelsList != null) {
            OsList attachmentDBModelsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentDBModelsIndex);
            for (MailAttachmentDBModel attachmentDBModelsItem : attachmentDBModelsList) {
                Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                if (cacheItemIndexattachmentDBModels == null) {
                    cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, attachmentDBModelsItem, cache);
                }
                attachmentDBModelsOsList.addRow(cacheItemIndexattachmentDBModels);
            }
        }

        String realmGet$mailDate = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailDate();
        if (realmGet$mailDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailDateIndex, rowIndex, realmGet$mailDate, false);
        }
        // The last argument false marks these as ordinary writes rather than default values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$isRead(), false);
        return rowIndex;
    }

    /**
     * Inserts many objects against one table and one column info, with the same rules as the
     * single-object insert. Objects already in the cache are skipped, and objects managed by this
     * file are only cached. A duplicate key throws partway through, leaving earlier objects
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MailMessageDBModel.class);
        long tableNativePtr = table.getNativePtr();
        // Table pointer, column info and key index are resolved once for the whole batch rather
        // than per object.
        MailMessageDBModelColumnInfo columnInfo = (MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class);
        long pkColumnIndex = columnInfo.mailIdIndex;
        MailMessageDBModel object = null;
        while (objects.hasNext()) {
            object = (MailMessageDBModel) objects.next();
            // An object already reached, for example as a list element of an earlier message, is
            // not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this file only record their existing row index, so later
                    // links to them resolve without a write.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Throws on the first duplicate key; the rest of the iterator is not
                    // processed.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists so that links back to this object resolve to the new
                // row.
                cache.put(object, rowIndex);
                String realmGet$messageId = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageId();
                if (realmGet$messageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId, false);
                }
                String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailAccount();
                if (realmGet$mailAccount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
                }
                String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                }

                RealmList<MailAddressDBModel> senderList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sender();
                if (senderList != null) {
                    // The same list-building as the single insert, now per object in the batch,
                    // with elements linked through the shared cache.
                    OsList senderOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.senderIndex);
                    for (MailAddressDBModel senderItem : senderList) {
                        Long cacheItemIndexsender = cache.get(senderItem);
                        if (cacheItemIndexsender == null) {
                            cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, senderItem, cache);
                        }
                        senderOsList.addRow(cacheItemIndexsender);
                    }
                }

                RealmList<MailAddressDBModel> toListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$toList();
                if (toListList != null) {
                    OsList toListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.toListIndex);
                    for (MailAddressDBModel toListItem : toListList) {
                        Long cacheItemIndextoList = cache.get(toListItem);
                        if (cacheItemIndextoList == null) {
                            cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, toListItem, cache);
                        }
                        toListOsList.addRow(cacheItemIndextoList);
                    }
                }

                RealmList<MailAddressDBModel> ccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$ccList();
                if (ccListList != null) {
                    OsList ccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ccListIndex);
                    for (MailAddressDBModel ccListItem : ccListList) {
                        Long cacheItemIndexccList = cache.get(ccListItem);
                        if (cacheItemIndexccList == null) {
                            cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, ccListItem, cache);
                        }
                        ccListOsList.addRow(cacheItemIndexccList);
                    }
                }

                RealmList<MailAddressDBModel> bccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$bccList();
                if (bccListList != null) {
                    OsList bccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bccListIndex);
                    for (MailAddressDBModel bccListItem : bccListList) {
                        Long cacheItemIndexbccList = cache.get(bccListItem);
                        if (cacheItemIndexbccList == null) {
                            cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, bccListItem, cache);
                        }
                        bccListOsList.addRow(cacheItemIndexbccList);
                    }
                }

                RealmList<MailAddressDBModel> replyToListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$replyToList();
                if (replyToListList != null) {
                    OsList replyToListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.replyToListIndex);
                    for (MailAddressDBModel replyToListItem : replyToListList) {
                        Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                        if (cacheItemIndexreplyToList == null) {
                            cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insert(realm, replyToListItem, cache);
                        }
                        replyToListOsList.addRow(cacheItemIndexreplyToList);
                    }
                }

                String realmGet$subject = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$subject();
                if (realmGet$subject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
                }
                String realmGet$htmlContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$htmlContent();
                if (realmGet$htmlContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, realmGet$htmlContent, false);
                }
                String realmGet$textContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$textContent();
                if (realmGet$textContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textContentIndex, rowIndex, realmGet$textContent, false);
                }
                String realmGet$StringSender = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$StringSender();
                if (realmGet$StringSender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, realmGet$StringSender, false);
                }
                String realmGet$Stringtolist = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$Stringtolist();
                if (realmGet$Stringtolist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, realmGet$Stringtolist, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sentTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sentTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.receivedTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$receivedTime(), false);
                String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$folderName();
                if (realmGet$folderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
                }
                String realmGet$messageFlags = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageFlags();
                if (realmGet$messageFlags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, realmGet$messageFlags, false);
                }
                String realmGet$references = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$references();
                if (realmGet$references != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referencesIndex, rowIndex, realmGet$references, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);

                RealmList<MailAttachmentDBModel> attachmentDBModelsList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentDBModels();
                if (attachmentDBModelsList != null) {
                    OsList attachmentDBModelsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentDBModelsIndex);
                    for (MailAttachmentDBModel attachmentDBModelsItem : attachmentDBModelsList) {
                        Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                        if (cacheItemIndexattachmentDBModels == null) {
                            cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insert(realm, attachmentDBModelsItem, cache);
                        }
                        attachmentDBModelsOsList.addRow(cacheItemIndexattachmentDBModels);
                    }
                }

                String realmGet$mailDate = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailDate();
                if (realmGet$mailDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mailDateIndex, rowIndex, realmGet$mailDate, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$isRead(), false);
            }
        }
    }

    /**
     * Writes one object into the table, creating the row if its key is new and overwriting it
     * otherwise. Unlike insert, null strings are written as null and lists are rewritten, so the
     * stored row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, MailMessageDBModel object, Map<RealmModel, Long> cache) {
        // Objects managed by this same file are returned by row index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailMessageDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailMessageDBModelColumnInfo columnInfo = (MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class);
        long pkColumnIndex = columnInfo.mailIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check: a found row is reused and overwritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$messageId = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageId();
        if (realmGet$messageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId, false);
        } else {
            // Writing null explicitly means a field cleared on the object is also cleared in an
            // existing row.
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIdIndex, rowIndex, false);
        }
        String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailAccount();
        if (realmGet$mailAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, false);
        }
        String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }

        // The list view is opened on the reused or new row before reading the source list, so its
        // current size can be compared.
        OsList senderOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.senderIndex);
        RealmList<MailAddressDBModel> senderList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sender();
        // Equal sizes overwrite slot by slot. Example: stored [A, B] and source [B, C] give
        // setRow(0, B) and setRow(1, C).
        if (senderList != null && senderList.size() == senderOsList.size()) {
            int objectCount = senderList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAddressDBModel senderItem = senderList.get(i);
                Long cacheItemIndexsender = cache.get(senderItem);
                if (cacheItemIndexsender == null) {
                    // Elements are written through the address proxy's insertOrUpdate, so a nested
                    // address with an existing key is updated rather than rejected.
                    cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, senderItem, cache);
                }
                senderOsList.setRow(i, cacheItemIndexsender);
            }
        } else {
            // Different sizes or a null source empty the list first, so a null source list leaves
            // an empty list.
            senderOsList.removeAll();
            if (senderList != null) {
                for (MailAddressDBModel senderItem : senderList) {
                    Long cacheItemIndexsender = cache.get(senderItem);
                    if (cacheItemIndexsender == null) {
                        cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, senderItem, cache);
                    }
                    senderOsList.addRow(cacheItemIndexsender);
                }
            }
        }

        // Same reconcile as the sender list, for toList.
        OsList toListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.toListIndex);
        RealmList<MailAddressDBModel> toListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$toList();
        if (toListList != null && toListList.size() == toListOsList.size()) {
            int objectCount = toListList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAddressDBModel toListItem = toListList.get(i);
                Long cacheItemIndextoList = cache.get(toListItem);
                if (cacheItemIndextoList == null) {
                    cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, toListItem, cache);
                }
                toListOsList.setRow(i, cacheItemIndextoList);
            }
        } else {
            toListOsList.removeAll();
            if (toListList != null) {
                for (MailAddressDBModel toListItem : toListList) {
                    Long cacheItemIndextoList = cache.get(toListItem);
                    if (cacheItemIndextoList == null) {
                        cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, toListItem, cache);
                    }
                    toListOsList.addRow(cacheItemIndextoList);
                }
            }
        }

        // Same reconcile for ccList.
        OsList ccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ccListIndex);
        RealmList<MailAddressDBModel> ccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$ccList();
        if (ccListList != null && ccListList.size() == ccListOsList.size()) {
            int objectCount = ccListList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAddressDBModel ccListItem = ccListList.get(i);
                Long cacheItemIndexccList = cache.get(ccListItem);
                if (cacheItemIndexccList == null) {
                    cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, ccListItem, cache);
                }
                ccListOsList.setRow(i, cacheItemIndexccList);
            }
        } else {
            ccListOsList.removeAll();
            if (ccListList != null) {
                for (MailAddressDBModel ccListItem : ccListList) {
                    Long cacheItemIndexccList = cache.get(ccListItem);
                    if (cacheItemIndexccList == null) {
                        cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, ccListItem, cache);
                    }
                    ccListOsList.addRow(cacheItemIndexccList);
                }
            }
        }

        // Same reconcile for bccList.
        OsList bccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bccListIndex);
        RealmList<MailAddressDBModel> bccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$bccList();
        if (bccListList != null && bccListList.size() == bccListOsList.size()) {
            int objectCount = bccListList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAddressDBModel bccListItem = bccListList.get(i);
                Long cacheItemIndexbccList = cache.get(bccListItem);
                if (cacheItemIndexbccList == null) {
                    cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, bccListItem, cache);
                }
                bccListOsList.setRow(i, cacheItemIndexbccList);
            }
        } else {
            bccListOsList.removeAll();
            if (bccListList != null) {
                for (MailAddressDBModel bccListItem : bccListList) {
                    Long cacheItemIndexbccList = cache.get(bccListItem);
                    if (cacheItemIndexbccList == null) {
                        cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, bccListItem, cache);
                    }
                    bccListOsList.addRow(cacheItemIndexbccList);
                }
            }
        }

        // Same reconcile for replyToList.
        OsList replyToListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.replyToListIndex);
        RealmList<MailAddressDBModel> replyToListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$replyToList();
        if (replyToListList != null && replyToListList.size() == replyToListOsList.size()) {
            int objectCount = replyToListList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAddressDBModel replyToListItem = replyToListList.get(i);
                Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                if (cacheItemIndexreplyToList == null) {
                    cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, replyToListItem, cache);
                }
                replyToListOsList.setRow(i, cacheItemIndexreplyToList);
            }
        } else {
            replyToListOsList.removeAll();
            if (replyToListList != null) {
                for (MailAddressDBModel replyToListItem : replyToListList) {
                    Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                    if (cacheItemIndexreplyToList == null) {
                        cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, replyToListItem, cache);
                    }
                    replyToListOsList.addRow(cacheItemIndexreplyToList);
                }
            }
        }

        String realmGet$subject = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$subject();
        if (realmGet$subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
        } else {
            // Null clears the stored subject, unlike insert, which leaves it untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
        }
        String realmGet$htmlContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$htmlContent();
        if (realmGet$htmlContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, realmGet$htmlContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, false);
        }
        String realmGet$textContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$textContent();
        if (realmGet$textContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textContentIndex, rowIndex, realmGet$textContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textContentIndex, rowIndex, false);
        }
        String realmGet$StringSender = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$StringSender();
        if (realmGet$StringSender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, realmGet$StringSender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, false);
        }
        String realmGet$Stringtolist = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$Stringtolist();
        if (realmGet$Stringtolist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, realmGet$Stringtolist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sentTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receivedTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$receivedTime(), false);
        String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.folderNameIndex, rowIndex, false);
        }
        String realmGet$messageFlags = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageFlags();
        if (realmGet$messageFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, realmGet$messageFlags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, false);
        }
        String realmGet$references = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$references();
        if (realmGet$references != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referencesIndex, rowIndex, realmGet$references, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referencesIndex, rowIndex, false);
        }
        // The int attachment size widens to long for the native write.
        Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);

        // Attachments are reconciled like the address lists, through the attachment proxy's
        // insertOrUpdate.
        OsList attachmentDBModelsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentDBModelsIndex);
        RealmList<MailAttachmentDBModel> attachmentDBModelsList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentDBModels();
        if (attachmentDBModelsList != null && attachmentDBModelsList.size() == attachmentDBModelsOsList.size()) {
            int objectCount = attachmentDBModelsList.size();
            for (int i = 0; i < objectCount; i++) {
                MailAttachmentDBModel attachmentDBModelsItem = attachmentDBModelsList.get(i);
                Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                if (cacheItemIndexattachmentDBModels == null) {
                    cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, attachmentDBModelsItem, cache);
                }
                attachmentDBModelsOsList.setRow(i, cacheItemIndexattachmentDBModels);
            }
        } else {
            attachmentDBModelsOsList.removeAll();
            if (attachmentDBModelsList != null) {
                for (MailAttachmentDBModel attachmentDBModelsItem : attachmentDBModelsList) {
                    Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                    if (cacheItemIndexattachmentDBModels == null) {
                        cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, attachmentDBModelsItem, cache);
                    }
                    attachmentDBModelsOsList.addRow(cacheItemIndexattachmentDBModels);
                }
            }
        }

        String realmGet$mailDate = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailDate();
        if (realmGet$mailDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailDateIndex, rowIndex, realmGet$mailDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailDateIndex, rowIndex, false);
        }
        // The last field written; the row index returned below is also the value cached for this
        // object.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$isRead(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in the cache are skipped, managed objects of
     * this file are only cached, and each remaining object creates or overwrites the row with its
     * key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MailMessageDBModel.class);
        long tableNativePtr = table.getNativePtr();
        MailMessageDBModelColumnInfo columnInfo = (MailMessageDBModelColumnInfo) realm.getSchema().getColumnInfo(MailMessageDBModel.class);
        long pkColumnIndex = columnInfo.mailIdIndex;
        MailMessageDBModel object = null;
        while (objects.hasNext()) {
            object = (MailMessageDBModel) objects.next();
            // Skipping cached objects means the same message object appearing twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Rows are created only for new keys; existing rows are overwritten in place, so a
                // repeated key does not stop the batch.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before its lists are written, so nested references back to this object
                // find the row.
                cache.put(object, rowIndex);
                String realmGet$messageId = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageId();
                if (realmGet$messageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIdIndex, rowIndex, realmGet$messageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageIdIndex, rowIndex, false);
                }
                String realmGet$mailAccount = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailAccount();
                if (realmGet$mailAccount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, realmGet$mailAccount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mailAccountIndex, rowIndex, false);
                }
                String realmGet$uid = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
                }

                OsList senderOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.senderIndex);
                RealmList<MailAddressDBModel> senderList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sender();
                // Equal sizes overwrite in place; otherwise the list is emptied and refilled, as
                // in the single-object form.
                if (senderList != null && senderList.size() == senderOsList.size()) {
                    int objectCount = senderList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAddressDBModel senderItem = senderList.get(i);
                        Long cacheItemIndexsender = cache.get(senderItem);
                        if (cacheItemIndexsender == null) {
                            cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, senderItem, cache);
                        }
                        senderOsList.setRow(i, cacheItemIndexsender);
                    }
                } else {
                    senderOsList.removeAll();
                    if (senderList != null) {
                        for (MailAddressDBModel senderItem : senderList) {
                            Long cacheItemIndexsender = cache.get(senderItem);
                            if (cacheItemIndexsender == null) {
                                cacheItemIndexsender = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, senderItem, cache);
                            }
                            senderOsList.addRow(cacheItemIndexsender);
                        }
                    }
                }

                OsList toListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.toListIndex);
                RealmList<MailAddressDBModel> toListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$toList();
                if (toListList != null && toListList.size() == toListOsList.size()) {
                    int objectCount = toListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAddressDBModel toListItem = toListList.get(i);
                        Long cacheItemIndextoList = cache.get(toListItem);
                        if (cacheItemIndextoList == null) {
                            cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, toListItem, cache);
                        }
                        toListOsList.setRow(i, cacheItemIndextoList);
                    }
                } else {
                    toListOsList.removeAll();
                    if (toListList != null) {
                        for (MailAddressDBModel toListItem : toListList) {
                            Long cacheItemIndextoList = cache.get(toListItem);
                            if (cacheItemIndextoList == null) {
                                cacheItemIndextoList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, toListItem, cache);
                            }
                            toListOsList.addRow(cacheItemIndextoList);
                        }
                    }
                }

                OsList ccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ccListIndex);
                RealmList<MailAddressDBModel> ccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$ccList();
                if (ccListList != null && ccListList.size() == ccListOsList.size()) {
                    int objectCount = ccListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAddressDBModel ccListItem = ccListList.get(i);
                        Long cacheItemIndexccList = cache.get(ccListItem);
                        if (cacheItemIndexccList == null) {
                            cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, ccListItem, cache);
                        }
                        ccListOsList.setRow(i, cacheItemIndexccList);
                    }
                } else {
                    ccListOsList.removeAll();
                    if (ccListList != null) {
                        for (MailAddressDBModel ccListItem : ccListList) {
                            Long cacheItemIndexccList = cache.get(ccListItem);
                            if (cacheItemIndexccList == null) {
                                cacheItemIndexccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, ccListItem, cache);
                            }
                            ccListOsList.addRow(cacheItemIndexccList);
                        }
                    }
                }

                OsList bccListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bccListIndex);
                RealmList<MailAddressDBModel> bccListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$bccList();
                if (bccListList != null && bccListList.size() == bccListOsList.size()) {
                    int objectCount = bccListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAddressDBModel bccListItem = bccListList.get(i);
                        Long cacheItemIndexbccList = cache.get(bccListItem);
                        if (cacheItemIndexbccList == null) {
                            cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, bccListItem, cache);
                        }
                        bccListOsList.setRow(i, cacheItemIndexbccList);
                    }
                } else {
                    bccListOsList.removeAll();
                    if (bccListList != null) {
                        for (MailAddressDBModel bccListItem : bccListList) {
                            Long cacheItemIndexbccList = cache.get(bccListItem);
                            if (cacheItemIndexbccList == null) {
                                cacheItemIndexbccList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, bccListItem, cache);
                            }
                            bccListOsList.addRow(cacheItemIndexbccList);
                        }
                    }
                }

                OsList replyToListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.replyToListIndex);
                RealmList<MailAddressDBModel> replyToListList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$replyToList();
                if (replyToListList != null && replyToListList.size() == replyToListOsList.size()) {
                    int objectCount = replyToListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAddressDBModel replyToListItem = replyToListList.get(i);
                        Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                        if (cacheItemIndexreplyToList == null) {
                            cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, replyToListItem, cache);
                        }
                        replyToListOsList.setRow(i, cacheItemIndexreplyToList);
                    }
                } else {
                    replyToListOsList.removeAll();
                    if (replyToListList != null) {
                        for (MailAddressDBModel replyToListItem : replyToListList) {
                            Long cacheItemIndexreplyToList = cache.get(replyToListItem);
                            if (cacheItemIndexreplyToList == null) {
                                cacheItemIndexreplyToList = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.insertOrUpdate(realm, replyToListItem, cache);
                            }
                            replyToListOsList.addRow(cacheItemIndexreplyToList);
                        }
                    }
                }

                String realmGet$subject = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$subject();
                if (realmGet$subject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
                }
                String realmGet$htmlContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$htmlContent();
                if (realmGet$htmlContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, realmGet$htmlContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.htmlContentIndex, rowIndex, false);
                }
                String realmGet$textContent = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$textContent();
                if (realmGet$textContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textContentIndex, rowIndex, realmGet$textContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textContentIndex, rowIndex, false);
                }
                String realmGet$StringSender = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$StringSender();
                if (realmGet$StringSender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, realmGet$StringSender, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StringSenderIndex, rowIndex, false);
                }
                String realmGet$Stringtolist = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$Stringtolist();
                if (realmGet$Stringtolist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, realmGet$Stringtolist, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StringtolistIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sentTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$sentTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.receivedTimeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$receivedTime(), false);
                String realmGet$folderName = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$folderName();
                if (realmGet$folderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderNameIndex, rowIndex, realmGet$folderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.folderNameIndex, rowIndex, false);
                }
                String realmGet$messageFlags = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$messageFlags();
                if (realmGet$messageFlags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, realmGet$messageFlags, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageFlagsIndex, rowIndex, false);
                }
                String realmGet$references = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$references();
                if (realmGet$references != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referencesIndex, rowIndex, realmGet$references, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referencesIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.attachmentSizeIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentSize(), false);

                OsList attachmentDBModelsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentDBModelsIndex);
                RealmList<MailAttachmentDBModel> attachmentDBModelsList = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$attachmentDBModels();
                if (attachmentDBModelsList != null && attachmentDBModelsList.size() == attachmentDBModelsOsList.size()) {
                    int objectCount = attachmentDBModelsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailAttachmentDBModel attachmentDBModelsItem = attachmentDBModelsList.get(i);
                        Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                        if (cacheItemIndexattachmentDBModels == null) {
                            cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, attachmentDBModelsItem, cache);
                        }
                        attachmentDBModelsOsList.setRow(i, cacheItemIndexattachmentDBModels);
                    }
                } else {
                    // Example: stored three attachments and a source of two empty the list and
                    // append both.
                    attachmentDBModelsOsList.removeAll();
                    if (attachmentDBModelsList != null) {
                        for (MailAttachmentDBModel attachmentDBModelsItem : attachmentDBModelsList) {
                            Long cacheItemIndexattachmentDBModels = cache.get(attachmentDBModelsItem);
                            if (cacheItemIndexattachmentDBModels == null) {
                                cacheItemIndexattachmentDBModels = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.insertOrUpdate(realm, attachmentDBModelsItem, cache);
                            }
                            attachmentDBModelsOsList.addRow(cacheItemIndexattachmentDBModels);
                        }
                    }
                }

                String realmGet$mailDate = ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$mailDate();
                if (realmGet$mailDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mailDateIndex, rowIndex, realmGet$mailDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mailDateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) object).realmGet$isRead(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels. Depth 0
     * is the object passed in, and its list elements are copied at depth 1. At currentDepth equal
     * to maxDepth the lists are set to null instead of copied. The cache maps each managed object
     * to its copy and the shallowest depth it was copied at.
     */
    public static MailMessageDBModel createDetachedCopy(MailMessageDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null link, there is nothing to copy and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MailMessageDBModel unmanagedObject;
        // First visit: a new unmanaged object is created and cached with the current depth before
        // any field is copied, so cycles resolve to it.
        if (cachedObject == null) {
            unmanagedObject = new MailMessageDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower: the existing copy already has at least as
            // many levels as this visit would give, so it is reused.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailMessageDBModel)cachedObject.object;
            }
            unmanagedObject = (MailMessageDBModel)cachedObject.object;
            // Reached now at a shallower depth than before: the same copy is refilled below, and
            // recording the smaller depth lets its lists go further. Example: with maxDepth 2, an
            // object first met at depth 2 has null lists; met again at depth 1, it is refilled
            // with its lists.
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface realmSource = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObject;
        // Scalar values are read from the managed object and set on the plain model, so the copy
        // has no tie to the Realm afterwards.
        unmanagedCopy.realmSet$mailId(realmSource.realmGet$mailId());
        unmanagedCopy.realmSet$messageId(realmSource.realmGet$messageId());
        unmanagedCopy.realmSet$mailAccount(realmSource.realmGet$mailAccount());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());

        // Deep copy of sender
        if (currentDepth == maxDepth) {
            // At the depth limit the link is cut: the copy gets null, not an empty list, so
            // callers can tell "not loaded" from "no entries".
            unmanagedCopy.realmSet$sender(null);
        } else {
            // Below the limit, a new unmanaged list is attached first and then filled, so it is
            // already in place if a cycle returns to this object.
            RealmList<MailAddressDBModel> managedsenderList = realmSource.realmGet$sender();
            RealmList<MailAddressDBModel> unmanagedsenderList = new RealmList<MailAddressDBModel>();
            unmanagedCopy.realmSet$sender(unmanagedsenderList);
            // Elements are copied one level deeper. Example: at currentDepth 0 with maxDepth 1,
            // addresses are copied at depth 1 and their own links are cut there.
            int nextDepth = currentDepth + 1;
            int size = managedsenderList.size();
            for (int i = 0; i < size; i++) {
                MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy(managedsenderList.get(i), nextDepth, maxDepth, cache);
                unmanagedsenderList.add(item);
            }
        }

        // Deep copy of toList
        if (currentDepth == maxDepth) {
            // Same depth rule for toList: null at the limit, otherwise a list of detached address
            // copies.
            unmanagedCopy.realmSet$toList(null);
        } else {
            RealmList<MailAddressDBModel> managedtoListList = realmSource.realmGet$toList();
            RealmList<MailAddressDBModel> unmanagedtoListList = new RealmList<MailAddressDBModel>();
            unmanagedCopy.realmSet$toList(unmanagedtoListList);
            int nextDepth = currentDepth + 1;
            int size = managedtoListList.size();
            for (int i = 0; i < size; i++) {
                MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy(managedtoListList.get(i), nextDepth, maxDepth, cache);
                unmanagedtoListList.add(item);
            }
        }

        // Deep copy of ccList
        if (currentDepth == maxDepth) {
            // Same depth rule for ccList.
            unmanagedCopy.realmSet$ccList(null);
        } else {
            RealmList<MailAddressDBModel> managedccListList = realmSource.realmGet$ccList();
            RealmList<MailAddressDBModel> unmanagedccListList = new RealmList<MailAddressDBModel>();
            unmanagedCopy.realmSet$ccList(unmanagedccListList);
            int nextDepth = currentDepth + 1;
            int size = managedccListList.size();
            for (int i = 0; i < size; i++) {
                MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy(managedccListList.get(i), nextDepth, maxDepth, cache);
                unmanagedccListList.add(item);
            }
        }

        // Deep copy of bccList
        if (currentDepth == maxDepth) {
            // Same depth rule for bccList.
            unmanagedCopy.realmSet$bccList(null);
        } else {
            RealmList<MailAddressDBModel> managedbccListList = realmSource.realmGet$bccList();
            RealmList<MailAddressDBModel> unmanagedbccListList = new RealmList<MailAddressDBModel>();
            unmanagedCopy.realmSet$bccList(unmanagedbccListList);
            int nextDepth = currentDepth + 1;
            int size = managedbccListList.size();
            for (int i = 0; i < size; i++) {
                MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy(managedbccListList.get(i), nextDepth, maxDepth, cache);
                unmanagedbccListList.add(item);
            }
        }

        // Deep copy of replyToList
        if (currentDepth == maxDepth) {
            // Same depth rule for replyToList.
            unmanagedCopy.realmSet$replyToList(null);
        } else {
            RealmList<MailAddressDBModel> managedreplyToListList = realmSource.realmGet$replyToList();
            RealmList<MailAddressDBModel> unmanagedreplyToListList = new RealmList<MailAddressDBModel>();
            unmanagedCopy.realmSet$replyToList(unmanagedreplyToListList);
            int nextDepth = currentDepth + 1;
            int size = managedreplyToListList.size();
            for (int i = 0; i < size; i++) {
                MailAddressDBModel item = com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.createDetachedCopy(managedreplyToListList.get(i), nextDepth, maxDepth, cache);
                unmanagedreplyToListList.add(item);
            }
        }
        // The remaining scalar fields are copied regardless of depth, because only links are
        // limited.
        unmanagedCopy.realmSet$subject(realmSource.realmGet$subject());
        unmanagedCopy.realmSet$htmlContent(realmSource.realmGet$htmlContent());
        unmanagedCopy.realmSet$textContent(realmSource.realmGet$textContent());
        unmanagedCopy.realmSet$StringSender(realmSource.realmGet$StringSender());
        unmanagedCopy.realmSet$Stringtolist(realmSource.realmGet$Stringtolist());
        unmanagedCopy.realmSet$sentTime(realmSource.realmGet$sentTime());
        unmanagedCopy.realmSet$receivedTime(realmSource.realmGet$receivedTime());
        unmanagedCopy.realmSet$folderName(realmSource.realmGet$folderName());
        unmanagedCopy.realmSet$messageFlags(realmSource.realmGet$messageFlags());
        unmanagedCopy.realmSet$references(realmSource.realmGet$references());
        unmanagedCopy.realmSet$attachmentSize(realmSource.realmGet$attachmentSize());

        // Deep copy of attachmentDBModels
        if (currentDepth == maxDepth) {
            // Attachments follow the same rule, with copies made by the attachment proxy's
            // createDetachedCopy.
            unmanagedCopy.realmSet$attachmentDBModels(null);
        } else {
            RealmList<MailAttachmentDBModel> managedattachmentDBModelsList = realmSource.realmGet$attachmentDBModels();
            RealmList<MailAttachmentDBModel> unmanagedattachmentDBModelsList = new RealmList<MailAttachmentDBModel>();
            unmanagedCopy.realmSet$attachmentDBModels(unmanagedattachmentDBModelsList);
            int nextDepth = currentDepth + 1;
            int size = managedattachmentDBModelsList.size();
            for (int i = 0; i < size; i++) {
                MailAttachmentDBModel item = com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.createDetachedCopy(managedattachmentDBModelsList.get(i), nextDepth, maxDepth, cache);
                unmanagedattachmentDBModelsList.add(item);
            }
        }
        unmanagedCopy.realmSet$mailDate(realmSource.realmGet$mailDate());
        unmanagedCopy.realmSet$isRead(realmSource.realmGet$isRead());
        // Returns the copy, which may be the cached object refilled by this call.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject and returns the proxy of that row.
     * All values are staged in one OsObjectBuilder and applied by updateExistingObject. Each list
     * is rebuilt from the source, and a null source list is written as an empty list.
     */
    static MailMessageDBModel update(Realm realm, MailMessageDBModelColumnInfo columnInfo, MailMessageDBModel realmObject, MailMessageDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(MailMessageDBModel.class);
        // The builder is bound to the table and column bound, and it receives the caller's flags
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.mailIdIndex, realmObjectSource.realmGet$mailId());
        builder.addString(columnInfo.messageIdIndex, realmObjectSource.realmGet$messageId());
        builder.addString(columnInfo.mailAccountIndex, realmObjectSource.realmGet$mailAccount());
        builder.addString(columnInfo.uidIndex, realmObjectSource.realmGet$uid());

        // Each element is taken from the cache or passed through the address proxy's copyOrUpdate
        // with update true, so nested addresses with existing keys are updated.
        RealmList<MailAddressDBModel> senderList = realmObjectSource.realmGet$sender();
        if (senderList != null) {
            RealmList<MailAddressDBModel> senderManagedCopy = new RealmList<MailAddressDBModel>();
            for (int i = 0; i < senderList.size(); i++) {
                MailAddressDBModel senderItem = senderList.get(i);
                MailAddressDBModel cachesender = (MailAddressDBModel) cache.get(senderItem);
                if (cachesender != null) {
                    senderManagedCopy.add(cachesender);
                } else {
                    senderManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), senderItem, true, cache, flags));
                }
            }
            // The complete managed list is handed to the builder, which writes it with the other
            // staged fields.
            builder.addObjectList(columnInfo.senderIndex, senderManagedCopy);
        } else {
            // A null source list stages an empty list, so the stored list is cleared rather than
            // left as it was.
            builder.addObjectList(columnInfo.senderIndex, new RealmList<MailAddressDBModel>());
        }

        // Same rebuild for toList, sharing the cache with the other lists so repeated addresses
        // map to one row.
        RealmList<MailAddressDBModel> toListList = realmObjectSource.realmGet$toList();
        if (toListList != null) {
            RealmList<MailAddressDBModel> toListManagedCopy = new RealmList<MailAddressDBModel>();
            for (int i = 0; i < toListList.size(); i++) {
                MailAddressDBModel toListItem = toListList.get(i);
                MailAddressDBModel cachetoList = (MailAddressDBModel) cache.get(toListItem);
                if (cachetoList != null) {
                    toListManagedCopy.add(cachetoList);
                } else {
                    toListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), toListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.toListIndex, toListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.toListIndex, new RealmList<MailAddressDBModel>());
        }

        // Same rebuild for ccList.
        RealmList<MailAddressDBModel> ccListList = realmObjectSource.realmGet$ccList();
        if (ccListList != null) {
            RealmList<MailAddressDBModel> ccListManagedCopy = new RealmList<MailAddressDBModel>();
            for (int i = 0; i < ccListList.size(); i++) {
                MailAddressDBModel ccListItem = ccListList.get(i);
                MailAddressDBModel cacheccList = (MailAddressDBModel) cache.get(ccListItem);
                if (cacheccList != null) {
                    ccListManagedCopy.add(cacheccList);
                } else {
                    ccListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), ccListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.ccListIndex, ccListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.ccListIndex, new RealmList<MailAddressDBModel>());
        }

        // Same rebuild for bccList.
        RealmList<MailAddressDBModel> bccListList = realmObjectSource.realmGet$bccList();
        if (bccListList != null) {
            RealmList<MailAddressDBModel> bccListManagedCopy = new RealmList<MailAddressDBModel>();
            for (int i = 0; i < bccListList.size(); i++) {
                MailAddressDBModel bccListItem = bccListList.get(i);
                MailAddressDBModel cachebccList = (MailAddressDBModel) cache.get(bccListItem);
                if (cachebccList != null) {
                    bccListManagedCopy.add(cachebccList);
                } else {
                    bccListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), bccListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.bccListIndex, bccListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.bccListIndex, new RealmList<MailAddressDBModel>());
        }

        // Same rebuild for replyToList.
        RealmList<MailAddressDBModel> replyToListList = realmObjectSource.realmGet$replyToList();
        if (replyToListList != null) {
            RealmList<MailAddressDBModel> replyToListManagedCopy = new RealmList<MailAddressDBModel>();
            for (int i = 0; i < replyToListList.size(); i++) {
                MailAddressDBModel replyToListItem = replyToListList.get(i);
                MailAddressDBModel cachereplyToList = (MailAddressDBModel) cache.get(replyToListItem);
                if (cachereplyToList != null) {
                    replyToListManagedCopy.add(cachereplyToList);
                } else {
                    replyToListManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxy.MailAddressDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAddressDBModel.class), replyToListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.replyToListIndex, replyToListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.replyToListIndex, new RealmList<MailAddressDBModel>());
        }
        builder.addString(columnInfo.subjectIndex, realmObjectSource.realmGet$subject());
        builder.addString(columnInfo.htmlContentIndex, realmObjectSource.realmGet$htmlContent());
        builder.addString(columnInfo.textContentIndex, realmObjectSource.realmGet$textContent());
        builder.addString(columnInfo.StringSenderIndex, realmObjectSource.realmGet$StringSender());
        builder.addString(columnInfo.StringtolistIndex, realmObjectSource.realmGet$Stringtolist());
        builder.addInteger(columnInfo.sentTimeIndex, realmObjectSource.realmGet$sentTime());
        builder.addInteger(columnInfo.receivedTimeIndex, realmObjectSource.realmGet$receivedTime());
        builder.addString(columnInfo.folderNameIndex, realmObjectSource.realmGet$folderName());
        builder.addString(columnInfo.messageFlagsIndex, realmObjectSource.realmGet$messageFlags());
        builder.addString(columnInfo.referencesIndex, realmObjectSource.realmGet$references());
        builder.addInteger(columnInfo.attachmentSizeIndex, realmObjectSource.realmGet$attachmentSize());

        // Same rebuild for attachments, through the attachment proxy with update true.
        RealmList<MailAttachmentDBModel> attachmentDBModelsList = realmObjectSource.realmGet$attachmentDBModels();
        if (attachmentDBModelsList != null) {
            RealmList<MailAttachmentDBModel> attachmentDBModelsManagedCopy = new RealmList<MailAttachmentDBModel>();
            for (int i = 0; i < attachmentDBModelsList.size(); i++) {
                MailAttachmentDBModel attachmentDBModelsItem = attachmentDBModelsList.get(i);
                MailAttachmentDBModel cacheattachmentDBModels = (MailAttachmentDBModel) cache.get(attachmentDBModelsItem);
                if (cacheattachmentDBModels != null) {
                    attachmentDBModelsManagedCopy.add(cacheattachmentDBModels);
                } else {
                    attachmentDBModelsManagedCopy.add(com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxy.MailAttachmentDBModelColumnInfo) realm.getSchema().getColumnInfo(MailAttachmentDBModel.class), attachmentDBModelsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.attachmentDBModelsIndex, attachmentDBModelsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.attachmentDBModelsIndex, new RealmList<MailAttachmentDBModel>());
        }
        builder.addString(columnInfo.mailDateIndex, realmObjectSource.realmGet$mailDate());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        // Applies all staged values to the row whose key matches the staged mailId.
        builder.updateExistingObject();
        // Returns the proxy passed in, which copyOrUpdate already cached for newObject.
        return realmObject;
    }

    /**
     * Exposes the binding to other proxies and to the static methods, which read the Realm and row
     * from it. It is null before injection.
     */
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row — file path, table name and row index — not field
     * values. Two proxies for the same row therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: with both names null, each contributing 0, and row index 5, the result is 31 *
        // 527 = 16337, then 31 * 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Example: index 4294967299, which is 2^32 + 3, gives
        // 1 ^ (2^32 + 3) = 2^32 + 2, and the cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file,
     * whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain unmanaged MailMessageDBModel never equals a proxy,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy aMailMessageDBModel = (com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailMessageDBModel.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path makes
        // the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailMessageDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the cheaper path and table checks have passed.
        if (proxyState.getRow$realm().getIndex() != aMailMessageDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
