/*
 * Runs the whole app once off-device and reports what it did. main starts a local API server,
 * publishes its address in gamebox.base_url, runs the Phone class through JUnit, prints every
 * failure trace and every request the server received, then stops the server. Phone grants the
 * permissions, starts MainActivity, waits for it to start the next activity, builds HomeActivity
 * from that intent and prints the visible texts of each screen and of any dialog over home. The
 * process exit code is 0 only if Phone passed.
 */
package com.fenrimex.gamebox.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.gamebox.MainActivity;
import com.fenrimex.gamebox.ui.home.HomeActivity;
import com.fenrimex.stubserver.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in API server on loopback, points the app at it (gamebox.base_url),
 * then starts App and the launcher activity MainActivity in Robolectric as a phone would, lets
 * the splash run its course and prints what each screen shows. Run with
 * {@code mvn -q test-compile exec:exec@start}.
 */
public class AppLauncher {
    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        // Set before runClasses, so the app code loaded inside the Robolectric run already sees
        // this address when it first reads the property.
        System.setProperty("gamebox.base_url", server.baseUrl());
        System.out.println("Stand-in API server at " + server.baseUrl());
        Result result = JUnitCore.runClasses(Phone.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println("Requests that reached the server:");
        for (String request : server.requests()) {
            System.out.println("  " + request);
        }
        server.stop();
        // The exit status lets a calling script tell a passing run (0) from a failing one (1).
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // The user grants each permission the app asks for.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // setup() drives the activity through create, start and resume, so the splash is on
            // screen and its work has begun before the first print.
            Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            print("Splash (MainActivity)", splash);

            Intent next = null;
            // Polls for up to 30 seconds of looper time. Each round sleeps 100 ms of real time and
            // then runs 1000 ms of main-thread time, and the loop stops as soon as the splash has
            // started an activity.
            for (int i = 0; i < 30 && next == null; i++) {
                runFor(1000);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash never opened the next screen");
            }
            System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());

            // Home is built from the exact intent the splash sent, so any extras it put there
            // arrive as they would on a phone.
            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            // Ten rounds of 500 ms give home five seconds of looper time, with a real sleep before
            // each round, so its requests can answer before its texts are printed.
            for (int i = 0; i < 10; i++) {
                runFor(500);
            }
            print("Home (HomeActivity)", home);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog over home");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
        }

        /** Lets the main thread's clock run for the given time, giving background requests time to answer. */
        private static void runFor(long millis) throws InterruptedException {
            // The real sleep comes first so that network threads can post their results to the
            // main looper before its clock is moved on and those posts are run.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        }

        private static void print(String title, Activity activity) {
            System.out.println("== " + title);
            View root = activity.getWindow().getDecorView();
            // Measured and laid out at 1080 by 1920 pixels so every view has real bounds, which
            // the off-screen test in printTexts depends on.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            printTexts(root, "  ");
        }

        private static void printTexts(View view, String indent) {
            // Hidden views, and the refresh header parked above its layout, are not on screen.
            if (view.getVisibility() != View.VISIBLE || (view.getHeight() > 0 && view.getBottom() <= 0)) {
                return;
            }
            // Empty texts are left out so that blank labels do not print as bare indented lines.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Children keep the parent's indent, so the output is a flat list of texts in
                    // child order, not a tree.
                    printTexts(group.getChildAt(i), indent);
                }
            }
        }
    }
}
