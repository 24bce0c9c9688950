/*
 * Runs the app by hand outside the test suite. main starts a StubServer and hands its address to
 * the Robolectric run through a system property. It then runs the nested Launch test with
 * JUnitCore, prints any failure traces and exits with 0 or 1. Launch writes the address into the
 * app's preferences and builds the entrance activity from a launcher intent. It then polls for the
 * next activity the entrance starts, builds that one the same way, and prints its class and the
 * text of its shown TextViews.
 */
package com.rennoria.huracan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.huracan.presenter.main.EntranceAty;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The README's start command: starts the server replacement, then the app from its launcher under
 * Robolectric (launcher intent, the application class first), and prints the screen it reached and
 * that screen's visible text.
 */
public class AppStart {
    public static void main(String[] args) throws Exception {
        // The first argument, if given, is the port; otherwise 8080 is used. A non-numeric
        // argument throws before the server starts.
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement at " + server.baseUrl());
        // Robolectric loads the app's classes anew: the address goes over as a system property.
        System.setProperty("start.url", server.baseUrl());
        // The test runs in this same JVM, but under Robolectric's own class loader, which is why
        // only the system property carries the address across.
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The server is stopped only after every failure trace is printed, and before the exit
        // code is set from the result.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // Both addresses are saved before the activity is built, so they are in place when the
            // entrance screen starts. The location address is the base URL with location/ip
            // appended.
            SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "API_BASE_URL", System.getProperty("start.url"));
            SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "IP_LOCATION_URL", System.getProperty("start.url") + "location/ip");
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity entrance = Robolectric.buildActivity(EntranceAty.class, launcher).setup().get();
            // Advances the main looper's clock by two seconds, so tasks posted with delays up to
            // that run first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = null;
            // Then polls up to 250 times with 20 ms sleeps (about 5 s of real time). This gives
            // work on other threads, such as http answers, time to post back and start the next
            // screen.
            for (int i = 0; i < 250 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(entrance).getNextStartedActivity();
                Thread.sleep(20);
            }
            // If nothing was started, the entrance screen itself is reported. Otherwise the
            // started intent's class is loaded by name and built with that intent.
            Activity screen = next == null ? entrance : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Another half second of looper time lets the new screen draw what its startup posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("screen: " + screen.getClass().getName());
            StringBuilder text = new StringBuilder();
            collect(screen.getWindow().getDecorView(), text);
            System.out.println("visible text:" + text);
        }

        /**
         * Walks the tree depth first and skips a view that is not shown, together with its whole
         * subtree. Each non-blank TextView text is appended in brackets, so two shown views
         * reading A and B give " [A] [B]".
         */
        private static void collect(View view, StringBuilder text) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                text.append(" [").append(((TextView) view).getText()).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), text);
                }
            }
        }
    }
}
