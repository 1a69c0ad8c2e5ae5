/*
 * Base class for Robolectric screen tests. Before each test it makes sure the API server from
 * ApiServer runs on the port of api_base_url, and after the class it stops that server. The
 * helpers run the main looper, launch screens with an intent and read what the shadow web views
 * recorded. Tests can therefore assert on page loads and JavaScript without a real web view.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import apiserver.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The app under Robolectric, with the API server stand-in answering on api_base_url's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started lazily and kept in the static field, so all tests in a class share
        // one server.
        if (server == null) {
            server = ApiServer.start(Uri.parse(app().getString(R.string.api_base_url)).getPort());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            // Cleared so that the next test class starts a fresh server.
            server = null;
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work such as requests may take a while). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep. After at most 1000 rounds of 10 ms plus
        // idling, about 10 seconds, the final assertion fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, setup() drives the activity to resumed, and
        // idle() then runs any work the activity posted.
        T activity = Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
        idle();
        return activity;
    }

    protected static Intent nextStarted() {
        // Returns null when nothing was started, which some tests assert.
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String lastJs(WebView view) {
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    protected static String lastUrl(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** What the view's client does with a tap on the URL; true means the view does not load it. */
    protected static boolean tap(WebView view, String url) {
        // Calls the client's decision method directly as a main-frame GET with a gesture, so
        // nothing is loaded either way.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }
}
