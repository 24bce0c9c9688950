/*
 * Shows a cancelable dialog as wide as the screen, with five option rows (0M, 3M, 6M, 9M, 12M), a
 * confirm row and a close image, and reports each tap to an optional callback set through
 * chainable setters. Callers may call setDateImg before or after the dialog is shown: the flags
 * are kept in fields and applied to the option images once onCreate has looked them up. Tapping an
 * option selects only its image and keeps the dialog open, while the confirm row and the close
 * image run their callback first and then dismiss.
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

public class QualityTimeDialog extends Dialog implements View.OnClickListener {

	private OnCustomDialogClickListener mYesClicklistener;
	private OnCustomDialogClickListener mNoClicklistener;
	/**
	 * Called after the 0M image has been marked selected; the 3M, 6M, 9M and 12M listeners below
	 * work the same way for their own rows.
	 */
	private OnCustomDialogClickListener m0MClicklistener;
	private OnCustomDialogClickListener m3MClicklistener;
	private OnCustomDialogClickListener m6MClicklistener;
	private OnCustomDialogClickListener m9MClicklistener;
	private OnCustomDialogClickListener m12MClicklistener;

	private ImageView closeImg;
	private RelativeLayout layout0M;
	private RelativeLayout layout3M;
	private RelativeLayout layout6M;
	private RelativeLayout layout9M;
	private RelativeLayout layout12M;
	private RelativeLayout layoutYes;
	private ImageView img0M;
	private ImageView img3M;
	private ImageView img6M;
	private ImageView img9M;
	private ImageView img12M;

	private Context context;
	/**
	 * Selection flags last passed to setDateImg; onCreate replays them onto the images, and taps
	 * in onClick change only the images, not these fields.
	 */
	private boolean Click0, Click3, Click6, Click9, Click12;

	public QualityTimeDialog(Context context) {
		// Uses the Theme_Dialog2 style when no theme is given.
		this(context, R.style.Theme_Dialog2);
	}

	public QualityTimeDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	private void init() {
		// Tapping outside the window or pressing back closes the dialog without calling the no
		// listener, which runs only from the close image in onClick.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_quality_dialog_time);
		initValues();

		// The views exist only after setContentView, so every lookup and listener registration
		// must stay after it.
		this.closeImg = (ImageView) this.findViewById(R.id.img_quality_dialog_close);
		this.layout0M = (RelativeLayout) this.findViewById(R.id.layout_0M);
		this.layout3M = (RelativeLayout) this.findViewById(R.id.layout_3M);
		this.layout6M = (RelativeLayout) this.findViewById(R.id.layout_6M);
		this.layout9M = (RelativeLayout) this.findViewById(R.id.layout_9M);
		this.layout12M = (RelativeLayout) this.findViewById(R.id.layout_12M);
		this.img0M = (ImageView) this.findViewById(R.id.img_0M);
		this.img3M = (ImageView) this.findViewById(R.id.img_3M);
		this.img6M = (ImageView) this.findViewById(R.id.img_6M);
		this.img9M = (ImageView) this.findViewById(R.id.img_9M);
		this.img12M = (ImageView) this.findViewById(R.id.img_12M);
		this.layoutYes = (RelativeLayout) this.findViewById(R.id.layout_yes);

		this.layout0M.setOnClickListener(this);
		this.layout3M.setOnClickListener(this);
		this.layout6M.setOnClickListener(this);
		this.layout9M.setOnClickListener(this);
		this.layout12M.setOnClickListener(this);
		this.layoutYes.setOnClickListener(this);

		this.closeImg.setOnClickListener(this);

		// Applies flags stored by an earlier setDateImg call, which could not reach the images
		// before they were looked up above.
		setDateImg(Click0, Click3, Click6, Click9, Click12);

	}

	/**
	 * Stores the five flags and, once the images exist, sets each one's selected state; before
	 * onCreate the null check skips the views and the flags wait for onCreate. For example,
	 * setDateImg(false, true, false, false, false) called before show leaves only img3M selected
	 * once the dialog is created. Returns this so it can be chained with the listener setters.
	 */
	public QualityTimeDialog setDateImg(boolean click0, boolean click3, boolean click6, boolean click9, boolean click12) {
		this.Click0 = click0;
		this.Click3 = click3;
		this.Click6 = click6;
		this.Click9 = click9;
		this.Click12 = click12;
		if (this.img0M != null && this.img3M != null && this.img6M != null && this.img9M != null && this.img12M != null) {
			this.img0M.setSelected(Click0);
			this.img3M.setSelected(Click3);
			this.img6M.setSelected(Click6);
			this.img9M.setSelected(Click9);
			this.img12M.setSelected(Click12);
		}
		return this;
	}

	/**
	 * Stretches the dialog window to the display width in pixels and centers it; the other window
	 * attributes keep the values the theme gave them.
	 */
	private void initValues() {
		Window win = getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();

		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.gravity = Gravity.CENTER;
		win.setAttributes(lp);
	}

	/**
	 * Callback type shared by every row; it receives the dialog so the handler can read or dismiss
	 * it without keeping its own reference.
	 */
	public interface OnCustomDialogClickListener {
		void onClick(QualityTimeDialog dialog);
	}


	/**
	 * Each setter replaces the stored listener and returns this for chaining; null is accepted and
	 * simply stops notifications, since onClick checks for it.
	 */
	public QualityTimeDialog set0MClickListener(OnCustomDialogClickListener list) {
		this.m0MClicklistener = list;
		return this;
	}
	public QualityTimeDialog set3MClickListener(OnCustomDialogClickListener list) {
		this.m3MClicklistener = list;
		return this;
	}
	public QualityTimeDialog set6MClickListener(OnCustomDialogClickListener list) {
		this.m6MClicklistener = list;
		return this;
	}
	public QualityTimeDialog set9MClickListener(OnCustomDialogClickListener list) {
		this.m9MClicklistener = list;
		return this;
	}
	public QualityTimeDialog set12MClickListener(OnCustomDialogClickListener list) {
		this.m12MClicklistener = list;
		return this;
	}

	public QualityTimeDialog setYesClickListener(OnCustomDialogClickListener list) {
		this.mYesClicklistener = list;
		return this;
	}

	public QualityTimeDialog setNoClickListener(OnCustomDialogClickListener list) {
		this.mNoClicklistener = list;
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The callback runs before dismiss, so it is called while the dialog is still showing.
			case R.id.img_quality_dialog_close:
				if (this.mNoClicklistener != null) {
					mNoClicklistener.onClick(QualityTimeDialog.this);
				}
				dismiss();
				break;

			case R.id.layout_yes:
				if (this.mYesClicklistener != null) {
					mYesClicklistener.onClick(QualityTimeDialog.this);
				}
				dismiss();
				break;
				
			// Each option case clears the other four images and selects its own, so exactly one
			// image is selected after a tap, then notifies that option's listener without
			// dismissing.
			case R.id.layout_3M:
				img0M.setSelected(false);
				img3M.setSelected(true);
				img6M.setSelected(false);
				img9M.setSelected(false);
				img12M.setSelected(false);
				if (this.m3MClicklistener != null) {
					m3MClicklistener.onClick(QualityTimeDialog.this);
				}
				break;
				
			case R.id.layout_6M:
				img0M.setSelected(false);
				img3M.setSelected(false);
				img6M.setSelected(true);
				img9M.setSelected(false);
				img12M.setSelected(false);
				if (this.m6MClicklistener != null) {
					m6MClicklistener.onClick(QualityTimeDialog.this);
				}
				break;
				
			case R.id.layout_9M:
				img0M.setSelected(false);
				img3M.setSelected(false);
				img6M.setSelected(false);
				img9M.setSelected(true);
				img12M.setSelected(false);
				if (this.m9MClicklistener != null) {
					m9MClicklistener.onClick(QualityTimeDialog.this);
				}
				break;
				
			case R.id.layout_12M:
				img0M.setSelected(false);
				img3M.setSelected(false);
				img6M.setSelected(false);
				img9M.setSelected(false);
				img12M.setSelected(true);
				if (this.m12MClicklistener != null) {
					m12MClicklistener.onClick(QualityTimeDialog.this);
				}
				break;
				
			case R.id.layout_0M:
				img0M.setSelected(true);
				img3M.setSelected(false);
				img6M.setSelected(false);
				img9M.setSelected(false);
				img12M.setSelected(false);
				if (this.m0MClicklistener != null) {
					m0MClicklistener.onClick(QualityTimeDialog.this);
				}
				break;

			default:
				break;
		}
	}
}
