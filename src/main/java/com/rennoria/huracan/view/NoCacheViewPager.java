package com.rennoria.huracan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the guide pages. The caller asks for an off-screen page limit of 0; ViewPager keeps
 * at least one neighbour page so that a swipe can show it, so that is what this pager does.
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
