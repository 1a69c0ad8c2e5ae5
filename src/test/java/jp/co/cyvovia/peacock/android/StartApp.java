/*
 * Runs the app end to end under Robolectric and prints what happens instead of asserting anything.
 * It starts ApiServer on the port of api_base_url, resolves and shows the launcher activity, lets
 * the splash's one-second delay pass and waits up to ten seconds for its registration request. It
 * then follows each activity the current screen starts, printing every screen and what its web
 * views loaded, and skips intents without a component. The server is stopped in finally, so it is
 * freed even when a step throws.
 */
package jp.co.cyvovia.peacock.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import apiserver.ApiServer;
import app.api.DeviceUuidRequest;
import jp.co.cyvovia.peacock.android.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app in its host (Robolectric) with the API server stand-in, as a launcher
 * would, and prints each screen that comes up and what its web views loaded.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uri.getPort() gives -1 when api_base_url has no explicit port.
        ApiServer server = ApiServer.start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            // get(0) throws IndexOutOfBoundsException if no activity answers the launcher intent.
            ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(context, launcher.activityInfo.name);
            Activity activity = show(launch);

            // The splash waits 1 s, then registers the device with the API server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The cast assumes the launcher screen is ActivitySplash and fails with
            // ClassCastException otherwise.
            DeviceUuidRequest request = ((ActivitySplash) activity).loginTask;
            if (request != null) {
                // get() throws TimeoutException after 10 s; the idle that follows runs the
                // main-thread work queued by the answer.
                request.get(10, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("uuid stored: " + context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("uuid", ""));

            // Drains started intents from the latest screen only; once show() returns a new
            // activity, later intents are read from it.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) { // the system's permission prompt
                    System.out.println("permission asked: " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));
                    continue;
                }
                activity = show(next);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Only explicit intents reach here, since the loop skips those with no component.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible before the looper
        // is idled.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + screen.getSimpleName());
        // A name missing from the layout gives id 0, findViewById finds nothing, and the view is
        // skipped.
        for (String name : new String[] {"web_nav", "web_content", "web_tab", "web_menu"}) {
            WebView view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (view == null) {
                continue;
            }
            ShadowWebView web = shadowOf(view);
            // A page from loadDataWithBaseURL is reported by its length and whether "[[" marks
            // remain; otherwise the last loaded URL is printed, which may be null.
            ShadowWebView.LoadDataWithBaseURL data = web.getLastLoadDataWithBaseURL();
            String loaded = data != null
                    ? "template, " + data.data.length() + " chars, " + (data.data.contains("[[") ? "marks left" : "all marks filled")
                    : web.getLastLoadedUrl();
            System.out.println("  " + name + ": " + loaded);
        }
        return activity;
    }
}
