package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

import org.junit.Test;

public class CastTest extends AppTest {
    /**
     * The empty title checks that each screen's default title is used; assertLoaded reads back the
     * src and thumbnail.
     */
    private static final String VIDEO = "{\"src\":\"https://cdn.example/1.m3u8\",\"title\":\"\",\"thumbnail\":\"https://cdn.example/1.jpg\"}";

    /** Taps the nav's cast button and answers the page's get_video_params() with the video. */
    private static ValueCallback<String> tapCast(WebView nav, WebView content) {
        tap(nav, "app://cast");
        assertEquals("get_video_params();", lastJs(content));
        // The callback of the last evaluated script is the one the screen registered for
        // get_video_params(), so calling it delivers the page's answer.
        return shadowOf(content).getLastEvaluatedJavascriptCallback();
    }

    private static void assertLoaded(m2.i_2 request, String defaultTitle) {
        assertEquals("https://cdn.example/1.m3u8", request.a.b);
        // The type is expected to be video/mp4 whatever the src extension, and the empty JSON
        // title should give the screen's default.
        assertEquals("video/mp4", request.a.d);
        assertEquals(defaultTitle, request.a.e.k.getString("com.google.android.gms.cast.metadata.TITLE"));
        assertEquals(Uri.parse("https://cdn.example/1.jpg"), request.a.e.j.get(0).a);
    }

    @Test
    public void castFromHome_loadsTheVideoOnTheReceiver() throws Exception {
        ActivityHome home = HomeTest.home("live");
        // Waits because castContext is set some time after the screen starts.
        waitFor(() -> home.castContext != null);
        tapCast(home.navWebView, home.contentWebView).onReceiveValue(VIDEO);
        assertLoaded(home.castContext.b().b.j.a, "Market TV");
        assertEquals("video_pause();", lastJs(home.contentWebView));
        assertEquals("set_cast_button_status('CONNECTED');", lastJs(home.navWebView));

        home.castListener.g(null);
        assertEquals("set_cast_button_status('CONNECTING');", lastJs(home.navWebView));
        home.castListener.j(null);
        assertEquals("set_cast_button_status('NOT_CONNECTED');", lastJs(home.navWebView));
    }

    @Test
    public void castWithoutSrc_castsNothing() throws Exception {
        ActivityHome home = HomeTest.home("live");
        waitFor(() -> home.castContext != null);
        tapCast(home.navWebView, home.contentWebView).onReceiveValue(VIDEO.replace("https://cdn.example/1.m3u8", ""));
        // An empty src leaves this field null, so nothing was loaded.
        assertNull(home.castContext.b().b);
    }

    @Test
    public void castFromDetail_loadsTheVideoOnTheReceiver() throws Exception {
        n2.b_2.a = null; // the shared context of an earlier test's application
        ActivityDetail detail = start(ActivityDetail.class, new Intent().putExtra("url", "https://online.broadcast.example/vod/1"));
        ValueCallback<String> answer = tapCast(detail.navWebView, detail.contentWebView);
        waitFor(() -> {
            // Sends the answer again on every poll until the shared n2.b_2.a exists and holds a
            // loaded request.
            answer.onReceiveValue(VIDEO);
            return n2.b_2.a != null && n2.b_2.a.h.b.a != null;
        });
        assertLoaded(n2.b_2.a.h.b.a, "Streaming TV");
        assertEquals("set_cast_button_status('CONNECTED');", lastJs(detail.navWebView));
    }

    @Test
    public void castOptions_comeFromTheManifestsProvider() {
        // Runnable::run runs any submitted task at once on the calling thread, so h() can be read
        // right after the call returns.
        w3.v_2<n2.b_2> context = n2.b_2.d(app(), Runnable::run);
        assertEquals("CC1AD845", context.h().f.j);
    }
}
