/*
 * Shows one shop's details and lets the user edit them. initContent reads the shop id from the
 * launching intent and fetches the shop asynchronously; the reply is kept in shopInfo and painted
 * by setContent. The name, phone, address and decoration rows open other screens for a result, and
 * onActivityResult copies what they return back into the views and shopInfo. Changing the logo
 * goes through a permission check, an image picker, resize, rotate and save, a token request, an
 * OSS upload, and finally a modify-shop request that resends the whole record with the new logo
 * URL. pictureDialog is built in initContent and wired in initLogic, so initContent must run
 * first.
 */
package com.rennoria.huracan.presenter.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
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
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.enums.BranchAuthEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.utils.BitmapUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.GlideRoundTransform;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺
 */
public class MyShopAty extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;

    @Bind(R.id.img_shop_logo)
    ImageView imgShopLogo; // 店铺logo
    @Bind(R.id.text_shop_name)
    TextView textShopName; // 店铺名称
    @Bind(R.id.text_shop_address)
    TextView textShopAddress; // 店铺地址
    @Bind(R.id.text_shop_phone)
    TextView textShopPhone; // 店铺电话
    @Bind(R.id.text_shop_decorate)
    TextView textShopDecorate; // 店铺装潢

    /**
     * Tappable rows; initLogic routes their clicks to onClick, which switches on the view id.
     */
    @Bind(R.id.layout_shop_logo)
    RelativeLayout layoutShopLogo;
    @Bind(R.id.layout_shop_name)
    RelativeLayout layoutShopName;
    @Bind(R.id.layout_shop_phone)
    RelativeLayout layoutShopPhone;
    @Bind(R.id.layout_shop_address)
    RelativeLayout layoutShopAddress;
    @Bind(R.id.layout_shop_decorate)
    RelativeLayout layoutShopDecorate;
    /**
     * State row: its click opens AuthAty with the cached status, and onResume sets stateText from
     * that same status.
     */
    @Bind(R.id.layout_shop_establish_state)
    RelativeLayout stateLayout;
    @Bind(R.id.text_shop_establish_state)
    TextView stateText;

    @Bind(R.id.img_myshop_auth_state)
    ImageView stateImage;

    /**
     * A null value skips the shop fetch, but it is still forwarded to the address and decoration
     * screens.
     */
    private String shopId;
    /**
     * GO_TO_CHANGE_INFO is shared by the name and phone editors; the stored "type" preference
     * tells them apart on return.
     */
    private final static int GO_TO_CHANGE_INFO = 1;
    private final static int GO_TO_CHOOSE_ADDRESS = 2;
    private final static int GO_TO_CHANGE_SIGN = 3;

    // 拍照信息
    private PictureDialog pictureDialog;// 提示是否需要拍照
    /**
     * Request code handed to EasyPermissions; the granted and denied callbacks here do not compare
     * requestCode against it.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 10;

    /**
     * Holds the compressed logo before upload. It is created on demand with mkdir, which creates
     * only the last directory level.
     */
    private File fileDir = new File(Environment.getExternalStorageDirectory() + "/example_app");
    private File tempFile;

    // 上传图片
    public static OSS oss;

    /**
     * Filled from each successful token reply before initOSSConfig reads them. Because they are
     * static, they are shared by every instance.
     */
    public static String accessKey, screctKey, securityToken;
    /**
     * UUID-based object key, set per upload and appended to IMG_URL to form imageUrl.
     */
    private String pngName; // 上传图片的名字

    /**
     * imageUrl is this value plus pngName with nothing between them, so any separator must already
     * be part of this base.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    private String imageUrl;

    /**
     * Null until the fetch succeeds. While it is null, the name and phone editors receive null and
     * a finished logo upload is not saved to the shop.
     */
    private ShopVO shopInfo;// 店铺信息

    public MyShopAty() {
        super(R.layout.activity_myshop);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

        textToolbarCenter.setText("我的店铺");
        userBack.setVisibility(View.VISIBLE);
        // The toolbar back button and the hardware back key both finish with the same slide-out
        // animation.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not run and the
        // custom exit animation is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            return true;
        }
        return false;
    }

    @Override
    protected void initContent() {
        shopId = getIntent().getStringExtra("shopId");
        if (shopId != null) {
            getShopInfo(shopId);
        }

        // Dialog for replacing the logo. Its take-photo listener is attached later, in initLogic.
        pictureDialog = new PictureDialog(this, R.style.Theme_Dialog_From_Bottom);
        pictureDialog.setContent("更换店铺LOGO");
    }

    private void getShopInfo(String shopId) {
        // Request body is {"shopId": id}. org.json put only throws for a null key or a non-finite
        // number, so the catch is not expected to fire here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(), jsonObject, new ModelCallBack<ShopGsonBean>() {
            @Override
            public void onSuccess(ShopGsonBean shopGsonBean) {
                int code = shopGsonBean.getSuccess();
                // shopInfo is replaced before the success code is checked, so a failed reply that
                // still carries data overwrites it without painting the views.
                shopInfo = shopGsonBean.getData();
                LogUtil.d("-----店铺信息-----" + shopInfo);
                // Only success code 1 paints the views; other codes go to ErrorUtil with the
                // server's code and message.
                if (code == 1) {
                    setContent(shopInfo);
                } else {
                    ErrorUtil.dealError(mContext, shopGsonBean.getErrorCode(), shopGsonBean.getErrorMessage());
                }
            }

            // On failure or error the fields keep their layout defaults and shopInfo stays null;
            // a network error is reported.
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null fields leave the view's existing text. Address and detail are joined with no space: "A
     * Road" and "No. 5" show as "A RoadNo. 5".
     */
    private void setContent(ShopVO shopInfo) {
        if (shopInfo != null) {
            if (shopInfo.getLogoUrl() != null) {
                // Loaded through the application context with GlideRoundTransform(4), falling back
                // to img_default_logo on error. A null URL shows default_big instead.
                Glide.with(mContext.getApplicationContext()).load(shopInfo.getLogoUrl()).transform(new GlideRoundTransform(mContext, 4)).error(R.mipmap.img_default_logo).into(imgShopLogo);
            } else {
                Glide.with(mContext.getApplicationContext()).load(R.mipmap.default_big).transform(new GlideRoundTransform(mContext, 4)).error(R.mipmap.img_default_logo).into(imgShopLogo);
            }

            if (shopInfo.getShopName() != null) {
                textShopName.setText(shopInfo.getShopName());
            }

            if (shopInfo.getShopAddress() != null && shopInfo.getAddressDetail() != null) {
                textShopAddress.setText(shopInfo.getShopAddress() + shopInfo.getAddressDetail());
            } else if (shopInfo.getShopAddress() != null) {
                textShopAddress.setText(shopInfo.getShopAddress());
            } else if (shopInfo.getAddressDetail() != null) {
                textShopAddress.setText(shopInfo.getAddressDetail());
            }


            if (shopInfo.getPhone() != null) {
                textShopPhone.setText(shopInfo.getPhone());
            }

        }
    }

    @Override
    protected void initLogic() {
        // All five rows share this activity's onClick; the state row gets its own listener below.
        layoutShopLogo.setOnClickListener(this);
        layoutShopName.setOnClickListener(this);
        layoutShopPhone.setOnClickListener(this);
        layoutShopAddress.setOnClickListener(this);
        layoutShopDecorate.setOnClickListener(this);

        // The auth icon is chosen once here; only AUTHENTICATED shows the "yes" icon. onResume
        // refreshes the text, not the icon.
        if (CommCache.getUserInfo(mContext) == null) {
            stateImage.setImageResource(R.mipmap.icon_shop_auth_no);
        } else {
            int codeAuth = CommCache.getUserInfo(MyShopAty.this).getAuthStatus();
            if (codeAuth == BranchAuthEnum.AUTHENTICATED.getStatus()) {
                stateImage.setImageResource(R.mipmap.icon_shop_auth_yes);
            } else {
                stateImage.setImageResource(R.mipmap.icon_shop_auth_no);
            }
        }
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no user is cached or the status is null, so AuthAty always
                // receives a non-null statusCode.
                if (CommCache.getUserInfo(mContext) == null || CommCache.getUserInfo(MyShopAty.this).getAuthStatus() == null)
                    return;
                Intent intent = new Intent(MyShopAty.this, AuthAty.class);
                intent.putExtra("statusCode", CommCache.getUserInfo(MyShopAty.this).getAuthStatus());
                startActivity(intent);

            }
        });

        // Both permission paths start the same picker: directly here when all three permissions
        // are held, otherwise from onPermissionsGranted after the request.
        pictureDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is gone before the picker or the permission prompt
                // appears.
                pictureDialog.dismiss();

                // The same three permissions are checked again in onPermissionsGranted, so both
                // lists must be kept in step.
                String[] perms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // Have permission, do the thing!
                    ImageSelectorActivity.start(MyShopAty.this, 1, 2, true, true, true, false, 1, 1);
                } else {
                    // Ask for one permission
                    EasyPermissions.requestPermissions(MyShopAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so a status changed elsewhere shows on return. With no user or
        // no status, the text keeps its previous value.
        if (CommCache.getUserInfo(mContext) == null || CommCache.getUserInfo(MyShopAty.this).getAuthStatus() == null) {
            return;
        }
        stateText.setText(BranchAuthEnum.valueof(CommCache.getUserInfo(MyShopAty.this).getAuthStatus()).toString());

    }

    @Override
    public void onClick(View v) {
        // One intent is built per click; only the branches that start a screen use it.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_shop_logo:
                // The logo flow starts here, but the upload begins only once the picker returns in
                // onActivityResult.
                pictureDialog.show();
                break;
            case R.id.layout_shop_name:
                mIntent.setClass(this, ChangeInfoAty.class);
                mIntent.putExtra("changeType", "shopName");
                mIntent.putExtra("contentInfo", "店铺名称");
                mIntent.putExtra("isHasShop", true);
                Bundle bundle = new Bundle();
                // The current record goes to the editor as a Serializable extra and may be null.
                bundle.putSerializable("shopVO", shopInfo);
                mIntent.putExtras(bundle);
                // The shown name is stored under "shopName" before leaving. On return, the edited
                // value is read from the "content" and "type" preferences, not from the result
                // intent.
                SharedPreferencesUtil.saveData(this, "shopName", textShopName.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                break;
            case R.id.layout_shop_address:
                mIntent.setClass(this, ShopAddressAty.class);
                mIntent.putExtra("isHasShop", true);
                // The address result is read from CommCache when this screen returns.
                mIntent.putExtra("shopId", shopId);
                startActivityForResult(mIntent, GO_TO_CHOOSE_ADDRESS);
                break;
            case R.id.layout_shop_phone:
                mIntent.setClass(this, ChangeInfoAty.class);
                mIntent.putExtra("changeType", "shopPhone");
                mIntent.putExtra("contentInfo", "联系方式");
                mIntent.putExtra("isHasShop", true);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("shopVO", shopInfo);
                mIntent.putExtras(bundle2);
                SharedPreferencesUtil.saveData(this, "shopPhone", textShopPhone.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                break;
            case R.id.layout_shop_decorate:
                mIntent.setClass(this, ShopDecorateAty.class);
                mIntent.putExtra("shopId", shopId);
                mIntent.putExtra("isHasShop", true);
                // GO_TO_CHANGE_SIGN has no branch in onActivityResult, so nothing here is
                // refreshed when this screen returns.
                startActivityForResult(mIntent, GO_TO_CHANGE_SIGN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The three result blocks are checked independently, and each requires RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片返回
        if (resultCode == RESULT_OK && requestCode == 66) {
            // Only the first path in "outputList" is used. An empty list or an empty path shows a
            // toast and stops before any upload.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            String path = null;
            if (images.size() > 0) {
                path = images.get(0);
            }
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // The orientation is read from the original file because the decoded bitmap is rotated
            // by it below.
            int degree = BitmapUtil.readPictureDegree(path);

            Bitmap bm = BitmapUtil.compressBySize(path, 600, 600);

            // A null decode ends the flow silently, before the loading dialog or any network call.
            if (bm == null) return;
            bm = BitmapUtil.compressByQuality(bm, 150);

            // The file name is the current time in milliseconds, giving <dir>/<millis>.jpg.
            String savePath = fileDir.toString() + "/" + System.currentTimeMillis() + ".jpg";

            if (!fileDir.exists()) {
                fileDir.mkdir();
            }

            if (bm != null) {
                // Rotation is applied through a Matrix; for example, 90 swaps the bitmap's width
                // and height, while 0 or a negative degree leaves it as decoded.
                if (degree > 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }

                BitmapUtil.saveImage(bm, savePath);

                // 清除缓存图片
                clearTempFiles(new File(path));

                tempFile = new File(savePath);
                // The upload reads the newly saved file at savePath; the picked source file was
                // deleted just above.
                uploadPicture(savePath);
            }
        }

        // An editor reports through preferences: "type" picks the field and "content" holds the
        // new text. A type other than shopName or shopPhone changes nothing.
        if (resultCode == RESULT_OK && requestCode == GO_TO_CHANGE_INFO) {
            String contentStr = SharedPreferencesUtil.getString(this, "content", "");
            String type = SharedPreferencesUtil.getString(this, "type", "");
            if (contentStr != null) {
                if (type.equals("shopName")) {
                    textShopName.setText(contentStr);
                    // The view is updated even when shopInfo is null. The record is patched only
                    // when it exists, so a later logo save carries the edited value.
                    if (shopInfo != null) {
                        shopInfo.setShopName(contentStr);
                    }
                } else if (type.equals("shopPhone")) {
                    textShopPhone.setText(contentStr);
                    if (shopInfo != null) {
                        shopInfo.setPhone(contentStr);
                    }
                }
            }
        }

        // 更改店铺地址信息
        if (resultCode == RESULT_OK && requestCode == GO_TO_CHOOSE_ADDRESS) {
            // The view is updated only when both address parts are present. shopInfo is left
            // unchanged here.
            ShopVO shopInfoAdd = CommCache.getAddressInfo(mContext);
            if (shopInfoAdd != null && shopInfoAdd.getShopAddress() != null && shopInfoAdd.getAddressDetail() != null) {
                textShopAddress.setText(shopInfoAdd.getShopAddress() + shopInfoAdd.getAddressDetail());

            }
        }
    }

    /**
     * Builds a new client from the static STS credentials, replacing the static oss, so it must
     * run after the token reply has set them.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时，15秒
        conf.setSocketTimeout(1000 * 15); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = com.rennoria.huracan.app.MyApplication.ossClient(this, credentialProvider, conf);
    }

    /**
     * Runs the upload chain: token request, OSS put of path, then a modify-shop request with the
     * new URL. Every outcome handled below dismisses the loading dialog.
     */
    private void uploadPicture(final String path) {

        showDialog("上传中...");
        // With no network the dialog closes and no request is made.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            dismiss();
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();

        } else {
            // The token request sends an empty JSON body.
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean getTokenGsonBean) {

                    // The token fields are copied into the static keys before initOSSConfig, which
                    // reads them.
                    if (getTokenGsonBean.getSuccess() == 1) {
                        TokenGsonBean.GetTokenVO getTokenVO = getTokenGsonBean.getData();
                        if (getTokenVO != null) {
                            accessKey = getTokenVO.getAccessKeyId();
                            screctKey = getTokenVO.getAccessKeySecret();
                            securityToken = getTokenVO.getSecurityToken();

                            initOSSConfig();

                            // A fresh UUID name gives each upload its own object key.
                            pngName = UUIDUtils.getUUID() + ".png";
                            // 构造上传请求
                            PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);
                            // 异步上传时可以设置进度回调
                            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                }
                            });

                            // The SDK completion callbacks run off the UI thread, and the success
                            // path switches with runOnUiThread before touching views or shopInfo.
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    Log.d("PutObject", "UploadSuccess");
                                    imageUrl = IMG_URL + pngName;

                                    MyShopAty.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With no record to save, only the dialog closes; the
                                            // uploaded object stays in the bucket.
                                            if (shopInfo == null) {
                                                dismiss();
                                                return;
                                            }
                                            // The old URL is kept so a failure or error of the
                                            // modify call can restore it. A reply with a code
                                            // other than 1 leaves the new URL in shopInfo.
                                            final String oldLogoUrl = shopInfo.getLogoUrl();
                                            shopInfo.setLogoUrl(imageUrl);
                                            // The whole record is resent with the new logoUrl. A
                                            // null phone, addressDetail or latitude becomes an
                                            // empty string, while other null values make org.json
                                            // drop that key.
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("logoUrl", shopInfo.getLogoUrl());
                                                jsonObject.put("shopName", shopInfo.getShopName());
                                                jsonObject.put("shopAddress", shopInfo.getShopAddress());
                                                jsonObject.put("shopId", shopInfo.getShopId());
                                                jsonObject.put("branchSign", shopInfo.getBranchSign());
                                                jsonObject.put("notice", shopInfo.getNotice());
                                                jsonObject.put("phone", shopInfo.getPhone() == null ? "" : shopInfo.getPhone());
                                                jsonObject.put("addressDetail", shopInfo.getAddressDetail() == null ? "" : shopInfo.getAddressDetail());
                                                jsonObject.put("longitude", shopInfo.getLongitude());
                                                jsonObject.put("latitude", shopInfo.getLatitude() == null ? "" : shopInfo.getLatitude());

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_SHOP.getApiName(), "2", HTTP_REQUEST.MODIFY_SHOP.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                                                @Override
                                                public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                                                    dismiss();
                                                    if (getCodeGsonBean.getSuccess() == 1) {
                                                        // On success an analytics event is recorded and the
                                                        // new image is loaded into the logo view.
                                                        TCAgent.onEvent(mContext, "编辑店铺头像", "编辑店铺头像");

                                                        Glide.with(MyShopAty.this).load(imageUrl).transform(new GlideRoundTransform(mContext, 4)).into(imgShopLogo);
                                                    } else {
                                                        ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());

                                                    }
                                                }

                                                @Override
                                                public void onFailure() {
                                                    dismiss();
                                                    shopInfo.setLogoUrl(oldLogoUrl);
                                                    Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    dismiss();
                                                    shopInfo.setLogoUrl(oldLogoUrl);
                                                    Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                }

                                // The dialog is dismissed. A local (network) error is reported; a
                                // service error is only logged.
                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    dismiss();
                                    // 请求异常
                                    if (clientExcepion != null) {
                                        // 本地异常如网络异常等
                                        clientExcepion.printStackTrace();
                                        // The toast is posted to the UI thread because this SDK
                                        // callback does not run on it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    // Both exceptions can be present at once; each is handled on
                                    // its own.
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
                            // Reached when success is 1 but the data is null; the dialog is
                            // dismissed.
                            dismiss();
                            showToast(getTokenGsonBean.getErrorMessage(), Toast.LENGTH_SHORT);
                        }

                    } else {
                        // A success code other than 1 sends the error code and message to
                        // ErrorUtil.
                        dismiss();
                        ErrorUtil.dealError(mContext, getTokenGsonBean.getErrorCode(), getTokenGsonBean.getErrorMessage());
                    }
                }

                @Override
                public void onFailure() {
                    // A failure or an error of the token request ends the chain with the same
                    // toast; the saved file is left in place.
                    dismiss();
                    Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismiss();
                    Toast.makeText(MyShopAty.this, "网络不给力", Toast.LENGTH_SHORT).show();

                }
            });

        }
    }

    /**
     * 清除缓存图片
     *
     * @param file
     */
    private void clearTempFiles(File file) {
        // Deletes only an existing regular file. Directories and missing paths are ignored, and
        // the result of delete is not checked.
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }
    }


    /**
     * 权限处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted
        // and/or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MyShopAty.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // EasyPermissions passes only the granted subset, so this can run even when another of the
        // three was refused; all three are checked before the picker starts.
        String[] allPerms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(mContext, allPerms)) {
            // Uses the same picker arguments as the take-photo listener, so the two calls must
            // change together.
            ImageSelectorActivity.start(MyShopAty.this, 1, 2, true, true, true, false, 1, 1);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently refused permission opens the settings dialog. An ordinary refusal
        // does nothing further, and the user can tap the logo row again to retry.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {// 判断勾选了不再提示，就调用系统方法弹出设置页
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
