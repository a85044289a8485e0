// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
// Rows of this stand-in table hold nothing: writes are dropped and look-ups find no match.
package io.realm.internal;

public class Table {
    public static final long NO_MATCH = -1;

    private final String name;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always 0 here, where the library returns the address of its native table; the static native
     * methods below ignore that pointer anyway.
     */
    public long getNativePtr() {
        return 0;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(this, index);
    }

    public long findFirstLong(long columnIndex, long value) {
        return NO_MATCH;
    }

    public long findFirstString(long columnIndex, String value) {
        return NO_MATCH;
    }

    public long findFirstNull(long columnIndex) {
        return NO_MATCH;
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return NO_MATCH;
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return NO_MATCH;
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return NO_MATCH;
    }
}
