// Compile-only: the in-memory Realm stand-in in stubs/io/realm stores model objects itself and never
// goes through a proxy or a mediator, so nothing here runs. This proxy keeps only what the first
// commit's mediators (AllModelMediator, CubeModelMediator, DefaultRealmModuleMediator) and proxies
// name, with the shortest bodies that compile.
package io.realm;

import android.util.JsonReader;

import com.garsavan.spap.mail.data.model.db.RealmString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RealmString, so an instance can be used wherever that model is expected; the "all"
 * suppression silences every compiler warning in the class, such as the unused parameters below.
 */
@SuppressWarnings("all")
public class com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy extends RealmString {

    /**
     * Declares no column fields, so neither copy override has anything to transfer.
     */
    static final class RealmStringColumnInfo extends ColumnInfo {
        RealmStringColumnInfo() {
            super(0);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            // Ignores mutable and returns null instead of a copy.
            return null;
        }

        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /**
     * Package-private; the implicit super() call needs a no-argument RealmString constructor that
     * this package can reach.
     */
    com_garsavan_spap_mail_data_model_db_RealmStringRealmProxy() {
    }

    /**
     * Builds no schema; every call returns null.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return null;
    }

    /**
     * schemaInfo is never read; the result is null.
     */
    public static RealmStringColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return null;
    }

    /**
     * Reads nothing from json and ignores update, so no JSONException comes from this body.
     */
    public static RealmString createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return null;
    }

    /**
     * Never advances reader, so the caller's stream position is unchanged.
     */
    public static RealmString createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return null;
    }

    /**
     * Returns null, not object; columnInfo, update, cache and flags are never read.
     */
    public static RealmString copyOrUpdate(Realm realm, RealmStringColumnInfo columnInfo, RealmString object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return null;
    }

    /**
     * Returns 0 for every object and leaves cache unchanged.
     */
    public static long insert(Realm realm, RealmString object, Map<RealmModel,Long> cache) {
        return 0;
    }

    /**
     * Never calls next, so every element is still in objects afterwards.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    }

    /**
     * Same result as insert: 0, with cache unchanged.
     */
    public static long insertOrUpdate(Realm realm, RealmString object, Map<RealmModel,Long> cache) {
        return 0;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    }

    /**
     * Never compares currentDepth with maxDepth and never fills cache; the result is always null.
     */
    public static RealmString createDetachedCopy(RealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return null;
    }
}
