/*
 * One static method turns text into a QR code bitmap. ZXing's QRCodeWriter encodes the text into a
 * module matrix, each matrix cell is copied to a black or white pixel, and a logo, if given, is
 * painted over the centre.
 */
package com.rennoria.huracan.presenter.codescan.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class EncodingUtils {

    /**
     * A width x height black-on-white QR code of content (UTF-8, error correction H, 1-module
     * margin), with logo, when given, drawn over the middle fifth. Returns null when the content
     * can't be encoded.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the code readable with roughly 30% of it damaged, which leaves room for a
        // logo over the middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // encode scales the matrix to the requested width and height, so there is a matrix
            // entry for every pixel read below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // One int per pixel, in rows. For 500x500 that is 250,000 ints, about 1 MB.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable and Canvas needs a mutable one, hence
            // the copy.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is squeezed into a centred box a fifth of each side. For 500x500, w and h
            // are 100 and the box runs from (200,200) to (300,300).
            int w = width / 5, h = height / 5;
            new Canvas(bitmap).drawBitmap(logo, null,
                    new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
        }
        return bitmap;
    }
}
