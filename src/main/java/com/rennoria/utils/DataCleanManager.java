/*
 * Empties the internal and external cache folders and reports a folder's size in megabytes.
 */
package com.rennoria.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置页的“清除缓存”：统计并清空应用的缓存目录（图片缓存等）。ACache 目录里存的是登录用户等数据，不清除。
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when there is no external storage; deleteContents
        // treats null as nothing to delete.
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 目录大小，以 MB 表示，如 "1.25MB"、"0MB"。
     */
    public static String getCacheSize(File dir) {
        // Bytes are divided by 1048576 (1024 * 1024); for example 1,310,720 bytes gives 1.25,
        // which formats as "1.25MB".
        return new DecimalFormat("0.##").format(sizeOf(dir) / 1048576.0) + "MB";
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file, so a file contributes its length and a null
        // root contributes 0.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The name test runs at every depth, so a folder named ACache is kept wherever it is
            // found.
            if (child.getName().equals(ACache.DIR_NAME)) {
                continue;
            }
            // A folder's contents are removed first because File.delete fails on a folder that is
            // not empty.
            deleteContents(child);
            child.delete();
        }
    }
}
