/*
 * Edits a car's basic record: model text, emission standard, city, first registration date,
 * mileage, sale and wholesale prices, and a grid of pictures uploaded to OSS one at a time. In
 * modify mode, getBasicInfo loads the record and setContent fills the views; after that, chooser
 * activities, the date dialog and text watchers fill fields and mirror values into shared
 * preferences. Each filled field adds its view tag to totalStr. isCanSave tells the host's
 * OnBasicButtonClickListener true once six distinct tags exist and checkPictureIsOk has set
 * isSuccess. Picked pictures arrive by EventBus and queue in uploadImages, and the tag cursor maps
 * each finished upload to its grid slot.
 */
package com.rennoria.huracan.presenter.input;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CarBasicInfoBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.CarBasicVO;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.enums.EmissionStandard;
import com.rennoria.huracan.data.event.EventCarIssune;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.dialog.DateDialogTodayEnd;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoNewFrag extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String FILE_NAME = "cgtz_sharepref";
    private static final int GO_TO_CHOOSE_BRAND = 1;
    /**
     * Request code for ChooseOtherAty opened with isColor false for the emission standard.
     * onActivityResult reads the choice from the "color" preference, not from the result Intent.
     */
    private static final int GO_TO_CHOOSE_COLOR = 2;
    private static final int GO_TO_CHOOSE_CITY = 3;
    /**
     * Request code for PicShowAty. Its "result" extra is the grid position that onActivityResult
     * removes.
     */
    private static final int FROM_PICSHOW_ATY = 4;
    /**
     * Marker stored in the URL (server pictures) or the directory (local picks) of the trailing
     * add-button entry. The grid code tells that entry apart from real pictures by this value.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";
    /**
     * Request code passed to EasyPermissions, which reports back through onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 0x28;

    /**
     * Prefix joined with the uploaded object key to form the URL stored on a picture entry after a
     * successful upload.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.text_car)
    TextView textCar;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.layout_car)
    RelativeLayout layoutCar;
    @Bind(R.id.text_paifang)
    TextView textPaifang;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.layout_paifang)
    RelativeLayout layoutPaifang;
    @Bind(R.id.text_address)
    TextView textAddress;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.layout_address)
    RelativeLayout layoutAddress;
    @Bind(R.id.text_register)
    TextView textRegister;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.layout_register)
    RelativeLayout layoutRegister;
    @Bind(R.id.edit_miles)
    EditText editMiles;
    @Bind(R.id.layout_miles)
    RelativeLayout layoutMiles;
    @Bind(R.id.text_sale_price)
    EditText editSalePrice;
    @Bind(R.id.unit_1)
    TextView unit1;
    @Bind(R.id.layout_sale_price)
    RelativeLayout layoutSalePrice;
    @Bind(R.id.text_wholesale_price)
    EditText editWholesalePrice;
    @Bind(R.id.unit_2)
    TextView unit2;
    @Bind(R.id.unit_3)
    TextView unit3;
    @Bind(R.id.layout_wholesale_price)
    RelativeLayout layoutWholesalePrice;
    @Bind(R.id.layout_baseinfo_car_add)
    RelativeLayout layoutAdd;
    @Bind(R.id.layout_baseinfo_car_add_photo)
    RelativeLayout layoutAddPhoto;
    @Bind(R.id.text_tip)
    TextView textTip;
    @Bind(R.id.gridview_baseinfo_new)
    MyGridView gridview;
    @Bind(R.id.layout_baseinfo_new_gridview_content)
    RelativeLayout layoutContent;
    @Bind(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Created on the first non-empty picture list and bound to gridview at that point; later
     * changes only call notifyDataSetChanged.
     */
    private GridViewAdapter adapter;
    /**
     * Grid entries in display order: real pictures first, then the add-button entry, which is
     * appended only while the list has fewer than 20 entries.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<>();
    private ArrayList<String> resultImages = new ArrayList<>();
    private OSSClient oss;
    /**
     * Object key of the upload in flight. The success callback reads it back to build the URL,
     * which works because the next upload starts only after the current one has finished.
     */
    private String pngName;
    private String imageUrl;
    private String accessKey;
    private String screctKey;
    private String securityToken;
    /**
     * Upload queue of local paths. The head is the picture being uploaded, and a non-empty queue
     * means a chain is already running, which onMessage checks before starting one.
     */
    private ArrayList<String> uploadImages = new ArrayList<>();
    /**
     * Stays true until a token fetch succeeds. After a failed fetch, the next picked batch asks
     * for a token again instead of using an unset oss client.
     */
    private boolean isFirstUploadPicture = true;
    private DateDialogTodayEnd dateDialog;
    /**
     * Date parts of the last pick in the dialog. All three are zero until the dialog reports a
     * date, and onClick checks this before preselecting.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Set by checkPictureIsOk when the picture list is non-empty and nothing is queued. isCanSave
     * needs it, in addition to six tags, to pass true.
     */
    private boolean isSuccess;
    /**
     * Set together with isSuccess once the queue drains. onActivityResult clears the whole grid on
     * deleting down to zero only when this is true.
     */
    private boolean isFinish;
    /**
     * Cursor into pictureList: the slot where the current queue head's upload result is written.
     * Example: two server pictures leave it at 2, so three new picks fill slots 2, 3 and 4 as each
     * upload finishes.
     */
    private int tag;
    /**
     * Tags of filled fields. It may hold duplicates until isCanSave collapses them, and only the
     * three text watchers ever remove entries.
     */
    private List<String> totalStr = new ArrayList<>();
    private List<ItemPictureVO> picUrlList = new ArrayList<>();
    /**
     * Read from the "modify" argument. Together with canModify it selects new-entry,
     * editable-modify or read-only-modify mode.
     */
    private boolean isModify;
    private long ItemId;
    private boolean canModify;
    private boolean isColor;
    private String modelInfo;
    private String brandInfo;
    private String yearInfo;
    private String seriesInfo;
    private int totalSize;
    /**
     * Kept so onDestroyView can detach the keyboard padding listener from the decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public BasicInfoNewFrag() {
        super(R.layout.fragment_basic_info_new);
    }

    /**
     * Returns a fragment without arguments. initHead reads "modify", "ItemId" and "CanModify" from
     * getArguments, so the caller must set a Bundle before the fragment starts.
     */
    public static BasicInfoNewFrag newInstance() {
        BasicInfoNewFrag fragment = new BasicInfoNewFrag();

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Reads the mode arguments. On KitKat and later, it also pads the content view by the height
     * hidden at the bottom of the window so the form can scroll above the keyboard.
     */
    @Override
    protected void initHead() {
        Bundle args = getArguments();
        // Missing keys read as false and 0, which selects new-entry mode.
        isModify = args.getBoolean("modify");
        ItemId = args.getLong("ItemId");
        canModify = args.getBoolean("CanModify");
        final View rootView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // On KitKat and later this mode is replaced a few lines below by pan mode, and the global
        // layout listener adds the bottom padding instead of relying on resize.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    // r will be populated with the coordinates of your view
                    // that area still visible.
                    rootView.getWindowVisibleDisplayFrame(r);
                    // Get screen height (in pixels)
                    int height = rootView.getContext().getResources().getDisplayMetrics()
                            .heightPixels;

                    // Height covered at the bottom, e.g. by the soft keyboard
                    int diff = height - r.bottom;

                    // Example: a screen height of 1920 px and a visible frame ending at 1100 px
                    // give diff 820, so the content gets 820 px of bottom padding. When the
                    // keyboard closes, r.bottom returns to 1920 and the padding goes back to 0.
                    if (diff != 0) {
                        // Padding is set only when it changes, because each setPadding requests a
                        // new layout that fires this listener again.
                        if (contentView.getPaddingBottom() != diff) {
                            contentView.setPadding(0, 0, 0, diff);
                        }
                    } else {
                        // Nothing covered: reset the bottom padding.
                        if (contentView.getPaddingBottom() != 0) {
                            contentView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
            };
            // Removed in onDestroyView through layoutListener, so it stops running on the
            // activity's decor view once this fragment's view is gone.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the unregister in onDestroyView. The three onMessage subscribers receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initContent() {
        // Builds the register-date dialog once. Its callback receives year, month and day as
        // integers, in that order.
        dateDialog = new DateDialogTodayEnd(getActivity(), new Callback() {
            @Override
            public void callback(Object... params) {
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                BasicInfoNewFrag.this.year = yearBirth;
                BasicInfoNewFrag.this.month = monthBirth;
                BasicInfoNewFrag.this.day = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String dateString = DateUtils.date2StringBy(date);
                dateDialog.dismiss();
                //显示选择年日
                textRegister.setText(dateString);
                // Adds the register field's tag so the chosen date counts toward the six isCanSave
                // needs. A repeated pick adds a duplicate, which isCanSave removes.
                totalStr.add((String) textRegister.getTag());
                // The formatted date goes to the "firstDate" preference, the same key setContent
                // writes for a loaded date.
                SharedPreferencesUtil.saveData(getContext(), "firstDate", dateString);

                isCanSave();
            }
        });
        // Only modify mode loads a stored record; a new entry starts with empty fields.
        if (isModify) {

            getBasicInfo(ItemId);
        }

    }

    /**
     * 获取车辆基本信息
     */
    private void getBasicInfo(long itemId) {
        // The request body is {"itemId": itemId}. JSONObject.put throws only for a null name, so
        // the catch is not reached with this literal key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives asynchronously. Failure and error callbacks do nothing, so the fields
        // stay empty and the host keeps its last reported state.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(), "4", HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<CarBasicInfoBean>() {
            @Override
            public void onSuccess(CarBasicInfoBean o) {
                // Only a success code of 1 with data fills the views. Any other code goes to
                // ErrorUtil with the server's error code and message.
                if (o.getSuccess() == 1) {
                    if (o.getData() != null) {
                        setContent(o.getData());
                    }
                } else {
                    ErrorUtil.dealError(getContext(), o.getErrorCode(), o.getErrorMessage());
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
     * 设置车辆基本信息
     */
    private void setContent(CarBasicVO basicInfo) {
        // Text fields are filled only while the fragment is attached, because getResources needs
        // an attached fragment and this reply can arrive after detachment.
        if(isAdded()){
            // The car line needs a name and an id on all four levels. A partly filled record
            // leaves the field blank, so its tag is not counted.
            if (basicInfo.getBrand() != null && basicInfo.getBrand().getBrandCategoryName() != null && basicInfo.getBrand().getBrandCategoryId() != null && basicInfo.getSeries() != null && basicInfo.getSeries().getBrandCategoryName() != null && basicInfo.getSeries().getBrandCategoryId() != null && basicInfo.getYear() != null && basicInfo.getYear().getBrandCategoryName() != null && basicInfo.getYear().getBrandCategoryId() != null && basicInfo.getModel() != null && basicInfo.getModel().getBrandCategoryName() != null && basicInfo.getModel().getBrandCategoryId() != null) {
                textCar.setText(basicInfo.getBrand().getBrandCategoryName() + " " + basicInfo.getSeries().getBrandCategoryName() + " " + basicInfo.getYear().getBrandCategoryName() + " " + basicInfo.getModel().getBrandCategoryName());
                // Each filled value adds its view's tag to totalStr, which counts toward the six
                // tags isCanSave requires.
                totalStr.add(textCar.getTag().toString());
                textCar.setTextColor(getResources().getColor((R.color.d)));
                // The four ids are written to shared preferences under the keys shown, next to the
                // displayed text.
                SharedPreferencesUtil.saveData(getContext(), "brandId", basicInfo.getBrand().getBrandCategoryId());
                SharedPreferencesUtil.saveData(getContext(), "modelID", basicInfo.getSeries().getBrandCategoryId());
                SharedPreferencesUtil.saveData(getContext(), "yearId", basicInfo.getYear().getBrandCategoryId());
                SharedPreferencesUtil.saveData(getContext(), "seriesID", basicInfo.getModel().getBrandCategoryId());
            }else{
                // In read-only modify mode, a missing value shows a gray placeholder hint.
                // Editable modes keep the layout's own hint.
                if(isModify&&!canModify){
                    textCar.setHint("未选择");
                    textCar.setHintTextColor(getResources().getColor((R.color.font_color_gray)));
                }
            }
            if (basicInfo.getCity() != null && basicInfo.getCity().getRegionName() != null) {

                textAddress.setText(basicInfo.getCity().getRegionName());
                totalStr.add(textAddress.getTag().toString());
                textAddress.setTextColor(getResources().getColor((R.color.d)));
                SharedPreferencesUtil.saveData(getContext(), "cityID", basicInfo.getCity().getRegionId());
            }
            if (basicInfo.getEmissionStandard() != null) {

                // The stored number becomes display text through EmissionStandard.valueof.
                // onActivityResult maps the chooser's number the same way.
                textPaifang.setText(EmissionStandard.valueof(basicInfo.getEmissionStandard().intValue()).toString());
                totalStr.add(textPaifang.getTag().toString());
                textPaifang.setTextColor(getResources().getColor((R.color.d)));
                SharedPreferencesUtil.saveData(getContext(), "textPaifang", basicInfo.getEmissionStandard());
            }else{
                if(isModify&&!canModify){
                    textPaifang.setHint("未选择");
                    textPaifang.setHintTextColor(getResources().getColor((R.color.font_color_gray)));
                }
            }
            if (basicInfo.getFirstRegisterDate() != null) {

                textRegister.setText(DateUtils.date2StringBy(basicInfo.getFirstRegisterDate()));
                textRegister.setTextColor(getResources().getColor((R.color.d)));
                totalStr.add(textRegister.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "firstDate", DateUtils.date2StringBy(basicInfo.getFirstRegisterDate()));
            }else{
                if(isModify&&!canModify){
                    textRegister.setHint("未选择");
                    textRegister.setHintTextColor(getResources().getColor((R.color.font_color_gray)));
                }
            }
            if (basicInfo.getCurrentMileage() != null) {

                // The stored value is divided by 10000.0 for display; for example 125000 becomes
                // 12.5 before DoubleUtil.DealDouble formats it.
                double miles = basicInfo.getCurrentMileage().intValue() / 10000.0;
                editMiles.setText(DoubleUtil.DealDouble(miles));
                editMiles.setTextColor(getResources().getColor((R.color.d)));

                totalStr.add(editMiles.getTag().toString());
                // The preference receives the displayed text, in the same unit the mileage watcher
                // saves, not the raw stored number.
                SharedPreferencesUtil.saveData(getContext(), "carMiles", editMiles.getText().toString());
            }else{
                if(isModify&&!canModify){
                    editMiles.setHint("未填写");
                    editMiles.setHintTextColor(getResources().getColor((R.color.font_color_gray)));
                }
            }
            if (basicInfo.getSalePrice() != null) {
                // Same scaling as mileage: a stored 350000 is shown as 35.
                double price = basicInfo.getSalePrice().intValue() / 10000.0;
                editSalePrice.setText(DoubleUtil.DealDouble(price));
                editSalePrice.setTextColor(getResources().getColor((R.color.d)));
                totalStr.add(editSalePrice.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "carPrice", editSalePrice.getText().toString());
            }else{
                if(isModify&&!canModify){
                    editSalePrice.setHint("未填写");
                    editSalePrice.setHintTextColor(getResources().getColor((R.color.font_color_gray)));
                }
            }
        }


        picUrlList = basicInfo.getPictures();
        if (picUrlList != null) {
            if (picUrlList.size() > 0) {
                if (picUrlList.get(0).getPictureUrl() != "") {
                    layoutAddPhoto.setVisibility(View.GONE);
                    //编辑车辆可以修改图片
                    if (canModify) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    // Server pictures enter the grid already uploaded and successful, so getView
                    // shows no progress bar or retry icon for them. tag ends equal to their count,
                    // so the next upload fills the slot after them.
                    for (int i = 0; i < picUrlList.size(); i++) {
                        final DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(picUrlList.get(i).getPictureUrl());
                        dataPictureVO.setUploaded(true);
                        dataPictureVO.setUploadSuccess(true);
                        pictureList.add(dataPictureVO);
                        tag = pictureList.size();

                    }
                    layoutContent.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new GridViewAdapter();
                        gridview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The add-button entry is appended only in new-entry or editable-modify mode,
                    // and only while fewer than 20 entries exist.
                    if (!isModify || canModify) {
                        if (pictureList.size() > 0 && pictureList.size() < 20) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(true);
                            pictureList.add(dataPictureVO);
                        }
                    }
                    LogUtil.d("-----------pictureList-----" + pictureList.toString());
                } else {
                    setEmptyView();
                }
            } else {
                setEmptyView();
            }


        } else {
            setEmptyView();
        }
        // Recomputes isSuccess from the filled list and reports the result to the host.
        checkPictureIsOk();

    }

    /**
     * With no pictures, only editable-modify mode shows the add-photo prompt and the tip.
     * New-entry and read-only modes hide the prompt, the tip and the grid.
     */
    private void setEmptyView() {
        if (isModify) {
            if (canModify) {
                layoutAddPhoto.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.GONE);
            } else {
                layoutAddPhoto.setVisibility(View.GONE);
                textTip.setVisibility(View.GONE);
                layoutContent.setVisibility(View.GONE);
            }
        } else {
            layoutAddPhoto.setVisibility(View.GONE);
            textTip.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up the brand choice from shared preferences, since onActivityResult handles no
        // GO_TO_CHOOSE_BRAND result. All four names must be present for the car line to be shown
        // and its tag added.
        brandInfo = SharedPreferencesUtil.getString(getContext(), "brandInfo", null);
        modelInfo = SharedPreferencesUtil.getString(getContext(), "modelInfo", null);
        yearInfo = SharedPreferencesUtil.getString(getContext(), "yearName", null);
        seriesInfo = SharedPreferencesUtil.getString(getContext(), "seriesInfo", null);
        if (brandInfo != null && modelInfo != null && yearInfo != null && seriesInfo != null) {
            textCar.setText(brandInfo + " " + modelInfo + " " + yearInfo + " " + seriesInfo);
            totalStr.add((String) textCar.getTag());
        }
        // Runs on every resume, so the host's state reflects fields filled while another activity
        // was on top.
        isCanSave();

    }

    @Override
    protected void initListener() {
        layoutCar.setOnClickListener(this);
        layoutPaifang.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutRegister.setOnClickListener(this);
        layoutAdd.setOnClickListener(this);
        // Mileage gets EditInputFilter(true), capped at 1000, and the sale price gets
        // EditInputFilter(false), capped at 10000. Both allow four digits after the dot.
        InputFilter[] filters = {new EditInputFilter(true)};
        InputFilter[] filters1 = {new EditInputFilter(false)};
        editMiles.setFilters(filters);
        editSalePrice.setFilters(filters1);


        // The wholesale price has only an eight-character limit here; its watcher trims it to two
        // decimals.
        editWholesalePrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        editMiles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than four digits after the dot are cut back to four, so "1.23456" becomes
                // "1.2345". setText calls the watchers again with the corrected text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        editMiles.setText(s);
                        editMiles.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front, so "." becomes "0." with the cursor after
                // the dot.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    editMiles.setText(s);
                    editMiles.setSelection(2);
                }

                // A leading zero not followed by a dot collapses to the single "0"; for example
                // "05" becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMiles.setText(s.subSequence(0, 1));
                        editMiles.setSelection(1);
                        return;
                    }
                }
                // When the dot sits beyond index 3, the character at index 3 is removed; for
                // example "1234.5" becomes "123.5". This keeps at most three digits before a dot.
                if(s.toString().indexOf(".")>3){
                    editMiles.setText(s.subSequence(0,3).toString()+s.subSequence(4,s.toString().length()).toString());
                    editMiles.setSelection(s.toString().length()-1);
                    return;
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


                // Any value other than empty or a lone dot is saved as "carMiles" and its tag is
                // added. Clearing the field removes the tag, so the count in isCanSave can fall
                // below six.
                if (s.toString() != null) {
                    if(s.toString().length()>0&&!s.toString().trim().equals(".")){
                        SharedPreferencesUtil.saveData(getContext(), "carMiles", s.toString());
                        totalStr.add((String) editMiles.getTag());
                    }else{
                        totalStr.remove((String) editMiles.getTag());
                    }

                } else {

                    totalStr.remove((String) editMiles.getTag());

                }
                isCanSave();
            }
        });

        editSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        editSalePrice.setText(s);
                        editSalePrice.setSelection(s.length());
                    }
                }
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    editSalePrice.setText(s);
                    editSalePrice.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editSalePrice.setText(s.subSequence(0, 1));
                        editSalePrice.setSelection(1);
                        return;
                    }
                }
                // Same rules as mileage, except the dot may sit at index 4; for example "12345.6"
                // becomes "1234.6".
                if(s.toString().indexOf(".")>4){
                    editSalePrice.setText(s.subSequence(0,4).toString()+s.subSequence(5,s.toString().length()).toString());
                    editSalePrice.setSelection(s.toString().length()-1);
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString() != null) {
                    if(s.toString().length()>0&&!s.toString().trim().equals(".")){
                        // Saved as "carPrice", the key setContent also writes for a loaded sale
                        // price.
                        SharedPreferencesUtil.saveData(getContext(), "carPrice", s.toString());
                        LogUtil.d("-----输入金额------" + s.toString());
                        totalStr.add((String) editSalePrice.getTag());
                    }else{
                        totalStr.remove((String) editSalePrice.getTag());
                    }
                } else {


                    totalStr.remove((String) editSalePrice.getTag());

                }
                isCanSave();
            }
        });
        editWholesalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // The wholesale price keeps two decimals, so "3.456" becomes "3.45".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editWholesalePrice.setText(s);
                        editWholesalePrice.setSelection(s.length());
                    }
                }
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    editWholesalePrice.setText(s);
                    editWholesalePrice.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        // Unlike the other two fields, the character after the leading zero is
                        // kept instead of the zero; for example "05" becomes "5".
                        editWholesalePrice.setText(s.subSequence(1, 2));
                        editWholesalePrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString() != null) {
                    if(s.toString().length()>0&&!s.toString().trim().equals(".")){
                        // Stored as a whole number: "12.9" is saved as 12 because the cast
                        // truncates.
                        SharedPreferencesUtil.saveData(getContext(), "carWholePrice", (int) Double.parseDouble(s.toString()));
                        totalStr.add((String) editWholesalePrice.getTag());
                    }else{
                        totalStr.remove((String) editWholesalePrice.getTag());
                    }
                } else {

                    totalStr.remove((String) editWholesalePrice.getTag());

                }
                isCanSave();
            }
        });

                // Read-only modify mode hides the row arrows and stops row clicks. It also removes
                // the key listeners, so the three EditTexts accept no typing.
                if(isModify&&!canModify){
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    layoutCar.setClickable(false);
                    layoutPaifang.setClickable(false);
                    layoutAddress.setClickable(false);
                    layoutRegister.setClickable(false);
                    layoutAdd.setClickable(false);
                    editMiles.setKeyListener(null);
                    editSalePrice.setKeyListener(null);
                    editWholesalePrice.setKeyListener(null);
                }


    }

    private void changeScrollView() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 100L);
    }


    /**
     * Collapses duplicate tags first, then passes true to the host only when at least six distinct
     * tags exist and isSuccess is set. With five tags it passes false whatever the picture state;
     * with six and pictures still queued it also passes false.
     */
    public void isCanSave() {

        removeDuplicateWithOrder(totalStr);
        totalSize = totalStr.size();
        LogUtil.d("---------基本信息tag---"+totalSize);
        if (totalSize < 6) {
            mListener.OnButtonClickListener(false);
        } else if (isSuccess) {
            mListener.OnButtonClickListener(true);
        } else {
            mListener.OnButtonClickListener(false);
        }

    }

    /**
     * Keeps the first occurrence of each element, in order, by testing the result of HashSet.add.
     * It then refills the same list in place, so callers holding it see the result; [a, b, a, c]
     * becomes [a, b, c].
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        LogUtil.d(" remove duplicate " + list);
    }

    private OnBasicButtonClickListener mListener;

    public interface OnBasicButtonClickListener {
        void OnButtonClickListener(boolean isCanSave);
    }

    /**
     * The host activity must implement OnBasicButtonClickListener, because isCanSave reports only
     * through mListener. A failed cast is just printed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnBasicButtonClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this with whatever subset was granted, so all three permissions
        // are checked again before the image selector opens.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings dialog. An ordinary denial does
        // nothing, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        }
    }

    /**
     * Dispatches row taps. The car, emission and city rows open chooser activities for a result,
     * the register row opens the date dialog, and the add-photo prompt checks permissions before
     * opening the image selector.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            //开始选择品牌
            case R.id.layout_car:
                //进入选择界面
                mIntent.setClass(getContext(), ChooseBrandAty.class);
                mIntent.putExtra("fromActivityTag", 1);
                startActivityForResult(mIntent, GO_TO_CHOOSE_BRAND);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;

            //开始选择排放标准
            case R.id.layout_paifang:
                //进入选择界面
                mIntent.setClass(getContext(), ChooseOtherAty.class);
                isColor = false;
                mIntent.putExtra("isColor", isColor);
                mIntent.putExtra("chooseType", textPaifang.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHOOSE_COLOR);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;

            //开始选择车位置
            case R.id.layout_address:
                //进入选择界面
                mIntent.setClass(getContext(), ChooseCityAty.class);
                mIntent.putExtra("fromActivityTag", 1);
                startActivityForResult(mIntent, GO_TO_CHOOSE_CITY);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;

            case R.id.layout_register:
                dateDialog.show();
                dateDialog.setDateDialogTitle("首次上牌时间");
                // The dialog preselects the previous pick only when all three parts are non-zero,
                // that is after a pick in this fragment instance. A date loaded by setContent is
                // not preselected.
                if (year != 0 && month != 0 && day != 0) {
                    dateDialog.setChooseYear(year, month, day);
                }

                break;

            case R.id.layout_baseinfo_car_add:

                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Without all three permissions a request is made, and the selector opens later
                // from onPermissionsGranted. With them it opens at once and sets
                // issueCarPictureTag.
                if (!EasyPermissions.hasPermissions(getContext(), perms)) {
                    EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, perms);
                } else {
                    ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                    DefaultConfig.issueCarPictureTag = 1;
                }

                break;
        }

    }

    /**
     * Input filter for the mileage and sale price fields. It accepts digits and one dot, and
     * rejects values above MAX_VALUE and more than PONTINT_LENGTH digits after the dot. Returning
     * null accepts the edit; returning dest's replaced range keeps the old text and so rejects it.
     */
    public class EditInputFilter implements InputFilter {
        public int PONTINT_LENGTH = 4;
        public int MAX_VALUE;
        Pattern p;


        public EditInputFilter(boolean isMiles) {

            if (isMiles) {
                MAX_VALUE = 1000;
            } else {
                MAX_VALUE = 10000;
            }


            // Matches strings made only of digits, including the empty string.
            p = Pattern.compile("[0-9]*");
        }

        @Override
        public CharSequence filter(CharSequence src, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String oldtext = dest.toString();
            System.out.println(oldtext);

            if ("".equals(src.toString())) {// 删除等特殊字符，直接返回
                return null;
            }
            Matcher m = p.matcher(src);
            // Once the text has a dot, only digit input is accepted, which also blocks a second
            // dot.
            if (oldtext.contains(".")) {
                if (!m.matches())
                    return dest.subSequence(dstart, dend);
            } else {
                if (!m.matches() && !src.equals("."))
                    // The edit is kept only if the text it gives is digits with at most one dot.
                    return (dest.subSequence(0, dstart) + src.toString() + dest.subSequence(dend, dest.length())).matches("[0-9]*\\.?[0-9]*")
                            ? null : dest.subSequence(dstart, dend);
            }

            // The value test appends the source to the old text. For mileage, typing 1 after "100"
            // tests 1001, which is above 1000 and is rejected. A source starting with a dot skips
            // this test.
            if (!src.toString().equals("") && !src.toString().startsWith(".")) {
                double dold = Double.parseDouble(oldtext + src.toString());
                if (dold > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
                if (dold == MAX_VALUE && (src.toString().equals("."))) {
                    return dest.subSequence(dstart, dend);
                }
            }

            // The decimal limit uses the edit's end position. In "1.234", with the dot at 1,
            // typing at the end gives len 5 - 1 = 4 and is accepted, making "1.2345"; one more
            // digit gives len 5 and is rejected.
            if (oldtext.contains(".")) {
                int index = oldtext.indexOf(".");
                int len = dend - index;
                if (len > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }

            // The source takes the place of the replaced range.
            return src.subSequence(start, end);
        }

    }


    /**
     * Handles the emission chooser, the city chooser and the picture viewer, acting only on
     * RESULT_OK. The two choosers are read back from shared preferences rather than from the
     * result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_CHOOSE_COLOR && resultCode == getActivity().RESULT_OK) {
            //取出之前选择的排放标准
            int colorName = (int) SharedPreferencesUtil.getData(getContext(), "color", 0);
            // A missing "color" preference reads as 0, which goes through EmissionStandard.valueof
            // like any other value.
            if (String.valueOf(colorName) != null) {
                textPaifang.setText(EmissionStandard.valueof(colorName).toString());
                totalStr.add((String) textPaifang.getTag());
                SharedPreferencesUtil.saveData(getContext(), "textPaifang", colorName);
            }

        }
        if (requestCode == GO_TO_CHOOSE_CITY && resultCode == getActivity().RESULT_OK) {
            // The city text comes from the "cityName" preference, read with an empty default. No
            // city id is read here.
            String cityName = SharedPreferencesUtil.getString(getContext(), "cityName", "");
            if (cityName != null) {
                textAddress.setText(cityName);
                totalStr.add((String) textAddress.getTag());
            }


        }


        if (requestCode == FROM_PICSHOW_ATY && resultCode == getActivity().RESULT_OK) {

            // The viewer must return data carrying a "result" extra, which is the grid position
            // removed below.
            Bundle b = data.getExtras();
            int position = b.getInt("result");
            checkPictureIsOk();
            pictureList.remove(position);
            // Removing an entry shifts later slots down by one, so the upload cursor moves back
            // one to stay on the slot of the current queue head.
            tag--;
            // When the cursor reaches 0 after a finished queue, the grid is cleared, including the
            // add button, and the empty add-photo prompt and tip come back.
            if (tag == 0 && isFinish) {
                pictureList.clear();
                layoutContent.setVisibility(View.GONE);
                layoutAddPhoto.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
            }

            // Nineteen entries with no trailing add button means the list was full at 20 pictures
            // before the removal, so an add button is appended again.
            if (pictureList.size() == 19 && pictureList.get(18).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(18).getPictureDirectory() != ADD_PICTURE_TAG) {
                DataPictureVO dataPictureVO = new DataPictureVO();
                dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                dataPictureVO.setUploaded(false);
                pictureList.add(dataPictureVO);
            }
            // checkPictureIsOk runs again after the removal, so the saved URL string no longer
            // contains the deleted picture.
            adapter.notifyDataSetChanged();
            checkPictureIsOk();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onActivityCreated and detaches the keyboard listener, so
        // neither touches views after they are gone.
        EventBus.getDefault().unregister(this);
        if (layoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessageBean bean) {
        // MODIFY_SUCCESS with success resets every field to the normal text colour.
        if (bean.getCode() == DefaultConfig.MODIFY_SUCCESS && bean.isSuccess()) {
            textCar.setTextColor(getResources().getColor(R.color.d));
            textPaifang.setTextColor(getResources().getColor(R.color.d));
            textAddress.setTextColor(getResources().getColor(R.color.d));
            textRegister.setTextColor(getResources().getColor(R.color.d));
            editMiles.setTextColor(getResources().getColor(R.color.d));
            editSalePrice.setTextColor(getResources().getColor(R.color.d));
            editWholesalePrice.setTextColor(getResources().getColor(R.color.d));
        }
    }

    /**
     * Appends a batch of picked local paths to the grid and to the upload queue. The trailing add
     * button is taken off first, new entries go in as not uploaded, and the add button is put back
     * while fewer than 20 entries exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final EventCarPictureListBean messageBean) {
        // ISSUE_CARS_PICTURE carries local paths of newly picked pictures.
        if (messageBean.getCode() == DefaultConfig.ISSUE_CARS_PICTURE) {
            resultImages = messageBean.getMessage();
            if (resultImages != null && resultImages.size() != 0) {
                if (pictureList.size() > 0 && ((pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG)
                        || (pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG))) {
                    pictureList.remove(pictureList.size() - 1);
                }

                for (int i = 0; i < resultImages.size(); i++) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(resultImages.get(i));
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }

                if (pictureList.size() > 0 && pictureList.size() < 20) {
                    DataPictureVO dataPictureVO = new DataPictureVO();
                    dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                    dataPictureVO.setUploaded(false);
                    pictureList.add(dataPictureVO);
                }
                // The grid replaces the empty prompt, and the tip is shown whatever the mode.
                layoutAddPhoto.setVisibility(View.GONE);
                textTip.setVisibility(View.VISIBLE);

                layoutContent.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // A chain is started only if the queue was empty before this batch, because a
                // running chain reaches the appended paths by itself. Example: 3 queued plus 2 new
                // gives 5 and no new chain.
                boolean flag = false;
                if (uploadImages.size() == 0) {
                    flag = true;
                }
                uploadImages.addAll(resultImages);
                if (flag) {
                    uploadPictures(uploadImages);
                }
                checkPictureIsOk();
            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarIssune messageBean) {
        // Code 233 opens the image selector with the same arguments the add-photo prompt uses.
        if (messageBean.getCode() == 233) {
            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);

        }
    }

    /**
     * Works through the queue head-first, one upload at a time. Empty or missing paths are marked
     * failed and dropped, and the next one is tried. The first real upload waits for an STS token.
     */
    private void uploadPictures(ArrayList<String> imageList) {
        if (imageList.size() > 0) {
            String url = imageList.get(0);
            if (TextUtils.isEmpty(url)) {
                dropQueueHead(imageList);
                uploadPictures(imageList);
            } else {
                File file = new File(url);
                if (file != null && file.exists()) {
                    // Before the first upload, a token is fetched, and getToken itself starts
                    // uploadAPicture on the queue head. Later uploads go straight to OSS with the
                    // existing client.
                    if (isFirstUploadPicture) {
                        getToken();
                    } else {
                        uploadAPicture(imageList.get(0));
                    }
                } else {
                    dropQueueHead(imageList);
                    uploadPictures(imageList);
                }
            }

        }
    }

    /**
     * Uploads one file under a new random key of the form car/<uuid>.png and continues the chain
     * through uploadPictures. Both outcomes pop the queue head and advance tag, which keeps the
     * queue and the grid slots aligned.
     */
    private void uploadAPicture(String path) {
        String uuid = UUIDUtils.getUUID();
        final StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        pngName = sb.toString();
        // The bucket name and the generated key decide where the object lands; IMG_URL plus the
        // same key forms the stored URL.
        PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The OSS callbacks arrive off the main thread, so each outcome switches to the UI thread
        // before touching the queue, pictureList or the adapter. A detached fragment returns
        // early, and the chain stops there.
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
                        sb.append(pngName);
                        imageUrl = sb.toString();
                        LogUtil.d("tag:   " + tag);
                        // The head is popped before the next uploadPictures call, so that call
                        // sees the following path.
                        uploadImages.remove(0);
                        // The URL goes to slot tag, which matches this upload because local
                        // entries were appended in the same order as the queue.
                        pictureList.get(tag).setPictureUrl(imageUrl);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(true);
                        tag++;
                        adapter.notifyDataSetChanged();
                        uploadPictures(uploadImages);

                        checkPictureIsOk();

                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                // A failure is marked uploaded but unsuccessful, which makes the grid show the
                // retry icon. The chain still moves on to the next path.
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
                        LogUtil.d("-----上传失败--------");
                        adapter.notifyDataSetChanged();
                        // The cursor advances after a failure too, so the failed slot keeps its
                        // local preview and the next result lands on the following slot.
                        tag++;
                        uploadPictures(uploadImages);
                        checkPictureIsOk();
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

    /**
     * Fetches temporary OSS credentials with an empty request body, builds the client and uploads
     * the queue head. On any failure, every queued picture is marked failed.
     */
    private void getToken() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {
            @Override
            public void onSuccess(TokenGsonBean tokenGsonBean) {
                // A reply without data is treated as an error. The queued pictures are then marked
                // failed, so another pick starts the chain again.
                TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                if (getTokenVO != null) {
                    accessKey = getTokenVO.getAccessKeyId();
                    screctKey = getTokenVO.getAccessKeySecret();
                    securityToken = getTokenVO.getSecurityToken();
                    initOSSConfig();
                    // Cleared only here, so later batches reuse this client without asking for a
                    // new token.
                    isFirstUploadPicture = false;
                    uploadAPicture(uploadImages.get(0));
                } else {
                    Toast.makeText(getActivity(), tokenGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    ErrorUtil.dealError(getContext(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                    failQueuedPictures();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                failQueuedPictures();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                failQueuedPictures();
            }
        });
    }

    /**
     * Marks each queued picture failed by repeatedly dropping the head, which advances tag once
     * per entry. It then recomputes the picture state and reports to the host.
     */
    private void failQueuedPictures() {
        while (uploadImages.size() > 0) {
            dropQueueHead(uploadImages);
        }
        checkPictureIsOk();
    }

    /**
     * Marks the grid slot of the queue head as failed, moves the cursor and drops the head.
     */
    private void dropQueueHead(ArrayList<String> imageList) {
        imageList.remove(0);
        pictureList.get(tag).setUploaded(true);
        pictureList.get(tag).setUploadSuccess(false);
        tag++;
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after getToken has filled accessKey, screctKey and securityToken, because the STS
     * provider is built from exactly those three values.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = com.rennoria.huracan.app.MyApplication.ossClient(getActivity().getApplicationContext(), credentialProvider, conf);

    }

    /**
     * Forwards the permission outcome to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Adapts pictureList to grid cells; each cell shows either a picture with its upload state or
     * the add button.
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
            // The position doubles as the id, so ids shift whenever an entry is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            // Cells are recycled through a ViewHolder kept in the view tag, so the child views are
            // looked up only once per inflated cell.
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

            // A real picture prefers its local directory and falls back to its server URL. The add
            // button hides the picture and shows the camera icon, except in read-only modify mode.
            if (pictureList.get(position).getPictureDirectory() != null || pictureList.get(position).getPictureUrl() != null) {
                if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureDirectory() != null) {
                        // Both loads center-crop into the cell, with the default image as
                        // placeholder and as the error image.
                        Glide.with(getActivity().getApplicationContext()).load(pictureList.get(position).getPictureDirectory()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                    } else if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null) {
                        Glide.with(getActivity().getApplicationContext()).load(pictureList.get(position).getPictureUrl()).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                    }


                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    if (isModify) {
                        if (canModify) {
                            viewHolder.cameraView.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.cameraView.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.cameraView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.contentView.setVisibility(View.GONE);
                }
            }
            // Upload state applies only to real pictures. Not uploaded shows the progress bar,
            // uploaded and failed shows the retry icon, and uploaded and successful shows neither.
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
            // Tapping a picture opens PicShowAty for FROM_PICSHOW_ATY. Read-only mode passes
            // canNotDelete and opens any picture; editable modes open only uploaded pictures and
            // pass deletePosition. Tapping the add button opens the image selector.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {

                        if(isModify){
                            if(!canModify){
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("canNotDelete",true);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }else{
                                if (pictureList.get(position).getUploaded()) {

                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    int deletePosition = position;
                                    intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", deletePosition);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }

                        }else{
                            int deletePosition = position;
                            if (pictureList.get(position).getUploaded()) {

                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", deletePosition);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }



                        Log.i("PictureGrid", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("PictureGrid", "url==" + pictureList.get(position).getPictureUrl());
                    } else {
                        Log.i("PictureGrid", "size:    " + pictureList.size());
                        // Beyond 11 entries, the selector's first argument becomes 20 - size + 1,
                        // which shrinks as the grid fills: 15 entries give 6. Otherwise 9 is
                        // passed.
                        if (pictureList.size() > 11) {
                            ImageSelectorActivity.start(getActivity(), 20 - pictureList.size() + 1, 1, true, false, false, false, 1, 1);
                            DefaultConfig.issueCarPictureTag = 1;
                        } else {
                            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                            DefaultConfig.issueCarPictureTag = 1;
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

    private Bundle captureValues(@NonNull View view) {
        Bundle b = new Bundle();

        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        b.putInt("img_left", screenLocation[0]);
        b.putInt("img_top", screenLocation[1]);
        b.putInt("img_width", view.getWidth());
        b.putInt("img_height", view.getHeight());

        return b;
    }

    /**
     * Recomputes the picture state. A non-empty list with an empty queue sets isFinish and
     * isSuccess and saves the comma-joined server URLs under "basicInfoUrl". An empty list clears
     * isSuccess, and a pending queue clears both flags. It always ends by calling isCanSave.
     */
    private void checkPictureIsOk() {
        if (!(pictureList.size() < 1) && uploadImages.size() == 0) {


            String materialString = "";

            isFinish = true;
            isSuccess = true;
            // Number of real pictures, excluding the trailing add button
            int num = 0;
            if (pictureList.size() > 0) {
                // num counts real pictures: size - 1 when the last entry is the add button, and 20
                // when the list is full without one.
                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(pictureList.size() - 1).getPictureUrl() != ADD_PICTURE_TAG) {


                    if (pictureList.size() == 20) {
                        num = 20;
                    }

                } else {
                    num = pictureList.size() - 1;
                }

                // URLs are joined with commas in grid order. Entries without a URL, such as failed
                // local uploads, are left out; for example [u1, u2, add] gives "u1,u2".
                for (int i = 0; i < num; i++) {

                    if (i == 0) {
                        if (pictureList.get(i).getPictureUrl() != null) {
                            materialString += pictureList.get(i).getPictureUrl();
                        }
                    } else {
                        if (pictureList.get(i).getPictureUrl() != null) {
                            materialString += "," + pictureList.get(i).getPictureUrl();
                        }

                    }

                }
                LogUtil.d("--------materialString------" + materialString);
                SharedPreferencesUtil.saveData(getContext(), "basicInfoUrl", materialString);

            }


        } else if (pictureList.size() < 1 && uploadImages.size() == 0) {
            isSuccess = false;

        } else {
            isFinish = false;
            isSuccess = false;
        }
        isCanSave();
    }

}
