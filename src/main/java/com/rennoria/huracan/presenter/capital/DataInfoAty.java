/*
 * Lists four picture slots, each with a label and a text description, under a clickable header
 * row, and lets the user fill a slot by taking a photo or picking an image. A tap on an empty
 * slot's add area records the slot in clickIndex and opens PictureDialog; the image comes back
 * through onActivityResult, is decoded, written to headPicPath and uploaded by commitPictureToOSS,
 * which first fetches temporary credentials and then stores the public URL on the slot. A filled
 * slot opens PicShowAty instead, and a positive result from it empties the slot. The edit area
 * hands the row to PictureTextAty through SharedPreferences and reads the new description back the
 * same way. The activity's list and the adapter rows share the same PictureMaterialVO objects, so
 * changing list and calling notifyDataSetChanged redraws the rows.
 */
package com.rennoria.huracan.presenter.capital;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.PictureMaterialVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.presenter.input.PictureTextAty;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.rennoria.utils.WindowsConroller;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.welvelia.cgtzhttp.utils.ImageUtils;
import com.welvelia.cgtzhttp.utils.NetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DataInfoAty extends BaseActivity {
    private static final int IMAGE_REQUEST_CODE = 0;//打开相册
    private static final int CAMERA_REQUEST_CODE = 1;//打开相机
    private static final int GO_TO_MODIFY = 2;//填写相关内容的activity返回的标识
    /**
     * Both album codes are handled the same way in onActivityResult; which one is sent depends
     * only on the platform version.
     */
    private static final int SELECT_PIC_KITKAT = 3;//打开相册的标识 4.4以上
    private static final int FROM_PICSHOW_ATY = 4;//从大图返回的标识
    /**
     * Prefix joined directly to the object key to form the stored URL, as IMG_URL followed by
     * car/<uuid>.png.
     */
    private final String IMG_URL = MyApplication.ossUrl("example-bucket");   //图片域名

    @Bind(R.id.recycler_data_info)
    RecyclerView recyclerView;
    @Bind(R.id.save_content1)
    TextView saveText;                //右上角添加
    @Bind(R.id.user_back)
    TextView backView;          //返回按钮

    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter adapter;

    private long itemID;
    private long itemId;

    /**
     * This is a list index, one less than the adapter position because row 0 is the header; the
     * upload reads it again when it finishes.
     */
    private int clickIndex; // 当前点击的资料在list中的下标

    private ArrayList<PictureMaterialVO> list = new ArrayList<>();          //存放资料列表
    private ArrayList<PictureMaterialVO> saveItemPictureList = new ArrayList<>();

    private String picturePath;           //相机拍摄的路径上
    /**
     * One fixed file reused for every upload, so each new image overwrites the previous copy
     * before it is sent.
     */
    private String headPicPath;          //选中的图片保存在本地的路径
    private String imageUrl;              //oss上整张图片的url
    private String changeContent;       //修改后传回的文字描述

    /**
     * Holds the adapter position, not the list index, of the last edited row; setContent compares
     * it with each row's position to highlight that row's description.
     */
    private int changePosition;            //修改的position
    private String pngName;

    private Bitmap bitmap;

    /**
     * Raised after each finished upload and lowered when PicShowAty returns a positive result for
     * a slot.
     */
    private int uploadedCount;   //当前上传图片的个数

    private ArrayList<PictureMaterialVO> dataInfo;
    /**
     * One label per slot, indexed by list index; its length sets how many slots initContent
     * creates.
     */
    private String[] positionStrings = {"资料－铭牌", "资料－行驶证", "资料－登记证1",
            "资料－登记证2"};//图片说明的string数组
    private PictureDialog pictureDialog;

    private boolean isModify = false;        //是否修改的标识
    private boolean clickmodify = false;
    private boolean isApplyHasWritten = false;


    private List<Boolean> dataHasWrittenList = new ArrayList<>();   //判断是否完善的list


    public DataInfoAty() {
        super(R.layout.activity_data_info);
    }


    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

        // The top-right text is styled in the base colour at half opacity.
        saveText.setText("添加");
        saveText.setTextColor(getResources().getColor(R.color.base));
        saveText.setAlpha(0.5f);
    }

    @Override
    protected void initContent() {
        // pictureDialog and headPicPath are created here and used later by initLogic's listeners
        // and the result handlers.
        initDataHasWrittenList();

        headPicPath = ImageUtils.initHeadPicUrl(this);
        pictureDialog = new PictureDialog(this, R.style.Theme_Dialog_From_Bottom);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_10dp, 0.0f));

        list.clear();
        // Creates one empty slot per label with codes counting from 1, so four labels give codes 1
        // to 4.
        for (int i = 0; i < positionStrings.length; i++) {
            PictureMaterialVO pictureMaterialVO = new PictureMaterialVO();
            pictureMaterialVO.setPictureMaterialCode(i + 1);
            list.add(pictureMaterialVO);

        }
        // The first call makes a new adapter; otherwise the existing one is reused and initData
        // below resets its rows.
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        // initData(false) leaves only the header at position 0 with no footer, then appendData
        // places the slots at positions 1 to 4.
        adapter.initData(false);
        adapter.appendData(list);
        recyclerView.setAdapter(adapter);
    }

    private void initDataHasWrittenList() {
        for (int i = 0; i < 5; i++) {
            dataHasWrittenList.add(false);
        }
    }


    /**
     * Each dialog choice closes the dialog before starting its picker, so the result returns to
     * onActivityResult under its own request code.
     */
    @Override
    protected void initLogic() {
        //拍照的点击事件
        pictureDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new output path is chosen per capture; the camera writes the full image there
                // and the CAMERA_REQUEST_CODE branch reads it back from picturePath.
                picturePath = ImageUtils.initPicUrl(DataInfoAty.this);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
            }
        });

        //从相册选取的点击事件
        pictureDialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened
                // as a stream, which decodeBitmap needs.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //打开相机的
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    File tempFile = new File(picturePath);
                    // The Uri is stored before the upload starts, so the slot still needs a URL
                    // before setContent shows the picture.
                    list.get(clickIndex).setPictureUri(Uri.fromFile(tempFile));
                    try {
                        bitmap = decodeBitmap(Uri.fromFile(tempFile));
                    } catch (FileNotFoundException e) {
                        bitmap = null;
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ImageUtils.saveBitmap(bitmap, headPicPath);
                        commitPictureToOSS();
                    }
                }
                break;
            //打开相册的 4.4以下
            case IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    list.get(clickIndex).setPictureUri(data.getData());
                    try {
                        bitmap = decodeBitmap(data.getData());
                    } catch (FileNotFoundException e) {
                        bitmap = null;
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ImageUtils.saveBitmap(bitmap, headPicPath);
                        commitPictureToOSS();
                    }
                }
                break;
            //打开相册的 4.4以上
            case SELECT_PIC_KITKAT:
                if (resultCode == RESULT_OK) {
                    list.get(clickIndex).setPictureUri(data.getData());
                    try {
                        bitmap = decodeBitmap(data.getData());
                    } catch (FileNotFoundException e) {
                        bitmap = null;
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ImageUtils.saveBitmap(bitmap, headPicPath);
                        commitPictureToOSS();

                    }
                }
                break;
            //从修改的页面传递过来
            case GO_TO_MODIFY:
                if (resultCode == RESULT_OK) {
                    // The editor returns its text through SharedPreferences rather than the
                    // Intent; changePosition is the adapter position saved by OnEditClickListener,
                    // read with -1 as the default.
                    changeContent = SharedPreferencesUtil.getString(this, "changeContent", null);
                    changePosition = (int) SharedPreferencesUtil.getData(DataInfoAty.this, "changePosition", -1);
                    LogUtil.d("--------------changePosition---------" + changePosition);
                    // Adapter position to list index: position 2 becomes list index 1. The redraw
                    // also highlights this row, since changePosition now equals its position.
                    list.get(changePosition - 1).setPictureDescription(changeContent);
                    adapter.notifyDataSetChanged();
                }
                break;
            case FROM_PICSHOW_ATY:
                if (resultCode == RESULT_OK) {
                    // Clearing both the Uri and the URL returns the slot to the empty state, so
                    // the next add tap opens the picture dialog again.
                    list.get(clickIndex).setPictureUri(null);
                    list.get(clickIndex).setPictureUrl(null);

                    uploadedCount--;
                    if (uploadedCount == 0) {
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the Uri through the content resolver, which takes both file and content Uris, and
     * decodes the full image with default options. The stream is closed in finally even if
     * decoding throws; decodeStream returns null for data it cannot decode, which callers treat as
     * no image, and FileNotFoundException comes from opening the Uri.
     */
    private Bitmap decodeBitmap(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, null);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把选中的图片发送到oss端
     */
    private void commitPictureToOSS() {
        // The loading dialog shown here is closed by the upload success, by either upload failure
        // path, or by a token request failure or error, or at once when there is no network.
        show();
        // A network state of 0 counts as offline: the user gets a toast and no token request is
        // sent.
        if (NetUtils.getNetworkState(this) == 0) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            JSONObject jsonObject = new JSONObject();
            // Asks the server for upload credentials with an empty JSON body; the callbacks below
            // run when it answers.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),
                    "2",
                    HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                    jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean data) {
                    // The upload signs with the temporary credentials of this answer. Without them
                    // it stops as on a failure.
                    if (data.getData() == null) {
                        dismiss();
                        return;
                    }
                    // The client built from the temporary key, secret and token is stored on the
                    // application object, replacing any earlier client, and this request's upload
                    // goes through it.
                    MyApplication.getApplicationInstance().oss = MyApplication.ossClient(DataInfoAty.this,
                            new OSSStsTokenCredentialProvider(data.getData().getAccessKeyId(),
                                    data.getData().getAccessKeySecret(), data.getData().getSecurityToken()),
                            new ClientConfiguration());
                    // Each upload gets a fresh random name under car/, such as car/<uuid>.png,
                    // which IMG_URL is later joined to.
                    String uuid = UUIDUtils.getUUID();
                    pngName = new StringBuffer().append("car/").append(uuid).
                            append(".png").toString();
                    // Sends the file at headPicPath, the copy just written by saveBitmap, not the
                    // original image.
                    PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, headPicPath);
                    // Progress is only logged; the screen shows the loading dialog instead.
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                    MyApplication.getApplicationInstance().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.d("PutObject", "UploadSuccess");

                            // clickIndex is read now, at completion, so the URL goes to the slot
                            // tapped most recently.
                            imageUrl = new StringBuffer().append(IMG_URL).
                                    append(pngName).toString();
                            list.get(clickIndex).setPictureUrl(imageUrl);
                            // Adapter and counter changes are posted to the main thread because
                            // the upload callback may run on another thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    uploadedCount++;
                                    // The loading dialog closes once the count is positive after
                                    // the increment.
                                    if (uploadedCount > 0) {
                                        dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request,
                                              ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常
                            dismiss();
                            // Either exception may be null depending on whether the failure was
                            // local or reported by the server, so each is logged only when
                            // present.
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

                @Override
                public void onFailure() {
                    dismiss();
                }

                @Override
                public void onError(Call call, Exception error) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Keeps a flat list of typed rows (header, normal, footer, empty) and maps each to a view
     * holder by its type. Every change to itemInfos is paired with the matching notify call so
     * positions stay in step with the RecyclerView. This screen uses one header followed by the
     * slot rows and no footer.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Type codes returned by getItemViewType and switched on when creating and binding
         * holders; the values only need to differ from each other.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks for a footer after each append; hasFooter records whether the last row
         * is currently that footer.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        /**
         * Pairs a row type with its slot object; header, footer and empty rows carry null.
         */
        public class MyItemInfo {
            int type;
            PictureMaterialVO pictureMaterialVO;

            public MyItemInfo(int type, PictureMaterialVO pictureMaterialVO) {
                this.type = type;
                this.pictureMaterialVO = pictureMaterialVO;
            }
        }

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Removes every row, reporting the removal, and starts again with a single header at
         * position 0; needFooter takes effect on later appends.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            this.notifyItemRangeRemoved(0, oldCount);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
        }

        /**
         * Adds one normal row per object while keeping the footer last: an existing footer is
         * removed first, the rows go where it was, and a new footer follows if needFooter is set.
         * With a header, four rows and a footer (6 rows), appending two removes the footer (5
         * left), inserts at positions 5 and 6, and places the footer at 7.
         */
        public void appendData(ArrayList<PictureMaterialVO> pictureMaterialVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = pictureMaterialVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, pictureMaterialVOs.get(i)));
            }
            this.notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row without checking its type or hasFooter, so callers must only use it
         * while the last row is the footer.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts an empty-state row at the end, first removing the footer if one is present so the
         * empty row takes its place.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            this.notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_picture_info_item, parent, false);
                    holder = new MyRecyclerAdapter.NormalViewHolder(view);
                    break;
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.layout_data_info_head,parent,false);
                    holder = new MyRecyclerAdapter.HeaderViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.setContent(itemInfos.get(position).pictureMaterialVO);
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).pictureMaterialVO, position);
                    break;
                case TYPE_FOOTER:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout applyLayout;

            /**
             * The whole header row is clickable and opens ApplyMoneyAty.
             */
            public HeaderViewHolder(View itemView) {
                super(itemView);
                applyLayout = (RelativeLayout) itemView.findViewById(R.id.layout_data_info_head_apply);
                itemView.setOnClickListener(new OnHeaderItemClickListener());
            }

            public void setContent(PictureMaterialVO itemPictureDesVO) {

            }

            private class OnHeaderItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DataInfoAty.this, ApplyMoneyAty.class);
                    startActivity(intent);
                }
            }
        }
        /**
         * Holds one slot row; its click listeners read itemPictureDesVO and index, which
         * setContent replaces each time the holder is rebound to another position.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private PictureMaterialVO itemPictureDesVO;
            private RelativeLayout addLayout;
            private RelativeLayout editLayout;
            private TextView descText;
            private TextView positionText;
            private ImageView picture;
            private RelativeLayout backLayout;
            private RelativeLayout themeLayout;

            private TextView themeText;
            private ColorStateList descDefaultColors;

            private int index;

            public NormalViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(new OnItemClickListener());
                addLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_item_add);
                editLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_edit);
                descText = (TextView) itemView.findViewById(R.id.text_picture_info_item_desc);
                // Captured once so a recycled holder can drop the highlight colour and return to
                // the layout's own colours.
                descDefaultColors = descText.getTextColors();
                positionText = (TextView) itemView.findViewById(R.id.text_picture_info_item_position);
                picture = (ImageView) itemView.findViewById(R.id.img_picture_info_item);
                backLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_item_bg);
                themeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_theme);
                themeText = (TextView) itemView.findViewById(R.id.text_picture_theme_item);

                addLayout.setOnClickListener(new OnAddClickListener());
                editLayout.setOnClickListener(new OnEditClickListener());
            }

            public void setContent(PictureMaterialVO itemPictureDesVO, int index) {
                this.itemPictureDesVO = itemPictureDesVO;
                this.index = index;

                if (itemPictureDesVO.getPictureDescription() != null) {
                    descText.setText(itemPictureDesVO.getPictureDescription());
                    // Highlights the description of the row last edited, comparing adapter
                    // positions.
                    if (index == changePosition) {
                        descText.setTextColor(getResources().getColor(R.color.base));
                    } else {
                        descText.setTextColor(descDefaultColors);
                    }
                } else {
                    // Empty text clears a description left over from a recycled row.
                    descText.setText("");
                }
                // index - 1 because position 0 is the header: position 1 shows the first label.
                positionText.setText(positionStrings[index-1]);

                // A picture appears only when both the local Uri and the uploaded URL are present
                // and non-empty; otherwise the add icon stays and the background is cleared. So a
                // slot whose upload has not finished still shows the add icon.
                if (itemPictureDesVO.getPictureUri() == null && itemPictureDesVO.getPictureUrl() == null) {
                    picture.setImageResource(R.mipmap.icon_add_picture);
                    backLayout.setBackground(null);
                } else if (itemPictureDesVO.getPictureUri() == null || itemPictureDesVO.getPictureUrl() == null
                        || itemPictureDesVO.getPictureUri().equals("") || itemPictureDesVO.getPictureUrl().equals("")) {
                    picture.setImageResource(R.mipmap.icon_add_picture);
                    backLayout.setBackground(null);
                } else {
                    // Glide loads the local Uri, not the uploaded URL, cropping to fill the view
                    // and falling back to default_big if loading fails.
                    Glide.with(DataInfoAty.this).load(itemPictureDesVO.getPictureUri())
                            .centerCrop()
                            .dontAnimate()
                            .error(R.mipmap.default_big)
                            .into(picture);

                    backLayout.setBackgroundResource(R.mipmap.bg_black_to_white);
                }

                // Only a row bound at position 0 shows the theme heading; others hide it, which
                // also resets a recycled holder.
                if (index==0){
                    themeLayout.setVisibility(View.VISIBLE);
                    themeText.setText("资料信息");
                }else{
                    themeLayout.setVisibility(View.GONE);
                }
            }



            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                }
            }

            /**
             * Decides between filling and viewing the slot with the same test as setContent: an
             * empty or half-filled slot opens the picture dialog, and only a slot with both Uri
             * and URL opens the large-picture view.
             */
            private class OnAddClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // index 为 adapter 中的位置，第 0 行是头部，list 下标需减 1
                    if (itemPictureDesVO.getPictureUrl() == null && itemPictureDesVO.getPictureUri() == null) {
                        clickIndex = index - 1;
                        pictureDialog.show();
                    } else if (itemPictureDesVO.getPictureUri() == null || itemPictureDesVO.getPictureUrl() == null
                            || itemPictureDesVO.getPictureUri().equals("") || itemPictureDesVO.getPictureUrl().equals("")) {
                        clickIndex = index - 1;
                        pictureDialog.show();
                    } else {
                        clickIndex = index - 1;
                        // PicShowAty receives the uploaded URL and the slot's label; a RESULT_OK
                        // from it clears the slot in onActivityResult.
                        Intent intent = new Intent(DataInfoAty.this, PicShowAty.class);
                        intent.putExtra("pictureUrl", itemPictureDesVO.getPictureUrl());
                        intent.putExtra("positionString", positionStrings[clickIndex]);
                        startActivityForResult(intent, FROM_PICSHOW_ATY);
                    }
                }
            }

            /**
             * Passes the current description, label and adapter position to PictureTextAty through
             * SharedPreferences instead of Intent extras; the GO_TO_MODIFY branch reads
             * changePosition back under the same key and the new text under changeContent.
             */
            private class OnEditClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    SharedPreferencesUtil.saveData(DataInfoAty.this, "desc", descText.getText());
                    SharedPreferencesUtil.saveData(DataInfoAty.this, "position", positionText.getText());
                    SharedPreferencesUtil.saveData(DataInfoAty.this, "changePosition", index);
                    LogUtil.d("--------------changeindex---------" + index);
                    mIntent.setClass(DataInfoAty.this, PictureTextAty.class);
                    startActivityForResult(mIntent, GO_TO_MODIFY);
                    // Called right after startActivityForResult so the editor slides in from the
                    // right while this screen stays in place.
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }
            }
        }


        /**
         * Plain holders for footer and empty rows; onBindViewHolder binds nothing into them.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
