/*
 * Shows an inventory, sales and loan statistics screen for the current account, loaded from the
 * server and reloadable by pull-to-refresh. initContent sets up the swipe layout and makes the
 * first request. Each later pull calls the same getStatistic, so a reload and the first load
 * follow one path. getStatistic posts an empty JSON body. Only a response with success equal to 1
 * and non-null data reaches setContent, which formats counts, money and days into the bound text
 * views. Every callback outcome stops the refresh spinner first, so a failed reload never leaves
 * it spinning.
 */
package com.rennoria.huracan.presenter.statistic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.FullStatisticBean;
import com.rennoria.huracan.data.entity.ItemStatisticsVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Desc : 信息统计页面
 */

public class InfoStatisticAty extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_toolbar_center)
    TextView textTitle;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.text_stock)
    TextView textStock;
    @Bind(R.id.text_ground)
    TextView textGround;
    @Bind(R.id.text_week_volume)
    TextView weekVolume;
    @Bind(R.id.text_month_volume)
    TextView monthVolume;
    @Bind(R.id.text_stock_money)
    TextView stockMoney;
    @Bind(R.id.text_month_money)
    TextView monthMoney;
    @Bind(R.id.text_avg_money)
    TextView avgMoney;
    @Bind(R.id.text_avg_time)
    TextView avgTime;
    @Bind(R.id.text_finance_num)
    TextView financeNum;
    @Bind(R.id.text_finance_money)
    TextView financeMoney;

    /**
     * Hands the layout resource to BaseActivity; the bound fields below must all exist in
     * activity_statistic for binding to succeed.
     */
    public InfoStatisticAty() {
        super(R.layout.activity_statistic);
    }

    /**
     * initListener runs after super.onCreate and dereferences userBack, so that field must already
     * be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window translucent for this activity before the back button is wired.
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {
        textTitle.setText("信息统计");
    }

    @Override
    protected void initContent() {
        // The header view must be attached before refresh is enabled, since it is what the layout
        // shows while pulling. Load-more is disabled because the screen holds one fixed set of
        // figures.
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStatistic();
            }
        });

        // The initial load goes through the same method as a pull, but it is not shown with the
        // spinner because setRefreshing(true) is never called here.
        getStatistic();
    }

    /**
     * The empty JSONObject means no filters are sent; the api name, the literal "2" and the method
     * all come from or sit beside the GET_FULL_STATISTIC entry.
     */
    private void getStatistic() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().
                postAsync(
                        HTTP_REQUEST.GET_FULL_STATISTIC.getApiName(),
                        "2",
                        HTTP_REQUEST.GET_FULL_STATISTIC.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<FullStatisticBean>() {
                            @Override
                            public void onSuccess(FullStatisticBean bean) {
                                // The spinner is stopped before the success check, so error
                                // responses also end the refresh.
                                swipeToLoadLayout.setRefreshing(false);

                                int success = bean.getSuccess();
                                ItemStatisticsVO itemStatisticsVO = bean.getData();
                                // When success is 1 but data is null, nothing is shown or logged
                                // and the views keep their previous text. Any other success value
                                // passes the server's error code and message to ErrorUtil.
                                if (success == 1) {
                                    if (itemStatisticsVO != null) {
                                        //代表请求数据成功 可以进行下一步操作了
                                        setContent(itemStatisticsVO);
                                        LogUtil.d("-------统计信息-------" + itemStatisticsVO);
                                    }
                                } else {
                                    //错误提示
                                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                                }

                            }

                            @Override
                            public void onFailure() {
                                swipeToLoadLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                swipeToLoadLayout.setRefreshing(false);
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        });
    }

    /**
     * Counts get the 辆 suffix and the average sale period gets 天. Each money value is divided by
     * 1,000,000.0 and printed with two decimals plus 万元. For example, a total stock cash of
     * 123456789 gives 123.456789, shown as "123.46万元". The division is floating point, so integer
     * sources are not truncated before rounding.
     */
    private void setContent(ItemStatisticsVO itemStatisticsVO) {
        textStock.setText(itemStatisticsVO.getAllItemNum() + "辆");
        textGround.setText(itemStatisticsVO.getOnlineItemNum() + "辆");
        weekVolume.setText(itemStatisticsVO.getSoldOutItemNumInCurrentWeek() + "辆");
        monthVolume.setText(itemStatisticsVO.getSoldOutItemNumInCurrentMonth() + "辆");
        double stockPrice = itemStatisticsVO.getTotalStockCash() / 1000000.0;
        stockMoney.setText(String.format("%.2f", stockPrice) + "万元");
        double monthPrice = itemStatisticsVO.getSoldOutCashInCurrentMonth() / 1000000.0;
        monthMoney.setText(String.format("%.2f", monthPrice) + "万元");
        double avgPrice = itemStatisticsVO.getAveragePrice() / 1000000.0;
        avgMoney.setText(String.format("%.2f", avgPrice) + "万元");
        avgTime.setText(itemStatisticsVO.getAverageSalePeriod() + "天");
        financeNum.setText(itemStatisticsVO.getLoanNumUnderWaitRepay() + "辆");
        double financePrice = itemStatisticsVO.getLoanCashUnderWaitRepay() / 1000000.0;
        financeMoney.setText(String.format("%.2f", financePrice) + "万元");
    }

    @Override
    protected void initLogic() {

    }


    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so any other id falls through the
        // switch untouched.
        switch (v.getId()) {
            case R.id.user_back:
                finish();
                // Called right after finish so the closing screen uses out_from_right while the
                // revealed screen stays still with no_move.
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
                break;
        }
    }
}
