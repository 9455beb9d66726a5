package com.videomaker.app.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders of file lists.
 */
public class FileComparators {
    /** Newest first, by last-modified time. */
    public static final Comparator<File> FILE_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            // Comparing b to a gives descending order. A missing file has lastModified 0 and sorts
            // last.
            return Long.compare(b.lastModified(), a.lastModified());
        }
    };
}
