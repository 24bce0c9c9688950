/*
 * Drives the car-details step of a mortgage application form. It fills the form from the record
 * held in DefaultConfig.getMortgageVO, lets the user change values through text fields, pickers
 * and other screens, and copies those values into the shared request objects mortgageRO and
 * mortgageCarRO (plus the id into mortgageContractRO). initHead reads
 * DefaultConfig.mortgageAddState to choose view-only, prefilled-editable or blank mode, and calls
 * paddingData for the first two. initContent builds the dialogs, handing each one the preselection
 * list that paddingData fills. initLogic opens the dialogs or other screens on click unless isExam
 * is set, and initListener copies typed text into the request objects. Brand choices come back
 * through SharedPreferences in onResume, and color choices through onActivityResult.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.dialog.DateDialogTodayEnd;
import com.rennoria.huracan.presenter.mortgage.select.MortgageUseDialog;
import com.rennoria.huracan.presenter.mortgage.select.MutiDialog;
import com.rennoria.huracan.presenter.mortgage.select.SingleDialog;
import com.rennoria.huracan.presenter.mortgage.vo.CarInsurance;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ContainsEmojiEditText;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汽车抵押申请界面-汽车信息
 */

public class MortgageInfoFrag extends BaseFragment {
    //往选颜色页面跳转
    private final static int GO_TO_CHOOSE_COLOR = 1;
    /**
     * True only when DefaultConfig.mortgageAddState is 1. In that mode paddingData shows gray
     * placeholders for missing values and never writes into the request objects, and each click
     * handler in initLogic checks this flag before opening anything.
     */
    private boolean isExam = false;
    @Bind(R.id.layout_mortgage_info_apply_time)
    RelativeLayout timeLayout;//期限layout
    @Bind(R.id.text_mortgage_info_apply_time_enter)
    ImageView applyTimeImage;
    @Bind(R.id.text_mortgage_info_interest_enter)
    ImageView interestImage;
    @Bind(R.id.text_mortgage_info_car_enter)
    ImageView carImage;
    @Bind(R.id.text_mortgage_info_car_type_enter)
    ImageView carTypeImage;
    @Bind(R.id.text_mortgage_info_insurance_enter)
    ImageView insuranceImage;
    @Bind(R.id.text_mortgage_info_car_color_enter)
    ImageView carColorImage;
    @Bind(R.id.text_mortgage_info_first_register_enter)
    ImageView firstRegisterImage;
    @Bind(R.id.text_mortgage_info_speed_enter)
    ImageView speedImage;
    @Bind(R.id.text_mortgage_info_interest_use)
    ImageView useImage;
    @Bind(R.id.layout_mortgage_info_register_first)
    RelativeLayout firstRegisterLayout;
    @Bind(R.id.layout_mortgage_info_repay)
    RelativeLayout repayLayout;//还款方式layout
    @Bind(R.id.layout_mortgage_info_car)
    RelativeLayout carLayout;
    @Bind(R.id.layout_mortgage_info_car_situation)
    RelativeLayout carSituationLayout;
    @Bind(R.id.layout_mortgage_info_insurance)
    RelativeLayout insuranceLayout;
    @Bind(R.id.layout_mortgage_info_color)
    RelativeLayout colorLayout;
    @Bind(R.id.layout_mortgage_info_speed)
    RelativeLayout speedLayout;
    @Bind(R.id.layout_mortgage_info_use)
    RelativeLayout useLayout;
    @Bind(R.id.text_mortgage_time)
    TextView timeTextView;//期限
    @Bind(R.id.text_mortgage_cartype)
    TextView carTypeTextView;//车辆情况
    @Bind(R.id.text_mortgage_repay)
    TextView repayTextView;//还款方式
    @Bind(R.id.text_mortgage_speed)
    TextView speedTextView;//档位
    @Bind(R.id.text_mortgage_insurance)
    TextView insuranceTextView;//保险
    @Bind(R.id.text_mortgage_use)
    TextView useTextView;
    @Bind(R.id.edittext_mortgage_info_applymoney)
    EditText applyMoneyEditText;//申请金额
    @Bind(R.id.edittext_mortgage_info_car_num)
    ContainsEmojiEditText carNumEditText;
    @Bind(R.id.edittext_mortgage_info_displacement)
    EditText displacementEditText;
    @Bind(R.id.edittext_mortgage_info_car_frame)
    EditText carFrameEditText;
    @Bind(R.id.edittext_mortgage_info_engine_model)
    EditText engineEditText;
    @Bind(R.id.edittext_mortgage_info_coursr)
    EditText courseEditText;
    @Bind(R.id.text_mortgage_first_register)
    TextView firstRegisterTextView;
    @Bind(R.id.sc_mortgage_info)
    ScrollView scrollView;
    /**
     * Names of the chosen brand, model, year and series. They are reread from SharedPreferences on
     * each onResume, and all four must be non-null before the brand row is updated.
     */
    private String yearInfo;
    private String brandInfo;
    private String modelInfo;
    private String seriesInfo;
    /**
     * The last date picked in the first-registration dialog. Only that dialog's callback sets
     * these fields, and a nonzero triple presets the dialog when it is reopened. They stay 0 after
     * a prefill, so a loaded registration date does not preset the dialog.
     */
    private int year, month, day;
    @Bind(R.id.text_mortgage_info_car)
    TextView carBrandText;//品牌车系车款车型
    @Bind(R.id.text_car_color)
    TextView carColor;//车颜色
    private DateDialogTodayEnd dateDialog;
    /**
     * The callbacks set in initContent give each dialog its job: singleDialog1 writes the period,
     * singleDialog2 the repayment type, and singleDialog7 the gear type.
     */
    private SingleDialog singleDialog1, singleDialog2,singleDialog7;
    private MutiDialog mutiDialog;
    private MortgageUseDialog useDialog;
    /**
     * Preselection lists that hold zero-based positions as strings, one list per dialog.
     * paddingData refills them from the loaded record; for example, repay type 2 puts "1" into
     * selectList2.
     */
    private List<String> selectList1 = new ArrayList<>();
    private List<String> selectList2 = new ArrayList<>();
    private List<String> selectList4 = new ArrayList<>();
    private List<String> selectList6 = new ArrayList<>();
    private List<String> selectList7 = new ArrayList<>();
    /**
     * Positions 0 to 4 follow the insurance order traffic, duty, damage, steal, deduction, the
     * same order in which paddingData checks the CarInsurance flags.
     */
    private List<String> insuranceSelectList=new ArrayList<>();
    /**
     * Purpose positions: code n in the stored purpose string becomes position n - 1 in this list.
     */
    private List<String> useSelectList=new ArrayList<>();

    public MortgageInfoFrag() {
        super(R.layout.fragment_mortgage_info);
    }

    /**
     * Picks the mode from DefaultConfig.mortgageAddState: 1 locks and prefills the form, 2
     * prefills an editable form, and any other value leaves it blank. isExam must be set before
     * paddingData runs, because paddingData uses it to choose between showing placeholders and
     * writing to the request objects. The method then sets up keyboard handling for the host
     * window.
     */
    @Override
    protected void initHead() {
        if (DefaultConfig.mortgageAddState == 1) {
            isExam = true;
            enterImageGone();
            paddingData();
        } else if (DefaultConfig.mortgageAddState == 2) {
            isExam = false;
            paddingData();
        } else {
            isExam = false;
        }
        // Both views belong to the host activity's window, so the padding changes below apply to
        // the whole activity content, not only to this fragment.
        final View rootView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window opens. ADJUST_RESIZE
        // is the mode that stays in effect below KitKat.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From KitKat on, ADJUST_PAN replaces ADJUST_RESIZE, and the listener below makes room
            // for the keyboard itself by padding the content view.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                // Runs after every layout pass of the window's view tree, including passes that
                // follow its own padding change, so it must settle on a stable padding.
                public void onGlobalLayout() {
                    //软键盘高度
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
                    // The visible frame ends where the keyboard starts, so the gap below it is
                    // taken as the keyboard height. For example, a 1920 px screen whose frame ends
                    // at 1100 gets 820 px of bottom padding, and a gap of 0 removes the padding.
                    int keyboardHeight = screenHeight - r.bottom;

                    if (keyboardHeight != 0) {
                        // Padding is set only when it differs, so a layout pass that measures the
                        // same height changes nothing.
                        if (contentView.getPaddingBottom() != keyboardHeight) {
                            // setPadding sets all four sides, so any left, top or right padding
                            // the content view had is reset to 0 as well.
                            contentView.setPadding(0, 0, 0, keyboardHeight);
                        }
                    } else {
                        //恢复
                        if (contentView.getPaddingBottom() != 0) {
                            contentView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
            });

        }
    }

    /**
     * 禁用输入并隐藏角标
     */
    private void enterImageGone() {
        // Runs only in view-only mode. It disables the six text fields and hides the nine image
        // views beside the choosable rows. The click handlers check isExam separately; this method
        // only changes what is shown and what can be typed.
        applyMoneyEditText.setEnabled(false);
        carNumEditText.setEnabled(false);
        displacementEditText.setEnabled(false);
        carFrameEditText.setEnabled(false);
        engineEditText.setEnabled(false);
        courseEditText.setEnabled(false);
        applyTimeImage.setVisibility(View.GONE);
        interestImage.setVisibility(View.GONE);
        carImage.setVisibility(View.GONE);
        carTypeImage.setVisibility(View.GONE);
        insuranceImage.setVisibility(View.GONE);
        carColorImage.setVisibility(View.GONE);
        firstRegisterImage.setVisibility(View.GONE);
        speedImage.setVisibility(View.GONE);
        useImage.setVisibility(View.GONE);
    }

    /**
     * 绑定数据
     */
    private void paddingData() {
        // The lists are cleared in place rather than replaced, so they stay the same objects that
        // initContent passes to the dialogs, and a repeated call leaves no old positions behind.
        selectList1.clear();
        selectList2.clear();
        selectList4.clear();
        selectList6.clear();
        selectList7.clear();
        insuranceSelectList.clear();
        useSelectList.clear();
        // If getMortgageVO is null, nothing is filled. Its mortgageVO and mortgageCarInfoVO parts
        // are checked separately, so either one can be missing on its own.
        if (DefaultConfig.getMortgageVO != null) {
            if (DefaultConfig.getMortgageVO.mortgageVO != null) {
                if (DefaultConfig.getMortgageVO.mortgageVO.getApplyMoney()!=null) {
                    // The stored amount is 100 times the number shown, and integer division drops
                    // the remainder: 150050 is shown as "1500". initListener multiplies typed text
                    // by 100 on the way back.
                    int price=DefaultConfig.getMortgageVO.mortgageVO.getApplyMoney()/100;
                    applyMoneyEditText.setText(price+"");
                    // In editable mode each loaded value is copied into the request object, so a
                    // field the user never touches is still set there. The same pattern repeats
                    // for every field below.
                    if (!isExam) {
                        DefaultConfig.mortgageRO.setApplyMoney(DefaultConfig.getMortgageVO.mortgageVO.getApplyMoney());
                    }
                } else {
                    if (isExam) {
                        applyMoneyEditText.setHint("未填写");
                        applyMoneyEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // A period of 0 counts as not chosen.
                if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()!=0) {
                    timeTextView.setText(DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod() + "个月");
                    // selectList1 holds the zero-based position of the stored period for
                    // singleDialog1. Periods of 9, 12, 15, 18 and 24 months map to positions 5 to
                    // 9, 6 months to 4, and any other period p to p - 1, so 3 months becomes "2". Changing the
                    // period choices means changing this table.
                    if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()==9)
                    {
                        selectList1.add("5");
                    }
                    else if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()==12)
                    {
                        selectList1.add("6");
                    }
                    else if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()==15)
                    {
                        selectList1.add("7");
                    }
                    else if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()==18)
                    {
                        selectList1.add("8");
                    }
                    else if (DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()==24)
                    {
                        selectList1.add("9");
                    }
                    else
                    selectList1.add((DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()-(DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod()>4?2:1))+"");
                    if (!isExam) {
                        DefaultConfig.mortgageRO.setMortgagePeriod(DefaultConfig.getMortgageVO.mortgageVO.getMortgagePeriod());
                    }
                } else {
                    if (isExam) {
                        timeTextView.setHint("未选择");
                        timeTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // Repay codes 1 and 2 map to dialog positions 0 and 1, and singleDialog2's
                // callback writes back position + 1, so the code survives a round trip. Any other
                // code leaves the row empty, with a placeholder only in view-only mode.
                if (DefaultConfig.getMortgageVO.mortgageVO.getRepayType()==1) {
                    repayTextView.setText("等额本息");
                    selectList2.add("0");
                    if (!isExam) {
                        DefaultConfig.mortgageRO.setRepayType(1);
                    }
                } else if (DefaultConfig.getMortgageVO.mortgageVO.getRepayType()==2) {
                    repayTextView.setText("先息后本");
                    selectList2.add("1");
                    if (!isExam) {
                        DefaultConfig.mortgageRO.setRepayType(2);
                    }
                } else {
                    if (isExam) {
                        repayTextView.setHint("未选择");
                        repayTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // The single loaded mortgage id is copied into all three request objects, so they
                // all carry the same id.
                if (DefaultConfig.getMortgageVO.mortgageVO.getMortgageId()!=null) {
                    if (!isExam) {
                        DefaultConfig.mortgageRO.setMortgageId(DefaultConfig.getMortgageVO.mortgageVO.getMortgageId());
                        DefaultConfig.mortgageCarRO.setMortgageId(DefaultConfig.getMortgageVO.mortgageVO.getMortgageId());
                        DefaultConfig.mortgageContractRO.setMortgageId(DefaultConfig.getMortgageVO.mortgageVO.getMortgageId());
                    }
                }
                if (DefaultConfig.getMortgageVO.mortgageVO.getPurpose() != null) {
                    if (DefaultConfig.getMortgageVO.mortgageVO.getPurpose().length() > 0) {
                        // The purpose is a comma-separated list of codes 1 to 7. Each code n adds
                        // position n - 1 to useSelectList and its label to the text, and unknown
                        // codes are skipped. For example, "2,5" gives positions "1" and "4" plus
                        // two labels. The useDialog callback writes this same format back.
                        String[] purposeString = DefaultConfig.getMortgageVO.mortgageVO.getPurpose().split(",");
                        String purposeText="";
                        for (int i = 0; i < purposeString.length; i++) {
                            if (purposeString[i].equals("1")) {
                                useSelectList.add("0");
                                purposeText = purposeText + "购车,";
                            } else if (purposeString[i].equals("2")) {
                                useSelectList.add("1");
                                purposeText = purposeText +"装修,";
                            } else if (purposeString[i].equals("3")) {
                                useSelectList.add("2");
                                purposeText = purposeText + "婚庆,";
                            } else if (purposeString[i].equals("4")) {
                                useSelectList.add("3");
                                purposeText = purposeText +"教育,";
                            } else if (purposeString[i].equals("5")) {
                                useSelectList.add("4");
                                purposeText = purposeText + "旅游,";
                            } else if (purposeString[i].equals("6")) {
                                useSelectList.add("5");
                                purposeText = purposeText + "经营,";
                            } else if (purposeString[i].equals("7")) {
                                useSelectList.add("6");
                                purposeText = purposeText + "其他,";
                            }
                        }
                        // Each label was added with a trailing comma, so the last character is cut
                        // off. If no code was recognised, the text stays empty and the row is left
                        // as it was.
                        if (purposeText.length() > 0) {
                            useTextView.setText(purposeText.substring(0, purposeText.length() - 1));
                        }
                    }
                }
            }
            if (DefaultConfig.getMortgageVO.mortgageCarInfoVO != null) {
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber() != null) {
                    carNumEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber());
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setCarNum(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber());
                    }
                } else {
                    if (isExam) {
                        carNumEditText.setHint("未选择");
                        carNumEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // Each label is added with a leading comma, and the first comma is stripped
                // further down.
                String insuranceText="";
                // A fresh CarInsurance gets a flag of 1 for each insurance the record marks with
                // 1. Because it is built from scratch, any flag that is null or not 1 stays unset.
                CarInsurance carInsurance=new CarInsurance();
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO() != null) {
                    if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getTrafficInsurance()!=null) {
                        if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getTrafficInsurance()==1) {
                            insuranceText =insuranceText+ ",交强险";
                            carInsurance.setTrafficInsurance(1);
                            insuranceSelectList.add("0");
                        }
                    }
                    if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDutyInsurance()!=null) {
                        if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDutyInsurance()==1) {
                            insuranceText =insuranceText+ ",第三者责任险";
                            carInsurance.setDutyInsurance(1);
                            insuranceSelectList.add("1");
                        }
                    }
                    if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDamageInsurance()!=null) {
                        if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDamageInsurance()==1) {
                            insuranceText = insuranceText +",车损险";
                            carInsurance.setDamageInsurance(1);
                            insuranceSelectList.add("2");
                        }
                    }
                    if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getStealInsurance()!=null) {
                        if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getStealInsurance()==1) {
                            insuranceText = insuranceText +",盗抢险";
                            carInsurance.setStealInsurance(1);
                            insuranceSelectList.add("3");
                        }
                    }
                    if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDeductionInsurance()!=null) {
                        if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarInsuranceVO().getDeductionInsurance()==1) {
                            insuranceText = insuranceText +",不计免赔";
                            carInsurance.setDeductionInsurance(1);
                            insuranceSelectList.add("4");
                        }
                    }
                }
                // In editable mode the rebuilt CarInsurance is serialised with fastjson into
                // carInsuranceJson, even when no flag is set. This is the same form the mutiDialog
                // callback produces.
                if (!isExam) {
                    DefaultConfig.mortgageCarRO.setCarInsuranceJson(JSON.toJSONString(carInsurance));
                }
                // For example, two flags give ",X,Y" before this step and "X,Y" after it, and no
                // flags leave "".
                if (insuranceText.startsWith(",")) {
                    insuranceText = insuranceText.substring(1, insuranceText.length());
                }
                insuranceTextView.setText(insuranceText);
                // In view-only mode the placeholder is always set. It only appears when the text
                // above is empty.
                if (isExam) {
                    insuranceTextView.setHint("未选择");
                    insuranceTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                }
                // Oil volume and mileage are boxed values: only null counts as missing, and they
                // are shown through + "" string conversion.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getOilVolume() != null) {
                    displacementEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getOilVolume() + "");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setOilVolume(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getOilVolume());
                    }
                } else {
                    if (isExam) {
                        displacementEditText.setHint("未选择");
                        displacementEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // The car number is handled a second time here, now also treating an empty string
                // as missing. In view-only mode this placeholder replaces the one set earlier.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber() !=null&&!DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber().equals("")) {
                    carNumEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber() + "");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setCarNum(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCarNumber());
                    }
                } else {
                    if (isExam) {
                        carNumEditText.setHint("未填写");
                        carNumEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // Engine number and VIN treat both null and an empty string as missing.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getEngineNum() != null&&!DefaultConfig.getMortgageVO.mortgageCarInfoVO.getEngineNum().equals("")) {
                    engineEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getEngineNum() + "");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setEngineNum(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getEngineNum());
                    }
                } else {
                    if (isExam) {
                        engineEditText.setHint("未填写");
                        engineEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCurrentMileage() != null) {
                    courseEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCurrentMileage() + "");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setCurrentMileage(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getCurrentMileage());
                    }
                } else {
                    if (isExam) {
                        courseEditText.setHint("未填写");
                        courseEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // Gear codes 1 and 2 map to positions 0 and 1, and singleDialog7 turns a position
                // back into position + 1.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getGearType()==1) {
                    speedTextView.setText("手动档");
                    selectList7.add("0");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setGearType(1);
                    }
                } else if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getGearType()==2) {
                    speedTextView.setText("自动挡");
                    selectList7.add("1");
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setGearType(2);
                    }
                } else {
                    if (isExam) {
                        speedTextView.setHint("未选择");
                        speedTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getVin() != null&&!DefaultConfig.getMortgageVO.mortgageCarInfoVO.getVin().equals("")) {
                    carFrameEditText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getVin());
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setVin(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getVin());
                    }
                } else {
                    if (isExam) {
                        carFrameEditText.setHint("未填写");
                        carFrameEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // The date is shown through DateUtils.date2StringByDay, the same formatter the
                // date dialog callback uses, and the Date object itself goes into mortgageCarRO.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getFirstRegisterDate() !=null) {
                    firstRegisterTextView.setText(DateUtils.date2StringByDay(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getFirstRegisterDate()));
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setFirstRegisterDate(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getFirstRegisterDate());
                    }
                } else {
                    if (isExam) {
                        firstRegisterTextView.setHint("未选择");
                        firstRegisterTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // The brand row is filled only when brand, series, year and model each have both a
                // name and an id; a single missing part leaves the row unfilled. The text joins
                // the four names with spaces, and each id goes to its matching setter.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getBrand()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getBrand().getBrandCategoryName()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getBrand().getBrandCategoryId()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getSeries()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getSeries().getBrandCategoryName()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getSeries().getBrandCategoryId()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getYear()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getYear().getBrandCategoryName()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getYear().getBrandCategoryId()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getModel()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getModel().getBrandCategoryName()!=null&&DefaultConfig.getMortgageVO.mortgageCarInfoVO.getModel().getBrandCategoryId()!=null) {
                    carBrandText.setText(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getBrand().getBrandCategoryName() + " " + DefaultConfig.getMortgageVO.mortgageCarInfoVO.getSeries().getBrandCategoryName() + " " + DefaultConfig.getMortgageVO.mortgageCarInfoVO.getYear().getBrandCategoryName() + " " + DefaultConfig.getMortgageVO.mortgageCarInfoVO.getModel().getBrandCategoryName());
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setBrandId(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getBrand().getBrandCategoryId());
                        DefaultConfig.mortgageCarRO.setSeries(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getSeries().getBrandCategoryId());
                        DefaultConfig.mortgageCarRO.setYear(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getYear().getBrandCategoryId());
                        DefaultConfig.mortgageCarRO.setModel(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getModel().getBrandCategoryId());
                    }
                } else {
                    if (isExam) {
                        carBrandText.setHint("未选择");
                        carBrandText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
                // A color code of 0 counts as not chosen. Any other code is shown through
                // Color.valueof(...).getType(), the same lookup onActivityResult uses.
                if (DefaultConfig.getMortgageVO.mortgageCarInfoVO.getColor()!= 0) {
                    carColor.setText(Color.valueof(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getColor()).getType());
                    if (!isExam) {
                        DefaultConfig.mortgageCarRO.setColor(DefaultConfig.getMortgageVO.mortgageCarInfoVO.getColor());
                    }
                } else {
                    if (isExam) {
                        carColor.setHint("未选择");
                        carColor.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }
            }

        }
    }

    @Override
    protected void initContent() {
        //排量只能输入(0-100)并且小数点后只能输入一位
        InputFilter[] filters = {new EditInputFilter()};
        // setFilters replaces any filters already set on this field with EditInputFilter alone.
        displacementEditText.setFilters(filters);
        //首次注册日期dialog
        dateDialog = new DateDialogTodayEnd(getActivity(), new Callback() {
            public void callback(Object... params) {
                // params carry year, month and day as ints, in that order.
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                // Kept so the next opening of the dialog starts at this date, as checked in
                // initLogic.
                year = yearBirth;
                month = monthBirth;
                day = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String dateString = DateUtils.date2StringByDay(date);
                firstRegisterTextView.setText(dateString);
                DefaultConfig.mortgageCarRO.setFirstRegisterDate(date);
                // The callback closes the dialog itself once the date is shown and stored.
                dateDialog.dismiss();
            }
        });
        //期限
        singleDialog1 = new SingleDialog(getActivity(), 0, new Callback() {
            public void callback(Object... params) {
                // params[0] is the chosen option's text and params[1] its position; only the text
                // is used here.
                String selected = (String) params[0];
                int position = (int) params[1];
                timeTextView.setText(selected);
                // The number is taken from the text before the first "个", so an option "12个月"
                // stores 12. An option text without that character makes indexOf return -1, and
                // substring then throws.
                DefaultConfig.mortgageRO.setMortgagePeriod(Integer.parseInt(selected.substring(0,selected.indexOf("个"))));
            }
        }, selectList1);
        //还款方式
        singleDialog2 = new SingleDialog(getActivity(), 3, new Callback() {
            public void callback(Object... params) {
                String selected = (String) params[0];
                int position = (int) params[1];
                repayTextView.setText(selected);
                // The repay code is the zero-based position plus 1, the reverse of paddingData's
                // mapping: position 1 stores 2.
                DefaultConfig.mortgageRO.setRepayType(position+1);
            }
        }, selectList2);
        //保险
        mutiDialog = new MutiDialog(getActivity(), new Callback() {
            public void callback(Object... params) {
                // params[0] is the list of chosen insurance labels. The flags are rebuilt from
                // that list alone, so any label not in it ends up unset in the request.
                List<String> stringList = (List) params[0];
                String insuranceText = "";
                CarInsurance carInsurance=new CarInsurance();
                // Labels are joined with commas and no trailing comma: ["A","B"] gives "A,B", and
                // an empty list gives "".
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == stringList.size() - 1) {
                        insuranceText = insuranceText +  stringList.get(i);
                    } else {
                        insuranceText = insuranceText + stringList.get(i)+ ",";
                    }
                    // Flags are matched on the exact label text, so these strings must match both
                    // the labels the dialog returns and the ones paddingData writes.
                    if ("交强险".equals(stringList.get(i)))
                    {
                        carInsurance.setTrafficInsurance(1);
                    }
                    if ("第三者责任险".equals(stringList.get(i)))
                    {
                        carInsurance.setDutyInsurance(1);
                    }
                    if ("车损险".equals(stringList.get(i)))
                    {
                        carInsurance.setDamageInsurance(1);
                    }
                    if ("盗抢险".equals(stringList.get(i)))
                    {
                        carInsurance.setStealInsurance(1);
                    }
                    if ("不计免赔".equals(stringList.get(i)))
                    {
                        carInsurance.setDeductionInsurance(1);
                    }
                }
                insuranceTextView.setText(insuranceText);
                // This is the same JSON form paddingData writes, so the request has the same shape
                // whether or not the dialog was used.
                DefaultConfig.mortgageCarRO.setCarInsuranceJson(JSON.toJSONString(carInsurance));

            }
        }, insuranceSelectList);
        //贷款用途
        useDialog = new MortgageUseDialog(getActivity(), new Callback() {
            public void callback(Object... params) {
                // params[0] holds the chosen labels and params[1] their positions as strings, in
                // matching order.
                List<String> stringList = (List) params[0];
                List<String> indexList = (List) params[1];
                String useText = "";
                String indexString = "";
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == stringList.size() - 1) {
                        useText =useText+ stringList.get(i);
                        // Each position becomes its purpose code by adding 1, and the codes are
                        // joined by commas: positions "0" and "3" give "1,4", the format
                        // paddingData splits apart. A position that is not an integer makes
                        // parseInt throw.
                        indexString =indexString+ (Integer.parseInt(indexList.get(i)) + 1);
                    } else {
                        useText = useText + stringList.get(i) + ",";
                        indexString =indexString+ (Integer.parseInt(indexList.get(i)) + 1) + ",";
                    }
                }
                useTextView.setText(useText);
                DefaultConfig.mortgageRO.setPurpose(indexString);
            }
        }, useSelectList);
        //档位
        singleDialog7 = new SingleDialog(getActivity(), 9, new Callback() {
            public void callback(Object... params) {
                String selected = (String) params[0];
                int position=(int) params[1];
                speedTextView.setText(selected);
                // Gear type is position + 1, so position 0 stores 1.
                DefaultConfig.mortgageCarRO.setGearType(position+1);
            }
        }, selectList7);

    }

    @Override
    protected void initLogic() {
        //车辆注册日期
        firstRegisterLayout.setOnClickListener(new View.OnClickListener() {
            // Each row's handler checks isExam first, so taps do nothing in view-only mode.
            public void onClick(View v) {
                if (!isExam) {
                    dateDialog.show();
                    dateDialog.setDateDialogTitle("首次注册日期");
                    // All three parts must be nonzero to preset the dialog. Until a date has been
                    // picked here they are all 0, and the dialog is not preset.
                    if (year!=0&&month!=0&&day!=0)
                    {
                        dateDialog.setChooseYear(year,month,day);
                    }
                }
            }
        });
        // One Intent object serves both the brand and the color rows: setClass switches its
        // target, and putExtra adds to whatever extras it already holds.
        final Intent mIntent = new Intent();
        //期限
        timeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    singleDialog1.show();
                }
            }
        });
        //还款方式
        repayLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    singleDialog2.show();
                }
            }
        });
        //品牌车系款型
        carLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    // The brand picker starts without a request code. Its choice comes back
                    // through SharedPreferences, which onResume reads when this screen shows
                    // again.
                    mIntent.setClass(getContext(), ChooseBrandAty.class);
                    mIntent.putExtra("fromActivityTag", 1);
                    mIntent.putExtra("mortgage", 2);
                    // carChooseSeries is shared static state on DefaultConfig, set before the
                    // picker starts.
                    DefaultConfig.carChooseSeries = 3;
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }
            }
        });
        //车辆情况
        carSituationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        //保险
        insuranceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    mutiDialog.show();
                }
            }
        });

        //颜色
        colorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    // The current color text is sent as "chooseType". The result comes back
                    // through onActivityResult with request code GO_TO_CHOOSE_COLOR.
                    mIntent.setClass(getContext(), ChooseOtherAty.class);
                    mIntent.putExtra("isColor", true);
                    mIntent.putExtra("chooseType", carColor.getText().toString());
                    mIntent.putExtra("mortgage", 2);
                    startActivityForResult(mIntent, GO_TO_CHOOSE_COLOR);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }
            }
        });
        //档位
        speedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isExam) {
                    singleDialog7.show();
                }
            }
        });

        //贷款用途
        useLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExam) {
                    useDialog.show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ChooseBrandAty. The keys read here must
        // match the ones the brand picker saves.
        brandInfo = SharedPreferencesUtil.getString(getContext(), "brandInfo", null);
        modelInfo = SharedPreferencesUtil.getString(getContext(), "modelInfo", null);
        yearInfo = SharedPreferencesUtil.getString(getContext(), "yearName", null);
        seriesInfo = SharedPreferencesUtil.getString(getContext(), "seriesInfo", null);
        // Each id defaults to 0 when its key is absent, and the ids reach mortgageCarRO only
        // together with the names below.
        int brandId= (int) SharedPreferencesUtil.getData(getContext(), "brandId", 0);
        int seriesId= (int) SharedPreferencesUtil.getData(getContext(), "modelID", 0);
        int yearId= (int) SharedPreferencesUtil.getData(getContext(), "yearId", 0);
        int modelId= (int) SharedPreferencesUtil.getData(getContext(), "seriesID", 0);
        // Because of the nesting, all four names must be non-null. If any one is missing, neither
        // the text nor the ids change, and earlier values stay.
        if (brandInfo != null)
         {
        if (modelInfo != null)
        {
        if (yearInfo != null)
            {
            if (seriesInfo != null)
            {
                carBrandText.setText(brandInfo + " " + modelInfo + " " + yearInfo+ " " + seriesInfo);
                DefaultConfig.mortgageCarRO.setBrandId(brandId);
                DefaultConfig.mortgageCarRO.setSeries(seriesId);
                DefaultConfig.mortgageCarRO.setYear(yearId);
                DefaultConfig.mortgageCarRO.setModel(modelId);
            }
        }
        }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the color request is handled, and only when the picker returned RESULT_OK; a cancel
        // leaves the color unchanged.
        if (requestCode == GO_TO_CHOOSE_COLOR) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen color code is read from the SharedPreferences key "color", with 0 as
                // the default, not from the result Intent.
                int colorName = (int) SharedPreferencesUtil.getData(getContext(), "color", 0);
                if (String.valueOf(colorName) != null) {
                    carColor.setText(Color.valueof(colorName).getType());
                    DefaultConfig.mortgageCarRO.setColor(colorName);
                    LogUtil.d("------颜色------ "+colorName+"");
                    SharedPreferencesUtil.saveData(getContext(), "textColor", colorName);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // Each watcher below copies its field into the request objects after every change. An
        // emptied field clears the value to null for numbers, or to "" for strings.
        applyMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (applyMoneyEditText.getText().toString().length() > 0) {
                    // The text is parsed as a double, multiplied by 100 and rounded: "12.5" stores
                    // 1250 and "3" stores 300. The field must hold text that Double.parseDouble
                    // accepts.
                    DefaultConfig.mortgageRO.setApplyMoney((int) Math.round(Double.parseDouble(applyMoneyEditText.getText().toString())*100));
                } else {
                    DefaultConfig.mortgageRO.setApplyMoney(null);
                }
            }
        });
        carNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (carNumEditText.getText().toString().length() > 0) {
                    DefaultConfig.mortgageCarRO.setCarNum(carNumEditText.getText().toString());
                } else {
                    DefaultConfig.mortgageCarRO.setCarNum("");
                }
            }
        });
        displacementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (displacementEditText.getText().toString().length() > 0) {
                    // Float.parseFloat needs a numeric text. The characters that reach it have
                    // first passed EditInputFilter.
                    DefaultConfig.mortgageCarRO.setOilVolume(Float.parseFloat(displacementEditText.getText().toString()));
                } else {
                    DefaultConfig.mortgageCarRO.setOilVolume(null);
                }
            }
        });
        carFrameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (carFrameEditText.getText().toString().length() > 0) {
                    DefaultConfig.mortgageCarRO.setVin(carFrameEditText.getText().toString());
                } else {
                    DefaultConfig.mortgageCarRO.setVin("");
                }
            }
        });
        engineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (engineEditText.getText().toString().length() > 0) {
                    DefaultConfig.mortgageCarRO.setEngineNum(engineEditText.getText().toString());
                } else {
                    DefaultConfig.mortgageCarRO.setEngineNum("");
                }
            }
        });
        courseEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (courseEditText.getText().toString().length() > 0) {
                    // Mileage goes through Integer.parseInt, so it must be whole digits within int
                    // range. A decimal point or a longer number throws NumberFormatException.
                    DefaultConfig.mortgageCarRO.setCurrentMileage(Integer.parseInt(courseEditText.getText().toString()));
                } else {
                    DefaultConfig.mortgageCarRO.setCurrentMileage(null);
                }
            }
        });
    }

    /**
     * Android calls filter before each edit to the displacement field, passing src[start, end) as
     * the new text and dest[dstart, dend) as the range it replaces. Returning null keeps the edit.
     * Returning dest's replaced range keeps the old text there, which for a pure insertion is
     * empty, so the insertion is dropped. The checks run in order: deletion, allowed characters,
     * maximum value, decimal places.
     */
    public class EditInputFilter implements InputFilter {
        /**
         * Matches a src made only of digits, including an empty one; matches() tests the whole
         * text.
         */
        Pattern p = Pattern.compile("[0-9]*");
        private final static int PONTINT_LENGTH = 1;//小数点后位数
        private final static int MAX_VALUE = 100;//最大输入值

        private EditInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            // The value check uses the text as it was before the edit; the edit position matters
            // only for the decimal-place check.
            String oldtext = dest.toString();
            System.out.println(oldtext);
            //验证删除等按键
            if ("".equals(src.toString())) {
                // An empty src is a deletion, and null accepts it unchanged, so deleting is never
                // blocked.
                return null;
            }

            Matcher m = p.matcher(src);
            // Once the text has a dot, only digits may be added, so a second dot is refused:
            // adding "." to "1.5" returns the empty replaced range and inserts nothing.
            if (oldtext.contains(".")) {//已有小数点
                if (!m.matches()) {//只能输入数字
                    return dest.subSequence(dstart, dend);
                }
            } else {              //只能输入数字或小数点
                // With no dot yet, a lone "." or a run of digits goes on to the value checks.
                // Anything else is judged on the whole resulting text, and the answer here is
                // final, so the maximum and decimal checks below are not applied to it.
                if (!m.matches() && !src.equals(".")) {
                    // The edit is kept only if the text it gives is digits with at most one dot.
                    return (dest.subSequence(0, dstart) + src.toString() + dest.subSequence(dend, dest.length())).matches("[0-9]*\\.?[0-9]*")
                            ? null : dest.subSequence(dstart, dend);
                }
            }
            //==============验证是否超过最大值===============
            if (!src.toString().equals("") && !src.toString().startsWith(".")) {
                // The new text is appended to the old one as if typed at the end, whatever the
                // cursor position. For example, "99" plus "9" gives 999, which is over 100 and
                // refused, while "10" plus "0" gives exactly 100 and passes. A src starting with
                // "." skips this check.
                double dold = Double.parseDouble(oldtext + src.toString());
                if (dold > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                } else if (dold == MAX_VALUE && src.toString().equals(".")) {
                    return dest.subSequence(dstart, dend);
                }
            }

            //================验证小数点精度，保证小数点后只能输入一位================
            if (oldtext.contains(".")) {
                // dend minus the dot's index is how far past the dot the edit ends, and anything
                // beyond PONTINT_LENGTH is refused. For example, typing at the end of "12.3" puts
                // the dot at 2 and dend at 4; 4 - 2 = 2 > 1, so a second decimal digit is dropped.
                int index = oldtext.indexOf(".");
                if (dend - index > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
            // A non-null return replaces the inserted text; src takes the place of the replaced range.
            return src.subSequence(start, end);
        }
    }
}
