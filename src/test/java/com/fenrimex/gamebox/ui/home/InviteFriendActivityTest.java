/*
 * Tests the invite screen's four share buttons. Each test opens InviteFriendActivity for user 7
 * with a ShareContentData holding a link and an image URL on the test server. Every tap posts a
 * form report to /share/info with type 1, gid 0 and a per-target share code: 1 Facebook, 2
 * WhatsApp, 3 LINE, 4 Instagram. An installed target receives an ACTION_SEND aimed at its package,
 * while a missing one gets a toast and no activity is started.
 */
package com.fenrimex.gamebox.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen's four share targets. */
public class InviteFriendActivityTest extends AppTestBase {
    /**
     * The image address points at the test server, so it is the exact string expected in
     * Instagram's share text.
     */
    private final String image = SERVER.url("/i.png").toString();
    private InviteFriendActivity invite;

    @Before
    public void open() {
        prefs().setInt(Common.USER_ID, 7);
        ShareContentData data = new Gson().fromJson(
                "{\"url\":\"http://x/invite\",\"image\":\"" + image + "\"}", ShareContentData.class);
        invite = Robolectric.buildActivity(InviteFriendActivity.class,
                new Intent(app, InviteFriendActivity.class).putExtra("data", data)).setup().get();
    }

    /**
     * LINE receives the invite link as its text, while Instagram receives the image URL.
     */
    @Test
    public void installedTargetsGetTheLinkOrImageAndEachShareIsReported() {
        install("jp.naver.line.android");
        install("com.instagram.android");
        assertEquals("user_id=7&type=1&share=3&gid=0", share(R.id.dialog_message_ll_line));
        sent("jp.naver.line.android", "http://x/invite");
        assertEquals("user_id=7&type=1&share=4&gid=0", share(R.id.dialog_message_ll_instagram));
        sent("com.instagram.android", image);
    }

    @Test
    public void missingTargetsShowAToastAndStillReport() {
        assertEquals("user_id=7&type=1&share=1&gid=0", share(R.id.dialog_message_ll_facebook));
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals("user_id=7&type=1&share=2&gid=0", share(R.id.dialog_message_ll_whats_app));
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        // Neither missing target starts an activity, even though both reports were still sent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Resets the server first, so the returned body is the report from this tap alone.
     */
    private String share(int target) {
        resetServer();
        invite.findViewById(target).performClick();
        return request("/share/info").getBody().readUtf8();
    }

    /**
     * Checks the next started intent is a send to package name with text as EXTRA_TEXT.
     */
    private void sent(String name, String text) {
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(name, sent.getPackage());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
