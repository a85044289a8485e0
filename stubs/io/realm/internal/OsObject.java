// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal;

public class OsObject {
    private static long nextRow;

    public static synchronized long createRow(Table table) {
        return nextRow++;
    }

    public static synchronized long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        return nextRow++;
    }
}
