// Stand-in for WCDB's Cursor (com.tencent.wcdb), which no registry serves (the AAR is native).
// As in WCDB it is an android.database.Cursor.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
