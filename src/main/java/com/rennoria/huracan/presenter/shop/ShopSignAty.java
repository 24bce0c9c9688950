/*
 * Shows a shop's banner image, logo, name and rating from a ShopVO passed in the intent, and lets
 * the user replace the banner. Tapping upload checks camera and storage permissions and then opens
 * an image picker; onActivityResult compresses, rotates and saves the picked file. uploadPicture
 * then fetches temporary credentials, builds the OSS client and uploads that file. On upload
 * success the public URL is written into shopInfo and modifyShopInfo sends the whole shop record
 * to the server; the new banner is shown only when that succeeds. A progress dialog opened in
 * uploadPicture is dismissed by every terminal callback of this chain.
 */
package com.rennoria.huracan.presenter.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.utils.BitmapUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.GlideRoundTransform;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.rennoria.utils.WindowsConroller;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：店铺招牌
 */
public class ShopSignAty extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Each bound view is filled in by ShopSignAty$$ViewBinder.bind and set back to null by its
     * unbind, so the views are only usable between those two calls.
     */
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;
    @Bind(R.id.layout_picture_save)
    RelativeLayout saveLayout;
    @Bind(R.id.img_shop_sign)
    ImageView imgShopSign;
    @Bind(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @Bind(R.id.text_shop_name)
    TextView textShopName;
    @Bind(R.id.red_ratingbar)
    RatingBar redRatingbar;
    @Bind(R.id.upload)
    TextView upload;
    @Bind(R.id.view_bg)
    View bgView;

    /**
     * The three credential fields are written by the token request's success callback and read
     * only by initOSSConfig, which must run after all three are set.
     */
    private String accessKey;//访问key
    private String screctKey;//认证秘钥
    private String securityToken;//token
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Rebuilt by initOSSConfig each time a token response carries credentials, then used for the
     * single put in uploadPicture.
     */
    private OSSClient oss;//oss客户端

    /**
     * Compressed copies of picked images are written here; onActivityResult creates the folder
     * with a single mkdir if it does not exist yet.
     */
    private File fileDir = new File(Environment.getExternalStorageDirectory() + "/appimages");//图片保存目录
    private File tempFile;//临时文件
    /**
     * pngName is set to the object key for each upload, and imageUrl to IMG_URL followed by that
     * key once the put succeeds; the modify request's success handler reads imageUrl to show the
     * new banner.
     */
    private String pngName, imageUrl;//上传文件名称及图片地址
    /**
     * Prefix for the uploaded image's public address, built once from MyApplication.ossUrl with
     * the same bucket name used for the put.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    /**
     * Comes from the "shopInfo" intent extra; its branchSign is replaced after an upload and the
     * whole object is then sent by modifyShopInfo.
     */
    private ShopVO shopInfo;//店铺信息
    /**
     * Passed as the request code when asking for permissions; the EasyPermissions callbacks here
     * do not branch on it.
     */
    private final static int MY_PERMISSIONS_REQUEST_CAREMA = 10;

    public ShopSignAty() {
        super(R.layout.activity_shop_sign);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(ShopSignAty.this);
        // The save area stays invisible on this screen. initLogic still registers this class as
        // its click listener, but onClick has no case for its id, so a click there does nothing.
        saveLayout.setVisibility(View.INVISIBLE);
        textToolbarCenter.setText("店铺招牌");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller gets the same result whether the user leaves by the toolbar or by the
                // back key.
                ShopSignAty.this.setResult(RESULT_OK);
                ShopSignAty.this.finish();
            }
        });
    }

    /**
     * The back key sets RESULT_OK and finishes, returning true to consume the event; any other key
     * returns false without going through super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShopSignAty.this.setResult(RESULT_OK);
            this.finish();
            return true;
        }
        return false;
    }

    @Override
    protected void initContent() {
        // Sizes the banner and its background view to the full screen width and a height of width
        // * 116 / 375 in integer pixels; for a 1080-pixel-wide screen that is 125280 / 375 = 334.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;//获取屏幕宽度
        int height = outMetrics.heightPixels;//高度
        // The casts assume both views sit directly in a FrameLayout in the layout; any other
        // parent type would throw ClassCastException here.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imgShopSign.getLayoutParams(); //获取imageView控件当前的布局参数
        linearParams.width = width;//设置控件宽度
        linearParams.height = width * 116 / 375;//设置控件高度
        imgShopSign.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
        FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) bgView.getLayoutParams(); //获取View控件当前的布局参数
        viewParams.width = width;//设置控件宽度
        viewParams.height = width * 116 / 375; //设置控件高度
        bgView.setLayoutParams(viewParams);
        LogUtil.d("------width-----" + width + "-----height----" + (width * 116 / 375));

        // Without the extra nothing below runs, and the views keep what the layout gives them.
        shopInfo = (ShopVO) getIntent().getSerializableExtra("shopInfo");
        LogUtil.d("-------店铺装修------" + shopInfo);
        if (shopInfo != null) {
            //加载图片
            if (shopInfo.getBranchSign() != null) {
                // A null branchSign shows the default banner directly; a non-null one is loaded
                // with that same default as the placeholder while loading and as the fallback on
                // error.
                Glide.with(mContext)
                        .load(shopInfo.getBranchSign())
                        .placeholder(R.mipmap.shop_sign)
                        .error(R.mipmap.shop_sign)
                        .into(imgShopSign);
            } else {
                imgShopSign.setImageResource(R.mipmap.shop_sign);
            }
            // The remote logo and the default logo both go through GlideRoundTransform with the
            // same argument 4, so either one is shaped alike.
            if (shopInfo.getLogoUrl() != null) {
                Glide.with(mContext)
                        .load(shopInfo.getLogoUrl())
                        .transform(new GlideRoundTransform(mContext, 4))
                        .into(imgShopLogo);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.default_big)
                        .transform(new GlideRoundTransform(mContext, 4))
                        .into(imgShopLogo);
            }
            if (shopInfo.getShopName() != null) {
                textShopName.setText(shopInfo.getShopName());
            }
            // The rating is set whenever shopInfo exists, independent of the null checks above.
            redRatingbar.setRating(shopInfo.getEvaluation());
        }
    }

    @Override
    protected void initLogic() {
        upload.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload:
                //上传照片
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // With all three permissions already held the picker opens at once. Otherwise the
                // request is made with the rationale string and MY_PERMISSIONS_REQUEST_CAREMA, and
                // the outcome arrives through onRequestPermissionsResult and then
                // onPermissionsGranted or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // The last two arguments repeat the 375 and 116 used for the banner height in
                    // initContent.
                    ImageSelectorActivity.start(this, 1, 2, true, false, true, true, 375, 116);
                } else {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
                }
                break;
        }
    }

    /**
     * 修改店铺详情
     */

    private void modifyShopInfo() {
        // Rebuilds the full shop record from shopInfo, including the branchSign just set by the
        // upload callback. With org.json, putting a null value removes the key, so a null logoUrl,
        // shopName, shopAddress, branchSign or notice is simply omitted. phone, addressDetail,
        // longitude and latitude are always put, as empty strings when null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logoUrl", shopInfo.getLogoUrl());
            jsonObject.put("shopName", shopInfo.getShopName());
            jsonObject.put("shopAddress", shopInfo.getShopAddress());
            jsonObject.put("shopId", shopInfo.getShopId());
            jsonObject.put("branchSign", shopInfo.getBranchSign());
            jsonObject.put("notice", shopInfo.getNotice());
            String phone = shopInfo.getPhone();
            if (phone == null) {
                phone = "";
            }
            jsonObject.put("phone", phone);
            String addressDetail = shopInfo.getAddressDetail();
            if (addressDetail == null) {
                addressDetail = "";
            }
            jsonObject.put("addressDetail", addressDetail);
            String longitude = shopInfo.getLongitude();
            if (longitude == null) {
                longitude = "";
            }
            jsonObject.put("longitude", longitude);
            String latitude = shopInfo.getLatitude();
            if (latitude == null) {
                latitude = "";
            }
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on the UI thread, called from the upload callback. Every outcome dismisses the
        // dialog that uploadPicture opened. Only success == 1 loads imageUrl into the banner, with
        // the default image as placeholder and error fallback; other codes go to ErrorUtil.
        OkHttpUtils.getInstance()
                .postAsync(HTTP_REQUEST.MODIFY_SHOP.getApiName(),
                        "2",
                        HTTP_REQUEST.MODIFY_SHOP.getApiMethod(),
                        jsonObject,
                        new ModelCallBack<GetCodeGsonBean>() {
                            @Override
                            public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                                if (getCodeGsonBean.getSuccess() == 1) {
                                    ShopSignAty.this.dismiss();
                                    Glide.with(mContext)
                                            .load(imageUrl)
                                            .placeholder(R.mipmap.shop_sign)
                                            .error(R.mipmap.shop_sign)
                                            .into(imgShopSign);
                                    showToast("上传成功", Toast.LENGTH_SHORT);

                                } else {
                                    ShopSignAty.this.dismiss();
                                    ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure() {
                                ShopSignAty.this.dismiss();
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                ShopSignAty.this.dismiss();
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        }
                );
    }

    /**
     * Handles only request code 0x42 with RESULT_OK; the result's "outputList" extra holds a path
     * list, and only its first entry is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x42:
                if (resultCode == RESULT_OK) {
                    List<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");//获取裁剪图片的路径

                    String path = null;
                    if (pathList.size() > 0) {
                        path = pathList.get(0);
                    }
                    // An empty list or empty path stops here with a toast; no dialog has been
                    // opened yet, so nothing needs dismissing.
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(ShopSignAty.this, "读取照片失败", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The rotation is read from the picked file itself, before the bitmap is
                        // decoded and compressed. It is applied afterwards only when positive,
                        // e.g. 90 turns the compressed bitmap a quarter turn.
                        int degree = BitmapUtil.readPictureDegree(path.toString());
                        // A null bitmap from either compression step ends the flow silently, with
                        // no toast and no upload.
                        Bitmap bitmap = BitmapUtil.compressBySize(path, 600, 600);//按比例压缩图片，返回bitmap
                        if (bitmap == null) {
                            return;
                        }
                        bitmap = BitmapUtil.compressByQuality(bitmap, 150);//质量压缩后的bitmap
                        // Each save takes its name from the current millisecond count, so earlier
                        // copies are kept unless two saves fall in the same millisecond.
                        String uploadFileName = fileDir.toString() + "/" + System.currentTimeMillis() + ".jpg"; // 压缩后图片的保存路径
                        if (!fileDir.exists()) {
                            fileDir.mkdir();
                        }
                        if (bitmap == null) {
                            return;
                        }
                        if (degree > 0) {
                            Matrix m = new Matrix();                     //旋转图片，应用于jpg
                            m.postRotate(degree);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        }
                        // The rotated, compressed bitmap is written to that path, and the same
                        // path is what uploadPicture sends.
                        BitmapUtil.saveImage(bitmap, uploadFileName);//保存在文件夹中
                        tempFile = new File(uploadFileName);
                        uploadPicture(uploadFileName);//上传图片
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */

    private void uploadPicture(final String path) {
        // The dialog is shown first, so each branch below, including the no-network case and every
        // callback, ends by dismissing it.
        showDialog("上传中...");
        // With no network it stops here before any request is sent.
        if (NetUtils.getNetworkState(mContext) == NetUtils.NETWORK_NONE) {
            ShopSignAty.this.dismiss();
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance()
                    .postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),
                            "2",
                            HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                            jsonObject,
                            new ModelCallBack<TokenGsonBean>() {
                                @Override
                                public void onSuccess(final TokenGsonBean tokenGson) {

                                    // Only success == 1 goes on to the upload; the credentials are
                                    // copied and the client rebuilt only when the payload is
                                    // present.
                                    if (tokenGson.getSuccess() == 1) {
                                        TokenGsonBean.GetTokenVO getTokenVO = tokenGson.getData();
                                        if (getTokenVO != null) {
                                            accessKey = getTokenVO.getAccessKeyId();
                                            screctKey = getTokenVO.getAccessKeySecret();
                                            securityToken = getTokenVO.getSecurityToken();
                                            // 设置OSSClient
                                            initOSSConfig();
                                        }
                                        // Each upload uses UUIDUtils.getUUID() followed by ".png"
                                        // as the object key in the bucket, and passes the local
                                        // file path unchanged as the source.
                                        String uuid = UUIDUtils.getUUID();
                                        long timestamp = System.currentTimeMillis();
                                        pngName = new StringBuffer().append(uuid).append(".png").toString();
                                        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);
                                        // Progress is only logged, not shown in the dialog.
                                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                            @Override
                                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                            }
                                        });
                                        // The code treats these callbacks as running off the UI
                                        // thread. That is why the success path and the
                                        // client-error toast go through runOnUiThread before they
                                        // touch shopInfo, views or toasts.
                                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                Log.d("PutObject", "UploadSuccess");
                                                // The public address is IMG_URL followed directly by
                                                // the key, e.g. IMG_URL + "<uuid>.png". It is stored
                                                // under "shopSign" in shared preferences before the
                                                // shop record is updated, so it is kept even if the
                                                // modify request fails.
                                                imageUrl = new StringBuffer().append(IMG_URL).append(pngName).toString();
                                                SharedPreferencesUtil.saveData(mContext, "shopSign", imageUrl);
                                                ShopSignAty.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        shopInfo.setBranchSign(imageUrl);
                                                        modifyShopInfo();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                // On failure the dialog is dismissed at once; a
                                                // client-side exception also shows a toast, while a
                                                // service exception is only logged.
                                                ShopSignAty.this.dismiss();
                                                // 请求异常
                                                if (clientExcepion != null) {
                                                    // 本地异常如网络异常等
                                                    clientExcepion.printStackTrace();
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(ShopSignAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                                if (serviceException != null) {
                                                    // 服务异常
                                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                                    Log.e("RequestId", serviceException.getRequestId());
                                                    Log.e("HostId", serviceException.getHostId());
                                                    Log.e("RawMessage", serviceException.getRawMessage());
                                                }
                                            }
                                        });
                                    } else {
                                        // A token response with any other success code goes to
                                        // ErrorUtil with its error code and message.
                                        ShopSignAty.this.dismiss();
                                        ErrorUtil.dealError(mContext, tokenGson.getErrorCode(), tokenGson.getErrorMessage());
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // Both network-level failures of the token request end the
                                    // same way: the dialog closes and a toast appears.
                                    ShopSignAty.this.dismiss();
                                    Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    ShopSignAty.this.dismiss();
                                    Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                                }
                            }
                    );
        }

    }

    /**
     * 初始化认证秘钥，token
     */
    private void initOSSConfig() {
        // Combines the three STS token fields into a credential provider and builds a
        // configuration of 15-second connect and socket timeouts, at most 5 concurrent requests
        // and 2 retries. It then asks MyApplication.ossClient for the client that replaces oss.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        /*初始化OSS客户端*/
        oss = com.rennoria.huracan.app.MyApplication.ossClient(mContext, credentialProvider, conf);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions inspects the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ShopSignAty.this);
    }

    //权限被授予后打开图片选择
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the same picker with the same arguments as onClick, once all three are held.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSelectorActivity.start(this, 1, 2, true, false, true, true, 375, 116);
        }
    }

    //权限被拒绝时，若被永久拒绝则引导到设置页
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions lead to the app settings dialog; otherwise nothing
        // happens, and the user can tap upload again to be asked anew.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
