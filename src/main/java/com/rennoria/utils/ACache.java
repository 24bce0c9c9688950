/*
 * Stores Serializable values as files in an ACache folder under the app's cache folder, one file
 * per key. get creates the folder, and put, getAsObject and remove all find a key's file by the
 * same name rule.
 */
package com.rennoria.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 小型文件缓存：每个键一个文件，放在应用缓存目录下的 ACache 目录里，值以 Java 序列化保存。
 */
public class ACache {
    public static final String DIR_NAME = "ACache";
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), DIR_NAME);
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode, which can be negative, so keys with equal
        // hash codes share one file and the later put overwrites the earlier value.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write is only printed, so the caller cannot tell it from a successful one.
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null。
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read failure, including a class that no longer deserializes, gives the same null
            // as a missing key.
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // false when the file did not exist or could not be deleted.
        return file(key).delete();
    }
}
