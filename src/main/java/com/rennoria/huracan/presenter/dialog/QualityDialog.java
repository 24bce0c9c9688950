/*
 * Presents a centered, screen-wide picker with two separate groups: four month rows and five
 * mileage rows, plus a confirm row and a close icon. Within each group only one row can be chosen.
 * A month click leaves the mileage images unchanged, and a mileage click leaves the month images
 * unchanged, so one choice from each group can show at the same time. setDateImg and setMilesImg
 * store flags that onCreate applies once the views are bound. Each row click updates its own
 * group's images and then calls that row's listener with this dialog. Close calls its listener and
 * dismisses the dialog; confirm only calls its listener.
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

public class QualityDialog extends Dialog implements View.OnClickListener {
    /**
     * The month group's images. They stay null until onCreate binds them.
     */
    private ImageView img3M;
    private ImageView img6M;
    private ImageView img9M;
    private ImageView img12M;//月份

    /**
     * The mileage group's images, selected separately from the month group.
     */
    private ImageView img10W;
    private ImageView img15W;
    private ImageView img20W;
    private ImageView img25W;
    private ImageView img30W;

    /**
     * Clickable month rows. Each one forwards to onClick, which tells them apart by view id.
     */
    private RelativeLayout layout3M;
    private RelativeLayout layout6M;
    private RelativeLayout layout9M;
    private RelativeLayout layout12M;//月份

    /**
     * Clickable mileage rows, handled by the same onClick.
     */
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
    private OnCustomDialogClickListener m3MClicklistener;
    private OnCustomDialogClickListener m6MClicklistener;
    private OnCustomDialogClickListener m9MClicklistener;
    private OnCustomDialogClickListener m12MClicklistener;
    private OnCustomDialogClickListener m1WClicklistener;
    private OnCustomDialogClickListener m15WClicklistener;
    private OnCustomDialogClickListener m20WClicklistener;
    private OnCustomDialogClickListener m25WClicklistener;
    private OnCustomDialogClickListener m30WClicklistener;

    /**
     * Starting month flags from setDateImg, applied in onCreate. Clicks change only the images, so
     * these fields keep the last values passed in.
     */
    private boolean Click3;
    private boolean Click6;
    private boolean Click9;
    private boolean Click12;

    /**
     * Starting mileage flags from setMilesImg, kept the same way as the month flags.
     */
    private boolean Click1W;
    private boolean Click15W;
    private boolean Click20w;
    private boolean Click25W;
    private boolean Click30W;

    public QualityDialog(Context context) {
        this(context, R.style.Theme_Dialog2);
    }

    public QualityDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        // Tapping outside the dialog or pressing back closes it without calling the close
        // listener.
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks up views inside it.
        setContentView(R.layout.layout_quality_dialog);
        // Resizes and centers the window while onCreate is still running.
        initValues();

        closeImg = (ImageView) findViewById(R.id.img_quality_dialog_close);
        layoutYes = (RelativeLayout) findViewById(R.id.layout_yes);
        layout3M = (RelativeLayout) findViewById(R.id.layout_3M);
        layout6M = (RelativeLayout) findViewById(R.id.layout_6M);
        layout9M = (RelativeLayout) findViewById(R.id.layout_9M);
        layout12M = (RelativeLayout) findViewById(R.id.layout_12M);

        // Field names and view ids differ here: layout10W is bound to layout_1W, layout20W to
        // layout_2W and layout30W to layout_3W. onClick switches on the ids.
        layout10W = (RelativeLayout) findViewById(R.id.layout_1W);
        layout15W = (RelativeLayout) findViewById(R.id.layout_15W);
        layout20W = (RelativeLayout) findViewById(R.id.layout_2W);
        layout25W = (RelativeLayout) findViewById(R.id.layout_25W);
        layout30W = (RelativeLayout) findViewById(R.id.layout_3W);

        img3M = (ImageView) findViewById(R.id.img_3M);
        img6M = (ImageView) findViewById(R.id.img_6M);
        img9M = (ImageView) findViewById(R.id.img_9M);
        img12M = (ImageView) findViewById(R.id.img_12M);

        // The same pairing holds for the images: img10W is bound to img_1W and img30W to img_3W.
        img10W = (ImageView) findViewById(R.id.img_1W);
        img15W = (ImageView) findViewById(R.id.img_15W);
        img20W = (ImageView) findViewById(R.id.img_20W);
        img25W = (ImageView) findViewById(R.id.img_25W);
        img30W = (ImageView) findViewById(R.id.img_3W);

        // All nine rows, plus confirm and close, share this dialog's onClick.
        layout3M.setOnClickListener(this);
        layout6M.setOnClickListener(this);
        layout9M.setOnClickListener(this);
        layout12M.setOnClickListener(this);

        layout10W.setOnClickListener(this);
        layout15W.setOnClickListener(this);
        layout20W.setOnClickListener(this);
        layout25W.setOnClickListener(this);
        layout30W.setOnClickListener(this);

        layoutYes.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // Applies flags passed before show for both groups. If neither setter ran, all nine flags
        // are false and nothing starts selected.
        setDateImg(Click3, Click6, Click9, Click12);
        setMilesImg(Click1W, Click15W, Click20w, Click25W, Click30W);
    }


    /**
     * Flags are taken in order for the images bound to img_1W, img_15W, img_20W, img_25W and
     * img_3W. For example, setMilesImg(false, false, true, false, false) selects img20W only. The
     * month group is not changed. Several true values select several images at once.
     */
    public QualityDialog setMilesImg(boolean Click1W, boolean Click15W,
                                     boolean Click20w, boolean Click25W, boolean Click30W) {

        this.Click1W = Click1W;
        this.Click15W = Click15W;
        this.Click20w = Click20w;
        this.Click25W = Click25W;
        this.Click30W = Click30W;

        // Before onCreate the images are null, so the flags are only stored and onCreate applies
        // them later.
        if (img10W != null && img15W != null && img20W != null && img25W != null && img30W != null) {
            img10W.setSelected(this.Click1W);
            img15W.setSelected(this.Click15W);
            img20W.setSelected(this.Click20w);
            img25W.setSelected(this.Click25W);
            img30W.setSelected(this.Click30W);

        }

        // Returns the dialog so this call can be chained with setDateImg and the listener setters.
        return QualityDialog.this;
    }

    /**
     * Flags are taken in the order 3, 6, 9, 12. For example, setDateImg(false, true, false, false)
     * selects img6M only. It can be called before show and leaves the mileage group unchanged.
     */
    public QualityDialog setDateImg(boolean Click3, boolean Click6, boolean Click9, boolean Click12) {

        this.Click3 = Click3;
        this.Click6 = Click6;
        this.Click9 = Click9;
        this.Click12 = Click12;

        // All four month images must be bound; before onCreate the flags are only stored.
        if (img3M != null && img6M != null && img9M != null && img12M != null) {
            img3M.setSelected(this.Click3);
            img6M.setSelected(this.Click6);
            img9M.setSelected(this.Click9);
            img12M.setSelected(this.Click12);
        }
        return QualityDialog.this;
    }

    /**
     * Each setter replaces the previous listener, and null removes it. The row each one serves is
     * decided by the id cases in onClick.
     */
    public QualityDialog set3MClickListener(
            OnCustomDialogClickListener listener) {
        this.m3MClicklistener = listener;
        return this;
    }

    public QualityDialog set6MClickListener(
            OnCustomDialogClickListener listener) {
        this.m6MClicklistener = listener;
        return this;
    }

    public QualityDialog set9MClickListener(
            OnCustomDialogClickListener listener) {
        this.m9MClicklistener = listener;
        return this;
    }

    public QualityDialog set12MClickListener(
            OnCustomDialogClickListener listener) {
        this.m12MClicklistener = listener;
        return this;
    }

    public QualityDialog set1wClickListener(
            OnCustomDialogClickListener listener) {
        this.m1WClicklistener = listener;
        return this;
    }

    public QualityDialog set15wClickListener(
            OnCustomDialogClickListener listener) {
        this.m15WClicklistener = listener;
        return this;
    }

    public QualityDialog set20WClickListener(
            OnCustomDialogClickListener listener) {
        this.m20WClicklistener = listener;
        return this;
    }

    public QualityDialog set25WClickListener(
            OnCustomDialogClickListener listener) {
        this.m25WClicklistener = listener;
        return this;
    }

    public QualityDialog set30WClickListener(
            OnCustomDialogClickListener listener) {
        this.m30WClicklistener = listener;
        return this;
    }


    /**
     * Confirm's listener is stored here. onClick calls it without closing the dialog.
     */
    public QualityDialog setYesClickListener(
            OnCustomDialogClickListener listener) {
        this.mYesClicklistener = listener;
        return this;
    }

    public QualityDialog setNoClickListener(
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
        // The view id picks the branch. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.img_quality_dialog_close:
                // The close listener runs before dismiss, so it can still use the dialog. The
                // dialog closes even when no listener is set.
                if (null != mNoClicklistener) {
                    mNoClicklistener.onClick(this);
                }
                dismiss();
                break;
            case R.id.layout_yes:
                // Unlike close, confirm does not call dismiss, so the dialog stays showing unless
                // the listener closes it.
                if (null != mYesClicklistener) {
                    mYesClicklistener.onClick(this);
                }
                break;
            case R.id.layout_3M:
                // Month branches change only the four month images, so the mileage selection stays
                // as it was after a month click.
                img3M.setSelected(true);
                img6M.setSelected(false);
                img9M.setSelected(false);
                img12M.setSelected(false);
                if (null != m3MClicklistener) {
                    // The listener is called after the images change, so it sees the new month
                    // selection.
                    m3MClicklistener.onClick(this);
                }
                break;
            case R.id.layout_6M:
                img3M.setSelected(false);
                img6M.setSelected(true);
                img9M.setSelected(false);
                img12M.setSelected(false);
                if (null != m6MClicklistener) {
                    m6MClicklistener.onClick(this);
                }
                break;
            case R.id.layout_9M:
                img3M.setSelected(false);
                img6M.setSelected(false);
                img9M.setSelected(true);
                img12M.setSelected(false);
                if (null != m9MClicklistener) {
                    m9MClicklistener.onClick(this);
                }
                break;
            case R.id.layout_12M:
                img3M.setSelected(false);
                img6M.setSelected(false);
                img9M.setSelected(false);
                img12M.setSelected(true);
                if (null != m12MClicklistener) {
                    m12MClicklistener.onClick(this);
                }
                break;
            case R.id.layout_1W:
                // Mileage branches change only the five mileage images, so the chosen month stays
                // selected.
                img10W.setSelected(true);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(false);
                img30W.setSelected(false);
                if (null != m1WClicklistener) {
                    // Called after the images change, so the listener sees the new mileage
                    // selection.
                    m1WClicklistener.onClick(this);
                }

                break;
            case R.id.layout_15W:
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
                img10W.setSelected(false);
                img15W.setSelected(false);
                // layout_2W selects img20W, which is bound to img_20W.
                img20W.setSelected(true);
                img25W.setSelected(false);
                img30W.setSelected(false);
                if (null != m20WClicklistener) {
                    m20WClicklistener.onClick(this);
                }
                break;
            case R.id.layout_25W:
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
                img10W.setSelected(false);
                img15W.setSelected(false);
                img20W.setSelected(false);
                img25W.setSelected(false);
                // layout_3W selects img30W, which is bound to img_3W.
                img30W.setSelected(true);
                if (null != m30WClicklistener) {
                    m30WClicklistener.onClick(this);
                }
                break;
        }
    }

    /**
     * One callback type serves every row and button here. It receives the dialog itself, so one
     * listener can read the dialog or close it.
     */
    public interface OnCustomDialogClickListener {
        public void onClick(QualityDialog dialog);
    }
}
