/*
 * Checks how the content view's chrome client shows and hides full-screen video on the home
 * screen.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;

import jp.co.cyvovia.peacock.android.activity.ActivityHome;

import org.junit.Test;

public class FullscreenTest extends AppTest {
    @Test
    public void fullscreenVideo_showsOnBlackAndHidesBackToPortrait() {
        ActivityHome home = HomeTest.home("live");
        WebChromeClient chrome = shadowOf(home.contentWebView).getWebChromeClient();
        View video = new View(home);
        boolean[] hidden = {false};
        // The first view should be attached to the window's decor on a black background, with
        // rotation left free; the callback records when it is hidden later.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        View decor = home.getWindow().getDecorView();
        assertSame(decor, video.getParent());
        assertEquals(Color.BLACK, ((ColorDrawable) decor.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());

        // A second show while a view is up hides the first one instead: it is detached, portrait
        // is restored, its callback runs and customView is cleared.
        chrome.onShowCustomView(new View(home), () -> { });
        assertNull(video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertTrue(hidden[0]);
        assertNull(home.customView);
    }
}
