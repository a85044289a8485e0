// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.io.Closeable;
import java.util.Set;

public class OsObjectBuilder implements Closeable {
    private final Table table;

    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
    }
    public void addInteger(long columnIndex, Integer val) { }
    public void addInteger(long columnIndex, Long val) { }
    public void addString(long columnIndex, String val) { }
    public void addBoolean(long columnIndex, Boolean val) { }
    public void addNull(long columnIndex) { }
    public void addObject(long columnIndex, RealmModel val) { }
    public <T extends RealmModel> void addObjectList(long columnIndex, RealmList<T> list) { }

    public UncheckedRow createNewObject() {
        return table.getUncheckedRow(OsObject.createRow(table));
    }

    public void updateExistingObject() {
    }

    @Override
    public void close() {
    }
}
