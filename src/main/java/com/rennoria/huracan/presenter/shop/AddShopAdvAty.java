/*
 * Lets the user add a new ad banner or edit an existing one, made of a picture, a title and a
 * link. Intent extras choose the mode and prefill the fields. The save control works only once a
 * picture URL exists and the title is non-empty. A picked photo is compressed, rotated upright,
 * saved locally and uploaded to OSS with short-lived credentials fetched from the server. The
 * resulting public URL then drives the preview and the add or update request, and a successful
 * save returns RESULT_OK and closes the screen.
 */
package com.rennoria.huracan.presenter.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.PicShowAty;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editing state lives in instance fields, but the OSS client and its three credential strings are
 * static, so every instance shares them and each upload overwrites them.
 */
public class AddShopAdvAty extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the picture preview screen; a RESULT_OK from that screen means the current
     * picture is dropped.
     */
    private static final int FROM_PICSHOW_ATY = 0x02;
    /**
     * Folder under external storage where compressed pictures are written before upload. It is
     * created on demand with mkdir, which makes only this last level.
     */
    private File fileDir=new File(Environment.getExternalStorageDirectory()+"/exampleapp");
    /**
     * Request code for the runtime permission prompt shown before a photo pick.
     */
    private final static int MY_PERMISSIONS_REQUEST_CAREMA = 1;
    /**
     * The view fields below are filled and cleared by the binder in the same package; their names
     * and ids must stay in step with it.
     */
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.save_content)
    TextView saveView;
    @Bind(R.id.edit_url_title)
    EditText editTitle;
    @Bind(R.id.edit_url)
    EditText editUrl;
    @Bind(R.id.text_pic)
    TextView textPic;
    @Bind(R.id.img_adv)
    ImageView imgAdv;
    private String shopId;
    /**
     * Banner being edited. It is read from the intent with a default of 0 and is sent only in edit
     * mode.
     */
    private long bannerId;
    private boolean isModify;
    private String bannerUrl;
    private String bannerTitle;
    /**
     * URL of the current picture, taken from the intent in edit mode or set by a finished upload.
     * Null means there is no picture, which keeps saving disabled and makes a tap on the image
     * start a new pick.
     */
    private String imageUrl;
    public static final String OSS_BUCKET_HOST_ID="https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Prefix that is joined with the uploaded object key to form imageUrl.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    private File tempFile;
    private String picUrl;
    /**
     * Cached result of updateSaveEnabled, read by the save tap.
     */
    private boolean isSaveCanClick;
    /**
     * Object key of the current upload. It is written before the put starts and read in its
     * success callback to build imageUrl.
     */
    private String pngName;
    /**
     * Rebuilt by initOSSConfig on each upload from the three static credential fields below, which
     * the token response fills in first.
     */
    public static OSS oss;
    public static String accessKey;
    public static String screctKey;
    public static String securityToken;

    public AddShopAdvAty() {
        super(R.layout.activity_add_adv);
    }


    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        // Mode and prefill come from the intent; string extras that are missing stay null, and a
        // missing bannerId becomes 0.
        isModify = getIntent().getBooleanExtra("isModify",false);
        bannerUrl = getIntent().getStringExtra("bannerUrl");
        bannerTitle = getIntent().getStringExtra("bannerTitle");
        imageUrl = getIntent().getStringExtra("picUrl");
        bannerId = getIntent().getLongExtra("bannerId",0);
        shopId = getIntent().getStringExtra("shopId");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        saveView.setVisibility(View.VISIBLE);
        // Starts in the enabled color; initContent then calls updateSaveEnabled, which may switch
        // it to the dimmed one.
        saveView.setTextColor(getResources().getColor(R.color.d));
        saveView.setText("完成");
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when updateSaveEnabled last enabled saving. In add mode a null shopId
                // makes the tap do nothing, with no toast.
                if(isSaveCanClick){
                    // Edit mode ignores shopId and sends bannerId, which is 0 when the intent had
                    // no bannerId.
                    if(isModify){
                        modifyAdv(bannerId);
                    }else{
                        if(shopId!=null){
                            addAdv(shopId);
                        }
                    }
                }else{
                    showToast("请完善信息",Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Posts the new banner with the shop id, the picture URL and both text fields. A success flag
     * of 1 sets RESULT_OK and finishes; any other flag goes to ErrorUtil, and transport failures
     * only show a toast.
     */
    private void addAdv(final String shopId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId",shopId);
            // imageUrl is non-null here because the save tap requires it; org.json would drop the
            // key for a null value.
            jsonObject.put("pictureUrl",imageUrl);
            jsonObject.put("detailTitle",editTitle.getText().toString());
            jsonObject.put("detailUrl",editUrl.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ADD_SHOP_BANNER.getApiName(), "3", HTTP_REQUEST.ADD_SHOP_BANNER.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean gsonBean) {
                if(gsonBean.getSuccess()==1){
                    Toast.makeText(AddShopAdvAty.this, "添加成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ErrorUtil.dealError(mContext,gsonBean.getErrorCode(),gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds the same request body as addAdv but keys it by bannerId instead of shopId and sends
     * it to the update endpoint.
     */
    private void modifyAdv(long bannerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bannerId",bannerId);
            jsonObject.put("pictureUrl",imageUrl);
            jsonObject.put("detailTitle",editTitle.getText().toString());
            jsonObject.put("detailUrl",editUrl.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.UPDATE_SHOP_BANNER.getApiName(), "3", HTTP_REQUEST.UPDATE_SHOP_BANNER.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean gsonBean) {
                if(gsonBean.getSuccess()==1){
                    Toast.makeText(AddShopAdvAty.this, "编辑成功", Toast.LENGTH_SHORT).show();
                    // On success the edited values are also written to shared preferences under
                    // bannerUrl, bannerTitle and picUrl before RESULT_OK is returned. This local
                    // variable shadows the field of the same name.
                    String bannerUrl = editUrl.getText().toString();
                    SharedPreferencesUtil.saveData(AddShopAdvAty.this,"bannerUrl",bannerUrl);
                    SharedPreferencesUtil.saveData(AddShopAdvAty.this,"bannerTitle",editTitle.getText().toString());
                    SharedPreferencesUtil.saveData(AddShopAdvAty.this,"picUrl",imageUrl);
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ErrorUtil.dealError(mContext,gsonBean.getErrorCode(),gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initContent() {
        // Edit mode fills the views from the fields initHead read from the intent, so it depends
        // on those values being set.
        if(isModify){
            centerView.setText("编辑广告");
            if(bannerUrl!=null){
                editUrl.setText(bannerUrl);
            }
            if(bannerTitle!=null){
                editTitle.setText(bannerTitle);
            }
            // A null or empty picture URL falls back to the add-picture icon and shows its hint.
            if(imageUrl!=null && !imageUrl.equals("")){
                textPic.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.default_big)
                        .into(imgAdv);
            }else{
                textPic.setVisibility(View.VISIBLE);
                imgAdv.setImageResource(R.mipmap.icon_add_picture);
            }
        }else{
            centerView.setText("添加广告");
        }
        // Runs after the prefill, so an edit that already has a picture and a title starts with
        // saving enabled.
        updateSaveEnabled();
    }

    @Override
    protected void initLogic() {
        // Both watchers re-check the save state after each edit. Only the title's content matters,
        // because the link field is not part of the check.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }
        });
        editUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }
        });
        imgAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a picture, a tap opens the preview screen; without one, it starts a new
                // pick.
                if(imageUrl!=null){
                    //到下一个Activity
                    Intent intent = new Intent(AddShopAdvAty.this,PicShowAty.class);
                    intent.putExtra("pictureUrl",imageUrl);
                    startActivityForResult(intent,FROM_PICSHOW_ATY);
                }else{
                    // From Android 6.0 on, only the camera grant is checked, but the prompt asks
                    // for the camera and both storage permissions together. Earlier versions start
                    // the pick directly.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        if (ActivityCompat.checkSelfPermission(AddShopAdvAty.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddShopAdvAty.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAREMA);
                        }else{
                            takePhoto();
                        }
                    }else{
                        takePhoto();
                    }
                }
            }
        });
    }
    public void takePhoto() {
        ImageSelectorActivity.start(AddShopAdvAty.this, 1, 2, true, true, true, true,375,180);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first grant, the camera, decides whether the pick goes ahead; a denial does
        // nothing more. Other request codes are passed to the superclass.
        if (requestCode==MY_PERMISSIONS_REQUEST_CAREMA){
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                takePhoto();
            }
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    @Override
    public void onClick(View v) {

    }
    public void updateSaveEnabled() {
        // Saving needs a picture URL and a non-empty title, while the link may be empty. The text
        // color mirrors the flag: color d when enabled and d_50 when not.
        if(imageUrl!=null && editTitle.getText()!=null && !editTitle.getText().toString().equals("")){
            saveView.setTextColor(getResources().getColor(R.color.d));
            isSaveCanClick=true;
        }else{
            saveView.setTextColor(getResources().getColor(R.color.d_50));
            isSaveCanClick=false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 carries the selected paths in outputList. Only the first path is used,
        // and an empty list leads to the read-failure toast.
        if(resultCode==RESULT_OK && requestCode== 66){
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            String avatarPath=null;
            if(images.size()>0){
                avatarPath=images.get(0);
            }
            if (TextUtils.isEmpty(avatarPath)) {
                Toast.makeText(this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
            } else {
                // The orientation is read from the original file before compressBySize (600 by
                // 600) and compressByQuality (150) run on it. For a stored angle of 90, the
                // compressed bitmap is rotated 90 degrees, saved as the current milliseconds plus
                // .jpg in fileDir, and that saved file is uploaded.
                int degree = BitmapUtil.readPictureDegree(avatarPath);
                Bitmap bitmap = BitmapUtil.compressBySize(avatarPath,600, 600);
                if (bitmap != null) {
                    Bitmap compressImage = BitmapUtil.compressByQuality(bitmap, 150);
                    String imgName = System.currentTimeMillis() + ".jpg";
                    String fileName=fileDir.toString() + "/" +imgName;
                    if(!fileDir.exists()){
                        fileDir.mkdir();
                    }
                    if (compressImage != null) {
                        // Rotation is applied after compression, so the matrix works on the
                        // smaller bitmap; an angle of 0 skips it.
                        if(degree>0){
                            Matrix matrix = new Matrix(); //创建操作图片用的 Matrix 对象
                            matrix.postRotate(degree); //执行图片的旋转动作
                            compressImage = Bitmap.createBitmap(compressImage, 0, 0, compressImage.getWidth(), compressImage.getHeight(), matrix, true); //创建新图片
                        }
                        BitmapUtil.saveImage(compressImage, fileName);
                        // Removes the picked source file only if it is a regular file; the saved
                        // compressed copy is what gets uploaded.
                        clearTempFiles(new File(avatarPath));
                        tempFile = new File(fileName);
                        uploadPicture(fileName);
                    }
                }
            }
        }else if(requestCode==FROM_PICSHOW_ATY && resultCode==RESULT_OK){
                // When the preview screen returns RESULT_OK, the picture is cleared, the add icon
                // and hint come back, and saving is disabled.
                imageUrl=null;
                textPic.setVisibility(View.VISIBLE);
                imgAdv.setImageResource(R.mipmap.icon_add_picture);
                updateSaveEnabled();
        }
    }
    /**
     * Builds an STS credential provider from the static key fields, so they must be set before
     * this call, then replaces the shared static client.
     */
    private void initOSSConfig(){
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = com.rennoria.huracan.app.MyApplication.ossClient(this, credentialProvider, conf);
    }
    private void clearTempFiles(File tempFile) {
        // Null paths, missing paths and directories are skipped without notice, and the delete
        // result is ignored.
        if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }
    /**
     * Shows a progress dialog, treats network state 0 as offline, fetches an STS token, then puts
     * the file to OSS. The dialog closes when offline, on any token or OSS failure, or once the
     * uploaded image is displayed or fails to load.
     */
    private void uploadPicture(final String  path) {
        showDialog("上传中...");
        if(NetUtils.getNetworkState(AddShopAdvAty.this) == NetUtils.NETWORK_NONE){
            dismiss();
            Toast.makeText(AddShopAdvAty.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }else{
            // The token request sends an empty JSON body.
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                    jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean gsonBean) {
                    if (gsonBean.getSuccess() == 1) {
                        TokenGsonBean.GetTokenVO getTokenVO = gsonBean.getData();
                        if(getTokenVO!=null){
                            // The credentials are stored in the static fields before initOSSConfig
                            // reads them, so this order is required.
                            accessKey = getTokenVO.getAccessKeyId();
                            screctKey = getTokenVO.getAccessKeySecret();
                            securityToken = getTokenVO.getSecurityToken();
                            initOSSConfig();
                            String uuid = UUIDUtils.getUUID();
                            long time = System.currentTimeMillis();
                            // The object key takes the form banner/<uuid>.png and is kept in
                            // pngName for the completion callback.
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("banner/");
                            buffer.append(uuid);
                            buffer.append(".png");
                            pngName = buffer.toString();
                            // Puts the local file at path into the bucket under that key; progress
                            // is only logged.
                            PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);
                            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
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
                                    buffer.append(IMG_URL);
                                    buffer.append(pngName);
                                    // imageUrl is set before the image loads, but the save state
                                    // is refreshed only when Glide delivers or fails the image.
                                    imageUrl = buffer.toString();
                                    // The Glide load and the view updates are posted to the UI
                                    // thread from the upload callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(AddShopAdvAty.this)
                                                    .load(imageUrl)
                                                    .transform( new GlideRoundTransform(mContext,4))
                                                    .error(R.mipmap.default_big)
                                                    .into(new GlideDrawableImageViewTarget(imgAdv){
                                                        @Override
                                                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                                                            super.onResourceReady(drawable, anim);
                                                            // A failed load shows the error image but leaves
                                                            // imageUrl pointing at the upload, so both outcomes
                                                            // re-check saving, hide the hint and close the
                                                            // dialog.
                                                            updateSaveEnabled();
                                                            textPic.setVisibility(View.INVISIBLE);
                                                            dismiss();
                                                        }

                                                        @Override
                                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                            super.onLoadFailed(e, errorDrawable);
                                                            updateSaveEnabled();
                                                            textPic.setVisibility(View.INVISIBLE);
                                                            dismiss();
                                                        }
                                                    });
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // The dialog closes for both kinds of failure. Only a
                                    // client-side failure shows a toast; a service failure is only
                                    // logged.
                                    dismiss();
                                    // 请求异常
                                    if (clientExcepion != null) {
                                        // 本地异常如网络异常等
                                        clientExcepion.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(AddShopAdvAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
                        }else{
                            // A success flag that arrives with no token data shows the server's
                            // message instead.
                            dismiss();
                            showToast(gsonBean.getErrorMessage(),Toast.LENGTH_SHORT);
                        }
                    } else {
                        dismiss();
                        // A success flag other than 1 goes to ErrorUtil with the server's code and
                        // message.
                        ErrorUtil.dealError(mContext,gsonBean.getErrorCode(),gsonBean.getErrorMessage());
                    }
                }
                @Override
                public void onFailure() {
                    dismiss();
                    Toast.makeText(AddShopAdvAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onError(Call call, Exception e) {
                    dismiss();
                    Toast.makeText(AddShopAdvAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, the soft keyboard is hidden if the focused view is an EditText and
        // the touch lands outside it; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }

            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates; when the
     * focus is not an EditText, the keyboard is never hidden.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds test is strict. With the field at left 100, top 200, width 300 and height
            // 50, a touch at x 150, y 250 lies on the bottom edge, counts as outside, and the
            // method returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
