/*
 * Shows the details of one loan record and offers the actions its current status allows. The loan
 * id comes from the launching intent, and getDetails fetches the record on every onResume, on
 * every pull-to-refresh and after each successful action request. Its success callback fills the
 * fields common to all states, starts a second request that only sets canModify, and then hands
 * the record to setContent, which picks a layout by status. onClick branches on the same status
 * field, so a bottom-button label set in setContent must match the action chosen for that button
 * in onClick. The year, month and day fields are filled while laying out or picking a date, and
 * are read back to preselect the date picker used for due-date changes and renewal requests.
 */
package com.rennoria.huracan.presenter.capital;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.data.bean.GetBasicInfoBean;
import com.rennoria.huracan.data.bean.LoanBean;
import com.rennoria.huracan.data.bean.LoanGsonBean;
import com.rennoria.huracan.data.entity.CarBasicVO;
import com.rennoria.huracan.data.entity.LoanDetailsVO;
import com.rennoria.huracan.data.enums.CapitalStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.huracan.view.VerticalTimeLine;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 垫资详情
 */

public class CapitalInfoAty extends BaseActivity implements View.OnClickListener
{


    /**
     * Header view handed to swipeToLoadLayout in initHead; it is the view drawn while a
     * pull-to-refresh is running.
     */
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;

    /**
     * Scroll target of the refresh layout, holding every detail section. setEmptyView switches it
     * between VISIBLE and INVISIBLE, never GONE, so the area keeps its space while there is
     * nothing to show.
     */
    @Bind(R.id.swipe_target)
    ScrollView scCarInfo; // 车辆信息

    /**
     * Pull-to-refresh container. initHead enables refresh and turns load-more off; a server answer
     * whose success code is not 1 disables refresh, and a network failure or exception enables it
     * again.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * 电子表示
     */

    @Bind(R.id.text_dianzi_num)
    TextView dianziNum; // 电子编号
    /**
     * Shows the status name sent by the server. setContent also recolours it: the base colour for
     * most states, yellow_2 only for AUDIT_FAILED, REFUSED, RENEW_RETURNED and CANCELED.
     */
    @Bind(R.id.text_dianzi_status)
    TextView dianziStatus; //电子描述 = 状态
    /**
     * Explanatory text under the status, usually taken from a string resource chosen per status.
     * WAIT_RISK_CONTROL_CHECK picks between two fixed sentences by ifAcceptEstimate. In WAIT_REPAY
     * it is overwritten with the extension text when one or two renewals exist and none is
     * pending.
     */
    @Bind(R.id.text_dianzi_status_des)
    TextView statusDes; // 状态说明



    /**
     * Car thumbnail. getDetails loads it with Glide from the summary picture URL, or sets
     * default_big when the summary, the picture or the URL is null, or when the URL is empty.
     */
    @Bind(R.id.img_car_pic)
    CircleImageView carPic; // 车辆图片
    @Bind(R.id.text_car_title)
    TextView carTitle; // 车辆信息
    /**
     * First registration date, formatted by day with the 上牌 suffix appended; left as it was when
     * the summary or the date is null.
     */
    @Bind(R.id.text_car_register)
    TextView registerDate; // 首次上牌
    /**
     * Guide price: the item summary price divided by 10000.0, shown in 万 with two decimals, and
     * 0.00万 when the price is null.
     */
    @Bind(R.id.text_car_price)
    TextView carPrice;   // 市场指导价
    /**
     * Applied amount: applyMoney divided by 1000000.0, shown in 万 with two decimals, and 0.00万
     * when the amount is null.
     */
    @Bind(R.id.text_apply_price)
    TextView applyPrice; // 我的报价
    /**
     * Shows a dash while the status is CREATED; otherwise it shows applyTime formatted to the
     * minute, and is left unchanged when applyTime is null.
     */
    @Bind(R.id.text_apply_date)
    TextView applyDate;  // 申请时间
    /**
     * Shows 认可 or 不认可 from the nullable ifAcceptEstimate. It is hidden in CREATED, WAIT_AUDIT,
     * AUDIT_FAILED, WAIT_ESTIMATE, WAIT_SELLER_CONFIRM and REFUSED, and made visible by every
     * other branch of setContent.
     */
    @Bind(R.id.text_accept)
    TextView accept;// 是否认可估价
    /**
     * Rejection-reason row. It is shown only by the AUDIT_FAILED and REFUSED branches, and only
     * when operationAdditionalMessage is non-null; every other branch sets it to GONE.
     */
    @Bind(R.id.layout_modify_reason)
    LinearLayout layoutReason;// 驳回原因布局
    @Bind(R.id.text_modify_reason)
    TextView modifyReason;//修改原因

    /**
     * 车辆详情
     */
    @Bind(R.id.layout_car_details)
    LinearLayout layoutCar;

    /**
     * 估价结果
     */
    @Bind(R.id.layout_estimate)
    LinearLayout layoutEstimate;

    /**
     * Estimated value: estimateMoney divided by 1000000.0 in 万. It is written by each branch of
     * setContent that makes layoutEstimate visible.
     */
    @Bind(R.id.text_estimate_price)
    TextView estimatePrice;//估价金额

    /**
     * 期望到期日
     */
    @Bind(R.id.layout_pay_date)
    LinearLayout layoutPayDate;
    /**
     * Holds matureTime in most states, but the REPAID branch writes repayTime into this same
     * label.
     */
    @Bind(R.id.text_pay_date)
    TextView payDate;

    /**
     * 放款信息
     */
    @Bind(R.id.layout_loan)
    LinearLayout layoutLoan;

    /**
     * Summary of the advance through prePrice and carMoney. It is visible in CONTRACTING,
     * WAIT_LEND, WAIT_REPAY, RENEW_RETURNED, RENEW_APPLYING, WAIT_CHECK and REPAID.
     * WAIT_CHECK_BEFORE_LOAN and WAIT_SELLER_ADVANCE instead show the same two amounts in
     * layoutLoanDetails, together with the payable total.
     */
    @Bind(R.id.layout_pre_money)
    LinearLayout layoutPreMoney;

    /**
     * Visible only in WAIT_CHECK_BEFORE_LOAN and WAIT_SELLER_ADVANCE, where advanceMoney,
     * advanceCarMoney and totalMoney are filled; every other branch sets it to GONE.
     */
    @Bind(R.id.layout_loan_details)
    LinearLayout layoutLoanDetails;

    /**
     * advanceMoney divided by 100.0, shown in 元 with two decimals: 1234567 becomes 12345.67元.
     */
    @Bind(R.id.text_pre_price)
    TextView prePrice;//预付金额

    /**
     * lendMoney divided by 1000000.0, shown in 万: 3200000 gives 3.20万, and a null amount shows
     * 0.00万.
     */
    @Bind(R.id.text_loan_price)
    TextView loanPrice;//放款金额



    /**
     * 预付车款
     */
    @Bind(R.id.text_car_money)
    TextView advanceCarMoney;

    /**
     * 预付款
     */
    @Bind(R.id.text_pre_money)
    TextView advanceMoney;

    /**
     * 应付总金额
     */
    @Bind(R.id.text_total_money)
    TextView totalMoney;

    /**
     * carMoney divided by 100.0 in 元, paired with prePrice inside layoutPreMoney; advanceCarMoney
     * shows the same value inside layoutLoanDetails.
     */
    @Bind(R.id.text_carprice)
    TextView carMoney;

    /**
     * 借款信息
     */
    @Bind(R.id.text_loan_date)
    TextView loanDate; // 借款日期

    /**
     * Interest row. Like layoutLaw and layoutTotalFee, it is VISIBLE only in the REPAID branch and
     * GONE in every other branch.
     */
    @Bind(R.id.layout_interest)
    LinearLayout layoutInterest;

    @Bind(R.id.layout_lawfee)
    LinearLayout layoutLaw;

    /**
     * The fee labels are filled only in the REPAID branch. Interest and the total use two
     * decimals, while the legal, renewal and late fees use one.
     */
    @Bind(R.id.text_interest)
    TextView textInterest;

    @Bind(R.id.text_lawfee)
    TextView textLawFee;

    @Bind(R.id.text_enlendfee)
    TextView textEnlend;

    @Bind(R.id.text_overdue)
    TextView textOverdue;

    @Bind(R.id.layout_lend)
    RelativeLayout layoutLend;

    /**
     * Rows for the first and second extended due dates, matureTime1 and matureTime2. How many rows
     * show follows renewTimes, with one more while a renewal is pending in RENEW_APPLYING.
     */
    @Bind(R.id.layout_extend1)
    RelativeLayout layoutExtend1;
    @Bind(R.id.layout_extend2)
    RelativeLayout layoutExtend2;
    @Bind(R.id.text_extend_date1)
    TextView extendDate1;
    @Bind(R.id.text_extend_date2)
    TextView extendDate2;


    /**
     * Row for the actual repayment date. It is shown in REPAID and set to GONE by WAIT_REPAY,
     * RENEW_RETURNED, RENEW_APPLYING, CANCELED and WAIT_CHECK.
     */
    @Bind(R.id.layout_repaied)
    RelativeLayout layoutRepaied;


    /**
     *总费用
     */
    @Bind(R.id.layout_total_fee)
    LinearLayout layoutTotalFee;
    @Bind(R.id.text_repaied_date)
    TextView textRepaied;
    /**
     * payableTotal divided by 100.0 with two decimals, inside the total-fee row that only REPAID
     * shows.
     */
    @Bind(R.id.text_total_fee)
    TextView textTotalFee;

    /**
     * Data from the latest car basic-info response. It is stored before the success code is
     * checked, and only its canModfiy flag is read, copied into canModify.
     */
    private CarBasicVO basicInfo;//车辆基本信息的对象
    /**
     *修改到期日
     */
    @Bind(R.id.modify_mature)
    TextView modifyMature;

    /*到期日的年月日*/
    private int year;
    /**
     * year, month and day are 0 until a branch parses a due date or a picker returns one. Both
     * pickers preselect a date only when all three are non-zero.
     */
    private int month;
    private int day;

    /**
     *根据不同状态显示不同布局的状态
     */
    private int status;

    /**
     *底部的布局
     */
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    /**
     *底部的第一个按钮
     */
    @Bind(R.id.bottom_btn1)
    TextView bottomBtn1;
    /**
     *底部的第二个按钮
     */
    @Bind(R.id.bottom_btn2)
    TextView bottomBtn2;

    /**
     *底部的第三个按钮
     */
    @Bind(R.id.bottom_btn3)
    TextView bottomBtn3;

    /**
     *底部的第四个按钮
     */
    @Bind(R.id.bottom_btn4)
    TextView bottomBtn4;


    /**
     *是否认可估价
     */
    private Boolean ifAcceptEstimate;

    /**
     * 标题栏文字
     */
    @Bind(R.id.text_toolbar_center)
    TextView centerText;

    /**
     * Progress line that setContent moves with calls such as setWaitCommit and setRepay.
     * WAIT_SELLER_CONFIRM, WAIT_RISK_CONTROL_CHECK, WAIT_CHECK_BEFORE_LOAN, CONTRACTING,
     * WAIT_SELLER_ADVANCE, RENEW_APPLYING and CANCELED do not call it, so the line keeps the last
     * step set. onDestroy releases it.
     */
    @Bind(R.id.timeline)
    VerticalTimeLine timeLine;//timeline的显示

    /**
     * Back control in the title bar. initHead makes it visible, and onClick handles its tap under
     * user_back.
     */
    @Bind(R.id.user_back)
    TextView userBack;


    /**
     * Status dot next to the status text: circle_blue or circle_yellow, always set together with
     * the matching dianziStatus colour.
     */
    @Bind(R.id.img_tip)
    ImageView imgTip;
    /**
     * The date picker currently open. Its callback reads this field to dismiss it; that works
     * because the field is assigned before the picker is shown, and so before any date can be
     * chosen.
     */
    private DateDialogMonth dateDialog;
    /**
     * Latest loan record from getDetails. onClick reads its apply and create times, and the
     * car-section tap reads its item summary. In the action requests' callbacks, a parameter with
     * the same name hides this field.
     */
    private LoanDetailsVO loanBean;
    private long itemId;
    /**
     * Whether the car record may be edited, set by the basic-info request. It is false until that
     * answer arrives and is passed to CarIssueAty as carModify at tap time.
     */
    private boolean canModify;
    private static final int GO_TO_EXTEND_LOAN = 1;
    /**
     * Loan id read from the launching intent. Every request here sends it as loanId, except the
     * car basic-info request, which sends the item id.
     */
    private long loanId;
    private boolean isAccept;

    public CapitalInfoAty(){
        super(R.layout.activity_capital_info);
    }
    /**
     * Reads the loan id and wires the click listeners. Data is not loaded here, because onResume
     * runs right afterwards and does the fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);

        // getLongExtra returns 0 when the intent has no loanId extra, and that 0 is then sent to
        // the server unchanged.
        loanId = getIntent().getLongExtra("loanId", 0);

        LogUtil.d("--------------loanId-----" + loanId);

        // Needs the bound views to exist at this point, since the bottom buttons, back control and
        // due-date link are dereferenced directly after super.onCreate.
        initListener();//初始化一些监听按钮
    }

    /**
     * Fetching in onResume rather than onCreate reloads the page each time the user comes back,
     * for example from DataInfoNewAty or CarIssueAty, so changes made there appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetails();//获取数据
    }

    /**
     * 获取垫资详情
     */
    private void getDetails() {

        // The body carries only loanId. The catch exists because JSONObject.put declares the
        // checked JSONException; with a constant non-null key it is not expected to fire.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The post is asynchronous, so the page keeps its previous contents until one of the three
        // callbacks runs.
        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.GET_LOAN_DETAILS.getApiName(),
                "2",
                HTTP_REQUEST.GET_LOAN_DETAILS.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanGsonBean>() {
                    @Override
                    public void onSuccess(LoanGsonBean jsonBean) {
                        // Stops the spinner before looking at the answer, so a pull-to-refresh
                        // ends even when success is not 1 or the data is null.
                        swipeToLoadLayout.setRefreshing(false);
                        int success = jsonBean.getSuccess();//api的返回值
                        // Only success equal to 1 counts as a good answer. With success 1 but null
                        // data, nothing else on the page changes.
                        if(success == 1){
                            loanBean = jsonBean.getData();
                            if(loanBean != null){
                                // Shows the content and bottom bar again, in case an earlier
                                // failed load had hidden them.
                                setEmptyView(false);

                                // Starts the car basic-info request without waiting for it. Its
                                // answer only updates canModify, so the rest of this method fills
                                // the page at once.
                                if(loanBean.getItemSummary() != null && loanBean.getItemSummary().getItemId() != null){
                                    getBasicInfo(loanBean.getItemSummary().getItemId());//请求车辆基本信息接口
                                }

                                LogUtil.d("------垫资详情-----" + loanBean);
                                dianziNum.setText("" +loanBean.getLoanId());// 电子表示的 编号

                                if(loanBean.getLoanStatus() !=null){
                                    // status changes only when the response includes a status
                                    // object. Otherwise it keeps the previous load's value, or 0
                                    // on the first load, and setContent lays out that state.
                                    status = loanBean.getLoanStatus().getStatusCode();
                                    dianziStatus.setText(loanBean.getLoanStatus().getStatusName());//电子表示的 状态 --
                                }

                                // While the status is CREATED the apply date is a dash, whatever
                                // applyTime holds.
                                if(status == CapitalStatus.CREATED.getStatus()){
                                    applyDate.setText("——");//申请日期 --
                                }else{
                                    if(loanBean.getApplyTime() != null){
                                        applyDate.setText(DateUtils.date2StringByMinute(loanBean.getApplyTime()));//申请日期 --
                                    }
                                }

                                // Stored in a field because the WAIT_RISK_CONTROL_CHECK branch of
                                // setContent chooses its description from it. A null value leaves
                                // the accept label as it was.
                                ifAcceptEstimate = loanBean.getIfAcceptEstimate();//是否认可估价


                                if(ifAcceptEstimate != null){
                                    if(ifAcceptEstimate){
                                        accept.setText("认可");
                                    }else{
                                        accept.setText("不认可");
                                    }
                                }

                                // The listener is set again on every successful load. It reads the
                                // loanBean field when tapped, so it always sees the newest record,
                                // and it opens CarIssueAty only when the summary carries an item
                                // id.
                                layoutCar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The analytics event is recorded before the id check, so
                                        // a tap counts even when no car screen opens.
                                        TCAgent.onEvent(mContext,"从垫资详情查看车辆详情","从垫资详情查看车辆详情");

                                        if(loanBean.getItemSummary() != null && loanBean.getItemSummary().getItemId() !=null){

                                            Intent mIntent = new Intent();
                                            mIntent.setClass(CapitalInfoAty.this,CarIssueAty.class);
                                            mIntent.putExtra("isModify",true);
                                            mIntent.putExtra("carModify",canModify);
                                            mIntent.putExtra("itemId",loanBean.getItemSummary().getItemId());
                                            startActivity(mIntent);
                                        }


                                    }
                                });

                                // A null amount stays 0 and shows 0.00万. Example: applyMoney
                                // 2350000 / 1000000.0 = 2.35, so the label reads 2.35万. Dividing
                                // by a double literal keeps the fraction.
                                double price = 0;
                                if(loanBean.getApplyMoney() != null){
                                    price = loanBean.getApplyMoney() / 1000000.0;
                                }
                                applyPrice.setText(String.format("%.2f",price)+ "万");//我的报价 --


                                // A null summary, picture or URL, and an empty URL, all fall back
                                // to default_big; only a non-empty URL reaches Glide.
                                if(loanBean.getItemSummary()!= null && loanBean.getItemSummary().getSummaryPicture() !=null && loanBean.getItemSummary().getSummaryPicture().getPictureUrl() !=null ){
                                    if(loanBean.getItemSummary().getSummaryPicture().getPictureUrl().equals("")){
                                        carPic.setImageResource(R.mipmap.default_big);
                                    }else{
                                        // Loading through the application context means the
                                        // request is not bound to this activity's lifecycle.
                                        // centerCrop fills the circular view, and dontAnimate
                                        // shows the image without a transition.
                                        Glide.with(getApplicationContext())
                                                .load(loanBean.getItemSummary().getSummaryPicture().getPictureUrl())
                                                .centerCrop()
                                                .dontAnimate()
                                                .into(carPic);//车辆图片 --

                                        LogUtil.d("----imgurl------" + loanBean.getItemSummary().getSummaryPicture().getPictureUrl());
                                    }

                                }else{
                                    carPic.setImageResource(R.mipmap.default_big);
                                }

                                // The title needs all four category objects; if any one is null
                                // the previous title stays. Brand, series, year and model names
                                // are joined by single spaces.
                                if(loanBean.getItemSummary()!=null && loanBean.getItemSummary().getBrand() !=null && loanBean.getItemSummary().getSeries() !=null && loanBean.getItemSummary().getYear() !=null && loanBean.getItemSummary().getModel() !=null){
                                    carTitle.setText(loanBean.getItemSummary().getBrand().getBrandCategoryName() + " " +loanBean.getItemSummary().getSeries().getBrandCategoryName() + " " + loanBean.getItemSummary().getYear().getBrandCategoryName() + " " + loanBean.getItemSummary().getModel().getBrandCategoryName()  );//车辆信息 --
                                }

                                if(loanBean.getItemSummary() != null && loanBean.getItemSummary().getFirstRegisterDate() != null){
                                    registerDate.setText(DateUtils.date2StringByDayNew(loanBean.getItemSummary().getFirstRegisterDate()) + "上牌");//首次上牌 --
                                }

                                // The summary price uses a divisor of 10000.0, not the 1000000.0
                                // used for loan amounts: 185000 gives 18.50, shown as 18.50万.
                                double price2 = 0;
                                if(loanBean.getItemSummary() !=null && loanBean.getItemSummary().getPrice() !=null){
                                    price2 = loanBean.getItemSummary().getPrice() / 10000.0;
                                }
                                carPrice.setText(String.format("%.2f",price2)+ "万");//市场指导价 --

                                // Runs after the shared fields are set, so the per-status layout
                                // can override values written above, such as statusDes.
                                setContent(loanBean);//分别设置不同状态的布局内容
                            }


                        }else{
                            // A non-1 answer hides the content and turns pull-to-refresh off, so a
                            // new load then starts only from onResume or an action. ErrorUtil
                            // receives the server's error code and message.
                            setEmptyView(true);
                            swipeToLoadLayout.setRefreshEnabled(false);
                            ErrorUtil.dealError(mContext,jsonBean.getErrorCode(), jsonBean.getErrorMessage());
                        }

                    }

                    @Override
                    public void onFailure() {

                        // A network failure and an exception are handled the same way: content
                        // hidden, refresh left enabled so pulling down retries, and a short toast.
                        setEmptyView(true);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        setEmptyView(true);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);

                    }
                });

    }

    /**
     * 当失败或者查询不到信息时，页面的显示问题
     */
    private void setEmptyView(boolean flag){
        // Only the true branch stops the spinner; the false branch runs right after onSuccess has
        // already stopped it. Both branches use INVISIBLE, so the views keep their space.
        if(flag){
            swipeToLoadLayout.setRefreshing(false);
            scCarInfo.setVisibility(View.INVISIBLE);
            layoutBottom.setVisibility(View.INVISIBLE);
        }else{
            scCarInfo.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 查询是否能否修改车辆
     */
    private void getBasicInfo(long itemId){

        // Sends the car item id, not loanId; the catch is there for the checked exception that put
        // declares.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both failure callbacks are empty, so after a failed request canModify keeps its earlier
        // value and no message is shown.
        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(),
                "3",
                HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiMethod(),
                jsonObject,
                new ModelCallBack<GetBasicInfoBean>() {
                    @Override
                    public void onSuccess(GetBasicInfoBean jsonBean) {
                        int success = jsonBean.getSuccess();//api的返回值
                        basicInfo = jsonBean.getData();

                        // canModify is copied only on success; any other code goes to ErrorUtil
                        // and canModify stays as it was.
                        if(success == 1){
                            canModify = basicInfo.isCanModfiy();
                            LogUtil.d("----------是否能编辑-------" + canModify);
                        }else{
                            ErrorUtil.dealError(mContext,jsonBean.getErrorCode(), jsonBean.getErrorMessage());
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
    /**
     * 初始化按钮事件
     */
    private void initListener(){
        // One listener serves all these views: onClick dispatches on the view id, and a bottom
        // button's action is decided by status at click time.
        bottomBtn1.setOnClickListener(this);
        bottomBtn2.setOnClickListener(this);
        bottomBtn3.setOnClickListener(this);
        bottomBtn4.setOnClickListener(this);
        userBack.setOnClickListener(this);
        modifyMature.setOnClickListener(this);

    }

    /**
     * 设置不同状态下的布局
     */
    private void setContent(LoanDetailsVO loanBean) {

        // Each branch sets the visibility of nearly every optional section, because a refresh can
        // move the loan to another status while the views still carry the previous state's
        // settings.
        if(status == CapitalStatus.CREATED.getStatus()){

//            已创建

            timeLine.setWaitCommit();

            // The base colour with circle_blue is the normal style. yellow_2 with circle_yellow is
            // used only for AUDIT_FAILED, REFUSED, RENEW_RETURNED and CANCELED.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.wait_commit));

            accept.setVisibility(View.GONE);//是否认可--


            layoutReason.setVisibility(View.GONE);

            layoutLoan.setVisibility(View.GONE);

            layoutPreMoney.setVisibility(View.GONE);

            layoutEstimate.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            // CREATED offers delete on btn1, editing on btn3 and submission on btn4. btn2 is
            // INVISIBLE rather than GONE, so it still takes up its place in the bar.
            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            // The label here has to agree with onClick, which maps btn3 in CREATED to opening
            // DataInfoNewAty in editable mode.
            bottomBtn3.setText("编辑资料");
            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("提交申请");

        }
        else if(status == CapitalStatus.WAIT_AUDIT.getStatus()){
//            审核中
            timeLine.setShenHe();

            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.on_audit));

            layoutReason.setVisibility(View.GONE);

            accept.setVisibility(View.GONE);//是否认可--
            layoutLoan.setVisibility(View.GONE);
            layoutPreMoney.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutTotalFee.setVisibility(View.GONE);//总费用--
            layoutBottom.setVisibility(View.VISIBLE);

            // Under review, only btn4 is usable; onClick maps it in this state to the read-only
            // view of the record.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看资料");

        }
        else if(status == CapitalStatus.AUDIT_FAILED.getStatus()){
//            审核驳回
            timeLine.setWaitModify();

            // AUDIT_FAILED uses the yellow style and shows the rejection reason below, when the
            // server sent one.
            dianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText(getResources().getString(R.string.modify));

            layoutLoan.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);//是否认可--
            layoutPreMoney.setVisibility(View.GONE);

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutEstimate.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);

            layoutTotalFee.setVisibility(View.GONE);//总费用--

            // When operationAdditionalMessage is null, this branch leaves the reason row's
            // visibility as it was.
            if(loanBean.getOperationAdditionalMessage()!=null){
                layoutReason.setVisibility(View.VISIBLE);
                modifyReason.setText(loanBean.getOperationAdditionalMessage());
            }


            layoutBottom.setVisibility(View.VISIBLE);

            // Same buttons as CREATED, but btn4 reads 重新申请. onClick sends both submission and
            // resubmission through applyLoan.
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn3.setText("编辑资料");
            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("重新申请");

        }
        else if(status == CapitalStatus.WAIT_ESTIMATE.getStatus()){
//            估价审核
            timeLine.setPingGu();

            // WAIT_ESTIMATE hides every amount section; btn4 opens the read-only record.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.on_estimate));

            layoutReason.setVisibility(View.GONE);

            accept.setVisibility(View.GONE);//是否认可--
            layoutEstimate.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutPreMoney.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutTotalFee.setVisibility(View.GONE);//总费用--
            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看资料");

        }else if(status == CapitalStatus.WAIT_SELLER_CONFIRM.getStatus()){

//            等待卖家认可


            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // WAIT_SELLER_CONFIRM does not move the timeline. It is the only branch that shows
            // modifyMature, so the due date can be changed while the estimate awaits an answer.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.wait_audit));
            layoutReason.setVisibility(View.GONE);

            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            accept.setVisibility(View.GONE);//是否认可--
            layoutLoan.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutPreMoney.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.VISIBLE);

            // Besides showing the due date, this splits it into year, month and day, which the
            // modify_mature picker uses as its preselected date.
            if(loanBean.getMatureTime() !=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime()));//到期日--

                // The TimeUtils helpers return text, hence parseInt. For a real date all three
                // fields end up non-zero, which turns on preselection.
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getMatureTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getMatureTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getMatureTime()));

            }

            layoutLend.setVisibility(View.GONE);
            modifyMature.setVisibility(View.VISIBLE);//修改到期日--
            layoutLoanDetails.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--
            // Same conversion as the other 万 amounts: an estimateMoney of 1800000 gives 1.80万, and
            // a null value shows 0.00万.
            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            layoutBottom.setVisibility(View.VISIBLE);

            // btn1 is hidden. btn2 opens the record read-only, btn3 rejects the estimate and btn4
            // accepts it; both answers go through a confirmation dialog in onClick.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn2.setText("查看资料");
            bottomBtn3.setText("不认可");

            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("认可");

        }
        else if(status == CapitalStatus.WAIT_RISK_CONTROL_CHECK.getStatus()){
//            风控复核
//            分为已认可评估金额和未认可评估金额两种提示

            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // The description depends on the seller's earlier answer. When ifAcceptEstimate is
            // null, statusDes keeps its previous text.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));

            if(ifAcceptEstimate != null){
                if(ifAcceptEstimate){
                    statusDes.setText("我们将尽快对评估结果进行复核");
                }else{
                    statusDes.setText("请尽快联系业务员协商评估金额");
                }
            }


            // From this state on the accept label stays visible, showing the answer stored from
            // the seller's earlier choice.
            accept.setVisibility(View.VISIBLE);//认可
            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutPreMoney.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);

            layoutTotalFee.setVisibility(View.GONE);//总费用--


            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--
            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);

            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看资料");


        }
        else if(status == CapitalStatus.WAIT_CHECK_BEFORE_LOAN.getStatus()){

//            放款前复核中

            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // Before the advance is paid, the amounts go into layoutLoanDetails, which also shows
            // payableTotalBeforeLoan; layoutPreMoney stays hidden.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.pre_loan));
            layoutReason.setVisibility(View.GONE);

            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.VISIBLE);//放款金额
            layoutLoanDetails.setVisibility(View.VISIBLE);
            layoutPreMoney.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPayDate.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            accept.setVisibility(View.VISIBLE);//是否认可--

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                // advanceMoney, carMoney and payableTotalBeforeLoan are each divided by 100.0 and
                // shown in 元: 150000 becomes 1500.00元.
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            advanceMoney.setText(String.format("%.2f",payBefore)+ "元");//预付款--

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            advanceCarMoney.setText(String.format("%.2f",carPrePrice)+ "元");//预付车款--

            double shouldPrice = 0;
            if(loanBean.getPayableTotalBeforeLoan() !=null){
                shouldPrice = loanBean.getPayableTotalBeforeLoan() / 100.0;
            }
            totalMoney.setText(String.format("%.2f",shouldPrice)+ "元");//应付总金额--

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn4.setText("查看资料");
        }
        else if(status == CapitalStatus.CONTRACTING.getStatus()){

//            签订合同中
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // From CONTRACTING on, the advance and the car money are shown through prePrice and
            // carMoney in layoutPreMoney, and the breakdown is hidden.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.contact_make));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);

            layoutTotalFee.setVisibility(View.GONE);//总费用--

            accept.setVisibility(View.VISIBLE);

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.VISIBLE);//预付金额

            layoutPayDate.setVisibility(View.GONE);


            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--



            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn4.setText("查看资料");

        }
        else if(status == CapitalStatus.WAIT_SELLER_ADVANCE.getStatus()){

//            待付款

            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // Same amount breakdown as WAIT_CHECK_BEFORE_LOAN, with the total payable, but here
            // btn3 and btn4 become usable.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.pre_loan_dakuan));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutLoan.setVisibility(View.VISIBLE);//放款金额
            layoutLoanDetails.setVisibility(View.VISIBLE);//放款详情
            accept.setVisibility(View.VISIBLE);//是否认可
            layoutPreMoney.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--



            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            advanceMoney.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            advanceCarMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            double shouldPrice = 0;
            if(loanBean.getPayableTotalBeforeLoan() !=null){
                shouldPrice = loanBean.getPayableTotalBeforeLoan() / 100.0;
            }
            totalMoney.setText(String.format("%.2f",shouldPrice)+ "元");


            layoutBottom.setVisibility(View.VISIBLE);

            // btn3 opens the record read-only; btn4 opens the payment confirmation, which calls
            // payBeforeLoan.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn3.setText("查看资料");
            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("打款");

        }
        else if(status == CapitalStatus.WAIT_LEND.getStatus()){

//            待放款
            //进度条停留在等待放款

            timeLine.setLoan();

            // WAIT_LEND shows the estimate, the loan amount and the advance summary, with only the
            // read-only view button.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.wait_loan));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可
            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");


            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn4.setText("查看资料");

        }else if(status == CapitalStatus.REFUSED.getStatus()){
//            评估不通过
            timeLine.setPingGuN();

            // REFUSED hides every amount section and shows the reason row when the server sent a
            // message.
            dianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText(getResources().getString(R.string.estimate_no));

            layoutEstimate.setVisibility(View.GONE);
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);//是否认可

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);

            layoutTotalFee.setVisibility(View.GONE);//总费用--

            if(loanBean.getOperationAdditionalMessage() !=null){
                layoutReason.setVisibility(View.VISIBLE);//原因
                modifyReason.setText(loanBean.getOperationAdditionalMessage());
            }


            layoutBottom.setVisibility(View.VISIBLE);

            // REFUSED offers delete, a read-only view and the contact dialog on btn4, whose call
            // needs the CALL_PHONE permission.
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn3.setText("查看资料");
            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("联系我们");

        }
        else if(status == CapitalStatus.WAIT_REPAY.getStatus()){

//            待还款
            //进度条停留在还款中
            timeLine.setRepay();

            // WAIT_REPAY is the first state that fills the loan date and due date together and
            // offers repayment.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.wait_repay));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.VISIBLE);
            layoutRepaied.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--
            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            // Only the states after lending write loanDate: WAIT_REPAY, RENEW_RETURNED,
            // RENEW_APPLYING, WAIT_CHECK and REPAID.
            if(loanBean.getLendTime() != null){
                loanDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getLendTime()));//借款日期--
            }

            if(loanBean.getMatureTime()!=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime()));//到期日--

                // Stores the current due date, so the renewal picker opened from btn3 starts on
                // it.
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getMatureTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getMatureTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getMatureTime()));
            }

            layoutBottom.setVisibility(View.VISIBLE);

            // btn2 opens the record read-only, btn3 requests a renewal, and btn4 repays after
            // confirmation.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            // Extension rows, the extension text and btn3 are adjusted only while no renewal is
            // pending. Two renewals remove btn3 with GONE and show both extended dates. One
            // renewal keeps btn3 and shows only the first date. Any other count hides both rows.
            if(!loanBean.isIfRenewApplying()){
                if(loanBean.getRenewTimes() == 2){
                    bottomBtn3.setVisibility(View.GONE);
                    statusDes.setText(getResources().getString(R.string.extend_repay));

                    layoutExtend1.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                    }

                    layoutExtend2.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime2() != null){
                        extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));
                    }
                }else if(loanBean.getRenewTimes() == 1){
                    bottomBtn3.setVisibility(View.VISIBLE);
                    statusDes.setText(getResources().getString(R.string.extend_repay));

                    layoutExtend1.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                    }

                    layoutExtend2.setVisibility(View.GONE);
                }else{

                    layoutExtend1.setVisibility(View.GONE);
                    layoutExtend2.setVisibility(View.GONE);
                }
            }


            bottomBtn2.setText("查看资料");
            bottomBtn3.setText("申请续贷");

            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);
            bottomBtn4.setText("还款");

        }
        else if(status == CapitalStatus.RENEW_RETURNED.getStatus()){
//            延期驳回
            timeLine.setRepay();

            // Laid out like WAIT_REPAY, with the same three actions and the repay timeline step,
            // but in the yellow rejected style. There is no pending-renewal check: renewTimes
            // alone picks the extension rows.
            dianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText(getResources().getString(R.string.extend_no));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.VISIBLE);
            layoutRepaied.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            if(loanBean.getRenewTimes() == 1){
                layoutExtend1.setVisibility(View.VISIBLE);
                layoutExtend2.setVisibility(View.GONE);
                if(loanBean.getMatureTime1() != null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));
                }
            }else if(loanBean.getRenewTimes() == 2){
                layoutExtend1.setVisibility(View.VISIBLE);
                if(loanBean.getMatureTime1() != null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));
                }

                layoutExtend2.setVisibility(View.VISIBLE);
                if(loanBean.getMatureTime2() !=null){
                    extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));//延长日期2
                }

            }else{
                layoutExtend1.setVisibility(View.GONE);
                layoutExtend2.setVisibility(View.GONE);
            }

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            if(loanBean.getLendTime() != null){
                loanDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getLendTime()));//借款日期--
            }
            if(loanBean.getMatureTime() !=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime()));//到期日--
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getMatureTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getMatureTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getMatureTime()));
            }

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn3.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看资料");
            bottomBtn3.setText("申请续贷");

            bottomBtn3.setBackgroundResource(R.drawable.rec_blue_bg);

            bottomBtn4.setText("还款");

        }



        else if(status == CapitalStatus.RENEW_APPLYING.getStatus()){

//            续贷审核
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            // RENEW_APPLYING leaves the timeline as it was and offers only the read-only view
            // while the renewal is reviewed.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.wait_extend));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.VISIBLE);
            layoutRepaied.setVisibility(View.GONE);
            // Rows shown = renewTimes plus one while a renewal is pending. Pending with renewTimes
            // 0 shows one row; pending with 1 shows two. With no renewal pending, 1 shows one row
            // and 2 shows two.
            if(loanBean.isIfRenewApplying()){
                if(loanBean.getRenewTimes() == 0){
                    layoutExtend1.setVisibility(View.VISIBLE);
                    layoutExtend2.setVisibility(View.GONE);
                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                    }
                }else if(loanBean.getRenewTimes() == 1){
                    layoutExtend1.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));
                    }
                    layoutExtend2.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime2() != null){
                        extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));
                    }
                }else{
                    // Any other count while pending, such as 2, hides both extension rows.
                    layoutExtend1.setVisibility(View.GONE);
                    layoutExtend2.setVisibility(View.GONE);
                }

            }else{
                if(loanBean.getRenewTimes() == 1){
                    layoutExtend1.setVisibility(View.VISIBLE);
                    layoutExtend2.setVisibility(View.GONE);
                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                    }
                }else if(loanBean.getRenewTimes() == 2){
                    layoutExtend1.setVisibility(View.VISIBLE);

                    if(loanBean.getMatureTime1() != null){
                        extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                    }

                    layoutExtend2.setVisibility(View.VISIBLE);
                    if(loanBean.getMatureTime2() != null){
                        extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));//延长日期2
                    }

                }else{
                    layoutExtend1.setVisibility(View.GONE);
                    layoutExtend2.setVisibility(View.GONE);
                }

            }



            layoutTotalFee.setVisibility(View.GONE);//总费用--


            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            if(loanBean.getLendTime() != null){
                loanDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getLendTime()));//借款日期--
            }
            if(loanBean.getMatureTime() !=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime()));//到期日--
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getMatureTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getMatureTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getMatureTime()));
            }

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);

            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn4.setText("查看资料");

        }

        else if(status == CapitalStatus.CANCELED.getStatus()){
//            已放弃
            dianziStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            // CANCELED keeps the estimate and the accept answer visible but hides the loan amounts
            // and dates. btn1 allows deleting the record and btn4 viewing it.
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText(getResources().getString(R.string.give_up));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            layoutLoan.setVisibility(View.GONE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可

            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutPreMoney.setVisibility(View.GONE);
            layoutPayDate.setVisibility(View.GONE);
            layoutRepaied.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            layoutBottom.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看资料");

        }
        else if(status == CapitalStatus.WAIT_CHECK.getStatus()){

//            等待还款审核
            //进度条停留在还款审核

            timeLine.setCheck();

            // WAIT_CHECK shows the same amounts, dates and extension rows as RENEW_RETURNED,
            // chosen by renewTimes alone, but offers only the read-only view.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.on_check));

            layoutReason.setVisibility(View.GONE);
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.GONE);
            layoutLaw.setVisibility(View.GONE);
            modifyMature.setVisibility(View.GONE);//修改到期日--
            layoutLoan.setVisibility(View.VISIBLE);
            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可

            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.VISIBLE);
            layoutRepaied.setVisibility(View.GONE);
            layoutTotalFee.setVisibility(View.GONE);//总费用--


            if(loanBean.getRenewTimes() ==1){
                layoutExtend1.setVisibility(View.VISIBLE);
                layoutExtend2.setVisibility(View.GONE);
                if(loanBean.getMatureTime1() != null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));
                }
            }else if(loanBean.getRenewTimes() ==2){
                layoutExtend1.setVisibility(View.VISIBLE);

                if(loanBean.getMatureTime1() != null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                }

                layoutExtend2.setVisibility(View.VISIBLE);
                if(loanBean.getMatureTime2() != null){
                    extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));//延长日期2
                }

            }else{
                layoutExtend1.setVisibility(View.GONE);
                layoutExtend2.setVisibility(View.GONE);
            }

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");

            if(loanBean.getLendTime() != null){
                loanDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getLendTime()));//借款日期--
            }
            if(loanBean.getMatureTime() !=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime()));//到期日--
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getMatureTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getMatureTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getMatureTime()));
            }

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);

            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            bottomBtn4.setText("查看资料");


        }
        else if(status == CapitalStatus.REPAID.getStatus()){
//            已还款
            //进度条停留在已还款
            timeLine.setRepayYes();
            // The only state that shows the fee breakdown and the total-fee row, and the only one
            // that fills textRepaied.
            dianziStatus.setTextColor(getResources().getColor(R.color.base));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_blue));
            statusDes.setText(getResources().getString(R.string.repay_yes));

            layoutReason.setVisibility(View.GONE);//驳回原因
            layoutEstimate.setVisibility(View.VISIBLE);//估价结果
            layoutInterest.setVisibility(View.VISIBLE);
            layoutLaw.setVisibility(View.VISIBLE);
            layoutLoan.setVisibility(View.VISIBLE);
            modifyMature.setVisibility(View.GONE);//修改到期日--

            layoutLoanDetails.setVisibility(View.GONE);
            accept.setVisibility(View.VISIBLE);//是否认可
            layoutPreMoney.setVisibility(View.VISIBLE);
            layoutPayDate.setVisibility(View.VISIBLE);
            layoutRepaied.setVisibility(View.VISIBLE);//已还款

            if(loanBean.getRepayTime() !=null){
                textRepaied.setText(DateUtils.date2StringYearMonthDay(loanBean.getRepayTime()));//已还款日期
            }

            // Extension rows follow renewTimes as in WAIT_CHECK: 1 shows the first extended date,
            // 2 shows both, and any other count hides them.
            if(loanBean.getRenewTimes() ==1){
                layoutExtend1.setVisibility(View.VISIBLE);//延长期
                layoutExtend2.setVisibility(View.GONE);

                if(loanBean.getMatureTime1()!=null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                }

            }else if(loanBean.getRenewTimes() ==2){
                layoutExtend1.setVisibility(View.VISIBLE);
                if(loanBean.getMatureTime1() != null){
                    extendDate1.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime1()));//延长日期1
                }

                layoutExtend2.setVisibility(View.VISIBLE);
                if(loanBean.getMatureTime2() != null){
                    extendDate2.setText(DateUtils.date2StringYearMonthDay(loanBean.getMatureTime2()));//延长日期2
                }
            }else{
                layoutExtend1.setVisibility(View.GONE);
                layoutExtend2.setVisibility(View.GONE);
            }



            layoutTotalFee.setVisibility(View.VISIBLE);//总费用--

            double price = 0;
            if(loanBean.getEstimateMoney() != null){
                price = loanBean.getEstimateMoney() / 1000000.0;
            }
            estimatePrice.setText(String.format("%.2f",price)+ "万");//预估的价格--


            double price2 = 0;
            if(loanBean.getLendMoney() != null){
                price2 = loanBean.getLendMoney() / 1000000.0;
            }
            loanPrice.setText(String.format("%.2f",price2)+ "万");//放款的金额--

            double payBefore = 0;
            if(loanBean.getAdvanceMoney() !=null){
                payBefore = loanBean.getAdvanceMoney() / 100.0;
            }
            prePrice.setText(String.format("%.2f",payBefore)+ "元");

            double carPrePrice = 0;
            if(loanBean.getCarMoney() !=null){
                carPrePrice = loanBean.getCarMoney() / 100.0;
            }
            carMoney.setText(String.format("%.2f",carPrePrice)+ "元");


            // Fees use the same division by 100.0 as the other 元 amounts; a null fee shows as
            // zero.
            double price6 = 0;
            if(loanBean.getPayableInterest() != null){
                price6 = loanBean.getPayableInterest() / 100.0;

            }
            textInterest.setText(String.format("%.2f",price6)+ "元");//利息--

            double price5 = 0;
            if(loanBean.getLegalFeeInAll() != null){
                price5 = loanBean.getLegalFeeInAll() / 100.0;

            }

            // One decimal place here: a legal fee of 12340 gives 123.40, printed as 123.4元; the
            // renewal and late fees below are formatted the same way.
            textLawFee.setText(String.format("%.1f",price5)+ "元");//法务费--

            double price4 = 0;
            if(loanBean.getRenewFeeInAll() != null){
                price4 = loanBean.getRenewFeeInAll() / 100.0;

            }
            textEnlend.setText(String.format("%.1f",price4)+ "元");//延期费--

            double price3 = 0;
            if(loanBean.getLateFee() != null){
                price3 = loanBean.getLateFee() / 100.0;

            }
            textOverdue.setText(String.format("%.1f",price3)+ "元");//滞纳金--

            double price7 = 0;
            if(loanBean.getPayableTotal() != null){
                price7 = loanBean.getPayableTotal() / 100.0;

            }
            // The total uses two decimals, like the interest: 987654 becomes 9876.54元.
            textTotalFee.setText(String.format("%.2f",price7)+ "元");//应付总金额--

            if(loanBean.getLendTime() != null){
                loanDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getLendTime()));//借款日期--
            }
            // In REPAID, payDate and the year, month and day fields take repayTime instead of
            // matureTime.
            if(loanBean.getRepayTime() !=null){
                payDate.setText(DateUtils.date2StringYearMonthDay(loanBean.getRepayTime()));//到期日--
                year = Integer.parseInt(TimeUtils.dateStringYear(loanBean.getRepayTime()));
                month = Integer.parseInt(TimeUtils.dateStringMonth(loanBean.getRepayTime()));
                day = Integer.parseInt(TimeUtils.dateStringDay(loanBean.getRepayTime()));
            }

            layoutBottom.setVisibility(View.VISIBLE);

            bottomBtn1.setVisibility(View.INVISIBLE);

            bottomBtn2.setVisibility(View.INVISIBLE);
            bottomBtn3.setVisibility(View.INVISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);

            bottomBtn4.setText("查看资料");

        }
    }



    /**
     * Base-class hook for the title bar and the refresh layout. The refresh listener simply reruns
     * getDetails, whose callbacks stop the spinner.
     */
    @Override
    protected void initHead() {

        userBack.setVisibility(View.VISIBLE);
        centerText.setText("垫资详情");
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetails();
            }
        });
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * The timeline is released after the base class's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeLine.TimeLineDestroy();//timeline销毁
    }

    /**
     * Dispatches first on the view id and then, for the bottom buttons, on status. A tap in a
     * state that a case does not list does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_btn1:
                //删除
                final CustomDialog deleteDialog = new CustomDialog(mContext);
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
                        // The request starts before the dialog closes. On success deleteLoan
                        // finishes this activity instead of reloading it.
                        deleteLoan();//删除借款记录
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
            case R.id.bottom_btn2:
                Intent mIntent = new Intent();
                // btn2 acts only in these three states, each opening the record read-only. In any
                // other state the Intent is built but nothing is started.
                if(status == CapitalStatus.WAIT_SELLER_CONFIRM.getStatus()||status == CapitalStatus.WAIT_REPAY.getStatus()||status == CapitalStatus.RENEW_RETURNED.getStatus()){
                    mIntent.setClass(CapitalInfoAty.this, DataInfoNewAty.class);
                    mIntent.putExtra("loanId",loanId);
                    mIntent.putExtra("isModify",true);
                    //待认可,待还款，续贷
                    mIntent.putExtra("canModify","canNotModify");

                    startActivity(mIntent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);

                }

                break;
            case R.id.bottom_btn3:
                Intent mIntent2 = new Intent();
                // CREATED and AUDIT_FAILED open the record in editable mode. The canModify string
                // extra tells DataInfoNewAty which mode to use.
                if(status == CapitalStatus.AUDIT_FAILED.getStatus() || status == CapitalStatus.CREATED.getStatus() ){
                    //编辑资料
                    TCAgent.onEvent(mContext,"点击编辑资料按钮","点击编辑资料按钮");
                    mIntent2.setClass(CapitalInfoAty.this, DataInfoNewAty.class);
                    mIntent2.putExtra("loanId",loanId);
                    mIntent2.putExtra("isModify",true);
                    // The creation time, not the apply time, is passed as applyDate, as twelve
                    // digits running from year to minute. loanBean must already be loaded, since
                    // its create time is formatted directly.
                    SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
                    String applyTime  = sdformat.format(loanBean.getCreateTime());
                    mIntent2.putExtra("applyDate",applyTime);

                    mIntent2.putExtra("canModify","canModify");
                    startActivity(mIntent2);
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);

                }else if(status == CapitalStatus.REFUSED.getStatus()||status == CapitalStatus.WAIT_SELLER_ADVANCE.getStatus()){
                    // REFUSED and WAIT_SELLER_ADVANCE open the same screen with canNotModify.
                    mIntent2.setClass(CapitalInfoAty.this, DataInfoNewAty.class);
                    mIntent2.putExtra("loanId",loanId);
                    mIntent2.putExtra("isModify",true);
                    //评估不通过,待打款
                    mIntent2.putExtra("canModify","canNotModify");

                    startActivity(mIntent2);
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }else if(status == CapitalStatus.WAIT_SELLER_CONFIRM.getStatus()){
                    //待卖家认可，不认可
                    final CustomDialog refuseDialog = new CustomDialog(mContext);
                    refuseDialog.setCanceledOnTouchOutside(true);
                    refuseDialog.setCancelable(true);
                    refuseDialog.setTitleText("不认可");
                    refuseDialog.setContentTitleText(getResources().getString(R.string.refuse));
                    refuseDialog.setContentText(getResources().getString(R.string.refuse_content));
                    refuseDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    refuseDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    refuseDialog.setRightText(getResources().getString(R.string.commom_yes));
                    refuseDialog.setRightTextColor(getResources().getColor(R.color.base));
                    refuseDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            acceptEstimateNo();//不认可 接口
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

                }else if(status == CapitalStatus.WAIT_REPAY.getStatus()||status == CapitalStatus.RENEW_RETURNED.getStatus()){
                    //申请续贷，选择延长日期

                    dateDialog = new DateDialogMonth(mContext, new Callback() {
                        @Override
                        public void callback(Object... params) {
                            // The picker returns three boxed integers in year, month, day order.
                            // These locals hide the fields, so the CapitalInfoAty.this writes are
                            // needed to keep the choice for the next opening.
                            int year = (int)params[0];
                            int month = (int)params[1];
                            int day = (int)params[2];
                            CapitalInfoAty.this.year = year;
                            CapitalInfoAty.this.month = month;
                            CapitalInfoAty.this.day = day;

                            // rightDate is the last second of the picked day, 23:59:59. The
                            // request below sends it, so the stored due date falls at the end of
                            // the chosen day rather than its start.
                            Date rightDate = DateUtils.getDate(year, month, day, 23, 59, 59);

                            // The picker closes before the request goes out; a failed request
                            // leaves no message because both failure callbacks are empty.
                            dateDialog.dismiss();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Besides the loan id, the request carries the timestamp of the
                                // end-of-day date as matureTime.
                                jsonObject.put("matureTime", DateUtils.getTimeStamp(rightDate));
                                jsonObject.put("loanId", loanId);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            OkHttpUtils.getInstance().postAsync(
                                    HTTP_REQUEST.APPLY_RENEW_LOAN.getApiName(),
                                    "2",
                                    HTTP_REQUEST.APPLY_RENEW_LOAN.getApiMethod(),
                                    jsonObject,
                                    new ModelCallBack<LoanBean>() {
                                        @Override
                                        public void onSuccess(LoanBean loanBean) {

                                            // Inside this callback, loanBean is the response
                                            // parameter and not the field. On success the page
                                            // reloads and shows the loan's new status.
                                            if(loanBean.getSuccess() == 1){
                                                getDetails();


                                            }else{
                                                ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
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
                    },true,59);

                    // The dialog is shown first and configured afterwards. Its start bound is the
                    // apply time as twelve digits running from year to minute, so applyTime must
                    // be non-null here.
                    dateDialog.show();

                    SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
                    String startTime  = sdformat.format(loanBean.getApplyTime()); //申请时间作为起始时间

                    dateDialog.setStartDate(startTime,true,null);

                    dateDialog.setDateDialogTitle("延长日期");

                    // Preselects only when all three parts are non-zero, that is, after a due date
                    // has been parsed or picked earlier.
                    if(year != 0 && month != 0 && day != 0){
                        dateDialog.setChooseYear(year,month,day);
                    }


                }
                break;
            case R.id.modify_mature:
                //修改到期日
                dateDialog = new DateDialogMonth(mContext, new Callback() {
                    @Override
                    public void callback(Object... params) {
                        int year = (int)params[0];
                        int month = (int)params[1];
                        int day = (int)params[2];
                        // The picked date is stored before the request is sent, so a reopened
                        // picker starts on it even if the change failed.
                        CapitalInfoAty.this.year = year;
                        CapitalInfoAty.this.month = month;
                        CapitalInfoAty.this.day = day;

                        Date rightDate = DateUtils.getDate(year, month, day, 23, 59, 59);

                        dateDialog.dismiss();

                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("matureTime", DateUtils.getTimeStamp(rightDate));
                            jsonObject.put("loanId", loanId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        OkHttpUtils.getInstance().postAsync(
                                HTTP_REQUEST.MODIFY_MATURETIME.getApiName(),
                                "2",
                                HTTP_REQUEST.MODIFY_MATURETIME.getApiMethod(),
                                jsonObject,
                                new ModelCallBack<LoanBean>() {
                                    @Override
                                    public void onSuccess(LoanBean loanBean) {

                                        // A success reloads the page and then confirms with a
                                        // toast. The parameter named loanBean is the response,
                                        // hiding the field.
                                        if(loanBean.getSuccess() == 1){
                                            getDetails();
                                            showToast("修改成功", Toast.LENGTH_SHORT);

                                        }else{
                                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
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
                },false,59);

                dateDialog.show();
                SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
                String startTime  = sdformat.format(loanBean.getApplyTime()); //申请时间作为起始时间
                dateDialog.setStartDate(startTime,false,null);
                dateDialog.setDateDialogTitle("修改到期日期");

                if(year != 0 && month != 0 && day != 0){
                    dateDialog.setChooseYear(year,month,day);
                }

                break;
            case R.id.bottom_btn4:
                // In CREATED, btn4 submits after confirmation. AUDIT_FAILED's resubmit below calls
                // the same applyLoan.
                if(status == CapitalStatus.CREATED.getStatus()){
                    //提交申请
                    final CustomDialog dianziDialog = new CustomDialog(mContext);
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
                            applyLoan();//提交申请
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

                }else if(status == CapitalStatus.WAIT_AUDIT.getStatus()||status == CapitalStatus.WAIT_ESTIMATE.getStatus()||status == CapitalStatus.WAIT_CHECK.getStatus()||status== CapitalStatus.REPAID.getStatus()||status == CapitalStatus.WAIT_RISK_CONTROL_CHECK.getStatus()||status == CapitalStatus.WAIT_CHECK_BEFORE_LOAN.getStatus()||status == CapitalStatus.CONTRACTING.getStatus()||status == CapitalStatus.WAIT_LEND.getStatus()||status ==  CapitalStatus.RENEW_APPLYING.getStatus()||status == CapitalStatus.CANCELED.getStatus()){
                    //查看资料
                    Intent mIntent3 = new Intent();
                    // These ten states map btn4 to the read-only view. They match the setContent
                    // branches that label btn4 查看资料.
                    mIntent3.setClass(CapitalInfoAty.this, DataInfoNewAty.class);
                    mIntent3.putExtra("loanId",loanId);
                    mIntent3.putExtra("isModify",true);
                    mIntent3.putExtra("canModify","canNotModify");

                    startActivity(mIntent3);
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);

                }else if(status == CapitalStatus.REFUSED.getStatus()){
                    //评估不通过，联系我们
                    final CustomDialog phoneDialog = new CustomDialog(mContext);
                    phoneDialog.setCanceledOnTouchOutside(true);
                    phoneDialog.setCancelable(true);
                    phoneDialog.setTitleText("联系我们");
                    // The dialog body is the number itself, the same one callPhone dials.
                    phoneDialog.setContentText(phoneNumber);
                    phoneDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    phoneDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    phoneDialog.setRightText("呼叫");
                    phoneDialog.setRightTextColor(getResources().getColor(R.color.base));
                    phoneDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            // If CALL_PHONE is not yet granted, the permission is requested with
                            // MY_PERMISSIONS_REQUEST_CALL_PHONE and this dialog stays open. The
                            // call then starts from onRequestPermissionsResult once the user
                            // grants it.
                            if (ContextCompat.checkSelfPermission(CapitalInfoAty.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(CapitalInfoAty.this,
                                        new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE );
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

                }else if(status == CapitalStatus.AUDIT_FAILED.getStatus()){
                    // 重新申请 ,待重新申请
                    final CustomDialog reApplyDialog = new CustomDialog(mContext);
                    // Resubmitting after a rejection goes through the same confirmation pattern
                    // and the same request as the first submission.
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
                            applyLoan();//重新申请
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


                }else if(status == CapitalStatus.WAIT_REPAY.getStatus()||status == CapitalStatus.RENEW_RETURNED.getStatus()){
                    //待还款，还款
                    final CustomDialog repayDialog = new CustomDialog(mContext);
                    // WAIT_REPAY and RENEW_RETURNED both repay through repayLoan after
                    // confirmation.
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
                            repayLoan();//还款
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


                }else if(status == CapitalStatus.WAIT_SELLER_CONFIRM.getStatus()){
                    //待卖家认可， 认可
                    final CustomDialog acceptDialog = new CustomDialog(mContext);
                    // Accepting the estimate calls acceptEstimate. On success the reload moves the
                    // page to the loan's next state.
                    acceptDialog.setCanceledOnTouchOutside(true);
                    acceptDialog.setCancelable(true);
                    acceptDialog.setTitleText("认可");
                    acceptDialog.setContentTitleText(getResources().getString(R.string.accept));
                    acceptDialog.setContentText(getResources().getString(R.string.accept_content));
                    acceptDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    acceptDialog.setLeftTextColor(getResources().getColor(R.color.base));
                    acceptDialog.setRightText(getResources().getString(R.string.commom_yes));
                    acceptDialog.setRightTextColor(getResources().getColor(R.color.base));
                    acceptDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            acceptEstimate();//认可 接口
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
                }else if(status == CapitalStatus.WAIT_SELLER_ADVANCE.getStatus()){
                    //待打款 ，打款
                    final CustomDialog payDialog = new CustomDialog(mContext);
                    // Paying the advance calls payBeforeLoan, which reloads on success.
                    payDialog.setCanceledOnTouchOutside(true);
                    payDialog.setCancelable(true);
                    payDialog.setTitleText("打款");
                    payDialog.setContentTitleText(getResources().getString(R.string.pay));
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
                }

                break;
            case R.id.user_back:
                //退出当前界面
                onBackPress();
                break;

            default:break;

        }

    }

    /**
     * 预付款打款
     */
    private void payBeforeLoan() {

        // Posts loanId to PAY_BEFORE_LOAN and reloads on success. Both failure callbacks are
        // empty, so a network problem leaves the page unchanged and silent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.PAY_BEFORE_LOAN.getApiName(),
                "2",
                HTTP_REQUEST.PAY_BEFORE_LOAN.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            getDetails();

                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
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

    /**
     * 卖家不认可
     */
    private void acceptEstimateNo(){

        // Records the rejection with the loan id alone and reloads on success; network failures
        // are ignored, as in payBeforeLoan.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.ACCEPT_ESTIMATE_NO.getApiName(),
                "2",
                HTTP_REQUEST.ACCEPT_ESTIMATE_NO.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            getDetails();

                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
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
    /**
     * Request code that links the CALL_PHONE request made in onClick to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    /**
     * Number shown in the contact dialog and dialled by callPhone.
     */
    private final static String phoneNumber = "400-000-0000";
    /**
     * ACTION_CALL places the call directly instead of opening the dialer, so the CALL_PHONE
     * permission has to be granted before this runs.
     */
    public void  callPhone(){
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_CALL);
        mIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(mIntent);
    }

    /**
     * 认可估价金额
     */
    private void acceptEstimate() {
        // Same request shape as acceptEstimateNo, sent to ACCEPT_ESTIMATE; success reloads the
        // page and network failures are silent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.ACCEPT_ESTIMATE.getApiName(),
                "2",
                HTTP_REQUEST.ACCEPT_ESTIMATE.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            getDetails();

                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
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

    /**
     * 还款
     */
    private void repayLoan() {

        // Unlike the other action requests, repayment confirms success with its own toast before
        // the reload and reports both kinds of network failure with a toast.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.REPAY_LOAN.getApiName(),
                "2",
                HTTP_REQUEST.REPAY_LOAN.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            Toast.makeText(CapitalInfoAty.this, "还款成功", Toast.LENGTH_SHORT).show();
                            getDetails();

                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 删除垫资申请
     */
    private void deleteLoan() {

        // On success it sets RESULT_OK and finishes instead of reloading. Only onError shows a
        // toast; onFailure does nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.DELETE_LOAN.getApiName(),
                "2",
                HTTP_REQUEST.DELETE_LOAN.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            setResult(RESULT_OK);
                            finish();


                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(CapitalInfoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 申请资金
     */
    private void applyLoan() {

        // Serves both the first submission and the resubmission after a rejection. Success toasts
        // and reloads; only onError reports a network problem.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.APPLY_LOAN.getApiName(),
                "2",
                HTTP_REQUEST.APPLY_LOAN.getApiMethod(),
                jsonObject,
                new ModelCallBack<LoanBean>() {
                    @Override
                    public void onSuccess(LoanBean loanBean) {

                        if(loanBean.getSuccess() == 1){
                            Toast.makeText(CapitalInfoAty.this, "申请垫资成功", Toast.LENGTH_SHORT).show();
                            getDetails();

                        }else{
                            ErrorUtil.dealError(mContext,loanBean.getErrorCode(), loanBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(CapitalInfoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call-phone request is handled here: a granted permission places the call, and a
        // denial does nothing. Any other request code goes to the base class.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // 请求被中断时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
