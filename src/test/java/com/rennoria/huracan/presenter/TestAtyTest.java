/*
 * Checks that TestAty's button opens a date dialog and that tapping 确定 in it shows today's date at
 * midnight as a toast, formatted yyyy-MM-dd followed by 00:00.
 */
package com.rennoria.huracan.presenter;

import static org.junit.Assert.assertEquals;

import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.main.MainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TestAtyTest {

    @Test
    public void pickADateShowsIt() {
        TestAty aty = Robolectric.buildActivity(TestAty.class).setup().get();
        aty.findViewById(R.id.button).performClick();
        MainTest.tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00", ShadowToast.getTextOfLatestToast());
    }
}
