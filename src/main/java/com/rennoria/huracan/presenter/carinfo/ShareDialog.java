/*
 * Shows a share sheet anchored to the bottom of the screen as soon as it is constructed, using the
 * layout_share content. Taps on six option rows become integer indexes sent to a single
 * ShareClickListener. setOnShareClickListener must be called before any row is tapped, because
 * every handler calls the listener field directly. The cancel row gets no behaviour until
 * setCancleLayoutOnClickListener is called, and dismiss closes the dialog.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.rennoria.huracan.R;

public class ShareDialog {
	private AlertDialog dialog;
	private Window window;
	private RelativeLayout cancleLayout;
	private RelativeLayout wxLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout qzoneLayout;
	private RelativeLayout circleLayout;
	private RelativeLayout sinaLayout;
	private RelativeLayout copyLayout;

	public interface ShareClickListener {
		/**
		 * The index follows the row that was tapped: 0 layout_wx_friend, 1 layout_wx_circle, 2
		 * layout_sina, 3 layout_qq, 4 layout_qzone, 5 layout_copy.
		 */
		void click(Integer index);
	}

	private ShareClickListener listener;

	public void setOnShareClickListener(ShareClickListener listener) {
		this.listener = listener;
	}

	public ShareDialog(Context context) {

		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is set, so the custom layout replaces
		// AlertDialog's own content instead of being replaced by it.
		dialog.show();
		window = dialog.getWindow();
		window.setContentView(R.layout.layout_share);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.DialogWindowAnim; // 添加动画
		// The width is the full display width in pixels, and bottom gravity docks the sheet along
		// the screen's lower edge.
		lp.width = wm.getDefaultDisplay().getWidth(); // 设置宽度
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		initViews();
		initListener();
	}

	/**
	 * The rows are found through the window because the content was set on it; each cast assumes
	 * the id is a RelativeLayout in layout_share.
	 */
	private void initViews() {
		cancleLayout = (RelativeLayout) window
				.findViewById(R.id.layout_share_cancle);
		wxLayout = (RelativeLayout) window.findViewById(R.id.layout_wx_friend);
		circleLayout = (RelativeLayout) window
				.findViewById(R.id.layout_wx_circle);
		sinaLayout = (RelativeLayout) window.findViewById(R.id.layout_sina);
		qqLayout = (RelativeLayout) window.findViewById(R.id.layout_qq);
		qzoneLayout = (RelativeLayout) window.findViewById(R.id.layout_qzone);
		copyLayout = (RelativeLayout) window.findViewById(R.id.layout_copy);
	}

	/**
	 * Each row sends a fixed index and does not dismiss the dialog itself.
	 */
	private void initListener() {
		wxLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(0);
			}
		});
		circleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(1);
			}
		});

		sinaLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(2);
			}
		});
		qqLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(3);
			}
		});
		qzoneLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(4);
			}
		});
		copyLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(5);
			}
		});
	}

	/**
	 * The caller decides what cancel does, for example calling dismiss; until then tapping the
	 * cancel row does nothing.
	 */
	public void setCancleLayoutOnClickListener(OnClickListener listener) {
		cancleLayout.setOnClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();

	}

}
