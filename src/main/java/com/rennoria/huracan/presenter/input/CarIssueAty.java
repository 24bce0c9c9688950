/*
 * Runs the car entry screen, which serves as new entry, publish, edit or read-only details
 * depending on intent extras. Two fragments in a ViewPager, basic info and more info, report
 * whether they are complete through the two listener callbacks, and those reports gate the save
 * button. The save paths take the form values from SharedPreferences keys, convert units and
 * dates, and send two requests: basic info first, then more info with the item id. Picked image
 * paths arrive through onActivityResult and are rebroadcast on EventBus, and clearData wipes the
 * stored draft whenever the screen is left or saved successfully.
 */
package com.rennoria.huracan.presenter.input;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.SaveBasicGson;
import com.rennoria.huracan.data.entity.ItemPictureDesVO;
import com.rennoria.huracan.data.event.EventCarIssune;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.CustomDialog;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆录入
 */
public class CarIssueAty extends BaseActivity implements BasicInfoNewFrag.OnBasicButtonClickListener, MoreInfoFrag.OnMoreButtonClickListener {

    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 10;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.save_content)
    TextView saveView;
    /**
     * Set from the "isModify" extra. True sends save taps to modifyCarInfo and makes back clear
     * the draft and leave without the confirm dialog.
     */
    private boolean isModify;
    /**
     * Only consulted when isModify is true. False gives a read-only details screen with the save
     * button hidden.
     */
    private boolean canModify;
    /**
     * Only consulted when isModify is false. It selects publish mode, which opens IssueSuccessAty
     * after saving instead of only returning RESULT_OK.
     */
    private boolean isIssue;
    /**
     * The item being edited, or 0 when the extra is absent. modifyCarInfo sends it, and both
     * fragments receive it as "ItemId".
     */
    private long itemId;
    /**
     * Defaults to 0 and is sent only in the new-item request built by saveCarInfo.
     */
    private int isDirectOnShelf;
    private BasicInfoNewFrag basicInfoFrag;
    private MoreInfoFrag moreInfoFrag;
    private ArrayList<ItemPictureDesVO> saveItemPictureList = new ArrayList<>();
    /**
     * Lists serialized by saveCarInfo (1) and modifyCarInfo (2). Each method clears its own list
     * before refilling it from the scratch list.
     */
    private ArrayList<ItemPictureDesVO> saveItemPictureList1 = new ArrayList<>();
    private ArrayList<ItemPictureDesVO> saveItemPictureList2 = new ArrayList<>();
    //image对象
    private ArrayList<String> resultImages1 = new ArrayList<>();
    private ArrayList<String> resultImages2 = new ArrayList<>();
    /**
     * Running totals of every path picked during this screen's lifetime, for group 1 and group 2.
     * They are cleared in initContent and merged into one list for IssueSuccessAty on a successful
     * publish.
     */
    private ArrayList<String> totalresultImages1 = new ArrayList<>();
    private ArrayList<String> totalresultImages2 = new ArrayList<>();
    /**
     * Shared by all date parsing. A stored date string must match its pattern; otherwise parsing
     * fails and the date is treated as absent.
     */
    private SimpleDateFormat sdf;
    private CustomDialog backDialog;
    private TabPageIndicatorAdapter fAdapter;
    private ArrayList<String> list_title;
    /**
     * Scratch list that both save paths clear and refill, one entry per stored basic picture URL,
     * before copying it into their own list.
     */
    private ArrayList<ItemPictureDesVO> list = new ArrayList<>();
    private DecimalFormat df;
    /**
     * Checked by the save button's click handler and recomputed by isCanSave each time a fragment
     * reports its state.
     */
    private boolean isSaveCanClick;
    /**
     * moreFinish starts true, so the more-info page does not block saving until it reports
     * otherwise. basicFinish starts false, so saving stays disabled until the basic page reports
     * that it is complete.
     */
    private boolean moreFinish = true;
    private boolean basicFinish;
    private ArrayList<Fragment> mFragments;
    private String[] TITLE;
    /**
     * Indexed by tab position, 0 for the basic tab and 1 for the more tab. The normal icon is here
     * and the highlighted one is in tabIconsPressed.
     */
    private int[] tabIcons = {R.mipmap.issue_must_off, R.mipmap.issue_ava_off};
    private int[] tabIconsPressed = {R.mipmap.issue_must_on, R.mipmap.issue_ava_on};

    public CarIssueAty() {
        super(R.layout.activity_issue_car);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        // Created once and reused by every onBack call, which attaches fresh listeners each time.
        backDialog = new CustomDialog(mContext, "车源信息未保存，确认退出？", "取消", "确定");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();

            }
        });
        // Shown here at first; initContent may relabel it, or hide it for read-only details.
        saveView.setVisibility(View.VISIBLE);
        saveView.setTextColor(getResources().getColor(R.color.d));
        saveView.setText("完成");

    }

    @Override
    protected void initContent() {
        // The mode comes from four intent extras. With isModify, carModify picks the edit or
        // details title. Without it, isIssue picks publish or plain entry and relabels the save
        // button to match.
        isModify = getIntent().getBooleanExtra("isModify", false);
        itemId = getIntent().getLongExtra("itemId", 0);
        isDirectOnShelf = getIntent().getIntExtra("isDirectOnShelf", 0);

        LogUtil.d("------itemid-----" + itemId);
        canModify = getIntent().getBooleanExtra("carModify", false);
        isIssue = getIntent().getBooleanExtra("isIssue", false);
        if (isModify) {
            if (canModify) {
                centerView.setText("车辆编辑");
            } else {
                centerView.setText("车辆详情");
            }

        } else {
            if (isIssue) {
                saveView.setText("发布");
                centerView.setText("车辆发布");
            } else {
                saveView.setText("完成");
                centerView.setText("车辆录入");
            }
        }

        sdf = new SimpleDateFormat("yyyy年MM月dd日");
        df = new DecimalFormat("###0.00");
        list_title = new ArrayList<>();
        list_title.add("基本信息");
        list_title.add("更多信息");
        // TITLE receives the two titles in order, and both the adapter and getTabView index it by
        // tab position.
        if (list_title != null) {
            TITLE = new String[list_title.size()];
            for (int i = 0; i < list_title.size(); i++) {
                TITLE[i] = list_title.get(i);
            }
        }
        // Both fragments receive the same bundle, with the keys "modify", "ItemId" and
        // "CanModify".
        Bundle args = new Bundle();
        args.putBoolean("modify", isModify);
        args.putLong("ItemId", itemId);
        args.putBoolean("CanModify", canModify);
        // Read-only details (isModify without carModify) hide the save button entirely.
        if (isModify) {
            if (!canModify) {
                saveView.setVisibility(View.GONE);

            }
        }

        basicInfoFrag = BasicInfoNewFrag.newInstance();
        basicInfoFrag.setArguments(args);
        moreInfoFrag = MoreInfoFrag.newInstance();
        moreInfoFrag.setArguments(args);
        // The adapter gets its titles and fragment list before it is attached. The pager reads the
        // count, and the tab layout reads the titles, when setAdapter and setupWithViewPager run.
        fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        fAdapter.setTitles(TITLE);
        mFragments = new ArrayList<>();
        mFragments.add(basicInfoFrag);
        mFragments.add(moreInfoFrag);

        fAdapter.setFragments(mFragments);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(fAdapter);
        // setupWithViewPager builds the tabs from the adapter. setupTabIcons must therefore come
        // after it, or getTabAt would not find the two tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Each screen instance starts with empty running totals of picked images.
        totalresultImages1.clear();
        totalresultImages2.clear();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picture results come back under request code 66. issueCarPictureTag, set in
            // onRequestPermissionsResult, decides which group gets them: 1 posts
            // ISSUE_CARS_PICTURE and 2 posts ISSUE_CARS_PICTURE_MORE. An empty pick is posted as
            // null.
            case 66:
                if (data != null) {
                    if (DefaultConfig.issueCarPictureTag == 1) {
                        // Each pick replaces resultImages1 but is appended to totalresultImages1,
                        // so repeated picks accumulate in the total. Example: picking 2 images and
                        // then 3 leaves 3 in resultImages1 and 5 in the total.
                        resultImages1 = (ArrayList<String>) data.getSerializableExtra("outputList");
                        totalresultImages1.addAll(resultImages1);
                        LogUtil.d(totalresultImages1.size() + "    " + totalresultImages1.toString());

                        EventBus.getDefault().post(new
                                EventCarPictureListBean(DefaultConfig.ISSUE_CARS_PICTURE, resultImages1 != null && resultImages1.size() > 0 ? resultImages1 : null,
                                true));
                    } else if (DefaultConfig.issueCarPictureTag == 2) {
                        // Same handling as group 1, but for group 2 and its own total.
                        resultImages2 = (ArrayList<String>) data.getSerializableExtra("outputList");
                        totalresultImages2.addAll(resultImages2);
                        LogUtil.d(totalresultImages2.size() + "    " + totalresultImages2.toString());

                        EventBus.getDefault().post(new
                                EventCarPictureListBean(DefaultConfig.ISSUE_CARS_PICTURE_MORE, resultImages2 != null && resultImages2.size() > 0 ? resultImages2 : null,
                                true));
                    }
                }
                break;
        }
    }

    @Override
    protected void initLogic() {
        // Tab taps recolor the custom tab views; a selection also moves the pager through
        // changeTabSelect.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Taps within a second of the last accepted tap are dropped. Accepted taps do nothing
        // while isSaveCanClick is false; otherwise they go to the edit or new-item path according
        // to isModify.
        saveView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isSaveCanClick) {
                    if (isModify) {
                        modifyCarInfo(itemId);
                    } else {
                        saveCarInfo();
                    }
                }
            }
        });

    }

    /**
     * A click reaches onNoDoubleClick only if more than MIN_CLICK_DELAY_TIME milliseconds have
     * passed since the last accepted click. Example: with a click accepted at t, a click at t+600
     * is ignored, one at t+1000 is also ignored because the test is strict, and one at t+1001 is
     * accepted and becomes the new reference. Rejected clicks do not move lastClickTime.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Because this starts at 0, the first click is accepted, since the current wall-clock time
         * in milliseconds is far above 1000.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }

    /**
     * Serves a fixed list of fragments with page titles. setFragments and setTitles must both be
     * called before the adapter is attached, because getCount, getItem and getPageTitle read those
     * fields directly.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private List<android.support.v4.app.Fragment> mFragments;

        private String[] titles;

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }


        public List<android.support.v4.app.Fragment> getFragments() {
            return mFragments;
        }

        public void setFragments(List<android.support.v4.app.Fragment> fragments) {
            this.mFragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Needs titles to have at least as many entries as there are fragments; here both hold
            // two.
            return titles[position];
        }

    }

    /**
     * 切换tab
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        // The custom view is the one installed by setupTabIcons. The branch is chosen by comparing
        // the tab's text with the two titles, so a tab with any other text only has its color
        // changed. setCurrentItem keeps the pager on the chosen tab.
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setTextColor(this.getResources().getColor(R.color.base));
        if (txt_title.getText().toString().equals("基本信息")) {
            img_title.setImageResource(R.mipmap.issue_must_on);
            viewPager.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals("更多信息")) {
            img_title.setImageResource(R.mipmap.issue_ava_on);
            viewPager.setCurrentItem(1);

        }
    }

    /**
     * The reverse of changeTabSelect: it restores the normal color and icon but leaves the pager
     * alone.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setTextColor(this.getResources().getColor(R.color.black));
        if (txt_title.getText().toString().equals("基本信息")) {
            img_title.setImageResource(R.mipmap.issue_must_off);

        } else if (txt_title.getText().toString().equals("更多信息")) {
            img_title.setImageResource(R.mipmap.issue_ava_off);

        }

    }

    @Override
    public void OnButtonClickListener(boolean message) {
        basicFinish = message;
        isCanSave();

    }

    @Override
    public void OnMoreButtonClickListener(boolean message) {
        // Called by the more-info fragment, overwriting the initial true.
        moreFinish = message;
        isCanSave();

    }

    /**
     * Saving is enabled only when both pages report complete, and the button is drawn at half
     * opacity otherwise. Example: basicFinish true and moreFinish false give alpha 0.5, and save
     * taps are ignored.
     */
    private void isCanSave() {
        if (basicFinish & moreFinish) {
            saveView.setAlpha(1);
            isSaveCanClick = true;

        } else {
            saveView.setAlpha(0.5f);
            isSaveCanClick = false;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBack. false is returned for every key and super is not called, so
        // no other key is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
        }
        return false;
    }

    /**
     * Removes the draft keys listed below from SharedPreferences. It is called on each exit
     * through onBack and after a successful save.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext, "itemID");
        SharedPreferencesUtil.clearData(mContext, "brandInfo");
        SharedPreferencesUtil.clearData(mContext, "modelInfo");
        SharedPreferencesUtil.clearData(mContext, "yearName");
        SharedPreferencesUtil.clearData(mContext, "seriesInfo");
        SharedPreferencesUtil.clearData(mContext, "cityName");
        SharedPreferencesUtil.clearData(mContext, "textColor");
        SharedPreferencesUtil.clearData(mContext, "textPaifang");
        SharedPreferencesUtil.clearData(mContext, "carMiles");
        SharedPreferencesUtil.clearData(mContext, "textGuohu");
        SharedPreferencesUtil.clearData(mContext, "carPrice");
        SharedPreferencesUtil.clearData(mContext, "textTax");
        SharedPreferencesUtil.clearData(mContext, "firstDate");
        SharedPreferencesUtil.clearData(mContext, "nianjianDate");
        SharedPreferencesUtil.clearData(mContext, "jiaoqiangDate");
        SharedPreferencesUtil.clearData(mContext, "carWholePrice");
        SharedPreferencesUtil.clearData(mContext, "textCarPrice");
        SharedPreferencesUtil.clearData(mContext, "basicInfoUrl");
        SharedPreferencesUtil.clearData(mContext, "feedBack");
        SharedPreferencesUtil.clearData(mContext, "guohuTime");
        SharedPreferencesUtil.clearData(mContext, "fenqi");
        SharedPreferencesUtil.clearData(mContext, "fapiao");
        SharedPreferencesUtil.clearData(mContext, "baoyang");
        SharedPreferencesUtil.clearData(mContext, "qualityAssurancePeriod");
        SharedPreferencesUtil.clearData(mContext, "qualityAssuranceMileage");
        SharedPreferencesUtil.clearData(mContext, "zhibaoDateContent");
        SharedPreferencesUtil.clearData(mContext, "zhibaoMilesContent");
        SharedPreferencesUtil.clearData(mContext, "returnPeriod");
        SharedPreferencesUtil.clearData(mContext, "jianceStr");
        SharedPreferencesUtil.clearData(mContext, "otherInfoUrl");
        SharedPreferencesUtil.clearData(mContext, "jiance");
        SharedPreferencesUtil.clearData(mContext, "isDaiBan");
        SharedPreferencesUtil.clearData(mContext, "isYijia");
        SharedPreferencesUtil.clearData(mContext, "isXinche");
        SharedPreferencesUtil.clearData(mContext, "isFenqi");
        SharedPreferencesUtil.clearData(mContext, "isFapiao");
        SharedPreferencesUtil.clearData(mContext, "isBaoyang");
        SharedPreferencesUtil.clearData(mContext, "ifCarModify");

    }

    /**
     * An edit is left at once after the draft is wiped. A new entry first asks for confirmation
     * through backDialog: the left button only dismisses the dialog, and the right button clears
     * the draft, dismisses and leaves.
     */
    private void onBack() {
        if (isModify) {
            clearData();
            onBackPress();
        } else {
            backDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
                @Override
                public void onClick() {
                    backDialog.dismiss();
                }
            });
            backDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
                @Override
                public void onClick() {
                    clearData();
                    backDialog.dismiss();
                    onBackPress();
                }
            });
            backDialog.show();
        }
    }

    /**
     * Editing takes two requests: basic info first, then saveOtherInfo with the same itemId. It is
     * sent only after the first call returns success == 1. On that success MODIFY_SUCCESS is
     * posted.
     */
    private void modifyCarInfo(final long itemId) {
        // 设置车源基本信息
        {
            // Resets the lists filled below so repeated taps do not carry entries over from an
            // earlier attempt.
            saveItemPictureList2.clear();
            list.clear();
            // Missing ids default to 0. The casts require these keys to hold Integer values.
            int brandId = (Integer) SharedPreferencesUtil.getData(mContext, "brandId", 0);
            int seriesId = (Integer) SharedPreferencesUtil.getData(mContext, "modelID", 0);
            int yearId = (Integer) SharedPreferencesUtil.getData(mContext, "yearId", 0);
            int modelId = (Integer) SharedPreferencesUtil.getData(mContext, "seriesID", 0);
            int cityID = (Integer) SharedPreferencesUtil.getData(mContext, "cityID", 0);
            int emissionStandard = (Integer) SharedPreferencesUtil.getData(mContext, "textPaifang", 0);
            // Mileage is stored in units of ten thousand and sent as a whole number: "1.5" becomes
            // 1.5 × 10000 = 15000. intValue drops any fraction, and a non-numeric string makes the
            // BigDecimal constructor throw NumberFormatException.
            String miles = SharedPreferencesUtil.getString(mContext, "carMiles", null);
            int finalmiles = 0;
            if (!TextUtils.isEmpty(miles)) {
                BigDecimal m1 = new BigDecimal(miles);
                BigDecimal m2 = new BigDecimal("10000");

                finalmiles = m1.multiply(m2).intValue();
            }


            String carPrice = SharedPreferencesUtil.getString(mContext, "carPrice", null);//单位：万元
            int finalcarPrice = 0;
            // Same scaling as mileage: "12.35" becomes 123500. intValue keeps only the low 32
            // bits, so any product above Integer.MAX_VALUE wraps around.
            if (!TextUtils.isEmpty(carPrice)) {
                BigDecimal a1 = new BigDecimal(carPrice);
                BigDecimal b1 = new BigDecimal("10000");

                finalcarPrice = a1.multiply(b1).intValue();
            }
            LogUtil.d("------拿到金额-------" + carPrice + "--------" + (TextUtils.isEmpty(carPrice) ? 0 : Double.parseDouble
                    (carPrice)) + "-----" + finalcarPrice);
            // With no stored date, or if parsing fails, 0 is sent as firstRegisterDate in this
            // edit request.
            long firstDate = 0;
            String registerDate = SharedPreferencesUtil.getString(mContext, "firstDate", null) ;
            try {
                if (registerDate != null) {
                    // With a pattern that has no time fields, the result is the epoch milliseconds
                    // of midnight on that day in the device's default time zone.
                    firstDate = sdf.parse(registerDate).getTime();
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            String basicInfoUrl = SharedPreferencesUtil.getString(mContext, "basicInfoUrl", null);
            // With no stored URLs, the default array has one element, so one picture entry is
            // still built. "a,b" splits into two entries at positions 1 and 2.
            String[] basicUrl = {""};
            if (basicInfoUrl != null) {
                basicUrl = basicInfoUrl.split(",");
            }
            LogUtil.d("-----------------basicUrl-------" + basicUrl.toString());
            for (int i = 0; i < basicUrl.length; i++) {
                ItemPictureDesVO itemPictureDesVO = new ItemPictureDesVO();
                itemPictureDesVO.setPictureUrl(basicUrl[i]);
                itemPictureDesVO.setThemeString(null);
                itemPictureDesVO.setPictureUri(null);
                itemPictureDesVO.setPictureDescription(null);
                // Position codes start at 1 and follow the order of the comma-separated URLs.
                itemPictureDesVO.setPicturePositionCode(i + 1);
                list.add(itemPictureDesVO);
            }
            LogUtil.d("----------list------------" + list.toString());
            for (int i = 0; i < list.size(); i++) {
                saveItemPictureList2.add(list.get(i));
            }
            LogUtil.d("----------saveItemPictureList------------" + saveItemPictureList2
                    .toString());
            // fastjson writes the list with single-quoted strings, and the result is sent as a
            // string field, not as a nested array.
            String jsonString = JSON.toJSONString(saveItemPictureList2, SerializerFeature
                    .UseSingleQuotes);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("brandId", brandId);
                // Unlike saveCarInfo, this request carries the existing itemId and has no
                // isDirectOnShelf.
                jsonObject.put("itemId", itemId);
                jsonObject.put("series", seriesId);
                jsonObject.put("year", yearId);
                jsonObject.put("model", modelId);
                jsonObject.put("cityId", cityID);
                jsonObject.put("emissionStandard", emissionStandard);
                jsonObject.put("currentMileage", finalmiles);
                jsonObject.put("firstRegisterDate", firstDate);
                jsonObject.put("salePrice", finalcarPrice);
                jsonObject.put("picturesJsonString", jsonString);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The response is parsed as CommonBean, and only its success field decides the next
            // step.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_CAR_BASIC_INFO.getApiName(),
                    "4",
                    HTTP_REQUEST.MODIFY_CAR_BASIC_INFO.getApiMethod(),
                    jsonObject, new ModelCallBack<CommonBean>() {
                        @Override
                        public void onSuccess(CommonBean o) {
                            int success = o.getSuccess();
                            if (success == 1) {
                                saveOtherInfo(itemId);
                                // Posted right after saveOtherInfo returns, without waiting for
                                // the reply to the second request.
                                EventBus.getDefault().post(new EventMessageBean(DefaultConfig.MODIFY_SUCCESS,
                                        null, true));

                            } else {
                                // Any result other than 1 ends the chain here, and
                                // ErrorUtil.dealError receives the server's error code and
                                // message.
                                ErrorUtil.dealError(mContext, o.getErrorCode(), o
                                        .getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });

        }

    }

    /**
     * Creates a new item. The basic-info request goes first, and on success the id the server
     * returns is passed to saveOtherInfo for the second request. Values are read and converted as
     * in modifyCarInfo.
     */
    private void saveCarInfo() {
        // 设置车源基本信息
        {
            saveItemPictureList1.clear();

            list.clear();
            int brandId = (Integer) SharedPreferencesUtil.getData(mContext, "brandId", 0);
            int seriesId = (Integer) SharedPreferencesUtil.getData(mContext, "modelID", 0);
            int yearId = (Integer) SharedPreferencesUtil.getData(mContext, "yearId", 0);
            int modelId = (Integer) SharedPreferencesUtil.getData(mContext, "seriesID", 0);
            int cityID = (Integer) SharedPreferencesUtil.getData(mContext, "cityID", 0);
            int emissionStandard = (Integer) SharedPreferencesUtil.getData(mContext, "textPaifang", 0);
            String miles = SharedPreferencesUtil.getString(mContext, "carMiles", null);
            int finalmiles = 0;
            // As in the edit path, a missing or empty value here sends 0.
            if (!TextUtils.isEmpty(miles)) {
                BigDecimal m1 = new BigDecimal(miles);
                BigDecimal m2 = new BigDecimal("10000");
                finalmiles = m1.multiply(m2).intValue();
            }

            String carPrice = SharedPreferencesUtil.getString(mContext, "carPrice", null);
            int finalcarPrice = 0;
            if (!TextUtils.isEmpty(carPrice)) {
                BigDecimal a1 = new BigDecimal(carPrice);
                BigDecimal b1 = new BigDecimal("10000");
                finalcarPrice = a1.multiply(b1).intValue();
            }


            // Stays 0 when no date is stored or parsing fails. In that case firstRegisterDate is
            // left out of the request instead of being sent as 0.
            Long firstDate = 0L;
            String registerDate = SharedPreferencesUtil.getString(mContext, "firstDate", null);
            try {
                if (registerDate != null) {
                    firstDate = sdf.parse(registerDate).getTime();
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            String basicInfoUrl = SharedPreferencesUtil.getString(mContext, "basicInfoUrl", null);
            String[] basicUrl = {""};
            if (basicInfoUrl != null) {
                basicUrl = basicInfoUrl.split(",");
            }

            for (int i = 0; i < basicUrl.length; i++) {
                ItemPictureDesVO itemPictureDesVO = new ItemPictureDesVO();
                itemPictureDesVO.setPictureUrl(basicUrl[i]);
                itemPictureDesVO.setThemeString(null);
                itemPictureDesVO.setPictureUri(null);
                itemPictureDesVO.setPictureDescription(null);
                itemPictureDesVO.setPicturePositionCode(i + 1);
                list.add(itemPictureDesVO);
            }

            for (int i = 0; i < list.size(); i++) {
                saveItemPictureList1.add(list.get(i));
            }


            String jsonString = JSON.toJSONString(saveItemPictureList1, SerializerFeature
                    .UseSingleQuotes);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("brandId", brandId);
                jsonObject.put("series", seriesId);
                jsonObject.put("year", yearId);
                jsonObject.put("model", modelId);
                jsonObject.put("cityId", cityID);
                jsonObject.put("emissionStandard", emissionStandard);
                jsonObject.put("currentMileage", finalmiles);
                if (firstDate != 0) {
                    jsonObject.put("firstRegisterDate", firstDate);
                }
                jsonObject.put("salePrice", finalcarPrice);
                jsonObject.put("picturesJsonString", jsonString);
                // Only the new-item request carries isDirectOnShelf.
                jsonObject.put("isDirectOnShelf", isDirectOnShelf);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SAVE_CAR_BASIC_INFO.getApiName(),
                    "4",
                    HTTP_REQUEST.SAVE_CAR_BASIC_INFO.getApiMethod(),
                    jsonObject, new ModelCallBack<SaveBasicGson>() {
                        @Override
                        public void onSuccess(SaveBasicGson o) {
                            if (o.getSuccess() == 1) {
                                // The new item's id comes back as the response data, and it ties
                                // the more-info request to that item.
                                long itemID = o.getData();
                                LogUtil.d("----------itemID------" + itemID);
                                saveOtherInfo(itemID);

                            } else {
                                ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });

        }


    }

    /**
     * Sends the second request for an item, new or edited, with the more-info values, and closes
     * the screen on success. Android's org.json put removes a key when given null, so absent
     * strings and dates are left out of the request.
     */
    private void saveOtherInfo(final long itemID) {
        //车源更多信息
        {
            int externalColor = (Integer) SharedPreferencesUtil.getData(mContext, "textColor", 0);  //外观颜色
            String feedBack = SharedPreferencesUtil.getString(mContext, "feedBack", null);  //车况说明
            String guohuTime = SharedPreferencesUtil.getString(mContext, "guohuTime", null);  //过户次数
            String nianJian = SharedPreferencesUtil.getString(mContext, "nianjianDate", null);
            String jiaoQiang = SharedPreferencesUtil.getString(mContext, "jiaoqiangDate", null);
            // Null when the stored string is absent or cannot be parsed, which leaves the key out
            // of the request.
            Long yearDate = null;
            Long commitDate = null;
            if (nianJian == null) {
                yearDate = null;
            } else {
                try {
                    yearDate = sdf.parse(nianJian).getTime();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }

            if (jiaoQiang == null) {
                commitDate = null;
            } else {
                try {
                    commitDate = sdf.parse(jiaoQiang).getTime();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }

            // The casts require these keys to hold Boolean values; absent keys default to false.
            boolean isYijia = (Boolean) SharedPreferencesUtil.getData(mContext, "isYijia", false);
            boolean isFenqi = (Boolean) SharedPreferencesUtil.getData(mContext, "isFenqi", false);
            boolean isFapiao = (Boolean) SharedPreferencesUtil.getData(mContext, "isFapiao", false);
            boolean isBaoyang = (Boolean) SharedPreferencesUtil.getData(mContext, "isBaoyang", false);

            String qualityAssurancePeriod = SharedPreferencesUtil.getString(mContext, "qualityAssurancePeriod", null);  //质保期数
            String qualityAssuranceMileage = SharedPreferencesUtil.getString(mContext, "qualityAssuranceMileage", null); //质保里程
            String miles = null;
            // Warranty mileage uses the same ten-thousand scaling but is sent as a string: "3"
            // becomes "30000". An absent or empty value leaves it null, so the key is dropped.
            if (!TextUtils.isEmpty(qualityAssuranceMileage)) {
                BigDecimal m1 = new BigDecimal(qualityAssuranceMileage);
                BigDecimal m2 = new BigDecimal("10000");

                miles = "" + m1.multiply(m2).intValue();
            }

            String returnPeriod = SharedPreferencesUtil.getString(mContext, "returnPeriod", null);
            String itemDetectionCode = SharedPreferencesUtil.getString(mContext, "jiance", null);
            boolean isDaiBan = (Boolean) SharedPreferencesUtil.getData(mContext, "isDaiBan", false);


            String otherInfoUrl = SharedPreferencesUtil.getString(mContext, "otherInfoUrl", null);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("itemId", itemID);
                jsonObject.put("externalColor", externalColor);
                jsonObject.put("carDescription", feedBack);
                jsonObject.put("ownerChangeTimes", guohuTime);
                jsonObject.put("annualInspectionExpiredDate", yearDate);
                jsonObject.put("trafficInsuranceExpiredDate", commitDate);
                jsonObject.put("bargainable", isYijia);
                jsonObject.put("hirePurchase", isFenqi);
                jsonObject.put("withReceipt", isFapiao);
                jsonObject.put("underMaintenance", isBaoyang);
                jsonObject.put("qualityAssurancePeriod", qualityAssurancePeriod);
                jsonObject.put("qualityAssuranceMileage", miles);
                jsonObject.put("itemDetectionCode", itemDetectionCode);
                jsonObject.put("returnPeriod", returnPeriod);
                jsonObject.put("ifDoForCustomer", isDaiBan);
                // The stored picture string is sent as it is, and only when it is neither null nor
                // empty.
                if (otherInfoUrl != null && !otherInfoUrl.equals("")) {
                    jsonObject.put("moreCarPicUrls", otherInfoUrl);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SAVE_CAR_OTHER_INFO.getApiName(),
                    "4",
                    HTTP_REQUEST.SAVE_CAR_OTHER_INFO.getApiMethod(),
                    jsonObject, new ModelCallBack<CommonBean>() {
                        @Override
                        public void onSuccess(CommonBean o) {
                            int success = o.getSuccess();
                            // On success there are three outcomes. An edit shows a toast, sets
                            // RESULT_OK and posts MODIFY_MORE_SUCCESS. A publish opens
                            // IssueSuccessAty with the new id and all picked image paths. A plain
                            // entry shows a toast and sets RESULT_OK. In every case the draft is
                            // cleared, "finishIssue" is set and the screen closes.
                            if (success == 1) {
                                Intent mIntent = new Intent();
                                if (isModify) {
                                    showToast("编辑成功", Toast.LENGTH_SHORT);
                                    setResult(RESULT_OK);
                                    EventBus.getDefault().post(new EventMessageBean(DefaultConfig.MODIFY_MORE_SUCCESS,
                                            null, true));
                                } else {
                                    if (isIssue) {
                                        mIntent.setClass(CarIssueAty.this, IssueSuccessAty.class);
                                        mIntent.putExtra("carId", itemID);
                                        // Appends the group 2 picks onto the group 1 picks, so
                                        // IssueSuccessAty receives both groups in one list with
                                        // group 1 first.
                                        totalresultImages1.addAll(totalresultImages2);
                                        mIntent.putExtra("carImageList", totalresultImages1);
                                        startActivity(mIntent);
                                    } else {
                                        showToast("添加成功", Toast.LENGTH_SHORT);
                                        setResult(RESULT_OK);
                                    }
                                }
                                clearData();
                                // Stored as true after the draft is cleared; nothing in this class
                                // reads it.
                                SharedPreferencesUtil.saveData(mContext, "finishIssue", true);
                                finish();
                            } else {
                                // On a result other than 1 the screen stays open, so the user can
                                // tap save again.
                                ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });

        }

    }

    /**
     * Assumes both tabs exist; getTabAt returns null before setupWithViewPager has built them.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setCustomView(getTabView(0));
        tabLayout.getTabAt(1).setCustomView(getTabView(1));

    }

    /**
     * Builds a tab's custom view from item_tab. Tab 0 starts highlighted to match the pager's
     * first page, and every other position starts in its normal colors.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(TITLE[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        img_title.setImageResource(tabIcons[position]);
        if (position == 0) {
            txt_title.setTextColor(this.getResources().getColor(R.color.base));
            img_title.setImageResource(tabIconsPressed[position]);
        } else {
            txt_title.setTextColor(this.getResources().getColor(R.color.black));
            img_title.setImageResource(tabIcons[position]);
        }
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it, and the event is then dispatched as usual. Other actions go to
        // the window first and fall back to onTouchEvent when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                BaseConfig.hideSoftInput(view);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText's box from getLocationInWindow, using strict
     * edges. Example: an EditText at (20,100) sized 300×50 spans x 20–320 and y 100–150. A touch
     * at (200,120) keeps the keyboard (false), one at (200,200) hides it (true), and one exactly
     * at x 20 also counts as outside. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 回调方法，在这里检查权限的回调结果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes 40 and 50 serve picture group 1 and group 2. On a grant, the matching
        // event (233 or 234) is posted and issueCarPictureTag is set to 1 or 2, which
        // onActivityResult later reads to route the picked images. A denial or an empty result
        // does nothing, and any other request code goes to super.
        if(requestCode == 40){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                EventBus.getDefault().post(new EventCarIssune(233));
                DefaultConfig.issueCarPictureTag =1;
            }
        }else if(requestCode == 50){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                EventBus.getDefault().post(new EventCarIssune(234));
                DefaultConfig.issueCarPictureTag =2;
            }
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }

    }

}
