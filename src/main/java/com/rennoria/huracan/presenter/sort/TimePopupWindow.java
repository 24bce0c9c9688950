/*
 * Shows a full-width panel for choosing a start and an end time and hands every user action to a
 * TimeClickListener. Tapping either label only notifies the listener, and the caller fills the
 * labels in through setStartTime and setEndTime. The clear row notifies the listener and blanks
 * both labels. The confirm row reports which labels are empty and then dismisses the popup.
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

public class TimePopupWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ViewHolder viewHolder;
    /**
     * All four click handlers call this without a null check, so it must be set before the user
     * taps anything.
     */
    private TimeClickListener listener;

    public void setOnTimeClickListener(TimeClickListener listener){
        this.listener=listener;
    }

    public TimePopupWindow(Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_time2,null);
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

        // Handlers are attached last, after the ViewHolder exists, because each one reads its
        // fields.
        initListener();

    }

    //初始化事件
    private void initListener(){
        viewHolder.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the labels are blanked, so it runs while the old
                // text is still shown. The label colours are left as they were.
                listener.onClearClick();
                viewHolder.startTimeText.setText("");
                viewHolder.endTimeText.setText("");
            }
        });
        viewHolder.yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toString() on the label text is not null, so a label counts as empty only when
                // it has no characters. For example, an empty start and a filled end give
                // onYesClick(true, false).
                boolean isStartEmpty = viewHolder.startTimeText.getText().toString() != null&&viewHolder.startTimeText.getText().toString().length()>0?false:true;
                boolean isEndEmpty = viewHolder.endTimeText.getText().toString() != null&&viewHolder.endTimeText.getText().toString().length()>0?false:true;
                listener.onYesClick(isStartEmpty,isEndEmpty);
                // On confirm, the popup closes only after the listener returns; clear leaves the
                // popup open.
                dismiss();
            }
        });
        viewHolder.startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartTextClick();
            }
        });
        viewHolder.endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEndTextClick();
            }
        });
    }

    /**
     * Shows the given text as the start time and switches its colour to d; the format of the
     * string is not checked.
     */
    public void setStartTime(String dateString){
        viewHolder.startTimeText.setText(dateString);
        viewHolder.startTimeText.setTextColor(context.getResources().getColor(R.color.d));
    }

    public void setEndTime(String dateString){
        viewHolder.endTimeText.setText(dateString);
        viewHolder.endTimeText.setTextColor(context.getResources().getColor(R.color.d));
    }

    static class ViewHolder {
        @Bind(R.id.text_buycar_time_start)
        TextView startTimeText;
        @Bind(R.id.text_buycar_time_end)
        TextView endTimeText;
        @Bind(R.id.layout_buycar_time_clear)
        RelativeLayout clearLayout;
        @Bind(R.id.layout_buycar_time_yes)
        RelativeLayout yesLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface  TimeClickListener{
        void onYesClick(boolean isStartEmpty,boolean isEndEmpty);
        void onClearClick();
        void onStartTextClick();
        void onEndTextClick();
    }
}
