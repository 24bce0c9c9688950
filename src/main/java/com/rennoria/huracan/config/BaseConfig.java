/*
 * Static helpers: a fixed flag that says whether the app runs against the production environment,
 * and a call that closes the soft keyboard of a view's window.
 */
package com.rennoria.huracan.config;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BaseConfig {
    /**
     * 是否线上正式环境。本应用连接的是本机的替代服务器，不是线上环境，所以“关于我们”会显示环境名。
     */
    private static final boolean ONLINE = false;

    public static boolean isOnline() {
        return ONLINE;
    }

    /**
     * 收起 view 所在窗口的软键盘。
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case no keyboard is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
