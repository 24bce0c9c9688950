/*
 * Scrolls horizontally so that a chosen child of the single inner ViewGroup ends up around the
 * middle of the visible width.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 容器宽度改变自动滚动的HorizontalScrollView
 */

public class AutoHorizontalScrollView extends HorizontalScrollView {
    public AutoHorizontalScrollView(Context context) {
        super(context);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重新确定自动滑动位置
    public void resetScrollWidth(int index) {
        // The first child must exist and be a ViewGroup. The cast and the child count are used
        // before the index is checked.
        ViewGroup vg = (ViewGroup) this.getChildAt(0);
        // An index outside 0..childCount-1 leaves the scroll position unchanged.
        if (index < 0) return;
        if (index >= vg.getChildCount()) return;
        int left = 0;
        for (int i = 0; i < index; i++) {
            View child = vg.getChildAt(i);
            // Measuring with UNSPECIFIED specs gives each child's natural width, even for a child
            // that has not been laid out yet.
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            left += child.getMeasuredWidth();
        }
        View child = vg.getChildAt(index);
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // scrollX is the right edge of the target child. With children 100 px wide, index 3 and a
        // view 400 px wide, scrollX is 400, so the view scrolls to 200 and that edge lands at the
        // center.
        int scrollX = left + child.getMeasuredWidth();
        // A target whose right edge falls within the first half of the view is already visible, so
        // the view returns to the start.
        if (scrollX < getWidth() / 2) {
            this.smoothScrollTo(0, 0);
            return;
        }
        this.smoothScrollTo(scrollX - getWidth() / 2, 0);

    }

}
