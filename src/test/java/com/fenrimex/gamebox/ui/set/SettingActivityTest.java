/*
 * Drives SettingActivity under Robolectric for a stored user id of 7 by clicking its views and
 * checking what each click leaves behind: flags in prefs, text in the window or a toast, the body
 * posted to /user/power, and the Intents started next. Every click is followed by settle() before
 * anything is asserted. The notice test also shows that the flag changes only once the server's
 * answer has status 1.
 */
package com.fenrimex.gamebox.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings. */
public class SettingActivityTest extends AppTestBase {
    private Activity a;

    @Before
    public void open() {
        // This is set before the activity is built, and it is the value that appears as user_id=7
        // in the /user/power body.
        prefs().setInt(Common.USER_ID, 7);
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void soundAndDownloadSwitchesFlipTheStoredFlagsWithATopMessage() {
        click(R.id.setting_iv_sound_effect);
        // Each check reads with the opposite default, so it proves the key was written: false is
        // read with default true, then true with default false.
        assertFalse(prefs().getBoolean("set_sound_effect", true));
        assertTrue(shows(R.string.set_sound_effect_off_msg));
        click(R.id.setting_iv_sound_effect);
        assertTrue(prefs().getBoolean("set_sound_effect", false));
        assertTrue(shows(R.string.set_sound_effect_on_msg));
        click(R.id.setting_iv_download);
        assertFalse(prefs().getBoolean("set_download", true));
        assertTrue(shows(R.string.set_download_off_msg));
    }

    @Test
    public void noticeSwitchFlipsOnlyWhenTheServerAccepts() {
        // A status of 0 with an errorMsg is a refusal. Its message must come up as a toast, and
        // set_notice must keep its old value.
        answer("/user/power", "{\"status\":0,\"errorMsg\":\"Try later\"}");
        click(R.id.setting_iv_notice);
        assertEquals("user_id=7&type=1&status=0", request("/user/power").getBody().readUtf8());
        assertEquals("Try later", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("set_notice", true));

        // After the reset the same off request is sent again, and this time the flag goes to
        // false.
        resetServer();
        click(R.id.setting_iv_notice);
        assertEquals("user_id=7&type=1&status=0", request("/user/power").getBody().readUtf8());
        assertFalse(prefs().getBoolean("set_notice", true));
        assertTrue(shows(R.string.set_notice_off_msg));
    }

    @Test
    public void aboutFiveStarsAndFacebookOpenTheirPages() {
        click(R.id.setting_ll_about);
        // next() returns the started Intents in order, one per click.
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.setting_ll_five_points);
        Intent store = next();
        assertEquals("market://details?id=com.fenrimex.gamebox", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        click(R.id.setting_ll_follow_facebook);
        assertEquals("https://www.facebook.com/ExampleGamePage/", next().getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        click(R.id.setting_ll_follow_facebook);
        assertTrue(next().getDataString().startsWith("fb://page/"));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Searches only the activity's own view tree, so a message drawn in the window counts but a
     * toast does not.
     */
    private boolean shows(int text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
