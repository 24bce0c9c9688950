/*
 * Collects the optional extra details of a car listing (colour, description, ownership changes,
 * two expiry dates, yes/no tags, warranty and return terms, inspection level) and a photo grid
 * capped at 20 entries, writing the entered values straight into SharedPreferences under fixed
 * keys. In modify mode it first loads the stored values through getOtherInfo and setContent, which
 * fill both the views and the same preference keys; when the item is read-only it shows hints and
 * disables input instead. Picked photos arrive as EventBus events, are appended to pictureList and
 * to the uploadImages queue, and are uploaded to OSS one at a time, with an STS token fetched
 * before the first upload. The cursor tag ties the queue head to its grid slot, and
 * checkPictureIsOk tells the host activity through OnMoreButtonClickListener whether uploads are
 * still pending, saving the comma-joined URLs once none are.
 */
package com.rennoria.huracan.presenter.input;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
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
import com.rennoria.huracan.data.bean.CarOtherInfoBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.CarOtherInfoVO;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.enums.ItemDetection;
import com.rennoria.huracan.data.event.EventCarIssune;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.dialog.DateDialog;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ETLinearLayout;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreInfoFrag extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for PicShowAty; a RESULT_OK reply carries the grid position to delete under the
     * extra "result", handled in onActivityResult.
     */
    private final static int FROM_PICSHOW_ATY = 1;
    /**
     * Sentinel marking the trailing add-photo tile in pictureList, stored in either the directory
     * or the URL field. Every check in this class compares it by reference, so a tile must hold
     * this very constant, not an equal string built elsewhere.
     */
    private static final String ADD_PICTURE_TAG = "ADD_TAG";
    /**
     * Prefix joined to the uploaded object key (car/<uuid>.png) to form the URL kept for a picture
     * once its upload succeeds.
     */
    private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("caogen-xcar-test");
    //阿里云，上传地址
    public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Request code for ChooseOtherAty; the chosen colour is read back from SharedPreferences, not
     * from the result Intent.
     */
    private static final int GO_TO_CHOOSE_COLOR = 2;
    /**
     * Request code passed to EasyPermissions when camera and storage access are asked for.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAREMA = 50;
    /**
     * Host activity, cast in onAttach; told true when no upload is pending and false otherwise.
     */
    private OnMoreButtonClickListener mListener;
    /**
     * Kept so onDestroyView can detach the same listener from the decor view's tree observer;
     * stays null below KITKAT.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * STS credentials returned by getToken and used by initOSSConfig to build the client.
     */
    private String accessKey, screctKey, securityToken;
    /**
     * Null until the first token arrives; uploadPictures calls uploadAPicture directly only after
     * isFirstUploadPicture has been cleared, and getToken builds the client before its own call.
     */
    private OSSClient oss;
    /**
     * Object key of the upload in flight. The success callback reads it back to build the URL,
     * which matches only because uploads run strictly one after another.
     */
    private String pngName;
    private String imageUrl;
    /**
     * Upload cursor: index in pictureList of the grid slot belonging to the head of uploadImages.
     * Each finished, failed or dropped upload advances it by one, and a deletion in
     * onActivityResult moves it back by one.
     */
    private int tag;
    /**
     * dateDialog1 picks the annual inspection expiry, dateDialog2 the compulsory insurance expiry.
     */
    private DateDialog dateDialog1, dateDialog2;
    /**
     * Model of the photo grid: loaded server pictures, picked local files and, while there is
     * room, one trailing add tile. The adapter reads this list directly, so each change must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<DataPictureVO> pictureList = new ArrayList<>();
    private GridViewAdapter adapter;
    /**
     * True until a token has been fetched successfully; a failed token request leaves it set, so
     * the next picked batch asks for a token again.
     */
    private boolean isFirstUploadPicture = true;
    private ArrayList<String> resultImages = new ArrayList<>();// 选择结果的数组
    /**
     * Upload queue of local paths; index 0 is the picture being uploaded now, and its slot in
     * pictureList is at index tag.
     */
    private ArrayList<String> uploadImages = new ArrayList<>();
    /**
     * Pictures returned by the server; setContent replaces it with the list object from the
     * response.
     */
    private List<ItemPictureVO> picUrlList = new ArrayList<>();
    /**
     * Set by checkPictureIsOk when the queue was empty at its last call; onActivityResult uses it
     * to decide whether deleting the last picture may reset the grid.
     */
    private boolean isFinish;
    /**
     * From the CanModify argument; together with isModify it makes the screen read-only when
     * false.
     */
    private boolean canModify;
    /**
     * From the modify argument; when set, the stored values for ItemId are loaded in initContent.
     */
    private boolean isModify;
    private long ItemId;

    /**
     * Preselection lists for moreInputDialog1 to moreInputDialog6. setContent only clears and
     * refills them, never reassigns them, with the index of the loaded answer ("0" or "1", up to
     * "2" for inspection), so the instances handed to the dialogs are the ones updated.
     */
    private List<String> selectList1 = new ArrayList<>();
    private List<String> selectList2 = new ArrayList<>();
    private List<String> selectList3 = new ArrayList<>();
    private List<String> selectList4 = new ArrayList<>();
    private List<String> selectList5 = new ArrayList<>();
    private List<String> selectList6 = new ArrayList<>();
    /**
     * Dates last picked in the two date dialogs, all zero until a pick; onClick preselects them
     * only when all three parts are non-zero. Dates loaded by setContent do not set them.
     */
    private int year1,month1,day1,year2,month2,day2;

    @Bind(R.id.layout_baseinfo_car_add)
    RelativeLayout layoutCarAdd;
    @Bind(R.id.parent_scroll)
    ScrollView parentScroll;
    @Bind(R.id.layout_baseinfo_car_add_photo)
    RelativeLayout layoutCarAddPhoto;
    @Bind(R.id.layout_baseinfo_new_gridview_content)
    RelativeLayout layoutGridviewContent;
    @Bind(R.id.text_tip)
    TextView textTip;

    @Bind(R.id.text_fapiao)
    TextView textFapiao;

    @Bind(R.id.text_baoyang)
    TextView textBaoyang;

    @Bind(R.id.text_fenqi)
    TextView textFenqi;

    @Bind(R.id.text_yijia)
    TextView textYijia;

    @Bind(R.id.text_jiaoqiang)
    TextView textJiaoqiang;

    @Bind(R.id.text_nianjian)
    TextView textNianjian;

    @Bind(R.id.text_color)
    TextView textColor;

    @Bind(R.id.text_feedback_num)
    TextView textNum;//输入的字数

    @Bind(R.id.edit_feedback_idea)
    EditText editFeedbackIdea;

    @Bind(R.id.edit_guohu)
    EditText editGuohu;

    @Bind(R.id.edit_zhibao_time)
    EditText editZhibaoTime;

    @Bind(R.id.text_zhibao_miles)
    EditText editZhibaoMiles;

    @Bind(R.id.text_ketui)
    EditText editKetui;

    @Bind(R.id.text_jiance)
    TextView textJiance;

    @Bind(R.id.text_daiban)
    TextView textDaiban;

    @Bind(R.id.gridview_baseinfo_new)
    MyGridView gridview;

    @Bind(R.id.layout_feedback_commit)
    ETLinearLayout layoutFeedbackCommit;

    @Bind(R.id.layout_baoyang)
    RelativeLayout layoutBaoyang;
    @Bind(R.id.layout_yijia)
    RelativeLayout layoutYijia;
    @Bind(R.id.layout_fenqi)
    RelativeLayout layoutFenqi;
    @Bind(R.id.layout_fapiao)
    RelativeLayout layoutFapiao;
    @Bind(R.id.layout_jiaoqiang)
    RelativeLayout layoutJiaoqiang;
    @Bind(R.id.layout_nianjian)
    RelativeLayout layoutNianjian;
    @Bind(R.id.layout_color)
    RelativeLayout layoutColor;
    @Bind(R.id.layout_guohu)
    RelativeLayout layoutGuohu;
    @Bind(R.id.layout_zhibao_time)
    RelativeLayout layoutZhibaoTime;
    @Bind(R.id.layout_zhibao_miles)
    RelativeLayout layoutZhibaoMiles;
    @Bind(R.id.layout_ketui)
    RelativeLayout layoutKetui;
    @Bind(R.id.layout_daiban)
    RelativeLayout layoutDaiban;
    @Bind(R.id.layout_jiance)
    RelativeLayout layoutJiance;
    @Bind(R.id.layout_car)
    LinearLayout layoutCar;

    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.img_6)
    ImageView img6;
    @Bind(R.id.img_7)
    ImageView img7;
    @Bind(R.id.img_9)
    ImageView img9;
    @Bind(R.id.img_10)
    ImageView img10;
    @Bind(R.id.unit_1)
    TextView unit1;
    @Bind(R.id.unit_2)
    TextView unit2;
    @Bind(R.id.unit_3)
    TextView unit3;
    @Bind(R.id.unit_4)
    TextView unit4;

    @Bind(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Choice dialogs, each built in initDialogs with its index 0 to 5 and its selection list, and
     * opened from onClick.
     */
    private MoreInputDialog moreInputDialog1;
    private MoreInputDialog moreInputDialog2;
    private MoreInputDialog moreInputDialog3;
    private MoreInputDialog moreInputDialog4;
    private MoreInputDialog moreInputDialog5;
    private MoreInputDialog moreInputDialog6;

    public MoreInfoFrag() {
        super(R.layout.fragment_more_info);
    }

    /**
     * Sets no arguments, yet initHead reads modify, ItemId and CanModify from getArguments(), so
     * the caller must attach a Bundle carrying them before the fragment starts. Absent keys read
     * as false and 0.
     */
    public static MoreInfoFrag newInstance() {
        MoreInfoFrag fragment = new MoreInfoFrag();
        return fragment;
    }

    @Override
    protected void initHead() {
        Bundle args = getArguments();
        isModify = args.getBoolean("modify");
        ItemId = args.getLong("ItemId");
        canModify = args.getBoolean("CanModify");
        final View rootView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Default mode resizes the window for the keyboard and keeps it hidden on entry; on KITKAT
        // and later it is replaced by pan mode plus the manual bottom padding set by the listener
        // below.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
             getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // 软键盘弹出时，给内容区域底部留出键盘高度的内边距
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener =
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            // The visible frame's bottom measured against the full display height
                            // gives the keyboard height. Example: a 1920 px display with the
                            // visible frame ending at 1100 gives diff 820, so the content view
                            // gets 820 px of bottom padding; when the keyboard closes diff is 0
                            // and the padding goes back to 0.
                            Rect r = new Rect();
                            rootView.getWindowVisibleDisplayFrame(r);
                            int height = rootView.getContext().getResources().getDisplayMetrics().heightPixels;

                            int diff = height - r.bottom;
                            if (diff != 0) {
                                // Padding is changed only when it differs, since setPadding
                                // requests a new layout and this listener runs on every layout
                                // pass.
                                if (contentView.getPaddingBottom() != diff) {
                                    contentView.setPadding(0, 0, 0, diff);
                                }
                            } else {
                                if (contentView.getPaddingBottom() != 0) {
                                    contentView.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                    });

        }
    }

    @Override
    protected void initContent() {
        initDialogs();
        layoutFeedbackCommit.setParentScrollview(parentScroll);
        layoutFeedbackCommit.setEditeText(editFeedbackIdea);
        //光标显示到editText最后面
        Editable ea = editFeedbackIdea.getText();
        Selection.setSelection(ea, ea.length());

        //年检的dialog
        dateDialog1 = new DateDialog(getActivity(), new Callback() {
            @Override
            public void callback(Object... params) {
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];

             // Remembered so reopening the dialog starts at this date; see onClick.
             year1=yearBirth;
                month1=monthBirth;
                day1=dayBirth;
                // The formatted string is both shown and saved under nianjianDate, the same key
                // setContent writes for a loaded date.
                Date date = DateUtils.getDate(yearBirth,monthBirth,dayBirth);
                String dateStr = DateUtils.date2StringBy(date);

                dateDialog1.dismiss();
                textNianjian.setText(dateStr);
                SharedPreferencesUtil.saveData(getContext(),"nianjianDate",dateStr);
            }
        });

        //交强险的dialog
        dateDialog2 = new DateDialog(getActivity(), new Callback() {

            @Override
            public void callback(Object... params) {
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year2=yearBirth;
                month2=monthBirth;
                day2=dayBirth;
                // Same flow as the inspection dialog, with the result saved under jiaoqiangDate.
                Date date = DateUtils.getDate(yearBirth,monthBirth,dayBirth);
                String dateStr = DateUtils.date2StringBy(date);

                dateDialog2.dismiss();
                textJiaoqiang.setText(dateStr);
                SharedPreferencesUtil.saveData(getContext(),"jiaoqiangDate",dateStr);
            }
        });

        // In a new entry nothing is loaded, so the views keep their layout defaults and no
        // selection list is filled.
        if (isModify){
           //如果是修改的话，就需要把数据请求回来，并填在上面
            getOtherInfo(ItemId);
        }
    }

    /**
     * Each callback receives the chosen label, shows it, stores it under two keys (a display
     * string plus a boolean, or a code for the inspection dialog) and dismisses. A label matching
     * neither branch changes nothing.
     */
    private void initDialogs() {
        //是否议价
        moreInputDialog1=new MoreInputDialog(getActivity(), 0, new Callback() {
            @Override
            public void callback(Object... params) {
                // For "是" the comm_yes string goes under yijia and true under isYijia; "否" stores
                // comm_no and false.
                String string= (String) params[0];
                if (string=="是"){
                    textYijia.setText(getResources().getString(R.string.comm_yes));
                    SharedPreferencesUtil.saveData(getContext(),"yijia", getResources().getString(R.string.comm_yes));
                    SharedPreferencesUtil.saveData(getContext(),"isYijia",true);
                    textYijia.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="否"){
                    textYijia.setText(getResources().getString(R.string.comm_no));
                    SharedPreferencesUtil.saveData(getContext(),"yijia", getResources().getString(R.string.comm_no));
                    SharedPreferencesUtil.saveData(getContext(),"isYijia",false);
                    textYijia.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList1);

      //是否分期
        moreInputDialog2=new MoreInputDialog(getActivity(), 1, new Callback() {
            @Override
            public void callback(Object... params) {
                String string= (String) params[0];
                if (string=="是"){
                    SharedPreferencesUtil.saveData(getContext(),"fenqi", getResources().getString(R.string.comm_yes));
                    SharedPreferencesUtil.saveData(getContext(),"isFenqi",true);
                    textFenqi.setText(getResources().getString(R.string.comm_yes));
                    textFenqi.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="否"){
                    SharedPreferencesUtil.saveData(getContext(),"fenqi", getResources().getString(R.string.comm_no));
                    SharedPreferencesUtil.saveData(getContext(),"isFenqi",false);
                    textFenqi.setText(getResources().getString(R.string.comm_no));
                    textFenqi.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList2);

      //是否有发票
        moreInputDialog3=new MoreInputDialog(getActivity(), 2, new Callback() {
            @Override
            public void callback(Object... params) {
                String string= (String) params[0];
                if (string=="有"){
                    SharedPreferencesUtil.saveData(getContext(),"isFapiao",true);
                    SharedPreferencesUtil.saveData(getContext(),"fapiao", getResources().getString(R.string.comm_have));
                    textFapiao.setText(getResources().getString(R.string.comm_have));
                    textFapiao.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="无"){
                    SharedPreferencesUtil.saveData(getContext(),"fapiao", getResources().getString(R.string.comm_nohave));
                    SharedPreferencesUtil.saveData(getContext(),"isFapiao",false);
                    textFapiao.setText(getResources().getString(R.string.comm_nohave));
                    textFapiao.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList3);

      //是否正在保养
        moreInputDialog4=new MoreInputDialog(getActivity(), 3, new Callback() {
            @Override
            public void callback(Object... params) {
                String string= (String) params[0];
                if (string=="是"){
                    SharedPreferencesUtil.saveData(getContext(),"baoyang", getResources().getString(R.string.comm_yes));
                    SharedPreferencesUtil.saveData(getContext(),"isBaoyang",true);
                    textBaoyang.setText(getResources().getString(R.string.comm_yes));
                    textBaoyang.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="否"){
                    SharedPreferencesUtil.saveData(getContext(),"baoyang", getResources().getString(R.string.comm_no));
                    SharedPreferencesUtil.saveData(getContext(),"isBaoyang",false);
                    textBaoyang.setText(getResources().getString(R.string.comm_no));
                    textBaoyang.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList4);

      //进行检测
        moreInputDialog5=new MoreInputDialog(getActivity(), 4, new Callback() {
            @Override
            public void callback(Object... params) {
                // Inspection labels map to codes: the three choices store "1", "2" and "3" under
                // jiance, with the label itself under jianceStr.
                String string= (String) params[0];
                if (string=="无重大事故"){
                    SharedPreferencesUtil.saveData(getContext(),"jiance", "1");
                    SharedPreferencesUtil.saveData(getContext(),"jianceStr", "无重大事故");
                    textJiance.setText("无重大事故");
                    textJiance.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="100余项专业检测"){
                    SharedPreferencesUtil.saveData(getContext(),"jiance", "2");
                    SharedPreferencesUtil.saveData(getContext(),"jianceStr", "100余项专业检测");
                    textJiance.setText("100余项专业检测");
                    textJiance.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="200余项专业检测") {
                    SharedPreferencesUtil.saveData(getContext(),"jiance", "3");
                    SharedPreferencesUtil.saveData(getContext(),"jianceStr", "200余项专业检测");
                    textJiance.setText("200余项专业检测");
                    textJiance.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList5);

      //是否代办
        moreInputDialog6=new MoreInputDialog(getActivity(), 5, new Callback() {
            @Override
            public void callback(Object... params) {
                String string= (String) params[0];
                if (string=="是"){
                    SharedPreferencesUtil.saveData(getContext(),"daiban", getResources().getString(R.string.comm_yes));
                    SharedPreferencesUtil.saveData(getContext(),"isDaiBan",true);
                    textDaiban.setText(getResources().getString(R.string.comm_yes));
                    textDaiban.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }else if (string=="否"){
                    SharedPreferencesUtil.saveData(getContext(),"daiban", getResources().getString(R.string.comm_no));
                    SharedPreferencesUtil.saveData(getContext(),"isDaiBan",false);
                    textDaiban.setText(getResources().getString(R.string.comm_no));
                    textDaiban.setTextColor(getResources().getColor(R.color.d));
                    dismiss();
                }
            }
        },selectList6);
    }

    /**
     * Posts {"itemId": id} to GET_CAR_OTHER_INFO. Only success == 1 with non-null data reaches
     * setContent; other success codes go to ErrorUtil, and transport failures leave the screen
     * unchanged.
     */
    private void getOtherInfo(long itemId) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_OTHER_INFO.getApiName(), "4", HTTP_REQUEST.GET_CAR_OTHER_INFO.getApiMethod(), jsonObject,
                new ModelCallBack<CarOtherInfoBean>() {
                    @Override
                    public void onSuccess(CarOtherInfoBean o) {
                        int success = o.getSuccess();
                        LogUtil.d("-----moreInfo------" + o.getData());
                        if (success == 1) {
                            if (o.getData() != null) {
                                setContent(o.getData());
                            }
                        } else {
                            ErrorUtil.dealError(getContext(),o.getErrorCode(),o.getErrorMessage());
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
     * Fills the views from loaded data and writes each present value to the same preference key
     * the input handlers use, so a value the user leaves alone is still kept. Missing values show
     * a hint only in read-only mode.
     */
    private void setContent(CarOtherInfoVO data) {
        // Emptied first so a second load does not leave two indices in a dialog's selection list.
        selectList1.clear();
        selectList2.clear();
        selectList3.clear();
        selectList4.clear();
        selectList5.clear();
        selectList6.clear();
      // The view updates call getResources(), which needs an attached fragment; the picture part
      // after this block runs either way.
      if (isAdded()){
        //颜色
          if (data.getExternalColor()!=null){
              // A colour code of 0 is treated as no colour chosen and is not saved.
              if (data.getExternalColor()==0){
                   if (isModify&&!canModify){
                       textColor.setHint("未选择");
                       textColor.setHintTextColor(getResources().getColor(R.color.font_color_gray));
                   }
              }else {
                  textColor.setText(Color.valueof(data.getExternalColor()).getType());
                  textColor.setTextColor(getResources().getColor(R.color.d));

                  // Saved as the int code, the same form onActivityResult saves after a colour
                  // pick.
                  SharedPreferencesUtil.saveData(getContext(),"textColor",data.getExternalColor());
              }
          }else {
              if (isModify&&!canModify){
                  textColor.setHint("未选择");
                  textColor.setHintTextColor(getResources().getColor(R.color.font_color_gray));
              }
          }

        //提车感言
          if (data.getCarDescription()!=null&&!data.getCarDescription().equals("")){
              editFeedbackIdea.setText(data.getCarDescription());
              editFeedbackIdea.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"feedBack",""+data.getCarDescription());
          }else {
              if (isModify&&!canModify){
                  editFeedbackIdea.setHint("未填写");
                  editFeedbackIdea.setHintTextColor(getResources().getColor(R.color.f));
              }
          }

        //过户次数
          if (data.getOwnerChangeTimes()!=null){
              // Shown and saved as text; a count of 2 becomes "2".
              editGuohu.setText(""+data.getOwnerChangeTimes());
              editGuohu.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"guohuTime",""+data.getOwnerChangeTimes());
          }else {
              if (isModify&&!canModify){
                  editGuohu.setHint("未填写");
                  editGuohu.setHintTextColor(getResources().getColor(R.color.f));
              }
          }

        //年检
          if (data.getAnnualInspectionExpiredDate()!=null){
              textNianjian.setText(DateUtils.date2StringBy(data.getAnnualInspectionExpiredDate()));
              textNianjian.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"nianjianDate",DateUtils.date2StringBy(data.getAnnualInspectionExpiredDate()));
          }else {
              if (isModify&&!canModify){
                  textNianjian.setHint("未选择");
                  textNianjian.setHintTextColor(getResources().getColor(R.color.f));
              }
          }

        //交强险到期时间
          if (data.getTrafficInsuranceExpiredDate()!=null){
              textJiaoqiang.setText(DateUtils.date2StringBy(data.getTrafficInsuranceExpiredDate()));
              textJiaoqiang.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"jiaoqiangDate",DateUtils.date2StringBy(data.getTrafficInsuranceExpiredDate()));
          }else {
              if (isModify&&!canModify){
                  textJiaoqiang.setHint("未选择");
                  textJiaoqiang.setHintTextColor(getResources().getColor(R.color.f));
              }
          }


          // With no tag object the four yes/no fields keep their layout text and their selection
          // lists stay empty.
          if (data.getTag()!=null){
            //是否议价
              String yijia=null;
              if (data.getTag().isBargainable()){
                  yijia="是";
              }else {
                  yijia="否";
              }
              textYijia.setText(yijia);
              textYijia.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"isYijia",data.getTag().isBargainable());
              // Index handed to the dialog: "0" for yes, "1" for no; the next three blocks follow
              // the same pattern.
              if (yijia=="是"){
                  selectList1.add("0");
              }else if (yijia=="否"){
                  selectList1.add("1");
              }

            //是否分期
              String fenQi=null;
              if (data.getTag().isHirePurchase()){
                  fenQi="是";
              }else {
                  fenQi="否";
              }
            //进行分期需要保存的数据
              textFenqi.setText(fenQi);
              textFenqi.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"isFenqi",data.getTag().isHirePurchase());
              if (fenQi=="是"){
                  selectList2.add("0");
              }else if (fenQi=="否"){
                  selectList2.add("1");
              }

              //有无发票
              String receipt = null;
              if (data.getTag().isWithReceipt()){
                  receipt="有";
              }else {
                  receipt="无";
              }

              textFapiao.setText(receipt);
              textFapiao.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"isFapiao",data.getTag().isWithReceipt());
              if (receipt=="有"){
                  selectList3.add("0");
              }else if (receipt=="无"){
                  selectList3.add("1");
              }

              //是否正在保养
              String maintenance=null;
              if (data.getTag().isUnderMaintenance()){
                  maintenance="是";
              }else {
                  maintenance="否";
              }
              textBaoyang.setText(maintenance);
              textBaoyang.setTextColor(getResources().getColor(R.color.d));

              SharedPreferencesUtil.saveData(getContext(),"isBaoyang",data.getTag().isUnderMaintenance());
              if (maintenance=="是"){
                  selectList4.add("0");
              }else if (maintenance=="否"){
                  selectList4.add("1");
              }
          }

          if (data.getServiceInfo()!=null) {
              //质保时间
              if (data.getServiceInfo().getQualityAssurancePeriod() != null) {
                  editZhibaoTime.setText(""+data.getServiceInfo().getQualityAssurancePeriod());
                  editZhibaoTime.setTextColor(getResources().getColor(R.color.d));

                  SharedPreferencesUtil.saveData(getContext(),"qualityAssurancePeriod",""+data.getServiceInfo().getQualityAssurancePeriod());
              }else {
                  if (isModify&&!canModify){
                      editZhibaoTime.setHint("未填写");
                      editZhibaoTime.setHintTextColor(getResources().getColor(R.color.f));
                  }
              }

              if (data.getServiceInfo().getQualityAssuranceMileage() != null) {
                  // Stored mileage is divided by 10000 for display, e.g. 50000 becomes 5.0 before
                  // DealDouble formats it; the saved value is the displayed text, the same form
                  // the mileage watcher saves.
                  double miles=data.getServiceInfo().getQualityAssuranceMileage()/10000.0;
                  editZhibaoMiles.setText(DoubleUtil.DealDouble(miles));
                  editZhibaoMiles.setTextColor(getResources().getColor(R.color.d));
                  SharedPreferencesUtil.saveData(getContext(), "qualityAssuranceMileage", editZhibaoMiles.getText().toString());
              }else {
                  if (isModify&&!canModify){
                      editZhibaoMiles.setHint("未填写");
                      editZhibaoMiles.setHintTextColor(getResources().getColor(R.color.f));
                  }
              }

              //可退时间
              if (data.getServiceInfo().getReturnPeriod() != null) {
                  editKetui.setText(""+data.getServiceInfo().getReturnPeriod());
                  editKetui.setTextColor(getResources().getColor(R.color.d));

                  SharedPreferencesUtil.saveData(getContext(),"returnPeriod",""+data.getServiceInfo().getReturnPeriod());
              }else {
                  if (isModify&&!canModify){
                      editKetui.setHint("未填写");
                      editKetui.setHintTextColor(getResources().getColor(R.color.f));
                  }
              }

                    //进行检测
                    if (data.getServiceInfo().getItemDetectionCode()!=null){
                        // The numeric code is shown through its ItemDetection label and saved as
                        // the code; the selection index below is chosen by comparing that label
                        // with the three dialog labels.
                        textJiance.setText(ItemDetection.valueof(data.getServiceInfo().getItemDetectionCode()).toString());
                        textJiance.setTextColor(getResources().getColor(R.color.d));

                        SharedPreferencesUtil.saveData(getContext(),"jiance",""+data.getServiceInfo().getItemDetectionCode());
                        if (ItemDetection.valueof(data.getServiceInfo().getItemDetectionCode()).toString()=="无重大事故") {
                            selectList5.add("0");
                        }else if (ItemDetection.valueof(data.getServiceInfo().getItemDetectionCode()).toString()=="100余项专业检测") {
                            selectList5.add("1");
                        }else if (ItemDetection.valueof(data.getServiceInfo().getItemDetectionCode()).toString()=="200余项专业检测") {
                            selectList5.add("2");
                        }
                    }else {
                        if (isModify&&!canModify){
                            textJiance.setHint("未选择");
                            textJiance.setHintTextColor(getResources().getColor(R.color.f));
                        }
                    }

                    //是否代办
                    String daiBan=null;
                    // Whenever serviceInfo exists the agent-service field is filled, with "否" when
                    // the flag is false.
                    if (data.getServiceInfo().isIfDoForCustomer()){
                        daiBan="是";
                    }else {
                        daiBan="否";
                    }
                    SharedPreferencesUtil.saveData(getContext(),"isDaiBan",data.getServiceInfo().isIfDoForCustomer());
                    textDaiban.setText(daiBan);
                    textDaiban.setTextColor(getResources().getColor(R.color.d));
                    if (daiBan=="是"){
                        selectList6.add("0");
                    }else if (daiBan=="否"){
                        selectList6.add("1");
                    }
          }else {
              // Read-only with no service info: the four service fields show hints and the
              // agent-service field shows "否".
              if (isModify&&!canModify){
                  editZhibaoTime.setHint("未填写");
                  editZhibaoTime.setHintTextColor(getResources().getColor(R.color.f));
                  editZhibaoMiles.setHint("未填写");
                  editZhibaoMiles.setHintTextColor(getResources().getColor(R.color.f));
                  editKetui.setHint("未填写");
                  editKetui.setHintTextColor(getResources().getColor(R.color.f));
                  textJiance.setHint("未选择");
                  textJiance.setHintTextColor(getResources().getColor(R.color.f));

                  textDaiban.setText("否");
                  textDaiban.setTextColor(getResources().getColor(R.color.d));
              }

          }
      }

        //图片
        picUrlList.clear();
        pictureList.clear();
        picUrlList = data.getPictures();
        if (picUrlList != null) {
            if (picUrlList.size() > 0) {
                // An empty first URL is handled like an empty list.
                if (!"".equals(picUrlList.get(0).getPictureUrl())) {
                    layoutCarAddPhoto.setVisibility(View.GONE);
                    if (canModify) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < picUrlList.size(); i++) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(picUrlList.get(i).getPictureUrl());
                        dataPictureVO.setUploaded(true);
                        dataPictureVO.setUploadSuccess(true);
                        pictureList.add(dataPictureVO);
                        // The cursor ends at the count of loaded pictures, so the first newly
                        // picked file maps to the slot after them. Example: 4 loaded pictures give
                        // tag 4; the add tile sits at index 4 and is removed before new files are
                        // appended from index 4 on.
                        tag = pictureList.size();
                    }
                    layoutGridviewContent.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new GridViewAdapter();
                        gridview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The add tile is appended only when the screen is editable and there are 1 to
                    // 19 pictures; at 20 the grid is full.
                    if ((!isModify || canModify) && pictureList.size() > 0 && pictureList.size() < 20) {
                        DataPictureVO dataPictureVO = new DataPictureVO();
                        dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
                        dataPictureVO.setUploaded(true);
                        pictureList.add(dataPictureVO);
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

        // With nothing queued this tells the host it may proceed and saves the loaded URLs under
        // otherInfoUrl.
        checkPictureIsOk();
    }

    /**
     * Only an editable modification screen shows the empty add-photo area; new entries and
     * read-only screens hide all three picture views.
     */
    private void setEmptyView() {
        if (isModify) {
            if (canModify) {
                layoutCarAddPhoto.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
                layoutGridviewContent.setVisibility(View.GONE);
            } else {
                layoutCarAddPhoto.setVisibility(View.GONE);
                textTip.setVisibility(View.GONE);
                layoutGridviewContent.setVisibility(View.GONE);
            }
        } else {
            layoutCarAddPhoto.setVisibility(View.GONE);
            textTip.setVisibility(View.GONE);
            layoutGridviewContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void initListener() {

        layoutNianjian.setOnClickListener(this);
        layoutJiaoqiang.setOnClickListener(this);
        layoutColor.setOnClickListener(this);

        layoutYijia.setOnClickListener(this);
        layoutFenqi.setOnClickListener(this);
        layoutFapiao.setOnClickListener(this);
        layoutBaoyang.setOnClickListener(this);
        layoutJiance.setOnClickListener(this);
        layoutDaiban.setOnClickListener(this);

        layoutCarAdd.setOnClickListener(this);

        // Warranty period and return period take at most two characters, the description 300, and
        // mileage goes through EditInputFilter.
        editZhibaoTime.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        InputFilter[] filter = {new EditInputFilter()};
        editZhibaoMiles.setFilters(filter);
        editKetui.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editFeedbackIdea.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});

        editFeedbackIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length and changes colour at 300, the LengthFilter
                // limit. The text is saved under feedBack on each change; an emptied field saves
                // an empty string.
                int num = editable.length();
                if (editable.toString() != null) {
                    editFeedbackIdea.setTextColor(getActivity().getResources().getColor(R.color.d));
                    SharedPreferencesUtil.saveData(getContext(),"feedBack",editable.toString());
                }
                if (num >= 300) {
                   textNum.setTextColor(getResources().getColor(R.color.d));
                } else {
                    textNum.setTextColor(getResources().getColor(R.color.base_line1));
                }
                if (!editFeedbackIdea.getText().toString().isEmpty() && num <= 300) {
                    textNum.setText(num + "");
                } else if (editFeedbackIdea.getText().toString().isEmpty()) {
                    textNum.setText("0");
                } else {
                    textNum.setText(num + "");
                }
            }
        });

        editGuohu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Each change, including clearing the field, is saved as text under guohuTime.
                    SharedPreferencesUtil.saveData(getContext(),"guohuTime",editable.toString());
                    editGuohu.setTextColor(getActivity().getResources().getColor(R.color.d));
                }else {
                    SharedPreferencesUtil.clearData(getContext(),"guohuTime");
                }
            }
        });

        editZhibaoTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is saved as typed, then rewritten through Integer.parseInt to
                // drop leading zeros: "05" is saved as "05" and shown as "5". The watcher is
                // removed around setText because setText would call afterTextChanged again; an
                // empty field removes the key.
                if (editable.toString() != null && !editable.toString().equals("")) {
                    editZhibaoTime.removeTextChangedListener(this);

                    SharedPreferencesUtil.saveData(getContext(),"qualityAssurancePeriod",editable.toString());
                    editZhibaoTime.setText(Integer.parseInt(editable.toString()) + "");
                    Editable ea = editZhibaoTime.getText();
                    Selection.setSelection(ea, ea.length());

                    editZhibaoTime.addTextChangedListener(this);
                } else {
                    SharedPreferencesUtil.clearData(getContext(), "qualityAssurancePeriod");
                }
            }
        });

        editZhibaoMiles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most four decimals: "1.23456" is cut to "1.2345". setText inside this
                // callback runs the watcher again with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                        editZhibaoMiles.setText(s);
                        editZhibaoMiles.setSelection(s.length());
                    }
                }
                // A leading dot becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    editZhibaoMiles.setText(s);
                    editZhibaoMiles.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" collapses to "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editZhibaoMiles.setText(s.subSequence(0, 1));
                        editZhibaoMiles.setSelection(1);
                        return;
                    }
                }
                // A dot at index 2 or later means a digit went in before the dot, and the second
                // character is removed. Example: typing 5 after the 1 in "1.5" gives "15.5", which
                // becomes "1.5" with the cursor at 3.
                if (s.toString().indexOf(".")>1){
                    editZhibaoMiles.setText(s.subSequence(0, 1).toString()+s.subSequence(2,s.toString().length()).toString());
                    editZhibaoMiles.setSelection(s.toString().length()-1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text except a lone dot is saved, an empty field as an empty string; a lone
                // dot removes the key.
                if (editable.toString() != null && !editable.toString().trim().equals(".")) {
                    SharedPreferencesUtil.saveData(getContext(),"qualityAssuranceMileage",editable.toString());
                } else {
                    SharedPreferencesUtil.clearData(getContext(), "qualityAssuranceMileage");
                }
            }
        });

        editKetui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editKetui.setTextColor(getResources().getColor(R.color.d));

                // Same normalisation as the warranty period: "07" is saved as typed and shown as
                // "7", and an empty field removes returnPeriod.
                if (editable.toString() != null && !editable.toString().equals("")) {
                    editKetui.removeTextChangedListener(this);

                    SharedPreferencesUtil.saveData(getContext(),"returnPeriod",editable.toString());
                    editKetui.setTextColor(getActivity().getResources().getColor(R.color.d));
                    editKetui.setText(Integer.parseInt(editable.toString()) + "");
                    Editable ea = editKetui.getText();
                    Selection.setSelection(ea, ea.length());

                    editKetui.addTextChangedListener(this);
                } else {
                    SharedPreferencesUtil.clearData(getContext(), "returnPeriod");
                }
            }
        });

        // Read-only modification: the nine images img1 to img10 are hidden, every row stops taking
        // clicks, and the edit texts lose their key listener so they still show their text but
        // cannot be typed into.
        if (isModify && !canModify){
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img5.setVisibility(View.GONE);
            img6.setVisibility(View.GONE);
            img7.setVisibility(View.GONE);
            img9.setVisibility(View.GONE);
            img10.setVisibility(View.GONE);
            layoutNianjian.setClickable(false);
            layoutJiaoqiang.setClickable(false);
            layoutYijia.setClickable(false);
            layoutFenqi.setClickable(false);
            layoutColor.setClickable(false);
            layoutFapiao.setClickable(false);
            layoutBaoyang.setClickable(false);
            layoutJiance.setClickable(false);
            layoutDaiban.setClickable(false);
            layoutCarAdd.setClickable(false);
            editFeedbackIdea.setKeyListener(null);
            editGuohu.setKeyListener(null);
            editZhibaoTime.setKeyListener(null);
            editZhibaoMiles.setKeyListener(null);
            editKetui.setKeyListener(null);
        }
    }

    /**
     * A host that does not implement OnMoreButtonClickListener leaves mListener null; the
     * exception is only printed.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnMoreButtonClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker with a limit of 9, the same limit used when the grid still has ample
        // room, once all three permissions are held.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
        }
    }

    /**
     * A permanently denied permission can no longer be asked for through the system prompt, so the
     * app settings dialog is shown; otherwise nothing happens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        }
    }

    @Override
    public void onClick(View view) {
        Intent mIntent=null;
        switch (view.getId()) {
            case R.id.layout_color: //选择外观颜色
                 mIntent = new Intent();
                mIntent.setClass(getContext(), ChooseOtherAty.class);
                mIntent.putExtra("isColor", true);
                // The current label is passed under chooseType; the pick itself comes back through
                // the color preference.
                mIntent.putExtra("chooseType", textColor.getText().toString());
                startActivityForResult(mIntent,GO_TO_CHOOSE_COLOR);
                getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
                break;
            case R.id.layout_baseinfo_car_add:
                String[] params = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // With all three permissions held the picker opens at once with a limit of 9;
                // otherwise they are requested and onPermissionsGranted opens it.
                if (EasyPermissions.hasPermissions(getContext(), params)) {
                    ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                    DefaultConfig.issueCarPictureTag=2;
                } else {
                    EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_CAREMA, params);
                }
                break;

            case R.id.layout_yijia:
            moreInputDialog1.show();
                break;
            case R.id.layout_fenqi:
            moreInputDialog2.show();
                break;
            case R.id.layout_fapiao:
            moreInputDialog3.show();
                break;
            case R.id.layout_baoyang:
            moreInputDialog4.show();
                break;
            case R.id.layout_nianjian:
            //年检到期时间
                dateDialog1.show();
                dateDialog1.setDateDialogTitle("年检到期时间");
                // Preselects the last date picked here; a zero part means no pick yet.
                if (year1!=0&&month1!=0&&day1!=0){
                    dateDialog1.setChooseYear(year1,month1,day1);
                }
                break;
            case R.id.layout_jiaoqiang:
            //进入交强险到期时间dialog
                dateDialog2.show();
                dateDialog2.setDateDialogTitle("交强险到期时间");
                if (year2!=0&&month2!=0&&day2!=0){
                    dateDialog2.setChooseYear(year2,month2,day2);
                }
                break;
            case R.id.layout_jiance:
            //进行检测
                moreInputDialog5.show();
                break;
            case R.id.layout_daiban:
            moreInputDialog6.show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only uploaded slots open PicShowAty with a deletePosition, and each such slot lies below
        // tag, so stepping the cursor back after the removal keeps it on the slot of the queue
        // head.
        if (requestCode == FROM_PICSHOW_ATY && resultCode == Activity.RESULT_OK) {
            int position1 = data.getExtras().getInt("result"); // 得到返回结果

            checkPictureIsOk();
            pictureList.remove(position1);
            tag--;
            // When the last picture is gone and nothing was pending at the last check, the list,
            // add tile included, is cleared and the empty add-photo area returns.
            if (tag==0&&isFinish){
                pictureList.clear();
                layoutGridviewContent.setVisibility(View.GONE);
                layoutCarAddPhoto.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.VISIBLE);
            }
            //删除后不足20张且末尾没有添加按钮时，补上添加按钮
            if (pictureList.size() == 19 && pictureList.get(18).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(18).getPictureDirectory() != ADD_PICTURE_TAG) {
                DataPictureVO dataPictureVO = new DataPictureVO();
                dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
                dataPictureVO.setUploaded(false);
                pictureList.add(dataPictureVO);
            }
            adapter.notifyDataSetChanged();
            checkPictureIsOk();
        }

        //颜色回传
        if (requestCode == GO_TO_CHOOSE_COLOR && resultCode == Activity.RESULT_OK) {
            // ChooseOtherAty leaves its choice in the color preference; 0 is read when it is
            // absent.
            int colorName=(int) SharedPreferencesUtil.getData(getContext(),"color",0);
            if (String.valueOf(colorName) != null) {
                textColor.setText(Color.valueof(colorName).getType());
                LogUtil.d("------颜色------ " + colorName);
                SharedPreferencesUtil.saveData(getContext(),"textColor",colorName);
            }
        }
    }

    /**
     * 检查图片是否全部上传完成，完成后保存图片地址
     *
     */
    private void checkPictureIsOk() {
        // Called after grid or queue changes. With the queue empty the host is told it may proceed
        // and the URLs are saved; with uploads pending it is told to wait.
        if (pictureList.size() >= 0 && uploadImages.size() == 0) {
            //可以返回
            mListener.OnMoreButtonClickListener(true);
            isFinish = true;
            String materialString = "";
            int num=0;
            if (pictureList.size() > 0) {
                // Number of real pictures to join: size - 1 when the last entry is the add tile,
                // 20 when the grid is full with no tile, and 0 otherwise. Example: 3 pictures plus
                // the tile give size 4 and num 3.
                if (pictureList.get(pictureList.size() - 1).getPictureDirectory() != ADD_PICTURE_TAG
                        && pictureList.get(pictureList.size() - 1).getPictureUrl() != ADD_PICTURE_TAG) {
                    if (pictureList.size() == 20)
                        num = 20;
                } else {
                    num = pictureList.size() - 1;
                }
            }
            // Joins URLs with commas, e.g. "u1,u2,u3"; a slot with a null URL, such as a failed or
            // unfinished upload, adds nothing at its index.
            for (int i = 0; i < num; i++) {
                if (i == 0) {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        materialString = materialString + pictureList.get(i).getPictureUrl();
                    }
                } else {
                    if (pictureList.get(i).getPictureUrl() != null) {
                        materialString = materialString + "," + pictureList.get(i).getPictureUrl();
                    }
                }
            }
            LogUtil.d("--------morematerialString------" + materialString);
            SharedPreferencesUtil.saveData(getContext(),"otherInfoUrl",materialString);
        } else {
            isFinish = false;
            mListener.OnMoreButtonClickListener(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessageBean bean) {
        // After a successful save of these details is reported, every field switches to the text
        // colour used once a value is entered.
        if (bean.getCode() == DefaultConfig.MODIFY_MORE_SUCCESS && bean.isSuccess()) {
            editFeedbackIdea.setTextColor(getResources().getColor(R.color.d));
            editGuohu.setTextColor(getResources().getColor(R.color.d));
            textNianjian.setTextColor(getResources().getColor(R.color.d));
            textColor.setTextColor(getResources().getColor(R.color.d));
            textJiaoqiang.setTextColor(getResources().getColor(R.color.d));
            textYijia.setTextColor(getResources().getColor(R.color.d));
            textFenqi.setTextColor(getResources().getColor(R.color.d));
            textFapiao.setTextColor(getResources().getColor(R.color.d));
            textBaoyang.setTextColor(getResources().getColor(R.color.d));
            editZhibaoTime.setTextColor(getResources().getColor(R.color.d));
            editZhibaoMiles.setTextColor(getResources().getColor(R.color.d));
            editKetui.setTextColor(getResources().getColor(R.color.d));
            textJiance.setTextColor(getResources().getColor(R.color.d));
            textDaiban.setTextColor(getResources().getColor(R.color.d));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarPictureListBean messageBean) {
        // A picked batch arrives as EventCarPictureListBean: the add tile is taken off, the new
        // local paths are appended as pending slots, and the tile is put back while fewer than 20
        // entries remain.
        boolean queueWasEmpty = false;
        if (messageBean.getCode() == DefaultConfig.ISSUE_CARS_PICTURE_MORE) {
            // Replaced by each selection. Uploads read uploadImages, not this list.
            resultImages = messageBean.getMessage();
            LogUtil.d("-------resultImage--------" + resultImages);
            //选择结果判断
            if (resultImages != null && resultImages.size() != 0) {
                // Example: 5 pictures plus the tile, 3 picked: the tile is removed (5), the paths
                // are appended (8) and the tile returns (9).
                if (pictureList.size() > 0 && (pictureList.get(pictureList.size() - 1).getPictureDirectory() == ADD_PICTURE_TAG || pictureList.get(pictureList.size() - 1).getPictureUrl()==ADD_PICTURE_TAG)) {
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
                layoutCarAddPhoto.setVisibility(View.GONE);
                textTip.setVisibility(View.VISIBLE);
                layoutGridviewContent.setVisibility(View.VISIBLE);

                if (adapter == null) {
                    adapter = new GridViewAdapter();
                    gridview.setAdapter(adapter);

                } else {
                    adapter.notifyDataSetChanged();
                }
                //没有正在上传的图片时才开始新的上传
                if (uploadImages.size() == 0) {
                    queueWasEmpty = true;
                }
                uploadImages.addAll(resultImages);
                if (queueWasEmpty) {
                    uploadPictures(uploadImages);
                }

                // Tells the host to wait before any of the new uploads finishes.
                checkPictureIsOk();

            } else {
                Toast.makeText(getActivity(), "读取照片信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarIssune messageBean) {
        // Code 234 reopens the picker with a limit of 9.
        if (messageBean.getCode() == 234) {
            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
        }
    }

    /**
     * 上传oss的总接口
     */

    private void uploadPictures(ArrayList<String> imageList) {
        // Works on the queue head only. A blank path or missing file is marked failed and skipped
        // by recursing to the next; the first real file triggers getToken, which uploads it once
        // the client exists, and later files upload directly. An empty queue ends the recursion.
        if (imageList.size() > 0) {
            final String url = imageList.get(0);
            // 上传图片
            if (TextUtils.isEmpty(url)) {
                dropQueueHead(imageList);
                uploadPictures(imageList);
                return;
            }
            File file = new File(url);
            if (file != null && file.exists()) {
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

    /**
     * Marks the grid slot of the queue head as failed, moves the cursor and drops the head.
     */
    private void dropQueueHead(ArrayList<String> imageList) {
        // Relies on pictureList[tag] being the slot of imageList[0]; both move on together so the
        // pairing holds for the next head.
        pictureList.get(tag).setUploaded(true);
        pictureList.get(tag).setUploadSuccess(false);
        tag++;
        imageList.remove(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every queued picture as failed and empties the queue.
     */
    private void failQueuedUploads() {
        // Used when no token can be obtained: each queued slot is marked failed, then the host is
        // told uploads are over.
        while (uploadImages.size() > 0) {
            dropQueueHead(uploadImages);
        }
        checkPictureIsOk();
    }

    /**
     * Starts one asynchronous put under a new key car/<uuid>.png. Both callbacks hop to the UI
     * thread, mark the slot at tag, advance the cursor, pop the queue and call uploadPictures for
     * the next file, so at most one upload is in flight.
     */
    private void uploadAPicture(String path) {
        String uuid = UUIDUtils.getUUID();
        StringBuffer sb=new StringBuffer();
        sb.append("car/");
        sb.append(uuid);
        sb.append(".png");
        // Kept in a field for the success callback; it is overwritten only when the next upload
        // starts, after this one has finished.
        pngName= sb.toString();
        PutObjectRequest put = new PutObjectRequest("caogen-xcar-test", pngName,
                path);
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
                // A detached fragment drops the result without touching the queue or the cursor.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      StringBuffer sb=new StringBuffer();
                        sb.append(IMG_URL);
                        sb.append(pngName);
                        imageUrl =sb.toString();
                        LogUtil.d("tag:   "+tag);
                        LogUtil.d("imageUrl---------"+imageUrl);
                        // The queue head is popped before the next upload starts, so
                        // uploadPictures sees the following file.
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
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //从待上传列表中移除
                        uploadImages.remove(0);
                        //由于上传失败，所以有错误提示
                        pictureList.get(tag).setUploaded(true);
                        // A failed slot keeps its local path and gets no URL; the grid shows the
                        // retry icon for it and checkPictureIsOk leaves it out of otherInfoUrl.
                        pictureList.get(tag).setUploadSuccess(false);
                        adapter.notifyDataSetChanged();
                        tag++;
                        uploadPictures(uploadImages);
                        checkPictureIsOk();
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
     * Fetches STS credentials with an empty request body. On data it builds the client, clears
     * isFirstUploadPicture and uploads the queue head; without data, or on any network failure,
     * every queued picture is marked failed.
     */
    private void getToken() {
        JSONObject jsonObj = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2", HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObj, new ModelCallBack<TokenGsonBean>() {
            @Override
            public void onSuccess(TokenGsonBean o) {
                TokenGsonBean.GetTokenVO baseBean = o.getData();
                if (baseBean != null) {
                    accessKey = baseBean.getAccessKeyId();
                    screctKey = baseBean.getAccessKeySecret();
                    securityToken = baseBean.getSecurityToken();
                    LogUtil.d("------accessKey-------"+accessKey);
                    initOSSConfig();
                    isFirstUploadPicture = false;
                    // First upload with the new client; it takes the head of the upload queue.
                    uploadAPicture(uploadImages.get(0));
                } else {
                    ErrorUtil.dealError(getContext(), o.getErrorCode(), o.getErrorMessage());
                    failQueuedUploads();
                }

            }

            @Override
            public void onFailure() {
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                failQueuedUploads();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                failQueuedUploads();
            }
        });
    }

    /**
     * Builds the client from the stored credentials with 15 s connection and socket timeouts, up
     * to 5 concurrent requests and 2 retries after a failure; MyApplication creates the instance.
     */
    private void initOSSConfig() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = com.rennoria.huracan.app.MyApplication.ossClient(getActivity().getApplicationContext(), credentialProvider, conf);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the three onMessage handlers receive
        // events only while the views they touch exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (keyboardListener != null) {
            // Removed from the same decor view it was added to in initHead.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
    }

    /**
     * Grid adapter over pictureList; each entry is either a picture slot with its upload state or
     * the add tile.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public Object getItem(int i) {
            return pictureList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // View holder: child views are looked up once per inflated cell and reused when the
            // cell is recycled.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.contentView = (ImageView) view.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView) view.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView) view.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_data_info_new_gridview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            //设置图片-------------------------------------------------
            if (pictureList.get(position).getPictureDirectory()!=null ||pictureList.get(position).getPictureUrl()!=null) {
                if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.cameraView.setVisibility(View.GONE);
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureDirectory() != null) {
                        Glide.with(getActivity().getApplicationContext()).load(pictureList.get(position).getPictureDirectory())
                                .centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                    } else {
                        if (pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != null) {
                            Glide.with(getActivity().getApplicationContext()).load(pictureList.get(position).getPictureUrl())
                                    .centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(viewHolder.contentView);
                        }
                    }
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.sendAgainView.setVisibility(View.GONE);
                    if (isModify) {
                        if (canModify) {
                            viewHolder.cameraView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.cameraView.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.cameraView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.contentView.setVisibility(View.GONE);
                }
            }
            //设置progressBar进度条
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

            //设置点击事件---------------------------------------------
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editable screens open PicShowAty only for uploaded slots and pass
                    // deletePosition, which comes back through onActivityResult; read-only screens
                    // pass canNotDelete instead.
                    if (pictureList.get(position).getPictureDirectory() != ADD_PICTURE_TAG && pictureList.get(position).getPictureUrl() != ADD_PICTURE_TAG) {
                        if (isModify){
                            if (canModify){
                                if (pictureList.get(position).getUploaded()) {
                                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                                    intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                    intent.putExtra("deletePosition", position);
                                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                                }
                            }else {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("canNotDelete", true);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }else {
                            if (pictureList.get(position).getUploaded()) {
                                Intent intent = new Intent(getActivity(), PicShowAty.class);
                                intent.putExtra("pictureUrl", pictureList.get(position).getPictureUrl());
                                intent.putExtra("deletePosition", position);
                                startActivityForResult(intent, FROM_PICSHOW_ATY);
                            }
                        }

                        Log.i("MoreInfoFrag", "dir==" + pictureList.get(position).getPictureDirectory());
                        Log.i("MoreInfoFrag", "url==" + pictureList.get(position).getPictureUrl());
                    } else {
                        Log.i("MoreInfoFrag", "size:    " + pictureList.size());
                        // Picker limit: above 11 entries it is 21 - size, so the grid tops out at
                        // 20. Example: 14 pictures plus the tile give size 15 and a limit of 6,
                        // and 14 + 6 = 20; at 11 or fewer entries the limit is 9.
                        if (pictureList.size() > 11) {
                            ImageSelectorActivity.start(getActivity(), 20 - pictureList.size() + 1, 1, true, false, false, false, 1, 1);
                        } else {
                            ImageSelectorActivity.start(getActivity(), 9, 1, true, false, false, false, 1, 1);
                        }
                    }
                }
            });

            return view;
        }

        class ViewHolder {
            //内容图片
            private ImageView contentView;
            //进度条
            private ProgressBar progressBar;
            //重新发送
            private ImageView sendAgainView;
            //拍照
            private ImageView cameraView;
            private RelativeLayout contentLayout;
        }
    }

    //给按钮提供接口，当刚好可以点击的时候给按钮绑定接口事件，可以点击
    public interface OnMoreButtonClickListener {
        /**
         * Called with true when no upload is pending and false while some are.
         */
        void OnMoreButtonClickListener(boolean isClick);
    }

    //过滤器-------------------------------------------
    public class EditInputFilter implements InputFilter {
        /**
         * Mileage limits: a value of at most 10 with at most 4 decimals; the watcher on
         * editZhibaoMiles also trims to 4.
         */
        public int MAX_VALUE = 10;
        public int PONTINT_LENGTH = 4;
        /**
         * Matches a run of digits only, the empty string included.
         */
        Pattern p = Pattern.compile("[0-9]*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the edit; returning dest.subSequence(dstart, dend) puts the
            // replaced text back, which refuses the edit.
            String oldtext = dest.toString();
            System.out.println(oldtext);
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // Deletions have an empty source and are accepted.
                return null;
            }
            Matcher m = p.matcher(source);
            if (oldtext.contains(".")) {
                if (!m.matches()) {
                    // Once a dot exists only digits are accepted, so a second dot is refused.
                    return dest.subSequence(dstart, dend);
                }
            } else if (!m.matches() && !(source.equals("."))) {
                // The edit is kept only if the text it gives is digits with at most one dot.
                return (dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length())).matches("[0-9]*\\.?[0-9]*")
                        ? null : dest.subSequence(dstart, dend);
            }
            // 超过最大值时不接受输入
            if (!(source.toString().equals("")) && !source.toString().startsWith(".")) {
                // The limit is checked on the old text with the new text appended at its end,
                // wherever the cursor is. Example: "9" then "5" gives 95 > 10, refused; "1" then
                // "0" gives 10, kept; "10" then "." equals 10 and is refused.
                double dold = Double.parseDouble(oldtext + source.toString());
                if (dold > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                } else if (dold == MAX_VALUE) {
                    if (source.toString().equals(".")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }

            // 限制小数点后的位数
            if (oldtext.contains(".")) {
                // Decimal limit by cursor position: with "1.234" and the cursor at the end, dend 5
                // minus dot index 1 is 4, so a fourth decimal is kept; with "1.2345", 6 - 1 = 5 >
                // 4 and a fifth is refused.
                int index = oldtext.indexOf(".");
                int len = dend - index;
                if (len > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }

            // The typed text takes the place of the replaced range.
            return source.subSequence(start, end);
        }
    }
}
