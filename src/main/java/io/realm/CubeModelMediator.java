/*
 * Routes Realm operations for twelve model classes to the per-class RealmObjectProxy helpers. Each
 * overridden method takes a Class, or reads one from an object, and tests it with equals against
 * the twelve classes in turn, then calls the matching proxy's static method with the same
 * arguments. A class outside the twelve ends in the base class's missing-proxy exception. The one
 * shared state is the fixed class set, plus the thread's object context that newInstance fills and
 * clears around each proxy construction. Adding a model class means adding it to the set, the
 * schema map and every chain below.
 */
package io.realm;

import android.util.JsonReader;

import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeRecentSecretSession;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.CubeRecentView;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.FileState;
import com.garsavan.cubeware.data.model.UserTop;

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
 * Declares the class as a Realm module. It has no fields of its own beyond the class set, so one
 * instance can serve any number of Realm operations.
 */
@RealmModule
class CubeModelMediator extends RealmProxyMediator {

    /**
     * Holds the twelve model classes this mediator accepts. It is built once in the static block
     * and is shared read-only by every caller of getModelClasses. Each class in it needs a branch
     * in every dispatch chain in this class, or calls for that class reach the missing-proxy
     * exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 12 with HashSet's default load factor of 0.75 gives a table of 16
        // buckets and a resize threshold of 12. The set resizes only once its size passes that
        // threshold, so adding exactly twelve classes never triggers a resize.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(12);
        modelClasses.add(CubeEmojiCollect.class);
        modelClasses.add(CubeEmojiStructure.class);
        modelClasses.add(CubeGroupMember.class);
        modelClasses.add(CubeRecentSecretSession.class);
        modelClasses.add(CubeRecentSession.class);
        modelClasses.add(CubeEmojiSingle.class);
        modelClasses.add(CubeMessage.class);
        modelClasses.add(CubeRecentView.class);
        modelClasses.add(CubeUser.class);
        modelClasses.add(FileState.class);
        modelClasses.add(CubeGroup.class);
        modelClasses.add(UserTop.class);
        // Wrapping the set makes any add or remove by a caller of getModelClasses throw
        // UnsupportedOperationException. The set is a HashSet, so iteration order is not the order
        // the classes were added in.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new, mutable map on each call, pairing every model class with the schema its proxy
     * expects. Each entry comes from that proxy's static getExpectedObjectSchemaInfo, so the map's
     * keys are the same twelve classes as MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 12 works as in the set above: 16 buckets, resize threshold 12. The twelve puts
        // that follow stay within that threshold.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(12);
        infoMap.put(CubeEmojiCollect.class, com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeEmojiStructure.class, com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeGroupMember.class, com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeRecentSecretSession.class, com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeRecentSession.class, com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeEmojiSingle.class, com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeMessage.class, com_garsavan_cubeware_data_model_CubeMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeRecentView.class, com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeUser.class, com_garsavan_cubeware_data_model_CubeUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileState.class, com_garsavan_cubeware_data_model_FileStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CubeGroup.class, com_garsavan_cubeware_data_model_CubeGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserTop.class, com_garsavan_cubeware_data_model_UserTopRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column layout for one model class, built by that class's proxy from the given
     * schema info. The chain compares with equals on exact classes, so a subclass of a model class
     * matches no branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check on the argument runs before any branch, so a rejected class never
        // reaches the comparisons.
        checkClass(clazz);

        if (clazz.equals(CubeEmojiCollect.class)) {
            return com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeGroupMember.class)) {
            return com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeRecentSession.class)) {
            return com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeMessage.class)) {
            return com_garsavan_cubeware_data_model_CubeMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeRecentView.class)) {
            return com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeUser.class)) {
            return com_garsavan_cubeware_data_model_CubeUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileState.class)) {
            return com_garsavan_cubeware_data_model_FileStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CubeGroup.class)) {
            return com_garsavan_cubeware_data_model_CubeGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserTop.class)) {
            return com_garsavan_cubeware_data_model_UserTopRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a RealmModel class outside the twelve. The base class builds the
            // exception and this method throws it; nothing is returned in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed name string. Each string is the class's own simple name
     * written as a literal, so renaming a model class without updating its string here would make
     * the two differ.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Branch order only changes how many comparisons run, not the result. For example,
        // CubeUser.class fails eight equals tests before matching on the ninth and returning
        // "CubeUser"; UserTop.class needs all twelve.
        if (clazz.equals(CubeEmojiCollect.class)) {
            return "CubeEmojiCollect";
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return "CubeEmojiStructure";
        } else if (clazz.equals(CubeGroupMember.class)) {
            return "CubeGroupMember";
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return "CubeRecentSecretSession";
        } else if (clazz.equals(CubeRecentSession.class)) {
            return "CubeRecentSession";
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return "CubeEmojiSingle";
        } else if (clazz.equals(CubeMessage.class)) {
            return "CubeMessage";
        } else if (clazz.equals(CubeRecentView.class)) {
            return "CubeRecentView";
        } else if (clazz.equals(CubeUser.class)) {
            return "CubeUser";
        } else if (clazz.equals(FileState.class)) {
            return "FileState";
        } else if (clazz.equals(CubeGroup.class)) {
            return "CubeGroup";
        } else if (clazz.equals(UserTop.class)) {
            return "UserTop";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object for the requested class, tied to the given realm, row and
     * column info through the thread's object context rather than through constructor arguments.
     * The row, columnInfo, acceptDefaultValue and excludeFields values are not passed to the proxy
     * constructor. They reach it only through that context, which is why it is set first.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm.objectContext for the calling thread. It is
        // filled and cleared within this one call and is not kept past it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Setting the context comes before checkClass. Because of that, a failed check or a
            // wrong baseRealm type, which throws ClassCastException at this cast, still runs the
            // finally block below.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // clazz.cast turns the new proxy into E. This works only because each proxy class is a
            // subclass of the model class it is paired with here.
            if (clazz.equals(CubeEmojiCollect.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy());
            } else if (clazz.equals(CubeEmojiStructure.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy());
            } else if (clazz.equals(CubeGroupMember.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy());
            } else if (clazz.equals(CubeRecentSecretSession.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy());
            } else if (clazz.equals(CubeRecentSession.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy());
            } else if (clazz.equals(CubeEmojiSingle.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy());
            } else if (clazz.equals(CubeMessage.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeMessageRealmProxy());
            } else if (clazz.equals(CubeRecentView.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy());
            } else if (clazz.equals(CubeUser.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeUserRealmProxy());
            } else if (clazz.equals(FileState.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_FileStateRealmProxy());
            } else if (clazz.equals(CubeGroup.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_CubeGroupRealmProxy());
            } else if (clazz.equals(UserTop.class)) {
                return clazz.cast(new com_garsavan_cubeware_data_model_UserTopRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally ensures the realm, row and column info set above do not stay in
            // the thread's context after this call. That holds whether the call returns a proxy or
            // throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set object on every call; no copy is made.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, by handing
     * it to its class's proxy along with that class's column info and the caller's cache and
     * flags. The class is read from the object itself rather than passed in, and checkClass is not
     * called. A null obj fails the instanceof test and then throws NullPointerException at
     * getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch fetches the class's ColumnInfo from the realm's schema and casts it to the
        // proxy's nested column-info type before the call. If the schema held a different
        // ColumnInfo type for the class, that cast would throw ClassCastException.
        if (clazz.equals(CubeEmojiCollect.class)) {
            // The result from the proxy is passed through clazz.cast, so a proxy returning an
            // object not of type E would throw ClassCastException here rather than later at the
            // caller.
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.CubeEmojiCollectColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiCollect.class), (CubeEmojiCollect) obj, update, cache, flags));
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.CubeEmojiStructureColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiStructure.class), (CubeEmojiStructure) obj, update, cache, flags));
        } else if (clazz.equals(CubeGroupMember.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.CubeGroupMemberColumnInfo) realm.getSchema().getColumnInfo(CubeGroupMember.class), (CubeGroupMember) obj, update, cache, flags));
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.CubeRecentSecretSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSecretSession.class), (CubeRecentSecretSession) obj, update, cache, flags));
        } else if (clazz.equals(CubeRecentSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.CubeRecentSessionColumnInfo) realm.getSchema().getColumnInfo(CubeRecentSession.class), (CubeRecentSession) obj, update, cache, flags));
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.CubeEmojiSingleColumnInfo) realm.getSchema().getColumnInfo(CubeEmojiSingle.class), (CubeEmojiSingle) obj, update, cache, flags));
        } else if (clazz.equals(CubeMessage.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeMessageRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeMessageRealmProxy.CubeMessageColumnInfo) realm.getSchema().getColumnInfo(CubeMessage.class), (CubeMessage) obj, update, cache, flags));
        } else if (clazz.equals(CubeRecentView.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.CubeRecentViewColumnInfo) realm.getSchema().getColumnInfo(CubeRecentView.class), (CubeRecentView) obj, update, cache, flags));
        } else if (clazz.equals(CubeUser.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeUserRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeUserRealmProxy.CubeUserColumnInfo) realm.getSchema().getColumnInfo(CubeUser.class), (CubeUser) obj, update, cache, flags));
        } else if (clazz.equals(FileState.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_FileStateRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_FileStateRealmProxy.FileStateColumnInfo) realm.getSchema().getColumnInfo(FileState.class), (FileState) obj, update, cache, flags));
        } else if (clazz.equals(CubeGroup.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_CubeGroupRealmProxy.CubeGroupColumnInfo) realm.getSchema().getColumnInfo(CubeGroup.class), (CubeGroup) obj, update, cache, flags));
        } else if (clazz.equals(UserTop.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_UserTopRealmProxy.copyOrUpdate(realm, (com_garsavan_cubeware_data_model_UserTopRealmProxy.UserTopColumnInfo) realm.getSchema().getColumnInfo(UserTop.class), (UserTop) obj, update, cache, flags));
        } else {
            // Reached when the object's class, or the superclass for a proxy, is none of the
            // twelve. For example, an instance of an unlisted subclass of a model class ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its class's proxy, using the caller's cache. Nothing is returned.
     * As in copyOrUpdate, the class comes from the object, so a null object throws
     * NullPointerException.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Like the other chains, this matches exact classes only. A model object is cast to its
        // own class just before the call, so the cast cannot fail once equals has matched.
        if (clazz.equals(CubeEmojiCollect.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insert(realm, (CubeEmojiCollect) object, cache);
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insert(realm, (CubeEmojiStructure) object, cache);
        } else if (clazz.equals(CubeGroupMember.class)) {
            com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insert(realm, (CubeGroupMember) object, cache);
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insert(realm, (CubeRecentSecretSession) object, cache);
        } else if (clazz.equals(CubeRecentSession.class)) {
            com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insert(realm, (CubeRecentSession) object, cache);
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insert(realm, (CubeEmojiSingle) object, cache);
        } else if (clazz.equals(CubeMessage.class)) {
            com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insert(realm, (CubeMessage) object, cache);
        } else if (clazz.equals(CubeRecentView.class)) {
            com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insert(realm, (CubeRecentView) object, cache);
        } else if (clazz.equals(CubeUser.class)) {
            com_garsavan_cubeware_data_model_CubeUserRealmProxy.insert(realm, (CubeUser) object, cache);
        } else if (clazz.equals(FileState.class)) {
            com_garsavan_cubeware_data_model_FileStateRealmProxy.insert(realm, (FileState) object, cache);
        } else if (clazz.equals(CubeGroup.class)) {
            com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insert(realm, (CubeGroup) object, cache);
        } else if (clazz.equals(UserTop.class)) {
            com_garsavan_cubeware_data_model_UserTopRealmProxy.insert(realm, (UserTop) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, choosing the proxy from the first element's class alone. For an
     * empty collection nothing is inserted and no exception is thrown, although the cache map is
     * still created.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache, sized to the collection, is shared by the first insert and the bulk
        // insert that follows. Objects recorded while inserting the first element are therefore
        // visible while the rest are inserted.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // The first element is taken out of the iterator here. Only the elements after it are left
        // for the second call.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted on its own through the single-object insert of its
            // class's proxy.
            if (clazz.equals(CubeEmojiCollect.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insert(realm, (CubeEmojiCollect) object, cache);
            } else if (clazz.equals(CubeEmojiStructure.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insert(realm, (CubeEmojiStructure) object, cache);
            } else if (clazz.equals(CubeGroupMember.class)) {
                com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insert(realm, (CubeGroupMember) object, cache);
            } else if (clazz.equals(CubeRecentSecretSession.class)) {
                com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insert(realm, (CubeRecentSecretSession) object, cache);
            } else if (clazz.equals(CubeRecentSession.class)) {
                com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insert(realm, (CubeRecentSession) object, cache);
            } else if (clazz.equals(CubeEmojiSingle.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insert(realm, (CubeEmojiSingle) object, cache);
            } else if (clazz.equals(CubeMessage.class)) {
                com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insert(realm, (CubeMessage) object, cache);
            } else if (clazz.equals(CubeRecentView.class)) {
                com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insert(realm, (CubeRecentView) object, cache);
            } else if (clazz.equals(CubeUser.class)) {
                com_garsavan_cubeware_data_model_CubeUserRealmProxy.insert(realm, (CubeUser) object, cache);
            } else if (clazz.equals(FileState.class)) {
                com_garsavan_cubeware_data_model_FileStateRealmProxy.insert(realm, (FileState) object, cache);
            } else if (clazz.equals(CubeGroup.class)) {
                com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insert(realm, (CubeGroup) object, cache);
            } else if (clazz.equals(UserTop.class)) {
                com_garsavan_cubeware_data_model_UserTopRealmProxy.insert(realm, (UserTop) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for a list [a, b, c] of CubeUser objects, a went through
            // CubeUserRealmProxy.insert(realm, a, cache) above. The iterator now stands at b, so
            // CubeUserRealmProxy.insert(realm, iterator, cache) receives b and c. A one-element
            // list skips this block entirely.
            if (iterator.hasNext()) {
                // The remaining elements go through the proxy of the first element's class
                if (clazz.equals(CubeEmojiCollect.class)) {
                    // The iterator is passed as-is, not as a copy. The proxy consumes the
                    // remaining elements directly from it, using the class chosen from the first
                    // element.
                    com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeEmojiStructure.class)) {
                    com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeGroupMember.class)) {
                    com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentSecretSession.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentSession.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeEmojiSingle.class)) {
                    com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeMessage.class)) {
                    com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentView.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeUser.class)) {
                    com_garsavan_cubeware_data_model_CubeUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FileState.class)) {
                    com_garsavan_cubeware_data_model_FileStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CubeGroup.class)) {
                    com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserTop.class)) {
                    com_garsavan_cubeware_data_model_UserTopRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached with a class the first chain accepted, since both chains
                    // list the same twelve classes. That stays true only while the two chains are
                    // kept in step.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each proxy's insertOrUpdate is called instead.
     * The caller's cache is passed through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(CubeEmojiCollect.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insertOrUpdate(realm, (CubeEmojiCollect) obj, cache);
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insertOrUpdate(realm, (CubeEmojiStructure) obj, cache);
        } else if (clazz.equals(CubeGroupMember.class)) {
            com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insertOrUpdate(realm, (CubeGroupMember) obj, cache);
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insertOrUpdate(realm, (CubeRecentSecretSession) obj, cache);
        } else if (clazz.equals(CubeRecentSession.class)) {
            com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insertOrUpdate(realm, (CubeRecentSession) obj, cache);
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insertOrUpdate(realm, (CubeEmojiSingle) obj, cache);
        } else if (clazz.equals(CubeMessage.class)) {
            com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insertOrUpdate(realm, (CubeMessage) obj, cache);
        } else if (clazz.equals(CubeRecentView.class)) {
            com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insertOrUpdate(realm, (CubeRecentView) obj, cache);
        } else if (clazz.equals(CubeUser.class)) {
            com_garsavan_cubeware_data_model_CubeUserRealmProxy.insertOrUpdate(realm, (CubeUser) obj, cache);
        } else if (clazz.equals(FileState.class)) {
            com_garsavan_cubeware_data_model_FileStateRealmProxy.insertOrUpdate(realm, (FileState) obj, cache);
        } else if (clazz.equals(CubeGroup.class)) {
            com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insertOrUpdate(realm, (CubeGroup) obj, cache);
        } else if (clazz.equals(UserTop.class)) {
            com_garsavan_cubeware_data_model_UserTopRealmProxy.insertOrUpdate(realm, (UserTop) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate. The steps are the same as in the collection insert: an
     * empty collection does nothing, the first element picks the proxy, that element is handled
     * alone, and the rest go through the same proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in insert, one cache sized to the collection is shared across the first-element call
        // and the iterator call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(CubeEmojiCollect.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insertOrUpdate(realm, (CubeEmojiCollect) object, cache);
            } else if (clazz.equals(CubeEmojiStructure.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insertOrUpdate(realm, (CubeEmojiStructure) object, cache);
            } else if (clazz.equals(CubeGroupMember.class)) {
                com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insertOrUpdate(realm, (CubeGroupMember) object, cache);
            } else if (clazz.equals(CubeRecentSecretSession.class)) {
                com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insertOrUpdate(realm, (CubeRecentSecretSession) object, cache);
            } else if (clazz.equals(CubeRecentSession.class)) {
                com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insertOrUpdate(realm, (CubeRecentSession) object, cache);
            } else if (clazz.equals(CubeEmojiSingle.class)) {
                com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insertOrUpdate(realm, (CubeEmojiSingle) object, cache);
            } else if (clazz.equals(CubeMessage.class)) {
                com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insertOrUpdate(realm, (CubeMessage) object, cache);
            } else if (clazz.equals(CubeRecentView.class)) {
                com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insertOrUpdate(realm, (CubeRecentView) object, cache);
            } else if (clazz.equals(CubeUser.class)) {
                com_garsavan_cubeware_data_model_CubeUserRealmProxy.insertOrUpdate(realm, (CubeUser) object, cache);
            } else if (clazz.equals(FileState.class)) {
                com_garsavan_cubeware_data_model_FileStateRealmProxy.insertOrUpdate(realm, (FileState) object, cache);
            } else if (clazz.equals(CubeGroup.class)) {
                com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insertOrUpdate(realm, (CubeGroup) object, cache);
            } else if (clazz.equals(UserTop.class)) {
                com_garsavan_cubeware_data_model_UserTopRealmProxy.insertOrUpdate(realm, (UserTop) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only entered when at least two elements existed. The iterator already stands past
            // the first element, so none is processed twice.
            if (iterator.hasNext()) {
                // The remaining elements go through the proxy of the first element's class
                if (clazz.equals(CubeEmojiCollect.class)) {
                    com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeEmojiStructure.class)) {
                    com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeGroupMember.class)) {
                    com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentSecretSession.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentSession.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeEmojiSingle.class)) {
                    com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeMessage.class)) {
                    com_garsavan_cubeware_data_model_CubeMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeRecentView.class)) {
                    com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeUser.class)) {
                    com_garsavan_cubeware_data_model_CubeUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FileState.class)) {
                    com_garsavan_cubeware_data_model_FileStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CubeGroup.class)) {
                    com_garsavan_cubeware_data_model_CubeGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserTop.class)) {
                    com_garsavan_cubeware_data_model_UserTopRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Unreachable while this chain lists the same twelve classes as the one above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of the caller-named class from a JSONObject. The class is given
     * as an argument, not read from an object, so checkClass guards it first. A JSONException from
     * the proxy's parsing propagates unchanged to the caller, and the update flag is passed
     * through untouched.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validating the class argument here matters because, unlike copyOrUpdate and insert,
        // there is no object whose class could be read instead.
        checkClass(clazz);

        if (clazz.equals(CubeEmojiCollect.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeGroupMember.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeRecentSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeMessage.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeRecentView.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeUser.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileState.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_FileStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CubeGroup.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserTop.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_UserTopRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new object of the named class by reading from an android.util.JsonReader. The proxy
     * does the reading, so how far the reader advances is up to the proxy. Any IOException it
     * raises propagates to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same argument check as the JSON object path, before any branch is tried.
        checkClass(clazz);

        if (clazz.equals(CubeEmojiCollect.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeGroupMember.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeRecentSession.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeMessage.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeRecentView.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeUser.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileState.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_FileStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CubeGroup.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_CubeGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserTop.class)) {
            return clazz.cast(com_garsavan_cubeware_data_model_UserTopRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // realmObject is a managed proxy, so its superclass is the model class
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The class is taken as the object's superclass without an instanceof test. If realmObject
        // is not a proxy, its superclass is whatever the model extends, which matches none of the
        // twelve unless that superclass is itself a listed model class. In that case the call ends
        // in the missing-proxy exception.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(CubeEmojiCollect.class)) {
            // Each proxy call receives 0 alongside maxDepth and the caller's cache, so every
            // detached copy starts at depth 0. The outer clazz.cast plus the unchecked (E) cast
            // return the copy as the caller's type.
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxy.createDetachedCopy((CubeEmojiCollect) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeEmojiStructure.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiStructureRealmProxy.createDetachedCopy((CubeEmojiStructure) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeGroupMember.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxy.createDetachedCopy((CubeGroupMember) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeRecentSecretSession.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxy.createDetachedCopy((CubeRecentSecretSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeRecentSession.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxy.createDetachedCopy((CubeRecentSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeEmojiSingle.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxy.createDetachedCopy((CubeEmojiSingle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeMessage.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeMessageRealmProxy.createDetachedCopy((CubeMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeRecentView.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeRecentViewRealmProxy.createDetachedCopy((CubeRecentView) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeUser.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeUserRealmProxy.createDetachedCopy((CubeUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileState.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_FileStateRealmProxy.createDetachedCopy((FileState) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CubeGroup.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_CubeGroupRealmProxy.createDetachedCopy((CubeGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserTop.class)) {
            return (E) clazz.cast(com_garsavan_cubeware_data_model_UserTopRealmProxy.createDetachedCopy((UserTop) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true to the base class unconditionally, with no check of its own.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
