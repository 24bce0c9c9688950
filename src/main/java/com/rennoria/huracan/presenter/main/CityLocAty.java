/*
 * Lists fixed region names; a tap stores the chosen name and a change flag in shared preferences,
 * reports RESULT_OK and closes. The constructor hands the layout to BaseActivity, initHead sets
 * the toolbar title and back button, and initContent fills the list.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.utils.SharedPreferencesUtil;

/**
 * Province picker of the car-source tab. The choice goes to the preference "provinceName" and
 * "isChange" is set, so SourceMagFrag reloads the list with it on resume.
 */
public class CityLocAty extends BaseActivity {
    /**
     * The adapter is built from this array, so a list position indexes it directly; the first
     * entry is stored like any other name.
     */
    private static final String[] PROVINCES = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西",
            "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南",
            "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏",
            "宁夏", "新疆", "香港", "澳门"};

    public CityLocAty() {
        super(R.layout.activity_city_loc);
    }

    @Override
    protected void initHead() {
        ((TextView) findViewById(R.id.text_toolbar_center)).setText("选择地区");
        findViewById(R.id.user_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContent() {
        ListView listView = (ListView) findViewById(R.id.list_province);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PROVINCES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values are written before setResult, so a caller that ignores the result
                // still sees the change through the preferences.
                SharedPreferencesUtil.saveData(mContext, "provinceName", PROVINCES[position]);
                SharedPreferencesUtil.saveData(mContext, "isChange", true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * All setup happens in initHead and initContent; nothing is left for this step.
     */
    @Override
    protected void initLogic() {
    }
}
