/*
 * Reads the cached list of BrandCategory entries and makes one tab title per entry from its name.
 * A ViewPager holds one SeriesFragment per entry, and each fragment gets that entry's id and name
 * as "seriesId" and "seriesName" arguments. The toolbar title comes from the "modelInfo" shared
 * preference, with an empty string when it is missing. The pager adapter reads the seriesList
 * field, so the list must not change after initContent unless the adapter is told.
 */
package com.rennoria.huracan.presenter.choose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per entry that ChooseModelAty cached with CommCache.saveSeries; each page is a
 * SeriesFragment listing the models under that entry. The title is the chosen sub-brand.
 */
public class ChooseSeriesAty extends BaseActivity {
    private List<BrandCategory> seriesList;

    public ChooseSeriesAty() {
        super(R.layout.activity_choose_series);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        TextView userBack = (TextView) findViewById(R.id.user_back);
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.text_toolbar_center)).setText(SharedPreferencesUtil.getString(mContext, "modelInfo", ""));
    }

    @Override
    protected void initContent() {
        // A null cache becomes an empty list, so the titles array and the page count are 0 instead
        // of throwing.
        seriesList = CommCache.getSeries(mContext);
        if (seriesList == null) {
            seriesList = new ArrayList<>();
        }
        String[] titles = new String[seriesList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = seriesList.get(i).getBrandCategoryName();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter keeps the fragments it has made in the fragment manager, so getItem
        // runs only the first time a position is shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new SeriesFragment();
                Bundle args = new Bundle();
                args.putInt("seriesId", seriesList.get(position).getBrandCategoryId());
                args.putString("seriesName", seriesList.get(position).getBrandCategoryName());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return seriesList.size();
            }
        });
        // The tab strip is attached only when there is at least one title, so it is never given an
        // empty title array. With no entries the screen shows an empty pager.
        if (titles.length > 0) {
            ((SlidingTabLayout) findViewById(R.id.indicator)).setViewPager(pager, titles);
        }
    }

    @Override
    protected void initLogic() {
    }
}
