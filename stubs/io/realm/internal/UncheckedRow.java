// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
// A row of the stand-in Table: it holds no values (reads give defaults, writes are dropped).
package io.realm.internal;

public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    public UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override public Table getTable() { return table; }
    @Override public long getIndex() { return index; }
    @Override public long getLong(long columnIndex) { return 0; }
    @Override public boolean getBoolean(long columnIndex) { return false; }
    @Override public String getString(long columnIndex) { return null; }
    @Override public long getLink(long columnIndex) { return Table.NO_MATCH; }
    @Override public boolean isNullLink(long columnIndex) { return true; }
    @Override public OsList getModelList(long columnIndex) { return new OsList(this, columnIndex); }
    @Override public void setLong(long columnIndex, long value) { }
    @Override public void setBoolean(long columnIndex, boolean value) { }
    @Override public void setString(long columnIndex, String value) { }
    @Override public void setLink(long columnIndex, long value) { }
    @Override public void nullifyLink(long columnIndex) { }
    @Override public void setNull(long columnIndex) { }
}
