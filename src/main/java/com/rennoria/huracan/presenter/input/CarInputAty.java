/*
 * Runs a stepwise car entry screen: four titled tabs over a pager of four fragments for basic,
 * label, service and picture info. Intent extras say whether an existing item is being modified,
 * and every fragment receives them. In add mode a tab opens only after the previous step's
 * fragment reports a save through its listener callback, which sets a finish flag, makes the next
 * tab clickable and recolors it. In modify mode every tab is open. initLogic needs initContent to
 * have filled the title and fragment lists first, because the adapter reads both. Leaving by
 * either back path clears a fixed set of SharedPreferences keys and finishes.
 */
package com.rennoria.huracan.presenter.input;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.rennoria.huracan.view.AutoHorizontalScrollView;
import com.rennoria.huracan.view.NoScrollViewPager;
import com.rennoria.huracan.view.ToastView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class CarInputAty extends BaseActivity
        implements BasicInfoFrag.OnBasicButtonClickListener, LabelInfoFrag.OnLabelButtonClickListener, ServiceInfoFrag.OnServiceButtonClickListener, PictureInfoFrag.OnPicButtonClickListener, DataInfoFrag.OnDataButtonClickListener {

    @Bind(R.id.sc_car_input_titles)
    AutoHorizontalScrollView titleScrollView;
    @Bind(R.id.layout_car_input_titles)
    LinearLayout titleLayout;
    @Bind(R.id.viewpager_car_input)
    NoScrollViewPager viewPager;

    /**
     * Tab titles; its size sets both how many tabs are built and the pager's page count.
     */
    private List<String> list = new ArrayList();
    /**
     * Title TextViews in tab order, so index n is step n; setSelector and the step callbacks
     * recolor through it.
     */
    private final ArrayList<TextView> textViews = new ArrayList<>();
    private int currentItem = 0;

    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
    /**
     * Pages served by the adapter, in the same order as list.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();

    private BasicInfoFrag basicInfoFrag;
    private LabelInfoFrag labelInfoFrag;
    private ServiceInfoFrag serviceInfoFrag;
    private PictureInfoFrag pictureInfoFrag;
    private DataInfoFrag dataInfoFrag;

    /**
     * Per-step save flags, set only by the matching callback and never reset here; in add mode
     * they gate tab clicks and tab colors.
     */
    private boolean basicFinish = false;
    private boolean labelFinish = false;
    private boolean serviceFinish = false;
    private boolean picFinish = false;
    private boolean dataFinish = false;
    /**
     * True when the intent asks to modify an existing item; it lifts the step gating and lets page
     * changes drive the tab highlight.
     */
    private boolean isModify = false;
    private long itemId;
    private String canModify;

    public CarInputAty() {
        super(R.layout.activity_car_input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(CarInputAty.this);
    }


    @Override
    protected void initHead() {
        // initContent reads the same extras; a missing itemId becomes 0 and a missing canModify
        // stays null.
        isModify = getIntent().getBooleanExtra("isModify",false);
        itemId = getIntent().getLongExtra("itemId", 0);
        canModify = getIntent().getStringExtra("canModify");
        // The toolbar back view and the hardware back key act the same: log an analytics event
        // only in modify mode, clear the stored keys, then finish.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isModify){
                    TCAgent.onEvent(mContext,"从车辆详情返回垫资详情","从车辆详情返回垫资详情");

                }
                clearData();
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, yet every key, back included, returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK ) ) {
            if(isModify){
                TCAgent.onEvent(mContext,"从车辆详情返回垫资详情","从车辆详情返回垫资详情");

            }
            clearData();
            finish();
        }

        return false;
    }

    /**
     * Removes each listed key from SharedPreferences; a stored key left off this list survives the
     * exit.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext,"itemID");
        SharedPreferencesUtil.clearData(mContext,"brandInfo");
        SharedPreferencesUtil.clearData(mContext,"modelInfo");
        SharedPreferencesUtil.clearData(mContext,"yearName");
        SharedPreferencesUtil.clearData(mContext,"seriesInfo");
        SharedPreferencesUtil.clearData(mContext,"cityName");
        SharedPreferencesUtil.clearData(mContext,"textColor");
        SharedPreferencesUtil.clearData(mContext,"textPaifang");
        SharedPreferencesUtil.clearData(mContext,"textMiles");
        SharedPreferencesUtil.clearData(mContext,"textGuohu");
        SharedPreferencesUtil.clearData(mContext,"textPrice");
        SharedPreferencesUtil.clearData(mContext, "textTax");
        SharedPreferencesUtil.clearData(mContext, "firstDate");
        SharedPreferencesUtil.clearData(mContext, "nianjianDate");
        SharedPreferencesUtil.clearData(mContext, "jiaoqiangDate");
        SharedPreferencesUtil.clearData(mContext, "textPurchase");
        SharedPreferencesUtil.clearData(mContext, "textCarPrice");
        SharedPreferencesUtil.clearData(mContext, "textApply");
        SharedPreferencesUtil.clearData(mContext, "yijia");
        SharedPreferencesUtil.clearData(mContext, "xinche");
        SharedPreferencesUtil.clearData(mContext, "fenqi");
        SharedPreferencesUtil.clearData(mContext, "fapiao");
        SharedPreferencesUtil.clearData(mContext, "baoyang");
        SharedPreferencesUtil.clearData(mContext, "zhibaoDate");
        SharedPreferencesUtil.clearData(mContext, "zhibaoMiles");
        SharedPreferencesUtil.clearData(mContext, "zhibaoDateContent");
        SharedPreferencesUtil.clearData(mContext, "zhibaoMilesContent");
        SharedPreferencesUtil.clearData(mContext, "ketuiDate");
        SharedPreferencesUtil.clearData(mContext, "jianceStr");
        SharedPreferencesUtil.clearData(mContext, "daiban");
        SharedPreferencesUtil.clearData(mContext, "jiance");
        SharedPreferencesUtil.clearData(mContext, "isDaiBan");
        SharedPreferencesUtil.clearData(mContext, "isYijia");
        SharedPreferencesUtil.clearData(mContext, "isXinche");
        SharedPreferencesUtil.clearData(mContext, "isFenqi");
        SharedPreferencesUtil.clearData(mContext, "isFapiao");
        SharedPreferencesUtil.clearData(mContext, "isBaoyang");
    }

    @Override
    protected void initContent() {
        isModify = getIntent().getBooleanExtra("isModify",false);
        itemId = getIntent().getLongExtra("itemId", 0);
        canModify = getIntent().getStringExtra("canModify");
        // Tab views, TextViews and fragments are emptied before being rebuilt, so tab i keeps
        // matching textViews.get(i) and fragmentsList.get(i).
        titleLayout.removeAllViews();
        textViews.clear();
        fragmentsList.clear();
        list.add("基本信息");
        list.add("标签信息");
        list.add("服务信息");
        list.add("图文信息");

        // One Bundle with the modify flag, item id and canModify string is set as the arguments of
        // all four fragments.
        Bundle  args = new Bundle();
        args.putBoolean("modify",isModify);
        args.putLong("ItemId",itemId);
        args.putString("CanModify", canModify);
        basicInfoFrag = new BasicInfoFrag();
        basicInfoFrag.setArguments(args);
        labelInfoFrag = new LabelInfoFrag();
        labelInfoFrag.setArguments(args);
        serviceInfoFrag = new ServiceInfoFrag();
        serviceInfoFrag.setArguments(args);
        pictureInfoFrag = new PictureInfoFrag();
        pictureInfoFrag.setArguments(args);
        fragmentsList.add(basicInfoFrag);
        fragmentsList.add(labelInfoFrag);
        fragmentsList.add(serviceInfoFrag);
        fragmentsList.add(pictureInfoFrag);


        // Adds one tab row per title at position i, which is why titleLayout.getChildAt(n) in the
        // callbacks is the tab of step n.
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout tabLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_input_title_item, null);
            TextView tabName = (TextView) tabLayout.findViewById(R.id.tab_tv);
            tabName.setText(list.get(i));
            // The loop index is copied to a final local so the anonymous listener can capture it.
            final int id = i;
            tabLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   // In add mode tab 0 always opens and tab n opens only when step n-1 is saved;
                   // otherwise a short toast asks for the previous step to be saved. For example,
                   // with basicFinish true and labelFinish false, tab 1 opens but tab 2 shows the
                   // toast. In modify mode any tab opens.
                   if(!isModify) {
                       if (id == 0) {
                           setSelector(0);
                       }
                       if (id == 1) {
                           if (!basicFinish) {
                               showToastView(mContext, "请先保存上一步", ToastView.LENGTH_SHORT);
                           } else {
                               setSelector(1);
                           }
                       } else if (id == 2) {
                           {
                               if (!labelFinish) {
                                   showToastView(mContext, "请先保存上一步", ToastView.LENGTH_SHORT);
                               } else {
                                   setSelector(2);
                               }
                           }
                       } else if (id == 3) {
                           if (!serviceFinish) {
                               showToastView(mContext, "请先保存上一步", ToastView.LENGTH_SHORT);
                           } else {
                               setSelector(3);
                           }
                       }
                   }else{
                       setSelector(id);
                   }
                }

            });
            titleLayout.addView(tabLayout, i);
            textViews.add(tabName);
        }
        setSelector(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the tracked page time
        // spans the resumed period.
        TCAgent.onPageStart(mContext,"进入添加车辆");
    }

    @Override
    protected void onPause() {
        super.onPause();

        TCAgent.onPageEnd(mContext,"进入添加车辆");
    }

    /**
     * 设置选中项
     *
     * @param id
     */
    public void setSelector(int id) {
        // Moves the pager and title strip to tab id and gives it the base color. In add mode other
        // tabs turn black only when their own step or the one before is saved (tab 0 only when
        // basic is saved), and they get the alpha background. A tab meeting no condition keeps its
        // color. For example, id 2 with basic and label saved but not service turns tabs 0 and 1
        // black and leaves tab 3 as it was. The fixed indices 0 to 3 need four tabs. In modify
        // mode every other tab turns black.
        for (int i = 0; i < list.size(); i++) {

            if (id == i) {
                viewPager.setCurrentItem(id);
                titleScrollView.resetScrollWidth(id);
                textViews.get(i).setTextColor(getResources().getColor(R.color.base));
            } else {
                if(!isModify) {
                    if ((id != 0) && basicFinish) {
                        textViews.get(0).setTextColor(getResources().getColor(R.color.black));
                    }
                    if (id != 1) if (labelFinish || basicFinish)
                        textViews.get(1).setTextColor(getResources().getColor(R.color.black));
                    if (id != 2) if (serviceFinish || labelFinish)
                        textViews.get(2).setTextColor(getResources().getColor(R.color.black));
                    if (id != 3) if (picFinish || serviceFinish)
                        textViews.get(3).setTextColor(getResources().getColor(R.color.black));
                    textViews.get(i).setBackgroundResource(R.color.alpha);
                }else{
                    textViews.get(i).setTextColor(getResources().getColor(R.color.black));

                }
            }
        }
    }

    @Override
    protected void initLogic() {
        viewPager.setPageMargin(100);
        // Only modify mode passes false to setNoScroll; in add mode the pager keeps its default
        // and pages change through setSelector.
        if (isModify){
            viewPager.setNoScroll(false);
        }
        // A limit of 10 is above the four pages, so the pager keeps every fragment alive instead
        // of destroying those out of view.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In add mode setSelector already recolors the tabs before changing the page, so
                // only modify mode syncs the tabs here.
                if (isModify) {
                    setSelector(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener; the adapter reads fragmentsList and list built in initContent.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Only message true counts: it marks basic saved, stores that flag in SharedPreferences under
     * basicFinish, and unlocks and recolors tab 1.
     */
    @Override
    public void OnButtonClickListener(boolean message) {
        if (message) {
            basicFinish = true;
            SharedPreferencesUtil.saveData(mContext, "basicFinish", basicFinish);
            titleLayout.getChildAt(1).setClickable(true);
            textViews.get(1).setTextColor(getResources().getColor(R.color.black));
LogUtil.d("---------------------------------");
        }
    }

    /**
     * Same for the label step, unlocking tab 2; this flag is not stored.
     */
    @Override
    public void OnLabelButtonClickListener(boolean message) {
        if (message) {
            labelFinish = true;
            titleLayout.getChildAt(2).setClickable(true);
            textViews.get(2).setTextColor(getResources().getColor(R.color.black));

LogUtil.d("---------------------------------");
        }
    }

    /**
     * Same for the service step, unlocking tab 3, the last tab.
     */
    @Override
    public void OnServiceButtonClickListener(boolean message) {
        if (message) {
            serviceFinish = true;
            titleLayout.getChildAt(3).setClickable(true);
            textViews.get(3).setTextColor(getResources().getColor(R.color.black));

LogUtil.d("---------------------------------");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image selector answers this activity (code 66); its pick belongs to the picture step.
        if (requestCode == 66) {
            pictureInfoFrag.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * No tab follows the picture step; picFinish only feeds tab 3's color in setSelector.
     */
    @Override
    public void OnPicButtonClickListener(boolean message) {
        if (message) {
            picFinish = true;
LogUtil.d("---------------------------------");


        }
    }

    @Override
    public void OnDataButtonClickListener(boolean message) {
        dataFinish = true;
    }


    /**
     * Serves the prebuilt fragments rather than creating new ones; getCount follows list, so a
     * list longer than fragmentsList makes getItem throw IndexOutOfBoundsException.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
