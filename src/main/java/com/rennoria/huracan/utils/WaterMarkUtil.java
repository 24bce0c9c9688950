/*
 * Draws a watermark bitmap onto a copy of a picture, near its lower-left corner.
 */
package com.rennoria.huracan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 在图片左下角叠加水印图（如店铺二维码）。
 */
public class WaterMarkUtil {

    /**
     * paddingLeft、paddingBottom 是水印离左边、底边的像素距离；返回新图，原图不变。
     */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark,
                                                   int paddingLeft, int paddingBottom) {
        // A Canvas can draw only into a mutable bitmap, so the picture is copied as a mutable
        // ARGB_8888 bitmap.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        // The top edge is picture height minus watermark height minus paddingBottom: 800, 200 and
        // 20 give y 580.
        new Canvas(result).drawBitmap(watermark, paddingLeft,
                src.getHeight() - watermark.getHeight() - paddingBottom, null);
        return result;
    }
}
