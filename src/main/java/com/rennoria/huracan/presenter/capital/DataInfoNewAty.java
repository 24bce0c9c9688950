/*
 * A screen for entering, editing or viewing a loan's data: requested amount, maturity date, plate,
 * VIN, engine number, storage, delivery date and up to 20 photos. Intent extras pick one of three
 * modes: new, editable or read-only. In the last two, getLoan fills the fields and pictureList
 * from the server. Chosen photos are appended to pictureList, queued in uploadImages and uploaded
 * one at a time to OSS, with a token fetched before the first upload; the counter tag tracks which
 * pictureList slot the running upload fills. checkIsSaveCanClick gates the save button, which
 * calls createLoan or modifyLoan. Both read the two dates back from SharedPreferences under
 * "matureTime" and "deliveryTime".
 */
package com.rennoria.huracan.presenter.capital;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.data.bean.CommitDataGsonBean;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.GetLoanDataBean;
import com.rennoria.huracan.data.bean.TokenGsonBean;
import com.rennoria.huracan.data.entity.DataPictureVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.huracan.presenter.dialog.DateDialogTodayEnd;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.UUIDUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the EasyPermissions callbacks so the permission request made by the add-photo button
 * reports back here.
 */
public class DataInfoNewAty extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Marker stored in a DataPictureVO's directory or url to make it the trailing add-picture
	 * cell. Every check in this class compares it with == or !=, so a marker must be this very
	 * constant rather than an equal string built elsewhere.
	 */
	private static final String ADD_PICTURE_TAG = "ADD_TAG";
	private static final int GO_TO_APPLY = 5;//跳转到添加贷款界面
	/**
	 * Request code for PicShowAty. Its OK result carries the pictureList position to delete under
	 * "result".
	 */
	private static final int FROM_PICSHOW_ATY = 4;//从PicShowAty跳转至此
	/**
	 * Prefix placed before an uploaded object's key to form the picture url stored in pictureList
	 * and sent with the loan.
	 */
	private final String IMG_URL = com.rennoria.huracan.app.MyApplication.ossUrl("example-bucket");

	@Bind(R.id.layout_data_info_head_apply)  // 申请资金
			RelativeLayout applyLayout;

	@Bind(R.id.layout_data_info_head_apply_date)    // 申请日期
			RelativeLayout applyDateLayout;

	@Bind(R.id.text_data_info_head_apply_money)   // 金额
			EditText editMoney;

	@Bind(R.id.text_data_info_head_unit) // 单位
			TextView unitText;

	@Bind(R.id.text_data_info_head_date)
	TextView dateText;   //显示日期的

	@Bind(R.id.layout_data_info_new_addphoto)
	RelativeLayout addPhotoLayout;//添加照片布局(只有一个RelativeLayout)

	@Bind(R.id.text_data_info_gridview_desc)
	TextView textTip;

	@Bind(R.id.gridview_data_info_new)
	MyGridView gridView;//数据列表gridview

	@Bind(R.id.layout_data_info_new_gridview_content)
	RelativeLayout contentGridViewLayout;//添加照片布局（只有一个GridView）

	@Bind(R.id.save_content1)
	TextView saveText;

	@Bind(R.id.text_toolbar_center)
	TextView centerText;

	@Bind(R.id.user_back)
	TextView backView;

	@Bind(R.id.layout_picture_save)
	RelativeLayout saveLayout;

	@Bind(R.id.layout_picture_info_item_add)
	RelativeLayout addLayout;

	@Bind(R.id.text_car_plate)
	EditText editPlate;

	@Bind(R.id.text_car_vin)
	EditText editVIN;

	@Bind(R.id.text_car_engin)
	EditText editEngin;

	@Bind(R.id.text_car_garage)
	EditText editGarage;

	@Bind(R.id.text_car_birthdate)
	TextView birthDate;

	@Bind(R.id.layout_car_birthdate)
	RelativeLayout birthDateLayout;

	@Bind(R.id.image_data_info_new_enter1)
	ImageView enterImage1;

	@Bind(R.id.image_data_info_new_enter2)
	ImageView enterImage2;

	private String applyMoney;// 申请金额
	private String applyStartDate;   // 日期控件的起始日期
	/**
	 * Static credentials shared by all instances. getToken sets them and initOSSConfig reads them
	 * to build the client.
	 */
	public static String accessKey;
	public static String screctKey;
	public static String securityToken;

	public static final String OSS_BUCKET_HOST_ID = "https://oss-cn-hangzhou.aliyuncs.com";
	/**
	 * Static client built by initOSSConfig. uploadAPicture dereferences it, so a token must have
	 * been fetched before the first upload.
	 */
	public static OSS oss;
	private boolean hasPrice;//报价格式是否正确
	/**
	 * Set when a maturity date is chosen or loaded. checkIsSaveCanClick requires it together with
	 * hasDelivery.
	 */
	private boolean hasDate;//日期格式是否正确
	private boolean hasDelivery;//生产日期格式是否正确
	private String imageUrl;
	/**
	 * Object key of the upload in flight. The success callback reads it to build the url, which
	 * works only because uploads run one at a time.
	 */
	private String pngName;
	private GridViewAdapter adapter;
	private Date matureTime;  // 到期日期
	private boolean isModify = false;
	/**
	 * The mode string, compared with "canModify" and "canNotModify". It is read only on paths
	 * where isModify is true.
	 */
	private String canModify;
	private ArrayList<String> dataInfo = new ArrayList<>();
	/**
	 * Mirrors the last result of checkIsSaveCanClick. The save listener acts only when it is true.
	 */
	private boolean isSaveClick = false;//判断点击保存按钮是否为可用状态
	/**
	 * True until the first token arrives. After that, uploadPictures sends files straight to
	 * uploadAPicture.
	 */
	private boolean isFirstUploadPicture = true;//判断是否是第一次去上传图片
	/**
	 * Static formatter, replaced on every call to getDateToString.
	 */
	private static SimpleDateFormat sf;
	private String changeContent;
	private ArrayList<String> resultImages = new ArrayList<>();//接收筛选出来的图片
	/**
	 * FIFO queue of local paths still to upload. Index 0 is the file currently uploading, and it
	 * is removed when its upload succeeds or fails.
	 */
	private ArrayList<String> uploadImages = new ArrayList<>();//接收到照片后，可以上传到OSS的照片
	/**
	 * Pictures in display and upload order. When fewer than 20 are held, the list usually ends
	 * with one add cell.
	 */
	private ArrayList<DataPictureVO> pictureList = new ArrayList<DataPictureVO>();//传入GridView的Adapter里面的集合，照片的最终存放地点

	/**
	 * Maturity date last chosen in the dialog. Zero in any part means no choice yet, and the
	 * dialog then falls back to the shown text or today.
	 */
	private int year, month, day;
	/**
	 * Delivery date last chosen. It is restored into the dialog only when all three parts are
	 * non-zero.
	 */
	private int year1, month1, day1;
	private DateDialogMonth dateDialog;
	private DateDialogTodayEnd birthDateDialog;
	private long loanId;

	private long itemID;
	/**
	 * Index in pictureList of the slot the next upload result will fill. It starts at the number
	 * of server pictures and moves up by one per finished upload and down by one per deletion.
	 */
	private int tag = 0;//用来记录上传图片的标签

	private static final int MY_PERMISSIONS_REQUEST_CAREMA1 = 30;


	/**
	 * Hands the layout id to BaseActivity, which inflates it.
	 */
	public DataInfoNewAty() {

		super(R.layout.activity_data_info_new);
	}

	/**
	 * Reads the mode extras and wires the back button and keyboard handling. itemId and loanId
	 * default to 0 when absent; isModify defaults to false.
	 */
	@Override
	protected void initHead() {

		itemID = getIntent().getLongExtra("itemId", 0);

		WindowsConroller.setTranslucentWindows(this);
		canModify = getIntent().getStringExtra("canModify");
		isModify = getIntent().getBooleanExtra("isModify",false);
		loanId = getIntent().getLongExtra("loanId", 0);

		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Exit animation slides the screen out to the right while the one below stays
				// still.
				overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
			}
		});

//保持布局和键盘的兼容问题
		LogUtil.d("----Build.VERSION.SDK_INT-----" + Build.VERSION.SDK_INT);
		final View rootView = this.getWindow().getDecorView();
		final View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
		// Adjust-resize is set first. On KitKat and later it is replaced by adjust-pan plus the
		// manual padding below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			// Runs on every layout pass. It pads the content bottom by the height the keyboard
			// covers, so the lower fields stay reachable.
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Rect r = new Rect();
					rootView.getWindowVisibleDisplayFrame(r);
					int height = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
					// diff is the screen height minus the bottom of the visible frame. For
					// example, 1920 − 1200 gives 720 px of padding while the keyboard is up; when
					// it closes, the bottom returns to 1920, diff is 0 and the padding is reset.
					int diff = height - r.bottom;
					LogUtil.d("--------diff------" + diff + "-----height------" + height + "--------bottom-----" + r.bottom);
					if (diff != 0) {
						// Padding is set only when it changes, because setting it asks for another
						// layout and would trigger this listener again.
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

	/**
	 * Builds the two date dialogs and attaches all click and text listeners. The maturity dialog
	 * is created once; the delivery dialog is rebuilt on each call.
	 */
	@Override
	protected void initContent() {
		if(dateDialog==null){
			dateDialog = new DateDialogMonth(mContext, new Callback() {
                @Override
                public void callback(Object... params) {
					// The dialog passes year, month and day in that order as boxed ints.
					int yearBirth = (int) params[0];
					int monthBirth = (int) params[1];
					int dayBirth = (int) params[2];

					year = yearBirth;
					month = monthBirth;
					day = dayBirth;

					Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
					// The end of the chosen day, in milliseconds, is saved as "matureTime".
					// createLoan and modifyLoan read it back from there rather than from the text.
					Date date23_59 = DateUtils.getDate(yearBirth, monthBirth, dayBirth,23,59,59);
					LogUtil.d("--------date-----" + date.getTime());
					String dateString = DateUtils.date2StringBy(date);
					LogUtil.d("--------dateString-----" + dateString);
                    dateDialog.dismiss();
                    dateText.setText(dateString);
					SharedPreferencesUtil.saveData(mContext, "matureTime", date23_59.getTime());
					hasDate = true;
					dateText.setTextColor(getResources().getColor(R.color.d));
					dateText.setText(dateString);
					// A chosen date can be the last missing input, so the save state is
					// recomputed.
					DataInfoNewAty.this.checkIsSaveCanClick();
                }
            }, isModify, 59);// 初始化日期选择对话框
		}

		birthDateDialog = new DateDialogTodayEnd(mContext, new Callback() {
			@Override
			public void callback(Object... params) {
				int yearBirth = (int) params[0];
				int monthBirth = (int) params[1];
				int dayBirth = (int) params[2];

				year1 = yearBirth;
				month1 = monthBirth;
				day1 = dayBirth;

				Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
				Date date23_59 = DateUtils.getDate(yearBirth, monthBirth, dayBirth,23,59,59);
				String dateString = DateUtils.date2StringBy(date);
				birthDateDialog.dismiss();
				birthDate.setText(dateString);
				hasDelivery = true;
				// The delivery date is stored as the end of its day, like the maturity date. The
				// save state is not recomputed here; it updates on the next text change or upload.
				SharedPreferencesUtil.saveData(mContext,"deliveryTime",date23_59.getTime());
				birthDate.setTextColor(getResources().getColor(R.color.d));

			}
		});//出厂日期选择器

		applyDateLayout.setOnClickListener(
				new OnClickDateListener() //日期点击事件
		);

		addLayout.setOnClickListener(new OnAddPhotoClickListener());

		// The double-tap guard means a quick second tap within one second does not send the
		// request twice.
		saveLayout.setOnClickListener(
				new NoDoubleClickListener(){
					@Override
					protected void onNoDoubleClick(View v) {

						//填写数据
						if(isSaveClick){
							TCAgent.onEvent(mContext,"点击保存按钮","点击保存按钮");

							if (!isModify){
								//创建贷款
								createLoan();
							}else {
								//编辑之后保存
								modifyLoan();
							}
						}else {
							showToast("请完善资料",Toast.LENGTH_SHORT);
						}
					}
				}
		);//保存事件

		// The delivery date can be picked in new mode, or in modify mode when canModify is
		// "canModify". In read-only mode the tap does nothing.
		birthDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isModify){
					birthDateDialog.show();
					birthDateDialog.setDateDialogTitle("出厂日期");
					if(year1!=0&&month1!=0&&day1!=0){
						birthDateDialog.setChooseYear(year1, month1, day1);
					}
				}else {
					if(canModify.equals("canModify")){
						birthDateDialog.show();
						birthDateDialog.setDateDialogTitle("出厂日期");
						if(year1!=0&&month1!=0&&day1!=0){
							birthDateDialog.setChooseYear(year1, month1, day1);
						}
					}
				}
			}
		});//出厂日期时间选择控件

		// 限制输入金额的长度
		editMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		// 限制输入小数点后两位的金额
		editMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Cuts input to two decimals. For "12.345", the dot is at index 2 and 6 − 1 − 2 =
				// 3 > 2, so the text becomes "12.34". setText calls this watcher again, and that
				// pass finds nothing to change.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editMoney.setText(s);
						editMoney.setSelection(s.length());
					}
				}
				// A leading dot gets a zero in front: ".5" becomes "0.5", with the cursor placed
				// after "0.".
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editMoney.setText(s);
					editMoney.setSelection(2);
				}

				// A leading zero not followed by a dot is replaced by the single character after
				// it, so "07" becomes "7". After the previous step this does not fire, because
				// character 1 is then the dot.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editMoney.setText(s.subSequence(1, 2));
						editMoney.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The colour changes only for non-empty text. The save state is recomputed on
				// every edit, including deletions.
				if(s.length()>0){
					editMoney.setTextColor(getResources().getColor(R.color.d));
				}
				checkIsSaveCanClick();
			}
		});

		// Plate, VIN, engine and storage get the same clean-up as the amount: anything after two
		// decimal places is cut, a leading dot gets a zero, and a leading zero not followed by a
		// dot is replaced by the next character. Each watcher also recomputes the save state.
		editPlate.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editPlate.setText(s);
						editPlate.setSelection(s.length());
					}
				}
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editPlate.setText(s);
					editPlate.setSelection(2);
				}

				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editPlate.setText(s.subSequence(1, 2));
						editPlate.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0) {
					editPlate.setTextColor(getResources().getColor(R.color.d));
				}
				checkIsSaveCanClick();
			}
		});

		// Same watcher as the plate field, acting on the VIN field.
		editVIN.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editVIN.setText(s);
						editVIN.setSelection(s.length());
					}
				}
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editVIN.setText(s);
					editVIN.setSelection(2);
				}

				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editVIN.setText(s.subSequence(1, 2));
						editVIN.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0) {
					editVIN.setTextColor(getResources().getColor(R.color.d));
				}
				checkIsSaveCanClick();
			}
		});

		// Same watcher as the plate field, acting on the engine field.
		editEngin.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editEngin.setText(s);
						editEngin.setSelection(s.length());
					}
				}
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editEngin.setText(s);
					editEngin.setSelection(2);
				}

				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editEngin.setText(s.subSequence(1, 2));
						editEngin.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0) {
					editEngin.setTextColor(getResources().getColor(R.color.d));
				}
				checkIsSaveCanClick();
			}
		});

		// Same watcher as the plate field, acting on the storage field.
		editGarage.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editGarage.setText(s);
						editGarage.setSelection(s.length());
					}
				}
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editGarage.setText(s);
					editGarage.setSelection(2);
				}

				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editGarage.setText(s.subSequence(1, 2));
						editGarage.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0) {
					editGarage.setTextColor(getResources().getColor(R.color.d));
				}
				checkIsSaveCanClick();
			}
		});
	}

	/**
	 * Sets the title, the save text and the arrows for each mode. In modify mode it first starts
	 * the async getLoan, which later fills the fields.
	 */
	@Override
	protected void initLogic() {

		if (isModify){
			getLoan(loanId);
			// Read-only mode hides save and disables the five text fields. The two date rows stay
			// clickable, but their listeners ignore taps unless canModify is "canModify".
			if (canModify.equals("canNotModify")) {
				saveText.setVisibility(View.INVISIBLE);
				editEngin.clearFocus();
				editEngin.setEnabled(false);
				editGarage.clearFocus();
				editGarage.setEnabled(false);
				editPlate.clearFocus();
				editPlate.setEnabled(false);
				editMoney.clearFocus();
				editMoney.setEnabled(false);
				editVIN.clearFocus();
				editVIN.setEnabled(false);
				centerText.setText("查看资料");
				enterImage1.setVisibility(View.GONE);
				enterImage2.setVisibility(View.GONE);
			}else {
				saveText.setText("保存");
				saveText.setTextColor(getResources().getColor(R.color.d));
				centerText.setText("编辑资料");
				enterImage1.setVisibility(View.VISIBLE);
				enterImage2.setVisibility(View.VISIBLE);
			}
		}else {
			// New mode starts with a dimmed button until checkIsSaveCanClick finds every input
			// filled.
			saveText.setText("添加");
			saveText.setTextColor(getResources().getColor(R.color.d));
			saveText.setAlpha(0.5f);
			centerText.setText("填写资料");
			enterImage1.setVisibility(View.VISIBLE);
			enterImage2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @function: 自定义ViewHolder
	 * @description:
	 */
	class ViewHolder {
		/**
		 * Caches one grid cell's child views, so getView looks them up only when the cell is first
		 * inflated.
		 */
		private ImageView contentView;//展示照片的ImageView
		private ProgressBar progressBar;//对应于照片ImageView的ProgressBar
		private ImageView sendAgainView;//重新发送
		private ImageView cameraView;//相机图片
		private RelativeLayout contentLayout;//每个子项的item

	}

	/**
	 * @function: 照片展示
	 * @description:
	 */
	private class GridViewAdapter extends BaseAdapter {


		/**
		 * The count includes the trailing add cell when it is present.
		 */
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
		 * Picks a cell's look from its DataPictureVO: a camera icon for the add cell, or the
		 * picture with a progress or retry state. It also sets the tap action for that cell.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;

			if (convertView == null) {
				convertView = LayoutInflater.from(DataInfoNewAty.this).inflate(R.layout.layout_data_info_new_gridview, null);
				viewHolder = new ViewHolder();
				viewHolder.contentView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_content);
				viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_data_info_new_gridview);
				viewHolder.sendAgainView=(ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
				viewHolder.cameraView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_camera);
				viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Cells with neither directory nor url set skip image loading entirely.
			if (pictureList.get(position)
					.getPictureDirectory()!=null||
					pictureList.get(position).getPictureUrl()!=null)
			{
				if ((pictureList.get(position)
						.getPictureDirectory()==ADD_PICTURE_TAG||
						pictureList.get(position).getPictureUrl()==ADD_PICTURE_TAG)){
					viewHolder.progressBar.setVisibility(View.GONE);
					viewHolder.sendAgainView.setVisibility(View.GONE);
					viewHolder.cameraView.setVisibility(View.VISIBLE);
					viewHolder.contentView.setVisibility(View.GONE);
					Log.i("picdebug","position: "+position);
				}
				else {
					viewHolder.contentView.setVisibility(View.VISIBLE);
					viewHolder.cameraView.setVisibility(View.GONE);
					// A local directory is loaded before the url, so a picture still uploading
					// shows from disk. Server pictures have only a url and fall to the second
					// branch.
					if (pictureList.get(position)
							.getPictureDirectory()!=ADD_PICTURE_TAG && pictureList.get(position)
							.getPictureDirectory()!=null){
						if (position == 1){
							Log.i("picdebug33333","dir："+pictureList.get(position)
									.getPictureDirectory());
							Log.i("picdebug33333","url："+pictureList.get(position)
									.getPictureUrl());
						}
						Glide.with(DataInfoNewAty.this)
								.load(pictureList.get(position)
										.getPictureDirectory())
								.centerCrop()
								.dontAnimate()
								.placeholder(R.mipmap.default_big)
								.error(R.mipmap.default_big)
								.into(viewHolder.contentView);
					}
					else if (pictureList.get(position)
							.getPictureUrl()!=ADD_PICTURE_TAG && pictureList.get(position)
							.getPictureUrl()!=null){
						Glide.with(DataInfoNewAty.this)
								.load(pictureList.get(position)
										.getPictureUrl())
								.centerCrop()
								.dontAnimate()
								.placeholder(R.mipmap.default_big)
								.error(R.mipmap.default_big)
								.into(viewHolder.contentView);
					}
				}
			}
			// For picture cells, a progress bar shows while the upload has not finished. A
			// finished upload shows the retry icon only if it failed.
			if (pictureList.get(position).getPictureDirectory()!=
					ADD_PICTURE_TAG&&pictureList.get(position)
					.getPictureUrl()!=ADD_PICTURE_TAG){
				if ( pictureList.get(position).getUploaded()){
					viewHolder.progressBar.setVisibility(View.GONE);
					if (pictureList.get(position).getUploadSuccess()){
						viewHolder.sendAgainView.setVisibility(View.GONE);
					}else {
						viewHolder.sendAgainView.setVisibility(View.VISIBLE);
					}
				}else {
					viewHolder.progressBar.setVisibility(View.VISIBLE);
				}
			}
			// The listener is set again on each getView call, because a recycled view may now show
			// a different position.
			viewHolder.contentLayout.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (pictureList.get(position).getPictureDirectory()!=
									ADD_PICTURE_TAG&&pictureList.get(position)
									.getPictureUrl()!=ADD_PICTURE_TAG){
								// Read-only mode opens PicShowAty with canNotDelete. The other
								// modes open it only for uploaded pictures and pass
								// deletePosition, which returns as "result".
								if (isModify){
									if (canModify.equals("canNotModify")){
										Intent intent=new Intent(DataInfoNewAty.this,
												PicShowAty.class);
										intent.putExtra("pictureUrl",pictureList.get(position)
												.getPictureUrl());
										intent.putExtra("canNotDelete",true);
										startActivityForResult(intent,FROM_PICSHOW_ATY);
									}
									else {
										if (pictureList.get(position).getUploaded()){
											Intent intent=new Intent(DataInfoNewAty.this,
													PicShowAty.class);
											int deletePosition = position;
											intent.putExtra("pictureUrl",pictureList.get(position)
													.getPictureUrl());
											intent.putExtra("deletePosition",deletePosition);
											startActivityForResult(intent,FROM_PICSHOW_ATY);
										}
									}
								}else {
									int deletePosition = position;
									if (pictureList.get(position).getUploaded()){
										Intent intent=new Intent(DataInfoNewAty.this,
												PicShowAty.class);
										intent.putExtra("pictureUrl",pictureList.get(position)
												.getPictureUrl());
										intent.putExtra("deletePosition",deletePosition);
										startActivityForResult(intent,FROM_PICSHOW_ATY);
									}
								}
								Log.i("picdebug","dir=="+pictureList.get(position)
										.getPictureDirectory());
								Log.i("picdebug","url=="+pictureList.get(position)
										.getPictureUrl());
							}else{
								Log.i("picdebug","size:    "+pictureList.size());
								// 最多20张照片，超过11张时只允许选择剩余数量
								if (pictureList.size()>11){
									// The +1 counts the add cell that the new pictures replace.
									// With 14 pictures plus the add cell, size is 15, so 20 − 15 +
									// 1 = 6 more may be picked, reaching 20. At 11 or fewer
									// entries, a pick of 9 keeps the total under 20.
									ImageSelectorActivity.start(DataInfoNewAty.this, 20-pictureList.size()+1, 1, true, false, false, false, 1, 1);

								}else {
									ImageSelectorActivity.start(DataInfoNewAty.this, 9, 1, true, false, false, false, 1, 1);

								}
							}
						}
					}
			);
			return convertView;
		}
	}

	/**
	 * 功能描述：对时间的添加进行监听，时间改变，改变UI显示
	 */
	private class OnClickDateListener implements View.OnClickListener {

		/**
		 * New mode opens showDateDialog. Modify mode opens the dialog only when canModify is
		 * "canModify".
		 */
		@Override
		public void onClick(View v) {

			if (!isModify){
				showDateDialog(dateText);
			}else {
				if (canModify.equals("canModify")){
					dateDialog.show();
					dateDialog.setDateDialogTitle("到期日期");
					String displayDate = null;
					// The text is used as the display date unless it still holds the placeholder
					// string.
					if(dateText.getText().toString()!=null&&dateText.getText().toString()!=""&& !dateText.getText().toString().equals("年、月、日")){
						displayDate = dateText.getText().toString();
						LogUtil.d("------displaydate----"+displayDate);
					}
					// The current time, formatted yyyyMMddHHmm, is given to the dialog as its
					// start date.
					applyStartDate = getDateToString(System.currentTimeMillis());
					dateDialog.setStartDate(applyStartDate,false,displayDate);
					if(year!=0&&month!=0&&day!=0){
						dateDialog.setChooseYear(year, month, day);
						LogUtil.d("----------year,month,day1----"+year+month+day);
					}else if(dateText.getText().toString()!=null&&dateText.getText().toString()!=""&& !dateText.getText().toString().equals("年、月、日")){
						// Characters 0–3 are read as the year, 5–6 as the month and 8–9 as the
						// day. The shown text must therefore use a one-character separator after
						// the year and after the month.
						year = Integer.parseInt(dateText.getText().toString().substring(0, 4));
						month = Integer.parseInt(dateText.getText().toString().substring(5, 7));
						day = Integer.parseInt(dateText.getText().toString().substring(8, 10));
						dateDialog.setChooseYear(year, month, day);
						LogUtil.d("----------year,month,day2----"+2016+month+day);
					}
				}
			}
		}
	}

	/**
	 * 功能描述：查看资料贷款项目
	 */
	private void getLoan(long loanId) {

		// Fetches one loan by loanId and fills every field, the saved dates and pictureList.
		// Server-side problems go to ErrorUtil, and network errors show a toast.
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("loanId",loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_LOAN_DATA_DETAILS.getApiName(),
				"5",
				HTTP_REQUEST.GET_LOAN_DATA_DETAILS.getApiMethod(),
				jsonObject,
				new ModelCallBack<GetLoanDataBean>() {
					@Override
					public void onSuccess(GetLoanDataBean o) {

						int success = o.getSuccess();

						// Only a success code of 1 fills the screen; any other code goes to
						// ErrorUtil.
						if (success ==1){
							applyMoney = o.getData().getApplyMoney();//资金
							matureTime = o.getData().getMatureTime();
							dataInfo = o.getData().getMaterials();
							LogUtil.d("-------资料信息------"+String.valueOf(dataInfo));

							if (applyMoney != null){
								int price = 0;
								int cents = 0;
								if (applyMoney!=null){
									// The server amount is in cents and is shown in yuan, with
									// the cents as two decimals when present, so "123456" shows
									// as 1234.56.
									price = Integer.parseInt(applyMoney) / 100;
									cents = Integer.parseInt(applyMoney) % 100;
								}
								// Cents below 10 get a leading zero, so "123405" shows as 1234.05.
								// Zero cents show no decimals, so "123400" shows as 1234.
								editMoney.setText(cents == 0 ? price+"" : price + (cents < 10 ? ".0" : ".") + cents);
								editMoney.setTextColor(getResources().getColor(R.color.d));
								unitText.setText("元");
								hasPrice = true;
							}else{
								if (isModify && canModify.equals("canNotModify")){
									editMoney.setHint("未填写");
									editMoney.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}
							if (matureTime != null){
								// 获取日期
								dateText.setText(DateUtils.date2StringYear(matureTime));
								SharedPreferencesUtil.saveData(mContext, "matureTime", matureTime.getTime());
								hasDate = true;
							}else if (isModify && canModify.equals("canNotModify")){
								dateText.setHint("未选择");
								dateText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
							}

							if (o.getData().getCarNum()!=null){
								editPlate.setText(o.getData().getCarNum());
								editPlate.setTextColor(getResources().getColor(R.color.d));
							}else{
								if (isModify && canModify.equals("canNotModify")){
									editPlate.setHint("未填写");
									editPlate.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}
							if (o.getData().getVin()!=null){
								editVIN.setText(o.getData().getVin());
								editVIN.setTextColor(getResources().getColor(R.color.d));
							}else{
								if (isModify && canModify.equals("canNotModify")){
									editVIN.setHint("未填写");
									editVIN.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}
							if (o.getData().getEngineNum()!=null){
								editEngin.setText(o.getData().getEngineNum());
								editEngin.setTextColor(getResources().getColor(R.color.d));
							}else{
								if (isModify && canModify.equals("canNotModify")){
									editEngin.setHint("未填写");
									editEngin.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}
							if (o.getData().getDeliveryTime()!=null){
								birthDate.setText(DateUtils.date2StringYear(o.getData().getDeliveryTime()));
								SharedPreferencesUtil.saveData(mContext,"deliveryTime",
										o.getData().getDeliveryTime().getTime());
								hasDelivery = true;
							}else {
								if (isModify && canModify.equals("canNotModify")){
									birthDate.setHint("未选择");
									birthDate.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}
							if (o.getData().getStorage()!=null){
								editGarage.setText(o.getData().getStorage());
								editGarage.setTextColor(getResources().getColor(R.color.d));
							}else{
								if (isModify && canModify.equals("canNotModify")){
									editGarage.setHint("未填写");
									editGarage.setHintTextColor(getResources().getColor(R.color.font_color_gray));
								}
							}

							if (dataInfo != null){
								if (dataInfo.size() > 0){
									addPhotoLayout.setVisibility(View.GONE);
									if (canModify.equals("canModify")){
										textTip.setVisibility(View.VISIBLE);
									}else {
										textTip.setVisibility(View.GONE);
									}
									contentGridViewLayout.setVisibility(View.VISIBLE);
									// Server pictures are marked uploaded and successful, so they
									// show no progress or retry state. tag ends equal to their
									// count, which makes new uploads fill the slots after them.
									for (int i=0;i<dataInfo.size();i++){
										DataPictureVO dataPictureVO = new DataPictureVO();
										dataPictureVO.setPictureUrl(dataInfo.get(i));
										dataPictureVO.setUploaded(true);
										dataPictureVO.setUploadSuccess(true);
										pictureList.add(dataPictureVO);
										tag = dataInfo.size();
									}
									if (adapter == null){
										adapter = new GridViewAdapter();
										gridView.setAdapter(adapter);
									}else {
										adapter.notifyDataSetChanged();
									}
									// The add cell is appended only in editable mode and only when
									// fewer than 20 pictures are held. Its marker sits in the url
									// with uploaded set to true.
									if (isModify && !canModify.equals("canNotModify")
											&& pictureList.size()>0&&
											pictureList.size() < 20){
										DataPictureVO dataPictureVO = new DataPictureVO();
										dataPictureVO.setPictureUrl(ADD_PICTURE_TAG);
										dataPictureVO.setUploaded(true);
										pictureList.add(dataPictureVO);
									}
								}else {
									setEmptyView();
								}
							}else{
								setEmptyView();
							}
							checkIsSaveCanClick();
						}else {
							ErrorUtil.dealError(mContext,o.getErrorCode(),o.getErrorMessage());
						}
					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onError(Call call, Exception e) {

						Toast.makeText(DataInfoNewAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
					}
				}
		);

	}

	/**
	 * 功能描述：设置展示的GridView为空
	 */
	private void setEmptyView(){

		// Only editable modify mode shows the add-photo area and tip. New and read-only modes hide
		// all three parts.
		if (isModify){
			if (canModify.equals("canModify")){
				addPhotoLayout.setVisibility(View.VISIBLE);
				textTip.setVisibility(View.VISIBLE);
				contentGridViewLayout.setVisibility(View.GONE);
			}else {
				addPhotoLayout.setVisibility(View.GONE);
				textTip.setVisibility(View.GONE);
				contentGridViewLayout.setVisibility(View.GONE);
			}
		}else {
			addPhotoLayout.setVisibility(View.GONE);
			textTip.setVisibility(View.GONE);
			contentGridViewLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 功能描述：添加贷款项目
	 */
	private void createLoan() {

		// Reads all inputs and posts a new loan for itemID. On success it opens CapitalInfoAty for
		// the new loan and closes this screen.
		JSONObject jsonObject = new JSONObject();

		String applyMoney = editMoney.getText().toString();
		String carNum = editPlate.getText().toString();
		String vin = editVIN.getText().toString();
		String engin = editEngin.getText().toString();
		String garage = editGarage.getText().toString();

		// Converts yuan to cents. For "12.5", ×100 gives 1250.0, formatted "1250.00", and the text
		// before the dot is "1250". Locale.US keeps the dot as the separator, so indexOf finds it.
		double priceDouble = Double.parseDouble(applyMoney) * 100;

		DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));
		String price2 = df.format(priceDouble);

		String finalPrice =price2.substring(0, price2.indexOf("."));

		// A date that was never chosen or loaded is sent as 0.
		long matureTime = SharedPreferencesUtil.getLong(mContext, "matureTime", 0);
		long deliveryTime = SharedPreferencesUtil.getLong(mContext,"deliveryTime",0);
		String materialString ="";

		int num = 0;
		// num counts the pictures, leaving out a trailing add cell. A full list of 20 with no add
		// cell counts all 20. Any other list that does not end in an add cell gives 0.
		if (pictureList.size()>0){
			if (pictureList.get(pictureList.size()-1).getPictureDirectory() == ADD_PICTURE_TAG
					|| pictureList.get(pictureList.size()-1).getPictureUrl() == ADD_PICTURE_TAG){
				num = pictureList.size()-1;
			}else if (pictureList.size() == 20){
				num = 20;
			}
		}
		// Joins the picture urls with commas into the "materials" string. Pictures without a url
		// are left out.
		for (int i = 0;i<num;i++){
			if (i == 0){
				if (pictureList.get(i).getPictureUrl()!=null){
					materialString = materialString+pictureList.get(i).getPictureUrl();
				}
			}else {
				if (pictureList.get(i).getPictureUrl()!=null){
					materialString = materialString+","+ pictureList.get(i).getPictureUrl();
				}
			}
		}
		try {
			jsonObject.put("itemId",itemID);
			jsonObject.put("applyMoney",finalPrice);
			jsonObject.put("carNum",carNum);
			jsonObject.put("engineNum",engin);
			jsonObject.put("vin",vin);
			jsonObject.put("deliveryTime", deliveryTime);//出厂日期
			jsonObject.put("storage",garage);
			jsonObject.put("matureTime",matureTime);
			jsonObject.put("materials",materialString);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CREATE_LOAN.getApiName(),
				"5",
				HTTP_REQUEST.CREATE_LOAN.getApiMethod(),
				jsonObject,
				new ModelCallBack<CommitDataGsonBean>() {
					@Override
					public void onSuccess(CommitDataGsonBean commitDataGsonBean) {
						// On success, sets "fragRefresh" in preferences and opens CapitalInfoAty
						// with itemId and the returned loanId. finish then removes this screen
						// from the back stack.
						if (commitDataGsonBean.getSuccess()==1){

							Toast.makeText(DataInfoNewAty.this, "添加成功", Toast.LENGTH_SHORT).show();

							SharedPreferencesUtil.saveData(mContext,"fragRefresh",true);
							Intent intent=new Intent(DataInfoNewAty.this,CapitalInfoAty.class);
							intent.putExtra("itemId",itemID);
							intent.putExtra("loanId",commitDataGsonBean.getData().getLoanId());

							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
							finish();
						}else {
							ErrorUtil.dealError(mContext,commitDataGsonBean.getErrorCode(),commitDataGsonBean.getErrorMessage());
						}
					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onError(Call call, Exception e) {

						Toast.makeText(DataInfoNewAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
					}
				}
		);
	}

	/**
	 * 功能描述：编辑之后保存
	 */
	private void modifyLoan() {

		// Posts the edited values for loanId. On success it closes the screen.
		JSONObject jsonObject = new JSONObject();

		String applyMoney = editMoney.getText().toString();
		String carNum = editPlate.getText().toString();
		String vin = editVIN.getText().toString();
		String engin = editEngin.getText().toString();
		String garage = editGarage.getText().toString();

		// Holds cents as an int. It is sent as a number here, while createLoan
		// sends the same cents value as a string.
		int priceCents = 0;

		// The same conversion as createLoan, then parsed to an int: "0.1" gives 10.0, then
		// "10.00", then 10.
		if (applyMoney!=null){
			DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));
			double priceDouble1 = Double.parseDouble(applyMoney)*100;
			String priceStr = df.format(priceDouble1);
			String finalPrice =priceStr.substring(0, priceStr.indexOf("."));
			priceCents = Integer.parseInt(finalPrice);
		}

		long deliveryTime = SharedPreferencesUtil.getLong(mContext,"deliveryTime",0);
		long matureTime = SharedPreferencesUtil.getLong(mContext,"matureTime",0);
		String materialString ="";

		int num = 0;
		if (pictureList.size()>0){
			if (pictureList.get(pictureList.size()-1).getPictureDirectory() == ADD_PICTURE_TAG
					|| pictureList.get(pictureList.size()-1).getPictureUrl() == ADD_PICTURE_TAG){
				num = pictureList.size()-1;
			}else if (pictureList.size() == 20){
				num = 20;
			}
		}
		// Null urls are skipped, and a comma goes only between present urls, so "a", null, "b"
		// joins as "a,b".
		for (int i = 0;i<num;i++){
			if (pictureList.get(i).getPictureUrl()==null){
				continue;
			}
			if (materialString.equals("")){
				materialString = materialString+pictureList.get(i).getPictureUrl();
			}else {
				materialString = materialString+","+ pictureList.get(i).getPictureUrl();
			}
		}

		try {
			jsonObject.put("loanId",loanId);
			jsonObject.put("applyMoney",priceCents);//申请金额
			jsonObject.put("carNum",carNum);
			jsonObject.put("engineNum",engin);
			jsonObject.put("vin",vin);
			jsonObject.put("deliveryTime", deliveryTime);//出厂日期
			jsonObject.put("storage",garage);
			jsonObject.put("matureTime",matureTime);
			jsonObject.put("materials",materialString);

		} catch (JSONException e) {
			e.printStackTrace();

		}

		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_LOAN_DATA_DETAILS.getApiName(),
				"5",
				HTTP_REQUEST.MODIFY_LOAN_DATA_DETAILS.getApiMethod(),
				jsonObject,
				new ModelCallBack<GetCodeGsonBean>() {
					@Override
					public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
						if (getCodeGsonBean.getSuccess()==1){
							Toast.makeText(DataInfoNewAty.this, "保存成功", Toast.LENGTH_SHORT).show();
							finish();
						}else {
							ErrorUtil.dealError(mContext,getCodeGsonBean.getErrorCode(),getCodeGsonBean.getErrorMessage());
						}
					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onError(Call call, Exception e) {

						Toast.makeText(DataInfoNewAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
					}
				}
		);
	}

	/**
	 * Formats epoch milliseconds as yyyyMMddHHmm in the default time zone. The shared static
	 * formatter is replaced on every call.
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		sf = new SimpleDateFormat("yyyyMMddHHmm");
		return sf.format(d);
	}

	/**
	 * 显示年月日的对话框
	 *
	 * @param dateText 点击日期文体框
	 */
	public void showDateDialog(final TextView dateText) {
		// Preselects a date in this order: the remembered year, month and day; otherwise the date
		// parsed from the shown text; otherwise today.
		dateDialog.show();
		dateDialog.setDateDialogTitle("到期日期");
		if(year!=0&&month!=0&&day!=0){
			dateDialog.setChooseYear(year, month, day);
			LogUtil.d("----------year,month,day----" + year + month + day);
		}else if(dateText.getText().toString()!=null&&dateText.getText().toString()!=""&& !dateText.getText().toString().equals("年、月、日")){
			year = Integer.parseInt(dateText.getText().toString().substring(0, 4));
			month = Integer.parseInt(dateText.getText().toString().substring(5, 7));
			day = Integer.parseInt(dateText.getText().toString().substring(8, 10));
			dateDialog.setChooseYear(year, month, day);
			LogUtil.d("----------year,month,day----" + year + month + day);
		}else {
			dateDialog.setChooseYear(DateUtils.getYear(), DateUtils.getMonth(), getDay());
		}
	}

	/**
	 * Day of the month, 1 to 31, from the device's current calendar.
	 */
	public int getDay(){

		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Opens the picker for up to 9 pictures when camera and both storage permissions are held.
	 * Otherwise it asks for all three, and the result arrives through onPermissionsGranted or
	 * onPermissionsDenied.
	 */
	private class OnAddPhotoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			if (EasyPermissions.hasPermissions(mContext, perms)) {
				ImageSelectorActivity.start(DataInfoNewAty.this, 9, 1, true, false, false, false, 1, 1);

			} else {
				// Ask for one permission
				EasyPermissions.requestPermissions(DataInfoNewAty.this, getResources().getString(R.string.rationale_storage),
						MY_PERMISSIONS_REQUEST_CAREMA1, perms);
			}
		}
	}

	// 将选择的照片展示到界面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// queueWasEmpty decides whether this result starts the upload chain. If uploads are
		// already pending, the running chain reaches the new paths in the same list.
		boolean queueWasEmpty = false;  // 准备上传的集合是否是一开始就有的
		switch (requestCode){
			case FROM_PICSHOW_ATY:{
				if(resultCode == RESULT_OK) {
					Bundle extras = data.getExtras();
					int position = extras.getInt("result");
					Log.i("picdebug","tag: "+tag);
					// The position from PicShowAty is removed, and tag moves back one so the next
					// upload fills the right slot. When tag reaches 0 and nothing is pending, the
					// screen returns to its empty add-photo state.
					pictureList.remove(position);
					tag = tag-1;
					if (tag == 0 && uploadImages.size() == 0){
						pictureList.clear();
						contentGridViewLayout.setVisibility(View.GONE);
						addPhotoLayout.setVisibility(View.VISIBLE);
						textTip.setVisibility(View.VISIBLE);
					}
					// A list of 19 whose last entry is a picture was full before the deletion. The
					// add cell is restored so more pictures can be picked.
					if (pictureList.size() == 19){
						if (pictureList.get(18).getPictureUrl()!=ADD_PICTURE_TAG
								&&pictureList.get(18).getPictureDirectory()!=ADD_PICTURE_TAG){
							DataPictureVO dataPictureVO = new DataPictureVO();
							dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
							dataPictureVO.setUploaded(false);
							pictureList.add(dataPictureVO);
						}
					}

					adapter.notifyDataSetChanged();
					checkIsSaveCanClick();
				}
				break;
			}
			// The picker's chosen paths arrive in the "outputList" extra.
			case 66 :
			{
				if(resultCode == RESULT_OK) {
					resultImages=
							(ArrayList<String>) data.getSerializableExtra("outputList");
					if (resultImages!=null&&resultImages.size()!=0){
						// The trailing add cell is removed first, so new pictures follow the
						// existing ones and the add cell can be put back last.
						if (pictureList.size()>0&&(pictureList.get(pictureList.size()-1)
								.getPictureDirectory()==ADD_PICTURE_TAG||
								pictureList.get(pictureList.size()-1).getPictureUrl()==ADD_PICTURE_TAG))
						{
							pictureList.remove(pictureList.size()-1);
						}
						for (int i=0;i<resultImages.size();i++){
							DataPictureVO dataPictureVO = new DataPictureVO();
							dataPictureVO.setPictureDirectory(resultImages.get(i));
							dataPictureVO.setUploaded(false);
							pictureList.add(dataPictureVO);
						}
						// The add cell returns only below 20 entries. For example, 12 pictures
						// plus 6 new ones gives 18, plus the add cell makes 19.
						if (pictureList.size()>0&&pictureList.size() < 20){
							DataPictureVO dataPictureVO = new DataPictureVO();
							dataPictureVO.setPictureDirectory(ADD_PICTURE_TAG);
							dataPictureVO.setUploaded(false);
							pictureList.add(dataPictureVO);
						}

						addPhotoLayout.setVisibility(View.GONE);
						textTip.setVisibility(View.VISIBLE);
						contentGridViewLayout.setVisibility(View.VISIBLE);

						if (adapter == null){
							adapter = new GridViewAdapter();
							gridView.setAdapter(adapter);
						}else {
							adapter.notifyDataSetChanged();
						}
						if (uploadImages.size() == 0){
							queueWasEmpty = true;
						}
						uploadImages.addAll(resultImages);
						if (queueWasEmpty){
							uploadPictures(uploadImages);
						}
						checkIsSaveCanClick();
					}else {
						Toast.makeText(this, "读取照片信息失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}

	/**
	 * 功能描述：上传照片
	 */
	private void uploadPictures(final ArrayList<String> uploadImages) {

		// Works through the queue from its head. Empty or missing paths are dropped and the next
		// one is tried. The first real file triggers getToken, which uploads it after the
		// credentials arrive; later files go straight to uploadAPicture.
		if (uploadImages.size()>0){
			String url = uploadImages.get(0);
			if (TextUtils.isEmpty(url)){
				uploadImages.remove(0);
				uploadPictures(uploadImages);
			}else {
				File file = new File(url);
				if (file!=null&&file.exists()){
					if (isFirstUploadPicture){
						getToken();
					}else {
						uploadAPicture(uploadImages.get(0));
					}
				}else {
					uploadImages.remove(0);
					uploadPictures(uploadImages);
				}
			}
		}
	}

	/**
	 * 功能描述：上传一张照片
	 */
	private void uploadAPicture(String path) {

		// The object key is "car/" plus a fresh UUID plus ".png", and it is kept in pngName for
		// the success callback.
		final String uuid = UUIDUtils.getUUID();

		StringBuffer sb = new StringBuffer();
		sb.append("car/");
		sb.append(uuid);
		sb.append(".png");
		pngName = sb.toString();

		// 构造上传请求
		PutObjectRequest put = new PutObjectRequest("example-bucket", pngName, path);
		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
			}
		});
		// The upload completes on a background thread, so every change to the lists and the
		// adapter is posted with runOnUiThread.
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				Log.d("PutObject", "UploadSuccess");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						StringBuffer sb = new StringBuffer();
						sb.append(IMG_URL);
						sb.append(pngName);
						imageUrl=sb.toString();
						Log.i("devuser","tag:   "+tag);
						Log.i("devuser",imageUrl);
						// On success, the head of the queue is dropped and slot tag gets the url,
						// marked uploaded and successful. tag then advances, and the save state
						// and grid refresh before the next upload starts.
						uploadImages.remove(0);
						pictureList.get(tag).setPictureUrl(imageUrl);
						pictureList.get(tag).setUploaded(true);
						pictureList.get(tag).setUploadSuccess(true);
						tag++;
						checkIsSaveCanClick();
						adapter.notifyDataSetChanged();
						uploadPictures(uploadImages);
					}
				});

			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On failure, the slot is marked uploaded but not successful, so its cell
						// shows the retry icon. tag still advances, and the chain moves on to the
						// next file.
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
		});
	}

	/**
	 * 功能描述：上传服务器获取token
	 */
	private void getToken() {

		// Posts an empty body. On success it stores the three credentials, builds the client,
		// clears isFirstUploadPicture and uploads the head of uploadImages.
		JSONObject jsonObject = new JSONObject();
		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(),
				"2",
				HTTP_REQUEST.GET_TOKEN.getApiMethod(),
				jsonObject,
				new ModelCallBack<TokenGsonBean>() {
					@Override
					public void onSuccess(TokenGsonBean tokenGsonBean) {
						TokenGsonBean.GetTokenVO getTokenVO = tokenGsonBean.getData();

						if (getTokenVO!=null){
							accessKey = getTokenVO.getAccessKeyId();
							screctKey = getTokenVO.getAccessKeySecret();
							securityToken = getTokenVO.getSecurityToken();
							LogUtil.d("------token received-------");
							initOSSConfig();
							isFirstUploadPicture = false;
							uploadAPicture(uploadImages.get(0));
						}else {
							ErrorUtil.dealError(mContext,tokenGsonBean.getErrorCode(),tokenGsonBean.getErrorMessage());
						}
					}

					@Override
					public void onFailure() {
						// On failure the flag stays true, so the next uploadPictures call asks for
						// a token again.
						Toast.makeText(DataInfoNewAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(Call call, Exception e) {
						Toast.makeText(DataInfoNewAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
					}
				}
		);
	}

	/**
	 * 功能描述：上传照片配置
	 */
	private void initOSSConfig() {

		// Builds an STS credential provider from the stored keys and token. The client config sets
		// 15-second connection and socket timeouts, at most 5 concurrent requests and 2 retries;
		// the client goes into the static oss field.
		OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey,screctKey, securityToken);

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15000); // 连接超时时间，15秒
		conf.setSocketTimeout(15000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

		oss = com.rennoria.huracan.app.MyApplication.ossClient(getApplicationContext(), credentialProvider, conf);
	}

	/**
	 * Hands the permission result to EasyPermissions, which then calls onPermissionsGranted or
	 * onPermissionsDenied on this activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * 权限请求成功的回调
	 * @param requestCode
	 * @param perms
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

		// Opens the picker with up to 9 pictures for any request code, once all three permissions are held.
		if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ImageSelectorActivity.start(DataInfoNewAty.this, 9, 1, true, false, false, false, 1, 1);
		}
	}

	/**
	 * 权限请求失败的回调
	 * @param requestCode
	 * @param perms
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
		// This will display a dialog directing them to enable the permission in app settings.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build().show();
		}
	}

	/**
	 * 功能描述：判断保存按钮是否可以点击
	 */
	private void checkIsSaveCanClick(){

		// Save is enabled only when all five text fields are non-empty, both dates are set,
		// pictureList has at least one entry and no upload is pending. The add cell counts as an
		// entry.
		if (editMoney.getText()!=null&&(hasDelivery) && !editMoney.getText().toString().equals("")
				&&editPlate.getText()!=null&& !editPlate.getText().toString().equals("")
				&& editVIN.getText()!=null&& !editVIN.getText().toString().equals("")
				&& editEngin.getText()!=null&& !editEngin.getText().toString().equals("")
				&& editGarage.getText()!=null&& !editGarage.getText().toString().equals("")
				&& hasDate && pictureList.size()>0 && uploadImages.size() == 0){
			// 可以点击
			saveText.setAlpha(1);
			isSaveClick = true;
		}else {
			saveText.setAlpha(0.5f);
			isSaveClick = false;
		}
	}

	/**
	 * 控制点击空白地方隐藏键盘的方法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a touch-down, hides the keyboard when an EditText has focus and the touch falls
		// outside it, then dispatches normally. Other actions go to the window first and fall back
		// to onTouchEvent.
		boolean dispatchTouchEvent = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				BaseConfig.hideSoftInput(v);
			}
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				dispatchTouchEvent = true;
			} else {
				dispatchTouchEvent = onTouchEvent(ev);
			}
		}
		return dispatchTouchEvent;
	}

	/**
	 * Compares the touch point with the focused EditText's bounds in window coordinates. The tests
	 * are strict, so a touch exactly on an edge counts as outside and hides the keyboard.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else
				return true;
		}
		return false;
	}

	/**
	 * Each instance keeps its own lastClickTime. A tap counts only when more than 1000 ms have
	 * passed since the last accepted tap, and starting at 0 lets the first tap through.
	 */
	public abstract class NoDoubleClickListener implements View.OnClickListener {
		public static final int MIN_CLICK_DELAY_TIME = 1000;
		private long lastClickTime = 0;

		@Override
		public void onClick(View v) {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
				lastClickTime = currentTime;
				onNoDoubleClick(v);
			}
		}

		protected abstract void onNoDoubleClick(View v);
	}

	/**
	 * 功能描述：保存按钮点击事件
	 */
	private class OnSaveLayoutClickListener implements View.OnClickListener {

		/**
		 * The same save flow as the listener attached in initContent, but without the double-tap
		 * guard.
		 */
		@Override
		public void onClick(View v) {
			//填写数据
			if(isSaveClick){
				TCAgent.onEvent(mContext,"点击保存按钮","点击保存按钮");

				if (!isModify){
					//创建贷款
					createLoan();
				}else {
					//编辑之后保存
					modifyLoan();
				}
			}else {
				showToast("请完善资料",Toast.LENGTH_SHORT);
			}
		}
	}

}
