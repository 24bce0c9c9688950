package com.rennoria.huracan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a round glass: a circle, half full, whose surface is a sine wave. WaveHelper moves the
 * wave sideways through setWaveShiftRatio.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE
    }

    private static final float WATER_LEVEL = 0.5f;
    private static final float AMPLITUDE = 0.05f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final Path clip = new Path();
    private float waveShiftRatio;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CIRCLE, the one shape the app uses, is also how the view draws.
     */
    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    /**
     * 0..1: how far the wave has moved, as a share of the view's width.
     */
    void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = Math.min(w, h) / 2f;
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(0x283E8AF0);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            double angle = 2 * Math.PI * ((float) x / w + waveShiftRatio);
            wave.lineTo(x, (float) (h * (1 - WATER_LEVEL) + h * AMPLITUDE * Math.sin(angle)));
        }
        wave.lineTo(w, h);
        wave.close();
        paint.setColor(0x883E8AF0);
        canvas.drawPath(wave, paint);
        canvas.restore();
    }
}
