/*
 * Presents a centered, screen-wide picker with six rows where one choice excludes the others, plus
 * a confirm row and a close icon. Callers chain setMilesImg and the per-row listener setters,
 * usually before show. onCreate binds the views, sends every click to this class's onClick and
 * applies the stored flags to the images. A row click selects only its own image, clears the other
 * five, and then calls that row's listener with this dialog. Confirm and close call their own
 * listener and then dismiss the dialog.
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

import com.rennoria.huracan.R;

public class QualityCourseDialog extends Dialog implements View.OnClickListener {
    /**
     * These images show which row is chosen through their selected state. They stay null until
     * onCreate binds them.
     */
    private ImageView img0W;
    private ImageView img10W;
    private ImageView img15W;
    private ImageView img20W;
    private ImageView img25W;
    private ImageView img30W;

    /**
     * These rows are clickable. Each one forwards to onClick, which tells them apart by view id.
     */
    private RelativeLayout layout0W;
    private RelativeLayout layout10W;
    private RelativeLayout layout15W;
    private RelativeLayout layout20W;
    private RelativeLayout layout25W;
    private RelativeLayout layout30W;

    private RelativeLayout layoutYes;
    private ImageView closeImg;

    private Context context;
    /**
     * Callbacks fired from onClick. Any of them may be null; then that click only changes the
     * selection or closes the dialog.
     */
    private OnCustomDialogClickListener mYesClicklistener;
    private OnCustomDialogClickListener mNoClicklistener;
    private OnCustomDialogClickListener m1WClicklistener;
    private OnCustomDialogClickListener m15WClicklistener;
    private OnCustomDialogClickListener m20WClicklistener;
    private OnCustomDialogClickListener m25WClicklistener;
    private OnCustomDialogClickListener m30WClicklistener;
    private OnCustomDialogClickListener m0WClicklistener;

    /**
     * Starting selection flags, written by setMilesImg and applied in onCreate. Row clicks change
     * the images but not these fields, so the fields keep the last values passed to setMilesImg.
     */
    private boolean Click0W;
    private boolean Click15W;
    private boolean Click20w;
    private boolean Click25W;
    private boolean Click30W;
    private boolean Click1W;
    public QualityCourseDialog(Context context) {
        // The one-argument constructor uses the Theme_Dialog2 style.
        this(context, R.style.Theme_Dialog2);
    }

    public QualityCourseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    private void init() {
        // Tapping outside the dialog or pressing back closes it without calling the close
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quality_dialog_course);
        // Runs after setContentView and changes the window attributes while onCreate is still
        // running.
        initValues();
        closeImg = (ImageView) findViewById(R.id.img_quality_dialog_close);
        layoutYes = (RelativeLayout) findViewById(R.id.layout_yes);
        // Field names and view ids differ here: layout10W is bound to layout_1W, layout20W to
        // layout_2W and layout30W to layout_3W. onClick switches on the ids, not on the field
        // names.
        layout0W = (RelativeLayout) findViewById(R.id.layout_0W);
        layout10W = (RelativeLayout) findViewById(R.id.layout_1W);
        layout15W = (RelativeLayout) findViewById(R.id.layout_15W);
        layout20W = (RelativeLayout) findViewById(R.id.layout_2W);
        layout25W = (RelativeLayout) findViewById(R.id.layout_25W);
        layout30W = (RelativeLayout) findViewById(R.id.layout_3W);

        // The same pairing holds for the images: img10W is bound to img_1W and img30W to img_3W.
        img0W = (ImageView) findViewById(R.id.img_0W);
        img10W = (ImageView) findViewById(R.id.img_1W);
        img15W = (ImageView) findViewById(R.id.img_15W);
        img20W = (ImageView) findViewById(R.id.img_20W);
        img25W = (ImageView) findViewById(R.id.img_25W);
        img30W = (ImageView) findViewById(R.id.img_3W);

        layout0W.setOnClickListener(this);
        layout10W.setOnClickListener(this);
        layout15W.setOnClickListener(this);
        layout20W.setOnClickListener(this);
        layout25W.setOnClickListener(this);
        layout30W.setOnClickListener(this);

        layoutYes.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // Applies any flags passed to setMilesImg before show. If none were given, all six are
        // false and no image starts selected.
        setMilesImg(Click0W, Click1W, Click15W, Click20w, Click25W, Click30W);

    }


    /**
     * Flags are taken in the order 0W, 1W, 15W, 20w, 25W, 30W, and flag i goes to image i. For
     * example, setMilesImg(false, true, false, false, false, false) selects the image bound to
     * img_1W. Several true values select several images at once; only a row click clears the
     * others.
     */
    public QualityCourseDialog setMilesImg(boolean Click0W, boolean Click1W, boolean Click15W,
            boolean Click20w, boolean Click25W, boolean Click30W) {

        this.Click0W = Click0W;
        this.Click1W = Click1W;
        this.Click15W = Click15W;
        this.Click20w = Click20w;
        this.Click25W = Click25W;
        this.Click30W = Click30W;

        // Before onCreate the images are null, so the flags are only stored and applied later.
        // After onCreate they take effect at once.
        if (img0W != null && img10W != null && img15W != null
                && img20W != null && img25W != null && img30W != null) {

            img0W.setSelected(this.Click0W);
            img10W.setSelected(this.Click1W);
            img15W.setSelected(this.Click15W);
            img20W.setSelected(this.Click20w);
            img25W.setSelected(this.Click25W);
            img30W.setSelected(this.Click30W);
        }
        // Returns the dialog so this call can be chained with the listener setters.
        return QualityCourseDialog.this;
    }

    /**
     * Each setter replaces the previous listener, and null removes it. Which setter serves which
     * row is decided by the id cases in onClick.
     */
    public QualityCourseDialog set0wClickListener(
            OnCustomDialogClickListener listener) {
        this.m0WClicklistener = listener;
        return this;
    }

    public QualityCourseDialog set1wClickListener(
            OnCustomDialogClickListener listener) {
        this.m1WClicklistener = listener;
        return this;
    }

    public QualityCourseDialog set15wClickListener(
            OnCustomDialogClickListener listener) {
        this.m15WClicklistener = listener;
        return this;
    }

    public QualityCourseDialog set20WClickListener(
            OnCustomDialogClickListener listener) {
        this.m20WClicklistener = listener;
        return this;
    }

    public QualityCourseDialog set25WClickListener(
            OnCustomDialogClickListener listener) {
        this.m25WClicklistener = listener;
        return this;
    }

    public QualityCourseDialog set30WClickListener(
            OnCustomDialogClickListener listener) {
        this.m30WClicklistener = listener;
        return this;
    }


    public QualityCourseDialog setYesClickListener(
            OnCustomDialogClickListener listener) {
        this.mYesClicklistener = listener;
        return this;
    }

    public QualityCourseDialog setNoClickListener(
            OnCustomDialogClickListener listener) {
        this.mNoClicklistener = listener;
        return this;
    }

    /**
     * Replaces the theme's width with the full screen width from the context's display metrics and
     * centers the window. For example, the dialog is 1080 pixels wide on a 1080-wide screen.
     */
    private void initValues() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Every registered view shares this handler, so the view id picks the branch. An id with
        // no case does nothing.
        switch (v.getId()) {
            case R.id.img_quality_dialog_close:
                // The close listener runs before dismiss, so it can still use the dialog. The
                // dialog closes whether or not a listener is set.
                if (null != mNoClicklistener) {
                    mNoClicklistener.onClick(this);
                }
                dismiss();
                break;
            case R.id.layout_yes:
                // Confirm works the same way: it calls its callback first and then closes the
                // dialog.
                if (null != mYesClicklistener) {
                    mYesClicklistener.onClick(this);
                }
                dismiss();
                break;
            case R.id.layout_1W:
                // Each row branch sets all six images explicitly, so exactly one ends up selected,
                // even if setMilesImg had selected several.
                img0W.setSelected(false);
                img10W.setSelected(true);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(false);
                img30W.setSelected(false);
                // The listener is called after the images change, so it sees the new selection.
                if (null != m1WClicklistener) {
                    m1WClicklistener.onClick(this);
                }

                break;
            case R.id.layout_15W:
                // The layout_15W row works like the others: it selects only img15W.
                img0W.setSelected(false);
                img10W.setSelected(false);
                img15W.setSelected(true);
                img20W.setSelected(false);
                img25W.setSelected(false);
                img30W.setSelected(false);
                if (null != m15WClicklistener) {
                    m15WClicklistener.onClick(this);
                }
                break;
            case R.id.layout_2W:
                // layout_2W selects img20W, which is bound to img_20W.
                img0W.setSelected(false);
                img10W.setSelected(false);
                img15W.setSelected(false);
                img20W.setSelected(true);
                img25W.setSelected(false);
                img30W.setSelected(false);
                if (null != m20WClicklistener) {
                    m20WClicklistener.onClick(this);
                }
                break;
            case R.id.layout_25W:
                img0W.setSelected(false);
                img10W.setSelected(false);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(true);
                img30W.setSelected(false);
                if (null != m25WClicklistener) {
                    m25WClicklistener.onClick(this);
                }
                break;
            case R.id.layout_3W:
                // layout_3W selects img30W, which is bound to img_3W.
                img0W.setSelected(false);
                img10W.setSelected(false);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(false);
                img30W.setSelected(true);
                if (null != m30WClicklistener) {
                    m30WClicklistener.onClick(this);
                }
                break;
            case R.id.layout_0W:
                // layout_0W is the last case but behaves like the other rows and selects only
                // img0W.
                img0W.setSelected(true);
                img10W.setSelected(false);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(false);
                img30W.setSelected(false);
                if (null != m0WClicklistener) {
                    m0WClicklistener.onClick(this);
                }
                break;
        }
    }

    /**
     * One callback type serves every button in this dialog. It receives the dialog itself, so a
     * single listener can handle several rows or close the dialog.
     */
    public interface OnCustomDialogClickListener {
        public void onClick(QualityCourseDialog dialog);
    }
}
