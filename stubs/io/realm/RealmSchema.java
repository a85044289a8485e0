// Stand-in for io.realm.RealmSchema (Realm Java): the schema of a store in the in-memory Realm
// stand-in, by class name. Model classes define the real fields; the schema records what a
// migration declares and lets transform() reach the stored objects.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps declared class schemas in a map and also reports any class the store holds rows for,
 * creating that class's entry on first get.
 */
public class RealmSchema {

    private final BaseRealm realm;
    private final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    BaseRealm realm() {
        return realm;
    }

    /** Used by the generated proxies; the stand-in keeps no column indexes. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }

    Class<?> classOf(String className) {
        for (Class<?> c : realm.store.classes()) {
            if (c.getSimpleName().equals(className)) {
                return c;
            }
        }
        return null;
    }

    public boolean contains(String className) {
        return schemas.containsKey(className) || classOf(className) != null;
    }

    public RealmObjectSchema get(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        RealmObjectSchema schema = schemas.get(className);
        if (schema == null && classOf(className) != null) {
            schema = new RealmObjectSchema(this, className);
            schemas.put(className, schema);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (schemas.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        schemas.put(className, schema);
        return schema;
    }

    public void remove(String className) {
        schemas.remove(className);
        Class<?> c = classOf(className);
        if (c != null) {
            realm.store.clear(c);
        }
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        // An unknown old name still yields a new, empty schema here, whereas Realm throws
        // IllegalArgumentException when the class doesn't exist.
        RealmObjectSchema schema = get(oldClassName);
        schemas.remove(oldClassName);
        RealmObjectSchema renamed = new RealmObjectSchema(this, newClassName);
        if (schema != null) {
            renamed.fields.putAll(schema.fields);
        }
        schemas.put(newClassName, renamed);
        return renamed;
    }

    public Set<RealmObjectSchema> getAll() {
        for (Class<?> c : realm.store.classes()) {
            get(c.getSimpleName());
        }
        return new LinkedHashSet<>(schemas.values());
    }
}
