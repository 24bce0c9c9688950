// A small working replacement of SwipeToLoadLayout, written for this project: a layout holding a
// refresh header (id swipe_refresh_header), the content (swipe_target) and a load-more footer
// (swipe_load_more_footer). Pulling the content down past its top refreshes, pulling it up past
// its end loads more; the header/footer show while that runs. setRefreshing(true) and
// setLoadingMore(true) start the same work from code, the false calls end it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows the refresh header and load-more footer only by switching them between VISIBLE and GONE,
 * and shifts the content by half the drag; the header gets no drag progress, unlike the library,
 * which moves its header with the drag and calls the header's trigger callbacks as a pull is
 * prepared, moved, released and completed.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore;
    private int loadMoreTriggerOffset;
    private final int touchSlop;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadMoreTriggerOffset = (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
        for (int i = 0; target == null && i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) target = getChildAt(i);
        }
        showStates();
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setRefreshHeaderView(View view) {
        header = view;
        showStates();
    }

    public void setLoadMoreFooterView(View view) {
        footer = view;
        showStates();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadMoreTriggerOffset(int offset) {
        loadMoreTriggerOffset = offset;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh && (!refreshEnabled || refreshing || loadingMore)) return;
        refreshing = refresh;
        showStates();
        if (refresh && refreshListener != null) refreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore && (!loadMoreEnabled || loadingMore || refreshing)) return;
        loadingMore = loadMore;
        showStates();
        if (loadMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private void showStates() {
        if (header != null) header.setVisibility(refreshing ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(loadingMore ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) dragDirection = 1;
            else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return refreshEnabled || loadMoreEnabled;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) onInterceptTouchEvent(ev);
                if (dragDirection != 0 && target != null) target.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) target.setTranslationY(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int headerHeight = header == null ? loadMoreTriggerOffset : Math.max(header.getMeasuredHeight(), touchSlop * 2);
                if (up && dragDirection == 1 && dy / 2 >= headerHeight) setRefreshing(true);
                if (up && dragDirection == -1 && -dy / 2 >= loadMoreTriggerOffset) setLoadingMore(true);
                dragDirection = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int used = 0;
        for (View v : new View[]{header, footer}) {
            if (v != null && v.getVisibility() != GONE) {
                measureChild(v, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                used += v.getMeasuredHeight();
            }
        }
        int rest = MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer && v.getVisibility() != GONE) {
                v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), rest);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, top = 0, bottom = b - t;
        if (header != null && header.getVisibility() != GONE) {
            top = header.getMeasuredHeight();
            header.layout(0, 0, width, top);
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(0, bottom - footer.getMeasuredHeight(), width, bottom);
            bottom -= footer.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer && v.getVisibility() != GONE) v.layout(0, top, width, bottom);
        }
    }
}
