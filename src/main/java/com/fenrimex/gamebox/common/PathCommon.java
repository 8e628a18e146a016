/*
 * Builds storage paths for games: the download root, and one extraction directory per game under
 * the SD root. Each extraction directory is named by the MD5 of the game's path. unzipGamePath
 * creates that directory when it is missing, while isUnzipGamePath only checks whether it exists.
 * The two methods build the same path and must stay in step.
 */
package com.fenrimex.gamebox.common;

import com.fenrimex.baselibrary.util.FileUtil;
import com.fenrimex.baselibrary.util.MD5Util;

import java.io.File;

public class PathCommon {
    /**
     * 游戏下载路径
     */
    public static String gameDownloadPath() {
        return FileUtil.getSDPath().toString();
    }

    /**
     * 游戏解压路径
     */
    public static String unzipGamePath(String path) {
        // The MD5 of the fixed string gives a constant parent folder name. The MD5 of the path
        // gives each distinct path its own fixed-length folder, and the same path always maps to
        // the same folder.
        String unzipGamesDir = MD5Util.md5("unGame");
        String gameDir = MD5Util.md5(path);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.getSDPath().toString());
        sb.append(File.separator);
        sb.append("weplay");
        sb.append(File.separator);
        sb.append(unzipGamesDir);
        sb.append(File.separator);
        sb.append(gameDir);
        File file = new File(sb.toString());
        if (!file.exists()) {
            // Creates any missing parent folders as well, so callers can write into the returned
            // path.
            file.mkdirs();
        }
        return sb.toString();
    }

    /**
     * 解压的游戏是否存在
     */
    public static boolean isUnzipGamePath(String path) {
        // Same layout as unzipGamePath, sd/weplay/md5("unGame")/md5(path).
        String unzipGamesDir = MD5Util.md5("unGame");
        String gameDir = MD5Util.md5(path);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.getSDPath().toString());
        sb.append(File.separator);
        sb.append("weplay");
        sb.append(File.separator);
        sb.append(unzipGamesDir);
        sb.append(File.separator);
        sb.append(gameDir);

        File file = new File(sb.toString());
        // Only existence is checked. After any unzipGamePath call for this path, this returns true
        // even if nothing has been extracted into the folder.
        if (!file.exists()) {
            return false;
        }
        return true;
    }
}
