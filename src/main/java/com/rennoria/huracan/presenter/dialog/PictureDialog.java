/*
 * Shows a screen-wide dialog pinned to the bottom of the window, with a text line, a take-photo
 * row and a cancel row. The text and the listeners can be set before or after the dialog is shown.
 * setContent keeps the text in a field, and onCreate applies it once the views exist. The
 * take-photo row reads its listener only when it is clicked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

public class PictureDialog extends Dialog {
    private String content;
    private Context context;
    private RelativeLayout photoLayout;
    private RelativeLayout cancleLayout;
    private TextView contentText;
    /**
     * Holds the text between setContent and onCreate, so text set before show is still applied.
     */
    private String mContentText;

    public PictureDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    private void init() {
        // Tapping outside the dialog or pressing back closes it without calling either click
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks up views inside it.
        setContentView(R.layout.layout_pic_dialog);
        initValues();

        photoLayout = (RelativeLayout) findViewById(R.id.layout_take_photo);
        cancleLayout = (RelativeLayout) findViewById(R.id.layout_pic_cancle);
        contentText = (TextView) findViewById(R.id.text_content);
        // Applies text from a setContent call made before the dialog was shown. A null text leaves
        // the layout's own text in place.
        setContent(mContentText);

        initListener();
    }

    public PictureDialog setContent(String content){
        this.mContentText = content;
        // Before onCreate, contentText is null, so the text is only stored. A null text never
        // overwrites what is already shown.
        if (contentText!=null&&mContentText!=null){
            contentText.setText(mContentText);
        }
        return this;
    }

    private void initValues() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Sets the width to the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display, whatever width the theme gives.
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;// 显示在底部
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
        cancleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and calls no callback.
                dismiss();
            }
        });
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setTakePhotoListener may be
                // called after show. This row does not close the dialog.
                takePhotoListener.onClick(v);
            }
        });
    }
    
    private View.OnClickListener takePhotoListener;
    public void setTakePhotoListener(View.OnClickListener listener) {
        takePhotoListener = listener;
    }

    private View.OnClickListener albumListener;
    /**
     * Stores the album choice of callers that offer one; layout_pic_dialog has no album row yet.
     */
    public void setAlbumListener(View.OnClickListener listener) {
        albumListener = listener;
    }

}
