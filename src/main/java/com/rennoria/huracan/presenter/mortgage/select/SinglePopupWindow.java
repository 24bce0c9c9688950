package com.rennoria.huracan.presenter.mortgage.select;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-width popup that shows a single list of options. It starts with the six strings1 entries;
 * setPopupListView replaces them with the list that its tag picks.
 */
public class SinglePopupWindow extends PopupWindow {

	private Context context;
	private LayoutInflater inflater;
	private View contentView;
	private ViewHolder viewHolder;
	private CommonSelectAdapter<String> adapter;
	
	private String[] strings1 = {"1个月","2个月","3个月","4个月","5个月","6个月"};
	private String[] strings2 = {"交强险","第三者责任险","车损险","盗抢险","不计免赔"};
	private String[] strings3 = {"未婚","已婚","离异"};
	private String[] strings4 = {"等额本息","先息后本"};
	private String[] strings5 = {"全款车","按揭车"};
	private String[] strings6 = {"有","无"};
	private String[] strings7 = {"硕士及以上","本科","专科","高中及以下"};
	private String[] strings8 = {"事业/机关","国有企业","民营企业","股份","个体","军警","其他"};
	private String[] strings9 = {"自建","自购无按揭","按揭","亲属住房","单位住房","租用","父母同住","配偶及子女","独居","朋友","其他"};
	private String[] strings10 = {"手动档","自动档"};
	private String[] strings11 = {"男","女"};
	private String[] strings12 = {"本地","非本地"};
	private String[] strings13 = {"自雇","受薪"};
	private String[] titles = {"贷款期限","保险信息(多选择)","婚姻","还款方式","车辆情况","房产","教育程度","单位性质","居住情况","变速","性别","户口所在地"};
	private List<String> contentList = new ArrayList<>();

	/**
	 * Inflates the popup layout and binds its views. setPopupListView must be called before the
	 * list can show rows or take clicks.
	 */
	public SinglePopupWindow(Context context){
		super(context);
		this.context = context;

		inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		contentView = inflater.inflate(R.layout.layout_mortgage_popupwindow,null);
		viewHolder = new ViewHolder(contentView);

        this.setFocusable(true);
		this.setContentView(contentView);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.PopupWindowAnim);
		this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.black_80));

		// contentList is filled here and refilled for each tag. The adapter built later wraps this
		// same list.
		for (String str : strings1){
			contentList.add(str);
		}
		
		// adapter is only assigned in setPopupListView, so a click before that call has no adapter
		// to update.
		viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// This updates the selection for the tapped row. The notify call that follows
				// redraws the rows, so convert re-checks every check mark.
				adapter.initNewData(position);
				adapter.notifyDataSetChanged();
			}
		});
	}


	/**
	 * Each call builds a new adapter over contentList and attaches it. Any selection held by the
	 * previous adapter is no longer shown. tag picks the options and title in the order of titles,
	 * from 0 for 贷款期限; tag 12 lists strings13, which has no title.
	 */
	public void setPopupListView(final int tag){

		String[][] lists = {strings1, strings2, strings3, strings4, strings5, strings6, strings7,
				strings8, strings9, strings10, strings11, strings12, strings13};
		contentList.clear();
		contentList.addAll(Arrays.asList(lists[tag]));
		if (tag < titles.length) {
			viewHolder.titleText.setText(titles[tag]);
		}
		adapter = new CommonSelectAdapter<String>(context, contentList,R.layout.layout_mortgageinfo_listview_item) {
			
			@Override
			public void convert(com.rennoria.huracan.presenter.mortgage.select.ViewHolder helper, String item) {
                helper.setText(R.id.text_mortgage_info_listview_item,item);
                ImageView iv_check = helper.getView(R.id.image_mortgageinfo_listview_item);
                // indexOf returns the first match. Because the entries of each list are distinct,
                // this gives the row's own position.
                int i = contentList.indexOf(item);
                // show the check mark only on selected rows
                if(adapter.getSelectList().contains(i)){
                    iv_check.setVisibility(View.VISIBLE);
			    }else{
				    iv_check.setVisibility(View.GONE);
			    }
			}
		};
		
		adapter.setMode(1);
		
		viewHolder.listView.setAdapter(adapter);
	}
	
	
	
	/**
	 * Holds the list and title views found in the inflated popup layout.
	 */
	static class ViewHolder{
		
		    @Bind(R.id.listview_mortgage_popup)
		    ListView listView;
		    @Bind(R.id.text_mortgage_popup_title)
		    TextView titleText;
		    
		    ViewHolder(View view) {
		    	ButterKnife.bind(this,view);
		    }
	    }
	
}
