/*
 * Drives a car-source list's filter bar: sort, source, brand, price and age drop-down popups plus
 * a search entry feed choices into a child list fragment through its notify methods. Each choice
 * is written to SharedPreferences and mirrored in siftMap, a map of display labels keyed brand,
 * price, age, source and queryText, where null or empty means no filter. onViewCreated, and
 * onResume when the stored isChange flag is true, rebuild siftMap, tab texts, colors and arrow
 * icons from stored values and push the whole condition set with notifyAllChanged. initHead must
 * run before these, since it resolves carSourceFrag, and initLogic must run before initListener,
 * which wires the popups initLogic builds.
 */
package com.rennoria.huracan.presenter.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.data.entity.CarConditionBean;
import com.rennoria.huracan.data.entity.SerializableHashMap;
import com.rennoria.huracan.data.enums.CarOrderEnum;
import com.rennoria.huracan.data.enums.SortCondition;
import com.rennoria.huracan.data.enums.SourceCondition;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.presenter.carsource.BrowHisAty;
import com.rennoria.huracan.presenter.carsource.SearchCarAty;
import com.rennoria.huracan.presenter.carsource.SearchDialog;
import com.rennoria.huracan.presenter.carsource.pop.BrandDetaislPop;
import com.rennoria.huracan.presenter.carsource.pop.BrandPop;
import com.rennoria.huracan.presenter.carsource.pop.CarAgePop;
import com.rennoria.huracan.presenter.carsource.pop.PricePop;
import com.rennoria.huracan.presenter.carsource.pop.SourcePop;
import com.rennoria.huracan.presenter.dialog.SubscribeDialog;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.sort.SortPopupWindow;
import com.rennoria.huracan.presenter.subscribe.AddSubAty;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.StringUtils;
import com.rennoria.huracan.view.FlowLayout;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车源管理
 *
 */
public class SourceMagFrag extends BaseFragment implements PopupWindow.OnDismissListener , SearchDialog.OnItemClickListener{
    @Bind(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;
    @Bind(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;
    @Bind(R.id.layout_buycar_toolbar)
    LinearLayout toolbarLayout;
    @Bind(R.id.layout_buycar_sift)
    RelativeLayout siftLayout;
    @Bind(R.id.flowlayout_buycar)
    FlowLayout mFlowLayout;
    @Bind(R.id.tv_default_sort)
    TextView mTvDefaultSort;   //排序文字
    @Bind(R.id.tv_brand)
    TextView mTvBrand;      //品牌文字
    @Bind(R.id.tv_price)
    TextView mTvPrice;      //价格文字
    @Bind(R.id.tv_age)
    TextView mTvAge;        //车龄文字
    @Bind(R.id.tv_more)
    TextView mTvMore;       //更多文字

    /**
     * Gets a top padding of statusBarHeight in initHead on KITKAT and newer.
     */
    @Bind(R.id.layout_toolbar_search_container)
    RelativeLayout toolBarContainer;

    @Bind(R.id.btn_commit)
    LinearLayout menu;
    @Bind(R.id.search_edit)
    TextView searchText;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.img_sort)
    ImageView imgSort;//下拉箭头图片
    @Bind(R.id.img_source)
    ImageView imgSource;//下拉箭头图片
    @Bind(R.id.img_brand)
    ImageView imgBrand;//下拉箭头图片
    @Bind(R.id.img_price)
    ImageView imgPrice;//下拉箭头图片
    @Bind(R.id.img_age)
    ImageView imgAge;//下拉箭头图片
    @Bind(R.id.btn_city)
    LinearLayout btnCity;//城市
    @Bind(R.id.img_subscribe)
    ImageView imgSubscribe;// 订阅按钮

    /**
     * Holds the display labels of active filters under the keys brand, price, age, source and
     * queryText. Every color, icon and tab-text decision here tests the value with
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    Map<String, String> siftMap = new HashMap<String, String>();
    /**
     * Chip type codes checked by addTextViewToFlowLayout: 1 is brand, 2 is price and 3 is age.
     * sourceViewType holds 4, which matches none of that method's branches.
     */
    int brandViewType = 1;
    int priceViewType = 2;
    int ageViewType = 3;

    /**
     * Written only by initHead, and only on KITKAT or newer; otherwise it stays 0.
     */
    private int statusBarHeight;
    private SortPopupWindow sortPop;
    private PricePop pricePop;
    private BrandPop brandPop;
    private CarAgePop agePop;
    private BrandDetaislPop brandDetaislPop;
    /**
     * The target of every filter change. It is null until initHead resolves it, so any notify call
     * made earlier throws a NullPointerException.
     */
    private CarSourceFragNew carSourceFrag;
    private SourcePop sourcePop;

    private int sourceViewType = 4;
    private String isFilter;

    /**
     * Set to 0 when the default sort is chosen and to 1 for price, age or mileage sort, in
     * getCarsByOrder.
     */
    private int sortValue = 0;


    private SubscribeDialog mSubscribeDialog;


    /**
     * Request code used when the city button opens CityLocAty for a result.
     */
    private static final int GO_TO_CHOOSE_PROVINCE = 1;



    /**
     * All views bound to this class's fields must exist in this layout, or binding fails.
     */
    public SourceMagFrag() {
        super(R.layout.fragment_car_source);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifetime. EventBus throws if the same subscriber registers twice without unregistering
        // in between.
        EventBus.getDefault().register(this);

        Rect outRect = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        // Caps the chip flow layout at ten rows.
        mFlowLayout.setMaxLines(10);



        // When the stored fast-search flag is set, siftMap is emptied before being rebuilt below.
        // The reset button clears this flag.
        boolean isFastSearch = (boolean) SharedPreferencesUtil.getData(getContext(), "isFastSearch", false);
        if(isFastSearch){
            siftMap.clear();
        }
        String keyWord = SharedPreferencesUtil.getString(getContext(),"SearchKeyWord",null);
        String brand = SharedPreferencesUtil.getString(getContext(),"brand", null);
        int brandId = (int) SharedPreferencesUtil.getData(getContext(),"brandId",0);

        String priceDesc = SharedPreferencesUtil.getString(getContext(),"pricedesc",null);
        int startPrice = (int) SharedPreferencesUtil.getData(getContext(),"startPrice",-1);
        int endPrice = (int) SharedPreferencesUtil.getData(getContext(),"endPrice",-1);
        String ProvinceName = SharedPreferencesUtil.getString(getContext(),"provinceName","全国");
        String ageDesc = SharedPreferencesUtil.getString(getContext(),"ageDesc",null);

        String orderText = SharedPreferencesUtil.getString(getContext(),"sortText",null);
        String sourceText = SharedPreferencesUtil.getString(getContext(),"sourceText",null);

        // A stored brandId above 0 overrides a series, and the stored series is then not read. For
        // example, brandId 0 with series 12 gives series 12, while brandId 5 gives series -1
        // whatever series is stored.
        int series;
        if(brandId > 0){
            series = -1;
        }else{
            series = (int) SharedPreferencesUtil.getData(getContext(),"series", 0);
        }


        int startAge = (int) SharedPreferencesUtil.getData(getContext(),"startAge",-1);
        int endAge = (int) SharedPreferencesUtil.getData(getContext(),"endAge",-1);
        int sortId = (int) SharedPreferencesUtil.getData(getContext(),"sortId",-1);
        int sourceId = (int) SharedPreferencesUtil.getData(getContext(), "sourceId",-1);
        // An empty or missing stored sort text falls back to the tab name "排序"; the source tab
        // falls back to "车源" in the same way.
        mTvDefaultSort.setText(TextUtils.isEmpty(orderText)?"排序":orderText);

        mTvMore.setText(TextUtils.isEmpty(sourceText)?"车源":sourceText);


        LogUtil.d("---sortId---"+sortId);
        // Sends every stored condition in one call. Keys that are missing arrive as the defaults
        // above: -1 for price, age, sort and source, 0 for brandId, and "全国" for the province.
        carSourceFrag.notifyAllChanged(ProvinceName,sourceId,sortId,brandId,series,keyWord,startAge,endAge,startPrice,endPrice);

        // The keyword is kept only as a map label, and an empty keyword becomes null.
        siftMap.put("queryText",TextUtils.isEmpty(keyWord)?null:keyWord);
        siftMap.put("brand", TextUtils.isEmpty(brand)?null:brand);

        // A stored description of "不限" counts as no filter and becomes null, just like an empty
        // one. The source entry is built from the numeric sourceId instead, where -1 means none.
        siftMap.put("age", TextUtils.isEmpty(ageDesc)?null:"不限".equals(ageDesc)?null:ageDesc);
        siftMap.put("price", TextUtils.isEmpty(priceDesc)?null:"不限".equals(priceDesc)?null:priceDesc);
        siftMap.put("source", sourceId==-1?null:sourceId+"");
        // Unset filters use color_com_b_1 and set ones use base. The sort tab tests sortId > 0
        // instead, so a stored 0 shows as unset.
        mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1:R.color.base));
        mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), sortId>0 ? R.color.base:R.color.color_com_b_1));
        mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1:R.color.base));

        mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1:R.color.base));
        mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("source")) ? R.color.color_com_b_1:R.color.base));


        // sortImgDir 0 hides the arrow, 1 shows up_yes and 2 shows down_yes. Any other value
        // leaves imgSort unchanged. The value is written by setSortImgAlpha and getCarsByOrder.
        int sortImgDir = (int) SharedPreferencesUtil.getData(getContext(),"sortImgDir", 0);
        if(sortImgDir == 0){
            imgSort.setVisibility(View.GONE);
        }else if(sortImgDir == 1){
            imgSort.setVisibility(View.VISIBLE);
            imgSort.setImageResource(R.mipmap.up_yes);
        }else if(sortImgDir == 2){
            imgSort.setVisibility(View.VISIBLE);
            imgSort.setImageResource(R.mipmap.down_yes);
        }
        // Arrow icons follow the same rule as the text colors: icon_down when the filter is empty,
        // sort when it is set.
        imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down:R.mipmap.sort);
        imgPrice.setImageResource(TextUtils.isEmpty(siftMap.get("price")) ? R.mipmap.icon_down:R.mipmap.sort);
        imgAge.setImageResource(TextUtils.isEmpty(siftMap.get("age")) ? R.mipmap.icon_down:R.mipmap.sort);
        imgSource.setImageResource(TextUtils.isEmpty(siftMap.get("source")) ? R.mipmap.icon_down:R.mipmap.sort);


        LogUtil.d("-------source------"+siftMap.get("source"));

        // Rewrites the brand, price and age tab texts from the rebuilt siftMap and empties the
        // chip layout.
        initSiftLayout();


        LogUtil.d("----------onresume-------");
    }

    private Handler handler;

    @Override
    protected void initHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The toolbar container is pushed down by the status bar height on KITKAT and newer.
            statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }
        final View decorView = getActivity().getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // On KITKAT and newer the next call replaces this mode, so only older versions keep
        // ADJUST_PAN. Both versions keep the keyboard hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // The list fragment is resolved by its container id through getChildFragmentManager(). All
        // filter, sort and source changes made here are forwarded to it.
        carSourceFrag = (CarSourceFragNew) getChildFragmentManager().findFragmentById(R.id.fragment_carsource);
        vto = toolbarLayout.getViewTreeObserver();

        // brandPop is built here rather than in initLogic with the other popups. Its dismiss
        // listener recomputes the brand tab's icon and color from siftMap, so closing it without a
        // choice undoes the highlight that onClick applied when opening it.
        brandPop = new BrandPop(getActivity());
        brandPop.setOnBrandPopItemClickListener(new OnBrandItemClickListener());
        brandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down:R.mipmap.sort);
                mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1:R.color.base));
            }
        });
    }

    /**
     * Serves as sortPop's dismiss listener, set in initListener. The sort tab turns grey only when
     * the stored sortId is -1, so any chosen sort keeps it highlighted after the popup closes.
     */
    @Override
    public void onDismiss() {
        shadowLayout.setVisibility(View.GONE);
        hideSoftInput();
        mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), (int)SharedPreferencesUtil.getData(getContext(),"sortId", -1) == -1 ? R.color.color_com_b_1:R.color.base));
        if(sortValue == 0);

    }




    /**
     * Handles rows of the search dialog menu. Position 0 opens CarIssueAty with isDirectOnShelf 1
     * and isIssue true, position 1 opens BrowHisAty, and any other position does nothing.
     */
    @Override
    public void onItemClick(int position) {
        Intent mIntent = new Intent();
        switch (position) {
            case 0:
                mIntent.setClass(getContext(), CarIssueAty.class);
                mIntent.putExtra("isDirectOnShelf",1);
                mIntent.putExtra("isIssue",true);
                startActivity(mIntent);
                break;
            case 1:
                mIntent.setClass(getContext(), BrowHisAty.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }



    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {
        // Builds four of the five filter popups; brandPop comes from initHead. These must exist
        // before initListener wires them and before onClick dismisses them.
        sortPop = new SortPopupWindow(getActivity(), true);
        pricePop = new PricePop(getActivity());
        agePop = new CarAgePop(getActivity());
        sourcePop = new SourcePop(getActivity());
        clearMap();
    }

    /**
     * Puts null instead of removing, so all five keys stay present. For every reader in this
     * class, a null value reads the same as an absent key.
     */
    private void clearMap(){
        siftMap.put("brand", null);
        siftMap.put("age", null);
        siftMap.put("price", null);
        siftMap.put("source", null);
        siftMap.put("queryText", null);
    }

    private SearchDialog searchDialog;
    /**
     * Builds the search dialog on first use, with this fragment as its item listener, and returns
     * that same instance on later calls.
     */
    private SearchDialog getDialog(){
        if(searchDialog == null){
            searchDialog = new SearchDialog(getContext(),R.style.search_dialog);
            searchDialog.setOnItemClickListener(this);
        }
        return searchDialog;
    }

    @Override
    protected void initListener() {

        // The menu button toggles the dialog. It checks the field directly so that a dialog is not
        // built just to learn it is hidden, and only getDialog ever creates one.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=searchDialog&&searchDialog.isShowing()){
                    searchDialog.dismiss();
                }else {
                    getDialog().show();
                }

            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(getContext(), SearchCarAty.class);
                // Opens SearchCarAty with the fromMain extra set to true.
                mIntent.putExtra("fromMain", true);
                startActivity(mIntent);
            }
        });
        sortPop.setSortChangedListener(new SortPopupWindow.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum sortCondition, boolean isUp) {
                getCarsByOrder(sortCondition, isUp);
                // Every sort change sets isChange, so the next onResume re-reads all stored
                // conditions and calls notifyAllChanged again.
                SharedPreferencesUtil.saveData(getContext(), "isChange", true);
            }
        });
        sortPop.setOnDismissListener(this);
        sourcePop.setSourceChangedListener(new SourcePop.SourceChangedListener() {
            @Override
            public void onChanged(SourceCondition sortCondition, boolean isUp, String orderText) {
                // getCarsBySource runs before sourceId is saved. The icon and color checks that
                // follow then read the value just saved, so a type of -1 leaves the source tab
                // grey with icon_down.
                getCarsBySource(sortCondition,orderText);
                SharedPreferencesUtil.saveData(getContext(),"sourceId",sortCondition.getType());
                SharedPreferencesUtil.saveData(getContext(),"isChange",true);
                imgSource.setImageResource((int)SharedPreferencesUtil.getData(getContext(),"sourceId",-1)==-1?R.mipmap.icon_down:R.mipmap.sort);
                mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), (int) SharedPreferencesUtil.getData(getContext(), "sourceId", -1) == -1 ? R.color.color_com_b_1:R.color.base));
            }
        });
        sourcePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the source tab from the stored sourceId. Closing without a choice
                // therefore undoes the highlight that onClick applied when opening.
                shadowLayout.setVisibility(View.GONE);
                hideSoftInput();
                imgSource.setImageResource((int)SharedPreferencesUtil.getData(getContext(),"sourceId",-1)==-1?R.mipmap.icon_down:R.mipmap.sort);
                mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), (int) SharedPreferencesUtil.getData(getContext(), "sourceId", -1) == -1 ? R.color.color_com_b_1:R.color.base));
            }
        });
        agePop.setOnAgeDetailsChooseListener(new CarAgePop.OnAgeDetailsChooseListener() {
            @Override
            public void onChanged(int startAge, int endAge) {
                // A negative bound means open-ended. (-1,-1) clears the filter, (2,2) gives "2年",
                // (-1,5) gives "5年内", (3,-1) gives "3年以上" and (1,3) gives "1-3年". The
                // both-negative test comes first, so equal negative bounds always take the
                // clearing branch.
                if (startAge < 0 && endAge < 0) {
                    siftMap.put("age", null);
                    SharedPreferencesUtil.clearData(getContext(),"ageDesc");
                } else if (startAge == endAge) {
                    siftMap.put("age", startAge + "年");
                    SharedPreferencesUtil.saveData(getContext(),"ageDesc", startAge + "年");
                } else if (startAge < 0) {
                    siftMap.put("age", endAge + "年内");
                    SharedPreferencesUtil.saveData(getContext(),"ageDesc", endAge + "年内");
                } else if (endAge < 0) {
                    siftMap.put("age", startAge + "年以上");
                    SharedPreferencesUtil.saveData(getContext(),"ageDesc", startAge + "年以上");
                } else {
                    siftMap.put("age", startAge + "-" + endAge + "年");
                    SharedPreferencesUtil.saveData(getContext(),"ageDesc", startAge + "-" + endAge + "年");
                }
                // Both raw bounds are stored even when negative, and readers default the keys to
                // -1, so a stored -1 acts like a missing key.
                SharedPreferencesUtil.saveData(getContext(),"isChange", true);
                SharedPreferencesUtil.saveData(getContext(),"startAge",startAge);
                SharedPreferencesUtil.saveData(getContext(), "endAge", endAge);
                carSourceFrag.notifyAgeChanged(startAge, endAge);
                // Updates the age tab text from the new label.
                initSiftLayout();
            }

            @Override
            public void onUnLimitedAge() {
                // Clears the age filter in every place it lives: the map entry, the stored
                // description and bounds, and the list via (-1, -1). It then closes the popup.
                siftMap.put("age", null);
                imgAge.setImageResource(R.mipmap.icon_down);
                SharedPreferencesUtil.saveData(getContext(), "isChange", true);
                mTvAge.setText("车龄");
                // The age entry was just set to null, so this always picks color_com_b_1.
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),TextUtils.isEmpty(siftMap.get("age"))?R.color.color_com_b_1:R.color.base));
                initSiftLayout();
                SharedPreferencesUtil.clearData(getContext(),"ageDesc");
                SharedPreferencesUtil.clearData(getContext(),"startAge");
                SharedPreferencesUtil.clearData(getContext(),"endAge");
                carSourceFrag.notifyAgeChanged(-1, -1);
                agePop.dismiss();
            }
        });
        agePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);

                hideSoftInput();
                // Restores the age tab's icon and color from siftMap, which undoes the opening
                // highlight when no age was chosen.
                imgAge.setImageResource(TextUtils.isEmpty(siftMap.get("age")) ? R.mipmap.icon_down:R.mipmap.sort);
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1:R.color.base));
            }
        });


        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);

                hideSoftInput();
                // Restores the price tab in the same way from siftMap.
                imgPrice.setImageResource(TextUtils.isEmpty(siftMap.get("price")) ? R.mipmap.icon_down:R.mipmap.sort);
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1:R.color.base));
            }
        });
        pricePop.setOnPriceDetailsChooseListener(new PricePop.OnPriceDetailsChooseListener() {
            @Override
            public void onChanged(int startPrice, int endPrice) {
                // Same range rules as age, but on prices divided by 10000.0 and labelled in 万. For
                // (50000,100000) the bounds become 5.0 and 10.0, format2Number turns them into
                // "5.00" and "10.00", each passes through StringUtils.subZeroAndDot, and they are
                // joined with "-" and end in "万". (-1,80000) ends in "万以下" and (30000,-1) in
                // "万以上".
                if (startPrice < 0 && endPrice < 0) {
                    siftMap.put("price", null);
                    SharedPreferencesUtil.clearData(getContext(),"pricedesc");
                } else if (startPrice == endPrice) {
                    // The bounds are equal here, so the single value is taken from endPrice.
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万");
                    SharedPreferencesUtil.saveData(getContext(),"pricedesc",StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万");
                } else if (startPrice < 0) {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万以下");
                    SharedPreferencesUtil.saveData(getContext(),"pricedesc",StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万以下");
                } else if (endPrice < 0) {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number((startPrice / 10000.0))) + "万以上");
                    SharedPreferencesUtil.saveData(getContext(),"pricedesc",StringUtils.subZeroAndDot(format2Number((startPrice / 10000.0))) + "万以上");
                } else {
                    siftMap.put("price", StringUtils.subZeroAndDot(format2Number((startPrice / 10000.0))) + "-" + StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万");
                    SharedPreferencesUtil.saveData(getContext(),"pricedesc",StringUtils.subZeroAndDot(format2Number((startPrice / 10000.0))) + "-" + StringUtils.subZeroAndDot(format2Number((endPrice / 10000.0))) + "万");
                }
                // As with age, the raw bounds are stored even when they are -1.
                SharedPreferencesUtil.saveData(getContext(), "isChange", true);
                SharedPreferencesUtil.saveData(getContext(),"startPrice", startPrice);
                SharedPreferencesUtil.saveData(getContext(),"endPrice",endPrice);
                carSourceFrag.notifyPriceChanged(startPrice, endPrice);
                initSiftLayout();
            }

            @Override
            public void onUnLimitedPrice() {
                // Mirrors onUnLimitedAge for price. The list is told (-1, -1) before the popup
                // closes.
                siftMap.put("price", null);
                imgPrice.setImageResource(R.mipmap.icon_down);
                SharedPreferencesUtil.saveData(getContext(), "isChange", true);
                mTvPrice.setText("价格");
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1:R.color.base));
                initSiftLayout();
                SharedPreferencesUtil.clearData(getContext(),"pricedesc");
                SharedPreferencesUtil.clearData(getContext(),"startPrice");
                SharedPreferencesUtil.clearData(getContext(),"endPrice");
                carSourceFrag.notifyPriceChanged(-1, -1);
                pricePop.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing unless isChange is true. It then repeats onViewCreated's rebuild from
        // stored values, but without the fast-search check.
        boolean isChange = (boolean) SharedPreferencesUtil.getData(getContext(),"isChange",false);
        if(isChange){
            String keyWord = SharedPreferencesUtil.getString(getContext(),"SearchKeyWord",null);
            String brand = SharedPreferencesUtil.getString(getContext(),"brand",null);
            int brandId = (int) SharedPreferencesUtil.getData(getContext(),"brandId",0);

            String priceDesc = SharedPreferencesUtil.getString(getContext(),"pricedesc",null);
            int startPrice = (int) SharedPreferencesUtil.getData(getContext(),"startPrice",-1);
            int endPrice = (int) SharedPreferencesUtil.getData(getContext(),"endPrice",-1);
            String provinceName = SharedPreferencesUtil.getString(getContext(),"provinceName","全国");
            String ageDesc = SharedPreferencesUtil.getString(getContext(),"ageDesc",null);
            String orderText = SharedPreferencesUtil.getString(getContext(),"sortText",null);
            String sourceText = SharedPreferencesUtil.getString(getContext(),"sourceText",null);

            int series;
            // Same brand-over-series rule as in onViewCreated: a brandId above 0 forces series to
            // -1.
            if(brandId > 0){
                series = -1;
            }else{
                series = (int) SharedPreferencesUtil.getData(getContext(),"series",0);
            }
            int startAge = (int) SharedPreferencesUtil.getData(getContext(),"startAge",-1);
            int endAge = (int) SharedPreferencesUtil.getData(getContext(),"endAge",-1);
            int sortId = (int) SharedPreferencesUtil.getData(getContext(),"sortId",-1);
            int sourceId = (int) SharedPreferencesUtil.getData(getContext(), "sourceId",-1);
            mTvDefaultSort.setText(TextUtils.isEmpty(orderText)?"排序":orderText);
            mTvMore.setText(TextUtils.isEmpty(sourceText)?"车源":sourceText);
            LogUtil.d("---series---"+series);
            // Pushes the full stored condition set to the list, just as onViewCreated does.
            carSourceFrag.notifyAllChanged(provinceName,sourceId,sortId,brandId,series,keyWord,startAge,endAge,startPrice,endPrice);

            // Resetting the flag right after the push means later resumes skip the work until some
            // listener sets it again.
            SharedPreferencesUtil.saveData(getContext(), "isChange", false);
            siftMap.put("queryText",TextUtils.isEmpty(keyWord)?null:keyWord);
            siftMap.put("brand", TextUtils.isEmpty(brand)?null:brand);
            siftMap.put("age", TextUtils.isEmpty(ageDesc)?null:"不限".equals(ageDesc)?null:ageDesc);
            siftMap.put("price", TextUtils.isEmpty(priceDesc)?null:"不限".equals(priceDesc)?null:priceDesc);
            siftMap.put("source", sourceId==-1?null:sourceId+"");
            mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1:R.color.base));
            mTvDefaultSort.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), sortId > 0 ? R.color.base : R.color.color_com_b_1));
            mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("age")) ? R.color.color_com_b_1 : R.color.base));

            mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("price")) ? R.color.color_com_b_1 : R.color.base));
            mTvMore.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("source")) ? R.color.color_com_b_1:R.color.base));


            int sortImgDir = (int) SharedPreferencesUtil.getData(getContext(), "sortImgDir", 0);
            if (sortImgDir == 0) {
                imgSort.setVisibility(View.GONE);
            } else if (sortImgDir == 1) {
                imgSort.setVisibility(View.VISIBLE);
                imgSort.setImageResource(R.mipmap.up_yes);
            } else if (sortImgDir == 2) {
                imgSort.setVisibility(View.VISIBLE);
                imgSort.setImageResource(R.mipmap.down_yes);
            }
            imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down : R.mipmap.sort);
            imgPrice.setImageResource(TextUtils.isEmpty(siftMap.get("price")) ? R.mipmap.icon_down : R.mipmap.sort);
            imgAge.setImageResource(TextUtils.isEmpty(siftMap.get("age")) ? R.mipmap.icon_down : R.mipmap.sort);
            imgSource.setImageResource(TextUtils.isEmpty(siftMap.get("source")) ? R.mipmap.icon_down : R.mipmap.sort);


            LogUtil.d("-------source------" + siftMap.get("source"));

            initSiftLayout();


            LogUtil.d("----------onresume-------");
        }
    }
    private void getCarsBySource(SourceCondition sortCondition,String orderText){

        // Type -1 means all sources: the tab goes back to "车源" and that text is stored. Any other
        // type shows and stores the popup's orderText. sourceId itself is saved by the caller
        // after this returns.
        if(sortCondition.getType() == -1){
            mTvMore.setText("车源");
            siftMap.put("source", null);
            SharedPreferencesUtil.saveData(getContext(), "sourceText", "车源");
        }else{
            siftMap.put("source", sortCondition.getType()+"");
            mTvMore.setText(orderText);
            SharedPreferencesUtil.saveData(getContext(), "sourceText", orderText);
        }
        // The list is told the raw type, including -1, before the popup closes and the shade
        // hides.
        carSourceFrag.notifySourceChanged(sortCondition.getType());
        sourcePop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the arrow direction (1 for up, 2 for down) for later reads of sortImgDir. It swaps
     * the arrow image and dims it to half alpha, then restores full alpha 300 ms later on handler.
     * handler is assigned only in getCarsByOrder, so that method must run before this one.
     */
    public void setSortImgAlpha(boolean isUp) {
        if (isUp) {
            SharedPreferencesUtil.saveData(getContext(), "sortImgDir", 1);
            imgSort.setImageResource(R.mipmap.up_yes);
            imgSort.setAlpha(0.5f);
            //使用handle延迟改变透明度，达到按钮的闪烁效果
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgSort.setAlpha(1f);
                }
            }, 300);
        } else {
            SharedPreferencesUtil.saveData(getContext(), "sortImgDir", 2);
            imgSort.setImageResource(R.mipmap.down_yes);
            imgSort.setAlpha(0.5f);
            //使用handle延迟改变透明度，达到按钮的闪烁效果
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgSort.setAlpha(1f);
                }
            }, 300);
        }
    }

    private void getCarsByOrder(CarOrderEnum carOrderEnum, boolean isUp) {
        // A new Handler is made on every call, before any branch can reach setSortImgAlpha, which
        // posts to it.
        handler = new Handler();
        // DEFAULT stores sortId -1, sortText "排序" and direction 0, and hides the arrow. The other
        // three orders choose the ascending or descending SortCondition from isUp and flash the
        // arrow.
        if (carOrderEnum == CarOrderEnum.DEFAULT) {
            sortValue = 0;
            SharedPreferencesUtil.saveData(getContext(),"sortImgDir",0);
            imgSort.setVisibility(View.GONE);
            mTvDefaultSort.setText("排序");
            carSourceFrag.notifySortChanged(-1);
            SharedPreferencesUtil.saveData(getContext(),"sortId",-1);
            SharedPreferencesUtil.saveData(getContext(),"sortText","排序");
        } else if (carOrderEnum == CarOrderEnum.PRICE) {
            sortValue = 1;
            mTvDefaultSort.setText("价格");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                // Records an analytics event through TCAgent, using the same string as event id
                // and label, before the list is notified.
                TCAgent.onEvent(getContext(), "排序改为价格升序", "排序改为价格升序");
                carSourceFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.PRICE_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为价格降序", "排序改为价格降序");
                carSourceFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.PRICE_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(getContext(),"sortText","价格");
        } else if (carOrderEnum == CarOrderEnum.AGE) {
            // The AGE order maps to the AGE_ASCEND and AGE_DESCEND types, and the tab label
            // becomes "车龄".
            sortValue = 1;
            mTvDefaultSort.setText("车龄");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(getContext(), "排序改为入库时间升序", "排序改为入库时间升序");
                carSourceFrag.notifySortChanged(SortCondition.AGE_ASCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.AGE_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为入库时间降序", "排序改为入库时间降序");
                carSourceFrag.notifySortChanged(SortCondition.AGE_DESCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.AGE_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(getContext(),"sortText", "车龄");
        } else if (carOrderEnum == CarOrderEnum.COURSE) {
            // The COURSE order maps to the MILES_ASCEND and MILES_DESCEND types, and the tab label
            // becomes "里程".
            sortValue = 1;
            mTvDefaultSort.setText("里程");
            imgSort.setVisibility(View.VISIBLE);
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(getContext(), "排序改为年份升序", "排序改为年份升序");
                carSourceFrag.notifySortChanged(SortCondition.MILES_ASCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.MILES_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为年份降序", "排序改为年份降序");
                carSourceFrag.notifySortChanged(SortCondition.MILES_DESCEND.getType());
                SharedPreferencesUtil.saveData(getContext(), "sortId", SortCondition.MILES_DESCEND.getType());
            }
            SharedPreferencesUtil.saveData(getContext(),"sortText","里程");
        }
        // Every path ends here. An order matching none of the four branches changes nothing, but
        // the popup still closes and the shade still hides.
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }

    private void shadowGone() {
        // Animates shadowLayout's alpha from 1 to 0 over 500 ms, and the listener also sets the
        // view to GONE on every frame.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(shadowLayout, "alpha", 1.0f, 0.0f);
        valueAnimator.setDuration(500);   // 设置间隔时间
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                shadowLayout.setAlpha(cVal);
                shadowLayout.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    private void shadowVisible() {

        // Fades shadowLayout's alpha from 0 to 1 over 500 ms, making the view visible on every
        // frame.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(shadowLayout, "alpha", 0.0f, 1.0f);
        valueAnimator.setDuration(500);   // 设置间隔时间
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                shadowLayout.setVisibility(View.VISIBLE);
                shadowLayout.setAlpha(cVal);
            }
        });
        valueAnimator.start();
    }

    private ViewTreeObserver vto;
    private ViewTreeObserver vto2;

    /**
     * Empties the chip layout and rewrites the brand, price and age tab texts from siftMap. A set
     * filter shows its label in color a. An empty one shows its default name and keeps its current
     * color, which callers set separately. The sort and source tabs are not touched.
     */
    public void initSiftLayout() {
        hideSoftInput();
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
     * Formats with two decimals using the default locale; for example, 5.0 gives "5.00" and 7.5
     * gives "7.50". A non-numeric argument makes String.format throw
     * IllegalFormatConversionException.
     */
    public static String format2Number(Object num) {
        return String.format("%.2f", num);
    }

    /**
     * Inflates one label chip showing s and appends it to mFlowLayout at wrap-content size. For
     * types 1, 2 and 3, tapping the chip removes it, clears that filter in the list, in siftMap
     * and in preferences, and resets the tab to grey with icon_down. Once the last chip is gone,
     * siftLayout is hidden.
     */
    public void addTextViewToFlowLayout(String s, int viewType) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_label_item_orange, null);
        final TextView tvTab = (TextView) layout.findViewById(R.id.text_label_item_title);
        tvTab.setText(s);
        if (viewType == brandViewType) {
            //品牌
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.removeView(layout);
                    // Series and brand are both sent as -1. brandId, series and brand are all
                    // cleared, so later reads fall back to brandId 0 and series 0.
                    carSourceFrag.notifySeriesBrandChanged(-1, -1);
                    siftMap.put("brand", null);
                    SharedPreferencesUtil.clearData(getContext(),"brandId");
                    SharedPreferencesUtil.clearData(getContext(),"series");
                    SharedPreferencesUtil.clearData(getContext(),"brand");
                    mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),R.color.color_com_b_1));
                    imgBrand.setImageResource(R.mipmap.icon_down);
                    // The layout is hidden only when this removal left no chips, so other filters'
                    // chips keep it showing.
                    if (mFlowLayout.getChildCount() == 0) siftLayout.setVisibility(View.GONE);
                }
            });
        } else if (viewType == priceViewType) {
            //价格
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.removeView(layout);
                    carSourceFrag.notifyPriceChanged(-1, -1);
                    siftMap.put("price", null);
                    SharedPreferencesUtil.clearData(getContext(),"pricedesc");
                    SharedPreferencesUtil.clearData(getContext(),"startPrice");
                    SharedPreferencesUtil.clearData(getContext(),"endPrice");
                    if(pricePop != null){
                        pricePop.clearAllStyle();
                    }
                    mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),R.color.color_com_b_1));
                    imgPrice.setImageResource(R.mipmap.icon_down);
                    if (mFlowLayout.getChildCount() == 0) siftLayout.setVisibility(View.GONE);
                }
            });
        } else if (viewType == ageViewType) {
            //车龄
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.removeView(layout);
                    carSourceFrag.notifyAgeChanged(-1, -1);
                    siftMap.put("age", null);
                    SharedPreferencesUtil.clearData(getContext(),"ageDesc");
                    SharedPreferencesUtil.clearData(getContext(),"startAge");
                    SharedPreferencesUtil.clearData(getContext(),"endAge");
                    if (agePop != null) {
                        agePop.clearAllStyle();
                    }
                    mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                    imgAge.setImageResource(R.mipmap.icon_down);
                    if (mFlowLayout.getChildCount() == 0) siftLayout.setVisibility(View.GONE);
                }
            });
        }

        mFlowLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Routes the eight bound views by id. Each filter tab first dismisses the other four
     * drop-downs and then toggles its own. If its popup is open, it closes it; if closed, it
     * highlights the tab and opens the popup below containerLayout.
     */
    @OnClick({R.id.img_subscribe,R.id.btn_city,R.id.layout_age, R.id.layout_buycar_reset, R.id.layout_brand, R.id.layout_sort, R.id.fl_source, R.id.layout_price})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.layout_brand:
                sortPop.dismiss();
                sourcePop.dismiss();
                agePop.dismiss();
                pricePop.dismiss();
                if (brandPop.isShowing()) brandPop.dismiss();
                else {
                    // setContent runs on every opening of brandPop. Unlike the age, price, sort
                    // and source tabs, the brand tab does not show shadowLayout.
                    brandPop.setContent();
                    mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    imgBrand.setImageResource(R.mipmap.sort);
                    brandPop.showAsDropDown(containerLayout);
                }
                break;
            case R.id.layout_age:
                sortPop.dismiss();
                sourcePop.dismiss();
                brandPop.dismiss();
                pricePop.dismiss();
                if (agePop.isShowing()) agePop.dismiss();
                else {
                    imgAge.setImageResource(R.mipmap.sort);
                    mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    agePop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    agePop.showAsDropDown(containerLayout);
                }
                break;
            case R.id.layout_price:
                sortPop.dismiss();
                sourcePop.dismiss();
                brandPop.dismiss();
                agePop.dismiss();
                if (pricePop.isShowing()) pricePop.dismiss();
                else {
                    imgPrice.setImageResource(R.mipmap.sort);
                    mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                    pricePop.setLastStyle();
                    shadowLayout.setVisibility(View.VISIBLE);
                    pricePop.showAsDropDown(containerLayout);
                }
                break;
            case R.id.layout_sort:
                brandPop.dismiss();
                sourcePop.dismiss();
                agePop.dismiss();
                pricePop.dismiss();
                if (sortPop.isShowing())
                    sortPop.dismiss();
                else {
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
                // Clears the brand, price and age filters in memory, in the chips, in preferences
                // and in the popups' styles, plus the fast-search flag. siftMap.clear removes
                // every key, including source and queryText. The stored sortId, sourceId,
                // sourceText and SearchKeyWord remain, and the source tab keeps its text and
                // color.
                siftMap.clear();
                // Runs on the emptied map, so the brand, price and age tabs show their default
                // names.
                initSiftLayout();
                mFlowLayout.removeAllViews();
                siftLayout.setVisibility(View.GONE);


                SharedPreferencesUtil.clearData(getContext(),"brandId");
                SharedPreferencesUtil.clearData(getContext(),"series");
                SharedPreferencesUtil.clearData(getContext(),"brand");
                SharedPreferencesUtil.clearData(getContext(),"pricedesc");
                SharedPreferencesUtil.clearData(getContext(),"startPrice");
                SharedPreferencesUtil.clearData(getContext(),"endPrice");
                SharedPreferencesUtil.clearData(getContext(),"ageDesc");
                SharedPreferencesUtil.clearData(getContext(),"startAge");
                SharedPreferencesUtil.clearData(getContext(),"endAge");
                SharedPreferencesUtil.clearData(getContext(),"isFastSearch");
                if(pricePop != null){
                    pricePop.clearAllStyle();
                }
                mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                imgPrice.setImageResource(R.mipmap.icon_down);
                if (agePop != null) {
                    agePop.clearAllStyle();
                }
                mTvAge.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.color_com_b_1));
                imgAge.setImageResource(R.mipmap.icon_down);
                imgBrand.setImageResource(R.mipmap.icon_down);
                mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),R.color.color_com_b_1));
                // The list is reset through notifyDefaultExcludeSort rather than through the
                // individual notify methods.
                carSourceFrag.notifyDefaultExcludeSort();
                break;

            case R.id.img_subscribe://订阅
                // Passes siftMap wrapped in a SerializableHashMap under "siftMap" inside a Bundle.
                // It also passes a CarConditionBean from getCondition under "carCondition", with
                // isSource set to true.
                mIntent.setClass(getActivity(), AddSubAty.class);
                mIntent.putExtra("isSource",true);
                SerializableHashMap map = new SerializableHashMap();
                map.setSiftMap(siftMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("siftMap",map);
                mIntent.putExtra("carCondition",getCondition());
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
            case R.id.btn_city:
                mIntent.setClass(getActivity(), CityLocAty.class);
                // Opens CityLocAty expecting a result, under the GO_TO_CHOOSE_PROVINCE request
                // code.
                startActivityForResult(mIntent,GO_TO_CHOOSE_PROVINCE);
                break;
            default:
                break;
        }
    }



    /**
     * Creates the dialog once, non-cancelable, from siftMap and the stored condition. Later calls
     * hand fresh values to updateData on that same instance.
     */
    private SubscribeDialog getSubscribeDialog(){
        if(mSubscribeDialog != null){
            mSubscribeDialog.updateData(siftMap,getCondition());
        }else{
            mSubscribeDialog = new SubscribeDialog(getContext(),siftMap, getCondition());
            mSubscribeDialog.setCancelable(false);
        }
        return mSubscribeDialog;
    }

    /**
     * Rebuilds the numeric filters from preferences, using the same defaults and brand-over-series
     * rule as onResume. The bean carries brand, series, price, age and source, but not the keyword
     * or the sort.
     */
    private CarConditionBean getCondition(){
        CarConditionBean conditionBean = new CarConditionBean();
        int brandId = (int) SharedPreferencesUtil.getData(getContext(),"brandId",0);
        int startPrice = (int) SharedPreferencesUtil.getData(getContext(),"startPrice",-1);
        int endPrice = (int) SharedPreferencesUtil.getData(getContext(),"endPrice",-1);
        String provinceName = SharedPreferencesUtil.getString(getContext(),"provinceName","全国");
        int series;
        if(brandId > 0){
            series = -1;
        }else{
            series = (int) SharedPreferencesUtil.getData(getContext(),"series",0);
        }
        int startAge = (int) SharedPreferencesUtil.getData(getContext(),"startAge",-1);
        int endAge = (int) SharedPreferencesUtil.getData(getContext(),"endAge",-1);
        int sourceId = (int) SharedPreferencesUtil.getData(getContext(), "sourceId",-1);
        conditionBean.setBrandId(brandId);
        conditionBean.setPriceStart(startPrice);
        conditionBean.setPriceEnd(endPrice);
        conditionBean.setSeries(series);
        conditionBean.setAgeStart(startAge);
        conditionBean.setAgeEnd(endAge);
        conditionBean.setSourceId(sourceId);
        return conditionBean;
    }

    /**
     * EventBus delivers each posted EventMessageBean here on the main thread, from the register
     * call in onViewCreated until onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessageBean message) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, matching the register call in
        // onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A two-level brand picker. Choosing an entry in brandPop opens a BrandDetaislPop for that
     * item, and the choice made there sets the brand filter by series id.
     */
    public class OnBrandItemClickListener implements BrandPop.BrandPopItemClickListener {
        @Override
        public void onItemClick(int itemId, final String name) {
            // A new detail popup is built on every tap and replaces the field, so the listeners
            // below always act on the most recently made popup. It is placed 85 dp to the right of
            // the menu container.
            brandDetaislPop = new BrandDetaislPop(getActivity(), itemId, name);
            brandDetaislPop.showAsDropDown(getActivity().findViewById(R.id.layout_buycar_menu_container), DensityUtil.dip2px(getActivity(), 85), 0);
            brandDetaislPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs whether or not a series was chosen, so the brand tab's icon and color
                    // end up matching siftMap either way.
                    brandPop.setGone();
                    imgBrand.setImageResource(TextUtils.isEmpty(siftMap.get("brand")) ? R.mipmap.icon_down:R.mipmap.sort);
                    mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), TextUtils.isEmpty(siftMap.get("brand")) ? R.color.color_com_b_1:R.color.base));
                }
            });
            brandDetaislPop.setOnBrandChangedListener(new BrandDetaislPop.BrandChangedListener() {
                @Override
                public void onChanged(String brandString, int id, String brandCategoryName) {
                    // Saves the series id and clears brandId, so later condition reads see brandId
                    // 0 and use this series. For example, choosing id 12 makes onResume pass
                    // brandId 0 and series 12. The list receives (id, -1).
                    siftMap.put("brand", brandString);
                    initSiftLayout();
                    SharedPreferencesUtil.saveData(getContext(), "isChange", true);
                    SharedPreferencesUtil.saveData(getContext(),"brand",brandString);
                    SharedPreferencesUtil.saveData(getContext(),"series",id);
                    SharedPreferencesUtil.clearData(getContext(),"brandId");
                    carSourceFrag.notifySeriesBrandChanged(id, -1);
                    brandDetaislPop.dismiss();
                    brandPop.dismiss();
                }
            });
        }

        @Override
        public void onUnLimitedBrand() {
            // Clears all three brand keys and siftMap's brand entry, and tells the list (-1, -1),
            // before both brand popups close.
            siftMap.put("brand", null);
            imgBrand.setImageResource(R.mipmap.icon_down);
            mTvBrand.setText("品牌");
            // The brand entry was just set to null, so this always picks color_com_b_1.
            mTvBrand.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(),TextUtils.isEmpty(siftMap.get("brand"))?R.color.color_com_b_1:R.color.base));
            initSiftLayout();
            SharedPreferencesUtil.saveData(getContext(), "isChange", true);
            SharedPreferencesUtil.clearData(getContext(),"brand");
            SharedPreferencesUtil.clearData(getContext(),"brandId");
            SharedPreferencesUtil.clearData(getContext(),"series");
            carSourceFrag.notifySeriesBrandChanged(-1, -1);
            brandPop.setGone();
            brandPop.dismiss();
        }
    }

    protected void hideSoftInput() {
    }

    private boolean isHideInput(View v) {
        // Returns true exactly when v is an EditText. A null v fails the instanceof check, so it
        // returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return true;
        }
        return false;
    }


}
