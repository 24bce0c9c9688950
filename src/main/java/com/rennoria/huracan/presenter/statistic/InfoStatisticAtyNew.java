/*
 * Shows a data management screen with monthly visitor, appointment and on-shelf counts, stock
 * totals, and a finance block that depends on the user's branch role. initContent wires
 * pull-to-refresh to getStatistic, sets the finance block's visibility from the cached user info,
 * and makes the first request. A response with success 1 and non-null data is kept in
 * itemStatisticsVO and written to the views by setContent. Each callback outcome stops the refresh
 * spinner.
 */
package com.rennoria.huracan.presenter.statistic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.AllStatisticBean;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Desc : 数据管理页面
 */

public class InfoStatisticAtyNew extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_toolbar_center)
    TextView textTitle;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.text_day_visitor)
    TextView dayVisitor;
    @Bind(R.id.text_day_appoint)
    TextView dayAppoint;
    @Bind(R.id.text_day_ground)
    TextView dayGround;
    @Bind(R.id.text_store)
    TextView textStore;
    @Bind(R.id.text_ground)
    TextView textGround;
    @Bind(R.id.text_issue)
    TextView textIssue;
    @Bind(R.id.text_finance_num)
    TextView financeNum;
    @Bind(R.id.text_finance_money)
    TextView financeMoney;
    /**
     * Read from CommCache once in initContent; a pull-to-refresh does not reread it, so the
     * finance block's visibility stays as first set.
     */
    private UserInfo userInfo;
    @Bind(R.id.layout_finance)
    LinearLayout layoutFinance;
    /**
     * Overwritten by every onSuccess before success is checked, so after an error response it
     * holds that response's data, possibly null, not the last one shown.
     */
    private AllStatisticBean.DataBean itemStatisticsVO;

    public InfoStatisticAtyNew() {
        super(R.layout.activity_statistic_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {
        textTitle.setText("数据管理");
    }

    @Override
    protected void initContent() {
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStatistic();
            }
        });

        // The finance block is hidden when there is no user, no role, or a role equal to 20, and
        // shown otherwise. equals(20) compares against a boxed Integer, so a role held as another
        // boxed type never matches and leaves the block visible.
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null && userInfo.getBranchRole() != null) {
            if (userInfo.getBranchRole().equals(20)) {
                layoutFinance.setVisibility(View.GONE);
            } else {
                layoutFinance.setVisibility(View.VISIBLE);
            }
        } else {
            layoutFinance.setVisibility(View.GONE);
        }
        // The request goes out after visibility is set. The finance text views are filled whether
        // or not their block is visible.
        getStatistic();
    }

    /**
     * The empty JSONObject sends no parameters; the api name, the literal "5" and the method go
     * with the GET_ALL_STATICS entry.
     */
    private void getStatistic() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().
                postAsync(
                        HTTP_REQUEST.GET_ALL_STATICS.getApiName(),
                        "5",
                        HTTP_REQUEST.GET_ALL_STATICS.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<AllStatisticBean>() {
                            @Override
                            public void onSuccess(AllStatisticBean bean) {
                                swipeToLoadLayout.setRefreshing(false);

                                int success = bean.getSuccess();
                                // The result is assigned to the field before the success check; on
                                // success with null data nothing is shown.
                                itemStatisticsVO = bean.getData();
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
                                // Ends the refresh with no message to the user.
                                swipeToLoadLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // Ends the refresh and shows a short "network is poor" toast.
                                swipeToLoadLayout.setRefreshing(false);
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        });
    }

    /**
     * The parameter shadows the field of the same name. The three monthly counts are written
     * unconditionally. The other values are each written only when non-null, so a null leaves that
     * view's earlier text in place. Unlike the older screen, counts here have no unit suffix.
     */
    private void setContent(AllStatisticBean.DataBean itemStatisticsVO) {
        dayVisitor.setText(itemStatisticsVO.getMonthlyVisitedNum()+"");
        dayAppoint.setText(itemStatisticsVO.getMonthlyAppointedNum()+"");
        dayGround.setText(itemStatisticsVO.getMonthlyOnShelvedNum()+"");
        if (itemStatisticsVO.getAllItemNum() != null) {
            textStore.setText(itemStatisticsVO.getAllItemNum() + "");
        }

        if (itemStatisticsVO.getOnlineItemNum() != null) {
            textGround.setText(itemStatisticsVO.getOnlineItemNum() + "");
        }

        if (itemStatisticsVO.getAllShelvedItemNum() != null) {
            textIssue.setText(itemStatisticsVO.getAllShelvedItemNum() + "");
        }
        if (itemStatisticsVO.getLoanNumUnderWaitRepay() != null) {
            financeNum.setText(itemStatisticsVO.getLoanNumUnderWaitRepay() + "");
        }
        if (itemStatisticsVO.getLoanCashUnderWaitRepay() != null) {
            // longValue drops any fraction before the floating division; for example, 2500000
            // becomes 2.5, shown as "2.50万元".
            double financePrice = itemStatisticsVO.getLoanCashUnderWaitRepay().longValue() / 1000000.0;
            financeMoney.setText(String.format("%.2f", financePrice) + "万元");
        }
    }

    @Override
    protected void initLogic() {

    }


    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.user_back:
                finish();
                // Runs after finish so the closing screen slides out to the right while the screen
                // beneath stays still.
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
                break;
        }
    }
}
