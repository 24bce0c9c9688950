/*
 * Shows a car-care order, counts down its payment window and hands the price to Alipay or WeChat
 * Pay. initHead reads the order id from the intent and calls getOrder, whose callback fills the
 * shared price, subject, body and orderId fields and starts the countdown. initContent defaults
 * the choice to Alipay; onClick records the choice in payTag and, on the pay button, passes those
 * shared fields to generateAlipay or generateWXPay, each of which first asks the server for a
 * signed order. The Alipay result returns through payRunnable and mHandler to open PaySuccessAty,
 * while WeChat Pay is handed off with sendReq behind a progress dialog that onResume dismisses.
 */
package com.rennoria.huracan.presenter.carcare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.OrderInfoBean;
import com.rennoria.huracan.data.bean.SignedOrderBean;
import com.rennoria.huracan.data.bean.WXSignedGsonBean;
import com.rennoria.huracan.data.entity.PayResult;
import com.rennoria.huracan.data.entity.WXSignedVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.Couterdown;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class PayRepoAty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_pay_time)
    TextView payTime;
    @Bind(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @Bind(R.id.img_alipay)
    ImageView imgAlipay;
    @Bind(R.id.img_weixin)
    ImageView imgWeixin;
    @Bind(R.id.layout_weixin)
    LinearLayout layoutWeixin;
    @Bind(R.id.text_fee_protocol)
    TextView feeProtocol;
    @Bind(R.id.text_to_pay)
    TextView  toPay;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.payFee)
    TextView payFee;
    @Bind(R.id.text_name)
    TextView textSubject;
    @Bind(R.id.text_original)
    TextView textOriginal;
    private String vinCode;
    private String engineCode = "";
    /**
     * Set once the countdown finishes; after that the method-switch clicks no longer re-enable the
     * pay button.
     */
    private boolean isOverTime;
    private String body;
    /**
     * Current price as a two-decimal string such as "129.90"; it is both the amount shown and the
     * totalFee sent for either method, and stays null until getOrder succeeds.
     */
    private String finalStr;
    /**
     * Integer prices from the order, displayed after dividing by 100, so 12990 shows as 129.90.
     */
    private int originalPrice;
    private int currentPrice;
    private double current;
    private double maxPoints;
    /**
     * Server order id, sent as outTradeNo when requesting either signature.
     */
    private String orderId;
    private Integer points;
    /**
     * Created in getOrder's success callback and null until then, which onDestroy checks.
     */
    private Couterdown countDownTimer;
    private String subject;
    /**
     * Filled from intent extras in initHead; when fromReport is true the order is loaded by this
     * id, otherwise by orderNum, and both default to 0 when absent.
     */
    private long maintenanceOrderId;
    private String itemName;
    private int usedPoints;
    private boolean fromReport;
    private long orderNum;

    public PayRepoAty() {
        super(R.layout.activity_buy_report);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        userBack.setVisibility(View.VISIBLE);
        centerText.setText("购买");
        maintenanceOrderId = getIntent().getLongExtra("maintenanceOrderId",0);
        fromReport = getIntent().getBooleanExtra("fromReport",false);
        orderNum = getIntent().getLongExtra("orderNum",0);
        if(engineCode ==null){
            engineCode = "";
        }
        LogUtil.d("--------vinCode-----"+vinCode);
        // The toolbar back view opens CareRepoAty without finishing this screen, the same as the
        // back key in onKeyDown.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(PayRepoAty.this, CareRepoAty.class);
                startActivity(mIntent);
            }
        });

        // Both ids are sent under the same "maintenanceOrderId" key in getOrder; only the source
        // extra differs.
        if(fromReport){
            getOrder(maintenanceOrderId);
        }else{
            getOrder(orderNum);
        }
    }

    /**
     * Reports the back key as handled by returning true and opens CareRepoAty instead; every other
     * key returns false and is left to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyDown = true;
            Intent mIntent = new Intent();
            mIntent.setClass(this, CareRepoAty.class);
            startActivity(mIntent);

        }
        return onKeyDown;
    }

    /**
     * 获取订单信息
     */
    private void getOrder(long num) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("maintenanceOrderId",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_MAINTENANCE_ORDER.getApiName(), "2",
                HTTP_REQUEST.GET_MAINTENANCE_ORDER.getApiMethod(), jsonObject, new ModelCallBack<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean o) {
                        if (o.getSuccess() == 1) {
                            subject = o.getData().getItemName();
                            body = o.getData().getItemContent();
                            originalPrice = o.getData().getOriginalPrice();
                            currentPrice = o.getData().getCurrentPrice();
                            orderId = o.getData().getOrderId();
                            // Price fields are integers divided by 100.0; with currentPrice 12990
                            // this gives 129.9, formatted as "129.90".
                            current = currentPrice / 100.0;
                            finalStr = String.format("%.2f", current);
                            DefaultConfig.finalStr = finalStr;
                            double original = originalPrice / 100.0;
                            String originalStr = String.format("%.2f", original);
                            textOriginal.setText("原价￥" + originalStr);
                            // setFlags replaces the paint's existing flags rather than adding to
                            // them.
                            textOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
                            fee.setText("￥" + finalStr);
                            payFee.setText("金额：￥" + finalStr);
                            textSubject.setText(subject);
                            LogUtil.d("-------订单----" + o.getData().toString() + getDateToString(o.getData().getTimeSlot()));
                            // timeSlot is scaled from seconds to milliseconds and passed a 1000 ms
                            // interval, so a timeSlot of 900 becomes 900000 ms.
                            countDownTimer = new Couterdown(o.getData().getTimeSlot() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("mm分ss秒");
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                                    String str = formatter.format(millisUntilFinished);
                                    // Every tick re-enables the pay button, so it stays usable
                                    // while the countdown runs.
                                    toPay.setEnabled(true);
                                    payTime.setText("支付剩余时间：" + toClock(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry the pay button is disabled and isOverTime stops
                                    // onClick from enabling it again.
                                    payTime.setText("支付已超时");
                                    isOverTime = true;
                                    payTime.setTextColor(PayRepoAty.this.getResources().getColor(R.color.white));
                                    payTime.setBackgroundResource(R.color.font_color_gray);
                                    toPay.setEnabled(false);
                                }
                            };
                            countDownTimer.start();
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Formats a millisecond value with the minutes-and-seconds pattern in the default time zone;
     * used only in the order log line, and it replaces the shared static formatter on each call.
     */
    public static String getDateToString(long time) {
        sf = new SimpleDateFormat("mm分ss秒");
        return sf.format(time);
    }

    private static SimpleDateFormat sf;


    /**
     * alipay,请求服务器端，订单信息的签名
     *
     * @param orderNum 订单号，这里是下单后返回的orderId
     * @param itemName 商品名称
     * @param body 商品描述
     * @param currentPrice 商品价格
     */
    private void generateAlipay(String orderNum, String itemName, String body, String currentPrice) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("outTradeNo", orderNum);
            jsonObject.put("subject", itemName);
            jsonObject.put("body", body);
            jsonObject.put("totalFee", currentPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SIENED_ORDER.getApiName(), "2",
                HTTP_REQUEST.GET_SIENED_ORDER.getApiMethod(), jsonObject, new ModelCallBack<SignedOrderBean>() {
                    @Override
                    public void onSuccess(SignedOrderBean o) {
                        if (o.getSuccess() == 1) {
                            orderInfo = o.getData().replace("\\", "");
                            if (orderInfo != null) {
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 将请求返回的orderInfo信息，传到回调函数中
     */
    String orderInfo;
    /**
     * 支付宝 支付业务
     */
    Runnable payRunnable = new Runnable() {
        // Runs on the worker thread; the result map is posted to mHandler with SDK_PAY_FLAG so
        // handleMessage reads it on the main thread, where the activity builds the handler.
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayRepoAty.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Message tag that ties payRunnable's result to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent mIntent = new Intent();
                        // PaySuccessAty displays this fee string, and the "paySuccess" preference
                        // is set to true only on this path.
                        mIntent.putExtra("fee", finalStr);
                        mIntent.setClass(PayRepoAty.this, PaySuccessAty.class);
                        startActivity(mIntent);
                        SharedPreferencesUtil.saveData(mContext, "paySuccess", true);
                        Toast.makeText(PayRepoAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayRepoAty.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付请求服务器端，订单的签名
     *
     * @param orderNum,这里是下单后返回的orderId
     * @param body,商品描述信息
     * @param currentPrice,价格
     */
    private void generateWXPay(String orderNum, String body, String currentPrice) {
        if (TextUtils.isEmpty(currentPrice)) {
            Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("outTradeNo", orderNum);
            jsonObject.put("body", body);
            // "129.90" parses to 129.9, and times 100 may land just off 12990 in binary floating
            // point; Math.round brings it to exactly 12990.
            jsonObject.put("totalFee", (int) Math.round(Double.parseDouble(currentPrice) * 100));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_WX_SIGHED_PAY_ORDER.getApiName(), "2",
                HTTP_REQUEST.GET_WX_SIGHED_PAY_ORDER.getApiMethod(), jsonObject, new ModelCallBack<WXSignedGsonBean>() {
                    @Override
                    public void onSuccess(WXSignedGsonBean o) {
                        if (o.getSuccess() == 1) {
                            // The dialog is posted to the main thread; onResume dismisses it when
                            // the activity returns to the front.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog("支付中");
                                }
                            });
                            WXSignedVO sign = o.getData();
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayRepoAty.this, null);
                            // The server's app id is registered before sendReq and also kept in
                            // DefaultConfig.WX_APP_ID.
                            msgApi.registerApp(sign.getWxAppId());
                            DefaultConfig.WX_APP_ID = sign.getWxAppId();
                            PayReq request = new PayReq();
                            request.appId = sign.getWxAppId();//微信开放平台审核通过的应用APPID
                            request.partnerId = sign.getWxPartnerId();// 微信支付分配的商户号
                            request.prepayId = sign.getWxPrepayId();// 预支付订单
                            request.packageValue = sign.getWxPackage();// 商家根据财付通文档填写的数据和签名

                            request.nonceStr = sign.getWxNoncestr();// 随机字符串
                            request.timeStamp = sign.getWxTimestamp(); // 时间戳
                            request.sign = sign.getWxSign();// 商家根据微信开放平台文档对数据的签名
                            msgApi.sendReq(request);

                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(PayRepoAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Chosen payment method, 0 for Alipay and 1 for WeChat Pay; starts at 0 to match the Alipay
     * default set in initContent.
     */
    private int payTag = 0;

    @Override
    protected void initContent() {
        imgAlipay.setSelected(true);
        imgWeixin.setSelected(false);
        toPay.setEnabled(true);
        layoutAlipay.setOnClickListener(this);
        layoutWeixin.setOnClickListener(this);
        feeProtocol.setOnClickListener(this);
        toPay.setOnClickListener(this);
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Switching method swaps the selected icon and sets payTag, re-enabling pay only while not
     * timed out; the pay button dispatches on payTag with the fields getOrder filled.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_alipay:
                imgAlipay.setSelected(true);
                imgWeixin.setSelected(false);
                if (!isOverTime) {
                    toPay.setEnabled(true);
                }
                payTag = 0;
                break;
            case R.id.layout_weixin:
                imgAlipay.setSelected(false);
                imgWeixin.setSelected(true);
                if (!isOverTime) {
                    toPay.setEnabled(true);
                }
                payTag = 1;
                break;
            case R.id.text_fee_protocol:
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "支付服务收费协议");
                String clauseUrl = "http://static.vendor.example/service_fee.html";
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(this, ComWebActivity.class);
                startActivity(mIntent);
                break;
            case R.id.text_to_pay:
                if(payTag == 0){

                    generateAlipay(orderId, subject, body, finalStr);
                }else if(payTag == 1){
                    generateWXPay(orderId, body, finalStr);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which closes the WeChat "支付中" dialog after returning from the
        // payment hand-off.
        dismiss();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates views of a destroyed activity; the null
        // check covers an order that never loaded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
