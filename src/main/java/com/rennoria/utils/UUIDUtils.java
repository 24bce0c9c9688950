/*
 * Makes random UUID strings in 36-character hyphenated form.
 */
package com.rennoria.utils;

import java.util.UUID;

public class UUIDUtils {

    /**
     * 随机 UUID，用作上传图片的文件名。
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
