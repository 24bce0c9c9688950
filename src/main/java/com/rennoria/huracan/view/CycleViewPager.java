package com.rennoria.huracan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Picture pager that cycles: swiping on past the last page shows the first, and back past the
 * first shows the last. Its pages are zoomable PhotoViews, whose multi-touch gestures can make
 * ViewPager's touch handling throw IllegalArgumentException (pointer index out of range); such
 * an event is dropped.
 */
public class CycleViewPager extends ViewPager {

    private float downX;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached for drags the pager took over from the page; one that ends where it began,
        // on the last or first page, and went on outwards turns the pager round.
        int before = getCurrentItem();
        boolean handled;
        try {
            handled = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && getAdapter() != null && getCurrentItem() == before) {
            int last = getAdapter().getCount() - 1;
            float dx = ev.getX() - downX;
            if (before == last && dx < -getWidth() / 4) {
                setCurrentItem(0, false);
            } else if (before == 0 && dx > getWidth() / 4) {
                setCurrentItem(last, false);
            }
        }
        return handled;
    }
}
