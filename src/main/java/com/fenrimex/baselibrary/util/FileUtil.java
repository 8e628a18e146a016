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
}
