/*
 * Robolectric tests that drive HomeActivity against canned server answers and check both the
 * requests it sends and what it shows. Each test queues responses with answer, opens the activity
 * through its whole start-up lifecycle, then reads recorded requests back by path and inspects the
 * recycler view, dialogs, toasts, started intents or shared preferences. Phases within one test
 * are separated by resetServer before new answers are queued, so later request and requested
 * checks concern only the new traffic. The static helpers build game-list JSON, force a layout so
 * row view holders exist, and read row text.
 */
package com.fenrimex.gamebox.ui.home;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home game list, ad list refresh, update check, push token, heartbeat, invite friends, ranking. */
public class HomeActivityTest extends AppTestBase {

    /**
     * Builds a successful game-list response whose ids run on from firstId, so games("v1", 3,
     * "Gamma") yields one row with id 3. A comma goes only before rows after the first, which
     * keeps the JSON array valid. The version argument becomes the top-level version field that
     * the ad test compares with the stored admob_version.
     */
    private static String games(String version, int firstId, String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            rows.append(i > 0 ? "," : "").append("{\"id\":").append(firstId + i).append(",\"name\":\"").append(names[i])
                    .append("\",\"status\":1,\"color\":\"8D92AE\",\"shadow\":\"566C83\",\"num\":\"12\"}");
        }
        return "{\"status\":1,\"errorMsg\":\"\",\"version\":\"" + version + "\",\"data\":[" + rows + "]}";
    }

    /**
     * setup runs create, start and resume, so the start-up requests are already under way when
     * this returns.
     */
    private static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads one query parameter from the recorded request for path.
     */
    private static String query(String path, String name) {
        return request(path).getRequestUrl().queryParameter(name);
    }

    /**
     * RecyclerView creates view holders only during layout, so the decor view is measured and laid
     * out at a fixed 1080 by 1920 first. findViewHolderForAdapterPosition gives null for a
     * position that was not laid out, so position must fit on that screen or the itemView access
     * throws.
     */
    private static View row(HomeActivity home, int position) {
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String name(HomeActivity home, int position) {
        return text(row(home, position), R.id.item_home_tv_name);
    }

    private static int count(HomeActivity home) {
        return home.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Queues a version-check answer with the given versionCode and a fixed version name "2.1.0".
     * The tests use 0 for no update dialog, 1 for an optional dialog and 2 for a forced one.
     */
    private static void answerVersion(int versionCode) {
        answer("/login/version", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"versionCode\":" + versionCode
                + ",\"version\":\"2.1.0\",\"content\":\"New games\"}}");
    }

    /**
     * The first list request asks for page 0 with 10 items and takes user_id from the stored
     * preference, here 42. Position 1 is the second game, Beta.
     */
    @Test
    public void openingAsksPageZeroOfTenForTheUserAndShowsTheGames() {
        prefs().setInt(Common.USER_ID, 42);
        answer("/games/lists", games("v1", 1, "Alpha", "Beta"));
        HomeActivity home = open();

        RecordedRequest list = request("/games/lists");
        assertEquals("0", list.getRequestUrl().queryParameter("page"));
        assertEquals("10", list.getRequestUrl().queryParameter("num"));
        assertEquals("42", list.getRequestUrl().queryParameter("user_id"));
        assertEquals(2, count(home));
        assertEquals("Beta", name(home, 1));
    }

    /**
     * Refresh asks page 0 again and replaces the two rows with Gamma alone, giving a count of 1.
     * Load more then asks page 1 and appends two rows, so the count becomes 3 with Epsilon at
     * index 2. A status 0 answer shows its errorMsg as a toast and leaves the three rows
     * unchanged.
     */
    @Test
    public void refreshReplacesTheList_loadMoreAppendsTheNextPage_andAnErrorStatusShowsItsMessage() {
        answer("/games/lists", games("v1", 1, "Alpha", "Beta"));
        HomeActivity home = open();
        request("/games/lists");

        resetServer();
        answer("/games/lists", games("v1", 3, "Gamma"));
        // The assertion only checks that a refresh was started; the count checks below depend on
        // the answered list having been applied.
        assertTrue(home.refreshLayout.autoRefresh());
        assertEquals("0", query("/games/lists", "page"));
        assertEquals(1, count(home));
        assertEquals("Gamma", name(home, 0));

        resetServer();
        answer("/games/lists", games("v1", 4, "Delta", "Epsilon"));
        assertTrue(home.refreshLayout.autoLoadMore());
        assertEquals("1", query("/games/lists", "page"));
        assertEquals(3, count(home));
        assertEquals("Epsilon", name(home, 2));

        resetServer();
        answer("/games/lists", "{\"status\":0,\"errorMsg\":\"Server busy\"}");
        assertTrue(home.refreshLayout.autoLoadMore());
        request("/games/lists");
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(3, count(home));
    }

    /**
     * The stored ad version v1 differs from the list's v2, so opening fetches the ad list. It
     * stores the data array as raw JSON under admob_content and records v2. On the later refresh
     * the list version equals the stored one, so no ad request may follow.
     */
    @Test
    public void aNewAdVersionFetchesAndStoresTheAdList_theSameVersionDoesNot() {
        prefs().setString("admob_version", "v1");
        answer("/games/lists", games("v2", 1, "Alpha"));
        answer("/advert/video", "{\"status\":1,\"errorMsg\":\"\",\"version\":\"\",\"data\":[\"ad-1\",\"ad-2\"]}");
        HomeActivity home = open();

        request("/advert/video");
        assertEquals("[\"ad-1\",\"ad-2\"]", prefs().getString("admob_content", ""));
        assertEquals("v2", prefs().getString("admob_version", ""));

        resetServer();
        answer("/games/lists", games("v2", 1, "Alpha"));
        home.refreshLayout.autoRefresh();
        request("/games/lists");
        // settle lets pending work finish, so the absence check is not passed merely because the
        // request had not yet been made.
        settle();
        assertFalse(requested("/advert/video"));
    }

    /**
     * versionCode 1 shows the update dialog with the version name in its title and the content as
     * its body. The request carries versionCode 2300205. Install starts an ACTION_VIEW intent for
     * the market details URL, restricted to the com.android.vending package, and dismisses the
     * dialog. Close also dismisses it after it is shown again.
     */
    @Test
    public void updateDialogInstallOpensTheStorePage_andCloseDismisses() {
        answerVersion(1);
        HomeActivity home = open();

        assertEquals("2300205", query("/login/version", "versionCode"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update to version 2.1.0?", text(dialog.getWindow().getDecorView(), R.id.dialog_app_update_hint_tv_title));
        assertEquals("New games", text(dialog.getWindow().getDecorView(), R.id.dialog_app_update_hint_tv_content));

        dialog.findViewById(R.id.dialog_app_update_hint_tv_install).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fenrimex.gamebox", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.dialog_app_update_hint_iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * With versionCode 0 a dialog still exists, since findViewById is called on it, but it is not
     * the update dialog because it has no update title view. With 2 the update dialog consumes
     * back presses and ignores a touch outside its bounds, so it stays showing.
     */
    @Test
    public void versionCodeZeroShowsNoDialog_andTwoForcesItAgainstBackAndOutsideTouches() {
        answerVersion(0);
        open();
        request("/login/version");
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_update_hint_tv_title));

        resetServer();
        answerVersion(2);
        open();
        request("/login/version");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update to version 2.1.0?", text(dialog.getWindow().getDecorView(), R.id.dialog_app_update_hint_tv_title));
        // The point at -500, -500 lies outside the dialog window, so this is a touch outside it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());
    }

    /**
     * The upload is a form body holding the stored user id and the Firebase token, URL-encoded as
     * UTF-8.
     */
    @Test
    public void pushTokenIsUploadedWithTheUserId() throws Exception {
        prefs().setInt(Common.USER_ID, 42);
        open();

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals("user_id=42&token=" + URLEncoder.encode(token, "UTF-8"), request("/login/token").getBody().readUtf8());
    }

    /**
     * A heartbeat is due every 300000 ms while the top task belongs to the app's package.
     * Advancing to 1 ms short of five minutes after start sends nothing, and 1000 ms more sends
     * one with user_id 42. While another package is on top a full period passes without a request,
     * and the next period sends one again. After the activity is destroyed, two more periods must
     * pass without a heartbeat.
     */
    @Test
    public void heartbeatEveryFiveMinutesOnlyWhileTheAppsTaskIsOnTop() {
        prefs().setInt(Common.USER_ID, 42);
        ShadowActivityManager tasks = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        tasks.setTasks(Collections.singletonList(task("com.fenrimex.gamebox")));
        // start is captured before setup, so the 299999 ms offset is measured from before the
        // heartbeat could be scheduled.
        long start = SystemClock.uptimeMillis();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

        advance(start + 299999 - SystemClock.uptimeMillis());
        settle();
        assertFalse(requested("/heartbeat/index"));
        advance(1000);
        assertEquals("42", query("/heartbeat/index", "user_id"));

        resetServer();
        tasks.setTasks(Collections.singletonList(task("com.other.app")));
        advance(300000);
        settle();
        assertFalse(requested("/heartbeat/index"));
        tasks.setTasks(Collections.singletonList(task("com.fenrimex.gamebox")));
        advance(300000);
        request("/heartbeat/index");

        home.pause().stop().destroy();
        resetServer();
        advance(600000);
        settle();
        assertFalse("heartbeat after home was closed", requested("/heartbeat/index"));
    }

    /**
     * Builds a task entry whose top activity belongs to pkg; the ".Main" class part only makes the
     * component name complete.
     */
    private static ActivityManager.RunningTaskInfo task(String pkg) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = new ComponentName(pkg, pkg + ".Main");
        return info;
    }

    /**
     * The title bar's right icon requests the share content with type 2, then starts
     * InviteFriendActivity with the parsed ShareContentData under the "data" extra.
     */
    @Test
    public void inviteIconFetchesTheShareAndOpensInviteFriends() {
        answer("/share/get_share", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"title\":\"Play\",\"content\":\"Join\","
                + "\"url\":\"https://example.com/i/42\",\"image\":\"https://example.com/i.png\"}}");
        HomeActivity home = open();

        home.findViewById(R.id.title_bar_iv_right).performClick();
        assertEquals("2", query("/share/get_share", "type"));
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("https://example.com/i/42", ((ShareContentData) invite.getSerializableExtra("data")).getUrl());
    }

    /**
     * The list's first id is 7, so row 1 is the game with id 8 and the rank request carries g_id
     * 8, user 42 and language "en". The dialog lists the two userRank entries first and then the
     * four rank entries, six items in all. Position 2 holds rank 1 and shows the badge image
     * instead of a number. Position 5 holds rank 4 and shows the number "4" with "from BR".
     */
    @Test
    public void rankingButtonShowsUserRowsFirstThenBadgesThenNumbers() {
        prefs().setInt(Common.USER_ID, 42);
        answer("/games/lists", games("v1", 7, "Alpha", "Beta"));
        answer("/rank/index", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"userRank\":["
                + "{\"country\":\"FR\",\"user_id\":9,\"number\":300,\"rank\":9},{\"country\":\"DE\",\"user_id\":42,\"number\":500,\"rank\":5}],"
                + "\"rank\":[{\"country\":\"US\",\"score\":900,\"rank\":1},{\"country\":\"KR\",\"score\":800,\"rank\":2},"
                + "{\"country\":\"JP\",\"score\":700,\"rank\":3},{\"country\":\"BR\",\"score\":600,\"rank\":4}]}}");
        HomeActivity home = open();
        request("/games/lists");

        row(home, 1).findViewById(R.id.item_home_tv_ranking).performClick();
        RecordedRequest ask = request("/rank/index");
        assertEquals("42", ask.getRequestUrl().queryParameter("user_id"));
        assertEquals("8", ask.getRequestUrl().queryParameter("g_id"));
        assertEquals("en", ask.getRequestUrl().queryParameter("language"));

        RecyclerView ranking = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_game_ranking_recycler_view);
        RecyclerView.Adapter adapter = ranking.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // One holder of view type 0 is created and rebound for each position, so every read
        // follows its own bind. The visibility checks at positions 2 and 5 also show that binding
        // resets what an earlier bind changed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(ranking, 0);
        View item = holder.itemView;
        adapter.bindViewHolder(holder, 0);
        String users = text(item, R.id.item_dialog_game_ranking_tv_from);
        adapter.bindViewHolder(holder, 1);
        users += "|" + text(item, R.id.item_dialog_game_ranking_tv_from);
        // The two user rows are joined so the check does not depend on their order. The current
        // user's row (user 42, DE) shows "My score" instead of its country, while the other user's
        // row shows FR.
        assertTrue(users, users.contains("My score") && users.contains("FR") && !users.contains("DE"));
        assertEquals("Previous", text(item, R.id.item_dialog_game_ranking_tv_number));

        adapter.bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_dialog_game_ranking_iv_number).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.item_dialog_game_ranking_tv_number).getVisibility());
        assertEquals("900", text(item, R.id.item_dialog_game_ranking_tv_score));

        adapter.bindViewHolder(holder, 5);
        assertEquals(View.GONE, item.findViewById(R.id.item_dialog_game_ranking_iv_number).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_dialog_game_ranking_tv_number).getVisibility());
        assertEquals("4", text(item, R.id.item_dialog_game_ranking_tv_number));
        assertEquals("from BR", text(item, R.id.item_dialog_game_ranking_tv_from));
    }
}
