/*
 * Screen where the user types a coupon code and submits it. The four @Bind fields are filled by
 * the matching view binder. initHead sets up the toolbar. Back closes the screen, and the save
 * button triggers exchangeCoupon. It also opens the soft keyboard on the code field after a short
 * delay. exchangeCoupon posts the code asynchronously and reports the outcome in a toast.
 */
package com.rennoria.huracan.presenter.coupon;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.utils.WindowsConroller;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeAty extends BaseActivity {
    @Bind(R.id.edit_exchange)
    ForkEditText editText;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.save_content)
    TextView saveView;
    @Bind(R.id.user_back)
    TextView backView;

    /**
     * The layout resource goes to the base class, which owns inflating the screen.
     */
    public ExchangeAty() {
        super(R.layout.activity_exchange);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

        centerView.setText("兑换优惠券");

        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveView.setText("兑换");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCoupon();
            }
        });

        // Show the soft keyboard shortly after the layout is up
        final Timer timer = new Timer();
        // The task runs once on the Timer's own background thread, about 100 ms after scheduling,
        // when the edit field is expected to be laid out.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // Cancelling after the single run ends the Timer thread; an uncancelled Timer
                // keeps its non-daemon thread alive.
                timer.cancel();
            }

        }, 100);


    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {
    }

    /**
     * Sends the typed code as the JSON field codeValue. An empty field sends nothing and shows no
     * message.
     */
    private void exchangeCoupon() {

        JSONObject jsonObject = new JSONObject();
        String text = editText.getText().toString();
        // toString never yields null here, so the length test is what skips an empty code.
        if (text != null && text.length() > 0) {
            try {
                jsonObject.put("codeValue", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The API name and method both come from the EXCHANGE_COUPON entry. The reply is
            // parsed into a CommonBean.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.EXCHANGE_COUPON.getApiName(), "2", HTTP_REQUEST.EXCHANGE_COUPON.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                @Override
                public void onSuccess(CommonBean commonBean) {
                    // success 0 shows the server's error message, and 1 shows the data field as
                    // the message. Any other value shows nothing.
                    if (commonBean.getSuccess() == 0) {
                        Toast.makeText(ExchangeAty.this, commonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else if (commonBean.getSuccess() == 1) {
                        Toast.makeText(ExchangeAty.this, commonBean.getData(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure() {
                    // onFailure and onError show the same network message, so the user cannot tell
                    // the two cases apart.
                    Toast.makeText(ExchangeAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(ExchangeAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
