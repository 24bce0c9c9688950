/*
 * Shows one mortgage application loaded from the server and offers the actions its status allows.
 * getMortDetails posts the id taken from the launching Intent, then stores the reply and its
 * status code in fields. setContent rebuilds the screen from that status field, choosing the
 * headline amount, the visible sections, and the texts of the toolbar action and the two bottom
 * buttons. onClick reads the same status to decide what those controls do: edit, view, submit,
 * re-apply, pay, give up or delete, where the last three go through confirmation dialogs. Most
 * successful actions, pull-to-refresh and a RESULT_OK from the edit screen reload the details.
 */
package com.rennoria.huracan.presenter.mortgage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.MortDetailsBean;
import com.rennoria.huracan.data.entity.MortgageSummaryDetailVO;
import com.rennoria.huracan.data.enums.MortgageStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.CustomDialog;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 抵押详情页
 */
public class MortgageDetailsAty extends BaseActivity implements View.OnClickListener {


    //swipeToLoadLayout
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Header view passed to swipeToLoadLayout in initContent; only pull-to-refresh is enabled,
     * load-more is switched off.
     */
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView userBack;
    /**
     * Toolbar action whose text and visibility setContent changes per status: a delete label, a
     * give-up label, or invisible. Its click is routed through onClick.
     */
    @Bind(R.id.save_content)
    TextView saveView;
    @Bind(R.id.text_mort_status)
    TextView mortStatus;
    /**
     * Headline amount. Depending on status it shows the applied amount, the estimated amount or
     * the payout total, and the moneyStatus label next to it names which one and its unit.
     */
    @Bind(R.id.text_mortgage_details_money)
    TextView money;
    @Bind(R.id.text_money_status)
    TextView moneyStatus;
    @Bind(R.id.layout_money)
    LinearLayout layoutMoney;
    /**
     * Tappable row that expands or collapses layoutMoneyDetails with a height animation and
     * rotates imgArrow.
     */
    @Bind(R.id.money_details)
    RelativeLayout moneyDetails;
    @Bind(R.id.layout_money_details)
    LinearLayout layoutMoneyDetails;
    @Bind(R.id.text_register_fee)
    TextView registerFee;
    @Bind(R.id.text_gps_fee)
    TextView gpsFee;
    @Bind(R.id.text_first_interest)
    TextView firstInterest;
    @Bind(R.id.text_first_service)
    TextView firstServiceFee;
    @Bind(R.id.text_loan_fee)
    TextView loanFee;
    @Bind(R.id.text_total_fee)
    TextView totalFee;
    @Bind(R.id.text_mortgage_num)
    TextView mortgageNum;
    @Bind(R.id.layout_estimate)
    LinearLayout layoutEstimate;
    @Bind(R.id.layout_apply)
    LinearLayout layoutApply;
    @Bind(R.id.text_estimate_price)
    TextView estimatePrice;
    @Bind(R.id.text_apply_price)
    TextView applyPrice;
    @Bind(R.id.text_apply_date)
    TextView applyDate;
    @Bind(R.id.text_car_brand)
    TextView carBrand;
    @Bind(R.id.text_car_model)
    TextView carModel;
    @Bind(R.id.text_car_plate)
    TextView carPlate;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * The two bottom buttons carry no fixed meaning; their labels come from setContent and their
     * actions from onClick, both keyed on status.
     */
    @Bind(R.id.bottom_btn1)
    TextView bottomBtn1;
    @Bind(R.id.bottom_btn2)
    TextView bottomBtn2;
    @Bind(R.id.img_arrow)
    ImageView imgArrow;
    @Bind(R.id.layout_reason)
    LinearLayout layoutReason;
    @Bind(R.id.text_reason)
    TextView textReason;
    @Bind(R.id.text_date_name)
    TextView dateName;

    /**
     * Status code of the loaded mortgage, compared against MortgageStatusViewEnum types. It starts
     * at 0 before the first reply and changes only when a reply carries a status object with a
     * non-null name. Otherwise it keeps its previous value, and setContent and onClick use that
     * older value.
     */
    private int status;

    private int isCanDelete = 0, isCanModify = 0;
    private boolean isEstimate;

    /**
     * Display density cached once so dp values can be turned into pixels for the expand animation.
     */
    private float mDensity;
    /**
     * Target pixel height of the money details panel when expanded, computed once in initContent.
     */
    private int height;
    /**
     * Last successfully loaded detail object; replaced on each successful reply that carries data.
     */
    private MortgageSummaryDetailVO mortDetails;

    /**
     * Three confirmation dialogs created once in initDialogs. onClick only shows them, so
     * initDialogs must run before any click can reach them.
     */
    private CustomDialog deleteDialog;
    private CustomDialog giveUpDialog;
    private CustomDialog fundsDialog;
    /**
     * Id read from the launching Intent and sent in every request this screen makes, including
     * delete, pay, give-up, submit and re-apply.
     */
    private long mortgageId;

    /**
     * Request code for the edit screen. onActivityResult reloads only for this code combined with
     * RESULT_OK.
     */
    private final static int GO_TO_MODIFY = 1;

    /**
     * Hands the layout resource to BaseActivity, which is expected to inflate it before the init
     * methods touch any bound view.
     */
    public MortgageDetailsAty() {
        super(R.layout.activity_mortgage_details);
    }

    /**
     * Sets up the toolbar. The action view is made visible and clickable here, before any status
     * is known, and setContent later gives it its text or hides it.
     */
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cached car selections in SharedPreferences are cleared before leaving, the same
                // as the hardware back key does in onKeyDown.
                clearData();
                onBackPress();
            }
        });
        centerView.setText("抵押详情");

        saveView.setVisibility(View.VISIBLE);
        saveView.setTextColor(getResources().getColor(R.color.d));
        saveView.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
        // Pixels per dp for this screen.
        mDensity = getResources().getDisplayMetrics().density;
        // 280 dp converted to pixels and rounded by adding 0.5 before truncation. At density 2.0
        // this gives 560.5, stored as 560; at density 1.5 it gives 420.5, stored as 420.
        height = (int) (280 * mDensity + 0.5f);

        // Falls back to 0 when the Intent has no mortgageId extra, and 0 is then sent to the
        // server as the id.
        mortgageId = getIntent().getLongExtra("mortgageId", 0);
        // The first load starts before the refresh listener is attached. The reply arrives
        // asynchronously and fills the screen through setContent.
        getMortDetails(mortgageId);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Only the pull-down refresh gesture is used; there is no paging on this screen.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh runs the same request as the first load. Every callback of
                // that request ends the refreshing state, whether it succeeds or fails.
                getMortDetails(mortgageId);
            }
        });

        // Dialogs are built after the first request is sent, but before the user can click
        // anything that shows them.
        initDialogs();
    }

    /**
     * 初始化Dialogs
     * 删除dialog初始化
     */
    private void initDialogs() {
        // All three dialogs use the left button as cancel and the right button as confirm; their
        // listeners are attached below.
        deleteDialog = new CustomDialog(this, "确定删除?", "取消", "确定");

        giveUpDialog = new CustomDialog(this, "确定放弃?", "取消", "确定");

        fundsDialog = new CustomDialog(this, "确定打款?", "取消", "确定");

        deleteDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
            @Override
            public void onClick() {
                deleteDialog.dismiss();
            }
        });
        // Confirming delete starts the asynchronous delete and closes the dialog at once. The
        // result is handled in deleteMort's callback, not here.
        deleteDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
            @Override
            public void onClick() {
                deleteMort();
                deleteDialog.dismiss();
            }
        });

        giveUpDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
            @Override
            public void onClick() {
                giveUpDialog.dismiss();
            }
        });
        // Confirming give-up posts an abandon request for the current mortgageId.
        giveUpDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
            @Override
            public void onClick() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mortgageId", mortgageId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The second argument "2" is passed unchanged to postAsync, the same as in most
                // requests here; only the submit request passes "3".
                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ABANDON_MORTGAGE.getApiName(),
                        "2", HTTP_REQUEST.ABANDON_MORTGAGE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean o) {
                                // A success flag of 1 means the server accepted the request. The
                                // details are then reloaded so the new status redraws the screen.
                                // Any other value goes to ErrorUtil.dealError with the server's
                                // error code and message.
                                if (o.getSuccess() == 1) {
                                    getMortDetails(mortgageId);
                                } else {
                                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                // Both the failure and error callbacks show the same short
                                // network-problem toast. The screen is left unchanged, so the user
                                // can retry.
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        });

                // The dialog closes right after the request is sent, before any reply arrives.
                giveUpDialog.dismiss();
            }
        });


        fundsDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
            @Override
            public void onClick() {
                fundsDialog.dismiss();
            }
        });
        // Confirming payment follows the same pattern as give-up but posts the pay request. On
        // success the details reload and the screen moves to whatever status the server now
        // reports.
        fundsDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
            @Override
            public void onClick() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mortgageId", mortgageId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Pay request for the current mortgageId. The reply has the same CommonBean shape
                // and is handled the same way as the abandon request.
                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.PAY_MORTGAGE.getApiName(),
                        "2", HTTP_REQUEST.PAY_MORTGAGE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean o) {
                                if (o.getSuccess() == 1) {
                                    getMortDetails(mortgageId);
                                } else {
                                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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

                fundsDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the hardware back key to clear the cached car selections and finish the
        // activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                clearData();
                finish();
                break;
        }
        // Returns false for every key, including back, after finishing. No key event is reported
        // as handled from here.
        return false;
    }

    /**
     * Removes eight SharedPreferences entries, whose keys name brand, model, year and series
     * selections and their ids. Called on both back paths, but not when the activity finishes
     * after a delete.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext, "brandInfo");
        SharedPreferencesUtil.clearData(mContext, "modelInfo");
        SharedPreferencesUtil.clearData(mContext, "yearName");
        SharedPreferencesUtil.clearData(mContext, "seriesInfo");
        SharedPreferencesUtil.clearData(mContext, "brandId");
        SharedPreferencesUtil.clearData(mContext, "modelID");
        SharedPreferencesUtil.clearData(mContext, "yearId");
        SharedPreferencesUtil.clearData(mContext, "seriesID");
    }

    /**
     * 获取抵押详情
     *
     * @param mortgageId
     */
    private void getMortDetails(long mortgageId) {
        // Loads the details for the given id and redraws the screen. The request body is a JSON
        // object holding only mortgageId, and a JSONException while building it is only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mortgageId", mortgageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_MORTGAGE_DETAILS.getApiName(),
                "2", HTTP_REQUEST.GET_MORTGAGE_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<MortDetailsBean>() {
                    @Override
                    public void onSuccess(MortDetailsBean o) {
                        // Stops the refresh indicator before anything else, so it ends even when
                        // the reply is an error or has no data.
                        swipeToLoadLayout.setRefreshing(false);
                        if (o.getSuccess() == 1) {
                            // The reply's data is kept in mortDetails, then copied field by field
                            // into the summary views below.
                            mortDetails = o.getData();
                            LogUtil.d("-------抵押详情-------" + mortDetails);
                            // A successful reply without data changes nothing on screen and leaves
                            // status untouched.
                            if (mortDetails != null) {
                                // Status is read only when both the status object and its name are
                                // present. A missing name therefore also leaves the old status
                                // code in place.
                                if (mortDetails.getMortgageStatusVO() != null && mortDetails.getMortgageStatusVO().getStatusName() != null) {
                                    mortStatus.setText(mortDetails.getMortgageStatusVO().getStatusName());
                                    status = mortDetails.getMortgageStatusVO().getStatusCode();
                                }
                                // The id is shown as text through string concatenation. Null ids
                                // are skipped, so the previous text stays.
                                if (mortDetails.getMortgageId() != null) {
                                    mortgageNum.setText(mortDetails.getMortgageId() + "");//抵押编号
                                }
                                if (mortDetails.getBrand() != null && mortDetails.getBrand().getBrandCategoryName() != null) {
                                    carBrand.setText(mortDetails.getBrand().getBrandCategoryName());//品牌名称
                                }
                                if (mortDetails.getSeries() != null && mortDetails.getSeries().getBrandCategoryName() != null) {
                                    carModel.setText(mortDetails.getSeries().getBrandCategoryName());//车型名称
                                }
                                // An empty plate string is treated like null, and the plate view
                                // keeps its previous text.
                                if (mortDetails.getCarNum() != null && mortDetails.getCarNum().length() > 0) {
                                    carPlate.setText(mortDetails.getCarNum());//车牌号
                                }
                                if (mortDetails.getIsCanDelete() != null) {
                                    isCanDelete = mortDetails.getIsCanDelete();
                                }
                                if (mortDetails.getIsCanModify() != null) {
                                    isCanModify = mortDetails.getIsCanModify();
                                }
                                // Must follow the status update above, because setContent branches
                                // on the status field, not on the object it receives.
                                setContent(mortDetails);
                            }
                        } else {
                            // A failure flag from the server is passed to ErrorUtil.dealError; the
                            // screen keeps its previous content.
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        swipeToLoadLayout.setRefreshing(false);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        swipeToLoadLayout.setRefreshing(false);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Redraws the screen for the current status by setting texts, sizes and visibilities. A status
     * that matches no branch changes nothing. Branches also leave some views untouched in certain
     * cases, such as a null reason or null fee, so those views keep whatever an earlier call put
     * there.
     */
    private void setContent(MortgageSummaryDetailVO data) {
        if (status == MortgageStatusViewEnum.WAIT_SUBMIT.getType()) {
            //待提交
            saveView.setVisibility(View.VISIBLE);
            // For statuses that allow deletion, the toolbar action reads as a delete label;
            // onClick then shows deleteDialog for the same statuses.
            saveView.setText("删除");
            moneyStatus.setText("申请金额(万元)");
            if (data.getApplyMoney() != null) {//申请金额
                // Amounts are divided by 1,000,000 for the ten-thousand-yuan label. For example,
                // 12,345,678 becomes 12.345678 and is shown as "12.35" with two decimals.
                double price = data.getApplyMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                // A real amount is drawn at 36 dp. The placeholder text in the else branch is
                // drawn at 16 dp in another colour, so each branch must set size and colour as
                // well as text.
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            // This branch alone labels the date as creation time and shows getCreateTime; every
            // other status shows the apply time.
            dateName.setText("创建时间");
            if (data.getCreateTime() != null) {//创建时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getCreateTime()));
            }
            // No estimate, payout or reason sections are shown before submission.
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.GONE);//申请金额
            layoutReason.setVisibility(View.GONE);//原因
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn2.setVisibility(View.VISIBLE);
            // Both bottom buttons are shown, labelled edit details and submit; onClick maps them
            // to AddMortgageAty in modify mode and to the submit request.
            bottomBtn1.setVisibility(View.VISIBLE);

            bottomBtn1.setText("编辑详情");
            bottomBtn2.setText("提交");

        } else if (status == MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()) {
            //待重新提交
            saveView.setVisibility(View.VISIBLE);
            // Same layout as the waiting-to-submit branch, except that it shows the apply time and
            // can show the rejection reason.
            saveView.setText("删除");
            moneyStatus.setText("申请金额(万元)");
            if (data.getApplyMoney() != null) {//申请金额
                double price = data.getApplyMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.GONE);//申请金额
            // The reason row is shown only when a reason exists. With a null reason its visibility
            // is left as it was, and the rest of this branch does not hide it.
            if (data.getReason() != null) {//原因
                layoutReason.setVisibility(View.VISIBLE);
                textReason.setText(data.getReason());
            }
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn1.setText("编辑详情");
            bottomBtn2.setText("提交");

        } else if (status == MortgageStatusViewEnum.WAIT_ESTIMATE.getType()) {
            //等待查看估价
            saveView.setVisibility(View.INVISIBLE);
            // Under review: no toolbar action. Only the headline applied amount and the apply date
            // are filled.
            moneyStatus.setText("申请金额(万元)");
            if (data.getApplyMoney() != null) {//申请金额
                double price = data.getApplyMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.GONE);//申请金额
            layoutReason.setVisibility(View.GONE);//原因
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            // INVISIBLE rather than GONE keeps the first button's space in the row, so the
            // remaining button does not shift position.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        } else if (status == MortgageStatusViewEnum.PROCESSING.getType()) {
            //处理中
            saveView.setVisibility(View.INVISIBLE);
            // While processing, the headline switches to the estimated amount, and the applied
            // amount moves to the secondary row.
            moneyStatus.setText("估价金额(万元)");
            if (data.getEstimateMoney() != null) {//估价金额
                double price = data.getEstimateMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.VISIBLE);//申请金额
            double price;
            // A missing applied amount is shown as 0.00 here, unlike the headline, which shows the
            // not-filled placeholder instead.
            if (data.getApplyMoney() != null) {
                price = data.getApplyMoney() / 1000000.0;
            } else {
                price = 0.0;
            }
            // For example, an applied amount of 5,000,000 becomes 5.0 and is shown as "5.00"
            // followed by the ten-thousand-yuan unit.
            applyPrice.setText(String.format("%.2f", price) + "万元");
            layoutReason.setVisibility(View.GONE);//原因
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        } else if (status == MortgageStatusViewEnum.WAIT_ADVANCE.getType()) {
            //等待打款
            saveView.setVisibility(View.VISIBLE);
            // Awaiting payment is the only status whose toolbar action is give-up; onClick shows
            // giveUpDialog for it.
            saveView.setText("放弃");
            // From this status on, the headline is the payout total in yuan. The amount is divided
            // by 100, not by 1,000,000.
            moneyStatus.setText("打款金额(元)");
            if (data.getMortgageMoneyDetailVO() != null && data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                //打款金额 先转化为double，若该数为整数，转化为int，若为小数转化为double
                double price = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;//打款金额
                // A value with no fractional part drops the decimal. For example, 150000 becomes
                // 1500.0 and is shown as "1500".
                if (price % 1 == 0) {
                    money.setText((int) price + "");
                } else {
                    // Other values use Java's default double-to-string conversion. For example,
                    // 150050 becomes 1500.5 and is shown as "1500.5", with no padding to two
                    // decimals.
                    money.setText(price + "");
                }

                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            // The payout breakdown section is shown only for awaiting-payment, awaiting-lending,
            // awaiting-repayment and repaid.
            layoutMoney.setVisibility(View.VISIBLE);//打款详情
            // If the breakdown object is null, none of the fee rows below are written, and they
            // keep their earlier text.
            if (data.getMortgageMoneyDetailVO() != null) {//打款详情
                // Each fee is divided by 100 and shown with the same whole-or-fractional rule as
                // the headline, followed by the yuan unit. A null fee skips its row.
                if (data.getMortgageMoneyDetailVO().getRegistrationFee() != null) {//登记费
                    double price3 = data.getMortgageMoneyDetailVO().getRegistrationFee() / 100.0;
                    if (price3 % 1 == 0) {
                        registerFee.setText((int) price3 + "元");
                    } else {
                        registerFee.setText(price3 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getGpsFee() != null) {//GPS费
                    double price4 = data.getMortgageMoneyDetailVO().getGpsFee() / 100.0;
                    if (price4 % 1 == 0) {
                        gpsFee.setText((int) price4 + "元");
                    } else {
                        gpsFee.setText(price4 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getInterest() != null) {//首期利息
                    double price5 = data.getMortgageMoneyDetailVO().getInterest() / 100.0;
                    if (price5 % 1 == 0) {
                        firstInterest.setText((int) price5 + "元");
                    } else {
                        firstInterest.setText(price5 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getServiceFee() != null) {//首期服务费
                    double price6 = data.getMortgageMoneyDetailVO().getServiceFee() / 100.0;
                    if (price6 % 1 == 0) {
                        firstServiceFee.setText((int) price6 + "元");
                    } else {
                        firstServiceFee.setText(price6 + "元");
                    }
                }
                // The loan service fee row is written only when the fee exists. Its rebate rate is
                // optional and defaults to 0.
                if (data.getMortgageMoneyDetailVO().getLendServiceFee() != null) {//借款服务费
                    double rebate = 0.0;
                    if (data.getMortgageMoneyDetailVO().getLendRebateRate() != null){//借款服务费返点率
                        // The rate is divided by 100 and printed as a percentage with two
                        // decimals. For example, a rate of 150 gives 1.5 and prints as "1.50%".
                        rebate = data.getMortgageMoneyDetailVO().getLendRebateRate() / 100.0;
                    }

                    double price7 = data.getMortgageMoneyDetailVO().getLendServiceFee() / 100.0;
                    if (price7 % 1 == 0) {
                        // Fee and rate combine into one string. For example, a fee of 20000 with a
                        // rate of 150 shows as "200(1.50%)" followed by the yuan unit.
                        loanFee.setText((int) price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    } else {
                        loanFee.setText(price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    }
                }

                // The total row repeats the headline total in the breakdown, with the yuan unit
                // appended.
                if (data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                    double price8 = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;
                    if (price8 % 1 == 0) {
                        totalFee.setText((int) price8 + "元");
                    } else {
                        totalFee.setText(price8 + "元");
                    }
                }
            }

            // The estimate and applied rows are both shown for this status. A null amount in
            // either row is printed as 0.00.
            layoutEstimate.setVisibility(View.VISIBLE);//估价金额
            double price;
            if (data.getEstimateMoney() != null) {
                price = data.getEstimateMoney() / 1000000.0;
            } else {
                price = 0.0;
            }
            estimatePrice.setText(String.format("%.2f", price) + "万元");

            layoutApply.setVisibility(View.VISIBLE);//申请金额
            double price2;
            if (data.getApplyMoney() != null) {
                price2 = data.getApplyMoney() / 1000000.0;
            } else {
                price2 = 0.0;
            }
            applyPrice.setText(String.format("%.2f", price2) + "万元");

            layoutReason.setVisibility(View.GONE);//原因

            // Both buttons are shown, labelled view details and pay. onClick opens read-only
            // details for the first and shows fundsDialog for the second.
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn1.setText("查看详情");
            bottomBtn2.setText("打款");

        } else if (status == MortgageStatusViewEnum.WAIT_LEND.getType()) {
            //等待放款
            saveView.setVisibility(View.INVISIBLE);
            // Awaiting lending fills the same headline and breakdown as awaiting payment. The only
            // differences are that the toolbar action is hidden and only a view-details button
            // remains.
            moneyStatus.setText("打款金额(元)");
            if (data.getMortgageMoneyDetailVO() != null && data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                //打款金额 先转化为double，若该数为整数，转化为int，若为小数转化为double
                double price = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;//打款金额
                if (price % 1 == 0) {
                    money.setText((int) price + "");
                } else {
                    money.setText(price + "");
                }

                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.VISIBLE);//打款详情
            if (data.getMortgageMoneyDetailVO() != null) {//打款详情
                if (data.getMortgageMoneyDetailVO().getRegistrationFee() != null) {//登记费
                    double price3 = data.getMortgageMoneyDetailVO().getRegistrationFee() / 100.0;
                    if (price3 % 1 == 0) {
                        registerFee.setText((int) price3 + "元");
                    } else {
                        registerFee.setText(price3 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getGpsFee() != null) {//GPS费
                    double price4 = data.getMortgageMoneyDetailVO().getGpsFee() / 100.0;
                    if (price4 % 1 == 0) {
                        gpsFee.setText((int) price4 + "元");
                    } else {
                        gpsFee.setText(price4 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getInterest() != null) {//首期利息
                    double price5 = data.getMortgageMoneyDetailVO().getInterest() / 100.0;
                    if (price5 % 1 == 0) {
                        firstInterest.setText((int) price5 + "元");
                    } else {
                        firstInterest.setText(price5 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getServiceFee() != null) {//首期服务费
                    double price6 = data.getMortgageMoneyDetailVO().getServiceFee() / 100.0;
                    if (price6 % 1 == 0) {
                        firstServiceFee.setText((int) price6 + "元");
                    } else {
                        firstServiceFee.setText(price6 + "元");
                    }
                }
                if (data.getMortgageMoneyDetailVO().getLendServiceFee() != null) {//借款服务费
                    double rebate = 0.0;
                    if (data.getMortgageMoneyDetailVO().getLendRebateRate() != null){//借款服务费返点率
                        rebate = data.getMortgageMoneyDetailVO().getLendRebateRate() / 100.0;
                    }

                    double price7 = data.getMortgageMoneyDetailVO().getLendServiceFee() / 100.0;
                    if (price7 % 1 == 0) {
                        loanFee.setText((int) price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    } else {
                        loanFee.setText(price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                    double price8 = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;
                    if (price8 % 1 == 0) {
                        totalFee.setText((int) price8 + "元");
                    } else {
                        totalFee.setText(price8 + "元");
                    }
                }
            }

            layoutEstimate.setVisibility(View.VISIBLE);//估价金额
            double price;
            if (data.getEstimateMoney() != null) {
                price = data.getEstimateMoney() / 1000000.0;
            } else {
                price = 0.0;
            }
            estimatePrice.setText(String.format("%.2f", price) + "万元");

            layoutApply.setVisibility(View.VISIBLE);//申请金额
            double price2;
            if (data.getApplyMoney() != null) {
                price2 = data.getApplyMoney() / 1000000.0;
            } else {
                price2 = 0.0;
            }
            applyPrice.setText(String.format("%.2f", price2) + "万元");

            layoutReason.setVisibility(View.GONE);//原因

            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            // The first button is hidden but keeps its space, leaving one view-details action on
            // the second button.
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        } else if (status == MortgageStatusViewEnum.WAIT_REPAY.getType()) {
            //等待还款
            saveView.setVisibility(View.INVISIBLE);
            // Awaiting repayment uses the same content as awaiting lending: payout headline, full
            // breakdown, estimate and applied rows, and only a view-details button.
            moneyStatus.setText("打款金额(元)");
            if (data.getMortgageMoneyDetailVO() != null && data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                //打款金额 先转化为double，若该数为整数，转化为int，若为小数转化为double
                double price = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;//打款金额
                if (price % 1 == 0) {
                    money.setText((int) price + "");
                } else {
                    money.setText(price + "");
                }

                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.VISIBLE);//打款详情
            if (data.getMortgageMoneyDetailVO() != null) {//打款详情
                if (data.getMortgageMoneyDetailVO().getRegistrationFee() != null) {//登记费
                    double price3 = data.getMortgageMoneyDetailVO().getRegistrationFee() / 100.0;
                    if (price3 % 1 == 0) {
                        registerFee.setText((int) price3 + "元");
                    } else {
                        registerFee.setText(price3 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getGpsFee() != null) {//GPS费
                    double price4 = data.getMortgageMoneyDetailVO().getGpsFee() / 100.0;
                    if (price4 % 1 == 0) {
                        gpsFee.setText((int) price4 + "元");
                    } else {
                        gpsFee.setText(price4 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getInterest() != null) {//首期利息
                    double price5 = data.getMortgageMoneyDetailVO().getInterest() / 100.0;
                    if (price5 % 1 == 0) {
                        firstInterest.setText((int) price5 + "元");
                    } else {
                        firstInterest.setText(price5 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getServiceFee() != null) {//首期服务费
                    double price6 = data.getMortgageMoneyDetailVO().getServiceFee() / 100.0;
                    if (price6 % 1 == 0) {
                        firstServiceFee.setText((int) price6 + "元");
                    } else {
                        firstServiceFee.setText(price6 + "元");
                    }
                }
                if (data.getMortgageMoneyDetailVO().getLendServiceFee() != null) {//借款服务费
                    double rebate = 0.0;
                    if (data.getMortgageMoneyDetailVO().getLendRebateRate() != null){//借款服务费返点率
                        rebate = data.getMortgageMoneyDetailVO().getLendRebateRate() / 100.0;
                    }

                    double price7 = data.getMortgageMoneyDetailVO().getLendServiceFee() / 100.0;
                    if (price7 % 1 == 0) {
                        loanFee.setText((int) price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    } else {
                        loanFee.setText(price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                    double price8 = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;
                    if (price8 % 1 == 0) {
                        totalFee.setText((int) price8 + "元");
                    } else {
                        totalFee.setText(price8 + "元");
                    }
                }
            }

            layoutEstimate.setVisibility(View.VISIBLE);//估价金额
            double price;
            if (data.getEstimateMoney() != null) {
                price = data.getEstimateMoney() / 1000000.0;
            } else {
                price = 0.0;
            }
            estimatePrice.setText(String.format("%.2f", price) + "万元");

            layoutApply.setVisibility(View.VISIBLE);//申请金额
            double price2;
            if (data.getApplyMoney() != null) {
                price2 = data.getApplyMoney() / 1000000.0;
            } else {
                price2 = 0.0;
            }
            applyPrice.setText(String.format("%.2f", price2) + "万元");

            layoutReason.setVisibility(View.GONE);//原因

            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        } else if (status == MortgageStatusViewEnum.REPAID.getType()) {
            //已还款已结清
            saveView.setVisibility(View.INVISIBLE);
            // Repaid shows the same content as the other payout statuses. Its two buttons are view
            // details and re-apply, and its toolbar action is hidden.
            moneyStatus.setText("打款金额(元)");
            if (data.getMortgageMoneyDetailVO() != null && data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                //打款金额 先转化为double，若该数为整数，转化为int，若为小数转化为double
                double price = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;//打款金额
                if (price % 1 == 0) {
                    money.setText((int) price + "");
                } else {
                    money.setText(price + "");
                }

                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.VISIBLE);//打款详情
            if (data.getMortgageMoneyDetailVO() != null) {//打款详情
                if (data.getMortgageMoneyDetailVO().getRegistrationFee() != null) {//登记费
                    double price3 = data.getMortgageMoneyDetailVO().getRegistrationFee() / 100.0;
                    if (price3 % 1 == 0) {
                        registerFee.setText((int) price3 + "元");
                    } else {
                        registerFee.setText(price3 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getGpsFee() != null) {//GPS费
                    double price4 = data.getMortgageMoneyDetailVO().getGpsFee() / 100.0;
                    if (price4 % 1 == 0) {
                        gpsFee.setText((int) price4 + "元");
                    } else {
                        gpsFee.setText(price4 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getInterest() != null) {//首期利息
                    double price5 = data.getMortgageMoneyDetailVO().getInterest() / 100.0;
                    if (price5 % 1 == 0) {
                        firstInterest.setText((int) price5 + "元");
                    } else {
                        firstInterest.setText(price5 + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getServiceFee() != null) {//首期服务费
                    double price6 = data.getMortgageMoneyDetailVO().getServiceFee() / 100.0;
                    if (price6 % 1 == 0) {
                        firstServiceFee.setText((int) price6 + "元");
                    } else {
                        firstServiceFee.setText(price6 + "元");
                    }
                }
                if (data.getMortgageMoneyDetailVO().getLendServiceFee() != null) {//借款服务费
                    double rebate = 0.0;
                    if (data.getMortgageMoneyDetailVO().getLendRebateRate() != null){//借款服务费返点率
                        rebate = data.getMortgageMoneyDetailVO().getLendRebateRate() / 100.0;
                    }

                    double price7 = data.getMortgageMoneyDetailVO().getLendServiceFee() / 100.0;
                    if (price7 % 1 == 0) {
                        loanFee.setText((int) price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    } else {
                        loanFee.setText(price7 + "(" + String.format("%.2f", rebate) + "%)" + "元");
                    }
                }

                if (data.getMortgageMoneyDetailVO().getTotalMoney() != null) {
                    double price8 = data.getMortgageMoneyDetailVO().getTotalMoney() / 100.0;
                    if (price8 % 1 == 0) {
                        totalFee.setText((int) price8 + "元");
                    } else {
                        totalFee.setText(price8 + "元");
                    }
                }
            }

            layoutEstimate.setVisibility(View.VISIBLE);//估价金额
            double price;
            if (data.getEstimateMoney() != null) {
                price = data.getEstimateMoney() / 1000000.0;
            } else {
                price = 0.0;
            }
            estimatePrice.setText(String.format("%.2f", price) + "万元");

            layoutApply.setVisibility(View.VISIBLE);//申请金额
            double price2;
            if (data.getApplyMoney() != null) {
                price2 = data.getApplyMoney() / 1000000.0;
            } else {
                price2 = 0.0;
            }
            applyPrice.setText(String.format("%.2f", price2) + "万元");

            layoutReason.setVisibility(View.GONE);//原因

            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            // The first button opens details read-only; the second posts the re-apply request in
            // onClick.
            bottomBtn1.setText("查看详情");
            bottomBtn2.setText("重新申请");

        } else if (status == MortgageStatusViewEnum.CANCELED.getType()) {
            //已取消
            saveView.setVisibility(View.VISIBLE);
            // Cancelled applications show the applied amount and offer delete in the toolbar. The
            // only bottom action is view details.
            saveView.setText("删除");
            moneyStatus.setText("申请金额(万元)");
            if (data.getApplyMoney() != null) {//申请金额
                double price = data.getApplyMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.GONE);//申请金额
            layoutReason.setVisibility(View.GONE);//原因
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        } else if (status == MortgageStatusViewEnum.REFUSED.getType()) {
            //已拒绝
            saveView.setVisibility(View.VISIBLE);
            // Refused applications match the cancelled layout, but can also show the server's
            // reason the same way as the resubmit branch.
            saveView.setText("删除");
            moneyStatus.setText("申请金额(万元)");
            if (data.getApplyMoney() != null) {//申请金额
                double price = data.getApplyMoney() / 1000000.0;
                money.setText(String.format("%.2f", price));
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                money.setTextColor(getResources().getColor(R.color.c));
            } else {
                money.setText("未填写");
                money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                money.setTextColor(getResources().getColor(R.color.f));
            }
            dateName.setText("申请时间");
            if (data.getApplyTime() != null) {//申请时间
                applyDate.setText(DateUtils.date2StringBySecond(data.getApplyTime()));
            }
            layoutMoney.setVisibility(View.GONE);//打款详情
            layoutEstimate.setVisibility(View.GONE);//估价金额
            layoutApply.setVisibility(View.GONE);//申请金额
            // As in the resubmit branch, a null reason leaves the reason row's previous visibility
            // unchanged.
            if (data.getReason() != null) {//拒绝原因
                layoutReason.setVisibility(View.VISIBLE);
                textReason.setText(data.getReason());
            }
            layoutBottom.setVisibility(View.VISIBLE);//底部按钮
            bottomBtn1.setVisibility(View.INVISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);

            bottomBtn2.setText("查看详情");

        }
    }

    /**
     * Routes the bottom buttons and the money-details row to onClick. The toolbar action was
     * already routed there in initHead.
     */
    @Override
    protected void initLogic() {
        bottomBtn1.setOnClickListener(this);
        bottomBtn2.setOnClickListener(this);
        // The money-details row works as an expand/collapse toggle for layoutMoneyDetails.
        moneyDetails.setOnClickListener(this);
    }

    /**
     * Every action is chosen from the status field at the moment of the click. A click that
     * arrives before the first reply uses the initial status value of 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // First button: edit for the two submit statuses, read-only view for repaid and
            // awaiting payment. Any other status does nothing, which matches it being hidden
            // there.
            case R.id.bottom_btn1:
                // Editing opens AddMortgageAty with isAdd false and isModify true.
                if (status == MortgageStatusViewEnum.WAIT_SUBMIT.getType()
                        || status == MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()) {
                    //编辑详情
                    Intent intent = new Intent(MortgageDetailsAty.this, AddMortgageAty.class);
                    intent.putExtra("mortgageId", mortgageId);
                    LogUtil.d("--------mortgageId--------" + mortgageId);
                    intent.putExtra("isAdd", false);
                    intent.putExtra("isModify", true);
                    // Started for a result so a RESULT_OK from editing triggers a reload in
                    // onActivityResult.
                    startActivityForResult(intent, GO_TO_MODIFY);
                } else if (status == MortgageStatusViewEnum.REPAID.getType()
                        || status == MortgageStatusViewEnum.WAIT_ADVANCE.getType()) {
                    //查看详情
                    Intent intent = new Intent(MortgageDetailsAty.this, AddMortgageAty.class);
                    intent.putExtra("mortgageId", mortgageId);
                    LogUtil.d("--------mortgageId--------" + mortgageId);
                    intent.putExtra("isAdd", false);
                    intent.putExtra("isModify", false);
                    // The read-only view sets isModify false and is started without a result,
                    // because nothing needs reloading when it returns.
                    startActivity(intent);
                }
                break;
            // Second button: submit for the two submit statuses, read-only view for six statuses,
            // re-apply for repaid, and fundsDialog for awaiting payment.
            case R.id.bottom_btn2:
                if (status == MortgageStatusViewEnum.WAIT_SUBMIT.getType()
                        || status == MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()) {
                    //提交
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mortgageId", mortgageId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Submit posts for the current id. On success it reloads the details and shows
                    // a success toast.
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SUBMIT_MORT_APPLY.getApiName(),
                            "3", HTTP_REQUEST.SUBMIT_MORT_APPLY.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                                @Override
                                public void onSuccess(CommonBean o) {
                                    if (o.getSuccess() == 1) {
                                        getMortDetails(mortgageId);
                                        showToast("提交申请成功", Toast.LENGTH_SHORT);
                                    } else {
                                        ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
                } else if (status == MortgageStatusViewEnum.WAIT_ESTIMATE.getType()
                        || status == MortgageStatusViewEnum.PROCESSING.getType()
                        || status == MortgageStatusViewEnum.WAIT_LEND.getType()
                        || status == MortgageStatusViewEnum.WAIT_REPAY.getType()
                        || status == MortgageStatusViewEnum.REFUSED.getType()
                        || status == MortgageStatusViewEnum.CANCELED.getType()) {
                    //查看详情
                    Intent intent = new Intent(MortgageDetailsAty.this, AddMortgageAty.class);
                    // Same read-only launch as the first button's view-details path.
                    intent.putExtra("mortgageId", mortgageId);
                    LogUtil.d("--------mortgageId--------" + mortgageId);
                    intent.putExtra("isAdd", false);
                    intent.putExtra("isModify", false);
                    startActivity(intent);
                } else if (status == MortgageStatusViewEnum.REPAID.getType()) {
                    //重新申请
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mortgageId", mortgageId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Re-apply posts for the current id. On success it opens the mortgage list
                    // instead of reloading this screen.
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.RE_APPLY_MORT.getApiName(),
                            "2", HTTP_REQUEST.RE_APPLY_MORT.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                                @Override
                                public void onSuccess(CommonBean o) {
                                    int success = o.getSuccess();
                                    if (success == 1) {
                                        // The list is opened with isRefresh true, and this
                                        // activity is not finished here, so it stays on the back
                                        // stack.
                                        Intent intent = new Intent(MortgageDetailsAty.this, MortListAty.class);
                                        intent.putExtra("isRefresh", true);
                                        startActivity(intent);
                                        showToast("重新申请成功", Toast.LENGTH_SHORT);
                                    } else {
                                        ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
                } else if (status == MortgageStatusViewEnum.WAIT_ADVANCE.getType()) {
                    //打款
                    fundsDialog.show();
                }
                // Nothing happens for a status that matches none of the cases above.
                break;
            case R.id.money_details:
                // The panel is treated as closed only when GONE. Opening makes it visible first,
                // so the height animation has something to show.
                if (layoutMoneyDetails.getVisibility() == View.GONE) {
                    layoutMoneyDetails.setVisibility(View.VISIBLE);
                    // Opening grows the height from 0 to the fixed 280 dp pixel value, not to the
                    // content's own height. After that the height stays pinned at that value.
                    ValueAnimator valueAnimator = createDropAnimator(layoutMoneyDetails, 0, height);
                    valueAnimator.start();
                    // The arrow turn starts together with the height change.
                    animationIvOpen();
                } else {
                    // Closing shrinks from the current height, and only when the animation ends is
                    // the panel set to GONE. A second tap before that ends sees it still visible
                    // and starts another close.
                    animateClose(layoutMoneyDetails);
                    animationIvClose();
                }

                break;
            case R.id.save_content:
                // The toolbar action shows the delete confirmation for submit, resubmit, refused
                // and cancelled. It shows the give-up confirmation for awaiting payment. For every
                // other status it does nothing.
                if (status == MortgageStatusViewEnum.WAIT_SUBMIT.getType()
                        || status == MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()
                        || status == MortgageStatusViewEnum.REFUSED.getType()
                        || status == MortgageStatusViewEnum.CANCELED.getType()) {
                    //删除 可编辑的状态
                    deleteDialog.show();
                } else if (status == MortgageStatusViewEnum.WAIT_ADVANCE.getType()) {
                    //未打款状态 可放弃

                    giveUpDialog.show();
                }
                break;
        }
    }

    /**
     * Posts the delete request for the current id. On success it returns RESULT_OK to the caller
     * and finishes. On failure it shows the server's error or a network toast and stays open.
     */
    private void deleteMort() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mortgageId", mortgageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_MORT_APPLY.getApiName(),
                "2", HTTP_REQUEST.DELETE_MORT_APPLY.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean o) {
                        if (o.getSuccess() == 1) {
                            // RESULT_OK signals the caller that the mortgage is gone. The cached
                            // car selections are not cleared on this path.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
     * Reloads only after a successful return from the edit screen. Other request codes and results
     * are ignored apart from the call to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_MODIFY && resultCode == RESULT_OK) {
            getMortDetails(mortgageId);
        }
    }

    /*
     *关闭时旋转箭头
     */
    private void animationIvClose() {
        // Rotates the arrow from 180 to 0 degrees around its centre over 100 ms, the reverse of
        // animationIvOpen.
        RotateAnimation animation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the arrow at its end angle once the 100 ms animation finishes.
        animation.setFillAfter(true);
        animation.setDuration(100);
        imgArrow.startAnimation(animation);
    }

    /*
    动画关闭打款详情
     */
    private void animateClose(final View view) {
        // Animates the view's layout height from its current pixel height down to 0. If the view
        // has not been laid out yet, its height reads as 0 and nothing visibly shrinks.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        // Hiding waits for the end of the animation. Hiding immediately would cut the collapse
        // short.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /*
     *打开时旋转箭头
     */
    private void animationIvOpen() {
        // Rotates the arrow from 0 to 180 degrees around its centre over 100 ms, leaving it
        // flipped while the panel is open.
        RotateAnimation animation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        imgArrow.startAnimation(animation);
    }

    /*
    创建改变视图高度的展开/收起动画
 */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Builds, but does not start, an int animator from start to end in pixels. The caller adds
        // listeners and starts it, and no duration is set, so the animator's default duration
        // applies.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Each frame writes the animated value into the view's LayoutParams height and
                // reapplies them. setLayoutParams is what makes the new height take effect in
                // layout.
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
