/*
 * Sorts files so directories come before regular files, and otherwise by case-insensitive name.
 */
package com.garsavan.cubeware.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File lhs, File rhs) {
        if (lhs == rhs) {
            return 0;
        }

        if (lhs.isDirectory() && rhs.isFile()) {
            return -1;
        }

        if (lhs.isFile() && rhs.isDirectory()) {
            return 1;
        }

        // Also reached for paths that are neither a file nor a directory, such as missing ones.
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
