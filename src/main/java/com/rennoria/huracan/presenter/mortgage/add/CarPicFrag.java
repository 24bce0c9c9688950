/*
 * Shows the car pictures of a mortgage record in a grid and uploads newly picked ones. Existing
 * picture URLs come from DefaultConfig.getMortgageVO when mortgageAddState is 1 (view only) or 2
 * (editable). Picked local files arrive as an EventCarPictureListBean, join pictureList as pending
 * cells, and their paths queue in uploadImages. The queue goes to OSS one file at a time, with STS
 * credentials fetched before the first file, and each finished or skipped file fills the cell at
 * index tag, advances tag and starts the next. A cell holding ADD_PICTURE_TAG sits at the end as
 * the add button while fewer than 15 cells exist. After changes, checkPictureIsOk tells the host
 * activity through OnCarPicListener whether the queue is empty and, if so, stores the joined URLs
 * in DefaultConfig.mortgageCarPicString.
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
 * The host activity is expected to implement OnCarPicListener: onAttach casts it, and
 * checkPictureIsOk reports to it.
 */
public class CarPicFrag extends BaseFragment {

    /**
     * Made visible for an editable record with no pictures and after every picture has been
     * deleted; hidden once the grid has content.
     */
    @Bind(R.id.layout_data_info_new_addphoto)
    RelativeLayout addPhotoLayout;

    /**
     * Sentinel marking the add cell. Cells are matched against this constant by reference. It is
     * stored in pictureDirectory in the picked-picture flow and in pictureUrl for a loaded record,
     * so every check looks at both.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";


    @Bind(R.id.text_tip)
    TextView textTip;

    @Bind(R.id.gridview_data_info_new)
    MyGridView gridView;
    @Bind(R.id.layout_data_info_new_gridview_content)
    RelativeLayout contentGridViewLayout;
    @Bind(R.id.layout_picture_info_item_add)
    RelativeLayout addLayout;
    /**
     * Holds "canModify" in state 2 and "canNotModify" in state 1, and stays null otherwise. Every
     * read sits behind isModify or inside getCarPics, and only those two states reach getCarPics.
     */
    private String canModify;

    private OnCarPicListener mListener;


    /**
     * True when an existing record is shown (state 1 or 2), false for a new entry.
     */
    private boolean isModify = false;

    /**
     * Picks the mode from DefaultConfig.mortgageAddState and, for an existing record, fills the
     * grid from it. Any other state leaves both lists empty and tag at 0 for a new entry.
     */
    @Override
    protected void initHead() {
        if (DefaultConfig.mortgageAddState == 1) {
            isModify = true;
            canModify = "canNotModify";
            getCarPics();
        } else if (DefaultConfig.mortgageAddState == 2) {
            isModify = true;
            canModify = "canModify";
            getCarPics();
        } else {
            isModify = false;
        }
    }

    /*
    * 标注是否为第一次上传图片
     */
    private boolean isFirstUploadPicture = true;
    /**
     * Request code shared by both add buttons' permission requests and checked in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA1 = 30;

    /**
     * URL of the most recently uploaded picture, rebuilt from IMG_URL and pngName in the upload
     * success callback.
     */
    private String imageUrl;

    /**
     * Prefix joined with an object key to form the stored picture URL; built from the same bucket
     * name that uploadAPicture writes to.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("caogen-xcar-test");


    /**
     * Request code for PicShowAty; onActivityResult treats its OK result as a deletion.
     */
    private static final int FROM_PICSHOW_ATY = 4;

    private static final int GO_TO_APPLY = 5;

    /**
     * Paths from the latest picker event; replaced, not appended, on each event.
     */
    private ArrayList<String> resultImages = new ArrayList<>();
    /**
     * FIFO queue of local paths still to upload. Its head is the file in flight and leaves the
     * queue only when that upload finishes or is skipped, so a non-empty queue means an upload
     * chain is running.
     */
    private ArrayList<String> uploadImages = new ArrayList<>();

    /**
     * Backing list of the grid, in display order: loaded and processed pictures first, then
     * pending ones, then the add cell if present.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<>();

    public CarPicFrag() {
        super(R.layout.fragment_car_picture);
    }

    /**
     * Created the first time the list gets content; later changes only notify it.
     */
    private GridViewAdapter adapter;


    //OSS
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * STS credentials from getToken, kept in static fields and passed to the client built by
     * initOSSConfig.
     */
    public static String accessKey;
    public static String screctKey;
    public static String securityToken;
    /**
     * Static client set by initOSSConfig and used by uploadAPicture.
     */
    public static OSS oss;

    /**
     * Object key of the upload in flight. Uploads run one at a time, so the success callback can
     * read it to build the URL.
     */
    private String pngName;

    /**
     * Last result of checkPictureIsOk: true when no upload is queued.
     */
    private boolean isFinish;

    /**
     * Turns the loaded record's comma-separated picture string into cells that are already
     * uploaded. For example "a,b,c" gives three cells and tag 3, plus an add cell at index 3 when
     * editable. onMessage removes that add cell, so the first picture picked later lands at index
     * 3. A null record, null string or empty string shows the empty state instead.
     */
    private void getCarPics() {
        if (DefaultConfig.getMortgageVO == null || DefaultConfig.getMortgageVO.getMortgageCarPicStr() == null) {
            setEmptyView();
        } else {
            String imageString = DefaultConfig.getMortgageVO.getMortgageCarPicStr();
            if (imageString.length() <= 0) {
                setEmptyView();
            } else {
                String[] strings = imageString.split(",");
                addPhotoLayout.setVisibility(View.GONE);
                // Only an editable record shows the tip above the grid.
                if (canModify.equals("canModify")) {
                    textTip.setVisibility(View.VISIBLE);
                } else {
                    textTip.setVisibility(View.GONE);
                }
                gridView.setVisibility(View.VISIBLE);
                contentGridViewLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < strings.length; i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureUrl(strings[i]);
                    dataPictureVO.setUploaded(true);
                    dataPictureVO.setUploadSuccess(true);
                    pictureList.add(dataPictureVO);
                    // tag points past the loaded pictures, where the cell of the first queued
                    // upload will sit.
                    tag = strings.length;
                }
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The read-only state gets no add cell, and none is added once there are 15
                // pictures.
                if (isModify && !canModify.equals("canNotModify")) {
                    if (pictureList.size() > 0 && pictureList.size() < 15) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(true);
                        pictureList.add(dataPictureVO);
                    }
                }
                // The queue is empty at this point, so the loaded URLs are written back to
                // mortgageCarPicString and the host is told the step is complete.
                checkPictureIsOk();
            }
        }
    }

    /**
     * Only an editable record with no pictures shows the add layout and tip; every other case
     * hides all four views.
     */
    private void setEmptyView() {
        if (isModify) {
            if (canModify.equals("canModify")) {
                addPhotoLayout.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                contentGridViewLayout.setVisibility(View.GONE);
            } else {
                addPhotoLayout.setVisibility(View.GONE);
                textTip.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                contentGridViewLayout.setVisibility(View.GONE);
            }
        } else {
            addPhotoLayout.setVisibility(View.GONE);
            textTip.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            contentGridViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * If the activity does not implement OnCarPicListener, the cast throws, the stack trace is
     * printed and mListener is not set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (OnCarPicListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

        // Covers the add button of the empty state; grid cells get their own click handlers in
        // getView.
        addLayout.setOnClickListener(new OnAddPhotoClickListener());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so picker events are delivered only while
        // the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the picked files of a car-picture event to the grid and the upload queue. Events with
     * another code are ignored, and a null or empty list only shows a toast. Example: two uploaded
     * pictures plus the add cell (size 3, tag 2), then four picked files. The add cell is removed,
     * four pending cells go in at indexes 2 to 5, and a new add cell goes in at 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarPictureListBean messageBean) {
        boolean queueWasEmpty = false;
        if (messageBean.getCode() == DefaultConfig.EVENT_MORTGAGE_CARS_PICS) {
            resultImages = messageBean.getMessage();
            if (resultImages == null || resultImages.size() == 0) {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            } else {
                if (pictureList.size() > 0) {
                    // The add cell goes first so the new cells follow the existing ones directly
                    // and their indexes line up with tag.
                    if (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                        pictureList.remove(pictureList.size() - 1);
                    }
                }
                for (int i = 0; i < resultImages.size(); i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                // The add cell comes back only while fewer than 15 cells exist.
                if (pictureList.size() > 0 && pictureList.size() < 15) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                addPhotoLayout.setVisibility(View.GONE);
                textTip.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                contentGridViewLayout.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                //开始上传图片
                if (uploadImages.size() == 0) {
                    queueWasEmpty = true;
                }
                // A running chain takes the next path after each completion, so appending is
                // enough; only an idle queue needs a new start.
                uploadImages.addAll(resultImages);
                if (queueWasEmpty) {
                    uploadPictures(uploadImages);
                }
                // Reports false to the host while paths remain queued. If every new path was
                // skipped as missing, the queue is already empty and it reports true.
                checkPictureIsOk();
            }
        }
    }

    /**
     * Processes the queue head. An empty path or a missing file is dropped at once: its cell at
     * tag is marked uploaded but failed, tag moves on and the method recurses on the next path. A
     * real file stays at the head and is sent, with credentials fetched first on the first upload;
     * the upload callbacks remove it and call back here. An empty queue ends the chain.
     */
    private void uploadPictures(ArrayList<String> imageList) {
        if (imageList.size() > 0) {
            String url = imageList.get(0);
            if (TextUtils.isEmpty(url)) {
                //当前照片资源不可用，跳过
                imageList.remove(0);
                pictureList.get(tag).setUploaded(true);
                pictureList.get(tag).setUploadSuccess(false);
                tag++;
                uploadPictures(imageList);
            } else {
                File file = new File(url);
                if (file == null || !file.exists()) {
                    //当前照片资源路径出错，跳过
                    imageList.remove(0);
                    pictureList.get(tag).setUploaded(true);
                    pictureList.get(tag).setUploadSuccess(false);
                    tag++;
                    uploadPictures(imageList);
                } else {
                    if (isFirstUploadPicture) {
                        // getToken uploads the queue head itself once the credentials arrive.
                        getToken();
                    } else {
                        uploadAPicture(imageList.get(0));
                    }
                }
            }
        }
    }

    /**
     * Sends one local file to the bucket under a new key of the form car/<uuid>.png and keeps the
     * key in pngName. Each callback moves to the main thread, removes the head, updates the cell
     * at tag, advances tag and continues the queue.
     */
    private void uploadAPicture(String path) {
        String uuid = UUIDUtils.getUUID();
        pngName = "car/" + uuid +
                ".png";

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("caogen-xcar-test", pngName, path);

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
                // List and adapter changes must run on the main thread. The success result goes
                // into the cell at tag, then tag moves on and the next queued file starts. Once
                // the screen is gone there is nothing left to update.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pngName still names this upload's key, because the next upload only
                        // starts further down, after this one is recorded.
                        imageUrl = IMG_URL + pngName;
                        Log.i("picUpload", "tag:   " + tag);
                        Log.i("picUpload", imageUrl);
                        uploadImages.remove(0);
                        pictureList.get(tag).setPictureUrl(imageUrl);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(true);
                        tag++;
                        uploadPictures(uploadImages);
                        checkPictureIsOk();
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            // Mirrors onSuccess but marks the cell failed. Its cell then shows the retry icon and
            // has no URL for checkPictureIsOk to join.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages.remove(0);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(false);
                        tag++;
                        uploadPictures(uploadImages);
                        checkPictureIsOk();
                        adapter.notifyDataSetChanged();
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
    }

    /**
     * 获取上传token
     */
    private void getToken() {
        // Asks the server for STS credentials with an empty JSON body. On success it stores them,
        // builds the client, clears isFirstUploadPicture so later uploads skip this step, and
        // uploads the queue head. A missing data block, a failure or an error fails every queued
        // picture instead.
        JSONObject jsonObject = new JSONObject();

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                jsonObject, new ModelCallBack<TokenGsonBean>() {

                    @Override
                    public void onSuccess(TokenGsonBean tokenGsonBean) {
                        TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                        if (getTokenVO != null) {
                            accessKey = getTokenVO.getAccessKeyId();
                            screctKey = getTokenVO.getAccessKeySecret();
                            securityToken = getTokenVO.getSecurityToken();
                            LogUtil.d("------OSS token received-------");
                            initOSSConfig();
                            isFirstUploadPicture = false;
                            // The head is still queued; onSuccess or onFailure of the upload
                            // removes it.
                            uploadAPicture(uploadImages.get(0));
                        } else {
                            ErrorUtil.dealError(getActivity(), tokenGsonBean.getErrorCode()
                                    , tokenGsonBean.getErrorMessage());
                            failPendingUploads();
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                        // The queue is emptied here, so the next pick starts a fresh chain. That
                        // chain calls getToken again, since isFirstUploadPicture is still true.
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
     * Marks every queued picture as failed and empties the queue, so a later pick starts again.
     */
    private void failPendingUploads() {
        // The helper takes the queue, the cells and the cursor and returns the cursor to continue
        // from. The adapter is set, because onMessage creates it before any upload begins.
        tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
        adapter.notifyDataSetChanged();
        checkPictureIsOk();
    }

    /**
     * 初始化OSS配置信息
     */
    private void initOSSConfig() {
        // The client is stored in the static oss field, but isFirstUploadPicture is per instance,
        // so each new fragment fetches credentials again before its first upload.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);


        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = com.rennoria.huracan.app.MyApplication.ossClient(getActivity().getApplicationContext(), credentialProvider, conf);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_CAREMA1) {
            // Only the first result, camera, is checked before the selector opens with a limit of 9.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DefaultConfig.mortgagePicTag = 1;
                ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Index in pictureList of the cell for the queue head. Every path that leaves the queue
     * advances it, and each deletion moves it back by one. It therefore stays equal to the number
     * of cells ahead of the pending ones.
     */
    private int tag = 0;

    /**
     * Handles a deletion confirmed in PicShowAty, whose index comes back in the "result" extra.
     * checkPictureIsOk runs first so isFinish is current when tag reaches zero. Then, with no
     * pictures left and nothing queued, the list and its add cell are cleared and the empty state
     * is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_PICSHOW_ATY) {
            if (resultCode == Activity.RESULT_OK) {
                int position = data.getExtras().getInt("result");
                Log.i("picGrid", "tag: " + tag);
                checkPictureIsOk();
                pictureList.remove(position);
                tag--;
                if (tag == 0) {
                    if (isFinish) {
                        pictureList.clear();
                        contentGridViewLayout.setVisibility(View.GONE);
                        addPhotoLayout.setVisibility(View.VISIBLE);
                        textTip.setVisibility(View.VISIBLE);
                    }
                }
                // A full grid has no add cell. Example: with 15 pictures, deleting one leaves 14
                // pictures, and the add cell comes back as cell 15. With 14 pictures plus the add
                // cell, a deletion leaves 14 cells ending in the add cell, so nothing is added.
                if (pictureList.size() == 14) {
                    if (pictureList.get(13).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(13).getPictureDirectory() != ADD_PICTURE_TAG) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(false);
                        pictureList.add(dataPictureVO);
                    }
                }
                adapter.notifyDataSetChanged();
                checkPictureIsOk();
            }
        }
    }

    /**
     * Opens the selector for up to 9 pictures when the camera is granted. Otherwise it asks for
     * camera and storage, and onRequestPermissionsResult opens the selector after a grant.
     */
    private class OnAddPhotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //检测相机及存储权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, MY_PERMISSIONS_REQUEST_CAREMA1);
            } else {
                DefaultConfig.mortgagePicTag = 1;
                ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
            }
        }
    }


    /**
     * Shows pictureList with one cell per entry. Positions are list indexes, and that index is
     * what PicShowAty gets as deletePosition.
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
         * Reuses cells through a ViewHolder kept in the view's tag, then sets visibility and
         * content from the entry at this position.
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
            // An add cell shows only the camera icon. A picture cell prefers the local path, so a
            // picked file is drawn from disk before and after its upload; it falls back to the URL
            // of a loaded record.
            if (pictureList.get(position).getPictureDirectory() != null || pictureList.get(position).getPictureUrl() != null) {
                if (pictureList.get(position).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(position).getPictureUrl() == ADD_PICTURE_TAG) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("picGrid", "position: " + position);
                } else {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureDirectory() != null) {
                        if (position == 1 ) {
                            Log.i("picGridDebug","dir："+pictureList.get(position).getPictureDirectory());
                            Log.i("picGridDebug","url："+pictureList.get(position).getPictureUrl());

                        }
                        Glide.with(getActivity())
                                .load(pictureList.get(position).getPictureDirectory())       //传入URL
                                .centerCrop()       //将截取到的图片填充到ImageView中
                                .dontAnimate()      //不需要任何动画效果
                                .placeholder(R.mipmap.default_big)   //加载过程中显示的图
                                .error(R.mipmap.default_big)         //加载失败时显示占位图
                                .into(viewHolder.contentView);   //设置至ImageView中
                    } else if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null) {
                        Glide.with(getActivity())
                                .load(pictureList.get(position).getPictureUrl())       //传入URL
                                .centerCrop()       //将截取到的图片填充到ImageView中
                                .dontAnimate()      //不需要任何动画效果
                                .placeholder(R.mipmap.default_big)   //加载过程中显示的图
                                .error(R.mipmap.default_big)         //加载失败时显示占位图
                                .into(viewHolder.contentView);   //设置至ImageView中
                    }
                }
            }



            // Status for picture cells: a spinner while not uploaded, the retry icon after a
            // failed upload, nothing after success.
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
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                }
            }


            // A new handler is set on each bind so it captures this cell's position.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (pictureList.get(position).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(position).getPictureUrl() == ADD_PICTURE_TAG) {
                        Log.i("picGrid", "size:    " + pictureList.size());
                        // Above 6 cells the selector limit is 16 minus the size, which fills the
                        // grid to 15 pictures: 10 cells (9 pictures and the add cell) allow 6
                        // more. At 6 cells or fewer the limit is 9, giving at most 14 pictures.
                        if (pictureList.size() > 6) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, MY_PERMISSIONS_REQUEST_CAREMA1);
                            } else {
                                DefaultConfig.mortgagePicTag = 1;
                                ImageSelectorActivity.start(getActivity(), 15 - pictureList.size() + 1, 1, true, false, false, false, 1, 1);
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, MY_PERMISSIONS_REQUEST_CAREMA1);
                            } else {
                                DefaultConfig.mortgagePicTag = 1;
                                ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                            }
                        }
                    } else {
                        // Read-only records open the viewer with deletion disabled. Otherwise only
                        // uploaded cells, failed ones included, open it with their position, so a
                        // deletion can come back to onActivityResult.
                        if (isModify) {
                            if (canModify.equals("canNotModify")) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("canNotDelete", true);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            } else {
                                if (pictureList.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", position);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }
                        } else {
                            if (pictureList.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", position);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }
                        Log.i("picGrid", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("picGrid", "url==" + pictureList.get(position).getPictureUrl());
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
     * Completion means an empty upload queue. The cells before the add cell are then joined by URL
     * with commas, skipping cells without a URL such as failed uploads. Exactly 15 cells without
     * an add cell are joined in full, and any other list without an add cell gives an empty
     * string. Example: URL a, a failed cell, URL b, the add cell gives "a,b".
     */
    private void checkPictureIsOk() {

        if (pictureList.size() >= 0 && uploadImages.size() == 0) {
            isFinish = true;
            mListener.OnCarPicListener(true);
            int num = 0;
            String materialString = "";
            if (pictureList.size() > 0) {
                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                    num = pictureList.size() - 1;
                } else {
                    if (pictureList.size() == 15) {
                        num = 15;
                    }
                }
            }
            for (int i = 0; i < num; i++) {
                if (materialString.length() == 0) {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        materialString = materialString + pictureList.get(i).getPictureUrl();
                    }
                } else {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        materialString = materialString + "," + pictureList.get(i).getPictureUrl();
                    }
                }
            }
            DefaultConfig.mortgageCarPicString = materialString;
        } else {
            isFinish = false;
            mListener.OnCarPicListener(false);
        }
    }

    /**
     * Implemented by the host activity; receives true when no upload is queued and false
     * otherwise, each time checkPictureIsOk runs.
     */
    public interface OnCarPicListener {
        void OnCarPicListener(boolean isComplete);
    }


}
