/*
 * Hosts a filter bar with four items (sort, state, year and stock-in time) above a child
 * CarShowFrag that shows the car list. Clicking an item opens its PopupWindow below
 * containerLayout and shows the shadow layer. A choice in a popup updates that item's label and
 * arrow icon and pushes the new filter to CarShowFrag through its notify methods, using -1 for no
 * filter. Each popup's dismiss listener hides the shadow and, in most cases, restores the plain
 * down arrow only while the item's selection field (sortValue, stateValue, chooseYear or both
 * dates) shows nothing chosen. onCreateView must bind the views and create the popups before
 * initListener attaches listeners to them.
 */
package com.rennoria.huracan.presenter.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.data.enums.CarOrderEnum;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.data.enums.SortCondition;
import com.rennoria.huracan.presenter.carshow.CarShowFrag;
import com.rennoria.huracan.presenter.dialog.DateDialogToday;
import com.rennoria.huracan.presenter.dialog.DateDialogTodayBehind;
import com.rennoria.huracan.presenter.sort.SortPopupWindow;
import com.rennoria.huracan.presenter.sort.StatePopupWindow;
import com.rennoria.huracan.presenter.sort.TimePopupWindow;
import com.rennoria.huracan.presenter.sort.YearsPopupWindow;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.utils.DateUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

/**
 * 车源管理
 */
public class ManagerFrag extends Fragment implements PopupWindow.OnDismissListener {

    //暗影层
    @Bind(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;


    //sort_bar
    @Bind(R.id.layout_buycar_sort)
    RelativeLayout sortLayout;
    @Bind(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;
    @Bind(R.id.text_buycar_sort)
    TextView sortText;
    @Bind(R.id.img_buycar_sort)
    ImageView sortImg;
    @Bind(R.id.layout_buycar_state)
    RelativeLayout stateLayout;
    @Bind(R.id.text_buycar_state)
    TextView stateText;
    @Bind(R.id.img_buycar_state)
    ImageView stateImage;
    @Bind(R.id.layout_buycar_age)
    RelativeLayout yearLayout;
    @Bind(R.id.text_buycar_age)
    TextView yearText;
    @Bind(R.id.img_buycar_age)
    ImageView yearImage;
    @Bind(R.id.layout_buycar_price)
    RelativeLayout timeLayout;
    @Bind(R.id.text_buycar_price)
    TextView timeText;
    @Bind(R.id.img_buycar_price)
    ImageView timeImage;
    //sort_bar结束

    private Handler handler;
    //排序弹出框

    private SortPopupWindow sortPop;

    //状态弹出框
    private StatePopupWindow statePop;

    //年份弹出框
    private YearsPopupWindow yearsPopupWindow;

    //入库时间弹出框
    private TimePopupWindow timePopupWindow;

    /**
     * The start and end date dialogs are rebuilt on each tap of the start or end text, so every
     * new dialog receives the current parts of the other bound.
     */
    private DateDialogToday dateDialog1;
    private DateDialogTodayBehind dateDialog2;
    /**
     * Parts of the picked start date (year1 to day1) and end date (year2 to day2). All three at 0
     * means nothing is picked, which is what the initialisers set and what onClearClick restores.
     */
    private int year1 = 0;
    private int month1 = 0;
    private int day1 = 0;
    private int year2 = 0;
    private int month2 = 0;
    private int day2 = 0;

    //车辆状态
    private int stateValue = 0;
    /**
     * Like stateValue and sortValue, 0 means this item has no active filter. The dismiss listeners
     * read these fields to decide whether to reset the arrow icon.
     */
    private int chooseYear = 0;

    //车源排序
    private int sortValue = 0;

    /**
     * The child list fragment, found in onCreateView. Every filter change is sent to it, so the
     * callbacks rely on the layout containing it.
     */
    private CarShowFrag carShowFrag;
    /**
     * The chosen start and end instants of the stock-in time filter. null means that bound is
     * open, and an open bound is sent as -1L.
     */
    private Date date1;
    private Date date2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_manager, container, false);
        //初始化注解框架
        ButterKnife.bind(this, v);

        initHead();
        initContent();
        initLogic();
        initListener();

        // Looked up after the popups and listeners exist. It is only used from callbacks that run
        // after a user action, so doing the lookup here is early enough.
        carShowFrag = (CarShowFrag) getChildFragmentManager().findFragmentById(R.id.fragment_buycar_show);
        return v;
    }

    protected void initHead() {
    }

    protected void initContent() {
    }

    /**
     * Creates the four popups. This must run before initListener, which sets listeners on each of
     * them.
     */
    protected void initLogic() {
        sortPop = new SortPopupWindow(getActivity(), false);
        statePop = new StatePopupWindow(getActivity());
        yearsPopupWindow = new YearsPopupWindow(getActivity());
        timePopupWindow = new TimePopupWindow(getActivity());

    }

    protected void initListener() {

        // Sort choices go to getCarsByOrder, which also dismisses the popup.
        sortPop.setSortChangedListener(new SortPopupWindow.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum orderType, boolean isUp) {
                //这里根据分类获取车源
                getCarsByOrder(orderType, isUp);
            }
        });


        sortLayout.setOnClickListener(new OnSortClickListener());
        stateLayout.setOnClickListener(new OnStateClickListener());
        yearLayout.setOnClickListener(new OnYearClickListener());
        timeLayout.setOnClickListener(new OnTimeClickListener());

        // Runs both after a choice and after an outside tap. The arrow goes back to the plain down
        // icon only when no sort is active, so an up or down arrow from a chosen order stays.
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                shadowLayout.setVisibility(View.GONE);
                if (sortValue == 0) {
                    sortImg.setImageResource(R.mipmap.icon_down);
                }
                setAllLayoutWhite();


            }
        });

        statePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                shadowLayout.setVisibility(View.GONE);
                if (stateValue == 0) {
                    stateImage.setImageResource(R.mipmap.icon_down);
                }

                setAllLayoutWhite();


            }
        });



        // The time filter is pushed to CarShowFrag only here, on dismiss, and not on each date
        // pick; an open bound is sent as -1L. For example, a start date alone gives
        // notifyRuKuChanged(timestamp of date1, -1L). After onClearClick both dates are null, so
        // the call becomes (-1L, -1L) and the plain icon returns.
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                if (date1 == null && date2 == null) {
                    timeImage.setImageResource(R.mipmap.icon_down);
                    carShowFrag.notifyRuKuChanged(-1L,-1L);
                } else {
                    timeImage.setImageResource(R.mipmap.icon_down_blue);
                    // Logs an analytics event through TCAgent whenever at least one date bound is
                    // set.
                    TCAgent.onEvent(getContext(), "使用入库时间筛选", "使用入库时间筛选");
                    if(date1 != null){
                        if(date2 != null){
                            carShowFrag.notifyRuKuChanged(DateUtils.getTimeStamp(date1),
                                    DateUtils.getTimeStamp(date2));
                        }else{
                            carShowFrag.notifyRuKuChanged(DateUtils.getTimeStamp(date1),-1L);
                        }
                    }else{
                        carShowFrag.notifyRuKuChanged(-1L,DateUtils.getTimeStamp(date2));
                    }
                }
                setAllLayoutWhite();

            }
        });

        yearsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                shadowLayout.setVisibility(View.GONE);
                if (chooseYear == 0) {
                    yearImage.setImageResource(R.mipmap.icon_down);
                }
                setAllLayoutWhite();

            }
        });

        // Type 0 clears the filter: the label returns to its default text and -1 is sent instead
        // of 0. Any other type is shown with the description ItemStatus gives for it.
        statePop.setOnPriceChangeListener(new StatePopupWindow.PriceChangeListener() {
            @Override
            public void onChanged(int type) {
                // stateValue is set before statePop.dismiss() below because dismiss fires the
                // state dismiss listener, which reads stateValue to pick the icon.
                stateValue = type;
                if (type != 0) {
                    stateText.setText(ItemStatus.statusValue(type).getDesc());
                    stateImage.setImageResource(R.mipmap.icon_down_blue);
                    carShowFrag.notifyStateChanged(type);
                } else {
                    stateText.setText("状态");
                    stateImage.setImageResource(R.mipmap.icon_down);
                    carShowFrag.notifyStateChanged(-1);
                }
                statePop.dismiss();
                shadowLayout.setVisibility(View.GONE);
            }
        });


        // Unlike the state popup, this listener does not close the popup. The year dismiss
        // listener runs later and reads chooseYear to choose the icon.
        yearsPopupWindow.setOnYearChangeListener(new YearsPopupWindow.YearChangeListener() {
            @Override
            public void onYearChange(int year) {
                TCAgent.onEvent(getContext(),"使用年份筛选","使用年份筛选");
                chooseYear = year;
                yearText.setText("" + year);
                carShowFrag.notifyYearChanged(year);
                yearImage.setImageResource(R.mipmap.icon_down_blue);
            }

            // Clearing the year resets chooseYear to 0 and sends -1, so the list drops its year
            // filter.
            @Override
            public void onNoLimit() {
                chooseYear = 0;
                yearText.setText("年份");
                carShowFrag.notifyYearChanged(-1);
                yearImage.setImageResource(R.mipmap.icon_down);
            }
        });

        timePopupWindow.setOnTimeClickListener(new TimePopupWindow.TimeClickListener() {
            @Override
            public void onClearClick() {
                date1 = null;
                date2=null;
                year1 = 0;
                month1 = 0;
                day1 = 0;
                year2 = 0;
                month2 = 0;
                day2 = 0;
            }


            @Override
            public void onYesClick(boolean startHasContent, boolean endHasContent) {

            }

            @Override
            public void onStartTextClick() {
                // The start dialog receives the stored end date parts (all 0 when unset) as
                // constructor arguments. setChooseYear below then preselects the previous start
                // pick.
                dateDialog1 = new DateDialogToday(getActivity(), new Callback() {
                    @Override
                    public void callback(Object... params) {
                        // The params arrive as year, month and day in that order and are unboxed
                        // from Integer.
                        int year = (int) params[0];
                        int month = (int) params[1];
                        int day = (int) params[2];
                        year1 = year;
                        month1 = month;
                        day1 = day;

                        // The start bound is placed at 00:00:01 of the picked day and the end
                        // bound at 23:59:59, so picking the same day for both spans nearly that
                        // whole day.
                        date1 = DateUtils.getDate(year, month, day, 0, 0, 1);
                        String time = TimeUtils.date2StringYMD(date1);
                        timePopupWindow.setStartTime(time);
                        dateDialog1.dismiss();
                    }
                }, year2, month2, day2);

                dateDialog1.show();
                dateDialog1.setDateDialogTitle("开始时间");

                // Runs only when all three parts are nonzero, meaning an earlier pick exists, and
                // only after show() has run.
                if (year1 != 0 && month1 != 0 && day1 != 0) {
                    dateDialog1.setChooseYear(year1, month1, day1);
                }
            }

            @Override
            public void onEndTextClick() {

                dateDialog2 = new DateDialogTodayBehind(getActivity(), new Callback() {
                    @Override
                    public void callback(Object... params) {

                        int year = (int) params[0];
                        int month = (int) params[1];
                        int day = (int) params[2];

                        year2 = year;
                        month2 = month;
                        day2 = day;

                        // The end bound is set to 23:59:59 of the picked day so the whole day is
                        // included. Both branches below then show the date in the popup and close
                        // the dialog.
                        date2 = DateUtils.getDate(year, month, day, 23, 59, 59);

                        if (date1 != null) {
                            if (DateUtils.compareIgnoreSecond(date1, date2) == 0) {
                            }
                            String time = TimeUtils.date2StringYMD(date2);
                            timePopupWindow.setEndTime(time);
                            dateDialog2.dismiss();

                        } else {
                            String time = TimeUtils.date2StringYMD(date2);
                            timePopupWindow.setEndTime(time);
                            dateDialog2.dismiss();
                        }
                    }
                }, year1, month1, day1);

                dateDialog2.show();
                dateDialog2.setDateDialogTitle("结束时间");

                if (year2 != 0 && month2 != 0 && day2 != 0) {
                    dateDialog2.setChooseYear(year2, month2, day2);
                }

            }
        });
    }


    /**
     * Maps a sort choice to a SortCondition type for CarShowFrag, updates the label and arrow,
     * then closes the popup. DEFAULT clears sorting with sortValue 0, the plain icon and -1, while
     * each other handled order sets sortValue to 1. For example, PRICE with isUp true shows the up
     * arrow and sends PRICE_ASCEND's type. An orderType matching no branch changes nothing but
     * still closes the popup.
     */
    private void getCarsByOrder(CarOrderEnum orderType, boolean isUp) {
        // A new Handler is made on each call before setSortImgAlpha posts to it; it binds to the
        // calling thread's Looper.
        handler = new Handler();

        if (orderType == CarOrderEnum.DEFAULT) {
            sortValue = 0;
            sortImg.setImageResource(R.mipmap.icon_down);
            sortText.setText("排序");
            carShowFrag.notifySortChanged(-1);
        } else if (orderType == CarOrderEnum.PRICE) {
            sortValue = 1;
            sortText.setText("价格");
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(getContext(), "排序改为价格升序", "排序改为价格升序");
                carShowFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为价格降序", "排序改为价格降序");
                carShowFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
            }
        } else if (orderType == CarOrderEnum.AGE) {
            sortValue = 1;
            sortText.setText("入库时间");
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(getContext(), "排序改为入库时间升序", "排序改为入库时间升序");
                carShowFrag.notifySortChanged(SortCondition.CREATE_TIME_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为入库时间降序", "排序改为入库时间降序");
                carShowFrag.notifySortChanged(SortCondition.CREATE_TIME_DESCEND.getType());
            }
        } else if (orderType == CarOrderEnum.COURSE) {
            sortValue = 1;
            sortText.setText("年份");
            setSortImgAlpha(isUp);
            if (isUp) {
                TCAgent.onEvent(getContext(), "排序改为年份升序", "排序改为年份升序");
                carShowFrag.notifySortChanged(SortCondition.ON_SHELVES_TIME_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为年份降序", "排序改为年份降序");
                carShowFrag.notifySortChanged(SortCondition.ON_SHELVES_TIME_DESCEND.getType());
            }
        }
        // Dismissing fires the sort dismiss listener, which reads sortValue, so sortValue must be
        // set above before this call.
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }


    /**
     * Shows the up or down arrow at half opacity, then restores full opacity 300 ms later through
     * handler. handler must already be set, which getCarsByOrder ensures before calling this.
     */
    public void setSortImgAlpha(boolean isUp) {
        if (isUp) {
            sortImg.setImageResource(R.mipmap.up_yes);
            sortImg.setAlpha((float) 0.5);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha((float) 1);
                }
            }, 300);
        } else {
            sortImg.setImageResource(R.mipmap.down_yes);
            sortImg.setAlpha((float) 0.5);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha((float) 1);
                }
            }, 300);
        }

    }

    public void setAllLayoutWhite() {

    }

    public void setAllLayoutGray() {

    }

    /**
     * When used as a PopupWindow.OnDismissListener, this only hides the shadow layer.
     */
    @Override
    public void onDismiss() {
        shadowLayout.setVisibility(View.GONE);
    }

    /**
     * Same pattern as the other bar listeners: switch the arrow to the sort icon, open the popup
     * under containerLayout, show the shadow and give the clicked item a white background.
     */
    public class OnStateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            stateImage.setImageResource(R.mipmap.sort);
            statePop.showAsDropDown(containerLayout);

            //显示顶层半透明遮罩
            shadowLayout.setVisibility(View.VISIBLE);

            setAllLayoutGray();
            stateLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }


    public class OnTimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            timeImage.setImageResource(R.mipmap.sort);
            timePopupWindow.showAsDropDown(containerLayout);
            //显示顶层半透明遮罩
            shadowLayout.setVisibility(View.VISIBLE);

            setAllLayoutGray();
            timeLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }


    public class OnYearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            yearImage.setImageResource(R.mipmap.sort);
            yearsPopupWindow.showAsDropDown(containerLayout);

            //显示顶层半透明遮罩
            shadowLayout.setVisibility(View.VISIBLE);

            setAllLayoutGray();
            yearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    public class OnSortClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The sort icon replaces the arrow only when no sort is active, so an up or down arrow
            // from the current order stays visible while the popup is open.
            if (sortValue == 0) {
                sortImg.setImageResource(R.mipmap.sort);
            }
            sortPop.showAsDropDown(containerLayout);

            //显示顶层半透明遮罩
            shadowLayout.setVisibility(View.VISIBLE);

            setAllLayoutGray();
            sortLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    /**
     * Removes the list fragment by its id when the view is destroyed. The null check covers the
     * case where no fragment with that id is found.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除车源列表子 Fragment
        CarShowFrag f = (CarShowFrag) getFragmentManager().findFragmentById(R.id.fragment_buycar_show);
        if (f != null) {
            // commitAllowingStateLoss lets the removal go through even after the fragment's state
            // has been saved, where a plain commit would throw.
            getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
}
