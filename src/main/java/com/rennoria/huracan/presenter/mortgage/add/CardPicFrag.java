/*
 * Collects the identity-card photos and vehicle-document photos for a mortgage form and uploads
 * each one to OSS object storage. Two single-image slots (card front and back) and three
 * multi-image grids take picks from an image selector, and the picks come back as EventBus events
 * in onMessage. Each grid keeps a path queue, a picture list and an index. A chain of token fetch,
 * upload, record and recurse drains that queue one file at a time. After each change a
 * checkPictureIsOk method joins the uploaded URLs into DefaultConfig.materialRO and tells the host
 * activity through OnCardPicListener whether that section is finished.
 * DefaultConfig.mortgageAddState selects new, editable or read-only mode.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.UUIDUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The hosting activity must implement OnCardPicListener, because onAttach casts it and every
 * completion report goes through that listener. The three grid sections repeat the same code over
 * their own fields. Grid 1 allows six pictures, and grids 2 and 3 allow four each.
 */
public class CardPicFrag extends BaseFragment {
    //证件正面照图片
    @Bind(R.id.image_card_picture_id1)
    ImageView idImage1;
    //证件反面照图片
    @Bind(R.id.image_card_picture_id2)
    ImageView idImage2;
    //车主证件正面照layout
    @Bind(R.id.layout_card_picture_id1)
    RelativeLayout idLayout1;
    //车主证件反面照layout
    @Bind(R.id.layout_card_picture_id2)
    RelativeLayout idLayout2;
    //行驶证GridView的布局
    @Bind(R.id.layout_shop_auth_addlayout)
    RelativeLayout addPhotoLayout;
    //车险GridView的布局
    @Bind(R.id.layout_shop_auth_addlayout2)
    RelativeLayout addPhotoLayout2;
    //驾驶证GridView的布局
    @Bind(R.id.layout_shop_auth_addlayout3)
    RelativeLayout addPhotoLayout3;
    //图片展示(行驶证)
    @Bind(R.id.gridview_shop_auth)
    MyGridView gridView;
    //图片展示(车险)
    @Bind(R.id.gridview_shop_auth2)
    MyGridView gridView2;
    //图片展示(驾驶证)
    @Bind(R.id.gridview_shop_auth3)
    MyGridView gridView3;

    /**
     * Marks the trailing add-photo tile in a picture list. Entries are compared to it with == and
     * !=, so a tile matches only when its URL or directory was set from this very constant, as
     * every tile in this class is.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";
    //行驶证展示适配器
    private GridViewAdapter adapter;
    //车险图片展示适配器
    private GridViewAdapter2 adapter2;
    //驾驶证图片
    private GridViewAdapter3 adapter3;

    //上传图片用
    //是否第一次添加图片
    private boolean isFirstUploadPicture = true;
    //第一次选择的图片集合
    private ArrayList<String> resultImages = new ArrayList<String>();
    //需要上传的图片
    private ArrayList<String> uploadImages = new ArrayList<String>();
    /**
     * Entries of grid 1 in display order. Server pictures carry a URL and new picks carry a local
     * directory. A final ADD_PICTURE_TAG entry may follow while fewer than six pictures are shown.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<DataPictureVO>();//记录的图片集合，每一张图片上传成功后都记录url
    /**
     * Index into pictureList of the picture whose upload finishes next. getPics starts it at the
     * number of server pictures, and it rises by one for each finished, failed or skipped upload.
     * This keeps the head of uploadImages and pictureList.get(tag) pointing at the same picture.
     */
    private int tag = 0;//记录当前gridView上的图片个数

    /**
     * Set by the matching checkPictureIsOk method: true once that section's upload queue is empty.
     * onActivityResult reads it to decide whether a deletion that leaves no pictures resets the
     * grid to its empty layout.
     */
    private boolean isFinish1; //行驶证模块的图片是否都已上传完毕
    private boolean isFinish2; //车险模块的图片是否都已上传完毕
    private boolean isFinish3;//驾驶证模块的图片是否都已上传完毕

    /**
     * Set only in modes 1 and 2 of initHead and left null in new mode. Every read of it is guarded
     * by isModify, which is true only in those two modes, so the null is not dereferenced.
     */
    private String canModify;//是否可编辑，"canModify"表示可编辑，"canNotModify"表示不可编辑
    //是否是二次编辑页面,false是第一次添加，true是二次编辑页面
    private boolean isModify = false;
    /**
     * True once the card slot holds a picture, either from the server or from a finished upload. A
     * tap then opens the viewer instead of the selector, and a delete in the viewer sets it back
     * to false.
     */
    private boolean isID1HasContent = false;//正反面证件照是否有上传图片
    private boolean isID2HasContent = false;//正反面证件照是否有上传图片
    /**
     * 0 in new mode, -1 in editable mode and 2 in read-only mode. Only the value 2 is tested, and
     * it makes every viewer launch pass canNotDelete as true.
     */
    private int status; //为2时图片不可删除
    /**
     * URL the front slot passes to the viewer. It is replaced by a successful upload or by
     * getPics, and id2ImageUrl below works the same way for the back slot.
     */
    private String id1ImageUrl;//身份证正面照url
    private String id2ImageUrl;//身份证反面照url

    // OSS的STS临时凭证
    public static String accessKey;
    /**
     * The three STS values are static and public, so every instance of this fragment shares them,
     * together with the static oss client. Each token response overwrites all three before
     * initOSSConfig rebuilds the client from them.
     */
    public static String screctKey;
    public static String securityToken;
    /**
     * Request codes for PicShowAty opened on the front and back card images. When either returns
     * RESULT_OK, onActivityResult empties that slot.
     */
    private static final int FROM_PICSHOW_ATY_ID1 = 50;
    private static final int FROM_PICSHOW_ATY_ID2 = 60;
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Request codes for PicShowAty opened from grids 1, 2 and 3. onActivityResult treats RESULT_OK
     * from any of them as a deletion of the position returned in the result extra.
     */
    private static final int FROM_PICSHOW_ATY = 4;
    private static final int FROM_PICSHOW_ATY2 = 31;
    private static final int FROM_PICSHOW_ATY3 = 32;
    /**
     * Permission request code used by the three empty-grid add layouts. The grid tiles and card
     * slots ask for the same three permissions with code 90 instead.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 30;
    private static final int GO_TO_APPLY = 5;
    //图片地址URL
    private String imageUrl;
    /**
     * Prefix for public picture URLs. Each finished upload appends its object key to this prefix,
     * and the result is the URL stored in the grid entry or card slot.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    /**
     * Overwritten by every upload while its key is built. Completion callbacks read a final local
     * copy instead, because card and grid uploads can be in flight at the same time.
     */
    private String pngName;
    //oss操作类对象。用于阿里云的文件上传
    public static OSS oss;
    /**
     * Spinners over the front and back card images. onMessage shows one when a pick arrives, and
     * it is hidden when that slot's upload succeeds or fails.
     */
    @Bind(R.id.progressbar1)
    ProgressBar progressBar1;
    @Bind(R.id.progressbar2)
    ProgressBar progressBar2;

    /**
     * Host activity, set in onAttach. OnCardPicListener below maps each of its methods to a
     * section.
     */
    private OnCardPicListener mListener;

    /**
     * Hands fragment_card_picture to BaseFragment. The Bind fields above name views inside that
     * layout.
     */
    public CardPicFrag() {
        super(R.layout.fragment_card_picture);
    }

    @Override
    protected void initContent() {
    }

    /**
     * Chooses the mode from DefaultConfig.mortgageAddState. A value of 1 loads the saved pictures
     * read-only, 2 loads them for editing, and any other value starts an empty form with no server
     * pictures. getPics runs before status is assigned, which is harmless because getPics does not
     * read status.
     */
    @Override
    protected void initHead() {
        if (DefaultConfig.mortgageAddState == 1) {
            isModify = true;
            canModify = "canNotModify";
            getPics();
            status = 2;
        } else if (DefaultConfig.mortgageAddState == 2) {
            isModify = true;
            canModify = "canModify";
            getPics();
            status = -1;
        } else {
            isModify = false;
            status = 0;
        }

    }

    /**
     * Fills the card slots and the three grids from the saved mortgage's material record, and does
     * nothing if there is no saved mortgage or no material record. Each grid value is a
     * comma-separated URL list. It is split into entries marked uploaded and successful, so the
     * adapters show them without a spinner. The card URLs are copied into materialRO so that an
     * unchanged form still carries them.
     */
    private void getPics() {
        if (DefaultConfig.getMortgageVO != null && DefaultConfig.getMortgageVO.getMortgageMaterialVO() != null) {
            String idImageString1 = DefaultConfig.getMortgageVO.getMortgageMaterialVO().getFrontCardUrl();
            String idImageString2 = DefaultConfig.getMortgageVO.getMortgageMaterialVO().getBackCardUrl();
            String imageString1 = DefaultConfig.getMortgageVO.getMortgageMaterialVO().getCarRegisterUrl();
            String imageString2 = DefaultConfig.getMortgageVO.getMortgageMaterialVO().getCarInsuranceUrl();
            String imageString3 = DefaultConfig.getMortgageVO.getMortgageMaterialVO().getCarDriveUrl();
            // An empty string leaves the front image hidden and isID1HasContent false, so a tap on
            // the slot opens the selector instead of the viewer.
            if (idImageString1.length() > 0){
                idImage1.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(idImageString1)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_big)
                        .error(R.mipmap.default_big)
                        .into(idImage1);
                id1ImageUrl = idImageString1;
                isID1HasContent = true;
                DefaultConfig.materialRO.setFrontCardUrl(idImageString1);
            }
            if (idImageString2.length() > 0){
                idImage2.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(idImageString2)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_big)
                        .error(R.mipmap.default_big)
                        .into(idImage2);
                id2ImageUrl = idImageString2;
                isID2HasContent = true;
                DefaultConfig.materialRO.setBackCardUrl(idImageString2);
            }
            if (imageString1.length() > 0) {
                // Example: "u1,u2" gives two entries with URLs u1 and u2 and sets tag to 2. In
                // editable mode the list becomes [u1, u2, tile], and the next pick replaces the
                // tile and is uploaded into index 2.
                String[] strings = imageString1.split(",");
                addPhotoLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                for (int i = 0; i < strings.length; i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureUrl(strings[i]);
                    dataPictureVO.setUploaded(true);
                    dataPictureVO.setUploadSuccess(true);
                    pictureList.add(dataPictureVO);
                    tag = strings.length;
                }
                // The adapter is created and bound on first use; later calls only refresh the
                // existing grid.
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // In editable mode only, appends the add-photo tile while fewer than six pictures
                // are loaded. Read-only mode gets no tile in this grid. This tile sets its URL to
                // the constant with uploaded true, whereas onMessage sets the directory. Every
                // tile check tests both fields, so both forms are recognised.
                if (isModify && !canModify.equals("canNotModify")) {
                    if (pictureList.size() > 0 && pictureList.size() < 6) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(true);
                        pictureList.add(dataPictureVO);
                    }
                }
                // Runs with an empty upload queue, so it writes the loaded URLs to materialRO and
                // reports grid 1 as finished.
                checkPictureIsOk1();
            }
            // Grid 2 repeats the grid 1 steps with its own list, index and adapter, and with a
            // limit of four pictures instead of six.
            if (imageString2.length() > 0) {
                String[] strings = imageString2.split(",");
                addPhotoLayout2.setVisibility(View.GONE);
                gridView2.setVisibility(View.VISIBLE);
                for (int i = 0; i < strings.length; i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureUrl(strings[i]);
                    dataPictureVO.setUploaded(true);
                    dataPictureVO.setUploadSuccess(true);
                    pictureList2.add(dataPictureVO);
                    tag2 = strings.length;
                }
                if (adapter2 == null) {
                    adapter2 = new GridViewAdapter2();
                    gridView2.setAdapter(adapter2);
                } else {
                    adapter2.notifyDataSetChanged();
                }
                if (isModify && !canModify.equals("canNotModify")) {
                    if (pictureList2.size() > 0 && pictureList2.size() < 4) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(true);
                        pictureList2.add(dataPictureVO);
                    }
                }
                checkPictureIsOk2();
            }
            // Grid 3 is handled like grid 2, also with a four-picture limit, and it finishes
            // through checkPictureIsOk3.
            if (imageString3.length() > 0) {
                String[] strings = imageString3.split(",");
                addPhotoLayout3.setVisibility(View.GONE);
                gridView3.setVisibility(View.VISIBLE);
                for (int i = 0; i < strings.length; i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureUrl(strings[i]);
                    dataPictureVO.setUploaded(true);
                    dataPictureVO.setUploadSuccess(true);
                    pictureList3.add(dataPictureVO);
                    tag3 = strings.length;
                }
                if (adapter3 == null) {
                    adapter3 = new GridViewAdapter3();
                    gridView3.setAdapter(adapter3);
                } else {
                    adapter3.notifyDataSetChanged();
                }
                if (isModify && !canModify.equals("canNotModify")) {
                    if (pictureList3.size() > 0 && pictureList3.size() < 4) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(true);
                        pictureList3.add(dataPictureVO);
                    }
                }
                checkPictureIsOk3();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets onMessage receive the selector's results. It pairs with the unregister
        // in onDestroyView, so events stop arriving before the bound views that the handler
        // touches are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLogic() {
        // Each empty-grid layout opens the selector for its own grid. Once that grid has entries,
        // the layout is hidden and the add tile inside the grid takes over.
        addPhotoLayout.setOnClickListener(new OnAddPhotoClickListener());
        addPhotoLayout2.setOnClickListener(new OnAddPhotoClickListener2());
        addPhotoLayout3.setOnClickListener(new OnAddPhotoClickListener3());

        // Front card slot. If it holds a picture, the tap opens the viewer for it. If it is empty,
        // the tap asks for camera and storage permission or opens the selector for one picture,
        // with cropping per the inline comment.
        idLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isID1HasContent) {
                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                    intent.putExtra("pictureUrl", id1ImageUrl);
                    if (status == 2) {
                        intent.putExtra("canNotDelete", true);
                    } else {
                        intent.putExtra("canNotDelete", false);
                    }
                    startActivityForResult(intent, FROM_PICSHOW_ATY_ID1);
                } else {
                    // Set before the permission check. uploadPicture reads multiImageTag when the
                    // picked image arrives, so the result goes to the front slot.
                    multiImageTag = 0;
                    // When permission is not granted, this tap only shows the system request. The
                    // selector opens on a later tap once permission is granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                        // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                    } else {//直接执行你的相机调用逻辑
                        // Written to shared config before the selector starts. The back slot
                        // writes 3, and the grids write 4, 5 and 6.
                        DefaultConfig.mortgagePicTag = 2;
                        ImageSelectorActivity.start(getActivity(), 1, 2, true, true, false, false, 1,1);//单选开启图片裁剪
                    }
                }
            }
        });
        // Back card slot, with the same flow as the front slot but using multiImageTag 1, request
        // code FROM_PICSHOW_ATY_ID2 and config tag 3.
        idLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isID2HasContent) {
                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                    intent.putExtra("pictureUrl", id2ImageUrl);
                    if (status == 2) {
                        intent.putExtra("canNotDelete", true);
                    } else {
                        intent.putExtra("canNotDelete", false);
                    }
                    startActivityForResult(intent, FROM_PICSHOW_ATY_ID2);
                } else {
                    multiImageTag = 1;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                        // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                    } else {//直接执行你的相机调用逻辑
                        DefaultConfig.mortgagePicTag = 3;
                        ImageSelectorActivity.start(getActivity(), 1, 2, true, true, false, false, 1,1);//单选开启图片裁剪
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * Which card slot the next single-image upload fills: 0 is the front and 1 is the back. The
     * grid tiles set 2, which matches neither branch of uploadPicture, and the grid upload chain
     * never reads this field.
     */
    private int multiImageTag = 0;

    /**
     * Uploads one card image. It asks the server for STS credentials, rebuilds the OSS client with
     * them, and then puts the file under a new car/ key. On success it stores the URL in the slot
     * and in materialRO, and the listener hears true. On failure it hides the spinner and shows a
     * toast, and the listener keeps the false sent when the pick arrived.
     */
    private void uploadPicture(final String imagePath) {
        // Captured here because the token request and the upload are both asynchronous, and a
        // later tap can change multiImageTag before either one completes.
        final int idSlot = multiImageTag;
        // With no network only a toast appears, and no token request or upload is made.
        if (NetUtils.getNetworkState(getActivity()) == NetUtils.NETWORK_NONE) {
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            // Unlike the grids, which fetch a token only for their first upload, a fresh token is
            // requested for every card upload.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    // Any success value other than 1 is passed to ErrorUtil, and nothing is
                    // uploaded.
                    if (tokenGsonBean.getSuccess() == 1) {
                        TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                        // If the response has no data, the credentials and client are left as they
                        // were, and the upload goes ahead on the existing static oss client.
                        if (getTokenVO != null) {
                            accessKey = getTokenVO.getAccessKeyId();
                            screctKey = getTokenVO.getAccessKeySecret();
                            securityToken = getTokenVO.getSecurityToken();
                            initOSSConfig();
                        }
                        // The object key is car/ plus a UUID plus .png, whatever kind of file was
                        // picked.
                        final String uuid = UUIDUtils.getUUID();
                        final StringBuffer sb = new StringBuffer();
                        sb.append("car/");
                        sb.append(uuid);
                        sb.append(".png");
                        pngName = sb.toString();
                        final String objectKey = pngName;
                        // 构造上传请求
                        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, imagePath);
// 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                        // Each callback below hands its UI work to runOnUiThread before touching
                        // views or fields, because the views and lists belong to the UI thread.
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // If the fragment has been detached, the result is dropped and the
                                // slot is left unchanged.
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("PutObject", "UploadSuccess");
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(IMG_URL);
                                        sb.append(objectKey);
                                        imageUrl = sb.toString();
                                        // idSlot holds multiImageTag as it was when the upload
                                        // started. 0 sends the URL to the front ID image and 1 to
                                        // the back.
                                        if (idSlot == 0) {
                                            mListener.OnCardPicListener4(true);
                                            progressBar1.setVisibility(View.GONE);
                                            id1ImageUrl = imageUrl;
                                            isID1HasContent = true;
                                            DefaultConfig.materialRO.setFrontCardUrl(id1ImageUrl);
                                        } else if (idSlot == 1) {
                                            mListener.OnCardPicListener5(true);
                                            progressBar2.setVisibility(View.GONE);
                                            id2ImageUrl = imageUrl;
                                            isID2HasContent = true;
                                            DefaultConfig.materialRO.setBackCardUrl(id2ImageUrl);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                final Activity activity = getActivity();
                                // Hiding the spinner and showing the toast need an attached
                                // activity. The exception logging below runs either way.
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (idSlot == 0) {
                                                progressBar1.setVisibility(View.GONE);
                                            } else if (idSlot == 1) {
                                                progressBar2.setVisibility(View.GONE);
                                            }
                                            Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    clientExcepion.printStackTrace();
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
                        // A token response with a non-1 success value is handled by ErrorUtil, and
                        // no client is built.
                        ErrorUtil.dealError(getActivity(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnCardPicListener. If the cast fails, the exception is only
            // printed and mListener stays null, and every later listener call in this class
            // assumes it is set.
            mListener = (OnCardPicListener) activity;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client from the three static credential fields, so callers assign all three
     * first. The result replaces the static oss used by every later put, whether from card or
     * grid.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = com.rennoria.huracan.app.MyApplication.ossClient(getActivity().getApplicationContext(), credentialProvider, conf);
    }

    /**
     * 接收相册返回的ArrayList
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarPictureListBean messageBean) {
        // The event code decides where a selection goes: EVENT_MORTGAGE_IDCARD_1 the front ID
        // image, EVENT_MORTGAGE_IDCARD_2 the back, and EVENT_MORTGAGE_LOGIN_CARD, _ISSUE_CARD and
        // _DRIVE_CARD the three grids in order.
        String imageString = null;
        // Front card: only the first path of the selection is used. An empty list or an empty path
        // shows a toast and starts nothing.
        if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_IDCARD_1) {
            ArrayList<String> resultImages = messageBean.getMessage();
            if (resultImages.size() > 0) {
                imageString = resultImages.get(0);
            }
            if (TextUtils.isEmpty(imageString)) {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            } else {
                // The listener hears false before the upload begins, so the front slot counts as
                // unfinished until uploadPicture reports true.
                mListener.OnCardPicListener4(false);
                idImage1.setVisibility(View.VISIBLE);
                // The local file is shown at once, with the spinner over it, while the upload
                // runs.
                Glide.with(getContext()).load(imageString).error(R.mipmap.default_big).into(idImage1);
                progressBar1.setVisibility(View.VISIBLE);
                uploadPicture(imageString);
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_IDCARD_2) {
            ArrayList<String> resultImages = messageBean.getMessage();
            if (resultImages.size() > 0) {
                imageString = resultImages.get(0);
            }
            if (TextUtils.isEmpty(imageString)) {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            } else {
                mListener.OnCardPicListener5(false);
                idImage2.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imageString).error(R.mipmap.default_big).into(idImage2);
                progressBar2.setVisibility(View.VISIBLE);
                uploadPicture(imageString);
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_LOGIN_CARD) {
            // Grid 1: the event's list replaces the resultImages field, and its paths are appended
            // both to the grid and to the upload queue.
            resultImages = messageBean.getMessage();
            if (resultImages != null && resultImages.size() != 0) {
                // The trailing tile is taken off first so that new pictures follow the existing
                // ones. It is appended again after them if room is left.
                if (pictureList.size() > 0 && (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG)) {
                    pictureList.remove(pictureList.size() - 1);
                }
                // New entries hold the local path as their directory and are marked not uploaded,
                // so the adapter shows each one with a spinner.
                for (int i = 0; i < resultImages.size(); i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                // Example: two existing pictures plus three new ones make five entries, which is
                // below six, so a tile is added. A list of six entries gets none.
                if (pictureList.size() > 0 && pictureList.size() < 6) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                addPhotoLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Only an empty queue starts a new chain. If an upload is already running, the new
                // paths are just appended. The running chain reaches them because each completion
                // calls uploadPictures again on this same queue.
                boolean isShouldContinueUpload = false;
                if (uploadImages.size() == 0) {
                    isShouldContinueUpload = true;
                }
                // Paths join uploadImages in the same order as their entries were appended to
                // pictureList, which keeps pictureList.get(tag) aligned with the queue head.
                uploadImages.addAll(resultImages);
                if (isShouldContinueUpload) {
                    uploadPictures(uploadImages);
                }
                // This usually reports the grid as unfinished, because the queue is non-empty
                // unless every new path was dropped synchronously as unreadable.
                checkPictureIsOk1();
            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_ISSUE_CARD) {
            // Grid 2 follows the grid 1 steps with resultImages2, pictureList2, uploadImages2 and
            // tag2, and a four-picture limit.
            resultImages2 = messageBean.getMessage();
            if (resultImages2 != null && resultImages2.size() != 0) {
                if (pictureList2.size() > 0 && (pictureList2.get(pictureList2.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList2.get(pictureList2.size() - 1).getPictureUrl() == ADD_PICTURE_TAG)) {
                    pictureList2.remove(pictureList2.size() - 1);
                }
                for (int i = 0; i < resultImages2.size(); i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages2.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList2.add(dataPictureVO);
                }
                // Example: one existing picture plus two new ones give three entries, which is
                // below four, so a tile is added.
                if (pictureList2.size() > 0 && pictureList2.size() < 4) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList2.add(dataPictureVO);
                }
                addPhotoLayout2.setVisibility(View.GONE);
                gridView2.setVisibility(View.VISIBLE);
                if (adapter2 == null) {
                    adapter2 = new GridViewAdapter2();
                    gridView2.setAdapter(adapter2);
                } else {
                    adapter2.notifyDataSetChanged();
                }
                boolean isShouldContinueUpload = false;
                if (uploadImages2.size() == 0) {
                    isShouldContinueUpload = true;
                }
                uploadImages2.addAll(resultImages2);
                if (isShouldContinueUpload) {
                    uploadPictures2(uploadImages2);
                }
                checkPictureIsOk2();
            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_DRIVE_CARD) {
            // Grid 3 repeats the grid 2 steps with its own fields, and also has a limit of four.
            resultImages3 = messageBean.getMessage();
            if (resultImages3 != null && resultImages3.size() != 0) {
                if (pictureList3.size() > 0 && (pictureList3.get(pictureList3.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList3.get(pictureList3.size() - 1).getPictureUrl() == ADD_PICTURE_TAG)) {
                    pictureList3.remove(pictureList3.size() - 1);
                }
                for (int i = 0; i < resultImages3.size(); i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages3.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList3.add(dataPictureVO);
                }
                if (pictureList3.size() > 0 && pictureList3.size() < 4) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList3.add(dataPictureVO);
                }
                addPhotoLayout3.setVisibility(View.GONE);
                gridView3.setVisibility(View.VISIBLE);
                if (adapter3 == null) {
                    adapter3 = new GridViewAdapter3();
                    gridView3.setAdapter(adapter3);
                } else {
                    adapter3.notifyDataSetChanged();
                }
                boolean isShouldContinueUpload = false;
                if (uploadImages3.size() == 0) {
                    isShouldContinueUpload = true;
                }
                uploadImages3.addAll(resultImages3);
                if (isShouldContinueUpload) {
                    uploadPictures3(uploadImages3);
                }
                checkPictureIsOk3();
            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * 用于上传图片，此外，对于刚选择的图片集合，首先从储存卡或相机获取路径
     *
     * @param rerultImageUrls
     */
    private void uploadPictures(final ArrayList<String> rerultImageUrls) {
        // Empty paths and paths whose file no longer exists are dropped from the queue, their
        // slots marked failed, and the next entry is tried. An empty queue ends the chain.
        if (rerultImageUrls.size() > 0) {
            // Only the queue head is worked on. A valid head stays in the queue until its upload
            // callback removes it. An empty or unreadable head is removed here, and the call
            // repeats on the rest of the queue.
            final String url = rerultImageUrls.get(0);
            if (TextUtils.isEmpty(url)) {
                rerultImageUrls.remove(0);
                // The grid entry at tag is marked uploaded but failed, so the adapter shows the
                // resend icon instead of a spinner. tag then moves on to the entry of the next
                // queued path.
                pictureList.get(tag).setUploaded(true);
                pictureList.get(tag).setUploadSuccess(false);
                tag++;
                uploadPictures(rerultImageUrls);
            } else {
                File file = new File(url);
                // A path whose file no longer exists is skipped the same way, without any network
                // call.
                if (file == null || !file.exists()) {
                    rerultImageUrls.remove(0);
                    pictureList.get(tag).setUploaded(true);
                    pictureList.get(tag).setUploadSuccess(false);
                    tag++;
                    uploadPictures(rerultImageUrls);
                } else {
                    // The grid's first real upload goes through getToken, which sets up the client
                    // and then uploads uploadImages.get(0), the same list passed in here. Later
                    // uploads reuse the static client.
                    if (isFirstUploadPicture) {
                        getToken();
                    } else {
                        uploadAPicture(rerultImageUrls.get(0));
                    }
                }
            }
        }
    }

    /**
     * Fetches STS credentials for grid 1. If data arrives, it rebuilds the client, clears
     * isFirstUploadPicture and uploads the queue head. If there is no data, or on any transport
     * error, it passes the queue, list and index to DataPictureVO.failPendingUploads, keeps the
     * index that call returns, then redraws and rechecks the section.
     */
    private void getToken(){
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(  HTTP_REQUEST.GET_TOKEN.getApiName(),"2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),  jsonObject,new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                    if (getTokenVO != null) {
                        accessKey = getTokenVO.getAccessKeyId();
                        screctKey = getTokenVO.getAccessKeySecret();
                        securityToken = getTokenVO.getSecurityToken();
                        LogUtil.d("------accessKey-------" + accessKey);
                        initOSSConfig();
                        // Cleared only after credentials arrive, so after a failed token request
                        // the next pick tries for a token again.
                        isFirstUploadPicture = false;
                        uploadAPicture(uploadImages.get(0));
                    } else {
                        ErrorUtil.dealError(getActivity(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                        tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
                        adapter.notifyDataSetChanged();
                        checkPictureIsOk1();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
                    adapter.notifyDataSetChanged();
                    checkPictureIsOk1();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
                    adapter.notifyDataSetChanged();
                    checkPictureIsOk1();
                }
            });
    }

    /**
     * 上传图片
     */
    private void uploadAPicture(String imagePath) {
        // Same key scheme as uploadPicture: car/, then a UUID, then .png.
        final String uuid = UUIDUtils.getUUID();
        final StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        // The key is also copied to a local so that the completion callback builds the public URL
        // from this upload's own key.
        pngName = sb.toString();
        final String objectKey = pngName;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, imagePath);
// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The put runs asynchronously on the static client, so a token must have been fetched and
        // initOSSConfig run at least once before this method is called.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // If the fragment is detached, the success is dropped: the queue keeps its head
                // and tag does not move.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuffer sb = new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(objectKey);
                        imageUrl = sb.toString();
                        Log.i("uploader", "tag:   " + tag);
                        Log.i("uploader", imageUrl);
                        // Order matters here. The head leaves the queue first, the entry at tag
                        // takes the URL, tag advances, and only then does uploadPictures start the
                        // next file. As a result, checkPictureIsOk1 sees an empty queue right
                        // after the last upload. Example: with tag 2 and queue [c, d], c's URL
                        // goes to pictureList[2], tag becomes 3, and d starts.
                        uploadImages.remove(0);
                        pictureList.get(tag).setPictureUrl(imageUrl);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(true);
                        tag++;
                        uploadPictures(uploadImages);
                        checkPictureIsOk1();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // Failure also removes the head and advances tag, leaving the entry marked failed, so
            // one bad file does not stop the rest of the queue.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Activity activity = getActivity();
                // The queue advances only while an activity is attached. The exception logging
                // below runs in either case.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImages.remove(0);
                            pictureList.get(tag).setUploaded(true);
                            pictureList.get(tag).setUploadSuccess(false);
                            tag++;
                            uploadPictures(uploadImages);
                            checkPictureIsOk1();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
    }

    /**
     * Decides whether grid 1 is finished and, if it is, rebuilds the grid's URL string. Finished
     * means the upload queue is empty, so entries whose upload failed do not hold the section
     * open.
     */
    private void checkPictureIsOk1() {
        if ((pictureList.size() >= 0) && uploadImages.size() == 0) {
            mListener.OnCardPicListener(true);
            isFinish1 = true;
            // Example: [urlA, an entry with no URL, urlC, tile] gives a length of 3, and the join
            // skips the null URL, producing "urlA,urlC".
            String materialString = "";
            int length = 0;
            if (pictureList.size() > 0) {
                // A trailing tile is left out of the join. A full list of six has no tile, so all
                // six are joined. Any other list without a trailing tile gives a length of 0, and
                // the string stays empty.
                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                    length = pictureList.size() - 1;
                } else if (pictureList.size() == 6) {
                    length = 6;//最多不能超过六张图片
                }
            }
            for (int i = 0; i < length; i++) {
                if (materialString.length() == 0) {
                    if (pictureList.get(i).getPictureUrl() != null)
                        materialString += pictureList.get(i).getPictureUrl();
                } else {
                    if (pictureList.get(i).getPictureUrl() != null)
                        materialString += ("," + pictureList.get(i).getPictureUrl());
                }
            }
            // Written even when empty, so deleting every picture also clears the stored value.
            DefaultConfig.materialRO.setCarRegisterUrl(materialString);
        } else {
            // While files are still queued, the section is reported unfinished and materialRO
            // keeps its previous string.
            isFinish1 = false;
            mListener.OnCardPicListener(false);
        }
    }

    //----------------------------------------车险图片--------------------------------------
    private boolean isFirstUploadPicture2 = true;
    /**
     * Grid 2 state, with the same roles as grid 1's fields: the last picks, the upload queue, the
     * entries, and the index of the next result.
     */
    private ArrayList<String> resultImages2 = new ArrayList<String>();
    private ArrayList<String> uploadImages2 = new ArrayList<String>();
    private ArrayList<DataPictureVO> pictureList2 = new ArrayList<DataPictureVO>();//记录的图片集合，每一张图片上传成功后都记录url
    private int tag2 = 0;//记录当前gridView上的图片个数

    /**
     * Grid 2 version of uploadPictures. It skips empty or unreadable paths, fetches a token
     * through getToken2 on the first real upload, and uploads directly after that.
     */
    private void uploadPictures2(final ArrayList<String> rerultImageUrls) {
        if (rerultImageUrls.size() > 0) {
            final String url = rerultImageUrls.get(0);
            if (TextUtils.isEmpty(url)) {
                rerultImageUrls.remove(0);
                pictureList2.get(tag2).setUploaded(true);
                pictureList2.get(tag2).setUploadSuccess(false);
                tag2++;
                uploadPictures2(rerultImageUrls);
            } else {
                File file = new File(url);
                if (file == null || !file.exists()) {
                    rerultImageUrls.remove(0);
                    pictureList2.get(tag2).setUploaded(true);
                    pictureList2.get(tag2).setUploadSuccess(false);
                    tag2++;
                    uploadPictures2(rerultImageUrls);
                } else {
                    if (isFirstUploadPicture2) {
                        getToken2();
                    } else {
                        uploadAPicture2(rerultImageUrls.get(0));
                    }
                }
            }
        }
    }

    /**
     * 获取令牌
     */
    private void getToken2() {
            JSONObject jsonObject = new JSONObject();
            // Same token flow as getToken, applied to grid 2. It clears only
            // isFirstUploadPicture2, so grids 1 and 3 still fetch their own first token even
            // though all of them share the static client.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),"2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),  jsonObject,new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                    if (getTokenVO != null) {
                        accessKey = getTokenVO.getAccessKeyId();
                        screctKey = getTokenVO.getAccessKeySecret();
                        securityToken = getTokenVO.getSecurityToken();
                        LogUtil.d("------accessKey-------" + accessKey);
                        initOSSConfig();
                        isFirstUploadPicture2 = false;
                        uploadAPicture2(uploadImages2.get(0));
                    } else {
                        ErrorUtil.dealError(getActivity(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                        tag2 = DataPictureVO.failPendingUploads(uploadImages2, pictureList2, tag2);
                        adapter2.notifyDataSetChanged();
                        checkPictureIsOk2();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag2 = DataPictureVO.failPendingUploads(uploadImages2, pictureList2, tag2);
                    adapter2.notifyDataSetChanged();
                    checkPictureIsOk2();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag2 = DataPictureVO.failPendingUploads(uploadImages2, pictureList2, tag2);
                    adapter2.notifyDataSetChanged();
                    checkPictureIsOk2();
                }
            });
    }

    /**
     * 上传图片
     */
    private void uploadAPicture2(String imagePath) {
        // Uploads the grid 2 queue head. Its callbacks update pictureList2 at tag2 and continue
        // the chain in the same order as uploadAPicture does for grid 1.
        final String uuid = UUIDUtils.getUUID();
        final StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        pngName = sb.toString();
        final String objectKey = pngName;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, imagePath);
// 异步上传时可以设置进度回调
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
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuffer sb = new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(objectKey);
                        imageUrl = sb.toString();
                        Log.i("uploader", "tag2:   " + tag2);
                        Log.i("uploader", imageUrl);
                        uploadImages2.remove(0);
                        pictureList2.get(tag2).setPictureUrl(imageUrl);
                        pictureList2.get(tag2).setUploaded(true);
                        pictureList2.get(tag2).setUploadSuccess(true);
                        tag2++;
                        uploadPictures2(uploadImages2);
                        checkPictureIsOk2();
                        adapter2.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImages2.remove(0);
                            pictureList2.get(tag2).setUploaded(true);
                            pictureList2.get(tag2).setUploadSuccess(false);
                            tag2++;
                            uploadPictures2(uploadImages2);
                            checkPictureIsOk2();
                            adapter2.notifyDataSetChanged();
                        }
                    });
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
    }

    /**
     * Grid 2 version of checkPictureIsOk1. A full list here is four pictures, and the joined
     * string goes to setCarInsuranceUrl.
     */
    private void checkPictureIsOk2() {
        if ((pictureList2.size() >= 0) && uploadImages2.size() == 0) {
            isFinish2 = true;
            mListener.OnCardPicListener2(true);
            String materialString = "";
            int length = 0;
            if (pictureList2.size() > 0) {
                if (pictureList2.get(pictureList2.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList2.get(pictureList2.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                    length = pictureList2.size() - 1;
                } else if (pictureList2.size() == 4) {
                    length = 4;//最多不能超过四张图片
                }
            }
            for (int i = 0; i < length; i++) {
                if (materialString.length() == 0) {
                    if (pictureList2.get(i).getPictureUrl() != null)
                        materialString += pictureList2.get(i).getPictureUrl();
                } else {
                    if (pictureList2.get(i).getPictureUrl() != null)
                        materialString += ("," + pictureList2.get(i).getPictureUrl());
                }
            }
            DefaultConfig.materialRO.setCarInsuranceUrl(materialString);
        } else {
            isFinish2 = false;
            mListener.OnCardPicListener2(false);
        }
    }
    //----------------------------驾驶证图片--------------------------
    private boolean isFirstUploadPicture3 = true;
    /**
     * Grid 3 state, with the same roles as grid 1's fields.
     */
    private ArrayList<String> resultImages3 = new ArrayList<String>();
    private ArrayList<String> uploadImages3 = new ArrayList<String>();
    private ArrayList<DataPictureVO> pictureList3 = new ArrayList<DataPictureVO>();//记录的图片集合，每一张图片上传成功后都记录url
    private int tag3 = 0;//记录当前gridView上的图片个数

    /**
     * Grid 3 version of uploadPictures, which goes through getToken3 and uploadAPicture3.
     */
    private void uploadPictures3(final ArrayList<String> rerultImageUrls) {
        if (rerultImageUrls.size() > 0) {
            final String url = rerultImageUrls.get(0);
            if (TextUtils.isEmpty(url)) {
                rerultImageUrls.remove(0);
                pictureList3.get(tag3).setUploaded(true);
                pictureList3.get(tag3).setUploadSuccess(false);
                tag3++;
                uploadPictures3(rerultImageUrls);
            } else {
                File file = new File(url);
                if (file == null || !file.exists()) {
                    rerultImageUrls.remove(0);
                    pictureList3.get(tag3).setUploaded(true);
                    pictureList3.get(tag3).setUploadSuccess(false);
                    tag3++;
                    uploadPictures3(rerultImageUrls);
                } else {
                    if (isFirstUploadPicture3) {
                        getToken3();
                    } else {
                        uploadAPicture3(rerultImageUrls.get(0));
                    }
                }
            }
        }
    }

    /**
     * 获取令牌
     */
    private void getToken3() {
            // Token flow for grid 3. Its failure paths settle pictureList3 and tag3 and then
            // recheck the section.
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),"2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),  jsonObject,new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                    if (getTokenVO != null) {
                        accessKey = getTokenVO.getAccessKeyId();
                        screctKey = getTokenVO.getAccessKeySecret();
                        securityToken = getTokenVO.getSecurityToken();
                        LogUtil.d("------accessKey-------" + accessKey);
                        initOSSConfig();
                        isFirstUploadPicture3 = false;
                        uploadAPicture3(uploadImages3.get(0));
                    } else {
                        ErrorUtil.dealError(getActivity(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                        tag3 = DataPictureVO.failPendingUploads(uploadImages3, pictureList3, tag3);
                        adapter3.notifyDataSetChanged();
                        checkPictureIsOk3();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag3 = DataPictureVO.failPendingUploads(uploadImages3, pictureList3, tag3);
                    adapter3.notifyDataSetChanged();
                    checkPictureIsOk3();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    tag3 = DataPictureVO.failPendingUploads(uploadImages3, pictureList3, tag3);
                    adapter3.notifyDataSetChanged();
                    checkPictureIsOk3();
                }
            });
    }


    /**
     * 上传图片
     */
    private void uploadAPicture3(String imagePath) {
        // Uploads the grid 3 queue head and continues the chain on completion, as the grid 1
        // version does.
        final String uuid = UUIDUtils.getUUID();
        final StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        pngName = sb.toString();
        final String objectKey = pngName;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, imagePath);
// 异步上传时可以设置进度回调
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
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuffer sb = new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(objectKey);
                        imageUrl = sb.toString();
                        Log.i("uploader", "tag3:   " + tag3);
                        Log.i("uploader", imageUrl);
                        uploadImages3.remove(0);
                        pictureList3.get(tag3).setPictureUrl(imageUrl);
                        pictureList3.get(tag3).setUploaded(true);
                        pictureList3.get(tag3).setUploadSuccess(true);
                        tag3++;
                        uploadPictures3(uploadImages3);
                        checkPictureIsOk3();
                        adapter3.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImages3.remove(0);
                            pictureList3.get(tag3).setUploaded(true);
                            pictureList3.get(tag3).setUploadSuccess(false);
                            tag3++;
                            uploadPictures3(uploadImages3);
                            checkPictureIsOk3();
                            adapter3.notifyDataSetChanged();
                        }
                    });
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
    }

    /**
     * 检查图片是否上传完毕，全部传递成功才可返回true
     */
    private void checkPictureIsOk3() {
        // Finished here means uploadImages3 is empty. The URL string is built like grid 1's, with
        // four as the full size, and is written to setCarDriveUrl.
        if ((pictureList3.size() >= 0) && uploadImages3.size() == 0) {
            mListener.OnCardPicListener3(true);
            isFinish3 = true;
            String materialString = "";
            int length = 0;
            if (pictureList3.size() > 0) {
                if (pictureList3.get(pictureList3.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList3.get(pictureList3.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                    length = pictureList3.size() - 1;
                } else if (pictureList3.size() == 4) {
                    length = 4;//最多不能超过四张图片
                }
            }
            for (int i = 0; i < length; i++) {
                if (materialString.length() == 0) {
                    if (pictureList3.get(i).getPictureUrl() != null)
                        materialString += pictureList3.get(i).getPictureUrl();
                } else {
                    if (pictureList3.get(i).getPictureUrl() != null)
                        materialString += ("," + pictureList3.get(i).getPictureUrl());
                }
            }
            DefaultConfig.materialRO.setCarDriveUrl(materialString);
        } else {
            isFinish3 = false;
            mListener.OnCardPicListener3(false);
        }
    }

    /**
     * Handles the picture viewer's return. For a grid, RESULT_OK carries the position to delete
     * under the result extra. For a card slot, RESULT_OK means the image was deleted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_PICSHOW_ATY://从PicShowAty界面出来
                //这个是 从PicShowAty返回
                if (resultCode == Activity.RESULT_OK) {
                    int deletePosition = data.getExtras().getInt("result");
                    Log.i("jjq", "tag: " + tag);
                    // Runs before the removal to refresh isFinish1, which the reset check below
                    // reads.
                    checkPictureIsOk1();
                    pictureList.remove(deletePosition);
                    // Only uploaded pictures open the viewer with a delete position, so the
                    // removed entry sat below tag, and the index shifts down by one.
                    tag--;
                    // Removing the last picture while nothing is queued clears the list, tile
                    // included, and shows the empty add layout again instead of a grid holding
                    // only a tile.
                    if (tag == 0 && isFinish1) {
                        pictureList.clear();
                        gridView.setVisibility(View.GONE);
                        addPhotoLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: deleting one of six pictures leaves five entries with no tile, so a
                    // tile is appended to allow a new pick. A list that already ends with a tile
                    // at index 4 is left alone.
                    if (pictureList.size() == 5) {
                        if (pictureList.get(4).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(4).getPictureDirectory() != ADD_PICTURE_TAG) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(false);
                            pictureList.add(dataPictureVO);
                        }
                    }
                    // Redraws the grid and recomputes the URL string without the deleted picture.
                    adapter.notifyDataSetChanged();
                    checkPictureIsOk1();
                }
                break;
            // Grid 2 deletion follows the same steps with a full size of four, so three entries
            // with no tile at index 2 get a tile.
            case FROM_PICSHOW_ATY2://从PicShowAty界面出来
                //这个是 从PicShowAty返回
                if (resultCode == Activity.RESULT_OK) {
                    int deletePosition = data.getExtras().getInt("result");
                    Log.i("jjq", "tag: " + tag);
                    checkPictureIsOk2();
                    pictureList2.remove(deletePosition);
                    tag2--;
                    if ((tag2 == 0) && isFinish2) {
                        pictureList2.clear();
                        gridView2.setVisibility(View.GONE);
                        addPhotoLayout2.setVisibility(View.VISIBLE);
                    }
                    if (pictureList2.size() == 3) {
                        if (pictureList2.get(2).getPictureUrl() != ADD_PICTURE_TAG && pictureList2.get(2).getPictureDirectory() != ADD_PICTURE_TAG) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(false);
                            pictureList2.add(dataPictureVO);
                        }
                    }
                    adapter2.notifyDataSetChanged();
                    checkPictureIsOk2();
                }
                break;
            // Grid 3 deletion, with the same steps and limit as grid 2.
            case FROM_PICSHOW_ATY3://从PicShowAty界面出来
                //这个是 从PicShowAty返回
                if (resultCode == Activity.RESULT_OK) {
                    int deletePosition = data.getExtras().getInt("result");
                    Log.i("jjq", "tag: " + tag);
                    checkPictureIsOk3();
                    pictureList3.remove(deletePosition);
                    tag3--;
                    if ((tag3 == 0) && isFinish3) {
                        pictureList3.clear();
                        gridView3.setVisibility(View.GONE);
                        addPhotoLayout3.setVisibility(View.VISIBLE);
                    }
                    if (pictureList3.size() == 3) {
                        if (pictureList3.get(2).getPictureUrl() != ADD_PICTURE_TAG && pictureList3.get(2).getPictureDirectory() != ADD_PICTURE_TAG) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(false);
                            pictureList3.add(dataPictureVO);
                        }
                    }
                    adapter3.notifyDataSetChanged();
                    checkPictureIsOk3();
                }
                break;
            // Deleting the front image hides it, marks the slot empty so the next tap opens the
            // selector, and writes an empty front-card URL to materialRO.
            case FROM_PICSHOW_ATY_ID1:
                if (resultCode == Activity.RESULT_OK) {
                    idImage1.setVisibility(View.GONE);
                    isID1HasContent = false;
                    DefaultConfig.materialRO.setFrontCardUrl("");
                }
                break;
            // Back card deletion, handled the same way as the front but writing the back-card URL.
            case FROM_PICSHOW_ATY_ID2:
                if (resultCode == Activity.RESULT_OK) {
                    idImage2.setVisibility(View.GONE);
                    isID2HasContent = false;
                    DefaultConfig.materialRO.setBackCardUrl("");
                }
                break;
            default:
                break;

        }
    }


    /**
     * 图片展现adapter
     */
    private class GridViewAdapter3 extends BaseAdapter {


        @Override
        public int getCount() {
            return pictureList3.size();
        }

        @Override
        public Object getItem(int position) {
            return pictureList3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Draws the grid 3 cell for pictureList3[position]. The add tile shows the camera icon.
         * Any other entry shows its image, with a spinner while not uploaded or a resend icon
         * after a failed upload. Cells are recycled through the ViewHolder kept in the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.contentView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.cameraView.setImageResource(R.mipmap.icon_add_picture);
            // An entry with neither a directory nor a URL skips the image block and gets only the
            // upload-state handling below.
            if (pictureList3.get(position).getPictureDirectory() != null || pictureList3.get(position).getPictureUrl() != null) {
                if ((pictureList3.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList3.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    //不显示拍照的照片
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    // A local directory is preferred over the URL, so a new pick keeps showing its
                    // file after its upload has set the URL.
                    if ((pictureList3.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList3.get(position).getPictureDirectory() != null)) {
                        if (position == 1) {
                            Log.i("jjq33333", "dir：" + pictureList3.get(position).getPictureDirectory());
                            Log.i("jjq33333", "url：" + pictureList3.get(position).getPictureUrl());
                        }
                        //必须是一般路径
                        Glide.with(getActivity()).load(pictureList3.get(position).getPictureDirectory()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);

                    } else if (pictureList3.get(position).getPictureUrl() != ADD_PICTURE_TAG && (pictureList3.get(position).getPictureUrl() != null)) {
                        Glide.with(getActivity()).load(pictureList3.get(position).getPictureUrl()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);
                    }
                } else {
                    // The tile hides the spinner, the resend icon and the image, which a recycled
                    // view may still show from an earlier picture cell.
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("jjq", "position: " + position);
                }
            }
            // Upload state applies to pictures only. Not uploaded shows the spinner. Uploaded and
            // successful shows neither icon. Uploaded but failed shows the resend icon.
            if ((pictureList3.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList3.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                if (pictureList3.get(position).getUploaded()) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    if (pictureList3.get(position).getUploadSuccess()) {
                        viewHolder.sendAgainView.setVisibility(View.GONE);
                    } else {
                        viewHolder.sendAgainView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                }

            }

            /**
             * 布局整体的点击事件！！
             */
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A picture opens PicShowAty, and the add tile opens the selector or asks for
                    // permission. position is final in getView, so the listener acts on the entry
                    // this view was last bound to.
                    if ((pictureList3.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList3.get(position).getPictureUrl() != ADD_PICTURE_TAG)) {
                        //点击照片查看大图

                        if (isModify) {
                            // Read-only mode opens any picture with no delete position, and passes
                            // canNotDelete as true when status is 2.
                            if (canModify.equals("canNotModify")) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList3.get(position).getPictureUrl());
                                if (status == 2) {
                                    intent.putExtra("canNotDelete", true);
                                } else {
                                    intent.putExtra("canNotDelete", false);
                                }
                                startActivityForResult(intent, FROM_PICSHOW_ATY3);
                            } else {
                                // Editable mode and new mode open only uploaded pictures and pass
                                // their position, which comes back in onActivityResult for
                                // deletion. A picture still uploading ignores the tap.
                                if (pictureList3.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    int deletePosition = position;
                                    intent.putExtra("pictureUrl", pictureList3.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", deletePosition);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY3);
                                }
                            }
                        } else {
                            int deletePosition = position;
                            if (pictureList3.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList3.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", deletePosition);
                                startActivityForResult(intent, FROM_PICSHOW_ATY3);
                            }
                        }

                        Log.i("jjq", "dir==" + pictureList3.get(position).getPictureDirectory());
                        Log.i("jjq", "url==" + pictureList3.get(position).getPictureUrl());
                    } else {
                        //拍照或者打开照片库
                        Log.i("jjq", "size:    " + pictureList3.size());
                        // The selector is given the number of places left under the four-picture
                        // limit.
                        if (pictureList3.size() > 0) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {
                                //直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 6;
                                // Example: two pictures plus the tile make three entries, and 4 -
                                // 3 + 1 gives 2 places left.
                                ImageSelectorActivity.start(getActivity(), 4 - pictureList3.size() + 1, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {//直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 6;
                                // An empty list passes the whole limit of four.
                                ImageSelectorActivity.start(getActivity(), 4, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds a cell's child views so a recycled view skips the findViewById lookups.
         */
        class ViewHolder {
            private ImageView contentView;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
            private ImageView cameraView;
            private RelativeLayout contentLayout;
        }
    }

    /**
     * 图片展现adapter2
     */
    private class GridViewAdapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            return pictureList2.size();
        }

        @Override
        public Object getItem(int position) {
            return pictureList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Same cell drawing and click handling as GridViewAdapter3, but over pictureList2, with
         * request code FROM_PICSHOW_ATY2 and config tag 5.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.contentView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.cameraView.setImageResource(R.mipmap.icon_add_picture);
            if (pictureList2.get(position).getPictureDirectory() != null || pictureList2.get(position).getPictureUrl() != null) {
                if ((pictureList2.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList2.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    //不显示拍照的照片
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if ((pictureList2.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList2.get(position).getPictureDirectory() != null)) {
                        if (position == 1) {
                            Log.i("jjq33333", "dir：" + pictureList2.get(position).getPictureDirectory());
                            Log.i("jjq33333", "url：" + pictureList2.get(position).getPictureUrl());
                        }
                        //必须是一般路径
                        Glide.with(getActivity()).load(pictureList2.get(position).getPictureDirectory()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);

                    } else if (pictureList2.get(position).getPictureUrl() != ADD_PICTURE_TAG && (pictureList2.get(position).getPictureUrl() != null)) {
                        Glide.with(getActivity()).load(pictureList2.get(position).getPictureUrl()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("jjq", "position: " + position);
                }
            }
            if ((pictureList2.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList2.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                if (pictureList2.get(position).getUploaded()) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    if (pictureList2.get(position).getUploadSuccess()) {
                        viewHolder.sendAgainView.setVisibility(View.GONE);
                    } else {
                        viewHolder.sendAgainView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                }

            }

            /**
             * 布局整体的点击事件！！
             */
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((pictureList2.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList2.get(position).getPictureUrl() != ADD_PICTURE_TAG)) {
                        //点击照片查看大图
                        if (isModify) {
                            if (canModify.equals("canNotModify")) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList2.get(position).getPictureUrl());
                                if (status == 2) {
                                    intent.putExtra("canNotDelete", true);
                                } else {
                                    intent.putExtra("canNotDelete", false);
                                }
                                startActivityForResult(intent, FROM_PICSHOW_ATY2);
                            } else {
                                if (pictureList2.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    int deletePosition = position;
                                    intent.putExtra("pictureUrl", pictureList2.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", deletePosition);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY2);
                                }
                            }
                        } else {
                            int deletePosition = position;
                            if (pictureList2.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList2.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", deletePosition);
                                startActivityForResult(intent, FROM_PICSHOW_ATY2);
                            }
                        }
                        Log.i("jjq", "dir==" + pictureList2.get(position).getPictureDirectory());
                        Log.i("jjq", "url==" + pictureList2.get(position).getPictureUrl());
                    } else {
                        //拍照或者打开照片库
                        Log.i("jjq", "size:    " + pictureList2.size());
                        if (pictureList2.size() > 0) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {
                                //直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 5;
                                // Example: one picture plus the tile make two entries, so 4 - 2 +
                                // 1 gives 3 places left under four.
                                ImageSelectorActivity.start(getActivity(), 4 - pictureList2.size() + 1, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {//直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 5;
                                ImageSelectorActivity.start(getActivity(), 4, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private ImageView contentView;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
            private ImageView cameraView;
            private RelativeLayout contentLayout;
        }
    }

    /**
     * 图片展现adapter
     */
    private class GridViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public Object getItem(int position) {
            return pictureList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cell drawing for grid 1 over pictureList, with request code FROM_PICSHOW_ATY, config tag
         * 4 and a six-picture limit. Otherwise the steps are the same as in GridViewAdapter3.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.contentView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.cameraView.setImageResource(R.mipmap.icon_add_picture);
            if (pictureList.get(position).getPictureDirectory() != null || pictureList.get(position).getPictureUrl() != null) {
                if ((pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    //不显示拍照的照片
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if ((pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList.get(position).getPictureDirectory() != null)) {
                        if (position == 1) {
                            Log.i("jjq33333", "dir：" + pictureList.get(position).getPictureDirectory());
                            Log.i("jjq33333", "url：" + pictureList.get(position).getPictureUrl());
                        }
                        //必须是一般路径
                        Glide.with(getActivity()).load(pictureList.get(position).getPictureDirectory()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);

                    } else if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && (pictureList.get(position).getPictureUrl() != null)) {
                        Glide.with(getActivity()).load(pictureList.get(position).getPictureUrl()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).into(viewHolder.contentView);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("jjq", "position: " + position);
                }
            }
            if ((pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                if (pictureList.get(position).getUploaded()) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    if (pictureList.get(position).getUploadSuccess()) {
                        viewHolder.sendAgainView.setVisibility(View.GONE);
                    } else {
                        viewHolder.sendAgainView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                }
            }

            /**
             * 布局整体的点击事件！！
             */
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG) && (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG)) {
                        //点击照片查看大图

                        if (isModify) {
                            if (canModify.equals("canNotModify")) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                if (status == 2) {
                                    intent.putExtra("canNotDelete", true);
                                } else {
                                    intent.putExtra("canNotDelete", false);
                                }
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            } else {
                                if (pictureList.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    int deletePosition = position;
                                    intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", deletePosition);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }
                        } else {
                            int deletePosition = position;
                            if (pictureList.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", deletePosition);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }
                        Log.i("jjq", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("jjq", "url==" + pictureList.get(position).getPictureUrl());
                    } else {
                        //拍照或者打开照片库
                        Log.i("jjq", "size:    " + pictureList.size());
                        if (pictureList.size() > 0) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {
                                //直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 4;
                                // Example: three pictures plus the tile make four entries, so 6 -
                                // 4 + 1 gives 3 places left under six.
                                ImageSelectorActivity.start(getActivity(), 6 - pictureList.size() + 1, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                            } else {//直接执行你的相机调用逻辑
                                multiImageTag = 2;
                                DefaultConfig.mortgagePicTag = 4;
                                // An empty list passes the whole limit of six.
                                ImageSelectorActivity.start(getActivity(), 6, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private ImageView contentView;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
            private ImageView cameraView;
            private RelativeLayout contentLayout;
        }
    }

    /**
     * Implemented by the host activity to learn whether each section is complete. Methods 1 to 3
     * report grids 1 to 3, and methods 4 and 5 report the front and back card images.
     */
    public interface OnCardPicListener {
        /**
         * Called from checkPictureIsOk1. It gets true when grid 1's queue is empty and its URL
         * string is in materialRO, and false while files are queued.
         */
        void OnCardPicListener(boolean isAllContainsImage);

        void OnCardPicListener2(boolean isAllContainsImage);

        void OnCardPicListener3(boolean isAllContainsImage);

        /**
         * Gets false when a front image is picked and true once its upload succeeds. A failed
         * upload sends nothing further.
         */
        void OnCardPicListener4(boolean isAllContainsImage);

        /**
         * Same as method 4, but for the back card image.
         */
        void OnCardPicListener5(boolean isAllContainsImage);
    }

    /**
     * 添加图片点击监听器
     */
    private class OnAddPhotoClickListener implements View.OnClickListener {
        /**
         * Opens the selector for grid 1 while the grid is empty, passing the full limit of six.
         * This permission request uses MY_PERMISSIONS_REQUEST_CAREMA.
         */
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAREMA);
            } else {//直接执行你的相机调用逻辑
                DefaultConfig.mortgagePicTag = 4;
                multiImageTag = 2;
                ImageSelectorActivity.start(getActivity(), 6, 1, true, false, false,false, 1,1);//多选不开启图片裁剪
            }
        }
    }

    /**
     * 添加图片点击监听器2
     */
    private class OnAddPhotoClickListener2 implements View.OnClickListener {
        /**
         * Opens the selector for grid 2 while it is empty, passing the full limit of four.
         */
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAREMA);
            } else {//直接执行你的相机调用逻辑
                DefaultConfig.mortgagePicTag = 5;
                multiImageTag = 2;
                ImageSelectorActivity.start(getActivity(), 4, 1, true, false, false, false, 1,1);//多选不开启图片裁剪
            }
        }
    }

    /**
     * 添加图片点击监听器
     */
    private class OnAddPhotoClickListener3 implements View.OnClickListener {
        /**
         * Opens the selector for grid 3 while it is empty, passing the full limit of four with
         * config tag 6.
         */
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAREMA);
            } else {//直接执行你的相机调用逻辑
                DefaultConfig.mortgagePicTag = 6;
                multiImageTag = 2;
                ImageSelectorActivity.start(getActivity(), 4, 1, true, false, false,false, 1,1);//多选不开启图片裁剪
            }
        }
    }
}
