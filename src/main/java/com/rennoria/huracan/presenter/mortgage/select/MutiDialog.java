/*
 * Shows a bottom-anchored, full-width dialog listing five insurance types, where the user toggles
 * several and then confirms. initView fills contentList from insuranceTypes and wires the close,
 * confirm and item handlers plus the adapter, which receives the preselected indexes and drives
 * the check icons. The preselection is copied into chooseList lazily, by whichever comes first of
 * the first item click or the confirm. isFirst is shared by both paths, so the copy happens only
 * once. Only labels are reported, with no parallel index list.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class MutiDialog extends Dialog {

    private String[] insuranceTypes = {"交强险", "第三者责任险", "车损险","盗抢险","不计免赔"};
    private CommonSelectAdapter<String> adapter;
    private Callback callback;
    private Context context;
    private List<String> contentList = new ArrayList<String>();
    private List<String> chooseList = new ArrayList<String>();
    private boolean tag = true;//判断选项是否存在
    private List<String> list = new ArrayList<String>();
    private boolean isFirst = true;

    public MutiDialog(Context context, int theme, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.list = list;
        init();
    }

    /**
     * list holds preselected indexes as decimal strings, e.g. "1" for 第三者责任险. Each must parse and
     * be below 5, or the first click or confirm throws.
     */
    public MutiDialog(Context context, Callback callback, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.list = list;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mortgage_muti_dialog);
        initView();
        initValues();
    }

    private void initValues() {
        Window window = getWindow(); // 得到对话框属性
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels; // 设置宽度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listview_mortgage_popup);
        ImageView closeView = (ImageView) findViewById(R.id.image_mortgage_info_dismiss);
        TextView yesTextView = (TextView) findViewById(R.id.text_mortgage_muti_yes);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user confirms without clicking, the preselection is copied now, so list
                // ["1", "3"] reports [第三者责任险, 盗抢险]; after any click it was already copied and this
                // step is skipped.
                if (isFirst) {
                    for (int i = 0; i < list.size(); i++) {
                        chooseList.add(contentList.get(Integer.parseInt(list.get(i))));
                    }
                    isFirst = false;
                }
                if (callback != null) {
                    // Passes the live chooseList in the order options were added, not in display
                    // order.
                    callback.callback(chooseList);
                }
                dismiss();
            }
        });

        //初始化数据
        for (int i = 0; i < insuranceTypes.length; i++) {
            contentList.add(insuranceTypes[i]);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //第一次初始化数据
                if (isFirst) {
                    // Seeding happens here, before the toggle, so clicking a preselected option
                    // removes it: with list ["1"], clicking position 1 first adds 第三者责任险 and then
                    // the scan below takes it out again.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            chooseList.add(contentList.get(Integer.parseInt(list.get(i))));
                        }
                    }
                    isFirst = false;
                }

                if (chooseList.size() > 0) {
                    for (int i = 0; i < chooseList.size(); i++) {
                        // Identity comparison holds because every chooseList entry came from
                        // contentList.get, so the same string object marks the option as chosen.
                        if (chooseList.get(i) == contentList.get(position)) {
                            chooseList.remove(i);
                            tag = false;
                        }
                    }
                    // tag is false only when this click removed the option; then nothing is added,
                    // and tag is reset for the next click.
                    if (tag) {
                        chooseList.add(contentList.get(position));
                    }else{
                        tag = true;
                    }
                } else {
                    chooseList.add(contentList.get(position));
                }

                // Updates the adapter's selection too, since convert draws the icons from
                // getSelectList, not from chooseList.
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();
            }
        });

        adapter = new CommonSelectAdapter<String>(context, contentList, R.layout.layout_mortgageinfo_listview_item, list) {
            @Override
            public void convert(ViewHolder helper, final String item) {
                helper.setText(R.id.text_mortgage_info_listview_item, item);
                ImageView iv_check = helper.getView(R.id.image_mortgageinfo_listview_item);
                // Recovers the index from the label, which is unambiguous because the five
                // insurance labels differ.
                int position = contentList.indexOf(item);
                if (adapter.getSelectList().contains(position)) {
                    iv_check.setImageResource(R.mipmap.icon_select_muti_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.icon_select_muti_no);
                }
            }
        };
        adapter.setMode(2);
        listView.setAdapter(adapter);

    }

}
