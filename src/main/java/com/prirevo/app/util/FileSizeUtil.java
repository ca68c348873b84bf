/*
 * Measures a file, or a whole directory tree summed recursively, and turns the byte count into
 * either a number in a chosen unit or a display string whose unit is picked by size. Both public
 * paths measure through getFileSize or getFileSizes, then format through one of the two
 * formatFileSize overloads. Any exception while measuring is logged and the size is reported as 0.
 */
package com.prirevo.app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * B
     */
    public static final int SIZE_TYPE_B = 1;
    /**
     * KB
     */
    public static final int SIZE_TYPE_KB = 2;
    /**
     * MB
     */
    public static final int SIZE_TYPE_MB = 3;
    /**
     * GB
     */
    public static final int SIZE_TYPE_GB = 4;

    /**
     * 小写 M单位
     *
     * @param sPath
     * @return
     */
    public static double getFileOrFilesSizeM(String sPath) {
        return getFileOrFilesSize(sPath, SIZE_TYPE_MB);
    }

    /**
     * 小写 K单位
     *
     * @param sPath
     * @return
     */
    public static double getFileOrFilesSizeK(String sPath) {
        return getFileOrFilesSize(sPath, SIZE_TYPE_KB);
    }

    /**
     * 取得文件大小
     *
     * @param path 文件或文件夹
     * @return
     */
    public static double getFileOrFilesSize(String path, int type) {
        // An empty or null path yields 0 without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long blockSize = 0;
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // If measuring threw, blockSize is still 0 here, so the result is the same as for an empty
        // file.
        return formatFileSize(blockSize, type);
    }

    /**
     * 获取文件Size自动根据大小显示
     *
     * @param path
     * @return
     */
    public static String getAutoFileOrFilesSize(String path) {
        long blockSize = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatFileSize(blockSize);
    }

    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // A missing file counts as 0 bytes; otherwise the size comes from available() on a
                // freshly opened stream.
                size = fis.available();
            }

        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null for a directory it cannot read, and a null or empty listing
        // contributes 0. Subdirectories recurse, so the total covers the whole tree.
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        }

        return size;
    }

    private static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            // Zero is handled on its own, because "#.00" would otherwise print ".00B".
            return "0B";
        }
        // The thresholds are 1024, 1024² and 1024³. Example: 1536 bytes is below 1048576, so
        // 1536/1024 = 1.5 is formatted as "1.50KB".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */

    private static double formatFileSize(long fileS, int type) {
        // Locale.US forces a dot as the decimal separator, so Double.valueOf can parse the
        // formatted text back. Values round to two decimals: 1536 bytes as KB gives 1.5, and 512
        // bytes as MB gives 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeString;
        switch (type) {
            case SIZE_TYPE_B:
                fileSizeString = Double.valueOf(df.format((double) fileS));
                break;
            case SIZE_TYPE_KB:
                fileSizeString = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZE_TYPE_MB:
                fileSizeString = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZE_TYPE_GB:
                fileSizeString = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            // An unknown type returns 0.
            default:
                fileSizeString = 0;
                break;
        }
        return fileSizeString;
    }

}
