/*
 * Reads and writes typed values in one private preferences file, share_data. The type saveData
 * uses comes from the value, and the type getData uses comes from the default, so a key must be
 * read with a default of the type it was saved with.
 */
package com.rennoria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有键值保存在同一个 SharedPreferences 文件里。值的类型由传入的对象决定，读取时由默认值的类型决定。
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer、Boolean、Long、Float 按各自类型保存，其余（String、CharSequence 等）按字符串保存；null 删除该键。
     */
    public static void saveData(Context context, String key, Object data) {
        // Each call opens its own editor, so each save is a separate write.
        SharedPreferences.Editor editor = sp(context).edit();
        if (data == null) {
            editor.remove(key);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Types without their own branch are stored as text; for example, a Double 1.5 is
            // saved as "1.5" and must be read back as a String.
            editor.putString(key, data.toString());
        }
        // apply changes the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 按默认值的类型读取（其余按字符串），没有该键时返回默认值。
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null default reads a String, with null when the key is missing. Any other default
        // type, such as Double, fails at the String cast.
        return sp.getString(key, (String) defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void clearData(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
