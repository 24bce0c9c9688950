/*
 * Builds a home screen inside a support Fragment: a pull-to-refresh list of recommended car
 * sources, with a separately inflated header (banner, shortcut buttons, invite line) and footer
 * wrapped around the list through Bookends. onCreateView inflates the views and then calls
 * initHead, initContent and initListener in that order, and initContent starts the first loads.
 * Each request goes through OkHttpUtils.postAsync, and its callback writes shared fields such as
 * carNum, shopId, shopLogo, hasMessage and anchorHeight, which later taps and scroll handling
 * read. On first run a chain of guide overlays steps through the header controls. Scrolling fades
 * the toolbar from transparent to white once the banner passes under it.
 */
package com.rennoria.huracan.presenter.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSClient;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.CarSourceAdapter;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.AllStatisticBean;
import com.rennoria.huracan.data.bean.CarSourceBean;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.bean.StatistcBean;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.data.entity.PictureVO;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.dialog.CouponDialog;
import com.rennoria.huracan.presenter.evaluation.FastEvaluationAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.invite.InviteAty;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.message.MsgCenterAty;
import com.rennoria.huracan.presenter.points.PointsAty;
import com.rennoria.huracan.presenter.query.PlateQueryAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.presenter.subscribe.AddSubAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.GlideImageLoader;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.huracan.view.guideview.GuideView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tumblr.bookends.Bookends;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: IndexFragNew
 */

public class IndexFragNew extends Fragment implements EasyPermissions.PermissionCallbacks {
    RecyclerView recyclerView;

    /**
     * Created on the first car-source load and reused after that. Each load clears and refills it,
     * then wraps it in a new Bookends.
     */
    private MyRecyclerAdapter adapter;

    Banner banner;
    ImageView issueCar;

    ImageView subCar;
    ImageView finance;
    ImageView findCar;
    SwipeToLoadLayout swipeToLoadLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Banner image URLs from the latest statistics reply, cleared and refilled on each success in
     * the same order as the reply's banner list, so a slide's position maps back to its entry.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    private List<String> localImages;
    private boolean isOnline = BaseConfig.isOnline();//线上
    private boolean canBannerClick = true;
    private boolean isFirst = true;//第一次打开首页
    private CarSourceAdapter carSourceAdapter;
    private CouponDialog couponDialog;
    /**
     * Online car count from getCarNum. It stays 0 until that call succeeds and feeds the share
     * title built when the shop entry is tapped.
     */
    private int carNum = 0;
    private UserInfo userInfo;
    /**
     * Filled from the cached user in initContent and overwritten by getUserInfo and by the shop
     * tap. It ends up in the shop page address.
     */
    private Long shopId;
    private Long userId;
    /**
     * One loading dialog, reused by showDialog. dismiss does nothing until it has been created.
     */
    private Dialog progressDialog;
    private boolean isSwitch;
    private String inviteText = "领50元现金券";
    /**
     * Set by isHasUnReadNotice. ToolBarBackgroundController reads it to keep the unread or plain
     * message icon when the toolbar state flips.
     */
    private boolean hasMessage = false;
    RelativeLayout batchShareLayout;
    /**
     * Logo URL stored by getShopInfo. While it is null, the shop share falls back to a fixed
     * default image.
     */
    private String shopLogo;
    private String shopName;
    /**
     * Screen width in pixels, captured in initContent. It sizes the banner and the guide circle
     * radii.
     */
    private int width;
    /**
     * Scroll distance in pixels at which the toolbar turns opaque: banner height minus toolbar
     * height. It is 0 until measured after a successful car-source load, and while it is 0 the
     * scroll listener ignores scrolling.
     */
    private int anchorHeight;
    private String screctKey;
    private String securityToken;
    private OSSClient oss;
    private String accessKey;
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String IMG_URL = "https://img.dealer-app.example/";
    private Integer branchRole;
    private View view;
    private View indexHeader;
    private View indexFooter;
    private View devideView;
    /**
     * Whether the toolbar is in its transparent state, so isHasUnReadNotice picks the light or the
     * dark icon set. ToolBarBackgroundController writes it; OnScrollColorChangeListener keeps its
     * own separate copy.
     */
    private boolean isTrans = true;
    private boolean isBlackOn;
    /**
     * Item id of the row tapped while location permission was missing, read when that permission
     * result arrives.
     */
    private Long itemid;
    private boolean isShow;
    private ToolBarBackgroundController toolBarBackgroundController;
    private RelativeLayout layoutToolBarBackground;
    /**
     * Replaced on every load, so the header and footer views are attached to a fresh wrapper each
     * time.
     */
    private Bookends<MyRecyclerAdapter> mBookends;
    /**
     * Must be set through setIndexChooseListener before the more-cars footer is tapped, because
     * that tap calls it with no null check.
     */
    private IndexChooseListener listener;
    private LinearLayout layoutGuide;
    /**
     * Read from shared preferences in initContent, before onViewCreated's layout callback checks
     * it. The last guide step stores it as false.
     */
    private boolean isFirstRun;
    private Integer branchType;

    TextView moreCar;
    TextView inviteContent;
    /**
     * Request code for the location prompt raised by a list-row tap. onRequestPermissionsResult
     * handles it directly instead of passing it to EasyPermissions.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOC = 101;
    RelativeLayout layoutFinance;
    RelativeLayout layoutShop;
    LinearLayout layoutInvite;
    LinearLayout layoutTools;
    RadioButton layoutToutiao;
    private TextView centerText;
    RadioGroup mainGroup;
    RelativeLayout quickJudgeLayout;
    RelativeLayout queryPlate;
    ImageView imgMessage;
    private GuideView guideView;
    TwitterRefreshHeaderView refreshHeader;
    private String imageUrl;
    private String pngName;
    RelativeLayout weizhangLayout;
    RelativeLayout limitMoveLayout;
    RelativeLayout maintainLayout;
    /**
     * Request code for the storage prompt from checkPer. Its result reaches onPermissionsGranted
     * through EasyPermissions.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 100;
    private GuideView guideView1;
    private GuideView guideView2;
    private GuideView guideView3;
    private GuideView guideView4;

    /**
     * The host sets this, and the footer's more-cars tap calls choose(1) on it.
     */
    public void setIndexChooseListener(IndexChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the fragment layout plus a separate header and footer. The header and footer are
     * not attached here; they are added to each Bookends wrapper when car sources load. initHead
     * must run first, because initContent and initListener use the views it looks up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_new, container, false);
        indexHeader = inflater.inflate(R.layout.layout_index_header, container, false);
        indexFooter = inflater.inflate(R.layout.layout_index_footer, container, false);
        initHead();
        initContent();
        initListener();
        return view;
    }

    /**
     * Looks up views in three trees. The toolbar, list, refresh header, guide layer and radio
     * group come from the fragment layout; the banner, shortcuts and invite line come from
     * indexHeader; the more-cars text comes from indexFooter. Looking a view up in the wrong tree
     * returns null.
     */
    protected void initHead() {
        devideView = view.findViewById(R.id.view_index_new_devide);
        centerText = (TextView) view.findViewById(R.id.text_toolbar_index);
        layoutToolBarBackground = (RelativeLayout) view.findViewById(R.id.layout_toolbar_my_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        layoutTools = (LinearLayout) indexHeader.findViewById(R.id.layout_tools);
        mainGroup = (RadioGroup) view.findViewById(R.id.radiogroup_main);
        layoutToutiao = (RadioButton) view.findViewById(R.id.layout_toutiao);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        layoutGuide = (LinearLayout) view.findViewById(R.id.layout_guide);
        refreshHeader = (TwitterRefreshHeaderView) view.findViewById(R.id.swipe_refresh_header);
        banner = (Banner) indexHeader.findViewById(R.id.banner);
        imgMessage = (ImageView) view.findViewById(R.id.img_message);
        issueCar = (ImageView) indexHeader.findViewById(R.id.img_issue_car);
        subCar = (ImageView) indexHeader.findViewById(R.id.img_sub_car);
        finance = (ImageView) indexHeader.findViewById(R.id.img_finance);
        quickJudgeLayout = (RelativeLayout) indexHeader.findViewById(R.id.layout_quick_judge);
        queryPlate = (RelativeLayout) indexHeader.findViewById(R.id.layout_query_plate);
        limitMoveLayout = (RelativeLayout) indexHeader.findViewById(R.id.layout_limit_move);
        maintainLayout = (RelativeLayout) indexHeader.findViewById(R.id.layout_query_maintain);
        batchShareLayout = (RelativeLayout) indexHeader.findViewById(R.id.layout_batch_share);
        layoutShop = (RelativeLayout) indexHeader.findViewById(R.id.layout_shop);
        weizhangLayout = (RelativeLayout) indexHeader.findViewById(R.id.layout_weizhang);
        layoutFinance = (RelativeLayout) indexHeader.findViewById(R.id.layout_find_money);
        moreCar = (TextView) indexFooter.findViewById(R.id.text_more_car);
        inviteContent = (TextView) indexHeader.findViewById(R.id.text_invite_content);
        layoutInvite = (LinearLayout) indexHeader.findViewById(R.id.layout_invite);
        // Starts transparent. The controller built next repeats this and owns every later change.
        layoutToolBarBackground.setBackgroundColor(Color.TRANSPARENT);
        toolBarBackgroundController = new ToolBarBackgroundController(layoutToolBarBackground);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Waits for the first global layout of the whole window, so the first-run guide starts
        // only once its target views have been laid out.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16, and older releases only have
                // removeGlobalOnLayoutListener. Removing the listener first makes this callback
                // run once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (isFirstRun) {
                    showMaskView();
                }
            }
        });

    }

    /**
     * Reads the cached user and the first-run flag, colours the invite text, sizes the banner,
     * wires the list and pull-to-refresh, and starts the first loads behind a loading dialog. It
     * runs from onCreateView, so isFirstRun is set before onViewCreated's layout callback reads
     * it.
     */
    protected void initContent() {
        userInfo = CommCache.getUserInfo(getContext());
        // The stored flag defaults to true, so a missing key counts as a first run.
        isFirstRun = (Boolean) SharedPreferencesUtil.getData(getContext(), "isFirstRun", true);
        if (isFirstRun) {
            // The radio group is shown only while the guide runs; the guide's last step hides it
            // again.
            mainGroup.setVisibility(View.VISIBLE);
        }
        if (userInfo != null) {
            branchRole = userInfo.getBranchRole();
            if (branchRole != null) {
                if (branchRole == 20) {
                }
            }
            shopId = userInfo.getShopId();
        }
        // The span covers indices 1 to 3 of inviteText (the end index 4 is exclusive), so "50元" is
        // coloured.
        SpannableString inviteSpan = new SpannableString(inviteText);
        //颜色
        inviteSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c)),
                1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteContent.setText(inviteSpan);
        // Screen metrics from the default display; only the width is kept in a field.
        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        FrameLayout.LayoutParams bannervLp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        bannervLp.width = width;
        // Keeps a 1335:600 aspect ratio with integer math. For a 1080-pixel-wide screen, 1080 *
        // 600 / 1335 = 485 pixels tall.
        bannervLp.height = width * 600 / 1335;
        banner.setLayoutParams(bannervLp);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This listener compares the accumulated scroll with anchorHeight to fade the toolbar.
        recyclerView.addOnScrollListener(new OnScrollColorChangeListener());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);//设置是否下拉刷新
        swipeToLoadLayout.setLoadMoreEnabled(false);//设置是否上啦
        // A pull reloads both the list and the banner. The spinner is stopped by getStatistic's
        // and getCarNum's callbacks; getCarSource never touches it.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCarSource();
                getStatistic();

            }
        });


        // The dialog is closed either by getCarSource's success path or by getCache, which that
        // request's other outcomes all reach.
        showDialog("加载中...");
        getCarSource();
        getStatistic();

    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once and reuses it. The content view is set again on each call so the tip
     * TextView exists before its text is set. The dialog is cancelable, and closing it does not
     * stop the running request.
     */
    public void showDialog(String str) {
        if (progressDialog == null) {
            progressDialog = new Dialog(getContext(), R.style.DialogLoading);
        }
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.loadingTipTextView);
        msg.setText(str);
        progressDialog.show();
    }

    /**
     * The first guide step uses the layoutGuide overlay from the layout. Tapping it hides the
     * overlay and starts the GuideView chain, in which each step hides its own guide before
     * building the next, so only one overlay shows at a time.
     */
    private void showMaskView() {
        layoutGuide.setVisibility(View.VISIBLE);
        layoutGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutGuide.setVisibility(View.GONE);
                showMaskView2();
            }
        });
    }

    /**
     * 创建蒙板2
     */
    private void showMaskView2() {
        // Builds the hint image, with a next button 300 pixels below it, as the custom view shown
        // under the circled issue-car button.
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);

        ImageView iv1 = new ImageView(getContext());
        iv1.setImageResource(R.mipmap.icon_guideview_2);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv1.setLayoutParams(params1);

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.mipmap.icon_guideview_next);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 300, 0, 0);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        iv2.setLayoutParams(params2);


        linearLayout2.addView(iv1);
        linearLayout2.addView(iv2);

        // The circle radius is a seventh of the screen width, e.g. 1080 / 7 = 154 pixels with
        // integer division. A tap hides this guide and moves on to step three.
        guideView = GuideView.Builder
                .newInstance(getContext())
                .setTargetView(issueCar)
                .setCustomGuideView
                        (linearLayout2)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(width / 7)
                .setBgColor(
                        getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        showMaskView3();
                    }
                })
                .build();
        guideView.show();
    }

    /**
     * Third guide step: circles the batch-share shortcut with radius width / 9 (120 pixels on a
     * 1080-pixel screen) and, on tap, moves on to the shop step.
     */
    private void showMaskView3() {
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);

        ImageView iv1 = new ImageView(getContext());
        iv1.setImageResource(R.mipmap.icon_guideview_3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv1.setLayoutParams(params1);

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.mipmap.icon_guideview_next);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 80, 0, 0);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        iv2.setLayoutParams(params2);


        linearLayout2.addView(iv1);
        linearLayout2.addView(iv2);

        guideView1 = GuideView.Builder
                .newInstance(getContext())
                .setTargetView(batchShareLayout)
                .setCustomGuideView
                        (linearLayout2)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(width / 9)
                .setBgColor(
                        getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView1.hide();
                        showMaskView4();
                    }
                })
                .build();
        guideView1.show();
    }


    /**
     * 创建蒙板4
     */
    private void showMaskView4() {
        // Places the hint to the right of the shop shortcut. The hint image is pushed 50 pixels
        // down and the next button a further 110 below it.
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);

        ImageView iv1 = new ImageView(getContext());
        iv1.setImageResource(R.mipmap.icon_guideview_4);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 50, 0, 0);
        iv1.setLayoutParams(params1);

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.mipmap.icon_guideview_next);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 110, 0, 0);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        iv2.setLayoutParams(params2);


        linearLayout2.addView(iv1);
        linearLayout2.addView(iv2);

        guideView2 = GuideView.Builder
                .newInstance(getContext())
                .setTargetView(layoutShop)
                .setCustomGuideView
                        (linearLayout2)
                .setDirction(GuideView.Direction.RIGHT)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(width / 9)
                .setBgColor(
                        getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                        showMaskView5();
                    }
                })
                .build();
        guideView2.show();
    }

    /**
     * 创建蒙板5
     */
    private void showMaskView5() {
        // Uses a FrameLayout instead of a column so the next button can sit at the bottom centre,
        // 30 pixels above the edge, while the hint image stays at the top-left. This guide opens
        // above the radio button it circles.
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 200, 0, 0);
        frameLayout.setLayoutParams(params);
        ImageView iv1 = new ImageView(getContext());
        iv1.setImageResource(R.mipmap.icon_guideview_5);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iv1.setLayoutParams(params1);

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.mipmap.icon_guideview_next);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 0, 30);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        iv2.setLayoutParams(params2);


        frameLayout.addView(iv1);
        frameLayout.addView(iv2);

        guideView3 = GuideView.Builder
                .newInstance(getContext())
                .setTargetView(layoutToutiao)
                .setCustomGuideView
                        (frameLayout)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(width / 12)
                .setBgColor(
                        getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView3.hide();
                        showMaskView6();
                    }
                })
                .build();
        guideView3.show();
    }


    /**
     * 创建蒙板6
     */
    private void showMaskView6() {
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);

        ImageView iv1 = new ImageView(getContext());
        iv1.setImageResource(R.mipmap.icon_guideview_6);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Offsets the hint by a quarter of the tools row's width plus 10 pixels, e.g. 260 for a
        // 1000-pixel row. The width is read now, and the chain only starts after the first window
        // layout.
        params1.setMargins(0, layoutTools.getWidth() / 4 + 10, 0, 0);
        iv1.setLayoutParams(params1);

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.mipmap.icon_guideview_dream);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 70, 0, 0);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        iv2.setLayoutParams(params2);


        linearLayout2.addView(iv1);
        linearLayout2.addView(iv2);

        // The last step draws a rectangle with radius 10 around the whole tools row instead of a
        // circle.
        guideView4 = GuideView.Builder
                .newInstance(getContext())
                .setTargetView(layoutTools)
                .setCustomGuideView
                        (linearLayout2)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setBgColor(
                        getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // Ending the guide hides the radio group, stores isFirstRun as false so
                        // the chain won't start on later launches, and posts EVENT_GUIDE on
                        // EventBus for any subscriber.
                        guideView4.hide();
                        mainGroup.setVisibility(View.GONE);
                        SharedPreferencesUtil.saveData(getContext(), "isFirstRun", false);
                        EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_GUIDE, true));

                    }
                })
                .build();
        guideView4.show();
    }


    /**
     * Requests the first page of ten car sources with an empty query. A success code of 1 with a
     * non-null list caches the list, refills the adapter and attaches it with header and footer.
     * Any other success code, a null list, an error or a failure falls back to getCache.
     */
    private void getCarSource() {
        OkHttpUtils okHttpUtils;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 10);
            jsonObject.put("queryText", "");
            jsonObject.put("branchType", -2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), "4",
                HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod()
                , jsonObject, new ModelCallBack<CarSourceBean>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        getCache();
                    }

                    @Override
                    public void onSuccess(CarSourceBean carSourceBean) {
                        // A success value of 1 marks a good reply here and in every other request
                        // callback in this class.
                        if (carSourceBean.getSuccess() == 1) {
                            ArrayList<CarSourceSummaryVO> carList = carSourceBean.getData().getData();
                            if (carList != null) {
                                dismiss();
                                // Saves the list so getCache can show it when a later request
                                // fails.
                                CommCache.saveCarSource(getContext(), carList);
                                LogUtil.d("--------推荐车源------" + carList.toString());

                                // Even when notifyDataSetChanged runs on the existing adapter,
                                // initData then clears the rows and sends its own removal notice,
                                // so the rows shown are the ones appended below.
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // initData(false) empties the rows and turns off the adapter's own
                                // footer row; the footer view comes from Bookends instead.
                                adapter.initData(false);
                                adapter.appendData(carList);
                                // A new Bookends is built and set on the RecyclerView each time,
                                // and the header and footer views are added to it again.
                                mBookends = new Bookends<>(adapter);
                                mBookends.addHeader(indexHeader);
                                mBookends.addFooter(indexFooter);
                                recyclerView.setAdapter(mBookends);
                                // Measured after the adapter is set, on a later pass of the main
                                // loop, when the banner and toolbar have normally been measured.
                                // For a 485-pixel banner and a 150-pixel toolbar, anchorHeight is
                                // 335.
                                banner.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        anchorHeight = banner.getMeasuredHeight() - layoutToolBarBackground.getMeasuredHeight();
                                        Log.i("IndexFragNew", "anchorHeight:    " + anchorHeight);
                                    }
                                });

                            } else {
                                getCache();
                            }
                        } else {
                            getCache();
                        }
                    }

                    @Override
                    public void onFailure() {
                        getCache();
                    }
                });
    }

    /**
     * Fallback for each failed car-source load. It closes the loading dialog and shows the list
     * saved by the last successful load, if any; this wrapper gets the header but no footer. With
     * nothing cached, the list is left as it was.
     */
    private void getCache() {
        dismiss();
        ArrayList<CarSourceSummaryVO> carList = CommCache.getCarSource(getContext());
        if (carList != null) {
            LogUtil.d("--------推荐车源------" + carList.toString());

            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }

            adapter.initData(false);
            adapter.appendData(carList);
            mBookends = new Bookends<>(adapter);
            mBookends.addHeader(indexHeader);
            recyclerView.setAdapter(mBookends);
        }
    }

    /**
     * Fetches home statistics with an empty body and, on a success code of 1, rebuilds the banner
     * from its pictures. A non-null reply, a failure or an error stops the pull-to-refresh
     * spinner.
     */
    private void getStatistic() {
        OkHttpUtils okHttpUtils;
        JSONObject jsonObject = new JSONObject();
        okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.postAsync(HTTP_REQUEST.GET_STATISTIC.getApiName(), "2", HTTP_REQUEST.GET_STATISTIC.getApiMethod()
                , jsonObject, new ModelCallBack<StatistcBean>() {
                    @Override
                    public void onSuccess(StatistcBean statistcBean) {
                        if (statistcBean != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            int res = statistcBean.getSuccess();
                            LogUtil.d("--------统计-------" + statistcBean.toString());

                            if (res == 1) {
                                //获取图片url
                                pictureUrlList.clear();
                                // Copies picture URLs in banner order, so the slide at index n
                                // shows banners[n]. The banner click handler relies on that order.
                                for (int i = 0; i < statistcBean.getData().getBanners().size(); i++) {
                                    pictureUrlList.add(statistcBean.getData().getBanners().get(i).getPictureUrl());
                                }
                                setBanner(pictureUrlList, statistcBean);
                            } else {
                                // Shows the server's message. Error code 1005 also clears the
                                // cached user and opens the login screen with fromEntra set.
                                Toast.makeText(getContext(), statistcBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                if (statistcBean.getErrorCode() == 1005) {
                                    Intent mIntent = new Intent();
                                    CommCache.clearUserInfo(getContext());
                                    mIntent.putExtra("fromEntra", true);
                                    mIntent.setClass(getActivity(), LoginAtyNew.class);
                                    startActivity(mIntent);

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error a short toast appears, then the spinner stops.
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    protected void initLogic() {
    }


    /**
     * Wires the toolbar, header and footer controls. The issue-car, batch-share and shop entries
     * first check whether the cached user has a shop id. A user with no cached record, or one with
     * a shop id, goes straight on; otherwise the server is asked by user id before going on or
     * offering shop creation. Several shortcuts use NoDoubleClickListener to drop repeat taps
     * within a second.
     */
    protected void initListener() {
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MsgCenterAty.class);
                startActivity(intent);
            }
        });
        subCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(getContext(), AddSubAty.class);
                startActivity(mIntent);
            }
        });


        issueCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server only when there is a cached user lacking a shop id. An error or
                // failure reply does nothing, so that tap has no effect.
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    OkHttpUtils okHttpUtils;
                    JSONObject jsonObject = new JSONObject();
                    okHttpUtils = OkHttpUtils.getInstance();
                    okHttpUtils.postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod()
                            , jsonObject, new ModelCallBack<LongDataGsonBean>() {

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onSuccess(LongDataGsonBean longDataGsonBean) {
                                    // A non-null id in the reply means a shop exists, so the issue
                                    // screen opens. A null id shows a dialog whose right button
                                    // opens shop creation with fromCarShow set.
                                    if (longDataGsonBean.getData() != null) {
                                        Intent intent = new Intent(getActivity(), CarIssueAty.class);
                                        intent.putExtra("isDirectOnShelf", 1);
                                        intent.putExtra("isIssue", true);
                                        startActivity(intent);
                                    } else {
                                        CustomDialog shopDialog = new CustomDialog(getContext());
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
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                TCAgent.onEvent(getContext(), "从添加车辆按钮进入创建店铺", "从添加车辆按钮进入创建店铺");
                                                Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                                                intent.putExtra("isUserHasShop", false);
                                                intent.putExtra("fromCarShow", true);
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                                            }
                                        });
                                        shopDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();

                                            }
                                        });
                                        shopDialog.show();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), CarIssueAty.class);
                    intent.putExtra("isDirectOnShelf", 1);
                    intent.putExtra("isIssue", true);
                    startActivity(intent);
                }

            }
        });


        layoutInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteAty.class);
                startActivity(intent);
            }
        });

        layoutFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), CapitalManageAty.class);
                startActivity(intent);
            }
        });

        quickJudgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "进入快速估价", "进入快速估价");
                Intent intent = new Intent(getActivity(), FastEvaluationAty.class);
                startActivity(intent);
            }
        });
        // NoDoubleClickListener ignores a tap that comes within one second of the last accepted
        // one.
        queryPlate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TCAgent.onEvent(getContext(), "进入车牌查询", "进入车牌查询");
                Intent intent = new Intent(getActivity(), PlateQueryAty.class);
                startActivity(intent);

            }
        });
        limitMoveLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TCAgent.onEvent(getContext(), "进入限迁查询", "进入限迁查询");
                Intent intent = new Intent(getActivity(), ComWebActivity.class);
                intent.putExtra("INTENT_KEY_HTML_URL", "https://business.dealer-app.example/limitMove.html");
                intent.putExtra("INTENT_KEY_HTML_TITLE", "限迁查询");
                startActivity(intent);

            }
        });
        maintainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "进入保养查询", "进入保养查询");
                Intent intent = new Intent(getActivity(), VinInquiryAty.class);
                startActivity(intent);
            }
        });


        weizhangLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), ComWebActivity.class);
                intent.putExtra("INTENT_KEY_HTML_URL", "https://m.ddyc.com/feopen/illegal/index?appkey=YOUR_APP_KEY#/quicklogin");
                intent.putExtra("INTENT_KEY_HTML_TITLE", "违章查询");
                startActivity(intent);

            }
        });
        // Same shop check as the issue button, but when a shop exists the tap goes to checkPer,
        // which gates batch share on storage permission. The creation dialog here passes
        // fromIndex.
        batchShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    OkHttpUtils okHttpUtils;
                    JSONObject jsonObject = new JSONObject();
                    okHttpUtils = OkHttpUtils.getInstance();
                    okHttpUtils.postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod()
                            , jsonObject, new ModelCallBack<LongDataGsonBean>() {

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onSuccess(LongDataGsonBean longDataGsonBean) {
                                    if (longDataGsonBean.getData() != null) {
                                        checkPer();
                                    } else {
                                        CustomDialog shopDialog = new CustomDialog(getContext());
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
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                TCAgent.onEvent(getContext(), "从添加车辆按钮进入创建店铺", "从添加车辆按钮进入创建店铺");
                                                Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                                                intent.putExtra("isUserHasShop", false);
                                                intent.putExtra("fromIndex", true);
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                                            }
                                        });
                                        shopDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();

                                            }
                                        });
                                        shopDialog.show();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {
                    checkPer();
                }
            }
        });


        // Shop entry. For a cached user without a shop id, the server callback acts only on a null
        // reply, by raising the creation dialog. Otherwise the cached user's shop id and branch
        // name build the shop page address and share text.
        layoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    OkHttpUtils okHttpUtils;
                    JSONObject jsonObject = new JSONObject();
                    okHttpUtils = OkHttpUtils.getInstance();
                    okHttpUtils.postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod()
                            , jsonObject, new ModelCallBack<LongDataGsonBean>() {

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onSuccess(LongDataGsonBean longDataGsonBean) {
                                    if (longDataGsonBean.getData() == null) {
                                        CustomDialog shopDialog = new CustomDialog(getContext());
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
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                TCAgent.onEvent(getContext(), "从添加车辆按钮进入创建店铺", "从添加车辆按钮进入创建店铺");
                                                Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                                                intent.putExtra("isUserHasShop", false);
                                                intent.putExtra("fromIndex", true);
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                                            }
                                        });
                                        shopDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();

                                            }
                                        });
                                        shopDialog.show();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {
                    // Re-reads the cache so shopId and shopName reflect the latest getUserInfo
                    // save.
                    userInfo = CommCache.getUserInfo(getContext());
                    if (userInfo != null) {
                        shopId = userInfo.getShopId();
                        shopName = userInfo.getBranchName();
                    }
                    // carNum comes from getCarNum and is 0 until that call has succeeded. For
                    // example, a count of 12 gives a title saying the shop recommends 12 cars.
                    String shareTitle = shopName + "车行向您推荐了" + carNum + "辆精品二手车";

                    Intent intent = new Intent(getActivity(), ComWebActivity.class);
                    intent.putExtra("INTENT_KEY_HTML_URL", "http://m.dealer-app.example/shop/" + String.valueOf(shopId));
                    intent.putExtra("isMyShop", true);
                    intent.putExtra("newsTitle", shareTitle);
                    intent.putExtra("newsContent", "点击查看更多精品车源");
                    // Uses the logo fetched by getShopInfo, or a fixed default image when none has
                    // arrived.
                    if (shopLogo != null) {
                        intent.putExtra("newsImgUrl", shopLogo);
                    } else {
                        intent.putExtra("newsImgUrl", "http://img.dealer-app.example/6e0a1a737bde4ca2b71d85c9c39e354b.png");
                    }
                    intent.putExtra("INTENT_KEY_HTML_TITLE", "我的车行");
                    startActivity(intent);
                }
            }
        });
        moreCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes index 1 to the host listener, which must already be set.
                listener.choose(1);
            }
        });

    }


    /**
     * Opens batch share when both storage permissions are held. Otherwise it asks through
     * EasyPermissions with a rationale. The answer comes back through onRequestPermissionsResult,
     * which forwards it to EasyPermissions and from there to onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void checkPer() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            Intent intent = new Intent(getActivity(), BatchShareAty.class);
            startActivity(intent);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.rationale_storage),
                    MY_PERMISSIONS_REQUEST_STORAGE, perms);
        }
    }

    /**
     * Only the storage request code leads anywhere. Granting it opens batch share, finishing the
     * tap that started checkPer.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            Intent intent = new Intent(getActivity(), BatchShareAty.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the dialog that points to the app settings. An ordinary
        // denial does nothing, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The location code is handled here without EasyPermissions. Every other code goes to the
        // superclass and then to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOC) {
            // The details screen opens only when the first requested permission was granted and a
            // row has been tapped. A denied or cancelled request, where grantResults is empty, does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && itemid != null) {
                Intent mIntent = new Intent();
                mIntent.setClass(getContext(), CarDetailsAty.class);
                mIntent.putExtra("itemId", itemid);
                startActivity(mIntent);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * Banner autoplay runs only while the fragment is started; onStop pauses it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Every resume refreshes the user info, the online car count and the unread-notice icon. The
     * banner is reloaded only when SWITCH_INDEX is set and fromLoginSwitch is not, and both flags
     * are then written false, so that reload happens once per setting.
     */
    @Override
    public void onResume() {
        super.onResume();
        isSwitch = (boolean) SharedPreferencesUtil.getData(getContext(), "SWITCH_INDEX", false);
        boolean fromLoginSwitch = (boolean) SharedPreferencesUtil.getData(getContext(), "fromLoginSwitch", false);
        if (isSwitch && fromLoginSwitch == false) {
            getStatistic();
            isFirst = false;
            SharedPreferencesUtil.saveData(getContext(), "fromLoginSwitch", false);
            SharedPreferencesUtil.saveData(getContext(), "SWITCH_INDEX", false);
        }
        getUserInfo();
        getCarNum();
        isHasUnReadNotice();
    }


    /**
     * 获取店铺信息
     */
    private void getShopInfo(long shopId) {
        // Fetches the shop by id. On a success code of 1 only the logo URL is kept, in shopLogo,
        // for the shop share. Other codes go to ErrorUtil, and failures and errors are ignored,
        // leaving the previous logo.
        OkHttpUtils okHttpUtils;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod()
                , jsonObject, new ModelCallBack<ShopGsonBean>() {
                    @Override
                    public void onSuccess(ShopGsonBean shopGsonBean) {

                        int resultCode = shopGsonBean.getSuccess();
                        ShopVO shopInfo = shopGsonBean.getData();

                        LogUtil.d("-----店铺信息-----" + shopInfo);
                        if (resultCode == 1) {
                            shopLogo = shopInfo.getLogoUrl();
                        } else {
                            ErrorUtil.dealError(getContext(), shopGsonBean.getErrorCode(), shopGsonBean.getErrorMessage());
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
     * Fetches overall statistics and keeps the online item count in carNum for the share title. It
     * also stops the refresh spinner, even though it runs from onResume and not from a pull.
     */
    private void getCarNum() {
        OkHttpUtils okHttpUtils;
        JSONObject jsonObject = new JSONObject();
        okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.postAsync(HTTP_REQUEST.GET_ALL_STATICS.getApiName(), "5"
                , HTTP_REQUEST.GET_ALL_STATICS.getApiMethod(),
                jsonObject, new ModelCallBack<AllStatisticBean>() {
                    @Override
                    public void onSuccess(AllStatisticBean allStatisticBean) {
                        swipeToLoadLayout.setRefreshing(false);

                        int resultCode = allStatisticBean.getSuccess();
                        AllStatisticBean.DataBean itemStatisticsVO = allStatisticBean.getData();
                        if (resultCode == 1) {
                            if (itemStatisticsVO != null) {
                                carNum = itemStatisticsVO.getOnlineItemNum();
                            }
                        }


                    }


                    @Override
                    public void onFailure() {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Configures the banner with the given URLs and starts it. The click handler holds the whole
     * statistics reply so a click can look up that slide's detail URL and title.
     */
    private void setBanner(List<String> image, final StatistcBean statistcBean) {
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        // Five seconds between slides.
        banner.setDelayTime(5000);
        banner.setBannerStyle(1);
        //设置图片集合
        banner.setImages(image);
        banner.setOnBannerClickListener(new NoDoubleClickListenerBanner() {

            @Override
            protected void onNoDoubleClick(int position) {
                if (canBannerClick) {
                    // Click positions are treated as 1-based: tapping the first slide (position 1)
                    // reads the banner at index 0.
                    String htmlString = statistcBean.getData().getBanners().get(position - 1).getDetailUrl();
                    // Detail URLs starting with the jump prefix name an in-app target after the
                    // prefix. For example, a suffix of coupon opens the coupon screen, and a
                    // suffix that matches none of the listed names does nothing.
                    if (htmlString != null && htmlString.startsWith("https://business.dealer-app.example/jump.html?target=")) {
                        String string = htmlString.replace("https://business.dealer-app.example/jump.html?target=", "");
                        if (string.equals("maintenance")) {
                            Intent intent = new Intent(getActivity(), VinInquiryAty.class);
                            intent.putExtra("fromBannerClick", true);
                            startActivity(intent);
                        } else if (string.equals("myScore")) {
                            Intent intent = new Intent(getActivity(), PointsAty.class);
                            intent.putExtra("fromBannerClick", true);
                            startActivity(intent);
                        } else if (string.equals("publishCar")) {
                            Intent intent = new Intent(getActivity(), CarIssueAty.class);
                            intent.putExtra("isDirectOnShelf", 1);
                            intent.putExtra("isIssue", true);
                            startActivity(intent);
                        } else if (string.equals("coupon")) {
                            Intent intent = new Intent(getActivity(), CouponAty.class);
                            intent.putExtra("fromBannerClick", true);
                            startActivity(intent);
                        } else if (string.equals("quote")) {
                            Intent intent = new Intent(getActivity(), FastEvaluationAty.class);
                            intent.putExtra("fromBannerClick", true);
                            startActivity(intent);
                        } else if (string.equals("pushToHeadlines")) {
                            // This target is posted as EVENT_CAR_TOUTIAO on EventBus instead of
                            // starting an activity.
                            EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_CAR_TOUTIAO, true));
                        } else if (string.equals("subscribe")) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), AddSubAty.class);
                            startActivity(mIntent);

                        } else if (string.equals("batchShare")) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), BatchShareAty.class);
                            startActivity(mIntent);
                        }
                    } else {
                        // Any other URL opens in the in-app web view with a share title, text and
                        // image, but only when it is non-empty; a null or empty URL ignores the
                        // click. An analytics event named after the banner title is logged through
                        // TCAgent before the page opens.
                        Intent intent = new Intent(getActivity(), ComWebActivity.class);
                        intent.putExtra("fromBanner", true);
                        intent.putExtra("fromIndex", true);
                        if (statistcBean.getData().getBanners().get(position - 1).getDetailUrl() != null &&
                                !statistcBean.getData().getBanners().get(position - 1).getDetailUrl().equals("")) {
                            TCAgent.onEvent(getContext(), "Banner点击-" + statistcBean.getData().getBanners().get(position - 1).getDetailTitle(),
                                    "Banner点击-" + statistcBean.getData().getBanners().get(position - 1).getDetailTitle());
                            intent.putExtra("INTENT_KEY_HTML_URL", statistcBean.getData().getBanners().get(position - 1).getDetailUrl());
                            intent.putExtra("INTENT_KEY_HTML_TITLE", statistcBean.getData().getBanners().get(position - 1).getDetailTitle());
                            intent.putExtra("newsTitle", statistcBean.getData().getBanners().get(position - 1).getDetailTitle());
                            intent.putExtra("newsContent", "来源易行商家版APP");
                            intent.putExtra("newsImgUrl", statistcBean.getData().getBanners().get(position - 1).getPictureUrl());
                            startActivity(intent);
                            canBannerClick = true;
                        }
                    }
                }


            }
        });
        // start builds the slides from the images set above, and autoplay begins right after.
        banner.start();
        banner.startAutoPlay();

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the current user. On a success code of 1 it overwrites the cached user and
        // updates userId and shopId; when a shop id exists it chains getShopInfo so shopLogo
        // follows. Other codes go to ErrorUtil, and failures and errors are ignored.
        OkHttpUtils okHttpUtils;
        JSONObject jsonObject = new JSONObject();
        okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod()
                , jsonObject, new ModelCallBack<LoginGsonBean>() {
                    @Override
                    public void onSuccess(LoginGsonBean loginGsonBean) {

                        int resultCode = loginGsonBean.getSuccess();
                        if (resultCode == 1) {
                            UserInfo userInfo = loginGsonBean.getData();
                            if (userInfo != null) {
                                CommCache.saveUserInfo(getActivity(), loginGsonBean.getData());
                                userId = loginGsonBean.getData().getUserId();
                                shopId = loginGsonBean.getData().getShopId();
                                if (shopId != null) {
                                    getShopInfo(shopId);
                                }
                                if (loginGsonBean.getData() != null) {
                                    branchRole = loginGsonBean.getData().getBranchRole();
                                    if (branchRole != null) {
                                        if (branchRole == 20) {
                                        }
                                    }
                                }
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

    /**
     * Sets the message icon from the unread flag. It picks the light icons while the toolbar is
     * transparent and the dark ones once it is white, giving four choices in all. The flag is
     * stored in hasMessage for ToolBarBackgroundController's later switches.
     */
    public void isHasUnReadNotice() {


        JSONObject jsonObject = new JSONObject();

        OkHttpUtils.postAsync(HTTP_REQUEST.Has_UNREAD_NOTICE.getApiName(), "2", HTTP_REQUEST.Has_UNREAD_NOTICE.getApiMethod(),
                jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                    @Override
                    public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                        int resultCode = getCodeGsonBean.getSuccess();
                        if (resultCode == 1) {
                            if (getCodeGsonBean.isData() == true) {
                                if (isTrans) {
                                    imgMessage.setImageResource(R.mipmap.xiaoxi_on);
                                } else {
                                    imgMessage.setImageResource(R.mipmap.xiaoxi_on_black);
                                }
                                hasMessage = true;
                            } else {
                                if (isTrans) {
                                    imgMessage.setImageResource(R.mipmap.xiaoxi);
                                } else {
                                    imgMessage.setImageResource(R.mipmap.xiaoxi_black);
                                }
                                hasMessage = false;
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

    /**
     * Holds the car rows as MyItemInfo entries, each tagged with a view type. Row changes go
     * through initData and appendData, which also send the matching notify calls so RecyclerView
     * sees each change. The list's header and footer views come from Bookends, not from this
     * adapter's TYPE_HEADER or TYPE_FOOTER rows.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view-type tags, stored in each MyItemInfo and returned by getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to add a trailing footer row. hasFooter records that one is
         * currently last, so the next append removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {

        }

        /**
         * Empties the rows and resets the footer state. The removal notice uses the count from
         * before the clear; for example, 10 rows gives notifyItemRangeRemoved(0, 10).
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Appends one normal row per car source and keeps any footer last. For example, with 3
         * rows plus a footer (4 entries) and 2 new sources, the footer at index 3 is removed, the
         * rows go to indices 3 and 4 with notifyItemRangeInserted(3, 2), and a new footer lands at
         * index 5 if needFooter is set.
         */
        public void appendData(List<CarSourceSummaryVO> carSources) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = carSources.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes whichever entry is last, without checking its type or hasFooter. The list must
         * not be empty.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Swaps a trailing footer, if present, for one TYPE_EMPTY row at the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * One list row: its view type and, for normal rows, the car summary. Footer and empty rows
         * carry null.
         */
        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarSourceSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return this.itemInfos.get(position).type;
        }

        /**
         * Inflates a car row for TYPE_NORMAL, and other types get no holder here. The loads in
         * this fragment call initData(false) and append only car sources, so the rows they build
         * are all TYPE_NORMAL.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = null;
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_index_car_source_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                default:
                    break;
            }
            return holder;
        }

        /**
         * Only normal rows are bound, and position i indexes itemInfos directly.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemSummaryVO);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * Caches one car row's views and the summary bound last, which the row's click listener
         * reads for the item id.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgCar;
            private TextView textTitle;
            private TextView textDate;
            private TextView carPrice;
            private TextView carCity;
            private TextView carProvince;
            private ImageView carType;
            private ImageView carOff;

            private CarSourceSummaryVO itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                textDate = (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);
                carOff = (ImageView) itemView.findViewById(R.id.img_off);

                // One listener per holder. It reads itemInfoVO at click time, so a recycled holder
                // opens the car it was bound to most recently.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // The title, date, city and province are set only when brand, series, year and
                    // model are all present. Otherwise all four are cleared.
                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {
                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName()
                                + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());

                        // Date, city and province are filled after the title's next layout. The
                        // listener removes itself first, so each bind runs it once.
                        ViewTreeObserver vto = textTitle.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override

                            public void onGlobalLayout() {
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince
                                        .getLayoutParams();
                                // A 4dp top margin converted to pixels; the province also gets a
                                // 20-pixel left margin. textDate and carCity share one params
                                // object.
                                zoomLayoutParams.setMargins(0,
                                        DensityUtil.dip2px(getContext(), 4), 0, 0);

                                zoomLayoutParams1
                                        .setMargins(20, DensityUtil.dip2px(getContext(), 4), 0, 0);

                                textDate.setLayoutParams(zoomLayoutParams);
                                carCity.setLayoutParams(zoomLayoutParams);
                                carProvince.setLayoutParams(zoomLayoutParams1);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                String date = "未知";
                                if (itemInfoVO.getFirstRegisterDate() != null) {
                                    // Keeps the first eight characters of the formatted
                                    // registration date. Without a date the text shows the unknown
                                    // placeholder.
                                    date = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                                }

                                textDate.setText(date + "上牌");

                                if (itemInfoVO.getCity() != null && itemInfoVO.getCity().getRegionName() != null) {
                                    carCity.setText(itemInfoVO.getCity().getRegionName());
                                } else {
                                    carCity.setText("");
                                }

                                if (itemInfoVO.getProvince() != null && itemInfoVO.getProvince().getRegionName() != null) {
                                    carProvince.setText(itemInfoVO.getProvince().getRegionName());
                                } else {
                                    carProvince.setText("");
                                }


                            }
                        });

                    } else {
                        textTitle.setText("");
                        textDate.setText("");
                        carCity.setText("");
                        carProvince.setText("");
                    }
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        // Loads through the application context, so the request isn't tied to this
                        // fragment's lifecycle. The default image shows while loading and on
                        // error.
                        Glide.with(getContext().getApplicationContext()).load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop().dontAnimate().placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big).into(imgCar);
                    } else {
                        imgCar.setImageResource(R.mipmap.default_big);
                    }

                    if (itemInfoVO.getPrice() != null) {
                        // The price is divided by 10000 and shown with 万. For example, 123500
                        // becomes 12.35 before DoubleUtil.DealDouble formats it, and a null price
                        // shows 0万.
                        double price = (double) itemInfoVO.getPrice() / 10000;
                        carPrice.setText(DoubleUtil.DealDouble(price) + "万");
                    } else {
                        carPrice.setText("0万");
                    }
                    // Car types 10 and 20 each show their own badge image; null or any other value
                    // hides the badge.
                    if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(10)) {
                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.youzhi);
                    } else if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(20)) {
                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.renzheng_car);
                    } else {
                        carType.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * Opens the car details screen for the bound item, first checking location permission
             * on devices that grant it at runtime.
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Below API 23 permissions are granted at install time, so the details screen
                    // opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When permission is missing, this tap only requests it and keeps its
                            // row's id. The screen is opened later from onRequestPermissionsResult
                            // under MY_PERMISSIONS_REQUEST_LOC.
                            itemid = itemInfoVO.getItemId();
                            // Asks for fine and coarse location together, and
                            // onRequestPermissionsResult checks only the first result.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOC);
                        } else {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getContext(), CarDetailsAty.class);
                            mIntent.putExtra("itemId", itemInfoVO.getItemId());
                            startActivity(mIntent);
                        }
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getContext(), CarDetailsAty.class);
                        mIntent.putExtra("itemId", itemInfoVO.getItemId());
                        startActivity(mIntent);
                    }

                }
            }

        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Banner version of the one-second guard: a click is passed on only if more than
     * MIN_CLICK_DELAY_TIME ms have passed since the last passed-on click. lastClickTime starts at
     * 0, so the first click always passes. With a click passed at 10000 ms, clicks at 10800 and
     * 11000 are dropped and one at 11001 passes.
     */
    public abstract class NoDoubleClickListenerBanner implements OnBannerClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void OnBannerClick(int position) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(position);
            }
        }

        protected abstract void onNoDoubleClick(int position);
    }

    /**
     * Lets the host react to choices made here. The only call passes 1, from the more-cars footer.
     */
    public interface IndexChooseListener {
        void choose(int position);
    }

    /**
     * Switches the toolbar between its transparent look over the banner and its white look after
     * the banner has scrolled past. It writes the fragment's isTrans so later unread-notice
     * replies pick matching icons, and reads hasMessage to keep the unread icon.
     */
    public class ToolBarBackgroundController {
        private View layoutToolbar;

        public ToolBarBackgroundController(View layoutToolbar) {
            this.layoutToolbar = layoutToolbar;
            layoutToolbar.setBackgroundColor(Color.TRANSPARENT);
        }

        public void setTransparent(boolean isTransparent) {
            // The transparent branch swaps in light icons and hides the title and divider, but
            // leaves the background as it is. OnScrollColorChangeListener sets the faded
            // background on the next scroll below the anchor.
            if (isTransparent) {
                isTrans = true;
                if (hasMessage) {
                    imgMessage.setImageResource(R.mipmap.xiaoxi_on);
                } else {
                    imgMessage.setImageResource(R.mipmap.xiaoxi);
                }
                centerText.setVisibility(View.GONE);
                devideView.setVisibility(View.GONE);
            } else {
                isTrans = false;
                if (hasMessage) {
                    isBlackOn = true;
                    imgMessage.setImageResource(R.mipmap.xiaoxi_on_black);
                } else {
                    isBlackOn = false;
                    imgMessage.setImageResource(R.mipmap.xiaoxi_black);
                }
                // Opaque state: a full white background with the title and divider shown.
                layoutToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                centerText.setVisibility(View.VISIBLE);
                devideView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds each vertical scroll step to y and compares the total with anchorHeight. Crossing the
     * anchor in either direction flips the toolbar state once, and scrolling below the anchor
     * without crossing sets the background alpha in proportion to y.
     */
    private class OnScrollColorChangeListener extends RecyclerView.OnScrollListener {
        /**
         * Its own copy of the transparency state, separate from the fragment field of the same
         * name, used to detect the moment y crosses the anchor.
         */
        private boolean isTrans = true;
        private int y = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolls made before anchorHeight is measured are not added to y.
            if (anchorHeight != 0) {
                y += dy;
                boolean isTrans;
                // At exactly y == anchorHeight the toolbar still counts as transparent.
                isTrans = y <= anchorHeight;
                if (isTrans != this.isTrans) {
                    this.isTrans = isTrans;
                    toolBarBackgroundController.setTransparent(isTrans);
                } else if (y / anchorHeight < 1) {
                    // fade the toolbar background in while scrolling over the banner
                    layoutToolBarBackground.setBackgroundColor(getResources().getColor(R.color.white));
                    // The integer division y / anchorHeight is below 1 only while y is under the
                    // anchor, so this runs in the transparent range. For example, with an anchor
                    // of 335 and y of 100, alpha is 100 / 335 * 255 = 76.1, cast to 76.
                    layoutToolBarBackground.getBackground().setAlpha((int) (y / (float) anchorHeight * 255));
                }
            }
        }
    }

    /**
     * View-click version of the one-second guard. onNoDoubleClick runs only when more than 1000 ms
     * have passed since the last accepted click, and dropped clicks don't reset the timer. Each
     * instance keeps its own timer, so different shortcuts don't block each other.
     */
    public abstract class NoDoubleClickListener implements android.view.View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }
}
