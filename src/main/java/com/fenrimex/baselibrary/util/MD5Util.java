/*
 * Produces lowercase hexadecimal MD5 digests of a string, of a string with a key appended, of
 * repeated hashing, and of file contents. Every method turns the 16 digest bytes into 32 hex
 * characters with the same zero-padding loop. Empty input or a failure during hashing gives an
 * empty string rather than an exception. md5(src, count) builds on md5(src). The two file variants
 * differ only in reading through a stream or through a memory-mapped channel.
 */
package com.fenrimex.baselibrary.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密, 字符串md5加密
 */
public class MD5Util {
    /**
     * encryption
     *
     * @param src
     * @return
     */

    public static String md5(String src) {
        if (TextUtils.isEmpty(src)) {
            LogUtil.e("加密字符串为空");
            return "";
        }
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes differently
            // where that charset differs.
            byte[] bytes = messageDigest.digest(src.getBytes());
            String md5Str = "";
            int digital;
            for (byte aByte : bytes) {
                // Masking turns the signed byte into 0–255, and a one-digit hex value gets a
                // leading zero. For example, byte -1 becomes 255 and then "ff", and byte 10
                // becomes "a" and then "0a", which keeps the result at 32 characters.
                digital = aByte & 0xff;
                if (Integer.toHexString(digital).length() == 1) {
                    md5Str = md5Str + "0" + Integer.toHexString(digital);
                } else {
                    md5Str = md5Str + Integer.toHexString(digital);
                }
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 普通 计算文件的 md5值
     *
     * @param file 某个文件：传递过来的，绝对有的
     * @return
     */
    public static String md5Val(File file) {
        if (file == null) {
            return "";
        }
        // Directories and missing paths return "" without opening anything.
        if (!file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        String md5Str = "";
        byte buffer[] = new byte[8192];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8192-byte chunks, so memory use stays flat whatever the file size. A read
            // error skips the hex step, so the result stays "".
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            int digital;
            for (byte aByte : bytes) {
                digital = aByte & 0xff;
                if (Integer.toHexString(digital).length() == 1) {
                    md5Str = md5Str + "0" + Integer.toHexString(digital);
                } else {
                    md5Str = md5Str + Integer.toHexString(digital);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5Str;
    }
    /**
     * ↑ 改进 (适合大文件) nio 计算文件的 md5值
     *
     * @param file 某个文件：传递过来的，绝对有的
     * @return
     */
    public static String md5ValNio(File file) {
        FileInputStream in = null;
        String md5Str = "";
        try {
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // Maps the whole file as one region, and channel.map rejects sizes above
            // Integer.MAX_VALUE. That exception, like a null or missing file, lands in the catch
            // and leaves the result "".
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            byte[] bytes = digest.digest();
            int digital;
            for (byte aByte : bytes) {
                digital = aByte & 0xff;
                if (Integer.toHexString(digital).length() == 1) {
                    md5Str = md5Str + "0" + Integer.toHexString(digital);
                } else {
                    md5Str = md5Str + Integer.toHexString(digital);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5Str;
    }

    public static String md5(String src, int count) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String d = md5(src);
        // For count ≥ 1 the total number of hashes is count + 1: count=1 gives the initial hash
        // plus the final one, 2 in all, and count=3 gives 1 + 2 in the loop + 1 = 4. A zero or
        // negative count skips the loop and still hashes twice.
        for (int i = 0; i < count - 1; i++) {
            d = md5(d);
        }
        d = md5(d);

        return d;
    }

    public static String md5(String src, String key) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // The key is appended before hashing, so md5("ab", "c") equals md5("abc"). A null key
            // is concatenated as the text "null".
            byte[] bytes = messageDigest.digest((src + key)
                    .getBytes());
            String md5Str = "";
            int digital;
            for (byte aByte : bytes) {
                digital = aByte & 0xff;
                if (Integer.toHexString(digital).length() == 1) {
                    md5Str = md5Str + "0" + Integer.toHexString(digital);
                } else {
                    md5Str = md5Str + Integer.toHexString(digital);
                }
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
