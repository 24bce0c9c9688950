/*
 * Each of the four static methods stands alone and shares no state. compressBySize and
 * readPictureDegree read a file path, compressByQuality works on a Bitmap in memory, and saveImage
 * writes one to a path.
 */
package com.rennoria.huracan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前处理图片：按尺寸缩小、按质量压到指定大小、读取拍照旋转角度、保存成 JPEG 文件。
 */
public class BitmapUtil {

    /**
     * 按宽高缩小解码（采样率取 2 的幂，结果不小于给定宽高的一半），文件读不出时返回 null。
     */
    public static Bitmap compressBySize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 photo with a 1000x750 target, the loop doubles to 2 (2000x1500 still
        // fits) and then to 4 (1000x750 still fits), then stops, so the photo decodes at 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 逐步降低 JPEG 质量，直到不超过 maxSizeKB（最低质量 10），返回压缩后的图片。
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int maxSizeKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is counted in whole KB by integer division. Quality steps 100, 90 ... 10, which is
        // at most ten compress calls, and at 10 the loop stops even if the result is still too
        // large.
        while (out.size() / 1024 > maxSizeKB && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Returns a new bitmap decoded from the JPEG bytes, so it carries the compression loss,
        // and the input bitmap is left unchanged.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * 照片 EXIF 里记录的旋转角度：0、90、180 或 270。
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Other orientations, a missing orientation tag and read errors all give 0.
        return 0;
    }

    public static void saveImage(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes at quality 100 with no size limit; a write failure is only printed, so the
            // caller cannot tell whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
