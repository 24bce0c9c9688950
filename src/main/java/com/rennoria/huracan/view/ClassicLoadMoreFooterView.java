package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of the lists (SwipeToLoadLayout's swipe_load_more_footer).
 */
public class ClassicLoadMoreFooterView extends LoadingStateView {

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, "正在加载...");
    }
}
