/*
 * Checks the detail and account screens: which URL the content view loads, how a tapped link is
 * routed, and how back and the nav's left button move through history before leaving. When tap()
 * returns false, the web view loads the link itself. When it returns true, the screen handled the
 * link with an external intent, another screen or by finishing.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import jp.co.cyvovia.peacock.android.activity.ActivityAccount;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

import org.junit.Test;

public class DetailTest extends AppTest {
    private static ActivityDetail detail(String url) {
        return start(ActivityDetail.class, new Intent().putExtra("url", url));
    }

    @Test
    public void detail_loadsTheUrlOrTheDeepLink() {
        ActivityDetail detail = detail("https://online.broadcast.example/vod/1");
        assertEquals("https://online.broadcast.example/vod/1", lastUrl(detail.contentWebView));
        // The nav is built from the template with the detail title filled in.
        assertTrue(shadowOf(detail.navWebView).getLastLoadDataWithBaseURL().data.contains(detail.getString(R.string.detail_title)));

        // A VIEW intent that has data but no url extra loads that data URL.
        detail = start(ActivityDetail.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sample-tv.example/program/9")));
        assertEquals("https://www.sample-tv.example/program/9", lastUrl(detail.contentWebView));
    }

    @Test
    public void detail_routesOnlineLinks() {
        ActivityDetail detail = detail("https://online.broadcast.example/vod/1");
        // Links under /cast/ stay in the view and switch the nav title to the cast title, with an
        // empty first argument.
        assertFalse(tap(detail.contentWebView, "https://online.broadcast.example/cast/7"));
        assertEquals("change_navigation(\"\", \"" + detail.getString(R.string.detail_nav_title_cast) + "\");", lastJs(detail.navWebView));

        assertFalse(tap(detail.contentWebView, "https://online.broadcast.example/vod/new-3?from=live"));
        // A host outside the online site is opened with an intent whose data keeps the
        // percent-encoding, %2B included.
        assertTrue(tap(detail.contentWebView, "https://tickets.example/buy?q=a%2Bb"));
        assertEquals("https://tickets.example/buy?q=a%2Bb", nextStarted().getDataString());

        // While signingOut is true a /live/ link loads in place; otherwise it ends this screen.
        detail.signingOut = true;
        assertFalse(tap(detail.contentWebView, "https://online.broadcast.example/live/"));
        detail.signingOut = false;
        assertTrue(tap(detail.contentWebView, "https://online.broadcast.example/live/"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detail_backGoesBackInHistoryElseFinishes() {
        ActivityDetail detail = detail("https://online.broadcast.example/vod/1");
        shadowOf(detail.contentWebView).pushEntryToHistory("https://online.broadcast.example/vod/1");
        shadowOf(detail.contentWebView).pushEntryToHistory("https://online.broadcast.example/program/2");
        shadowOf(detail.contentWebView).setCanGoBack(true); // the page does not change at once
        // Back with history calls goBack once and sets the nav title used for /vod/ pages, which
        // matches the entry below the top of history.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(detail.contentWebView).getGoBackInvocations());
        assertEquals("change_navigation(\"\", \"" + detail.getString(R.string.detail_nav_title_vod) + "\");", lastJs(detail.navWebView));
        shadowOf(detail.contentWebView).setCanGoBack(false);
        // With no history left, the nav's left button finishes the screen.
        tap(detail.navWebView, "app://left");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void account_loadsAndGoesHome() {
        ActivityAccount account = start(ActivityAccount.class, new Intent());
        assertEquals("https://online.broadcaster.example/account", lastUrl(account.contentWebView));
        assertFalse(tap(account.contentWebView, "https://online.broadcast.example/account/edit"));
        // A bare percent sign is still reported as handled, without throwing.
        assertTrue(tap(account.contentWebView, "https://online.broadcast.example/100%"));

        // A /live/ link starts home with tabName live.
        assertTrue(tap(account.contentWebView, "https://online.broadcast.example/live/"));
        Intent live = nextStarted();
        assertEquals(ActivityHome.class.getName(), live.getComponent().getClassName());
        assertEquals("live", live.getStringExtra("tabName"));

        shadowOf(account.contentWebView).setCanGoBack(true);
        tap(account.navWebView, "app://left");
        assertEquals(1, shadowOf(account.contentWebView).getGoBackInvocations());
        shadowOf(account.contentWebView).setCanGoBack(false);
        // Without history, the left button starts home with tabName home.
        tap(account.navWebView, "app://left");
        assertEquals("home", nextStarted().getStringExtra("tabName"));
    }
}
