/*
 * Runs a four-page guide in which a pager shows four fragments. Outside the pager, a heading, a
 * background and four indicator dots are rewritten whenever a page is selected. initContent builds
 * the fragment list and writes the first page's heading. It then attaches an adapter that serves
 * the list by position and a listener that switches texts, visibility and images per position.
 * Last, it sets the first-page dots and selects item 0. The bound view fields must already be
 * filled when initContent runs, because it writes to them directly.
 */
package com.rennoria.huracan.presenter.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.presenter.main.guide.GuideFrag1;
import com.rennoria.huracan.presenter.main.guide.GuideFrag2;
import com.rennoria.huracan.presenter.main.guide.GuideFrag3;
import com.rennoria.huracan.presenter.main.guide.GuideFrag4;
import com.rennoria.huracan.view.NoCacheViewPager;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseActivity {
    /**
     * Holds the four page fragments in page order. The adapter's getCount and getItem both read
     * this list, so a list index is a pager position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private GuideFrag1 frag1;
    private GuideFrag2 frag2;
    private GuideFrag3 frag3;
    private GuideFrag4 frag4;
    @Bind(R.id.viewpager_guide)
    NoCacheViewPager viewPager;
    @Bind(R.id.text_guide_title2)
    TextView title2;
    @Bind(R.id.text_guide_title1_1)
    TextView title1_1;
    @Bind(R.id.text_guide_title1_2)
    TextView title1_2;
    @Bind(R.id.text_guide_title1_3)
    TextView title1_3;
    @Bind(R.id.img_guide_bg)
    ImageView bgImage;
    @Bind(R.id.image_guide_page1)
    ImageView pageImage1;
    @Bind(R.id.image_guide_page2)
    ImageView pageImage2;
    @Bind(R.id.image_guide_page3)
    ImageView pageImage3;
    @Bind(R.id.image_guide_page4)
    ImageView pageImage4;

    public GuideAty() {
        super(R.layout.activity_guide);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void initContent() {
        // The fragments are created once here. FragmentPagerAdapter calls getItem only when the
        // fragment manager holds no fragment for that position yet, and then adds the instance
        // taken from this list.
        frag1 = new GuideFrag1();
        frag2 = new GuideFrag2();
        frag3 = new GuideFrag3();
        frag4 = new GuideFrag4();
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        fragmentList.add(frag3);
        fragmentList.add(frag4);

        // These texts repeat the position-0 branch of the listener, so the first page shows its
        // heading without relying on a page-selected callback for the starting item.
        title2.setText("高额垫资，极速放款");
        title1_1.setText("汽车融资");
        title1_2.setText("0");
        title1_3.setText("困难");

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // With the list filled above this returns 4, so positions run from 0 to 3, the
                // same range the listener handles.
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });

        viewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets the heading, the visibility of the three upper texts, the
                // background and the dots. Exactly one dot gets icon_page_big, the one at the
                // selected position: selecting position 2 makes pageImage3 big and the other three
                // small. Any position outside 0 to 3 changes nothing.
                if (position == 0) {
                    title2.setText("高额垫资，极速放款");
                    title1_1.setText("汽车融资");
                    title1_2.setText("0");
                    title1_3.setText("困难");
                    title1_1.setVisibility(View.VISIBLE);
                    title1_2.setVisibility(View.VISIBLE);
                    title1_3.setVisibility(View.VISIBLE);
                    bgImage.setImageResource(R.mipmap.bg_circle_guide);
                    pageImage1.setImageResource(R.mipmap.icon_page_big);
                    pageImage2.setImageResource(R.mipmap.icon_page_small);
                    pageImage3.setImageResource(R.mipmap.icon_page_small);
                    pageImage4.setImageResource(R.mipmap.icon_page_small);
                } else if (position == 1) {
                    title2.setText("移动店铺，百万客源");
                    title1_1.setText("销量增长");
                    title1_2.setText("30%");
                    title1_1.setVisibility(View.VISIBLE);
                    title1_2.setVisibility(View.VISIBLE);
                    title1_3.setVisibility(View.GONE);
                    bgImage.setImageResource(R.mipmap.bg_circle_guide);
                    pageImage1.setImageResource(R.mipmap.icon_page_small);
                    pageImage2.setImageResource(R.mipmap.icon_page_big);
                    pageImage3.setImageResource(R.mipmap.icon_page_small);
                    pageImage4.setImageResource(R.mipmap.icon_page_small);
                } else if (position == 2) {
                    title2.setText("车辆交易0服务费");
                    title1_1.setText("利润提升");
                    title1_2.setText("8%");
                    title1_1.setVisibility(View.VISIBLE);
                    title1_2.setVisibility(View.VISIBLE);
                    title1_3.setVisibility(View.GONE);
                    bgImage.setImageResource(R.mipmap.bg_circle_guide);
                    pageImage1.setImageResource(R.mipmap.icon_page_small);
                    pageImage2.setImageResource(R.mipmap.icon_page_small);
                    pageImage3.setImageResource(R.mipmap.icon_page_big);
                    pageImage4.setImageResource(R.mipmap.icon_page_small);
                } else if (position == 3) {
                    title2.setText("从这里开始");
                    title1_1.setText("成为千万级车商");
                    title1_1.setVisibility(View.VISIBLE);
                    title1_2.setVisibility(View.GONE);
                    title1_3.setVisibility(View.GONE);
                    bgImage.setImageResource(R.mipmap.icon_guide4_bg);
                    pageImage1.setImageResource(R.mipmap.icon_page_small);
                    pageImage2.setImageResource(R.mipmap.icon_page_small);
                    pageImage3.setImageResource(R.mipmap.icon_page_small);
                    pageImage4.setImageResource(R.mipmap.icon_page_big);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageImage1.setImageResource(R.mipmap.icon_page_big);
        pageImage2.setImageResource(R.mipmap.icon_page_small);
        pageImage3.setImageResource(R.mipmap.icon_page_small);
        pageImage4.setImageResource(R.mipmap.icon_page_small);
        // Runs after the adapter and listener are attached, so the pager starts on the page that
        // the heading and dots already show.
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
    }
}
