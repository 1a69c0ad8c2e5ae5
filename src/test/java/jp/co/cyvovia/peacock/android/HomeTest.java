/*
 * Exercises the home screen through its web views. It covers tab choice from the intent extra, a
 * deep link or the tab bar. It covers routing content links to a tab, to the detail screen, to
 * in-place loading or to an external app. It also covers the side menu's opening, closing and
 * entries. Every tap goes through the view client's decision, and idle() lets work posted for
 * dialogs run before the next check.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import jp.co.cyvovia.peacock.android.activity.ActivityAccount;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;
import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {
    /** Home where notifications are already allowed. */
    static ActivityHome home(String tab) {
        // Granting the notification permission first means the screen does not ask for it when it
        // starts.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return start(ActivityHome.class, new Intent().putExtra("tabName", tab));
    }

    @Test
    public void tabs_fromExtraDeepLinkAndTabBar() {
        ActivityHome home = home("new");
        assertEquals("https://www.sample-tv.example/new/", lastUrl(home.contentWebView));
        // The tab template marks the chosen tab, and the nav and menu templates carry their string
        // titles.
        assertTrue(shadowOf(home.tabWebView).getLastLoadDataWithBaseURL().data.contains("class=\"new\""));
        assertTrue(shadowOf(home.navWebView).getLastLoadDataWithBaseURL().data.contains(home.getString(R.string.tab_new)));
        assertTrue(shadowOf(home.menuWebView).getLastLoadDataWithBaseURL().data.contains(home.getString(R.string.menu_button_title_timetable)));

        // With the permission denied, starting home asks for it. The deep link /exclusive/1 maps
        // to the exclusive tab root, and change_active_tab tells the tab bar.
        shadowOf(app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home = start(ActivityHome.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sample-tv.example/exclusive/1")));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("https://www.sample-tv.example/exclusive/", lastUrl(home.contentWebView));
        assertEquals("change_active_tab(\"exclusive\");", lastJs(home.tabWebView));

        assertTrue(tap(home.tabWebView, "app://tab_live"));
        assertEquals("https://www.sample-tv.example/live/", lastUrl(home.contentWebView));
        assertEquals("change_navigation(\"live\", \"" + home.getString(R.string.tab_live) + "\");", lastJs(home.navWebView));

        home.tabName = "unknown";
        // An unknown tab name leaves the content where it was.
        home.selectTab(false);
        assertEquals("https://www.sample-tv.example/live/", lastUrl(home.contentWebView));
    }

    @Test
    public void contentLinks_switchTabOpenDetailOrLeave() {
        ActivityHome home = home("home");
        // Another host's /live/ path switches to the live tab instead of loading the link.
        assertTrue(tap(home.contentWebView, "https://www.tvportal.example/live/today"));
        assertEquals("live", home.tabName);
        assertEquals("https://www.sample-tv.example/live/", lastUrl(home.contentWebView));

        assertTrue(tap(home.contentWebView, "https://www.tvportal.example/vod/new-12?from=exclusive&q=a%2Bb"));
        Intent detail = nextStarted();
        assertEquals(ActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.tvportal.example/vod/new-12?from=exclusive&q=a%2Bb", detail.getStringExtra("url"));
        // prevTab is the tab active when the link was tapped, which is live after the switch
        // above; the url extra keeps the full query.
        assertEquals("live", detail.getStringExtra("prevTab"));

        // An /introduce/ link is left to the view and starts nothing.
        assertFalse(tap(home.contentWebView, "https://www.tvportal.example/introduce/"));
        assertNull(nextStarted());

        assertTrue(tap(home.contentWebView, "https://shop.example/item?q=a%2Bb%26c"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/item?q=a%2Bb%26c", view.getDataString());
        assertTrue(tap(home.contentWebView, "https://shop.example/100%"));
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // nothing resolves, so the true result shows the screen copes with an unknown scheme.
        shadowOf(app()).checkActivities(true);
        assertTrue(tap(home.contentWebView, "unknown-app:open"));
    }

    @Test
    public void sideMenu_opensClosesAndStartsScreens() {
        ActivityHome home = home("home");
        assertEquals(-home.screenWidth, home.menuLayout.getTranslationX(), 0);
        tap(home.navWebView, "app://right");
        assertEquals(0, home.menuLayout.getTranslationX(), 0);
        long now = SystemClock.uptimeMillis();
        home.findViewById(R.id.backdrop).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(-home.screenWidth, home.menuLayout.getTranslationX(), 0);

        // While editable is false the account entry starts nothing.
        tap(home.menuWebView, "app://account");
        assertNull(nextStarted());
        home.editable = true;
        tap(home.menuWebView, "app://account");
        assertEquals(ActivityAccount.class.getName(), nextStarted().getComponent().getClassName());
        tap(home.menuWebView, "app://search");
        assertEquals(ActivitySearch.class.getName(), nextStarted().getComponent().getClassName());
        tap(home.menuWebView, "app://signin");
        assertEquals(ActivitySignin.class.getName(), nextStarted().getComponent().getClassName());

        tap(home.menuWebView, "app://faq");
        Intent tab = nextStarted();
        assertEquals("https://online.broadcast.example/guide/qa/", tab.getDataString());
        // The custom tab's toolbar color is colorPrimary with alpha forced to FF, so 0x336699
        // would be expected as 0xFF336699.
        assertEquals(home.getColor(R.color.colorPrimary) | 0xff000000, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void sideMenu_signUpAndSignOutAskFirst() {
        ActivityHome home = home("home");
        tap(home.menuWebView, "app://signup");
        // idle() runs posted work so the confirm dialog exists before it is fetched.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing opens before the positive button is pressed.
        assertNull(nextStarted());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://online.broadcast.example/loginrp/auth/register/", nextStarted().getDataString());

        // Confirming sign-out sets signingOut, loads the sign-out page in the content view and
        // starts home again.
        tap(home.menuWebView, "app://signout");
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.signingOut);
        assertEquals("https://online.broadcast.example/signout/", lastUrl(home.contentWebView));
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }
}
