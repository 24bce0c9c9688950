/*
 * Hosts a filter bar with four drop-down menus (sort, state, year and time) above a child
 * BatchSourceFrag, and forwards each chosen filter to that child. onCreateView binds the views,
 * builds the four popups and wires their listeners. Each selection updates its tab's label and
 * arrow icon and then calls a notify method on the child, where -1 (or -1L for a time bound) means
 * no filter. Opening a menu shows a shadow layer and anchors the popup under containerLayout, and
 * each popup's dismiss listener hides the shadow again. The time menu keeps its chosen start and
 * end dates in fields and sends them to the child only when that popup closes.
 */
package com.rennoria.huracan.presenter.main;

import android.content.DialogInterface;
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
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

public class BatchFrag extends Fragment implements PopupWindow.OnDismissListener {
    /**
     * The four popups are created once in initLogic and reused on every open; initListener
     * dereferences them, so it must run after initLogic.
     */
    private SortPopupWindow sortPop;
    private StatePopupWindow statePop;
    private YearsPopupWindow yearsPopupWindow;
    /**
     * Replaced on every press of the start or end text, so each field holds only the most recently
     * opened dialog; its callback dismisses through this field.
     */
    private DateDialogToday dateDialog1;
    private DateDialogTodayBehind dateDialog2;
    private BatchSourceFrag batchSourceFrag;
    private TimePopupWindow timePopupWindow;
    //控件
    @Bind(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;               //背景阴影层

    @Bind(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;              //菜单容器


    @Bind(R.id.layout_buycar_sort)   //排序
    RelativeLayout sortLayout;

    @Bind(R.id.text_buycar_sort)
    TextView sortText;

    @Bind(R.id.img_buycar_sort)
    ImageView sortImg;

    @Bind(R.id.layout_buycar_state)  //状态栏
    RelativeLayout stateLayout;

    @Bind(R.id.text_buycar_state)
    TextView stateText;

    @Bind(R.id.img_buycar_state)
    ImageView stateImage;

    @Bind(R.id.layout_buycar_age)    //年份
    RelativeLayout yearLayout;

    @Bind(R.id.text_buycar_age)
    TextView yearText;

    @Bind(R.id.img_buycar_age)
    ImageView yearImage;

    @Bind(R.id.layout_buycar_price)   //入库时间
    RelativeLayout timeLayout;

    @Bind(R.id.text_buycar_price)
    TextView timeText;

    @Bind(R.id.img_buycar_price)
    ImageView timeImage;

    /**
     * Created anew by getCarsByOrder on each sort choice; setSortImgAlpha posts to it, so it stays
     * null until a sort has been chosen.
     */
    private Handler handler;
    /**
     * The three start fields, and likewise the three end fields, are either all zero or all set:
     * only the date dialog callbacks set them, and onClearClick zeros them together.
     */
    private int year1 = 0;  //起始时间-年-初始值为0
    private int month1 = 0;  //起始时间-月-初始值为0
    private int day1 = 0; //起始时间-日-初始值为0

    private int year2 = 0;  //结束时间-年-初始值为0
    private int month2 = 0;    //结束时间-月-初始值为0
    private int day2 = 0;   //结束时间-日-初始值为0

    /**
     * Only the zero-versus-nonzero test on these three is read back: each popup's dismiss listener
     * restores the plain down arrow only while its value is 0. sortValue is only ever 0 or 1.
     */
    private int stateValue = 0; //用于标记状态栏是否为默认状态
    private int chooseYear = 0; //用于标记年份是否为默认状态
    private int sortValue = 0;   //用于标记排序是否为默认排序

    /**
     * Start and end of the time filter; either may be null on its own, and null leaves that bound
     * open. date1 is built at 00:00:01 and date2 at 23:59:59, so picking the same day for both
     * covers that whole day.
     */
    private Date date1;
    private Date date2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_batch, container, false);
        ButterKnife.bind(this, v);
        initHead();
        initContent();
        // initListener uses the popups built in initLogic, so these two calls keep this order.
        initLogic();
        initListener();
        // Every listener reaches the child through batchSourceFrag. The lookup runs here, before any
        // user event can fire one of them.
        batchSourceFrag = (BatchSourceFrag) getChildFragmentManager().findFragmentById(R.id.fragment_batch_show);
        return v;
    }

    protected void initHead() {
    }

    protected void initContent() {
    }

    protected void initLogic() {
        sortPop = new SortPopupWindow(getActivity(), false);
        statePop = new StatePopupWindow(getActivity());
        yearsPopupWindow = new YearsPopupWindow(getActivity());
        timePopupWindow = new TimePopupWindow(getActivity());
    }

    protected void initListener() {

        sortPop.setSortChangedListener(new SortPopupWindow.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum carOrderEnum, boolean flag) {
                getCarsByOrder(carOrderEnum, flag);
            }
        });
        sortLayout.setOnClickListener(new OnSortClickListener());
        stateLayout.setOnClickListener(new OnStateClickListener());
        yearLayout.setOnClickListener(new OnYearClickListener());
        timeLayout.setOnClickListener(new OnTimeClickListener());
        // Runs both when the user taps outside the popup and when getCarsByOrder dismisses it
        // after a choice; by then sortValue is already updated, so a chosen sort keeps its
        // direction arrow.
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

        // The time filter reaches the child only here. Each open bound is sent as -1L and each set
        // bound as its DateUtils.getTimeStamp value. For example, a start date with no end sends
        // (start timestamp, -1L). After onClearClick both dates are null, so (-1L, -1L) clears the
        // filter.
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                if (date1 == null && date2 == null) {
                    timeImage.setImageResource(R.mipmap.icon_down);
                    batchSourceFrag.notifyRuKuChanged(-1L, -1L);
                } else {
                    timeImage.setImageResource(R.mipmap.icon_down_blue);
                    TCAgent.onEvent(getContext(), "使用入库时间筛选", "使用入库时间筛选");
                    if (date1 != null) {
                        if (date2 != null) {
                            batchSourceFrag.notifyRuKuChanged(DateUtils.getTimeStamp(date1), DateUtils.getTimeStamp(date2));
                        } else {
                            batchSourceFrag.notifyRuKuChanged(DateUtils.getTimeStamp(date1), -1L);//day2=0的情况下
                        }

                    } else {
                        batchSourceFrag.notifyRuKuChanged(-1L, DateUtils.getTimeStamp(date2));  //day1=0的情况下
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


        // Type 0 is the unfiltered choice: the label goes back to the default text and the child
        // gets -1. Any other type is looked up through ItemStatus.statusValue for its label and
        // passed on unchanged.
        statePop.setOnPriceChangeListener(new StatePopupWindow.PriceChangeListener() {
            @Override
            public void onChanged(int type) {
                stateValue = type;
                if (0 != type) {
                    stateText.setText(ItemStatus.statusValue(type).getDesc());
                    stateImage.setImageResource(R.mipmap.icon_down_blue);
                    batchSourceFrag.notifyStateChanged(type);
                } else {
                    stateText.setText("状态");
                    stateImage.setImageResource(R.mipmap.icon_down);
                    batchSourceFrag.notifyStateChanged(-1);
                }
                // stateValue is assigned above, before this dismiss, so the popup's dismiss
                // listener sees the new value and leaves the arrow set here.
                statePop.dismiss();
                shadowLayout.setVisibility(View.GONE);
            }
        });

        // Unlike the state menu, this listener does not dismiss the popup itself. chooseYear 0
        // stands for no limit and is sent to the child as -1.
        yearsPopupWindow.setOnYearChangeListener(new YearsPopupWindow.YearChangeListener() {
            @Override
            public void onYearChange(int year) {
                TCAgent.onEvent(getContext(), "使用年份筛选", "使用年份筛选");
                chooseYear = year;
                yearText.setText(year + "");
                batchSourceFrag.notifyYearChanged(year);
                yearImage.setImageResource(R.mipmap.icon_down_blue);
            }

            @Override
            public void onNoLimit() {
                chooseYear = 0;
                yearText.setText("年份");
                batchSourceFrag.notifyYearChanged(-1);

                yearImage.setImageResource(R.mipmap.icon_down);
            }
        });

        timePopupWindow.setOnTimeClickListener(new TimePopupWindow.TimeClickListener() {
            @Override
            public void onClearClick() {
                date1 = null;
                date2 = null;
                year1 = 0;
                month1 = 0;
                day1 = 0;
                year2 = 0;
                month2 = 0;
                day2 = 0;
                SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeYear");
                SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeMonth");
                SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeDay");
            }

            @Override
            public void onYesClick(boolean hasStartTimeContent, boolean hasEndTimeContent) {

            }

            @Override
            public void onStartTextClick() {
                // The start dialog is handed the current end fields, which are all 0 when no end
                // is set. Its callback stores the pick in year1/month1/day1 and date1, writes it
                // into the popup as text, and closes the dialog.
                dateDialog1 = new DateDialogToday(getActivity(), new Callback() {
                    @Override
                    public void callback(Object... params) {
                        int yearBirth = (int) params[0];
                        int monthBirth = (int) params[1];
                        int dayBirth = (int) params[2];
                        year1 = yearBirth;
                        month1 = monthBirth;
                        day1 = dayBirth;
                        date1 = DateUtils.getDate(yearBirth, monthBirth, dayBirth, 0, 0, 1);
                        String startTime = TimeUtils.date2StringYMD(date1);
                        timePopupWindow.setStartTime(startTime);
                        dateDialog1.dismiss();
                    }
                }, year2, month2, day2);
                dateDialog1.show();
                dateDialog1.setDateDialogTitle("开始时间");
                // The dialog is preset with the earlier start pick only when all three parts are
                // set; if any part is 0, the dialog keeps its own initial date.
                if (year1 != 0 && month1 != 0 && day1 != 0) {
                    dateDialog1.setChooseYear(year1, month1, day1);
                }
            }

            @Override
            public void onEndTextClick() {
                // Mirrors the start dialog: it receives the start fields and stores its own pick
                // as date2 at 23:59:59.
                dateDialog2 = new DateDialogTodayBehind(getActivity(), new Callback() {
                    @Override
                    public void callback(Object... params) {
                        int yearBirth = (int) params[0];
                        int monthBirth = (int) params[1];
                        int dayBirth = (int) params[2];
                        year2 = yearBirth;
                        month2 = monthBirth;
                        day2 = dayBirth;
                        date2 = DateUtils.getDate(yearBirth, monthBirth, dayBirth, 23, 59, 59);
                        // date2 is already stored at this point. With a start date set, the end
                        // text is shown and the dialog closed only when compareIgnoreSecond(date1,
                        // date2) returns -1 or more.
                        if (date1 != null) {
                            int ret = DateUtils.compareIgnoreSecond(date1, date2);
                            if (ret >= -1) {
                                String endTime = TimeUtils.date2StringYMD(date2);
                                timePopupWindow.setEndTime(endTime);
                                LogUtil.d("------结束时间----" + endTime);
                                dateDialog2.dismiss();
                            }
                        } else {
                            String endTime = TimeUtils.date2StringYMD(date2);
                            timePopupWindow.setEndTime(endTime);
                            dateDialog2.dismiss();
                        }
                    }
                }, year1, month1, day1);
                dateDialog2.show();
                // Every time the end dialog closes, it removes the same three preference keys that
                // onClearClick clears.
                dateDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeYear");
                        SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeMonth");
                        SharedPreferencesUtil.clearData(BatchFrag.this.getContext(), "isChangeDay");
                    }
                });
                dateDialog2.setDateDialogTitle("结束时间");
                // As with the start dialog, the preset applies only when all three end parts are
                // nonzero.
                if (year2 != 0 && month2 != 0 && day2 != 0) {
                    dateDialog2.setChooseYear(year2, month2, day2);
                }
            }
        });
    }

    /**
     * Maps the popup's choice to a child sort type. DEFAULT sends -1 and restores the plain label
     * and arrow. PRICE, AGE and COURSE each pick an ascending or descending SortCondition by isup,
     * set sortValue to 1, log an analytics event and dim the arrow. Any other value sends nothing.
     * The handler is created first because setSortImgAlpha posts to it. The popup is dismissed
     * last, after sortValue is set, so its dismiss listener sees the new value.
     */
    private void getCarsByOrder(CarOrderEnum carOrderEnum, boolean isup) {
        handler = new Handler();
        if (carOrderEnum == CarOrderEnum.DEFAULT) {
            sortValue = 0;
            sortImg.setImageResource(R.mipmap.icon_down);
            sortText.setText("排序");
            batchSourceFrag.notifySortChanged(-1);
        } else if (carOrderEnum == CarOrderEnum.PRICE) {
            sortValue = 1;
            sortText.setText("价格");
            setSortImgAlpha(isup);
            if (isup) {
                TCAgent.onEvent(getContext(), "排序改为价格升序", "排序改为价格升序");
                batchSourceFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为价格降序", "排序改为价格降序");
                batchSourceFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
            }
        } else if (carOrderEnum == CarOrderEnum.AGE) {
            sortValue = 1;
            sortText.setText("入库时间");
            setSortImgAlpha(isup);
            if (isup) {
                TCAgent.onEvent(getContext(), "排序改为入库时间升序", "排序改为入库时间升序");
                batchSourceFrag.notifySortChanged(SortCondition.CREATE_TIME_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为入库时间降序", "排序改为入库时间降序");
                batchSourceFrag.notifySortChanged(SortCondition.CREATE_TIME_DESCEND.getType());
            }
        } else if (carOrderEnum == CarOrderEnum.COURSE) {
            sortValue = 1;
            sortText.setText("年份");
            setSortImgAlpha(isup);
            if (isup) {
                TCAgent.onEvent(getContext(), "排序改为年份升序", "排序改为年份升序");
                batchSourceFrag.notifySortChanged(SortCondition.ON_SHELVES_TIME_ASCEND.getType());
            } else {
                TCAgent.onEvent(getContext(), "排序改为年份降序", "排序改为年份降序");
                batchSourceFrag.notifySortChanged(SortCondition.ON_SHELVES_TIME_DESCEND.getType());
            }
        }
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the up or down arrow at half opacity and posts a reset to full opacity 300 ms later,
     * so the arrow stays dimmed for that time. handler must already be set, which getCarsByOrder
     * does before calling this.
     */
    public void setSortImgAlpha(boolean isup) {
        if (isup) {
            sortImg.setImageResource(R.mipmap.up_yes);
            sortImg.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha(1.0f);
                }
            }, 300);
        } else {
            sortImg.setImageResource(R.mipmap.down_yes);
            sortImg.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha(1.0f);
                }
            }, 300);
        }
    }


    public void setAllLayoutGray() {
    }

    public void setAllLayoutWhite() {
    }

    /**
     * Swaps to the open-menu icon only while no sort is chosen, so an active sort keeps its
     * direction arrow while the menu is open. The other three tab listeners swap the icon every
     * time.
     */
    public class OnSortClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (sortValue == 0) {
                sortImg.setImageResource(R.mipmap.sort);
            }
            sortPop.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
            setAllLayoutGray();
            // Turns the tapped tab white while its popup hangs below containerLayout with the
            // shadow layer shown.
            sortLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    public class OnStateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            stateImage.setImageResource(R.mipmap.sort);
            statePop.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
            setAllLayoutGray();
            stateLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    public class OnYearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            yearImage.setImageResource(R.mipmap.sort);
            yearsPopupWindow.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
            setAllLayoutGray();
            yearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    public class OnTimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            timeImage.setImageResource(R.mipmap.sort);
            timePopupWindow.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
            setAllLayoutGray();
            timeLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    /**
     * Hides the shadow layer, as each popup's own dismiss listener also does.
     */
    @Override
    public void onDismiss() {
        shadowLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Looks up CarShowFrag in this fragment's own FragmentManager, not the child manager used
        // for batchSourceFrag. commitAllowingStateLoss lets the removal go through even after
        // state has been saved, though the removal is then not part of that saved state.
        CarShowFrag f = (CarShowFrag) getFragmentManager().findFragmentById(R.id.fragment_buycar_show);
        if (null != f) {
            getFragmentManager().beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss();
        }
    }
}
