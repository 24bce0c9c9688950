// A plain stand-in for the Baidu map SDK, written for this project: no map is shown (see TextureMapView).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    /** The application context (the real SDK keeps the one it was started with). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
