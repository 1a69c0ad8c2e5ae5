/*
 * Tests what ActivitySplash does on a launcher start. After the Firebase token is saved and a
 * one-second delay, the screen logs an app_open event, runs a DeviceUuidRequest as loginTask that
 * registers a uuid with that token on the API server, saves the start-up flags and opens
 * ActivityHome. Other tests keep an already registered uuid, show the server error and stay when
 * the server is down, send nothing and show a toast without a network, and save the last known
 * location when permission is granted.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.api.ApiRequest;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashTest extends AppTest {
    private ActivitySplash launch() {
        return start(ActivitySplash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static void afterDelay() {
        // Runs main-looper work posted up to one second ahead; the splash's request only starts
        // after this delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void launch_registersDeviceAndOpensHome() throws Exception {
        ActivitySplash splash = launch();
        // The token is saved before the delay, while loginTask is still null.
        waitFor(() -> !prefs().getString("firebase_token", "").isEmpty());
        assertNull(splash.loginTask);
        afterDelay();
        // The app_open event shows up in the log under tag FA.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.contains("app_open")));
        // loginTask goes back to null once the registration answer is handled.
        waitFor(() -> splash.loginTask == null);

        String uuid = prefs().getString("uuid", "");
        // The server now maps the generated uuid to the saved Firebase token.
        assertEquals(prefs().getString("firebase_token", null), server.devices.get(uuid));
        // loginCheckLoadingStatus true is what makes the home screen show its progress dialog, as
        // LoginStatusTest checks.
        assertFalse(prefs().getBoolean("isFirstUserSent", true));
        assertTrue(prefs().getBoolean("loginCheckLoadingStatus", false));
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void launch_keepsARegisteredUuid() throws Exception {
        // A uuid the server already knows, here with an empty token, is kept rather than replaced.
        server.devices.put("known-device", "");
        prefs().edit().putString("uuid", "known-device").commit();
        ActivitySplash splash = launch();
        afterDelay();
        waitFor(() -> splash.loginTask == null);
        assertEquals("known-device", prefs().getString("uuid", ""));
    }

    @Test
    public void launch_withoutServer_showsTheServerErrorAndStays() throws Exception {
        // With the server stopped, the request fails, the server-error message shows and no next
        // screen starts.
        stopServer();
        ActivitySplash splash = launch();
        afterDelay();
        waitFor(() -> splash.loginTask == null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ApiRequest.serverErrorMessage, shadowOf(dialog).getMessage().toString());
        assertNull(nextStarted());
    }

    @Test
    public void launch_withoutNetwork_sendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means no request: loginTask stays null, the device map stays empty and
        // a toast shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivitySplash splash = launch();
        afterDelay();
        assertNull(splash.loginTask);
        assertTrue(server.devices.isEmpty());
        assertEquals("ネットワークに接続されていません。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void location_isStoredWhenPermitted() {
        // With coarse location granted and a last known network location, lat and lng are saved as
        // strings right at launch, without any idling.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(35.68);
        location.setLongitude(139.76);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        launch();
        assertEquals("35.68", prefs().getString("lat", ""));
        assertEquals("139.76", prefs().getString("lng", ""));
    }
}
