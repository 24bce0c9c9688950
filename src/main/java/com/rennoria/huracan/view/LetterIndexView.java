/*
 * Draws a column of letters, each centred in an equal slice of the view's height, and turns
 * touches into letter reports. onTouchEvent maps the finger's y to a slice index and stores it in
 * touched. It then redraws, which highlights that letter, and calls the subclass hook onLetter
 * only when the index changes. Up or cancel clears touched and calls onTouchUp.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters beside a grouped list (shared by the app's letter bars). Touching
 * or sliding over it reports each letter the finger reaches once; lifting the finger ends the
 * touch.
 */
abstract class LetterIndexView extends View {

    static final String[] A_TO_Z = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touched = -1;

    LetterIndexView(Context context, AttributeSet attrs, String[] letters) {
        super(context, attrs);
        this.letters = letters;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    abstract void onLetter(String letter);

    void onTouchUp() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height, e.g. 520 px over 26 letters gives cells
        // of 20 px.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touched ? Color.parseColor("#3E8AF0") : Color.GRAY);
            // The baseline is half a text size below the cell's centre, which centres the glyph
            // roughly: cell 20 and text size 12 give a baseline of 16 for letter 0.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            invalidate();
            onTouchUp();
            return true;
        }
        // Maps y to a slice: y 250 of height 520 with 26 letters gives 12.5, truncated to 12
        // ("M"). Values past the bottom land out of range and are ignored below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Comparing with touched stops repeated reports while the finger moves inside one slice.
        if (index >= 0 && index < letters.length && index != touched) {
            touched = index;
            invalidate();
            onLetter(letters[index]);
        }
        return true;
    }
}
