/*
 * Callback contract for reporting whether an edit field currently contains text.
 */
package com.solvovo.util;

public interface IEditTextChangeListener {
    /**
     * The boxed Boolean parameter can also be null.
     */
    void textChange(Boolean hasText);
}
