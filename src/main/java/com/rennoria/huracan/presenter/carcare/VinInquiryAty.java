/*
 * Runs the 4S maintenance inquiry screen: it loads shop prices, banner images and usable points,
 * checks a typed VIN with the server, and opens the order screen with the query result. getPrice
 * fills the price, points and banner views. Typing a 17-character VIN triggers queryVin, whose
 * status decides whether the engine-number field shows and whether the query button is enabled;
 * tapping that button runs queryInfo. vinStatus and usedPoints carry state between these steps:
 * the VIN check and the points toggle set them, and queryInfo reads them. Back navigation, from
 * the toolbar or the back key, is routed by the fromAD, fromBanner and fromIndex extras.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.mapapi.BMapManager;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.GetPriceGsonBean;
import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.bean.QueryVinBean;
import com.rennoria.huracan.data.bean.VinQueryBean;
import com.rennoria.huracan.data.entity.GetPriceVO;
import com.rennoria.huracan.data.entity.QueryVO;
import com.rennoria.huracan.data.enums.MaintenanceResultStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.huracan.view.GlideImageLoader;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4s保养查询
 */
public class VinInquiryAty extends BaseActivity {

	@Bind(R.id.text_toolbar_center) TextView centerView; // 头部
	@Bind(R.id.user_back) TextView backView;           // 头部
	@Bind(R.id.edit_vin_inquiry) ForkEditText editVin; //  vin码输入框
	/**
	 * Hidden until the VIN check reports that an engine number is needed; once it shows, 5 or more
	 * characters enable the query button.
	 */
	@Bind(R.id.edit_engine_inquery) ForkEditText editEngin; // 发动机输入框
	/**
	 * Acts as the query button. Its enabled state is the only gate for queryInfo, and both text
	 * watchers and each VIN check result switch it.
	 */
	@Bind(R.id.layout_vin_inquiry_go) RelativeLayout layoutQuery; //  点击查询
	@Bind(R.id.layout_query) LinearLayout layoutQueryResult; //  查询结果父布局
	@Bind(R.id.img_query_result) ImageView imgQueryResult; //  查询结果图片
	@Bind(R.id.text_query_result) TextView textQueryResult; //  查询结果文本
	@Bind(R.id.text_my_report) TextView myReport; //  我的报告
	@Bind(R.id.text_vin_inquiry_name) TextView nameTextView; // 当前4s店名字
	@Bind(R.id.text_vin_inquiry_initialprice)// 原价格
			TextView initialTextView;
	@Bind(R.id.text_vin_inquiry_finalprice)// 优惠价
			TextView finalTextView;
	@Bind(R.id.banner) Banner banner;
	@Bind(R.id.togglebutton) ToggleButton toggleButton;
	@Bind(R.id.text_points) TextView textPoints; // 积分个数
	@Bind(R.id.text_points_money) TextView pointsMoney; // 抵用（多少元）

	private ArrayList<String> bannerList = new ArrayList<>();// banner图片
	private GetPriceVO priceVO;
	/**
	 * Set from a successful queryInfo response and passed on to the order screen.
	 */
	private QueryVO queryInfo;
	private boolean fromAD; // 是否广告进入的详情页
	private boolean fromBanner; // 是否banner进入详情页
	private boolean paySuccess; // 是否支付成功
	private boolean fromIndex; // 是否首页进入详情页
	/**
	 * Usable points from the last getPrice response; it can become null when the response has no
	 * value for them.
	 */
	private Integer points = 0; // 积分
	/**
	 * Points to spend on the order: equal to points while the toggle is on, and 0 otherwise. It is
	 * reset to 0 on every resume.
	 */
	private Integer usedPoints = 0; // 使用抵用钱
	/**
	 * Status from the last VIN check, and 0 before any check. queryInfo adds the engine number
	 * only when this equals the need-engine status.
	 */
	private int vinStatus;

	public VinInquiryAty() {
		super(R.layout.activity_vin_inquiry);
	}

	@Override protected void initHead() {
		WindowsConroller.setTranslucentWindows(VinInquiryAty.this);
		fromAD = getIntent().getBooleanExtra("fromAD", false);
		fromBanner = getIntent().getBooleanExtra("fromBanner", false);
		fromIndex = getIntent().getBooleanExtra("fromIndex", false);
		LogUtil.d("-----------frromad------" + fromAD + "-------frombanner" + fromBanner + "------fromIndex----" + fromIndex);
		centerView.setText("4S保养查询");
		backView.setVisibility(View.VISIBLE);
		// If fromAD and fromBanner are set but fromIndex is not, this opens the cached ad detail
		// page, and only when cached ad info exists. If fromAD is set without fromBanner, it
		// returns to MainAty. In every case this screen finishes. onKeyDown repeats the same
		// routing, so both must change together.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent mIntent = new Intent();
				if (fromAD) {
					if (fromBanner) {
						if (!fromIndex) {
							AdvBean.DataBean advInfo = CommCache.getAdvInfo(mContext);
							if (advInfo != null) {
								mIntent.putExtra("INTENT_KEY_HTML_TITLE", advInfo.getDetailTitle());
								mIntent.putExtra("INTENT_KEY_HTML_URL", advInfo.getDetailUrl());
								mIntent.putExtra("fromAd", true);
								mIntent.setClass(VinInquiryAty.this, ComWebActivity.class);
								startActivity(mIntent);
							}
						}
					} else {
						mIntent.setClass(VinInquiryAty.this, MainAty.class);
						startActivity(mIntent);
					}
				}
				finish();
			}
		});
		
		myReport.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				TCAgent.onEvent(mContext, "点击我的报告", "点击我的报告");
				Intent mIntent = new Intent();
				mIntent.setClass(VinInquiryAty.this, CareRepoAty.class);
				startActivity(mIntent);
			}
		});
		
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) banner.getLayoutParams();
		WindowManager manager = getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		//得到宽度

		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		param.width = width;
		// Keeps the banner at a 715:310 width-to-height ratio. For example, a width of 1080 pixels
		// gives 1080 * 310 / 715 = 468 after integer division.
		param.height = width * 310 / 715;
		LogUtil.d("------width-----" + width + "-----height----" + width * 113 / 375);
		banner.setLayoutParams(param);
		
		final View rootView = getWindow().getDecorView();
		final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// On API 19 and above, resize mode is replaced by pan mode, and the listener below pads
		// the content view by the keyboard height instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			rootView.getViewTreeObserver().
					addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							Rect r = new Rect();
							rootView.getWindowVisibleDisplayFrame(r); //获取屏幕的可见区域
							int height = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
							// diff is the part of the screen height lying below the visible frame,
							// taken as the keyboard height. For example, a 1920 pixel screen with
							// a visible bottom of 1100 gives 820 pixels of bottom padding, and a
							// diff of 0 removes the padding.
							int diff = height - r.bottom;
							LogUtil.d("--------diff------"+diff+"-----height------"+height+"--------bottom-----"+r.bottom);
							if (diff != 0) {
								//如果有差值即表示有键盘显示
								if (contentView.getPaddingBottom() != diff) {
									contentView.setPadding(0, 0, 0, diff);
								}
							} else {
								//如果没有差值,即表示没有键盘显示
								if (contentView.getPaddingBottom() != 0) {
									contentView.setPadding(0, 0, 0, 0);
								}
							}
						}
					});
		}
	}

	/**
	 * Only the back key is handled here, with the same routing as the toolbar back button. It
	 * returns true so the back event is consumed; other keys return false.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		Intent mIntent = new Intent();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromAD) {
				if (fromBanner) {
					// 是从广告点击进入，跳转到详情页
					if (!fromIndex) {
						AdvBean.DataBean advInfo = CommCache.getAdvInfo(mContext);
						if (advInfo != null) {
							mIntent.putExtra("INTENT_KEY_HTML_TITLE", advInfo.getDetailTitle());
							mIntent.putExtra("INTENT_KEY_HTML_URL", advInfo.getDetailUrl());
							mIntent.putExtra("fromAd", true);
							mIntent.setClass(VinInquiryAty.this, ComWebActivity.class);
							startActivity(mIntent);
						}
					}
				} else {
					mIntent.setClass(VinInquiryAty.this, MainAty.class);
					startActivity(mIntent);
				}
			}
			finish();
			handled = true;
		}
		return handled;
	}

	/**
	 * A stored paySuccess flag returns the form to its start state. The points toggle is always
	 * switched off, usedPoints is zeroed and prices are reloaded, so points chosen before leaving
	 * the screen do not carry over.
	 */
	@Override protected void onResume() {
		super.onResume();
		// The flag is read with a default of false and is not cleared here, so the reset repeats
		// on each resume for as long as it stays true.
		paySuccess = (Boolean) SharedPreferencesUtil.getData(mContext, "paySuccess", false);
		// 如果支付成功，界面回到初始状态
		if (paySuccess) {
			layoutQuery.setEnabled(false);
			editEngin.setVisibility(View.GONE);
			editVin.setText("");
			editEngin.setText("");
			layoutQueryResult.setVisibility(View.INVISIBLE);
		}
		toggleButton.setToggleOff();
		usedPoints = 0;
		getPrice();
	}

	@Override public void onStart() {
		super.onStart();
		//开始轮播
		banner.startAutoPlay();
	}

	@Override public void onStop() {
		super.onStop();
		//结束轮播
		banner.stopAutoPlay();
	}

	/**
	 * Configures and starts the banner with the given image URLs. A click looks up the BannerVO at
	 * the matching place in priceResult, so the image order must match the getBannerVOs order that
	 * getPrice builds.
	 */
	private void setBanner(List<String> image, final GetPriceGsonBean priceResult) {
		//设置banner样式
		banner.setIndicatorGravity(6);
		banner.setImageLoader(new GlideImageLoader());
		//设置是否自动轮播（不设置则默认自动）
		banner.isAutoPlay(true);
		//设置轮播时间
		banner.setDelayTime(5000);
		banner.setBannerStyle(1);

		//设置图片集合
		banner.setImages(image);
		banner.setOnBannerClickListener(new OnBannerClickListener() {
			// The position is treated as counted from 1, so position 1 maps to BannerVO index 0. A
			// click opens the web page only when that entry's detail URL is non-null and not
			// empty.
			@Override public void OnBannerClick(int bannerPosition) {
				TCAgent.onEvent(BMapManager.getContext(), "点击banner进入H5详情页", "点击banner进入H5详情页");
				Intent intent = new Intent(VinInquiryAty.this, ComWebActivity.class);
				intent.putExtra("fromBanner", true);
				LogUtil.d("------bannerPosition----" + bannerPosition + "------url------" + priceResult.getData().getBannerVOs().get(bannerPosition - 1).getDetailUrl());
				if (priceResult.getData().getBannerVOs().get(bannerPosition - 1).getDetailUrl() != null && !priceResult.getData().getBannerVOs().get(bannerPosition - 1).getDetailUrl().equals("")) {
					intent.putExtra("INTENT_KEY_HTML_URL", priceResult.getData().getBannerVOs().get(bannerPosition - 1).getDetailUrl());
					intent.putExtra("INTENT_KEY_HTML_TITLE", "4S保养查询");
					startActivity(intent);
				}
			}
		});
		//banner设置方法全部调用完毕时最后调用
		banner.start();
		banner.startAutoPlay();
	}

	@Override protected void initContent() {
		// These calls run before the change listener is set, so they do not touch usedPoints, and
		// the toggle ends in the off state.
		toggleButton.toggle();
		toggleButton.toggle(true);
		toggleButton.setToggleOff();
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			// usedPoints copies points at the moment of toggling, so a later getPrice that changes
			// points does not update it until the toggle is switched again.
			@Override public void onToggle(boolean on) {
				if (on) {
					// 设置成开
					usedPoints = points;
				} else {
					// 设置成关
					usedPoints = 0;

				}
			}
		});

		// The query button starts disabled and the engine field hidden; a VIN check result or the
		// engine watcher changes them.
		layoutQuery.setEnabled(false);
		editEngin.setVisibility(View.GONE);
		// 17 is the length that triggers the VIN check below; the engine number is capped at 20
		// characters.
		editVin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
		editEngin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		editVin.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void afterTextChanged(Editable s) {
				// Any length other than 17 hides the result and disables querying, while exactly
				// 17 sends the VIN to the server. Every edit that leaves the text at 17 characters
				// sends a new request.
				if (s.toString() == null || s.toString().length() != 17) {
					layoutQueryResult.setVisibility(View.INVISIBLE);
					layoutQuery.setEnabled(false);
				} else {
					queryVin(s.toString());
				}
			}
		});
		editEngin.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void afterTextChanged(Editable s) {
				// Fewer than 5 characters keeps querying off. With 5 or more, this watcher enables
				// the button on its own, whatever vinStatus holds.
				if (s.toString() == null || s.toString().length() < 5) {
					imgQueryResult.setImageResource(R.mipmap.icon_no_check);
					textQueryResult.setText("请输入发动机号");
					textQueryResult.setTextColor(getResources().getColor(R.color.top_progress_color));
					layoutQuery.setEnabled(false);
				} else {
					imgQueryResult.setImageResource(R.mipmap.icon_ok_check);
					textQueryResult.setText("品牌可查询");
					textQueryResult.setTextColor(getResources().getColor(R.color.green_2));
					layoutQuery.setEnabled(true);
				}
			}
		});
		layoutQuery.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				queryInfo();
			}
		});

	}

	/**
	 * Sends the VIN, plus the engine number only when the last VIN check asked for one. On success
	 * it opens CareOrderAty with the returned QueryVO and usedPoints; any other success code goes
	 * to ErrorUtil.
	 */
	private void queryInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("vinCode", editVin.getText().toString());
			if (vinStatus == MaintenanceResultStatus.MaintenanceResultNeedEngine.getType()) {
				jsonObject.put("engineCode", editEngin.getText().toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.QUERY_VIN.getApiName(), "2", HTTP_REQUEST.QUERY_VIN.getApiMethod(), jsonObject, new ModelCallBack<QueryVinBean>() {
			@Override public void onSuccess(QueryVinBean response) {
				int success = response.getSuccess();
				if (success == 1) {
					queryInfo = response.getData();
					LogUtil.d("------查询结果----" + String.valueOf(queryInfo));
					Intent mIntent = new Intent();
					mIntent.putExtra("queryInfo", queryInfo);
					// usedPoints is read when the response arrives, so a toggle change made while
					// the request is in flight is included.
					mIntent.putExtra("usedPoints", usedPoints);
					mIntent.setClass(VinInquiryAty.this, CareOrderAty.class);
					startActivity(mIntent);
				} else {
					ErrorUtil.dealError(mContext,response.getErrorCode(),response.getErrorMessage());
				}
			}

			@Override public void onFailure() {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}

			@Override public void onError(Call call, Exception e) {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}
		});
	}

	private void queryVin(String s) {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("vinCode", s);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MAINTENANCE_QUERY.getApiName(), "2", HTTP_REQUEST.MAINTENANCE_QUERY.getApiMethod(), jsonObject, new ModelCallBack<VinQueryBean>() {
			@Override public void onSuccess(VinQueryBean response) {
				int success = response.getSuccess();
				// vinStatus changes only when data is present. With no data, the previous status
				// is kept and querying is disabled.
				if (response.getData() != null) {
					vinStatus = response.getData().getStatus();
					LogUtil.d("-----vinStatus-----" + vinStatus);
					layoutQueryResult.setVisibility(View.VISIBLE);
					// The status picks the UI, and the server message is shown in each case.
					// Success enables querying at once. Need-engine shows the engine field but
					// leaves querying off until the engine watcher sees 5 characters. A VIN error
					// or any other status keeps querying off.
					if (success == 1) {
						if (vinStatus == MaintenanceResultStatus.MaintenanceResultSuccess.getType()) {
							editEngin.setVisibility(View.GONE);
							imgQueryResult.setImageResource(R.mipmap.icon_ok_check);
							textQueryResult.setText(response.getData().getMessage());
							textQueryResult.setTextColor(getResources().getColor(R.color.green_2));
							layoutQuery.setEnabled(true);
						} else if (vinStatus == MaintenanceResultStatus.MaintenanceResultVinError.getType()) {
							editEngin.setVisibility(View.GONE);
							imgQueryResult.setImageResource(R.mipmap.icon_no_check);
							textQueryResult.setText(response.getData().getMessage());
							textQueryResult.setTextColor(getResources().getColor(R.color.top_progress_color));
							layoutQuery.setEnabled(false);
						} else if (vinStatus == MaintenanceResultStatus.MaintenanceResultNeedEngine.getType()) {
							editEngin.setVisibility(View.VISIBLE);
							imgQueryResult.setImageResource(R.mipmap.icon_no_check);
							textQueryResult.setText(response.getData().getMessage());
							textQueryResult.setTextColor(getResources().getColor(R.color.top_progress_color));
							layoutQuery.setEnabled(false);
						} else {
							editEngin.setVisibility(View.GONE);
							imgQueryResult.setImageResource(R.mipmap.icon_no_check);
							textQueryResult.setText(response.getData().getMessage());
							textQueryResult.setTextColor(getResources().getColor(R.color.top_progress_color));
							layoutQuery.setEnabled(false);
						}
					} else {
						layoutQuery.setEnabled(false);
						ErrorUtil.dealError(mContext,response.getErrorCode(),response.getErrorMessage());
					}
				} else {
					ErrorUtil.dealError(mContext,response.getErrorCode(),response.getErrorMessage());
					layoutQuery.setEnabled(false);
				}

			}

			@Override public void onFailure() {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}

			@Override public void onError(Call call, Exception e) {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}
		});
	}

	@Override protected void initLogic() {
		getPrice();
	}

	private void getPrice() {
		JSONObject jsonObject = new JSONObject();
		// The user's shop id is sent as branchId when both the user info and the id exist;
		// otherwise an empty branchId is sent.
		if (CommCache.getUserInfo(mContext) != null && (CommCache.getUserInfo(VinInquiryAty.this).getShopId() != null)) {
			try {
				jsonObject.put("branchId", CommCache.getUserInfo(VinInquiryAty.this).getShopId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				jsonObject.put("branchId", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_PRICE.getApiName(), "2", HTTP_REQUEST.GET_PRICE.getApiMethod(), jsonObject, new ModelCallBack<GetPriceGsonBean>() {
			@Override public void onSuccess(GetPriceGsonBean response) {
				int success = response.getSuccess();
				if (success == 1) {
					// The list is cleared before refilling so repeated calls, one per resume, do
					// not pile up duplicate URLs. The banner is rebuilt only when at least one
					// BannerVO exists; otherwise it keeps its previous images.
					bannerList.clear();
					if (response.getData() != null) {
						priceVO = response.getData();
						if (response.getData().getBannerVOs() != null && response.getData().getBannerVOs().size() > 0) {
							for (int i = 0; i < response.getData().getBannerVOs().size(); i++) {
								bannerList.add(response.getData().getBannerVOs().get(i).getPictureUrl());
							}
							LogUtil.d("-------banner0-------" + String.valueOf(bannerList));
							setBanner(bannerList, response);
						}
						if (response.getData().getName() != null) {
							nameTextView.setText(response.getData().getName());
						}
						// 积分
						points = response.getData().getUsablePoint();
						// Points are shown at 100 per yuan, so 250 points display as worth 2.50
						// yuan. Zero or missing points disable the toggle.
						if (points != null) {
							if (points == 0) {
								toggleButton.setEnabled(false);
								textPoints.setText("0积分");
								pointsMoney.setText("，抵￥0元");
							} else {
								toggleButton.setEnabled(true);
								textPoints.setText(String.valueOf(points) + "积分");
								double pointsYuan = points / 100.0;
								pointsMoney.setText("，抵￥" + String.format("%.2f", pointsYuan) + "元");
							}

						} else {
							textPoints.setText("0积分");
							toggleButton.setEnabled(false);
							pointsMoney.setText("，抵￥0元");
						}

						if (response.getData().getInitialPrice() != null) {
							initialTextView.setText("" + response.getData().getInitialPrice());
						}
						// Server prices are divided by 100 and shown with two decimals: 12345
						// displays as 123.45元, and a missing price shows 0.00元.
						double finalPrice = 0.0;
						if (response.getData().getFinalPrice() != null) {
							finalPrice = response.getData().getFinalPrice() / 100.0;
						}
						finalTextView.setText(String.format("%.2f", finalPrice) + "元");

						double initial = 0.0;
						if (response.getData().getInitialPrice() != null) {
							initial = response.getData().getInitialPrice() / 100.0;
						}
						initialTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						initialTextView.setText(String.format("%.2f", initial) + "元");
					}

				} else {
					ErrorUtil.dealError(mContext,response.getErrorCode(),response.getErrorMessage());
				}

			}

			@Override public void onFailure() {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}

			@Override public void onError(Call call, Exception e) {
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}
		});
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		TCAgent.onEvent(mContext, "退出保养查询", "退出保养查询");
	}

	/**
	 * On each touch down, a focused EditText has its soft keyboard hidden when the touch falls
	 * outside it, and then normal dispatch goes on. Other actions go straight to the window and
	 * then to onTouchEvent, without the superclass dispatch.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				BaseConfig.hideSoftInput(v);
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its rectangle in the
	 * window. The bounds are strict, so a touch exactly on an edge counts as outside. A null or
	 * non-EditText focus returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}
}
