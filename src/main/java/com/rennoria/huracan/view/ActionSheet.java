/*
 * Builds a bottom-aligned dialog fragment of stacked text buttons from titles set through Builder,
 * and reports taps to an ActionSheetListener. onCreateDialog lays out one button for each other
 * title in order, then the cancel button. Each button's click handler records whether a non-cancel
 * button was used and then dismisses the sheet; onDismiss passes that flag on. The display
 * settings survive fragment recreation through the saved state bundle.
 */
package com.rennoria.huracan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * Sheet of buttons sliding up from the bottom, with a cancel button last. A button closes the
 * sheet; the listener hears which other button was tapped (index from 0) and, on closing, whether
 * it was cancelled. Made with createBuilder(...)...show().
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String cancelTitle;
    private String[] otherTitles;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Stays true unless an other button is tapped, so the cancel button, the back key and an
     * outside touch all report isCancel true.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with default fields, so the titles and the outside-touch
        // flag come back from the bundle written by onSaveInstanceState.
        if (savedInstanceState != null) {
            cancelTitle = savedInstanceState.getString("cancelTitle");
            otherTitles = savedInstanceState.getStringArray("otherTitles");
            cancelableOnTouchOutside = savedInstanceState.getBoolean("cancelableOnTouchOutside");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_From_Bottom);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // Other buttons get indices from 0 upward and a 1-pixel top gap; a null title array leaves
        // only the cancel button.
        for (int i = 0; otherTitles != null && i < otherTitles.length; i++) {
            addButton(root, otherTitles[i], i, 1);
        }
        // Index -1 marks the cancel button: it gets gray text and never triggers
        // onOtherButtonClick. Its 10-pixel margin sets it apart from the rest.
        addButton(root, cancelTitle, -1, 10);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Bottom gravity and full width make the sheet span the lower edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void addButton(LinearLayout root, String title, final int index, int topMargin) {
        TextView button = new TextView(getActivity());
        button.setText(title);
        button.setTextSize(17);
        button.setTextColor(index < 0 ? Color.GRAY : Color.parseColor("#3E8AF0"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 36, 0, 36);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCancel is cleared before dismiss() because onDismiss reads it. The listener
                // therefore hears the index first, then onDismiss with false.
                if (index >= 0) {
                    isCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        root.addView(button, lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three settings are saved; onCreateDialog reads them back under the same keys.
        outState.putString("cancelTitle", cancelTitle);
        outState.putStringArray("otherTitles", otherTitles);
        outState.putBoolean("cancelableOnTouchOutside", cancelableOnTouchOutside);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * The sheet exists from the start and each setter writes straight into its fields, so
         * every setter must run before show().
         */
        private final ActionSheet sheet = new ActionSheet();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            sheet.cancelTitle = title;
            return this;
        }

        /**
         * With no titles, the sheet holds only the cancel button.
         */
        public Builder setOtherButtonTitles(String... titles) {
            sheet.otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Shown under the tag "actionSheet"; the returned instance lets the caller dismiss it.
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
