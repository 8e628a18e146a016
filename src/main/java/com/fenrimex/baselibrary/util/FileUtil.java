/*
 * Small file helpers for the external storage root, single-file delete and recursive delete.
 */
package com.fenrimex.baselibrary.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 外部存储根目录
     */
    public static File getSDPath() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * 删除目录及其中的所有文件
     */
    public static boolean deleteDir(String path) {
        // listFiles returns null for a plain file or a missing path, so this also deletes single
        // files. Children are removed depth-first, so each directory is emptied before its own
        // delete.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file.getPath());
            }
        }
        // The result reflects only this top-level delete. A child that could not be removed leaves
        // the directory non-empty, which makes this false.
        return deleteFile(path);
    }
}
