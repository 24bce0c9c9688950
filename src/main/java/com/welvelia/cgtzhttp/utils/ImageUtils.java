package com.welvelia.cgtzhttp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for pictures that are taken or picked before they are uploaded.
 */
public class ImageUtils {

    /**
     * The one file each picked picture is saved to before its upload (app cache folder).
     */
    public static String initHeadPicUrl(Context context) {
        return new File(context.getCacheDir(), "head.png").getPath();
    }

    /**
     * A new file for the camera to write a photo to (the app's external files folder, which the
     * camera app can write to; the cache folder when there is none).
     */
    public static String initPicUrl(Context context) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir == null ? context.getCacheDir() : dir, System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * Writes the bitmap to path as PNG; a failure is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
