/* Stand-in for Blankj AndroidUtilCode's FileUtils (support-library build, not served): file
 * names, sizes, listing and deletion on java.io.File. */
package com.blankj.utilcode.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    private static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** Deletes a file or a directory with everything in it. */
    public static boolean delete(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) return false;
        if (file.isDirectory()) return deleteFilesInDir(file) && file.delete();
        return !file.exists() || (file.isFile() && file.delete());
    }

    public static boolean deleteFilesInDir(String dirPath) {
        return deleteFilesInDir(getFileByPath(dirPath));
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!delete(file.getPath())) return false;
            }
        }
        return true;
    }

    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) return list;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) list.add(file);
        }
        return list;
    }

    public static String getFileName(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return "";
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }

    public static String getFileNameNoExtension(File file) {
        return file == null ? "" : getFileNameNoExtension(file.getPath());
    }

    public static String getFileNameNoExtension(String filePath) {
        String name = getFileName(filePath);
        int lastPoi = name.lastIndexOf('.');
        return lastPoi == -1 ? name : name.substring(0, lastPoi);
    }

    public static String getFileExtension(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return "";
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) return "";
        return filePath.substring(lastPoi + 1);
    }

    /** The size of a file or directory as e.g. "1.250MB"; "" when it does not exist. */
    public static String getSize(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null || !file.exists()) return "";
        long len = file.isDirectory() ? getDirLength(file) : file.length();
        if (len < 1024) return String.format(Locale.getDefault(), "%.3fB", (double) len);
        if (len < 1048576) return String.format(Locale.getDefault(), "%.3fKB", (double) len / 1024);
        if (len < 1073741824) return String.format(Locale.getDefault(), "%.3fMB", (double) len / 1048576);
        return String.format(Locale.getDefault(), "%.3fGB", (double) len / 1073741824);
    }

    private static long getDirLength(File dir) {
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) len += file.isDirectory() ? getDirLength(file) : file.length();
        }
        return len;
    }
}
