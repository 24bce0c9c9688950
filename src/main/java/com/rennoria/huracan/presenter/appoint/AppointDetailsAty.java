/*
 * Shows one appointment fetched from the server by the id in the launching intent, and lets the
 * user cancel it, edit it, finish the reception, handle it, open the car item or phone the
 * customer. onResume calls getAppointDetails each time the screen returns; its success callback
 * stores the result in appointInfo and passes it to setContent. setContent fills the views, picks
 * the visible sections and bottom buttons from the status code, and records status, phoneNumber
 * and viewUserName, which onClick later reads to gate dialogs and fill intents. Cancelling and
 * finishing reception post the same id and refetch on success. Calling goes through a runtime
 * CALL_PHONE check that onRequestPermissionsResult completes.
 */
package com.rennoria.huracan.presenter.appoint;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.AppointDetailsBean;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.entity.AppointmentDetailsVO;
import com.rennoria.huracan.data.enums.AppointmentStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc 预约详情页
 */
public class AppointDetailsAty extends BaseActivity implements View.OnClickListener {
    /**
     * Request code handed to requestPermissions for CALL_PHONE; onRequestPermissionsResult matches
     * on it to know that the answer belongs to the call dialog.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_appoint_num)
    TextView appointNum;
    @Bind(R.id.text_appoint_status)
    TextView appointStatus;
    @Bind(R.id.text_appoint_date)
    TextView appointDate;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.text_user_name)
    TextView userName;
    @Bind(R.id.text_user_sex)
    TextView userSex;
    @Bind(R.id.text_view_date)
    TextView viewDate;
    @Bind(R.id.text_user_deal_name)
    TextView userDealName;
    @Bind(R.id.text_user_deal_phone)
    TextView userDealPhone;
    @Bind(R.id.img_car_pic)
    ImageView carPic;
    @Bind(R.id.text_car_title)
    TextView carTitle;
    @Bind(R.id.text_car_price)
    TextView carPrice;
    @Bind(R.id.text_car_register)
    TextView registerDate;
    @Bind(R.id.room_ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.text_user_judge)
    TextView textJudge;
    @Bind(R.id.layout_judge)
    LinearLayout layoutJudge;
    @Bind(R.id.text_judge)
    TextView judgeContent;
    @Bind(R.id.layout_user)
    LinearLayout layoutUser;
    @Bind(R.id.layout_deal)
    RelativeLayout layoutDeal;
    @Bind(R.id.layout_user_judge)
    LinearLayout layoutUserJudge;
    @Bind(R.id.bottom_btn1)
    RelativeLayout btn1;
    @Bind(R.id.bottom_btn2)
    TextView btn2;
    @Bind(R.id.bottom_btn3)
    TextView btn3;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.text_appoint_details2_deal)
    TextView dealTextView;
    @Bind(R.id.layout_appoint_details2_complete)
    LinearLayout completeLayout;
    @Bind(R.id.layout_appoint_details2_finish)
    RelativeLayout finishLayout;
    @Bind(R.id.img_toolbar_common_right)
    ImageView rightImageView;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout shareLayout;
    @Bind(R.id.layout_appoint_details2_enter)
    RelativeLayout enterLayout;
    @Bind(R.id.view_appoint_details2_devide)
    View devideView;
    /**
     * Read from the "appointmentId" intent extra in initHead, 0 when the extra is absent. It is
     * the only key sent by the detail, cancel and finish requests and is passed on to
     * DealAppointAty.
     */
    private long appointmentId;
    /**
     * Last detail result with non-null data; null until the first fetch succeeds. onClick reads
     * its view time and item summary.
     */
    private AppointmentDetailsVO appointInfo;
    /**
     * Customer phone from the view address; shown in the contact dialog and dialed by callPhone,
     * which refuses it when null or empty.
     */
    private String phoneNumber;//电话
    /**
     * Customer name from the view address; sent as the "name" extra when editing.
     */
    private String viewUserName;//预约姓名
    /**
     * Passes the layout id to BaseActivity.
     */
    public AppointDetailsAty() {
        super(R.layout.activity_appoint_details2);
    }

    /**
     * Besides the toolbar setup, reads the appointment id before any request can use it. The right
     * toolbar image is set to a phone icon and the share layout made visible; its click,
     * registered in initContent, opens the contact dialog.
     */
    @Override
    protected void initHead() {
        userBack.setVisibility(View.VISIBLE);
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("预约详情");
        // With no extra present this yields 0, and that 0 is what the requests would send.
        appointmentId = getIntent().getLongExtra("appointmentId", 0);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        rightImageView.setImageResource(R.mipmap.icon_phone_toolbar);
        shareLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initContent() {
        // Registered here, unlike the other listeners, because the contact dialog works without
        // loaded data; callPhone copes with a missing number.
        shareLayout.setOnClickListener(this);
    }

    /**
     * Fetching on every resume rather than once means that coming back from DealAppointAty or
     * CarIssueAty redraws the screen with whatever changed there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAppointDetails();
    }

    /**
     * 获取预约详情
     */
    private void getAppointDetails() {
        // The request body is just {"appointmentId": id}; the same body is built by
        // finishReception and deleteAppoint.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appointmentId", appointmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts asynchronously using the GET_APPOINTMENT_DETAILS entry's name and method. A
        // success code of 1 with data updates state and views; any other success code goes to
        // ErrorUtil with the server's error code and message; onError shows a network toast;
        // onFailure does nothing.
        OkHttpUtils.getInstance()
                .postAsync(HTTP_REQUEST.GET_APPOINTMENT_DETAILS.getApiName(), "2",
                        HTTP_REQUEST.GET_APPOINTMENT_DETAILS.getApiMethod(),
                        jsonObject, new ModelCallBack<AppointDetailsBean>() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(AppointDetailsBean o) {
                                if (o.getSuccess() == 1) {
                                    // A success of 1 with null data leaves the screen and
                                    // appointInfo as they were.
                                    if (o.getData() != null) {
                                        // Stored before setContent so that, once its listeners are
                                        // registered, the click handlers read the same data the
                                        // views show.
                                        appointInfo = o.getData();
                                        setContent(o.getData());
                                        LogUtil.d("-----预约详情----" + o.getData().toString());
                                    }

                                } else {
                                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        });
    }


    /**
     * Status code from the last setContent, 0 until one arrives and unchanged when a response has
     * no code. onClick compares it with CONFIRMED so the edit and finish-reception dialogs open
     * only for a confirmed appointment.
     */
    private int status;//预约状态
    /**
     * 1 is shown as 男 (male); any other value as 女 (female).
     */
    private int gender;//1:男  0:女
    /**
     * View time formatted with TimeUtils.date2StringH and shown in viewDate.
     */
    private String viewUserDate;//预约时间
    /**
     * Registers the button and layout listeners only here, so they do nothing until the first
     * successful fetch; by then appointInfo is set for the handlers that read it. Each refresh
     * re-registers the same listener on each view, replacing the old one. Fields whose source is
     * null keep the text they already had.
     */
    private void setContent(AppointmentDetailsVO data) {
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        enterLayout.setOnClickListener(this);
        dealTextView.setOnClickListener(this);
        // Concatenating with "" turns the id into text before setText.
        appointNum.setText(data.getAppointmentId() + "");//预约单号
        //预约状态
        if (null != data.getAppointmentStatus() && null != data.getAppointmentStatus().getStatusName()) {
            // The status name is shown only when both the status object and its name exist; the
            // background is then chosen from the code.
            appointStatus.setText(data.getAppointmentStatus().getStatusName());
            if (null == data.getAppointmentStatus().getStatusCode()) {
                // Without a status code the current background stays.
            } else if (data.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.WAIT_CONFIRM.getStatus() ||
                    data.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.CONFIRMED.getStatus() ||
                    data.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.WAIT_USER.getStatus()) {
                // Blue for the three open states WAIT_CONFIRM, CONFIRMED and WAIT_USER, green for
                // VIEW_FINISHED and red for CANCELED; any other code keeps the current background.
                appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
            } else if (data.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.VIEW_FINISHED.getStatus()) {
                appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
            } else if (data.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.CANCELED.getStatus()) {
                appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
            }
            LogUtil.d("------status-------" + data.getAppointmentStatus().getStatusCode());
        }
        //提单时间
        if (null != data.getAppointmentSubmitTime()) {
            // Submit time formatted by TimeUtils.date2StringHm; when absent the view keeps its
            // layout text.
            appointDate.setText(TimeUtils.date2StringHm(data.getAppointmentSubmitTime()));
        }
        //客户信息
        //手机
        if (null != data.getAppointmentViewAddress()) {
            // Name, phone and gender all come from the view address. When it is null those views
            // keep their text, and phoneNumber and viewUserName keep their last values, which are
            // null on the first load.
            viewUserName = data.getAppointmentViewAddress().getViewUserName();//姓名
            textPhone.setText(data.getAppointmentViewAddress().getViewUserPhone());
            phoneNumber = data.getAppointmentViewAddress().getViewUserPhone();
            userName.setText(viewUserName);
            // A null gender leaves userSex unchanged, so the "gender" extra sent when editing is
            // whatever text the view already holds.
            if (null != data.getAppointmentViewAddress().getViewUserGender()) {
                gender = data.getAppointmentViewAddress().getViewUserGender();
                String userGender = null;
                if (gender == 1) {
                    userGender = "男";
                } else {
                    userGender = "女";
                }
                //性别
                userSex.setText(userGender);
            }

        }
        //预约时间
        if (null != data.getViewTime()) {
            // Also kept in viewUserDate; the edit intent formats appointInfo's view time itself
            // instead.
            viewUserDate = TimeUtils.date2StringH(data.getViewTime());
            viewDate.setText(viewUserDate);
        }
        //接待信息
        //姓名
        if (null != data.getClerk() && null != data.getClerk().getClerkName()) {
            // Clerk name and phone are set here for every status, and the CONFIRMED, WAIT_USER and
            // VIEW_FINISHED branches below set them again from the same data.
            userDealName.setText(data.getClerk().getClerkName());
        }
        //电话
        if (null != data.getClerk() && null != data.getClerk().getClerkPhone()) {
            userDealPhone.setText(data.getClerk().getClerkPhone());
        }
        //车辆信息

        if (null != data.getItemSummary().getSummaryPicture()) {
            // The picture's URL decides the image: null or empty shows default_big, and so does a
            // missing picture. Otherwise Glide loads the URL with centerCrop; using the
            // application context ties the request to the application's lifecycle rather than this
            // activity's.
            String imgUrl = data.getItemSummary().getSummaryPicture().getPictureUrl();
            LogUtil.d("--------------imgurl-----------------" + imgUrl);
            if (imgUrl != null && !imgUrl.equals("")) {
                Glide.with(getApplicationContext()).load(data.getItemSummary().getSummaryPicture().getPictureUrl())
                        .centerCrop().into(carPic);
            } else {
                carPic.setImageResource(R.mipmap.default_big);
            }

        } else {
            carPic.setImageResource(R.mipmap.default_big);
        }
        // The title is built only when all four of brand, series, year and model exist, joined by
        // single spaces; otherwise carTitle keeps its text.
        if (data.getItemSummary().getBrand() != null && data.getItemSummary().getSeries() != null &&
                data.getItemSummary().getYear() != null && data.getItemSummary().getModel() != null) {
            carTitle.setText(data.getItemSummary().getBrand().getBrandCategoryName() + " " + data.getItemSummary().getSeries().getBrandCategoryName() + " " + data.getItemSummary().getYear().getBrandCategoryName() + " "
                    + data.getItemSummary().getModel().getBrandCategoryName());
        }
        // The price is shown in units of ten thousand with two decimals. intValue drops any
        // fraction first, then dividing by 10000.0 scales it: 125800 gives 12.58 and "12.58";
        // 99999 gives 9.9999 and, after rounding, "10.00". A missing price shows "0.00".
        // String.format uses the default locale.
        double price = 0;
        if (null != data.getItemSummary().getPrice()) {
            price = data.getItemSummary().getPrice().intValue() / 10000.0;
        }
        carPrice.setText("" + String.format("%.2f", price));
        // Registration date formatted by DateUtils.date2StringBy, or 未知 (unknown) when absent; 上牌
        // (registered) is appended either way.
        String registerYear = null;
        if (null != data.getItemSummary().getFirstRegisterDate()) {
            registerYear = DateUtils.date2StringBy(data.getItemSummary().getFirstRegisterDate());
        } else {
            registerYear = "未知";
        }
        registerDate.setText(registerYear + "上牌");

        // Visibility depends on the status code; a response without one changes neither status nor
        // any section.
        if (null != data.getAppointmentStatus() && null != data.getAppointmentStatus().getStatusCode()) {
            status = data.getAppointmentStatus().getStatusCode();
            // Waiting for confirmation: customer, reception and evaluation sections are hidden.
            // The bottom bar shows btn1 (cancel) and btn3, while dealTextView is shown for
            // handling the request and the completion layout is hidden.
            if (status == AppointmentStatusViewEnum.WAIT_CONFIRM.getStatus()) {//待确认
                //客户信息
                layoutUser.setVisibility(View.GONE);
                //接待信息
                layoutDeal.setVisibility(View.GONE);
                //客户评价
                layoutUserJudge.setVisibility(View.GONE);
                //底部栏
                layoutBottom.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps btn2's space, so btn1 and btn3 stay where they
                // sit in the confirmed layout.
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.VISIBLE);
                dealTextView.setVisibility(View.VISIBLE);
                //已完成查看
                completeLayout.setVisibility(View.GONE);
            } else if (status == AppointmentStatusViewEnum.CONFIRMED.getStatus()) {//已确认
                //客户信息
                layoutUser.setVisibility(View.VISIBLE);
                //接待信息
                layoutDeal.setVisibility(View.VISIBLE);
                //客户评价
                layoutUserJudge.setVisibility(View.GONE);
                // Confirmed: customer and reception sections are shown and clerk details filled;
                // below, all three bottom buttons and the completion layout are shown and
                // dealTextView is hidden, so edit and finish reception become available.
                if (null != data.getClerk() && null != data.getClerk().getClerkName()) {
                    userDealName.setText(data.getClerk().getClerkName());
                }
                //电话
                if (null != data.getClerk() && null != data.getClerk().getClerkPhone()) {
                    userDealPhone.setText(data.getClerk().getClerkPhone());
                }
                //底部栏
                layoutBottom.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                //已完成查看
                completeLayout.setVisibility(View.VISIBLE);
                dealTextView.setVisibility(View.GONE);
            } else if (status == AppointmentStatusViewEnum.WAIT_USER.getStatus()) {//待接待
                //客户信息
                layoutUser.setVisibility(View.VISIBLE);
                //接待信息
                layoutDeal.setVisibility(View.VISIBLE);
                //客户评价
                layoutUserJudge.setVisibility(View.GONE);
                // Waiting for the customer: customer and reception details are shown but the
                // bottom bar is hidden, so no cancel, edit or finish action can be reached.
                if (null != data.getClerk() && null != data.getClerk().getClerkName()) {
                    userDealName.setText(data.getClerk().getClerkName());
                }
                //电话
                if (null != data.getClerk() && null != data.getClerk().getClerkPhone()) {
                    userDealPhone.setText(data.getClerk().getClerkPhone());
                }
                //底部栏
                layoutBottom.setVisibility(View.GONE);
            } else if (status == AppointmentStatusViewEnum.CANCELED.getStatus()) {//已取消
                //客户信息
                layoutUser.setVisibility(View.GONE);
                //接待信息
                layoutDeal.setVisibility(View.GONE);
                //客户评价
                layoutUserJudge.setVisibility(View.GONE);
                //底部栏
                layoutBottom.setVisibility(View.GONE);
            } else if (status == AppointmentStatusViewEnum.VIEW_FINISHED.getStatus()) {//完成查看
                //客户信息
                layoutUser.setVisibility(View.VISIBLE);
                //接待信息
                layoutDeal.setVisibility(View.VISIBLE);
                //客户评价
                layoutUserJudge.setVisibility(View.VISIBLE);

                // Viewing finished: evaluation section shown. With an evaluation, the rating bar
                // and comment layout are shown and the placeholder textJudge hidden; the star
                // level passes through intValue, so any fraction is dropped before setRating.
                if (null != data.getAppointmentEvaluate()) {
                    ratingBar.setVisibility(View.VISIBLE);
                    textJudge.setVisibility(View.GONE);
                    layoutJudge.setVisibility(View.VISIBLE);
                    if (null != data.getAppointmentEvaluate().getStarLevel()) {
                        ratingBar.setRating(data.getAppointmentEvaluate().getStarLevel().intValue());
                    }
                    if (null != data.getAppointmentEvaluate().getEvaluate()) {
                        judgeContent.setText(data.getAppointmentEvaluate().getEvaluate());
                    }
                } else {
                    // Without an evaluation only textJudge and the divider are shown in the
                    // evaluation section.
                    ratingBar.setVisibility(View.GONE);
                    textJudge.setVisibility(View.VISIBLE);
                    layoutJudge.setVisibility(View.GONE);
                    devideView.setVisibility(View.VISIBLE);
                }
                if (null != data.getClerk() && null != data.getClerk().getClerkName()) {
                    userDealName.setText(data.getClerk().getClerkName());
                }
                //电话
                if (null != data.getClerk() && null != data.getClerk().getClerkPhone()) {
                    userDealPhone.setText(data.getClerk().getClerkPhone());
                }
                //底部
                layoutBottom.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Nothing to do here; data loading happens in onResume.
     */
    @Override
    protected void initLogic() {

    }

    /**
     * Dispatches on the clicked view's id. Each dialog case builds a CustomDialog that can be
     * dismissed by tapping outside, with a left button that only dismisses and a right button that
     * runs the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel needs no status check here; btn1 is only made visible in the WAIT_CONFIRM and
            // CONFIRMED layouts. Confirming calls deleteAppoint, which refreshes the screen on
            // success.
            case R.id.bottom_btn1: {//删除
                CustomDialog deleteDialog = new CustomDialog(mContext);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.setCancelable(true);
                deleteDialog.setTitleText("取消预约");
                deleteDialog.setContentTitleText(getResources().getString(R.string.cancel_appoint_title));
                deleteDialog.setContentText(getResources().getString(R.string.cancel_appoint_content));
                deleteDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                deleteDialog.setLeftTextColor(getResources().getColor(R.color.base));
                deleteDialog.setRightText(getResources().getString(R.string.commom_yes));
                deleteDialog.setRightTextColor(getResources().getColor(R.color.base));
                deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        deleteAppoint();
                        customDialog.dismiss();
                    }
                });
                deleteDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {

                        customDialog.dismiss();

                    }
                });
                deleteDialog.show();
                break;
            }
            case R.id.bottom_btn2: {//修改
                // Edit opens only for a confirmed appointment; otherwise the tap does nothing.
                if (status == AppointmentStatusViewEnum.CONFIRMED.getStatus()) {//已确认
                    //EDIT
                    CustomDialog modifyDialog = new CustomDialog(mContext);
                    modifyDialog.setCanceledOnTouchOutside(true);
                    modifyDialog.setCancelable(true);
                    modifyDialog.setTitleText("编辑");
                    modifyDialog.setContentTitleText(getResources().getString(R.string.modify_title));
                    modifyDialog.setContentText(getResources().getString(R.string.modify_title_content));
                    modifyDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    modifyDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    modifyDialog.setRightText(getResources().getString(R.string.commom_yes));
                    modifyDialog.setRightTextColor(getResources().getColor(R.color.base));
                    modifyDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            // Opens DealAppointAty in edit mode with the appointment id, name, the
                            // gender text read back from userSex (男 or 女 after a load) and the
                            // view time formatted as "yyyy年MM月dd日HH时".
                            Intent mIntent = new Intent();
                            mIntent.putExtra("isModify", true);
                            mIntent.putExtra("appointId", appointmentId);
                            mIntent.putExtra("name", viewUserName);
                            mIntent.putExtra("gender", userSex.getText().toString());
                            mIntent.putExtra("viewDate", DateUtils.date2String(appointInfo.getViewTime(), "yyyy年MM月dd日HH时"));
                            mIntent.setClass(AppointDetailsAty.this, DealAppointAty.class);
                            AppointDetailsAty.this.startActivity(mIntent);
                            customDialog.dismiss();
                        }
                    });
                    modifyDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {

                            customDialog.dismiss();

                        }
                    });
                    modifyDialog.show();
                }
                break;
            }
            case R.id.bottom_btn3: {//完成接待
                // Finish reception opens only when status holds the CONFIRMED code; any other
                // status makes the tap do nothing.
                if (status != AppointmentStatusViewEnum.WAIT_CONFIRM.getStatus()
                        && status == AppointmentStatusViewEnum.CONFIRMED.getStatus()) {//已确认
                    CustomDialog receptionDialog = new CustomDialog(mContext);
                    receptionDialog.setCanceledOnTouchOutside(true);
                    receptionDialog.setCancelable(true);
                    receptionDialog.setTitleText("完成接待");
                    receptionDialog.setContentTitleText(getResources().getString(R.string.cancel_reception_content));
                    receptionDialog.setContentText(getResources().getString(R.string.reception_content));
                    receptionDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    receptionDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    receptionDialog.setRightText(getResources().getString(R.string.commom_yes));
                    receptionDialog.setRightTextColor(getResources().getColor(R.color.base));
                    receptionDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            // On success finishReception refetches the details, so the screen
                            // moves to whatever status the server now reports.
                            finishReception();
                            customDialog.dismiss();
                        }
                    });
                    receptionDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    receptionDialog.show();
                }
                break;
            }
            // Opens CarIssueAty for the appointment's car item in modify mode; carModify carries
            // the item summary's isCanModfiy flag. appointInfo is already set because this
            // listener is only registered from setContent.
            case R.id.layout_appoint_details2_enter: {//直接进入
                Intent mIntent = new Intent();
                mIntent.setClass(this, CarIssueAty.class);
                mIntent.putExtra("itemId", appointInfo.getItemSummary().getItemId());
                LogUtil.d("------itemid-----" + appointInfo.getItemSummary().getItemId() + "----ismodify----" + appointInfo.getItemSummary().isCanModfiy());
                mIntent.putExtra("isModify", true);
                mIntent.putExtra("carModify", appointInfo.getItemSummary().isCanModfiy());
                startActivity(mIntent);
                break;
            }
            // Handling opens DealAppointAty with isModify false and only the appointment id,
            // unlike the edit path which also passes name, gender and date.
            case R.id.text_appoint_details2_deal: {//接待
                Intent mIntent = new Intent();
                mIntent.putExtra("isModify", false);
                mIntent.putExtra("appointId", appointmentId);
                mIntent.setClass(this, DealAppointAty.class);
                startActivity(mIntent);
                break;
            }
            // Contact dialog showing phoneNumber. Without CALL_PHONE permission the right button
            // only requests it and leaves the dialog open; onRequestPermissionsResult then places
            // the call. With permission it calls at once and dismisses.
            case R.id.layout_carinfo_toolbar_share: {//联系客户
                CustomDialog phoneDialog = new CustomDialog(mContext);
                phoneDialog.setCanceledOnTouchOutside(true);
                phoneDialog.setCancelable(true);
                phoneDialog.setTitleText("联系客户");
                phoneDialog.setContentText(phoneNumber);
                phoneDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                phoneDialog.setLeftTextColor(getResources().getColor(R.color.base));
                phoneDialog.setRightText("呼叫");
                phoneDialog.setRightTextColor(getResources().getColor(R.color.base));
                phoneDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        if (ContextCompat.checkSelfPermission(AppointDetailsAty.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AppointDetailsAty.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            callPhone();
                            customDialog.dismiss();
                        }
                    }
                });
                phoneDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {

                        customDialog.dismiss();

                    }
                });
                phoneDialog.show();
                break;

            }
            default:
                break;
        }
    }

    /**
     * Posts FINISH_SERVICE with the appointment id. On a success code of 1 it records a TCAgent
     * event, refetches the details and shows a toast; other codes go to ErrorUtil, a network error
     * shows a toast and onFailure does nothing.
     */
    private void finishReception() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appointmentId", appointmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance()
                .postAsync(HTTP_REQUEST.FINISH_SERVICE.getApiName(), "2",
                        HTTP_REQUEST.FINISH_SERVICE.getApiMethod(),
                        jsonObject, new ModelCallBack<CommonBean>() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(final CommonBean o) {
                                if (o.getSuccess() == 1) {
                                    TCAgent.onEvent(mContext, "成功完成接待", "成功完成接待");
                                    getAppointDetails();
                                    showToast("完成接待", Toast.LENGTH_SHORT);
                                } else {
                                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        });

    }

    /**
     * Posts CANCEL_APPOINT with the appointment id. On a success code of 1 it refetches the
     * details so the screen switches to the cancelled layout once the server reports it, then
     * records a TCAgent event and shows a toast. Other codes go to ErrorUtil; network errors and
     * onFailure show nothing.
     */
    private void deleteAppoint() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appointmentId", appointmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance()
                .postAsync(HTTP_REQUEST.CANCEL_APPOINT.getApiName(), "2",
                        HTTP_REQUEST.CANCEL_APPOINT.getApiMethod(),
                        jsonObject, new ModelCallBack<CommonBean>() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(CommonBean o) {
                                if (o.getSuccess() == 1) {
                                    getAppointDetails();
                                    TCAgent.onEvent(mContext, "成功取消预约", "成功取消预约");
                                    showToast("取消预约成功", Toast.LENGTH_SHORT);
                                } else {
                                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        });
    }

    /**
     * 启动一个系统的Activity,
     */
    public void callPhone() {
        TCAgent.onEvent(mContext, "点击联系客户", "点击联系客户");
        if (null == phoneNumber || phoneNumber.isEmpty()) {
            showToast("暂无客户电话", Toast.LENGTH_SHORT);
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_CALL);
        mIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(mIntent);

    }

    /**
     * Only the call-phone request code is handled here: when the first result is a grant the call
     * goes ahead, otherwise nothing happens and the contact dialog stays open. Any other code goes
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }
}
