/*
 * The one static method shows the server message, if there is one, as a short toast. For codes
 * 1005 and 1006 only, it also clears the cached user and the TOKEN preference and then opens the
 * login screen.
 */
package com.rennoria.huracan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rennoria.huracan.config.CommCache;
import com.rennoria.utils.SharedPreferencesUtil;

/**
 * 接口返回失败时的统一处理：提示服务器给的错误信息；登录凭证失效或过期时清掉缓存的用户和 TOKEN，回到登录页。
 */
public class ErrorUtil {
    /** token 无效（首页统计接口也按 1005 处理） */
    public static final int TOKEN_INVALID = 1005;
    /** token 已过期 */
    public static final int TOKEN_EXPIRED = 1006;
    private static final String LOGIN_SCREEN = "com.rennoria.huracan.presenter.login.LoginAtyNew";

    public static void dealError(Context context, int errorCode, String errorMessage) {
        if (errorMessage != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        if (errorCode == TOKEN_INVALID || errorCode == TOKEN_EXPIRED) {
            CommCache.clearUserInfo(context);
            SharedPreferencesUtil.clearData(context, "TOKEN");
            Intent intent = new Intent();
            // The login screen is named by a class string, so renaming that class is not caught at
            // compile time.
            intent.setClassName(context, LOGIN_SCREEN);
            // Starting an activity from a context that is not an activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
