/*
 * Static helpers for saving pictures. They derive a file name from a link, copy a file to a path
 * and recreate an empty file. Missing parent folders are created along the way, and any failure is
 * reported as false rather than thrown.
 */
package com.prirevo.app.glide;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 取链接的文件名(不带后缀): the last path segment without query and suffix; an empty link or
     * name gives the current time, so a saved file always has a name
     */
    public static String getImageNameNoSuffix(String url) {
        // Example: "a/b/pic.jpg?w=10" loses the query, keeps "pic.jpg" after the last slash, then
        // "pic" before the last dot. A null link, or one ending in a slash, yields an empty name
        // and falls back to the current time.
        String name = url == null ? "" : url;
        int queryIndex = name.indexOf('?');
        if (queryIndex >= 0) {
            name = name.substring(0, queryIndex);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        // Only the last dot is cut, so "a.b.png" becomes "a.b". A name that starts with a dot,
        // such as ".png", becomes empty.
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex >= 0) {
            name = name.substring(0, dotIndex);
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return name;
    }

    /**
     * 复制文件
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(File source, String targetPath) {
        if (source == null || !source.isFile() || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // try-with-resources closes both streams even when the copy fails. An existing target is
        // overwritten, and an IOException part way through can leave it partly written.
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除旧文件后创建新文件(父目录不存在时一并创建)
     *
     * @return 是否创建成功
     */
    public static boolean createFileByDeleteOldFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // An existing file is deleted first because createNewFile returns false when the file
        // already exists; on success the path holds a new empty file.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
