/*
 * Tests how ActivitySignin routes the login flow's links, asks before registration, and goes back.
 * The loginrp login path loads in the view and sets passThrough, and while it is set another
 * host's sign-in page also stays in the view. Portal tab paths clear passThrough and open the
 * matching ActivityHome tab, /signin paths stay, and other links go out as ACTION_VIEW. As in the
 * other screen tests, a true tap() pairs with a started intent and false with the page staying.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SigninTest extends AppTest {
    @Test
    public void signin_routesTheLoginFlow() {
        ActivitySignin signin = start(ActivitySignin.class, new Intent());
        assertEquals("https://www.sample-tv.example/signin", lastUrl(signin.contentWebView));

        // Starting the login path sets passThrough for the following foreign-host pages.
        assertFalse(tap(signin.contentWebView, "https://www.tvportal.example/loginrp/auth/login?back=1"));
        assertTrue(signin.passThrough);
        shadowOf(signin.contentWebView).setCanGoBack(true);
        assertFalse(tap(signin.contentWebView, "https://id.example/authorize"));

        // A tab path such as /live/ clears passThrough and opens that home tab.
        assertTrue(tap(signin.contentWebView, "https://www.tvportal.example/live/"));
        assertFalse(signin.passThrough);
        Intent live = nextStarted();
        assertEquals(ActivityHome.class.getName(), live.getComponent().getClassName());
        assertEquals("live", live.getStringExtra("tabName"));
        // /mypage/home maps to the home tab.
        assertTrue(tap(signin.contentWebView, "https://www.tvportal.example/mypage/home"));
        assertEquals("home", nextStarted().getStringExtra("tabName"));

        assertFalse(tap(signin.contentWebView, "https://www.tvportal.example/signin/form"));
        // Other portal paths leave the app with the URL's data string untouched, %2B included.
        assertTrue(tap(signin.contentWebView, "https://www.tvportal.example/news?id=1&q=a%2Bb"));
        assertEquals("https://www.tvportal.example/news?id=1&q=a%2Bb", nextStarted().getDataString());
        // A malformed escape such as %zz is still handled (true) without throwing.
        assertTrue(tap(signin.contentWebView, "https://shop.example/%zz"));
        shadowOf(app()).checkActivities(true);
        assertTrue(tap(signin.contentWebView, "unknown-app:open"));
    }

    @Test
    public void signin_registerAsksFirst() {
        ActivitySignin signin = start(ActivitySignin.class, new Intent());
        // The register link starts nothing until the dialog's OK; it then opens the register path
        // with a trailing slash and without the query.
        assertTrue(tap(signin.contentWebView, "https://www.tvportal.example/loginrp/auth/register?x=1"));
        idle();
        assertNull(nextStarted());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://www.tvportal.example/loginrp/auth/register/", nextStarted().getDataString());
    }

    @Test
    public void signin_backGoesBackInHistoryElseHome() {
        ActivitySignin signin = start(ActivitySignin.class, new Intent());
        shadowOf(signin.contentWebView).setCanGoBack(true);
        // The back key calls goBack() once while history exists; a null KeyEvent is accepted.
        signin.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(signin.contentWebView).getGoBackInvocations());

        shadowOf(signin.contentWebView).setCanGoBack(false);
        // With no history, the left button opens ActivityHome.
        tap(signin.navWebView, "app://left");
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }
}
