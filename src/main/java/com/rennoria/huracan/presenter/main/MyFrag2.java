/*
 * A profile page fragment built on a pull-to-zoom scroll view. initContent inflates the header,
 * zoom and content views in code, sizes the header and looks up the child views; initLogic then
 * wires the menu rows to other activities, so it relies on initContent having filled those fields
 * first. Each onResume sends async requests for user info, unread notices and subscribed new cars,
 * and their callbacks update the banner, avatar, shop name, points, coupon count and red dots. The
 * user info response also fills userId and shopId, which the shop switch button and isForeground
 * read later. An EventBus subscription, registered in onActivityCreated and removed in
 * onDestroyView, refreshes the points when a successful points event arrives.
 */
package com.rennoria.huracan.presenter.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.LoginPointsBean;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.feedback.FeedBackAty;
import com.rennoria.huracan.presenter.invite.InviteAty;
import com.rennoria.huracan.presenter.message.MsgCenterAty;
import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.huracan.presenter.shop.SwitchShopAty;
import com.rennoria.huracan.presenter.subscribe.MySubscribeAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.PointsDialog;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyFrag2 extends BaseFragment {

    /**
     * MyFrag2$$ViewBinder.bind fills this field and its unbind clears it. Every view lookup below
     * goes through it, so it must be bound before initContent runs.
     */
    @Bind(R.id.scroll_my)
    PullToZoomScrollViewEx scrollView;

    private RelativeLayout settingLayout;//设置
    private TextView phoneNum, myPoints,couponTextView , noShopPhoneTextView;
    private View tipView;
    private View redView;//消息提醒
    /**
     * Request code for the SwitchShopAty launch. onActivityResult only forwards to super, so no
     * result is handled in this class.
     */
    private static final int GO_TO_SWITCH_SHOP = 1;

    /**
     * userId and shopId are set by a successful getUserInfo. The toolbar's right button also
     * overwrites shopId from the cache, and isForeground and isGetPoints read them as null checks.
     */
    private String userPhone;
    private Long userId, shopId;

    private RelativeLayout shopLayout, subLayout, staffLayout, feedbackLayout,inviteBtn;
    private LinearLayout layoutRedPoint, pointsLayout ,noShopLayout,couponLayout;
    private TextView shopName, shopStatusText;

    private RelativeLayout toolBarContainer, toolBarLeft, toolBarRight;
    private ImageView bannerImageView;
    private Integer branchRole, branchType;
    private UserInfo userInfo;
    private PointsDialog pointsDialog;
    private boolean isSwitch;//是否在当前切换店铺

    private CircleImageView headView;

    public MyFrag2() {
        super(R.layout.fragment_my2);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

        // Must run first, because getHeaderView, getPullRootView and getZoomView below return the
        // views that loadViewForCode installs.
        loadViewForCode();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;

        int mScreenWidth = metrics.widthPixels;
        // The header keeps a 1125:348 aspect ratio. With a 1080 px wide screen, 1080 * 348 =
        // 375840, and 375840 / 1125 gives a height of 334 px. Multiplying before dividing matters,
        // because 348 / 1125 on its own is 0 in integer arithmetic.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth * 348 / 1125);
        scrollView.setHeaderLayoutParams(layoutParams);
        // The toolbar views and the avatar come from the header view, the menu rows from the pull
        // root view and the banner from the zoom view. Each lookup must use the view its id was
        // inflated into.
        redView = scrollView.getHeaderView().findViewById(R.id.view_red_toolbar_my);
        toolBarLeft = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.layout_index_toolbar_left);
        toolBarRight = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.layout_index_toolbar_right);
        toolBarContainer = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.layout_toolbar_my_container);

        settingLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_setting);
        phoneNum = (TextView) scrollView.getPullRootView().findViewById(R.id.text_user_phone);
        shopName = (TextView) scrollView.getPullRootView().findViewById(R.id.text_user_shop);
        shopLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_shop);
        tipView = scrollView.getPullRootView().findViewById(R.id.view_red);
        subLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_sub);
        layoutRedPoint = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.ll_red_point);
        staffLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_staff);
        feedbackLayout = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_feedback);
        pointsLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_points);
        myPoints = (TextView) scrollView.getPullRootView().findViewById(R.id.text_fragment_my_points);
        inviteBtn = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.layout_invite);
        bannerImageView = (ImageView) scrollView.getZoomView().findViewById(R.id.iv_zoom);
        noShopPhoneTextView = (TextView) scrollView.getPullRootView().findViewById(R.id.text_user_phone_no_shop);
        noShopLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_content_view_no_shop);
        headView = (CircleImageView) scrollView.getHeaderView().findViewById(R.id.image_my_head_view);
        couponLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.layout_my_content_view_coupon);
        couponTextView = (TextView) scrollView.getPullRootView().findViewById(R.id.text_my_content_view_coupon);



        // With no cached user, both phone texts keep their layout values, since getUserInfo never
        // sets the phone.
        userInfo = CommCache.getUserInfo(getContext());
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            branchRole = userInfo.getBranchRole();
            userPhone = userInfo.getPhone();
            phoneNum.setText(userPhone);
            noShopPhoneTextView.setText(userPhone);

        }
        // On KitKat and later, the toolbar container gets top padding equal to the status bar
        // height, pushing its contents below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }


        toolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), MsgCenterAty.class);
                // The dot is hidden at once. The next onResume calls isHasUnReadNotice, which sets
                // it again from the server's answer.
                redView.setVisibility(View.GONE);
                startActivity(intent1);
            }
        });
        toolBarRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The id is read fresh from the cache. If the cache is empty, the id falls back to
                // the value from the last getUserInfo, and it is still null if neither source has
                // one.
                UserInfo userInfo = CommCache.getUserInfo(getActivity());
                if (userInfo != null) {
                    shopId = userInfo.getShopId();
                }
                Intent intent = new Intent(getActivity(), SwitchShopAty.class);
                intent.putExtra("shopID", shopId);
                intent.putExtra("fromLoginSwitch", false);
                // The result comes back through onActivityResult under GO_TO_SWITCH_SHOP.
                startActivityForResult(intent, GO_TO_SWITCH_SHOP);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initLogic() {

        // Looks the setting row up again by id rather than using settingLayout.
        // overridePendingTransition has to follow startActivity to apply the slide-in from the
        // right.
        scrollView.getPullRootView().findViewById(R.id.layout_my_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConfigAty.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);

            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before the feedback screen opens.
                TCAgent.onEvent(getContext(), "打开意见反馈", "打开意见反馈");
                Intent intent = new Intent(getActivity(), FeedBackAty.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });

        staffLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row opens CouponAty.
                Intent myIntent = new Intent(getActivity(), CouponAty.class);
                startActivity(myIntent);

            }
        });

        subLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySubscribeAty.class);
                startActivity(intent);

            }
        });

        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteAty.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each layout is inflated with a null parent, so its root's layout attributes are not applied
     * from a parent. The three views are then handed to scrollView as its header, zoom area and
     * scrolling content.
     */
    private void loadViewForCode() {

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.my_head_view, null, false);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.my_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.my_content_view, null, false);

        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Exit analytics event, which pairs with the entry event sent in onResume.
        TCAgent.onEvent(getContext(), "退出个人中心", "退出个人中心");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

    }

    /**
     * Runs on the main thread. Any event whose code is not EVENT_POINT, or that is not marked
     * successful, is dropped without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarManagerBean messageBean) {
        // Only a successful EVENT_POINT event triggers a refresh; other codes are ignored.
        if (messageBean.getCode() == DefaultConfig.EVENT_POINT) {
            if (messageBean.isSuccess()) {
                //更新
                getUserPoints();
            }

        }
    }


    /**
     * Sends the same GET_USERINFO request as getUserInfo but updates only the points text, showing
     * "0" when the total is null. A server error goes to ErrorUtil, and a network failure or error
     * leaves the text unchanged.
     */
    private void getUserPoints() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {
            @Override
            public void onSuccess(LoginGsonBean loginGsonBean) {
                if (loginGsonBean.getSuccess() == 1) {
                    if (loginGsonBean.getData().getBranchTotalPoint() != null) {
                        myPoints.setText(loginGsonBean.getData().getBranchTotalPoint() + "");
                    } else {
                        myPoints.setText("0");
                    }


                } else {
                    ErrorUtil.dealError(getContext(), loginGsonBean.getErrorCode(), loginGsonBean.getErrorMessage());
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

    @Override
    public void onResume() {
        super.onResume();
        // The three requests below run concurrently, so their callbacks can finish in any order.
        // Each one touches different views, so their order does not matter.
        getUserInfo();
        //判断是否需要提示
        boolean isHasUpdate = (boolean) SharedPreferencesUtil.getData(getContext(), "ISHASUPDATE", false);
        LogUtil.d("------isHasUpdate-------" + isHasUpdate);
        if (isHasUpdate) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Entry analytics event, which pairs with the exit event sent in onFragmentPause.
        TCAgent.onEvent(getContext(), "进入个人中心", "进入个人中心");

        isHasUnReadNotice();

        checkSubscribeNewCar();
    }

    /**
     * 检查订阅的车型是否有新车
     */
    private void checkSubscribeNewCar() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postAsync(HTTP_REQUEST.CHECK_NEW_CAR.getApiName(), "2", HTTP_REQUEST.CHECK_NEW_CAR.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // The dot shows only when data is exactly the string "true". "false", any other
                // string, a null bean or data, success != 1, onFailure and onError all hide it.
                if (bean != null && bean.getSuccess() == 1 && bean.getData() != null) {
                    layoutRedPoint.setVisibility(TextUtils.equals(bean.getData(), "true") ? View.VISIBLE : View.GONE);
                } else {
                    layoutRedPoint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                layoutRedPoint.setVisibility(View.GONE);

            }

            @Override
            public void onError(Call call, Exception e) {
                layoutRedPoint.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Looks for the running process whose name matches this package. It returns true only if that
     * process has foreground importance, and in that case it also calls isGetPoints when shopId is
     * known. If no process matches, it returns false.
     */
    public boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (info.processName.equals(context.getPackageName())) {
                if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtil.d("处于后台" + info.processName);
                    return false;

                } else {
                    if (shopId != null) {
                        isGetPoints();
                    }
                    LogUtil.d("处于前台" + info.processName);
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * 判断是否弹出积分
     */
    private void isGetPoints() {

        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.FIRST_LOGIN_GET_POINTS.getApiName(), "2", HTTP_REQUEST.FIRST_LOGIN_GET_POINTS.getApiMethod(), jsonObject, new ModelCallBack<LoginPointsBean>() {
            @Override
            public void onSuccess(LoginPointsBean loginPointsBean) {
                if (loginPointsBean.getSuccess() == 1) {
                    int data = loginPointsBean.getData();
                    LogUtil.d("----data----" + data + "----userid-----" + String.valueOf(userId));
                    // A data value of 0 shows nothing. A value such as 5 with userId still null
                    // (getUserInfo not yet succeeded) also shows nothing. Only a nonzero value
                    // with a known userId opens the dialog.
                    if (data == 0 || userId == null) {
                        LogUtil.d("-------没有积分弹窗-------");
                    } else {
                        // One PointsDialog is created lazily and reused, so repeated calls show
                        // the same instance instead of creating a new dialog each time.
                        if (pointsDialog == null) {
                            pointsDialog = new PointsDialog(getContext());
                        }
                        pointsDialog.show();
                        LogUtil.d("-------积分弹窗-------");
                    }

                } else {
                    ErrorUtil.dealError(getContext(), loginPointsBean.getErrorCode(), loginPointsBean.getErrorMessage());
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
     * 更新用户信息
     */
    private void getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {
            @Override
            public void onSuccess(LoginGsonBean loginGsonBean) {
                if (loginGsonBean.getSuccess() == 1) {
                    LogUtil.d("---------myUserInfo----" + loginGsonBean.getData());

                    // The fresh data goes into CommCache first, so later cache reads such as the
                    // shop switch click see the current shopId.
                    CommCache.saveUserInfo(getActivity(), loginGsonBean.getData());

                    userId = loginGsonBean.getData().getUserId();
                    shopId = loginGsonBean.getData().getShopId();

                    // A null shop sign falls back to the shop_sign image. Glide also uses that
                    // image as the placeholder while loading and when a load fails.
                    if (loginGsonBean.getData().getBranchSign() != null) {
                        Glide.with(getActivity())
                                .load(loginGsonBean.getData().getBranchSign())
                                .centerCrop()
                                .placeholder(R.mipmap.shop_sign)
                                .error(R.mipmap.shop_sign)
                                .into(bannerImageView);
                    } else {
                        bannerImageView.setImageResource(R.mipmap.shop_sign);
                    }
                    if (loginGsonBean.getData().getAvatar() != null) {

                        Glide.with(getActivity())
                                .load(loginGsonBean.getData().getAvatar())
                                .error(R.mipmap.icon_default)
                                .into(headView);
                    } else {
                        headView.setImageResource(R.mipmap.icon_default);
                    }

                    // A null branch name counts as having no shop and shows noShopLayout. In that
                    // case shopName keeps whatever text it had before.
                    if (loginGsonBean.getData().getBranchName() != null) {
                        noShopLayout.setVisibility(View.GONE);
                        shopName.setText(loginGsonBean.getData().getBranchName());
                    } else {
                        noShopLayout.setVisibility(View.VISIBLE);
                    }
                    // The points total and coupon count show "0" when null, and + "" turns a
                    // number into its text.
                    if (loginGsonBean.getData().getBranchTotalPoint() != null) {
                        myPoints.setText(loginGsonBean.getData().getBranchTotalPoint() + "");
                    } else {
                        myPoints.setText("0");
                    }
                    if (loginGsonBean.getData().getCouponCount() != null){
                        couponTextView.setText(loginGsonBean.getData().getCouponCount()+"");
                    }else {
                        couponTextView.setText("0");
                    }

                } else {
                    // A non-1 success value passes the server's error code and message to
                    // ErrorUtil. onFailure and onError leave every view as it was.
                    ErrorUtil.dealError(getContext(), loginGsonBean.getErrorCode(), loginGsonBean.getErrorMessage());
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
     * 是否有未读消息
     */
    public void isHasUnReadNotice() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postAsync(HTTP_REQUEST.Has_UNREAD_NOTICE.getApiName(), "2", HTTP_REQUEST.Has_UNREAD_NOTICE.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
            @Override
            public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                if (getCodeGsonBean.getSuccess() == 1) {
                    // The toolbar red dot follows the boolean data: shown when true, hidden when
                    // false.
                    if (getCodeGsonBean.isData()) {
                        redView.setVisibility(View.VISIBLE);

                    } else {
                        redView.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtil.dealError(getContext(), getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this must be matched by the
        // unregister in onDestroyView before the next onActivityCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unregistered, onMessage no longer fires, so no points refresh reaches views that
        // are gone.
        EventBus.getDefault().unregister(this);
    }



}
