/*
 * Confirms a completed payment and routes the user onward. initHead records an analytics event
 * through TCAgent, shows the fee string that PayRepoAty passed as the "fee" extra, hides the back
 * view and turns the toolbar's save view into a "完成" button. onClick sends the report view to
 * CareRepoAty, and both the continue-query view and that button to VinInquiryAty.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

/**
 * 结束
 */
public class PaySuccessAty extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.text_toolbar_center)
	TextView centerView;
	@Bind(R.id.save_content)
	TextView saveDeal;
	@Bind(R.id.user_back)
	TextView userBack;
	@Bind(R.id.text_report)
	TextView viewReport;
	@Bind(R.id.text_continue_query)
	TextView continueQuery;
	@Bind(R.id.fee)
	TextView textFee;
	private String fee;

	public PaySuccessAty() {
		super(R.layout.activity_pay_success);
	}

	@Override
	protected void initHead() {
		WindowsConroller.setTranslucentWindows(this);
		TCAgent.onEvent(mContext,"成功完成保养查询","成功完成保养查询");
		centerView.setText("支付成功");
		saveDeal.setVisibility(View.VISIBLE);
		// INVISIBLE hides the back view but keeps its space in the toolbar.
		userBack.setVisibility(View.INVISIBLE);
		// If the extra is absent this is null, and the concatenation below shows it as "￥null".
		fee = getIntent().getStringExtra("fee");
		textFee.setText("￥"+fee);
		saveDeal.setTextColor(getResources().getColor(R.color.base));
		saveDeal.setText("完成");
	}

	@Override
	protected void initContent() {
		viewReport.setOnClickListener(this);
		continueQuery.setOnClickListener(this);
		saveDeal.setOnClickListener(this);
	}

	@Override
	protected void initLogic() {

	}

	/**
	 * No branch finishes this screen; each starts a new activity on top of it.
	 */
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch(v.getId()){
			case R.id.text_report:
				mIntent.setClass(this,CareRepoAty.class);
				startActivity(mIntent);
				break;
			case R.id.text_continue_query:
				mIntent.setClass(this,VinInquiryAty.class);
				startActivity(mIntent);
				break;
			case R.id.save_content:
				mIntent.setClass(this,VinInquiryAty.class);
				startActivity(mIntent);
				break;

		}
	}
}
