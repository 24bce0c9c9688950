/*
 * A drop-down PopupWindow offers four sort columns (default, price, age, mileage), highlights the
 * chosen one and reports each choice to a SortChangedListener as a CarOrderEnum plus a direction
 * flag. The constructor inflates the layout, binds it through ViewHolder and highlights the
 * default column. setLastStyle can then restore a sort stored in SharedPreferences. Each click
 * handler first calls resetTextColor to clear all highlights, arrows and dividers, then updates
 * the three direction flags, notifies the listener and re-highlights its own column.
 */
package com.rennoria.huracan.presenter.sort;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.enums.CarOrderEnum;
import com.rennoria.huracan.data.enums.SortCondition;
import com.rennoria.utils.SharedPreferencesUtil;

/**排序弹出框*/
public class SortPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    /**
     * One direction flag per column; after any click handler runs, at most one is true. A click
     * inverts its column's flag, so when the flag is false the click reports ascending (true).
     */
    private boolean isPriceUp = false;
    private boolean isAgeUp = false;
    private boolean isCourseUp = false;

    /**
     * isSource only picks the labels on the age and mileage columns.
     */
    public SortPopupWindow(Context context, boolean isSource) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_sort,null);
        viewHolder = new ViewHolder(contentView);
        setFocusable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.black_80));

        // The listeners are inner, non-static classes, so they read and write this window's flags
        // and viewHolder directly.
        viewHolder.defaultLayout.setOnClickListener(new OnDefaultClickListener());
        viewHolder.priceLayout.setOnClickListener(new OnPriceClickListener());
        viewHolder.ageLayout.setOnClickListener(new OnAgeClickListener());
        viewHolder.couseLayout.setOnClickListener(new OnCourseClickListener());

        // Either branch relabels the same two columns, and their clicks still send AGE and COURSE,
        // so only the visible text changes.
        if (isSource){
            viewHolder.ageText.setText("车龄");
            viewHolder.courseText.setText("里程");
        } else {
            viewHolder.ageText.setText("入库时间");
            viewHolder.courseText.setText("年份");
        }
        // The starting state is the default column highlighted with its divider, the same look
        // OnDefaultClickListener produces.
        viewHolder.devideView1.setVisibility(View.VISIBLE);
        viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.a));
    }

    public void setLastStyle() {
        // Stored codes: absent or -1 is default; the SortCondition price, age and mileage codes
        // pick that column and its direction. Any other value leaves the view untouched. The
        // flag is restored too, so the next click reverses it. Stored PRICE_ASCEND sets
        // isPriceUp true, so a price click sends false.
        int sortId = (int) SharedPreferencesUtil.getData(context,"sortId",-1);
        // There is no resetTextColor call here: each non-default branch hides devideView1 and dims
        // defaultText itself, so this relies on the window still showing the constructor's default
        // highlight.
        if (sortId == -1){
            // 推荐
            viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView1.setVisibility(View.VISIBLE);
        }else if (sortId == SortCondition.PRICE_ASCEND.getType() || sortId == SortCondition.PRICE_DESCEND.getType()){
            // 价格
            if (sortId == SortCondition.PRICE_ASCEND.getType()){
                isPriceUp = true;
                viewHolder.priceImg.setImageResource(R.mipmap.up_yes);
            }else if (sortId == SortCondition.PRICE_DESCEND.getType()){
                // Example: a stored AGE_DESCEND or PRICE_DESCEND leaves that flag false with the
                // down arrow, so the next click on that column flips it to true and reports
                // ascending.
                isPriceUp = false;
                viewHolder.priceImg.setImageResource(R.mipmap.down_yes);
            }
            viewHolder.devideView1.setVisibility(View.GONE);
            viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.d));
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView2.setVisibility(View.VISIBLE);
        }else if (sortId == SortCondition.AGE_ASCEND.getType() || sortId == SortCondition.AGE_DESCEND.getType()){
            // 车龄
            if (sortId == SortCondition.AGE_ASCEND.getType()){
                isAgeUp = true;
                viewHolder.ageImg.setImageResource(R.mipmap.up_yes);
            }else if (sortId == SortCondition.AGE_DESCEND.getType()){
                isAgeUp = false;
                viewHolder.ageImg.setImageResource(R.mipmap.down_yes);
            }
            viewHolder.devideView1.setVisibility(View.GONE);
            viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.d));
            viewHolder.ageText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView3.setVisibility(View.VISIBLE);
        }else if (sortId == SortCondition.MILES_ASCEND.getType() || sortId ==SortCondition.MILES_DESCEND.getType()){
            // 公里数
            if (sortId == SortCondition.MILES_ASCEND.getType()){
                isCourseUp = true;
                viewHolder.courseImg.setImageResource(R.mipmap.up_yes);
            }else if (sortId == SortCondition.MILES_DESCEND.getType()){
                isCourseUp = false;
                viewHolder.courseImg.setImageResource(R.mipmap.down_yes);
            }
            viewHolder.devideView1.setVisibility(View.GONE);
            viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.d));
            viewHolder.courseText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * There is no null check, so setSortChangedListener must be called before the user taps any
     * column, or the click handlers fail.
     */
    private SortChangedListener listener;

    public void setSortChangedListener(SortChangedListener listener){
        this.listener = listener;
    }

    /**
     * isUp matches the arrow the handler then shows: true with up_yes, false with down_yes.
     * DEFAULT always sends false.
     */
    public interface SortChangedListener{

        /**排列规则改变后*/
        void onChanged(CarOrderEnum carOrderEnum, boolean isUp);
    }

    public class OnDefaultClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // 恢复箭头图片
            resetTextColor();
            // The listener is told before the flags are cleared, so during onChanged they still
            // hold the previous column's direction.
            listener.onChanged(CarOrderEnum.DEFAULT,false);
            // 修改颜色和选中时候的分隔线
            viewHolder.devideView1.setVisibility(View.VISIBLE);
            viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.a));
            // With all three flags cleared, the next click on any column reports ascending.
            isCourseUp = false;
            isAgeUp = false;
            isPriceUp = false;
        }
    }

    public class OnPriceClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // 恢复箭头图片
            resetTextColor();
            // The other two flags are cleared before the toggle, so coming back to a column after
            // another one starts ascending again. Trace: clicks on price, price, age, price report
            // PRICE true, PRICE false, AGE true, PRICE true.
            isCourseUp = false;
            isAgeUp = false;
            isPriceUp = !isPriceUp;
            listener.onChanged(CarOrderEnum.PRICE,isPriceUp);
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView2.setVisibility(View.VISIBLE);
            if (isPriceUp)
                viewHolder.priceImg.setImageResource(R.mipmap.up_yes);
            else
                viewHolder.priceImg.setImageResource(R.mipmap.down_yes);

        }
    }

    public class OnAgeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 恢复箭头图片
            resetTextColor();
            // Same pattern as price: clear the other flags, invert isAgeUp, report AGE, then light
            // ageText, devideView3 and the matching arrow.
            isPriceUp = false;
            isCourseUp = false;
            isAgeUp = !isAgeUp;
            listener.onChanged(CarOrderEnum.AGE,isAgeUp);
            viewHolder.ageText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView3.setVisibility(View.VISIBLE);
            if (isAgeUp)
                viewHolder.ageImg.setImageResource(R.mipmap.up_yes);
            else
                viewHolder.ageImg.setImageResource(R.mipmap.down_yes);
        }
    }

    public class OnCourseClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // 恢复箭头图片
            resetTextColor();
            // Mirrors the price handler for the mileage column, reported as CarOrderEnum.COURSE
            // with devideView4 as its divider.
            isPriceUp = false;
            isAgeUp = false;
            isCourseUp = !isCourseUp;
            listener.onChanged(CarOrderEnum.COURSE,isCourseUp);
            viewHolder.courseText.setTextColor(context.getResources().getColor(R.color.a));
            viewHolder.devideView4.setVisibility(View.VISIBLE);
            if (isCourseUp)
                viewHolder.courseImg.setImageResource(R.mipmap.up_yes);
            else
                viewHolder.courseImg.setImageResource(R.mipmap.down_yes);
        }
    }

    // 恢复颜色
    public void resetTextColor(){
        // Puts every column in its unselected look, including the default column, and sets all
        // arrows to up_no. Each caller must then re-highlight one column; the direction flags are
        // not touched here.
        viewHolder.priceImg.setImageResource(R.mipmap.up_no);
        viewHolder.ageImg.setImageResource(R.mipmap.up_no);
        viewHolder.courseImg.setImageResource(R.mipmap.up_no);
        viewHolder.defaultText.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.ageText.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.courseText.setTextColor(context.getResources().getColor(R.color.d));
        viewHolder.devideView2.setVisibility(View.GONE);
        viewHolder.devideView1.setVisibility(View.GONE);
        viewHolder.devideView3.setVisibility(View.GONE);
        viewHolder.devideView4.setVisibility(View.GONE);
    }

    static class ViewHolder{
        @Bind(R.id.layout_buycar_sort_default)
        RelativeLayout defaultLayout;
        @Bind(R.id.layout_buycar_sort_age)
        RelativeLayout ageLayout;
        @Bind(R.id.layout_buycar_sort_price)
        RelativeLayout priceLayout;
        @Bind(R.id.layout_buycar_sort_course)
        RelativeLayout couseLayout;
        @Bind(R.id.text_buycar_sort_price)
        TextView priceText;
        @Bind(R.id.text_buycar_sort_age)
        TextView ageText;
        @Bind(R.id.text_buycar_sort_road)
        TextView courseText;
        @Bind(R.id.text_buycar_sort_default)
        TextView defaultText;
        @Bind(R.id.img_buycar_sort_price)
        ImageView priceImg;
        @Bind(R.id.img_buycar_sort_age)
        ImageView ageImg;
        @Bind(R.id.img_buycar_sort_course)
        ImageView courseImg;
        @Bind(R.id.view1_buycar_sort)
        View devideView1;
        @Bind(R.id.view2_buycar_sort)
        View devideView2;
        @Bind(R.id.view3_buycar_sort)
        View devideView3;
        @Bind(R.id.view4_buycar_sort)
        View devideView4;


        /**
         * Binding runs in the constructor, so the window can use every field right after new
         * ViewHolder(contentView); a missing id throws here.
         */
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
