/*
 * Builds a tabbed screen with one page per key of DefaultConfig.carMap, sorted as strings; each
 * page is a CarFragment that receives its key as the "year" argument. The toolbar shows the string
 * stored under "modelInfo" in shared preferences, and the back view finishes the activity. TITLE
 * is filled in onCreate before the adapter is attached, because the adapter takes both its page
 * count and its titles from it.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.presenter.choose.ChooseSeriesAty;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 车型选择页面,按年份分页,左右滑动
 * 
 */
public class CarAty extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * Tab titles and fragment arguments, indexed by page position; onCreate replaces this
	 * placeholder with one entry per map key.
	 */
	private String[] TITLE = { "" };
	

	private List<BrandCategory> seriesList;
	private List<String> yearsList;
	private List<CarModelVO> carList;
	private String modelInfo;
	private Context mContext;
	public static ChooseSeriesAty chooseSeriesAty;
	@Bind(R.id.indicator) 
	SlidingTabLayout tabPageIndicator;
	@Bind(R.id.pager)
	ViewPager viewPager;
	@Bind(R.id.text_toolbar_center)
	TextView toolbarText;
	@Bind(R.id.user_back)
	TextView userBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsConroller.setTranslucentWindows(this);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_series);
		// Binding needs the content view to be set first so the ids can be found.
		ButterKnife.bind(this);
		userBack.setVisibility(View.VISIBLE);
		chooseSeriesAty = new ChooseSeriesAty();
		mContext = this;
		initListener();

		seriesList = new ArrayList<>();
		yearsList = new ArrayList<>();
		carList = new ArrayList<>();
		Iterator<Map.Entry<String, List<CarModelVO>>> iter = DefaultConfig.carMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, List<CarModelVO>> entry = iter.next();
			yearsList.add(entry.getKey());
		}
		// Natural String order, so "2016" and "2009" become "2009", "2016"; keys are compared
		// character by character, not as numbers.
		Collections.sort(yearsList);

		modelInfo = SharedPreferencesUtil.getString(mContext, "modelInfo", "");
		if (modelInfo != null) {
			toolbarText.setText(modelInfo);
		}

		if (yearsList != null) {
			// An empty map gives an empty array and a pager with no pages.
			TITLE = new String[yearsList.size()];
			for (int i = 0; i < yearsList.size(); i ++) {
				TITLE[i] = yearsList.get(i);
			}
		}
		
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
		                getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		SlidingTabLayout indicator = (SlidingTabLayout) findViewById(R.id.indicator);
		indicator.setViewPager(pager, TITLE);
	}
	
	private void initListener() {
		userBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new CarFragment();
			Bundle args = new Bundle();
			// Passes the sorted key for this position; CarFragment uses it to look up its model
			// list in the same map.
			args.putString("year", TITLE[position]);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// With two titles, position 3 maps to index 1.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}

	}
}
