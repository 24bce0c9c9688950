/*
 * Runs the merchant certification screen: it loads the shop's certification state, shows the form
 * or the certified view, and collects two ID-card photos plus up to four licence pictures. Each
 * onResume calls getUserInfo, which caches the user and then calls queryBranchAuth. That response
 * rebuilds the form unless isFromDelete or isFromPicture marks a return from the viewer or picker.
 * Pictures are picked in ImageSelectorActivity and uploaded to OSS with STS credentials from the
 * token API, and the resulting URLs are kept for submission. checkCommitIsOk gates the commit
 * button, which calls addBranchAuth or modifyBranchAuth.
 */
package com.rennoria.huracan.presenter.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.QueryBranchAuthGsonBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.enums.BranchAuthEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.NetUtils;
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
 * 认证申请
 */
public class AuthAty extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.img_shop_auto_banner)
    ImageView imgShopAutoBanner;  // toolbar下面的导航图
    @Bind(R.id.gridview_shop_auth)
    MyGridView gridView;

    /**
     * Text of the phone line. initContent makes characters 2 to 13, the phone number, clickable.
     */
    private String string = "客服400-555-0100（工作日9:00-18:00）";
    @Bind(R.id.text_shop_auth_phone)
    TextView textShopAuthPhone;

    @Bind(R.id.layout_shop_auth_addlayout)
    RelativeLayout addPhotoLayout;

    @Bind(R.id.layout_shop_auth_id1)
    RelativeLayout idLayout1;
    @Bind(R.id.layout_shop_auth_id2)
    RelativeLayout idLayout2;

    @Bind(R.id.image_shop_auth_id1)
    ImageView idImage1;
    @Bind(R.id.image_shop_auth_id2)
    ImageView idImage2;

    /**
     * Permission request codes. onPermissionsGranted maps each one back to the picker it has to
     * reopen: the first grid pick, the front ID slot, the back ID slot, or a later grid pick.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 30;
    private static final int MY_PERMISSIONS_CAREMA_ID = 90;
    private static final int MY_PERMISSIONS_CAREMA_ID1 = 91;
    private static final int MY_PERMISSIONS_CAREMA_OTHER = 400;

    /**
     * Created on the first grid fill, either by the server rebuild or by the picker result. The
     * upload callbacks call notifyDataSetChanged on it without a null check, which works because
     * both fill paths set it before any grid upload starts.
     */
    private GridViewAdapter adapter;
    private String pngName;
    /**
     * Public URL of the last finished upload. Success callbacks copy it straight into the picture
     * entry or ID slot.
     */
    private String imageUrl;
    /**
     * Makes the first grid upload go through getToken, which builds the OSS client. Only a
     * successful token response clears it, so a failed fetch leads to a new fetch on the next
     * chain.
     */
    private boolean isFirstUploadPicture = true;
    /**
     * Paths returned by the most recent grid pick. They are appended to pictureList and to
     * uploadImages.
     */
    private ArrayList<String> resultImages = new ArrayList<>();
    /**
     * Queue of local paths still to upload for the grid. The head is the upload in progress and is
     * removed in its callback. A non-empty queue means a chain is running and blocks commit in
     * checkCommitIsOk.
     */
    private ArrayList<String> uploadImages = new ArrayList<>();
    /**
     * Grid entries: local previews in pictureDirectory, server URLs in pictureUrl, and at most one
     * trailing add marker holding ADD_PICTURE_TAG.
     */
    private ArrayList <DataPictureVO> pictureList = new ArrayList<>();
    /**
     * Index in pictureList of the entry that receives the next upload result. For example, with
     * two server pictures tag is 2, so the first newly picked picture, placed at index 2, gets the
     * first URL.
     */
    private int tag = 0;

    private static final int GO_TO_APPLY = 5;

    /**
     * True for AUTHENTICATING and AUTHENTICATE_FAILED. canModify then tells read-only
     * AUTHENTICATING apart from editable AUTHENTICATE_FAILED.
     */
    private boolean isModify = false;
    /**
     * Set only by the AUTHENTICATING and AUTHENTICATE_FAILED branches. It is read only behind
     * isModify, so it is never read while null.
     */
    private String canModify;

    @Bind(R.id.text_toolbar_center)
    TextView centerView;

    @Bind(R.id.save_content)
    TextView commitView;
    @Bind(R.id.user_back)
    TextView backView;

    @Bind(R.id.layout_shop_auth_ok)
    RelativeLayout okLayout;
    @Bind(R.id.layout_shop_auth_notok)
    LinearLayout notOkLayout;

    @Bind(R.id.text_shop_auth_note)
    TextView noteText;

    @Bind(R.id.layout_shop_auth_note)
    LinearLayout noteLayout;

    @Bind(R.id.view_shop_author_devide)
    View devideView;

    @Bind(R.id.text_shop_auth_ok)
    TextView okText;

    @Bind(R.id.img_auth_state)
    ImageView stateImage;

    @Bind(R.id.progressbar_id1)
    ProgressBar progressBar1;
    @Bind(R.id.progressbar_id2)
    ProgressBar progressBar2;


    /**
     * Static and shared by all instances of the screen. Each token response replaces the
     * credentials and the client built from them.
     */
    public static OSS oss;
    public static String accessKey;
    public static String screctKey;
    public static String securityToken;
    // 上传图片bucket的域名
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    /**
     * Unused: the client is built against the OSS_ENDPOINT setting (MyApplication.ossClient).
     * IMG_URL is the public prefix added to uploaded keys.
     */
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";

    /**
     * Marker for the trailing add-picture cell. Server rebuilds store it in pictureUrl and picker
     * results store it in pictureDirectory, so every check tests both fields.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";
    /**
     * Request codes for PicShowAty. The grid viewer uses FROM_PICSHOW_ATY, and each ID slot has
     * its own code so onActivityResult knows which image was deleted.
     */
    private static final int FROM_PICSHOW_ATY = 4;
    private static final int FROM_PICSHOW_ATY_ID1 = 50;
    private static final int FROM_PICSHOW_ATY_ID2 = 60;

    /**
     * Last auth status from the server, one of the BranchAuthEnum codes. It also decides whether
     * the viewers allow delete.
     */
    private int status;
    /**
     * Front and back ID-card URLs. They are filled from the server or from uploadPicture and sent
     * as idCardFace and idCardBack.
     */
    private String id1ImageUrl;
    private String id2ImageUrl;
    /**
     * Comes from the latest query response and is sent only by modifyBranchAuth.
     */
    private Integer authId;
    /**
     * Which picker is open: 0 for the front ID slot, 1 for the back ID slot, 2 for the grid. It is
     * set just before the picker starts and read when its result arrives.
     */
    private int multiImageTag = 0;
    /**
     * True while each ID slot holds an image. A tap on a filled slot opens the viewer instead of
     * the picker, and both must be true for checkCommitIsOk to enable commit.
     */
    private boolean isID1HasContent = false;
    private boolean isID2HasContent = false;
    /**
     * Read by the commit click listener. Setting commitView's alpha only changes how the button
     * looks; this flag decides whether a click submits.
     */
    private boolean isCommitCanClick = false;
    /**
     * Shop id passed in the Intent. A value of 0 makes queryBranchAuth fall back to the shop id of
     * the cached user.
     */
    private long shopId = 0;
    /**
     * One-shot flags set in onActivityResult. onActivityResult runs before onResume, so the query
     * that onResume starts sees them and skips the rebuild that would overwrite local edits. They
     * are cleared in that same response.
     */
    private boolean isFromDelete = false;
    private boolean isFromPicture = false;
    /**
     * Hands the layout to BaseActivity, which is expected to inflate it before the init hooks run,
     * since they use the bound views.
     */
    public AuthAty() {
        super(R.layout.activity_shop_auth);
    }

    /**
     * Sets up the toolbar and reads the shopId extra. The back view only closes the screen, and
     * commit gets its text here while its listener is set later, after each query.
     */
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerView.setText("商家认证");
        commitView.setTextColor(getResources().getColor(R.color.d));
        commitView.setText("提交");
        okText.setText("\"恭喜你，已认证成功\"");
        shopId = getIntent().getLongExtra("shopId",0);
    }

    /**
     * 添加人物认证
     */
    private void addBranchAuth(){
        // Sends a first application. The licence list is joined from pictureList, and the ID URLs
        // are sent as they stand.
        JSONObject jsonObject = new JSONObject();
        String business = "";
        int listSize;
        // A trailing add marker is excluded from the count, so only real pictures are joined.
        if (pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG){
            listSize = pictureList.size() - 1;
        }else{
            listSize = pictureList.size();
        }

        if (pictureList.size() > 0) {
            // Joins the URLs with commas. For example, URLs a and b with a trailing marker give
            // "a,b". Entries without an uploaded URL are left out.
            for (int i = 0; i < listSize; i ++) {
                if (pictureList.get(i).getPictureUrl() == null) {
                    continue;
                }
                if (business.length() == 0) {
                    business = business + pictureList.get(i).getPictureUrl();
                } else {
                    business = business + "," + pictureList.get(i).getPictureUrl();
                }
            }
        }

        try {
            jsonObject.put("idCardFace",id1ImageUrl);
            jsonObject.put("idCardBack",id2ImageUrl);
            jsonObject.put("businessLicense",business);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the new application. On success it shows a toast, refreshes the cached user and
        // closes the screen; any other success code goes to ErrorUtil.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ADD_BRANCH_INFO.getApiName(), "2", HTTP_REQUEST.ADD_BRANCH_INFO.getApiMethod(),
                jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                    @Override
                    public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                        if (getCodeGsonBean.getSuccess() == 1) {
                            Toast.makeText(AuthAty.this, "提交审核成功", Toast.LENGTH_SHORT).show();
                            getUserInfo();
                            finish();
                        } else {
                            ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Resubmits after a rejection. The picture list is joined the same way as in addBranchAuth,
     * and the request also carries authId and the shop id of the cached user.
     */
    private void modifyBranchAuth(){
        JSONObject jsonObject = new JSONObject();
        String business = "";
        int listSize;
        if (pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG){
            listSize = pictureList.size() - 1;
        }else{
            listSize = pictureList.size();
        }

        if (pictureList.size() > 0) {
            for (int i = 0; i < listSize; i ++) {
                if (pictureList.get(i).getPictureUrl() == null) {
                    continue;
                }
                if (business.length() == 0) {
                    business = business + pictureList.get(i).getPictureUrl();
                } else {
                    business = business + "," + pictureList.get(i).getPictureUrl();
                }
            }
        }

        try {
            jsonObject.put("authId",authId);
            // Unlike queryBranchAuth, the branch id here comes from the cached user and not from
            // the shopId extra.
            jsonObject.put("branchId",CommCache.getUserInfo(this).getShopId());
            jsonObject.put("idCardFace",id1ImageUrl);
            jsonObject.put("idCardBack",id2ImageUrl);
            jsonObject.put("businessLicense",business);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the resubmit API, with the same success and failure handling as addBranchAuth.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.RESUBMIT_BRANCH_INFO.getApiName(), "2", HTTP_REQUEST.RESUBMIT_BRANCH_INFO.getApiMethod(),
                jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                    @Override
                    public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                        if (getCodeGsonBean.getSuccess() == 1) {
                            Toast.makeText(AuthAty.this, "提交审核成功", Toast.LENGTH_SHORT).show();
                            getUserInfo();
                            finish();
                        } else {
                            ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Refreshes the cached user and then chains into queryBranchAuth. Failure callbacks are empty,
     * so the screen keeps whatever it already shows.
     */
    private void getUserInfo(){
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(),
                jsonObject, new ModelCallBack<LoginGsonBean>() {
                    @Override
                    public void onSuccess(LoginGsonBean loginGsonBean) {
                        if (loginGsonBean.getSuccess() == 1) {
                            //userinfo

                            CommCache.saveUserInfo(mContext, loginGsonBean.getData());
                            // Runs after saveUserInfo, because queryBranchAuth reads the shop id
                            // from the cache when shopId is 0.
                            queryBranchAuth();

                            LogUtil.d("---------userInfo----" + loginGsonBean.getData().getBranchRole());
                        } else {
                            ErrorUtil.dealError(mContext,loginGsonBean.getErrorCode(),loginGsonBean.getErrorMessage());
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
     * Asks for the certification record of the shopId extra, or of the cached user's shop. With
     * neither available the body is empty. The response decides the screen layout, the ID slots
     * and the grid.
     */
    private void queryBranchAuth(){
        JSONObject jsonObject = new JSONObject();
        try {
            if (shopId != 0){
                jsonObject.put("branchId",shopId);
            }else{
                if (CommCache.getUserInfo(this) != null){
                    jsonObject.put("branchId",CommCache.getUserInfo(this).getShopId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.QUERY_BRANCH_INFO.getApiName(), "2", HTTP_REQUEST.QUERY_BRANCH_INFO.getApiMethod(),
                jsonObject, new ModelCallBack<QueryBranchAuthGsonBean>() {
                    @Override
                    public void onSuccess(QueryBranchAuthGsonBean queryBranchAuthGsonBean) {
                        if (queryBranchAuthGsonBean.getSuccess() == 1){
                            // authId is refreshed on every successful response, even when the
                            // rebuild below is skipped.
                            authId = queryBranchAuthGsonBean.getData().getAuthId();

                            // A delete clears both flags, because a picker result may also have
                            // set isFromPicture. For example, deleting a grid picture sets
                            // isFromDelete, onResume queries, and this branch leaves pictureList
                            // untouched.
                            if (isFromDelete){
                                isFromPicture = false;
                                isFromDelete = false;
                            }else {
                                if (isFromPicture){
                                    isFromPicture = false;
                                }else{
                                    // status is only updated when the form is rebuilt, so a
                                    // skipped response keeps the previous status.
                                    status = queryBranchAuthGsonBean.getData().getStatus();
                                    // NEED_AUTHENTICATE shows the editable form with commit disabled
                                    // until checkCommitIsOk allows it.
                                    if (status == BranchAuthEnum.NEED_AUTHENTICATE.getStatus()){
                                        commitView.setVisibility(View.VISIBLE);
                                        okLayout.setVisibility(View.GONE);
                                        notOkLayout.setVisibility(View.VISIBLE);
                                        isModify = false;
                                        commitView.setAlpha(0.5f);
                                        isCommitCanClick = false;
                                        stateImage.setVisibility(View.VISIBLE);
                                        stateImage.setImageResource(R.mipmap.icon_auth_no);
                                    }else if (status == BranchAuthEnum.AUTHENTICATED.getStatus()){
                                        commitView.setVisibility(View.GONE);
                                        notOkLayout.setVisibility(View.GONE);
                                        okLayout.setVisibility(View.VISIBLE);
                                        stateImage.setVisibility(View.GONE);
                                    }else if (status == BranchAuthEnum.AUTHENTICATING.getStatus()){
                                        okLayout.setVisibility(View.GONE);
                                        notOkLayout.setVisibility(View.VISIBLE);
                                        isModify = true;
                                        canModify = "canNotModify";
                                        commitView.setVisibility(View.INVISIBLE);
                                        isID1HasContent = true;
                                        isID2HasContent = true;
                                        stateImage.setVisibility(View.VISIBLE);
                                        stateImage.setImageResource(R.mipmap.icon_auth_ing);
                                    }else if (status == BranchAuthEnum.AUTHENTICATE_FAILED.getStatus()){
                                        commitView.setVisibility(View.VISIBLE);
                                        isModify = true;
                                        canModify = "canModify";
                                        okLayout.setVisibility(View.GONE);
                                        notOkLayout.setVisibility(View.VISIBLE);
                                        commitView.setAlpha(1.0f);
                                        isCommitCanClick = true;
                                        noteLayout.setVisibility(View.VISIBLE);
                                        stateImage.setVisibility(View.VISIBLE);
                                        stateImage.setImageResource(R.mipmap.icon_auth_defeat);
                                    }

                                    // Only AUTHENTICATE_FAILED resubmits with authId. Every other
                                    // status sends a new application.
                                    commitView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isCommitCanClick){
                                                if (status == BranchAuthEnum.AUTHENTICATE_FAILED.getStatus()){
                                                    modifyBranchAuth();
                                                }else {
                                                    addBranchAuth();
                                                }
                                            }
                                        }
                                    });

                                    // Stays false for every status other than NEED_AUTHENTICATE,
                                    // and for that status it is true only if the server holds some
                                    // data.
                                    boolean status0HasContent = false;
                                    if (status == BranchAuthEnum.NEED_AUTHENTICATE.getStatus()){
                                        String business = queryBranchAuthGsonBean.getData().getBusinessLicense();
                                        String back = queryBranchAuthGsonBean.getData().getIdCardBack();
                                        String face = queryBranchAuthGsonBean.getData().getIdCardFace();
                                        String memo = queryBranchAuthGsonBean.getData().getNotes();
                                        // Any non-empty field counts as content, which for
                                        // NEED_AUTHENTICATE also enables commit.
                                        if ((business != null && business.length() > 0) || (back != null && back.length() > 0) || (face != null && face.length() > 0) || (memo != null && memo.length() > 0)){
                                            status0HasContent = true;
                                            commitView.setAlpha(1.0f);
                                            isCommitCanClick = true;
                                        }
                                    }
                                    // AUTHENTICATING and AUTHENTICATE_FAILED always load the server
                                    // data. NEED_AUTHENTICATE loads it only when the server already
                                    // holds some.
                                    if (status == BranchAuthEnum.AUTHENTICATING.getStatus() || status == BranchAuthEnum.AUTHENTICATE_FAILED.getStatus() || status0HasContent){
                                        //加载图片
                                        //资质证书
                                        String business = queryBranchAuthGsonBean.getData().getBusinessLicense();
                                        // Splits the stored licence URLs, for example "a,b" into
                                        // two grid entries. A null value gives no entries.
                                        String[] business_credentials = business == null ? new String[0] : business.split(",");
                                        idImage1.setVisibility(View.VISIBLE);
                                        idImage2.setVisibility(View.VISIBLE);

                                        // Both ID images are loaded from the server URLs, with the
                                        // default image used as placeholder and as error image.
                                        Glide.with(getApplicationContext()).load(queryBranchAuthGsonBean.getData().getIdCardFace()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(idImage1);
                                        Glide.with(getApplicationContext()).load(queryBranchAuthGsonBean.getData().getIdCardBack()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(idImage2);
                                        id1ImageUrl = queryBranchAuthGsonBean.getData().getIdCardFace();
                                        id2ImageUrl = queryBranchAuthGsonBean.getData().getIdCardBack();
                                        // A slot counts as filled only when its URL is non-empty,
                                        // so a half-filled record keeps the other slot open for
                                        // picking.
                                        if (id1ImageUrl != null && id1ImageUrl.length() > 0){
                                            isID1HasContent = true;
                                        }
                                        if (id2ImageUrl != null && id2ImageUrl.length() > 0){
                                            isID2HasContent = true;
                                        }
                                        // A non-empty note replaces the divider with the rejection
                                        // text.
                                        if (status == BranchAuthEnum.AUTHENTICATE_FAILED.getStatus()){
                                            if (queryBranchAuthGsonBean.getData().getNotes() != null && !queryBranchAuthGsonBean.getData().getNotes().isEmpty()){
                                                noteText.setText(queryBranchAuthGsonBean.getData().getNotes());

                                                devideView.setVisibility(View.GONE);
                                            }
                                        }
                                        addPhotoLayout.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);

                                        // Local entries are dropped so the grid shows exactly the
                                        // server's list.
                                        pictureList.clear();

                                        for (int i = 0; i < business_credentials.length; i++) {
                                            DataPictureVO pictureVO = new DataPictureVO();
                                            pictureVO.setPictureUrl(business_credentials[i]);
                                            pictureVO.setUploaded(true);
                                            pictureVO.setUploadSuccess(true);
                                            pictureList.add(pictureVO);
                                            // After the loop tag equals the number of server
                                            // pictures, which is the index where the next upload
                                            // lands.
                                            tag = business_credentials.length;
                                        }
                                        if (adapter == null) {
                                            adapter = new GridViewAdapter();
                                            gridView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        // Read-only AUTHENTICATING gets no add slot.
                                        // AUTHENTICATE_FAILED gets one while fewer than 4 pictures
                                        // exist. NEED_AUTHENTICATE gets none here, since isModify
                                        // is false.
                                        if (isModify){
                                            if (!canModify.equals("canNotModify")){
                                                // The cap is four pictures. For example, three
                                                // server pictures get a marker as a fourth cell,
                                                // while four get none. Here the marker goes in
                                                // pictureUrl, unlike on the picker path.
                                                if (pictureList.size() > 0 && pictureList.size() < 4){
                                                    DataPictureVO pictureVO = new DataPictureVO();
                                                    pictureVO.setPictureUrl(ADD_PICTURE_TAG);
                                                    pictureVO.setUploaded(true);
                                                    pictureList.add(pictureVO);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }else{
                            // A success code other than 1 is handed to ErrorUtil and leaves the
                            // screen unchanged.
                            ErrorUtil.dealError(mContext, queryBranchAuthGsonBean.getErrorCode(),queryBranchAuthGsonBean.getErrorMessage());
                        }
                    }

                    // Network failures are silent and keep the current form.
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Makes the phone number in textShopAuthPhone tappable.
     */
    @Override
    protected void initContent() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_CALL);
                // The click starts a call to the service number directly, through ACTION_CALL.
                mIntent.setData(Uri.parse("tel:400-555-0100"));
                startActivity(mIntent);

                // Clears the highlight that the click leaves behind on the text.
                avoidHintColor(textShopAuthPhone);
            }

            /**
             * 重写updateDrawState 去掉下划线 设置颜色
             * @param ds
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the base colour with no underline and no shadow.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.base));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        //点击也背景颜色 去掉背景颜色
        SpannableString spannableString = new SpannableString(string);
        // Span 2 to 14 (end exclusive) covers the twelve characters of the number that follows the
        // two-character prefix.
        spannableString.setSpan(clickableSpan,2,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textShopAuthPhone.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the span.
        textShopAuthPhone.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initLogic() {
        // The add layout is shown only while the grid is empty. It opens the first grid pick.
        addPhotoLayout.setOnClickListener(new OnAddPhotoClickListener());
        // A filled slot opens the viewer, with delete allowed except in AUTHENTICATING. An empty
        // slot opens the picker for one image after the permission check.
        idLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isID1HasContent){
                    Intent intent = new Intent(AuthAty.this, PicShowAty.class);
                    intent.putExtra("pictureUrl",id1ImageUrl);

                    if (status == BranchAuthEnum.AUTHENTICATING.getStatus()){
                        intent.putExtra("canNotDelete",true);
                    }else{
                        intent.putExtra("canNotDelete",false);
                    }
                    startActivityForResult(intent, FROM_PICSHOW_ATY_ID1);
                }else{
                    // Camera and both storage permissions are needed before the picker starts.
                    // Without them the request code tells onPermissionsGranted to reopen this
                    // slot's picker.
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        multiImageTag = 0;

                        // The ID slots start the picker with the first argument 1, and only the
                        // first returned path is used.
                        ImageSelectorActivity.start(AuthAty.this, 1, 2, true, true, false,false,1,1);
                    } else {
                        EasyPermissions.requestPermissions(AuthAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_CAREMA_ID, perms);
                    }
                }
            }
        });
        idLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isID2HasContent){
                    Intent intent = new Intent(AuthAty.this, PicShowAty.class);
                    intent.putExtra("pictureUrl",id2ImageUrl);
                    if (status == BranchAuthEnum.AUTHENTICATING.getStatus()){
                        intent.putExtra("canNotDelete",true);
                    }else{
                        intent.putExtra("canNotDelete",false);
                    }
                    startActivityForResult(intent, FROM_PICSHOW_ATY_ID2);
                }else{
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        multiImageTag = 1;

                        ImageSelectorActivity.start(AuthAty.this, 1, 2, true, true, false,false,1,1);
                    } else {
                        EasyPermissions.requestPermissions(AuthAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_CAREMA_ID1, perms);
                    }
                }
            }
        });
    }

    /**
     * A transparent highlight hides the tap colour that the link would otherwise leave.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Starts the first grid pick while no pictures exist, passing 4 as the first argument, the
     * grid's full cap.
     */
    private class OnAddPhotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //动态权限申请
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (EasyPermissions.hasPermissions(mContext, perms)) {
                multiImageTag = 2;

                ImageSelectorActivity.start(AuthAty.this, 4, 1, true, false, false,false,1,1);
            } else {
                EasyPermissions.requestPermissions(AuthAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
            }
        }
    }

    /**
     * Reopens the picker that asked for the permission, with the same slot and limits as the
     * direct path, once all three permissions are held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The callback can arrive after only part of the request was granted. Nothing starts until
        // all three permissions are held.
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CAREMA) {
            multiImageTag = 2;

            ImageSelectorActivity.start(AuthAty.this, 4, 1, true, false, false,false,1,1);
        }else if (requestCode ==  MY_PERMISSIONS_CAREMA_ID){
            multiImageTag = 0;

            ImageSelectorActivity.start(AuthAty.this, 1, 2, true, true, false,false,1,1);
        }else if (requestCode == MY_PERMISSIONS_CAREMA_ID1){
            multiImageTag = 1;

            ImageSelectorActivity.start(AuthAty.this, 1, 2, true, true, false,false,1,1);
        }else if (requestCode == MY_PERMISSIONS_CAREMA_OTHER){
            multiImageTag = 2;

            ImageSelectorActivity.start(AuthAty.this, 4 - pictureList.size() + 1, 1, true, false, false,false,1,1);
        }
    }

    /**
     * If a permission was permanently denied, the user is sent to the app settings. Otherwise
     * nothing happens and the user can tap again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Starts an upload for the head of the queue. Empty paths and paths to missing files are
     * dropped, and the method recurses onto the next path. An empty list does nothing, which ends
     * the chain.
     */
    private void uploadPictures(ArrayList<String> imagelist){
        if (imagelist.size() > 0){
            String path1 = imagelist.get(0);
            if (TextUtils.isEmpty(path1)) {
                imagelist.remove(0);
                uploadPictures(imagelist);
            } else {
                File file = new File(path1);
                if (file != null && file.exists()) {
                    // The first upload of the chain goes through getToken to build the client.
                    // Later uploads reuse the static oss client.
                    if (isFirstUploadPicture){
                        getToken();
                    }else{
                        uploadAPicture(imagelist.get(0));
                    }
                } else {
                    imagelist.remove(0);
                    uploadPictures(imagelist);
                }
            }
        }
    }

    /**
     * Uploads one grid picture under a "car/<uuid>.png" key. The result is written to pictureList
     * at index tag, and the callback then starts the next queued upload.
     */
    private void uploadAPicture(String imagePath){
        String uuid = UUIDUtils.getUUID();
        StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        // pngName holds the key of the latest upload. The success callback builds the URL from
        // the key of this upload, kept in objectKey.
        pngName = sb.toString();
        final String objectKey = pngName;

        // The bucket name must be the one that IMG_URL points at, or the stored URLs will not
        // resolve.
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName,imagePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The OSS result is applied on the UI thread, where pictureList, the queue and the
                // adapter are changed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuffer sb = new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(objectKey);
                        imageUrl = sb.toString();
                        Log.i("jiangjieqiang" ,"tag:   " + tag);
                        Log.i("jiangjieqiang" ,imageUrl);
                        // Order matters here: remove the head, fill entry tag, advance tag, then
                        // continue with the rest. For example, a queue of two with tag 2 fills
                        // index 2 and then index 3.
                        uploadImages.remove(0);
                        pictureList.get(tag).setPictureUrl(imageUrl);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(true);
                        tag = tag + 1;

                        checkCommitIsOk();

                        adapter.notifyDataSetChanged();
                        uploadPictures(uploadImages);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure marks the entry as uploaded but not successful, so the grid shows the
                // retry icon. The chain still moves on to the next path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages.remove(0);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(false);
                        adapter.notifyDataSetChanged();
                        tag = tag + 1;
                        checkCommitIsOk();
                        uploadPictures(uploadImages);
                    }
                });
                // Error details are logged on the callback thread, apart from the UI update.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Fetches STS credentials for the grid chain, builds the client, then uploads the head of the
     * queue. On any failure the whole pending queue is failed so that later picks can start a new
     * chain.
     */
    private void getToken() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                jsonObject, new ModelCallBack<TokenGsonBean>() {
                    @Override
                    public void onSuccess(TokenGsonBean tokenGsonBean) {
                        TokenGsonBean.GetTokenVO data = tokenGsonBean.getData();
                        if (data != null) {
                            accessKey = data.getAccessKeyId();
                            screctKey = data.getAccessKeySecret();
                            securityToken = data.getSecurityToken();
                            LogUtil.d("------accessKey-------" + accessKey);

                            // The client must be built before uploadAPicture, which uses oss
                            // directly.
                            initOSSConfig();

                            isFirstUploadPicture = false;

                            uploadAPicture(uploadImages.get(0));
                        } else {
                            ErrorUtil.dealError(mContext, tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                            failPendingUploads();
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        failPendingUploads();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        failPendingUploads();
                    }
                });
    }

    /**
     * Marks every queued grid picture as failed and empties the queue, so later picks start a
     * new chain.
     */
    private void failPendingUploads() {
        // The helper's return value becomes tag, the index for the next result.
        tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
        adapter.notifyDataSetChanged();
        checkCommitIsOk();
    }

    /**
     * Builds the OSS client from the latest STS credentials and stores it in the static oss field.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时15秒
        conf.setSocketTimeout(15000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        // Failed requests are retried up to two times.
        conf.setMaxErrorRetry(2);
        oss = com.rennoria.huracan.app.MyApplication.ossClient(getApplicationContext(), credentialProvider, conf);
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Handles results from the viewers and the picker. Each case sets isFromDelete or
     * isFromPicture first, so the query started in onResume keeps the local edits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case FROM_PICSHOW_ATY_ID1:
                // The flag is set whatever the result code, because onResume queries after every
                // return.
                isFromDelete = true;
                if (resultCode == Activity.RESULT_OK){
                    idImage1.setVisibility(View.GONE);
                    isID1HasContent = false;
                    checkCommitIsOk();
                }
                break;
            case FROM_PICSHOW_ATY_ID2:
                isFromDelete = true;
                if (resultCode == Activity.RESULT_OK){
                    idImage2.setVisibility(View.GONE);
                    isID2HasContent = false;
                    checkCommitIsOk();
                }
                break;

            case FROM_PICSHOW_ATY:
                //删除某张图片
                isFromDelete = true;
                if (resultCode == Activity.RESULT_OK){
                    // The index comes back from the viewer, which was started with deletePosition.
                    int deleteTag = data.getExtras().getInt("result");
                    Log.i("jjq", "tag: " + tag);
                    pictureList.remove(deleteTag);
                    // Entries after the removed one shift left, so tag moves back by one. For
                    // example, three uploaded pictures plus the marker give tag 3, and deleting
                    // index 0 leaves tag 2.
                    tag = tag - 1;
                    // Once nothing is uploaded or queued, the grid gives way to the add layout.
                    if (tag == 0 && uploadImages.size() == 0){
                        pictureList.clear();
                        gridView.setVisibility(View.GONE);
                        addPhotoLayout.setVisibility(View.VISIBLE);
                    }

                    // Dropping from four pictures to three restores the add marker as a fourth
                    // cell.
                    if (pictureList.size() == 3){
                        if (pictureList.get(2).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(2).getPictureDirectory() != ADD_PICTURE_TAG){
                            DataPictureVO pictureVO = new DataPictureVO();
                            pictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                            pictureVO.setUploaded(false);
                            pictureList.add(pictureVO);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    checkCommitIsOk();
                }
                break;
            // 图片选择页返回
            case 66:
                // The picker result comes back under request code 66 for all three pickers, and
                // multiImageTag tells them apart.
                if (multiImageTag == 2){
                    if (resultCode == RESULT_OK){
                        isFromPicture = true;

                        resultImages = (ArrayList<String>) data.getSerializableExtra("outputList");
                        if (resultImages == null || resultImages.size() == 0){
                            Toast.makeText(AuthAty.this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
                        }else{
                            if (pictureList.size() > 0){
                                // The marker is removed before new entries are appended, so they
                                // sit right after the existing pictures, where tag points.
                                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG){
                                    pictureList.remove(pictureList.size() - 1);
                                }
                            }

                            for (int i = 0; i < resultImages.size(); i ++){
                                DataPictureVO pictureVO = new DataPictureVO();
                                pictureVO.setPictureDirectory(resultImages.get(i));
                                pictureVO.setUploaded(false);

                                pictureList.add(pictureVO);
                            }

                            // A marker is added again while the grid holds fewer than four
                            // entries.
                            if (pictureList.size() > 0 && pictureList.size() < 4){
                                DataPictureVO pictureVO = new DataPictureVO();
                                pictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                                pictureVO.setUploaded(false);
                                pictureList.add(pictureVO);
                            }

                            addPhotoLayout.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);

                            if (adapter == null) {
                                adapter = new GridViewAdapter();
                                gridView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // A chain is started only when none is running. A running chain reads
                            // uploadImages at each step, so it also picks up the newly appended
                            // paths.
                            boolean needUpload = false;
                            if (uploadImages.size() == 0){
                                needUpload = true;
                            }
                            uploadImages.addAll(resultImages);
                            // Commit is disabled while the new paths wait in the queue.
                            checkCommitIsOk();

                            if (needUpload){
                                uploadPictures(uploadImages);
                            }
                        }
                    }
                }else if (multiImageTag == 0){
                    // The ID slots set the flag even when the pick is cancelled.
                    isFromPicture = true;

                    if (resultCode == RESULT_OK){
                        ArrayList<String> resultImages = (ArrayList<String>) data.getSerializableExtra("outputList");
                        // Only the first returned path is used. An empty result shows the
                        // read-failure toast.
                        String avatarPath1 = resultImages.size() > 0 ? resultImages.get(0) : null; // 图片地址
                        if (TextUtils.isEmpty(avatarPath1)) {
                            Toast.makeText(AuthAty.this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
                        } else {
                            progressBar1.setVisibility(View.VISIBLE);
                            // The slot's spinner shows until uploadPicture reports a result.
                            uploadPicture(avatarPath1);
                        }
                    }
                }else if (multiImageTag == 1){
                    isFromPicture = true;

                    if (resultCode == RESULT_OK){
                        ArrayList<String> resultImages = (ArrayList<String>) data.getSerializableExtra("outputList");
                        String avatarPath2 = resultImages.size() > 0 ? resultImages.get(0) : null; // 图片地址
                        if (TextUtils.isEmpty(avatarPath2)) {
                            Toast.makeText(AuthAty.this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
                        } else {
                            progressBar2.setVisibility(View.VISIBLE);
                            uploadPicture(avatarPath2);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows pictureList in the grid: camera cells for markers, images with a spinner or retry
     * overlay otherwise.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are reused through the ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(AuthAty.this).inflate(R.layout.layout_auth_image, null);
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

            // The marker shows the camera icon. Server entries load pictureUrl, and picked entries
            // load their local pictureDirectory path, even after the upload has set a URL.
            if (pictureList.get(position).getPictureDirectory() != null || pictureList.get(position).getPictureUrl() != null){
                if (pictureList.get(position).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(position).getPictureUrl() == ADD_PICTURE_TAG){
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("jjq", "position: " + position);
                }else{
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if (pictureList.get(position).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(position).getPictureDirectory() == null){
                        if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null){
                            Glide.with(AuthAty.this).load(pictureList.get(position).getPictureUrl()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                        }
                    }else{
                        if (position == 1){
                            Log.i("jjq33333","dir：" + pictureList.get(position).getPictureDirectory());
                            Log.i("jjq33333","url：" + pictureList.get(position).getPictureUrl());
                        }
                        Glide.with(AuthAty.this).load(pictureList.get(position).getPictureDirectory()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                    }
                }
            }

            // The overlay follows the upload state. Not uploaded shows the spinner, uploaded hides
            // it, and a failed upload shows the retry icon.
            if(pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG){
                if (pictureList.get(position).getUploaded()){
                    viewHolder.progressBar.setVisibility(View.GONE);

                    if (pictureList.get(position).getUploadSuccess()){
                        viewHolder.sendAgainView.setVisibility(View.GONE);
                    }else{
                        viewHolder.sendAgainView.setVisibility(View.VISIBLE);
                    }
                }else{
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
            }

            // The listener is set again on every bind so that it uses this row's position.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (pictureList.get(position).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(position).getPictureUrl() == ADD_PICTURE_TAG){

                        Log.i("jjq", "size:    " + pictureList.size());

                        if (pictureList.size() > 0){
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            if (EasyPermissions.hasPermissions(mContext, perms)) {
                                multiImageTag = 2;

                                // Same room-left count as in onPermissionsGranted, for example 4 -
                                // 3 + 1 = 2 with two pictures and the marker.
                                ImageSelectorActivity.start(AuthAty.this, 4 - pictureList.size() + 1, 1, true, false, false,false,1,1);
                            } else {
                                EasyPermissions.requestPermissions(AuthAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_CAREMA_OTHER, perms);
                            }
                        }else{
                            //动态权限申请
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            if (EasyPermissions.hasPermissions(mContext, perms)) {
                                multiImageTag = 2;

                                ImageSelectorActivity.start(AuthAty.this, 4, 1, true, false, false,false,1,1);
                            } else {
                                EasyPermissions.requestPermissions(AuthAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
                            }
                        }
                    }else{
                        // In AUTHENTICATE_FAILED and NEED_AUTHENTICATE only uploaded entries open
                        // the viewer, and it gets deletePosition so a delete can remove them.
                        if (isModify){
                            // In read-only AUTHENTICATING the viewer opens without delete and
                            // without deletePosition.
                            if (canModify.equals("canNotModify")){
                                Intent intent = new Intent(AuthAty.this, PicShowAty.class);
                                intent.putExtra("pictureUrl",pictureList.get(position).getPictureUrl());
                                if (status == BranchAuthEnum.AUTHENTICATING.getStatus()){
                                    intent.putExtra("canNotDelete",true);
                                }else{
                                    intent.putExtra("canNotDelete",false);
                                }
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }else if (pictureList.get(position).getUploaded()){
                                Intent intent = new Intent(AuthAty.this, PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", position);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }else{
                            if (pictureList.get(position).getUploaded()){
                                Intent intent = new Intent(AuthAty.this, PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", position);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }

                        Log.i("jjq", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("jjq", "url==" + pictureList.get(position).getPictureUrl());
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the row's child views so that getView does not search for them again.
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
     * Uploads one ID photo, fetching a new token and client each time, and then shows the image in
     * the slot captured in slot.
     */
    private void uploadPicture(final String imagePath){
        final int slot = multiImageTag;
        // With no network the spinner is hidden and nothing is sent.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            (slot == 0 ? progressBar1 : progressBar2).setVisibility(View.GONE);
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }else{
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                    jsonObject, new ModelCallBack<TokenGsonBean>() {
                        @Override
                        public void onSuccess(TokenGsonBean tokenGsonBean) {
                            // A success code other than 1 hides the spinner and goes to ErrorUtil.
                            if (tokenGsonBean.getSuccess() == 1) {
                                final TokenGsonBean.GetTokenVO data = tokenGsonBean.getData();
                                if (data != null) {
                                    accessKey = data.getAccessKeyId();
                                    screctKey = data.getAccessKeySecret();
                                    securityToken = data.getSecurityToken();

                                    initOSSConfig();
                                }

                                String uuid = UUIDUtils.getUUID();
                                long t = System.currentTimeMillis();
                                StringBuffer sb = new StringBuffer();
                                sb.append("car/");
                                sb.append(uuid);
                                sb.append(".png");
                                pngName = sb.toString();
                                final String objectKey = pngName;

                                PutObjectRequest put = new PutObjectRequest("example-bucket", pngName,imagePath);
                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                    }
                                });
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.d("PutObject", "UploadSuccess");

                                                StringBuffer sb = new StringBuffer();
                                                sb.append(IMG_URL);
                                                sb.append(objectKey);
                                                imageUrl = sb.toString();
                                                // slot is taken from multiImageTag when the upload
                                                // starts, so it decides which ID slot
                                                // gets the URL.
                                                if (slot == 0){
                                                    progressBar1.setVisibility(View.GONE);
                                                    idImage1.setVisibility(View.VISIBLE);

                                                    Glide.with(AuthAty.this).load(imageUrl).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(idImage1);
                                                    id1ImageUrl = imageUrl;

                                                    isID1HasContent = true;

                                                    checkCommitIsOk();

                                                }else if (slot == 1){
                                                    progressBar2.setVisibility(View.GONE);
                                                    idImage2.setVisibility(View.VISIBLE);

                                                    Glide.with(AuthAty.this).load(imageUrl).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(idImage2);
                                                    id2ImageUrl = imageUrl;

                                                    isID2HasContent = true;

                                                    checkCommitIsOk();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On failure only the spinner is hidden. The slot
                                                // keeps its earlier state and URL.
                                                if (slot == 0){
                                                    progressBar1.setVisibility(View.GONE);
                                                }else if (slot == 1){
                                                    progressBar2.setVisibility(View.GONE);
                                                }
                                                Toast.makeText(AuthAty.this, "上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        // 请求异常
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
                                (slot == 0 ? progressBar1 : progressBar2).setVisibility(View.GONE);
                                ErrorUtil.dealError(mContext, tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {
                            (slot == 0 ? progressBar1 : progressBar2).setVisibility(View.GONE);
                            Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            (slot == 0 ? progressBar1 : progressBar2).setVisibility(View.GONE);
                            Toast.makeText(AuthAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Commit is allowed only with both ID photos, a non-empty grid and an empty upload queue. For
     * example, both IDs plus one picture still uploading keeps commit dimmed until the queue
     * empties.
     */
    private void checkCommitIsOk(){
        if (isID1HasContent && isID2HasContent && pictureList.size() > 0 && uploadImages.size() == 0){
            isCommitCanClick = true;
            commitView.setAlpha(1.0f);
        }else{
            isCommitCanClick = false;
            commitView.setAlpha(0.5f);
        }
    }

    /**
     * Runs on every return to the screen, so the state is reloaded after each viewer or picker
     * visit unless a flag suppresses the rebuild.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }
}
