/*
 * Shows a popup where the user either picks a vehicle year on a wheel, from 1980 up to the current
 * calendar year, or chooses no limit. The constructor inflates the layout and binds views through
 * ViewHolder. initData then fills the year labels, builds the adapter and wires the wheel
 * listeners, and initListener wires the two buttons. currentYear is the shared state: it starts at
 * the calendar year, each wheel change rewrites it, and the confirm button hands it to the
 * YearChangeListener. That listener must be set before either button is tapped.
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
import com.rennoria.huracan.view.widget.OnWheelChangedListener;
import com.rennoria.huracan.view.widget.OnWheelScrollListener;
import com.rennoria.huracan.view.widget.WheelView;
import com.rennoria.huracan.view.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 *车辆年份PopupWindow
 ***/
public class YearsPopupWindow extends PopupWindow{

    private LayoutInflater inflater;
    private View contentView;
    private ViewHolder viewHolder;

    private List<Integer> yearsList = new ArrayList<>();
    private final ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Year labels as strings, where index 0 is 1980. initYears appends, so this list must be
     * filled only once for positions to line up with indexOfYear.
     */
    private ArrayList<String> arry_years = new ArrayList<>();

    /**
     * The year reported by the confirm button; the constructor overwrites this default with the
     * calendar year.
     */
    private int currentYear = 2015;
    /**
     * Both sizes are 14, so setTextviewSize changes only the colour of the selected label, not its
     * size.
     */
    private int maxTextSize = 14;
    private int minTextSize = 14;
    private CalendarTextAdapter mYearAdapter;

    private Context context;

    private YearChangeListener yearChangeListener;

    /**
     * Must be called before the popup is used, because both button handlers call the listener
     * directly.
     */
    public void setOnYearChangeListener(YearChangeListener yearChangeListener){
        this.yearChangeListener = yearChangeListener;
    }

    public YearsPopupWindow(Context context){
        super(context);
        this.context = context;
        currentYear = getYear();
        yearsList.clear();
        textViews.clear();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_years2, null);
        viewHolder = new ViewHolder(contentView);
        this.setFocusable(true);
        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.PopupWindowAnim);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));
        initData();
        initListener();
    }

    private void initData(){
        initYears();
        // The starting index is the current year's position, which is always the last entry; for a
        // calendar year Y it is Y - 1980.
        mYearAdapter = new CalendarTextAdapter(context, arry_years, indexOfYear(getYear()), maxTextSize, minTextSize);
        // Five rows of the wheel are visible at once.
        viewHolder.wvYear.setVisibleItems(5);
        viewHolder.wvYear.setViewAdapter(mYearAdapter);
        viewHolder.wvYear.setCurrentItem(indexOfYear(getYear()));

        /**
         * 年份wheel监听
         */
        viewHolder.wvYear.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Takes the text of the selected row and parses it back into currentYear; every
                // label is built from an int, so the parse cannot fail.
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
                currentYear = Integer.parseInt(currentText);
            }
        });

        viewHolder.wvYear.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Highlighting is reapplied once scrolling stops, so the label the wheel settles
                // on is coloured as selected.
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
            }
        });
    }

    public void initYears(){
        // Adds one label per year, from 1980 through the current year inclusive.
        for(int i=1980;i<=getYear();i++){
            arry_years.add(""+i);
        }
    }

    /**
     * Counts steps from 1980 until the given year is reached; for example, 1985 gives 5. A year
     * outside the range lets the loop run out and returns the list size.
     */
    public int indexOfYear(int year){
        int yearIndex = 0;
        for(int i=1980;i<=getYear();i++){
            if(i !=year){
                yearIndex++;
            }else{
                break;
            }
        }
        return yearIndex;
    }

    private void initListener(){
        viewHolder.noLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button notifies the listener first and then dismisses the popup.
                yearChangeListener.onNoLimit();
                YearsPopupWindow.this.dismiss();
            }
        });

        viewHolder.yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearChangeListener.onYearChange(currentYear);
                YearsPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * 年份wheel字体大小设置
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Restyles only the views that getTestViews returns. Because it matches by text, the label
        // equal to the selected year gets colour a and every other label gets colour d.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
                textvew.setTextColor(context.getResources().getColor(R.color.a));
            } else {
                textvew.setTextSize(minTextSize);
                textvew.setTextColor(context.getResources().getColor(R.color.d));
            }
        }
    }

    /**
     * Adapter for the year wheel.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Holds the same list object as arry_years, not a copy.
         */
        ArrayList<String> list;

        protected CalendarTextAdapter(Context context, ArrayList<String> list,
                                      int currentItem, int maxsize, int minsize) {
            // Passes the row layout, the starting index and both text sizes to the base adapter;
            // setItemTextResource then puts each label into the view with id tempValue.
            super(context, R.layout.item_birth_year, 0, currentItem,
                    maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }


        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns the stored year string for that row.
            return list.get(index)+"";
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder, so the ids and field
     * names there must match the annotations here.
     */
    static class ViewHolder{
        @Bind(R.id.layout_buycar_years_no_limit)
        RelativeLayout noLimitLayout;
        @Bind(R.id.wv_time_year)
        WheelView wvYear;
        @Bind(R.id.layout_buycar_years_yes)
        RelativeLayout yesLayout;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    //获取当前的年
    public int getYear(){
        // Reads the device calendar on every call, so the year range and the starting selection
        // follow the system clock.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * onNoLimit is called for the no-limit row, and onYearChange receives currentYear when the
     * user confirms.
     */
    public interface YearChangeListener{
        void onNoLimit();
        void onYearChange(int year);
    }
}
