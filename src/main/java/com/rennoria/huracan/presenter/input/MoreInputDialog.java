/*
 * Shows a full-width single-choice dialog pinned to the bottom of the screen, with one of six
 * fixed option lists chosen by the tag passed to the constructor. The title comes from the
 * matching entry of titles. Construction only stores the context, tag, callback and optional list.
 * onCreate then inflates the layout, fills contentList and wires the adapter in initView, and
 * stretches the window in initValues. Tapping a row marks it in the adapter, passes the chosen
 * text and its index to the callback, and closes the dialog. The close icon or a touch outside
 * closes it without any callback.
 */
package com.rennoria.huracan.presenter.input;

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

public class MoreInputDialog extends Dialog {
    /**
     * Kept for building the adapter and for looking up the window service in initValues.
     */
    private Context context;
    private String[] strings1 = {"是", "否"};
    private String[] strings2 = {"是", "否"};
    private String[] strings3 = {"有", "无"};
    private String[] strings4 = {"是", "否"};
    private String[] strings5 = {"无重大事故", "100余项专业检测", "200余项专业检测"};
    private String[] strings6 = {"是", "否"};
    private CommonSelectAdapter<String> adapter;
    /**
     * Holds the rows actually shown; filled once in initView from the option array that tag
     * selects.
     */
    private List<String> contentList = new ArrayList<>();
    /**
     * Indexed by tag, so tag must be 0 to 5; any other value makes titles[tag] throw
     * ArrayIndexOutOfBoundsException when the dialog is created.
     */
    private String[] titles = {"可议价", "分期付款", "购车发票", "4S店保养", "检测", "全程代办"};
    /**
     * Handed to the adapter as its fourth argument; stays an empty list unless a constructor
     * supplies one.
     */
    private List<String> list = new ArrayList<>();
    private Callback callback;
    private int tag;

    public MoreInputDialog(Context context, int tag, Callback callback) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        init();
    }

    public MoreInputDialog(Context context, int tag, Callback callback, List<String> list) {
        super(context, R.style.Theme_Dialog2);
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        this.list = list;
        init();
    }

    //构造方法
    public MoreInputDialog(Context context, int theme, List<String> list) {
        // This constructor leaves tag at 0 and callback null, so the dialog shows the first title
        // and options, and picking a row only dismisses it.
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.list = list;
        init();
    }

    /**
     * Lets both the back key and a touch outside the window dismiss the dialog.
     */
    private void init() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mortgage_popupwindow);
        initView();
        initValues();
    }

    //设置属性
    private void initValues() {
        // Makes the window as wide as the default display and anchors it to the bottom edge; it
        // runs in onCreate after the layout is set and the views are wired.
        Window window = this.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        localLayoutParams.width = wm.getDefaultDisplay().getWidth();
        localLayoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(localLayoutParams);
    }


    private void initView() {
        ListView mListView = (ListView) findViewById(R.id.listview_mortgage_popup);
        TextView textView = (TextView) findViewById(R.id.text_mortgage_popup_title);
        ImageView imageView = (ImageView) findViewById(R.id.image_mortgage_info_dismiss);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textView.setText(titles[tag]);
        // Each branch copies one array into contentList; for example, tag 4 gives three rows,
        // while tags 0 to 3 and 5 give two.
        if (tag == 0) {
            for (int i = 0; i < strings1.length; i++) {
                contentList.add(strings1[i]);
            }
        } else if (tag == 1) {
            for (int i = 0; i < strings2.length; i++) {
                contentList.add(strings2[i]);
            }
        } else if (tag == 2) {
            for (int i = 0; i < strings3.length; i++) {
                contentList.add(strings3[i]);
            }
        } else if (tag == 3) {
            for (int i = 0; i < strings4.length; i++) {
                contentList.add(strings4[i]);
            }
        } else if (tag == 4) {
            for (int i = 0; i < strings5.length; i++) {
                contentList.add(strings5[i]);
            }
        } else if (tag == 5) {
            for (int i = 0; i < strings6.length; i++) {
                contentList.add(strings6[i]);
            }
        }
        // The listener reads the adapter field assigned below, which works because no row can be
        // clicked before setAdapter runs. Example: with tag 4, tapping the second row calls
        // initNewData(1), sends contentList.get(1) and 1 to the callback, then dismisses.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();
                if (callback != null)
                    callback.callback(contentList.get(position), position);
                dismiss();
            }
        });

        adapter = new CommonSelectAdapter<String>(context, contentList, R.layout.layout_mortgageinfo_listview_item, list) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.text_mortgage_info_listview_item, item);
                ImageView iv_check = (ImageView) helper.getView(R.id.image_mortgageinfo_listview_item);
                // Recovers the row index from the item text; indexOf returns the first match, and
                // that is the row itself because no option array repeats an entry.
                int position = contentList.indexOf(item);
                if (adapter.getSelectList().contains(position))
                    iv_check.setImageResource(R.mipmap.icon_select_yes);
                else
                    iv_check.setImageResource(R.mipmap.icon_select_no);
            }
        };
        adapter.setMode(1);
        mListView.setAdapter(adapter);
    }
}
