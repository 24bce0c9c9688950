/*
 * Bottom-sheet dialog that offers a single-choice list and reports the tapped item. The
 * constructors only store context, tag, callback and an optional list; the views are built in
 * onCreate. There, initView fills contentList with the options for the given tag, sets the title
 * from titles[tag] and attaches the adapter, and initValues stretches the window to screen width
 * at the bottom. A tap marks the row selected in the adapter, passes the item text and its index
 * to the callback if one is set, and dismisses the dialog.
 */
package com.rennoria.huracan.presenter.appoint;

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
import com.rennoria.huracan.presenter.mortgage.select.CommonSelectAdapter;
import com.rennoria.huracan.presenter.mortgage.select.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain:单选的Dialog
 */
public class AppointSingleDialog extends Dialog {
    private Context context;
    private CommonSelectAdapter<String> adapter;
    private Callback callback;
    /**
     * Rows shown in the list. It is filled once in initView and read by the click listener and by
     * convert to find each item's index.
     */
    private List<String> contentList = new ArrayList<>();
    private String[] strings1 = new String[]{"男", "女"};
    private String[] titles = new String[]{"性别"};
    /**
     * Indexes titles and picks the option set; tag 0 is the only value that has both a title and
     * options here.
     */
    private int tag;
    /**
     * Handed to CommonSelectAdapter as its fourth argument. It stays empty unless a constructor
     * with a list supplies one.
     */
    private List<String> list = new ArrayList<>();
    public AppointSingleDialog(Context context, int tag, Callback callback) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        init();
    }

    public AppointSingleDialog(Context context, int tag, Callback callback, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        this.list = list;
        init();
    }

    /**
     * Leaves tag at 0 and callback null, so the gender options show and a tap only updates the
     * adapter and closes the dialog.
     */
    public AppointSingleDialog(Context context, int theme, List<String> stringList) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.list = stringList;
        init();
    }

    /**
     * Both outside taps and the back key dismiss the dialog.
     */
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

    /**
     * 初始化宽高
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp.width = wm.getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listview_mortgage_popup);
        TextView title = (TextView) findViewById(R.id.text_mortgage_popup_title);
        ImageView dismis = (ImageView) findViewById(R.id.image_mortgage_info_dismiss);
        dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointSingleDialog.this.dismiss();
            }
        });
        title.setText(titles[tag]);
        if (tag == 0) {
            for (int i = 0; i < strings1.length; i++) {
                contentList.add(strings1[i]);
            }
        }
        /**
         * 单选返回选中的选项
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping 女 marks position 1 in the adapter, redraws the rows, calls
                // callback.callback("女", 1) and closes the dialog.
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.callback(contentList.get(position), position);
                }
                dismiss();
            }
        });
        adapter = new CommonSelectAdapter<String>(context, contentList, R.layout.layout_mortgageinfo_listview_item, list) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.text_mortgage_info_listview_item, item);
                ImageView iv_check = helper.getView(R.id.image_mortgageinfo_listview_item);
                //当前位置
                int pos = contentList.indexOf(item);
                //选中编号
                if (adapter.getSelectList().contains(pos)) {
                    iv_check.setImageResource(R.mipmap.icon_select_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.icon_select_no);
                }
            }
        };
        // Tag 1 selects adapter mode 2 and any other tag selects mode 1; DealAppointAty uses tag
        // 0, so it gets mode 1.
        if(tag == 1){
            adapter.setMode(2);
        }else{
            adapter.setMode(1);
        }


        listView.setAdapter(adapter);
    }
}
