/*
 * Tests behaviour that the app's WebViewClients share. On search, sign-in, detail and account
 * screens, a finished page saves the mktsess cookie as access_token, and a page without cookies is
 * handled. The detail screen shows the cast button only with a session. The home, search and
 * sign-in clients and the detail and account clients answer HTTP auth with credentials only for
 * their own host. finished() calls the client's onPageFinished directly, so cookies set beforehand
 * are what it reads.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.AccountWebClient;
import app.web.DetailWebClient;
import app.web.HomeWebClient;
import app.web.SearchWebClient;
import app.web.SigninWebClient;
import app.web.BaseActivity;
import jp.co.cyvovia.peacock.android.activity.ActivityAccount;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;
import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

import org.junit.Test;

import java.util.List;

public class WebClientsTest extends AppTest {
    private static final String PAGE = "https://online.broadcast.example/page/";

    private static void finished(WebView view) {
        shadowOf(view).getWebViewClient().onPageFinished(view, PAGE);
    }

    @Test
    public void cookies_sessionIsSavedAndPagesWithoutCookiesAreFine() {
        List<Class<? extends BaseActivity>> screens = List.of(ActivitySearch.class, ActivitySignin.class, ActivityDetail.class, ActivityAccount.class);
        for (Class<? extends BaseActivity> screen : screens) {
            BaseActivity activity = start(screen, new Intent().putExtra("url", PAGE));
            // All cookies are cleared first, so the first finish sees none and must pass without
            // failing.
            CookieManager.getInstance().removeAllCookies(null);
            finished(activity.contentWebView);
            // A bare cookie precedes the session, and the value ends in "==":
            // "mktsess=ActivitySearch==" must save "ActivitySearch==", so only the first '='
            // splits name from value.
            CookieManager.getInstance().setCookie(PAGE, "consent");
            CookieManager.getInstance().setCookie(PAGE, "mktsess=" + screen.getSimpleName() + "==");
            finished(activity.contentWebView);
            assertEquals(screen.getSimpleName() + "==", prefs().getString("access_token", ""));
        }
    }

    @Test
    public void detail_showsTheCastButtonOnlyWithASession() {
        ActivityDetail detail = start(ActivityDetail.class, new Intent().putExtra("url", PAGE));
        finished(detail.contentWebView);
        // With no session the nav is told to hide the cast button; after mktsess=s1 it shows it
        // and keeps s1 as sessionId.
        assertEquals("hide_cast_button();", lastJs(detail.navWebView));
        CookieManager.getInstance().setCookie(PAGE, "mktsess=s1");
        finished(detail.contentWebView);
        assertEquals("show_cast_button();", lastJs(detail.navWebView));
        assertEquals("s1", detail.sessionId);
    }

    @Test
    public void httpAuth_onlyThePortalHostGetsCredentials() {
        // Clients built with a null activity still answer auth, and the upper-case host shows the
        // host match ignores case.
        for (WebViewClient client : List.of(new HomeWebClient(null), new SearchWebClient(null), new SigninWebClient(null))) {
            assertEquals("YOUR_BASIC_AUTH_USER/cancel/cancel/", answers(client, "WWW.TVPORTAL.EXAMPLE"));
        }
        for (WebViewClient client : List.of(new DetailWebClient(null), new AccountWebClient(null))) {
            assertEquals("<username>/cancel/cancel/", answers(client, "online.broadcast.example"));
        }
    }

    /**
     * Records each handler call in order as the user name plus '/' or as "cancel/", for the own
     * host, another host and a null host.
     */
    private static String answers(WebViewClient client, String ownHost) {
        StringBuilder answers = new StringBuilder();
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                answers.append(user).append('/');
            }

            @Override
            public void cancel() {
                answers.append("cancel/");
            }
        };
        client.onReceivedHttpAuthRequest(null, handler, ownHost, "realm");
        client.onReceivedHttpAuthRequest(null, handler, "evil.example", "realm");
        client.onReceivedHttpAuthRequest(null, handler, null, "realm");
        return answers.toString();
    }
}
