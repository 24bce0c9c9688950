/*
 * Shows a dialog pinned to the bottom of the screen that lists the given shops and lets the user
 * pick one or ask to create a new one. onCreate inflates the layout, sizes the window and then
 * wires the listeners, so the views must be found before any listener is set. Tapping a row marks
 * it in the adapter and stores it in selectedShop. The select button hands selectedShop to the
 * Callback and closes the dialog. The create button is passed on to an optional
 * OnCustomDialogClickListener.
 */
package com.rennoria.huracan.presenter.shop;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.presenter.mortgage.select.CommonSelectAdapter;
import com.rennoria.huracan.presenter.mortgage.select.ViewHolder;
import com.rennoria.huracan.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SelectShopDialog extends Dialog {
    /**
     * Replaced by the constructor argument. Row positions used by the adapter and the click
     * handler are indexes into this list.
     */
    private List<ShopVO> list  =new ArrayList<>();
    private TextView           establishShop;//新建店铺
    private OnCustomDialogClickListener establishListener;//新建店铺监听
    private ListView           listView;//列表
    private CommonSelectAdapter adapter;//ListView适配器
    private TextView            selectShop;//选择
    private Context  context;
    private Callback callback;
    /**
     * Null until a row is tapped. The select button checks this field, not the adapter's marks.
     */
    private ShopVO selectedShop;//已每个选中的店铺信息

    public SelectShopDialog(Context context, Callback callback,List<ShopVO> list) {
        super(context, R.style.Theme_Dialog2);
        this.callback  = callback;
        this.context   = context;
        this.list = list;
        init();

    }

    /**
     * The dialog closes on back press and on a touch outside it. Neither path calls the callback.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_shop_dialog);
        // initView must run before initListener, because every listener is attached to a view that
        // findViewById has returned.
        initView();
        initValues();
        initListener();
    }
    private void initListener() {

        establishShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered listener receives the dialog and must dismiss it itself. With no
                // listener, the button only closes the dialog.
                if (establishListener != null) {
                	establishListener.onClick(SelectShopDialog.this);
                }else {
					dismiss();
				}
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is assigned further down in this method. The reference is safe
                // because a tap can only arrive after setAdapter has run.
                adapter.initNewData(position);
                adapter.notifyDataSetChanged();
                selectedShop = list.get(position);
            }
        });
        // Each row shows the name and phone when they are present, and a logo rounded by
        // GlideRoundTransform with radius 4. The check icon reflects the adapter's selection.
        adapter = new CommonSelectAdapter<ShopVO>(context, list, R.layout.layout_shop_listview_item) {
            @Override
            public void convert(ViewHolder helper, final ShopVO item) {

            	if (item.getShopName()!=null) {
					helper.setText(R.id.text_shop_name, item.getShopName());
				}
            	if (item.getPhone()!=null) {
            		helper.setText(R.id.text_shop_phone, item.getPhone());
				}
            	ImageView  shopImage=(ImageView) helper.getView(R.id.shop_image);
            	// When the URL fails to load, Glide shows default_big through error(). When there
            	// is no URL, the same image is loaded directly, so every row gets a picture.
            	if (item.getLogoUrl() != null) {
					Glide.with(context)
							.load(item.getLogoUrl())
							.error(R.mipmap.default_big)
							.transform(new GlideRoundTransform(context, 4))
							.into(shopImage);
				}else {
					 Glide.with(mContext)
		             .load(R.mipmap.default_big)
		             .transform(new GlideRoundTransform(mContext, 4))
		             .into(shopImage);
				}
           
                ImageView iv_check = (ImageView) helper.getView(R.id.image_shop_listview_item);
                // The position comes from indexOf, which returns the first match. Equal items in
                // the list therefore share the check state of the first one.
                int position = list.indexOf(item);

                if (adapter.getSelectList().contains(position)) {
                    iv_check.setImageResource(R.mipmap.icon_select_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.icon_select_no);
                }
            }
        };
        adapter.setMode(1);
        listView.setAdapter(adapter);

        selectShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing picked, the dialog stays open and a toast asks the user to choose a
				// shop.
				if (selectedShop != null) {
					callback.callback(selectedShop);
					dismiss();
				}else {
					Toast.makeText(context, "请选择你要操作的店铺",Toast.LENGTH_SHORT).show();
				}
			}
		});
    }

    public interface OnCustomDialogClickListener {
        void onClick(SelectShopDialog selectShopDialog);
    }
    /**
     * Returns this so the call can be chained after the constructor. The listener is read at click
     * time, so it can be set before or after show().
     */
    public SelectShopDialog setEstablishClickListener(OnCustomDialogClickListener establishListener) {
    	this.establishListener = establishListener;
        return this;
    }

    private void initView() {
    	establishShop = (TextView) findViewById(R.id.text_new_shop) ;
    	listView = (ListView) findViewById(R.id.listView);
    	selectShop = (TextView) findViewById(R.id.text_select);
    }

    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window spans the full display width and sits at the bottom, giving a sheet-like
        // layout.
        lp.width              = wm.getDefaultDisplay().getWidth() ; // 宽度
        lp.gravity            = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
