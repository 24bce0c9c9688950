/*
 * Shows an image for clipping. The constructor gives BaseActivity the activity_clip layout.
 * initHead makes the window translucent, reads the image URI and hands it to the clip layout.
 */
package com.rennoria.huracan.presenter.clip;

import android.net.Uri;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.view.ClipImageLayout;
import com.rennoria.utils.WindowsConroller;

public class ClipActivity extends BaseActivity {
    @Bind(R.id.clip_activity_clip) ClipImageLayout clipImageLayout;
    @Bind(R.id.layout_activity_clip_cancle) RelativeLayout cancleLayout;
    @Bind(R.id.layout_activity_clip_yes) RelativeLayout yesLayout;

    private Uri uri;

    public ClipActivity() {
        super(R.layout.activity_clip);
    }

    @Override protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        // The launching Intent must carry the image URI as a string under "imageUri". The parsed
        // value is kept in the uri field.
        this.uri = Uri.parse(getIntent().getStringExtra("imageUri"));
        clipImageLayout.setmZoomImageView(uri);
    }

    @Override protected void initContent() {
    }

    @Override protected void initLogic() {

    }
}
