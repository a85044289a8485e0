// Compile-only: the in-memory Realm stand-in in stubs/io/realm stores model objects itself and never
// goes through a proxy or a mediator, so nothing here runs. This proxy keeps only what the first
// commit's mediators (AllModelMediator, CubeModelMediator, DefaultRealmModuleMediator) and proxies
// name, with the shortest bodies that compile.
package io.realm;

import android.util.JsonReader;

import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;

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
 * Extending TopUsageTimeDBModel makes every instance usable as that model type; the annotation
 * silences all compiler warnings for the class.
 */
@SuppressWarnings("all")
public class com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy extends TopUsageTimeDBModel {

    static final class TopUsageTimeDBModelColumnInfo extends ColumnInfo {
        TopUsageTimeDBModelColumnInfo() {
            // The ColumnInfo superclass receives 0 and no column indices are added after it.
            super(0);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            // The mutable flag has no effect; both values yield null.
            return null;
        }

        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /**
     * Only code in the io.realm package can call this no-argument constructor, which runs the
     * model's constructor and nothing more.
     */
    com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxy() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return null;
    }

    /**
     * schemaInfo is ignored and null is returned, so no TopUsageTimeDBModelColumnInfo is built
     * from a schema.
     */
    public static TopUsageTimeDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return null;
    }

    public static TopUsageTimeDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return null;
    }

    /**
     * The reader is not advanced, so an object it was positioned at stays unread; the result is
     * null.
     */
    public static TopUsageTimeDBModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return null;
    }

    public static TopUsageTimeDBModel copyOrUpdate(Realm realm, TopUsageTimeDBModelColumnInfo columnInfo, TopUsageTimeDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return null;
    }

    public static long insert(Realm realm, TopUsageTimeDBModel object, Map<RealmModel,Long> cache) {
        return 0;
    }

    /**
     * The iterator is never advanced, so a caller passing three objects can still read all three
     * from it after the call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    }

    public static long insertOrUpdate(Realm realm, TopUsageTimeDBModel object, Map<RealmModel,Long> cache) {
        return 0;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    }

    /**
     * Null comes back for any depth pair, e.g. currentDepth 0 with maxDepth 1, and cache gains no
     * entry.
     */
    public static TopUsageTimeDBModel createDetachedCopy(TopUsageTimeDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return null;
    }
}
