/*
 * Screen for creating a collateral application or editing an existing one, split across three
 * fragment pages in a ViewPager with three tab headers. initHead reads the mode from static
 * DefaultConfig flags; in create mode it builds the pages at once, in edit mode it first fetches
 * the record into DefaultConfig.carData and builds the pages when the reply arrives. Each fragment
 * reports whether its input is complete through a listener, and the three flags decide whether the
 * save button is enabled. Saving posts either DefaultConfig.collateralAllInfoVO (create) or
 * DefaultConfig.carData (edit) to the server, so the fragments and this activity share those
 * static objects, which onDestroy resets to null.
 */
package com.rennoria.huracan.presenter.pledge.add;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CollateralInfoGsonBean;
import com.rennoria.huracan.data.bean.CreateCollateralGsonBean;
import com.rennoria.huracan.data.entity.CollateralAllInfoVO;
import com.rennoria.huracan.data.entity.CollateralInfoVO;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加质押品的activity
 */
public class AddPledgeAty extends BaseActivity {
    @Bind(R.id.viewpager_add_pledge)
    ViewPager viewPager;
    @Bind(R.id.text_add_pledge_title1)
    TextView title1;
    @Bind(R.id.text_add_pledge_title2)
    TextView title2;
    @Bind(R.id.text_add_pledge_title3)
    TextView title3;
    @Bind(R.id.view_add_pledge_1)
    View view1;
    @Bind(R.id.view_add_pledge_2)
    View view2;
    @Bind(R.id.view_add_pledge_3)
    View view3;
    @Bind(R.id.layout_add_pledge_title1)
    RelativeLayout layout1;
    @Bind(R.id.layout_add_pledge_title2)
    RelativeLayout layout2;
    @Bind(R.id.layout_add_pledge_title3)
    RelativeLayout layout3;

    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.save_content)
    TextView saveView;

    /**
     * Holds the three pages in tab order (base info, car info, phantom) and is read directly by
     * MyViewPagerAdapter, so it must be filled before the adapter is set.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseInfoFrag baseInfoFrag;
    private CarInfoFrag carInfoFrag;
    private PhantomFrag phantomFrag;
    /**
     * Gate read by the save listener; kept in step with the button's alpha by checkSaveTextIsOk.
     */
    private boolean isSaveCanClick;
    private boolean isBaseOk;
    private boolean isCarPictureOk;
    private boolean isPhantomPictureOk;
    /**
     * Edit mode when true; the value set in the constructor is overwritten from
     * DefaultConfig.isCarModify in initHead.
     */
    private boolean isModify;
    /**
     * When true the screen opens directly on the third page.
     */
    private boolean modifyMovie;
    /**
     * Read from the "fromSeries" intent extra; when true the screen opens on the second page.
     */
    private boolean isFromSeries;
    /**
     * Record id sent to both the fetch and modify requests; only set in edit mode.
     */
    private long collectionId;


    public AddPledgeAty() {
        super(R.layout.activity_add_pledge);
        isSaveCanClick = false;
        isBaseOk = false;
        // Both picture flags start true and base starts false, so in create mode save stays
        // disabled until the base fragment reports complete input.
        isCarPictureOk = true;
        isPhantomPictureOk = true;
        isModify = true;
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(AddPledgeAty.this);
        // The mode comes from shared static config, so whoever starts this activity must set
        // DefaultConfig.isCarModify and modifyMovie first.
        isModify = DefaultConfig.isCarModify;
        modifyMovie = DefaultConfig.modifyMovie;
        isFromSeries = getIntent().getBooleanExtra("fromSeries", false);
        // The third-page case is skipped here because initViewPager highlights that tab itself
        // once the adapter is set.
        if (!modifyMovie) {
            if (isFromSeries) {
                setTitle(2);
                viewPager.setCurrentItem(1);
            } else {
                setTitle(1);
                viewPager.setCurrentItem(0);
            }
        }
        centerView.setText("添加申请");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(layout1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Clearing the saved form preferences happens only on this toolbar back button,
                // not after saving or on the system back key.
                clearData();
                finish();
            }
        });
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("完成");
        saveView.setAlpha(0.5f);
        saveView.setTextColor(getResources().getColor(R.color.d));
        // In edit mode the existing record is taken as complete, so save starts enabled without
        // waiting for the fragments to report.
        if (isModify) {
            centerView.setText("编辑申请");
            if (modifyMovie) {
                centerView.setText("完善申请");
            }
            isSaveCanClick = true;
            isBaseOk = true;
            saveView.setAlpha(1f);
        }
        if (isModify) {
            // A missing "collateralId" extra falls back to 1.
            collectionId = getIntent().getLongExtra("collateralId", 1);
            getPledgeInfo();
        } else {
            // Create mode builds the pages immediately; edit mode defers this to the fetch
            // callback so the fragments can read the fetched carData.
            fragmentList.clear();
            baseInfoFrag = new BaseInfoFrag();
            carInfoFrag = new CarInfoFrag();
            phantomFrag = new PhantomFrag();
            fragmentList.add(baseInfoFrag);
            fragmentList.add(carInfoFrag);
            fragmentList.add(phantomFrag);
            initViewPager();
            initFragmentsListener();
        }
        // Ensures both shared objects exist before the fragments write into them; onDestroy sets
        // them back to null.
        if (DefaultConfig.collateralAllInfoVO == null) {
            DefaultConfig.collateralAllInfoVO = new CollateralAllInfoVO();
        }
        if (DefaultConfig.carData == null) {
            DefaultConfig.carData = new CollateralInfoVO();
        }
    }

    /**
     * 获取质押品信息
     */
    private void getPledgeInfo() {
        // Sends the record id to the all-info endpoint; on success stores the reply in
        // DefaultConfig.carData and only then creates the three pages.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiName(),
                "2", HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiMethod(), jsonObject, new
                        ModelCallBack<CollateralInfoGsonBean>() {

                            @Override
                            public void onSuccess(CollateralInfoGsonBean carDataBean) {
                                // The bound views are null after unbinding, so a reply arriving
                                // after the screen is gone is dropped instead of touching views.
                                if (viewPager == null) {
                                    return;
                                }
                                if (carDataBean.getSuccess() == 1) {
                                    DefaultConfig.carData = carDataBean.getData();
                                    LogUtil.d("-------贷款信息----------" + carDataBean.getData());

                                    // The pages are created after carData is stored so they see
                                    // the fetched values when they build their views.
                                    fragmentList.clear();
                                    baseInfoFrag = new BaseInfoFrag();
                                    carInfoFrag = new CarInfoFrag();
                                    phantomFrag = new PhantomFrag();
                                    fragmentList.add(baseInfoFrag);
                                    fragmentList.add(carInfoFrag);
                                    fragmentList.add(phantomFrag);
                                    initViewPager();
                                    initFragmentsListener();
                                } else {
                                    // When the reply carries a success code other than 1, no pages
                                    // are created and the error code and message go to ErrorUtil.
                                    ErrorUtil.dealError(mContext, carDataBean.getErrorCode(), carDataBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(AddPledgeAty.this, "failure", Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(AddPledgeAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
        );
    }

    @Override
    protected void initContent() {

    }

    private void initFragmentsListener() {
        // Each fragment updates its own flag and then recomputes the save state, so the order in
        // which pages report does not matter.
        baseInfoFrag.setOnBaseCheckListener(new BaseInfoFrag.BaseCheckListener() {
            @Override
            public void check(boolean isOK) {
                isBaseOk = isOK;
                checkSaveTextIsOk();
            }
        });
        carInfoFrag.setOnCarPictureChangeListener(new CarInfoFrag.CarPictureChangeListener() {
            @Override
            public void check(boolean isOK) {
                isCarPictureOk = isOK;
                checkSaveTextIsOk();
            }
        });
        phantomFrag.setOnPhantomPictureChangeListener(new PhantomFrag.PhantomPictureChangeListener() {
            @Override
            public void check(boolean isOK) {
                isPhantomPictureOk = isOK;
                checkSaveTextIsOk();
            }
        });
    }

    /**
     * 判断完成是否可以点击的方法
     */
    private void checkSaveTextIsOk() {
        // Save is enabled only when all three flags are true; any false flag dims the button to
        // half opacity and blocks the click.
        if (isBaseOk && isCarPictureOk && isPhantomPictureOk) {
            saveView.setAlpha(1f);
            isSaveCanClick = true;
            return;
        }
        saveView.setAlpha(0.5f);
        isSaveCanClick = false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // In edit mode this method does nothing, so switching pages leaves the keyboard alone.
        if (isModify) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The offscreen limit of 10 exceeds the three pages, so the ViewPager keeps every fragment
        // alive and each page keeps its entered state while the user switches tabs.
        viewPager.setPageMargin(100);
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideKeyboard();
                // Page positions are 0-based and tab flags 1-based, so position 0 highlights tab
                // 1.
                setTitle(position + 1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // For the third-page case the tab colours and indicators are set inline to match
        // setTitle(3); the second-page case relies on the page selection having already
        // highlighted tab 2 in initHead.
        if (modifyMovie) {
            viewPager.setCurrentItem(2);
            title1.setTextColor(getResources().getColor(R.color.font_color_black));
            title2.setTextColor(getResources().getColor(R.color.font_color_black));
            title3.setTextColor(getResources().getColor(R.color.base));
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
        } else if (isFromSeries) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initLogic() {
        // Each tab header highlights its tab and moves the pager to the matching page; order of
        // the calls differs per tab but has the same effect.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(1);
                viewPager.setCurrentItem(0);
                hideKeyboard();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(2);
                viewPager.setCurrentItem(1);
                hideKeyboard();
            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(3);
                hideKeyboard();
                viewPager.setCurrentItem(2);
            }
        });

        // Wrapped in NoDoubleClickListener so a fast double tap cannot send the create or modify
        // request twice.
        saveView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isSaveCanClick) {
                    if (isModify) {
                        // baseInfoFrag is null until the edit-mode fetch succeeds, so a save tap
                        // before that does nothing.
                        if (baseInfoFrag != null) {
                            modifyCollateral();
                        }
                    } else {
                        createCollateral();
                    }
                }
            }
        });
    }

    /**
     * 调起修改质押品接口
     */
    private void modifyCollateral() {
        // Builds the modify request from DefaultConfig.carData: the id, amount, maturity and
        // borrower fields are always put, while each car field is put only when present.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collectionId);
            jsonObject.put("applyMoney", DefaultConfig.carData.getApplyMoney());
            jsonObject.put("matureTime", DefaultConfig.carData.getMatureTime());
            jsonObject.put("borrowerName", DefaultConfig.carData.getBorrowerName());
            jsonObject.put("borrowerCertificateNum", DefaultConfig.carData
                    .getBorrowerCertificateNum());
            jsonObject.put("borrowerPhone", DefaultConfig.carData.getBorrowerPhone());
            if (DefaultConfig.carData.getBrand() != null) {
                // Brand, series, year and model are each sent as the brandCategoryId of their
                // selected object, and the region as its regionId.
                jsonObject.put("brandId", DefaultConfig.carData.getBrand().getBrandCategoryId());
            }
            if (DefaultConfig.carData.getSeries() != null) {
                jsonObject.put("series", DefaultConfig.carData.getSeries().getBrandCategoryId());
            }
            if (DefaultConfig.carData.getYear() != null) {
                jsonObject.put("year", DefaultConfig.carData.getYear().getBrandCategoryId());
            }
            if (DefaultConfig.carData.getModel() != null) {
                jsonObject.put("model", DefaultConfig.carData.getModel().getBrandCategoryId());
            }
            if (DefaultConfig.carData.getRegion() != null) {
                jsonObject.put("cityId", DefaultConfig.carData.getRegion().getRegionId());
            }

            // Numeric fields are put only when positive, so an externalColor of 0 is left out of
            // the request and the server keeps its stored value.
            if (DefaultConfig.carData.getExternalColor() > 0) {
                jsonObject.put("externalColor", DefaultConfig.carData.getExternalColor());
            }
            if (DefaultConfig.carData.getVin() != null) {
                jsonObject.put("vin", DefaultConfig.carData.getVin());
            }
            if (DefaultConfig.carData.getCarNo() != null) {
                jsonObject.put("carNo", DefaultConfig.carData.getCarNo());
            }
            if (DefaultConfig.carData.getEngineNo() != null) {
                jsonObject.put("engineNo", DefaultConfig.carData.getEngineNo());
            }
            if (DefaultConfig.carData.getGarage() != null) {
                jsonObject.put("garage", DefaultConfig.carData.getGarage());
            }
            if (DefaultConfig.carData.getCurrentMileage() != null && DefaultConfig.carData
                    .getCurrentMileage
                            () > 0) {
                jsonObject.put("currentMileage", DefaultConfig.carData.getCurrentMileage());
            }
            if (DefaultConfig.carData.getFirstRegisterDate() > 0) {
                jsonObject.put("firstRegisterDate", DefaultConfig.carData.getFirstRegisterDate());
            }
            if (DefaultConfig.carData.getCarPicUrls() != null && DefaultConfig.carData
                    .getCarPicUrls() != "" && !DefaultConfig.carData.getCarPicUrls()
                    .isEmpty()) {
                jsonObject.put("carPicUrls", DefaultConfig.carData.getCarPicUrls());
            }
            if (DefaultConfig.carData.getVideoUrl() != null && DefaultConfig.carData.getVideoUrl
                    () != "" && !DefaultConfig.carData.getVideoUrl()
                    .isEmpty()) {
                jsonObject.put("videoUrl", DefaultConfig.carData.getVideoUrl());
            }
            if (DefaultConfig.carData.getMaterialUrls() != null && DefaultConfig.carData
                    .getMaterialUrls() != "" && !DefaultConfig.carData.getMaterialUrls()
                    .isEmpty()) {
                jsonObject.put("materialUrls", DefaultConfig.carData.getMaterialUrls());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_COLLATERAL.getApiName(),
                "2", HTTP_REQUEST.MODIFY_COLLATERAL.getApiMethod(), jsonObject, new
                        ModelCallBack<CreateCollateralGsonBean>() {

                            @Override
                            public void onSuccess(CreateCollateralGsonBean createCarBean) {
                                if (createCarBean.getSuccess() == 1) {
                                    Toast.makeText(AddPledgeAty.this, "修改成功", Toast
                                            .LENGTH_SHORT).show();
                                    InputMethodManager imm = (InputMethodManager)
                                            getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard before finishing so it does not stay open
                                    // over the previous screen.
                                    imm.hideSoftInputFromWindow(layout1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();
                                } else {
                                    ErrorUtil.dealError(mContext, createCarBean.getErrorCode
                                            (), createCarBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(AddPledgeAty.this, "failure", Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        }
        );
    }

    /**
     * 调起创建质押品接口
     */
    private void createCollateral() {
        // Builds the create request from DefaultConfig.collateralAllInfoVO, putting every field
        // whether set or not; the two date fields are sent as the value returned by getTime().
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyMoney", DefaultConfig.collateralAllInfoVO.getApplyMoney());
            jsonObject.put("matureTime", DefaultConfig.collateralAllInfoVO.getMatureTime()
                    .getTime());
            jsonObject.put("borrowerName", DefaultConfig.collateralAllInfoVO.getBorrowerName());
            jsonObject.put("borrowerCertificateNum", DefaultConfig.collateralAllInfoVO
                    .getBorrowerCertificateNum());
            jsonObject.put("borrowerPhone", DefaultConfig.collateralAllInfoVO.getBorrowerPhone
                    ());
            jsonObject.put("brandId", DefaultConfig.collateralAllInfoVO.getBrandId());
            jsonObject.put("series", DefaultConfig.collateralAllInfoVO.getSeries());
            jsonObject.put("year", DefaultConfig.collateralAllInfoVO.getYear());
            jsonObject.put("model", DefaultConfig.collateralAllInfoVO.getModel());
            jsonObject.put("cityId", DefaultConfig.collateralAllInfoVO.getCityId());
            jsonObject.put("externalColor", DefaultConfig.collateralAllInfoVO
                    .getExternalColor());
            jsonObject.put("vin", DefaultConfig.collateralAllInfoVO.getVin());
            jsonObject.put("engineNo", DefaultConfig.collateralAllInfoVO.getEngineNo());
            jsonObject.put("carNo", DefaultConfig.collateralAllInfoVO.getCarNo());
            jsonObject.put("garage", DefaultConfig.collateralAllInfoVO.getGarage());
            jsonObject.put("currentMileage", DefaultConfig.collateralAllInfoVO
                    .getCurrentMileage());

            // firstRegisterDate is optional here, so it is left out when null instead of calling
            // getTime() on it.
            if (DefaultConfig.collateralAllInfoVO.getFirstRegisterDate() != null) {
                jsonObject.put("firstRegisterDate", DefaultConfig.collateralAllInfoVO
                        .getFirstRegisterDate().getTime());
            }
            jsonObject.put("carPicUrls", DefaultConfig.collateralAllInfoVO.getCarPicUrls());
            jsonObject.put("videoUrl", DefaultConfig.collateralAllInfoVO.getVideoUrl());
            jsonObject.put("materialUrls", DefaultConfig.collateralAllInfoVO.getMaterialUrls());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CREATE_COLLATERAL.getApiName(),
                "2", HTTP_REQUEST.CREATE_COLLATERAL.getApiMethod(), jsonObject, new
                        ModelCallBack<CreateCollateralGsonBean>() {

                            @Override
                            public void onSuccess(CreateCollateralGsonBean createCarBean) {
                                if (createCarBean.getSuccess() == 1) {
                                    Toast.makeText(AddPledgeAty.this, "添加成功", Toast
                                            .LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    ErrorUtil.dealError(mContext, createCarBean.getErrorCode
                                            (), createCarBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(AddPledgeAty.this, "failure", Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        }
        );
    }

    /**
     * 设置title颜色
     *
     * @param flag 1,2,3
     */
    @Override
    public void setTitle(int flag) {
        // Highlights one tab header in the base colour, paints the other two in the black font
        // colour, and shows only the matching underline view; a flag outside 1 to 3 changes
        // nothing. It overrides Activity.setTitle(int), so it never sets the window title.
        switch (flag) {
            case 1:
                title1.setTextColor(getResources().getColor(R.color.base));
                title2.setTextColor(getResources().getColor(R.color.font_color_black));
                title3.setTextColor(getResources().getColor(R.color.font_color_black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                title1.setTextColor(getResources().getColor(R.color.font_color_black));
                title2.setTextColor(getResources().getColor(R.color.base));
                title3.setTextColor(getResources().getColor(R.color.font_color_black));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                title1.setTextColor(getResources().getColor(R.color.font_color_black));
                title2.setTextColor(getResources().getColor(R.color.font_color_black));
                title3.setTextColor(getResources().getColor(R.color.base));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * viewpager adapter
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Serves pages straight from fragmentList, so the count is 3 once the list is filled and 0
         * if the adapter were set on an empty list.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

    }

    /**
     * 清除本地存储
     */
    private void clearData() {
        // Removes each saved form value by key from SharedPreferences so the next entry starts
        // blank.
        SharedPreferencesUtil.clearData(mContext, "itemID");
        SharedPreferencesUtil.clearData(mContext, "brandInfo");
        SharedPreferencesUtil.clearData(mContext, "modelInfo");
        SharedPreferencesUtil.clearData(mContext, "yearName");
        SharedPreferencesUtil.clearData(mContext, "seriesInfo");
        SharedPreferencesUtil.clearData(mContext, "cityName");
        SharedPreferencesUtil.clearData(mContext, "textColor");
        SharedPreferencesUtil.clearData(mContext, "textPaifang");
        SharedPreferencesUtil.clearData(mContext, "textMiles");
        SharedPreferencesUtil.clearData(mContext, "textGuohu");
        SharedPreferencesUtil.clearData(mContext, "textPrice");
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
        SharedPreferencesUtil.clearData(mContext, "ifCarModify");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results for request code 66 only; images from the picker are forwarded to the
        // fragments over EventBus rather than handled here.
        switch (requestCode) {
            case 66:
                if (data != null) {
                    ArrayList resultImages = (ArrayList) data
                            .getSerializableExtra("outputList");
                    if (resultImages != null) {
                        LogUtil.d(resultImages.size() + "    " + resultImages.toString());
                    }
                    // pledgeCarPictureTag says which picker was opened: 1 posts the car-picture
                    // event, 2 posts the video-picture event, and any other value posts nothing.
                    if (DefaultConfig.pledgeCarPictureTag == 1) {
                        // An empty list is sent as null, so receivers see null both when nothing
                        // was returned and when zero images were picked.
                        EventBus.getDefault().post(new EventCarPictureListBean(DefaultConfig.EVENT_CARS_PICTURE,
                                resultImages != null && resultImages
                                .size() > 0 ?
                                resultImages : null, true));
                    } else if (DefaultConfig.pledgeCarPictureTag == 2) {
                        EventBus.getDefault().post(new EventCarPictureListBean(DefaultConfig.EVENT_CARS_VIDEO_PICTURE,
                                resultImages != null &&
                                resultImages.size() > 0 ?
                                resultImages : null, true));
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the key, for example by leaving
        // full screen, and then the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared objects lets the next launch start from fresh ones created in
        // initHead.
        DefaultConfig.carData = null;
        DefaultConfig.collateralAllInfoVO = null;
    }

    /**
     * 增加点击屏幕时，软键盘隐藏的操作
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down checks the keyboard: if the focused view is an EditText and the touch
        // falls outside it, the keyboard is hidden before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions are passed to the window and then to onTouchEvent, the same route the base
        // Activity uses after a touch-down.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 是否应该隐藏键盘
     *
     * @param v     触摸位置的视图
     * @param event 事件
     * @return boolean
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the EditText's bounds in window coordinates, excluding the
        // edges. Example: a field at left 0, top 200, 300 wide and 50 high gives right 300 and
        // bottom 250; a touch at (150, 220) is inside and returns false, while (150, 300) or
        // exactly y = 200 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top &&
                    event.getY() < bottom
            );
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 按鈕多次点击
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * Each instance keeps its own last time. Example: with lastClickTime 0 the first tap at
         * time t passes and stores t; a tap at t+400 is dropped without updating the time; a tap
         * at t+1001 passes again.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        /**
         * Subclasses put the real click action here; it runs only for taps that get past the
         * one-second filter.
         */
        protected abstract void onNoDoubleClick(View v);
    }
}
