/*
 * Shows one maintenance report as a single vertical list. The activity reads the order id from its
 * intent and posts it as maintenanceOrderId to the report-details endpoint. On a success code of 1
 * with data present, it builds a MyRecyclerAdapter and attaches it to the RecyclerView. The
 * adapter keeps a flat list of typed rows: one header drawn from the basic and summary objects,
 * one row per maintenance record, and a trailing footer. initData must run before appendData,
 * because appendData treats the last row as the footer once initData has set hasFooter. Header and
 * footer clicks open ComWebActivity, passing a title and page address as extras.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.MaintReportDetailsBean;
import com.rennoria.huracan.data.entity.MaintenanceBasicVO;
import com.rennoria.huracan.data.entity.MaintenanceDetailVO;
import com.rennoria.huracan.data.entity.MaintenanceRecordVO;
import com.rennoria.huracan.data.entity.MaintenanceSummaryVO;
import com.rennoria.huracan.data.enums.CarCondition;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.utils.DateUtils;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护报告详情
 * 
 */
public class CareDetailsAty extends BaseActivity {

	/**
	 * Order id taken from the launching intent; it is 0 when the extra is absent, and that 0 is
	 * still sent to the server.
	 */
	private Long maintenanceId;
	/**
	 * The three views below are filled by the generated binder during ButterKnife.bind in
	 * onCreate; initHead dereferences them, so they must be bound before it runs.
	 */
	@Bind(R.id.text_toolbar_center)
	TextView centerView;
	@Bind(R.id.user_back)
	TextView backView;
	@Bind(R.id.recyclerview)
	RecyclerView recyclerView;
	/**
	 * Replaced by a new adapter on each successful response that carries data, and null until
	 * then.
	 */
	private MyRecyclerAdapter adapter;

	public CareDetailsAty() {
		// The ids the binder requires must exist in this layout, or binding fails.
		super(R.layout.activity_carcare_details_new);
	}

	@Override
	protected void initHead() {
		WindowsConroller.setTranslucentWindows(this);
		centerView.setText("报告详情");
		backView.setVisibility(View.VISIBLE);
		// The back control is made visible and simply closes this screen.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Rows stack top to bottom, and each gap gets a gray divider drawable.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray,0));
	}

	@Override
	protected void initContent() {
		maintenanceId = getIntent().getLongExtra("maintenanceId", 0);
		LogUtil.d("-------maintenanceId-------" + maintenanceId);
		// The fetch is asynchronous, so the list stays empty until the callback attaches an
		// adapter.
		getReportDetails(maintenanceId);
	}

	/**
	 * 获取报告详情请求网络
	 */
	private void getReportDetails(long maintenanceId) {
		// The request body is a single-key JSON object, e.g. {"maintenanceOrderId":42} for id 42.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("maintenanceOrderId", maintenanceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MAINTENANCE_REPORT_DETAILS.getApiName(), "2", HTTP_REQUEST.MAINTENANCE_REPORT_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<MaintReportDetailsBean>() {
			@Override
			public void onSuccess(MaintReportDetailsBean response) {
				int success = response.getSuccess();
				// Only a success code of 1 counts as success; any other code goes to ErrorUtil
				// with the server's error code and message.
				if (success == 1) {
					adapter = new MyRecyclerAdapter();
					// On success with no data, the adapter is created but never attached, so the
					// list stays empty.
					if (response.getData() != null) {
						LogUtil.d("-----------报告详情--------" + response.getData().toString());
						// Order matters here. initData resets the rows to header plus footer.
						// appendData then pulls the footer off, adds the records and, since
						// needFooter is true, puts the footer back last.
						adapter.initData(true, response.data.getMaintenanceBasicVO(), response.data.getMaintenanceSummaryVO());
						adapter.appendData(response.data.getMaintenanceRecordVOs());
						recyclerView.setAdapter(adapter);
					}
				} else {
					ErrorUtil.dealError(mContext, response.getErrorCode(), response.getErrorMessage());
				}
			}

			// The transport error and the failure callback show the same network-error toast, and
			// nothing is retried.
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(CareDetailsAty.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure() {
				Toast.makeText(CareDetailsAty.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void initLogic() {
	}

	private void setContent(MaintenanceDetailVO data) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);//绑定View
	}


	/**
	 * Builds rows from itemInfos, whose index is the adapter position. For three records the list
	 * ends with the header at 0, the records at 1 to 3 and the footer at 4.
	 */
	private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Distinct view-type codes, stored in each MyItemInfo and returned by getItemViewType;
		 * header, normal and footer each map to a layout in onCreateViewHolder.
		 */
		private final int TYPE_HEADER = 0x1000;
		private final int TYPE_NORMAL = 0x2000;
		private final int TYPE_FOOTER = 0x3000;
		private final int TYPE_EMPTY = 0x4000;
		/**
		 * needFooter decides whether appendData re-adds a footer; hasFooter tells appendData and
		 * appendEmptyView that the last row is a footer to remove first.
		 */
		private boolean needFooter = false;
		private boolean hasFooter = false;
		private boolean isFirst = true;

		/**
		 * One row: its view type and, for normal rows only, the record to show; header and footer
		 * rows carry null.
		 */
		public class MyItemInfo {
			int type;
			MaintenanceRecordVO recordVO;

			public MyItemInfo(int type, MaintenanceRecordVO recordVO) {
				this.type = type;
				this.recordVO = recordVO;
			}
		}

		private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
		private MaintenanceBasicVO basicInfo;
		private MaintenanceSummaryVO summaryVO;
		private List<String> localImages;

		/**
		 * Clears every row with a removal notice for the old count, then seeds the header and
		 * footer and sets hasFooter, so the next appendData knows to strip the footer.
		 */
		public void initData(boolean needFooter, MaintenanceBasicVO basicVO, MaintenanceSummaryVO summary) {
			this.needFooter = needFooter;
			this.hasFooter = true;
			this.basicInfo = basicVO;
			this.summaryVO = summary;

			int oldCount = itemInfos.size();
			itemInfos.clear();
			notifyItemRangeRemoved(0, oldCount);

			itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
			itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
		}

		/**
		 * records must not be null, since its size is read directly. Starting from header and
		 * footer (size 2), the footer is removed (size 1) and each record is added as a normal
		 * row. With needFooter set, the footer then returns at the end.
		 */
		public void appendData(List<MaintenanceRecordVO> records) {
			int oldCount = itemInfos.size();
			if (hasFooter) {
				itemInfos.remove(oldCount - 1);
				notifyItemRemoved(oldCount - 1);
				oldCount--;
			}

			int size = records.size();
			for (int i = 0; i < size; i++) {
				itemInfos.add(new MyItemInfo(TYPE_NORMAL, records.get(i)));
			}

			notifyItemRangeInserted(oldCount + 1, size);

			if (needFooter) {
				itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
				notifyItemInserted(itemInfos.size() - 1);
				hasFooter = true;
			}
		}

		/**
		 * Removes whatever row is last, so call it only when that row is the footer.
		 */
		public void removeFooter() {
			int oldCount = itemInfos.size();
			itemInfos.remove(oldCount - 1);
			notifyItemRemoved(oldCount - 1);
		}

		/**
		 * Replaces a trailing footer, when present, with one empty-type row at the end.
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


		@Override
		public int getItemViewType(int position) {
			// Returns the stored type, so each row's kind comes from the list content, not from
			// its position.
			return itemInfos.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			View view;
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (viewType) {
				case TYPE_HEADER:
					view = inflater.inflate(R.layout.layout_details_report_head, parent, false);
					holder = new MyHeaderItemHolder(view, CareDetailsAty.this);
					break;
				case TYPE_NORMAL:
					view = inflater.inflate(R.layout.layout_details_report_item, parent, false);
					holder = new NormalViewHolder(view);
					break;
				case TYPE_FOOTER:
					view = inflater.inflate(R.layout.layout_report_footer, parent, false);
					holder = new FooterViewHolder(view);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			// Dispatches on the holder's own view type. For normal rows the entry at the same
			// position supplies the record, while the header reads the adapter-wide basicInfo and
			// summaryVO.
			switch (viewHolder.getItemViewType()) {
				case TYPE_NORMAL:
					NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
					normalViewHolder.setContent(itemInfos.get(position).recordVO, position);
					break;
				case TYPE_HEADER:
					MyHeaderItemHolder headerViewHolder = (MyHeaderItemHolder) viewHolder;
					headerViewHolder.setContent(basicInfo, summaryVO);
					break;
				case TYPE_FOOTER:
					FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
					// Footer binding does nothing, because its click handler is set once when the
					// holder is created.
					footerViewHolder.setContent();
					break;
			}
		}

		@Override
		public int getItemCount() {
			return itemInfos.size();
		}

		/**
		 * Record row showing date, mileage, type info, work content and material.
		 */
		private class NormalViewHolder extends RecyclerView.ViewHolder {
			private TextView maintDate;
			private TextView carMiles;
			private TextView maintId;
			private TextView textProject;
			private TextView textMaterial;


			public NormalViewHolder(View itemView) {
				super(itemView);
				maintDate = (TextView) itemView.findViewById(R.id.text_carcare_details_date);
				carMiles = (TextView) itemView.findViewById(R.id.text_miles);
				maintId = (TextView) itemView.findViewById(R.id.text_maintId);
				textProject = (TextView) itemView.findViewById(R.id.text_project);
				textMaterial = (TextView) itemView.findViewById(R.id.text_material);
			}

			/**
			 * A null field leaves that view's current text unchanged. Content and material fall
			 * back to "无" when they are null or "". Each "&nbsp;" is turned into a plain space
			 * before display.
			 */
			public void setContent(final MaintenanceRecordVO itemVO, int position) {
				if (itemVO != null) {
					if (itemVO.getRecordDate() != null) {
						// The date is formatted to day precision by DateUtils, while the header's
						// report time uses second precision.
						maintDate.setText(DateUtils.date2StringByDay(itemVO.getRecordDate()));
					}
					if (itemVO.getMileage() != null) {
						// Mileage gets a kilometre suffix, e.g. 12000 becomes 12000公里.
						carMiles.setText(itemVO.getMileage() + "公里");
					}
					if (itemVO.getTypeInfo() != null) {
						maintId.setText(itemVO.getTypeInfo());
					}
					if (itemVO.getContent() != null) {
						if(itemVO.getContent().equals("")) {
							textProject.setText("无");
						} else {
							textProject.setText(itemVO.getContent().replace("&nbsp;", " "));
						}
					} else {
							textProject.setText("无");
					}
					if (itemVO.getMaterial() != null) {
						if (itemVO.getMaterial().equals("")) {
							textMaterial.setText("无");
						} else {
							textMaterial.setText(itemVO.getMaterial().replace("&nbsp;", " "));
						}
					} else {
						textMaterial.setText("无");
					}
				}
			}
		}

		private class FooterViewHolder extends RecyclerView.ViewHolder {
			private TextView mianze;


			public FooterViewHolder(View itemView) {
				super(itemView);
				mianze = (TextView) itemView.findViewById(R.id.text_mianze);
				// Opens the disclaimer page in ComWebActivity, passing its title and address under
				// the INTENT_KEY_HTML extras.
				mianze.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent();
						mIntent.putExtra("INTENT_KEY_HTML_TITLE", "免责声明");
						String clauseUrl = "http://static.carservice.example/service_fee_disclaimer.html";
						mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
						mIntent.setClass(CareDetailsAty.this, ComWebActivity.class);
						startActivity(mIntent);
					}
				});
			}

			public void setContent() {

			}
		}

		private class MyHeaderItemHolder extends RecyclerView.ViewHolder {
			private Context context;

			TextView birthDateText, vinText, carTypeText, textJiegouStatus, textQinangStatus, textMilesStatus, textFixtime, textMiles;
			ImageView tips;

			public MyHeaderItemHolder(View view, Context context) {
                super(view);
				this.context = context;

				birthDateText = (TextView) view.findViewById(R.id.text_carcare_details_birthdate);
				vinText = (TextView) view.findViewById(R.id.text_carcare_details_vin);
				carTypeText = (TextView) view.findViewById(R.id.text_carcare_details_cartype);
				textJiegouStatus = (TextView) view.findViewById(R.id.text_jiegou_status);
				textQinangStatus = (TextView) view.findViewById(R.id.text_qinang_status);
				textMilesStatus = (TextView) view.findViewById(R.id.text_miles_status);
				textFixtime = (TextView) view.findViewById(R.id.text_fixtime);
				textMiles = (TextView) view.findViewById(R.id.text_miles);
				tips = (ImageView) view.findViewById(R.id.tips);
				// Tapping the tips icon opens the glossary page the same way the footer opens the
				// disclaimer.
				tips.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent();
						mIntent.putExtra("INTENT_KEY_HTML_TITLE", "名词解释");
						String clauseUrl = "http://static.carservice.example/glossary.html";
						mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
						mIntent.setClass(CareDetailsAty.this, ComWebActivity.class);
						startActivity(mIntent);
					}
				});
			}

			/**
			 * Each of sd, ab and mi follows one rule: a code of "0" colours its status green, any
			 * other non-null code colours it yellow, and the label comes from CarCondition.valueof
			 * for that code.
			 */
			public void setContent(MaintenanceBasicVO basicVO, MaintenanceSummaryVO summaryVO) {
				if (basicVO!=null) {
					if (basicVO.getReportTime() != null) {
						birthDateText.setText(DateUtils.date2StringBySecond(basicVO.getReportTime()));
					}
					if (basicVO.getVin() != null) {
						vinText.setText(basicVO.getVin());
					}
					if (basicVO.getModel() != null) {
						carTypeText.setText(basicVO.getModel());
					}
				}

				if (summaryVO!=null) {
					if (summaryVO.getSd() != null) {
						if (summaryVO.getSd().equals("0")) {
							// getResources here belongs to the enclosing activity, since the
							// holder is an inner class.
							textJiegouStatus.setTextColor(getResources().getColor(R.color.green_2));
						} else {
							textJiegouStatus.setTextColor(getResources().getColor(R.color.yellow_2));
						}
						textJiegouStatus.setText(CarCondition.valueof(summaryVO.getSd()).getStr());
					}

					if (summaryVO.getAb() != null) {
						if (summaryVO.getAb().equals("0")) {
							textQinangStatus.setTextColor(getResources().getColor(R.color.green_2));
						} else {
							textQinangStatus.setTextColor(getResources().getColor(R.color.yellow_2));
						}
						textQinangStatus.setText(CarCondition.valueof(summaryVO.getAb()).getStr());
					}
					if (summaryVO.getMi() != null) {
						if (summaryVO.getMi().equals("0")) {
							textMilesStatus.setTextColor(getResources().getColor(R.color.green_2));
						} else {
							textMilesStatus.setTextColor(getResources().getColor(R.color.yellow_2));
						}
						textMilesStatus.setText(CarCondition.valueof(summaryVO.getMi()).getStr());
					}
					if (summaryVO.getMaintenanceTime() != null) {
						textFixtime.setText(summaryVO.getMaintenanceTime());
					}
					if (summaryVO.getMile() != null) {
						textMiles.setText(summaryVO.getMile());
					}
				}

			}
		}

		private class EmptyItemHolder extends RecyclerView.ViewHolder {

			public EmptyItemHolder(View itemView) {
				super(itemView);
			}
		}

	}
}
