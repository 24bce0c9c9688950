/*
 * Shows coupons split into three tabs, each backed by a CouponListFrag. initHead sets the toolbar
 * title, adds a back button that finishes the activity and adds a save button that opens
 * ExchangeAty. initContent builds the tab titles and creates one fragment per title using the
 * matching status code. It gives both to a pager adapter and links the TabLayout to the ViewPager.
 */
package com.rennoria.huracan.presenter.coupon;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponAty extends BaseActivity {

     public CouponAty() {
          super(R.layout.activity_coupon);
     }

     @Bind(R.id.tab_layout_coupon) TabLayout tabLayout;
     @Bind(R.id.viewpager_coupon) ViewPager viewPager;
     private TabPageIndicatorAdapter fAdapter;
     private ArrayList<String> list_title;
     private String[] TITLE;

     /**
      * Status codes are handed out by position: tab i gets statusList[i]. This array needs at
      * least as many entries as there are titles.
      */
     private String[] statusList = { "10", "20", "30" };

     private ArrayList<Fragment> mFragments;

     @Bind(R.id.text_toolbar_center) TextView centerView;
     @Bind(R.id.user_back) TextView backView;
     @Bind(R.id.save_content) TextView saveView;

     @Override protected void initHead() {
          centerView.setText("优惠券");
          backView.setVisibility(View.VISIBLE);
          backView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    finish();
               }
          });
          saveView.setText("兑换");
          saveView.setVisibility(View.VISIBLE);
          saveView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    Intent i = new Intent(CouponAty.this, ExchangeAty.class);
                    startActivity(i);
               }
          });
     }

     @Override protected void initContent() {
          list_title = new ArrayList<>();
          list_title.add("未使用");
          list_title.add("已使用");
          list_title.add("已过期");
          if (list_title != null) {
               // Copies the title list into an array in the same order. The three titles become a
               // three-element TITLE.
               TITLE = new String[list_title.size()];
               for (int i = 0; i < list_title.size(); i++) {
                    TITLE[i] = list_title.get(i);
               }
          }
          fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
          fAdapter.setTitles(TITLE);
          mFragments = new ArrayList<Fragment>();
          // Builds one fragment per title. For example, i = 1 creates the second tab's fragment
          // with status "20".
          for (int i = 0; i < TITLE.length; i++) {
               mFragments.add(CouponListFrag.newInstance(statusList[i]));
          }

          fAdapter.setFragments(mFragments);

          tabLayout.setTabMode(TabLayout.MODE_FIXED);
          // The adapter is set before setupWithViewPager, so the tabs are built from its page
          // titles.
          viewPager.setAdapter(fAdapter);
          //为<= 3页的TabLayout 关联ViewPager
          viewPager.setOffscreenPageLimit(3);
          tabLayout.setupWithViewPager(viewPager);
     }

     @Override protected void initLogic() {

     }

     /**
      * Serves fragments and titles set through setters. setFragments must run before the pager
      * calls getCount or getItem, because mFragments starts null.
      */
     class TabPageIndicatorAdapter extends FragmentPagerAdapter {
          private List<Fragment> mFragments;
          private String[] titles;

          public void setTitles(String[] titles) {
               this.titles = titles;
          }

          public TabPageIndicatorAdapter(FragmentManager fm) {
               super(fm);
          }

          /**
           * Returns a fragment built in advance. FragmentPagerAdapter only asks for a position
           * that has no fragment already in the FragmentManager.
           */
          @Override public Fragment getItem(int position) {
               return mFragments.get(position);
          }

          @Override public int getCount() {
               return mFragments.size();
          }

          @Override public Object instantiateItem(ViewGroup container, int position) {

               Fragment fragment = (Fragment) super.instantiateItem(container, position);

               return fragment;
          }

          public List<Fragment> getFragments() {
               return mFragments;
          }

          public void setFragments(List<Fragment> fragments) {
               mFragments = fragments;
          }

          @Override public void destroyItem(ViewGroup container, int position, Object object) {
               super.destroyItem(container, position, object);
          }

          /**
           * titles needs an entry for every position below getCount(); otherwise the array index
           * throws.
           */
          @Override public CharSequence getPageTitle(int position) {
               return titles[position];
          }
     }
}
