/*
 * Fragment form for the car part of a pledge: car type, VIN, engine number, plate, garage, city,
 * color, first registration date, mileage and up to 20 photos. Each edit is written straight into
 * a shared record in DefaultConfig: carData when DefaultConfig.isCarModify is set,
 * collateralAllInfoVO otherwise. The brand, city and color pickers hand back their choices through
 * SharedPreferences, which onResume and onActivityResult read. Picked photos arrive as an EventBus
 * event. They are appended to pictureList and queued in uploadImages, and uploadPictures sends
 * them one at a time to OSS, fetching temporary credentials with getToken before the first one.
 * After each upload result, checkPictureIsOk reports readiness to the CarPictureChangeListener and
 * stores the comma-joined photo URLs in the record.
 */
package com.rennoria.huracan.presenter.pledge.add;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.CollateralInfoVO;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.dialog.DateDialogTodayEnd;
import com.rennoria.huracan.presenter.input.PicShowAty;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CarInfoFrag extends BaseFragment {

    @Bind(R.id.layout_pledge_car)
    RelativeLayout layoutPledgeCar;
    @Bind(R.id.text_pledge_cartype)
    TextView carTypeText;
    @Bind(R.id.edittext_pledge_vin)
    EditText edittextPledgeVin;
    @Bind(R.id.edittext_pledge_engin)
    EditText editEngin;
    @Bind(R.id.edittext_pledge_plate)
    EditText editPlate;
    @Bind(R.id.edittext_pledge_garage)
    EditText editGarage;
    @Bind(R.id.layout_pledge_city)
    RelativeLayout layoutPledgeCity;
    @Bind(R.id.text_pledge_city)
    TextView cityTextView;
    @Bind(R.id.layout_pledge_color)
    RelativeLayout layoutPledgeColor;
    @Bind(R.id.text_pledge_color)
    TextView colorTextView;
    @Bind(R.id.layout_pledge_onsigh_first)
    RelativeLayout layoutPledgeOnsighFirst;
    @Bind(R.id.text_pledge_onsign)
    TextView onSignTextView;
    @Bind(R.id.text_miles)
    EditText textMiles;
    @Bind(R.id.layout_miles)
    RelativeLayout layoutMiles;
    @Bind(R.id.layout_pledge_car_add)
    RelativeLayout addLayout;
    @Bind(R.id.layout_pledge_car_add_photo)
    RelativeLayout addPhotoLayout;
    @Bind(R.id.text_tip)
    TextView textTip;

    @Bind(R.id.gridview_pledge_info_new)
    MyGridView gridView;
    @Bind(R.id.layout_pledge_info_new_gridview_content)
    RelativeLayout contentGridViewLayout;

    @Bind(R.id.img_basic_car_type)
    ImageView enterView1;
    @Bind(R.id.img_basic_color)
    ImageView enterView3;
    @Bind(R.id.image_pledge_car_enter)
    ImageView enterView;


    /**
     * Object key of the upload in flight. uploadAPicture sets it and the success callback reads
     * it. This only stays correct because the queue starts the next upload after the previous
     * callback has run.
     */
    private String pngName;
    private String imageUrl;
    private boolean isModify = false;
    private String changeContent;
    private String brandInfo;
    private String modelInfo;
    private String year;
    private String seriesInfo;
    private String canModify;
    /**
     * Chooses the target record for every edit: true writes to DefaultConfig.carData, false to
     * DefaultConfig.collateralAllInfoVO. It is copied once in initHead.
     */
    private boolean isMo;
    /**
     * View-only mode. It disables the inputs, hides the add-photo tile and opens photos without
     * the delete option.
     */
    private boolean modifyMovie;
    /**
     * While true, the first real file in the queue triggers getToken instead of an upload. Only a
     * successful token reply sets it to false, so later files go straight to uploadAPicture.
     */
    private boolean isFirstUploadPicture = true;
    // 上传用的临时凭证，由服务器下发
    public static String accessKey = null;
    public static String screctKey = null;
    public static String securityToken = null;
    /**
     * Marker kept in the pictureDirectory or pictureUrl of the trailing add-more tile. Every check
     * looks at both fields, because initContent puts it in the URL and onMessage puts it in the
     * directory. The tile is never uploaded and never counted as a photo.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";

    // 本次选择的图片路径
    private ArrayList<String> resultImages = new ArrayList<>();
    // 待上传到oss的图片路径，逐张上传，上传完一张就从列表中删除
    private ArrayList<String> uploadImages = new ArrayList<>();
    /**
     * Backing list of the photo grid. It holds finished photos first, then newly picked pending
     * ones, then at most one add tile at the end while the list has fewer than 20 entries.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<>();

    /**
     * Index in pictureList where the next upload result is written, whether success or failure.
     * Example: editing a car with 3 saved URLs leaves tag at 3; picking 2 photos puts them at
     * indexes 3 and 4, and the first result lands at 3.
     */
    private int tag = 0;
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Prefix joined with the object key after a successful upload to form the URL stored for the
     * photo.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("caogen-xcar-test");
    /**
     * OSS client shared by all instances. initOSSConfig builds it once credentials arrive, and
     * uploadAPicture needs it to be non-null.
     */
    public static OSS oss;

    /**
     * Set by checkPictureIsOk: true when the upload queue was empty at the last check. Photo
     * deletion uses it to decide whether the grid can collapse.
     */
    private boolean isFinish;
    private boolean isColor;
    /**
     * Last date chosen in the registration dialog. A value of 0 means nothing was chosen, so the
     * dialog opens at its own default.
     */
    private int year1 = 0;
    private int month1 = 0;
    private int day1 = 0;
    public CarInfoFrag() {
        super(R.layout.fragment_pledge_car_info);
    }

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult dispatch on. The activity
     * request codes (1, 2, 3, 4, 5) must stay distinct from one another.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA1 = 30;
    private static final int FROM_PICSHOW_ATY = 4;
    private static final int GO_TO_CHOOSE_CITY = 0x001;
    private static final int GO_TO_CHOOSE_BRAND = 0x002;
    private static final int GO_TO_CHOOSE_COLOR = 0x003;
    private static final int GO_TO_APPLY = 0x005;

    private DateDialogTodayEnd dateDialog1;
    /**
     * Must be set through the setter before any photo is picked, deleted or uploaded, because
     * checkPictureIsOk calls check on it without a null test.
     */
    public CarPictureChangeListener listener;

    private GridViewAdapter adapter;
    /**
     * Kept so that onDestroyView can remove the same listener from the decor view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public void setOnCarPictureChangeListener(CarPictureChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the edit and view-only flags from DefaultConfig once, so later changes to those
     * statics do not reach this fragment. It also sets up the keyboard handling.
     */
    @Override
    protected void initHead() {
        isMo = DefaultConfig.isCarModify;
        modifyMovie = DefaultConfig.modifyMovie;
        final View rootView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Sets adjustResize first. On KitKat and later this is replaced by adjustPan plus the
        // manual bottom padding below.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Pads the content view by the screen height minus the bottom of the visible window
            // frame, so fields stay reachable above the keyboard. Example: with a screen height of
            // 1920 and a visible bottom of 1100, the padding is 820; when the visible bottom
            // returns to 1920, the padding goes back to 0.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
                    int heightDifference = screenHeight - r.bottom;

                    if (heightDifference != 0) {
                        // Padding is only set when it differs. Setting it causes another layout
                        // pass, which calls this listener again.
                        if (contentView.getPaddingBottom() != heightDifference)
                            contentView.setPadding(0, 0, 0, heightDifference);
                    } else {
                        if (contentView.getPaddingBottom() != 0)
                            contentView.setPadding(0, 0, 0, 0);
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Registers for EventBus here so that onMessage can receive photo selections. onDestroyView
     * unregisters it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * In edit mode, fills the form from carData. Text fields are only set when non-null; color,
     * registration date and mileage are only set when positive. It then rebuilds the photo grid
     * and attaches all click and text listeners.
     */
    @Override
    protected void initContent() {
        if (isMo){
            if (DefaultConfig.carData.getBrand()!=null&&DefaultConfig.carData.getModel()!=null&&DefaultConfig.carData.getYear()!=null&&DefaultConfig.carData.getSeries()!=null){
                // The car type label is only set when brand, model, year and series are all
                // present, joined with spaces in that order.
                carTypeText.setText(DefaultConfig.carData.getBrand().getBrandCategoryName() + " "
                        + DefaultConfig.carData.getModel().getBrandCategoryName() + " "
                        + DefaultConfig.carData.getYear().getBrandCategoryName()+" "
                        + DefaultConfig.carData.getSeries().getBrandCategoryName());
                carTypeText.setTextColor(getResources().getColor(R.color.d));
            }
            if (DefaultConfig.carData.getVin()!=null){
                edittextPledgeVin.setText(DefaultConfig.carData.getVin());
            }
            if (DefaultConfig.carData.getCarNo()!=null){
                editPlate.setText(DefaultConfig.carData.getCarNo());
            }
            if (DefaultConfig.carData.getGarage()!=null){
                editGarage.setText(DefaultConfig.carData.getGarage());
            }
            if (DefaultConfig.carData.getEngineNo()!=null){
                editEngin.setText(DefaultConfig.carData.getEngineNo());
            }
            if (DefaultConfig.carData.getRegion()!=null){
                cityTextView.setText(DefaultConfig.carData.getRegion().getRegionName());
                cityTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
            }
            if (DefaultConfig.carData.getExternalColor()!=null&&DefaultConfig.carData.getExternalColor()>0){
                colorTextView.setText(Color.valueof(DefaultConfig.carData.getExternalColor()).getType());
                colorTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
            }
            if (DefaultConfig.carData.getFirstRegisterDate()!=null&&DefaultConfig.carData.getFirstRegisterDate()>0){
                // The first registration date is stored as epoch milliseconds and formatted for
                // display by DateUtils.
                onSignTextView.setText(DateUtils.getDateToString(DefaultConfig.carData.getFirstRegisterDate()));
                onSignTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
            }
            if (DefaultConfig.carData.getCurrentMileage()!=null&&DefaultConfig.carData.getCurrentMileage()>0){
                textMiles.setText(DefaultConfig.carData.getCurrentMileage()+"");
            }

            // Cleared before refilling so that running initContent again does not duplicate the
            // saved photos.
            pictureList.clear();
            // 判断编辑车辆信息回版显示照片
            if (TextUtils.isEmpty(DefaultConfig.carData.getCarPicUrls())) {
                addPhotoLayout.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
                contentGridViewLayout.setVisibility(View.GONE);
            } else {
                String[] strings = DefaultConfig.carData.getCarPicUrls().split(",");
                if (strings.length > 0) {
                    if (strings[0] != "") {
                        addPhotoLayout.setVisibility(View.GONE);
                        if (modifyMovie == false)
                            textTip.setVisibility(View.VISIBLE);
                        else
                            textTip.setVisibility(View.GONE);
                        // Saved URLs are already on the server, so each entry is marked uploaded
                        // and successful. tag ends equal to the number of saved photos, so new
                        // picks are filled in after them.
                        for (int i = 0; i < strings.length; i++) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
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
                        // The adapter is attached only the first time. After that, a change notice
                        // is enough to redraw the grid.
                        if (gridView.getAdapter() != adapter) {
                            gridView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The add tile is appended only when editing is allowed and there are
                        // fewer than 20 photos, which keeps the grid at no more than 20 entries.
                        if (modifyMovie == false && pictureList.size() > 0 && pictureList.size() < 20) {
                            DataPictureVO dataPictureVO = new DataPictureVO();
                            dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                            dataPictureVO.setUploaded(true);
                            pictureList.add(dataPictureVO);
                        }
                    } else {
                        addPhotoLayout.setVisibility(View.VISIBLE);
                        textTip.setVisibility(View.VISIBLE);
                        contentGridViewLayout.setVisibility(View.GONE);
                    }
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                    textTip.setVisibility(View.VISIBLE);
                    contentGridViewLayout.setVisibility(View.GONE);
                }
            }
        }

        //汽车品牌选择
        layoutPledgeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getContext(), ChooseBrandAty.class);
                intent.putExtra("fromActivityTag", 1);
                startActivityForResult(intent, GO_TO_CHOOSE_BRAND);
                DefaultConfig.carChooseSeries = 2;
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });
        //城市选择
        layoutPledgeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ChooseCityAty.class);
                startActivityForResult(intent, GO_TO_CHOOSE_CITY);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });
        //颜色选择
        layoutPledgeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ChooseOtherAty.class);
                isColor = true;
                intent.putExtra("isColor", true);
                intent.putExtra("chooseType", colorTextView.getText().toString());
                startActivityForResult(intent, GO_TO_CHOOSE_COLOR);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });

        //选择日期
        layoutPledgeOnsighFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog1.show();
                dateDialog1.setDateDialogTitle("首次上牌时间");
                if (year1 != 0 && month1 != 0 && day1 != 0) {
                    dateDialog1.setChooseYear(year1, month1, day1);
                }
            }
        });
        // Without camera permission, this asks for camera and storage permissions and continues in
        // onRequestPermissionsResult. Otherwise it opens the image selector directly, and its
        // choice comes back through onMessage.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,       //读写存储权限
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_CAREMA1);
                } else {
                    // 打开选择,本次允许选择的数量
                    ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                    DefaultConfig.pledgeCarPictureTag = 1;
                }
            }
        });
        //车架号的edittext 监听
        edittextPledgeVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edittextPledgeVin.getText().toString().isEmpty()) {
                    if (isMo) {
                        DefaultConfig.carData.setVin(edittextPledgeVin.getText().toString());
                    } else {
                        DefaultConfig.collateralAllInfoVO.setVin(edittextPledgeVin.getText().toString());
                    }
                } else {
                    if (isMo) {
                        DefaultConfig.carData.setVin("");
                    } else {
                        DefaultConfig.collateralAllInfoVO.setVin("");
                    }

                }
            }
        });
        //查看详情状态下不能编辑
        if (modifyMovie == true) {
            edittextPledgeVin.setEnabled(false);
            textMiles.setEnabled(false);
            editEngin.setEnabled(false);
            editGarage.setEnabled(false);
            editPlate.setEnabled(false);
            layoutPledgeCar.setClickable(false);
            layoutPledgeColor.setClickable(false);
            layoutPledgeOnsighFirst.setClickable(false);
            enterView1.setVisibility(View.GONE);
            enterView3.setVisibility(View.GONE);
            enterView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the registration date dialog. Its callback receives year, month and day as the first
     * three params. It keeps them for reopening, shows the formatted date, and stores the date as
     * milliseconds in carData or as a Date in collateralAllInfoVO.
     */
    @Override
    protected void initLogic() {
        //首次上牌的选择
        dateDialog1 = new DateDialogTodayEnd(getActivity(), new Callback() {
            @Override
            public void callback(Object... params) {
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year1 = yearBirth;
                month1 = monthBirth;
                day1 = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String dateString = DateUtils.date2StringBy(date);
                dateDialog1.dismiss();
                onSignTextView.setText(dateString);
                if (isMo) {
                    DefaultConfig.carData.setFirstRegisterDate(date.getTime());
                } else {
                    DefaultConfig.collateralAllInfoVO.setFirstRegisterDate(date);
                }
                onSignTextView.setTextColor(getResources().getColor(R.color.d));
            }
        });
    }


    /**
     * Attaches the watchers that mirror mileage, engine number, plate and garage into the target
     * record on every text change.
     */
    @Override
    protected void initListener() {
        //行驶里程的监听
        textMiles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mileage is parsed to an int when text is present. Cleared text stores null, unlike
            // the string fields, which store an empty string.
            @Override
            public void afterTextChanged(Editable s) {
                if (!textMiles.getText().toString().isEmpty()) {
                    if (isMo) {
                        DefaultConfig.carData.setCurrentMileage(Integer.parseInt(String.valueOf(textMiles.getText())));
                    } else {
                        DefaultConfig.collateralAllInfoVO.setCurrentMileage(Integer.parseInt(String.valueOf(textMiles.getText())));
                    }
                } else {
                    if (isMo) {
                        DefaultConfig.carData.setCurrentMileage(null);
                    } else {
                        DefaultConfig.collateralAllInfoVO.setCurrentMileage(null);
                    }
                }
            }
        });

        //发动机号的edittext 监听
        editEngin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editEngin.getText().toString().isEmpty()) {
                    if (isMo) {
                        DefaultConfig.carData.setEngineNo(editEngin.getText().toString());

                    } else {
                        DefaultConfig.collateralAllInfoVO.setEngineNo(editEngin.getText().toString());
                    }
                } else {
                    if (isMo) {
                        DefaultConfig.carData.setEngineNo("");

                    } else {
                        DefaultConfig.collateralAllInfoVO.setEngineNo("");
                    }
                }
            }
        });

        //车牌号 的edittext 监听
        editPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!editPlate.getText().toString().isEmpty()) {
                    if (isMo) {
                        DefaultConfig.carData.setCarNo(editPlate.getText().toString());

                    } else {
                        DefaultConfig.collateralAllInfoVO.setCarNo(editPlate.getText().toString());
                    }

                } else {
                    if (isMo) {
                        DefaultConfig.carData.setCarNo("");

                    } else {
                        DefaultConfig.collateralAllInfoVO.setCarNo("");
                    }
                }
            }
        });
        //车库位置的edittext 监听
        editGarage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editGarage.getText().toString().isEmpty()) {
                    if (isMo) {
                        DefaultConfig.carData.setGarage(editGarage.getText().toString());

                    } else {
                        DefaultConfig.collateralAllInfoVO.setGarage(editGarage.getText().toString());
                    }

                } else {
                    if (isMo) {
                        DefaultConfig.carData.setGarage("");

                    } else {
                        DefaultConfig.collateralAllInfoVO.setGarage("");
                    }
                }
            }
        });
    }

    /**
     * Runs on every return to the fragment. When SharedPreferences holds all four of the brand,
     * model, year and series names, it shows them and copies their ids into the target record.
     */
    @Override
    public void onResume() {
        super.onResume();
        brandInfo = SharedPreferencesUtil.getString(getContext(), "brandInfo", null);
        modelInfo = SharedPreferencesUtil.getString(getContext(), "modelInfo", null);
        year = SharedPreferencesUtil.getString(getContext(), "yearName", null);
        seriesInfo = SharedPreferencesUtil.getString(getContext(), "seriesInfo", null);
        if (brandInfo != null && modelInfo != null && year != null && seriesInfo != null) {
            carTypeText.setText(brandInfo + " " + modelInfo + " " + year + " " + seriesInfo);
            carTypeText.setTextColor(getResources().getColor(R.color.d));
            if (isMo) {
                CollateralInfoVO.BrandBean brandBean = new CollateralInfoVO.BrandBean();
                // Each id is read with a default of 1 and cast to Integer. In edit mode the ids
                // are wrapped in fresh bean objects that replace the record's brand, series, year
                // and model.
                brandBean.setBrandCategoryId((Integer) SharedPreferencesUtil.getData(getContext(), "brandId", 1));
                DefaultConfig.carData.setBrand(brandBean);

                CollateralInfoVO.SeriesBean seriesBean = new CollateralInfoVO.SeriesBean();
                seriesBean.setBrandCategoryId((Integer) SharedPreferencesUtil.getData(getContext(), "seriesID", 1));
                DefaultConfig.carData.setSeries(seriesBean);

                CollateralInfoVO.YearBean yearBean = new CollateralInfoVO.YearBean();
                yearBean.setBrandCategoryId((Integer) SharedPreferencesUtil.getData(getContext(), "yearId", 1));
                DefaultConfig.carData.setYear(yearBean);


                CollateralInfoVO.ModelBean modelBean = new CollateralInfoVO.ModelBean();
                modelBean.setBrandCategoryId((Integer) SharedPreferencesUtil.getData(getContext(), "modelID", 1));
                DefaultConfig.carData.setModel(modelBean);

            } else {

                DefaultConfig.collateralAllInfoVO.setBrandId((Integer) SharedPreferencesUtil.getData(getContext(), "brandId", 1));

                DefaultConfig.collateralAllInfoVO.setSeries((Integer) SharedPreferencesUtil.getData(getContext(), "seriesID", 1));

                DefaultConfig.collateralAllInfoVO.setYear((Integer) SharedPreferencesUtil.getData(getContext(), "yearId", 1));

                DefaultConfig.collateralAllInfoVO.setModel((Integer) SharedPreferencesUtil.getData(getContext(), "modelID", 1));
            }
        }
    }

    /**
     * Applies results from the color picker, the city picker and the photo preview screen. The
     * pickers leave their choices in SharedPreferences, and the preview returns the index of the
     * deleted photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_CHOOSE_COLOR && resultCode == RESULT_OK) {
            // The color code is read with a default of 0 for display and read again with a default
            // of 1 for the record.
            int colorName = (int) SharedPreferencesUtil.getData(getContext(), "color", 0);
            if (String.valueOf(colorName) != null) {
                colorTextView.setText(Color.valueof(colorName).getType());
                colorTextView.setTextColor(getResources().getColor(R.color.d));
                LogUtil.d("------颜色------ " + colorName);
                if (isMo) {
                    DefaultConfig.carData.setExternalColor((Integer) SharedPreferencesUtil.getData(getContext(), "color", 1));
                } else {
                    DefaultConfig.collateralAllInfoVO.setExternalColor((Integer) SharedPreferencesUtil.getData(getContext(), "color", 1));
                }
            }
        }

        // The city name and its cityID come from SharedPreferences. In edit mode the id is wrapped
        // in a new RegionBean.
        if (requestCode == GO_TO_CHOOSE_CITY && resultCode == RESULT_OK) {
            String cityName = SharedPreferencesUtil.getString(getContext(), "cityName", "");
            if (cityName != null) {
                cityTextView.setText(cityName);
                cityTextView.setTextColor(getResources().getColor(R.color.d));
                if (isMo) {
                    CollateralInfoVO.RegionBean regionBean = new CollateralInfoVO.RegionBean();
                    regionBean.setRegionId((Integer) SharedPreferencesUtil.getData(getContext(), "cityID", 1));
                    DefaultConfig.carData.setRegion(regionBean);
                } else {
                    DefaultConfig.collateralAllInfoVO.setCityId((Integer) SharedPreferencesUtil.getData(getContext(), "cityID", 1));
                }
            }
        }
        // The preview screen returns the index of a deleted photo in the extra "result". tag is
        // decremented because deletion is only offered for uploaded entries, which sit before it.
        // Example: 3 photos, tag 3, deleting index 1 leaves 2 photos plus the add tile, with tag
        // 2.
        if (requestCode == FROM_PICSHOW_ATY && resultCode == RESULT_OK) {
            int position = data.getExtras().getInt("result");
            Log.i("jjq", "tag: " + tag);
            checkPictureIsOk();
            pictureList.remove(position);
            tag--;
            // Once no photos remain and no upload is pending, the grid is emptied and hidden, and
            // the large add button returns.
            if (tag == 0&&isFinish) {
                pictureList.clear();
                contentGridViewLayout.setVisibility(View.GONE);
                addPhotoLayout.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
            }
            // With 19 entries left and no add tile at the end, the list was full at 20 photos.
            // Deleting one reopens a slot, so the add tile is appended again.
            if (pictureList.size() == 19 && pictureList.get(18).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(18).getPictureDirectory() != ADD_PICTURE_TAG) {
                DataPictureVO dataPictureVO = new DataPictureVO();
                dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                dataPictureVO.setUploaded(false);
                pictureList.add(dataPictureVO);
            }
            adapter.notifyDataSetChanged();
            checkPictureIsOk();
        }
    }


    /**
     * Works on the head of the queue only. Empty or missing paths are dropped and the next one is
     * tried. The first real file goes through getToken, which starts the upload itself; later
     * files upload at once. The head stays queued until its upload callback removes it. Example:
     * queue ["", "/a.jpg"] drops "" and then uploads /a.jpg.
     */
    private void uploadPictures(final ArrayList<String> imageList) {
        if (imageList.size() > 0) {
            String url = imageList.get(0);
            // 如果图片不存在直接从列表中消去
            if (TextUtils.isEmpty(url)) {
                imageList.remove(0);
                uploadPictures(imageList);
            } else {
                File file = new File(url);
                if (file != null && file.exists()) {
                    if (isFirstUploadPicture) {
                        getToken();
                    } else {
                        uploadAPicture(imageList.get(0));
                    }
                } else {
                    imageList.remove(0);
                    uploadPictures(imageList);
                }
            }
        }
    }

    /**
     * Uploads one file under the key "car/" plus a fresh UUID plus ".png". The success callback
     * turns that key into the photo's URL. Progress is only logged.
     */
    private void uploadAPicture(String path) {
        String uuid = UUIDUtils.getUUID();
        StringBuffer sb = new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        pngName = sb.toString();
        PutObjectRequest put = new PutObjectRequest("caogen-xcar-test", pngName, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                // The SDK calls back off the main thread, so list and adapter changes are posted
                // to the UI thread. A detached fragment drops the result, which stops the queue.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: the queue head is removed before uploadPictures runs, so
                        // the next call sees the next path. checkPictureIsOk runs last, so it sees
                        // the shorter queue.
                        StringBuffer sb = new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(pngName);
                        imageUrl = sb.toString();
                        Log.i("jiangjieqiang", "tag:   " + tag);
                        Log.i("jiangjieqiang", imageUrl);
                        uploadImages.remove(0);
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
                // A failed upload is marked uploaded but unsuccessful, so the grid swaps the
                // progress bar for the retry icon. The queue then moves on to the next path.
                if (getActivity() == null) return;
                // The failed entry keeps its local path and gets no URL, so checkPictureIsOk
                // leaves it out of the URL string.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages.remove(0);
                        pictureList.get(tag).setUploaded(true);
                        pictureList.get(tag).setUploadSuccess(false);
                        adapter.notifyDataSetChanged();
                        tag++;
                        uploadPictures(uploadImages);
                    }
                });
                // Client and service errors are only logged here; the retry icon is the only sign
                // the user sees.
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
     * 获取上传图片的token
     **/
    private void getToken() {
        // The request body is empty; the reply carries the temporary credentials used to build the
        // OSS client. On failure a toast is shown, isFirstUploadPicture stays true, and the queued
        // photos are marked as failed.
        JSONObject mJsonObject = new JSONObject();
        // On a reply with data, the three credential parts go into the shared statics, the OSS
        // client is built, and the head of the queue is uploaded. Later files in this fragment
        // then skip the token request.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),
                "2",
                HTTP_REQUEST.GET_TOKEN.getApiMethod(),
                mJsonObject,
                new ModelCallBack<TokenGsonBean>() {
                    @Override
                    public void onSuccess(TokenGsonBean tokenGsonBean) {
                        TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();
                        if (getTokenVO != null) {
                            accessKey = getTokenVO.getAccessKeyId();
                            screctKey = getTokenVO.getAccessKeySecret();
                            securityToken = getTokenVO.getSecurityToken();
                            initOSSConfig();
                            isFirstUploadPicture = false;
                            uploadAPicture(uploadImages.get(0));
                        } else {
                            ErrorUtil.dealError(getContext(), tokenGsonBean.getErrorCode(), tokenGsonBean.getErrorMessage());
                            failPendingUploads();
                        }
                    }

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
     * DataPictureVO.failPendingUploads works from the queue, the list and the current tag and
     * returns the new tag. The grid and the readiness report are then refreshed.
     */
    private void failPendingUploads() {
        tag = DataPictureVO.failPendingUploads(uploadImages, pictureList, tag);
        if (adapter != null) adapter.notifyDataSetChanged();
        checkPictureIsOk();
    }

    /**
     * Builds the shared client from the temporary STS credentials stored by getToken, so it must
     * run after they are set.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = com.rennoria.huracan.app.MyApplication.ossClient(getContext(), credentialProvider, conf);
    }

    /**
     * Only the first grant result, the camera, is checked. When it is granted, the image selector
     * opens as it does from addLayout; a denial does nothing. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAREMA1)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {

                // 打开选择,本次允许选择的数量
                ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1,1);
                DefaultConfig.pledgeCarPictureTag = 1;
            }

        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Removes the EventBus subscription and the keyboard layout listener, so neither outlives this
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (layoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarPictureListBean messageBean) {
        // EVENT_CARS_PICTURE marks a photo-selection result; other codes are ignored here.
        if (messageBean.getCode() == DefaultConfig.EVENT_CARS_PICTURE) {
            // The selection first replaces the trailing add tile, then is appended as pending
            // entries, then the tile returns if there are fewer than 20 entries. Example: 2 photos
            // plus a tile, picking 3, gives 5 photos plus a tile, 6 entries in all.
            resultImages = messageBean.getMessage();
            if (resultImages != null && resultImages.size() != 0) {

                if (pictureList.size() > 0 && (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG)) {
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

                addPhotoLayout.setVisibility(View.GONE);
                textTip.setVisibility(View.VISIBLE);
                contentGridViewLayout.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new GridViewAdapter();
                }
                if (gridView.getAdapter() != adapter) {
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The upload loop is only started when the queue was empty, because a running
                // queue carries on through its own callbacks. Two loops would share pngName and
                // tag.
                boolean queueWasEmpty = false;
                if (uploadImages.size() == 0) {
                    queueWasEmpty = true;
                }
                uploadImages.addAll(resultImages);
                if (queueWasEmpty) {
                    uploadPictures(uploadImages);
                }
                checkPictureIsOk();
            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders each pictureList entry. The add tile shows the camera icon. A photo shows its local
     * file when present, otherwise its URL, with a progress bar while pending and a retry icon
     * when uploaded but failed.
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
            // Rows are recycled: the child views are looked up once per inflated row and cached in
            // its tag.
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
                    // The local path comes first, so a newly picked photo shows before its upload
                    // finishes.
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureDirectory() != null) {
                        if (position == 1) {
                            Log.i("jjq33333", "dir：" + pictureList.get(position).getPictureDirectory());
                            Log.i("jjq33333", "url：" + pictureList.get(position).getPictureUrl());
                        }
                        Glide.with(getActivity())
                                .load(pictureList.get(position).getPictureDirectory())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(viewHolder.contentView);
                    } else if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null) {
                        Glide.with(getActivity())
                                .load(pictureList.get(position).getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(viewHolder.contentView);
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    viewHolder.cameraView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setVisibility(View.GONE);
                    Log.i("jjq", "position: " + position);
                }
            }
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
            // Photo tiles open the preview screen. In view-only mode it opens with canNotDelete.
            // Otherwise it only opens once the entry is uploaded and passes deletePosition, which
            // the preview sends back to onActivityResult for removal.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                        if (isMo) {
                            if (modifyMovie == true) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("canNotDelete", true);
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
                        Log.i("jjq", "size:    " + pictureList.size());
                        // pictureList.size() counts the add tile, so 21 minus the size is the
                        // number of photos still allowed. Example: 15 entries (14 photos plus the
                        // tile) allow 6 more, for 20 in all. Smaller lists allow 9.
                        if (pictureList.size() > 11) {
                            ImageSelectorActivity.start(getActivity(), 20 - pictureList.size() + 1, 1, true, false, false, false, 1,1);
                            DefaultConfig.pledgeCarPictureTag = 1;
                        } else {
                            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1,1);
                            DefaultConfig.pledgeCarPictureTag = 1;
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so that recycled rows skip the findViewById calls.
         */
        class ViewHolder {
            private ImageView contentView;
            private ImageView cameraView;
            private RelativeLayout contentLayout;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
        }
    }

    /**
     * Reports ready only when no upload is queued, then rebuilds the photo URL string. It counts
     * entries before a trailing add tile, or all 20 when the list is full, and skips null URLs.
     * Example: [u1, failed, u3, tile] gives "u1,u3".
     */
    private void checkPictureIsOk() {
        if (pictureList.size() >= 0 && uploadImages.size() == 0) {
            isFinish = true;
            listener.check(true);
            int num = 0;
            String materialString = "";
            if (pictureList.size() > 0) {
                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl() == ADD_PICTURE_TAG) {
                    num = pictureList.size() - 1;
                } else if (pictureList.size() == 20) {
                    num = 20;
                }
            }
            for (int i = 0; i < num; i++) {
                if (materialString.length() == 0) {
                    if (pictureList.get(i).getPictureUrl() != null)
                        materialString = materialString + pictureList.get(i).getPictureUrl();
                } else {
                    if (pictureList.get(i).getPictureUrl() != null)
                        materialString = materialString+","+pictureList.get(i).getPictureUrl();
                }
            }
            if (isMo) {
                DefaultConfig.carData.setCarPicUrls(materialString);
            } else {
                DefaultConfig.collateralAllInfoVO.setCarPicUrls(materialString);
            }
        } else {
            isFinish = false;
            listener.check(false);
        }
    }

    /**
     * Receives true when no photo upload is pending and false while any is queued, each time
     * checkPictureIsOk runs.
     */
    public interface CarPictureChangeListener {
        void check(boolean ok);
    }

}
