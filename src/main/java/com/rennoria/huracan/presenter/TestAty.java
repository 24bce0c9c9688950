/*
 * Shows a year-month-day time picker when the bound button is tapped, and toasts the chosen date.
 * initContent builds the picker and then attaches the button's click listener, so button must
 * already be bound when it runs. Each selection also stores the date in the shared static
 * DefaultConfig.date through getTime.
 */
package com.rennoria.huracan.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.view.timepicker.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAty extends BaseActivity {
    @Bind(R.id.button)
    Button button;


    private TimePickerView pvTime;


    public TestAty() {
        super(R.layout.activity_test);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setTitle("jjq");
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Toast.makeText(TestAty.this, getTime(date), Toast.LENGTH_SHORT).show();
            }

        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
    }

    @Override
    protected void initLogic() {

    }


    /**
     * Does more than format: it overwrites DefaultConfig.date, so the last pick wins. The output
     * has the form yyyy-MM-dd HH:mm, with hours and minutes taken from the Date as given.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        DefaultConfig.date = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
