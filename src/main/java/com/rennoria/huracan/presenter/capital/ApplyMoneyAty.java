/*
 * Sets up a screen whose toolbar shows a title, a visible save view and a visible back view, and
 * where back closes the activity. The layout is passed to the BaseActivity constructor. initHead
 * and initLogic both use the @Bind fields, so those fields must be set before either runs.
 */
package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.utils.WindowsConroller;

public class ApplyMoneyAty extends BaseActivity {
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;//返回
    @Bind(R.id.save_content)
    TextView saveText;//保存

    public ApplyMoneyAty(){
        super(R.layout.activity_apply_money);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("申请金额");
        saveText.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {
        // Back only finishes this activity; no result is set for the caller and nothing is saved
        // first.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
