/*
 * Shows a car-care order built from the QueryVO passed in the intent, lets the user pick a coupon
 * and switch points on or off, then submits the order. Money is kept as whole cents in goodPrice,
 * selectCouponPrice and usedPoints, and shown in yuan by dividing by 100. One point is worth one
 * cent. initContent fills the summary, and initLogic wires the coupon row to CareCouponAty and the
 * pay button to ganerateOrder. onActivityResult applies the chosen coupon and resets the points
 * offer to fit the new remaining price. A successful submit opens either PayRepoAty or CareRepoAty
 * and closes this screen.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.MaintOrderBean;
import com.rennoria.huracan.data.entity.QueryVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.WindowsConroller;
import com.zcw.togglebutton.ToggleButton;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CareOrderAty extends BaseActivity {

    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.text_vin)
    TextView textVin;
    @Bind(R.id.layout_engin)
    LinearLayout layoutEngin;
    @Bind(R.id.text_engin)
    TextView textEngin;
    @Bind(R.id.text_care_content)
    TextView careContent;
    @Bind(R.id.text_vin_inquiry_finalprice)
    TextView discountPrice;
    @Bind(R.id.text_vin_inquiry_initialprice)
    TextView originalPrice1;

    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.text_coupon_num)
    TextView couponNum;
    @Bind(R.id.text_coupon_money)
    TextView couponPrice;

    @Bind(R.id.text_points)
    TextView textPoints;
    @Bind(R.id.text_points_money)
    TextView pointsPrice;

    @Bind(R.id.togglebutton)
    ToggleButton toggleButton;

    @Bind(R.id.text_original_money)
    TextView originalPrice2;
    @Bind(R.id.text_minus_coupon_money)
    TextView minusCouponPrice;
    @Bind(R.id.text_minus_points_money)
    TextView minusPointsPrice;

    @Bind(R.id.layout_minus_coupon)
    LinearLayout layoutMinusCoupon;
    @Bind(R.id.layout_minus_points)
    LinearLayout layoutMinusPoints;
    @Bind(R.id.payFee)
    TextView payFee;
    @Bind(R.id.text_to_pay)
    TextView toPay;

    /**
     * points is the number of points currently offered and may be capped by the coupon. usedPoints
     * is what is actually applied: either 0 or the offered points, capped at the remaining price.
     */
    private Integer points = 0;
    /**
     * A value of 0 means no coupon is chosen. ganerateOrder turns 0 into null before sending.
     */
    private Integer couponId = 0;
    /**
     * The order's final price in cents, taken from queryInfo. It stays 0 when the query has no
     * price.
     */
    private Integer goodPrice = 0;
    /**
     * Set from the coupon screen's result; true means a coupon was picked.
     */
    private boolean isSelect;

    private QueryVO queryInfo;
    /**
     * Coupon value in cents. It is subtracted from goodPrice in every pay-line and payPrice
     * calculation.
     */
    private int selectCouponPrice = 0;
    private int usedPoints = 0;
    /**
     * The position in the coupon list, where -1 means none. It is sent back to the coupon screen
     * so that screen can mark the current choice.
     */
    private int selectPosition = -1;
    /**
     * Yuan values used only for display in initContent, for example 12800 cents becomes 128.00.
     */
    private double finalPrice;
    private double initialPrice;
    /**
     * The cents amount sent as finalPrice. It is computed on each pay click and never negative.
     */
    private int payPrice;
    private static final int GO_TO_CHOOSE_COUPON = 1;

    public CareOrderAty() {
        super(R.layout.activity_careorder);
    }

    /**
     * A null-safe read of the query's usable points, giving 0 when either the query or its count
     * is missing.
     */
    private int usablePoint() {
        return queryInfo != null && queryInfo.getUsablePoint() != null ? queryInfo.getUsablePoint() : 0;
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerView.setText("订单");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

    }

    @Override
    protected void initContent() {
        // If the extra is absent, every field keeps its default, so the screen shows 0.00 prices
        // and the points toggle stays as laid out.
        queryInfo = (QueryVO) getIntent().getSerializableExtra("queryInfo");
        LogUtil.d("------queryInfo----" + queryInfo);
        if (queryInfo != null) {
            if (queryInfo.getVinCode() != null)
                textVin.setText(queryInfo.getVinCode());
            if (queryInfo.getEngineCode() != null) {
                layoutEngin.setVisibility(View.VISIBLE);
                textEngin.setText(queryInfo.getEngineCode());
            }
            points = queryInfo.getUsablePoint();
            if (points != null) {
                // The null check above is needed because comparing the Integer points to 0 unboxes
                // it and would fail on null.
                if (points == 0) {
                    toggleButton.setEnabled(false);
                    textPoints.setText("0积分");
                    pointsPrice.setText("，抵￥0");
                } else {
                    toggleButton.setEnabled(true);
                    textPoints.setText(points + "积分");
                    // For example, 1234 points gives 12.34, shown as "，抵￥12.34".
                    double pointsMoney = points / 100.0;
                    pointsPrice.setText("，抵￥" + String.format("%.2f", pointsMoney));
                }

            } else {
                textPoints.setText("0积分");
                toggleButton.setEnabled(false);
                pointsPrice.setText("，抵￥0");
            }

            if (queryInfo.getFinalPrice() != null) {
                goodPrice = queryInfo.getFinalPrice();
                // Only this branch sets goodPrice. Without a price, both goodPrice and the
                // displayed price stay at 0.
                finalPrice = queryInfo.getFinalPrice() / 100.0;
            } else finalPrice = 0;
            discountPrice.setText(String.format("%.2f", finalPrice) + "元");
            if (queryInfo.getCouponCount() != null)
                couponNum.setText(queryInfo.getCouponCount() + "张可用");
            else couponNum.setText("0张可用");
            if (queryInfo.getName() != null)
                careContent.setText(queryInfo.getName());
            if (queryInfo.getInitialPrice() != null) {
                initialPrice = queryInfo.getInitialPrice() / 100.0;
            } else initialPrice = 0;
            // Draws the original price with a line through it, beside the discounted price.
            originalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice1.setText(String.format("%.2f", initialPrice) + "元");
        }
        // These lines run even when queryInfo is null, so the bottom lines then show 0.00.
        originalPrice2.setText("￥" + String.format("%.2f", finalPrice));
        payFee.setText("实付款 ￥" + String.format("%.2f", finalPrice));
        layoutMinusCoupon.setVisibility(View.GONE);
        layoutMinusPoints.setVisibility(View.GONE);
        // These toggle calls run before the listener is attached, so they never reach onToggle
        // below. The button starts off, with usedPoints at 0, and is turned on after the listener
        // only when points were switched on on the query screen.
        toggleButton.toggle();
        toggleButton.toggle(true);
        toggleButton.setToggleOff();
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The max with 0 keeps usedPoints from going negative when the coupon exceeds the
                // price. For example, price 5000 and coupon 6000 gives min(points, -1000), which
                // is clamped to 0.
                if (on) {
                    // Turning points on applies the offered points, capped at the remaining price.
                    // The pay line is price minus coupon minus points, e.g.
                    // (12800 - 3000 - 500) / 100 = 93.00.
                    usedPoints = Math.max(0, Math.min(points, goodPrice - selectCouponPrice));
                    layoutMinusPoints.setVisibility(View.VISIBLE);
                    minusPointsPrice.setText("-￥" + String.format("%.2f", usedPoints / 100.0));
                    payFee.setText("实付款 ￥" + String.format("%.2f", (goodPrice - selectCouponPrice - usedPoints) / 100.0));
                } else {
                    // Switching off drops all points, so the pay line and the submitted "point"
                    // value return to price minus coupon.
                    usedPoints = 0;
                    layoutMinusPoints.setVisibility(View.GONE);
                    payFee.setText("实付款 ￥" + String.format("%.2f", (goodPrice - selectCouponPrice - usedPoints) / 100.0));
                    minusPointsPrice.setText("");
                }
            }
        });
        // The listener is attached by now, so this toggle applies points through onToggle. It only
        // acts when the button was enabled, which means the query offered at least one point.
        if (getIntent().getIntExtra("usedPoints", 0) > 0 && toggleButton.isEnabled()) {
            toggleButton.toggle();
        }
    }

    @Override
    protected void initLogic() {

        // Passes the raw cents price and the current coupon choice to the coupon screen. The reply
        // comes back in onActivityResult under GO_TO_CHOOSE_COUPON.
        layoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(CareOrderAty.this, CareCouponAty.class);
                mIntent.putExtra("price", queryInfo != null ? queryInfo.getFinalPrice() : null);
                mIntent.putExtra("selectposition", selectPosition);
                mIntent.putExtra("couponID", couponId);
                mIntent.putExtra("couponprice", selectCouponPrice);
                startActivityForResult(mIntent, GO_TO_CHOOSE_COUPON);
            }
        });
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining amount is floored at 0. For example, 12800 - 500 - 3000 = 9300
                // cents, while a coupon larger than the price gives 0.
                if (goodPrice - usedPoints - selectCouponPrice > 0) {
                    payPrice = goodPrice - usedPoints - selectCouponPrice;
                } else payPrice = 0;
                ganerateOrder();
            }
        });
    }

    /**
     * Builds the order body from the query codes, used points, coupon and prices, and posts it.
     * The response chooses the next screen.
     */
    private void ganerateOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vinCode", queryInfo != null ? queryInfo.getVinCode() : null);
            jsonObject.put("engineCode", queryInfo != null ? queryInfo.getEngineCode() : null);
            jsonObject.put("point", usedPoints);
            // This also changes the field itself, so 0 never goes out as a coupon id. Putting a
            // null value into an Android JSONObject leaves that key out of the body entirely.
            if (couponId != null && couponId.equals(0)) couponId = null;
            jsonObject.put("userCouponId", couponId);
            jsonObject.put("price", queryInfo != null ? queryInfo.getFinalPrice() : null);
            // "price" carries the query's final price, while "finalPrice" carries payPrice after
            // the coupon and points are taken off, both in cents.
            jsonObject.put("finalPrice", payPrice); //需要支付的价格


        } catch (JSONException e) {
            // A JSON failure is only printed. The request is still sent with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SUBMIT_ORDER.getApiName()
                , "2"
                , HTTP_REQUEST.SUBMIT_ORDER.getApiMethod()
                , jsonObject, new ModelCallBack<MaintOrderBean>() {
            @Override
            public void onSuccess(MaintOrderBean bean) {
                int success = bean.getSuccess();
                Intent mIntent = new Intent();
                // Both outcomes need success equal to 1 and non-null data. The data's needPay flag
                // chooses the payment screen, which gets the order id, or the result screen.
                if (success == 1 && bean.getData() != null) {
                    if (bean.getData().isNeedPay()) {
                        long orderNum = bean.getData().getOrderId();
                        mIntent.putExtra("orderNum", orderNum);
                        mIntent.setClass(CareOrderAty.this, PayRepoAty.class);
                        startActivity(mIntent);
                    } else {
                        mIntent.setClass(CareOrderAty.this, CareRepoAty.class);
                        startActivity(mIntent);
                    }
                    // Closes this screen after either jump, so going back does not return to an
                    // order that was already submitted.
                    finish();
                } else {
                    // Any other response is handed to ErrorUtil with the server's error code and
                    // message.
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                }
            }


            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

                // Network errors only show a toast. The order state stays as it was, so the user
                // can press pay again.
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled coupon screen or another request code leaves the coupon and points state
        // unchanged.
        if (requestCode == GO_TO_CHOOSE_COUPON && resultCode == RESULT_OK) {

            // Without data, the previous coupon values and isSelect are kept, so the branch below
            // follows the last choice.
            if (data != null) {
                couponId = data.getIntExtra("couponId", 0);
                selectCouponPrice = data.getIntExtra("couponPrice", 0);
                selectPosition = data.getIntExtra("selectPosition", -1);
                isSelect = data.getBooleanExtra("isSelect", false);
            }
            LogUtil.d("------selectCouponPrice-----" + selectCouponPrice + "-----isSelect----" + isSelect);
            // A new coupon changes the remaining price, so points are switched off and usedPoints
            // reset before a new offer is computed.
            if (isSelect) {
                toggleButton.setToggleOff();
                usedPoints = 0;
                // When usable points would cover the rest, the offer is capped at that rest. For
                // example, price 12800 and coupon 3000 with 20000 usable points gives 9800.
                if ((goodPrice - selectCouponPrice) <= usablePoint()) {
                    points = goodPrice - selectCouponPrice;
                    // The coupon covers the whole price, so points are disabled. The coupon is
                    // shown as the full price, for example -50.00 for price 5000 and coupon 6000.
                    if (points <= 0) {
                        toggleButton.setEnabled(false);
                        textPoints.setText("0积分");
                        pointsPrice.setText("，抵￥0");
                        couponPrice.setText("-￥" + String.format("%.2f", (goodPrice / 100.0)));
                        layoutMinusPoints.setVisibility(View.GONE);
                        layoutMinusCoupon.setVisibility(View.VISIBLE);
                        minusCouponPrice.setText("-￥" + String.format("%.2f", (goodPrice / 100.0)));
                    } else {
                        toggleButton.setEnabled(true);
                        textPoints.setText(points + "积分");
                        double pointsMoney = points / 100.0;
                        pointsPrice.setText("，抵￥" + String.format("%.2f", pointsMoney));
                        couponPrice.setText("-￥" + String.format("%.2f", (selectCouponPrice / 100.0)));
                        layoutMinusPoints.setVisibility(View.GONE);
                        layoutMinusCoupon.setVisibility(View.VISIBLE);
                        minusCouponPrice.setText("-￥" + String.format("%.2f", (selectCouponPrice / 100.0)));
                    }

                } else {
                    // Usable points stay below the remaining price, so the whole balance is
                    // offered.
                    points = usablePoint();
                    if (points == 0) {
                        toggleButton.setEnabled(false);
                        textPoints.setText("0积分");
                        pointsPrice.setText("，抵￥0");
                    } else {
                        toggleButton.setEnabled(true);
                        textPoints.setText(points + "积分");
                        double pointsMoney = points / 100.0;
                        pointsPrice.setText("，抵￥" + String.format("%.2f", pointsMoney));
                    }
                    couponPrice.setText("-￥" + String.format("%.2f", (selectCouponPrice / 100.0)));
                    layoutMinusPoints.setVisibility(View.GONE);
                    layoutMinusCoupon.setVisibility(View.VISIBLE);
                    minusCouponPrice.setText("-￥" + String.format("%.2f", (selectCouponPrice / 100.0)));
                }
                double price;
                // The pay line is price minus coupon, floored at 0. Points are left out because
                // the toggle was just switched off.
                if ((goodPrice - selectCouponPrice) > 0) {
                    price = (goodPrice - selectCouponPrice) / 100.0;
                } else price = 0;
                payFee.setText("实付款 ￥" + String.format("%.2f", price));

            } else {
                // No coupon was chosen: the points are switched off and the full usable points are
                // offered again.
                toggleButton.setToggleOff();
                usedPoints = 0;
                points = usablePoint();
                if (points == 0) {
                    toggleButton.setEnabled(false);
                    textPoints.setText("0积分");
                    pointsPrice.setText("，抵￥0");
                } else {
                    toggleButton.setEnabled(true);
                    textPoints.setText(points + "积分");
                    double pointsMoney = points / 100.0;
                    pointsPrice.setText("，抵￥" + String.format("%.2f", pointsMoney));
                }
                // Clearing the coupon value makes later toggles, and the pay click, compute from
                // the full goodPrice.
                selectCouponPrice = 0;
                layoutMinusCoupon.setVisibility(View.GONE);
                layoutMinusPoints.setVisibility(View.GONE);
                couponPrice.setText("");
                double price = goodPrice / 100.0;
                payFee.setText("实付款 ￥" + String.format("%.2f", price));
            }

        }
    }
}
