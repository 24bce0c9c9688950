/*
 * Builds a rounded white dialog in code: title, content title and content text stacked above a
 * divider and a row of two equal-width buttons. Every part starts hidden, and its setter both
 * fills and shows it; the thin line between the buttons appears only with the right button. Both
 * buttons route clicks through click(), which calls the assigned listener or, when there is none,
 * dismisses.
 */
package com.rennoria.huracan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * Confirmation dialog: a title, an optional bold content title, the content text and one or two
 * buttons. Parts whose text is never set stay hidden, so without setRightText only the left button
 * shows. A button calls its listener, which decides whether to dismiss; a button without listener
 * just closes the dialog. Built in code.
 */
public class CustomDialog extends Dialog {

    public interface OnCustomDialogClickListener {
        void onClick(CustomDialog customDialog);
    }

    private final TextView title;
    private final TextView contentTitle;
    private final TextView content;
    private final TextView left;
    private final TextView right;
    private final View buttonLine;
    private OnCustomDialogClickListener leftListener;
    private OnCustomDialogClickListener rightListener;

    public CustomDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // Top paddings of 20, 12 and 12 dp space the three texts; each stays GONE until its setter
        // runs.
        title = addText(root, 17, Color.BLACK, dp(20));
        contentTitle = addText(root, 15, Color.BLACK, dp(12));
        content = addText(root, 14, Color.GRAY, dp(12));
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = dp(20);
        root.addView(line, lineParams);
        LinearLayout buttons = new LinearLayout(context);
        // The button row is 48 dp high, under a 1-pixel divider with a 20 dp margin above it.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        left = addButton(buttons);
        buttonLine = new View(context);
        buttonLine.setBackgroundColor(Color.LTGRAY);
        // A 1-pixel separator between the buttons, hidden below until setRightText is called.
        buttons.addView(buttonLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        right = addButton(buttons);
        title.getPaint().setFakeBoldText(true);
        contentTitle.getPaint().setFakeBoldText(true);
        buttonLine.setVisibility(View.GONE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(leftListener);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(rightListener);
            }
        });
        // The content is four fifths of the screen width: a 1080 px screen gives 864 px.
        setContentView(root, new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates the result: 8 dp at density
        // 2.75 gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView addText(LinearLayout parent, int sp, int color, int top) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(20), top, dp(20), 0);
        // Hidden by default, so a text that is never set takes no space.
        text.setVisibility(View.GONE);
        parent.addView(text);
        return text;
    }

    private TextView addButton(LinearLayout parent) {
        TextView button = new TextView(getContext());
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        // Width 0 with weight 1 makes two visible buttons split the row evenly. A GONE button
        // takes no share, so a lone left button fills the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    /**
     * A listener is then responsible for dismissing; with no listener, the tap just closes the
     * dialog.
     */
    private void click(OnCustomDialogClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // Showing on set is what makes a part appear; a part that is never set stays hidden.
        view.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        show(title, text);
    }

    public void setContentTitleText(String text) {
        show(contentTitle, text);
    }

    public void setContentText(String text) {
        show(content, text);
    }

    /**
     * Needed even when a listener is set: without text, the left button stays hidden.
     */
    public void setLeftText(String text) {
        show(left, text);
    }

    public void setLeftTextColor(int color) {
        left.setTextColor(color);
    }

    public void setRightText(String text) {
        show(right, text);
        // The separator is shown only together with the right button, so one-button dialogs have
        // none.
        buttonLine.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }

    /**
     * A new listener takes effect on the next tap; null returns the button to a plain dismiss.
     */
    public void setLeftClickListener(OnCustomDialogClickListener listener) {
        leftListener = listener;
    }

    public void setRightClickListener(OnCustomDialogClickListener listener) {
        rightListener = listener;
    }
}
