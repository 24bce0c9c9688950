/*
 * Runs the create-shop screen: the user fills in name, phone and address through picker screens,
 * may add a logo, then posts the new shop to the server. Each picker returns through
 * onActivityResult, which copies the value into the shared shopVO and calls updateSaveEnabled;
 * that check decides whether a save tap sends anything. A logo goes through a permission check, an
 * image picker, local resizing and rotation, a token request and an OSS upload, after which its
 * URL is stored in imageUrl and shopVO. After a successful create, the from* flags read in
 * initContent choose the next screen and the activity finishes.
 */
package com.rennoria.huracan.presenter.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.SwitchShopBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.points.PointsAty;
import com.rennoria.huracan.utils.BitmapUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.GlideRoundTransform;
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
 * BaseActivity receives the layout id in the constructor and calls initHead, initContent and
 * initLogic. Those methods use the bound views, so they depend on binding having already run.
 * EasyPermissions reports permission results back through the two PermissionCallbacks methods at
 * the end of the class.
 */
public class ShopEstablishAty extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.layout_shop_establish_icon)
    RelativeLayout iconLayout;
    @Bind(R.id.img_shop_establish_logo)
    ImageView logoImage;
    @Bind(R.id.layout_shop_establish_name)
    RelativeLayout nameLayout;
    @Bind(R.id.layout_shop_establish_address)
    RelativeLayout addressLayout;
    @Bind(R.id.text_shop_establish_name)
    TextView nameText;
    @Bind(R.id.text_shop_establish_address)
    TextView addressText;
    @Bind(R.id.layout_picture_save)
    RelativeLayout saveLayout;
    @Bind(R.id.save_content1)
    TextView saveText;
    @Bind(R.id.layout_shop_establish_phone)
    RelativeLayout phoneLayout;
    @Bind(R.id.text_shop_establish_phone)
    TextView phoneText;
    @Bind(R.id.layout_shop_establish_state)
    RelativeLayout stateLayout;
    @Bind(R.id.text_shop_establish_state)
    TextView stateText;
    /**
     * Bottom-sheet dialog opened from iconLayout; its take-photo button starts the permission
     * check and then the image picker.
     */
    private PictureDialog pictureDialog;
    /**
     * Both the name and phone pickers use this request code, so onActivityResult tells them apart
     * by the "type" value that ChangeInfoAty leaves in SharedPreferences.
     */
    private static final int GO_TO_CHANGE_INFO = 6;
    private static final int GO_TO_CHOOSE_ADDRESS = 7;
    /**
     * Given to EasyPermissions.requestPermissions; onPermissionsGranted does not compare it and
     * re-checks the permissions instead.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 20;

    /**
     * Folder for the resized, rotated copy of a chosen logo image. onActivityResult creates it
     * with mkdir if it is missing, which makes only this last level.
     */
    private File fileDir = new File(Environment.getExternalStorageDirectory() + "/appimages");

    /**
     * Path of the most recently written compressed logo; onDestroy deletes it through
     * clearTempFiles.
     */
    private File tempFile;

    /**
     * Collects the form values: pickers fill it, updateSaveEnabled reads it, and the save handler
     * sends it. It is also passed to ChangeInfoAty as the "shopVO" extra.
     */
    private ShopVO shopVO;

    /**
     * Read from the intent with a default of true, while the other flags default to false.
     */
    private boolean isUserHasShop;
    /**
     * Where the user came from. After a successful create or shop switch they are tested in this
     * order: fromCarShow, fromIndex, fromMy, fromSwitch. Only the first one that is true decides
     * the next screen. fromLoginSwitch is only passed on to SwitchShopAty.
     */
    private boolean fromCarShow;
    private boolean fromIndex;
    private boolean fromMy;
    private boolean fromSwitch;
    private boolean fromLoginSwitch;
    public ShopEstablishAty() {
        // BaseActivity takes the layout id from here, so the layout is set before any init method
        // runs.
        super(R.layout.activity_shop_establish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // Clears the address cached by an earlier run, because the GO_TO_CHOOSE_ADDRESS branch of
        // onActivityResult reads that cache and would otherwise pick up an old address.
        CommCache.clearAddressInfo(mContext);
    }

    @Override
    protected void initHead() {
        Drawable icon = getResources().getDrawable(R.mipmap.icon_chacha);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the intrinsic minimum size first; without that step the icon would not show.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        backView.setCompoundDrawables(icon,null,null,null);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // overridePendingTransition must follow finish() directly to replace the default
                // exit with the slide-down animation. onKeyDown repeats the same pair for the back
                // key.
                overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            }
        });
        // Save starts dimmed (d_50). updateSaveEnabled switches it to R.color.d once every required
        // field is set.
        saveText.setTextColor(getResources().getColor(R.color.d_50));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns true, so the default back handling never runs.
        // Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initContent() {
        // The dialog is built here rather than in initLogic, because initLogic attaches its
        // listeners and so needs it to exist.
        pictureDialog = new PictureDialog(this, R.style.Theme_Dialog_From_Bottom);
        pictureDialog.setContent("更换店铺LOGO");
        Intent intent = getIntent();
        // getBooleanExtra returns the default given here when the caller did not set an extra.
        isUserHasShop = intent.getBooleanExtra("isUserHasShop", true);
        fromCarShow = intent.getBooleanExtra("fromCarShow", false);
        fromIndex = intent.getBooleanExtra("fromIndex", false);
        fromMy = intent.getBooleanExtra("fromMy", false);
        fromSwitch = intent.getBooleanExtra("fromSwitch", false);
        fromLoginSwitch = intent.getBooleanExtra("fromLoginSwitch", false);

        // A fresh ShopVO has every field null until its picker returns, and updateSaveEnabled relies
        // on those nulls.
        shopVO = new ShopVO();
        // Sets the toolbar title to the create-shop text.
        centerText.setText("创建店铺");
    }

    @Override
    protected void initLogic() {
        // Attaches every click handler. The tap on save stays inert until updateSaveEnabled has
        // seen every required field.
        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.show();
            }
        });

        pictureDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
                // The camera and both storage permissions are needed together. Without all three,
                // the request runs and the picker opens later from onPermissionsGranted.
                String[] perms = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    takePhoto();
                } else {
                    // The rationale string is shown before the system prompt, and the outcome
                    // arrives through onRequestPermissionsResult.
                    EasyPermissions.requestPermissions(ShopEstablishAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
                }
            }
        });

        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current name is saved under the "shopName" key before ChangeInfoAty starts.
                // The edited value returns through the "content" and "type" preferences, not
                // through the result intent.
                Intent intent = new Intent(ShopEstablishAty.this, ChangeInfoAty.class);
                intent.putExtra("changeType", "shopName");
                intent.putExtra("contentInfo", "店铺名称");
                intent.putExtra("isUserHasShop", false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopVO", shopVO);
                intent.putExtras(bundle);
                SharedPreferencesUtil.saveData(ShopEstablishAty.this, "shopName", nameText.getText().toString());
                startActivityForResult(intent, GO_TO_CHANGE_INFO);
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShopAddressAty returns its choice through CommCache, and onActivityResult reads
                // it from there under GO_TO_CHOOSE_ADDRESS.
                Intent intent = new Intent(ShopEstablishAty.this, ShopAddressAty.class);
                intent.putExtra("isUserHasShop",false);
                startActivityForResult(intent,GO_TO_CHOOSE_ADDRESS);
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the name picker, with the key "shopPhone". It shares
                // GO_TO_CHANGE_INFO, so the "type" preference is what routes the result.
                Intent intent = new Intent(ShopEstablishAty.this, ChangeInfoAty.class);
                intent.putExtra("changeType", "shopPhone");
                intent.putExtra("contentInfo","联系方式");
                intent.putExtra("isUserHasShop",false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopVO",shopVO);
                intent.putExtras(bundle);
                SharedPreferencesUtil.saveData(ShopEstablishAty.this,"shopPhone",phoneText.getText().toString());
                startActivityForResult(intent, GO_TO_CHANGE_INFO);
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSaveCanClick is set only by updateSaveEnabled. Until name, address, phone, both
                // coordinates and address detail are all non-null, a tap just shows a hint.
                if (isSaveCanClick) {
                    // A JSONException is only printed, and the request is still posted with the
                    // fields put before the failure.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("shopName", shopVO.getShopName());
                        jsonObject.put("shopAddress", shopVO.getShopAddress());
                        // imageUrl becomes non-null only after an upload succeeds. Until then a
                        // fixed default logo address is sent instead of shopVO's logo.
                        if (imageUrl != null){
                            jsonObject.put("logoUrl", shopVO.getLogoUrl());
                        }else{
                            jsonObject.put("logoUrl", "http://img.shop-images.example/6e0a1a737bde4ca2b71d85c9c39e354b.png");
                        }
                        jsonObject.put("phone", shopVO.getPhone());
                        jsonObject.put("addressDetail",shopVO.getAddressDetail());
                        jsonObject.put("longitude",shopVO.getLongitude());
                        jsonObject.put("latitude",shopVO.getLatitude());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sends the form to the ADD_SHOP endpoint. The response arrives in the
                    // callback as a CommonBean.
                    OkHttpUtils.getInstance().postAsync(
                            HTTP_REQUEST.ADD_SHOP.getApiName(), "3"
                            , HTTP_REQUEST.ADD_SHOP.getApiMethod()
                            , jsonObject
                            , new ModelCallBack<CommonBean>() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    Toast.makeText(ShopEstablishAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure() {
                                    Toast.makeText(ShopEstablishAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(final CommonBean commonBean) {
                                    // Only a success value of 1 counts as created. Any other value
                                    // goes to ErrorUtil, and the screen stays open.
                                    if (commonBean.getSuccess() == 1) {
                                        Toast.makeText(ShopEstablishAty.this, "创建店铺成功", Toast.LENGTH_SHORT).show();
                                        // Each branch clears its flag before starting the next
                                        // screen. The final else, reached when no from* flag is
                                        // set, opens AuthAty for the new shop. finish() then
                                        // closes this screen in every branch.
                                        if (fromCarShow) {
                                            Intent mIntent = new Intent();
                                            fromCarShow = false;
                                            mIntent.setClass(ShopEstablishAty.this, CarIssueAty.class);
                                            mIntent.putExtra("isDirectOnShelf", 1);
                                            mIntent.putExtra("isIssue", true);
                                            startActivity(mIntent);
                                        }else if (fromIndex){
                                            fromIndex = false;
                                            Intent intent = new Intent(ShopEstablishAty.this, MainAty.class);
                                            startActivity(intent);
                                        }else if (fromMy){
                                            fromMy = false;
                                            Intent intent = new Intent(ShopEstablishAty.this, PointsAty.class);
                                            startActivity(intent);
                                        }else if (fromSwitch){
                                            fromSwitch = false;
                                            //切换店铺
                                            Intent intent = new Intent(ShopEstablishAty.this, SwitchShopAty.class);
                                            intent.putExtra("fromLoginSwitch", fromLoginSwitch);
                                            startActivity(intent);
                                        }
                                       else {
                                            Intent intent = new Intent(ShopEstablishAty.this, AuthAty.class);
                                            // commonBean.getData() is passed on to AuthAty as
                                            // the long "shopId".
                                            intent.putExtra("shopId", Long.parseLong(commonBean.getData()));
                                            intent.putExtra("fromShop", true);
                                            startActivity(intent);
                                        }
                                        finish();
                                    } else {
                                        ErrorUtil.dealError(mContext, commonBean.getErrorCode(), commonBean.getErrorMessage());
                                    }
                                }
                            });
                } else {
                    // The toast asks the user to complete the form; nothing is sent.
                    Toast.makeText(ShopEstablishAty.this, "请完善信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AuthAty with the cached user's auth status instead of a shop id, so it is
                // not the same entry as the one after a create.
                Intent intent = new Intent(ShopEstablishAty.this, AuthAty.class);
                intent.putExtra("statusCode", CommCache.getUserInfo(ShopEstablishAty.this).getAuthStatus());
                startActivity(intent);
            }
        });
    }



    /**
     * Builds the OSS client from the STS values that uploadPicture's token callback stores in the
     * static fields. It must run after those fields are set, or the provider gets the previous
     * values or nulls.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey,
                securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时15秒
        conf.setSocketTimeout(15000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // Replaces the static oss client on each call, so every upload uses the credentials from
        // its own token request.
        oss = com.rennoria.huracan.app.MyApplication.ossClient(this, credentialProvider, conf);
    }

    /**
     * Starts false; updateSaveEnabled is the only place that changes it.
     */
    private boolean isSaveCanClick = false;

    /**
     * Six fields are required: name, address, phone, latitude, longitude and address detail. The
     * logo is not required. Only null counts as missing, so an empty string counts as set.
     * Example: a name and phone with no address leave the latitude null, so save stays dimmed and
     * disabled.
     */
    public void updateSaveEnabled() {

        if (shopVO.getShopName()!=null && shopVO.getShopAddress()!=null &&
                shopVO.getPhone()!=null && shopVO.getLatitude() != null
                && shopVO.getLongitude() != null && shopVO.getAddressDetail() != null) {
            saveText.setTextColor(getResources().getColor(R.color.d));
            isSaveCanClick = true;
        } else {
            saveText.setTextColor(getResources().getColor(R.color.d_50));
            isSaveCanClick = false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void takePhoto() {
        // The image picker opens with the fixed options below. Its result is read in
        // onActivityResult from the "outputList" extra.
        ImageSelectorActivity.start(this, 1, 2, true, true, true, false, 1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image list is read from "outputList" when the request code is 0x42. An empty
        // list leaves avatarPath null, which leads to the read-failed toast and an early return.
        if (resultCode == RESULT_OK && requestCode == 0x42) {
            ArrayList<String> resultImages = (ArrayList<String>) data.getSerializableExtra("outputList");
            String avatarPath = null;
            if (resultImages.size() > 0) {
                avatarPath = resultImages.get(0);
            }
            if (TextUtils.isEmpty(avatarPath)) {
                Toast.makeText(this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // The rotation is read from the picked file before resizing, because the resized copy
            // is rotated by hand below.
            int degree = BitmapUtil.readPictureDegree(avatarPath);

            // Resizes with 600, 600, then re-encodes with 150 through compressByQuality. If either
            // step returns null, the branch ends with no message and no upload.
            Bitmap avatarBit = BitmapUtil.compressBySize(avatarPath, 600, 600);

            if (null != avatarBit) {
                Bitmap newBitmap = BitmapUtil.compressByQuality(avatarBit, 150);
                // The file name is the current time in milliseconds plus ".jpg", so each pick
                // writes a new file in fileDir.
                String newPicPath = fileDir + "/" + System.currentTimeMillis() + ".jpg";
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }

                if (newBitmap != null) {
                    // Rotates only for a positive angle. createBitmap with a matrix and filter set
                    // to true returns a rotated copy. Example: a degree of 90 swaps the width and
                    // height.
                    if (degree > 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(degree);
                        newBitmap = Bitmap.createBitmap(newBitmap, 0, 0,
                                newBitmap.getWidth(),
                                newBitmap.getHeight(), matrix, true);
                    }

                    BitmapUtil.saveImage(newBitmap, newPicPath);
                    // Deletes the picked source file once the new copy is saved, then remembers
                    // the new copy so onDestroy can remove it too.
                    clearTempFiles(new File(avatarPath));
                    tempFile = new File(newPicPath);

                    uploadPicture(newPicPath);
                }
            }
        }
        // Reads the edited text and its type from SharedPreferences. The default "" is never null,
        // so the null check always passes. A type other than shopName or shopPhone changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == GO_TO_CHANGE_INFO) {
            String contentStr = SharedPreferencesUtil.getString(this,"content","");
            String type = SharedPreferencesUtil.getString(this,"type","");
            if (null != contentStr) {
                if (type.equals("shopName")) {
                    nameText.setText(contentStr);
                    shopVO.setShopName(contentStr);
                    updateSaveEnabled();
                }else if (type.equals("shopPhone")){
                    phoneText.setText(contentStr);
                    shopVO.setPhone(contentStr);
                    updateSaveEnabled();
                }
            }
        }if (resultCode == RESULT_OK && requestCode == GO_TO_CHOOSE_ADDRESS) {
            ShopVO addressVO = CommCache.getAddressInfo(mContext);
            if (addressVO!=null){
                shopVO.setShopAddress(addressVO.getShopAddress());
                shopVO.setLatitude(addressVO.getLatitude());
                shopVO.setLongitude(addressVO.getLongitude());
                shopVO.setAddressDetail(addressVO.getAddressDetail());
                // The label joins the address and detail directly, with no separator between them.
                addressText.setText(addressVO.getShopAddress()+addressVO.getAddressDetail());
            }
            updateSaveEnabled();
        }
    }

    private void clearTempFiles(File cacheFile) {
        // Deletes only an existing regular file and does nothing for null, so it can run in
        // onDestroy before any image is picked. The result of delete is ignored.
        if (cacheFile != null && cacheFile.exists() && cacheFile.isFile()) {
            cacheFile.delete();
        }
    }

    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * oss and the three credential strings are static, so every instance of this activity shares
     * them. uploadPicture overwrites them on each token response.
     */
    public static OSS oss;
    /**
     * URL prefix; the uploaded object's name is appended to it to form imageUrl.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-oss-bucket");
    public static String accessKey,screctKey,securityToken;
    private String imageUrl = null;
    private String pngName;
    /**
     * The progress dialog opens first. On every path that ends in failure it closes through
     * dismiss(): no network, a token error, a token with no data, an upload failure or a Glide
     * load failure. On success it closes only after Glide has loaded the logo.
     */
    private void uploadPicture(final String path) {
        showDialog("上传中...");

        // When NetUtils reports no network, this closes the dialog and stops before any token
        // request.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            dismiss();
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // The token request sends an empty JSON body.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.GET_TOKEN.getApiName(), "2"
                , HTTP_REQUEST.GET_TOKEN.getApiMethod()
                , jsonObject,
                new ModelCallBack<TokenGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismiss();
                        Toast.makeText(ShopEstablishAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        dismiss();
                        Toast.makeText(ShopEstablishAty.this,"网络不给力",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(TokenGsonBean tokenGsonBean) {
                        // A success value of 1 with a null data object counts as a failure, and
                        // the server's message is shown.
                        if (tokenGsonBean.getSuccess() == 1) {
                            TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                            if (getTokenVO != null) {
                                accessKey = getTokenVO.getAccessKeyId();
                                screctKey = getTokenVO.getAccessKeySecret();
                                securityToken = getTokenVO.getSecurityToken();

                                initOSSConfig();
                                // The object key is a UUID plus ".png"; it is kept in pngName so
                                // the success callback can build the URL.
                                String uuid = UUIDUtils.getUUID();
                                long times = System.currentTimeMillis();
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(uuid).append(".png");
                                pngName = buffer.toString();

                                // Uploads the local file at path to the bucket under the key
                                // pngName.
                                PutObjectRequest put = new PutObjectRequest("example-oss-bucket", pngName, path);

                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    // Progress is only logged; the UI is not updated.
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                    }
                                });

                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Log.d("PutObject", "UploadSuccess");
                                        StringBuffer buffer = new StringBuffer();
                                        buffer.append(IMG_URL).append(pngName);
                                        imageUrl = buffer.toString();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The logo is stored before Glide loads it, so even
                                                // if the image then fails to load, the next save
                                                // still sends this URL.
                                                shopVO.setLogoUrl(imageUrl);
                                                Glide.with(ShopEstablishAty.this)
                                                        .load(imageUrl)
                                                        .transform(new GlideRoundTransform(mContext, 4))
                                                        .error(R.mipmap.default_big)
                                                        .into(new GlideDrawableImageViewTarget(logoImage) {
                                                            @Override
                                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                                super.onResourceReady(resource, animation);

                                                                // The dialog closes once Glide delivers the
                                                                // loaded logo into logoImage, or when the load fails.
                                                                updateSaveEnabled();
                                                                dismiss();
                                                            }

                                                            @Override
                                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                                super.onLoadFailed(e, errorDrawable);
                                                                dismiss();
                                                            }
                                                        });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        // On failure the dialog closes. A local (network) error is
                                        // reported; a service error is only logged. The logo and
                                        // the save state stay as they were.
                                        dismiss();
                                        // 请求异常
                                        if (clientExcepion != null) {
                                            // The stack trace is printed, and the toast is posted
                                            // to the UI thread because this callback may run
                                            // elsewhere.
                                            clientExcepion.printStackTrace();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(ShopEstablishAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
                                dismiss();
                                // The server reported success but sent no token data, so its error
                                // message is shown.
                                showToast(tokenGsonBean.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            dismiss();
                            // ErrorUtil receives the server's error code and message.
                            ErrorUtil.dealError(mContext, tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the last compressed logo file and the cached address, so neither carries over to
        // the next time this screen opens.
        clearTempFiles(tempFile);
        CommCache.clearAddressInfo(this);
    }

    /**
     * Posts shopId as "branchId" to the SWITCH_SHOP endpoint. On success it stores the returned
     * user info, token and days, sets both switch flags, and records this form's shop name. It
     * then routes by the from* flags in the same way the save handler does. commonBean is used
     * only for the shopId read in the final else.
     */
    private void switchShop(final Long shopId, final CommonBean commonBean) {
        //调用切换店铺的接口
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branchId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.SWITCH_SHOP.getApiName(), "2"
                , HTTP_REQUEST.SWITCH_SHOP.getApiMethod()
                , jsonObject
                , new ModelCallBack<SwitchShopBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess(SwitchShopBean switchShopBean) {
                        int code = switchShopBean.getSuccess();
                        // Only a success value of 1 updates anything; any other result is ignored.
                        if (code == 1) {
                            CommCache.saveUserInfo(mContext, switchShopBean.getData().getUserInfo());
                            SharedPreferencesUtil.saveData(mContext, "TOKEN", switchShopBean.getData().getToken());
                            SharedPreferencesUtil.saveData(mContext, "CODE_DAYS", switchShopBean.getData().getDays());
                            // SWITCH_INDEX and SWITCH_APPOINT are both written as true.
                            SharedPreferencesUtil.saveData(mContext, "SWITCH_INDEX", true);
                            SharedPreferencesUtil.saveData(mContext, "SWITCH_APPOINT", true);
                            SharedPreferencesUtil.saveData(ShopEstablishAty.this, "SHOP_NAME", shopVO.getShopName());

                            if (fromCarShow) {
                                Intent mIntent = new Intent();
                                fromCarShow = false;
                                mIntent.setClass(ShopEstablishAty.this, CarIssueAty.class);
                                mIntent.putExtra("isDirectOnShelf", 1);
                                mIntent.putExtra("isIssue", true);
                                startActivity(mIntent);
                            }else if (fromIndex){
                                fromIndex = false;
                                Intent intent = new Intent(ShopEstablishAty.this, MainAty.class);
                                startActivity(intent);
                            }else if (fromMy){
                                fromMy = false;
                                Intent intent = new Intent(ShopEstablishAty.this, PointsAty.class);
                                startActivity(intent);
                            }else if (fromSwitch){
                                fromSwitch = false;
                                //切换店铺
                                Intent intent = new Intent(ShopEstablishAty.this, SwitchShopAty.class);
                                intent.putExtra("fromLoginSwitch", fromLoginSwitch);
                                startActivity(intent);
                            }
                            else {
                                Intent intent = new Intent(ShopEstablishAty.this, AuthAty.class);
                                // As in the save handler, this throws NumberFormatException if the
                                // data string is not a decimal number.
                                intent.putExtra("shopId", Long.parseLong(commonBean.getData()));
                                intent.putExtra("fromShop", true);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checks all three permissions again, because this callback also runs when only some of
        // them were granted. The picker opens only once all three are held.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            takePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission is permanently denied, a dialog offers the app settings screen. A
        // plain denial does nothing, and the next take-photo tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
