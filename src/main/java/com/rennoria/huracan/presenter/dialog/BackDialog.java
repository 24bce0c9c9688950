/*
 * Dialog with four selectable rows (layout0, layout15, layout30, layout60) and a close icon. Each
 * setter stores its value in a field and returns the dialog for chaining. If the views already
 * exist, it also applies the value at once. onCreate applies any values stored before the dialog
 * was first shown. Tapping a row marks only that row's image as selected and calls that row's
 * listener; the dialog stays open. The window is stretched to the full screen width and centred.
 */
package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

public class BackDialog extends Dialog implements View.OnClickListener{
    private Context context;

    private ImageView close;
    private TextView title;
    private RelativeLayout layout0;
    private RelativeLayout layout15;
    private RelativeLayout layout30;
    private RelativeLayout layout60;

    private TextView text0;
    private TextView text15;
    private TextView text30;
    private TextView text60;

    private ImageView img0;
    private ImageView img15;
    private ImageView img30;
    private ImageView img60;

    /**
     * Pending row texts kept until onCreate has found the TextViews, so set0Text and the others
     * can be called before show.
     */
    private String Text0;
    private String Text15;
    private String Text30;
    private String Text60;

    private String titltText;
    /**
     * Pending selection flags, replayed onto the images in onCreate.
     */
    private boolean Click0;
    private boolean Click15;
    private boolean Click30;
    private boolean Click60;


    /**
     * One listener per row, read at tap time. A null listener means the tap only moves the
     * selection.
     */
    private OnCustomDialogClickListener m0ClickListener;
    private OnCustomDialogClickListener m15ClickListener;
    private OnCustomDialogClickListener m30ClickListener;
    private OnCustomDialogClickListener m60ClickListener;

    public BackDialog(Context context) {
        this(context, R.style.Theme_Dialog2);
    }

    /**
     * init makes the dialog closable by the back key and by touching outside it.
     */
    public BackDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();

    }

    private void init() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call, or every lookup below returns
        // null.
        this.setContentView(R.layout.layout_back_dialog);

        initValues();

        close = (ImageView) findViewById(R.id.img_quality_dialog_close);
        title = (TextView) findViewById(R.id.text_dialog_title);

        layout0 = (RelativeLayout) findViewById(R.id.layout_0);
        layout15 = (RelativeLayout) findViewById(R.id.layout_15);
        layout30 = (RelativeLayout) findViewById(R.id.layout_30);
        layout60 = (RelativeLayout) findViewById(R.id.layout_60);

        text0 = (TextView) findViewById(R.id.text_quality_dialog_time0);
        text15 = (TextView) findViewById(R.id.text_quality_dialog_time1);
        text30 = (TextView) findViewById(R.id.text_quality_dialog_time2);
        text60 = (TextView) findViewById(R.id.text_quality_dialog_time3);

        img0 = (ImageView) findViewById(R.id.img_0);
        img15 = (ImageView) findViewById(R.id.img_15);
        img30 = (ImageView) findViewById(R.id.img_30);
        img60 = (ImageView) findViewById(R.id.img_60);

        // Replays texts stored by setters called before show. A null text leaves the layout's own
        // text in place.
        set0Text(Text0);
        set15Text(Text15);
        set30Text(Text30);
        set60Text(Text60);


        // Replays the stored flags. A false flag does nothing, so the image keeps its state from
        // the layout.
        set0Img(Click0);
        set15Img(Click15);
        set30Img(Click30);
        set60Img(Click60);

        layout0.setOnClickListener(this);
        layout15.setOnClickListener(this);
        layout30.setOnClickListener(this);
        layout60.setOnClickListener(this);
        close.setOnClickListener(this);

        // The title is replayed last, after the listeners are attached, with the same null rule as
        // the row texts.
        setDialogTitle(titltText);


    }


    public BackDialog setDialogTitle(String titltText) {

        this.titltText = titltText;
        if (title != null && titltText != null) {
            title.setText(titltText);
        }
        return this;

    }

    /**
     * Only true changes the view: set0Img(false) stores the flag but never clears a selection
     * already shown. set15Img, set30Img and set60Img behave the same way.
     */
    public BackDialog set0Img(boolean Click0) {
        this.Click0 = Click0;

        if (img0 != null && this.Click0) {
            img0.setSelected(true);
        }
        return this;

    }

    public BackDialog set15Img(boolean Click15) {
        this.Click15 = Click15;

        if (img15 != null && this.Click15) {
            img15.setSelected(true);
        }
        return this;

    }

    public BackDialog set30Img(boolean Click30) {
        this.Click30 = Click30;

        if (img30 != null && this.Click30) {
            img30.setSelected(true);
        }
        return this;

    }

    public BackDialog set60Img(boolean Click60) {
        this.Click60 = Click60;

        if (img60 != null && this.Click60) {
            img60.setSelected(true);
        }
        return this;

    }

    /**
     * Before onCreate, text0 is null, so the value is only stored. Afterwards it is shown
     * immediately. A null argument never clears the text.
     */
    public BackDialog set0Text(String Text0) {
        this.Text0 = Text0;
        if (text0 != null && Text0 != null) {
            text0.setText(Text0);
        }
        return this;
    }

    public BackDialog set15Text(String Text15) {
        this.Text15 = Text15;
        if (text15 != null && Text15 != null) {
            text15.setText(Text15);
        }
        return this;
    }

    public BackDialog set30Text(String Text30) {
        this.Text30 = Text30;
        if (text30 != null && Text30 != null) {
            text30.setText(Text30);
        }
        return this;
    }

    public BackDialog set60Text(String Text60) {
        this.Text60 = Text60;
        if (text60 != null && Text60 != null) {
            text60.setText(Text60);
        }
        return this;
    }

    /**
     * Listeners are read when a row is tapped, so they may be set before or after the dialog is
     * shown.
     */
    public BackDialog set0ClickListener(OnCustomDialogClickListener backDiglog0ClickListener) {
        this.m0ClickListener = backDiglog0ClickListener;

        return this;
    }

    public BackDialog set15ClickListener(OnCustomDialogClickListener BackDialog15ClickListener) {
        this.m15ClickListener = BackDialog15ClickListener;

        return this;
    }


    public BackDialog set30ClickListener(OnCustomDialogClickListener BackDialog30ClickListener) {
        this.m30ClickListener = BackDialog30ClickListener;

        return this;
    }


    public BackDialog set60ClickListener(OnCustomDialogClickListener BackDialog60ClickListener) {
        this.m60ClickListener = BackDialog60ClickListener;

        return this;
    }


    /**
     * Sets the window width to the display's pixel width and centres it. This relies on
     * getWindow() being non-null, which holds once the dialog is constructed.
     */
    private void initValues() {
        Window window = BackDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }



    @Override
    public void onClick(View v) {
        // The switch matches only the close icon and the four row ids; any other id does nothing.
        switch(v.getId()){

            case R.id.img_quality_dialog_close:
                BackDialog.this.dismiss();
                break;
            // Each row case selects its own image and clears the other three, so after any row tap
            // exactly one of the four is selected. The listener receives the dialog so it can
            // dismiss it itself.
            case R.id.layout_0:
                img0.setSelected(true);
                img15.setSelected(false);
                img30.setSelected(false);
                img60.setSelected(false);

                if(m0ClickListener != null){
                    m0ClickListener.onClick(BackDialog.this);
                }
                break;

            case R.id.layout_15:
                img0.setSelected(false);
                img15.setSelected(true);
                img30.setSelected(false);
                img60.setSelected(false);

                if(m15ClickListener != null){
                    m15ClickListener.onClick(BackDialog.this);
                }
                break;

            case R.id.layout_30:
                img0.setSelected(false);
                img15.setSelected(false);
                img30.setSelected(true);
                img60.setSelected(false);

                if(m30ClickListener != null){
                    m30ClickListener.onClick(BackDialog.this);
                }
                break;

            case R.id.layout_60:
                img0.setSelected(false);
                img15.setSelected(false);
                img30.setSelected(false);
                img60.setSelected(true);

                if(m60ClickListener != null){
                    m60ClickListener.onClick(BackDialog.this);
                }
                break;
        }

    }

    /**
     * Callback for a row tap, given the dialog that raised it.
     */
    public interface OnCustomDialogClickListener {
        void onClick(BackDialog customDialog);
    }
    /**
     * Must be called after onCreate, because layout0 is assigned there and is null before. GONE
     * removes the row from the layout rather than leaving a blank space.
     */
    public void setFirstLayoutVisible(boolean visible){
        if(visible){
            layout0.setVisibility(View.VISIBLE);
        }else{
            layout0.setVisibility(View.GONE);
        }
    }
}
