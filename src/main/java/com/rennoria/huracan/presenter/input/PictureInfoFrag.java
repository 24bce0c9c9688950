/*
 * Shows a fixed set of 19 vehicle photo slots, one per hintStrings entry, in a RecyclerView. The
 * user fills a slot by picking or shooting a picture, and the fragment then uploads it to OSS and
 * sends the filled slots to the backend as JSON. initContent builds the slot list; in modify mode
 * getPicInfo overlays the server's entries on it before the adapter is attached. A picture arrives
 * either as a selector result or as a crop event over EventBus. Its upload then fetches an STS
 * token, rebuilds the OSS client, puts the file and writes the resulting URL into list at
 * clickIndex. The shared fields isModify, clickmodify, index and clickIndex decide how rows
 * render, when the save button is enabled, and which click opens the picture dialog, the viewer or
 * the text editor.
 */
package com.rennoria.huracan.presenter.input;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.GetPicInfoBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.ItemPictureDesVO;
import com.rennoria.huracan.data.enums.ItemPicPosition;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.utils.BitmapUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.tendcloud.tenddata.TCAgent;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onAttach stores the host activity as mListener only when it implements OnPicButtonClickListener.
 * The first successful ADD_PICTURE save then calls it with true.
 */
public class PictureInfoFrag extends BaseFragment {
    @Bind(R.id.recycler_picture_info)
    RecyclerView recyclerView;
    @Bind(R.id.layout_picture_info_save)
    RelativeLayout saveLayout;
    @Bind(R.id.text_save_content)
    TextView saveText;
    private LinearLayoutManager layoutManager;
    private PictureDialog pictureDialog;
    private MyRecyclerAdapter adapter;
    /**
     * Index i holds the slot with position code i + 1. It is built from hintStrings in
     * initContent, and getPicInfo replaces elements with server entries. Uploads, deletions and
     * text edits then change the elements in place. restoreThemeStrings and the row layout in
     * setContent address indexes up to 15, so the list needs at least 16 entries.
     */
    private ArrayList<ItemPictureDesVO> list = new ArrayList<>();
    /**
     * Rebuilt on each save from the slots that have a non-empty URL. It holds the same element
     * objects as list, so any field nulled for serialization is also gone from the displayed slot.
     */
    private ArrayList<ItemPictureDesVO> saveItemPictureList = new ArrayList<>();
    private long itemID;
    /**
     * itemId comes from the fragment arguments and is what getPicInfo sends. itemID is read from
     * SharedPreferences only on the first save; the modify save sends it instead whenever it is
     * non-zero.
     */
    private long itemId;
    /**
     * Slot index written by OnEditClickListener and read back from SharedPreferences when
     * PictureTextAty returns.
     */
    private int changePosition;
    /**
     * Slot targeted by the current picture action; OnAddClickListener sets it before opening the
     * dialog or the viewer. Upload callbacks and FROM_PICSHOW_ATY results write into list at this
     * index, so it keeps -1 until some slot has been tapped.
     */
    private int clickIndex = -1;
    private String picturePath;
    /**
     * Request codes for startActivityForResult. onActivityResult also has a branch for code 66,
     * which reads an outputList of selected image paths.
     */
    private static final int SELECT_PIC_KITKAT = 3;
    private static final int GO_TO_MODIFY = 2;//跳转文字编辑页
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int FROM_PICSHOW_ATY = 4;
    private String pngName;
    private Bitmap bitmap;
    /**
     * Prefix that both upload paths put in front of the object key pngName to form the URL stored
     * in a slot.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-car-bucket");
    private String imageUrl;
    /**
     * When false, commitPictureToOSS deletes the local file at picturePath after a successful
     * upload.
     */
    private boolean isFromCamera = true;
    private OnPicButtonClickListener mListener;
    /**
     * Server entries from the last getPicInfo call. Entering edit mode also uses them to decide
     * whether to enable the save button.
     */
    private ArrayList<ItemPictureDesVO> picInfo;
    /**
     * True only when the "CanModify" argument equals "canModify". In modify mode it decides
     * whether the save/edit button is shown at all.
     */
    private boolean CanModify;

    public PictureInfoFrag() {
        super(R.layout.fragment_picture_info);
    }

    @Override
    protected void initHead() {

    }

    /**
     * Registering here and unregistering in onDestroyView bounds the time in which onMessage can
     * receive crop events.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Requires arguments to be set; Bundle returns false and 0 for a missing "modify" or "ItemId"
     * key, which selects a new inspection. A new inspection shows the placeholder slots at once.
     * Modify mode attaches the adapter only after getPicInfo succeeds with success == 1, so the
     * list stays empty if that request fails.
     */
    @Override
    protected void initContent() {
        Bundle args = getArguments();
        isModify = args.getBoolean("modify");
        itemId = args.getLong("ItemId");
        CanModify = "canModify".equals(args.getString("CanModify"));
        pictureDialog = new PictureDialog(getActivity(), R.style.Theme_Dialog_From_Bottom);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Clearing first keeps a second run of initContent, such as after the view is recreated,
        // from appending a second set of 19 slots.
        list.clear();
        // Slot i gets position code i + 1, and gets a theme label only when it starts a group. The
        // indexes 0, 1, 5, 11 and 15 are where the prefix in positionStrings changes; for example,
        // index 5 is the first 部件 entry, so it has code 6 and the 部件 theme.
        for (int i = 0; i < hintStrings.length; i++) {
            ItemPictureDesVO itemPictureDesVO = new ItemPictureDesVO();
            itemPictureDesVO.setPictureDescription(hintStrings[i]);
            itemPictureDesVO.setPicturePositionCode(i + 1);
            if (i == 0) {
                itemPictureDesVO.setThemeString("主图");
            } else if (i == 1) {
                itemPictureDesVO.setThemeString("外观");
            } else if (i == 5) {
                itemPictureDesVO.setThemeString("部件");
            } else if (i == 11) {
                itemPictureDesVO.setThemeString("内饰");
            } else if (i == 15) {
                itemPictureDesVO.setThemeString("细节");
            }
            list.add(itemPictureDesVO);
        }
        // A reused adapter still holds MyItemInfo rows that point at the old slot objects until
        // initData and appendData run again, so notifyDataSetChanged alone does not show the
        // rebuilt list.
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        if (isModify) {
            getPicInfo(itemId);
            if (CanModify) {//显示
                // Shows the button in its edit-offer state. clickmodify is still false here, so
                // the first tap switches the rows into edit mode instead of saving.
                saveLayout.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                saveLayout.setEnabled(true);
                saveText.setText("编辑图文信息");
            } else {//隐藏
                saveLayout.setVisibility(View.GONE);
            }
        } else {
            // A new inspection starts with nothing to save; the first successful upload raises
            // index and enables the button.
            saveLayout.setEnabled(false);
            adapter.initData(false);
            adapter.appendData(list);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Posts the itemId field, set from the arguments in initContent, to GET_CAR_PIC_INFO. Each
     * returned entry that has a URL replaces the placeholder at picturePositionCode - 1 and gets
     * its group's theme. For example, an entry with code 12 replaces list[11] and gets 内饰. The
     * adapter is then reloaded from list and attached.
     */
    private void getPicInfo(long itemID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_PIC_INFO.getApiName(), "2", HTTP_REQUEST.GET_CAR_PIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<GetPicInfoBean>() {
            @Override
            public void onSuccess(GetPicInfoBean getPicInfoBean) {
                int success = getPicInfoBean.getSuccess();
                picInfo = getPicInfoBean.getData();
                if (success == 1) {
                    // Entries without a URL are skipped, so the placeholder's hint text stays for
                    // those slots. A returned code must lie between 1 and list.size(), or list.set
                    // throws. Both branches attach the adapter the same way; only the first merges
                    // server data.
                    if (picInfo.size() > 0) {
                        LogUtil.d("------------图文信息------" + picInfo.toString());
                        for (int i = 0; i < picInfo.size(); i++) {
                            if (picInfo.get(i).getPictureUrl() != null) {
                                if (picInfo.get(i).picturePositionCode - 1 == 0) {
                                    picInfo.get(i).setThemeString("主图");
                                } else if (picInfo.get(i).picturePositionCode - 1 == 1) {
                                    picInfo.get(i).setThemeString("外观");
                                } else if (picInfo.get(i).picturePositionCode - 1 == 5) {
                                    picInfo.get(i).setThemeString("部件");
                                } else if (picInfo.get(i).picturePositionCode - 1 == 11) {
                                    picInfo.get(i).setThemeString("内饰");
                                } else if (picInfo.get(i).picturePositionCode - 1 == 15) {
                                    picInfo.get(i).setThemeString("细节");
                                }
                                list.set(picInfo.get(i).picturePositionCode - 1, picInfo.get(i));
                                LogUtil.d("---------------list------------" + list.toString());
                            }
                        }
                        adapter.initData(false);
                        adapter.appendData(list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.initData(false);
                        adapter.appendData(list);
                        recyclerView.setAdapter(adapter);
                    }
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

    @Override
    protected void initLogic() {

    }

    /**
     * If the activity does not implement the interface, the ClassCastException is printed and
     * mListener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnPicButtonClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the dialog's take-photo action and the save/edit button. pictureDialog is created in
     * initContent, so this must run after it.
     */
    @Override
    protected void initListener() {
        pictureDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
                // Without the camera permission, this asks for the camera and both storage
                // permissions together through the fragment's requestPermissions. The result
                // therefore reaches this fragment's onRequestPermissionsResult, which calls
                // takePhoto when the camera grant succeeds.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAREMA2);
                } else {
                    takePhoto();
                }
            }
        });
        // The button has three states. When isModify is false, it makes the first save through
        // ADD_PICTURE. When isModify is true and clickmodify is false, it only switches the rows
        // into edit mode. When both are true, it saves the edits through MODIFY_CAR_PIC_INFO.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isModify) {//验车过程中
                    saveItemPictureList.clear();
                    TCAgent.onEvent(getContext(), "保存图文信息", "保存图文信息");
                    for (int i = 0; i < list.size(); i++) {
                        // pictureUri and themeString are nulled so they stay out of the JSON,
                        // since fastjson skips null fields by default. Themes are restored on
                        // the displayed entries afterwards.
                        if (list.get(i).getPictureUrl() != null && !list.get(i).getPictureUrl().equals("")) {
                            list.get(i).setPictureUri(null);
                            list.get(i).setThemeString(null);
                            saveItemPictureList.add(list.get(i));
                        }
                    }
                    // UseSingleQuotes makes fastjson quote strings with single quotes; the
                    // resulting text is then sent as the string field picturesJsonString. Only the
                    // themes are put back afterwards. pictureUri stays null, so later renders load
                    // each saved slot from pictureUrl.
                    String jsonString = JSON.toJSONString(saveItemPictureList, SerializerFeature.UseSingleQuotes);
                    restoreThemeStrings();
                    // The key "itemID" defaults to 0 when absent.
                    itemID = SharedPreferencesUtil.getLong(getContext(), "itemID", 0L);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("itemId", itemID);
                        jsonObject.put("picturesJsonString", jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ADD_PICTURE.getApiName(), "2", HTTP_REQUEST.ADD_PICTURE.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                            // On success the fragment sets isModify and clickmodify to true. The
                            // next tap therefore goes straight to the MODIFY_CAR_PIC_INFO branch
                            // instead of the edit-mode toggle.
                            if (getCodeGsonBean.getSuccess() == 1) {
                                mListener.OnPicButtonClickListener(true);
                                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                isModify = true;
                                clickmodify = true;
                            } else {
                                Toast.makeText(getContext(), getCodeGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {//已保存过状态
                    // Entering edit mode makes no network call. When picInfo has entries, this
                    // branch only ever enables the button (if some entry has a URL) and otherwise
                    // keeps its current state. Without server entries, the button follows index,
                    // the session's upload count.
                    if (!clickmodify) {
                        TCAgent.onEvent(getContext(), "点击编辑图文信息按钮", "点击编辑图文信息按钮");
                        saveLayout.setBackground(getResources().getDrawable(R.drawable.drawable_de_to_base));
                        //picInfo不为空，
                        if (picInfo != null && picInfo.size() > 0) {
                            for (int i = 0; i < picInfo.size(); i++) {
                                if (picInfo.get(i).getPictureUrl() != null) {
                                    saveLayout.setEnabled(true);
                                }
                            }
                        } else {//没有保存过的，置灰
                            if (index == 0) {
                                saveLayout.setEnabled(false);
                            } else {
                                saveLayout.setEnabled(true);
                            }
                        }
                        saveText.setText("保存图文信息");
                        clickmodify = true;
                        // Rebinding every row with clickmodify true turns the modify text to the
                        // base color, enables edit clicks and makes setContent recount the URLs
                        // that enable saving.
                        adapter.notifyDataSetChanged();
                    } else {
                        TCAgent.onEvent(getContext(), "点击保存图文信息按钮", "点击保存图文信息按钮");
                        saveItemPictureList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Slots whose URL is "" were emptied through PicShowAty; they are only
                            // logged and left out. Kept slots lose pictureUri and their theme
                            // before serialization, as in the first-save path.
                            if (list.get(i).getPictureUrl() != null || list.get(i).getPictureUri() != null) {
                                if (list.get(i).getPictureUrl().equals("")) {
                                    LogUtil.d("------url-----" + i);
                                } else {
                                    LogUtil.d("------i-----" + i);
                                    list.get(i).setPictureUri(null);
                                    list.get(i).setThemeString(null);
                                    saveItemPictureList.add(list.get(i));
                                }
                            }
                        }
                        String jsonString = JSON.toJSONString(saveItemPictureList, SerializerFeature.UseSingleQuotes);
                        restoreThemeStrings();
                        LogUtil.d("------------jsonString----" + jsonString);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // itemID is non-zero only after this instance made a first save and
                            // read it from preferences. A fragment opened in modify mode sends the
                            // argument itemId instead.
                            if (itemID != 0) {
                                jsonObject.put("itemId", itemID);
                            } else {
                                jsonObject.put("itemId", itemId);
                            }
                            jsonObject.put("picturesJsonString", jsonString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_CAR_PIC_INFO.getApiName(), "2", HTTP_REQUEST.MODIFY_CAR_PIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                                if (getCodeGsonBean.getSuccess() == 1) {
                                    Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                    // Only when itemID is 0, which means the fragment was opened
                                    // in modify mode, does the button return to its edit-offer
                                    // state with clickmodify false. After a first save in this
                                    // instance it stays in save mode.
                                    if (itemID == 0) {
                                        saveLayout.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                                        saveLayout.setEnabled(true);
                                        saveText.setText("编辑图文信息");
                                        clickmodify = false;
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getContext(), getCodeGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK; a cancelled screen leaves list and index untouched.
        switch (requestCode) {
            case GO_TO_MODIFY://跳转修改结果
                if (resultCode == Activity.RESULT_OK) {
                    // Both values were written to SharedPreferences by OnEditClickListener before
                    // it launched PictureTextAty. changePosition is the row's adapter position,
                    // which equals the list index because the adapter rows are appended in list
                    // order.
                    changeContent = SharedPreferencesUtil.getString(getContext(), "changeContent", null);
                    changePosition = (Integer) SharedPreferencesUtil.getData(getContext(), "changePosition", -1);
                    LogUtil.d("--------------changePosition---------" + changePosition);
                    list.get(changePosition).setPictureDescription(changeContent);
                    adapter.notifyDataSetChanged();
                }
                break;
            case FROM_PICSHOW_ATY:
                if (resultCode == Activity.RESULT_OK) {
                    // Marks the slot as emptied: the URL becomes "" while never-filled slots keep
                    // null. setContent shows the add icon for it, a tap reopens the picture
                    // dialog, and saves skip it.
                    list.get(clickIndex).setPictureUri(null);
                    list.get(clickIndex).setPictureUrl("");
                    // index counts uploads minus deletions in this session and is not recounted
                    // from list. For example, two uploads followed by one delete leave 1, so the
                    // button stays enabled; reaching 0 disables it.
                    index = index - 1;
                    LogUtil.d("------------index------" + index + clickIndex);
                    if (index == 0) {
                        saveLayout.setEnabled(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 66://图片选择结果
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first selected path is used; an empty selection or an empty path
                    // shows a toast and uploads nothing.
                    ArrayList<String> resultImages = (ArrayList<String>) data.getSerializableExtra("outputList");
                    String avatarPath = null;
                    if (resultImages.size() > 0) {
                        avatarPath = resultImages.get(0);
                    }
                    if (TextUtils.isEmpty(avatarPath)) {
                        Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This path uploads the selected file as is. Only the crop path in onMessage
                    // makes a compressed copy.
                    uploadPicture(avatarPath);//上传
                }
                break;
        }
    }

    /**
     * Wraps each slot in a MyItemInfo that carries a view type. Every call in this fragment passes
     * false to initData, so only TYPE_NORMAL rows are ever added, and onCreateViewHolder builds
     * holders only for that type.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The constants are 4096, 8192, 12288 and 16384 (4, 8, 12 and 16 shifted left by 10). They
         * only need to be distinct, because getItemViewType returns them unchanged.
         */
        private final int TYPE_HEADER = 4 << 10;
        private final int TYPE_NORMAL = 8 << 10;
        private final int TYPE_FOOTER = 12 << 10;
        private final int TYPE_EMPTY = 16 << 10;

        /**
         * needFooter asks for a footer after each append; hasFooter records that one is currently
         * the last row.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Clears all rows and reports them removed, so the following appendData inserts from
         * position 0. It is always paired with appendData here.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * An existing footer is removed first so the new rows land before it. For example, 19 rows
         * plus a footer make 20; the footer is dropped (oldCount 19), two new rows go in at 19 and
         * 20, and the footer comes back at 21. Rows share the slot objects with list: in-place
         * edits show after notifyDataSetChanged, but replacing an element with list.set needs
         * another append.
         */
        public void appendData(ArrayList<ItemPictureDesVO> itemPictureDesVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = itemPictureDesVOs.size();

            for (int i = 0; i < size; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemPictureDesVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {

                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);

                hasFooter = true;
            }
        }

        /**
         * Removes the last row whatever its type and leaves hasFooter as it was. It needs at least
         * one row.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Swaps a trailing footer for a single TYPE_EMPTY row and reports one insertion at the old
         * end.
         */
        public void appendEmptyView() {

            int oldCount = itemInfos.size();

            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);

        }

        /**
         * Pairs a view type with its slot; the slot is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            ItemPictureDesVO itemPictureDesVO;

            public MyItemInfo(int type, ItemPictureDesVO itemPictureDesVO) {
                this.type = type;
                this.itemPictureDesVO = itemPictureDesVO;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        /**
         * Returns null for any type other than TYPE_NORMAL.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                case TYPE_NORMAL:


                    view = inflater.inflate(R.layout.layout_picture_info_item, parent, false);
                    holder = new NormalViewHolder(view);

                    break;
            }

            return holder;
        }

        /**
         * Passes the adapter position as positionindex, which ties each row to the list index used
         * by clickIndex, changePosition and the theme layout.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemPictureDesVO, i);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Holders are recycled, so setContent refreshes itemPictureDesVO and positionindex on
         * every bind, and the nested listeners read them at click time to act on the slot
         * currently shown.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView positionText;
            private ImageView picture;
            private TextView descText;
            private RelativeLayout editLayout;
            private RelativeLayout addLayout;
            private RelativeLayout backLayout;
            private RelativeLayout themeLayout;
            private TextView themeText;
            private View devideView;
            private ItemPictureDesVO itemPictureDesVO;
            private int positionindex;
            private TextView modifyText;

            /**
             * The listeners are created once per holder; they hold no slot of their own and read
             * the holder's fields when clicked.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new OnItemClickListener());
                addLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_item_add);
                editLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_edit);
                descText = (TextView) itemView.findViewById(R.id.text_picture_info_item_desc);
                positionText = (TextView) itemView.findViewById(R.id.text_picture_info_item_position);
                picture = (ImageView) itemView.findViewById(R.id.img_picture_info_item);
                backLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_item_bg);
                themeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_picture_info_theme);
                themeText = (TextView) itemView.findViewById(R.id.text_picture_theme_item);
                devideView = itemView.findViewById(R.id.view_info_item);
                modifyText = (TextView) itemView.findViewById(R.id.text_modify);
                addLayout.setOnClickListener(new OnAddClickListener());
                editLayout.setOnClickListener(new OnEditClickListener());
            }

            /**
             * Renders the description, position label, picture state, save-button state and group
             * header for one slot. It also toggles saveLayout, so binding rows has an effect
             * outside the list.
             */
            public void setContent(ItemPictureDesVO itemPictureDesVO, int positionindex) {
                this.itemPictureDesVO = itemPictureDesVO;
                this.positionindex = positionindex;
                if (itemPictureDesVO.getPictureDescription() != null) {
                    descText.setText(itemPictureDesVO.getPictureDescription());
                } else {
                    descText.setText("");
                }
                // Gray marks view-only rows in modify mode and the base color marks edit mode; a
                // new inspection leaves the layout's own color.
                if (!clickmodify) {
                    if (isModify) {
                        modifyText.setTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                } else {
                    modifyText.setTextColor(getResources().getColor(R.color.base));
                }
                // The label comes from ItemPicPosition for code positionindex + 1, the same code
                // stored in the slot.
                positionText.setText(ItemPicPosition.valueOf(positionindex + 1).toString());
                // A slot has three picture states. Both URL and URI null means never filled; a URL
                // of "" means emptied; anything else means loaded. Only the first two show the add
                // icon.
                if (itemPictureDesVO.getPictureUri() == null && itemPictureDesVO.getPictureUrl() == null) {
                    picture.setImageResource(R.mipmap.icon_add_picture);
                    backLayout.setBackground(null);
                } else {
                    LogUtil.d("-------------------picuri------------" + itemPictureDesVO.getPictureUri() + itemPictureDesVO.getPictureUrl());
                    if (itemPictureDesVO.getPictureUrl().equals("")) {
                        picture.setImageResource(R.mipmap.icon_add_picture);
                        backLayout.setBackground(null);
                    } else {
                        // Of these branches, only the one for the tapped slot in modify edit mode,
                        // with a local URI present, loads that URI; every other branch loads
                        // pictureUrl.
                        if (isModify) {
                            if (clickIndex == positionindex) {
                                if (clickmodify) {
                                    if (itemPictureDesVO.getPictureUri() != null) {
                                        Glide.with(getActivity())
                                                .load(itemPictureDesVO.getPictureUri())
                                                .centerCrop()
                                                .dontAnimate()
                                                .placeholder(R.mipmap.default_big)
                                                .error(R.mipmap.default_big)
                                                .into(picture);
                                    } else {
                                        Glide.with(getActivity())
                                                .load(itemPictureDesVO.getPictureUrl())
                                                .centerCrop()
                                                .dontAnimate()
                                                .placeholder(R.mipmap.default_big)
                                                .error(R.mipmap.default_big)
                                                .into(picture);
                                    }

                                } else {
                                    Glide.with(getActivity())
                                            .load(itemPictureDesVO.getPictureUrl())
                                            .centerCrop()
                                            .dontAnimate()
                                            .placeholder(R.mipmap.default_big)
                                            .error(R.mipmap.default_big)
                                            .into(picture);
                                }
                            } else {
                                Glide.with(getActivity())
                                        .load(itemPictureDesVO.getPictureUrl())
                                        .centerCrop()
                                        .dontAnimate()
                                        .placeholder(R.mipmap.default_big)
                                        .error(R.mipmap.default_big)
                                        .into(picture);
                            }
                        } else {
                            Glide.with(getActivity())
                                    .load(itemPictureDesVO.getPictureUrl())
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.mipmap.default_big)
                                    .error(R.mipmap.default_big)
                                    .into(picture);
                        }
                        // The background is set only behind a loaded picture and cleared to null
                        // for empty slots, so a recycled holder does not keep it.
                        backLayout.setBackgroundResource(R.mipmap.bg_black_to_white);
                    }
                }
                // In edit mode, every bind recounts the slots with a non-empty URL and enables
                // saving only when there is at least one. For example, URLs in slots 0 and 3 give
                // totalnum 2 and an enabled button; after both are deleted, the next bind gives 0
                // and disables it.
                int totalnum = 0;
                if (clickmodify) {
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getPictureUrl() != null && !list.get(i).getPictureUrl().equals("")) {
                                totalnum = totalnum + 1;
                            }
                        }
                        if (totalnum == 0) {
                            saveLayout.setEnabled(false);
                        } else {
                            saveLayout.setEnabled(true);
                        }
                    }
                }

                // Group headers appear at the group starts 0, 1, 5, 11 and 15, with no divider
                // above the first. Rows 4, 10 and 14 sit just before a group start and drop both
                // header and divider; every other row, including the last, keeps a divider.
                if (positionindex == 0) {
                    themeLayout.setVisibility(View.VISIBLE);
                    themeText.setText(itemPictureDesVO.getThemeString());
                    devideView.setVisibility(View.GONE);
                } else if (positionindex == 1 || positionindex == 5 || positionindex == 11 || positionindex == 15) {
                    themeLayout.setVisibility(View.VISIBLE);
                    themeText.setText(itemPictureDesVO.getThemeString());
                    devideView.setVisibility(View.VISIBLE);
                } else if (positionindex == 4 || positionindex == 10 || positionindex == 14) {
                    themeLayout.setVisibility(View.GONE);
                    devideView.setVisibility(View.GONE);

                } else {
                    themeLayout.setVisibility(View.GONE);
                    devideView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * Opens PictureTextAty for any row in a new inspection, but in modify mode only in
             * edit state. The description, the label and the index go through SharedPreferences
             * rather than intent extras, and the GO_TO_MODIFY branch of onActivityResult reads the
             * result back the same way.
             */
            private class OnEditClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    if (!isModify) {
                        Intent mIntent = new Intent();
                        SharedPreferencesUtil.saveData(getContext(), "desc", descText.getText());
                        SharedPreferencesUtil.saveData(getContext(), "position", positionText.getText());
                        SharedPreferencesUtil.saveData(getContext(), "changePosition", positionindex);
                        LogUtil.d("--------------changeindex---------" + positionindex);
                        mIntent.setClass(getContext(), PictureTextAty.class);
                        startActivityForResult(mIntent, GO_TO_MODIFY);
                        getActivity().overridePendingTransition(R.anim.in_from_right,
                                R.anim.no_move);
                    } else {
                        if (clickmodify) {
                            Intent mIntent = new Intent();
                            SharedPreferencesUtil.saveData(getContext(), "desc", descText.getText());
                            SharedPreferencesUtil.saveData(getContext(), "position", positionText.getText());
                            SharedPreferencesUtil.saveData(getContext(), "changePosition", positionindex);
                            LogUtil.d("--------------changeindex---------" + positionindex);
                            mIntent.setClass(getContext(), PictureTextAty.class);
                            startActivityForResult(mIntent, GO_TO_MODIFY);
                            getActivity().overridePendingTransition(R.anim.in_from_right,
                                    R.anim.no_move);
                        }
                    }
                }
            }

            private class OnItemClickListener implements View.OnClickListener {

                /**
                 * Taps outside the add and edit areas do nothing.
                 */
                @Override
                public void onClick(View v) {

                }
            }

            /**
             * 拍照或查看照片
             */
            private class OnAddClickListener implements View.OnClickListener {

                /**
                 * A never-filled slot (both null) or an emptied slot (URL "") opens the picture
                 * dialog. A slot with a URL opens PicShowAty, whose RESULT_OK empties the slot. In
                 * modify mode this holds only in edit state; otherwise only slots with a picture
                 * respond, opening the viewer with canNotDelete set to true.
                 */
                @Override
                public void onClick(View v) {
                    if (!isModify) {
                        if (itemPictureDesVO.getPictureUrl() == null && itemPictureDesVO.getPictureUri() == null) {//没照过，没保存过
                            // clickIndex is set before the dialog opens so the later upload
                            // callback writes its URL into this slot.
                            clickIndex = positionindex;
                            pictureDialog.show();
                        } else {//照过，但没保存
                            clickIndex = positionindex;
                            if (itemPictureDesVO.getPictureUrl().equals("")) {
                                pictureDialog.show();
                            } else {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                if (itemPictureDesVO.getPictureUrl() != null) {
                                    intent.putExtra("pictureUrl", itemPictureDesVO.getPictureUrl());
                                }
                                intent.putExtra("pictureUri", list.get(clickIndex).getPictureUri());
                                LogUtil.d("------------------图片url--------" + list.get(clickIndex).getPictureUrl() + itemPictureDesVO.getPictureUrl());
                                intent.putExtra("positionString", ItemPicPosition.valueOf(itemPictureDesVO.getPicturePositionCode()).toString());
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }
                    } else {//从其他页跳转过来的  最开始进来modify无图有编辑按钮  保存后无编辑 点编辑变绿
                        if (clickmodify) {//进来后图片无 再点击编辑有图
                            if (itemPictureDesVO.getPictureUrl() == null && itemPictureDesVO.getPictureUri() == null) {
                                clickIndex = positionindex;
                                pictureDialog.show();
                            } else {
                                clickIndex = positionindex;
                                LogUtil.d("---------------点击位置----" + clickIndex);
                                if (itemPictureDesVO.getPictureUrl().equals("")) {
                                    pictureDialog.show();
                                } else {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    if (itemPictureDesVO.getPictureUrl() != null) {
                                        intent.putExtra("pictureUrl", itemPictureDesVO.getPictureUrl());
                                    }
                                    intent.putExtra("pictureUri", list.get(clickIndex).getPictureUri());
                                    LogUtil.d("------------------图片url--------" + list.get(clickIndex).getPictureUrl() + itemPictureDesVO.getPictureUrl());
                                    intent.putExtra("positionString", ItemPicPosition.valueOf(itemPictureDesVO.getPicturePositionCode()).toString());
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }
                        } else {//最后状态显示照一照和编辑拍照按钮
                            // In view-only state, taps on an empty slot are ignored.
                            if (itemPictureDesVO.getPictureUrl() == null && itemPictureDesVO.getPictureUri() == null) {
                            } else {
                                clickIndex = positionindex;
                                LogUtil.d("---------------点击位置----" + clickIndex);
                                if (!itemPictureDesVO.getPictureUrl().equals("")) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    if (itemPictureDesVO.getPictureUrl() != null) {
                                        intent.putExtra("pictureUrl", itemPictureDesVO.getPictureUrl());
                                    }
                                    intent.putExtra("canNotDelete", true);
                                    intent.putExtra("pictureUri", list.get(clickIndex).getPictureUri());
                                    LogUtil.d("------------------图片url--------" + list.get(clickIndex).getPictureUrl() + itemPictureDesVO.getPictureUrl());
                                    intent.putExtra("positionString", ItemPicPosition.valueOf(itemPictureDesVO.getPicturePositionCode()).toString());
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }
                        }
                    }
                }
            }
        }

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

    /**
     * Matched in onRequestPermissionsResult to resume takePhoto after the user's answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA2 = 40;
    /**
     * Points at the latest compressed copy made in onMessage and is deleted in onDestroyView. Each
     * new crop replaces the reference, so only the most recent copy is deleted there.
     */
    private File tempFile;
    /**
     * onMessage creates this directory with mkdir, which makes only the last level; the external
     * storage root must already exist.
     */
    private File fileDir = new File(Environment.getExternalStorageDirectory() + "/carphotos");
    /**
     * Default description for each slot; index 0 is empty. Its length sets the slot count of 19.
     */
    private String[] hintStrings = {"", "优秀车况:无重大事故，无水炮，无火烧，性能部件正常使用", "漆面保持较好，车身结构无修复，无重大事故", "前脸完好", "左右对称性正常", "功能完全，使用正常", "胎纹深度正常，胎压正常", "无烟熏，污渍痕迹，电控开关使用正常", "门轴无拆卸痕迹，操控键使用正常", "密封胶条无老化", "无水泡痕迹、无霉斑、无异味，非泡水车", "车身内饰干净整洁", "座椅几乎无磨损", "安全指示灯正常,气囊灯被动安全项正常", "仪表盘功能正常", "变速杆状况良好", "油门踏板状况良好", "油位及品质正常，油封不泄露，线路管无剥落", "备胎坑形状正常,无切割，无变形"};
    /**
     * Group-and-part labels in slot order; the group prefix changes at indexes 0, 1, 5, 11 and 15,
     * the same indexes that carry themes.
     */
    private String[] positionStrings = {"主图-左前", "外观-右前", "外观-正侧", "外观-正前", "外观-正后", "部件-车灯", "部件-轮胎", "部件-车内顶棚", "部件-车门", "部件-密封胶条", "部件-安全带根部", "内饰-前排", "内饰-后排", "内饰-中控", "内饰-仪表盘", "细节-变速杆", "细节-油门踏板", "细节-发动机舱", "细节-后备箱"};
    /**
     * The order matches themeIndexes in restoreThemeStrings, one label per group.
     */
    private String[] themeStrings = {"主图", "外观", "部件", "内饰", "细节"};

    /**
     * Uploads minus deletions since this fragment was created; only the upload callbacks and the
     * FROM_PICSHOW_ATY result change it.
     */
    private int index = 0;
    /**
     * Starts from the "modify" argument and becomes true after the first successful save, which
     * moves rendering and every click handler to the saved-item behavior.
     */
    private boolean isModify = false;
    private String changeContent;
    /**
     * Edit state within modify mode: true allows picture changes, text edits and the MODIFY save;
     * false leaves the rows view-only.
     */
    private boolean clickmodify = false;
    private boolean doUpload = false;

    /**
     * Pairs themeIndexes[i] with themeStrings[i], so 0, 1, 5, 11 and 15 get 主图, 外观, 部件, 内饰 and 细节
     * again after serialization nulled them. list must have at least 16 entries.
     */
    private void restoreThemeStrings() {
        int[] themeIndexes = {0, 1, 5, 11, 15};
        for (int i = 0; i < themeIndexes.length; i++) {
            list.get(themeIndexes[i]).setThemeString(themeStrings[i]);
        }
    }

    /**
     * Deletes only an existing regular file; null, missing paths and directories are ignored.
     */
    private void clearTempFiles(File file) {
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * The client and the STS values are static, so every instance shares them, and each token
     * fetch overwrites them. initOSSConfig reads these fields, so they have to be assigned before
     * it runs.
     */
    public static OSS oss;
    public static String accessKey;
    public static String screctKey;
    public static String securityToken;

    /**
     * Builds an STS credential provider from the static key, secret and token, then asks
     * MyApplication for a client with 15-second connection and socket timeouts, at most 5
     * concurrent requests and 2 retries after a failure.
     */
    private void initOSSConfig() {
        // 初始化一个OSSClient
        // 注意：STS方式访问必须提供security token。
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = com.rennoria.huracan.app.MyApplication.ossClient(getActivity(), credentialProvider, conf);
    }

    public static final String OSS_BUCKET_HOST_ID = "http://oss-cn-hangzhou.aliyuncs.com";

    /**
     * Uploads the file at picturePath through the same token-then-put flow as uploadPicture. It
     * also deletes the local file after success when isFromCamera is false. When the token
     * response carries no data, initOSSConfig is skipped and the put goes through whatever client
     * oss already holds.
     */
    private void commitPictureToOSS() {
        show();
        //判断网络可用性
        if (NetUtils.getNetworkState(getActivity()) == 0) {
            Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                    if (getTokenVO != null) {
                        PictureInfoFrag.accessKey = getTokenVO.getAccessKeyId();
                        PictureInfoFrag.screctKey = getTokenVO.getAccessKeySecret();
                        PictureInfoFrag.securityToken = getTokenVO.getSecurityToken();
                        //初始化oss
                        initOSSConfig();
                    }
                    // The object key is "car/" + a UUID + ".png". It is kept in the pngName field
                    // because the completion callback appends the same key to IMG_URL to form the
                    // stored URL.
                    String uuid = UUIDUtils.getUUID();
                    StringBuffer sb = new StringBuffer();
                    sb.append("car/");
                    sb.append(uuid);
                    sb.append(".png");
                    pngName = sb.toString();

                    // 构造上传请求
                    PutObjectRequest put = new PutObjectRequest("example-car-bucket", pngName, picturePath);

                    // 异步上传时可以设置进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });

                    // list is updated directly in the callback, while the adapter and button
                    // changes are posted with runOnUiThread, because views may only be touched on
                    // the main thread.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            dismiss();
                            Log.d("PutObject", "UploadSuccess");
                            StringBuffer sb = new StringBuffer();
                            sb.append(IMG_URL);
                            sb.append(pngName);
                            imageUrl = sb.toString();
                            list.get(clickIndex).setPictureUrl(imageUrl);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    index = index + 1;
                                    if (index > 0) {
                                        saveLayout.setEnabled(true);
                                    }
                                    if (!isFromCamera) {
                                        //获取照片，上传了  则删除压缩的照片，uri的不能删
                                        File file = new File(picturePath);
                                        delete(file);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            dismiss();
                            // 请求出现异常
                            if (clientExcepion != null) {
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
                public void onError(Call call, Exception e) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Deletes a regular file, or a directory after its children depth-first; an empty directory is
     * removed at once. The return values of delete are not checked, so failures go unreported.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] decides the outcome; it belongs to the camera permission, which
        // comes first in the request. Other request codes go to the superclass.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAREMA2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Launches ImageSelectorActivity from the host activity, not from this fragment. Images come
     * back into this fragment through the code 66 branch of onActivityResult and through
     * onMessage.
     */
    public void takePhoto() {
        ImageSelectorActivity.start(getActivity(), 1, 2, true, true, false, false, 1, 1);

    }

    //上传本地照片
    private void uploadPicture(String path) {
        // With no network it dismisses the progress and shows a toast. Otherwise it fetches a
        // token from GET_TOKEN, rebuilds the OSS client and puts the file at path as
        // car/<uuid>.png. On success it stores IMG_URL plus the key in list[clickIndex],
        // increments index and enables saving. show() is matched by dismiss() in the no-network
        // branch and in every callback.
        show();
        //判断网络可用性
        if (com.rennoria.utils.NetUtils.getNetworkState(getActivity()) == com.rennoria.utils.NetUtils.NETWORK_NONE) {
            dismiss();
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {
                @Override
                public void onSuccess(TokenGsonBean tokenGsonBean) {
                    TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                    if (getTokenVO != null) {
                        PictureInfoFrag.accessKey = getTokenVO.getAccessKeyId();
                        PictureInfoFrag.screctKey = getTokenVO.getAccessKeySecret();
                        PictureInfoFrag.securityToken = getTokenVO.getSecurityToken();

                        //初始化oss
                        initOSSConfig();
                    }
                    String uuid = UUIDUtils.getUUID();
                    StringBuffer sb = new StringBuffer();
                    sb.append("car/");
                    sb.append(uuid);
                    sb.append(".png");
                    pngName = sb.toString();


                    // 构造上传请求
                    PutObjectRequest put = new PutObjectRequest("example-car-bucket", pngName, path);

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
                            dismiss();
                            Log.d("PutObject", "UploadSuccess");
                            StringBuffer sb = new StringBuffer();
                            sb.append(IMG_URL);
                            sb.append(pngName);

                            imageUrl = sb.toString();
                            // The URL is stored in list before the activity check, so it is kept
                            // even if the fragment has been detached; only the UI refresh is
                            // skipped when getActivity() returns null.
                            list.get(clickIndex).setPictureUrl(imageUrl);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    index = index + 1;
                                    if (index > 0) {
                                        saveLayout.setEnabled(true);
                                    }
                                }
                            });


                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            dismiss();
                            // 请求出现异常
                            if (clientExcepion != null) {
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
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismiss();
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * EVENT_UPLOAD_PICTURE means cropping is finished. The cropped file is shrunk, rotated by
     * readPictureDegree, saved in fileDir as <millis>.jpg and tracked in tempFile. The upload
     * itself uses cropPicturePath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessageBean messageBean) {
        if (messageBean.getCode() == DefaultConfig.EVENT_UPLOAD_PICTURE) {//裁切完成
            String cropPicturePath = messageBean.getMessage();
            if (TextUtils.isEmpty(cropPicturePath)) {
                Toast.makeText(getActivity(), "读取照片失败", Toast.LENGTH_SHORT).show();
            } else {
                // The rotation is read from the original file before compression. A degree of 0 or
                // less leaves the bitmap unrotated.
                int degree = BitmapUtil.readPictureDegree(cropPicturePath);
                Bitmap bitmap = BitmapUtil.compressBySize(cropPicturePath, 600, 600);//1.压缩尺寸
                if (bitmap != null) {
                    bitmap = BitmapUtil.compressByQuality(bitmap, 150);//2.压缩质量
                    // The name uses the current time in milliseconds, so each crop writes a new
                    // file in fileDir instead of overwriting the previous one.
                    String path = fileDir.toString() + "/" + System.currentTimeMillis() + ".jpg";
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }
                    if (bitmap != null) {
                        if (degree > 0) {
                            Matrix m = new Matrix();
                            m.postRotate(degree);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        }
                        BitmapUtil.saveImage(bitmap, path);//3.压缩完本地保存照片
                        tempFile = new File(path);
                        uploadPicture(cropPicturePath);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering first ensures that no crop event reaches onMessage while the views are
        // torn down; the latest compressed copy is then deleted.
        EventBus.getDefault().unregister(this);
        if (tempFile != null) {
            tempFile.delete();
        }
        super.onDestroyView();
    }

    /**
     * Called with true after the first successful ADD_PICTURE save; the host decides what that
     * completion means.
     */
    public interface OnPicButtonClickListener {
        void OnPicButtonClickListener(boolean isFinish);
    }

}
