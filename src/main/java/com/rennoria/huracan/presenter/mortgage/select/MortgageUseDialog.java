/*
 * Shows a bottom-anchored, full-width dialog listing seven purposes, where the user toggles
 * several and then confirms. onCreate inflates the layout; initView then fills contentList from
 * purposes, seeds chooseList and indexList from the preselected indexes, and wires the list and
 * buttons, and initValues resizes the window. chooseList (labels) and indexList (index strings)
 * are kept in step, with the same length and order, and both go to the callback on confirm. The
 * check icons are drawn from the adapter's own selection, which each click updates alongside these
 * lists.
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

public class MortgageUseDialog extends Dialog {

    private String[] purposes = {"购车", "装修", "婚庆", "教育", "旅游", "经营", "其他"};
    private CommonSelectAdapter<String> adapter;
    private Callback callback;
    private Context context;
    private List<String> contentList = new ArrayList<String>();
    private List<String> chooseList = new ArrayList<String>();
    private List<String> indexList = new ArrayList<String>();
    private boolean tag = true;//判断选项是否存在
    private List<String> list = new ArrayList<String>();
    private boolean isFirst = true;

    /**
     * Keeps the empty default list when list is null, so no option starts chosen; no callback is
     * set, so confirm only dismisses.
     */
    public MortgageUseDialog(Context context, int theme, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        if (list != null) {
            this.list = list;
        }
        init();
    }

    /**
     * list holds preselected indexes as decimal strings, e.g. "0" and "5" for 购车 and 经营. Each must
     * parse and be below purposes.length, or opening the dialog throws.
     */
    public MortgageUseDialog(Context context, Callback callback, List<String> list) {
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
                if (callback != null) {
                    // Hands over the dialog's own chooseList and indexList, not copies, in click
                    // order: preselected ["6"] followed by a click on 教育 gives [其他, 教育] and ["6",
                    // "3"].
                    callback.callback(chooseList, indexList);
                }
                dismiss();
            }
        });

        //初始化数据
        for (int i = 0; i < purposes.length; i++) {
            contentList.add(purposes[i]);
        }

        //第一次初始化数据
        if (isFirst) {
            // Copies the preselection once per dialog instance, putting the label into chooseList
            // and the index string into indexList at the same position so that later removals stay
            // aligned.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    chooseList.add(contentList.get(Integer.parseInt(list.get(i))));
                    indexList.add(list.get(i));
                }
            }
            isFirst = false;
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (chooseList.size() > 0) {
                    for (int i = 0; i < chooseList.size(); i++) {
                        // Reference comparison works because every chooseList entry was itself
                        // taken from contentList, so a match means position is already chosen;
                        // with [其他, 教育] and ["6", "3"], clicking 其他 removes slot 0 from both,
                        // leaving [教育] and ["3"].
                        if (chooseList.get(i) == contentList.get(position)) {
                            chooseList.remove(i);
                            indexList.remove(i);
                            tag = false;
                        }
                    }
                    // tag records whether this click removed an entry; if not, the option is
                    // appended, otherwise tag is reset to true for the next click.
                    if (tag) {
                        chooseList.add(contentList.get(position));
                        indexList.add(position + "");
                    }else{
                        tag = true;
                    }
                } else {
                    chooseList.add(contentList.get(position));
                    indexList.add(position + "");
                }

                // The click handler and convert both read the adapter field, which is assigned
                // only below; this works because neither runs until the list is shown or clicked
                // after setAdapter.
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();
            }
        });

        adapter = new CommonSelectAdapter<String>(context, contentList, R.layout.layout_mortgageinfo_listview_item, list) {
            @Override
            public void convert(ViewHolder helper, final String item) {
                helper.setText(R.id.text_mortgage_info_listview_item, item);
                ImageView iv_check = helper.getView(R.id.image_mortgageinfo_listview_item);
                // indexOf gives the option's index because the seven labels are distinct; that
                // index is checked against the adapter's selection to pick the icon.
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
