// Stand-in for io.realm.FieldAttribute (Realm Java): attributes of a schema field (migrations).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
