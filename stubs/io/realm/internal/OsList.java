// Part of the io.realm stand-in: io.realm.internal member(s) that the generated proxies and
// mediators in src/main/java/io/realm call, so that they compile. The in-memory Realm stand-in
// stores model objects itself and never runs this code path.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    private final List<Long> rows = new ArrayList<>();

    public OsList(UncheckedRow row, long columnIndex) {
    }

    public long size() {
        return rows.size();
    }

    public void addRow(long targetRowIndex) {
        rows.add(targetRowIndex);
    }

    public void setRow(long pos, long targetRowIndex) {
        rows.set((int) pos, targetRowIndex);
    }

    public void removeAll() {
        rows.clear();
    }
}
