/*
 * Shows a year/month/day wheel picker in a full-width dialog and reports the chosen date to a
 * callback. onCreate builds the window and views, and initListener starts networkTask on a worker
 * thread. That thread reads the current time from the Date header of the configured API base URL,
 * falling back to the device clock, derives an end date dateRange days later, and posts both as
 * yyyyMMddHHmm strings to handler. handler fills the year, month and day lists between those
 * bounds, installs adapters and positions the wheels. The change listeners then rebuild the month
 * and day lists as the user scrolls, sharing state through currentYear/Month/Day and the month,
 * day and tag fields.
 */
package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.widget.OnWheelChangedListener;
import com.rennoria.huracan.view.widget.OnWheelScrollListener;
import com.rennoria.huracan.view.widget.WheelView;
import com.rennoria.huracan.view.widget.adapters.AbstractWheelTextAdapter;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * 选择年月日的dialog
 */
public class DateDialogMonth extends Dialog implements  View.OnClickListener{
	private Context context;

	//编辑时间判定
	private boolean isModify;

	//单位（年、月、日）
	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	//为了确定
	private RelativeLayout yesLayout;
	private ImageView closeView;
	private TextView titleView;

	/**
	 * Set to true by setChooseYear; initListener reads it once, and only while it is false does it
	 * start the network fetch.
	 */
	private boolean isFirst;//是否是第一次设置时间
	/**
	 * Number of days added to the start date to get the last selectable date; the one-argument
	 * constructor leaves it at 0, so the end equals the start.
	 */
	private  int dateRange=0;//可选择的天数范围
	/**
	 * Backing lists shared with the adapters; months and days are cleared and refilled on each
	 * wheel change, while years are only appended by initYears.
	 */
	private ArrayList<String> arry_years = new ArrayList<String>();
	private ArrayList<String> arry_months =new ArrayList<String>();
	private ArrayList<String> arry_days = new ArrayList<String>();

	/** 当前年 */
	private int currentYear = 1990;
	/** 当前月 */
	private int currentMonth = 1;
	/** 当前月的天 */
	private int currentDay = 1;
	private CalendarTextAdapter mYearAdapter;
	private CalendarTextAdapter mMonthAdapter;
	private CalendarTextAdapter mDaydapter;
	/**最大字体 */
	private int maxTextSize = 20;
	/** 最小字体 */
	private int minTextSize = 20;
	private String selectYear, selectMonth, selectDay;

	/**
	 * Last position applied by setChooseYear; while mYear is still 0, setChooseYear falls back to
	 * the start date from UserDate.
	 */
	private  int mYear, mMonth, mDay;

	/**
	 * Once initData has run, this stays true and initData is skipped; it is also written to
	 * SharedPreferences under "issetdata", but this class never reads it back.
	 */
	private  boolean issetdata =false;

	//nwt获取时间
	private String UserDate;
	/**
	 * Together with UserDate (the start, i.e. the fetched current time), holds the last selectable
	 * moment as a yyyyMMddHHmm string; the get* helpers slice these two strings and throw until
	 * handler has stored them.
	 */
	private String endDate;
	/**
	 * Stored in yyyyMMddHHmm form; it is null unless editing with a DisplayDate later than the
	 * fetched time.
	 */
	private String displayTime;//点击进来时要显示的时间
	private static final int GET_NETDATE = 1;

	private com.rennoria.huracan.config.Callback callback;
	/**
	 * Filled by setStartDate and read by networkTask on its worker thread, so setStartDate must
	 * run before the dialog is shown to take effect.
	 */
	private String applyDate;
	private boolean isextend;
	private String DisplayDate;

	public DateDialogMonth(Context context) {
		super(context,R.style.Theme_Dialog2);
		this.context = context;
		
	}
	/**
	 * date becomes dateRange (days to the end date); isModify makes networkTask base the end date
	 * on applyDate or the fetched time and allows a preselected DisplayDate.
	 */
	public DateDialogMonth(Context context,com.rennoria.huracan.config.Callback callback,boolean isModify,int date) {
		super(context,R.style.Theme_Dialog2);
		this.context = context;
		this.callback=callback;
		this.isModify=isModify;
		this.dateRange=date;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_time_dialog);

		 // initView must run before initListener, which attaches listeners to the views it finds.
		 initValues();
		 initView();
		 initListener();

	}
	private void initView(){
		wvYear = (WheelView) findViewById(R.id.wv_time_year);
		wvMonth = (WheelView) findViewById(R.id.wv_time_month);
		wvDay = (WheelView) findViewById(R.id.wv_time_date);
		yesLayout=(RelativeLayout) findViewById(R.id.layout_date_yes);
		closeView=(ImageView) findViewById(R.id.img_time_dialog_close);
		titleView=(TextView) findViewById(R.id.text_time_dialog_title);
	}
	/**
	 * titleView is only assigned in initView during onCreate, so calling this before the dialog is
	 * shown throws a NullPointerException.
	 */
	public void setDateDialogTitle(String title){
		titleView.setText(title);
	}
	/**
	 * date is parsed as yyyyMMddHHmm when isExtend is true; displayDate must match the pattern
	 * used to parse it in networkTask (yyyy年MM月dd日).
	 */
	public void setStartDate(String date,boolean isExtend,String displayDate){
		applyDate=date;
		isextend=isExtend;
		DisplayDate=displayDate;
	}
	private void initListener(){


			// The wheels get no adapters until handler receives the fetched time, so the picker
			// stays empty until then.
			if (!isFirst)
				//获取网络时间并显示
				new Thread(networkTask).start();

			yesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// With a null callback the click does nothing and the dialog stays open.
				if (callback!=null){
					callback.callback(currentYear, currentMonth, currentDay);
					dismiss();

				}




			}

		});
		//dialog的取消
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                dismiss();
			}
		});

		//年份改变时刷新月、日
		wvYear.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The item text is the year itself, so it is parsed straight into currentYear.
				String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
				selectYear = currentText;
				setTextviewSize(currentText, mYearAdapter);
				currentYear = Integer.parseInt(currentText);
				try {
					// tag 0 makes initMonths list months from the start month to 12, while tag 1
					// lists 1 up to the end month; initMonths resets tag to 0 after using it.
					if (currentYear==getYear()){
						tag=0;
					}else {
						tag=1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The returned index is discarded; the call only resets the month bound to 12 for
				// setMonth.
				setYear(currentYear);
				try {
					initMonths(month);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mMonthAdapter = new CalendarTextAdapter(context, arry_months, 0, maxTextSize, minTextSize);
				wvMonth.setVisibleItems(5);
				wvMonth.setViewAdapter(mMonthAdapter);
				// 设置月
				wvMonth.setCurrentItem(0);
				// The month wheel is reset to its first entry, so currentMonth takes that entry's
				// value.
				currentMonth=Integer.parseInt(arry_months.get(0));
				try {
					// Picks the day count for the first listed month: the end day when it is the
					// end month of a later year, otherwise the calendar length from calDays; for
					// the start year it recomputes from the start month, since that list begins
					// with the start month.
					if (currentYear!=getYear()&& currentMonth==getEndMonth()){
						day=getEndDay();
					}else if (currentYear!=getYear()){
						calDays(currentYear,currentMonth);
					}
					if (currentYear==getYear()&&currentMonth==getMonth()){
						calDays(getYear(),currentMonth);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 设置日
				try {
					initDays(day,currentMonth);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The day list starts at the start day only in the start month, so the first
					// entry and therefore currentDay is either the start day or 1.
					if (currentMonth==getMonth()) {
						currentDay=getDay();
					}else {
						currentDay=1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				mDaydapter = new CalendarTextAdapter(context, arry_days, 0, maxTextSize, minTextSize);
				wvDay.setVisibleItems(5);
				wvDay.setViewAdapter(mDaydapter);
				wvDay.setCurrentItem(0);
			}
		});

		//年的添加滑动事件
		wvYear.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mYearAdapter);
			}
		});
		//月的添加改变事件
		wvMonth.addChangingListener(new OnWheelChangedListener() {
			// Rebuilds the day list for the newly selected month and moves the day wheel to its
			// first entry.
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				selectMonth = currentText;
				setTextviewSize(currentText, mMonthAdapter);
				currentMonth = Integer.parseInt(currentText);
				// setMonth is called for its side effect: calDays recomputes the day count, capped
				// at the end day in the end year's end month.
				setMonth(Integer.parseInt(currentText));
				try {
					initDays(day,currentMonth);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 设置日
				try {
					if (currentMonth==getMonth()) {
						currentDay=getDay();
					}else {
						currentDay=1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDaydapter = new CalendarTextAdapter(context, arry_days, 0, maxTextSize, minTextSize);
				wvDay.setVisibleItems(5);
				wvDay.setViewAdapter(mDaydapter);
				wvDay.setCurrentItem(0);
			}
		});
		//月的添加滑动事件
		wvMonth.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mMonthAdapter);
			}
		});

		//日的添加改变事件
		wvDay.addChangingListener(new OnWheelChangedListener() {
			// Only currentDay changes here; nothing else depends on the day wheel.
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mDaydapter);
				selectDay = currentText;
				currentDay=Integer.parseInt(currentText);
			}
		});
		//日的添加滑动事件
		wvDay.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mDaydapter);
			}
		});

	}
	/**
	 * Stretches the dialog to the full display width and centres it; the layout parameters are
	 * taken from the window before setAttributes reapplies them.
	 */
	private void initValues() {
		Window window=this.getWindow();
		WindowManager.LayoutParams lp=window.getAttributes();
		DisplayMetrics dm=context.getResources().getDisplayMetrics();
		lp.width=dm.widthPixels;
		lp.gravity= Gravity.CENTER;
		window.setAttributes(lp);
	}

	/**
	 * Appends every year from the start year to the end year inclusive, e.g. a range crossing one
	 * New Year yields two entries.
	 */
	public  void initYears() throws Exception{
		for (int i = getYear(); i <= getEndYear(); i++) {
			arry_years.add(i+"");

	}
	}

	/**
	 * The month argument is not read. With a range from month 11 to month 2 of the next year, the
	 * first year lists 11 and 12 (tag 0) and the second lists 1 and 2 (tag 1); within one year,
	 * the start month through the end month are listed.
	 */
	public  void initMonths(int month) throws Exception{
		arry_months.clear();
		if (getEndYear()!=getYear()){
			if (tag==0) {
				for (int i = getMonth(); i <= 12; i++) {
					arry_months.add(i+"");
				}
			}else {
				for (int i = 1; i <= getEndMonth(); i++) {
					arry_months.add(i+"");
				}
				tag=0;
			}

		}else{

				for (int i = getMonth(); i <= getEndMonth(); i++) {
					arry_months.add(i+"");
				}

		}

	}
	/**
	 * days is the last day to list; in the start month the list begins at the start day, e.g.
	 * start day 20 with days 31 lists 20 to 31.
	 */
	public  void initDays(int days,int month) throws Exception{
		arry_days.clear();
		if (month==getMonth()){

			for (int i = getDay(); i <= days; i++) {

				arry_days.add(i+"");

			}
		}else{
			for (int i =1; i <= days; i++) {
				arry_days.add(i+"");

			}
		}


	}

	/**
	 * Chooses which month span initMonths builds when the year changes; see the year change
	 * listener.
	 */
	private int tag=0;//用来解决在跨年月份滑动时的日期问题
	private int monthTag=0;

	@Override
	public void onClick(View v) {

	}

	/**
	 * 设置字体大小
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
		// Enlarges the view whose text matches the selected item and shrinks the others; since
		// maxTextSize and minTextSize are both 20, every item currently renders at the same size.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}

	/**
	 * Formats in the default time zone, which networkTask sets to GMT+8 for the whole process.
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
		return sf.format(d);
	}

	/**
	 * Wheel adapter over a list of strings; it keeps a reference to the list rather than a copy,
	 * so refilling a shared list changes what it shows.
	 */
	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;

		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, NO_RESOURCE, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Converts the list entry to the displayed text; the change listeners parse this text
			// back into numbers.
			return "" + list.get(index);
		}
	}

	/**
	 * endDate and UserDate are yyyyMMddHHmm strings: characters 0–4 are the year, 4–6 the month,
	 * 6–8 the day.
	 */
	public  int getEndYear() {
		return Integer.parseInt(endDate.substring(0,4));
	}



	public  int getYear() throws Exception {
		return Integer.parseInt(UserDate.substring(0,4));
	}

	public  int getEndMonth() {
		return Integer.parseInt(endDate.substring(4,6));
	}

	public  int getMonth() throws Exception {
		return Integer.parseInt(UserDate.substring(4,6));
	}

	public  int getEndDay() {
		return Integer.parseInt(endDate.substring(6, 8));
	}
	public  int getDay() throws Exception {
		LogUtil.d("------day----------"+UserDate+Integer.parseInt(UserDate.substring(6, 8)));
		return Integer.parseInt(UserDate.substring(6,8));
	}



	/**
	 * Receives the fetched start, end and display times from networkTask and builds all three
	 * wheels in order year, month, day, because each later list depends on fields set by the
	 * earlier steps.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case GET_NETDATE:
					Bundle bundle = msg.getData();
					UserDate = bundle.getString("data");
					LogUtil.d("-----网络时间-----" + UserDate);
					endDate = bundle.getString("endDate");
					displayTime = bundle.getString("displayTime");
                       //由于是第一次进来
					if (!issetdata){
						try {
							initData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						initYears();//初始化可选年份
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (displayTime!=null){
						LogUtil.d("--------year------");
						// setYear returns 2050 minus the year for years 1991 to 2050, so this
						// initial index is measured from 2050, not from the first listed year.
						mYearAdapter = new CalendarTextAdapter(context, arry_years, setYear(Integer.parseInt(displayTime.substring(0, 4))), maxTextSize, minTextSize);
					}else {
						LogUtil.d("--------当前year------");
						mYearAdapter = new CalendarTextAdapter(context, arry_years, setYear(currentYear), maxTextSize, minTextSize);
					}
					wvYear.setVisibleItems(5);
					wvYear.setViewAdapter(mYearAdapter);
					try {
						// month was set to 12 by setYear; initMonths ignores it and uses tag,
						// which is 0 here.
						initMonths(month);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (displayTime!=null){
						LogUtil.d("--------month------");
						// setMonth also runs calDays for currentYear and the given month, leaving
						// day as that month's length for initDays below.
						mMonthAdapter = new CalendarTextAdapter(context, arry_months, setMonth(Integer.parseInt(displayTime.substring(4, 6))), maxTextSize, minTextSize);
					}else {
						LogUtil.d("--------当前month------");
						mMonthAdapter = new CalendarTextAdapter(context, arry_months, setMonth(currentMonth), maxTextSize, minTextSize);
					}
					wvMonth.setVisibleItems(5);
					wvMonth.setViewAdapter(mMonthAdapter);

					try {
						initDays(day,currentMonth);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						currentDay=Integer.parseInt(UserDate.substring(6,8));
						if (displayTime!=null){
							LogUtil.d("--------day------");
							// Uses day−1 as the index, which matches positions only when the list
							// starts at day 1.
							mDaydapter = new CalendarTextAdapter(context, arry_days,Integer.parseInt(displayTime.substring(6,8))-1, maxTextSize, minTextSize);
						}else {
							LogUtil.d("--------当前day------");
							mDaydapter = new CalendarTextAdapter(context, arry_days,Integer.parseInt(UserDate.substring(6,8))-1, maxTextSize, minTextSize);
						}
						wvDay.setVisibleItems(5);
						wvDay.setViewAdapter(mDaydapter);
						LogUtil.d("------currentDay-------"+Integer.parseInt(UserDate.substring(6, 8)));
					} catch (Exception e) {
						e.printStackTrace();
					}

					//下次点击进来定位到上次选择的日期
					if (displayTime!=null){
						setChooseYear(Integer.parseInt(displayTime.substring(0, 4)),Integer.parseInt(displayTime.substring(4, 6)),Integer.parseInt(displayTime.substring(6, 8)));
					}else {
						setChooseYear(mYear,mMonth,mDay);
					}
					break;


			}
		}
	};
	/**
	 * 获取网络时间的线程
	 */
	Runnable networkTask = new Runnable() {

		@Override
		public void run() {

			// Runs on a worker thread and reports only through handler, which is where the views
			// are updated.
			Message msg = new Message();
			Bundle data=new Bundle();
			// TimeZone.setDefault changes the default for the whole process, not just this dialog.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));//时区的设置
			// 进行网络获取
			try {
				// The time comes from the API gateway's Date header (the API_BASE_URL setting).
				URL url = new URL(SharedPreferencesUtil.getString(getContext(), "API_BASE_URL", getContext().getString(R.string.api_base_url)));
				// The URL is read from SharedPreferences key API_BASE_URL, with the api_base_url
				// string resource as the default; only the response headers are used.
				URLConnection uc = url.openConnection();// 生成连接对象
				uc.connect(); // 发出连接
				SimpleDateFormat sdformat = new SimpleDateFormat(
						"yyyyMMddHHmm");
				SimpleDateFormat sdformat1 = new SimpleDateFormat(
						"yyyy年MM月dd日");
				// URLConnection.getDate returns 0 when the response has no Date header.
				long ld = uc.getDate(); // 读取网站日期时间
				if (uc instanceof HttpURLConnection) {
					((HttpURLConnection) uc).disconnect();
				}
				Date date = new Date(ld);
				// End date is the fetched time plus dateRange days; in edit mode this is
				// recomputed from applyDate or the fetched time.
				Date endDate = DateUtils.addDay(date, dateRange);
				String endTime=sdformat.format(endDate);
				String UserTime=sdformat.format(date);;
				//点击编辑按钮时的显示时间以及调整
				if (isModify){
					Date startDate;
					if (isextend){
						 startDate= sdformat.parse(applyDate);
					}else{
						 startDate= sdformat.parse(UserTime);
					}
					endDate=DateUtils.addDay(startDate,dateRange);
					endTime=sdformat.format(endDate);
				}else{
					endTime=sdformat.format(endDate);
				}

				String displayTime=null;
				// The edit-mode display date is passed on only when it is later than the fetched
				// time; otherwise displayTime stays null.
				if (isModify&&DisplayDate!=null&&UserTime!=null){
					Date displayDate1= sdformat1.parse(DisplayDate);
					if (displayDate1.getTime()>date.getTime()){
						displayTime=sdformat.format(displayDate1);
					}
				}

				//获取当前时间，和最长到期时间
				LogUtil.d("------编辑-------"+UserTime+"----到期----"+endTime);
				data.putString("data",UserTime);
				data.putString("endDate",endTime);
				data.putString("displayTime",displayTime);
				msg.setData(data);
				msg.what=GET_NETDATE;
				handler.sendMessage(msg);
			} catch (Exception e) {              //最坏的情况，用本地时间
				e.printStackTrace();
				long currentTime = System.currentTimeMillis();
				data.putString("data",getDateToString(currentTime));
				Date date = new Date(currentTime);
				Date endDate = DateUtils.addDay(date, dateRange);
				SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMddHHmm");
				String endTime=sdformat.format(endDate);
				data.putString("endDate",endTime);
				msg.setData(data);
				msg.what=GET_NETDATE;
				handler.sendMessage(msg);
			}


		}

	};
	/**
	 * 用获取到的时间初始化当前年月日
	 *
	 */
	public  void initData() throws Exception {
	  	// setDate must come first because calDays inside it sets the initial day count.
	  	setDate(getYear(),getMonth(),getDay());
		currentYear=getYear();
		currentDay=Integer.parseInt(UserDate.substring(6,8));
		currentMonth=getMonth();
	}

	/**
	 * 设置时间
	 * @param year
	 * @param month
	 * @param day
	 * @return void
	 */
	public  void setDate(int year,int month,int day) {
		// The three year, month and day arguments only feed calDays; the select* strings come from
		// the current* fields.
		selectYear=currentYear+"";
		selectMonth=currentDay+"";
		selectDay=currentMonth+"";
		SharedPreferencesUtil.saveData(context,"issetdata", true);
		issetdata =true;
		// Resets the upper bound used by setMonth's index loop.
		this.month=12;//便于初始化
		calDays(year, month);
	}

	private  int month;
	private  int day;

	//当前年
	public  int setYear(int year) {
		// Counts down from 2050 and stops at the match, e.g. 2048 gives 2; a year outside
		// 1991–2050 gives 60. It also resets month to 12.
		int yearIndex = 0;
		month = 12;
		for (int i = 2050; i >1990; i--) {
			if (i==year){
				break;
			}else{
				yearIndex++;
			}
		}
		return yearIndex;
	}
	//当前年
	public  int setYear1(int year) {
		// Returns 0 for the start year and 1 for any other year, which is the index of the second
		// entry in arry_years.
		int yearIndex = 0;
		month = 12;
		try {
			if (year == getYear()){
				yearIndex=0;
			}else{
				yearIndex++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yearIndex;
	}


	/*** 赋值当前月 */
	public  int setMonth(int month) {
		// Returns month−1 for months below the bound in this.month, so with the bound at 12, month
		// 12 also yields 11.
		int monthIndex = 0;
		calDays(currentYear, month);
		for (int i = 1; i <this.month; i++) {
			if (month==i){
				break;
			}else{
				monthIndex++;
			}
		}
		return monthIndex;
	}
	public void calDays(int year, int month) {
		// A year counts as leap when it is divisible by 4 and not by 100; a month outside 1–12
		// leaves day unchanged.
		boolean leayyear = false;
		if (year % 4 == 0 && year % 100 != 0) {
			leayyear = true;
		} else {
			leayyear = false;
		}
		for (int i = 1; i <= 12; i++) {

			switch (month) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					this.day = 31;
					break;
				case 2:
					if (leayyear) {
						this.day = 29;
					} else {
						this.day = 28;
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					this.day = 30;
					break;
			}
		}
		//当年当月时间到期
		if (year== getEndYear()&&month== getEndMonth()){
			// Caps the last selectable day at the end day in the end year's end month.
			this.day=getEndDay();
		}
	}

	public  void setChooseYear(int year,int month,int day){
		// A year of 0 means nothing was chosen yet, so the start date from UserDate is used.
		if (year==0){
			try {
				year= getYear();
				month=getMonth();
				day=getDay();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		mYear=year;
		mMonth=month;
		mDay=day;
		isFirst=true;
		// Also stores the target in mYear/mMonth/mDay and sets isFirst before moving the wheels.
		wvYear.setCurrentItem(setYear1(year));

		try {
			if (year==getYear()){
				// The start year's month list begins at the start month, so the index is the
				// offset from it, e.g. start month 11 and target 12 gives 1; later years start at
				// 1.
				wvMonth.setCurrentItem(month-getMonth());
			}else{
				wvMonth.setCurrentItem(month-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//设置日
		try {
			if (month==getMonth()&&year==getYear()){
				// Same offset rule for days: in the start month of the start year, day 25 with
				// start day 20 gives index 5.
				wvDay.setCurrentItem(day-getDay());
			}else {
				wvDay.setCurrentItem(day-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.d("-------day-1-------"+(day-1));


	}




}
