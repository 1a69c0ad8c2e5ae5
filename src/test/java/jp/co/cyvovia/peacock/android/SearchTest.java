/*
 * Tests how ActivitySearch routes links tapped in its content web view, how a deep link chooses
 * its first page, and what the nav bar's left button does. Judging by the paired asserts on
 * nextStarted(), tap() gives true where a screen or another app is started and false where the
 * page stays in the web view. search() starts the screen with prevTab "exclusive", the tab the
 * left button falls back to once the web history is empty.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;

import org.junit.Test;

public class SearchTest extends AppTest {
    private static ActivitySearch search() {
        return start(ActivitySearch.class, new Intent().putExtra("prevTab", "exclusive"));
    }

    @Test
    public void search_routesContentLinks() {
        ActivitySearch search = search();
        // Started with no url or data, the screen loads the search page.
        assertEquals("https://www.sample-tv.example/search", lastUrl(search.contentWebView));

        // Tab words count in the path alone, and never in a /vod path.
        assertTrue(tap(search.contentWebView, "https://www.tvportal.example/new/list?page=2"));
        // /new/list maps to the home screen's "new" tab; a tab word found only in the query, as in
        // q=live, does not count.
        Intent home = nextStarted();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals("new", home.getStringExtra("tabName"));
        assertFalse(tap(search.contentWebView, "https://www.tvportal.example/search?q=live"));
        assertNull(nextStarted());

        // A /vod path opens ActivityDetail with the URL unchanged, the encoded %2B included.
        assertTrue(tap(search.contentWebView, "https://www.tvportal.example/vod/news-7?c=a%2Bb"));
        Intent detail = nextStarted();
        assertEquals(ActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.tvportal.example/vod/news-7?c=a%2Bb", detail.getStringExtra("url"));

        // A /program path stays in the web view and only the nav title switches to the program
        // title.
        assertFalse(tap(search.contentWebView, "https://www.tvportal.example/program/3"));
        assertEquals("change_navigation(\"\", \"" + search.getString(R.string.search_nav_title_program) + "\");", lastJs(search.navWebView));
        assertNull(nextStarted());

        // A link to any other host goes to the system as ACTION_VIEW.
        assertTrue(tap(search.contentWebView, "https://maps.example/place"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent; tap
        // still returns true, so a scheme no app accepts does not crash the screen.
        shadowOf(app()).checkActivities(true);
        assertTrue(tap(search.contentWebView, "unknown-app:open"));
    }

    @Test
    public void search_deepLinkOpensItsPage() {
        // A VIEW intent's data URL is loaded as the first page, query included.
        ActivitySearch search = start(ActivitySearch.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sample-tv.example/search?q=news")));
        assertEquals("https://www.sample-tv.example/search?q=news", lastUrl(search.contentWebView));
    }

    @Test
    public void search_leftGoesBackInHistoryElseHomeOnPrevTab() {
        ActivitySearch search = search();
        // Two history entries: cast/1 behind the current program/2.
        shadowOf(search.contentWebView).pushEntryToHistory("https://www.tvportal.example/cast/1");
        shadowOf(search.contentWebView).pushEntryToHistory("https://www.tvportal.example/program/2");
        shadowOf(search.contentWebView).setCanGoBack(true); // the page does not change at once
        tap(search.navWebView, "app://left");
        assertEquals(1, shadowOf(search.contentWebView).getGoBackInvocations());
        // The new title follows the entry behind the current one (cast/1), since goBack() has not
        // moved the shadow's page.
        assertEquals("change_navigation(\"\", \"" + search.getString(R.string.search_nav_title_cast) + "\");", lastJs(search.navWebView));
        assertNull(nextStarted());

        // With no history, left starts ActivityHome on the prevTab given at start.
        shadowOf(search.contentWebView).setCanGoBack(false);
        tap(search.navWebView, "app://left");
        assertEquals("exclusive", nextStarted().getStringExtra("tabName"));
    }
}
