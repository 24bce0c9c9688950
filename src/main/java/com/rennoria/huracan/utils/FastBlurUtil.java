/*
 * GetUrlBitmap downloads and decodes the image, scales it down, and passes a mutable ARGB_8888
 * copy to blur. blur runs boxPass once along rows and once along columns on a single pixel array.
 * Because the image is shrunk first, the fixed radius of 8 covers a larger share of the picture.
 */
package com.rennoria.huracan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 店铺头图背景：下载图片，按比例缩小后做模糊。要在子线程调用。
 */
public class FastBlurUtil {
    private static final int RADIUS = 8;

    /**
     * scaleRatio 是缩小倍数，越大越模糊；下载或解码失败时返回 null。
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap origin;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                origin = BitmapFactory.decodeStream(in);
            } finally {
                // The connection is disconnected even when decoding throws.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (origin == null) {
            return null;
        }
        // Integer division with a floor of 1, so 1080x720 at ratio 4 becomes 270x180; scaleRatio
        // must be at least 1, since 0 would divide by zero.
        Bitmap small = Bitmap.createScaledBitmap(origin, Math.max(1, origin.getWidth() / scaleRatio),
                Math.max(1, origin.getHeight() / scaleRatio), false);
        // copy with true gives a mutable ARGB_8888 bitmap, which setPixels in blur needs.
        return blur(small.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * 横向、纵向各做一次方框平均。
     */
    private static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        boxPass(pix, w, h, 1, w);
        // This pass treats columns as lines: h points w apart in each line, and w lines one apart.
        boxPass(pix, h, w, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向平均：每行 len 个点，点距 step，共 lines 行，行距 lineStep。
     */
    private static void boxPass(int[] pix, int len, int lines, int step, int lineStep) {
        int[] row = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                // The line is copied first so that each average reads original values, not ones
                // already blurred earlier in the same line.
                row[i] = pix[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n is 17 inside a line and 9 at either end,
                // which is why each sum is divided by n.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = row[k];
                    // The unsigned shift keeps alpha in 0..255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pix[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
