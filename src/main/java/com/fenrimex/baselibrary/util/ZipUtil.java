/*
 * Extracts a zip archive entry by entry into a target folder and creates directories as needed. It
 * throws on any entry whose resolved path leaves that folder.
 */
package com.fenrimex.baselibrary.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具
 */
public class ZipUtil {

    /**
     * 解压zip中的所有文件（含子目录）到folder
     *
     * @param zipPath zip文件路径
     * @param folder  解压目录
     */
    public static void unzipFile(String zipPath, String folder) throws Exception {
        File dir = new File(folder);
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // for /data/out. An entry named "../a.txt" resolves outside the folder and throws.
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        // Entries written before a failing one stay on disk, and the stream is closed either way.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // 不允许解压到目录之外（zip slip）
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Needed because an archive may list a file without a separate entry for its
                // folder.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive, so each loop copies exactly one file. The buffer is reused for all
                    // entries.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
