/*
 * Tests how ActivityHome handles a page finishing in its content web view with an mktsess cookie.
 * The session is saved as access_token, a user-status request goes to the API server, and the
 * answer drives the menu web view's JavaScript, the editable and loggedIn state, the progress
 * dialog and the saved start-up flags. Before each test, registeredDevice puts the same
 * device-1/token-1 pair into the server's device map and into preferences, so requests come from a
 * known device unless a test overwrites uuid. The result dialog is covered too: code 300 for an
 * unknown device, the server-error message on failure, and code 210 sending OK to the store page.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import app.api.ApiRequest;
import app.web.HomeStateListener;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginStatusTest extends AppTest {
    private static final String URL = "https://www.sample-tv.example/live/";
    private ActivityHome home;

    @Before
    public void registeredDevice() {
        // The server map and the saved uuid/firebase_token must agree; the unknown-device test
        // breaks the match by overwriting only uuid.
        server.devices.put("device-1", "token-1");
        prefs().edit().putString("uuid", "device-1").putString("firebase_token", "token-1").commit();
    }

    private void pageWithSession(String session) {
        // A bare cookie with no '=' comes ahead of the session, so mktsess has to be picked out of
        // a multi-cookie string rather than read as the whole of it.
        CookieManager.getInstance().setCookie(URL, "lang");
        CookieManager.getInstance().setCookie(URL, "mktsess=" + session);
        // Calling the client's onPageFinished directly starts the home screen's cookie check
        // without loading anything; cookies must therefore be set before this call.
        shadowOf(home.contentWebView).getWebViewClient().onPageFinished(home.contentWebView, URL);
    }

    @Test
    public void loginStatus_savedSentOnceAndShownInMenu() throws Exception {
        // With loginCheckLoadingStatus true, the home shows a ProgressDialog at start; after the
        // status answer the dialog is dropped (progressDialog null) and the flag is saved as
        // false.
        prefs().edit().putBoolean("loginCheckLoadingStatus", true).commit();
        home = HomeTest.home("live");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pageWithSession("sess-premium");
        assertEquals("sess-premium", prefs().getString("access_token", ""));
        // userStatusRequest returns to null once the answer has been handled, so waiting on it is
        // how each test knows the background call is done.
        waitFor(() -> home.userStatusRequest == null);
        assertTrue(home.editable);
        assertEquals("change_login_status(true, \"山田太郎\", \"プレミアムプラン\");", lastJs(home.menuWebView));
        assertTrue(prefs().getBoolean("isFirstUserSent", false));
        assertFalse(prefs().getBoolean("loginCheckLoadingStatus", true));
        assertNull(home.progressDialog);

        // A second finish with the same session starts no new request; the one-second idle instead
        // lets delayed main-looper work play the video and show the cast button.
        pageWithSession("sess-premium");
        assertNull(home.userStatusRequest);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("video_play();", lastJs(home.contentWebView));
        assertEquals("show_cast_button();", lastJs(home.navWebView));
    }

    @Test
    public void loginStatus_menuIsToldOnlyOfAChange() throws Exception {
        home = HomeTest.home("home");
        // loggedIn starts false and this session is not logged in, so nothing changed and the menu
        // gets no script at all.
        pageWithSession("sess-nobody");
        waitFor(() -> home.userStatusRequest == null);
        assertNull(lastJs(home.menuWebView));

        home = HomeTest.home("home");
        // Forcing loggedIn to true turns the same not-logged-in answer into a change, so the menu
        // is told false and editing is switched off.
        home.loggedIn = true;
        pageWithSession("sess-nobody");
        waitFor(() -> home.userStatusRequest == null);
        assertEquals("change_login_status(false);", lastJs(home.menuWebView));
        assertFalse(home.editable);
    }

    @Test
    public void loginStatus_unknownDevice_showsMessageAndOkClearsSession() throws Exception {
        prefs().edit().putString("uuid", "unregistered").commit();
        home = HomeTest.home("home");
        pageWithSession("sess-basic");
        waitFor(() -> home.userStatusRequest == null);
        // An unregistered uuid makes the answer's result code 300, which selects the re-register
        // message; pressing OK then empties access_token.
        assertEquals(300, home.resultCode);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("端末が登録されていません。アプリを再起動してください。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", prefs().getString("access_token", null));

        // A failed request resets resultCode to 0 and shows ApiRequest.serverErrorMessage instead.
        new HomeStateListener(home).onFailure();
        assertEquals(0, home.resultCode);
        assertEquals(ApiRequest.serverErrorMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void resultDialog_opensStoreOn210AndOnlyClosesOtherwise() {
        home = HomeTest.home("home");
        prefs().edit().putString("access_token", "kept").commit();
        // For any code but 210, e.g. 500, OK only closes the dialog: nothing is started and the
        // saved token stays.
        home.resultCode = 500;
        home.showLoginMessage(home, "error");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(nextStarted());
        assertEquals("kept", prefs().getString("access_token", null));

        // Code 210 makes OK start an ACTION_VIEW intent for the app's store page.
        home.resultCode = 210;
        home.showLoginMessage(home, "update");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=jp.co.cyvovia.peacock.android", store.getDataString());
    }
}
