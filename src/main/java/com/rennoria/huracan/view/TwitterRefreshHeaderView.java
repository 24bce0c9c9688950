package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh header of the pull-to-refresh lists (SwipeToLoadLayout's swipe_refresh_header).
 */
public class TwitterRefreshHeaderView extends LoadingStateView {

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, "正在刷新...");
    }
}
