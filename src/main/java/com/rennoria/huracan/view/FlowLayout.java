/*
 * Arranges children in wrapped rows. onMeasure measures every child against the full width; then
 * measuring and onLayout both run the same place() walk, the first only summing row heights, the
 * second also positioning children. Rows past maxLines are cut off, and their children are laid
 * out with zero size.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when a child does not fit; children
 * beyond setMaxLines lines are not shown.
 */
public class FlowLayout extends ViewGroup {

    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first row always shows, even for a value below 1, because the limit is checked only when
     * a row wraps.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // The width is taken from the spec as is. The height is the sum of the rows plus vertical
        // padding, limited by the spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = place(width, false);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the children line by line; with layout true it also positions them. Returns the
     * height of the lines used.
     */
    private int place(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the child overflows, but never on an empty row, so a child wider than the
            // row still gets a row of its own. With width 300 and children 120 wide, they sit at x
            // 0 and 120, then 240+120>300 wraps the third.
            if (x + w > right && x > getPaddingLeft()) {
                if (++lines > maxLines) {
                    if (layout) {
                        // Zero-sized bounds keep the cut-off children from being drawn.
                        for (int j = i; j < getChildCount(); j++) {
                            getChildAt(j).layout(0, 0, 0, 0);
                        }
                    }
                    break;
                }
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin;
                int ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            // A row is as tall as its tallest child, margins included.
            lineHeight = Math.max(lineHeight, h);
        }
        // Returns the height of all rows used; with no children, 0.
        return y + lineHeight - getPaddingTop();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // place() casts every child's params to MarginLayoutParams, so each of these overrides
        // produces that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
