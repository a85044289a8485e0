// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
package com.lzf.easyfloat.enums;

/** Where a float window shows; the stand-in shows every pattern in the given activity only. */
public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
