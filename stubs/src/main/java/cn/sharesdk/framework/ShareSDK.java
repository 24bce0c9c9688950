// A plain stand-in for ShareSDK, written for this project: hands out the platforms by name and
// keeps the platform that shared last.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Platform lastShared;

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        String client = name.startsWith("Wechat") ? "com.tencent.mm"
                : name.equals("SinaWeibo") ? "com.sina.weibo" : "com.tencent.mobileqq";
        return new Platform(context, name, client);
    }

    /** The platform of the last share, whose getShareParams() holds what was shared; null if none. */
    public static Platform getLastShared() {
        return lastShared;
    }
}
