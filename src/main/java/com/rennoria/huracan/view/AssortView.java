/*
 * Letter index bar built with A_TO_Z that relays the LetterIndexView hooks onLetter and onTouchUp
 * to an optional listener.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A-Z index bar of the brand list: reports each letter touched and the finger lifting.
 */
public class AssortView extends LetterIndexView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchAssortUP();
    }

    private OnTouchingLetterChangedListener listener;

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs, A_TO_Z);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    void onLetter(String letter) {
        // Without a listener, touches are ignored.
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
    }

    @Override
    void onTouchUp() {
        if (listener != null) {
            listener.onTouchAssortUP();
        }
    }
}
