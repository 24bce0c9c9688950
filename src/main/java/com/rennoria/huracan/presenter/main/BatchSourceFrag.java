/*
 * Loads the user's car items page by page from the server and lets the user tick up to nine of
 * them for sharing to WeChat and other platforms. initData posts the page number and filter
 * fields, and its callback appends each page to itemSummaryList, which MyRecyclerAdapter mirrors
 * row for row. Checkbox taps and the all-select button rebuild shareList from that list. Three
 * share paths walk shareList: a grid of one summary picture per car, a car-by-car picture sequence
 * driven by num, and a car-by-car link share driven by cirNum. Each path ends by clearing the
 * selection and rebinding the adapter.
 */
package com.rennoria.huracan.presenter.main;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CarDetailsBean;
import com.rennoria.huracan.data.bean.CarShareGsonBean;
import com.rennoria.huracan.data.bean.ItemGsonBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.entity.ShareItemSummaryVO;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.carinfo.ShareDialog;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.share.ShareCircleDialog;
import com.rennoria.huracan.presenter.share.SharePicCarDialog;
import com.rennoria.huracan.presenter.share.SharePicDialog;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.task.SaveGrid9ImgCallback;
import com.rennoria.huracan.task.SaveGrid9ImgTask;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.CopyBoard;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State falls into three groups that the reset blocks below clear together. The loaded list is
 * itemSummaryList, pageNum and requestSeq. The selection is shareList, count, isAll, the carNum
 * text and allSelect. Sharing progress is the per-path flags and counters: isSharePic with num,
 * isShareCars with isClickCars, and isShareCir with isClickCir and cirNum. When a new reset is
 * added, it has to clear the same fields and then rebuild the adapter from itemSummaryList, or
 * rows will show stale ticks.
 */
public class BatchSourceFrag extends Fragment implements View.OnClickListener {

    /**
     * These are the request codes given to startActivityForResult for the car detail screen and
     * for the car issue screen. onActivityResult below only forwards to super and never compares
     * against either code.
     */
    private static final int GO_TO_CARINFO = 1;
    private static final int GO_TO_ISSUE_CAR = 2;

    /**
     * The adapter is created lazily. This happens in initData's callback on the first non-empty
     * page, or in setNoNet or setEmptyView. Until one of those runs, this field is null.
     */
    private MyRecyclerAdapter adapter;

    /**
     * The refresh and load-more listeners set on this layout adjust pageNum and then call
     * initData. Other code calls setRefreshing(true) on it to start that same reload, for example
     * after a tap on the no-network view or after an event.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;

    /**
     * Its selected state is the visual side of isAll. Each reset and selection handler sets the
     * two together, so a change to one must be matched in the other.
     */
    @Bind(R.id.img_all_select)
    ImageView allSelect;
    /**
     * Shows the number of ticked cars as text. It is kept equal to count: getShareList writes
     * count into it, and the reset paths write "0".
     */
    @Bind(R.id.text_car_num)
    TextView carNum;
    @Bind(R.id.text_cars_share)
    TextView carsShare;
    @Bind(R.id.text_circle_share)
    TextView circleShare;
    @Bind(R.id.text_pictures_share)
    TextView picturesShare;

    //空布局控件
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_view)
    LinearLayout emptyWithImg;
    //空布局提示
    @Bind(R.id.text_empty_tip)
    TextView emptyTip;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;
    private Integer branchType;
    private Integer isBizCollateral;
    private Integer isBizLoan;
    /**
     * Gates the setRefreshEnabled and setLoadMoreEnabled calls in initData's success branches. It
     * starts false.
     */
    private boolean isHasShop;

    /**
     * Holds every page loaded so far, in server order. Adapter rows and NormalViewHolder.position
     * index into this list one to one, so its order and the adapter's rows must change together.
     */
    private List<ItemSummaryVO> itemSummaryList = new ArrayList<>();
    /**
     * Holds only the page from the most recent successful response. initData appends it to
     * itemSummaryList.
     */
    private List<ItemSummaryVO> carList;

    private ShareDialog shareDialog;
    /**
     * Each isShareX flag marks one share path as in progress. Each isClickX flag records that a
     * share button in that path's dialog was pressed. The dialogs' dismiss listeners reset the
     * selection only while the matching click flag is false, which leaves the reset to onResume or
     * to the platform callbacks.
     */
    private boolean isClick = false;//判断是否点击了微信好友微信朋友圈
    private boolean isSharePic = false;//分享单辆车图片
    private boolean isShareCars = false;//分享多辆车
    private boolean isClickCars = false;//多辆车分享微信
    private boolean isClickPics = false;//多图分享微信
    private boolean isShareCir = false;//分享多辆车朋友圈
    private boolean isClickCir = false;//分享多辆车朋友圈
    /**
     * These dialogs are kept in fields because their click and dismiss listeners call dismiss on
     * them. The ShareWX callbacks also replace mshareCirDialog with a fresh dialog for the next
     * car.
     */
    private SharePicDialog msharePicsDialog;
    private SharePicCarDialog mshareCarsDialog;
    private ShareCircleDialog mshareCirDialog;
    /**
     * getCarPic rebuilds this for each car in the picture sequence. shareFri and shareCircle read
     * it, after titleString, while isSharePic is true.
     */
    private String shareContent;
    /**
     * The grid path fills this with one description per pictured car. shareFri and shareCircle
     * join the entries while isShareCars is true.
     */
    private ArrayList<String> shareContentList;

    /**
     * pageNum is 1-based. Refresh and every notify method set it to 1, and load-more increments
     * it. With pageSize 10, page 3 asks the server for items 21 to 30.
     */
    private int pageNum = 1;
    private int requestSeq;//每次请求列表加一，过期的回复不处理
    private int pageSize = 10;
    /**
     * -1 means the filter is off. initData adds a JSON key only for a field that is not -1.
     */
    private long startRukuTime = -1;
    private long endRukuTime = -1;
    private long startYear = -1;
    private long endYear = -1;
    private int yearChoose = -1;
    private int sortValue = -1;
    private int stateValue = -1;
    private int num = 0;//判断是否分享完所有图片
    private int sum;
    private List<File> fileList = new ArrayList<>();
    /**
     * SaveGrid9ImgTask callbacks refill this list. shareFri and shareCircle read it in reverse
     * order to build the image list sent to WeChat.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * getCarPic clears and refills this list for each car. The grid path declares a local list
     * with the same name that shadows it.
     */
    private final List<ItemPictureVO> finalPicVOList = new ArrayList<>();
    private ShopVO shopInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Set true by load-more and false by refresh and all-select. When true, initData's callback
     * clears the tick on every loaded item, matching the shareList.clear done in onLoadMore.
     */
    private boolean isOnLoad;

    private SharePicCarDialog msharePicCarDialog;
    private String[] urlString;
    /**
     * getCarPic assigns this only when all four category names are present. Otherwise it keeps the
     * value from the previous car.
     */
    private String titleString;
    private UserInfo userInfo;

    /**
     * The order of steps matters. ButterKnife.bind must run before initListener because the
     * listeners are attached to bound views. ShareSDK is initialised before any share call looks
     * up a platform. The cache folder is prepared before SaveGrid9ImgTask can write to it. The
     * shop lookup runs after the first list request, and both are asynchronous.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_source, container, false);
        ButterKnife.bind(this, view);

        initListener();
        //分享
        ShareSDK.initSDK(getContext());
        // The images for WeChat are saved in a "cache" folder on external storage. cacheCreated
        // becomes true only when this call had to create the folder and mkdirs succeeded.
        cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
        if (!cacheDir.exists()) {
            cacheCreated = cacheDir.mkdirs();
        }

        // A vertical LinearLayoutManager is built on the application context, and a gray divider
        // is drawn between rows.
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray_3, 0));

        // Attaches the custom header and footer views and enables both pull-to-refresh and
        // load-more. initData later disables load-more once a page comes back empty.
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        // A refresh reloads from page 1 and drops the current selection, because every row is
        // rebuilt. For page 1, initData's callback clears itemSummaryList before appending.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                isOnLoad = false;
                shareList.clear();
                count = 0;
                carNum.setText("0");
                isAll = false;
                allSelect.setSelected(false);
                initData();
            }

        });

        // Moves to the next page and also drops the selection. Because isOnLoad is true, the
        // callback clears the ticks on all items after appending. For example, with 20 loaded
        // items, pageNum goes from 2 to 3 and items 21 to 30 are requested.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum += 1;
                isOnLoad = true;
                shareList.clear();
                count = 0;
                carNum.setText("0");
                isAll = false;
                allSelect.setSelected(false);
                initData();
            }

        });
        // Initial load: page 1 with no filters, since every filter field still holds -1 or null.
        initData();

        // The shop lookup runs only when the cached user has a shop id. shopID is also passed to
        // every SaveGrid9ImgTask. If there is no shop id, both shopID and shopPhone keep their
        // defaults.
        userInfo = CommCache.getUserInfo(getContext());
        if (userInfo != null && userInfo.getShopId() != null) {
            getShopInfo(userInfo.getShopId());
            shopID = userInfo.getShopId();
        }
        return view;
    }

    /**
     * Equals the number of ticked items. OnItemClickListener keeps it at 9 or below, and
     * all-select sets it to shareList.size().
     */
    private int count;//判断勾选车辆数量
    private Long shopID;
    private File cacheDir;//保存下载的图片
    private boolean cacheCreated;//文件夹由本页创建时才在销毁时删除
    /**
     * Holds the ticked items in list order. getShareList and all-select rebuild it from
     * itemSummaryList, and the three share paths read it by index through num or cirNum.
     */
    private List<ItemSummaryVO> shareList = new ArrayList<>();
    /**
     * Defaults to "". Until getShopInfo succeeds, the contact line in every share description has
     * an empty phone number.
     */
    private String shopPhone = "";

    /**
     * Posts {"shopId": id} and keeps the returned ShopVO. Its phone number becomes shopPhone,
     * which every text share description appends.
     */
    private void getShopInfo(long shopID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(),
                        "2",
                        HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<ShopGsonBean>() {

                            @Override
                            public void onSuccess(ShopGsonBean o) {
                                //string 类型返回的json，根据业务状态判断
                                int success = o.getSuccess();
                                // shopInfo is replaced before success is checked. shopPhone is
                                // updated only when success is 1 and data is present.
                                shopInfo = o.getData();
                                if (success == 1) {
                                    if (shopInfo != null) {
                                        shopPhone = shopInfo.getPhone();
                                    }
                                } else {
                                    ErrorUtil.dealError(getContext(), o.getErrorCode(), o.getErrorMessage());
                                }
                            }

                            // Network errors and failures are ignored here, so shopPhone keeps its
                            // previous value.
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onFailure() {

                            }

                        }
                );
    }

    /**
     * Attaches the bottom-bar and list-header handlers. It must run after ButterKnife.bind,
     * because every target view comes from the binding.
     */
    private void initListener() {

        //多图分享
        picturesShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "车源分享-多图分享按钮点击", "车源分享-多图分享按钮点击");
                if (shareList.size() > 0) {

                    // Cleared before the dialog opens. If the user dismisses it without choosing,
                    // its dismiss listener then resets the selection.
                    isClickPics = false;
                    msharePicsDialog = new SharePicDialog(getContext());
                    msharePicsDialog.setOnShareSingleClickListener(new SharePicDialog.OnShareSingleClickListener() {
                        @Override
                        public void onClick() {
                            // Marks the grid path. isShareCars true with isSharePic false makes
                            // shareFri and shareCircle build text from shareContentList, and makes
                            // onResume reset the selection after returning.
                            isClickPics = true;
                            isSharePic = false;
                            isShareCars = true;
                            TCAgent.onEvent(getContext(), "车源分享-多车分享按钮点击", "车源分享-多车分享按钮点击");
                            if (shareList.size() > 0) {
                                final List<String> finalPicList = new ArrayList<>();
                                List<ItemSummaryVO> finalPicVOList = new ArrayList<>();
                                // Takes at most the first nine ticked cars. A car without a
                                // summary picture URL is skipped in both lists, so URLs and items
                                // stay aligned by index. For example, if 4 cars are ticked and the
                                // second has no picture, the lists hold 3 URLs and 3 items.
                                if (shareList.size() >= 9) {
                                    for (int i = 0; i < 9; i++) {
                                        if (shareList.get(i).getSummaryPicture() != null && shareList.get(i).getSummaryPicture().getPictureUrl() != null) {
                                            finalPicList.add(shareList.get(i).getSummaryPicture().getPictureUrl());
                                            finalPicVOList.add(shareList.get(i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < shareList.size(); i++) {
                                        if (shareList.get(i).getSummaryPicture() != null && shareList.get(i).getSummaryPicture().getPictureUrl() != null) {
                                            finalPicList.add(shareList.get(i).getSummaryPicture().getPictureUrl());
                                            finalPicVOList.add(shareList.get(i));
                                        }
                                    }
                                }
                                // brandStr is declared outside the loop. A car missing any of the
                                // four category names therefore reuses the previous car's brand
                                // line, or an empty line for the first car.
                                String brandStr = "";
                                shareContentList = new ArrayList<>();
                                for (int i = 0; i < finalPicVOList.size(); i++) {
                                    if (finalPicVOList.get(i).getBrand() != null && finalPicVOList.get(i).getBrand().getBrandCategoryName() != null &&
                                            finalPicVOList.get(i).getSeries() != null && finalPicVOList.get(i).getSeries().getBrandCategoryName() != null &&
                                            finalPicVOList.get(i).getYear() != null && finalPicVOList.get(i).getYear().getBrandCategoryName() != null &&
                                            finalPicVOList.get(i).getModel() != null && finalPicVOList.get(i).getModel().getBrandCategoryName() != null) {
                                        brandStr = "品牌：" + finalPicVOList.get(i).getBrand().getBrandCategoryName() + finalPicVOList.get(i).getSeries().getBrandCategoryName()
                                                + finalPicVOList.get(i).getYear().getBrandCategoryName() + finalPicVOList.get(i).getModel().getBrandCategoryName();
                                    }
                                    // Price and mileage are divided by 10000 to express them in
                                    // units of 万. For example, a price of 125000 becomes 12.5,
                                    // giving "售价：12.5万", and a mileage of 35000 gives "里程：3.5万公里".
                                    double price = 0.0;
                                    if (finalPicVOList.get(i).getPrice() != null) {
                                        price = finalPicVOList.get(i).getPrice() / 10000.0;
                                    }
                                    double miles = 0.0;
                                    if (finalPicVOList.get(i).getCurrentMileage() != null) {
                                        miles = finalPicVOList.get(i).getCurrentMileage() / 10000.0;
                                    }
                                    String regisDate = "";
                                    if (finalPicVOList.get(i).getFirstRegisterDate() != null) {
                                        // Keeps characters 2 through 7 of the date string returned
                                        // by DateUtils.date2StringByDayNew. A missing date leaves
                                        // the line empty.
                                        regisDate = DateUtils.date2StringByDayNew(finalPicVOList.get(i).getFirstRegisterDate()).substring(2, 8);
                                    }
                                    String desc = brandStr + "\n" + "售价：" + price + "万" + "\n" +
                                            "里程：" + miles + "万公里" + "\n" +
                                            "上牌：" + regisDate + "\n";
                                    shareContentList.add(desc);
                                }

                                LogUtil.d("------sharecontent------" + shareContentList.toString());
                                // The grid dialog gets the picture URLs and the flag true.
                                // getCarPic builds the same dialog class with false.
                                mshareCarsDialog = new SharePicCarDialog(getContext(), finalPicList, true);
                                // Closing the grid dialog without pressing a share button drops
                                // the whole selection. When a button was pressed, isClickCars is
                                // true, and the reset waits for onResume after WeChat returns.
                                mshareCarsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (!isClickCars) {
                                            isShareCars = false;
                                            shareList.clear();
                                            count = 0;
                                            carNum.setText("0");
                                            isAll = false;
                                            allSelect.setSelected(false);
                                            for (int i = 0; i < itemSummaryList.size(); i++) {
                                                itemSummaryList.get(i).setContrastSelected(false);//返回多图分享图片
                                            }
                                            adapter.initData(false);
                                            adapter.appendData(itemSummaryList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                mshareCarsDialog.setOnShareFriClickListener(new SharePicCarDialog.OnShareFriClickListener() {
                                    @Override
                                    public void onClick() {
                                        // If WeChat is installed, the pictures are saved into
                                        // cacheDir by SaveGrid9ImgTask, which returns their URIs.
                                        // The dialog is dismissed right away in either case, and
                                        // the share itself happens later in the task callback.
                                        if (isInstallWeChart(getContext())) {
                                            isClickCars = true;
                                            new SaveGrid9ImgTask(shopID, finalPicList, cacheDir, getContext(), new SaveGrid9ImgCallback() {
                                                @Override
                                                public void onPostExecute(ArrayList<Uri> s) {
                                                    if (s != null) {
                                                        imageUris.clear();
                                                        imageUris.addAll(s);
                                                        // The share runs only when the task returned one URI
                                                        // per URL. For example, if 5 URLs give back 4 URIs,
                                                        // nothing is shared and no message is shown.
                                                        if (imageUris != null && finalPicList.size() == imageUris.size()) {
                                                            shareFri();
                                                            LogUtil.d("----分享-------");
                                                        }
                                                    }
                                                }
                                            }).execute();
                                        } else {
                                            Toast.makeText(getContext(), "您没有安装微信", Toast.LENGTH_SHORT).show();
                                        }
                                        mshareCarsDialog.dismiss();
                                    }
                                });
                                // This is the same flow as the friend button, but the result goes
                                // to shareCircle, which targets the WeChat timeline.
                                mshareCarsDialog.setOnShareCirClickListener(new SharePicCarDialog.OnShareCirClickListener() {
                                    @Override
                                    public void onClick() {
                                        if (isInstallWeChart(getContext())) {
                                            isClickCars = true;
                                            new SaveGrid9ImgTask(shopID, finalPicList, cacheDir, getContext(), new SaveGrid9ImgCallback() {
                                                @Override
                                                public void onPostExecute(ArrayList<Uri> s) {
                                                    if (s != null) {
                                                        imageUris.clear();
                                                        imageUris.addAll(s);
                                                        if (imageUris != null && finalPicList.size() == imageUris.size()) {
                                                            shareCircle();
                                                            LogUtil.d("----分享-------");
                                                        }
                                                    }
                                                }
                                            }).execute();
                                        } else {
                                            Toast.makeText(getContext(), "您没有安装微信", Toast.LENGTH_SHORT).show();
                                        }
                                        mshareCarsDialog.dismiss();
                                    }
                                });
                                mshareCarsDialog.show();
                            } else {
                                Toast.makeText(getContext(), "请选择分享车辆", Toast.LENGTH_SHORT).show();
                            }

                            // Dismissing SharePicDialog after a choice does not reset, because
                            // isClickPics is already true when its dismiss listener runs.
                            msharePicsDialog.dismiss();
                        }
                    });

                    // Starts the per-car sequence at the first ticked car. getCarPic raises num on
                    // each successful fetch, and the picture dialog's dismiss listener or onResume
                    // fetches the next car.
                    msharePicsDialog.setOnShareMultiClickListener(new SharePicDialog.OnShareMultiClickListener() {
                        @Override
                        public void onClick() {
                            isClickPics = true;
                            getCarPic(shareList.get(0).getItemId());
                            msharePicsDialog.dismiss();
                        }
                    });

                    // Closing without choosing either option clears the selection together with
                    // the circle counter, then rebuilds all rows.
                    msharePicsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isClickPics) {
                                isClickPics = false;
                                shareList.clear();
                                count = 0;
                                cirNum = 0;
                                carNum.setText("0");
                                isAll = false;
                                allSelect.setSelected(false);
                                for (int i = 0; i < itemSummaryList.size(); i++) {
                                    itemSummaryList.get(i).setContrastSelected(false);//返回多图分享图片
                                }
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    msharePicsDialog.show();

                } else {
                    Toast.makeText(getContext(), "请选择分享车辆", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //多车分享
        carsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //朋友圈分享
        circleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the link share path. It needs a ticked car and opens ShareCircleDialog
                // for the first one. ShareWX and ShareWXCircle then move cirNum forward, and their
                // completion callbacks open a new dialog for each following car.
                isSharePic = false;
                TCAgent.onEvent(getContext(), "车源分享-朋友圈分享按钮点击", "车源分享-朋友圈分享按钮点击");
                if (shareList.size() > 0) {
                    isShareCir = true;
                    mshareCirDialog = new ShareCircleDialog(getContext());
                    // Dismissing without pressing a button drops the selection and circle state.
                    // Pressing a button sets isClickCir first, so this branch is skipped.
                    mshareCirDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isClickCir) {
                                isShareCir = false;
                                shareList.clear();
                                count = 0;
                                cirNum = 0;
                                carNum.setText("0");
                                isAll = false;
                                allSelect.setSelected(false);
                                for (int i = 0; i < itemSummaryList.size(); i++) {
                                    itemSummaryList.get(i).setContrastSelected(false);//返回多图分享图片
                                }
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    mshareCirDialog.setOnShareCirClickListener(new ShareCircleDialog.OnShareCirClickListener() {
                        @Override
                        public void onClick() {
                            // isClickCir is set before the dialog dismisses itself, so the dismiss
                            // listener keeps the selection. The platform callbacks in ShareWX and
                            // ShareWXCircle clear it again.
                            isClickCir = true;
                            ShareWXCircle(shareList.get(0).getItemId());
                            mshareCirDialog.dismiss();
                        }
                    });
                    mshareCirDialog.setOnShareFriClickListener(new ShareCircleDialog.OnShareFriClickListener() {
                        @Override
                        public void onClick() {
                            isClickCir = true;
                            ShareWX(shareList.get(0).getItemId());
                            mshareCirDialog.dismiss();
                        }
                    });
                    mshareCirDialog.show();

                } else {
                    Toast.makeText(getContext(), "请选择分享车辆", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /**
         * 点击刷新
         */
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network panel starts the same reload as a pull-down.
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        // The all-select button toggles between selecting and clearing. Any half-finished share
        // state is dropped first: shareList and every path flag and counter are cleared before
        // isAll is examined.
        allSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareList.clear();
                isSharePic = false;//保存点击全选后分享时的状态
                isShareCir = false;
                isShareCars = false;
                count = 0;
                num = 0;
                cirNum = 0;
                if (!isAll) {
                    isAll = true;
                    isOnLoad = false;
                    // The limit is checked with greater-than. With exactly 9 loaded items, the
                    // else branch selects all nine and shows no toast. With 15 items, only indexes
                    // 0 to 8 are ticked and carNum shows "9".
                    if (itemSummaryList.size() > 9) {
                        for (int i = 0; i < 9; i++) {
                            shareList.add(itemSummaryList.get(i));
                            itemSummaryList.get(i).setContrastSelected(true);
                        }
                        carNum.setText("9");
                        allSelect.setSelected(true);
                        Toast.makeText(getContext(), "最多只能分享9辆车", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < itemSummaryList.size(); i++) {
                            shareList.add(itemSummaryList.get(i));
                            itemSummaryList.get(i).setContrastSelected(true);
                        }
                        carNum.setText(itemSummaryList.size() + "");
                        allSelect.setSelected(true);
                    }
                } else {
                    isAll = false;
                    carNum.setText("0");
                    allSelect.setSelected(false);
                    for (int i = 0; i < itemSummaryList.size(); i++) {
                        itemSummaryList.get(i).setContrastSelected(false);
                    }
                }
                // count is taken from shareList after either branch: 0 after clearing, or the
                // number just added. The rows are then rebuilt so every checkbox shows its item's
                // flag.
                count = shareList.size();
                adapter.initData(false);
                adapter.appendData(itemSummaryList);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 根据itemId获取车辆图片，title，desc
     */
    private void getCarPic(long itemID) {
        // Runs one step of the per-car picture sequence. It fetches full details for one item,
        // builds titleString and shareContent, raises num, and shows a SharePicCarDialog with up
        // to nine of its pictures. The dialog's dismiss listener and onResume call this again with
        // shareList.get(num) until num reaches the list size.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.GET_DETAILS_BY_ID.getApiName(),
                        "2",
                        HTTP_REQUEST.GET_DETAILS_BY_ID.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarDetailsBean>() {
                            @Override
                            public void onSuccess(CarDetailsBean itemOperationGsonBean) {
                                int success = itemOperationGsonBean.getSuccess();
                                if (success == 1) {
                                    // On success the response's data is read directly. Its picture
                                    // list may be null, which the check further down handles.
                                    final List<ItemPictureVO> picList = itemOperationGsonBean.getData().getPictures();
                                    List<String> finalPicList = new ArrayList<>();
                                    if (itemOperationGsonBean.getData().getBrand() != null && itemOperationGsonBean.getData().getBrand().getBrandCategoryName() != null &&
                                            itemOperationGsonBean.getData().getSeries() != null && itemOperationGsonBean.getData().getSeries().getBrandCategoryName() != null &&
                                            itemOperationGsonBean.getData().getYear() != null && itemOperationGsonBean.getData().getYear().getBrandCategoryName() != null &&
                                            itemOperationGsonBean.getData().getModel() != null && itemOperationGsonBean.getData().getModel().getBrandCategoryName() != null) {
                                        // Unlike the grid path, the title puts spaces between the
                                        // brand, series, year and model names, and the price comes
                                        // from priceInfo's car store price rather than the summary
                                        // price.
                                        titleString = "品牌：" + itemOperationGsonBean.getData().getBrand().getBrandCategoryName() + " " + itemOperationGsonBean.getData().getSeries().getBrandCategoryName() + " "
                                                + itemOperationGsonBean.getData().getYear().getBrandCategoryName() + " " + itemOperationGsonBean.getData().getModel().getBrandCategoryName();
                                    }
                                    double price = 0.0;
                                    if (itemOperationGsonBean.getData().getPriceInfo() != null && itemOperationGsonBean.getData().getPriceInfo().getCarStorePrice() != null) {
                                        // The detail price is divided by 10000 in the same way.
                                        // For example, 98000 gives "售价：9.8万".
                                        price = itemOperationGsonBean.getData().getPriceInfo().getCarStorePrice() / 10000.0;
                                    }
                                    double miles = 0.0;
                                    if (itemOperationGsonBean.getData().getCurrentMileage() != null) {
                                        miles = itemOperationGsonBean.getData().getCurrentMileage() / 10000.0;
                                    }
                                    String regisDate = "";
                                    if (itemOperationGsonBean.getData().getFirstRegisterDate() != null) {
                                        regisDate = DateUtils.date2StringByDayNew(itemOperationGsonBean.getData().getFirstRegisterDate()).substring(2, 8);
                                    }

                                    // This text omits the title. shareFri and shareCircle put
                                    // titleString, a newline and then this text together when
                                    // isSharePic is true.
                                    shareContent = "售价：" + price + "万" + "\n" +
                                            "里程：" + miles + "万公里" + "\n" +
                                            "上牌：" + regisDate + "\n" +
                                            "联系方式：" + shopPhone + "\n" +
                                            "好车不等人，马上联系我";

                                    // If the car has no picture list, nothing more happens in this
                                    // callback. num is not raised and no dialog opens.
                                    if (picList != null) {
                                        isSharePic = true;
                                        num += 1;
                                        finalPicList.clear();
                                        finalPicVOList.clear();
                                        // At most nine pictures are used. For example, 12 pictures
                                        // give indexes 0 to 8, while 5 pictures use all five.
                                        if (picList.size() <= 9) {
                                            for (int i = 0; i < picList.size(); i++) {
                                                finalPicVOList.add(picList.get(i));
                                                finalPicList.add(picList.get(i).getPictureUrl());
                                            }
                                            msharePicCarDialog = new SharePicCarDialog(getContext(), finalPicList, false);
                                        } else {
                                            urlString = new String[9];
                                            for (int i = 0; i < 9; i++) {
                                                finalPicVOList.add(picList.get(i));
                                                finalPicList.add(picList.get(i).getPictureUrl());
                                            }
                                            msharePicCarDialog = new SharePicCarDialog(getContext(), finalPicList, false);
                                        }

                                        // Closing without a share tap advances the sequence here.
                                        // For example, with 3 ticked cars, after the second dialog
                                        // num is 2, so shareList.get(2) is fetched. After the
                                        // third dialog num is 3, which equals the size, so the
                                        // selection is cleared.
                                        msharePicCarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                if (!isClick) {
                                                    // num was raised before this dialog opened, so here
                                                    // it is the index of the next car. It is also the
                                                    // count of cars already shown.
                                                    if (num >= shareList.size()) {
                                                        shareList.clear();
                                                        count = 0;
                                                        num = 0;
                                                        carNum.setText("0");
                                                        isAll = false;
                                                        allSelect.setSelected(false);
                                                        for (int i = 0; i < itemSummaryList.size(); i++) {
                                                            itemSummaryList.get(i).setContrastSelected(false);//返回多图分享图片
                                                        }
                                                        adapter.initData(false);
                                                        adapter.appendData(itemSummaryList);
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        LogUtil.d("-------num-----" + num);
                                                        getCarPic(shareList.get(num).getItemId());
                                                    }
                                                }
                                            }
                                        });

                                        // isClick is set before the install check, so the dismiss
                                        // listener does not advance the sequence. onResume clears
                                        // isClick and fetches the next car after WeChat returns.
                                        msharePicCarDialog.setOnShareFriClickListener(new SharePicCarDialog.OnShareFriClickListener() {
                                            @Override
                                            public void onClick() {
                                                isClick = true;
                                                if (isInstallWeChart(getContext())) {
                                                    new SaveGrid9ImgTask(shopID, finalPicList, cacheDir, getContext(), new SaveGrid9ImgCallback() {
                                                        @Override
                                                        public void onPostExecute(ArrayList<Uri> s) {
                                                            if (s != null) {
                                                                imageUris.clear();
                                                                imageUris.addAll(s);
                                                                if (imageUris != null && finalPicList.size() == imageUris.size()) {
                                                                    shareFri();
                                                                    LogUtil.d("----分享-------");
                                                                }
                                                            }
                                                        }
                                                    }).execute();
                                                } else {
                                                    Toast.makeText(getContext(), "您没有安装微信", Toast.LENGTH_SHORT).show();
                                                }
                                                msharePicCarDialog.dismiss();
                                            }
                                        });
                                        // The timeline button dismisses its dialog only once the
                                        // images are ready, or at once when WeChat is missing. The
                                        // friend button dismisses immediately.
                                        msharePicCarDialog.setOnShareCirClickListener(new SharePicCarDialog.OnShareCirClickListener() {
                                            @Override
                                            public void onClick() {
                                                isClick = true;
                                                if (isInstallWeChart(getContext())) {
                                                    new SaveGrid9ImgTask(shopID, finalPicList, cacheDir, getContext(), new SaveGrid9ImgCallback() {
                                                        @Override
                                                        public void onPostExecute(ArrayList<Uri> s) {
                                                            if (s != null) {
                                                                imageUris.clear();
                                                                imageUris.addAll(s);
                                                                if (imageUris != null && finalPicList.size() == imageUris.size()) {
                                                                    shareCircle();
                                                                    msharePicCarDialog.dismiss();
                                                                    LogUtil.d("----分享-------");
                                                                }
                                                                LogUtil.d("-------uri----" + s);
                                                            }
                                                        }
                                                    }).execute();
                                                } else {
                                                    msharePicCarDialog.dismiss();
                                                    Toast.makeText(getContext(), "您没有安装微信", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });
                                        // num is at least 1 here and was counted from the same
                                        // list, so the dialog is shown whenever num has not passed
                                        // the list size.
                                        if (num <= shareList.size()) {
                                            msharePicCarDialog.show();
                                        }
                                    }
                                }
                            }

                            // A network failure ends the whole picture sequence through
                            // resetPicShareState. The toast is skipped when the fragment is
                            // detached.
                            @Override
                            public void onFailure() {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                                }
                                resetPicShareState();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                                }
                                resetPicShareState();
                            }
                        }
                );
    }

    /**
     * Ends the per-car picture path. It clears isSharePic, num and the selection, then rebuilds
     * the rows so no checkbox stays ticked.
     */
    private void resetPicShareState() {
        isSharePic = false;
        shareList.clear();
        count = 0;
        num = 0;
        carNum.setText("0");
        isAll = false;
        allSelect.setSelected(false);
        for (int i = 0; i < itemSummaryList.size(); i++) {
            itemSummaryList.get(i).setContrastSelected(false);
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    private void shareCircle() {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.setType("image/*");
        String desc = "";
        if (isSharePic) {
            if (titleString != null) {
                desc = titleString;
            }
            if (shareContent != null) {
                desc = desc + "\n" + shareContent;
            }
        } else if (isShareCars) {
            // Joins the per-car texts, and only the last one gets the contact line. Each entry
            // already ends in "\n", so with 3 entries the result is c0, a blank line, c1, a blank
            // line, then c2 followed by "联系方式：", shopPhone, a newline and the closing sentence.
            if (shareContentList.size() > 0) {
                for (int i = 0; i < shareContentList.size(); i++) {
                    if (i < shareContentList.size() - 1) {
                        desc = desc + shareContentList.get(i) + "\n";
                    } else if (i == shareContentList.size() - 1) {
                        desc = desc + shareContentList.get(i) + "联系方式：" + shopPhone + "\n" + "好车不等人，马上联系我";
                    }
                }
            }
        }
        // The clipboard copy and toast happen only when some description was built. If neither
        // isSharePic nor isShareCars is set, desc stays empty.
        if (!TextUtils.isEmpty(desc)) {
            CopyBoard.copy(desc, getContext());
            Toast.makeText(getContext(), "长按粘贴车辆描述", Toast.LENGTH_SHORT).show();
        }

        // The same text is also passed to WeChat as the Kdescription extra.
        intent.putExtra("Kdescription", desc);
        ArrayList<Uri> finalUri = new ArrayList<>();
        finalUri.clear();
        // imageUris is reversed before sending. For example, [a, b, c] becomes [c, b, a].
        for (int i = imageUris.size() - 1; i >= 0; i--) {
            finalUri.add(imageUris.get(i));
        }
        for (int i = 0; i < finalUri.size(); i++) {
            LogUtil.d("-------分享图片------" + String.valueOf(finalUri.get(i)));
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", finalUri);
        startActivity(intent);
    }


    /**
     * Builds the same description as shareCircle, but targets WeChat's friend share screen and
     * does not add the Kdescription extra.
     */
    private void shareFri() {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.setType("image/*");
        LogUtil.d("----分享-----");
        String desc = "";
        if (isSharePic) {
            if (titleString != null) {
                desc = titleString;
            }
            if (shareContent != null) {
                desc = desc + "\n" + shareContent;
            }

        } else if (isShareCars) {
            if (shareContentList.size() > 0) {
                for (int i = 0; i < shareContentList.size(); i++) {
                    if (i < shareContentList.size() - 1) {
                        desc = desc + shareContentList.get(i) + "\n";
                    } else if (i == shareContentList.size() - 1) {
                        desc = desc + shareContentList.get(i) + "联系方式：" + shopPhone + "\n" + "好车不等人，马上联系我";
                    }
                    LogUtil.d("------desc-------" + desc);
                }
            }
        }
        if (!TextUtils.isEmpty(desc)) {
            CopyBoard.copy(desc, getContext());
            Toast.makeText(getContext(), "长按粘贴车辆描述", Toast.LENGTH_SHORT).show();
        }
        ArrayList<Uri> finalUri = new ArrayList<>();
        finalUri.clear();
        for (int i = imageUris.size() - 1; i >= 0; i--) {
            finalUri.add(imageUris.get(i));
        }
        // When no image was saved, the user only sees a toast and no activity is started.
        if (finalUri.size() == 0) {
            Toast.makeText(getContext(), "图片不存在", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < finalUri.size(); i++) {
                LogUtil.d("-------分享图片------" + String.valueOf(finalUri.get(i)));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", finalUri);
            startActivity(intent);
            if (isSharePic) {
            }
        }

    }

    /**
     * Turns a file path into a MediaStore content URI. It looks for an external image row whose
     * DATA column equals the decoded path and returns null when none is found.
     */
    private Uri getUri(String path) {
        Uri uri = null;
        if (path != null) {
            path = Uri.decode(path);
            ContentResolver cr = getActivity().getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA).append("=")
                    .append("?")
                    .append(")");
            // The selection reads "(_data=?)", and the path is passed as the bound argument rather
            // than inserted into the SQL text.
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(),
                    new String[]{path},
                    null);
            int index = 0;
            cur.moveToFirst();
            // If several rows match, the loop keeps the _ID of the last one. If none match, index
            // stays 0.
            while (!cur.isAfterLast()) {
                index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                index = cur.getInt(index);
                cur.moveToNext();
            }
            if (index == 0) {
            } else {
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/" + index);
                if (uri_temp != null) {
                    uri = uri_temp;
                }
            }
        }
        return uri;
    }

    /**
     * 判断有没有安装微信
     *
     * @param context
     * @return
     */
    public static boolean isInstallWeChart(Context context) {
        // PackageManager.getPackageInfo throws when the package is not installed. Any exception is
        // therefore treated as "not installed", and the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    "com.tencent.mm", 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * Removes saved share images when the fragment is destroyed, but only for a folder this
     * fragment created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // File.delete on a directory that still has entries returns false, so the folder stays if
        // any entry could not be removed.
        if (!cacheCreated) {
            return;
        }
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete(); //删除所有文件
            }
        }
        cacheDir.delete(); //删除文件夹

    }

    /**
     * null or empty means no text filter, and initData then leaves out queryText.
     */
    private String queryText = null;
    /**
     * True when every loaded item is ticked, or when nine are ticked; getShareList applies this
     * rule.
     */
    private boolean isAll;
    /**
     * Index of the next car in the link share path. ShareWX and ShareWXCircle raise it after
     * copying that car's description, and every end of the path sets it back to 0.
     */
    private int cirNum = 0;

    /**
     * Called by the host when the user changes a filter. Each of these notify methods stores the
     * new value, goes back to page 1 and reloads. initData then replaces the list, and requestSeq
     * drops any reply to an older filter.
     */
    public void notifySortChanged(int sort) {
        sortValue = sort;
        pageNum = 1;
        initData();
    }

    public void notifyQueryChanged(String queryText) {
        this.queryText = queryText;
        pageNum = 1;
        initData();
    }

    public void notifyStateChanged(int state) {
        stateValue = state;
        pageNum = 1;
        initData();
    }

    public void notifyRuKuChanged(long startRukuTime, long endRukuTime) {
        this.startRukuTime = startRukuTime;
        this.endRukuTime = endRukuTime;
        pageNum = 1;
        initData();
    }

    /**
     * Passing -1 turns the registration-year filter off again.
     */
    public void notifyYearChanged(int yearChoose) {
        this.yearChoose = yearChoose;
        pageNum = 1;
        initData();
    }

    /**
     * Requests one page of car items with the current filters. The callback either replaces the
     * list (page 1) or appends to it. When the server reports no data, it switches to the empty
     * view instead.
     */
    public void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            // Optional keys are added only when set. For example, with sortValue 2, no other
            // filters and page 1, the body is {"pageNum":1,"pageSize":10,"sortCode":2}.
            if (sortValue != -1) {
                jsonObject.put("sortCode", sortValue);
            }
            if (stateValue != -1) {
                jsonObject.put("status", stateValue);
            }
            if (startRukuTime != -1) {
                jsonObject.put("createTimeStart", startRukuTime);
            }
            if (!TextUtils.isEmpty(queryText)) {
                jsonObject.put("queryText", queryText);
            }
            if (endRukuTime != -1) {
                jsonObject.put("createTimeEnd", endRukuTime);
            }

            // The registration date range is computed by DateUtils from yearChoose, and both ends
            // are sent as timestamps.
            if (yearChoose != -1) {
                jsonObject.put("firstRegisterDateStart", DateUtils.getTimeStamp(DateUtils.getDate1(yearChoose, 1, 1)));
                jsonObject.put("firstRegisterDateEnd", DateUtils.getTimeStamp(DateUtils.getDate1(yearChoose, 13, 32)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each request takes a new sequence number. If a refresh (seq 3) is quickly followed by a
        // load-more (seq 4), a late reply to seq 3 finds requestSeq equal to 4 and is ignored.
        final int seq = ++requestSeq;
        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.CAR_DETAILS.getApiName(),
                        "2",
                        HTTP_REQUEST.CAR_DETAILS.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<ItemGsonBean>() {
                            @Override
                            public void onSuccess(ItemGsonBean itemGsonBean) {
                                // Stale replies are dropped before touching the spinners or the
                                // list, so they cannot overwrite a newer page.
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Both spinners are stopped, because either a refresh or a
                                // load-more may have started this request.
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                // This bean's success flag is compared as the string "1".
                                if (itemGsonBean.getSuccess().equals("1")) {

                                    int totalNum = itemGsonBean.getData().getTotalNum();
                                    // A total of 0 shows the empty view before the page list is
                                    // examined.
                                    if (totalNum == 0) {
                                        setEmptyView(true);
                                    } else {
                                        if (itemGsonBean != null && itemGsonBean.getData() != null && itemGsonBean.getData().getData() != null) {
                                            setEmptyView(false);

                                            carList = itemGsonBean.getData().getData();
                                            //如果是第一次加载数据或者刷新
                                            if (pageNum == 1) {
                                                itemSummaryList.clear();
                                            }
                                            // Four cases follow. Items arrive into an empty list;
                                            // items arrive into a list that already has data; an
                                            // empty page arrives after data, meaning the end was
                                            // reached; or both are empty, which shows the empty
                                            // view.
                                            if (carList.size() > 0 && itemSummaryList.size() <= 0) {
                                                if (isHasShop) {
                                                    swipeToLoadLayout.setRefreshEnabled(true);
                                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                                }
                                                // On the first non-empty load the adapter is
                                                // created, or refreshed if it already exists, and
                                                // attached to the RecyclerView after being filled.
                                                if (adapter == null) {
                                                    adapter = new MyRecyclerAdapter();
                                                } else {
                                                    adapter.notifyDataSetChanged();
                                                }
                                                itemSummaryList.addAll(carList);
                                                // After a load-more every tick is cleared, because
                                                // onLoadMore already emptied shareList and count.
                                                if (isOnLoad) {
                                                    for (int i = 0; i < itemSummaryList.size(); i++) {
                                                        itemSummaryList.get(i).setContrastSelected(false);
                                                    }
                                                }
                                                // The adapter is rebuilt from the whole list rather
                                                // than from the new page alone: initData removes
                                                // every row, then appendData adds one row per item.
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                recyclerView.setAdapter(adapter);


                                            } else if (carList.size() > 0 && itemSummaryList.size() > 0) {
                                                if (isHasShop) {
                                                    swipeToLoadLayout.setRefreshEnabled(true);
                                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                                }
                                                // Appends the new page to the pages already loaded
                                                // and redraws every row.
                                                itemSummaryList.addAll(carList);
                                                if (isOnLoad) {
                                                    for (int i = 0; i < itemSummaryList.size(); i++) {
                                                        itemSummaryList.get(i).setContrastSelected(false);
                                                    }
                                                }
                                                LogUtil.d("总预约列表" + itemSummaryList.toString());
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                            } else if (carList.size() <= 0 && itemSummaryList.size() > 0) {
                                                if (isHasShop) {
                                                    swipeToLoadLayout.setRefreshEnabled(true);
                                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                                }
                                                if (isOnLoad) {
                                                    for (int i = 0; i < itemSummaryList.size(); i++) {
                                                        itemSummaryList.get(i).setContrastSelected(false);
                                                    }
                                                }

                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();

                                            } else {
                                                // Reached when the server reports a non-zero total
                                                // but both the page and the list are empty. The
                                                // empty view is shown along with the server's error
                                                // message.
                                                setEmptyView(true);
                                                Toast.makeText(getContext(), itemGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                } else {
                                    // A success flag other than "1" shows the empty view, and
                                    // ErrorUtil handles the error code and message.
                                    setEmptyView(true);
                                    ErrorUtil.dealError(getContext(), itemGsonBean.getErrorCode(), itemGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                // Transport failure shows the no-network view, while onError shows
                                // the empty view. Both skip stale or detached replies.
                                if (seq != requestSeq || getContext() == null) {
                                    return;
                                }
                                setNoNet();
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                if (seq != requestSeq || getContext() == null) {
                                    return;
                                }
                                setEmptyView(true);
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                );

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs again when the user comes back from WeChat. The picture sequence advances to its next
     * car, the grid path clears its selection, and a pending refresh requested through preferences
     * is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On returning from a picture share, the next car is loaded. For example, with 3 ticked
        // cars and num 1, shareList.get(1) is fetched. Once num reaches 3, the selection is
        // cleared.
        if (isSharePic) {//分享单辆车图片
            isClick = false;
            if (num >= shareList.size()) {//最后一辆车分享结束，恢复分享状态
                resetPicShareState();
            } else {
                getCarPic(shareList.get(num).getItemId());
            }

        }

        // The grid path is one-shot: coming back from WeChat ends it and drops the selection.
        if (isShareCars) {
            isShareCars = false;
            isClickCars = false;
            shareList.clear();
            isAll = false;
            allSelect.setSelected(false);
            count = 0;
            carNum.setText("0");
            for (int i = 0; i < itemSummaryList.size(); i++) {
                itemSummaryList.get(i).setContrastSelected(false);
            }
            adapter.initData(false);
            adapter.appendData(itemSummaryList);
            adapter.notifyDataSetChanged();

        }

        // When the stored "finishIssue" flag is true, a refresh starts after 300 ms and the flag
        // is written back to false, so it fires once.
        boolean basicFinish = (boolean) SharedPreferencesUtil.getData(getContext(), "finishIssue", false);
        if (basicFinish) {
            // The Handler is created in onResume on the main thread, so the Runnable runs on the
            // main looper and may touch views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                    SharedPreferencesUtil.saveData(getContext(), "finishIssue", false);
                }
            }, 300);
        }
    }

    /**
     * Results for GO_TO_CARINFO and GO_TO_ISSUE_CAR are only forwarded to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the no-network panel with its icon and text, stops both spinners and keeps only
     * pull-to-refresh enabled. It also empties the list, so the user must refresh to see rows
     * again.
     */
    private void setNoNet() {
        emptyWithImg.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);

        emptyTip.setVisibility(View.GONE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // Clearing the list and rebuilding the adapter removes every row, including any ticked
        // ones. shareList itself is left as it was.
        itemSummaryList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches between the empty panel and the list. It first resets the all-select state and
     * carNum, and does nothing when the views are no longer bound.
     */
    private void setEmptyView(boolean isEmpty) {
        //空白状态，刷新全选状态和选择车辆数量
        if (emptyWithImg != null) {
            this.isAll = false;
            allSelect.setSelected(false);
            carNum.setText("0");
            // getResources needs the fragment to be attached, so the visibility changes run only
            // while isAdded is true.
            if (isAdded()) {

                // The empty state clears itemSummaryList and all rows, turns load-more off and
                // keeps refresh on, so a pull-down can load again.
                if (isEmpty) {
                    emptyWithImg.setVisibility(View.VISIBLE);
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView.setVisibility(View.INVISIBLE);
                    layoutNoNet.setVisibility(View.GONE);

                    emptyImg.setVisibility(View.VISIBLE);
                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                    emptyText.setText("暂无车源");
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(false);

                    itemSummaryList.clear();
                    if (adapter == null) {
                        adapter = new MyRecyclerAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.initData(false);
                    adapter.appendData(itemSummaryList);
                    adapter.notifyDataSetChanged();
                } else {
                    // The non-empty state only swaps visibility and background; it leaves the rows
                    // to the caller.
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_8));
                    emptyWithImg.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * Holds one row descriptor per item in itemSummaryList, in the same order. NormalViewHolder
     * uses the adapter position as the list index, so no row may be inserted ahead of the items.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType. onCreateViewHolder builds a view only for
         * TYPE_NORMAL.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to add a footer row, and hasFooter records that one is
         * present. Every call in this fragment passes false.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Pairs a row's view type with its item. Footer and empty rows carry a null item.
         */
        public class MyItemInfo {
            int type;
            ItemSummaryVO itemInVO;

            public MyItemInfo(int type, ItemSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        /**
         * Removes all rows and reports the removal with the old count. For example, 20 rows give
         * notifyItemRangeRemoved(0, 20). The footer flag is set for the next appendData.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Appends one normal row per item and reports them as inserted after any existing rows.
         * For example, into an empty adapter, 10 items give notifyItemRangeInserted(0, 10).
         */
        public void appendData(List<ItemSummaryVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            // An existing footer is removed first, so the new rows go before the footer that is
            // appended again below.
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            // The footer is added last, so it always ends up after the newest rows.
            notifyItemRangeInserted(oldCount, size);
            //如果需要显示页脚则添加页脚
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row whatever its type, and leaves hasFooter unchanged.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts a single empty-state row at the end, replacing the footer when one is present.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * The view type comes straight from the stored row descriptor.
         */
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only TYPE_NORMAL inflates a layout here; for any other type the holder stays null.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_batch_source_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            // Only normal rows are bound. The adapter position is passed on as the index into
            // itemSummaryList.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemInVO,i);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }


        /**
         * Shows one car row. Its three click listeners are created once per holder and read
         * itemInfoVO and position, which setContent replaces on each bind. A recycled holder
         * therefore acts on the row it currently shows.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView titleView;
            private TextView dateView;
            private TextView numView;
            private TextView statusText;
            private ImageView imgSelect;
            private RelativeLayout layoutCar;
            private ItemSummaryVO itemInfoVO;
            private ImageView btnShare;
            private TextView carPrice;
            /**
             * Index of the bound item in itemSummaryList, used by the checkbox listener.
             */
            private int position;

            public NormalViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
                titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
                dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date); //上牌日期
                numView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_num);
                statusText = (TextView) itemView.findViewById(R.id.text_item_status);
                imgSelect = (ImageView) itemView.findViewById(R.id.img_share);
                layoutCar = (RelativeLayout) itemView.findViewById(R.id.layout_car);
                btnShare = (ImageView) itemView.findViewById(R.id.text_share);
                carPrice = (TextView) itemView.findViewById(R.id.text_buycar_show_item_carprice);

                // Each row has three click targets: the checkbox toggles the tick, the row body
                // opens the car details, and the share icon opens the single-car share dialog.
                imgSelect.setOnClickListener(new OnItemClickListener());
                layoutCar.setOnClickListener(new OnShareClickistener());
                btnShare.setOnClickListener(new OnCarShareClickListener());
            }

            /**
             * Fills the row from the item. Each field falls back to an empty or default value when
             * its data is missing.
             */
            public void setContent(ItemSummaryVO itemInfoVO,int pos) {
                this.itemInfoVO = itemInfoVO;
                position = pos;
                LogUtil.d("-----pos-----" + pos);
                if (itemInfoVO != null) {

                    // The title joins the four category names with spaces. If any of the four
                    // objects is null, the title is blank.
                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {
                        titleView.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName() + " "
                                + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                    } else {
                        titleView.setText("");
                    }

                    DecimalFormat df = new DecimalFormat("######0.00");
                    String registerYear;
                    // Keeps the first 8 characters of DateUtils.date2StringBy and appends "上牌". A
                    // missing date shows "未知上牌".
                    if (itemInfoVO.getFirstRegisterDate() != null) {
                        registerYear = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                    } else {
                        registerYear = "未知";
                    }
                    dateView.setText(registerYear + "上牌");
                    // Glide loads with the application context, shows the default picture while
                    // loading and on error, and uses it directly when there is no URL.
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        Glide.with(getContext().getApplicationContext())
                                .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.default_big);
                    }

                    numView.setText("编号" + itemInfoVO.getItemId());
                    // The price is shown in units of 万 using DoubleUtil. For example, 86000 gives
                    // 8.6 before formatting, and a missing price shows "0万元".
                    if (itemInfoVO.getPrice() != null) {
                        double price = itemInfoVO.getPrice() / 10000.0;
                        carPrice.setText(DoubleUtil.DealDouble(price) + "万元");
                    } else {
                        carPrice.setText("0万元");
                    }
                    // The status badge colour depends on the status code: red for suspended, green
                    // for sold out, orange for waiting to be modified, and blue for any other
                    // status. It is set only while attached, because getResources is needed.
                    if (isAdded() && itemInfoVO.getItemStatus() != null) {
                        statusText.setText(itemInfoVO.getItemStatus().getStatusName());
                        if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SUSPENDED.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                        } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SOLD_OUT.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                        } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.WAIT_MODIFY.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                        } else {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));

                        }
                    }
                    // The checkbox is redrawn from the item's flag on every bind, so recycled rows
                    // show the right state.
                    imgSelect.setSelected(itemInfoVO.isContrastSelected());

                }
            }

            /**
             * Opens the single-car share dialog for this row's item.
             */
            private class OnCarShareClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    shareCar(itemInfoVO.getItemId());
                }
            }

            /**
             * Opens the detail screen with this row's itemId, using the GO_TO_CARINFO request
             * code.
             */
            private class OnShareClickistener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), CarInfoAtyNew.class);
                    mIntent.putExtra("itemId", itemInfoVO.getItemId());
                    startActivityForResult(mIntent, GO_TO_CARINFO);
                }
            }

            /**
             * Toggles this row's tick, with at most nine ticked cars.
             */
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // Below nine, any tap toggles. At nine, only a tap on a ticked car is
                    // accepted, which unticks it; a tap on an unticked car shows a toast and
                    // changes nothing.
                    if (count < 9) {
                        shareList.clear();
                        // shareList is emptied before getShareList, because getShareList appends
                        // every ticked item again.
                        itemSummaryList.get(position).setContrastSelected(!itemSummaryList.get(position).isContrastSelected());
                        imgSelect.setSelected(itemSummaryList.get(position).isContrastSelected());
                        getShareList(itemSummaryList);
                    } else {
                        if (itemSummaryList.get(position).isContrastSelected()) {
                            shareList.clear();
                            // In this branch the car is already ticked, so the expression
                            // evaluates to false and the tap unticks it.
                            itemSummaryList.get(position).setContrastSelected(!itemSummaryList.get(position).isContrastSelected() ? true : false);
                            imgSelect.setSelected(itemSummaryList.get(position).isContrastSelected());
                            getShareList(itemSummaryList);
                        } else {
                            Toast.makeText(getContext(), "最多只能选中9个车辆", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        }

        /**
         * A plain holder that wraps a view without binding any data.
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View emptyView) {
                super(emptyView);
            }
        }
    }

    /**
     * 分享车辆到第三方
     */
    private void shareCar(long itemid) {
        // Builds the single-car ShareDialog. Items 0 to 5 map to WeChat friends, WeChat timeline,
        // Sina Weibo, QQ, QZone and copying the link; any other index does nothing. Each platform
        // method dismisses the dialog after its server request succeeds.
        shareDialog = new ShareDialog(getContext());
        shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void click(Integer item) {
                TCAgent.onEvent(getContext(), "车源分享列表-分享按钮点击", "车源分享列表-分享按钮点击");
                // Each choice records a platform-specific analytics event through TCAgent, in
                // addition to the general click event above.
                switch (item) {
                    case 0:
                        TCAgent.onEvent(getContext(), "分享到微信好友", "分享到微信好友");
                        //微信好友
                        ShareWX(itemid);
                        break;
                    case 1:
                        TCAgent.onEvent(getContext(), "分享到微信朋友圈", "分享到微信朋友圈");
                        //微信朋友圈
                        ShareWXCircle(itemid);
                        break;
                    case 2:
                        TCAgent.onEvent(getContext(), "分享到微博", "分享到微博");
                        //新浪微博
                        ShareSina(itemid);
                        break;
                    case 3:
                        TCAgent.onEvent(getContext(), "分享到QQ好友", "分享到QQ好友");
                        //QQ
                        ShareQQ(itemid);
                        break;
                    case 4:
                        TCAgent.onEvent(getContext(), "分享到QQ空间", "分享到QQ空间");
                        //QQ空间
                        ShareQzone(itemid);
                        break;
                    case 5:
                        TCAgent.onEvent(getContext(), "复制链接", "复制链接");
                        //复制链接
                        ShareCopy(itemid);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Rebuilds the selection from the items' flags: count and carNum come from getSelectedCount,
     * and shareList gets every ticked item in list order. The parameter has the same name as the
     * field, and every caller passes the field itself.
     */
    private void getShareList(List<ItemSummaryVO> itemSummaryList) {
        count = getSelectedCount(itemSummaryList);
        carNum.setText(count + "");
        // Appends to shareList without clearing it; the caller must clear it first, as
        // OnItemClickListener does.
        for (int i = 0; i < this.itemSummaryList.size(); i++) {
            if (this.itemSummaryList.get(i).isContrastSelected()) {
                shareList.add(this.itemSummaryList.get(i));
            }
        }
        LogUtil.d("--------总----" + itemSummaryList.size() + "-------选择------" + shareList.size() + "---count----" + count);
        // isAll is true when every item is ticked, or when nine are ticked out of more. For
        // example, 9 of 12 ticked sets it, 5 of 12 clears it, and 5 of 5 sets it.
        if (itemSummaryList.size() > shareList.size()) {
            if (count == 9) {
                isAll = true;
                allSelect.setSelected(true);
            } else {
                isAll = false;
                allSelect.setSelected(false);
            }
        } else {
            isAll = true;
            allSelect.setSelected(true);
        }
        LogUtil.d("-------shareList------" + shareList.toString());
    }

    /**
     * Counts the items whose isContrastSelected flag is set. An empty list gives 0.
     */
    private int getSelectedCount(List<ItemSummaryVO> itemSummaryList) {
        int count = 0;
        for (ItemSummaryVO itemInfo : itemSummaryList) {
            if (itemInfo.isContrastSelected()) {
                ++count;
            }
        }
        return count;
    }


    /**
     * The EventBus registration here is paired with unregister in onDestroyView, so onMessage
     * receives events only between those two calls.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    //分享到微信好友
    public void ShareWX(long itemID) {

        // Fetches the share summary for one item, sending its id as a string, and shares it to
        // WeChat friends as a web page. In the link share path it also copies a text description
        // of shareList.get(cirNum) and advances cirNum. The listener then either opens the next
        // car's dialog or ends the path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    // The web page share uses the server's title, content, summary
                                    // picture URL and redirect URL.
                                    final Wechat.ShareParams sp = new Wechat.ShareParams();
                                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                    sp.setShareType(Platform.SHARE_WEBPAGE);
                                    sp.setTitle(shareItemSummaryVO.getShareTitle()); //标题
                                    sp.setText(shareItemSummaryVO.getShareContent());  //描述
                                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                                    sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                                    LogUtil.d("------微信图片-----" + shareItemSummaryVO.getShareSummaryPictureUrl());
                                    // isClientValid is ShareSDK's check that the WeChat client is
                                    // available. Without it, the user only gets a toast.
                                    Platform weixin = ShareSDK.getPlatform(getContext(), Wechat.NAME);
                                    //首先判断是否安装微信

                                    if (weixin.isClientValid()) {
                                        // For example, with 3 ticked cars and cirNum 0, car 0's
                                        // text is copied and cirNum becomes 1. When sharing
                                        // completes, 1 is less than 3, so a dialog for car 1
                                        // opens.
                                        if (isShareCir) {
                                            String brand = "";
                                            if (shareList.get(cirNum).getBrand() != null && shareList.get(cirNum).getBrand().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getSeries() != null && shareList.get(cirNum).getSeries().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getYear() != null && shareList.get(cirNum).getYear().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getModel() != null && shareList.get(cirNum).getModel().getBrandCategoryName() != null) {
                                                brand = "品牌：" + shareList.get(cirNum).getBrand().getBrandCategoryName() + shareList.get(cirNum).getSeries().getBrandCategoryName()
                                                        + shareList.get(cirNum).getYear().getBrandCategoryName() + shareList.get(cirNum).getModel().getBrandCategoryName();
                                            }
                                            double price = 0.0;
                                            if (shareList.get(cirNum).getPrice() != null) {
                                                price = shareList.get(cirNum).getPrice() / 10000.0;
                                            }
                                            double miles = 0.0;
                                            if (shareList.get(cirNum).getCurrentMileage() != null) {
                                                miles = shareList.get(cirNum).getCurrentMileage() / 10000.0;
                                            }
                                            String regisDate = "";
                                            if (shareList.get(cirNum).getFirstRegisterDate() != null) {
                                                regisDate = DateUtils.date2StringByDayNew(shareList.get(cirNum).getFirstRegisterDate()).substring(2, 8);
                                            }
                                            String desc = brand + "\n" +
                                                    "售价：" + price + "万" + "\n" +
                                                    "里程：" + miles + "万公里" + "\n" +
                                                    "上牌：" + regisDate + "\n" +
                                                    "联系方式：" + shopPhone + "\n" +
                                                    "好车不等人，马上联系我";
                                            if (!TextUtils.isEmpty(desc)) {
                                                CopyBoard.copy(desc, getContext());
                                                Toast.makeText(getContext(), "长按粘贴车辆描述", Toast.LENGTH_SHORT).show();
                                            }
                                            // cirNum is raised before the share starts, so inside
                                            // the callbacks it is the index of the next car to
                                            // share.
                                            cirNum += 1;
                                        }

                                        // Completion continues the path or ends it once cirNum
                                        // reaches the size of shareList. Error and cancel always
                                        // end it and clear the selection.
                                        weixin.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                isClickCir = false;
                                                TCAgent.onEvent(getContext(), "分享成功", "分享成功");
                                                if (isShareCir) {
                                                    LogUtil.d("----------isShareCir----" + isShareCir + "-------cirNum----" + cirNum);
                                                    // Sequence end: every ticked car has been shared
                                                    // once, so the circle state and the selection are
                                                    // cleared.
                                                    if (cirNum >= shareList.size()) {//最后一辆车分享结束，恢复分享状态
                                                        isShareCir = false;
                                                        shareList.clear();
                                                        count = 0;
                                                        cirNum = 0;
                                                        carNum.setText("0");
                                                        isAll = false;
                                                        allSelect.setSelected(false);
                                                        for (int i1 = 0; i1 < itemSummaryList.size(); i1++) {
                                                            itemSummaryList.get(i1).setContrastSelected(false);//返回分享图片
                                                        }
                                                        adapter.initData(false);
                                                        adapter.appendData(itemSummaryList);
                                                        adapter.notifyDataSetChanged();

                                                    } else {
                                                        // The next car gets a new ShareCircleDialog whose
                                                        // buttons call this method or ShareWXCircle with
                                                        // shareList.get(cirNum).
                                                        mshareCirDialog = new ShareCircleDialog(getContext());
                                                        mshareCirDialog.setOnShareCirClickListener(new ShareCircleDialog.OnShareCirClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                                ShareWXCircle(shareList.get(cirNum).getItemId());
                                                                mshareCirDialog.dismiss();
                                                            }
                                                        });
                                                        mshareCirDialog.setOnShareFriClickListener(new ShareCircleDialog.OnShareFriClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                                ShareWX(shareList.get(cirNum).getItemId());
                                                                mshareCirDialog.dismiss();
                                                            }
                                                        });
                                                        // This dismiss listener resets only when cirNum has
                                                        // already reached the end at the moment of
                                                        // dismissal.
                                                        mshareCirDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss(DialogInterface dialog) {
                                                                if (cirNum >= shareList.size()) {
                                                                    isShareCir = false;
                                                                    shareList.clear();
                                                                    count = 0;
                                                                    cirNum = 0;
                                                                    carNum.setText("0");
                                                                    isAll = false;
                                                                    allSelect.setSelected(false);
                                                                    for (int i1 = 0; i1 < itemSummaryList.size(); i1++) {
                                                                        itemSummaryList.get(i1).setContrastSelected(false);//返回分享图片
                                                                    }
                                                                    adapter.initData(false);
                                                                    adapter.appendData(itemSummaryList);
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        });
                                                        mshareCirDialog.show();
                                                    }
                                                }

                                            }

                                            // Error and cancel both end the link share path at
                                            // once, whichever car was being shared.
                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                isClickCir = false;
                                                isShareCir = false;
                                                shareList.clear();
                                                count = 0;
                                                cirNum = 0;
                                                carNum.setText("0");
                                                isAll = false;
                                                allSelect.setSelected(false);
                                                for (int i2 = 0; i2 < itemSummaryList.size(); i2++) {
                                                    itemSummaryList.get(i2).setContrastSelected(false);//返回分享图片
                                                }
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                isClickCir = false;
                                                isShareCir = false;
                                                shareList.clear();
                                                count = 0;
                                                cirNum = 0;
                                                carNum.setText("0");
                                                isAll = false;
                                                allSelect.setSelected(false);
                                                for (int i3 = 0; i3 < itemSummaryList.size(); i3++) {
                                                    itemSummaryList.get(i3).setContrastSelected(false);//返回分享图片
                                                }
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        weixin.share(sp);
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装微信", Toast.LENGTH_SHORT).show();
                                    }
                                    // Dismisses the single-car ShareDialog if one has been
                                    // created. In the link share path this may be an earlier
                                    // dialog.
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }
                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                                }
                            }

                            // Network errors only show a toast; the selection and cirNum stay as
                            // they are.
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();

                            }
                        }
                );

    }


    //分享到微信朋友圈
    public void ShareWXCircle(long itemID) {

        // Works like ShareWX but shares the item's web page to the WeChat timeline through
        // WechatMoments. The cirNum handling and the next-car dialog are the same.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    // The share parameters match ShareWX; only the ShareParams
                                    // class and the platform name differ.
                                    final WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                    sp.setShareType(Platform.SHARE_WEBPAGE);
                                    sp.setTitle(shareItemSummaryVO.getShareTitle()); //标题
                                    sp.setText(shareItemSummaryVO.getShareContent());  //描述
                                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                                    sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());

                                    Platform weixin = ShareSDK.getPlatform(getContext(), WechatMoments.NAME);
                                    //首先判断是否安装微信

                                    if (weixin.isClientValid()) {
                                        // The same per-car description step as ShareWX: the text
                                        // of shareList.get(cirNum) goes to the clipboard and
                                        // cirNum advances by one.
                                        if (isShareCir) {
                                            String brand = "";
                                            if (shareList.get(cirNum).getBrand() != null && shareList.get(cirNum).getBrand().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getSeries() != null && shareList.get(cirNum).getSeries().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getYear() != null && shareList.get(cirNum).getYear().getBrandCategoryName() != null &&
                                                    shareList.get(cirNum).getModel() != null && shareList.get(cirNum).getModel().getBrandCategoryName() != null) {
                                                brand = "品牌：" + shareList.get(cirNum).getBrand().getBrandCategoryName() + shareList.get(cirNum).getSeries().getBrandCategoryName()
                                                        + shareList.get(cirNum).getYear().getBrandCategoryName() + shareList.get(cirNum).getModel().getBrandCategoryName();
                                            }
                                            double price = 0.0;
                                            if (shareList.get(cirNum).getPrice() != null) {
                                                price = shareList.get(cirNum).getPrice() / 10000.0;
                                            }
                                            double miles = 0.0;
                                            if (shareList.get(cirNum).getCurrentMileage() != null) {
                                                miles = shareList.get(cirNum).getCurrentMileage() / 10000.0;
                                            }
                                            String regisDate = "";
                                            if (shareList.get(cirNum).getFirstRegisterDate() != null) {
                                                regisDate = DateUtils.date2StringByDayNew(shareList.get(cirNum).getFirstRegisterDate()).substring(2, 8);
                                            }
                                            String desc = brand + "\n" +
                                                    "售价：" + price + "万" + "\n" +
                                                    "里程：" + miles + "万公里" + "\n" +
                                                    "上牌：" + regisDate + "\n" +
                                                    "联系方式：" + shopPhone + "\n" +
                                                    "好车不等人，马上联系我";
                                            if (!TextUtils.isEmpty(desc)) {
                                                CopyBoard.copy(desc, getContext());
                                                Toast.makeText(getContext(), "长按粘贴车辆描述", Toast.LENGTH_SHORT).show();
                                            }
                                            cirNum += 1;
                                        }
                                        weixin.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                isClickCir = false;
                                                TCAgent.onEvent(getContext(), "分享成功", "分享成功");
                                                if (isShareCir) {
                                                    if (cirNum >= shareList.size()) {//最后一辆车分享结束，恢复分享状态
                                                        isShareCir = false;
                                                        shareList.clear();
                                                        count = 0;
                                                        cirNum = 0;
                                                        carNum.setText("0");
                                                        isAll = false;
                                                        allSelect.setSelected(false);
                                                        for (int i1 = 0; i1 < itemSummaryList.size(); i1++) {
                                                            itemSummaryList.get(i1).setContrastSelected(false);//返回分享图片
                                                        }
                                                        adapter.initData(false);
                                                        adapter.appendData(itemSummaryList);
                                                        adapter.notifyDataSetChanged();

                                                    } else {
                                                        mshareCirDialog = new ShareCircleDialog(getContext());
                                                        mshareCirDialog.setOnShareCirClickListener(new ShareCircleDialog.OnShareCirClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                                ShareWXCircle(shareList.get(cirNum).getItemId());
                                                                mshareCirDialog.dismiss();
                                                            }
                                                        });
                                                        mshareCirDialog.setOnShareFriClickListener(new ShareCircleDialog.OnShareFriClickListener() {
                                                            @Override
                                                            public void onClick() {
                                                                ShareWX(shareList.get(cirNum).getItemId());
                                                                mshareCirDialog.dismiss();
                                                            }
                                                        });
                                                        mshareCirDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss(DialogInterface dialog) {
                                                                if (cirNum >= shareList.size()) {
                                                                    isShareCir = false;
                                                                    shareList.clear();
                                                                    count = 0;
                                                                    cirNum = 0;
                                                                    carNum.setText("0");
                                                                    isAll = false;
                                                                    allSelect.setSelected(false);
                                                                    for (int i1 = 0; i1 < itemSummaryList.size(); i1++) {
                                                                        itemSummaryList.get(i1).setContrastSelected(false);//返回分享图片
                                                                    }
                                                                    adapter.initData(false);
                                                                    adapter.appendData(itemSummaryList);
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        });
                                                        mshareCirDialog.show();
                                                    }
                                                }

                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                isClickCir = false;
                                                isShareCir = false;
                                                shareList.clear();
                                                count = 0;
                                                cirNum = 0;
                                                carNum.setText("0");
                                                isAll = false;
                                                allSelect.setSelected(false);
                                                for (int i2 = 0; i2 < itemSummaryList.size(); i2++) {
                                                    itemSummaryList.get(i2).setContrastSelected(false);//返回分享图片
                                                }
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                isClickCir = false;
                                                isShareCir = false;
                                                shareList.clear();
                                                count = 0;
                                                cirNum = 0;
                                                carNum.setText("0");
                                                isAll = false;
                                                allSelect.setSelected(false);
                                                for (int i3 = 0; i3 < itemSummaryList.size(); i3++) {
                                                    itemSummaryList.get(i3).setContrastSelected(false);//返回分享图片
                                                }
                                                adapter.initData(false);
                                                adapter.appendData(itemSummaryList);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        weixin.share(sp);
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装微信", Toast.LENGTH_SHORT).show();
                                    }
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }
                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                );

    }


    //分享到新浪微博
    public void ShareSina(long itemID) {
        // Shares one item to Sina Weibo. The share text is the server title followed directly by
        // the redirect URL, plus the summary picture. Only completion records an analytics event;
        // error and cancel do nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    final SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();

                                    // No separator is added. For example, a title "A" and a URL
                                    // "U" give the text "AU".
                                    sp.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());  //描述
                                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());

                                    Platform sina = ShareSDK.getPlatform(getContext(), SinaWeibo.NAME);

                                    // Without a valid Weibo client only a toast is shown, but the
                                    // ShareDialog is still dismissed.
                                    if (sina.isClientValid()) {
                                        sina.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                TCAgent.onEvent(getContext(), "分享成功", "分享成功");
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                //失败回调
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                //取消按钮回调
                                            }
                                        });
                                        sina.share(sp);
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                                    }
                                    shareDialog.dismiss();
                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                );

    }

    //分享到QQ
    public void ShareQQ(long itemID) {

        // Shares one item to QQ with a title, text, picture and a title link pointing to the
        // redirect URL. Completion records an analytics event.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    final QQ.ShareParams sp = new QQ.ShareParams();
                                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                    sp.setTitle(shareItemSummaryVO.getShareTitle()); //标题
                                    sp.setText(shareItemSummaryVO.getShareContent());  //描述
                                    String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                                    if (imgUrl.contains("https://")) {
                                        imgUrl = imgUrl.replace("https://", "http://");
                                    }
                                    sp.setImageUrl(imgUrl);
                                    // For QQ the link goes in setTitleUrl rather than setUrl, as
                                    // in the WeChat methods.
                                    sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());

                                    Platform qq = ShareSDK.getPlatform(getContext(), QQ.NAME);
                                    if (qq.isClientValid()) {
                                        qq.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                TCAgent.onEvent(getContext(), "分享成功", "分享成功");
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                //失败回调
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                //取消按钮回调
                                            }
                                        });
                                        qq.share(sp);


                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                    }
                                    shareDialog.dismiss();
                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

    //分享到QQ空间
    public void ShareQzone(long itemID) {
        // Shares one item to QZone in the same way as ShareQQ: title, text, the same https-to-http
        // picture rewrite, and the title link.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    final QZone.ShareParams sp = new QZone.ShareParams();
                                    if (sp == null) {
                                        Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                    } else {

                                        // The picture URL goes through the same https-to-http
                                        // replacement as in ShareQQ.
                                        ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                        sp.setTitle(shareItemSummaryVO.getShareTitle()); //标题
                                        sp.setText(shareItemSummaryVO.getShareContent());  //描述
                                        String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                                        if (imgUrl.contains("https://")) {
                                            imgUrl = imgUrl.replace("https://", "http://");
                                        }
                                        sp.setImageUrl(imgUrl);
                                        sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());


                                        Platform qzone = ShareSDK.getPlatform(getContext(), QZone.NAME);
                                        if (qzone.isClientValid()) {
                                            qzone.setPlatformActionListener(new PlatformActionListener() {
                                                @Override
                                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                    TCAgent.onEvent(getContext(), "分享成功", "分享成功");
                                                }

                                                @Override
                                                public void onError(Platform platform, int i, Throwable throwable) {
                                                    //失败回调
                                                }

                                                @Override
                                                public void onCancel(Platform platform, int i) {
                                                    //取消按钮回调
                                                }
                                            });
                                            qzone.share(sp);
                                        } else {
                                            Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                        }
                                        shareDialog.dismiss();
                                    }
                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());

                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();

                            }
                        }
                );
    }

    //复制链接
    public void ShareCopy(long itemID) {
        // Fetches the item's share summary and copies only its redirect URL to the clipboard. A
        // toast confirms the copy, and the ShareDialog is closed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .getInstance()
                .postAsync(
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(),
                        "2",
                        HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<CarShareGsonBean>() {
                            @Override
                            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                                if (carShareGsonBean.getSuccess() == 1) {
                                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                    // Only the redirect URL is copied; the title and description
                                    // are not included.
                                    CopyBoard.copy(shareItemSummaryVO.getShareRedirectUrl(), getContext());
                                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                    shareDialog.dismiss();

                                } else {
                                    ErrorUtil.dealError(getContext(), carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();

                            }
                        }
                );

    }


    /**
     * Unregisters from EventBus, pairing with onActivityCreated; onMessage stops receiving events
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because both branches touch views or start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarManagerBean messageBean) {
        // A successful car update reloads the list through the refresh listener, from page 1,
        // dropping the selection.
        if (messageBean.getCode() == DefaultConfig.EVENT_CAR_MANAGER) { //更新车源信息
            if (messageBean.isSuccess()) {
                swipeToLoadLayout.setRefreshing(true);
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_CAR_ADD) { //上架车源
            if (messageBean.isSuccess()) {
                // If the cached user has no shop id, the server is asked for the user's shop
                // (empty request body) before the issue screen opens. Network errors on this
                // request are ignored.
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    //弹框--跳转
                    JSONObject jsonObject = new JSONObject();
                    OkHttpUtils
                            .getInstance()
                            .postAsync(
                                    HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(),
                                    "2",
                                    HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(),
                                    jsonObject,
                                    new ModelCallBack<LongDataGsonBean>() {
                                        @Override
                                        public void onSuccess(LongDataGsonBean longDataGsonBean) {
                                            // Any non-null data counts as having a shop, and the
                                            // issue screen opens with the same extras as the
                                            // direct branch below.
                                            if (longDataGsonBean.getData() != null) {
                                                Intent intent = new Intent(getActivity(), CarIssueAty.class);
                                                intent.putExtra("isDirectOnShelf", 1);
                                                intent.putExtra("isIssue", true);
                                                startActivityForResult(intent, GO_TO_ISSUE_CAR);
                                            } else {
                                                // Without a shop, a dialog offers to create one.
                                                // Tapping outside or cancelling simply closes it.
                                                final CustomDialog shopDialog = new CustomDialog(getContext());
                                                shopDialog.setCanceledOnTouchOutside(true);
                                                shopDialog.setCancelable(true);
                                                shopDialog.setTitleText("提示");
                                                shopDialog.setContentText("您还没有创建店铺");
                                                shopDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                                                shopDialog.setLeftTextColor(getResources().getColor(R.color.base));
                                                shopDialog.setRightText("去创建");
                                                shopDialog.setRightTextColor(getResources().getColor(R.color.base));
                                                // "去创建" closes the dialog, records an analytics
                                                // event and opens the shop creation screen with a
                                                // bottom slide-in animation. It uses startActivity,
                                                // so no result comes back here.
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
                                        public void onError(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                } else {
                    // A cached shop id skips the server check and opens the issue screen directly,
                    // using the GO_TO_ISSUE_CAR request code.
                    Intent intent = new Intent(getActivity(), CarIssueAty.class);
                    intent.putExtra("isDirectOnShelf", 1);
                    intent.putExtra("isIssue", true);
                    startActivityForResult(intent, GO_TO_ISSUE_CAR);
                }

            }
        }
    }



}
