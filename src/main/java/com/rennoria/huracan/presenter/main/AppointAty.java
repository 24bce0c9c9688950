/*
 * Builds the appointment screen as three tabs in a ViewPager, each an AppointListFrag made with
 * the status value at the same index of statusList. initContent copies the titles into an array,
 * creates one fragment per title, and hands both to the adapter. Only then does it attach the
 * adapter to the ViewPager and link the TabLayout. On every resume a stored switch flag decides
 * whether an event is posted on the default EventBus.
 */
package com.rennoria.huracan.presenter.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.presenter.appoint.AppointListFrag;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约管理
 */
public class AppointAty extends BaseActivity {
    @Bind(R.id.user_back)
    TextView userBack;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.text_toolbar_center)
    TextView toolbarText;

    private ArrayList<String> list_title;
    private String[] TITLE;
    private TabPageIndicatorAdapter fAdapter;//page适配器
    private ArrayList<Fragment> mFragments;//fragments集合

    @Bind(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    private AppointListFrag appointListFrag;
    /**
     * Status passed to each tab's fragment, matched to the titles by index: "10" for the first
     * tab, "30" for the second, null for the third.
     */
    private String[] statusList = new String[]{"10", "30", null};
    private ArrayList<Fragment> list_fragment;

    public AppointAty() {
        super(R.layout.fragment_appoint);
    }


    @Override
    protected void initHead() {
        toolbarText.setText("预约管理");
        userBack.setVisibility(View.VISIBLE);
        WindowsConroller.setTranslucentWindows(this);
    }


    @Override
    protected void initContent() {
        list_title = new ArrayList<>();
        list_title.add("等待处理");
        list_title.add("等待看车");
        list_title.add("全部预约");
        if (list_title != null) {
            // The title array sizes both the adapter's titles and the fragment loop, so statusList
            // needs at least as many entries.
            TITLE = new String[list_title.size()];
            for (int i = 0; i < list_title.size(); i++) {
                TITLE[i] = list_title.get(i);
            }
        }
        fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        fAdapter.setTitles(TITLE);
        mFragments = new ArrayList<>();
        for (int i = 0; i < TITLE.length; i++) {
            mFragments.add(AppointListFrag.newInstance(statusList[i]));
        }
        // Fragments and titles must be set before setAdapter, because getCount and getItem read
        // them directly.
        fAdapter.setFragments(mFragments);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager.setAdapter(fAdapter);
        // A limit of 3 covers the two pages beside the current one, so all three fragments stay in
        // memory when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
    }

    /**
     * Serves pages from a list and titles from an array, both supplied after construction.
     * getCount follows the fragment list, so titles needs at least that many entries.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;
        private String titles[];

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        public TabPageIndicatorAdapter(FragmentManager fm) {//构造方法，参数是 FragmentManager

            super(fm);

        }

        @Override

        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override

        public int getCount() {

            return mFragments.size();//页卡数

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            return fragment;


        }

        public List<Fragment> getFragments() {
            return mFragments;
        }

        public void setFragments(List<Fragment> fragments) {
            mFragments = fragments;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);

        }

        @Override

        public CharSequence getPageTitle(int position) {

            return titles[position];//页卡标题

        }

    }

    @Override
    protected void initLogic() {
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }
    //是否展示头和底部操作区
    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume with a default of false. When true, it posts an event for
        // EVENT_APPOINT_FRAG carrying true to any subscriber.
        boolean isSwitch = (boolean) SharedPreferencesUtil.getData(mContext, "SWITCH_APPOINT", false);
        if (isSwitch) {
            EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_APPOINT_FRAG, true));
        }
    }
}
