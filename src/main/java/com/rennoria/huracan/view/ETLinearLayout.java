package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds a multi-line EditText inside a ScrollView: while a finger is on this layout and the text
 * is longer than the field, the ScrollView keeps its hands off, so the drag scrolls the text.
 */
public class ETLinearLayout extends LinearLayout {

    private EditText editText;
    private ScrollView parentScrollview;

    public ETLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditeText(EditText editText) {
        this.editText = editText;
    }

    public void setParentScrollview(ScrollView parentScrollview) {
        this.parentScrollview = parentScrollview;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollview != null && editText != null) {
            int action = ev.getAction();
            boolean textScrolls = editText.canScrollVertically(1) || editText.canScrollVertically(-1);
            if (action == MotionEvent.ACTION_DOWN && textScrolls) {
                parentScrollview.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parentScrollview.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
