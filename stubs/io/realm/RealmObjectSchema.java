// Stand-in for io.realm.RealmObjectSchema (Realm Java): one class of a store's schema in the
// in-memory Realm stand-in. It records the fields a migration declares; transform() runs over the
// stored objects of the class.
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmSchema schema;
    private final String className;
    final Map<String, Set<FieldAttribute>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
        Class<?> c = schema.classOf(className);
        if (c != null) {
            // Fields of the model class start with no attributes, so hasIndex and isRequired
            // report false for an indexed or required model field until a migration adds that
            // attribute, unlike Realm, which reads them from the stored schema.
            for (String f : RealmStore.info(c).fields.keySet()) {
                fields.put(f, EnumSet.noneOf(FieldAttribute.class));
            }
            if (RealmStore.info(c).primaryKey != null) {
                primaryKey = RealmStore.info(c).primaryKey.getName();
            }
        }
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return fields.keySet();
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private Set<FieldAttribute> attributes(String fieldName) {
        Set<FieldAttribute> a = fields.get(fieldName);
        if (a == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return a;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        if (fieldType == null) {
            throw new IllegalArgumentException("Non-null 'fieldType' required.");
        }
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        fields.put(fieldName, set);
        if (set.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKeyName(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        // The linked class schema is ignored here; Realm creates a link column to that class.
        fields.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        fields.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        checkNew(fieldName);
        // The element type is ignored in this stub.
        fields.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        attributes(fieldName);
        // Only the name is dropped; stored objects keep their values, whereas Realm deletes the
        // column and its data.
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Set<FieldAttribute> a = attributes(currentFieldName);
        checkNew(newFieldName);
        fields.remove(currentFieldName);
        fields.put(newFieldName, a);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        Set<FieldAttribute> a = attributes(fieldName);
        if (!a.add(FieldAttribute.INDEXED)) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        return this;
    }

    public boolean hasIndex(String fieldName) {
        return attributes(fieldName).contains(FieldAttribute.INDEXED);
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        // A field without an index is accepted silently here; Realm throws IllegalStateException.
        attributes(fieldName).remove(FieldAttribute.INDEXED);
        return this;
    }

    private void addPrimaryKeyName(String fieldName) {
        if (primaryKey != null && !primaryKey.equals(fieldName)) {
            throw new IllegalStateException("A primary key is already defined");
        }
        primaryKey = fieldName;
        fields.get(fieldName).add(FieldAttribute.PRIMARY_KEY);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        attributes(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        addPrimaryKeyName(fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        fields.get(primaryKey).remove(FieldAttribute.PRIMARY_KEY);
        primaryKey = null;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        Set<FieldAttribute> a = attributes(fieldName);
        if (required) {
            // Only the flag changes here; stored objects are not touched, whereas Realm converts
            // the column and replaces stored nulls with default values.
            a.add(FieldAttribute.REQUIRED);
        } else {
            a.remove(FieldAttribute.REQUIRED);
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    public boolean isRequired(String fieldName) {
        return attributes(fieldName).contains(FieldAttribute.REQUIRED);
    }

    public RealmObjectSchema setClassName(String className) {
        return schema.rename(this.className, className);
    }

    /** Runs the function over every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            Class<?> c = schema.classOf(className);
            if (c != null) {
                for (Object o : schema.realm().store.rows(c)) {
                    function.apply(new DynamicRealmObject(o));
                }
            }
        }
        return this;
    }
}
