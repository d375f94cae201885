/*
 * Builds paths under the external storage root and creates any missing directories on the way, so
 * callers get a location inside an existing directory. This works only while external storage is
 * mounted and writable.
 */
package com.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具：文件放在外部存储下。
 */
public class FileUtils {

    /**
     * 外部存储下 dir 目录中名为 name 的文件，目录不存在时先创建（文件本身不创建）
     */
    public static File getFile(String dir, String name) {
        File dirFile = new File(Environment.getExternalStorageDirectory(), dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(dirFile, name);
    }

    /**
     * 外部存储下应用目录 appFolder（可再加子目录 subFolder）的路径，目录不存在时先创建
     */
    public static String getStoragePath(String appFolder, String subFolder) {
        File dirFile = new File(Environment.getExternalStorageDirectory(), appFolder);
        // A null subFolder gives the app folder itself.
        if (subFolder != null) {
            dirFile = new File(dirFile, subFolder);
        }
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }
}
