/*
 * Shows a used-car valuation report. It reads the car model from CommCache and the model id,
 * registration date, city id, mileage and city name from the launching Intent, fills the fixed
 * header rows, then posts the id, date, city id and mileage as JSON. The response is stored in
 * evaluationDetailsVO, which the response handler and the three condition tabs share. Both routes
 * go through setTitleAndView, which highlights one tab and copies one entry of the price list into
 * the seven price rows. A WaveView animation runs through mWaveHelper between onResume and
 * onPause.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.EvaluationDetailsGsonBean;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.data.entity.EvalPriceVo;
import com.rennoria.huracan.data.entity.EvaluationDetailsVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.WaveHelper;
import com.rennoria.huracan.view.WaveView;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDetailsAty extends BaseActivity {
    /**
     * Starts as an empty object rather than null, so a tab tapped before the response arrives
     * passes the null check in setTitleAndView. A successful response may replace it with null
     * when it carries no data.
     */
    private EvaluationDetailsVO evaluationDetailsVO = new EvaluationDetailsVO();
    /**
     * The bound fields stay package-private so the binder in this package can assign them
     * directly.
     */
    @Bind(R.id.text_evaluation_details_title)
    TextView titleView;
    @Bind(R.id.text_evaluation_details_money)
    TextView newCarMoneyView;
    @Bind(R.id.text_evaluation_details_city)
    TextView cityView;
    @Bind(R.id.text_evaluation_details_onsigh)
    TextView onSighView;
    @Bind(R.id.text_evaluation_details_course)
    TextView courseView;
    @Bind(R.id.text_evaluation_details_standard)
    TextView standardView;
    @Bind(R.id.text_evaluation_details_circle_money)
    TextView purchaseView;
    @Bind(R.id.view1_evaluation_details_tab)
    View viewTab1;
    @Bind(R.id.view2_evaluation_details_tab)
    View viewTab2;
    @Bind(R.id.view3_evaluation_details_tab)
    View viewTab3;
    @Bind(R.id.layout_evaluation_details_outstanding)
    RelativeLayout outStandingLayout;
    @Bind(R.id.layout_evaluation_details_good)
    RelativeLayout goodLayout;
    @Bind(R.id.layout_evaluation_details_normal)
    RelativeLayout normalLayout;
    @Bind(R.id.text_evaluation_details_outstanding)
    TextView outstandingText;
    @Bind(R.id.text_evaluation_details_good)
    TextView goodText;
    @Bind(R.id.text_evaluation_detail_normal)
    TextView normalText;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.text_evaluation_line1)
    TextView textLine1;
    @Bind(R.id.text_evaluation_line2)
    TextView textLine2;
    @Bind(R.id.text_evaluation_line3)
    TextView textLine3;
    @Bind(R.id.text_evaluation_line4)
    TextView textLine4;
    @Bind(R.id.text_evaluation_line5)
    TextView textLine5;
    @Bind(R.id.text_evaluation_line6)
    TextView textLine6;
    @Bind(R.id.text_evaluation_line7)
    TextView textLine7;
    @Bind(R.id.waveView)
    WaveView mWaveView;
    /**
     * Null until initContent builds it, which is why onResume and onPause check it first.
     */
    private WaveHelper mWaveHelper;
    private CarModelVO modelInfo;
    /**
     * Intent extras read in initContent; any one missing from the Intent is null here.
     */
    private String modelId;
    private String regDate;
    private String cityId;
    private String mile;
    private String cityName;


    public EvaluationDetailsAty() {
        super(R.layout.activity_evaluation_details_new);
    }

    @Override
    protected void initHead() {
        // The back button is made visible and simply finishes the activity, with no result set.
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerView.setText("估价报告");
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {
        // When no model is cached, the title keeps whatever the layout shows.
        modelInfo = CommCache.getModelInfo(mContext);
        if (modelInfo != null) {
            titleView.setText(modelInfo.getModelName());
        }
        modelId = getIntent().getStringExtra("modelId");
        regDate = getIntent().getStringExtra("regDate");
        cityId = getIntent().getStringExtra("cityId");
        mile = getIntent().getStringExtra("mile");
        cityName = getIntent().getStringExtra("cityName");
        // String concatenation turns a missing mileage into the text null; with mile "3.5" the row
        // reads 3.5万公里.
        courseView.setText(mile + "万公里");
        // regDate must be in the Intent, since replace is called on it directly; each hyphen
        // becomes a dot, so "Y-M" is shown as "Y.M".
        onSighView.setText(regDate.replace("-","."));
        mWaveHelper = new WaveHelper(mWaveView);
        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);
        //初始化数据功能
        initData();
    }

    @Override
    protected void initLogic() {
        // Each of the three layouts acts as a tab and passes exactly one true flag, so a tap
        // always takes that tab's branch.
        outStandingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleAndView(true, false, false);
            }
        });

        goodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleAndView(false, true, false);
            }
        });

        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleAndView(false, false, true);
            }
        });
    }

    /**
     * 向服务器请求估价详情并显示
     */
    private void initData() {
        // All four values are strings from the Intent. Android's JSONObject removes a key whose
        // value is null, so a missing extra is left out of the body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelId", modelId);
            jsonObject.put("regDate", regDate);
            jsonObject.put("cityId", cityId);
            jsonObject.put("mile", mile);
        } catch (JSONException e) {
            // The catch only logs, and the request below is still sent with whatever keys were
            // put.
            e.printStackTrace();
        }
        // The call is asynchronous, so initContent returns before any of the callbacks below run.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_EVALUATION_DETAILS.getApiName(),
                "2",
                HTTP_REQUEST.GET_EVALUATION_DETAILS.getApiMethod(),
                jsonObject,
                new ModelCallBack<EvaluationDetailsGsonBean>() {
                    @Override
                    public void onSuccess(EvaluationDetailsGsonBean evaluationDetailsGsonBean) {
                        // A success value of 1 marks an accepted request; any other value hands
                        // the error code and message to ErrorUtil.
                        if (evaluationDetailsGsonBean.getSuccess() == 1) {
                            evaluationDetailsVO = evaluationDetailsGsonBean.getData();
                            // Data may be absent even on success; then a toast reports no quote
                            // and the views keep what they had.
                            if (evaluationDetailsVO!=null){
                                // Records an analytics event through TCAgent only when the report
                                // has data.
                                TCAgent.onEvent(mContext,"成功完成估价","成功完成估价");
                                LogUtil.d("------估价详情-------" + evaluationDetailsVO);
                                // The price text is the model price followed by 万, so a model
                                // price of 12.5 shows as 12.5万.
                                newCarMoneyView.setText(evaluationDetailsVO.getModelPrice() + "万");
                                // The city row shows the name from the Intent, not a value from
                                // the response.
                                cityView.setText(cityName);
                                if (evaluationDetailsVO.getDischargeStandard()!=null){
                                    standardView.setText(evaluationDetailsVO.getDischargeStandard());
                                }
                                standardView.setText(evaluationDetailsVO.getDischargeStandard());
                                // Picks the starting tab. excellent selects the outstanding tab,
                                // good and normal select their own tabs, and a null value selects
                                // good. Any other string never calls setTitleAndView, so no tab is
                                // highlighted and the price rows keep the layout's text.
                                if (evaluationDetailsVO.getDefaultCarcondition() != null) {
                                    if (evaluationDetailsVO.getDefaultCarcondition().equals("excellent")) {
                                        setTitleAndView(true, false, false);
                                    } else if (evaluationDetailsVO.getDefaultCarcondition().equals("good")) {
                                        setTitleAndView(false, true, false);
                                    } else if (evaluationDetailsVO.getDefaultCarcondition().equals("normal")) {
                                        setTitleAndView(false, false, true);
                                    }
                                } else {
                                    setTitleAndView(false, true, false);
                                }
                            }else {
                                Toast.makeText(EvaluationDetailsAty.this, "暂无报价", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorUtil.dealError(mContext, evaluationDetailsGsonBean.getErrorCode(), evaluationDetailsGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Both failure paths show the same network toast and leave the report
                        // empty; no retry is made.
                        Toast.makeText(EvaluationDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(EvaluationDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the wave animation each time the screen comes to the front; the cancel in onPause
        // stops it again while the activity is paused.
        if (mWaveHelper != null) {
            mWaveHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    /**
     * Highlights the chosen condition tab and fills the price rows. The checks run in order
     * outstanding, good, normal, and the first true flag wins. With all flags false nothing
     * changes. Each tab reads a fixed index of the price list: 0 for outstanding, 1 for good and 2
     * for normal, and a tab whose index is past the end of the list fills no rows.
     */
    private void setTitleAndView(boolean outstanding, boolean good, boolean normal) {
        // This new object is only a placeholder, and it is replaced by the list entry before any
        // row is filled.
        EvalPriceVo evalPriceVo = new EvalPriceVo();
        if (outstanding) {
            // The chosen tab's label gets the base color and the other two get black. Only its
            // underline view is VISIBLE; the others are INVISIBLE, so they still take up their
            // space and the tab row keeps its size.
            outstandingText.setTextColor(getResources().getColor(R.color.base));
            goodText.setTextColor(getResources().getColor(R.color.font_color_black));
            normalText.setTextColor(getResources().getColor(R.color.font_color_black));
            viewTab1.setVisibility(View.VISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            // A size greater than 0 guarantees that index 0 exists; the good and normal branches
            // check sizes greater than 1 and 2 in the same way.
            if (evaluationDetailsVO != null)
                if (evaluationDetailsVO.getEvalPriceList()!=null && evaluationDetailsVO.getEvalPriceList().size() > 0){
                    evalPriceVo = evaluationDetailsVO.getEvalPriceList().get(0);
                    // purchaseView and the first row show the same dealer buying price.
                    purchaseView.setText(evalPriceVo.getDealerBuyPrice());
                    textLine1.setText(evalPriceVo.getDealerBuyPrice());
                    textLine2.setText(evalPriceVo.getIndividualPrice());
                    textLine3.setText(evalPriceVo.getDealerPrice());
                    textLine4.setText(evalPriceVo.getDealerLowBuyPrice());
                    textLine5.setText(evalPriceVo.getIndividualLowSoldPrice());
                    textLine6.setText(evalPriceVo.getDealerLowSoldPrice());
                    textLine7.setText(evalPriceVo.getDealerHighSoldPrice());
                }
        } else if (good) {
            outstandingText.setTextColor(getResources().getColor(R.color.font_color_black));
            goodText.setTextColor(getResources().getColor(R.color.base));
            normalText.setTextColor(getResources().getColor(R.color.font_color_black));
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.VISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            if (evaluationDetailsVO != null)
                if(evaluationDetailsVO.getEvalPriceList()!=null && evaluationDetailsVO.getEvalPriceList().size() > 1){
                    evalPriceVo = evaluationDetailsVO.getEvalPriceList().get(1);
                    purchaseView.setText(evalPriceVo.getDealerBuyPrice());
                    textLine1.setText(evalPriceVo.getDealerBuyPrice());
                    textLine2.setText(evalPriceVo.getIndividualPrice());
                    textLine3.setText(evalPriceVo.getDealerPrice());
                    textLine4.setText(evalPriceVo.getDealerLowBuyPrice());
                    textLine5.setText(evalPriceVo.getIndividualLowSoldPrice());
                    textLine6.setText(evalPriceVo.getDealerLowSoldPrice());
                    textLine7.setText(evalPriceVo.getDealerHighSoldPrice());
                }
        } else if (normal) {
            outstandingText.setTextColor(getResources().getColor(R.color.font_color_black));
            goodText.setTextColor(getResources().getColor(R.color.font_color_black));
            normalText.setTextColor(getResources().getColor(R.color.base));
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            if (evaluationDetailsVO != null)
                if (evaluationDetailsVO.getEvalPriceList()!=null && evaluationDetailsVO.getEvalPriceList().size() > 2){
                    evalPriceVo = evaluationDetailsVO.getEvalPriceList().get(2);
                    purchaseView.setText(evalPriceVo.getDealerBuyPrice());
                    textLine1.setText(evalPriceVo.getDealerBuyPrice());
                    textLine2.setText(evalPriceVo.getIndividualPrice());
                    textLine3.setText(evalPriceVo.getDealerPrice());
                    textLine4.setText(evalPriceVo.getDealerLowBuyPrice());
                    textLine5.setText(evalPriceVo.getIndividualLowSoldPrice());
                    textLine6.setText(evalPriceVo.getDealerLowSoldPrice());
                    textLine7.setText(evalPriceVo.getDealerHighSoldPrice());
                }
        }
    }

    /**
     * Writes the seven strings into rows one to seven in argument order, the same rows that
     * setTitleAndView fills from one price entry.
     */
    private void setTimeLineView(String text1, String text2, String text3, String text4, String text5,
                                 String text6, String text7) {
        textLine1.setText(text1);
        textLine2.setText(text2);
        textLine3.setText(text3);
        textLine4.setText(text4);
        textLine5.setText(text5);
        textLine6.setText(text6);
        textLine7.setText(text7);
    }
}
