package com.fenrimex.gamebox.ui.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.view.GameStartDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game screen. */
public class GameActivityTest extends AppTestBase {
    /**
     * A bare down event, handed straight to onKeyDown while the game is still loading.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String gameUrl;

    @Before
    public void writeGame() throws Exception {
        File index = new File(folder.getRoot(), "index.html");
        Files.write(index.toPath(), "<html>game</html>".getBytes("UTF-8"));
        gameUrl = index.getAbsolutePath();
        // The stored user id that the game's requests must carry, as user_id=5.
        prefs().setInt("user_id", 5);
    }

    private ActivityController<GameActivity> build() {
        Intent intent = new Intent(app, GameActivity.class).putExtra("game_url", gameUrl).putExtra("game_id", 3)
                .putExtra("game_name", "Tetris").putExtra("game_logo_min", "");
        return Robolectric.buildActivity(GameActivity.class, intent);
    }

    private GameActivity start() {
        return build().setup().get();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView web(GameActivity game) {
        return find(game.getWindow().getDecorView(), WebView.class);
    }

    private static boolean link(GameActivity game, String url) {
        // Calls the client the activity installed, as the WebView would when the page navigates;
        // true means the activity handled the link itself.
        return shadowOf(web(game)).getWebViewClient().shouldOverrideUrlLoading(web(game), url);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Back as the system sends it: down, then up, which the activity's own back handling acts on. */
    private static void pressBack(GameActivity game) {
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        // Both events share one DispatcherState, so the up event completes the press that the down
        // event began.
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(game, state, game);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(game, state, game);
    }

    @Test
    public void loadingDialogShowsTheNameAndMovingDotsOverTheLoadedGame_andItsCloseEndsTheGame() {
        ActivityController<GameActivity> controller = build().setup();
        GameActivity game = controller.get();
        assertEquals("file://" + gameUrl, shadowOf(web(game)).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof GameStartDialog);
        assertEquals("Tetris", text(loading, R.id.dialog_game_start_tv_name));
        View dot = ((ViewGroup) loading.findViewById(R.id.dialog_game_start_ll_tag)).getChildAt(0);
        // The first dot's background is compared by identity; after one second of looper time a
        // different object shows the animation has swapped it.
        Object before = dot.getBackground();
        advance(1000);
        assertNotSame("dots stand still", before, dot.getBackground());

        loading.findViewById(R.id.dialog_game_start_iv_close).performClick();
        assertTrue(game.isFinishing());
        // The lifecycle is run to destroy after the close click, and a further second must leave
        // the same background, so the dot timer stops with the activity.
        controller.pause().stop().destroy();
        before = dot.getBackground();
        advance(1000);
        assertSame("dots still moving after the game closed", before, dot.getBackground());
    }

    @Test
    public void backEndsAtOnceWhileLoading_afterTheDialogLinkItAsksAndQuitReportsTheEnd() {
        GameActivity loading = start();
        // While the loading dialog is up, back is consumed and ends the game at once.
        assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(loading.isFinishing());

        GameActivity game = start();
        Dialog loadingDialog = ShadowDialog.getLatestDialog();
        // The dialog link closes the loading dialog and reports the game start, with user 5 and
        // game 3 as query parameters.
        assertTrue(link(game, "fenrimex://dialog"));
        assertFalse(loadingDialog.isShowing());
        RecordedRequest started = request("/games/gamestart");
        assertEquals("5", started.getRequestUrl().queryParameter("user_id"));
        assertEquals("3", started.getRequestUrl().queryParameter("gid"));

        // Once the game is playing, back opens the quit dialog instead of finishing.
        pressBack(game);
        assertFalse(game.isFinishing());
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.dialog_quit_game_title), text(quit, R.id.dialog_hint_tv_title));
        quit.findViewById(R.id.dialog_hint_tv_stay).performClick();
        assertFalse(quit.isShowing());
        assertFalse(game.isFinishing());
        // Settling gives any stray request time to arrive, so the absence of /games/gameend after
        // Stay is meaningful.
        settle();
        assertFalse(requested("/games/gameend"));

        pressBack(game);
        quit = ShadowDialog.getLatestDialog();
        assertEquals("Quit", text(quit, R.id.dialog_hint_tv_quit));
        quit.findViewById(R.id.dialog_hint_tv_quit).performClick();
        assertEquals("3", request("/games/gameend").getRequestUrl().queryParameter("gid"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void advertLinkRewardsAndRestartsThePage_exitLinkEndsTheGame() {
        GameActivity game = start();
        // The link gives g_id 7, number 120, type 1 and from 2. The posted form sends them as gid,
        // score, type and from, along with user 5, reward 1, status 1 and an empty adkey.
        assertTrue(link(game, "fenrimex://advert?g_id=7&number=120&type=1&from=2"));
        assertEquals("user_id=5&gid=7&reward=1&from=2&type=1&status=1&score=120&adkey=",
                request("/advert/set_info").getBody().readUtf8());
        // The page is then restarted by evaluating restartGame with user 5, game 7, score 120 and
        // from 2, in that order.
        assertEquals("javascript:restartGame(5,7,120,2)", shadowOf(web(game)).getLastEvaluatedJavascript());

        assertTrue(link(game, "fenrimex://exit"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void shareLinkOpensTheBottomShareDialog_andEachTargetReportsItsNumber() throws InterruptedException {
        answer("/share/get_share", "{\"status\":1,\"errorMsg\":\"\",\"data\":{\"title\":\"t\",\"content\":\"c\","
                + "\"url\":\"http://s.example/u\",\"image\":\"http://s.example/i.png\"}}");
        GameActivity game = start();
        link(game, "fenrimex://share");
        // The share content is fetched with type 1, while each share report below posts type 2.
        assertEquals("1", request("/share/get_share").getRequestUrl().queryParameter("type"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, share.getWindow().getAttributes().gravity);

        // MockWebServer keeps its own request queue apart from REQUESTS; draining it leaves only
        // the reports that the clicks below cause.
        while (SERVER.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
        int[] targets = {R.id.dialog_message_ll_facebook, R.id.dialog_message_ll_whats_app,
                R.id.dialog_message_ll_line, R.id.dialog_message_ll_instagram};
        // Targets are clicked in the order Facebook, WhatsApp, Line, Instagram, and click i
        // (counting from 0) must post share=i+1, so the numbers run from 1 to 4.
        for (int i = 0; i < targets.length; i++) {
            share.findViewById(targets[i]).performClick();
            // Waits up to five seconds for each report.
            RecordedRequest info = SERVER.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/share/info", info.getPath());
            assertEquals("user_id=5&type=2&share=" + (i + 1) + "&gid=3", info.getBody().readUtf8());
        }
    }

    @Test
    public void footerBannerShowsOnlyWhenTheServerSaysSo() {
        // Status 0 from /advert/footer must leave no AdView anywhere in the window.
        answer("/advert/footer", "{\"status\":0,\"errorMsg\":\"\"}");
        GameActivity plain = start();
        request("/advert/footer");
        assertNull(find(plain.getWindow().getDecorView(), AdView.class));

        answer("/advert/footer", "{\"status\":1,\"errorMsg\":\"\"}");
        GameActivity banner = start();
        // Up to 25 settles, about five seconds, wait for the banner to appear after the server's
        // answer.
        for (int i = 0; i < 25 && find(banner.getWindow().getDecorView(), AdView.class) == null; i++) {
            settle();
        }
        assertNotNull(find(banner.getWindow().getDecorView(), AdView.class));
    }

    @Test
    public void soundEffectOffMutesMusicWhilePlayingAndRestoresItOnPause() {
        prefs().setBoolean("set_sound_effect", false);
        // Only create runs first, so the music volume can be set to 6 before resume mutes it and
        // pause puts the 6 back.
        ActivityController<GameActivity> game = build().create();
        AudioManager audio = (AudioManager) game.get().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);

        game.start().resume();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        game.pause();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
