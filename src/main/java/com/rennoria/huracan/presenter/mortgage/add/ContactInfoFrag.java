/*
 * Shows and edits the applicant and contact part of a mortgage application, and keeps it in shared
 * static objects on DefaultConfig: mortgageContractRO, relativeInfo1 to relativeInfo3, and
 * apartmentInfo1 to apartmentInfo3. initHead reads DefaultConfig.mortgageAddState. State 1 makes
 * the page read-only (isExam) and fills it from DefaultConfig.getMortgageVO. State 2 fills it and
 * also copies the loaded values into the shared objects. Any other value leaves it blank. Choice
 * and date dialogs built in initContent, text watchers added in initListener, and the
 * ChooseCityAty round trip handled in onActivityResult all write user input into those same shared
 * objects, and every click handler first checks isExam.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.dialog.DateBirthDialog;
import com.rennoria.huracan.presenter.mortgage.enums.CompanyType;
import com.rennoria.huracan.presenter.mortgage.enums.EducationLevelType;
import com.rennoria.huracan.presenter.mortgage.enums.LiveType;
import com.rennoria.huracan.presenter.mortgage.enums.MarriageType;
import com.rennoria.huracan.presenter.mortgage.select.SingleDialog;
import com.rennoria.huracan.presenter.mortgage.vo.ApartmentInfo;
import com.rennoria.huracan.presenter.mortgage.vo.MortgageContract;
import com.rennoria.huracan.presenter.mortgage.vo.RelativeInfo;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 按揭申请-联系人信息页面
 */
public class ContactInfoFrag extends BaseFragment {

	/** 按揭申请:完善性别 */
	@Bind(R.id.layout_contact_info_sex) RelativeLayout sexLayout;
	/**
	 * Label inside sexLayout; paddingData fills it from the loaded sex code, and singleDialog1's
	 * callback fills it with the picked option.
	 */
	@Bind(R.id.text_contact_sex) TextView sexTextView;
	/** 按揭申请:婚姻状况 */
	@Bind(R.id.layout_contact_info_marry) RelativeLayout marryLayout;
	/**
	 * Label for the marriage choice; it gets MarriageType text on load or the picked label from
	 * singleDialog2.
	 */
	@Bind(R.id.text_contact_marry) TextView marryText;
	/** 按揭申请:完善户口地址 */
	@Bind(R.id.layout_contact_info_locus_address) RelativeLayout locusAddressLayout;
	/**
	 * Shows the local/non-local choice that is backed by ifPermanent (1 or 2), not an address.
	 */
	@Bind(R.id.text_contact_locus_address) TextView locusAddressTextView;
	/** 按揭申请:学历 */
	@Bind(R.id.layout_contact_info_education) RelativeLayout educationLayout;
	/**
	 * Shows the education label, from EducationLevelType on load or from singleDialog4.
	 */
	@Bind(R.id.text_contact_education) TextView educationTextView;
	/** 按揭申请:完善单位性质 */
	@Bind(R.id.layout_contact_info_unit_nature) RelativeLayout unitNatureLayout;
	/**
	 * Shows the company-type label, from CompanyType on load or from singleDialog5.
	 */
	@Bind(R.id.text_contact_unit_nature) TextView unitNatureTextView;
	/** 按揭申请:完善就业方式 */
	@Bind(R.id.layout_contact_info_employment_type) RelativeLayout employmentLayout;
	/**
	 * Shows the employment label for employeeType 1 or 2.
	 */
	@Bind(R.id.text_contact_employment_type) TextView employmentTextView;
	/** 按揭申请:完善购房情况 */
	@Bind(R.id.layout_contact_info_house) RelativeLayout houseLayout;
	/**
	 * Shows the house-ownership label for ifHasHouse 1 or 2.
	 */
	@Bind(R.id.text_contact_house) TextView houseTextView;
	/** 按揭申请:完善居住情况 */
	@Bind(R.id.layout_contact_info_live) RelativeLayout liveLayout;
	/**
	 * Shows the living-situation label, from LiveType on load or from singleDialog8.
	 */
	@Bind(R.id.text_contact_live) TextView liveTextView;
	/** 按揭申请:完善个人姓名 */
	@Bind(R.id.edittext_contact_name) EditText nameEditText;
	/** 按揭申请:完善个人电话 */
	@Bind(R.id.edittext_contact_phone) EditText phoneEditText;
	/** 按揭申请:完善固定电话 */
	@Bind(R.id.edittext_contact_fixed_phone) EditText fixedPhoneEditText;
	/** 按揭申请:完善电子邮箱 */
	@Bind(R.id.edit_contact_info_email) EditText emailEditText;
	/** 按揭申请:完善身份证号 */
	@Bind(R.id.edittext_contact_id_num) EditText idNumEditText;
	/** 按揭申请 :完善工作单位 */
	@Bind(R.id.edittext_contact_company) EditText companyEditText;
	/** 按揭申请:完善月收入 */
	@Bind(R.id.edittext_contact_month_money) EditText monthMoneyEditText;
	/** 按揭申请:完善居住地址 */
	@Bind(R.id.layout_live_address) RelativeLayout liveAddrLayout;
	/**
	 * Receives the city name of the type-10 address, either from the loaded contract or from the
	 * city picker started with tag 3.
	 */
	@Bind(R.id.text_live_address) TextView liveAddrText;
	/** 按揭申请:完善户籍地址 */
	@Bind(R.id.layout_residence_address) RelativeLayout resiAddrLayout;
	/**
	 * Receives the city name of the type-20 address, either loaded or picked with tag 4.
	 */
	@Bind(R.id.text_residence_address) TextView resiAddrText;
	/** 按揭申请:完善单位地址 */
	@Bind(R.id.layout_company_address) RelativeLayout companyAddrLayout;
	/**
	 * Receives the city name of the type-30 address, either loaded or picked with tag 5.
	 */
	@Bind(R.id.text_company_address) TextView companyAddrText;
	/** 按揭申请:完善居住详细地址 */
	@Bind(R.id.edittext_live_address) EditText liveAddressEditText;
	/** 按揭申请:完善户籍详细地址 */
	@Bind(R.id.edittext_locus_address) EditText locusAddressEditText;
	/** 按揭申请:完善单位详细地址 */
	@Bind(R.id.edittext_company_address) EditText companyAddressEditText;
	/** 按揭申请:完善联系人-亲戚姓名 */
	@Bind(R.id.edittext_contact_relative_name) EditText relativeNameEditText;
	/** 按揭申请:完善联系人-亲戚电话 */
	@Bind(R.id.edittext_contact_relative_phone) EditText relativePhoneEditText;
	/** 按揭申请:完善联系人-朋友姓名 */
	@Bind(R.id.edittext_contact_friend_name) EditText friendNameEditText;
	/** 按揭申请:完善联系人-朋友电话 */
	@Bind(R.id.edittext_contact_friend_phone) EditText friendPhoneEditText;
	/** 按揭申请:完善联系人-同事姓名 */
	@Bind(R.id.edittext_contact_colleague_name) EditText colleagueNameEditText;
	/** 按揭申请:完善联系人-同事电话 */
	@Bind(R.id.edittext_contact_colleague_phone) EditText colleaguePhoneEditText;
	/** 按揭申请:完善联系人-性别右箭头键 */
	@Bind(R.id.text_contact_info_sex_enter) ImageView sexImage;
	/** 按揭申请:完善联系人-婚姻状况右箭头键 */
	@Bind(R.id.text_contact_info_marry_enter) ImageView marryImage;
	/** 按揭申请:完善联系人-生日右箭头 */
	@Bind(R.id.text_contact_info_birthday_enter) ImageView birthdayImage;
	/** 按揭申请:完善联系人-户籍地址右箭头 */
	@Bind(R.id.text_contact_info_locus_address_enter) ImageView locusImage;
	/** 按揭申请:完善联系人-学历右箭头 */
	@Bind(R.id.text_contact_info_education_enter) ImageView educationImage;
	/** 按揭申请:完善联系人-单位性质右箭头 */
	@Bind(R.id.text_contact_info_unit_nature_enter) ImageView unitNatureImage;
	/** 按揭申请:完善联系人-就业方式右箭头 */
	@Bind(R.id.text_contact_info_employment_type_enter) ImageView employmentImage;
	/** 按揭申请:完善联系人-购房情况右箭头 */
	@Bind(R.id.text_contact_info_house_enter) ImageView houseImage;
	/** 按揭申请:完善联系人-居住情况右箭头 */
	@Bind(R.id.text_contact_info_live_enter) ImageView liveImage;
	/** 按揭申请:完善联系人-居住地址右箭头 */
	@Bind(R.id.text_contact_info_city_enter) ImageView cityImage;
	/** 按揭申请:完善联系人-户籍地址右箭头 */
	@Bind(R.id.text_contact_info_household_address_enter) ImageView houseHoldImage;
	/** 按揭申请:完善联系人-单位地址右箭头 */
	@Bind(R.id.text_contact_info_company_address_enter) ImageView companyAddressImage;

	/** 选择性别单选框 */
	private SingleDialog singleDialog1;
	/** 选择婚姻状况单选框 */
	private SingleDialog singleDialog2;
	/** 选择户口地址单选框 */
	private SingleDialog singleDialog3;
	/** 选择学历单选框 */
	private SingleDialog singleDialog4;
	/** 选择单位性质单选框 */
	private SingleDialog singleDialog5;
	/** 选择就业方式单选框 */
	private SingleDialog singleDialog6;
	/** 选择购房情况单选框 */
	private SingleDialog singleDialog7;
	/** 选择居住情况单选框 */
	private SingleDialog singleDialog8;
	/** 选择出生日期对话框 */
	private DateBirthDialog dateDialog1;
	/**
	 * Shows the birthday formatted by DateUtils.date2StringByDay, both for a loaded date and for
	 * one picked in dateDialog1.
	 */
	@Bind(R.id.text_contact_birthday) TextView birthdayTextView;
	/**
	 * The row whose click opens dateDialog1.
	 */
	@Bind(R.id.layout_contact_birthday) RelativeLayout birthdayLayout;
	
	/** 默认加载的数据的集合 */
	private List<String> selectList1 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList2 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList3 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList4 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList5 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList6 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList7 = new ArrayList<>();
	/** 默认加载的数据的集合 */
	private List<String> selectList8 = new ArrayList<>();
	/**
	 * The last date picked in dateDialog1. All three stay 0 until a pick, and the birthday click
	 * preselects the dialog only when none of them is 0.
	 */
	private int year1;
	private int month1;
	private int day1;
	/**
	 * The request code shared by all three city rows; onActivityResult tells them apart by the
	 * stored tag, not by this code.
	 */
	private static final int GO_TO_CHOOSE_CITY = 1;
	/** 是否是测评模式 */
	private boolean isExam = false;
	/** 键盘弹出时调整内容边距的布局监听 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/** 构造方法 */
	public ContactInfoFrag() {
		// Passes the layout resource to BaseFragment; every id bound in this class must exist in
		// fragment_contact_info.
		super(R.layout.fragment_contact_info);
	}

	@Override
	public void onDestroyView() {
		// The keyboard listener is registered on the activity's decor view, which outlives this
		// fragment's view. Removing it here stops a destroyed fragment from still padding the
		// activity content, and nulling it makes a repeated call skip the removal.
		if (layoutListener != null) {
			getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroyView();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initHead() {
		// isExam must be set before paddingData runs, because paddingData checks it for every
		// field. In state 1 it therefore only fills views and gray hints and never touches the
		// shared RO objects.
		if (DefaultConfig.mortgageAddState == 1) {
			isExam = true;
			enterImageGone();
			paddingData();
		} else if (DefaultConfig.mortgageAddState == 2) {
			isExam = false;
			// Since isExam is false here, paddingData also copies each loaded value into the
			// shared objects, so fields the user leaves untouched still hold the loaded values
			// there.
			paddingData();
		} else {
			// Any other state leaves the form empty and editable.
			isExam = false;
		}
		// The decor view measures the visible window frame, and android.R.id.content is the view
		// whose bottom padding gets adjusted.
		final View rootView=getActivity().getWindow().getDecorView();
		final View contentView=getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
		//当界面被键盘遮挡的时候，我们需要把界面推上去
		getActivity().getWindow().setSoftInputMode( 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN  
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
		// On KITKAT and later, the ADJUST_RESIZE mode set just above is replaced by ADJUST_PAN,
		// and this listener pads the content itself; older versions keep ADJUST_RESIZE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			getActivity().getWindow().setSoftInputMode( 
	                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN  
	                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
			// The listener is stored in layoutListener within the same expression, so
			// onDestroyView can later remove exactly this instance.
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout() 
				{
					Rect r = new Rect();
					// 获取当前界面可视部分  
					rootView.getWindowVisibleDisplayFrame(r);
					// heightDifference is how far the visible frame's bottom sits above the screen
					// bottom, which grows when the soft keyboard covers the window. For example, a
					// 1920-pixel screen whose visible frame ends at 1100 gives 820, and the
					// content receives 820 pixels of bottom padding.
					int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
					int heightDifference = screenHeight - r.bottom;
					if (heightDifference != 0) 
					{  
						// Skips setPadding when the padding already matches, so repeated layout
						// callbacks with an unchanged frame do no work.
						if (contentView.getPaddingBottom() != heightDifference) 
						{
							// Left, top and right padding are forced to 0 as well, so any padding
							// the content view had on those sides is replaced.
							contentView.setPadding(0, 0, 0, heightDifference);
						}
					}
					else
					{  
						// Once the difference returns to 0, for example when the keyboard closes,
						// the bottom padding is reset to 0.
						if (contentView.getPaddingBottom() != 0) 
						{
							contentView.setPadding(0, 0, 0, 0);
						}
					}
				}
			});  
		}
	}

	/**
	 * Disables the 16 free-text inputs and hides the 12 arrow icons for read-only mode. The choice
	 * rows stay clickable, so their click handlers rely on isExam instead.
	 */
	private void enterImageGone() {
		nameEditText.setEnabled(false);
		phoneEditText.setEnabled(false);
		fixedPhoneEditText.setEnabled(false);
		emailEditText.setEnabled(false);
		idNumEditText.setEnabled(false);
		companyEditText.setEnabled(false);
		monthMoneyEditText.setEnabled(false);
		liveAddressEditText.setEnabled(false);
		locusAddressEditText.setEnabled(false);
		companyAddressEditText.setEnabled(false);
		relativeNameEditText.setEnabled(false);
		relativePhoneEditText.setEnabled(false);
		friendNameEditText.setEnabled(false);
		friendPhoneEditText.setEnabled(false);
		colleagueNameEditText.setEnabled(false);
		colleaguePhoneEditText.setEnabled(false);
		sexImage.setVisibility(View.GONE);
		marryImage.setVisibility(View.GONE);
		birthdayImage.setVisibility(View.GONE);
		locusImage.setVisibility(View.GONE);
		educationImage.setVisibility(View.GONE);
		unitNatureImage.setVisibility(View.GONE);
		employmentImage.setVisibility(View.GONE);
		houseImage.setVisibility(View.GONE);
		liveImage.setVisibility(View.GONE);
		cityImage.setVisibility(View.GONE);
		houseHoldImage.setVisibility(View.GONE);
		companyAddressImage.setVisibility(View.GONE);
	}
	/**
	 * For each field, shows a present value and, when isExam is false, also stores it in
	 * mortgageContractRO or in the relative or apartment objects. An absent value gets a gray hint
	 * in read-only mode and is left alone otherwise. Without a loaded contract, only the lists are
	 * cleared.
	 */
	private void paddingData() {
		// The lists are cleared in place rather than replaced, because these same list objects are
		// handed to the SingleDialog constructors in initContent. Each list then receives at most
		// one entry: the loaded choice's index as a string.
		selectList1.clear();
		selectList2.clear();
		selectList3.clear();
		selectList4.clear();
		selectList5.clear();
		selectList6.clear();
		selectList7.clear();
		selectList8.clear();
		if (DefaultConfig.getMortgageVO!=null&&DefaultConfig.getMortgageVO.mortgageContract!=null) {
			MortgageContract mortgageContract=DefaultConfig.getMortgageVO.mortgageContract;
			// A null name and an empty name both count as missing. In editable mode nothing is
			// written then, so mortgageContractRO keeps whatever name it already had.
			if (mortgageContract.getName()!=null&&!mortgageContract.getName().equals("")) {
				nameEditText.setText(mortgageContract.getName());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setName(mortgageContract.getName());
				}
			}else if (isExam) {//按揭贷款测评
				nameEditText.setHint("未填写");
				nameEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Sex code 1 shows 男 and preselects index 0, and code 2 shows 女 with index 1; this is
			// the inverse of singleDialog1's position+1. Any other code counts as unset.
			if (mortgageContract.getSex()==1) {
				sexTextView.setText("男");
				selectList1.add("0");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setSex(1);
				}
			}else if (mortgageContract.getSex()==2) {
				sexTextView.setText("女");
				selectList1.add("1");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setSex(2);
				}
			}else if (isExam) {//按揭贷款测评
				sexTextView.setHint("未选择");
				sexTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			if (mortgageContract.getTelephone()!=null&&!mortgageContract.getTelephone().equals("")) {
				phoneEditText.setText(""+mortgageContract.getTelephone());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setTelephone(mortgageContract.getTelephone());
				}
			}else if (isExam) {//按揭贷款测评
				phoneEditText.setHint("未填写");
				phoneEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			if (mortgageContract.getPhone()!=null&&!mortgageContract.getPhone().equals("")) {
				fixedPhoneEditText.setText(mortgageContract.getPhone());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setPhone(mortgageContract.getPhone());
				}
			}else if (isExam) {//按揭贷款测评
				fixedPhoneEditText.setHint("未填写");
				fixedPhoneEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			if (mortgageContract.getEmail()!=null&&!mortgageContract.getEmail().equals("")) {
				emailEditText.setText(mortgageContract.getEmail());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setEmail(mortgageContract.getEmail());
				}
			}else if (isExam) {//按揭贷款测评
				emailEditText.setHint("未填写");
				emailEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			if (mortgageContract.getIdentityCardNum()!=null&&!mortgageContract.getIdentityCardNum().equals("")) {
				idNumEditText.setText(mortgageContract.getIdentityCardNum());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setIdentityCardNum(mortgageContract.getIdentityCardNum());
				}
			}else if(isExam) {//按揭贷款测评
				idNumEditText.setHint("未填写");
				idNumEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			if (mortgageContract.getCompanyName()!=null&&!mortgageContract.getCompanyName().equals("")) {
				companyEditText.setText(mortgageContract.getCompanyName());
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setCompanyName(mortgageContract.getCompanyName());
				}
			}else if (isExam) {//按揭贷款测评
				companyEditText.setHint("未填写");
				companyEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Employee type 1 preselects index 0 and type 2 index 1, matching singleDialog6, which
			// stores position+1.
			if (mortgageContract.getEmployeeType()==1) {
				employmentTextView.setText("自雇");
				selectList6.add("0");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setEmployeeType(1);
				}
			}else if (mortgageContract.getEmployeeType()==2) {
				employmentTextView.setText("受薪");
				selectList6.add("1");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setEmployeeType(2);
				}
			}else if (isExam) {//按揭贷款测评
				employmentTextView.setHint("未选择");
				employmentTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Income is kept in hundredths of the displayed unit. A stored 123456 shows as 1234,
			// because the integer division drops the last two digits, while the shared object
			// keeps the original 123456.
			if (mortgageContract.getMonthIncome()!=null) {
				int price=mortgageContract.getMonthIncome()/100;
				monthMoneyEditText.setText(""+price);
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setMonthIncome(mortgageContract.getMonthIncome());
				}
			}else if (isExam) {//按揭贷款测评
				monthMoneyEditText.setHint("未填写");
				monthMoneyEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// House code 1 preselects index 0 and code 2 index 1, matching singleDialog7's
			// position+1.
			if (mortgageContract.getIfHasHouse()==1) {
				houseTextView.setText("有");
				selectList7.add("0");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setIfHasHouse(1);
				}
			}else if (mortgageContract.getIfHasHouse()==2) {
				houseTextView.setText("无");
				selectList7.add("1");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setIfHasHouse(2);
				}
			}else if (isExam) {//按揭贷款测评
				houseTextView.setHint("未选择");
				houseTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Entries are matched by type. 10 fills the relative inputs and relativeInfo1, 20 the
			// friend inputs and relativeInfo2, and 30 the colleague inputs and relativeInfo3;
			// other types are ignored. If two entries share a type, a later non-empty value
			// overwrites an earlier one.
			if (mortgageContract.getRelativeInfoList().size()>0) {
				for (int i = 0; i <mortgageContract.getRelativeInfoList().size(); i++) {
					if (mortgageContract.getRelativeInfoList().get(i).getType()==10) {
						if (mortgageContract.getRelativeInfoList().get(i).getName()!=null&&
								!mortgageContract.getRelativeInfoList().get(i).getName().equals("")) {
							relativeNameEditText.setText(mortgageContract.getRelativeInfoList().get(i).getName());
							if (!isExam) {
								DefaultConfig.relativeInfo1.setName(mortgageContract.getRelativeInfoList().get(i).getName());
							}
						}else if (isExam) {//按揭贷款测评
							relativeNameEditText.setHint("未填写");
							relativeNameEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getRelativeInfoList().get(i).getPhone()!=null&&
								mortgageContract.getRelativeInfoList().get(i).getPhone().length()>0) {
							relativePhoneEditText.setText(mortgageContract.getRelativeInfoList().get(i).getPhone());
							if (!isExam) {
								DefaultConfig.relativeInfo1.setPhone(mortgageContract.getRelativeInfoList().get(i).getPhone());
							}
						}else if (isExam) {//按揭贷款测评
							relativePhoneEditText.setHint("未填写");
							relativePhoneEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}else if (mortgageContract.getRelativeInfoList().get(i).getType()==20) {
						if (mortgageContract.getRelativeInfoList().get(i).getName()!=null&&
								!mortgageContract.getRelativeInfoList().get(i).getName().equals("")) {
							friendNameEditText.setText(mortgageContract.getRelativeInfoList().get(i).getName());
							if (!isExam) {
								DefaultConfig.relativeInfo2.setName(mortgageContract.getRelativeInfoList().get(i).getName());
							}
						}else if (isExam) {//按揭贷款测评
							friendNameEditText.setHint("未填写");
							friendNameEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getRelativeInfoList().get(i).getPhone()!=null&&
								!mortgageContract.getRelativeInfoList().get(i).getPhone().equals("")) {
							friendPhoneEditText.setText(mortgageContract.getRelativeInfoList().get(i).getPhone());
							if (!isExam) {
								DefaultConfig.relativeInfo2.setPhone(mortgageContract.getRelativeInfoList().get(i).getPhone());
							}
						}else if (isExam) {//按揭贷款测评
							friendPhoneEditText.setHint("未填写");
							friendPhoneEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}else if(mortgageContract.getRelativeInfoList().get(i).getType()==30) {
						if (mortgageContract.getRelativeInfoList().get(i).getName()!=null&&
								!mortgageContract.getRelativeInfoList().get(i).getName().equals("")) {
							colleagueNameEditText.setText(mortgageContract.getRelativeInfoList().get(i).getName());
							if (!isExam) {
								DefaultConfig.relativeInfo3.setName(mortgageContract.getRelativeInfoList().get(i).getName());
							}
						}else if (isExam) {//按揭贷款测评
							colleagueNameEditText.setHint("未填写");
							colleagueNameEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getRelativeInfoList().get(i).getPhone()!=null&&
								!mortgageContract.getRelativeInfoList().get(i).getPhone().equals("")) {
							colleaguePhoneEditText.setText(mortgageContract.getRelativeInfoList().get(i).getPhone());
							if (!isExam) {
								DefaultConfig.relativeInfo3.setPhone(mortgageContract.getRelativeInfoList().get(i).getPhone());
							}
						}else if (isExam) {//按揭贷款测评
							colleaguePhoneEditText.setHint("未填写");
							colleaguePhoneEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}
				}
			}
			// Type 10 is the live address (liveAddrText, liveAddressEditText, apartmentInfo1),
			// type 20 the household address, and type 30 the company address. These match the
			// types that initContent gives the apartmentInfo objects and the picker tags 3, 4 and
			// 5.
			if (mortgageContract.getApartmentInfoList().size()>0) {
				for (int i = 0; i <mortgageContract.getApartmentInfoList().size(); i++) {
					if (mortgageContract.getApartmentInfoList().get(i).getType()==10) {
						if (mortgageContract.getApartmentInfoList().get(i).getCityName()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getCityName().equals("")) {
							liveAddrText.setText(mortgageContract.getApartmentInfoList().get(i).getCityName());
							if (!isExam) {
								// City id and name are copied together, and only when the name is
								// present, so a loaded id that has no name is not carried over.
								DefaultConfig.apartmentInfo1.setCityId(mortgageContract.getApartmentInfoList().get(i).getCityId());
								DefaultConfig.apartmentInfo1.setCityName(mortgageContract.getApartmentInfoList().get(i).getCityName());
							}
						}else if (isExam) {//按揭贷款测评
							liveAddrText.setHint("未填写");
							liveAddrText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getApartmentInfoList().get(i).getDetails()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getDetails().equals("")) {
							liveAddressEditText.setText(mortgageContract.getApartmentInfoList().get(i).getDetails());
							if (!isExam) {
								DefaultConfig.apartmentInfo1.setDetails(mortgageContract.getApartmentInfoList().get(i).getDetails());
							}
						}else if (isExam) {//按揭贷款测评
							liveAddressEditText.setHint("未填写");
							liveAddressEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}else if (mortgageContract.getApartmentInfoList().get(i).getType()==20) {
						if (mortgageContract.getApartmentInfoList().get(i).getCityName()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getCityName().equals("")) {
							resiAddrText.setText(mortgageContract.getApartmentInfoList().get(i).getCityName());
							if (!isExam) {
								DefaultConfig.apartmentInfo2.setCityId(mortgageContract.getApartmentInfoList().get(i).getCityId());
								DefaultConfig.apartmentInfo2.setCityName(mortgageContract.getApartmentInfoList().get(i).getCityName());
							}
						}else if (isExam) {//按揭贷款测评
							resiAddrText.setHint("未填写");
							resiAddrText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getApartmentInfoList().get(i).getDetails()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getDetails().equals("")) {
							locusAddressEditText.setText(mortgageContract.getApartmentInfoList().get(i).getDetails());
							if (!isExam) {
								DefaultConfig.apartmentInfo2.setDetails(mortgageContract.getApartmentInfoList().get(i).getDetails());
							}
						}else if (isExam) {//按揭贷款测评
							locusAddressEditText.setHint("未填写");
							locusAddressEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}else if(mortgageContract.getApartmentInfoList().get(i).getType()==30) {
						if (mortgageContract.getApartmentInfoList().get(i).getCityName()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getCityName().equals("")) {
							companyAddrText.setText(mortgageContract.getApartmentInfoList().get(i).getCityName());
							if (!isExam) {
								DefaultConfig.apartmentInfo3.setCityId(mortgageContract.getApartmentInfoList().get(i).getCityId());
								DefaultConfig.apartmentInfo3.setCityName(mortgageContract.getApartmentInfoList().get(i).getCityName());
							}
						}else if (isExam) {//按揭贷款测评
							companyAddrText.setHint("未填写");
							companyAddrText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
						if (mortgageContract.getApartmentInfoList().get(i).getDetails()!=null&&
								!mortgageContract.getApartmentInfoList().get(i).getDetails().equals("")) {
							companyAddressEditText.setText(mortgageContract.getApartmentInfoList().get(i).getDetails());
							if (!isExam) {
								DefaultConfig.apartmentInfo3.setDetails(mortgageContract.getApartmentInfoList().get(i).getDetails());
							}
						}else if (isExam) {//按揭贷款测评
							companyAddressEditText.setHint("未填写");
							companyAddressEditText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
						}
					}
				}
			}
			// Marriage is stored as (index+1)*10, as singleDialog2's callback writes it, so
			// code/10-1 recovers the index: a code of 30 preselects index 2. Both null and 0 count
			// as unset.
			if (mortgageContract.getMarriage()!=null &&mortgageContract.getMarriage()!=0) {
				// MarriageType.valueof turns the stored code into the label that is shown.
				marryText.setText(MarriageType.valueof(mortgageContract.getMarriage()).getType());
				selectList2.add(""+(mortgageContract.getMarriage()/10-1));
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setMarriage(mortgageContract.getMarriage());
				}
			}else if (isExam) {//按揭贷款测评
				marryText.setHint("未选择");
				marryText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// The birthday text uses the same day format as dateDialog1's callback, but
			// year1/month1/day1 are not set from the loaded date.
			if (mortgageContract.getBirthday()!=null) {
				birthdayTextView.setText(DateUtils.date2StringByDay(mortgageContract.getBirthday()));
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setBirthday(mortgageContract.getBirthday());
				}
			}else if (isExam) {//按揭贷款测评
				birthdayTextView.setHint("未选择");
				birthdayTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// ifPermanent 1 shows 本地 with index 0, and 2 shows 非本地 with index 1; singleDialog3
			// stores position+1.
			if (mortgageContract.getIfPermanent()==1) {
				locusAddressTextView.setText("本地");
				selectList3.add("0");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setIfPermanent(1);
				}
			}else if (mortgageContract.getIfPermanent()==2) {
				locusAddressTextView.setText("非本地");
				selectList3.add("1");
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setIfPermanent(2);
				}
			}else if(isExam) {//按揭贷款测评
				locusAddressTextView.setHint("未选择");
				locusAddressTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Education uses the same tens coding: for example, code 20 preselects index 1. A
			// value of 0 means unset.
			if (mortgageContract.getEducationLevel()!=0) {
				educationTextView.setText(EducationLevelType.valueof(mortgageContract.getEducationLevel()).getType());
				selectList4.add(""+(mortgageContract.getEducationLevel()/10-1));
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setEducationLevel(mortgageContract.getEducationLevel());
				}
			}else if(isExam) {//按揭贷款测评
				educationTextView.setHint("未选择");
				educationTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Company type uses the same tens coding as education, and 0 means unset.
			if (mortgageContract.getCompanyType()!=0) {
				unitNatureTextView.setText(CompanyType.valueof(mortgageContract.getCompanyType()).getType());
				selectList5.add(""+(mortgageContract.getCompanyType()/10-1));
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setCompanyType(mortgageContract.getCompanyType());
				}
			}else if(isExam) {//按揭贷款测评
				unitNatureTextView.setHint("未选择");
				unitNatureTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
			// Living situation uses the same tens coding, and 0 means unset.
			if (mortgageContract.getLiveType()!=0) {
				liveTextView.setText(LiveType.valueof(mortgageContract.getLiveType()).getType());
				selectList8.add(""+(mortgageContract.getLiveType()/10-1));
				if (!isExam) {
					DefaultConfig.mortgageContractRO.setLiveType(mortgageContract.getLiveType());
				}
			}else if(isExam) {//按揭贷款测评
				liveTextView.setHint("未选择");
				liveTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
			}
		}
	}
	/** 初始化内容部分 属性值的设置 */
	@Override
	protected void initContent() {
		// Tags the shared objects with the type codes that paddingData matches on: 10, 20 and 30
		// for relative, friend and colleague, and for live, household and company address. This
		// runs whether or not anything was loaded.
		DefaultConfig.relativeInfo1.setType(10);
		DefaultConfig.relativeInfo2.setType(20);
		DefaultConfig.relativeInfo3.setType(30);
		DefaultConfig.apartmentInfo1.setType(10);
		DefaultConfig.apartmentInfo2.setType(20);
		DefaultConfig.apartmentInfo3.setType(30);
		// The callback receives year, month and day as ints in params[0] to params[2]. It
		// remembers them for preselection next time, closes the dialog, shows the formatted date
		// and stores the Date in mortgageContractRO.
		dateDialog1 = new DateBirthDialog(getActivity(),new Callback() {
			
			@Override
			public void callback(Object... params) {
				int yearBirth=(int) params[0];
				int monthBirth=(int) params[1];
				int dayBirth=(int) params[2];
				year1=yearBirth;
				month1=monthBirth;
				day1=dayBirth;
				Date date=DateUtils.getDate(yearBirth, monthBirth, dayBirth);
				String dateString=DateUtils.date2StringByDay(date);
				dateDialog1.dismiss();
				birthdayTextView.setText(dateString);
				DefaultConfig.mortgageContractRO.setBirthday(date);
			}
		});
		// Each SingleDialog callback gets the chosen label and its position, which uses the same
		// numbering as the preselection lists. Sex is stored as position+1, so the first option
		// becomes 1. The int argument and the list go straight to SingleDialog.
		singleDialog1 = new SingleDialog(getActivity(), 10,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				sexTextView.setText(string);
				DefaultConfig.mortgageContractRO.setSex(position+1);
			}
		},selectList1);
		

		// Marriage is stored as (position+1)*10, so position 2 becomes 30; this is the inverse of
		// paddingData's code/10-1.
		singleDialog2 = new SingleDialog(getActivity(), 2,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				marryText.setText(string);
				DefaultConfig.mortgageContractRO.setMarriage((position+1)*10);
			}
		},selectList2);

		// ifPermanent is stored as position+1, so it can only be 1 or 2 if the dialog has two
		// options.
		singleDialog3 = new SingleDialog(getActivity(), 11,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				locusAddressTextView.setText(string);
				DefaultConfig.mortgageContractRO.setIfPermanent(position+1);
			}
		},selectList3);

		// Education is stored as (position+1)*10, matching EducationLevelType codes read back in
		// paddingData.
		singleDialog4 = new SingleDialog(getActivity(), 6,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				educationTextView.setText(string);
				DefaultConfig.mortgageContractRO.setEducationLevel((position+1)*10);
			}
		},selectList4);

		// Company type is stored as (position+1)*10.
		singleDialog5 = new SingleDialog(getActivity(), 7,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				unitNatureTextView.setText(string);
				DefaultConfig.mortgageContractRO.setCompanyType((position+1)*10);
			}
		},selectList5);

		// Employee type is stored as position+1.
		singleDialog6 = new SingleDialog(getActivity(), 12,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				employmentTextView.setText(string);
				DefaultConfig.mortgageContractRO.setEmployeeType(position+1);
			}
		},selectList6);
		// House ownership is stored as position+1.
		singleDialog7 = new SingleDialog(getActivity(), 5,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				houseTextView.setText(string);
				DefaultConfig.mortgageContractRO.setIfHasHouse(position+1);
			}
		},selectList7);
		// Living situation is stored as (position+1)*10.
		singleDialog8 = new SingleDialog(getActivity(),8,new Callback() {

			@Override
			public void callback(Object... params) {
				String string = (String) params[0];
				int position = (int) params[1];
				liveTextView.setText(string);
				DefaultConfig.mortgageContractRO.setLiveType((position+1)*10);
			}
		},selectList8);
	}

	/** 初始化逻辑部分 */
	@Override
	protected void initLogic() {
		// Each choice row opens its dialog only outside read-only mode. The dialogs are created in
		// initContent, which must have run before the first click.
		sexLayout.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				if (!isExam) {
					singleDialog1.show();
				}
			}
		});
		marryLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
					singleDialog2.show();
					}
			}
		});
		locusAddressLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
					singleDialog3.show();
					}
			}
		});
		educationLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				singleDialog4.show();
					}
			}
		});
		unitNatureLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				singleDialog5.show();
					}
			}
		});
		employmentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				singleDialog6.show();
					}
			}
		});
		houseLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				singleDialog7.show();
					}
			}
		});
		liveLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				singleDialog8.show();
					}
			}
		});
	}

	@Override
	protected void initListener() {
		// Shows the dialog first, then sets its title. If a date was picked earlier, it preselects
		// that date; a 0 in any part means there was no earlier pick.
		birthdayLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isExam) {
				dateDialog1.show();
				dateDialog1.setDateDialogTitle("出生日期");
				if(year1!=0&&month1!=0&&day1!=0){
					dateDialog1.setChooseYear(year1,month1,day1);
				}
					}
			}
		});
		// Each watcher copies its input into the shared object after every change. An emptied
		// field stores an empty string rather than null; monthly income is the exception and
		// stores null.
		nameEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (nameEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setName(nameEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setName("");
				}
			}
		});
		phoneEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (phoneEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setTelephone(phoneEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setTelephone("");
				}
			}
		});
		fixedPhoneEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (fixedPhoneEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setPhone(fixedPhoneEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setPhone("");
				}
			}
		});
		emailEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (emailEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setEmail(emailEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setEmail("");
				}
			}
		});
		idNumEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (idNumEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setIdentityCardNum(idNumEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setIdentityCardNum("");
				}
			}
		});
		companyEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (companyEditText.getText().toString().length()>0) {
					DefaultConfig.mortgageContractRO.setCompanyName(companyEditText.getText().toString());
				}else {
					DefaultConfig.mortgageContractRO.setCompanyName("");
				}
			}
		});
		monthMoneyEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typed income is converted to hundredths: "1234.5" becomes 123450 through
				// movePointRight(2). Digits past the second decimal are dropped by intValue, so
				// "12.345" stores 1234. Text that BigDecimal cannot parse, such as a lone ".",
				// stores null, as an empty field does.
				if (monthMoneyEditText.getText().toString().length()>0) {
					try {
						DefaultConfig.mortgageContractRO.setMonthIncome(
								new BigDecimal(monthMoneyEditText.getText().toString()).movePointRight(2).intValue());
					} catch (NumberFormatException e) {
						DefaultConfig.mortgageContractRO.setMonthIncome(null);
					}
				}else {
						DefaultConfig.mortgageContractRO.setMonthIncome(null);
				}
			}
		});
		// The contact watchers map relative to relativeInfo1, friend to relativeInfo2 and
		// colleague to relativeInfo3, the same pairing paddingData uses.
		relativeNameEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (relativeNameEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo1.setName(relativeNameEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo1.setName("");
				}
			}
		});
		relativePhoneEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (relativePhoneEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo1.setPhone(relativePhoneEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo1.setPhone("");
				}
			}
		});
		friendNameEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (friendNameEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo2.setName(friendNameEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo2.setName("");
				}
			}
		});
		friendPhoneEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (friendPhoneEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo2.setPhone(friendPhoneEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo2.setPhone("");
				}
			}
		});
		colleagueNameEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (colleagueNameEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo3.setName(colleagueNameEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo3.setName("");
				}
			}
		});
		colleaguePhoneEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (colleaguePhoneEditText.getText().toString().length()>0) {
					DefaultConfig.relativeInfo3.setPhone(colleaguePhoneEditText.getText().toString());
				}else {
					DefaultConfig.relativeInfo3.setPhone("");
				}
			}
		});
		// The detailed-address watchers map live to apartmentInfo1, household to apartmentInfo2
		// and company to apartmentInfo3.
		liveAddressEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (liveAddressEditText.getText().toString().length()>0) {
					DefaultConfig.apartmentInfo1.setDetails(liveAddressEditText.getText().toString());
				}else {
					DefaultConfig.apartmentInfo1.setDetails("");
				}
			}
		});
		locusAddressEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (locusAddressEditText.getText().toString().length()>0) {
					DefaultConfig.apartmentInfo2.setDetails(locusAddressEditText.getText().toString());
				}else {
					DefaultConfig.apartmentInfo2.setDetails("");
				}
			}
		});
		companyAddressEditText.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (companyAddressEditText.getText().toString().length()>0) {
					DefaultConfig.apartmentInfo3.setDetails(companyAddressEditText.getText().toString());
				}else {
					DefaultConfig.apartmentInfo3.setDetails("");
				}
			}
		});
		// One Intent is reused by all three city rows. Each click's setClass and putExtra
		// overwrite the previous class and tag, so the extra always carries the row clicked last.
		final Intent mIntent = new Intent();
		liveAddrLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!isExam) {
						mIntent.setClass(getContext(), ChooseCityAty.class);
						// Tag 3 marks the live address. onActivityResult compares the tag read
						// from the "fromTag" preference against 3, 4 and 5.
						mIntent.putExtra("fromActivityTag",3);
						startActivityForResult(mIntent, GO_TO_CHOOSE_CITY); 
						// The slide-in animation is applied right after the picker is started.
						getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
						}
					}
				});
		resiAddrLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!isExam) {
						mIntent.setClass(getContext(), ChooseCityAty.class);
						mIntent.putExtra("fromActivityTag",4);
						startActivityForResult(mIntent, GO_TO_CHOOSE_CITY); 
						getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
						}
					}
				});
		companyAddrLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!isExam) {
						mIntent.setClass(getContext(), ChooseCityAty.class);
						mIntent.putExtra("fromActivityTag",5);
						startActivityForResult(mIntent, GO_TO_CHOOSE_CITY); 
						getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
						}
					}
				});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the city request is handled. The city name, its id and the
		// asking row's tag are read from SharedPreferences rather than from data. The tag picks
		// which text view and which apartmentInfo object receive them, and other tags are ignored.
		if(requestCode==GO_TO_CHOOSE_CITY&&Activity.RESULT_OK==resultCode){
			int tag=(int) SharedPreferencesUtil.getData(getContext(), "fromTag", 0);
			String cityName=SharedPreferencesUtil.getString(getContext(), "cityName", "");
			if(cityName!=null){
				if(tag==3){
					liveAddrText.setText(cityName);
					// A missing cityID preference falls back to 1.
					int cityId=(int) SharedPreferencesUtil.getData(getActivity(), "cityID", 1);
					DefaultConfig.apartmentInfo1.setCityId(cityId);
					DefaultConfig.apartmentInfo1.setCityName(cityName);
				}else if(tag==4){
					resiAddrText.setText(cityName);
					int cityId=(int) SharedPreferencesUtil.getData(getActivity(), "cityID", 1);
					DefaultConfig.apartmentInfo2.setCityId(cityId);
					DefaultConfig.apartmentInfo2.setCityName(cityName);
				}else if(tag==5){
					companyAddrText.setText(cityName);
					int cityId=(int) SharedPreferencesUtil.getData(getActivity(), "cityID", 1);
					DefaultConfig.apartmentInfo3.setCityName(cityName);
					DefaultConfig.apartmentInfo3.setCityId(cityId);
				}
			}
		}
	}
	

}
