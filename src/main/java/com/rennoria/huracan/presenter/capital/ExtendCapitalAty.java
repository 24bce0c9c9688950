/*
 * Lets the user pick a date through a DateDialog and shows it in a text view, with a back view and
 * a visible submit text in the toolbar. onCreate sets the toolbar text and registers this activity
 * as the click listener for three views. onClick then either goes back or opens the dialog. The
 * picked year, month and day are kept in fields so that the next dialog opens on them.
 */
package com.rennoria.huracan.presenter.capital;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.presenter.dialog.DateDialog;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;

import java.util.Date;

/**
 * 申请续贷
 */
public class ExtendCapitalAty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_toolbar_center)
    TextView title;
    @Bind(R.id.save_content)
    TextView commit;
    @Bind(R.id.text_loan_price)
    TextView loanPrice;//借款金额
    @Bind(R.id.text_loan_date)
    TextView loanDate;
    @Bind(R.id.text_deadline)
    TextView deadLine;//单子期限
    @Bind(R.id.text_extend_date)
    TextView extendDate;//申请续贷日期
    @Bind(R.id.layout_extend)
    RelativeLayout layoutExtend;
    @Bind(R.id.user_back)
    TextView userBack;
    /**
     * Zero in year, month and day means nothing has been picked yet; the callback overwrites all
     * three together.
     */
    private DateDialog dateDialog;
    private int year = 0;
    private int month = 0;
    private int day = 0;

    public ExtendCapitalAty(){
        super(R.layout.activity_extend_capital);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and listener calls below read the @Bind fields, so they must run after
        // super.onCreate has set them.
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        title.setText("申请续贷");
        commit.setText("提交");
        commit.setVisibility(View.VISIBLE);
        initListener();
    }

    private void initListener() {
        layoutExtend.setOnClickListener(this);
        commit.setOnClickListener(this);
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_back:
                onBackPress();
                break;
            case R.id.layout_extend:
                // A new dialog is built on every tap. Its callback needs at least three Integer
                // params, read as year, month and day; fewer params or other types throw an index
                // or ClassCastException.
                dateDialog = new DateDialog(mContext, new Callback() {
                    @Override
                    public void callback(Object... params) {
                        int yearBirth = (Integer) params[0];
                        int monthBirth = (Integer) params[1];
                        int dayBirth = (Integer) params[2];
                        year = yearBirth;
                        month = monthBirth;
                        day = dayBirth;
                        // dateDialog is read inside the callback, so it must still hold this
                        // dialog when the callback fires; it is assigned before show() is called.
                        Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                        String dateString = DateUtils.date2StringBy(date);
                        dateDialog.dismiss();
                        extendDate.setText(dateString);
                        extendDate.setTextColor(getResources().getColor(R.color.base));
                    }
                });
                dateDialog.show();
                // The title and the preselected date are applied after show(), to the dialog
                // already on screen.
                dateDialog.setDateDialogTitle("延长日期");
                // preselect the previously chosen date
                if(year != 0 && month != 0 && day != 0) {
                    dateDialog.setChooseYear(year, month, day);
                }
                break;
        }
    }
}
