// Stand-in for NCalendar (com.necer), which no registry serves.
package com.necer.enumeration;

/**
 * SINGLE_SELECTED: one date is always selected (a page change selects a date on the new page);
 * SINGLE_UNSELECTED: one date, selected only by a tap; MULTIPLE: taps toggle dates.
 */
public enum SelectedModel {
    SINGLE_SELECTED, SINGLE_UNSELECTED, MULTIPLE
}
