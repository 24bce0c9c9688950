/*
 * Checks that ClipActivity, given an android.resource URI of the app icon in its imageUri extra,
 * shows that same drawable in the first child of its clip view.
 */
package com.rennoria.huracan.presenter.clip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennoria.huracan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipActivityTest {

    @Test
    public void showsTheImageToCrop() {
        String uri = "android.resource://com.rennoria.huracan/" + R.mipmap.icon;
        ClipActivity aty = Robolectric.buildActivity(ClipActivity.class, new Intent().putExtra("imageUri", uri)).setup().get();
        ImageView image = (ImageView) ((ViewGroup) aty.findViewById(R.id.clip_activity_clip)).getChildAt(0);
        assertEquals(R.mipmap.icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
