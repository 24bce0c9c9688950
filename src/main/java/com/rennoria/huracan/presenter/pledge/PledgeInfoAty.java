/*
 * Shows the detail page of one vehicle-collateral loan application and lets the user act on it
 * according to its status. initContent reads collateralId from the launching Intent and calls
 * getPledgeInfo, which posts that id to the details API. On a successful reply the shared fields
 * pledgeInfo, status, isAccept and reApplyTime are filled and the header and car card are drawn;
 * setContent then shows or hides each section and relabels the four bottom buttons for that
 * status. onClick reads the same status field to pick each button's action: open another screen,
 * confirm in a CustomDialog, or pick a date. Each action request that succeeds calls getPledgeInfo
 * again, so the page is redrawn from the server's reply rather than changed locally.
 */
package com.rennoria.huracan.presenter.pledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.LoanBean;
import com.rennoria.huracan.data.bean.PledgeInfoBean;
import com.rennoria.huracan.data.entity.PledgeSummary;
import com.rennoria.huracan.data.enums.CollateralStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.huracan.presenter.pledge.add.AddPledgeAty;
import com.rennoria.huracan.presenter.pledge.exam.ExamPledgeAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆抵押 申请详情
 */
public class PledgeInfoAty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;
    @Bind(R.id.user_back)
    TextView userBack;
    /**
     * Status label. getPledgeInfo first sets it to the server's status name, and setContent then
     * overwrites it with a fixed label and colour for each status it knows. An unknown status
     * keeps the server's wording.
     */
    @Bind(R.id.text_dianzi_status)
    TextView textDianziStatus;
    /**
     * Status description. Every branch of setContent writes the operation message here only when
     * it is non-null, so a null message leaves the text from the layout or from an earlier load.
     */
    @Bind(R.id.text_dianzi_status_des)
    TextView textDianziStatusDes;
    /**
     * Shows the collateral id as plain text, written only when the summary carries one.
     */
    @Bind(R.id.text_loan_num)
    TextView textLoanNum;
    /**
     * Container for the borrower, amounts and dates. Every branch of setContent makes it visible;
     * only the rows inside it change per status.
     */
    @Bind(R.id.layout_details)
    LinearLayout layoutDetails;
    @Bind(R.id.layout_loan_person)
    RelativeLayout layoutLoanPerson;
    @Bind(R.id.text_loan_person)
    TextView textLoanPerson;
    @Bind(R.id.text_user_phone)
    TextView textUserPhone;
    /**
     * Valuation section. It is hidden up to WAIT_ESTIMATE and in REFUSED, and shown from
     * WAIT_SELLER_CONFIRM onward, where it carries estimateMoney in yuan.
     */
    @Bind(R.id.layout_estimate)
    LinearLayout layoutEstimate;
    /**
     * Lend amount section. It first appears in LEGAL_AUDITING and stays visible in every later
     * status branch.
     */
    @Bind(R.id.layout_loan)
    LinearLayout layoutLoan;
    /**
     * Loan date row. It is visible only in the statuses from WAIT_REPAY onward, which are also the
     * branches that draw the renewal rows.
     */
    @Bind(R.id.layout_loan_date)
    RelativeLayout layoutLoanDate;
    @Bind(R.id.layout_expire_date)
    RelativeLayout layoutExpireDate;
    /**
     * Repay date row. It is shown only in WAIT_CHECK and REPAID; every other branch sets it to
     * GONE.
     */
    @Bind(R.id.layout_repay)
    RelativeLayout layoutRepay;
    @Bind(R.id.layout_operate)
    LinearLayout layoutOperate;
    @Bind(R.id.layout_car_details)
    LinearLayout layoutCarDetails;
    @Bind(R.id.text_loan_date)
    TextView textLoanDate;
    @Bind(R.id.text_expire_date)
    TextView textExpireDate;
    @Bind(R.id.text_repay_date)
    TextView textRepayDate;
    @Bind(R.id.text_operate_user)
    TextView textOperateUser;
    /**
     * Holds the four action buttons. Every branch of setContent makes it visible and then shows a
     * subset of the buttons.
     */
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    /**
     * Keeps its layout label. It is shown in CREATED, AUDIT_FAILED, REFUSED and CANCELED, and
     * onClick always opens the delete confirmation for it, whatever the status.
     */
    @Bind(R.id.bottom_btn1)
    TextView bottomBtn1;
    /**
     * setContent labels it 完善申请 in WAIT_SELLER_CONFIRM and 查看申请 in WAIT_REPAY and RENEW_RETURNED.
     * In every other status it is INVISIBLE.
     */
    @Bind(R.id.bottom_btn2)
    TextView bottomBtn2;
    /**
     * Its label and action change the most across statuses: edit, reject, view, renew or pay.
     * onClick repeats the same status tests as setContent to pick the action.
     */
    @Bind(R.id.bottom_btn3)
    TextView bottomBtn3;
    /**
     * Made visible in every branch of setContent. This makes it the primary action for each
     * status: submit, view, resubmit, accept, pay or repay.
     */
    @Bind(R.id.bottom_btn4)
    TextView bottomBtn4;
    @Bind(R.id.text_apply_date)
    TextView textApplyDate;
    @Bind(R.id.text_apply_price)
    TextView textApplyPrice;
    /**
     * Car picture. It falls back to R.mipmap.default_big when the URL is null, empty or the
     * literal text "null".
     */
    @Bind(R.id.img_car_pic)
    CircleImageView imgCarPic;
    /**
     * Joined brand, series, year and model names. It is written only when all four parts are
     * present.
     */
    @Bind(R.id.text_car_title)
    TextView textCarTitle;
    @Bind(R.id.text_car_register)
    TextView textCarRegister;
    /**
     * Despite its name, this shows the mileage after a slash, in units of ten thousand kilometres,
     * as drawn in getPledgeInfo.
     */
    @Bind(R.id.text_car_price)
    TextView textCarPrice;
    @Bind(R.id.text_estimate_price)
    TextView textEstimatePrice;
    @Bind(R.id.text_loan_price)
    TextView textLoanPrice;
    /**
     * Shows expectMoney in yuan. The enclosing layoutFee is visible only from WAIT_SELLER_ADVANCE
     * onward.
     */
    @Bind(R.id.text_fee)
    TextView textFee;
    /**
     * Filled from the operation's additional message in AUDIT_FAILED, REFUSED and RENEW_RETURNED,
     * the only branches that show layoutModifyReason.
     */
    @Bind(R.id.text_modify_reason)
    TextView textModifyReason;
    @Bind(R.id.layout_modify_reason)
    LinearLayout layoutModifyReason;
    @Bind(R.id.layout_desc)
    LinearLayout layoutDesc;
    /**
     * Status dot. getPledgeInfo sets circle_yellow for the same four statuses that setContent
     * colours yellow_2, and circle_blue for all others.
     */
    @Bind(R.id.img_tip)
    ImageView imgTip;
    /**
     * Pull-to-refresh container. Its refresh simply repeats getPledgeInfo for the same id.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    /**
     * Acceptance icon. It is hidden in WAIT_SELLER_CONFIRM. In the later statuses it is shown with
     * a check or cross only when isAccept is non-null.
     */
    @Bind(R.id.img_isaccept)
    ImageView imgIsaccept;
    /**
     * Opens FeeFormulaAty for the main fee. The three numbered icons below open it for renewals 1
     * to 3.
     */
    @Bind(R.id.img_fee_formula)
    ImageView imgFeeFormula;
    @Bind(R.id.layout_extend_fee)
    LinearLayout layoutExtendFee;
    /**
     * Fee for each renewal in yuan, read from renewExpectMoney1 to renewExpectMoney3. Which of the
     * three show depends on reApplyTime.
     */
    @Bind(R.id.text_extendfee1)
    TextView textExtendfee1;
    @Bind(R.id.text_extendfee2)
    TextView textExtendfee2;
    @Bind(R.id.text_extendfee3)
    TextView textExtendfee3;
    /**
     * Row wrappers for the renewal fees. Their visibility, not the text, is what the reApplyTime
     * switch controls.
     */
    @Bind(R.id.layout_extendfee1)
    RelativeLayout layoutExtendfee1;
    @Bind(R.id.layout_extendfee2)
    RelativeLayout layoutExtendfee2;
    @Bind(R.id.layout_extendfee3)
    RelativeLayout layoutExtendfee3;
    @Bind(R.id.layout_fee)
    LinearLayout layoutFee;
    /**
     * Row wrappers for the renewal due dates, read from matureTime1 to matureTime3 with the same
     * count rule as the fee rows.
     */
    @Bind(R.id.layout_extenddate1)
    RelativeLayout layoutExtenddate1;
    @Bind(R.id.text_extenddate1)
    TextView textExtenddate1;
    @Bind(R.id.layout_extenddate2)
    RelativeLayout layoutExtenddate2;
    @Bind(R.id.text_extenddate2)
    TextView textExtenddate2;
    @Bind(R.id.layout_extenddate3)
    RelativeLayout layoutExtenddate3;
    @Bind(R.id.text_extenddate3)
    TextView textExtenddate3;
    /**
     * Fee-formula icons for renewals 1 to 3. Each passes its own number as extendTime to
     * FeeFormulaAty.
     */
    @Bind(R.id.img_fee_formula1)
    ImageView imgFeeFormula1;
    @Bind(R.id.img_fee_formula2)
    ImageView imgFeeFormula2;
    @Bind(R.id.img_fee_formula3)
    ImageView imgFeeFormula3;

    /**
     * Id of the application. It is read from the Intent once in initContent and sent as
     * collateralId in every request this screen makes.
     */
    private long collateralId;
    /**
     * Latest summary from the details call. It stays null until the first successful load. onClick
     * passes it to FeeFormulaAty and reads its lend time for the renewal picker.
     */
    private PledgeSummary pledgeInfo;
    /**
     * Status code that drives both setContent and onClick. It starts at 1 and changes only when a
     * reply carries a non-null status code, so it can keep a value from an earlier load.
     */
    private int status = 1;
    /**
     * Copied from the summary on each load. A null value leaves imgIsaccept untouched, 1 selects
     * icon_ok_check and any other value selects icon_no_check.
     */
    private Integer isAccept;//是否认可，1为认可
    /**
     * Decides how many of the three renewal fee and date rows show. The RENEW_APPLYING,
     * RENEW_ADVANCE and RENEW_CHECKING branches add one to this field in place, and the raised
     * value stays until the next load overwrites it.
     */
    private Integer reApplyTime;//续贷次数
    /**
     * Last date picked in the renewal picker, together with month and day, so the next picker
     * reopens on it. All three stay 0 until a pick is made, and the check before setChooseYear
     * relies on that.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Hands the layout resource id to BaseActivity.
     */
    public PledgeInfoAty() {
        super(R.layout.activity_pledgeinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        ButterKnife.bind(this);

        initListener();
    }
    /**
     * Routes the back view, the four bottom buttons and the four fee-formula icons to onClick,
     * which tells them apart by view id.
     */
    private void initListener() {
        userBack.setOnClickListener(this);
        bottomBtn1.setOnClickListener(this);
        bottomBtn2.setOnClickListener(this);
        bottomBtn3.setOnClickListener(this);
        bottomBtn4.setOnClickListener(this);

        imgFeeFormula.setOnClickListener(this);
        imgFeeFormula1.setOnClickListener(this);
        imgFeeFormula2.setOnClickListener(this);
        imgFeeFormula3.setOnClickListener(this);
    }

    /**
     * Titles the toolbar and gives the back view its own listener. Both this listener and the
     * user_back case in onClick call onBackPress, so the result is the same whichever registration
     * wins.
     */
    @Override
    protected void initHead() {
        textToolbarCenter.setText("申请详情");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
    }

    /**
     * Starts the single load of the page and sets up pull-to-refresh to repeat it.
     */
    @Override
    protected void initContent() {

        // A missing extra gives 0, and that id is still sent to the server as is.
        collateralId = getIntent().getLongExtra("collateralId", 0);

        // First load. The same method runs again on pull-to-refresh and after each successful
        // action request.
        getPledgeInfo(collateralId);


        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        // Only pull-to-refresh is used; load-more is turned off below because the page shows one
        // record.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPledgeInfo(collateralId);
            }
        });

    }

    /**
     * Posts the id to the details API. On success it copies status, acceptance and renewal count
     * into fields, draws the apply date, apply amount, car card and status dot, then calls
     * setContent for the rest. Every caller passes the collateralId field, so the parameter always
     * equals it.
     */
    private void getPledgeInfo(final long collateralId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is parsed into PledgeInfoBean and delivered to the success, failure or error
        // callback below. The API name and method both come from GET_PLEDGE_DETAILS.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_PLEDGE_DETAILS.getApiName(), "2", HTTP_REQUEST.GET_PLEDGE_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<PledgeInfoBean>() {
            @Override
            public void onSuccess(final PledgeInfoBean o) {
                // If the layout reference is null, the reply is ignored entirely. No field is
                // updated and none of the later view writes run.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Stops the refresh spinner before checking the result, so the spinner also ends
                // on replies the server marks as failed.
                swipeToLoadLayout.setRefreshing(false);
                int success = o.getSuccess();
                // Only success == 1 counts as success. Any other value goes to ErrorUtil with the
                // server's error code and message.
                if (success == 1) {

                    pledgeInfo = o.getData();

                    // A successful reply with no data changes nothing on screen and keeps the
                    // fields from the previous load.
                    if (pledgeInfo != null) {
                        LogUtil.d("------贷款详情--------" + pledgeInfo);

                        if (pledgeInfo.getCollateralId() != null) {
                            textLoanNum.setText(pledgeInfo.getCollateralId() + "");
                        }

                        // The server's status name is shown first. setContent replaces it with a
                        // fixed label for each status it knows, so an unknown code keeps the
                        // server's wording and no section is redrawn.
                        if (pledgeInfo.getCollateralStatus().getStatusCode() != null) {
                            status = pledgeInfo.getCollateralStatus().getStatusCode();
                            textDianziStatus.setText(pledgeInfo.getCollateralStatus().getStatusName());
                        }
                        LogUtil.d("--------status--------" + status);

                        //创建
                        if (status == CollateralStatusViewEnum.CREATED.getStatus()) {
                            // A CREATED application shows a dash instead of an apply date.
                            textApplyDate.setText("——");

                        } else {
                            if (pledgeInfo.getCreateTime() != null)
                                textApplyDate.setText(DateUtils.date2StringByMinute(pledgeInfo.getApplyTime()));
                        }

                        // Money fields arrive as whole cents. The cast to double happens before
                        // the division, so 123456 becomes 1234.56 and is shown as "1234.56元". A
                        // null amount stays at 0 and shows as "0.00元".
                        double price = 0;
                        if (pledgeInfo.getApplyMoney() != null) {
                            price = (double) pledgeInfo.getApplyMoney() / 100;
                        }
                        textApplyPrice.setText(String.format("%.2f", price) + "元");

                        if (pledgeInfo.getCollateralCarSummary() != null) {

                            // A null, empty or literal "null" URL falls back to the bundled
                            // default picture. Any other string is loaded by Glide, center-cropped
                            // and without the fade animation.
                            if (pledgeInfo.getCollateralCarSummary().getMainPicUrl() != null) {

                                if (pledgeInfo.getCollateralCarSummary().getMainPicUrl().equals("") || pledgeInfo.getCollateralCarSummary().getMainPicUrl().equals("null")) {
                                    imgCarPic.setImageResource(R.mipmap.default_big);
                                } else {
                                    Glide
                                            .with(getApplicationContext())
                                            .load(pledgeInfo.getCollateralCarSummary().getMainPicUrl())
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(imgCarPic);

                                    LogUtil.d("----imgurl------" + pledgeInfo.getCollateralCarSummary().getMainPicUrl());
                                }
                            } else {
                                imgCarPic.setImageResource(R.mipmap.default_big);
                            }

                            // The title is written only when brand, series, year and model are all
                            // present. It joins their four category names with single spaces;
                            // otherwise the previous text stays.
                            if(pledgeInfo.getCollateralCarSummary().getBrand() != null && pledgeInfo.getCollateralCarSummary().getSeries() != null && pledgeInfo.getCollateralCarSummary().getYear() != null && pledgeInfo.getCollateralCarSummary().getModel() != null){
                                textCarTitle.setText(pledgeInfo.getCollateralCarSummary().getBrand().getBrandCategoryName() + " " + pledgeInfo.getCollateralCarSummary().getSeries().getBrandCategoryName() + " " + pledgeInfo.getCollateralCarSummary().getYear().getBrandCategoryName() + " " + pledgeInfo.getCollateralCarSummary().getModel().getBrandCategoryName());
                            }

                            // The first registration date is followed by 上牌 and formatted through
                            // DateUtils.
                            if (pledgeInfo.getCollateralCarSummary().getFirstRegisterDate() != null) {
                                textCarRegister.setText(DateUtils.date2StringByDayNew(pledgeInfo.getCollateralCarSummary().getFirstRegisterDate()) + "上牌");
                            }

                            // Mileage is divided by 10000 so it reads in units of 万公里. For
                            // example, 35000 gives "/3.50万公里" and 123456 gives "/12.35万公里" after
                            // rounding to two places.
                            double miles = (double) pledgeInfo.getCollateralCarSummary().getCurrentMileage() / 10000;
                            textCarPrice.setText("/" + String.format("%.2f", miles) + "万公里");
                        }


                        // circle_yellow is used for RENEW_RETURNED, AUDIT_FAILED, REFUSED and
                        // CANCELED, the statuses setContent also colours yellow_2. Every other
                        // status, unknown ones included, gets circle_blue.
                        if (status == CollateralStatusViewEnum.RENEW_RETURNED.getStatus() || status == CollateralStatusViewEnum.AUDIT_FAILED.getStatus() ||
                                status == CollateralStatusViewEnum.REFUSED.getStatus() || status == CollateralStatusViewEnum.CANCELED.getStatus()) {
                            imgTip.setBackgroundResource(R.drawable.circle_yellow);

                        } else {
                            imgTip.setBackgroundResource(R.drawable.circle_blue);
                        }

                        // Both values are stored before setContent runs, because its branches read
                        // these fields, not the summary, for acceptance and renewal count.
                        isAccept = pledgeInfo.getIsBizAccept();
                        reApplyTime = pledgeInfo.getRenewTimes();

                        // Draws the status-specific sections from the same summary that was just
                        // stored in pledgeInfo.
                        setContent(pledgeInfo);

                    }


                } else {
                    // Shows the server's error through ErrorUtil. The spinner has already been
                    // stopped above.
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            // Transport failure: the spinner stops if the layout still exists, a short toast
            // appears, and the page keeps what it showed before.
            @Override
            public void onFailure() {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            // Request error: handled the same way as onFailure, with the same toast text.
            @Override
            public void onError(Call request, Exception e) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Redraws the page for the current status field. Each branch sets the status label and colour,
     * marks every section GONE or VISIBLE, fills the visible ones, and then labels and shows a
     * subset of the bottom buttons. Branches share no helper, so changing one status's look means
     * editing only that branch. A status that matches no branch leaves every view as it was.
     */
    private void setContent(PledgeSummary pledgeSummary) {
        // CREATED. Only borrower, expiry date and operator are shown, in the base colour. Buttons
        // are delete (btn1), edit (btn3) and submit (btn4).
        if (status == CollateralStatusViewEnum.CREATED.getStatus()) {
            textDianziStatus.setText("待提交");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            // No reason text applies in this status, so the reason section is hidden.
            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            // Valuation, lend amount and fee stay hidden; the later statuses that fill them turn
            // them on.
            layoutEstimate.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);

            layoutFee.setVisibility(View.GONE);

            // Only the expiry date row is shown here; the loan date and repay date rows stay
            // hidden.
            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            layoutRepay.setVisibility(View.GONE);

            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }

            // The car card is hidden only in this CREATED branch; every other status branch shows
            // it.
            layoutCarDetails.setVisibility(View.GONE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps btn2's slot, so btn3 and btn4 stay in place.
            // onClick maps btn3 to gotoModify and btn4 to the submit dialog for CREATED.
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn3.setText("编辑申请");
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("提交申请");


        } else if (status == CollateralStatusViewEnum.WAIT_AUDIT.getStatus()) {
            // WAIT_AUDIT. It shows the same sections as CREATED plus the car card, and offers only
            // btn4, which onClick sends to ExamPledgeAty.
            textDianziStatus.setText("待审核");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutFee.setVisibility(View.GONE);
            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // Three INVISIBLE buttons keep btn4 at its usual position at the end of the bar.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.AUDIT_FAILED.getStatus()) {
            // AUDIT_FAILED. The yellow_2 label and the reason section appear. btn1 deletes, btn3
            // edits through gotoModify, and btn4 resubmits through applyLoan after a confirmation.
            textDianziStatus.setText("待修改");
            textDianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            // The reason section becomes visible even when no additional message came back; in
            // that case it keeps its earlier text.
            layoutModifyReason.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperationAdditionalMessage() != null)
                textModifyReason.setText(pledgeSummary.getOperationAdditionalMessage());

            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutFee.setVisibility(View.GONE);
            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // btn1 stays visible here, so the application can still be deleted while it waits for
            // changes.
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn3.setText("编辑申请");
            bottomBtn4.setText("重新申请");

        } else if (status == CollateralStatusViewEnum.WAIT_ESTIMATE.getStatus()) {
            // WAIT_ESTIMATE. It shows no amounts yet and only the view button, exactly like
            // WAIT_AUDIT apart from the label.
            textDianziStatus.setText("待专家评估");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutFee.setVisibility(View.GONE);
            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.REFUSED.getStatus()) {
            // REFUSED. Like AUDIT_FAILED, it shows the yellow_2 label and the reason section, but
            // it offers only delete (btn1) and view (btn4), with no edit or resubmit.
            textDianziStatus.setText("申请被拒绝");
            textDianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.VISIBLE);
            // The reason text is replaced only when present; a null message leaves whatever the
            // view held before.
            if (pledgeSummary.getOperationAdditionalMessage() != null)
                textModifyReason.setText(pledgeSummary.getOperationAdditionalMessage());

            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutFee.setVisibility(View.GONE);
            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // btn3 is INVISIBLE here, so the edit path that AUDIT_FAILED offers is not available
            // for a refused application.
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.WAIT_SELLER_CONFIRM.getStatus()) {
            // WAIT_SELLER_CONFIRM. The estimated amount appears for the first time and the user
            // decides on it. btn2 reopens the form, btn3 rejects and btn4 accepts.
            textDianziStatus.setText("待确认");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            // estimateMoney is in cents, like the other amounts. For example, 5000000 shows as
            // "50000.00元", and a null amount shows "0.00元".
            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            // The acceptance icon is hidden while the decision is still open. Later statuses show
            // it when isAccept is known.
            imgIsaccept.setVisibility(View.INVISIBLE);
            textEstimatePrice.setText(String.format("%.2f", price) + "元");

            layoutLoan.setVisibility(View.GONE);

            layoutFee.setVisibility(View.GONE);

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // All three of btn2 to btn4 are used here; only btn1 is hidden.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            // btn2 goes straight to AddPledgeAty with no dialog. btn3 and btn4 each ask for
            // confirmation before calling acceptEstimateNo or acceptEstimate.
            bottomBtn2.setText("完善申请");
            bottomBtn3.setText("不认可");
            bottomBtn4.setText("认可");

        } else if (status == CollateralStatusViewEnum.CANCELED.getStatus()) {
            // CANCELED. It shows the valuation and, when known, the acceptance icon in yellow_2.
            // Only delete and view are offered.
            textDianziStatus.setText("客户放弃");
            textDianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                // The icon is made visible only when isAccept is non-null. With a null value it
                // keeps its previous visibility and image, for example INVISIBLE after an earlier
                // load in WAIT_SELLER_CONFIRM.
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }

            // Lend amount, fee and loan date stay hidden. The layout otherwise matches
            // WAIT_SELLER_CONFIRM.
            layoutLoan.setVisibility(View.GONE);

            layoutFee.setVisibility(View.GONE);

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");


        } else if (status == CollateralStatusViewEnum.WAIT_SPECIALIST_CHECK.getStatus()) {
            // WAIT_SPECIALIST_CHECK. It shows the same sections as CANCELED in the base colour,
            // without the reason section, and offers only the view button.
            textDianziStatus.setText("待专家复核");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            // Same cents-to-yuan rule: 1850000 shows as "18500.00元".
            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.GONE);

            layoutFee.setVisibility(View.GONE);

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.LEGAL_AUDITING.getStatus()) {
            // LEGAL_AUDITING. The lend amount section appears from this status on, still without
            // the fee or any dates beyond expiry.
            textDianziStatus.setText("法务审核中");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            // lendMoney in cents is shown in yuan. For example, 3000000 gives "30000.00元"; null
            // gives "0.00元".
            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            // The fee stays hidden until WAIT_SELLER_ADVANCE.
            layoutFee.setVisibility(View.GONE);

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.WAIT_SELLER_ADVANCE.getStatus()) {
            // WAIT_SELLER_ADVANCE. The fee section is added. btn3 opens ExamPledgeAty and btn4
            // opens the payment confirmation that calls payBeforeLoan.
            textDianziStatus.setText("待打款");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            // expectMoney is in cents as well. For example, 45000 shows as "450.00元".
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // Here view moves to btn3 so btn4 can carry the payment action. onClick checks the
            // same pair of payment statuses for both buttons.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn3.setText("查看申请");
            bottomBtn4.setText("打款");

        } else if (status == CollateralStatusViewEnum.WAIT_CHECK_BEFORE_LOAN.getStatus()) {
            // WAIT_CHECK_BEFORE_LOAN. It shows the same sections as WAIT_SELLER_ADVANCE but offers
            // only the view button.
            textDianziStatus.setText("核帐中");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.WAIT_LEND.getStatus()) {
            // WAIT_LEND. Sections and buttons match WAIT_CHECK_BEFORE_LOAN; only the label
            // differs.
            textDianziStatus.setText("待放款");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            layoutLoanDate.setVisibility(View.GONE);
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }
            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.WAIT_REPAY.getStatus()) {
            // WAIT_REPAY. It adds the renewal fee rows, the loan date and the renewal due dates.
            // Its buttons depend on whether reApplyTime has reached 3.
            textDianziStatus.setText("待还款");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            // Fee rows follow reApplyTime: 1 shows row 1, 2 shows rows 1 and 2, 3 shows all three,
            // and any other number hides all. A null count leaves the rows as they were. For
            // example, with 2 and renewExpectMoney2 = 80000, row 2 reads "800.00元" and row 3 is
            // GONE.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    // Row 2 is made visible here, after row 1 is filled, so this branch needs no
                    // separate GONE for it.
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    // The three-renewal case hides nothing; each row is made visible as it is
                    // filled.
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");

                } else {
                    // Zero, negative or more than three renewals hide every fee row.
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            // Loan date from lendTime. The same lend time is later the picker's start date when
            // renewing.
            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            // Due date rows use the same count rule as the fee rows, reading matureTime1 to
            // matureTime3. In this branch both sets therefore show the same number of rows.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    // Any count outside 1 to 3 hides every date row, just as it does for the fee
                    // rows above.
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            // btn2 to btn4 are all made visible first; the check below may then hide btn2 again.
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            // At three renewals btn2 is hidden and btn3 switches from renewing to viewing. This
            // matches onClick, which sends btn3 to gotoExam when reApplyTime is 3. Below three,
            // btn2 views and btn3 opens the renewal date picker.
            if (reApplyTime != null && reApplyTime == 3) {
                bottomBtn2.setVisibility(View.INVISIBLE);
                bottomBtn3.setText("查看申请");
                bottomBtn4.setText("还款");

            } else {
                bottomBtn2.setText("查看申请");
                bottomBtn3.setText("申请续贷");
                bottomBtn4.setText("还款");
            }
        } else if (status == CollateralStatusViewEnum.RENEW_RETURNED.getStatus()) {
            // RENEW_RETURNED. It shows the yellow_2 label with the reason section and the full
            // loan, fee and date sections. Its buttons match WAIT_REPAY below three renewals, and
            // this branch has no three-renewal switch.
            textDianziStatus.setText("续贷退回");
            textDianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperationAdditionalMessage() != null)
                textModifyReason.setText(pledgeSummary.getOperationAdditionalMessage());

            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            // Fee rows use the stored count without adjustment, as in WAIT_REPAY.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");

                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            LogUtil.d("--------renewTime-----" + reApplyTime);
            // Date rows also use the stored count, so fee and date rows match in this status.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // btn1 is hidden; btn2 views, btn3 opens the renewal picker and btn4 asks to repay.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn2.setText("查看申请");
            bottomBtn3.setText("申请续贷");
            bottomBtn4.setText("还款");

        } else if (status == CollateralStatusViewEnum.RENEW_APPLYING.getStatus()) {
            // RENEW_APPLYING. The fee rows use the stored count, but the date rows below use that
            // count plus one. Only the view button is offered.
            textDianziStatus.setText("续贷审核中");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            // Fee rows are drawn before the increment further down, so they reflect the recorded
            // count.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");

                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            if (reApplyTime != null) {
                // This raises the field itself, after the fee rows are drawn. For example, 1
                // recorded renewal shows one fee row but two date rows (matureTime1 and
                // matureTime2), and 3 becomes 4 and hides every date row. The raised value lasts
                // until the next load.
                reApplyTime += 1;
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    // A raised count of 4 or more, or a stored count that was 0 or negative before
                    // raising, can land here and hide all date rows.
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            // btn1 to btn3 are hidden, leaving only the view button.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.RENEW_ADVANCE.getStatus()) {
            // RENEW_ADVANCE. The count is raised by one before both the fee and the date rows, so
            // both show one more row than recorded. btn3 views and btn4 pays.
            textDianziStatus.setText("续贷打款");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            if (reApplyTime != null) {
                // Raised before the fee rows, unlike RENEW_APPLYING. For example, 2 recorded
                // renewals become 3, so all three fee rows and, below, all three date rows show,
                // while 3 becomes 4 and hides every row of both kinds.
                reApplyTime += 1;
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");
                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            // Uses the already-raised field, so the date rows always match the fee rows drawn
            // above in this branch.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            // Same button pair as WAIT_SELLER_ADVANCE. onClick sends both payment statuses to
            // gotoExam for btn3 and to the payBeforeLoan dialog for btn4.
            bottomBtn3.setText("查看申请");
            bottomBtn4.setText("打款");

        } else if (status == CollateralStatusViewEnum.RENEW_CHECKING.getStatus()) {
            // RENEW_CHECKING. It uses the same count-plus-one rule as RENEW_ADVANCE for both fee
            // and date rows, and offers only the view button.
            textDianziStatus.setText("续贷核帐中");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            if (reApplyTime != null) {
                // Raised in place before the fee rows. For example, 0 recorded renewals becomes 1,
                // showing fee row 1 and date row 1.
                reApplyTime += 1;
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");
                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            layoutRepay.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.WAIT_CHECK.getStatus()) {
            // WAIT_CHECK. It uses the stored count as is and shows the repay date section for the
            // first time. Only the view button is offered.
            textDianziStatus.setText("贷后核帐中");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");


            // Fee rows use the recorded count with no increment, as in WAIT_REPAY and
            // RENEW_RETURNED.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");

                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            // The repay row is shown only in WAIT_CHECK and REPAID, filled from repayTime when
            // present.
            layoutRepay.setVisibility(View.VISIBLE);
            if (pledgeSummary.getRepayTime() != null) {
                textRepayDate.setText(DateUtils.date2StringByDay(pledgeSummary.getRepayTime()));
            }

            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        } else if (status == CollateralStatusViewEnum.REPAID.getStatus()) {
            // REPAID. Sections match WAIT_CHECK, including the repay date; only the label differs,
            // and only the view button is offered.
            textDianziStatus.setText("已还款");
            textDianziStatus.setTextColor(getResources().getColor(R.color.base));

            if (pledgeSummary.getOperationMessage() != null) {
                textDianziStatusDes.setText(pledgeSummary.getOperationMessage());
            }

            layoutModifyReason.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);

            layoutLoanPerson.setVisibility(View.VISIBLE);
            if (pledgeSummary.getBorrowerName() != null) {
                textLoanPerson.setText(pledgeSummary.getBorrowerName());
            }
            if (pledgeSummary.getBorrowerPhone() != null) {
                textUserPhone.setText(pledgeSummary.getBorrowerPhone());
            }

            layoutEstimate.setVisibility(View.VISIBLE);

            double price = 0;
            if (pledgeSummary.getEstimateMoney() != null) {
                price = (double) pledgeSummary.getEstimateMoney() / 100;
            }
            textEstimatePrice.setText(String.format("%.2f", price) + "元");
            //是否认可
            if (isAccept != null) {
                imgIsaccept.setVisibility(View.VISIBLE);
                if (isAccept == 1) {
                    imgIsaccept.setImageResource(R.mipmap.icon_ok_check);
                } else {
                    imgIsaccept.setImageResource(R.mipmap.icon_no_check);
                }
            }
            layoutLoan.setVisibility(View.VISIBLE);

            double price1 = 0;
            if (pledgeSummary.getLendMoney() != null) {
                price1 = (double) pledgeSummary.getLendMoney() / 100;
            }
            textLoanPrice.setText(String.format("%.2f", price1) + "元");

            layoutFee.setVisibility(View.VISIBLE);
            double price2 = 0;
            if (pledgeSummary.getExpectMoney() != null) {
                price2 = (double) pledgeSummary.getExpectMoney() / 100;
            }
            textFee.setText(String.format("%.2f", price2) + "元");

            // Same stored-count rule for the fee rows: for example, 1 shows one renewal fee and
            // hides rows 2 and 3.
            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                } else if (reApplyTime == 2) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    layoutExtendfee3.setVisibility(View.GONE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                } else if (reApplyTime == 3) {
                    layoutExtendfee1.setVisibility(View.VISIBLE);
                    double price3 = 0;
                    if (pledgeSummary.getRenewExpectMoney1() != null) {
                        price3 = (double) pledgeSummary.getRenewExpectMoney1() / 100;
                    }
                    textExtendfee1.setText(String.format("%.2f", price3) + "元");
                    layoutExtendfee2.setVisibility(View.VISIBLE);
                    double price4 = 0;
                    if (pledgeSummary.getRenewExpectMoney2() != null) {
                        price4 = (double) pledgeSummary.getRenewExpectMoney2() / 100;
                    }
                    textExtendfee2.setText(String.format("%.2f", price4) + "元");
                    layoutExtendfee3.setVisibility(View.VISIBLE);
                    double price5 = 0;
                    if (pledgeSummary.getRenewExpectMoney3() != null) {
                        price5 = (double) pledgeSummary.getRenewExpectMoney3() / 100;
                    }
                    textExtendfee3.setText(String.format("%.2f", price5) + "元");

                } else {
                    layoutExtendfee1.setVisibility(View.GONE);
                    layoutExtendfee2.setVisibility(View.GONE);
                    layoutExtendfee3.setVisibility(View.GONE);
                }
            }


            layoutLoanDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getLendTime() != null) {
                textLoanDate.setText(DateUtils.date2StringByDay(pledgeSummary.getLendTime()));
            }
            layoutExpireDate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getMatureTime() != null) {
                textExpireDate.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime()));
            }

            if (reApplyTime != null) {
                if (reApplyTime == 1) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                } else if (reApplyTime == 2) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    layoutExtenddate3.setVisibility(View.GONE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                } else if (reApplyTime == 3) {
                    layoutExtenddate1.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime1() != null) {
                        textExtenddate1.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime1()));
                    }
                    layoutExtenddate2.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime2() != null) {
                        textExtenddate2.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime2()));
                    }
                    layoutExtenddate3.setVisibility(View.VISIBLE);
                    if (pledgeSummary.getMatureTime3() != null) {
                        textExtenddate3.setText(DateUtils.date2StringByDay(pledgeSummary.getMatureTime3()));
                    }

                } else {
                    layoutExtenddate1.setVisibility(View.GONE);
                    layoutExtenddate2.setVisibility(View.GONE);
                    layoutExtenddate3.setVisibility(View.GONE);
                }
            }

            // The repay date comes from repayTime and is formatted by day, like the other dates.
            layoutRepay.setVisibility(View.VISIBLE);
            if (pledgeSummary.getRepayTime() != null) {
                textRepayDate.setText(DateUtils.date2StringByDay(pledgeSummary.getRepayTime()));
            }

            layoutOperate.setVisibility(View.VISIBLE);
            if (pledgeSummary.getOperatorName() != null) {
                textOperateUser.setText(pledgeSummary.getOperatorName());
            }
            layoutCarDetails.setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看申请");

        }


    }

    /**
     * Picker for the new due date when renewing. It is kept in a field because its own callback
     * dismisses it through this reference.
     */
    private DateDialogMonth dateDialog;
    @Override
    protected void initLogic() {

    }

    /**
     * Dispatches by view id. For the bottom buttons, the action is chosen from the current status
     * field and mirrors the labels setContent gave them, so changing a button's label for a status
     * also needs the matching case here changed.
     */
    @Override
    public void onClick(View v) {
        // Only the fee-formula cases use this Intent; the other cases build their own or none.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.bottom_btn1://删除
                // Asks for confirmation first. The right button runs deleteLoan and closes the
                // dialog; the left button, back, or a tap outside only closes it.
                CustomDialog deleteDialog = new CustomDialog(mContext);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.setCancelable(true);
                deleteDialog.setTitleText("删除");
                deleteDialog.setContentTitleText(getResources().getString(R.string.delete_apply));
                deleteDialog.setContentText(getResources().getString(R.string.delete_apply_content));
                deleteDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                deleteDialog.setLeftTextColor(getResources().getColor(R.color.base));
                deleteDialog.setRightText(getResources().getString(R.string.commom_yes));
                deleteDialog.setRightTextColor(getResources().getColor(R.color.base));
                deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        deleteLoan();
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
            // Views in RENEW_RETURNED and WAIT_REPAY. In WAIT_SELLER_CONFIRM it reopens the form
            // in AddPledgeAty. In any other status the click does nothing.
            case R.id.bottom_btn2:
                if (status == CollateralStatusViewEnum.RENEW_RETURNED.getStatus() || status == CollateralStatusViewEnum.WAIT_REPAY.getStatus()) {
                    gotoExam();//查看申请
                } else if (status == CollateralStatusViewEnum.WAIT_SELLER_CONFIRM.getStatus()) {
                    Intent intent = new Intent(PledgeInfoAty.this, AddPledgeAty.class);
                    // Static flags set before the launch. gotoModify sets the same pair but with
                    // modifyMovie false, and that is the only difference between the two ways this
                    // screen opens AddPledgeAty.
                    DefaultConfig.isCarModify = true;
                    DefaultConfig.modifyMovie = true;
                    intent.putExtra("collateralId",collateralId);
                    startActivity(intent);
                }
                break;
            // Edits in CREATED and AUDIT_FAILED and rejects the valuation in WAIT_SELLER_CONFIRM.
            // It views in the two payment statuses, and opens the renewal date picker in
            // WAIT_REPAY below three renewals and in RENEW_RETURNED.
            case R.id.bottom_btn3:
                if (status == CollateralStatusViewEnum.CREATED.getStatus() || status == CollateralStatusViewEnum.AUDIT_FAILED.getStatus()) {
                    gotoModify();//编辑申请
                } else if (status == CollateralStatusViewEnum.WAIT_SELLER_CONFIRM.getStatus()) {
                    // Rejecting needs a confirmation. The right button calls acceptEstimateNo,
                    // which reloads the page when the server accepts the request.
                    CustomDialog refuseDialog = new CustomDialog(mContext);
                    refuseDialog.setCanceledOnTouchOutside(true);
                    refuseDialog.setCancelable(true);
                    refuseDialog.setTitleText("不认可");
                    refuseDialog.setContentTitleText(getResources().getString(R.string.refuse));
                    refuseDialog.setContentText(getResources().getString(R.string.refuse_content));
                    refuseDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    refuseDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    refuseDialog.setRightText("确定");
                    refuseDialog.setRightTextColor(getResources().getColor(R.color.base));
                    refuseDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            acceptEstimateNo();//不认可
                            customDialog.dismiss();
                        }
                    });
                    refuseDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    refuseDialog.show();
                } else if (status == CollateralStatusViewEnum.WAIT_SELLER_ADVANCE.getStatus() || status == CollateralStatusViewEnum.RENEW_ADVANCE.getStatus()) {
                    gotoExam();
                } else if (status == CollateralStatusViewEnum.WAIT_REPAY.getStatus()) {
                    // The same test as in setContent: at three renewals btn3 reads 查看申请, so it
                    // opens ExamPledgeAty instead of the picker.
                    if (reApplyTime != null && reApplyTime == 3) {
                        gotoExam();//查看申请
                    } else {
                        // The picker's callback receives year, month and day as its first three
                        // params as ints. It stores them in the fields and requests a renewal
                        // whose due time is the end of that day.
                        dateDialog = new DateDialogMonth(mContext, new Callback() {
                            @Override
                            public void callback(Object... params) {
                                int yearBirth = (int) params[0];
                                int monthBirth = (int) params[1];
                                int dayBirth = (int) params[2];
                                year = yearBirth;
                                month = monthBirth;
                                day = dayBirth;
                                // Builds 23:59:59 on the picked day. It is converted to a
                                // timestamp below and sent as matureTime along with the id.
                                Date date1 = DateUtils.getDate(yearBirth, monthBirth, dayBirth, 23, 59, 59);
                                // Dismissed through the field, which by this time holds the same
                                // dialog this callback belongs to.
                                dateDialog.dismiss();

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("matureTime", DateUtils.getTimeStamp(date1));
                                    jsonObject.put("collateralId", collateralId);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Success reloads the page through getPledgeInfo, and a refused
                                // request goes to ErrorUtil. Transport failures and errors do
                                // nothing, so the screen stays as it was.
                                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.APPLY_RENEW_PLEDGE.getApiName(), "2", HTTP_REQUEST.APPLY_RENEW_PLEDGE.getApiMethod(), jsonObject, new ModelCallBack<LoanBean>() {
                                    @Override
                                    public void onSuccess(LoanBean loanBean) {
                                        if (loanBean.getSuccess() == 1) {
                                            getPledgeInfo(collateralId);
                                        } else {
                                            ErrorUtil.dealError(mContext, loanBean.getErrorCode(), loanBean.getErrorMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onError(Call request, Exception e) {
                                    }
                                });
                            }
                        }, true, 0x77);

                        // show() is called first; the start date, title and preselected day are
                        // set on the dialog afterwards.
                        dateDialog.show();

                        // The lend time is formatted as yyyyMMddHHmm and passed as the picker's
                        // start date. This reads pledgeInfo, so it depends on a completed earlier
                        // load.
                        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
                        String dateStr = sdformat.format(pledgeInfo.getLendTime());
                        dateDialog.setStartDate(dateStr, true, null);
                        dateDialog.setDateDialogTitle("延长日期");
                        // A previous pick is restored only when year, month and day are all
                        // non-zero, which is not the case before the first pick.
                        if (year != 0 && month != 0 && day != 0) {
                            dateDialog.setChooseYear(year, month, day);
                        }
                    }
                } else if (status == CollateralStatusViewEnum.RENEW_RETURNED.getStatus()) {
                    // Same picker, request and reload as in the WAIT_REPAY branch, without the
                    // three-renewal test.
                    dateDialog = new DateDialogMonth(mContext, new Callback() {
                        @Override
                        public void callback(Object... params) {
                            int yearBirth = (int) params[0];
                            int monthBirth = (int) params[1];
                            int dayBirth = (int) params[2];
                            year = yearBirth;
                            month = monthBirth;
                            day = dayBirth;
                            Date date1 = DateUtils.getDate(yearBirth, monthBirth, dayBirth, 23, 59, 59);
                            dateDialog.dismiss();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("matureTime", DateUtils.getTimeStamp(date1));
                                jsonObject.put("collateralId", collateralId);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.APPLY_RENEW_PLEDGE.getApiName(), "2", HTTP_REQUEST.APPLY_RENEW_PLEDGE.getApiMethod(), jsonObject, new ModelCallBack<LoanBean>() {
                                @Override
                                public void onSuccess(LoanBean loanBean) {
                                    if (loanBean.getSuccess() == 1) {
                                        getPledgeInfo(collateralId);
                                    } else {
                                        ErrorUtil.dealError(mContext, loanBean.getErrorCode(), loanBean.getErrorMessage());
                                    }
                                }

                                @Override
                                public void onFailure() {
                                }

                                @Override
                                public void onError(Call request, Exception e) {
                                }
                            });
                        }
                    }, true, 0x77);

                    dateDialog.show();

                    // Start date from the lend time, in the same yyyyMMddHHmm form as in the
                    // WAIT_REPAY branch.
                    SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
                    String dateStr = sdformat.format(pledgeInfo.getLendTime());
                    dateDialog.setStartDate(dateStr, true, null);
                    dateDialog.setDateDialogTitle("延长日期");
                    if (year != 0 && month != 0 && day != 0) {
                        dateDialog.setChooseYear(year, month, day);
                    }

                }

                break;
            // Submits in CREATED and resubmits in AUDIT_FAILED, both through applyLoan. It views
            // in every status labelled 查看申请, accepts in WAIT_SELLER_CONFIRM, pays in the two
            // payment statuses, and repays in WAIT_REPAY and RENEW_RETURNED.
            case R.id.bottom_btn4:
                if (status == CollateralStatusViewEnum.CREATED.getStatus()) {
                    // Submit confirmation. The right button calls applyLoan, which reloads the
                    // page on success so the new status redraws the buttons.
                    CustomDialog dianziDialog = new CustomDialog(mContext);
                    dianziDialog.setCanceledOnTouchOutside(true);
                    dianziDialog.setCancelable(true);
                    dianziDialog.setTitleText("提交申请");
                    dianziDialog.setContentTitleText(getResources().getString(R.string.apply_title));
                    dianziDialog.setContentText(getResources().getString(R.string.apply_content));
                    dianziDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    dianziDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    dianziDialog.setRightText(getResources().getString(R.string.commom_yes));
                    dianziDialog.setRightTextColor(getResources().getColor(R.color.base));
                    dianziDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            applyLoan();
                            customDialog.dismiss();
                        }
                    });
                    dianziDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    dianziDialog.show();
                } else if (status == CollateralStatusViewEnum.WAIT_AUDIT.getStatus() || status == CollateralStatusViewEnum.WAIT_ESTIMATE.getStatus() ||
                        status == CollateralStatusViewEnum.REFUSED.getStatus() || status == CollateralStatusViewEnum.CANCELED.getStatus() ||
                        status == CollateralStatusViewEnum.WAIT_SPECIALIST_CHECK.getStatus() || status == CollateralStatusViewEnum.RENEW_CHECKING.getStatus() ||
                        status == CollateralStatusViewEnum.WAIT_CHECK_BEFORE_LOAN.getStatus() || status == CollateralStatusViewEnum.WAIT_LEND.getStatus() || status == CollateralStatusViewEnum.WAIT_CHECK.getStatus() ||
                        status == CollateralStatusViewEnum.REPAID.getStatus() || status == CollateralStatusViewEnum.RENEW_APPLYING.getStatus() || status == CollateralStatusViewEnum.RENEW_CHECKING.getStatus() ||
                        status == CollateralStatusViewEnum.LEGAL_AUDITING.getStatus()) {
                    // Each status whose btn4 label is 查看申请 in setContent reaches this branch and
                    // opens ExamPledgeAty with the id.
                    gotoExam();//查看申请
                } else if (status == CollateralStatusViewEnum.AUDIT_FAILED.getStatus()) {//重新申请
                    // Resubmitting goes through the same applyLoan request as the first
                    // submission; only the dialog texts differ.
                    CustomDialog reApplyDialog = new CustomDialog(mContext);
                    reApplyDialog.setCanceledOnTouchOutside(true);
                    reApplyDialog.setCancelable(true);
                    reApplyDialog.setTitleText("重新申请");
                    reApplyDialog.setContentTitleText(getResources().getString(R.string.re_apply));
                    reApplyDialog.setContentText(getResources().getString(R.string.re_apply_content));
                    reApplyDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    reApplyDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    reApplyDialog.setRightText(getResources().getString(R.string.commom_yes));
                    reApplyDialog.setRightTextColor(getResources().getColor(R.color.base));
                    reApplyDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            applyLoan();
                            customDialog.dismiss();
                        }
                    });
                    reApplyDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    reApplyDialog.show();
                } else if (status == CollateralStatusViewEnum.WAIT_SELLER_CONFIRM.getStatus()) {//客户认可
                    // Accepting the valuation. The right button calls acceptEstimate, and a
                    // successful reply reloads the page.
                    CustomDialog acceptDialog = new CustomDialog(mContext);
                    acceptDialog.setCanceledOnTouchOutside(true);
                    acceptDialog.setCancelable(true);
                    acceptDialog.setTitleText("认可");
                    acceptDialog.setContentTitleText(getResources().getString(R.string.accept));
                    acceptDialog.setContentText(getResources().getString(R.string.accept_content));
                    acceptDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    acceptDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    acceptDialog.setRightText("确定");
                    acceptDialog.setRightTextColor(getResources().getColor(R.color.base));
                    acceptDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            acceptEstimate();
                            customDialog.dismiss();
                        }
                    });
                    acceptDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    acceptDialog.show();
                } else if (status == CollateralStatusViewEnum.WAIT_SELLER_ADVANCE.getStatus() || status == CollateralStatusViewEnum.RENEW_ADVANCE.getStatus()) {
                    // Shared by WAIT_SELLER_ADVANCE and RENEW_ADVANCE. Both confirm and then call
                    // payBeforeLoan with the same id.
                    CustomDialog payDialog = new CustomDialog(mContext);
                    payDialog.setCanceledOnTouchOutside(true);
                    payDialog.setCancelable(true);
                    payDialog.setTitleText("打款");
                    payDialog.setContentTitleText(getResources().getString(R.string.pledge_pay));
                    payDialog.setContentText(getResources().getString(R.string.pay_content));
                    payDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    payDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    payDialog.setRightText(getResources().getString(R.string.commom_yes));
                    payDialog.setRightTextColor(getResources().getColor(R.color.base));
                    payDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            payBeforeLoan();
                            customDialog.dismiss();
                        }
                    });
                    payDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    payDialog.show();
                } else if (status == CollateralStatusViewEnum.WAIT_REPAY.getStatus() || status == CollateralStatusViewEnum.RENEW_RETURNED.getStatus()) {
                    // Repayment confirmation for WAIT_REPAY and RENEW_RETURNED. The right button
                    // calls repayLoan.
                    CustomDialog repayDialog = new CustomDialog(mContext);
                    repayDialog.setCanceledOnTouchOutside(true);
                    repayDialog.setCancelable(true);
                    repayDialog.setTitleText("还款");
                    repayDialog.setContentTitleText(getResources().getString(R.string.repay));
                    repayDialog.setContentText(getResources().getString(R.string.repay_content));
                    repayDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    repayDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    repayDialog.setRightText(getResources().getString(R.string.commom_yes));
                    repayDialog.setRightTextColor(getResources().getColor(R.color.base));
                    repayDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            repayLoan();
                            customDialog.dismiss();
                        }
                    });
                    repayDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    repayDialog.show();
                }
                break;
            // Same effect as the listener set in initHead.
            case R.id.user_back:
                onBackPress();
                break;
            case R.id.img_fee_formula://利息组成
                // The main fee icon passes only the summary; FeeFormulaAty receives no isExtend or
                // extendTime extras for it.
                mIntent.setClass(this, FeeFormulaAty.class);
                mIntent.putExtra("pledgeInfo", pledgeInfo);
                startActivity(mIntent);
                break;

            case R.id.img_fee_formula1://利息组成
                // Renewal icons add isExtend and a 1-based renewal number that matches the
                // textExtendfee1 to textExtendfee3 numbering, together with the same summary.
                mIntent.setClass(this, FeeFormulaAty.class);
                mIntent.putExtra("isExtend", true);
                mIntent.putExtra("extendTime", 1);
                mIntent.putExtra("pledgeInfo", pledgeInfo);
                startActivity(mIntent);
                break;

            case R.id.img_fee_formula2://利息组成
                mIntent.setClass(this, FeeFormulaAty.class);
                mIntent.putExtra("isExtend", true);
                mIntent.putExtra("extendTime", 2);
                mIntent.putExtra("pledgeInfo", pledgeInfo);
                startActivity(mIntent);
                break;

            case R.id.img_fee_formula3://利息组成
                mIntent.setClass(this, FeeFormulaAty.class);
                mIntent.putExtra("isExtend", true);
                mIntent.putExtra("extendTime", 3);
                mIntent.putExtra("pledgeInfo", pledgeInfo);
                startActivity(mIntent);
                break;

            default:
                break;

        }


    }

    //删除
    private void deleteLoan() {
        // Deletes the application. On success it returns RESULT_OK and closes the screen instead
        // of reloading. A refused request goes to ErrorUtil and keeps the screen open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_PLEDGE.getApiName(), "2", HTTP_REQUEST.DELETE_PLEDGE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    // RESULT_OK is set before finish, so it reaches the caller if the caller asked
                    // for a result.
                    setResult(RESULT_OK);

                    finish();

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            // Transport failures here, as in the other action requests, show no toast and trigger
            // no reload.
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }

    //还款
    private void repayLoan() {
        // Posts the repayment request for this id to PAY_LOAN. On success the page reloads, so the
        // status returned by the server decides the new layout.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.PAY_LOAN.getApiName(), "2", HTTP_REQUEST.PAY_LOAN.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    getPledgeInfo(collateralId);

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }

    //打款
    private void payBeforeLoan() {
        // Posts to PREPAY_LOAN. Both WAIT_SELLER_ADVANCE and RENEW_ADVANCE reach it through the
        // same payment dialog.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.PREPAY_LOAN.getApiName(), "2", HTTP_REQUEST.PREPAY_LOAN.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    getPledgeInfo(collateralId);

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }

    //客户不认可
    private void acceptEstimateNo() {
        // Posts the rejection of the valuation to ACCEPT_LOAN_NO and reloads the page on success.
        // ErrorUtil reports a refused request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ACCEPT_LOAN_NO.getApiName(), "2", HTTP_REQUEST.ACCEPT_LOAN_NO.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    getPledgeInfo(collateralId);

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }


    //客户认可
    private void acceptEstimate() {
        // Posts the acceptance of the valuation to ACCEPT_LOAN. The reload that follows picks up
        // the new status and isAccept value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ACCEPT_LOAN.getApiName(), "2", HTTP_REQUEST.ACCEPT_LOAN.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    getPledgeInfo(collateralId);

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }

    //申请提交
    private void applyLoan() {
        // Submits the application to SUBMIT_LOANAPPLY for both first submission and resubmission.
        // It passes "4" as the second argument, where every other request here passes "2", and
        // logs the whole reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collateralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SUBMIT_LOANAPPLY.getApiName(), "4", HTTP_REQUEST.SUBMIT_LOANAPPLY.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                int success = o.getSuccess();
                LogUtil.d("------返回-------" + o.toString());
                if (success == 1) {
                    getPledgeInfo(collateralId);

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }

    //贷款申请详情
    private void gotoExam() {
        // Opens ExamPledgeAty with only the id as an extra, so that screen receives no other data
        // from this one.
        Intent intent = new Intent(PledgeInfoAty.this, ExamPledgeAty.class);
        intent.putExtra("collateralId", collateralId);
        startActivity(intent);
    }

    //编辑
    private void gotoModify() {
        // Opens AddPledgeAty for editing with modifyMovie false. The btn2 path for
        // WAIT_SELLER_CONFIRM uses the same flags with modifyMovie true.
        Intent intent = new Intent(PledgeInfoAty.this, AddPledgeAty.class);
        DefaultConfig.isCarModify = true;
        DefaultConfig.modifyMovie = false;
        intent.putExtra("collateralId",collateralId);
        startActivity(intent);
    }
}
