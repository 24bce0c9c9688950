/*
 * Letter index bar built with A_TO_Z that forwards each onLetter hook from LetterIndexView to an
 * optional listener; lifting the finger is not reported.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A-Z index bar of the city list: reports each letter touched.
 */
public class CustomLetterListView extends LetterIndexView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;

    public CustomLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs, A_TO_Z);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    void onLetter(String letter) {
        // Without a listener, the letter is ignored.
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
    }
}
