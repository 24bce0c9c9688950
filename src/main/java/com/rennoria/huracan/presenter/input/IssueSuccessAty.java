/*
 * Shows the screen reached after a car listing is published and offers ways to share it. On start
 * it requests the car's operation record for the carId extra and fills the picture and title. It
 * then chains a basic-info request and an other-info request, whose picture lists merge into
 * basicPicList. The share-circle button checks storage permission and saves up to nine pictures
 * through SaveGrid9ImgTask; onPostExecute then opens WeChat Moments with those images. The share
 * layout opens ShareDialog, whose options fetch a share summary from the server before sharing
 * through ShareSDK or copying the link.
 */
package com.rennoria.huracan.presenter.input;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CarOtherInfoBean;
import com.rennoria.huracan.data.bean.CarShareGsonBean;
import com.rennoria.huracan.data.bean.GetBasicInfoBean;
import com.rennoria.huracan.data.bean.ItemOperationGsonBean;
import com.rennoria.huracan.data.entity.ItemOperationVO;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.entity.ShareItemSummaryVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.carinfo.ShareDialog;
import com.rennoria.huracan.presenter.main.CarManageAty;
import com.rennoria.huracan.task.SaveGrid9ImgCallback;
import com.rennoria.huracan.task.SaveGrid9ImgTask;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.CopyBoard;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布车辆成功页面
 */

public class IssueSuccessAty extends BaseActivity implements SaveGrid9ImgCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions.requestPermissions in checkPer; onPermissionsGranted
     * acts only on results carrying this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 100;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.save_content)
    TextView finish;
    @Bind(R.id.text_toolbar_center)
    TextView title;
    @Bind(R.id.img_car_pic)
    ImageView carPic;
    @Bind(R.id.text_car_info)
    TextView carTitle;
    @Bind(R.id.car_mag)
    TextView carMag;
    @Bind(R.id.continue_issue)
    TextView continueIssue;
    @Bind(R.id.text_share_circle)
    TextView shareCircle;
    @Bind(R.id.layout_share)
    LinearLayout layoutShare;
    /**
     * Item id from the carId intent extra, 0 when the extra is absent; every request on this
     * screen sends it as itemId.
     */
    private long carId;
    private UserInfo userInfo;
    private String userPhone;
    private String[] carImageArray;
    private ArrayList<String> carImageList = new ArrayList<>();
    /**
     * Pictures of the car. The basic-info response replaces it, and the other-info pictures are
     * then appended in place. It becomes null when the basic-info data has no list, and checkPer
     * then only dismisses its loading dialog.
     */
    private List<ItemPictureVO> basicPicList = new ArrayList<>();
    private List<ItemPictureVO> morePicList = new ArrayList<>();
    /**
     * Up to nine picture URLs taken from the front of basicPicList for one save run; onPostExecute
     * compares the returned URI count against its size.
     */
    private List<String> totalPicList = new ArrayList<>();
    private File cache;
    /**
     * Set from mkdirs only when the folder was missing, so it is true only after this screen
     * created the folder. When the folder already existed it keeps its earlier value, which is
     * false unless an earlier run created it.
     */
    private boolean cacheCreated;
    /**
     * Refilled by onPostExecute and read by shareCircle.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();//图片URI
    /**
     * Built anew by shareCar on each tap; the share callbacks dismiss it once the server answers
     * with success.
     */
    private ShareDialog shareDialog;
    /**
     * Taken from the cached user in initContent and passed to SaveGrid9ImgTask; it stays null when
     * no user is cached.
     */
    private Long shopId;
    /**
     * Operation record from the first request; shareCircle reads it to build the share text, so it
     * is null until that response arrives.
     */
    private ItemOperationVO carInfo;

    /**
     * Passes the screen's layout resource to BaseActivity.
     */
    public IssueSuccessAty() {
        super(R.layout.activity_issue_success);
    }

    /**
     * ShareSDK.initSDK is called here; the share methods call ShareSDK.getPlatform later. The back
     * control is made INVISIBLE, so it keeps its space in the toolbar, while the save_content view
     * becomes a visible finish label with its own colour.
     */
    @Override
    protected void initHead() {
        ShareSDK.initSDK(this);
        WindowsConroller.setTranslucentWindows(this);
        title.setText("发布成功");
        userBack.setVisibility(View.INVISIBLE);
        finish.setVisibility(View.VISIBLE);
        finish.setText("完成");
        finish.setTextColor(getResources().getColor(R.color.d));
    }

    @Override
    protected void initContent() {
        // With no cached user, userPhone and shopId stay null, and shopId then reaches
        // SaveGrid9ImgTask as null.
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null) {
            userPhone = userInfo.getPhone();
            shopId = userInfo.getShopId();
        }
        carId = getIntent().getLongExtra("carId", 0);
        // Replaces the empty initial list with the serialized extra, which is null when the extra
        // is missing.
        carImageList = (ArrayList<String>) getIntent().getSerializableExtra("carImageList");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts a chain of three requests. Only a successful operation record with data triggers
        // getBasicInfo, which in turn triggers getMoreInfo. The callbacks run asynchronously, so
        // the picture lists can still be incomplete when the user taps share.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiName(), "2", HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiMethod(), jsonObject, new ModelCallBack<ItemOperationGsonBean>() {
            @Override
            public void onSuccess(ItemOperationGsonBean o) {
                String success = o.getSuccess();
                carInfo = o.getData();
                // This response reports success as the string 1, while the later responses compare
                // success as the number 1.
                if (success.equals("1")) {
                    if (carInfo != null) {
                        // When carInfo is null, no picture request is made and basicPicList stays
                        // the empty initial list.
                        getBasicInfo(carId);
                        // Glide shows default_big while loading and when loading fails. Without a
                        // summary picture URL the image view keeps its layout content.
                        if (carInfo.getItemSummary() != null && carInfo.getItemSummary().getSummaryPicture() != null && carInfo.getItemSummary().getSummaryPicture().getPictureUrl() != null) {
                            Glide.with(mContext).load(carInfo.getItemSummary().getSummaryPicture().getPictureUrl()).placeholder(R.mipmap.default_big).
                                    error(R.mipmap.default_big).into(carPic);
                        }
                        // The title needs all four names. If any of brand, series, year or model,
                        // or its name, is missing, carTitle keeps its layout text. Otherwise the
                        // names are joined with single spaces in the order brand, series, year,
                        // model.
                        if (carInfo.getItemSummary() != null && carInfo.getItemSummary().getBrand() != null && carInfo.getItemSummary().getBrand().getBrandCategoryName() != null && carInfo.getItemSummary().getSeries() != null && carInfo.getItemSummary().getSeries().getBrandCategoryName() != null
                                && carInfo.getItemSummary().getYear() != null && carInfo.getItemSummary().getYear().getBrandCategoryName() != null && carInfo.getItemSummary().getModel() != null && carInfo.getItemSummary().getModel().getBrandCategoryName() != null) {
                            carTitle.setText(carInfo.getItemSummary().getBrand().getBrandCategoryName() + " " + carInfo.getItemSummary().getSeries().getBrandCategoryName() + " " + carInfo.getItemSummary().getYear().getBrandCategoryName() + " " + carInfo.getItemSummary().getModel().getBrandCategoryName());
                        }
                    }
                } else {
                    // Any success value other than 1 goes to ErrorUtil with the server's error
                    // code and message.
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }
            }

            // A failure is ignored without any message, while a transport error in onError shows a
            // short toast.
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Fetches the basic info of the item. On success it replaces basicPicList with its pictures
     * and then asks for the other pictures. Failures and transport errors are ignored silently,
     * leaving basicPicList as it was.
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
            public void onSuccess(GetBasicInfoBean o) {

                if (o.getSuccess() == 1) {
                    if (o.getData() != null) {
                        // The assignment happens even when the response list is null; basicPicList
                        // is then null and getMoreInfo is skipped.
                        basicPicList = o.getData().getPictures();
                        if (basicPicList != null) {
                            // getMoreInfo starts before the logging loop below, and its response
                            // later appends to this same list object.
                            getMoreInfo(itemId);
                            for (int i = 0; i < basicPicList.size(); i++) {
                                LogUtil.d("-----basicPicList1--------" + basicPicList.get(i));
                            }
                        }
                    }
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
     * Fetches the other info of the item and appends its pictures to basicPicList, so basic
     * pictures come first and the others follow. It runs only after getBasicInfo stored a non-null
     * list.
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
            public void onSuccess(CarOtherInfoBean o) {

                int success = o.getSuccess();
                LogUtil.d("-----moreInfo------" + o.getData());
                if (success == 1) {
                    if (o.getData() != null) {
                        morePicList = o.getData().getPictures();
                        if (morePicList != null) {
                            // addAll changes the list object received from the basic-info
                            // response. Pictures added here appear only in shares whose checkPer
                            // runs after this callback.
                            basicPicList.addAll(morePicList);
                        }
                    }

                    // The logging loop runs even when the other-info data or its list was null.
                    for (int i = 0; i < basicPicList.size(); i++) {
                        LogUtil.d("-----basicPicList2--------" + basicPicList.get(i));
                    }
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
     * Five views are wired here; shareCircle and layoutShare start the two separate share paths.
     */
    @Override
    protected void initLogic() {
        carMag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens car management while this screen stays on the back stack.
                Intent intent = new Intent(IssueSuccessAty.this, CarManageAty.class);
                startActivity(intent);
            }
        });

        continueIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IssueSuccessAty.this, CarIssueAty.class);
                // Opens the issue screen with isDirectOnShelf 1 and isIssue true. The finish call
                // afterwards removes this screen, so going back does not return here.
                intent.putExtra("isDirectOnShelf", 1);
                intent.putExtra("isIssue", true);
                startActivity(intent);
                finish();
            }
        });

        // The finish view only closes this screen.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments image sharing goes through the permission check because the pictures are
                // saved to external storage first.
                checkPer();
            }
        });

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog targets share a server summary, not saved files, so this path asks
                // for no storage permission.
                shareCar();
            }
        });
    }

    /**
     * Starts the image-save path of Moments sharing. With permission it shows a loading dialog,
     * makes sure the cache folder exists, rebuilds totalPicList from basicPicList and launches
     * SaveGrid9ImgTask, whose result arrives in onPostExecute. Without permission it asks for it,
     * and the same steps then run from onPermissionsGranted.
     */
    private void checkPer() {

        // Both read and write storage permissions must be held before the save path starts.
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            showDialog("加载中...");
            // The folder is the "cache" directory at the root of external storage. onDestroy
            // removes it when this screen created it.
            cache = new File(Environment.getExternalStorageDirectory(), "cache");
            // When mkdirs fails, cacheCreated becomes false, and the task still receives the
            // folder object.
            if (!cache.exists()) {
                cacheCreated = cache.mkdirs();// 创建文件夹
            }

            //先清空imageUris，totalPicList
            imageUris.clear();
            // Clearing both lists drops the previous run's state, so a second tap does not add to
            // the earlier URLs or URIs.
            totalPicList.clear();

            if (basicPicList != null) {

                // 准备salve参数
                if (basicPicList.size() > 9) {
                    // At most nine URLs are taken from the front of the list. With 12 pictures,
                    // indices 0 to 8 are used; with 5, all five are. An empty basicPicList gives
                    // an empty totalPicList, and the task still starts.
                    for (int k = 0; k < 9; k++) {
                        totalPicList.add(basicPicList.get(k).getPictureUrl());
                    }
                } else {
                    for (int i = 0; i < basicPicList.size(); i++) {
                        totalPicList.add(basicPicList.get(i).getPictureUrl());
                    }
                }

                for (int i = 0; i < totalPicList.size(); i++) {
                    LogUtil.d("-------图片-----" + totalPicList.get(i));
                }
                // A new task object is made for every run; this activity receives the result
                // through SaveGrid9ImgCallback.
                new SaveGrid9ImgTask(shopId, totalPicList, cache, mContext, IssueSuccessAty.this).execute();
            } else {
                // With no picture list at all, the loading dialog shown above is closed and
                // nothing is shared.
                dismiss();
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.rationale_storage),
                    MY_PERMISSIONS_REQUEST_STORAGE, perms);
        }
    }

    /**
     * Runs the same steps as the granted branch of checkPer once EasyPermissions reports a grant
     * for this request code, so sharing continues without a second tap. Any change to the save
     * steps must be made in both places.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            showDialog("加载中...");
            cache = new File(Environment.getExternalStorageDirectory(), "cache");
            if (!cache.exists()) {
                cacheCreated = cache.mkdirs();// 创建文件夹
            }

            //先清空imageUris，totalPicList
            imageUris.clear();
            totalPicList.clear();

            if (basicPicList != null) {

                // 准备salve参数
                if (basicPicList.size() > 9) {
                    for (int k = 0; k < 9; k++) {
                        totalPicList.add(basicPicList.get(k).getPictureUrl());
                    }
                } else {
                    for (int i = 0; i < basicPicList.size(); i++) {
                        totalPicList.add(basicPicList.get(i).getPictureUrl());
                    }
                }

                for (int i = 0; i < totalPicList.size(); i++) {
                    LogUtil.d("-------图片-----" + totalPicList.get(i));
                }
                new SaveGrid9ImgTask(shopId, totalPicList, cache, mContext, IssueSuccessAty.this).execute();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Only a permanent denial opens the settings dialog for this app. An ordinary denial does
     * nothing, and the next tap on shareCircle asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Forwarding the raw result to EasyPermissions is what makes onPermissionsGranted and
     * onPermissionsDenied run; without it, a permission request would get no response on this
     * screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Receives the URIs of the images saved by SaveGrid9ImgTask. A null result changes nothing
     * here.
     */
    @Override
    public void onPostExecute(ArrayList<Uri> s) {
        if (s != null) {
            // The list is replaced rather than appended to, so it holds only the current run's
            // URIs.
            imageUris.clear();
            dismiss();

            imageUris.addAll(s);
            // Moments opens only when every URL produced a URI. With 9 URLs and 8 URIs the result
            // is only logged and nothing is shared. With an empty totalPicList and an empty
            // result, both sizes are 0 and shareCircle still runs.
            if (imageUris != null && imageUris.size() == totalPicList.size()) {
                shareCircle();
                LogUtil.d("----分享-------");
            }
            LogUtil.d("-------uri----" + s);
        }
    }

    /**
     * Creates a share dialog with a cancel action and a handler that maps the picked position to a
     * target. Each target logs an analytics event before its request.
     */
    private void shareCar() {
        shareDialog = new ShareDialog(mContext);
        shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void click(Integer item) {
                // Positions 0 to 5 stand for WeChat friends, WeChat Moments, Weibo, QQ friends, QQ
                // space and copying the link; any other value does nothing.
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
                }
            }
        });
    }

    /**
     * Asks the server for the car's share summary and shares it to a WeChat friend as a web page
     * with title, text, image and link. After a successful response the dialog closes whether or
     * not WeChat is installed; a server error leaves it open.
     */
    public void ShareWX() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Here and in the other share methods the item id is sent as a string, while
            // initContent sends it as a number.
            jsonObject.put("itemId", carId + "");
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
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareItemSummaryVO.getShareTitle());
                    sp.setText(shareItemSummaryVO.getShareContent());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                    LogUtil.d("------微信图片-----" + shareItemSummaryVO.getShareSummaryPictureUrl());
                    Platform wechat = ShareSDK.getPlatform(IssueSuccessAty.this, Wechat.NAME);
                    // isClientValid checks that the WeChat client is on the device; without it a
                    // toast is shown instead of sharing.
                    if (wechat.isClientValid()) {
                        // Only a completed share is recorded as an analytics event; errors and
                        // cancellations are ignored.
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                TCAgent.onEvent(mContext, "分享成功","分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                        wechat.share(sp);
                    } else {
                        Toast.makeText(IssueSuccessAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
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
     * Same flow as ShareWX, but it shares the summary as a web page to WeChat Moments and needs no
     * saved images, unlike shareCircle.
     */
    public void ShareWXCircle() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId + "");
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
                    // The Moments platform is checked with isClientValid against the same WeChat
                    // client as ShareWX.
                    Platform wechat = ShareSDK.getPlatform(IssueSuccessAty.this, WechatMoments.NAME);
                    if (wechat.isClientValid()) {
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                TCAgent.onEvent(mContext, "分享成功","分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                        wechat.share(sp);
                    } else {
                        Toast.makeText(IssueSuccessAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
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
     * Shares the summary to Weibo as text plus image; the summary's content field is not used on
     * this path.
     */
    public void ShareSina() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId + "");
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
                    // The title is joined directly to the redirect link, with no space between
                    // them.
                    sp.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    // Without the Weibo client a toast is shown and nothing is shared, yet the
                    // dialog still closes.
                    Platform sina = ShareSDK.getPlatform(IssueSuccessAty.this, SinaWeibo.NAME);
                    if (sina.isClientValid()) {
                        sina.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                TCAgent.onEvent(mContext, "分享成功","分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                        sina.share(sp);
                    } else {
                        Toast.makeText(IssueSuccessAty.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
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
     * Shares the summary to a QQ friend, with the title, content and image taken from the summary.
     */
    public void ShareQQ() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId + "");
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
                    // The redirect link goes in setTitleUrl here, while the WeChat targets use
                    // setUrl.
                    sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                    Platform qq = ShareSDK.getPlatform(IssueSuccessAty.this, QQ.NAME);
                    if (qq.isClientValid()) {
                        qq.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                TCAgent.onEvent(mContext, "分享成功","分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                        qq.share(sp);
                    } else {
                        Toast.makeText(IssueSuccessAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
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
     * Shares the summary to QQ space, with the same image URL rewrite and title link as ShareQQ.
     */
    public void ShareQzone() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId + "");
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
                        Toast.makeText(IssueSuccessAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                    } else {
                        ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                        sp.setTitle(shareItemSummaryVO.getShareTitle());
                        sp.setText(shareItemSummaryVO.getShareContent());
                        // Same https to http rewrite as ShareQQ, applied to every occurrence in
                        // the image URL.
                        String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                        if (imgUrl.contains("https://")) {
                            imgUrl = imgUrl.replace("https://", "http://");
                        }
                        sp.setImageUrl(imgUrl);
                        sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform qzone = ShareSDK.getPlatform(IssueSuccessAty.this, QZone.NAME);
                        if (qzone.isClientValid()) {
                            qzone.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(mContext, "分享成功","分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            qzone.share(sp);
                        } else {
                            Toast.makeText(IssueSuccessAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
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
     * Copies the summary's redirect link to the clipboard instead of sharing through a platform;
     * the other summary fields are not used.
     */
    public void ShareCopy() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", carId + "");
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
                    // CopyBoard receives the activity as its context.
                    CopyBoard.copy(shareItemSummaryVO.getShareRedirectUrl(), IssueSuccessAty.this);
                    Toast.makeText(IssueSuccessAty.this, "复制成功", Toast.LENGTH_SHORT).show();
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
     * Opens the WeChat Moments share screen directly with the saved images and a text built from
     * carInfo. Within this class it is called only from onPostExecute, after every picture URL has
     * a saved URI.
     */
    public void shareCircle() {
        // Checks for the WeChat client through ShareSDK before any intent or text is built.
        Platform wechat = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (wechat.isClientValid()) {
            Intent intent = new Intent();
            // An explicit component sends the intent straight to the WeChat timeline share screen
            // instead of a chooser.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND_MULTIPLE");// 发送多张图片
            intent.setType("image/*");
            // The text stays empty when carInfo or its item summary is null. In that case nothing
            // is copied and an empty description is put in the intent.
            String desc = "";
            if (carInfo != null && carInfo.getItemSummary() != null) {
                LogUtil.d("---------价格------"+carInfo.toString());
                if (carInfo.getItemSummary().getFirstRegisterDate() != null) {
                    // Takes characters 2 to 4 of the formatted registration date and adds the 上牌
                    // suffix. This part starts the text, and every later part is appended to it.
                    desc = DateUtils.date2StringYear(carInfo.getItemSummary().getFirstRegisterDate()).substring(2, 5) + "上牌";
                }
                // 年款
                if (carInfo.getItemSummary().getYear() != null && carInfo.getItemSummary().getYear().getBrandCategoryName() != null) {
                    // The year, brand and series names are appended with no separator between
                    // them; the model name closes this part with a full-width comma.
                    desc += carInfo.getItemSummary().getYear().getBrandCategoryName();
                }
                // 品牌
                if (carInfo.getItemSummary().getBrand() != null && carInfo.getItemSummary().getBrand().getBrandCategoryName() != null) {
                    desc += carInfo.getItemSummary().getBrand().getBrandCategoryName();
                }
                // 车系
                if (carInfo.getItemSummary().getSeries() != null && carInfo.getItemSummary().getSeries().getBrandCategoryName() != null) {
                    desc += carInfo.getItemSummary().getSeries().getBrandCategoryName();
                }
                // 车型
                if (carInfo.getItemSummary().getModel() != null && carInfo.getItemSummary().getModel().getBrandCategoryName() != null) {
                    desc += carInfo.getItemSummary().getModel().getBrandCategoryName()+"，";

                }
                if (carInfo.getItemSummary().getCurrentMileage() != null) {
                    // Mileage in units of ten thousand, after intValue drops any fraction. 35000
                    // gives 3.5 and the text 3.5万公里，, while 50000 gives 5.0, which the
                    // whole-number check prints as 5万公里，.
                    double miles = carInfo.getItemSummary().getCurrentMileage().intValue() / 10000.0;
                    if (miles%1==0) {
                        desc +=(int)miles+ "万公里，";
                    } else {
                        desc += miles + "万公里，";
                    }

                }
                if (carInfo.getItemSummary().getPrice() != null) {
                    // Price uses the same scaling: 125000 gives 实价12.5万 and 100000 gives 实价10万.
                    double price = carInfo.getItemSummary().getPrice().intValue() / 10000.0;
                    if (price%1==0) {
                        desc += "实价"+(int)price + "万";
                    } else {
                        desc += "实价"+price + "万";
                    }
                }
                // The shop phone comes from SharedPreferences under currentShopPhone and is
                // appended only when one is stored.
                String currentShopPhone = SharedPreferencesUtil.getString(mContext, "currentShopPhone", null);
                if (currentShopPhone != null) {
                    desc += "，要的联系"+currentShopPhone+"。";
                }
                // Besides going into the intent, the text is copied to the clipboard, and a toast
                // says so.
                CopyBoard.copy(desc, this);
                showToast("车辆信息已复制到粘帖板", Toast.LENGTH_SHORT);

            }
            // The text travels in the Kdescription extra next to the images.
            intent.putExtra("Kdescription", desc);
            ArrayList<Uri> finalimageUris = new ArrayList<>();
            finalimageUris.clear();
            if (imageUris != null) {
                // At most nine URIs are passed on, so ten saved URIs would send only the first
                // nine. When called from onPostExecute, imageUris already holds at most nine
                // because it matches totalPicList in size.
                if (imageUris.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        finalimageUris.add(imageUris.get(i));
                        LogUtil.d("-------i------" + imageUris.get(i));
                    }
                } else {
                    for (int i = 0; i < imageUris.size(); i++) {
                        finalimageUris.add(imageUris.get(i));
                        LogUtil.d("-------i------" + imageUris.get(i));
                    }
                }
                // If the named WeChat screen cannot be resolved, startActivity throws
                // ActivityNotFoundException.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, finalimageUris);
                this.startActivity(intent);
            }
        } else {
            // Without the WeChat client no text is built or copied.
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When this screen created the cache folder, deletes only the files directly inside it, then
     * the folder itself. listFiles
     * returns null when the folder is missing. File.delete does not remove a non-empty
     * subdirectory, and in that case the folder delete also returns false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that never reached checkPer leaves cache null, so nothing is deleted.
        if (cache != null && cacheCreated) {
            File[] files = cache.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The return value is ignored; a file that cannot be deleted stays, and the
                    // folder delete below then returns false.
                    file.delete();
                }
            }
            cache.delete();
        }
    }

    /**
     * 用url获取path转换输出路径uri
     **/
    private Uri getUri(String path) {
        // Looks up the MediaStore image row whose file path equals the given path and builds a
        // content URI from its _ID. It returns null for a null path or when no row matches.
        Uri uri = null;
        Uri resultUri = null;
        if (path != null) {
            // Percent-escapes are decoded first, so an encoded path can match the stored file
            // path.
            path = Uri.decode(path);
            ContentResolver cr = getContentResolver();
            StringBuffer buff = new StringBuffer();
            // The selection compares the DATA column with one bound argument, which is the decoded
            // path.
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=?")
                    .append(")");
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{path}, null);
            int index = 0;
            int dataIdx = 0;
            // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped
            // and index stays 0.
            cur.moveToFirst();
            // With several matching rows, the loop keeps the id of the last one.
            while (!cur.isAfterLast()) {
                dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                index = cur.getInt(dataIdx);
                cur.moveToNext();
            }

            // An id of 0 counts as no match, so null is returned.
            if (index != 0) {
                // The id is appended to the external images content path, so id 42 yields a URI
                // ending in /media/42.
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/" + index);
                if (uri_temp != null) {
                    resultUri = uri_temp;
                }
            }
            uri = resultUri;
        }
        return uri;
    }

}
