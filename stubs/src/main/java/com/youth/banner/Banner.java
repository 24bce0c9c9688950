// A small working replacement of the youth Banner, written for this project: a looping ViewPager
// of images shown through the given ImageLoader, with optional auto-play, a dot indicator
// (style 1) and a click listener told the 1-based image position. Pages 0 and size+1 repeat the
// last and first image so that swiping wraps around.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private ImageLoader imageLoader;
    private OnBannerClickListener clickListener;
    private List<?> images = new ArrayList<>();
    private boolean autoPlay = true;
    private int delayTime = 2000, bannerStyle = 1, indicatorGravity = Gravity.CENTER;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setAlpha(i == toImage(position) - 1 ? 1f : 0.4f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = images.size(), current = pager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 0 && (current == 0 || current == count + 1)) {
                    pager.setCurrentItem(toImage(current), false);
                }
            }
        });
    }

    /** Maps a page to its image, 1..size. */
    private int toImage(int page) {
        int count = images.size();
        return page == 0 ? count : page == count + 1 ? 1 : page;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> list) {
        images = list == null ? new ArrayList<>() : list;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 0: no indicator, 1: dots. */
    public Banner setBannerStyle(int style) {
        // Only style 1 draws an indicator here. The youth Banner also has number and title styles
        // (2 to 5), and this stub shows no indicator for any of them.
        bannerStyle = style;
        return this;
    }

    /** 5: left, 6: centre, 7: right. */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This stub hands the listener straight to the ViewPager, so it gets raw page indices: 1
        // is the first image, and 0 and size+1 are the wrap copies. The youth Banner passes the
        // listener the real 0-based image position.
        pager.addOnPageChangeListener(listener);
    }

    public Banner start() {
        int dp = (int) getResources().getDisplayMetrics().density;
        indicator.removeAllViews();
        for (int i = 0; bannerStyle == 1 && images.size() > 1 && i < images.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View v = new View(getContext());
            v.setBackground(dot);
            v.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
            lp.setMargins(3 * dp, 0, 3 * dp, 0);
            indicator.addView(v, lp);
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        ((LayoutParams) indicator.getLayoutParams()).bottomMargin = 10 * dp;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.isEmpty() ? 0 : images.size() + 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int image = toImage(position);
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(image - 1), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.OnBannerClick(image);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(images.isEmpty() ? 0 : 1, false);
        if (autoPlay) startAutoPlay();
        return this;
    }

    /**
     * Nothing here stops the timer while the banner is touched. The youth Banner stops auto-play
     * on touch down and restarts it when the touch ends.
     */
    public void startAutoPlay() {
        removeCallbacks(nextPage);
        if (autoPlay && images.size() > 1) postDelayed(nextPage, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }
}
