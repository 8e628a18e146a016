/*
 * Covers the splash screen's login call and its timer. Each test answers /login in its own way,
 * starts MainActivity and waits for the form it posts. It then checks which user id is stored,
 * whether a toast appears and whether HomeActivity opens three seconds later. The permissions are
 * granted before each test, when the splash starts.
 */
package com.fenrimex.gamebox;

import android.Manifest;
import android.content.Intent;

import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash and login. */
public class MainActivityTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @Test
    public void loginStoresTheServersIdAndOpensHomeAfterThreeSeconds() {
        answer("/login", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"id\":42}}");
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();

        String form = request("/login").getBody().readUtf8();
        // With no id stored yet, the form opens with user_id=0 and zero coordinates. form is
        // passed as the assertion message, so the whole body is printed if a check fails.
        assertTrue(form, form.startsWith("user_id=0&lat=0.0&lon=0.0&"));
        assertTrue(form, form.contains("app_editions=2.0.5"));
        assertEquals(42, prefs().getInt(Common.USER_ID, 0));

        // At 2000 ms nothing has started; one more second makes 3000 ms, when HomeActivity opens
        // and the splash finishes.
        advance(2000);
        assertNull(shadowOf(app).getNextStartedActivity());
        advance(1000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void backOnTheSplashStopsItsClock_soHomeNeverOpens() {
        answer("/login", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"id\":42}}");
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        request("/login");
        // Back and then the rest of the lifecycle run before the clock moves, and five seconds
        // later nothing has started, so the timed start was cancelled and not only delayed.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        advance(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedLoginStoresTheFallbackAndShowsTheMessage_andTheFallbackIsNotSentAgain() {
        // A stored 10000 must not be sent: the form still begins with user_id=0, and after the
        // refusal 10000 is what remains stored.
        prefs().setInt(Common.USER_ID, 10000);
        answer("/login", "{\"status\":0,\"errorMsg\":\"Account locked\"}");
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(request("/login").getBody().readUtf8().startsWith("user_id=0&"));
        assertEquals(10000, prefs().getInt(Common.USER_ID, 0));
        assertEquals("Account locked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoginStoresTheFallbackAndStillOpensHome() {
        // A 500 response counts as a failed login: 10000 ends up stored and the three-second timer
        // still opens home.
        answer("/login", new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(MainActivity.class).setup();

        request("/login");
        assertEquals(10000, prefs().getInt(Common.USER_ID, 0));
        advance(3000);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
