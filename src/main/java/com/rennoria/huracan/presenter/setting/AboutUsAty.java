/*
 * Shows an About screen with a toolbar title, a version line, a back control and a link to a
 * service agreement. The layout is handed to BaseActivity in the constructor. initHead and
 * initContent dereference the bound TextViews, so they must run only after binding.
 */
package com.rennoria.huracan.presenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

public class AboutUsAty extends BaseActivity {

    @Bind(R.id.text_about_us_build)
    TextView buildText;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backText;
    @Bind(R.id.text_protocol)
    TextView protocol;
    /**
     * Read once when the instance is created. When it is false, initContent appends an environment
     * label to the version line.
     */
    private boolean isOnline = BaseConfig.isOnline();

    public AboutUsAty() {
        super(R.layout.activity_about_us);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initHead() {
        backText.setVisibility(View.VISIBLE);
        centerText.setText("关于");
    }

    @Override
    protected void initContent() {
        String envName = "";

        // Non-online builds show which backend environment is selected
        if (!isOnline) {
            // Falls back to "debug" when nothing is stored, so a non-online build without a saved
            // choice is labelled as the test environment. Any value other than debug or predeploy
            // leaves the label empty.
            String env = SharedPreferencesUtil.getString(mContext, "ENV_NAME", "debug");
            if (env != null) {
                if (env.equals("debug")) {
                    envName = "(测试环境)";
                } else if (env.equals("predeploy")) {
                    envName = "(预发环境)";
                }
            }
        }
        // For example, version name 1.2.0 and code 12 give "V1.2.0(build 12)" after the prefix,
        // followed by the environment label, if any.
        buildText.setText("当前版本号：V" + DeviceInfo.getVersionName(this) + "(build " + DeviceInfo.getVersionCode(this) + ")" + envName);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsAty.this.finish();
                // Overriding right after finish lets the closing screen slide out with
                // out_from_right, while the screen beneath uses no_move.
                AboutUsAty.this.overridePendingTransition(R.anim.no_move,
                        R.anim.out_from_right);
            }
        });
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and URL travel as string extras, so these key names must match the
                // ones the web activity reads.
                Intent mIntent = new Intent();
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "示例平台服务协议");
                String clauseUrl = "http://static.sample-portal.example/agreement_s.html";
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(mContext, ComWebActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void initLogic() {

    }
}
