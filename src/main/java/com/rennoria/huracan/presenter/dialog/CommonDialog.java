/*
 * Two-choice dialog with a title, "yes" and "no" rows, and a close icon. It uses the same
 * store-and-apply setters as the four-row dialog: values set before show are replayed in onCreate.
 * A row tap selects that row's image, clears the other, and calls its listener without dismissing.
 * The close icon dismisses, and the window spans the full screen width, centred.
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

public class CommonDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView close;
    private TextView dialogTitle;
    private RelativeLayout layoutYes;
    private RelativeLayout layoutNo;

    private TextView yesText;
    private TextView noText;

    private ImageView yesImg;
    private ImageView noImg;

    /**
     * Pending row texts and title, kept until onCreate has looked up the views.
     */
    private String yesContent;
    private String noContent;

    private String dialogTitleText;
    /**
     * Pending selection flags, replayed onto the images in onCreate.
     */
    private boolean yesClick;
    private boolean noClick;

    /**
     * Row listeners, read at tap time. Null means the tap only changes the selection.
     */
    private OnCustomDialogClickListener mNoClickListener;
    private OnCustomDialogClickListener mYesClickListener;

    public CommonDialog(Context context) {
        this(context, R.style.Theme_Dialog2);
    }


    public CommonDialog(Context context, int theme) {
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
        // The content view must come before the findViewById calls, or they return null.
        this.setContentView(R.layout.layout_common_dialog);

        initValues();

        close = (ImageView) findViewById(R.id.img_quality_dialog_close);
        layoutYes = (RelativeLayout) findViewById(R.id.layout_yes);
        layoutNo = (RelativeLayout) findViewById(R.id.layout_no);

        dialogTitle = (TextView) findViewById(R.id.text_dialog_title);
        yesText = (TextView) findViewById(R.id.text_quality_dialog_time1);
        noText = (TextView) findViewById(R.id.text_quality_dialog_time2);
        yesImg = (ImageView) findViewById(R.id.img_yes);
        noImg = (ImageView) findViewById(R.id.img_no);



        // Replays values stored by earlier setter calls. Null texts and false flags leave the
        // layout's defaults untouched.
        setDialogTitle(dialogTitleText);
        setYesText(yesContent);
        setNoText(noContent);
        setYexImg(yesClick);
        setNoImg(noClick);

        layoutYes.setOnClickListener(this);
        layoutNo.setOnClickListener(this);
        close.setOnClickListener(this);


    }



    /**
     * Only true is applied to the view. Passing false stores the flag but does not clear an image
     * that is already selected.
     */
    public CommonDialog setNoImg(boolean noClick) {
        this.noClick = noClick;

        if (noImg != null && this.noClick) {
            noImg.setSelected(true);
        }
        return this;
    }

    /**
     * Same rule as setNoImg: true selects the yes image, and false only updates the stored flag.
     */
    public CommonDialog setYexImg(boolean yesClick) {
        this.yesClick = yesClick;

        if (yesImg != null && this.yesClick) {
            yesImg.setSelected(true);
        }
        return this;
    }



    /**
     * Before onCreate, noText is null, so the text is only stored. A null argument never clears
     * the shown text.
     */
    public CommonDialog setNoText(String noContent) {
        this.noContent = noContent;
        if (noText != null && noContent != null) {
            noText.setText(noContent);
        }
        return this;
    }

    public CommonDialog setYesText(String yesContent) {

        this.yesContent = yesContent;
        if (yesText != null && yesContent != null) {
            yesText.setText(yesContent);
        }
        return this;

    }

    public CommonDialog setDialogTitle(String dialogTitleText) {

        this.dialogTitleText = dialogTitleText;
        if (dialogTitle != null && dialogTitleText != null) {
            dialogTitle.setText(dialogTitleText);
        }
        return this;

    }

    /**
     * Stretches the dialog window to the display's pixel width and centres it.
     */
    private void initValues() {
        Window window = CommonDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public CommonDialog setYesClickListener(OnCustomDialogClickListener yesClickListener) {
        this.mYesClickListener = yesClickListener;
        return this;
    }

    public CommonDialog setNoClickListener(OnCustomDialogClickListener noClickListener) {
        this.mNoClickListener = noClickListener;

        return this;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.img_quality_dialog_close:
                CommonDialog.this.dismiss();
                break;
            // Yes and no are exclusive: a tap on one row selects its image and clears the other's.
            // The dialog stays open, and the listener gets it so it can dismiss it.
            case R.id.layout_yes:
                yesImg.setSelected(true);
                noImg.setSelected(false);

                if(mYesClickListener != null){
                    mYesClickListener.onClick(CommonDialog.this);
                }
                break;

            case R.id.layout_no:

                noImg.setSelected(true);
                yesImg.setSelected(false);

                if(mNoClickListener != null){
                    mNoClickListener.onClick(CommonDialog.this);
                }
                break;

        }

    }


    /**
     * Callback for a row tap, given the dialog that raised it.
     */
    public interface OnCustomDialogClickListener {
        void onClick(CommonDialog commonDialog);
    }

}
