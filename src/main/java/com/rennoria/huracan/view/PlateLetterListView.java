package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A-Z index bar of the province list of the plate query: reports each letter touched.
 */
public class PlateLetterListView extends LetterIndexView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;

    public PlateLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs, A_TO_Z);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    void onLetter(String letter) {
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
    }
}
