/*
 * Shows a bottom-anchored, full-width dialog that lists one of fourteen option sets and reports a
 * single pick. tag chooses both the title from titles and the option array that initView copies
 * into contentList. A click updates the adapter's selection, passes the picked label and its index
 * to the callback, and closes the dialog. The adapter is given the preselected list and draws
 * checked or unchecked icons from its own selection. onCreate inflates the layout before initView
 * looks up its views, and initValues then sets the window width and gravity.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.Callback;

import java.util.ArrayList;
import java.util.List;

/*
*
* tag值对应:
* 0期限
* 1保险
* 2婚姻
* 3还款方式
* 4车辆情况
* 5房产
* 6教育程度
* 7单位性质
* 8居住情况
* 9变速
* 10性别
* 11户口
* 12雇佣
* 13车龄
* */

public class SingleDialog extends Dialog {

    /**
     * A picked index is its place in this array, not a month count: "6个月" is index 4 and "12个月" is
     * index 6.
     */
    private String[] periods = {"1个月", "2个月", "3个月", "4个月", "6个月", "9个月", "12个月", "15个月", "18个月", "24个月"};
    private String[] insuranceTypes = {"交强险", "第三者责任险", "车损险", "盗抢险", "不计免赔"};
    private String[] maritalStatuses = {"未婚", "已婚", "离异"};
    private String[] repayMethods = {"等额本息", "先息后本"};
    private String[] carOwnerships = {"全款车", "按揭车"};
    private String[] yesNoOptions = {"有", "无"};
    private String[] educationLevels = {"硕士及以上", "本科", "专科", "高中及以下"};
    private String[] unitNatures = {"事业/机关", "国有企业", "民营企业", "股份", "个体", "军警", "其他"};
    private String[] residences = {"自建", "自购无按揭", "按揭", "亲属住房", "单位住房", "租用", "父母同住", "配偶及子女", "独居", "朋友", "其他"};
    private String[] transmissions = {"手动档", "自动档"};
    private String[] genders = {"男", "女"};
    private String[] hukouPlaces = {"本地", "非本地"};
    private String[] employmentTypes = {"自雇", "受薪"};
    private String[] carAges = {"不限车龄", "1年内", "2年内", "3年内", "5年内", "8年内", "10年内", "10年以上"};
    /**
     * Ordered to match the tag branches in initView; for example, titles[5] 房产 goes with
     * yesNoOptions and titles[13] 选择车龄 goes with carAges.
     */
    private String[] titles = {"贷款期限", "保险信息(多选)", "婚姻", "还款方式", "车辆情况", "房产", "教育程度", "单位性质", "居住情况", "变速", "性别", "户口所在地", "雇佣类型", "选择车龄"};

    private CommonSelectAdapter<String> adapter;
    private Callback callback;
    private Context context;
    private List<String> contentList = new ArrayList<String>();
    private List<String> list = new ArrayList<String>();
    /**
     * Must lie between 0 and 13; titles[tag] in initView runs before the option chain, so any
     * other value throws ArrayIndexOutOfBoundsException there.
     */
    private int tag; //0期限 1保险 2婚姻 3还款方式 4车辆情况 5房产 6教育程度

    /**
     * Leaves list as the empty default, so the adapter starts with no preselection.
     */
    public SingleDialog(Context context, int tag, Callback callback) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        init();
    }

    public SingleDialog(Context context, int tag, Callback callback, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        this.list = list;
        init();
    }

    /**
     * tag stays at its default 0, so the dialog shows the period options under 贷款期限.
     */
    public SingleDialog(Context context, int theme, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mortgage_popupwindow);
        initView();
        initValues();
    }

    private void initValues() {
        Window window = getWindow(); // 得到对话框属性
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the default display's width in pixels so the dialog spans the screen, and
        // Gravity.BOTTOM pins it to the bottom edge.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        lp.width = screenWidth; // 设置宽度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listview_mortgage_popup);
        TextView titleView = (TextView) findViewById(R.id.text_mortgage_popup_title);
        ImageView closeView = (ImageView) findViewById(R.id.image_mortgage_info_dismiss);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleView.setText(titles[tag]);

        //初始化数据
        if (tag == 0) {
            // Each branch copies one array in order, so list positions equal array indexes; tag 5
            // uses the shared 有/无 pair.
            for (int i = 0; i < periods.length; i++) {
                contentList.add(periods[i]);
            }
        } else if (tag == 1) {
            for (int i = 0; i < insuranceTypes.length; i++) {
                contentList.add(insuranceTypes[i]);
            }
        } else if (tag == 2) {
            for (int i = 0; i < maritalStatuses.length; i++) {
                contentList.add(maritalStatuses[i]);
            }
        } else if (tag == 3) {
            for (int i = 0; i < repayMethods.length; i++) {
                contentList.add(repayMethods[i]);
            }
        } else if (tag == 4) {
            for (int i = 0; i < carOwnerships.length; i++) {
                contentList.add(carOwnerships[i]);
            }
        } else if (tag == 5) {
            for (int i = 0; i < yesNoOptions.length; i++) {
                contentList.add(yesNoOptions[i]);
            }
        } else if (tag == 6) {
            for (int i = 0; i < educationLevels.length; i++) {
                contentList.add(educationLevels[i]);
            }
        } else if (tag == 7) {
            for (int i = 0; i < unitNatures.length; i++) {
                contentList.add(unitNatures[i]);
            }
        } else if (tag == 8) {
            for (int i = 0; i < residences.length; i++) {
                contentList.add(residences[i]);
            }
        } else if (tag == 9) {
            for (int i = 0; i < transmissions.length; i++) {
                contentList.add(transmissions[i]);
            }
        } else if (tag == 10) {
            for (int i = 0; i < genders.length; i++) {
                contentList.add(genders[i]);
            }
        } else if (tag == 11) {
            for (int i = 0; i < hukouPlaces.length; i++) {
                contentList.add(hukouPlaces[i]);
            }
        } else if (tag == 12) {
            for (int i = 0; i < employmentTypes.length; i++) {
                contentList.add(employmentTypes[i]);
            }
        } else if (tag == 13) {
            for (int i = 0; i < carAges.length; i++) {
                contentList.add(carAges[i]);
            }
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Marks the pick in the adapter and refreshes it, then reports and dismisses on
                // the same click, even for tag 1, so each opening yields exactly one pick.
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();

                // Reports the label and its index: tag 0 with a click on 6个月 gives ("6个月", 4), and
                // tag 3 with 先息后本 gives ("先息后本", 1).
                callback.callback(contentList.get(position), position);

                dismiss();
            }
        });

        adapter = new CommonSelectAdapter<String>(context, contentList, R.layout.layout_mortgageinfo_listview_item, list) {
            @Override
            public void convert(ViewHolder helper, final String item) {
                helper.setText(R.id.text_mortgage_info_listview_item, item);
                ImageView iv_check = helper.getView(R.id.image_mortgageinfo_listview_item);
                // Labels within each option array are distinct, so indexOf returns the item's own
                // position for the selection check.
                int position = contentList.indexOf(item);
                if (adapter.getSelectList().contains(position)) {
                    iv_check.setImageResource(R.mipmap.icon_select_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.icon_select_no);
                }
            }
        };

        // Only the insurance list gets mode 2, the mode that MortgageUseDialog and MutiDialog also
        // set; every other tag uses mode 1.
        if (tag == 1) {
            adapter.setMode(2);
        } else {
            adapter.setMode(1);
        }

        listView.setAdapter(adapter);
    }

}
