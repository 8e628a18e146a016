/*
 * Tests what a tap on a home list row does. A status 0 game only toasts, and an already unzipped
 * game opens GameActivity with its local index page. Any other tap downloads the game's zip from
 * cache_url and unzips it into PathCommon.unzipGamePath(name plus edition). On Wi-Fi the download
 * starts at once, while on other networks a hint dialog must be confirmed first. The row's
 * progress view shows while the download runs. Downloads finish asynchronously, so tests loop
 * settle until files or toasts appear, and storage permissions are granted before each test.
 */
package com.fenrimex.gamebox.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.baselibrary.util.FileUtil;
import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.PathCommon;
import com.fenrimex.gamebox.ui.game.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play a game from the home list. */
public class PlayGameTest extends AppTestBase {
    private HomeActivity home;

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds one game row whose cache_url is /cache/<id>.zip on the test server. Its edition "1.0"
     * makes the unzip folder name, for example "Tetris1.0". The tests use status 0 for a
     * coming-soon game and 1 for a playable one.
     */
    private static String game(int id, String name, int status) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"logo\":\"\",\"color\":\"3366ff\",\"shadow\":\"112233\","
                + "\"cache_url\":\"" + SERVER.url("/cache/" + id + ".zip") + "\",\"game_url\":\"/index.html\","
                + "\"edition\":\"1.0\",\"num\":\"9\",\"minlogo\":\"\",\"tag\":0,\"status\":" + status + "}";
    }

    /**
     * Waits for the list request, so the rows exist before any tap.
     */
    private void openHome(String... games) {
        answer("/games/lists", "{\"status\":1,\"errorMsg\":\"\",\"version\":\"\",\"data\":["
                + String.join(",", games) + "]}");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        request("/games/lists");
    }

    /**
     * requestLayout comes first, so a re-layout picks up adapter changes such as progress
     * visibility before the holder is read.
     */
    private View row(int position) {
        home.recyclerView.requestLayout();
        home.recyclerView.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(1600, EXACTLY));
        home.recyclerView.layout(0, 0, 480, 1600);
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int progress(int position) {
        return row(position).findViewById(R.id.item_home_progress).getVisibility();
    }

    /**
     * Writes a single index.html entry. Closing the stream at the end of the try block finishes
     * the archive, which is what makes it a complete zip.
     */
    private static Buffer zipOf(byte[] index) throws IOException {
        Buffer body = new Buffer();
        try (ZipOutputStream out = new ZipOutputStream(body.outputStream())) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(index);
        }
        return body;
    }

    private static MockResponse zip() throws IOException {
        return new MockResponse().setBody(zipOf("<html>game</html>".getBytes("UTF-8")));
    }

    /**
     * The expected game_url is the unzipped folder for "Snake" plus edition "1.0", followed by the
     * game's "/index.html". The playable game opens directly, and its zip is never requested.
     */
    @Test
    public void comingSoonGameOnlyToasts_unzippedGameOpensTheGameScreen() {
        String unzipped = PathCommon.unzipGamePath("Snake1.0");
        openHome(game(1, "Tetris", 0), game(2, "Snake", 1));

        row(0).performClick();
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        row(1).performClick();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(unzipped + "/index.html", game.getStringExtra("game_url"));
        assertEquals(2, game.getIntExtra("game_id", 0));
        assertEquals("Snake", game.getStringExtra("game_name"));
        settle();
        assertFalse(requested("/cache/2.zip"));
    }

    /**
     * Sets connected Wi-Fi as the active network; the last test skips this and gets the download
     * hint dialog instead.
     */
    private void onWifi() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static File unzippedIndex(String game) {
        return new File(PathCommon.unzipGamePath(game), "index.html");
    }

    /**
     * Runs at most 25 settle rounds and stops early once done holds; the assertions that follow
     * report the failure if it never does.
     */
    private static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * Only Tetris's zip is answered. A tap on Snake during that download adds the download_task
     * message as the last child of the content frame, and Snake's zip is never requested. After
     * unzipping, index.html exists, no Tetris.zip is left on the SD path and the progress view is
     * hidden.
     */
    @Test
    public void onWifiAGameDownloadsAtOnceAndIsUnzipped_whileASecondTapOnlyShowsTheSnackbar() throws IOException {
        onWifi();
        answer("/cache/1.zip", zip());
        openHome(game(1, "Tetris", 1), game(2, "Snake", 1));

        row(0).performClick();
        row(1).performClick();
        ViewGroup content = home.findViewById(android.R.id.content);
        TextView bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(home.getString(R.string.download_task), bar.getText().toString());
        assertEquals(View.VISIBLE, progress(0));

        request("/cache/1.zip");
        final File index = unzippedIndex("Tetris1.0");
        settleUntil(() -> index.exists() && progress(0) == View.GONE);
        assertTrue(index.exists());
        assertFalse(new File(FileUtil.getSDPath(), "Tetris.zip").exists());
        assertEquals(View.GONE, progress(0));
        assertFalse(requested("/cache/2.zip"));
    }

    /**
     * Seeded random bytes barely compress, so the 40000-byte entry still fills far more than the
     * first 20000 bytes kept. The cut archive cannot be unzipped, which gives a "Download failed"
     * toast and hides the progress. The next tap must not open the game, and it downloads a whole
     * zip again.
     */
    @Test
    public void aDownloadThatWillNotUnzipToastsTheFailure_andTheNextTapDownloadsItAgain() throws IOException {
        onWifi();
        byte[] page = new byte[40000];
        new Random(7).nextBytes(page);
        answer("/cache/1.zip", new MockResponse().setBody(new Buffer().write(zipOf(page).readByteArray(20000))));
        openHome(game(1, "Tetris", 1));

        row(0).performClick();
        request("/cache/1.zip");
        settleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress(0));

        resetServer();
        answer("/cache/1.zip", zip());
        row(0).performClick();
        assertNull("opened a game that was never unzipped", shadowOf(app).getNextStartedActivity());
        request("/cache/1.zip");
        final File index = unzippedIndex("Tetris1.0");
        settleUntil(index::exists);
        assertTrue(index.exists());
    }

    /**
     * Without Wi-Fi the tap shows the download hint dialog and requests nothing until its stay
     * button is pressed. The 404 answer ends in a "Download failed" toast and a hidden progress
     * view. A further tap shows a new dialog, so the failed download does not leave the game
     * marked as busy.
     */
    @Test
    public void onMobileDataYesInTheHintDownloads_andAFailedDownloadToastsAndFreesTheNextTap() {
        answer("/cache/1.zip", new MockResponse().setResponseCode(404));
        openHome(game(1, "Tetris", 1));

        row(0).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        TextView title = hint.findViewById(R.id.dialog_hint_tv_title);
        assertEquals(home.getString(R.string.dialog_download_game_title), title.getText().toString());
        settle();
        assertFalse(requested("/cache/1.zip"));

        hint.findViewById(R.id.dialog_hint_tv_stay).performClick();
        request("/cache/1.zip");
        for (int i = 0; i < 25 && !"Download failed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress(0));
        row(0).performClick();
        assertNotSame(hint, ShadowDialog.getLatestDialog());
    }
}
