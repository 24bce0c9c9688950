/*
 * Builds a full-width drop-down that lets the user pick one item state to filter by, and reports
 * the pick through PriceChangeListener. The constructor inflates the layout, binds its views into
 * a ViewHolder, sets the popup's size, animation and background, marks the first row as selected
 * and attaches one click handler per row. Each handler greys every row with resetAllTextColor and
 * then highlights its own row. All rows but the first also record an analytics event, and each
 * handler then passes a state code to the listener. The current selection is kept only in the
 * views' colours and visibility, not in a field.
 */
package com.rennoria.huracan.presenter.sort;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.tendcloud.tenddata.TCAgent;

public class StatePopupWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ViewHolder viewHolder;
    /**
     * Receives the chosen state code. The row handlers call it without a null check, so it has to
     * be set before any row is clicked.
     */
    private PriceChangeListener listener;

    private CheckClickListener checkClickListener;

    public void setOnPriceChangeListener(PriceChangeListener listener){
        this.listener=listener;
    }
    public void setCheckClickListener(CheckClickListener listener){
        this.checkClickListener=listener;
    }

    public StatePopupWindow(final Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are not applied; the popup's
        // own width and height set below size it instead.
        contentView = inflater.inflate(R.layout.layout_buycar_state,null);
        viewHolder = new ViewHolder(contentView);

        //PopupWindow设置
        setFocusable(true);

        setContentView(contentView);

        //设置宽度和高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //动画效果
        setAnimationStyle(R.style.PopupWindowAnim);

        //设置背景色
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        //初始化事件
        viewHolder.view1.setVisibility(View.VISIBLE);
        // Starts with the first row shown as selected, which matches the code 0 its handler sends,
        // but no onChanged call is made here.
        viewHolder.stateText1.setTextColor(context.getResources().getColor(R.color.a));

        viewHolder.state1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must come before the two highlight lines, because it hides every indicator
                // and greys every label, this row's included.
                resetAllTextColor();
                viewHolder.view1.setVisibility(View.VISIBLE);
                viewHolder.stateText1.setTextColor(context.getResources().getColor(R.color.a));
                // The first row sends 0 rather than an ItemStatus code, and unlike the other four
                // rows it logs no analytics event.
                listener.onChanged(0);
            }
        });
        viewHolder.state2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllTextColor();
                viewHolder.view2.setVisibility(View.VISIBLE);
                viewHolder.stateText2.setTextColor(context.getResources().getColor(R.color.a));
                // Logs the filter choice to TCAgent before the listener runs, so the event is
                // recorded even if the listener throws.
                TCAgent.onEvent(context,"筛选已入库状态","筛选已入库状态");
                // Rows 2, 5, 6 and 7 map to ItemStatus SAVED, WAIT_MODIFY, ON_SHELVES and
                // SOLD_OUT, and the listener gets that constant's getStatus() value.
                listener.onChanged(ItemStatus.SAVED.getStatus());
            }
        });
        viewHolder.state5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllTextColor();
                viewHolder.view5.setVisibility(View.VISIBLE);
                viewHolder.stateText5.setTextColor(context.getResources().getColor(R.color.a));
                TCAgent.onEvent(context,"筛选待修改状态","筛选待修改状态");
                listener.onChanged(ItemStatus.WAIT_MODIFY.getStatus());
            }
        });
        viewHolder.state6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllTextColor();
                viewHolder.view6.setVisibility(View.VISIBLE);
                viewHolder.stateText6.setTextColor(context.getResources().getColor(R.color.a));
               TCAgent.onEvent(context,"筛选已上架状态","筛选已上架状态");
                listener.onChanged(ItemStatus.ON_SHELVES.getStatus());
            }
        });
        viewHolder.state7Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllTextColor();
                viewHolder.view7.setVisibility(View.VISIBLE);
                viewHolder.stateText7.setTextColor(context.getResources().getColor(R.color.a));
                TCAgent.onEvent(context,"筛选已出售状态","筛选已出售状态");
                listener.onChanged(ItemStatus.SOLD_OUT.getStatus());
            }
        });
    }

    //将所有的文字View设置为未选中样式
    private void  resetAllTextColor(){
        // Puts all five rows in the unselected look, with label colour d and the indicator GONE.
        // Afterwards only the row a handler sets next is highlighted.
        viewHolder.stateText1.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.stateText2.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.stateText5.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.stateText6.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.stateText7.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.view1.setVisibility(View.GONE);
        viewHolder.view2.setVisibility(View.GONE);
        viewHolder.view5.setVisibility(View.GONE);
        viewHolder.view6.setVisibility(View.GONE);
        viewHolder.view7.setVisibility(View.GONE);
    }


    /**
     * Holds the fifteen views bound from the inflated layout. The fields are package-private so
     * the binder in the same package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.layout_buycar_state_1)
        RelativeLayout state1Layout;
        @Bind(R.id.layout_buycar_state_2)
        RelativeLayout state2Layout;
        @Bind(R.id.layout_buycar_state_5)
        RelativeLayout state5Layout;
        @Bind(R.id.layout_buycar_state_6)
        RelativeLayout state6Layout;
        @Bind(R.id.layout_buycar_state_7)
        RelativeLayout state7Layout;
        @Bind(R.id.text_buycar_text1)
        TextView stateText1;
        @Bind(R.id.text_buycar_text2)
        TextView stateText2;
        @Bind(R.id.text_buycar_text5)
        TextView stateText5;
        @Bind(R.id.text_buycar_text6)
        TextView stateText6;
        @Bind(R.id.text_buycar_text7)
        TextView stateText7;
        @Bind(R.id.view_buycar_state_1)
        View view1;
        @Bind(R.id.view_buycar_state_2)
        View view2;
        @Bind(R.id.view_buycar_state_5)
        View view5;
        @Bind(R.id.view_buycar_state_6)
        View view6;
        @Bind(R.id.view_buycar_state_7)
        View view7;

        /**
         * Binding happens here, so the fields are filled before the StatePopupWindow constructor
         * reads them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each state code arrives as an int: 0 from the first row, otherwise an ItemStatus getStatus()
     * value.
     */
    public interface  PriceChangeListener{
        void onChanged(int state);
    }

    public interface CheckClickListener{
        void onClick(String value,String reason);
    }
}
