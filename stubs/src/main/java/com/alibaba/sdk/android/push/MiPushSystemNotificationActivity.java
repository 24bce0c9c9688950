// A plain stand-in for the XiaoMi-channel notification activity of Alibaba cloud push, written for
// this project: started with extras "title", "summary" and "extraMap" (a Map<String, String>), it
// hands them to onMiPushSysNoticeOpened, as a tapped system notification would.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public abstract class MiPushSystemNotificationActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMiPushSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                (Map<String, String>) getIntent().getSerializableExtra("extraMap"));
    }

    protected abstract void onMiPushSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
