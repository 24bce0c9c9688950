/*
 * Shows the user's point balance and how points are earned, and links to the points list, the
 * point rules and vehicle management. The layout id goes to BaseActivity through the constructor.
 * The initHead, initContent and initLogic overrides fill the toolbar, colour the reward amounts in
 * the hint texts and attach the click handlers. Each time the screen resumes, getUserInfo requests
 * the user record again, caches it in CommCache and writes the total into pointsNum. The vehicle
 * row reads that cached record to decide whether to ask the server for a shop before opening
 * vehicle management.
 */
package com.rennoria.huracan.presenter.points;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.CarManageAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的----积分页面
 */
public class PointsAty extends BaseActivity {

    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.save_content)
    TextView pointsRule;
    @Bind(R.id.text_toolbar_center)
    TextView title;
    @Bind(R.id.text_points_num)
    TextView pointsNum;
    @Bind(R.id.layout_issuecar)
    RelativeLayout layoutIssueCar;
    @Bind(R.id.text_points_desc1)
    TextView descTextView1;
    @Bind(R.id.text_points_desc2)
    TextView descTextView2;
    @Bind(R.id.text_points_desc3)
    TextView descTextView3;
    @Bind(R.id.img_points_list)
    ImageView pointsDetails;

    /**
     * The span offsets in initContent are character positions in dailyLoginHint and listingHint,
     * so rewording either text moves its reward digits and the offsets must change with it.
     */
    private String completeMaintenanceHint="完成一次保养查询，获得50积分";//完成保养文字提示

    private String dailyLoginHint="完成每日首次登录，获得20积分";//每日登录文字提示


    private String listingHint="车辆成功上架，获得100积分";//上架车辆文字提示


    public PointsAty() {
        super(R.layout.activity_points);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        title.setText("积分");
        // The toolbar's right-hand text view (id save_content) is reused as the point rules link:
        // it is made visible here and gets its click handler in initLogic.
        pointsRule.setVisibility(View.VISIBLE);
        pointsRule.setText("积分规则");
        pointsRule.setTextColor(getResources().getColor(R.color.d));
        // The toolbar back button closes the screen with the same slide-out-to-right animation as
        // the back key in onKeyDown. overridePendingTransition comes right after finish so that it
        // applies to this exit.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PointsAty.this.finish();

                PointsAty.this.overridePendingTransition(R.anim.no_move, R.anim.out_from_right);

            }
        });

    }

    /**
     * Only the back key is consumed: it finishes with the slide-out animation and returns true.
     * Every other key returns false without calling super, so Activity's default key handling does
     * not run for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean   onKey = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_move,R.anim.out_from_right);
            onKey=true;
        }
        return onKey;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is fetched on every resume rather than once during setup, so coming back
        // from the list, rules or vehicle screens shows the current total.
        getUserInfo();
    }

    /**
     * 更新界面
     */
    private void getUserInfo() {
        // The request body is an empty JSON object, and the call runs asynchronously through
        // OkHttpUtils; the outcome arrives in one of the three callbacks below.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {

            // Both onError and onFailure show the same network toast and leave the displayed total
            // unchanged.
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(PointsAty.this, "获取积分失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginGsonBean loginBean) {
                // A success flag of 1 replaces the cached user record, which the vehicle row's
                // click handler later reads for its shop id. Any other value passes the error code
                // and message to ErrorUtil.
                if (loginBean.getSuccess() == 1) {
                    CommCache.saveUserInfo(PointsAty.this, loginBean.getData());
                    // A null total leaves the previous text in place, because the empty-string
                    // concatenation would otherwise show the word null.
                    if (loginBean.getData().getBranchTotalPoint() != null) {
                        pointsNum.setText("" + loginBean.getData().getBranchTotalPoint());
                    }

                    LogUtil.d("---------userInfo----" + loginBean.getData().getBranchRole());

                } else {      //异常信息处理
                    ErrorUtil.dealError(PointsAty.this, loginBean.getErrorCode(), loginBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(PointsAty.this, "获取积分失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initContent() {
        SpannableString sp1 = new SpannableString(dailyLoginHint);
        SpannableString sp2 = new SpannableString(listingHint);
        // Counting from 0 in dailyLoginHint, 完成每日首次登录，获得 fills positions 0–10. The end-exclusive
        // range 11–13 therefore covers only the digits 2 and 0, and only the reward amount 20 gets
        // colour c.
        sp1.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.c)), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In the same way, 车辆成功上架，获得 fills positions 0–8 of listingHint, so the range 9–12 colours
        // exactly 100.
        sp2.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.c)), 9, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descTextView2.setText(sp1);
        descTextView3.setText(sp2);
    }

    @Override
    protected void initLogic() {
        layoutIssueCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached user without a shop id triggers a server lookup of the shop first. With
                // no cached user, or with a shop id already cached, the else branch opens
                // CarManageAty directly.
                if (CommCache.getUserInfo(mContext) != null && CommCache.getUserInfo(PointsAty.this).getShopId() == null) {
                    JSONObject jsonObject = new JSONObject();
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(PointsAty.this, "获取店铺信息失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(LongDataGsonBean longDataGsonBean) {
                            // Any non-null data counts as having a shop and opens vehicle
                            // management; null data shows the create-shop dialog instead.
                            if (longDataGsonBean.getData() != null) {
                                Intent intent = new Intent(PointsAty.this, CarManageAty.class);
                                startActivity(intent);
                            } else {
                                final CustomDialog shopDialog = new CustomDialog(PointsAty.this);
                                shopDialog.setCanceledOnTouchOutside(true);
                                shopDialog.setCancelable(true);
                                shopDialog.setTitleText("提示");
                                shopDialog.setContentText("您还没有创建店铺");
                                shopDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                                shopDialog.setLeftTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightText("去创建");
                                shopDialog.setRightTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                        // Both extras are set to false for the shop creation
                                        // screen, which slides in from the bottom.
                                        Intent intent = new Intent(PointsAty.this, ShopEstablishAty.class);
                                        intent.putExtra("isUserHasShop", false);
                                        intent.putExtra("fromCarShow", false);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                                    }
                                });
                                shopDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                shopDialog.show();
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(PointsAty.this, "获取店铺信息失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(PointsAty.this, CarManageAty.class);
                    startActivity(intent);
                }
            }
        });

        pointsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PointsAty.this, PointsListAty.class);
                startActivity(intent);
            }
        });

        pointsRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page opens in the shared web screen, which receives the page address
                // and its toolbar title through these two extras.
                Intent intent=new Intent(PointsAty.this, ComWebActivity.class);
                intent.putExtra("INTENT_KEY_HTML_URL", "http://static.points-rules.example/jifen.html");
                intent.putExtra("INTENT_KEY_HTML_TITLE", "积分规则");
                startActivity(intent);
            }
        });


    }
}
