/*
 * A static block starts one loopback MockWebServer for every test that extends this class and
 * stores its address in gamebox.base_url before any test runs. The server's dispatcher records
 * each request and answers from a map keyed by path. Before each test the map and the record are
 * emptied and app is fetched again. request, requested, settle and advance let a test wait for the
 * app's calls while running the main looper, and move the looper's clock for timed work.
 */
package com.fenrimex.gamebox;

import android.app.Application;
import android.os.Looper;

import com.fenrimex.baselibrary.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with its API server played by one MockWebServer, reached through
 * the gamebox.base_url setting (read once, as the app reads Constant.BASE_URL). Each test says what
 * a path answers; any other path answers status 1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and shared by all subclasses, so the one address put into the property stays valid
     * for the whole run.
     */
    protected static final MockWebServer SERVER = new MockWebServer();
    /**
     * Written by tests and read on the server's dispatcher thread, hence a concurrent map.
     */
    private static final Map<String, MockResponse> ANSWERS = new ConcurrentHashMap<>();
    /**
     * The server thread adds while the test thread iterates; copy-on-write iteration never fails
     * on concurrent adds.
     */
    private static final CopyOnWriteArrayList<RecordedRequest> REQUESTS = new CopyOnWriteArrayList<>();

    static {
        try {
            // Port 0 asks for any free port, on loopback only.
            SERVER.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            // A static initialiser cannot throw IOException, so it is wrapped; the class then
            // fails to load and its tests cannot run.
            throw new IllegalStateException(e);
        }
        System.setProperty("gamebox.base_url", SERVER.url("/").toString());
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                REQUESTS.add(request);
                // encodedPath leaves out the query, so a request to /games/gamestart?gid=3 matches
                // the key /games/gamestart.
                MockResponse answer = ANSWERS.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : json("{\"status\":1,\"errorMsg\":\"\"}");
            }
        });
    }

    protected Application app;

    @Before
    public void resetServer() {
        // Both collections are static, so clearing them here keeps one test's answers and requests
        // from reaching the next.
        ANSWERS.clear();
        REQUESTS.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs what a test left queued: ButterKnife re-enables clicks from there for the next test. */
    @After
    public void runQueued() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    protected static void answer(String path, String body) {
        ANSWERS.put(path, json(body));
    }

    protected static void answer(String path, MockResponse response) {
        ANSWERS.put(path, response);
    }

    /** Waits for the app's request to path, running the main thread meanwhile, and returns it. */
    protected static RecordedRequest request(String path) {
        // Up to 500 rounds of a 20 ms sleep, about ten seconds in all, with the main looper run
        // after each sleep so that answers posted to it are handled meanwhile.
        for (int i = 0; i < 500; i++) {
            for (RecordedRequest request : REQUESTS) {
                if (request.getRequestUrl().encodedPath().equals(path)) {
                    // Settling after the match also lets the answer to this request reach the app
                    // before the test checks its effects.
                    settle();
                    return request;
                }
            }
            idle(20);
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("no request to " + path);
        return null;
    }

    protected static boolean requested(String path) {
        for (RecordedRequest request : REQUESTS) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Lets answers on their way reach the main thread. */
    protected static void settle() {
        // Ten rounds of a 20 ms sleep, about 200 ms in all, each followed by running what reached
        // the main looper.
        for (int i = 0; i < 10; i++) {
            idle(20);
        }
    }

    private static void idle(long sleepMillis) {
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than lost, and the looper is still run.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main thread's clock on, running what falls due. */
    protected static void advance(long millis) {
        // Unlike idle, idleFor moves the paused clock on, so delayed posts such as a splash timer
        // come due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected SharedPreferenceUtil prefs() {
        // Tests store and read values such as the user id through this.
        return SharedPreferenceUtil.getInstance(app);
    }
}
