/*
 * Stores AppletDBModel objects as rows of a Realm table. Each realmGet$/realmSet$ accessor reads
 * or writes one column of the row held in proxyState, using column keys cached in
 * AppletDBModelColumnInfo. Static helpers bring outside data in: JSON objects and streams,
 * unmanaged objects through copyOrUpdate, copy and update, and bulk insert and insertOrUpdate that
 * write straight to the native table. createDetachedCopy goes the other way and builds unmanaged
 * objects down to a depth limit. Nested costs, platform, privacy, provider and showUrls values go
 * to the linked types' own proxies, and an identity cache passed down every call turns each source
 * object into one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.AppletCostDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

@SuppressWarnings("all")
public class com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy extends AppletDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface {

    /**
     * Maps each of the 18 persisted properties to its column key in the open schema. Accessors and
     * import helpers then index columns directly instead of looking them up by name on every call.
     * maxColumnIndexValue sizes the OsObjectBuilder used by copy and update.
     */
    static final class AppletDBModelColumnInfo extends ColumnInfo {
        long maxColumnIndexValue;
        long aidIndex;
        long appDataIndex;
        long clientIdIndex;
        long appIdIndex;
        long costsIndex;
        long downloadCountIndex;
        long downloadUrlIndex;
        long iconIndex;
        long introduceIndex;
        long nameIndex;
        long platformIndex;
        long privacyIndex;
        long providerIndex;
        long showUrlsIndex;
        long sloganIndex;
        long versionIndex;
        long appletPathIndex;
        long isMyIndex;

        AppletDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of addColumnDetails calls below. Adding or removing a property
            // means changing this count, the calls, copy(ColumnInfo, ColumnInfo) and
            // createExpectedObjectSchemaInfo together.
            super(18);
            // Each lookup below asks the "AppletDBModel" schema for a column by name; the Java
            // field name and the stored column name are the same for every property here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppletDBModel");
            this.aidIndex = addColumnDetails("aid", "aid", objectSchemaInfo);
            this.appDataIndex = addColumnDetails("appData", "appData", objectSchemaInfo);
            this.clientIdIndex = addColumnDetails("clientId", "clientId", objectSchemaInfo);
            this.appIdIndex = addColumnDetails("appId", "appId", objectSchemaInfo);
            this.costsIndex = addColumnDetails("costs", "costs", objectSchemaInfo);
            this.downloadCountIndex = addColumnDetails("downloadCount", "downloadCount", objectSchemaInfo);
            this.downloadUrlIndex = addColumnDetails("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.iconIndex = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.introduceIndex = addColumnDetails("introduce", "introduce", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.platformIndex = addColumnDetails("platform", "platform", objectSchemaInfo);
            this.privacyIndex = addColumnDetails("privacy", "privacy", objectSchemaInfo);
            this.providerIndex = addColumnDetails("provider", "provider", objectSchemaInfo);
            this.showUrlsIndex = addColumnDetails("showUrls", "showUrls", objectSchemaInfo);
            this.sloganIndex = addColumnDetails("slogan", "slogan", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", "version", objectSchemaInfo);
            this.appletPathIndex = addColumnDetails("appletPath", "appletPath", objectSchemaInfo);
            this.isMyIndex = addColumnDetails("isMy", "isMy", objectSchemaInfo);
            // Read after all the columns are registered. copy and update pass this value to
            // OsObjectBuilder so its buffer covers the highest column key in use.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class copies its own state, then
         * copy(src, this) copies the 18 keys and maxColumnIndexValue.
         */
        AppletDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance rather than this one, so a mutable copy can change without
            // affecting the original.
            return new AppletDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppletDBModelColumnInfo src = (AppletDBModelColumnInfo) rawSrc;
            final AppletDBModelColumnInfo dst = (AppletDBModelColumnInfo) rawDst;
            dst.aidIndex = src.aidIndex;
            dst.appDataIndex = src.appDataIndex;
            dst.clientIdIndex = src.clientIdIndex;
            dst.appIdIndex = src.appIdIndex;
            dst.costsIndex = src.costsIndex;
            dst.downloadCountIndex = src.downloadCountIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.iconIndex = src.iconIndex;
            dst.introduceIndex = src.introduceIndex;
            dst.nameIndex = src.nameIndex;
            dst.platformIndex = src.platformIndex;
            dst.privacyIndex = src.privacyIndex;
            dst.providerIndex = src.providerIndex;
            dst.showUrlsIndex = src.showUrlsIndex;
            dst.sloganIndex = src.sloganIndex;
            dst.versionIndex = src.versionIndex;
            dst.appletPathIndex = src.appletPathIndex;
            dst.isMyIndex = src.isMyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column keys for the row's table. They are taken from the thread-local object context in
     * realm$injectObjectContext and never reassigned afterwards.
     */
    private AppletDBModelColumnInfo columnInfo;
    /**
     * Holds the realm, the row, whether construction-time default values are written, and which
     * fields are excluded from that write. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<AppletDBModel> proxyState;
    /**
     * List wrappers built on the first call to the matching getter and then reused. The setters
     * write through a fresh OsList and leave these fields as they are.
     */
    private RealmList<AppletCostDBModel> costsRealmList;
    private RealmList<RealmString> platformRealmList;
    private RealmList<AppletPrivacyDBModel> privacyRealmList;
    private RealmList<RealmString> showUrlsRealmList;

    com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy() {
        // proxyState must already be set when this line runs, so the thread-local context has to
        // be filled before construction, as newProxyInstance and copyOrUpdate do. Marking
        // construction finished switches every setter from the default-value path to the managed
        // path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local. Callers set it immediately before creating the proxy and
        // clear it right after, so it only describes the object currently being built on this
        // thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppletDBModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppletDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag and the excluded-field set below only matter while construction is unfinished.
        // They decide whether constructor assignments reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$aid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.aidIndex);
    }

    /**
     * aid is fixed when the row is created, by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey. After construction, a valid realm still ends in the exception
     * below.
     */
    public void realmSet$aid(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key can never be changed on a managed object.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'aid' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; all String columns in this schema are nullable.
     */
    public String realmGet$appData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appDataIndex);
    }

    /**
     * While under construction, values from the model's constructor are written only if
     * acceptDefaultValue is set. They go through the Table with the trailing true, which marks
     * them as defaults. Once construction is finished, the realm is checked and the row is written
     * directly. Java null becomes a column null rather than an empty string.
     */
    public void realmSet$appData(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row exists before construction finishes, so table-level writes by row key are
            // possible here, before the realm validity check that the managed path runs.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appDataIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction, any write needs an open realm on the owning thread. Realm also
        // requires writes inside a transaction, which is checked further down.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appDataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appDataIndex, value);
        }
    }

    /**
     * Reads the clientId column; a null column comes back as Java null.
     */
    public String realmGet$clientId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clientIdIndex);
    }

    /**
     * Follows the same two paths as realmSet$appData. The JSON importers call it with null when
     * the key holds JSON null, which stores a column null.
     */
    public void realmSet$clientId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clientIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.clientIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clientIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.clientIdIndex, value);
        }
    }

    /**
     * Reads the appId column, returning null when the column is null.
     */
    public String realmGet$appId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appIdIndex);
    }

    /**
     * Same construction and managed split as the other String setters. Only acceptDefaultValue can
     * stop a construction-time write; the excluded-field set is not consulted for scalar columns.
     */
    public void realmSet$appId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appIdIndex, value);
        }
    }

    /**
     * The first call wraps the row's live link list for costs in a RealmList and caches it. Later
     * calls return the same wrapper, which keeps reflecting changes to the row.
     */
    public RealmList<AppletCostDBModel> realmGet$costs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (costsRealmList != null) {
            return costsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.costsIndex);
            costsRealmList = new RealmList<AppletCostDBModel>(AppletCostDBModel.class, osList, proxyState.getRealm$realm());
            return costsRealmList;
        }
    }

    /**
     * Replaces the costs links with the given list. During construction it does nothing if
     * defaults are off or "costs" is excluded, which the JSON import does when it will fill the
     * list itself. An unmanaged list is first rebuilt with every unmanaged item copied into the
     * Realm. Both paths then share the write below.
     */
    public void realmSet$costs(RealmList<AppletCostDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("costs")) {
                return;
            }
            // Null items and items that are already managed are kept as they are; only unmanaged
            // items are copied in. The result is a new list, and the caller's list is not changed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<AppletCostDBModel> original = value;
                value = new RealmList<AppletCostDBModel>();
                for (AppletCostDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached by both paths; a construction-time call falls through to here after any
        // conversion.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.costsIndex);
        // When the sizes match, each slot is overwritten in place. Otherwise the list is emptied
        // and refilled. For example, 3 stored links and a new 3-item list give setRow at 0, 1 and
        // 2. A new 2-item list gives removeAll and then addRow twice. A null value empties the
        // list and returns.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                // Throws if the item is not a valid managed object of this same Realm, so links
                // never point into another file.
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                // Links are stored by the target's row key, so the order of value becomes the
                // stored order.
                osList.setRow(i, row.getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$downloadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downloadCountIndex);
    }

    /**
     * The parameter is primitive, so there is no null branch; the column is declared required in
     * the schema.
     */
    public void realmSet$downloadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written as a default, like the String setters, but only when acceptDefaultValue is
            // set.
            row.getTable().setLong(columnInfo.downloadCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.downloadCountIndex, value);
    }

    /**
     * Reads downloadUrl; null in the column comes back as null.
     */
    public String realmGet$downloadUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.downloadUrlIndex);
    }

    /**
     * Same pattern as the other String setters; null is stored as a column null on both paths.
     */
    public void realmSet$downloadUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadUrlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.downloadUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.downloadUrlIndex, value);
        }
    }

    /**
     * Reads the icon column; null in the column comes back as null.
     */
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconIndex);
    }

    /**
     * Same construction and managed split as realmSet$appData, applied to the icon column.
     */
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconIndex, value);
        }
    }

    /**
     * Reads the introduce column; null in the column comes back as null.
     */
    public String realmGet$introduce() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.introduceIndex);
    }

    /**
     * Same construction and managed split as realmSet$appData, applied to the introduce column.
     */
    public void realmSet$introduce(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introduceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.introduceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introduceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.introduceIndex, value);
        }
    }

    /**
     * Reads the name column; null in the column comes back as null.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same construction and managed split as the other String setters, applied to name.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Lazily wraps the platform link list, whose targets are RealmString rows, and caches the
     * wrapper for later calls.
     */
    public RealmList<RealmString> realmGet$platform() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (platformRealmList != null) {
            return platformRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.platformIndex);
            platformRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
            return platformRealmList;
        }
    }

    /**
     * Same replacement rule as realmSet$costs for the platform list: it is skipped during
     * construction when defaults are off or "platform" is excluded, unmanaged items are copied in
     * first, and then slots are overwritten when sizes match or the list is rebuilt.
     */
    public void realmSet$platform(RealmList<RealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("platform")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.platformIndex);
        // With equal sizes the existing list positions are reused; with a different size or null
        // the whole list is cleared first.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    /**
     * Lazily wraps the privacy link list and caches the wrapper for later calls.
     */
    public RealmList<AppletPrivacyDBModel> realmGet$privacy() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (privacyRealmList != null) {
            return privacyRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.privacyIndex);
            privacyRealmList = new RealmList<AppletPrivacyDBModel>(AppletPrivacyDBModel.class, osList, proxyState.getRealm$realm());
            return privacyRealmList;
        }
    }

    /**
     * Same replacement rule as realmSet$costs for the privacy list. During construction it does
     * nothing when defaults are off or "privacy" is in the excluded set.
     */
    public void realmSet$privacy(RealmList<AppletPrivacyDBModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("privacy")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<AppletPrivacyDBModel> original = value;
                value = new RealmList<AppletPrivacyDBModel>();
                for (AppletPrivacyDBModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.privacyIndex);
        // A null value empties the stored list and returns without adding anything.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    /**
     * Returns null for an empty link. Otherwise it builds a managed AppletProviderDBModel for the
     * linked row key, with default values off and no excluded fields.
     */
    public AppletProviderDBModel realmGet$provider() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.providerIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(AppletProviderDBModel.class, proxyState.getRow$realm().getLink(columnInfo.providerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single provider link. During construction an unmanaged provider is copied
     * into the Realm first and linked as a default. After construction the value must already be a
     * managed object of this Realm, because checkValidObject rejects anything else, and nothing is
     * copied.
     */
    public void realmSet$provider(AppletProviderDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("provider")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                // Checked after any copy, so an object that comes from another Realm is still
                // rejected here.
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.providerIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                // Clearing during construction uses the row directly; there is no default flag for
                // clearing a link.
                row.nullifyLink(columnInfo.providerIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value removes the link; the provider row itself stays in its table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.providerIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.providerIndex, row.getIndex());
    }

    /**
     * Lazily wraps the showUrls link list of RealmString rows and caches the wrapper for later
     * calls.
     */
    public RealmList<RealmString> realmGet$showUrls() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (showUrlsRealmList != null) {
            return showUrlsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.showUrlsIndex);
            showUrlsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
            return showUrlsRealmList;
        }
    }

    /**
     * Same replacement rule as realmSet$costs for the showUrls list, with "showUrls" as the
     * excluded-field name checked during construction.
     */
    public void realmSet$showUrls(RealmList<RealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("showUrls")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.showUrlsIndex);
        // Equal sizes overwrite each position; otherwise the list is emptied and refilled in the
        // order of value.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    /**
     * Reads the slogan column; null in the column comes back as null.
     */
    public String realmGet$slogan() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sloganIndex);
    }

    /**
     * Same construction and managed split as the other String setters, applied to slogan.
     */
    public void realmSet$slogan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sloganIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sloganIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sloganIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sloganIndex, value);
        }
    }

    /**
     * Reads the version column as a String; null comes back as null.
     */
    public String realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.versionIndex);
    }

    /**
     * Same construction and managed split as the other String setters, applied to version.
     */
    public void realmSet$version(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.versionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.versionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.versionIndex, value);
        }
    }

    /**
     * Reads the appletPath column; null in the column comes back as null.
     */
    public String realmGet$appletPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appletPathIndex);
    }

    /**
     * Same construction and managed split as the other String setters, applied to appletPath.
     */
    public void realmSet$appletPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appletPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appletPathIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appletPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appletPathIndex, value);
        }
    }

    /**
     * Reads isMy from a required boolean column, so there is no null case.
     */
    public boolean realmGet$isMy() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isMyIndex);
    }

    /**
     * Primitive value, so no null branch. During construction it is written as a default only if
     * acceptDefaultValue is set.
     */
    public void realmSet$isMy(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMyIndex, value);
    }

    public static String getSimpleClassName() {
        // Gives the schema class name, which is also the key used in the lookups in
        // createExpectedObjectSchemaInfo and the column info constructor.
        return "AppletDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AppletDBModel";
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the class name and 18 properties, matching the 18 property calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppletDBModel", 18, 0);
        // Flags are primary key, indexed and required. aid is the only primary key, and every find
        // or create by key below searches this column.
        builder.addPersistedProperty("aid", RealmFieldType.INTEGER, true, true, true);
        // Not primary, not indexed, not required, so the column accepts null. All String
        // properties here use the same flags.
        builder.addPersistedProperty("appData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clientId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appId", RealmFieldType.STRING, false, false, false);
        // List links name their target class; costs, platform, privacy and showUrls hold ordered
        // row references, not embedded values.
        builder.addPersistedLinkProperty("costs", RealmFieldType.LIST, "AppletCostDBModel");
        // Required integer: no null allowed. The JSON importers throw when downloadCount is given
        // as null.
        builder.addPersistedProperty("downloadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("introduce", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("platform", RealmFieldType.LIST, "RealmString");
        builder.addPersistedLinkProperty("privacy", RealmFieldType.LIST, "AppletPrivacyDBModel");
        // A single link to at most one AppletProviderDBModel row. It can be empty, which the
        // getter reports as null.
        builder.addPersistedLinkProperty("provider", RealmFieldType.OBJECT, "AppletProviderDBModel");
        builder.addPersistedLinkProperty("showUrls", RealmFieldType.LIST, "RealmString");
        builder.addPersistedProperty("slogan", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("version", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appletPath", RealmFieldType.STRING, false, false, false);
        // Required boolean, so a JSON null for isMy is rejected by both importers.
        builder.addPersistedProperty("isMy", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AppletDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Reads column keys from the given schema; the schema must contain the "AppletDBModel"
        // class or the lookups cannot find columns.
        return new AppletDBModelColumnInfo(schemaInfo);
    }

    /**
     * Builds or updates one managed object from a JSONObject. With update set and a non-null aid
     * matching a row, that row is wrapped. Otherwise a new row is created from aid, and a missing
     * "aid" key throws. Each key that is present is then applied, and absent keys are left alone.
     * Nested values go through the linked types' own JSON methods with the same update flag.
     */
    public static AppletDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the five link fields that can be excluded from construction-time defaults.
        final List<String> excludeFields = new ArrayList<String>(5);
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AppletDBModel.class);
            AppletDBModelColumnInfo columnInfo = (AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class);
            long pkColumnIndex = columnInfo.aidIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null aid skips the lookup, leaving NO_MATCH, so the create path below runs.
            if (!json.isNull("aid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("aid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // Wraps the found row in a proxy through the thread-local context. The finally
                // clears the context even if construction throws, so no stale context is left for
                // the next proxy on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppletDBModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off, when aid is null or missing, or when no row has that aid.
        if (obj == null) {
            // Each link key present in the JSON is excluded so the constructor's default lists or
            // provider are not written. The values from the JSON replace them below.
            if (json.has("costs")) {
                excludeFields.add("costs");
            }
            if (json.has("platform")) {
                excludeFields.add("platform");
            }
            if (json.has("privacy")) {
                excludeFields.add("privacy");
            }
            if (json.has("provider")) {
                excludeFields.add("provider");
            }
            if (json.has("showUrls")) {
                excludeFields.add("showUrls");
            }
            // A present but null aid passes null as the key to createObjectInternal; a non-null
            // aid is read with getInt, so a value outside the int range would not arrive
            // unchanged.
            if (json.has("aid")) {
                if (json.isNull("aid")) {
                    obj = (io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy) realm.createObjectInternal(AppletDBModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy) realm.createObjectInternal(AppletDBModel.class, json.getInt("aid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aid'.");
            }
        }
        // obj is a finished managed proxy by now, so every setter below takes the managed path and
        // writes straight to the row.
        final com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) obj;
        if (json.has("appData")) {
            if (json.isNull("appData")) {
                objProxy.realmSet$appData(null);
            } else {
                objProxy.realmSet$appData((String) json.getString("appData"));
            }
        }
        if (json.has("clientId")) {
            if (json.isNull("clientId")) {
                objProxy.realmSet$clientId(null);
            } else {
                objProxy.realmSet$clientId((String) json.getString("clientId"));
            }
        }
        if (json.has("appId")) {
            if (json.isNull("appId")) {
                objProxy.realmSet$appId(null);
            } else {
                objProxy.realmSet$appId((String) json.getString("appId"));
            }
        }
        if (json.has("costs")) {
            if (json.isNull("costs")) {
                objProxy.realmSet$costs(null);
            } else {
                // The existing links are cleared before the array is read. For example, a stored
                // list of 3 and a JSON array of 2 end as exactly those 2. Each element becomes a
                // managed AppletCostDBModel and is appended in array order.
                objProxy.realmGet$costs().clear();
                JSONArray array = json.getJSONArray("costs");
                for (int i = 0; i < array.length(); i++) {
                    AppletCostDBModel item = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$costs().add(item);
                }
            }
        }
        if (json.has("downloadCount")) {
            if (json.isNull("downloadCount")) {
                // downloadCount is required in the schema, so an explicit JSON null throws instead
                // of writing. An absent key keeps the stored value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadCount' to null.");
            } else {
                objProxy.realmSet$downloadCount((int) json.getInt("downloadCount"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                objProxy.realmSet$downloadUrl(null);
            } else {
                objProxy.realmSet$downloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                objProxy.realmSet$icon(null);
            } else {
                objProxy.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("introduce")) {
            if (json.isNull("introduce")) {
                objProxy.realmSet$introduce(null);
            } else {
                objProxy.realmSet$introduce((String) json.getString("introduce"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("platform")) {
            if (json.isNull("platform")) {
                objProxy.realmSet$platform(null);
            } else {
                // Same clear-then-append rule as costs; each array element must be a JSON object
                // converted to a RealmString row.
                objProxy.realmGet$platform().clear();
                JSONArray array = json.getJSONArray("platform");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$platform().add(item);
                }
            }
        }
        if (json.has("privacy")) {
            if (json.isNull("privacy")) {
                objProxy.realmSet$privacy(null);
            } else {
                // Same clear-then-append rule for privacy; the elements keep their array order.
                objProxy.realmGet$privacy().clear();
                JSONArray array = json.getJSONArray("privacy");
                for (int i = 0; i < array.length(); i++) {
                    AppletPrivacyDBModel item = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$privacy().add(item);
                }
            }
        }
        if (json.has("provider")) {
            if (json.isNull("provider")) {
                objProxy.realmSet$provider(null);
            } else {
                // The nested provider object is created or updated first, then linked, so
                // realmSet$provider receives a managed object as the managed path requires.
                AppletProviderDBModel providerObj = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("provider"), update);
                objProxy.realmSet$provider(providerObj);
            }
        }
        if (json.has("showUrls")) {
            if (json.isNull("showUrls")) {
                objProxy.realmSet$showUrls(null);
            } else {
                // Same clear-then-append rule for showUrls, using RealmString rows.
                objProxy.realmGet$showUrls().clear();
                JSONArray array = json.getJSONArray("showUrls");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$showUrls().add(item);
                }
            }
        }
        if (json.has("slogan")) {
            if (json.isNull("slogan")) {
                objProxy.realmSet$slogan(null);
            } else {
                objProxy.realmSet$slogan((String) json.getString("slogan"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                objProxy.realmSet$version(null);
            } else {
                objProxy.realmSet$version((String) json.getString("version"));
            }
        }
        if (json.has("appletPath")) {
            if (json.isNull("appletPath")) {
                objProxy.realmSet$appletPath(null);
            } else {
                objProxy.realmSet$appletPath((String) json.getString("appletPath"));
            }
        }
        if (json.has("isMy")) {
            if (json.isNull("isMy")) {
                // isMy is required, so an explicit JSON null throws. Any values set earlier in
                // this call stay written to the row.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMy' to null.");
            } else {
                objProxy.realmSet$isMy((boolean) json.getBoolean("isMy"));
            }
        }
        // Returned as the managed proxy, whether it was newly created or found by aid.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new unmanaged AppletDBModel, then copies the
     * whole graph into the Realm. Keys may come in any order, unknown keys are skipped, and aid
     * must appear exactly as a non-null number. Nested elements are read with the linked types'
     * stream methods as the reader reaches them.
     */
    @SuppressWarnings("cast")
    public static AppletDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final AppletDBModel obj = new AppletDBModel();
        // obj is a plain AppletDBModel, not a proxy, so these realmSet$ calls go to the model's
        // own accessors rather than to a row.
        final com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) obj;
        reader.beginObject();
        // Set when aid is read, because keys can arrive in any order. Checked only after the whole
        // object has been consumed.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("aid")) {
                // The null token is consumed before throwing, but the exception still stops the
                // parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'aid' to null.");
                } else {
                    objProxy.realmSet$aid((int) reader.nextInt());
                }
                hasPrimaryKey = true;
            } else if (name.equals("appData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appData(null);
                } else {
                    objProxy.realmSet$appData((String) reader.nextString());
                }
            } else if (name.equals("clientId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clientId(null);
                } else {
                    objProxy.realmSet$clientId((String) reader.nextString());
                }
            } else if (name.equals("appId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appId(null);
                } else {
                    objProxy.realmSet$appId((String) reader.nextString());
                }
            } else if (name.equals("costs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$costs(null);
                } else {
                    // A new empty list is installed first, so items can be appended through the
                    // getter as each array element is parsed.
                    objProxy.realmSet$costs(new RealmList<AppletCostDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AppletCostDBModel item = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$costs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("downloadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadCount' to null.");
                } else {
                    // nextInt throws if the token is not a number that fits an int.
                    objProxy.realmSet$downloadCount((int) reader.nextInt());
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadUrl(null);
                } else {
                    objProxy.realmSet$downloadUrl((String) reader.nextString());
                }
            } else if (name.equals("icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$icon(null);
                } else {
                    objProxy.realmSet$icon((String) reader.nextString());
                }
            } else if (name.equals("introduce")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$introduce(null);
                } else {
                    objProxy.realmSet$introduce((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("platform")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$platform(null);
                } else {
                    // Same list handling as costs, with each element parsed as a RealmString.
                    objProxy.realmSet$platform(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$platform().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("privacy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$privacy(null);
                } else {
                    // Same list handling as costs, with each element parsed as an
                    // AppletPrivacyDBModel.
                    objProxy.realmSet$privacy(new RealmList<AppletPrivacyDBModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AppletPrivacyDBModel item = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$privacy().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("provider")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$provider(null);
                } else {
                    // The nested object is read in full from the stream at this position, then
                    // stored on the unmanaged model.
                    AppletProviderDBModel providerObj = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$provider(providerObj);
                }
            } else if (name.equals("showUrls")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$showUrls(null);
                } else {
                    // Same list handling as costs, with each element parsed as a RealmString.
                    objProxy.realmSet$showUrls(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$showUrls().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("slogan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$slogan(null);
                } else {
                    objProxy.realmSet$slogan((String) reader.nextString());
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$version(null);
                } else {
                    objProxy.realmSet$version((String) reader.nextString());
                }
            } else if (name.equals("appletPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appletPath(null);
                } else {
                    objProxy.realmSet$appletPath((String) reader.nextString());
                }
            } else if (name.equals("isMy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMy' to null.");
                } else {
                    objProxy.realmSet$isMy((boolean) reader.nextBoolean());
                }
            } else {
                // Keys that are not model properties are consumed and ignored, so extra JSON
                // fields do no harm to the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a stream without aid is fully consumed before this object is
        // copied into the Realm.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aid'.");
        }
        // copyToRealm copies the unmanaged graph, including the lists and provider collected
        // above, and returns the managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is set, the constructor reads it through
     * realm$injectObjectContext, and the context is then cleared for the next object on this
     * thread.
     */
    private static com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppletDBModel.class), false, Collections.<String>emptyList());
        io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy obj = new io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed AppletDBModel for object. If object is already a proxy of a Realm at this
     * same path, it is returned unchanged. A proxy owned by another thread throws. An object
     * already handled in this pass comes from cache. Otherwise, with update set and a row for its
     * aid, that row is updated; else a new row is copied in.
     */
    public static AppletDBModel copyOrUpdate(Realm realm, AppletDBModelColumnInfo columnInfo, AppletDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot cross threads, so this check runs before the path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm file, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one whole copy pass. A source
        // reached twice, for example through two lists, ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppletDBModel) cachedRealmObject;
        }

        AppletDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AppletDBModel.class);
            long pkColumnIndex = columnInfo.aidIndex;
            // Search by the source's aid. For example, aid 7 with a matching row leads to update,
            // and aid 9 with none clears canUpdate so copy creates the row.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$aid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy();
                    // Cached before update runs, so nested objects that point back to this source
                    // resolve to this same proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The original update flag goes to copy even when no row matched, so nested objects are
        // still updated by their own aid.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject. The scalar columns, including aid, are written in one
     * OsObjectBuilder call. The row is then wrapped and cached, and only after that are the lists
     * and the provider link filled. Nested items that are already cached are reused; the rest go
     * through their type's copyOrUpdate with the same update flag and cache.
     */
    public static AppletDBModel copy(Realm realm, AppletDBModelColumnInfo columnInfo, AppletDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this pass returns its existing copy instead of creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppletDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(AppletDBModel.class);
        // The builder collects column values keyed by column key; maxColumnIndexValue sets how
        // many columns it covers.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.aidIndex, realmObjectSource.realmGet$aid());
        builder.addString(columnInfo.appDataIndex, realmObjectSource.realmGet$appData());
        builder.addString(columnInfo.clientIdIndex, realmObjectSource.realmGet$clientId());
        builder.addString(columnInfo.appIdIndex, realmObjectSource.realmGet$appId());
        builder.addInteger(columnInfo.downloadCountIndex, realmObjectSource.realmGet$downloadCount());
        builder.addString(columnInfo.downloadUrlIndex, realmObjectSource.realmGet$downloadUrl());
        builder.addString(columnInfo.iconIndex, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.sloganIndex, realmObjectSource.realmGet$slogan());
        builder.addString(columnInfo.versionIndex, realmObjectSource.realmGet$version());
        builder.addString(columnInfo.appletPathIndex, realmObjectSource.realmGet$appletPath());
        builder.addBoolean(columnInfo.isMyIndex, realmObjectSource.realmGet$isMy());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<AppletCostDBModel> costsList = realmObjectSource.realmGet$costs();
        // A null source list is skipped, so the new row keeps an empty list.
        if (costsList != null) {
            RealmList<AppletCostDBModel> costsRealmList = realmObjectCopy.realmGet$costs();
            costsRealmList.clear();
            for (int i = 0; i < costsList.size(); i++) {
                AppletCostDBModel costsItem = costsList.get(i);
                // The cache lookup lets shared or circular references point at one managed copy.
                AppletCostDBModel cachecosts = (AppletCostDBModel) cache.get(costsItem);
                if (cachecosts != null) {
                    costsRealmList.add(cachecosts);
                } else {
                    costsRealmList.add(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.AppletCostDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletCostDBModel.class), costsItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmString> platformList = realmObjectSource.realmGet$platform();
        if (platformList != null) {
            RealmList<RealmString> platformRealmList = realmObjectCopy.realmGet$platform();
            platformRealmList.clear();
            for (int i = 0; i < platformList.size(); i++) {
                RealmString platformItem = platformList.get(i);
                RealmString cacheplatform = (RealmString) cache.get(platformItem);
                if (cacheplatform != null) {
                    platformRealmList.add(cacheplatform);
                } else {
                    platformRealmList.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), platformItem, update, cache, flags));
                }
            }
        }

        RealmList<AppletPrivacyDBModel> privacyList = realmObjectSource.realmGet$privacy();
        if (privacyList != null) {
            RealmList<AppletPrivacyDBModel> privacyRealmList = realmObjectCopy.realmGet$privacy();
            privacyRealmList.clear();
            for (int i = 0; i < privacyList.size(); i++) {
                AppletPrivacyDBModel privacyItem = privacyList.get(i);
                AppletPrivacyDBModel cacheprivacy = (AppletPrivacyDBModel) cache.get(privacyItem);
                if (cacheprivacy != null) {
                    privacyRealmList.add(cacheprivacy);
                } else {
                    privacyRealmList.add(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.AppletPrivacyDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class), privacyItem, update, cache, flags));
                }
            }
        }

        AppletProviderDBModel providerObj = realmObjectSource.realmGet$provider();
        // A null provider clears the link through the managed setter path on the new proxy.
        if (providerObj == null) {
            realmObjectCopy.realmSet$provider(null);
        } else {
            AppletProviderDBModel cacheprovider = (AppletProviderDBModel) cache.get(providerObj);
            if (cacheprovider != null) {
                realmObjectCopy.realmSet$provider(cacheprovider);
            } else {
                realmObjectCopy.realmSet$provider(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.AppletProviderDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletProviderDBModel.class), providerObj, update, cache, flags));
            }
        }

        RealmList<RealmString> showUrlsList = realmObjectSource.realmGet$showUrls();
        if (showUrlsList != null) {
            RealmList<RealmString> showUrlsRealmList = realmObjectCopy.realmGet$showUrls();
            showUrlsRealmList.clear();
            for (int i = 0; i < showUrlsList.size(); i++) {
                RealmString showUrlsItem = showUrlsList.get(i);
                RealmString cacheshowUrls = (RealmString) cache.get(showUrlsItem);
                if (cacheshowUrls != null) {
                    showUrlsRealmList.add(cacheshowUrls);
                } else {
                    showUrlsRealmList.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), showUrlsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy created by newProxyInstance, and it is already in cache for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without building proxies and returns the row key. A managed
     * object of the same Realm file returns its own row key unchanged. An existing row with the
     * same aid throws a duplicate-key exception. Null Strings are simply not written, so the new
     * row keeps its column defaults. Nested objects are inserted through their own insert unless
     * the cache already holds their row key.
     */
    public static long insert(Realm realm, AppletDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppletDBModel.class);
        // The static native setters below take the table's raw pointer, so this Table must stay
        // referenced for the rest of the method.
        long tableNativePtr = table.getNativePtr();
        AppletDBModelColumnInfo columnInfo = (AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class);
        long pkColumnIndex = columnInfo.aidIndex;
        long rowIndex = Table.NO_MATCH;;
        // aid is a primitive int, so this boxes it before the lookup and the exception below.
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
        } else {
            // A second row with the same aid is refused here, and no column of this object is
            // written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is written, so a nested object that refers back to this one
        // reuses this row key.
        cache.put(object, rowIndex);
        String realmGet$appData = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appData();
        if (realmGet$appData != null) {
            // The last argument marks the write as not a default value, unlike the
            // construction-time setters, which pass true.
            Table.nativeSetString(tableNativePtr, columnInfo.appDataIndex, rowIndex, realmGet$appData, false);
        }
        String realmGet$clientId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$clientId();
        if (realmGet$clientId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientIdIndex, rowIndex, realmGet$clientId, false);
        }
        String realmGet$appId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appId();
        if (realmGet$appId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdIndex, rowIndex, realmGet$appId, false);
        }

        RealmList<AppletCostDBModel> costsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$costs();
        if (costsList != null) {
            // The link list of the freshly created row starts empty, so items are only appended.
            OsList costsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.costsIndex);
            for (AppletCostDBModel costsItem : costsList) {
                Long cacheItemIndexcosts = cache.get(costsItem);
                if (cacheItemIndexcosts == null) {
                    cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, costsItem, cache);
                }
                costsOsList.addRow(cacheItemIndexcosts);
            }
        }

        // Primitive columns are always written, since they have no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadCount(), false);
        String realmGet$downloadUrl = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        String realmGet$icon = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
        }
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        }
        String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        RealmList<RealmString> platformList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$platform();
        if (platformList != null) {
            OsList platformOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.platformIndex);
            for (RealmString platformItem : platformList) {
                Long cacheItemIndexplatform = cache.get(platformItem);
                if (cacheItemIndexplatform == null) {
                    cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, platformItem, cache);
                }
                platformOsList.addRow(cacheItemIndexplatform);
            }
        }

        RealmList<AppletPrivacyDBModel> privacyList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$privacy();
        if (privacyList != null) {
            OsList privacyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.privacyIndex);
            for (AppletPrivacyDBModel privacyItem : privacyList) {
                Long cacheItemIndexprivacy = cache.get(privacyItem);
                if (cacheItemIndexprivacy == null) {
                    cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, privacyItem, cache);
                }
                privacyOsList.addRow(cacheItemIndexprivacy);
            }
        }

        // A null provider is skipped, leaving the new row's link empty.
        AppletProviderDBModel providerObj = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$provider();
        if (providerObj != null) {
            Long cacheproviderIndex = cache.get(providerObj);
            if (cacheproviderIndex == null) {
                cacheproviderIndex = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, providerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.providerIndex, rowIndex, cacheproviderIndex, false);
        }

        RealmList<RealmString> showUrlsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$showUrls();
        if (showUrlsList != null) {
            OsList showUrlsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.showUrlsIndex);
            for (RealmString showUrlsItem : showUrlsList) {
                Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                if (cacheItemIndexshowUrls == null) {
                    cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, showUrlsItem, cache);
                }
                showUrlsOsList.addRow(cacheItemIndexshowUrls);
            }
        }

        String realmGet$slogan = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$slogan();
        if (realmGet$slogan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sloganIndex, rowIndex, realmGet$slogan, false);
        }
        String realmGet$version = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
        }
        String realmGet$appletPath = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appletPath();
        if (realmGet$appletPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appletPathIndex, rowIndex, realmGet$appletPath, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$isMy(), false);
        // The returned row key is also what callers store in cache for this object.
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator, following the single-object insert above step by
     * step. Objects already in cache are skipped. Managed objects of the same Realm file are
     * cached with their own row key and skipped. A duplicate aid throws mid-loop, and rows
     * inserted earlier in the loop stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppletDBModel.class);
        long tableNativePtr = table.getNativePtr();
        // Table, pointer and column keys are resolved once and reused for every object in the
        // loop.
        AppletDBModelColumnInfo columnInfo = (AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class);
        long pkColumnIndex = columnInfo.aidIndex;
        AppletDBModel object = null;
        while (objects.hasNext()) {
            object = (AppletDBModel) objects.next();
            // Skipping cached objects keeps an object that appears twice, or was inserted as
            // someone's link, from being inserted again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;;
                Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$appData = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appData();
                if (realmGet$appData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appDataIndex, rowIndex, realmGet$appData, false);
                }
                String realmGet$clientId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$clientId();
                if (realmGet$clientId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clientIdIndex, rowIndex, realmGet$clientId, false);
                }
                String realmGet$appId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appId();
                if (realmGet$appId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdIndex, rowIndex, realmGet$appId, false);
                }

                RealmList<AppletCostDBModel> costsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$costs();
                if (costsList != null) {
                    OsList costsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.costsIndex);
                    for (AppletCostDBModel costsItem : costsList) {
                        Long cacheItemIndexcosts = cache.get(costsItem);
                        if (cacheItemIndexcosts == null) {
                            cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insert(realm, costsItem, cache);
                        }
                        costsOsList.addRow(cacheItemIndexcosts);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.downloadCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadCount(), false);
                String realmGet$downloadUrl = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                }
                String realmGet$icon = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$icon();
                if (realmGet$icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
                }
                String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$introduce();
                if (realmGet$introduce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
                }
                String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                RealmList<RealmString> platformList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$platform();
                if (platformList != null) {
                    OsList platformOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.platformIndex);
                    for (RealmString platformItem : platformList) {
                        Long cacheItemIndexplatform = cache.get(platformItem);
                        if (cacheItemIndexplatform == null) {
                            cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, platformItem, cache);
                        }
                        platformOsList.addRow(cacheItemIndexplatform);
                    }
                }

                RealmList<AppletPrivacyDBModel> privacyList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$privacy();
                if (privacyList != null) {
                    OsList privacyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.privacyIndex);
                    for (AppletPrivacyDBModel privacyItem : privacyList) {
                        Long cacheItemIndexprivacy = cache.get(privacyItem);
                        if (cacheItemIndexprivacy == null) {
                            cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insert(realm, privacyItem, cache);
                        }
                        privacyOsList.addRow(cacheItemIndexprivacy);
                    }
                }

                AppletProviderDBModel providerObj = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$provider();
                if (providerObj != null) {
                    Long cacheproviderIndex = cache.get(providerObj);
                    if (cacheproviderIndex == null) {
                        cacheproviderIndex = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insert(realm, providerObj, cache);
                    }
                    // The provider link is set through the Table object here rather than the
                    // static native call used by the single-object insert.
                    table.setLink(columnInfo.providerIndex, rowIndex, cacheproviderIndex, false);
                }

                RealmList<RealmString> showUrlsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$showUrls();
                if (showUrlsList != null) {
                    OsList showUrlsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.showUrlsIndex);
                    for (RealmString showUrlsItem : showUrlsList) {
                        Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                        if (cacheItemIndexshowUrls == null) {
                            cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insert(realm, showUrlsItem, cache);
                        }
                        showUrlsOsList.addRow(cacheItemIndexshowUrls);
                    }
                }

                String realmGet$slogan = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$slogan();
                if (realmGet$slogan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sloganIndex, rowIndex, realmGet$slogan, false);
                }
                String realmGet$version = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$version();
                if (realmGet$version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
                }
                String realmGet$appletPath = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appletPath();
                if (realmGet$appletPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appletPathIndex, rowIndex, realmGet$appletPath, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$isMy(), false);
            }
        }
    }

    /**
     * Writes object into the row with its aid, creating the row when none exists and reusing it
     * otherwise, then returns the row key. Unlike insert, every column is written: a null String
     * is stored as null, a null provider clears the link, and a null list empties the stored list.
     * A managed object of this same Realm file returns its own row key.
     */
    public static long insertOrUpdate(Realm realm, AppletDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AppletDBModel.class);
        long tableNativePtr = table.getNativePtr();
        AppletDBModelColumnInfo columnInfo = (AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class);
        long pkColumnIndex = columnInfo.aidIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
        }
        // No duplicate check here: a found row is simply overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
        }
        cache.put(object, rowIndex);
        String realmGet$appData = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appData();
        if (realmGet$appData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDataIndex, rowIndex, realmGet$appData, false);
        } else {
            // Explicit nulls overwrite any value left from an earlier version of this row.
            Table.nativeSetNull(tableNativePtr, columnInfo.appDataIndex, rowIndex, false);
        }
        String realmGet$clientId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$clientId();
        if (realmGet$clientId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientIdIndex, rowIndex, realmGet$clientId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientIdIndex, rowIndex, false);
        }
        String realmGet$appId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appId();
        if (realmGet$appId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdIndex, rowIndex, realmGet$appId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appIdIndex, rowIndex, false);
        }

        // The stored list may already hold links from before. With equal sizes each slot is
        // overwritten, so 2 stored and 2 new gives setRow at 0 and 1. With different sizes, or a
        // null source list, everything is removed and the source items are appended.
        OsList costsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.costsIndex);
        RealmList<AppletCostDBModel> costsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$costs();
        if (costsList != null && costsList.size() == costsOsList.size()) {
            // same size: overwrite the entries in place
            int size = costsList.size();
            for (int i = 0; i < size; i++) {
                AppletCostDBModel costsItem = costsList.get(i);
                Long cacheItemIndexcosts = cache.get(costsItem);
                if (cacheItemIndexcosts == null) {
                    // Nested items are themselves inserted or updated by their own aid unless this
                    // pass has already handled them.
                    cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, costsItem, cache);
                }
                costsOsList.setRow(i, cacheItemIndexcosts);
            }
        } else {
            costsOsList.removeAll();
            if (costsList != null) {
                for (AppletCostDBModel costsItem : costsList) {
                    Long cacheItemIndexcosts = cache.get(costsItem);
                    if (cacheItemIndexcosts == null) {
                        cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, costsItem, cache);
                    }
                    costsOsList.addRow(cacheItemIndexcosts);
                }
            }
        }

        // downloadCount is always overwritten with the source's int value.
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadCount(), false);
        String realmGet$downloadUrl = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        String realmGet$icon = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
        }
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introduceIndex, rowIndex, false);
        }
        String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        OsList platformOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.platformIndex);
        RealmList<RealmString> platformList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$platform();
        // Same size-based rule as costs for the platform list.
        if (platformList != null && platformList.size() == platformOsList.size()) {
            // same size: overwrite the entries in place
            int size = platformList.size();
            for (int i = 0; i < size; i++) {
                RealmString platformItem = platformList.get(i);
                Long cacheItemIndexplatform = cache.get(platformItem);
                if (cacheItemIndexplatform == null) {
                    cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, platformItem, cache);
                }
                platformOsList.setRow(i, cacheItemIndexplatform);
            }
        } else {
            platformOsList.removeAll();
            if (platformList != null) {
                for (RealmString platformItem : platformList) {
                    Long cacheItemIndexplatform = cache.get(platformItem);
                    if (cacheItemIndexplatform == null) {
                        cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, platformItem, cache);
                    }
                    platformOsList.addRow(cacheItemIndexplatform);
                }
            }
        }

        OsList privacyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.privacyIndex);
        RealmList<AppletPrivacyDBModel> privacyList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$privacy();
        // Same size-based rule as costs for the privacy list.
        if (privacyList != null && privacyList.size() == privacyOsList.size()) {
            // same size: overwrite the entries in place
            int size = privacyList.size();
            for (int i = 0; i < size; i++) {
                AppletPrivacyDBModel privacyItem = privacyList.get(i);
                Long cacheItemIndexprivacy = cache.get(privacyItem);
                if (cacheItemIndexprivacy == null) {
                    cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, privacyItem, cache);
                }
                privacyOsList.setRow(i, cacheItemIndexprivacy);
            }
        } else {
            privacyOsList.removeAll();
            if (privacyList != null) {
                for (AppletPrivacyDBModel privacyItem : privacyList) {
                    Long cacheItemIndexprivacy = cache.get(privacyItem);
                    if (cacheItemIndexprivacy == null) {
                        cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, privacyItem, cache);
                    }
                    privacyOsList.addRow(cacheItemIndexprivacy);
                }
            }
        }

        AppletProviderDBModel providerObj = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$provider();
        if (providerObj != null) {
            Long cacheproviderIndex = cache.get(providerObj);
            if (cacheproviderIndex == null) {
                cacheproviderIndex = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, providerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.providerIndex, rowIndex, cacheproviderIndex, false);
        } else {
            // A null provider on the source actively clears any existing link, where insert would
            // leave it untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.providerIndex, rowIndex);
        }

        OsList showUrlsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.showUrlsIndex);
        RealmList<RealmString> showUrlsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$showUrls();
        // Same size-based rule as costs for the showUrls list.
        if (showUrlsList != null && showUrlsList.size() == showUrlsOsList.size()) {
            // same size: overwrite the entries in place
            int size = showUrlsList.size();
            for (int i = 0; i < size; i++) {
                RealmString showUrlsItem = showUrlsList.get(i);
                Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                if (cacheItemIndexshowUrls == null) {
                    cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, showUrlsItem, cache);
                }
                showUrlsOsList.setRow(i, cacheItemIndexshowUrls);
            }
        } else {
            showUrlsOsList.removeAll();
            if (showUrlsList != null) {
                for (RealmString showUrlsItem : showUrlsList) {
                    Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                    if (cacheItemIndexshowUrls == null) {
                        cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, showUrlsItem, cache);
                    }
                    showUrlsOsList.addRow(cacheItemIndexshowUrls);
                }
            }
        }

        String realmGet$slogan = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$slogan();
        if (realmGet$slogan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sloganIndex, rowIndex, realmGet$slogan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sloganIndex, rowIndex, false);
        }
        String realmGet$version = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
        }
        String realmGet$appletPath = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appletPath();
        if (realmGet$appletPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appletPathIndex, rowIndex, realmGet$appletPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appletPathIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$isMy(), false);
        // The same row key has already been stored in cache for object.
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to every object from the iterator. Each
     * object is written to the row with its aid, created if missing, with nulls and empty lists
     * overwriting stored values. Objects already in cache, and managed objects of this Realm file,
     * are skipped after their row key is recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppletDBModel.class);
        long tableNativePtr = table.getNativePtr();
        AppletDBModelColumnInfo columnInfo = (AppletDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletDBModel.class);
        long pkColumnIndex = columnInfo.aidIndex;
        AppletDBModel object = null;
        while (objects.hasNext()) {
            object = (AppletDBModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Set only by the lookup below; NO_MATCH leads to a new row created with this
                // object's aid.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$aid());
                }
                cache.put(object, rowIndex);
                String realmGet$appData = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appData();
                if (realmGet$appData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appDataIndex, rowIndex, realmGet$appData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appDataIndex, rowIndex, false);
                }
                String realmGet$clientId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$clientId();
                if (realmGet$clientId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clientIdIndex, rowIndex, realmGet$clientId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clientIdIndex, rowIndex, false);
                }
                String realmGet$appId = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appId();
                if (realmGet$appId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdIndex, rowIndex, realmGet$appId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appIdIndex, rowIndex, false);
                }

                // Same size-based rule as the single-object version: overwrite in place when sizes
                // match, otherwise clear and append.
                OsList costsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.costsIndex);
                RealmList<AppletCostDBModel> costsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$costs();
                if (costsList != null && costsList.size() == costsOsList.size()) {
                    // same size: overwrite the entries in place
                    int size = costsList.size();
                    for (int i = 0; i < size; i++) {
                        AppletCostDBModel costsItem = costsList.get(i);
                        Long cacheItemIndexcosts = cache.get(costsItem);
                        if (cacheItemIndexcosts == null) {
                            cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, costsItem, cache);
                        }
                        costsOsList.setRow(i, cacheItemIndexcosts);
                    }
                } else {
                    costsOsList.removeAll();
                    if (costsList != null) {
                        for (AppletCostDBModel costsItem : costsList) {
                            Long cacheItemIndexcosts = cache.get(costsItem);
                            if (cacheItemIndexcosts == null) {
                                cacheItemIndexcosts = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.insertOrUpdate(realm, costsItem, cache);
                            }
                            costsOsList.addRow(cacheItemIndexcosts);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.downloadCountIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadCount(), false);
                String realmGet$downloadUrl = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
                }
                String realmGet$icon = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$icon();
                if (realmGet$icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
                }
                String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$introduce();
                if (realmGet$introduce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.introduceIndex, rowIndex, false);
                }
                String realmGet$name = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                OsList platformOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.platformIndex);
                RealmList<RealmString> platformList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$platform();
                if (platformList != null && platformList.size() == platformOsList.size()) {
                    // same size: overwrite the entries in place
                    int size = platformList.size();
                    for (int i = 0; i < size; i++) {
                        RealmString platformItem = platformList.get(i);
                        Long cacheItemIndexplatform = cache.get(platformItem);
                        if (cacheItemIndexplatform == null) {
                            cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, platformItem, cache);
                        }
                        platformOsList.setRow(i, cacheItemIndexplatform);
                    }
                } else {
                    platformOsList.removeAll();
                    if (platformList != null) {
                        for (RealmString platformItem : platformList) {
                            Long cacheItemIndexplatform = cache.get(platformItem);
                            if (cacheItemIndexplatform == null) {
                                cacheItemIndexplatform = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, platformItem, cache);
                            }
                            platformOsList.addRow(cacheItemIndexplatform);
                        }
                    }
                }

                OsList privacyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.privacyIndex);
                RealmList<AppletPrivacyDBModel> privacyList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$privacy();
                if (privacyList != null && privacyList.size() == privacyOsList.size()) {
                    // same size: overwrite the entries in place
                    int size = privacyList.size();
                    for (int i = 0; i < size; i++) {
                        AppletPrivacyDBModel privacyItem = privacyList.get(i);
                        Long cacheItemIndexprivacy = cache.get(privacyItem);
                        if (cacheItemIndexprivacy == null) {
                            cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, privacyItem, cache);
                        }
                        privacyOsList.setRow(i, cacheItemIndexprivacy);
                    }
                } else {
                    privacyOsList.removeAll();
                    if (privacyList != null) {
                        for (AppletPrivacyDBModel privacyItem : privacyList) {
                            Long cacheItemIndexprivacy = cache.get(privacyItem);
                            if (cacheItemIndexprivacy == null) {
                                cacheItemIndexprivacy = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.insertOrUpdate(realm, privacyItem, cache);
                            }
                            privacyOsList.addRow(cacheItemIndexprivacy);
                        }
                    }
                }

                AppletProviderDBModel providerObj = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$provider();
                if (providerObj != null) {
                    Long cacheproviderIndex = cache.get(providerObj);
                    if (cacheproviderIndex == null) {
                        cacheproviderIndex = com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.insertOrUpdate(realm, providerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.providerIndex, rowIndex, cacheproviderIndex, false);
                } else {
                    // Clears the link when the source has no provider, so an old provider does not
                    // stay attached.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.providerIndex, rowIndex);
                }

                OsList showUrlsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.showUrlsIndex);
                RealmList<RealmString> showUrlsList = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) object).realmGet$showUrls();
                if (showUrlsList != null && showUrlsList.size() == showUrlsOsList.size()) {
                    // same size: overwrite the entries in place
                    int size = showUrlsList.size();
                    for (int i = 0; i < size; i++) {
                        RealmString showUrlsItem = showUrlsList.get(i);
                        Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                        if (cacheItemIndexshowUrls == null) {
                            cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, showUrlsItem, cache);
                        }
                        showUrlsOsList.setRow(i, cacheItemIndexshowUrls);
                    }
                } else {
                    showUrlsOsList.removeAll();
                    if (showUrlsList != null) {
                        for (RealmString showUrlsItem : showUrlsList) {
                            Long cacheItemIndexshowUrls = cache.get(showUrlsItem);
                            if (cacheItemIndexshowUrls == null) {
                                cacheItemIndexshowUrls = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.insertOrUpdate(realm, showUrlsItem, cache);
                            }
                            showUrlsOsList.addRow(cacheItemIndexshowUrls);
                        }
                    }
                }

                String realmGet$slogan = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$slogan();
                if (realmGet$slogan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sloganIndex, rowIndex, realmGet$slogan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sloganIndex, rowIndex, false);
                }
                String realmGet$version = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$version();
                if (realmGet$version != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
                }
                String realmGet$appletPath = ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$appletPath();
                if (realmGet$appletPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appletPathIndex, rowIndex, realmGet$appletPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appletPathIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface)object).realmGet$isMy(), false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links down to maxDepth. The object at
     * currentDepth equal to maxDepth gets its scalars but null lists. The provider call at
     * currentDepth plus one returns null once past the limit. For maxDepth 0 only scalars are
     * copied; for maxDepth 1 the lists hold copies whose own lists are null. The cache keeps one
     * copy per source and records the shallowest depth it was seen at.
     */
    public static AppletDBModel createDetachedCopy(AppletDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the limit, or for no object, the caller receives null; the provider call relies on
        // this at the last level.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppletDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppletDBModel();
            // Cached before the fields are filled, so a cycle leading back here returns this same
            // copy instead of recursing forever.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppletDBModel) cachedObject.object;
            }
            unmanagedObject = (AppletDBModel) cachedObject.object;
            // The shallower depth is recorded so later visits at that depth or deeper return the
            // copy as it is.
            cachedObject.minDepth = currentDepth;
        }
        // Copy value
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$aid(realmSource.realmGet$aid());
        unmanagedCopy.realmSet$appData(realmSource.realmGet$appData());
        unmanagedCopy.realmSet$clientId(realmSource.realmGet$clientId());
        unmanagedCopy.realmSet$appId(realmSource.realmGet$appId());
        // At the depth limit a list is left null rather than empty, which keeps it apart from a
        // stored empty list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$costs(null);
        } else {
            RealmList<AppletCostDBModel> managedcostsList = realmSource.realmGet$costs();
            RealmList<AppletCostDBModel> unmanagedcostsList = new RealmList<AppletCostDBModel>();
            unmanagedCopy.realmSet$costs(unmanagedcostsList);
            // Elements are one level deeper, so each element's own links are cut one level sooner.
            int nextDepth = currentDepth + 1;
            int size = managedcostsList.size();
            for (int i = 0; i < size; i++) {
                AppletCostDBModel item = com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.createDetachedCopy(managedcostsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcostsList.add(item);
            }
        }
        unmanagedCopy.realmSet$downloadCount(realmSource.realmGet$downloadCount());
        unmanagedCopy.realmSet$downloadUrl(realmSource.realmGet$downloadUrl());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$introduce(realmSource.realmGet$introduce());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$platform(null);
        } else {
            RealmList<RealmString> managedplatformList = realmSource.realmGet$platform();
            RealmList<RealmString> unmanagedplatformList = new RealmList<RealmString>();
            unmanagedCopy.realmSet$platform(unmanagedplatformList);
            int nextDepth = currentDepth + 1;
            int size = managedplatformList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createDetachedCopy(managedplatformList.get(i), nextDepth, maxDepth, cache);
                unmanagedplatformList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$privacy(null);
        } else {
            RealmList<AppletPrivacyDBModel> managedprivacyList = realmSource.realmGet$privacy();
            RealmList<AppletPrivacyDBModel> unmanagedprivacyList = new RealmList<AppletPrivacyDBModel>();
            unmanagedCopy.realmSet$privacy(unmanagedprivacyList);
            int nextDepth = currentDepth + 1;
            int size = managedprivacyList.size();
            for (int i = 0; i < size; i++) {
                AppletPrivacyDBModel item = com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.createDetachedCopy(managedprivacyList.get(i), nextDepth, maxDepth, cache);
                unmanagedprivacyList.add(item);
            }
        }

        // Deep copy of provider
        unmanagedCopy.realmSet$provider(com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$provider(), currentDepth + 1, maxDepth, cache));
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$showUrls(null);
        } else {
            RealmList<RealmString> managedshowUrlsList = realmSource.realmGet$showUrls();
            RealmList<RealmString> unmanagedshowUrlsList = new RealmList<RealmString>();
            unmanagedCopy.realmSet$showUrls(unmanagedshowUrlsList);
            int nextDepth = currentDepth + 1;
            int size = managedshowUrlsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.createDetachedCopy(managedshowUrlsList.get(i), nextDepth, maxDepth, cache);
                unmanagedshowUrlsList.add(item);
            }
        }
        unmanagedCopy.realmSet$slogan(realmSource.realmGet$slogan());
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());
        unmanagedCopy.realmSet$appletPath(realmSource.realmGet$appletPath());
        unmanagedCopy.realmSet$isMy(realmSource.realmGet$isMy());
        // The copy is unmanaged, so later changes to the managed object do not reach it.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row of realmObject with every value of newObject in one
     * OsObjectBuilder write. Lists are rebuilt as managed copies; a null source list is written as
     * an empty list and a null provider as a null link. Nested items go through their type's
     * copyOrUpdate with update forced to true. It returns realmObject, which copyOrUpdate has
     * already cached.
     */
    static AppletDBModel update(Realm realm, AppletDBModelColumnInfo columnInfo, AppletDBModel realmObject, AppletDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(AppletDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.aidIndex, realmObjectSource.realmGet$aid());
        builder.addString(columnInfo.appDataIndex, realmObjectSource.realmGet$appData());
        builder.addString(columnInfo.clientIdIndex, realmObjectSource.realmGet$clientId());
        builder.addString(columnInfo.appIdIndex, realmObjectSource.realmGet$appId());

        RealmList<AppletCostDBModel> costsList = realmObjectSource.realmGet$costs();
        if (costsList != null) {
            // Built in a separate list and handed to the builder, so the stored links only change
            // when updateExistingObject runs.
            RealmList<AppletCostDBModel> costsManagedCopy = new RealmList<AppletCostDBModel>();
            for (int i = 0; i < costsList.size(); i++) {
                AppletCostDBModel costsItem = costsList.get(i);
                AppletCostDBModel cachecosts = (AppletCostDBModel) cache.get(costsItem);
                if (cachecosts != null) {
                    costsManagedCopy.add(cachecosts);
                } else {
                    costsManagedCopy.add(com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxy.AppletCostDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletCostDBModel.class), costsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.costsIndex, costsManagedCopy);
        } else {
            // An empty list, not a skipped column, so a null source list clears the stored costs.
            builder.addObjectList(columnInfo.costsIndex, new RealmList<AppletCostDBModel>());
        }
        builder.addInteger(columnInfo.downloadCountIndex, realmObjectSource.realmGet$downloadCount());
        builder.addString(columnInfo.downloadUrlIndex, realmObjectSource.realmGet$downloadUrl());
        builder.addString(columnInfo.iconIndex, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        RealmList<RealmString> platformList = realmObjectSource.realmGet$platform();
        if (platformList != null) {
            RealmList<RealmString> platformManagedCopy = new RealmList<RealmString>();
            for (int i = 0; i < platformList.size(); i++) {
                RealmString platformItem = platformList.get(i);
                RealmString cacheplatform = (RealmString) cache.get(platformItem);
                if (cacheplatform != null) {
                    platformManagedCopy.add(cacheplatform);
                } else {
                    platformManagedCopy.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), platformItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.platformIndex, platformManagedCopy);
        } else {
            builder.addObjectList(columnInfo.platformIndex, new RealmList<RealmString>());
        }

        RealmList<AppletPrivacyDBModel> privacyList = realmObjectSource.realmGet$privacy();
        if (privacyList != null) {
            RealmList<AppletPrivacyDBModel> privacyManagedCopy = new RealmList<AppletPrivacyDBModel>();
            for (int i = 0; i < privacyList.size(); i++) {
                AppletPrivacyDBModel privacyItem = privacyList.get(i);
                AppletPrivacyDBModel cacheprivacy = (AppletPrivacyDBModel) cache.get(privacyItem);
                if (cacheprivacy != null) {
                    privacyManagedCopy.add(cacheprivacy);
                } else {
                    privacyManagedCopy.add(com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxy.AppletPrivacyDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletPrivacyDBModel.class), privacyItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.privacyIndex, privacyManagedCopy);
        } else {
            builder.addObjectList(columnInfo.privacyIndex, new RealmList<AppletPrivacyDBModel>());
        }

        AppletProviderDBModel providerObj = realmObjectSource.realmGet$provider();
        if (providerObj == null) {
            // A null provider is written as a null link, which clears any existing provider.
            builder.addNull(columnInfo.providerIndex);
        } else {
            AppletProviderDBModel cacheprovider = (AppletProviderDBModel) cache.get(providerObj);
            if (cacheprovider != null) {
                builder.addObject(columnInfo.providerIndex, cacheprovider);
            } else {
                builder.addObject(columnInfo.providerIndex, com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_AppletProviderDBModelRealmProxy.AppletProviderDBModelColumnInfo) realm.getSchema().getColumnInfo(AppletProviderDBModel.class), providerObj, true, cache, flags));
            }
        }

        RealmList<RealmString> showUrlsList = realmObjectSource.realmGet$showUrls();
        if (showUrlsList != null) {
            RealmList<RealmString> showUrlsManagedCopy = new RealmList<RealmString>();
            for (int i = 0; i < showUrlsList.size(); i++) {
                RealmString showUrlsItem = showUrlsList.get(i);
                RealmString cacheshowUrls = (RealmString) cache.get(showUrlsItem);
                if (cacheshowUrls != null) {
                    showUrlsManagedCopy.add(cacheshowUrls);
                } else {
                    showUrlsManagedCopy.add(com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), showUrlsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.showUrlsIndex, showUrlsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.showUrlsIndex, new RealmList<RealmString>());
        }
        builder.addString(columnInfo.sloganIndex, realmObjectSource.realmGet$slogan());
        builder.addString(columnInfo.versionIndex, realmObjectSource.realmGet$version());
        builder.addString(columnInfo.appletPathIndex, realmObjectSource.realmGet$appletPath());
        builder.addBoolean(columnInfo.isMyIndex, realmObjectSource.realmGet$isMy());
        // All the collected values are applied to the existing object with this primary key in one
        // step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged AppletDBModel is never equal to a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy aAppletDBModel = (com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppletDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppletDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test: same file and table, so the row key alone decides the result.
        if (proxyState.getRow$realm().getIndex() != aAppletDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
