package com.rennoria.huracan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress line of a business process (shared by the app's time lines): one node per step, the
 * steps up to the current one coloured, the current one blinking until the last step is reached. A failed current step is shown
 * in yellow under its failure name. Each node can carry a small text (e.g. the time of the step).
 */
abstract class StepLineView extends View {

    private static final int DONE = Color.parseColor("#3E8AF0");
    private static final int FAILED = Color.parseColor("#F5A623");

    private final String[] labels;
    private final String[] texts;
    private final boolean vertical;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int current = -1;
    private String failLabel;
    private boolean blinkOn = true;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            blinkOn = !blinkOn;
            invalidate();
            postDelayed(this, 500);
        }
    };

    StepLineView(Context context, AttributeSet attrs, String[] labels, boolean vertical) {
        super(context, attrs);
        this.labels = labels;
        this.texts = new String[labels.length];
        this.vertical = vertical;
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Makes step index the current one; failLabel non-null marks it failed.
     */
    void setStep(int index, String failLabel) {
        current = index;
        this.failLabel = failLabel;
        blinkOn = true;
        removeCallbacks(blink);
        if (index < labels.length - 1) {
            post(blink);
        }
        invalidate();
    }

    void setText(int index, String text) {
        texts[index] = text;
        invalidate();
    }

    /**
     * Stops the blinking; called when the screen is destroyed.
     */
    public void TimeLineDestroy() {
        removeCallbacks(blink);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = labels.length;
        float step = (vertical ? getHeight() : getWidth()) / (float) n;
        float radius = 5 * density;
        for (int i = 0; i < n; i++) {
            float x = vertical ? 15 * density : step * i + step / 2;
            float y = vertical ? step * i + step / 2 : 15 * density;
            int color = i > current ? Color.LTGRAY : (i == current && failLabel != null ? FAILED : DONE);
            paint.setColor(i < current ? DONE : Color.LTGRAY);
            paint.setStrokeWidth(2 * density);
            if (i < n - 1) {
                canvas.drawLine(x, y, vertical ? x : x + step, vertical ? y + step : y, paint);
            }
            paint.setColor(color);
            if (i != current || blinkOn) {
                canvas.drawCircle(x, y, radius, paint);
            }
            String label = i == current && failLabel != null ? failLabel : labels[i];
            paint.setTextSize(13 * density);
            paint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.CENTER);
            float tx = vertical ? x + 15 * density : x;
            float ty = vertical ? y + 5 * density : y + 25 * density;
            canvas.drawText(label, tx, ty, paint);
            if (texts[i] != null) {
                paint.setTextSize(10 * density);
                paint.setColor(Color.GRAY);
                canvas.drawText(texts[i], tx, ty + 15 * density, paint);
            }
        }
    }
}
