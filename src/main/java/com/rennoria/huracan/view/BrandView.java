/*
 * Letter index bar over a 27-entry list, "热" followed by A to Z. It relays the LetterIndexView
 * hooks onLetter and onTouchUp to an optional listener.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Index bar of the brand lists, "热" (hot brands) then A-Z: reports each letter touched and the
 * finger lifting.
 */
public class BrandView extends LetterIndexView {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchAssortUP();
    }

    /**
     * The array order is the order handed to LetterIndexView, with "热" ahead of A.
     */
    private static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs, LETTERS);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    void onLetter(String letter) {
        // Without a listener, the letter is dropped.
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
