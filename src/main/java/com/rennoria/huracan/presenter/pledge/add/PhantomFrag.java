/*
 * Runs a collateral capture screen with a photo grid and one video, uploads each file to object
 * storage and writes the resulting public URLs into the shared DefaultConfig records. Picked photo
 * paths arrive over EventBus in onMessage and become pending cells in pictureList and entries in
 * the uploadImages queue. uploadPictures then drains that queue one file at a time, and each
 * completion callback fills the cell at index tag before starting the next upload. A video goes
 * from chooseVideo through onActivityResult and getRealFilePath to uploadMovie. getToken builds
 * the shared static oss client before either kind of upload continues, and checkPictureIsOk
 * reports readiness through the listener and rebuilds the comma-separated URL list once the queue
 * is empty.
 */
package com.rennoria.huracan.presenter.pledge.add;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.CollateralAllInfoVO;
import com.rennoria.huracan.data.entity.CollateralInfoVO;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.presenter.pledge.PlayVideoAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ActionSheet;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.UUIDUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PhantomFrag extends BaseFragment {
    @Bind(R.id.layout_movie_info_item_add)
    RelativeLayout addMovieLayout;
    @Bind(R.id.layout_pledge_phantom_add)
    RelativeLayout addLayout;
    @Bind(R.id.layout_pledge_phantom_add_photo)
    RelativeLayout addPhotoLayout;
    @Bind(R.id.gridview_phantom_info_new)
    MyGridView gridView;
    @Bind(R.id.layout_phantom_info_new_gridview_content)
    RelativeLayout contentGridViewLayout;
    @Bind(R.id.progressbar_movie)
    ProgressBar movieProgress;
    @Bind(R.id.text_movie_result)
    TextView movieResult;
    @Bind(R.id.img_picture_info_item)
    ImageView movieImg;
    @Bind(R.id.layout_buycar_shadow)
    RelativeLayout shadowLayout;
    @Bind(R.id.jc_video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    @Bind(R.id.img_pledge_phantom_ok)
    ImageView okImage;
    @Bind(R.id.img_pledge_select)
    ImageView selectImage;

    @Bind(R.id.img_picture_info_bg)
    ImageView bgImage;
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult uses them to rerun
     * the photo picker or the video chooser once access is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA1 = 30;
    private static final int MY_PERMISSIONS_REQUEST_VIDEO = 40;

    /**
     * STS credentials from getToken are kept in static fields, so every instance of this fragment
     * reads the values of the latest successful fetch. initOSSConfig turns them into oss.
     */
    public static String accessKey;
    public static String screctKey;
    public static String securityToken;
    /**
     * Shared storage client rebuilt by initOSSConfig. uploadAPicture and uploadMovie use it
     * without a null check, so a getToken call must have succeeded first.
     */
    public static OSS oss;
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    private boolean isModify = false;
    /**
     * Stays true until a token fetch succeeds. uploadPictures uses it to choose between getToken
     * and a direct uploadAPicture, so only the first photo waits for credentials.
     */
    private boolean isFirstUploadPicture = true;
    /**
     * Prefix joined with an object key such as car/<uuid>.png to form the public URL stored for a
     * photo or the video.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    /**
     * Request code for PicShowAty. onActivityResult treats a RESULT_OK under this code as a photo
     * deletion.
     */
    private static final int FROM_PICSHOW_ATY = 4;
    /**
     * Marker value stored in the URL or the directory of the trailing entry that draws the add
     * cell. The code checks both fields because initContent puts the marker in the URL while the
     * other paths put it in the directory.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";

    /**
     * Request code for the video pick started by chooseVideo.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;
    private static final int GO_TO_APPLY = 5;

    private GridViewAdapter adapter;
    /**
     * Paths from the most recent picker event, replaced on each event and then appended to
     * uploadImages.
     */
    private ArrayList<String> resultImages = new ArrayList<>();
    /**
     * FIFO queue of local paths still to upload. The head is the file in flight, and each
     * completion callback removes it before starting the next one.
     */
    private ArrayList<String> uploadImages = new ArrayList<>();
    /**
     * Model for the grid: uploaded, failed and pending photos in pick order, followed by the add
     * marker while fewer than 20 entries exist.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<>();
    /**
     * Index in pictureList of the entry that receives the next upload result. It equals the number
     * of entries before the first pending one. For example, 3 seeded URLs give tag 3, so the first
     * picked photo's result lands at index 3.
     */
    private int tag = 0;
    /**
     * Set by checkPictureIsOk when it last found the queue empty. onActivityResult reads it to
     * reset the grid after the last photo is deleted.
     */
    private boolean isFinish;
    private String changeContent;
    private String canModify;

    private String pngName;
    private String movieName;
    private String imageUrl;
    private String movieUrl;
    /**
     * Copy of DefaultConfig.isCarModify taken in initHead. It decides whether carData or
     * collateralAllInfoVO receives URLs and whether initContent seeds saved media.
     */
    private boolean isMo = false;
    /**
     * Set when a video path is resolved, so that getToken continues with uploadMovie instead of
     * the photo queue. Cleared on video success or on a failed token fetch.
     */
    private boolean isFirstUploadMovie;
    private String moviePath;
    /**
     * True after a video upload succeeds in this view, so a later tap on the video cell opens the
     * play/delete sheet.
     */
    private boolean isSuccessUpload;
    /**
     * In modify mode, true while the saved record has a video. Like isSuccessUpload, it sends taps
     * to the sheet until a deletion clears it.
     */
    private boolean isModifyAndSuccess = true;

    /**
     * Receives check(false) while a video uploads or photos are queued, and check(true) when the
     * queue is empty or the video finishes or fails. It is called without a null check, so it must
     * be set before any upload or checkPictureIsOk runs.
     */
    private PhantomPictureChangeListener listener;
    public interface PhantomPictureChangeListener{
        void check(boolean isPassed);
    }
    public void setOnPhantomPictureChangeListener(PhantomPictureChangeListener listener){
        this.listener = listener;
    }

    public PhantomFrag() {
        super(R.layout.fragment_pledge_phantom_info);
    }

    /**
     * initContent branches on isMo, so this must run before it.
     */
    @Override
    protected void initHead() {
        isMo = DefaultConfig.isCarModify;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This registration pairs with unregister in onDestroyView. While registered, onMessage
        // receives picker results on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * In modify mode, rebuilds the grid from the saved comma-separated URLs and shows the saved
     * video's thumbnail. In every mode it wires the add-photo and video taps.
     */
    @Override
    protected void initContent() {
        if (isMo) {
            // The list is cleared first so that a repeated call does not duplicate seeded entries.
            pictureList.clear();
            if (DefaultConfig.carData.getMaterialUrls() != null && DefaultConfig.carData.getMaterialUrls().length() > 0) {
                // Example: "u1,u2" splits into two entries, both marked uploaded and successful,
                // so tag ends at 2 and results for newly picked photos start after them.
                String strings[] = DefaultConfig.carData.getMaterialUrls().split(",");
                if (strings.length > 0) {
                    if (strings[0] != "") {
                        addPhotoLayout.setVisibility(View.GONE);
                        DataPictureVO dataPictureVO;
                        for (int i = 0; i < strings.length; i++) {
                            dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureUrl(strings[i]);
                            dataPictureVO.setUploaded(true);
                            dataPictureVO.setUploadSuccess(true);
                            pictureList.add(dataPictureVO);
                            tag = pictureList.size();
                        }
                        contentGridViewLayout.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            adapter = new GridViewAdapter();
                        }
                        if (gridView.getAdapter() != adapter) {
                            gridView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The add marker is appended only while fewer than 20 photos exist, which
                        // keeps it as the last entry.
                        if (pictureList.size() > 0&&pictureList.size()<20) {
                            dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(true);
                            pictureList.add(dataPictureVO);
                        }
                    } else {
                        addPhotoLayout.setVisibility(View.VISIBLE);
                        contentGridViewLayout.setVisibility(View.GONE);
                    }
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                    contentGridViewLayout.setVisibility(View.GONE);
                }
            } else {
                addPhotoLayout.setVisibility(View.VISIBLE);
                contentGridViewLayout.setVisibility(View.GONE);
            }

            // The saved video needs a non-empty URL before its thumbnail is loaded.
            if (DefaultConfig.carData.getVideoUrl() != "" && DefaultConfig.carData.getVideoUrl() != null && !DefaultConfig.carData.getVideoUrl().isEmpty()) {
                final String videoUrl = DefaultConfig.carData.getVideoUrl();
                final ImageView thumbView = movieImg;
                // The frame is read on a worker thread because MediaMetadataRetriever may fetch
                // the remote file. The bitmap is posted back to the view so it is set on the UI
                // thread, and a null bitmap from a failed read clears the image.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = createVideoThumbnail(videoUrl, 480, 320);
                        thumbView.post(new Runnable() {
                            @Override
                            public void run() {
                                thumbView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
                // Keeps the saved URL for the play action. isModifyAndSuccess then routes the next
                // tap on the video cell to the sheet instead of the chooser.
                movieUrl = DefaultConfig.carData.getVideoUrl();
                selectImage.setVisibility(View.VISIBLE);
                isModifyAndSuccess = true;
                okImage.setVisibility(View.VISIBLE);
                movieResult.setText("");
            } else {
                // Without a saved video the placeholder icon shows, and a tap on the video cell
                // opens the chooser.
                movieImg.setVisibility(View.VISIBLE);
                isModifyAndSuccess = false;
                movieImg.setImageResource(R.mipmap.icon_movie);
            }

        } else {
            // Outside modify mode the inline player stays hidden and only the static image cell is
            // shown.
            mJcVideoPlayerStandard.setVisibility(View.GONE);
            movieImg.setVisibility(View.VISIBLE);
        }


        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only CAMERA is checked, but the request also asks for both storage permissions.
                // If the first result (CAMERA) is granted, onRequestPermissionsResult reopens the
                // picker under MY_PERMISSIONS_REQUEST_CAREMA1.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_CAREMA1);
                }else {
                    // The picker allows up to 9 images. The chosen paths come back through
                    // onMessage as an EventCarPictureListBean with code EVENT_CARS_VIDEO_PICTURE.
                    ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                    DefaultConfig.pledgeCarPictureTag = 2;
                }

            }
        });

        addMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished upload, or a saved video in modify mode, opens the play/delete sheet.
                // Otherwise the video chooser runs after the camera permission check.
                if (isSuccessUpload) {
                    showActionSheet();
                } else {
                    if (isMo) {
                        if (isModifyAndSuccess) {
                            showActionSheet();
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_REQUEST_VIDEO);
                            } else {
                                chooseVideo();
                            }
                        }

                    } else {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_VIDEO);
                        } else {
                            chooseVideo();
                        }
                    }
                }
            }
        });
    }

    /**
     * The picked item comes back to onActivityResult under PHOTO_REQUEST_GALLERY, which resolves
     * its file path and starts the upload.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*"); // 选择视频

        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * Starts or continues the upload chain for the head of pictures; every caller passes
     * uploadImages. Blank paths and missing files are removed and the next head is tried. For
     * example, ["", "/a.jpg"] drops "" and uploads /a.jpg. An empty list ends the chain. The first
     * real upload goes through getToken, which then uploads uploadImages.get(0) itself.
     */
    private void uploadPictures(ArrayList<String> pictures) {
        File file;
        if (pictures.size() > 0) {
            String filePath = pictures.get(0);
            if (TextUtils.isEmpty(filePath)) {
                pictures.remove(0);
                uploadPictures(pictures);
            } else {
                file = new File(filePath);
                if (file != null && file.exists()) {
                    if (isFirstUploadPicture) {
                        getToken();
                    } else {
                        uploadAPicture(pictures.get(0));
                    }
                } else {
                    pictures.remove(0);
                    uploadPictures(pictures);
                }
            }
        }

    }

    /**
     * path is a local file path. The object key is "car/<uuid>.png" and the public URL is
     * IMG_URL plus that key. pngName is a field read in the callback, which holds only because
     * uploads never overlap.
     */
    private void uploadAPicture(String path) {
        final String uuid = UUIDUtils.getUUID();
        StringBuffer buffer = new StringBuffer();
        buffer.append("car/");
        buffer.append(uuid);
        buffer.append(".png");
        pngName = buffer.toString();
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);


        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Callbacks arrive off the UI thread, so list and view changes are posted with
        // runOnUiThread. A detached fragment returns early and leaves uploadImages and tag
        // unchanged.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()

                {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult
                            result) {

                        Log.d("PutObject", "UploadSuccess");
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The public URL is IMG_URL plus the key chosen above. The head is
                                // removed before checkPictureIsOk so that the empty-queue test
                                // passes after the last file, and before uploadPictures so that
                                // the next head is taken.
                                StringBuffer buffer1 = new StringBuffer();
                                buffer1.append(IMG_URL);
                                buffer1.append(pngName);
                                imageUrl = buffer1.toString();
                                Log.i("phantomUpload", "tag:   " + tag);
                                Log.i("phantomUpload", imageUrl);
                                uploadImages.remove(0);
                                // tag points at this file's grid entry because entries were
                                // appended in the same order as the queue. Incrementing it moves
                                // to the next pending entry.
                                pictureList.get(tag).setPictureUrl(imageUrl);
                                pictureList.get(tag).setUploaded(true);
                                pictureList.get(tag).setUploadSuccess(true);
                                tag++;
                                checkPictureIsOk();
                                adapter.notifyDataSetChanged();
                                uploadPictures(uploadImages);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed file is still removed and tag still advanced, so the
                                // chain moves on. The cell then shows its retry icon.
                                uploadImages.remove(0);
                                pictureList.get(tag).setUploaded(true);
                                pictureList.get(tag).setUploadSuccess(false);
                                adapter.notifyDataSetChanged();
                                tag++;
                                uploadPictures(uploadImages);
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
                }

        );
    }

    /**
     * Fetches STS credentials, rebuilds oss, then continues the upload that asked for it: the
     * video if isFirstUploadMovie is set, otherwise the head of the upload queue. On failure a
     * toast appears and failPendingUploads ends the waiting upload; isFirstUploadPicture stays
     * true, so the next attempt fetches again.
     */
    private void getToken() {

        // The token request sends an empty JSON body. The response carries the temporary key id,
        // the secret and the security token.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2",
                HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                jsonObject,
                new ModelCallBack<TokenGsonBean>() {
                    @Override
                    public void onSuccess(TokenGsonBean tokenGsonBean) {

                        TokenGsonBean.GetTokenVO data = tokenGsonBean.getData();
                        // Only non-null data counts as success. Otherwise the error code and
                        // message go to ErrorUtil and the waiting upload is ended.
                        if (data != null) {

                            accessKey = data.getAccessKeyId();
                            screctKey = data.getAccessKeySecret();
                            securityToken = data.getSecurityToken();
                            initOSSConfig();
                            // Cleared only after the client exists, so later photos skip the
                            // fetch. The same client also serves the video.
                            isFirstUploadPicture = false;

                            // isFirstUploadMovie, set by getRealFilePath, decides which waiting
                            // upload resumes with the new client.
                            if (isFirstUploadMovie) {
                                uploadMovie(moviePath);
                            } else {
                                uploadAPicture(uploadImages.get(0));
                            }
                        } else {
                            ErrorUtil.dealError(getContext(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                            failPendingUploads();
                        }
                    }

                    // Transport failures show a toast and end the waiting upload without a retry.
                    // The next pick or video selection fetches again.
                    @Override
                    public void onFailure() {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                        failPendingUploads();

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                        failPendingUploads();
                    }
                });

    }

    /**
     * Ends the upload that was waiting for a token: the video request is dropped, or every queued
     * picture is marked failed so that later picks start a new chain.
     */
    private void failPendingUploads() {
        if (isFirstUploadMovie) {
            isFirstUploadMovie = false;
            return;
        }
        // The helper returns the new value of tag. checkPictureIsOk then re-evaluates the queue
        // and the adapter redraws the marked cells.
        tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
        checkPictureIsOk();
        adapter.notifyDataSetChanged();
    }

    private void uploadMovie(String path) {
        // The overlay covers the video cell for the whole upload and is hidden again by either
        // completion callback.
        shadowLayout.setVisibility(View.VISIBLE);
        final String uuid = UUIDUtils.getUUID();
        StringBuffer buffer = new StringBuffer();
        buffer.append("car/");
        buffer.append(uuid);

        buffer.append(".mp4");
        movieName = buffer.toString();
        Log.i("phantom", movieName);

        // Shows the local file in bgImage through Glide as a preview while the upload runs.
        Glide.with(getContext().getApplicationContext()).load(Uri.fromFile(new File(path))).into(bgImage);

        // 构造上传请求
        ResumableUploadRequest request = new ResumableUploadRequest("example-bucket", movieName, path);

        // Reports not ready until one of the callbacks below reports again.
        listener.check(false);
        // 设置上传进度回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The percentage is computed in double so the ratio is not truncated to zero by
                // integer division. For example, 5,000,000 of 20,000,000 bytes gives 25.
                movieProgress.setProgress((int) (((double) currentSize / totalSize) * 100));
            }
        });

        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("resumableUpload", "success!");
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        movieResult.setVisibility(View.INVISIBLE);
                        okImage.setVisibility(View.VISIBLE);
                        // The video URL is IMG_URL plus the car/<uuid>.mp4 key. It is written to
                        // carData in modify mode or to collateralAllInfoVO otherwise, and the
                        // record is created if it is absent.
                        movieUrl = IMG_URL + movieName;
                        isFirstUploadMovie = false;
                        // isSuccessUpload makes the next tap on the video cell open the
                        // play/delete sheet.
                        isSuccessUpload = true;
                        listener.check(true);
                        LogUtil.d("--------movieUrl-----" + movieUrl);
                        if (isMo) {
                            if (DefaultConfig.carData == null) {
                                DefaultConfig.carData = new CollateralInfoVO();
                            }
                            DefaultConfig.carData.setVideoUrl(movieUrl);
                        } else {
                            if(DefaultConfig.collateralAllInfoVO==null){
                                DefaultConfig.collateralAllInfoVO = new CollateralAllInfoVO();
                            }
                            DefaultConfig.collateralAllInfoVO.setVideoUrl(movieUrl);
                        }
                        selectImage.setVisibility(View.VISIBLE);
                        shadowLayout.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The stored video URL is cleared and readiness restored, so a failed
                        // video leaves no URL in the record and does not keep the form blocked.
                        if (isMo) {
                            DefaultConfig.carData.setVideoUrl(null);
                        } else {
                            DefaultConfig.collateralAllInfoVO.setVideoUrl(null);
                        }
                        okImage.setVisibility(View.GONE);
                        listener.check(true);
                        movieResult.setText("上传失败");
                        selectImage.setVisibility(View.GONE);
                        shadowLayout.setVisibility(View.INVISIBLE);
                    }
                });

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

    private void showActionSheet() {
        // The theme is set on the activity before the sheet is built so that the sheet picks up
        // its style.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(getContext(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("播放", "删除")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                        // Index 0 is the first other button (play) and index 1 the second
                        // (delete).
                        switch (index) {

                            case 0:
                                // PlayVideoAty receives movieUrl, which holds the uploaded or
                                // saved video URL.
                                Intent intent = new Intent(getActivity(), PlayVideoAty.class);
                                intent.putExtra("movieUrl", movieUrl);
                                startActivity(intent);
                                break;
                            case 1:
                                // Delete clears the stored URL and both flags, so the next tap on
                                // the video cell goes to the chooser instead of this sheet.
                                if (isMo) {
                                    DefaultConfig.carData.setVideoUrl(null);
                                } else {
                                    DefaultConfig.collateralAllInfoVO.setVideoUrl(null);
                                }
                                movieResult.setText("请添加签约视频");
                                okImage.setVisibility(View.GONE);
                                movieImg.setImageResource(R.mipmap.icon_movie);
                                movieUrl = "";
                                isSuccessUpload = false;
                                isModifyAndSuccess = false;
                                selectImage.setVisibility(View.GONE);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Builds the storage client from the static STS fields with 15-second connect and socket
     * timeouts, at most 5 concurrent requests and 2 retries. It needs an attached activity for the
     * application context.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = com.rennoria.huracan.app.MyApplication.ossClient(this.getActivity().getApplicationContext(), credentialProvider, conf);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is CAMERA because it is listed first in both
        // requests. On a grant the action that asked is run again; a denial does nothing.
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_CAREMA1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                    DefaultConfig.pledgeCarPictureTag = 2;

                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_VIDEO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseVideo();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so a fragment without a view no longer
        // receives picker events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only code EVENT_CARS_VIDEO_PICTURE is handled. The trailing add marker is removed, the new
     * paths are appended as pending, and the marker is re-added while under 20 entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarPictureListBean messageBean) {
        // Events with any other code are ignored.
        if (messageBean.getCode() == DefaultConfig.EVENT_CARS_VIDEO_PICTURE) {
            resultImages = messageBean.getMessage();

            if (resultImages == null || resultImages.size() == 0) {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            } else {
                // Removing the marker first lets the new entries follow the existing photos, with
                // the marker added back last.
                if (pictureList.size() > 0) {
                    if (pictureList.get(pictureList.size()-1).getPictureDirectory()==ADD_PICTURE_TAG||pictureList.get(pictureList.size()-1).getPictureUrl() == ADD_PICTURE_TAG) {
                        pictureList.remove(pictureList.size() - 1);
                    }
                }
                DataPictureVO dataPictureVO;
                // New entries carry only a local directory with uploaded set to false, so the grid
                // shows a spinner until their result arrives.
                for (int i = 0; i < resultImages.size(); i++) {
                    dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                // The marker is re-added only while the grid has fewer than 20 entries.
                if (pictureList.size() > 0&&pictureList.size()<20) {
                    dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                addPhotoLayout.setVisibility(View.GONE);
                contentGridViewLayout.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                }
                if (gridView.getAdapter() != adapter) {
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // A non-empty queue means a chain is already running and will reach the appended
                // paths; starting another would upload the head twice. For example, with [a] in
                // flight and b and c picked, the queue becomes [a,b,c] and a's callback goes on to
                // b.
                boolean queueWasEmpty = false;
                if (uploadImages.size() == 0) {
                    queueWasEmpty = true;
                }
                uploadImages.addAll(resultImages);

                if (queueWasEmpty) {
                    uploadPictures(uploadImages);
                }
                // With files queued, this reports not ready through the listener.
                checkPictureIsOk();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The position read from the "result" extra is removed from pictureList.
        if (requestCode == FROM_PICSHOW_ATY && resultCode == Activity.RESULT_OK) {
            int position = data.getExtras().getInt("result");
            Log.i("phantom", "tag: " + tag);
            checkPictureIsOk();
            pictureList.remove(position);
            // tag drops by one because only uploaded entries can be deleted and those lie before
            // tag, so after the removal it still points at the next pending entry.
            tag--;
            // When no uploaded photo remains and the queue was empty at the last check, the grid,
            // marker included, is cleared and the empty add layout returns.
            if (tag == 0 && isFinish) {
                pictureList.clear();
                contentGridViewLayout.setVisibility(View.GONE);
                addPhotoLayout.setVisibility(View.VISIBLE);
            }
            // A full grid holds 20 photos and no marker. After one deletion 19 remain, so the
            // marker is re-added as entry 20.
            if (pictureList.size() == 19&&pictureList.get(18).getPictureUrl() != ADD_PICTURE_TAG&&pictureList.get(18).getPictureDirectory()!=ADD_PICTURE_TAG) {
                DataPictureVO dataPictureVO = new DataPictureVO();
                dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                dataPictureVO.setUploaded(false);
                pictureList.add(dataPictureVO);
            }
            adapter.notifyDataSetChanged();
            // Rewrites the stored URL string from the list after the removal.
            checkPictureIsOk();
        } else if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            Uri originalUri;
            // 得到所选视频的Uri
            originalUri = data.getData();
            // getRealFilePath resolves the file path and, if it finds one, starts the token fetch
            // and the video upload.
            getRealFilePath(getContext(), originalUri);
        }
    }

    /**
     * Resolves a file path from uri and starts the video upload with it. A null or file scheme
     * uses the uri path directly. A content uri is queried for the DATA column, which holds the
     * file path. Other schemes, an empty cursor or a missing column leave the path null, and then
     * no upload starts.
     */
    public void getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Set before getToken so that its success continues with uploadMovie.
        isFirstUploadMovie = true;
        moviePath = data;
        if (moviePath != null) {
            getToken();
        }
    }

    /**
     * Draws pictureList: the marker entry as a camera cell and every other entry as an image with
     * its upload status.
     */
    private class GridViewAdapter extends BaseAdapter {
        private class ViewHolder {
            private ImageView contentView;
            private RelativeLayout contentLayout;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
            private ImageView cameraView;
        }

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
            // Views are found once per new cell and reused through the ViewHolder stored as the
            // view's tag.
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
            if (pictureList.get(position).getPictureDirectory() != null || pictureList.get(position).getPictureUrl() != null) {
                if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    // The local directory is preferred, so a picked photo keeps showing the local
                    // file after upload. Seeded entries have only a URL.
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureDirectory() != null) {
                        if (position == 1) {
                            Log.i("phantom33333", "dir：" + pictureList.get(position).getPictureDirectory());
                            Log.i("phantom33333", "url：" + pictureList.get(position).getPictureUrl());
                        }
                        Glide.with(getActivity()).load(pictureList.get(position).getPictureDirectory()).
                                centerCrop().
                                dontAnimate().
                                placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).
                                into(viewHolder.contentView);
                    } else if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null) {
                        Glide.with(getActivity()).load(pictureList.get(position).getPictureUrl()).
                                centerCrop().
                                dontAnimate().
                                placeholder(R.mipmap.default_big).
                                error(R.mipmap.default_big).
                                into(viewHolder.contentView);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("phantom", "position: " + position);
                }
            }

            // Status for photo cells: a spinner while pending, then a retry icon only if the
            // upload failed.
            if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                if (pictureList.get(position).getUploaded()) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    if (pictureList.get(position).getUploadSuccess()) {
                        viewHolder.sendAgainView.setVisibility(View.GONE);
                    } else {
                        viewHolder.sendAgainView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is set on each bind so that a recycled cell acts on its current
            // position.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                        if (isModify) {
                            if (canModify.equals("canNotModify")) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("canNotDelete", true);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            } else {
                                if (pictureList.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    final int deletePosition = position;
                                    intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", deletePosition);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }
                        }else {
                            // Only uploaded entries open PicShowAty, with the URL and position.
                            // The deletion comes back through onActivityResult under
                            // FROM_PICSHOW_ATY.
                            final int deletePosition = position;
                            if (pictureList.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", deletePosition);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }

                        Log.i("phantom", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("phantom", "url==" + pictureList.get(position).getPictureUrl());
                    } else {
                        Log.i("phantom", "size:    " + pictureList.size());
                        // The picker limit keeps the total at 20. size counts the marker, so 21
                        // minus size photos are allowed; for example, 14 photos plus the marker
                        // allow 6. At 11 entries or fewer the limit is 9.
                        if (pictureList.size() > 11) {
                            ImageSelectorActivity.start(getActivity(), 20 - pictureList.size() + 1, 1, true, false, false, false, 1, 1);
                            DefaultConfig.pledgeCarPictureTag = 2;
                        } else {
                            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                            DefaultConfig.pledgeCarPictureTag = 2;
                        }

                    }

                }
            });
            return convertView;
        }

    }

    /**
     * When the queue is empty, reports ready and writes the joined URLs of the entries before the
     * marker, or of all 20 when the grid is full with no marker. The string goes into carData or
     * collateralAllInfoVO depending on isMo. Otherwise it reports not ready.
     */
    private void checkPictureIsOk() {
        if (pictureList.size() >= 0 && uploadImages.size() == 0) {
            listener.check(true);
            isFinish = true;

            String materialString = "";
            int num = 0;
            // Example: [u1, failed, u3, marker] gives num 3 and the string "u1,u3", because failed
            // picks never receive a URL and are skipped.
            if (pictureList.size() > 0) {
                if(pictureList.get(pictureList.size()-1).getPictureDirectory()==ADD_PICTURE_TAG||pictureList.get(pictureList.size()-1).getPictureUrl() == ADD_PICTURE_TAG){
                        num = pictureList.size()-1;
                }else {
                    if (pictureList.size() == 20) {
                        num = 20;

                    }
                }
            }

            for (int i = 0; i < num; i++) {
                // A comma is added only once the string is non-empty, so skipped leading entries
                // leave no leading comma.
                if (materialString.length() == 0) {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        materialString += pictureList.get(i).getPictureUrl();
                    }
                    LogUtil.d("------msterial----" + materialString);
                } else {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        String temp = "," + pictureList.get(i).getPictureUrl();
                        materialString += temp;
                    }
                }
            }
            if(isMo) {
                DefaultConfig.carData.setMaterialUrls(materialString);
            }else {
                DefaultConfig.collateralAllInfoVO.setMaterialUrls(materialString);
            }
        } else {
            isFinish = false;
            listener.check(false);
        }

    }

    /**
     * Returns a frame of the video at url, or null when the retriever throws. The retriever is
     * released in every case.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The overload with a header map accepts network URLs; older SDK levels use the
                // plain path overload.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // getFrameAtTime with no argument returns a representative frame of the video.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
