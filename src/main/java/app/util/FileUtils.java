/*
 * Deletes a file tree recursively, children first, because File.delete only removes directories
 * that are already empty.
 */
package app.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    /**
     * Deletes a file, or a directory with all its contents.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a plain file, which ends the recursion.
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
