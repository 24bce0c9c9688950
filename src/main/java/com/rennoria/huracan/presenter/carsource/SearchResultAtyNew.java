/*
 * Runs a car-source search results screen: a filter bar for sort, brand, price, age and source
 * sits above a CarSourceFragNew that lists the cars. Every filter choice is kept in
 * SharedPreferences, and initContent reads those keys back, hands them to the fragment in one
 * notifyAllChanged call and colors the bar. The siftMap field holds the display text for each
 * filter, where null or empty means unset, and icons, colors and labels are derived from that
 * test. Each popup listener writes the stored keys, updates siftMap, calls the matching notify
 * method on the fragment and then initSiftLayout; the dismiss listeners hide the shadow and
 * restyle from siftMap or stored ids. onClick dismisses the other filter popups before toggling
 * the one tapped.
 */
package com.rennoria.huracan.presenter.carsource;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.data.enums.CarOrderEnum;
import com.rennoria.huracan.data.enums.SortCondition;
import com.rennoria.huracan.data.enums.SourceCondition;
import com.rennoria.huracan.presenter.carsource.pop.BrandDetaislPop;
import com.rennoria.huracan.presenter.carsource.pop.BrandPop;
import com.rennoria.huracan.presenter.carsource.pop.CarAgePop;
import com.rennoria.huracan.presenter.carsource.pop.PricePop;
import com.rennoria.huracan.presenter.carsource.pop.SourcePop;
import com.rennoria.huracan.presenter.main.CarSourceFragNew;
import com.rennoria.huracan.presenter.sort.SortPopupWindow;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.StringUtils;
import com.rennoria.huracan.view.FlowLayout;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultAtyNew extends BaseActivity {
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;   //定位权限请求
    //图标
    @Bind(R.id.img_sort)
    ImageView imgSort;
    @Bind(R.id.img_source)
    ImageView imgSource;
    @Bind(R.id.img_brand)
    ImageView imgBrand;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.img_age)
    ImageView imgAge;
    @Bind(R.id.btn_cancel)
    LinearLayout userBack;
    @Bind(R.id.searchPagerEdittxt)
    TextView searchEdit;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;
    @Bind(R.id.layout_toolbar_search_container)
    RelativeLayout toolBarContainer;
    private int statusBarHeight;

    /**
     * Observers on toolbarLayout and containerLayout, used in initLogic to register one-shot
     * global layout listeners.
     */
    private ViewTreeObserver vto, vto2;
    @Bind(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;
    @Bind(R.id.layout_buycar_toolbar)
    RelativeLayout toolbarLayout;
    @Bind(R.id.layout_buycar_sift)
    RelativeLayout siftLayout;
    @Bind(R.id.flowlayout_buycar)
    FlowLayout mFlowLayout;
    @Bind(R.id.tv_default_sort)
    TextView mTvDefaultSort;
    @Bind(R.id.tv_brand)
    TextView mTvBrand;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_more)
    TextView mTvMore;

    private SearchDialog searchDialog;
    private Long itemid;
    private boolean fromMain;
    //筛选map
    Map<String, String> siftMap = new HashMap<>();
    //弹窗
    private SortPopupWindow sortPop;
    private SourcePop sourcePop;
    private BrandPop brandPop;
    private BrandDetaislPop brandDetaislPop;
    private PricePop pricePop;
    private CarAgePop agePop;
    //brandview的type
    int brandViewType = 1;
    int priceViewType = 2;
    int ageViewType = 3;
    private int sourceViewType = 4;

    //搜索内容
    private String queryText;
    // 内容fragment
    private CarSourceFragNew carSourceFrag;
    /**
     * Assigned only in getCarsByOrder, which creates it before setSortImgAlpha posts the 300 ms
     * alpha reset onto it.
     */
    private Handler handler;
    /**
     * 0 after the default order is chosen, 1 after any other choice made in getCarsByOrder.
     */
    private int sortValue = 0;
    //是否经过过滤操作标志位
    private String isFilter;
    private int pageNum = 1;
    private int pageSize = 10;
    private List<CarSourceSummaryVO> sourceList = new ArrayList<>();
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
    }
    public SearchResultAtyNew() {
        super(R.layout.activity_search_result_new);
    }

    /**
     * Restores the screen from the stored filter keys: it reads every value, derives the series to
     * send, pushes all values to the fragment, then fills siftMap and styles the bar from it. The
     * fragment must be found before notifyAllChanged runs, and siftMap must be filled before the
     * color, icon and initSiftLayout steps that read it.
     */
    @Override
    protected void initContent() {
        // The stored keyword fills the search box. Both back paths clear SearchKeyWord when
        // leaving this screen.
        queryText = SharedPreferencesUtil.getString(mContext,"SearchKeyWord",null);
        fromMain = getIntent().getBooleanExtra("fromMain", false);
        searchEdit.setText(queryText);
        layoutManager = new LinearLayoutManager(this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 强制绑定的fragment手动增加品牌、车系的的传递操作
        carSourceFrag = (CarSourceFragNew) getSupportFragmentManager().findFragmentById(R.id.fragment_search);

        // Defaults mark an unset filter: -1 for the price, age, sort and source values, 0 for
        // brand id and series, and 全国 for the province when none was stored.
        String keyWord = SharedPreferencesUtil.getString(mContext, "SearchKeyWord", null);//搜索框
        String brand = SharedPreferencesUtil.getString(mContext, "brand", null); //品牌
        int brandId = (int) SharedPreferencesUtil.getData(mContext, "brandId", 0);//品牌id
        String pricedesc = SharedPreferencesUtil.getString(mContext, "pricedesc", null);//价格描述
        int startPrice = (int) SharedPreferencesUtil.getData(mContext, "startPrice", -1);//起始价格
        int endPrice = (int) SharedPreferencesUtil.getData(mContext, "endPrice", -1);//结束价格
        String provinceName = SharedPreferencesUtil.getString(mContext, "provinceName", "全国");//定位省
        String agedesc = SharedPreferencesUtil.getString(mContext, "ageDesc", null);
        String sortText = SharedPreferencesUtil.getString(mContext, "sortText", null);
        String sourceText = SharedPreferencesUtil.getString(mContext, "sourceText", null);
        int sriesId = 0;
        // A stored brand id takes precedence over a series. With brandId 12 the series sent is -1,
        // while with brandId 0 the stored series (0 if absent) is sent.
        if (brandId > 0) {
            sriesId = -1;
        } else {
            sriesId = (int) SharedPreferencesUtil.getData(mContext, "series", 0);
        }
        int startage = (int) SharedPreferencesUtil.getData(mContext, "startAge", -1);
        int endage = (int) SharedPreferencesUtil.getData(mContext, "endAge", -1);
        int sortId = (int) SharedPreferencesUtil.getData(mContext, "sortId", -1);
        int sourceid = (int) SharedPreferencesUtil.getData(mContext, "sourceId", -1);

        // Empty stored texts fall back to the default labels 排序 and 车源.
        mTvDefaultSort.setText(TextUtils.isEmpty(sortText) ? "排序" : sortText);
        mTvMore.setText(TextUtils.isEmpty(sourceText) ? "车源" :sourceText);
        LogUtil.d("---sortId---"+sortId);

        // All restored values go to the fragment in one call, in the parameter order of
        // notifyAllChanged. Many of them are plain ints, so reordering the arguments would still
        // compile while swapping filters, for example startage with endage.
        carSourceFrag.notifyAllChanged(provinceName, sourceid, sortId, brandId, sriesId, keyWord, startage, endage, startPrice, endPrice);

        // Empty strings are stored as null, so later TextUtils.isEmpty checks treat them the same
        // as absent keys.
        siftMap.put("queryText", TextUtils.isEmpty(keyWord) ? null : keyWord);
        siftMap.put("brand", TextUtils.isEmpty(brand) ? null : brand);
        // A stored description of 不限 counts as no filter, as does an empty one, so the age button
        // keeps its unset style.
        if (TextUtils.isEmpty(agedesc)) {
            siftMap.put("age", null);
        } else if (TextUtils.equals("不限", agedesc)) {
            siftMap.put("age", null);
        } else {
            siftMap.put("age", agedesc);
        }
        if (TextUtils.isEmpty(pricedesc)) {
            siftMap.put("price", null);
        } else if (TextUtils.equals("不限", pricedesc)) {
            siftMap.put("price", null);
        } else siftMap.put("price", pricedesc);

        // The source entry holds the id as text, so 3 becomes the string 3; -1 means no source
        // filter and becomes null.
        siftMap.put("source", sourceid == -1 ? null : sourceid + "");

        // Each button gets the base color when its filter is set and color_com_b_1 otherwise. Sort
        // has no siftMap entry, so it tests sortId > 0 instead.
        mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1 : R.color.base));
        mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), sortId > 0 ? R.color.base : R.color.color_com_b_1));
        mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1 : R.color.base));
        mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1 : R.color.base));
        mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("source")) ? R.color.color_com_b_1 : R.color.base));
        // sortImgDir is written by setSortImgAlpha and getCarsByOrder. 0 hides the arrow, 1 shows
        // up_yes, 2 shows down_yes, and any other value leaves the icon as laid out.
        int sortImgDir= (int) SharedPreferencesUtil.getData(mContext,"sortImgDir",0);
        if (sortImgDir==0){
           imgSort.setVisibility(View.GONE);
       }else if (sortImgDir==1){
           imgSort.setVisibility(View.VISIBLE);
           imgSort.setImageResource(R.mipmap.up_yes);
       }else if (sortImgDir==2){
           imgSort.setVisibility(View.VISIBLE);
           imgSort.setImageResource(R.mipmap.down_yes);
       }
        // The arrow icons follow the same set/unset test: icon_down for an unset filter, sort for
        // a set one.
        imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down : R.mipmap.sort);
        imgPrice.setImageResource(TextUtils.isEmpty(siftMap.get("price")) ? R.mipmap.icon_down : R.mipmap.sort);
        imgAge.setImageResource(TextUtils.isEmpty(siftMap.get("age")) ? R.mipmap.icon_down : R.mipmap.sort);
        imgSource.setImageResource(TextUtils.isEmpty(siftMap.get("source")) ? R.mipmap.icon_down : R.mipmap.sort);
        LogUtil.d("-------source------" + siftMap.get("source"));

        // Replaces the brand, price and age labels with their siftMap text where it is set.
        initSiftLayout();
        LogUtil.d("----------onresume-------");
    }

    /*
	 * onkeydown事件
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the stored keyword, closes with the slide-down animation and reports the key
        // as handled. Any other key returns false without calling the superclass handler.
        boolean isKeyDown = false;
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesUtil.clearData(mContext,"SearchKeyWord");
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            isKeyDown = true;
        }
        return isKeyDown;
    }


    @Override
    protected void initLogic() {
        // Four popups are built immediately. brandPop is built only after toolbarLayout has been
        // laid out, so until then the brand field is null.
        sortPop = new SortPopupWindow(mContext, true);
        pricePop = new PricePop(mContext);
        agePop = new CarAgePop(mContext);
        sourcePop = new SourcePop(mContext);
        // Puts null under all five siftMap keys.
        clearMap();
        vto = toolbarLayout.getViewTreeObserver();
        // Removing the listener first makes this block run on the first layout pass only, so a
        // single BrandPop and its listeners are created.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                brandPop = new BrandPop(mContext);
                brandPop.setOnBrandPopItemClickListener(new OnBrandItemClickListener());
                // On dismiss the brand button is restyled from siftMap, so closing without a
                // choice returns it to the unset look when no brand is set.
                brandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadowLayout.setVisibility(View.GONE);
                        imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down : R.mipmap.sort);
                        mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1 : R.color.base));
                    }
                });
            }
        });

        vto2 = containerLayout.getViewTreeObserver();
        // This listener only unregisters itself on the first layout pass.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // One Intent is created here and reused by the search-box listener below.
        final Intent mIntent = new Intent();
        // The on-screen back button mirrors the back key: it clears SearchKeyWord, finishes and
        // plays the same exit animation.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.clearData(mContext,"SearchKeyWord");
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            }
        });
        // Tapping the search box opens SearchCarAty and finishes this screen instead of leaving it
        // underneath.
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.setClass(SearchResultAtyNew.this, SearchCarAty.class);
                startActivity(mIntent);
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            }
        });
        // A sort pick updates the bar, the fragment and the stored sort through getCarsByOrder,
        // then sets the stored isChange flag.
        sortPop.setSortChangedListener(new SortPopupWindow.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum sortCondition, boolean isUp) {
                getCarsByOrder(sortCondition, isUp);
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
            }
        });

        // Sort has no siftMap entry, so on dismiss its color comes from the stored sortId, where
        // -1 means the default order.
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),
                        (int) SharedPreferencesUtil.getData(mContext, "sortId", -1) == -1 ? R.color.color_com_b_1 : R.color.base));
            }
        });
        // getCarsBySource dismisses the popup, and PopupWindow runs this popup's dismiss listener
        // at that moment, before the new sourceId is saved, so that listener styles from the old
        // id. The icon and color calls after the save restyle from the new id; a type of -1 gives
        // the unset style.
        sourcePop.setSourceChangedListener(new SourcePop.SourceChangedListener() {
            @Override
            public void onChanged(SourceCondition sourceCondition, boolean orderChanged, String sourceText) {
                getCarsBySource(sourceCondition,sourceText);
                SharedPreferencesUtil.saveData(mContext, "sourceId", sourceCondition.getType());
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                imgSource.setImageResource((int) SharedPreferencesUtil.getData(mContext, "sourceId", -1) == -1 ? R.mipmap.icon_down : R.mipmap.sort);
                mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), (int) SharedPreferencesUtil.getData(mContext, "sourceId", -1) == -1 ? R.color.color_com_b_1 : R.color.base));
            }
        });
        sourcePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                imgSource.setImageResource((int) SharedPreferencesUtil.getData(mContext, "sourceId", -1) == -1 ? R.mipmap.icon_down : R.mipmap.sort);
                mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), (int) SharedPreferencesUtil.getData(mContext, "sourceId", -1) == -1 ? R.color.color_com_b_1 : R.color.base));
            }
        });
        // Turns the chosen age range into text. Both bounds negative means no age filter. Equal
        // bounds give a single year, such as 3年. A negative start gives an upper limit, so 5 gives
        // 5年内. A negative end gives a lower limit, so 3 gives 3年以上. Otherwise 1 and 3 give 1-3年.
        // Because the both-negative test runs first, equal bounds reach the single-year branch
        // only when they are not both negative.
        agePop.setOnAgeDetailsChooseListener(new CarAgePop.OnAgeDetailsChooseListener() {
            @Override
            public void onChanged(int mStartAge, int mEndAge) {
                if (mStartAge < 0 && mEndAge < 0) {
                    siftMap.put("age", null);
                } else if (mStartAge == mEndAge) {
                    siftMap.put("age", mStartAge + "年");
                    SharedPreferencesUtil.saveData(mContext, "ageDesc", mStartAge + "年");
                } else if (mStartAge < 0) {
                    siftMap.put("age", mEndAge + "年内");
                    SharedPreferencesUtil.saveData(mContext, "ageDesc", mEndAge + "年内");
                } else if (mEndAge < 0) {
                    siftMap.put("age", mStartAge + "年以上");
                    SharedPreferencesUtil.saveData(mContext, "ageDesc", mStartAge + "年以上");
                } else {
                    siftMap.put("age", mStartAge + "-" + mEndAge + "年");
                    SharedPreferencesUtil.saveData(mContext, "ageDesc", mStartAge + "-" + mEndAge + "年");
                }
                // startAge and endAge are saved in every case, including -1 for an open bound,
                // which matches the default that initContent reads.
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                SharedPreferencesUtil.saveData(mContext, "startAge", mStartAge);
                SharedPreferencesUtil.saveData(mContext, "endAge", mEndAge);
                // The fragment is notified first, then initSiftLayout picks up the new age text
                // from siftMap.
                carSourceFrag.notifyAgeChanged(mStartAge, mEndAge);
                initSiftLayout();
            }

            // The no-limit choice resets the age button's text, icon and color. It deletes the
            // three stored age keys so a later restore reads the -1 defaults, sends -1 and -1 to
            // the fragment and closes the popup.
            @Override
            public void onUnLimitedAge() {
                siftMap.put("age", null);
                imgAge.setImageResource(R.mipmap.icon_down);
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                mTvAge.setText("车龄");
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1 : R.color.base));
                initSiftLayout();
                SharedPreferencesUtil.clearData(mContext, "ageDesc");
                SharedPreferencesUtil.clearData(mContext, "startAge");
                SharedPreferencesUtil.clearData(mContext, "endAge");
                carSourceFrag.notifyAgeChanged(-1, -1);
                agePop.dismiss();
            }
        });
        // Dismissing a filter popup hides the shadow and restyles its button from siftMap, so a
        // popup that was opened but left unchanged returns the button to its earlier look.
        agePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                imgAge.setImageResource(TextUtils.isEmpty(siftMap.get("age")) ? R.mipmap.icon_down : R.mipmap.sort);
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1 : R.color.base));
            }
        });
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                imgPrice.setImageResource(TextUtils.isEmpty(siftMap.get("price")) ? R.mipmap.icon_down : R.mipmap.sort);
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1 : R.color.base));
            }
        });
        // Prices are shown in 万, that is, tens of thousands. Each bound is divided by 10000.00,
        // formatted to two decimals and passed through StringUtils.subZeroAndDot before the
        // suffix. With 50000 and 100000 the format step yields 5.00 and 10.00. The branch order is
        // the same as in the age listener.
        pricePop.setOnPriceDetailsChooseListener(new PricePop.OnPriceDetailsChooseListener() {
            @Override
            public void onChanged(int mStartPrice, int mEndPrice) {
                if (mStartPrice < 0 && mEndPrice < 0) {
                    siftMap.put("price", null);
                } else if (mStartPrice == mEndPrice) {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万");
                    SharedPreferencesUtil.saveData(mContext, "pricedesc", StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万");
                } else if (mStartPrice < 0) {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万以下");
                    SharedPreferencesUtil.saveData(mContext, "pricedesc", StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万以下");
                } else if (mEndPrice < 0) {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number(mStartPrice / 10000.00)) + "万以上");
                    SharedPreferencesUtil.saveData(mContext, "pricedesc", StringUtils.subZeroAndDot(format2Number(mStartPrice / 10000.00)) + "万以上");
                } else {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number(mStartPrice / 10000.00)) + "-" + StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万");
                    SharedPreferencesUtil.saveData(mContext, "pricedesc", StringUtils.subZeroAndDot(format2Number(mStartPrice / 10000.00)) + "-" + StringUtils.subZeroAndDot(format2Number(mEndPrice / 10000.00)) + "万");
                }
                // As with age, startPrice and endPrice are saved in every case so that initContent
                // can pass them back to the fragment.
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                SharedPreferencesUtil.saveData(mContext, "startPrice", mStartPrice);
                SharedPreferencesUtil.saveData(mContext, "endPrice", mEndPrice);
                carSourceFrag.notifyPriceChanged(mStartPrice, mEndPrice);
                initSiftLayout();
            }

            // The no-limit price choice clears the display, deletes the three stored price keys,
            // sends -1 and -1 to the fragment and closes the popup.
            @Override
            public void onUnLimitedPrice() {
                siftMap.put("price", null);
                imgPrice.setImageResource(R.mipmap.icon_down);
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                mTvPrice.setText("价格");
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1 : R.color.base));
                initSiftLayout();
                SharedPreferencesUtil.clearData(mContext, "pricedesc");
                SharedPreferencesUtil.clearData(mContext, "startPrice");
                SharedPreferencesUtil.clearData(mContext, "endPrice");
                carSourceFrag.notifyPriceChanged(-1, -1);
                pricePop.dismiss();
            }
        });
    }

    /**
     * A source type of -1 means all sources: the label goes back to 车源 and that text is stored.
     * Any other type shows and stores the text from the popup. The popup and shadow close after
     * the fragment is notified.
     */
    private void getCarsBySource(SourceCondition sourceCondition,String sourceText) {
        if (sourceCondition.getType()==-1){
            mTvMore.setText("车源");
            SharedPreferencesUtil.saveData(mContext, "sourceText","车源");
        }else  {
            mTvMore.setText(sourceText);
            SharedPreferencesUtil.saveData(mContext, "sourceText",sourceText);
        }
        carSourceFrag.notifySourceChanged(sourceCondition.getType());
        sourcePop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }


    /**
     * Stores the arrow direction as sortImgDir 1 (up) or 2 (down) for initContent to restore,
     * swaps the arrow image and dims it to half alpha. Full alpha returns 300 ms later through the
     * handler field, so handler must already exist, as getCarsByOrder ensures before calling this
     * method.
     */
    public void setSortImgAlpha(boolean isUp) {
        if (isUp) {
            SharedPreferencesUtil.saveData(mContext,"sortImgDir",1);
            imgSort.setImageResource(R.mipmap.up_yes);
            imgSort.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgSort.setAlpha(1f);
                }
            }, 300);
        } else {
            SharedPreferencesUtil.saveData(mContext,"sortImgDir",2);
            imgSort.setImageResource(R.mipmap.down_yes);
            imgSort.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgSort.setAlpha(1f);
                }
            }, 300);
        }
    }

    /**
     * Maps the chosen order to a label, an arrow state, a fragment sort id and the stored sortId
     * and sortText. A new Handler is made on each call, before any branch calls setSortImgAlpha.
     * Every branch except DEFAULT sends an event through TCAgent and uses isUp to pick the
     * ascending or descending SortCondition. A value that matches no branch changes nothing, but
     * the popup still closes.
     */
    private void getCarsByOrder(CarOrderEnum carOrderEnum, boolean isUp) {
        handler = new Handler();
        // The default order stores sortId -1 and sortImgDir 0, which initContent and the sort
        // dismiss listener read as no ordering.
        if (carOrderEnum == CarOrderEnum.DEFAULT) {
            sortValue = 0;
            SharedPreferencesUtil.saveData(mContext, "sortImgDir", 0);
            imgSort.setVisibility(View.GONE);
            mTvDefaultSort.setText("排序");
            carSourceFrag.notifySortChanged(-1);
            SharedPreferencesUtil.saveData(mContext, "sortId", -1);
            SharedPreferencesUtil.saveData(mContext, "sortText", "排序");
        } else if (carOrderEnum == CarOrderEnum.PRICE) {
            sortValue = 1;
            mTvDefaultSort.setText("价格");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(mContext, "排序改为价格升序", "排序改为价格升序");
                carSourceFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.PRICE_ASCEND.getType());
            } else {
                TCAgent.onEvent(mContext, "排序改为价格降序", "排序改为价格降序");
                carSourceFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.PRICE_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(mContext, "sortText", "价格");
        } else if (carOrderEnum == CarOrderEnum.AGE) {
            sortValue = 1;
            mTvDefaultSort.setText("车龄");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(mContext, "排序改为入库时间升序", "排序改为入库时间升序");
                carSourceFrag.notifySortChanged(SortCondition.AGE_ASCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.AGE_ASCEND.getType());
            } else {
                TCAgent.onEvent(mContext, "排序改为入库时间降序", "排序改为入库时间降序");
                carSourceFrag.notifySortChanged(SortCondition.AGE_DESCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.AGE_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(mContext, "sortText", "车龄");
        } else if (carOrderEnum == CarOrderEnum.COURSE) {
            sortValue = 1;
            mTvDefaultSort.setText("里程");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(mContext, "排序改为年份升序", "排序改为年份升序");
                carSourceFrag.notifySortChanged(SortCondition.MILES_ASCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.MILES_ASCEND.getType());
            } else {
                TCAgent.onEvent(mContext, "排序改为年份降序", "排序改为年份降序");
                carSourceFrag.notifySortChanged(SortCondition.MILES_DESCEND.getType());
                SharedPreferencesUtil.saveData(mContext, "sortId", SortCondition.MILES_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(mContext, "sortText", "里程");
        }
        // The popup and shadow close on every path, after the fragment and stored keys have been
        // updated.
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }

    /**
     * 清空map
     */
    private void clearMap() {
        // Sets the entries to null rather than removing them. The reset button's siftMap.clear
        // removes them instead, and both states read as unset under TextUtils.isEmpty.
        siftMap.put("brand", null);
        siftMap.put("age", null);
        siftMap.put("price", null);
        siftMap.put("source", null);
        siftMap.put("queryText", null);
    }


    /**
     * Rebuilds the brand, price and age button labels from siftMap. Set entries show their text in
     * color a, and unset ones fall back to 品牌, 价格 and 车龄. The unset branch leaves the text color
     * as it was, so callers apply the unset color themselves.
     */
    public void initSiftLayout() {
        // The flow layout is emptied on every call, and nothing is added to it here.
        mFlowLayout.removeAllViews();

        if (!TextUtils.isEmpty(siftMap.get("brand"))) {
            mTvBrand.setText(siftMap.get("brand"));
            mTvBrand.setTextColor(getResources().getColor(R.color.a));
        } else {
            mTvBrand.setText("品牌");
        }

        if (!TextUtils.isEmpty(siftMap.get("price"))) {
            mTvPrice.setText(siftMap.get("price"));
            mTvPrice.setTextColor(getResources().getColor(R.color.a));
        } else {
            mTvPrice.setText("价格");
        }
        if (!TextUtils.isEmpty(siftMap.get("age"))) {
            mTvAge.setText(siftMap.get("age"));
            mTvAge.setTextColor(getResources().getColor(R.color.a));
        } else {
            mTvAge.setText("车龄");
        }
    }

    /**
     * Formats with two decimals in the default locale, so 12.5 gives 12.50. num must be a floating
     * type such as Double; an Integer makes String.format throw IllegalFormatConversionException.
     */
    public static String format2Number(Object num) {
        return String.format("%.2f", num);
    }

    /**
     * 点击处理事件
     *
     * @param view
     */
    @OnClick({R.id.layout_brand, R.id.layout_age, R.id.layout_price, R.id.layout_sort, R.id.fl_source, R.id.layout_buycar_reset})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        // Each popup case first dismisses the other filter popups, then toggles its own, so a
        // second tap on the same button closes it. Opening styles the button as selected right
        // away, and the dismiss listeners undo that later if no filter is set.
        switch (view.getId()) {
            //品牌弹窗
            case R.id.layout_brand:
                sortPop.dismiss();
                sourcePop.dismiss();
                agePop.dismiss();
                pricePop.dismiss();
                // The brand case refreshes the popup content each time it opens and, unlike the
                // other cases, does not show the shadow layer.
                if (!brandPop.isShowing()) {
                    brandPop.setContent();
                    mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    imgBrand.setImageResource(R.mipmap.sort);
                    brandPop.showAsDropDown(containerLayout);
                } else brandPop.dismiss();
                break;
            //车龄弹窗
            case R.id.layout_age:
                sortPop.dismiss();
                sourcePop.dismiss();
                brandPop.dismiss();
                pricePop.dismiss();
                if (!agePop.isShowing()) {
                    imgAge.setImageResource(R.mipmap.sort);
                    mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    agePop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    agePop.showAsDropDown(containerLayout);
                } else agePop.dismiss();
                break;
            //价格弹窗
            case R.id.layout_price:
                sortPop.dismiss();
                sourcePop.dismiss();
                brandPop.dismiss();
                agePop.dismiss();
                if (pricePop.isShowing()) {
                    pricePop.dismiss();
                } else {
                    imgPrice.setImageResource(R.mipmap.sort);
                    mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    pricePop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    pricePop.showAsDropDown(containerLayout);
                }
                break;
            //排序弹窗
            case R.id.layout_sort:
                brandPop.dismiss();
                sourcePop.dismiss();
                agePop.dismiss();
                pricePop.dismiss();
                if (sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    sortPop.showAsDropDown(containerLayout);
                    sortPop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                }
                break;
            case R.id.fl_source:
                sortPop.dismiss();
                brandPop.dismiss();
                agePop.dismiss();
                pricePop.dismiss();
                if (sourcePop.isShowing()) {
                    sourcePop.dismiss();
                } else {
                    imgSource.setImageResource(R.mipmap.sort);
                    mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    sourcePop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    sourcePop.showAsDropDown(containerLayout);
                }
                break;
            case R.id.layout_buycar_reset:
                // Reset removes every siftMap entry and deletes the brand, series, price, age and
                // isFastSearch keys. It hides the sift row, restores the unset look of the price,
                // age and brand buttons, and tells the fragment to drop its filters while keeping
                // the sort. The stored sort and source keys and the source button are not touched.
                siftMap.clear();
                initSiftLayout();
                mFlowLayout.removeAllViews();
                siftLayout.setVisibility(View.GONE);

                SharedPreferencesUtil.clearData(mContext, "brandId");
                SharedPreferencesUtil.clearData(mContext, "series");
                SharedPreferencesUtil.clearData(mContext, "brand");
                SharedPreferencesUtil.clearData(mContext, "pricedesc");
                SharedPreferencesUtil.clearData(mContext, "startPrice");
                SharedPreferencesUtil.clearData(mContext, "endPrice");
                SharedPreferencesUtil.clearData(mContext, "ageDesc");
                SharedPreferencesUtil.clearData(mContext, "startAge");
                SharedPreferencesUtil.clearData(mContext, "endAge");
                SharedPreferencesUtil.clearData(mContext, "isFastSearch");
                if (pricePop != null)
                    pricePop.clearAllStyle();
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                imgPrice.setImageResource(R.mipmap.icon_down);
                if (agePop != null) {
                    agePop.clearAllStyle();
                }
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                imgAge.setImageResource(R.mipmap.icon_down);
                imgBrand.setImageResource(R.mipmap.icon_down);
                mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                carSourceFrag.notifyDefaultExcludeSort();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it; the event is then dispatched normally. Other actions go to the window
        // first and fall back to onTouchEvent when nothing consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev))
                BaseConfig.hideSoftInput(v);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its on-window
     * rectangle. For example, a field at (20, 100) sized 200 by 50 spans x 20 to 220 and y 100 to
     * 150, both exclusive. A touch at (230, 120) returns true, one at (100, 120) returns false,
     * and one exactly at x 20 counts as outside. A null or non-EditText v returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }else
                return true;
        }
        return false;
    }

    /**
     * Handles picks in the brand popup: choosing a brand opens a series popup, and the no-limit
     * choice clears every brand key.
     */
    public class OnBrandItemClickListener implements BrandPop.BrandPopItemClickListener {

        @Override
        public void onItemClick(int id, String brand) {
            // A new series popup is built on each brand tap from that brand's id and name, and it
            // is shown 85 dp to the right, below the menu container.
            brandDetaislPop = new BrandDetaislPop(mContext, id, brand);
            brandDetaislPop.showAsDropDown(findViewById(R.id.layout_buycar_menu_container), DensityUtil.dip2px(mContext, 85), 0);

            brandDetaislPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the series popup also calls setGone on the brand popup and restyles
                    // the brand button from siftMap.
                    brandPop.setGone();
                    imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down : R.mipmap.sort);
                    mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1 : R.color.base));
                }
            });
            brandDetaislPop.setOnBrandChangedListener(new BrandDetaislPop.BrandChangedListener() {
                @Override
                public void onChanged(String brandStr, int series, String brandCategoryName) {
                    // Choosing a series stores the brand text and the series and deletes brandId,
                    // so the next initContent sends the stored series instead of -1. The fragment
                    // gets the series with -1 as the brand, and both popups close.
                    siftMap.put("brand", brandStr);
                    initSiftLayout();
                    SharedPreferencesUtil.saveData(mContext, "isChange", true);
                    SharedPreferencesUtil.saveData(mContext, "brand", brandStr);
                    SharedPreferencesUtil.saveData(mContext, "series", series);
                    SharedPreferencesUtil.clearData(mContext, "brandId");
                    carSourceFrag.notifySeriesBrandChanged(series, -1);
                    brandDetaislPop.dismiss();
                    brandPop.dismiss();
                }
            });
        }

        /**
         * Clears the brand filter and deletes the brand, brandId and series keys, so a later
         * initContent sends brand 0 and series 0. The fragment gets -1 for both right away.
         */
        @Override
        public void onUnLimitedBrand() {
            siftMap.put("brand", null);
            imgBrand.setImageResource(R.mipmap.icon_down);
            mTvBrand.setText("品牌");
            mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),
                    TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1 : R.color.base));
            initSiftLayout();
            SharedPreferencesUtil.saveData(mContext, "isChange", true);
            SharedPreferencesUtil.clearData(mContext, "brand");
            SharedPreferencesUtil.clearData(mContext, "brandId");
            SharedPreferencesUtil.clearData(mContext, "series");
            carSourceFrag.notifySeriesBrandChanged(-1, -1);
            brandPop.setGone();
            brandPop.dismiss();
        }
    }
}
