/*
 * Puts plain text on the system clipboard.
 */
package com.rennoria.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyBoard {

    /**
     * 把文字放到系统剪贴板。
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is the pasted text.
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
