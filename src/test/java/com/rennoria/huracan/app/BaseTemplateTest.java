/*
 * Checks the base activity and fragment templates. Each is subclassed with a recorder that appends
 * step names to one static list, and the list is compared after Robolectric has created the screen
 * or committed the fragment. The activity test also opens and closes the loading dialog through
 * showDialog and dismiss. Because the list is static, each test clears it before building
 * anything.
 */
package com.rennoria.huracan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.rennoria.huracan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screens' template: the layout is inflated before the init steps, which run in order.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTemplateTest {
    /**
     * Static so the recorders, which the framework instantiates itself, can reach it without a
     * reference.
     */
    static List<String> calls = new ArrayList<>();

    public static class Screen extends BaseActivity {
        public Screen() {
            // The loading dialog's layout serves as content because it contains
            // loadingTipTextView, which initHead looks up.
            super(R.layout.dialog_loading);
        }

        @Override
        protected void initHead() {
            // Records "head" only if the layout is already inflated and mContext is this screen.
            // The expected list therefore also proves that inflation happens before initHead.
            calls.add(findViewById(R.id.loadingTipTextView) != null && mContext == this ? "head" : "no view");
        }

        @Override
        protected void initContent() {
            calls.add("content");
        }

        @Override
        protected void initLogic() {
            calls.add("logic");
        }
    }

    public static class Part extends BaseFragment {
        public Part() {
            super(R.layout.dialog_loading);
        }

        @Override
        protected void initHead() {
            calls.add("head");
        }

        @Override
        protected void initContent() {
            calls.add("content");
        }

        @Override
        protected void initLogic() {
            calls.add("logic");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }
    }

    @Test
    public void activityInflatesThenRunsHeadContentLogic() {
        calls.clear();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Arrays.asList("head", "content", "logic"), calls);

        // showDialog puts its text into the dialog's loadingTipTextView; dismiss then hides the
        // same latest dialog.
        screen.showDialog("加载中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingTipTextView)).getText());
        screen.dismiss();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fragmentRunsItsStepsOnceItsViewExists() {
        calls.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Part part = new Part();
        // commitNow runs the fragment's lifecycle at once, so its view and recorded steps already
        // exist when the assertions run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        assertNotNull(part.getView());
        // Unlike the activity, the fragment template also calls initListener, after initLogic.
        assertEquals(Arrays.asList("head", "content", "logic", "listener"), calls);
    }
}
