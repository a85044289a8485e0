// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    private final List<Long> rows = new ArrayList<>();
    private final Table targetTable;

    public OsList(UncheckedRow row, long columnIndex) {
        this.targetTable = row.getTable();
    }

    public Table getTargetTable() {
        return targetTable;
    }

    public long size() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public long getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    public void addRow(long targetRowIndex) {
        rows.add(targetRowIndex);
    }

    public void insertRow(long pos, long targetRowIndex) {
        rows.add((int) pos, targetRowIndex);
    }

    public void setRow(long pos, long targetRowIndex) {
        rows.set((int) pos, targetRowIndex);
    }

    public void remove(long index) {
        rows.remove((int) index);
    }

    public void removeAll() {
        rows.clear();
    }
}
