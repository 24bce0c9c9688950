/*
 * EditText that shows a clear drawable at its right end while it is focused and non-empty,
 * refreshing it on every text change and focus change. A tap on the drawable empties the field.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.rennoria.huracan.R;

/**
 * EditText with a clear mark (×) at its right end, shown while it has focus and text; tapping the
 * mark empties the field.
 */
public class ForkEditText extends EditText {

    private final Drawable fork;

    public ForkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        fork = ContextCompat.getDrawable(context, R.mipmap.icon_chacha);
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here.
        fork.setBounds(0, 0, fork.getIntrinsicWidth(), fork.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFork();
            }
        });
        updateFork();
    }

    private void updateFork() {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables from the layout are kept; only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? fork : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateFork();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - fork.getIntrinsicWidth()) {
            // Clearing fires afterTextChanged, which removes the mark again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
