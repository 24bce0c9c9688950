/*
 * Shows a zoomable PhotoView that fills the layout and paints a dim mask with a white square frame
 * over it. The frame is recomputed from the layout's current size on every draw.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * Clip screen's picture area: the picture can be moved and zoomed under a square frame (as wide
 * as the layout, less 20dp at each side) whose surroundings are dimmed.
 */
public class ClipImageLayout extends RelativeLayout {

    private final PhotoView zoomImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new PhotoView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setmZoomImageView(Uri uri) {
        zoomImageView.setImageURI(uri);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the mask above the picture.
        super.dispatchDraw(canvas);
        // With density 2 and a 1080×1800 layout: margin 40, side 1000, top 400, so the frame runs
        // from (40,400) to (1040,1400).
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        int side = getWidth() - 2 * margin;
        int top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        // Four rectangles, above, below, left and right, dim everything outside the frame.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, margin, top + side, paint);
        canvas.drawRect(getWidth() - margin, top, getWidth(), top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, top, margin + side, top + side, paint);
    }
}
