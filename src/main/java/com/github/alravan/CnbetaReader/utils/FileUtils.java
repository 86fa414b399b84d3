/*
 * Deletes cached files older than a given number of days, walking subdirectories first and
 * returning how many entries it removed.
 */
package com.github.alravan.CnbetaReader.utils;

import android.text.format.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.Objects;

public class FileUtils {

    public static int clearCacheFolder(File dir, int days) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                File[] files = dir.listFiles();
                // A null listing throws here; the catch below swallows it like any other error,
                // and the count so far is returned.
                Objects.requireNonNull(files);
                for (File child : files) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, days);
                    }
                    // Example: days 7 sets the cutoff 604,800,000 ms before now; a directory is
                    // removed only if the recursion above emptied it.
                    if (child.lastModified() < new Date().getTime() - (days * DateUtils.DAY_IN_MILLIS)) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return deletedFiles;
    }

}
