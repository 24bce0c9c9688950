/*
 * Shows one listed car's operation details and lets the seller act on it. onResume and
 * pull-to-refresh call initData, whose success fills the views, sets status and the loan fields,
 * and chains getBasicInfo and then getMoreInfo to rebuild the picture list. setContent turns
 * status into labels and button visibility, and onClick reads the same status to choose between
 * taking the car off shelf, submitting it for audit, deleting it, or opening financing through
 * applyCapital, which also branches on the cached user's branch type and role. The toolbar menu
 * reaches onItemClick, which opens the share dialog, the detail and web screens, or the
 * nine-picture share; that share needs storage permission, downloads up to nine pictures with
 * SaveGrid9ImgTask, and finishes in onPostExecute, which opens the WeChat timeline when every
 * picture came back as a URI. Phone and location permission answers return through
 * onRequestPermissionsResult, keyed by the request-code constants.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CarOtherInfoBean;
import com.rennoria.huracan.data.bean.CarShareGsonBean;
import com.rennoria.huracan.data.bean.DeleteCarGsonBean;
import com.rennoria.huracan.data.bean.GetBasicInfoBean;
import com.rennoria.huracan.data.bean.ItemOperationGsonBean;
import com.rennoria.huracan.data.entity.CarBasicVO;
import com.rennoria.huracan.data.entity.ItemOperationVO;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.entity.ShareItemSummaryVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.huracan.presenter.capital.DataInfoNewAty;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.task.SaveGrid9ImgCallback;
import com.rennoria.huracan.task.SaveGrid9ImgTask;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.CopyBoard;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoAtyNew extends BaseActivity implements View.OnClickListener, CarInfoMenu.OnItemClickListener, SaveGrid9ImgCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Custom pull-to-refresh header, attached to swipeToLoadLayout in initHead.
     */
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.text_car_title)
    TextView carTitle;
    /**
     * Status hint line; setContent writes one fixed sentence per status group.
     */
    @Bind(R.id.text_car_status_des)
    TextView statusDes;
    @Bind(R.id.text_car_status)
    TextView carStatus;
    /**
     * Holds the rejection reason; setContent shows it only for WAIT_MODIFY and hides it for every
     * other status it handles.
     */
    @Bind(R.id.layout_reason)
    LinearLayout layoutModify;
    @Bind(R.id.text_reason)
    TextView textReason;
    /**
     * Shows the price divided by 10000 and formatted by DoubleUtil.DealDouble, or "0" when the
     * response has no price.
     */
    @Bind(R.id.text_car_price)
    TextView carPrice;
    @Bind(R.id.text_car_register)
    TextView carRegisterDate;
    @Bind(R.id.text_car_kudate)
    TextView rukuDate;
    @Bind(R.id.text_car_num)
    TextView carNum;
    /**
     * Visit count; like collectNum, it keeps its old text when the response has no count.
     */
    @Bind(R.id.text_visit_num)
    TextView visitNum;
    @Bind(R.id.text_collect_num)
    TextView collectNum;
    /**
     * Summary picture; default_big is used when there is no picture or its URL is null or empty.
     */
    @Bind(R.id.img_car_pic)
    ImageView carPic;
    /**
     * Click target whose listener is set anew on each successful load and opens CarIssueAty in
     * modify mode.
     */
    @Bind(R.id.layout_car_details_enter)
    RelativeLayout carDetails;
    @Bind(R.id.img_toolbar_common_right)
    ImageView menu;
    /**
     * Toolbar button that toggles the CarInfoMenu wired up in initContent.
     */
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout shareLayout;
    /**
     * Icon of bottomBtn1, switched by setContent between the delete and take-off-shelf images
     * together with textDelete.
     */
    @Bind(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Delete or take-off-shelf button depending on status; see the bottom_btn1 case in onClick.
     */
    @Bind(R.id.bottom_btn1)
    RelativeLayout bottomBtn1;
    /**
     * Financing button; initData sets its text to loan details or apply, and hides it when no loan
     * exists and none can be created.
     */
    @Bind(R.id.bottom_btn2)
    TextView bottomBtn2;
    /**
     * Submits the car for audit in the saved, waiting-modify and sold-out states, and takes it off
     * shelf in the on-shelf and waiting-audit states.
     */
    @Bind(R.id.bottom_btn3)
    TextView bottomBtn3;
    /**
     * Second financing button, shown by setContent and handled by onClick only in the on-shelf and
     * waiting-audit states.
     */
    @Bind(R.id.bottom_btn4)
    TextView bottomBtn4;
    @Bind(R.id.text_delete)
    TextView textDelete;
    /**
     * Pull-to-refresh container; refresh is turned off after a server-reported failure and kept on
     * after a network error, so the user can pull again.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Hidden only in the on-shelf and waiting-audit states, where bottomBtn4 is shown instead.
     */
    @Bind(R.id.layout_bottom_1)
    LinearLayout layoutBottom1;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Scrolling content; setEmptyView(true) makes it INVISIBLE together with layoutBottom whenever
     * a load fails or there is no network.
     */
    @Bind(R.id.swipe_target)
    ScrollView scCarInfo;
    /**
     * Back control, made visible in initHead and handled in onClick.
     */
    @Bind(R.id.user_back)
    TextView userBack;

    /**
     * Shop id from the cached user info, passed to SaveGrid9ImgTask; stays null when no user info
     * is cached.
     */
    private Long shopId;
    /**
     * Item status code. It is 0 until the first successful load, is compared with ItemStatus codes
     * by setContent and onClick, and is overwritten by the server's value on every successful
     * initData.
     */
    private int status = 0;
    private boolean downSuccess;
    /**
     * Item to show, read from the "itemId" intent extra; it falls back to 1 when the extra is
     * missing.
     */
    private long itemID;
    private String shopQR;
    /**
     * Last successful operation response, null before that. setContent, the delete branch of
     * onClick, the carDetails listener and shareCircle all read it.
     */
    private ItemOperationVO itemOperationVO;
    private boolean canDelete = true;//是否可以删除
    /**
     * Updated only when the response has no loan; with a loan it keeps its earlier value, which
     * applyCapital does not read in that case.
     */
    private boolean canCreateLoan = true;//是否可以创建贷款
    /**
     * Non-null makes applyCapital open the loan details instead of a new application; initData
     * resets it to null when the response has no loan.
     */
    private Long loanId = null;//贷款Id
    /**
     * Data of the last basic-info response, assigned even when that response reports failure.
     */
    private CarBasicVO basicInfo;
    /**
     * getBasicInfo replaces this list with the server's pictures, then getMoreInfo appends the
     * extra ones, so each reload rebuilds it instead of growing it. It becomes null when the
     * server sends no list, and the nine-picture share then only closes its loading dialog.
     */
    private List<ItemPictureVO> basicPicList = new ArrayList<>();
    private List<ItemPictureVO> morePicList = new ArrayList<>();
    /**
     * Taken from the basic-info response and passed to CarIssueAty as "carModify"; false until
     * that response arrives.
     */
    private boolean canModify;
    /**
     * The folder for the nine-picture share. It is set by checkPer or onPermissionsGranted and
     * removed in onDestroy when this screen created it.
     */
    private File cache;
    /**
     * True only when mkdirs created the folder during this screen's life; onDestroy checks it, so
     * a folder that already existed is left in place.
     */
    private boolean cacheCreated;
    /**
     * Up to nine picture URLs for the current nine-picture share; onPostExecute compares its size
     * with the number of returned URIs.
     */
    private List<String> totalPicList = new ArrayList<>();
    /**
     * URIs of the saved pictures from SaveGrid9ImgTask, cleared at the start of each share run and
     * refilled in onPostExecute.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Hands the layout resource to BaseActivity.
     */
    public CarInfoAtyNew() {
        super(R.layout.activity_car_info_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up ShareSDK before any ShareSDK.getPlatform call made by the share methods.
        ShareSDK.initSDK(this);
        WindowsConroller.setTranslucentWindows(this);
        itemID = getIntent().getLongExtra("itemId", 1);
        // No data is loaded here: onResume follows and calls initData, so the first load happens
        // there.
        initListener();

    }

    //获取车辆信息 刷新被调用的
    private void initData() {
        // No network takes the offline branch below, and no request is made.
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The id is sent as a string here, while the other requests put the long value.
                jsonObject.put("itemId", "" + itemID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // ModelCallBack answers through onError, onSuccess or onFailure; inside onSuccess the
            // response's own flag still chooses between filling the views and the error path.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiName(), "2", HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiMethod(), jsonObject, new ModelCallBack<ItemOperationGsonBean>() {

                @Override
                public void onError(Call call, Exception e) {
                    // Hides the content and stops the spinner through setEmptyView, and keeps
                    // pull-to-refresh on so the user can retry.
                    setEmptyView(true);
                    swipeToLoadLayout.setRefreshEnabled(true);
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(ItemOperationGsonBean itemOperationGsonBean) {
                    // Runs before the flag check, so the spinner also stops when the server
                    // reports a failure.
                    swipeToLoadLayout.setRefreshing(false);
                    itemOperationVO = itemOperationGsonBean.getData();
                    // Here the flag is a string compared with "1"; the other responses in this
                    // screen carry an int flag.
                    if (itemOperationGsonBean.getSuccess().equals("1")) {
                        // A success flag with no data changes nothing on screen.
                        if (itemOperationVO != null) {
                            LogUtil.d("----车辆信息--------" + itemOperationVO + "");
                            setEmptyView(false);
                            // getBasicInfo is chained only when the item id is present, and it
                            // calls getMoreInfo in turn, so both picture requests follow each
                            // successful load.
                            if (itemOperationVO.getItemSummary().getItemId() != null) {
                                carNum.setText("" + itemOperationVO.getItemSummary().getItemId());
                                getBasicInfo(itemOperationVO.getItemSummary().getItemId());
                            }
                            canDelete = itemOperationVO.isCanDelete();
                            // With a loan, both financing buttons lead to the loan details;
                            // bottomBtn4's visibility is left to setContent.
                            if (itemOperationVO.getLoanId() != null) {// 有贷款就显示贷款查看
                                bottomBtn2.setText("垫资详情");
                                bottomBtn4.setText("垫资详情");
                                loanId = itemOperationVO.getLoanId();
                                bottomBtn2.setVisibility(View.VISIBLE);
                            } else {//没有贷款就看是否能申请贷款
                                // Cleared so a loan id from an earlier load does not survive once
                                // the response has no loan.
                                loanId = null;
                                canCreateLoan = itemOperationVO.isCanCreateLoan();
                                if (itemOperationVO.isCanCreateLoan()) {
                                    bottomBtn2.setText("申请垫资");
                                    bottomBtn4.setText("申请垫资");
                                    bottomBtn2.setVisibility(View.VISIBLE);
                                } else {
                                    bottomBtn2.setVisibility(View.GONE);
                                }
                            }
                            DecimalFormat df = new DecimalFormat("######0.00");
                            // Uses "未知" (unknown) when there is no registration date.
                            String registerYear = itemOperationVO.getItemSummary().getFirstRegisterDate() != null ? DateUtils.date2StringBy(itemOperationVO.getItemSummary().getFirstRegisterDate()) : "未知";

                            carRegisterDate.setText(registerYear + "上牌");
                            if (itemOperationVO.getCreateTime() != null) {

                                // Minute precision through date2StringByMinute; the view keeps its
                                // old text when the time is missing.
                                rukuDate.setText(date2StringByMinute(itemOperationVO.getCreateTime()));
                            }
                            // The title is set only when all four name parts exist; otherwise the
                            // earlier text stays.
                            if (itemOperationVO.getItemSummary().getBrand() != null && itemOperationVO.getItemSummary().getSeries() != null && itemOperationVO.getItemSummary().getYear() != null && itemOperationVO.getItemSummary().getModel() != null) {
                                carTitle.setText(itemOperationVO.getItemSummary().getBrand().getBrandCategoryName() + " " + itemOperationVO.getItemSummary().getSeries().getBrandCategoryName() + " " + itemOperationVO.getItemSummary().getYear().getBrandCategoryName() + " " + itemOperationVO.getItemSummary().getModel().getBrandCategoryName());
                            }

                            if (itemOperationVO.getItemSummary().getPrice() != null) {
                                // intValue is taken before dividing by 10000, e.g. 158000 becomes
                                // 15.8 before DealDouble formats it.
                                double price = itemOperationVO.getItemSummary().getPrice().intValue() / 10000.00;
                                carPrice.setText(DoubleUtil.DealDouble(price));
                            } else {
                                carPrice.setText("0");
                            }

                            if (itemOperationVO.getVisitedCount() != null) {
                                visitNum.setText(itemOperationVO.getVisitedCount() + "");

                            }
                            if (itemOperationVO.getFavoredCount() != null) {
                                collectNum.setText(itemOperationVO.getFavoredCount() + "");
                            }
                            if (itemOperationVO.getItemSummary().getSummaryPicture() != null) {
                                String imgUrl = itemOperationVO.getItemSummary().getSummaryPicture().getPictureUrl();
                                LogUtil.d("--------------imgurl-----------------" + imgUrl);
                                // A null or empty URL falls back to default_big; Glide is given
                                // the application context.
                                if (imgUrl == null || imgUrl.equals("")) {
                                    carPic.setImageResource(R.mipmap.default_big);
                                } else {
                                    Glide.with(getApplicationContext()).load(itemOperationVO.getItemSummary().getSummaryPicture().getPictureUrl()).into(carPic);
                                }
                            } else {
                                carPic.setImageResource(R.mipmap.default_big);
                            }
                            // The item status is read without a null check, so every successful
                            // response must carry one; setContent below styles the screen from it.
                            status = itemOperationVO.getItemSummary().getItemStatus().getStatusCode();

                            carStatus.setText(itemOperationVO.getItemSummary().getItemStatus().getStatusName());
                            // Reads itemOperationVO and canModify at click time, so it uses the
                            // latest load; canModify is still false if getBasicInfo has not
                            // answered yet.
                            carDetails.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TCAgent.onEvent(mContext, "从垫资详情进入车辆详情", "从垫资详情进入车辆详情");

                                    Intent mIntent = new Intent();
                                    mIntent.setClass(CarInfoAtyNew.this, CarIssueAty.class);
                                    mIntent.putExtra("isModify", true);
                                    mIntent.putExtra("carModify", canModify);
                                    mIntent.putExtra("itemId", itemOperationVO.getItemSummary().getItemId());
                                    startActivity(mIntent);
                                }
                            });
                            // Must follow the status assignment above, since setContent decides
                            // everything from status.
                            setContent();

                        }

                    } else {
                        // A server-reported failure hides the content and turns pull-to-refresh
                        // off; ErrorUtil handles the error code and message.
                        setEmptyView(true);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        ErrorUtil.dealError(mContext, itemOperationGsonBean.getErrorCode(), itemOperationGsonBean.getErrorMessage());
                    }
                }

                @Override
                public void onFailure() {
                    setEmptyView(true);
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }
            });
        } else {
            // Offline: hide the content, stop the spinner through setEmptyView and keep
            // pull-to-refresh on for a retry.
            setEmptyView(true);

            swipeToLoadLayout.setRefreshEnabled(true);
            showToast("网络不给力", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fetches the item's extra pictures (request version "4") and appends them to basicPicList.
     * getBasicInfo calls it only after putting a non-null list there, which the addAll relies on;
     * transport errors are dropped without a message.
     */
    private void getMoreInfo(long itemID) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_OTHER_INFO.getApiName(), "4", HTTP_REQUEST.GET_CAR_OTHER_INFO.getApiMethod(), jsonObject, new ModelCallBack<CarOtherInfoBean>() {

            @Override
            public void onSuccess(CarOtherInfoBean bean) {
                // The flag is an int here, compared with 1.
                int success = bean.getSuccess();
                LogUtil.d("-----moreInfo------" + bean.getData());
                if (success == 1) {
                    if (bean.getData() != null) {
                        // morePicList is replaced, and its items are appended to the list
                        // getBasicInfo took from its response, so the basic pictures come first.
                        morePicList = bean.getData().getPictures();
                        if (morePicList != null) {
                            basicPicList.addAll(morePicList);
                        }
                    }
                    for (int i = 0; i < basicPicList.size(); i++) {

                        LogUtil.d("-----basicPicList2--------" + String.valueOf(basicPicList.get(i)));
                    }
                } else {
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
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
     * Formats with the pattern yyyy/MM/dd HH:mm; a null date gives null, so callers check before
     * calling.
     */
    public String date2StringByMinute(Date date) {
        return date2String(date, "yyyy/MM/dd HH:mm");
    }

    /**
     * 读入一个Date类型返回想要的格式比如yyyy-MM-dd的日期字符串
     *
     * @param date       被读入的日期
     * @param dateFormat 返回的日期格式
     * @return 解析好的日期字符串(如果date 为空，则返回null)
     */
    public String date2String(Date date, String dateFormat) {
        SimpleDateFormat format;
        String re_str = null;
        if (date == null) {
            return null;
        }
        // A formatter built per call uses the device's default locale and time zone.
        format = new SimpleDateFormat(dateFormat);
        re_str = format.format(date);
        return re_str;
    }

    /**
     * true hides the content and the bottom bar and stops the spinner; INVISIBLE keeps their
     * layout space. false shows both and leaves the refresh state alone.
     */
    private void setEmptyView(boolean isEmpty) {
        if (isEmpty) {
            swipeToLoadLayout.setRefreshing(false);
            scCarInfo.setVisibility(View.INVISIBLE);
            layoutBottom.setVisibility(View.INVISIBLE);
        } else {
            scCarInfo.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps status to the badge background, hint text, reason block and bottom-bar labels.
     * ON_SHELVES and WAIT_AUDIT share one branch, and any other code, such as 0 before a load,
     * leaves the views as they were.
     */
    private void setContent() {
        if (status == ItemStatus.SAVED.getStatus()) {// 未上架
            carStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
            statusDes.setText("上架后，您的车辆将展示给您的客户");

            layoutModify.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.VISIBLE);
            layoutBottom1.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.GONE);
            // textDelete and imgDelete label bottomBtn1; "删除" (delete) matches the delete branch
            // of onClick for this status.
            textDelete.setText("删除");
            imgDelete.setImageResource(R.mipmap.shanchu);

            // In this status bottomBtn3 submits the car for audit.
            bottomBtn3.setText("上架");
        } else if (status == ItemStatus.ON_SHELVES.getStatus()||status==ItemStatus.WAIT_AUDIT.getStatus()) {// 已上架
            carStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
            statusDes.setText("如果客户有购买意向，您将第一时间收到通知");
            layoutModify.setVisibility(View.GONE);
            // layoutBottom1 gives way to bottomBtn4, the financing button for these states.
            layoutBottom1.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.VISIBLE);
            // "下架" (take off shelf) matches the take-off-shelf branch of onClick for these two
            // statuses.
            textDelete.setText("下架");
            imgDelete.setImageResource(R.mipmap.xiajia);
        } else if (status == ItemStatus.WAIT_MODIFY.getStatus()) {// 待修改
            carStatus.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
            statusDes.setText(getResources().getString(R.string.modify_tip));
            layoutModify.setVisibility(View.VISIBLE);
            bottomBtn1.setVisibility(View.VISIBLE);
            // The reason text is replaced only when the server sends one, so an earlier reason can
            // stay on screen.
            if (itemOperationVO.getOperationAdditionalMessage() != null) {
                textReason.setText(itemOperationVO.getOperationAdditionalMessage());
            }
            textDelete.setText("删除");
            layoutBottom1.setVisibility(View.VISIBLE);
            bottomBtn4.setVisibility(View.GONE);
            imgDelete.setImageResource(R.mipmap.shanchu);
            bottomBtn3.setText("上架");

        } else if (status == ItemStatus.SOLD_OUT.getStatus()) {// 已售出
            carStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
            statusDes.setText("感谢您使用星途服务");
            layoutModify.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.VISIBLE);
            layoutBottom1.setVisibility(View.VISIBLE);
            textDelete.setText("删除");
            bottomBtn4.setVisibility(View.GONE);
            imgDelete.setImageResource(R.mipmap.shanchu);
            bottomBtn3.setText("上架");
        }
        checkLayoutBottomIsVisible();
    }

    /**
     * Fetches basic data (request version "3"), stores canModify and the picture list, and starts
     * getMoreInfo when the list is non-null, so the full picture list is known only after both
     * answers. Transport errors are ignored.
     */
    private void getBasicInfo(long itemId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(), "3", HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<GetBasicInfoBean>() {

            @Override
            public void onSuccess(GetBasicInfoBean bean) {
                int success = bean.getSuccess();
                // Stored before the success check, so basicInfo can also hold data from a failed
                // response.
                basicInfo = bean.getData();
                if (success == 1) {
                    if (bean.getData() != null) {
                        // Replaces the list; a null list here leaves basicPicList null and skips
                        // getMoreInfo.
                        basicPicList = bean.getData().getPictures();
                        if (basicPicList != null) {
                            getMoreInfo(itemID);
                            for (int i = 0; i < basicPicList.size(); i++) {

                                LogUtil.d("-----basicPicList1--------" + String.valueOf(basicPicList.get(i)));
                            }


                        }
                        // basicInfo is the non-null data checked just above.
                        canModify = basicInfo.isCanModfiy();

                    }
                    LogUtil.d("----------是否能编辑-------" + canModify);

                } else {
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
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


    private void checkLayoutBottomIsVisible() {
    }

    /**
     * Registers the bottom buttons and the back view; the share button's listener is set in
     * initContent.
     */
    private void initListener() {
        bottomBtn1.setOnClickListener(this);
        bottomBtn2.setOnClickListener(this);
        bottomBtn3.setOnClickListener(this);
        bottomBtn4.setOnClickListener(this);
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {
        userBack.setVisibility(View.VISIBLE);
        centerText.setText("上架详情");
        shareLayout.setVisibility(View.VISIBLE);

        menu.setImageResource(R.mipmap.icon_menu);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }


    /**
     * Branch type and role from the cached user info; applyCapital branches on both, and both stay
     * null when no user info is cached.
     */
    private Integer branchRole;
    private Integer branchType;
    private UserInfo userInfo;
    /**
     * Created anew by shareCar; each share method dismisses it after a successful summary
     * response.
     */
    private ShareDialog shareDialog;
    /**
     * Created once by getDialog and reused after that.
     */
    private CarInfoMenu menuDialog;
    private String userPhone;
    /**
     * Dialled by ACTION_CALL in callPhone and in onRequestPermissionsResult; callPhone shows the
     * same digits as a separate literal, so the two must be changed together.
     */
    private static final String phoneNumber = "400-000-0000";
    /**
     * Request code for CALL_PHONE; it must stay distinct from MY_PERMISSIONS_REQUEST_LOC and
     * MY_PERMISSIONS_REQUEST_STORAGE, because onRequestPermissionsResult tells the requests apart
     * by value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;

    @Override
    protected void initContent() {

        // Reads the cached user; when there is none, shopId, branch type, branch role and phone
        // stay null.
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            branchRole = userInfo.getBranchRole();
            userPhone = userInfo.getPhone();
            shopId = userInfo.getShopId();
        }

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: a menu that is showing is dismissed, otherwise the lazily built menu is
                // shown.
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                } else {
                    getDialog().show();
                }
            }
        });


    }


    /**
     * Builds the menu once with this activity as its item listener, so each choice arrives in
     * onItemClick.
     */
    private CarInfoMenu getDialog() {
        if (menuDialog == null) {
            menuDialog = new CarInfoMenu(this, R.style.search_dialog);
            menuDialog.setOnItemClickListener(this);
        }
        return menuDialog;
    }

    @Override
    protected void initLogic() {


    }

    /**
     * Shows a dialog that offers a call to phoneNumber. Cancel closes it; the call button dials at
     * once when CALL_PHONE is held, or requests it with MY_PERMISSIONS_REQUEST_CALL_PHONE, and the
     * dial then happens in onRequestPermissionsResult.
     */
    private void callPhone() {
        CustomDialog callDialog = new CustomDialog(mContext);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setCancelable(true);

        callDialog.setContentTitleText("您还不是合作商家，请联系");
        callDialog.setContentText("400-000-0000");
        callDialog.setLeftText("取消");
        callDialog.setLeftTextColor(getResources().getColor(R.color.base));
        callDialog.setRightText("致电");
        callDialog.setRightTextColor(getResources().getColor(R.color.base));


        callDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                // SDK >= 23 需要权限
                if (ContextCompat.checkSelfPermission(CarInfoAtyNew.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 还没被赋予
                    // The dialog stays open while the permission prompt is up.
                    ActivityCompat.requestPermissions(CarInfoAtyNew.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    // 已赋予 - 直接调
                    Intent mIntent = new Intent();
                    // ACTION_CALL places the call directly instead of opening the dialler, which
                    // is why CALL_PHONE is checked first.
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + CarInfoAtyNew.phoneNumber));
                    startActivity(mIntent);
                    // The dialog closes only on this branch.
                    customDialog.dismiss();
                }
            }
        });
        callDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * Routes bottom-bar clicks by view id; each case rechecks status, so a click in a status that
     * the case does not handle does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn1:
                // On shelf or waiting for audit, the button takes the car off shelf; in every
                // other status it deletes.
                if (status == ItemStatus.ON_SHELVES.getStatus()||status==ItemStatus.WAIT_AUDIT.getStatus()) {// 下架
                    TCAgent.onEvent(mContext, "下架", "下架");

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("itemId", itemID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Same request as the take-off-shelf branch under bottom_btn3.
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.OFF_SHERLF.getApiName(), "2", HTTP_REQUEST.OFF_SHERLF.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {

                        @Override
                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                            if (deleteCarGsonBean.isData()) {
                                Toast.makeText(CarInfoAtyNew.this, "下架成功", Toast.LENGTH_SHORT).show();
                                // Set locally, then initData replaces it with the server's status
                                // once its response succeeds.
                                status = ItemStatus.SOLD_OUT.getStatus();
                                initData();
                            } else {
                                // On failure status stays as it was and ErrorUtil shows the server
                                // error.
                                ErrorUtil.dealError(mContext, deleteCarGsonBean.getErrorCode(), deleteCarGsonBean.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // This take-off request reports transport errors with a toast; the one
                            // under bottom_btn3 ignores them.
                            showToast("网络不给力", Toast.LENGTH_SHORT);
                        }
                    });


                } else {// 删除
                    // Reads itemOperationVO, so a load must have succeeded before this branch
                    // runs.
                    if (itemOperationVO.isCanDelete()) {
                        CustomDialog deleteDialog = new CustomDialog(mContext);
                        deleteDialog.setCanceledOnTouchOutside(true);
                        deleteDialog.setCancelable(true);

                        deleteDialog.setTitleText(getResources().getString(R.string.delete));
                        deleteDialog.setContentTitleText(getResources().getString(R.string.delete_title));
                        deleteDialog.setContentText(getResources().getString(R.string.delete_content));
                        deleteDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                        deleteDialog.setLeftTextColor(getResources().getColor(R.color.base));
                        deleteDialog.setRightText(getResources().getString(R.string.commom_yes));
                        deleteDialog.setRightTextColor(getResources().getColor(R.color.base));


                        // Deletion starts only from the confirm button; the dialog closes right
                        // after the request is sent, before its answer arrives.
                        deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                TCAgent.onEvent(mContext, "删除车辆", "删除车辆");
                                deleteCarBySeller();
                                customDialog.dismiss();
                            }
                        });
                        deleteDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                            }
                        });
                        deleteDialog.show();
                    } else {
                        // When deletion is not allowed, the toast says the car is linked to
                        // financial services.
                        showToast("该车辆已关联金融服务，无法删除", Toast.LENGTH_SHORT);
                    }

                }

                break;
            case R.id.bottom_btn2:// 垫资
                // Covers all five handled statuses; 0 or any other code does nothing.
                if (status == ItemStatus.SAVED.getStatus() || status == ItemStatus.WAIT_MODIFY.getStatus() ||
                        status == ItemStatus.SOLD_OUT.getStatus() || (status == ItemStatus.ON_SHELVES.getStatus()||status==ItemStatus.WAIT_AUDIT.getStatus())) {
                    applyCapital();
                }
                break;
            case R.id.bottom_btn3:
                if (status == ItemStatus.SAVED.getStatus() || status == ItemStatus.WAIT_MODIFY.getStatus() ||
                        status == ItemStatus.SOLD_OUT.getStatus()) {// 上架
                    // Saved, waiting-modify and sold-out cars are submitted for audit.
                    TCAgent.onEvent(mContext, "从上架详情申请上架", "从上架详情申请上架");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("itemId", itemID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SUBMIT_TO_AUDIT.getApiName(), "2", HTTP_REQUEST.SUBMIT_TO_AUDIT.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {

                        @Override
                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                            if (deleteCarGsonBean.isData()) {
                                Toast.makeText(CarInfoAtyNew.this, "上架成功", Toast.LENGTH_SHORT).show();
                                status = 20;
                                // Reloads so the screen shows the status the server now reports.
                                initData();
                            } else {
                                ErrorUtil.dealError(mContext, deleteCarGsonBean.getErrorCode(), deleteCarGsonBean.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });
                } else if (status == ItemStatus.ON_SHELVES.getStatus()||status==ItemStatus.WAIT_AUDIT.getStatus()) {// 下架
                    TCAgent.onEvent(mContext, "下架", "下架");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("itemId", itemID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.OFF_SHERLF.getApiName(), "2", HTTP_REQUEST.OFF_SHERLF.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {

                        @Override
                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                            if (deleteCarGsonBean.isData()) {
                                Toast.makeText(CarInfoAtyNew.this, "下架成功", Toast.LENGTH_SHORT).show();
                                status = ItemStatus.SOLD_OUT.getStatus();
                                initData();
                            } else {
                                ErrorUtil.dealError(mContext, deleteCarGsonBean.getErrorCode(), deleteCarGsonBean.getErrorMessage());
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

                break;
            case R.id.bottom_btn4:
                // bottomBtn4 is visible only in these statuses, where it opens financing.
                if (status == ItemStatus.ON_SHELVES.getStatus()||status==ItemStatus.WAIT_AUDIT.getStatus()) {
                    applyCapital();
                }
                break;

            case R.id.user_back:
                onBackPress();
                break;
            default:
                break;
        }
    }

    //申请贷款
    private void applyCapital() {
        if (loanId != null) {// 有贷款的话，查看贷款详情
            if (branchType == null) {
                callPhone();
            } else if (branchType != null && (branchType == 0 || branchType == 1)) {
                if (branchRole != null && branchRole == 20) {
                    Toast.makeText(this, "您所在的店铺还不是合作商家", Toast.LENGTH_SHORT).show();
                } else {
                    callPhone();
                }
            } else {//直接进入详情
                // Reached only for a branch type other than null, 0 or 1.
                TCAgent.onEvent(mContext, "从上架详情查看垫资详情", "从上架详情查看垫资详情");
                Intent intent = new Intent(this, CapitalInfoAty.class);
                intent.putExtra("loanId", loanId);
                intent.putExtra("itemId", itemID);
                startActivity(intent);
            }
        } else {

            // Without a loan and without the right to create one, the click does nothing.
            if (canCreateLoan) {
                //申请贷款
                if (branchType == null) {
                    callPhone();
                } else if (branchType != null && (branchType == 0 || branchType == 1)) {
                    if (branchRole != null && branchRole == 20) {
                        Toast.makeText(this, "您所在的店铺还不是合作商家", Toast.LENGTH_SHORT).show();
                    } else {
                        callPhone();
                    }
                } else {
                    TCAgent.onEvent(mContext, "从上架详情申请垫资", "从上架详情申请垫资");

                    Intent intent = new Intent(this, DataInfoNewAty.class);
                    intent.putExtra("itemId", itemID);
                    // The "canModify" extra carries the string "fromCarInfoAty" here, and
                    // "isModify" false opens a new application.
                    intent.putExtra("canModify", "fromCarInfoAty");
                    intent.putExtra("isModify", false);
                    startActivity(intent);
                    // Slides the application screen in from the right.
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }
            }
        }

    }

    //    删除车源
    private void deleteCarBySeller() {
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so no token field is sent when
            // none is stored.
            String token = SharedPreferencesUtil.getString(mContext, "TOKEN", null);
            try {
                jsonObject.put("itemId", itemID);
                jsonObject.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_BY_SELLER.getApiName(), "2", HTTP_REQUEST.DELETE_BY_SELLER.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(CarInfoAtyNew.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                    if (deleteCarGsonBean.isData()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ErrorUtil.dealError(mContext, deleteCarGsonBean.getErrorCode(), deleteCarGsonBean.getErrorMessage());
                    }

                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads every time the screen becomes visible, so changes made in screens opened from here
     * show on return. The page-start event pairs with the page-end event in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onPageStart(mContext, "进入车辆信息");
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, "进入车辆信息");
    }

    /**
     * Removes the picture folder used for the nine-picture share when this screen created it.
     * Files go first because File.delete removes only an empty directory. Only direct children are deleted, and listFiles
     * returns null when the folder cannot be listed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cache != null && cacheCreated) {
            File[] files = cache.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            cache.delete();
        }
    }

    //获取车辆分享信息
    public void ShareWX() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    // Shared as a web page, so the summary link is what opens.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareItemSummaryVO.getShareTitle());
                    sp.setText(shareItemSummaryVO.getShareContent());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                    LogUtil.d("------微信图片-----" + shareItemSummaryVO.getShareSummaryPictureUrl());
                    Platform wechat = ShareSDK.getPlatform(CarInfoAtyNew.this, Wechat.NAME);
                    // 判断已安装的软件中有否含有微信
                    if (wechat.isClientValid()) {
                        // Only a completed share logs an event; cancel and error are ignored.
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                            }

                            @Override
                            public void onComplete(Platform platform,
                                                   int action, HashMap<String, Object> res) {
                                TCAgent.onEvent(mContext, "分享成功", "分享成功");
                            }

                            @Override
                            public void onError(Platform arg0, int arg1,
                                                Throwable arg2) {
                            }
                        });
                        wechat.share(sp);

                    } else {
                        Toast.makeText(CarInfoAtyNew.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes after any successful summary response, whether or not the
                    // app was installed.
                    shareDialog.dismiss();
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Same flow as ShareWX, posting to WeChat Moments instead of a chat.
     */
    public void ShareWXCircle() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {
                    WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareItemSummaryVO.getShareTitle());
                    sp.setText(shareItemSummaryVO.getShareContent());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                    Platform wechat = ShareSDK.getPlatform(
                            CarInfoAtyNew.this,
                            WechatMoments.NAME);
                    // 判断已安装的软件中有否含有微信
                    if (wechat.isClientValid()) {
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                            }

                            @Override
                            public void onComplete(Platform platform,
                                                   int action, HashMap<String, Object> res) {

                                TCAgent.onEvent(mContext, "分享成功", "分享成功");
                            }

                            @Override
                            public void onError(Platform arg0, int arg1,
                                                Throwable arg2) {
                            }
                        });
                        wechat.share(sp);
                    } else {
                        Toast.makeText(CarInfoAtyNew.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                    }

                    shareDialog.dismiss();
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Same flow for Sina Weibo; the link is appended to the title inside the text, since no
     * separate link is set.
     */
    public void ShareSina() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {
                    SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    // No separator is added: title T and link L give the text "TL".
                    sp.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    Platform sina = ShareSDK.getPlatform(CarInfoAtyNew.this, SinaWeibo.NAME);
                    if (sina.isClientValid()) {
                        sina.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                            }

                            @Override
                            public void onComplete(Platform platform, int action,
                                                   HashMap<String, Object> res) {
                                TCAgent.onEvent(mContext, "分享成功", "分享成功");
                            }

                            @Override
                            public void onError(Platform arg0, int arg1, Throwable arg2) {
                            }
                        });
                        sina.share(sp);
                    } else {
                        Toast.makeText(CarInfoAtyNew.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                    }
                    shareDialog.dismiss();
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Same flow for QQ chats, with the link passed as titleUrl.
     */
    public void ShareQQ() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {
                    QQ.ShareParams sp = new QQ.ShareParams();
                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    sp.setTitle(shareItemSummaryVO.getShareTitle());
                    sp.setText(shareItemSummaryVO.getShareContent());
                    String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                    if (imgUrl.contains("https://")) {
                        imgUrl = imgUrl.replace("https://", "http://");
                    }
                    sp.setImageUrl(imgUrl);
                    sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                    Platform qq = ShareSDK.getPlatform(CarInfoAtyNew.this, QQ.NAME);
                    if (qq.isClientValid()) {
                        qq.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                            }

                            @Override
                            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                                TCAgent.onEvent(mContext, "分享成功", "分享成功");
                            }

                            @Override
                            public void onError(Platform arg0, int arg1, Throwable arg2) {
                            }
                        });
                        qq.share(sp);
                    } else {
                        Toast.makeText(CarInfoAtyNew.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                    shareDialog.dismiss();
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Same flow as ShareQQ, posting to QZone.
     */
    public void ShareQzone() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {
                    QZone.ShareParams sp = new QZone.ShareParams();
                    if (sp == null) {
                        Toast.makeText(CarInfoAtyNew.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                    } else {
                        ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                        sp.setTitle(shareItemSummaryVO.getShareTitle());
                        sp.setText(shareItemSummaryVO.getShareContent());
                        String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                        if (imgUrl.contains("https://")) {
                            imgUrl = imgUrl.replace("https://", "http://");
                        }
                        sp.setImageUrl(imgUrl);
                        sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform qzone = ShareSDK.getPlatform(CarInfoAtyNew.this, QZone.NAME);
                        if (qzone.isClientValid()) {
                            qzone.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                }

                                @Override
                                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                                    TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                }
                            });
                            qzone.share(sp);

                        } else {
                            Toast.makeText(CarInfoAtyNew.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        shareDialog.dismiss();
                    }
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Copies the share link to the clipboard instead of opening a platform.
     */
    public void ShareCopy() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                if (carShareGsonBean.getSuccess() == 1) {

                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    // CopyBoard.copy gets this activity as its context.
                    CopyBoard.copy(shareItemSummaryVO.getShareRedirectUrl(), CarInfoAtyNew.this);
                    Toast.makeText(CarInfoAtyNew.this, "复制成功", Toast.LENGTH_SHORT).show();
                    shareDialog.dismiss();
                } else {
                    ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Handles the two requests made through ActivityCompat directly, the phone call (10) and
     * location (100); every other code, the storage request included, goes to EasyPermissions,
     * which calls onPermissionsGranted or onPermissionsDenied. Only the first result is checked,
     * which for location is ACCESS_FINE_LOCATION, the first entry of that request. A denial in
     * either of the first two cases does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + CarInfoAtyNew.phoneNumber));
                // The call dialog is not touched here, so it stays as it was.
                startActivity(mIntent);
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_LOC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mIntent = new Intent();
                mIntent.setClass(this, CarDetailsAty.class);
                mIntent.putExtra("itemId", itemID);
                startActivity(mIntent);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // super runs first, then EasyPermissions routes the result to this activity's
            // callbacks.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

    }

    /**
     * Request codes matched by value in onRequestPermissionsResult; 200 is the one checkPer hands
     * to EasyPermissions.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 200;

    /**
     * Continues the nine-picture share after EasyPermissions grants storage, repeating the steps
     * checkPer runs when the permission is already held, so the two must be kept in step. Other
     * request codes are ignored.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            showDialog("加载中...");
            // The folder is created at the external storage root and removed again in onDestroy
            // when this screen created it.
            cache = new File(Environment.getExternalStorageDirectory(), "cache");
            // mkdirs' result is recorded so onDestroy deletes only a folder made here; when the
            // folder already exists, cacheCreated keeps its earlier value.
            if (!cache.exists()) {
                cacheCreated = cache.mkdirs();
            }
            // Both lists are cleared so onPostExecute compares the counts of this run.
            imageUris.clear();
            totalPicList.clear();
            if (basicPicList != null) {
                // Caps the list at nine: twelve pictures give the first nine, four give all four.
                if (basicPicList.size() > 9) {
                    for (int j = 0; j < 9; j++) {
                        totalPicList.add(basicPicList.get(j).getPictureUrl());
                    }
                } else {
                    for (int i = 0; i < basicPicList.size(); i++) {
                        totalPicList.add(basicPicList.get(i).getPictureUrl());
                    }
                }
                for (int i = 0; i < totalPicList.size(); i++) {
                    LogUtil.d("-------图片-----" + totalPicList.get(i));
                }
                // The task saves the pictures of totalPicList into cache and returns their URIs
                // through onPostExecute on this activity.
                new SaveGrid9ImgTask(shopId, totalPicList, cache, mContext, this).execute();
            } else {
                // With no picture list, only the loading dialog closes.
                dismiss();
            }
        }

    }

    /**
     * Only a permanent denial shows the app settings dialog; other denials do nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Menu positions: 0 share dialog, 1 car details, 2 the car's web page, 3 nine-picture share.
     */
    @Override
    public void onItemClick(int position) {
        Intent mIntent = new Intent();
        switch (position) {
            case 0:
                shareCar();
                break;
            case 1:
                // From API 23 location is granted at run time, and only fine location is checked;
                // when it is missing, the details open from onRequestPermissionsResult after a
                // grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOC);
                    } else {
                        mIntent.setClass(this, CarDetailsAty.class);
                        mIntent.putExtra("itemId", itemID);
                        startActivity(mIntent);
                    }
                } else {
                    mIntent.setClass(this, CarDetailsAty.class);
                    mIntent.putExtra("itemId", itemID);
                    startActivity(mIntent);
                }
                break;
            case 2:
                mIntent.setClass(this, ComWebActivity.class);
                // The page address ends with itemID, and the page title is the car title currently
                // on screen.
                mIntent.putExtra("INTENT_KEY_HTML_URL", "https://m.carsales.example/result/detail/" + itemID);
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", carTitle.getText().toString());
                startActivity(mIntent);
                break;
            case 3:
                checkPer();
                break;
            default:
                break;
        }

    }

    //检查权限
    private void checkPer() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            showDialog("加载中...");
            cache = new File(Environment.getExternalStorageDirectory(), "cache");
            if (!cache.exists()) {
                cacheCreated = cache.mkdirs();
            }
            imageUris.clear();
            totalPicList.clear();
            if (basicPicList != null) {
                if (basicPicList.size() > 9) {
                    for (int j = 0; j < 9; j++) {
                        totalPicList.add(basicPicList.get(j).getPictureUrl());
                    }
                } else {
                    for (int i = 0; i < basicPicList.size(); i++) {
                        totalPicList.add(basicPicList.get(i).getPictureUrl());
                    }
                }
                for (int i = 0; i < totalPicList.size(); i++) {
                    LogUtil.d("-------图片-----" + totalPicList.get(i));
                }

                new SaveGrid9ImgTask(shopId, totalPicList, cache, mContext, this).execute();
            } else {
                dismiss();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_STORAGE, perms);
        }
    }

    //分享到朋友圈
    public void shareCircle() {
        Platform wechat = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (wechat.isClientValid()) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            // desc starts empty and each field present in the response is appended in turn.
            String desc = "";
            if (itemOperationVO != null) {
                if (itemOperationVO.getItemSummary().getFirstRegisterDate() != null) {
                    // Takes characters 2 to 4 of the year string that DateUtils.date2StringYear
                    // returns.
                    desc = DateUtils.date2StringYear(itemOperationVO.getItemSummary().getFirstRegisterDate()).substring(2, 5) + "上牌";
                }

                if (itemOperationVO.getItemSummary().getYear() != null && itemOperationVO.getItemSummary().getYear().getBrandCategoryName() != null) {
                    desc = desc + itemOperationVO.getItemSummary().getYear().getBrandCategoryName();
                }
                if (itemOperationVO.getItemSummary().getBrand() != null && itemOperationVO.getItemSummary().getBrand().getBrandCategoryName() != null) {
                    desc = desc + itemOperationVO.getItemSummary().getBrand().getBrandCategoryName();
                }
                if (itemOperationVO.getItemSummary().getSeries() != null && itemOperationVO.getItemSummary().getSeries().getBrandCategoryName() != null) {
                    desc = desc + itemOperationVO.getItemSummary().getSeries().getBrandCategoryName();
                }
                if (itemOperationVO.getItemSummary().getModel() != null && itemOperationVO.getItemSummary().getModel().getBrandCategoryName() != null) {
                    // Name parts run together without spaces in the order year, brand, series,
                    // model, with a comma after the model.
                    desc = desc + itemOperationVO.getItemSummary().getModel().getBrandCategoryName() + "，";
                }
                if (itemOperationVO.getItemSummary().getCurrentMileage() != null) {
                    // Mileage in units of 10000, with whole values printed without a decimal:
                    // 50000 gives "5万公里，" and 35000 gives "3.5万公里，".
                    double miles = itemOperationVO.getItemSummary().getCurrentMileage().intValue() / 10000.0;
                    if ((miles % 1) == 0) {
                        desc = desc + (int) miles + "万公里，";
                    } else {
                        desc = desc + miles + "万公里，";
                    }
                }
                if (itemOperationVO.getItemSummary().getPrice() != null) {
                    // Same rule for the price: 120000 gives "实价12万" and 125000 gives "实价12.5万".
                    double price = itemOperationVO.getItemSummary().getPrice().intValue() / 10000.0;
                    if ((price % 1) == 0) {
                        desc = desc + "实价" + (int) price + "万";
                    } else {
                        desc = desc + "实价" + price + "万";
                    }
                }
                // The contact phone is appended only when one is stored under "currentShopPhone".
                String currentShopPhone = SharedPreferencesUtil.getString(mContext, "currentShopPhone", null);
                if (currentShopPhone != null) {
                    desc = desc + "，要的联系" + currentShopPhone + "。";
                }
                // Copy and toast happen only when a load has succeeded.
                CopyBoard.copy(desc, CarInfoAtyNew.this);
                showToast("车辆信息已复制到粘帖板", Toast.LENGTH_SHORT);
            }

            // desc stays empty when no load has succeeded.
            intent.putExtra("Kdescription", desc);
            ArrayList<Uri> finalUri = new ArrayList<>();
            if (imageUris != null) {
                // At most nine URIs, matching the cap on totalPicList.
                if (imageUris.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        finalUri.add(imageUris.get(i));
                        LogUtil.d("-------i------" + String.valueOf(imageUris.get(i)));
                    }
                } else {
                    for (int i = 0; i < imageUris.size(); i++) {
                        finalUri.add(imageUris.get(i));
                        LogUtil.d("-------i------" + String.valueOf(imageUris.get(i)));
                    }
                }
                // EXTRA_STREAM carries the URI list for SEND_MULTIPLE.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, finalUri);
                startActivity(intent);

            }
            for (int i = 0; i < finalUri.size(); i++) {
                LogUtil.d("-------分享图片------" + String.valueOf(finalUri.get(i)));
            }
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh ShareDialog, stores it in shareDialog for the share methods to dismiss, and
     * maps items 0 to 5 to WeChat chat, Moments, Weibo, QQ, QZone and copy link, each logged with
     * TCAgent first.
     */
    private void shareCar() {
        shareDialog = new ShareDialog(this);
        shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void click(Integer item) {
                switch (item) {
                    case 0:
                        TCAgent.onEvent(mContext, "分享到微信好友", "分享到微信好友");
                        ShareWX();
                        break;
                    case 1:
                        TCAgent.onEvent(mContext, "分享到微信朋友圈", "分享到微信朋友圈");
                        ShareWXCircle();
                        break;
                    case 2:
                        TCAgent.onEvent(mContext, "分享到微博", "分享到微博");
                        ShareSina();
                        break;
                    case 3:
                        TCAgent.onEvent(mContext, "分享到QQ好友", "分享到QQ好友");
                        ShareQQ();
                        break;
                    case 4:
                        TCAgent.onEvent(mContext, "分享到QQ空间", "分享到QQ空间");
                        ShareQzone();
                        break;
                    case 5:
                        TCAgent.onEvent(mContext, "复制链接", "复制链接");
                        ShareCopy();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Looks up a file path among MediaStore's external images and returns a content URI built from
     * its _ID, or null when the path is null or no row matches. Uri.decode undoes percent-encoding
     * first, and the path goes in as a selection argument. When several rows match, the last one's
     * id wins, and an id of 0 counts as not found.
     */
    private Uri getUri(String imgFile) {
        Uri uri = null;
        if (imgFile != null) {
            String imgPath = Uri.decode(imgFile);
            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")");
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{imgPath}, null);
            // index first holds the column position, then the row's id.
            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                index = cur.getInt(index);
            }
            if (index != 0) {
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/"
                                + index);
                if (uri_temp != null) {
                    uri = uri_temp;
                }
            }
        }
        return uri;
    }

    /**
     * Called by SaveGrid9ImgTask with the saved images' URIs. A null list changes nothing, so the
     * loading dialog stays up. Otherwise it replaces imageUris, closes the dialog, and shares only
     * when the counts match: 9 URLs and 9 URIs share, while 9 URLs and 8 URIs do not.
     */
    @Override
    public void onPostExecute(ArrayList<Uri> uris) {
        if (uris != null) {
            imageUris.clear();
            dismiss();
            imageUris.addAll(uris);
            if (imageUris != null) {
                if (totalPicList.size() == imageUris.size()) {
                    shareCircle();
                    LogUtil.d("----分享-------");
                }
            }
            LogUtil.d("-------uri----" + uris);
        }

    }
}
