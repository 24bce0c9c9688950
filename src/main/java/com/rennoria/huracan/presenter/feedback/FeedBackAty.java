/*
 * Feedback screen where the user types an idea and sends it as JSON together with the cached
 * user's phone number. The text watcher set up in initContent recolors the counter and the commit
 * label as the length crosses 150 characters, and it keeps two flags. The commit click reads those
 * flags before calling commitToNet. commitToNet checks the network first, then posts
 * asynchronously and closes the screen on a success reply. The back key and the back layout both
 * finish with the same slide-out animation.
 */
package com.rennoria.huracan.presenter.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.FeedBackGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAty extends BaseActivity {

    @Bind(R.id.layout_feedback_back)
    RelativeLayout backLayout;
    @Bind(R.id.text_feedback_commit)
    TextView commitText;
    @Bind(R.id.edit_feedback_idea)
    EditText ideaEditText;
    @Bind(R.id.layout_feedback_commit)
    RelativeLayout commitLayout;
    @Bind(R.id.text_feedback_num)
    TextView numText;
    /**
     * True only while the text is non-empty and at most 150 characters long. The text watcher sets
     * it and the commit click reads it.
     */
    private boolean isAllowedCommit = false;
    /**
     * True while the text is longer than 150 characters. For example, at 151 characters it is true
     * and isAllowedCommit is false.
     */
    private boolean isOver150 = false;


    public FeedBackAty() {
        super(R.layout.activity_feedback);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // This runs after super.onCreate, so the field must already be bound by then. It places
        // the cursor at the end of any text already in the box.
        Editable etext = ideaEditText.getText();
        Selection.setSelection(etext, etext.length());

        // Show the soft keyboard shortly after the screen opens
        final Timer timer = new Timer();
        // The task runs once, 100 ms later, on the Timer's own background thread. Cancelling
        // inside run lets that thread end instead of lingering.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) ideaEditText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ideaEditText, 0);
                timer.cancel();
            }
        }, 100);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the slide-out animation and reports the event as
        // handled. Any other key returns false without reaching the superclass handler.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-tracking start; the matching end call is in onPause with the same label.
        TCAgent.onPageStart(this,"进入意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"进入意见反馈");

    }

    @Override
    protected void initContent() {
        ideaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked cases: 0 characters gives the counter "0" and a greyed commit label. 20
                // characters gives "20" with commit enabled. 151 characters gives "151" in the
                // highlight color, commit greyed, and isOver150 true.
                int num = s.length();
                if (num > 150) {
                    numText.setTextColor(getResources().getColor(R.color.base));
                    isOver150 = true;
                } else {
                    numText.setTextColor(getResources().getColor(R.color.base_line1));
                    isOver150 = false;
                }
                if (!ideaEditText.getText().toString().isEmpty() && num <= 150) {
                    commitText.setTextColor(getResources().getColor(R.color.base));
                    isAllowedCommit = true;
                    numText.setText(num + "");
                } else {
                    commitText.setTextColor(getResources().getColor(R.color.base_line1));
                    isAllowedCommit = false;
                    // Empty text has length 0, so both branches here show the same number as num.
                    if (ideaEditText.getText().toString().isEmpty()) {
                        numText.setText("0");
                    } else {
                        numText.setText(num + "");
                    }
                }
            }
        });
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAllowedCommit already implies a length of at most 150, so the second check
                // repeats the same limit. A tap while either check fails does nothing.
                if (isAllowedCommit && !isOver150) {
                    String content = ideaEditText.getText().toString();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("content", content);
                        // If building the JSON throws, the stack trace is printed and no request
                        // is sent.
                        jsonObject.put("phone", CommCache.getUserInfo(FeedBackAty.this).getPhone());
                        commitToNet(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard through the window of the currently focused view before
                // finishing. It then sets the same exit animation the back key uses.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    public void commitToNet(JSONObject jsonObject) {
        // With no network, no request is made. The user only sees the toast and the text stays
        // in place.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // Posts the JSON asynchronously under the FEEDBACK API name and method, with the fixed
            // "2" argument. The callbacks below report the outcome on this activity.
            OkHttpUtils.getInstance().postAsync(
                    HTTP_REQUEST.FEEDBACK.getApiName(),
                     "2",
                    HTTP_REQUEST.FEEDBACK.getApiMethod(), jsonObject, new ModelCallBack<FeedBackGsonBean>() {
                        @Override
                        public void onSuccess(FeedBackGsonBean feedBackGsonBean) {

                            // Only a success value of 1 counts. That path logs an analytics event,
                            // shows a thank-you toast, hides the keyboard and finishes, without
                            // the custom animation the back paths use. Any other value goes to the
                            // shared error handler with the server's error code and message.
                            if (feedBackGsonBean.getSuccess() == 1) {
                                TCAgent.onEvent(mContext, "成功提交意见反馈", "成功提交意见反馈");
                                Toast.makeText(FeedBackAty.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                finish();
                            } else {
                                ErrorUtil.dealError(mContext, feedBackGsonBean.getErrorCode(), feedBackGsonBean.getErrorMessage());
                            }

                        }

                        @Override
                        public void onFailure() {
                            // onFailure and onError show the same retry toast and leave the text
                            // in place, so the user can tap commit again.
                            Toast.makeText(FeedBackAty.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();

                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(FeedBackAty.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    }

    /**
     * Accepts only a whole string of 11 digits: a 1, then one of 3, 5, 7 or 8, then nine more
     * digits. matches() needs the entire input to fit, so "13812345678" passes while "12812345678"
     * and "138123456789" fail.
     */
    public static final boolean isMobileNO(String mobiles) {

        Pattern p = Pattern.compile("[1][3578]\\d{9}");

        Matcher m = p.matcher(mobiles);

        return m.matches();


    }

}
