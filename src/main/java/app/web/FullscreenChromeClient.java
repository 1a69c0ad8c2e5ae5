/*
 * Shows a web page's full-screen video view over the whole window and removes it again. The shown
 * view and its callback are kept in the activity's customView and customViewCallback fields, which
 * both methods read and write. Showing frees the orientation; hiding locks it back to portrait and
 * restores the default background.
 */
package app.web;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

// フルスクリーンによる動画再生
public final class FullscreenChromeClient extends WebChromeClient {
    public final BaseActivity webActivity;

    public FullscreenChromeClient(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning false leaves console messages to the WebView's default handling.
        return false;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        BaseActivity target = this.webActivity;

        // A second show request while a view is already up hides the current one. The new view is
        // not shown, and its page is told so.
        if (target.customView != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
            return;
        }

        target.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        target.customView = view;
        target.customViewCallback = callback;

        FrameLayout decorView = (FrameLayout) target.getWindow().getDecorView();
        decorView.setBackgroundColor(Color.BLACK);
        // The view fills the decor view on a black background.
        decorView.addView(target.customView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onHideCustomView() {
        BaseActivity target = this.webActivity;
        target.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decorView = (FrameLayout) target.getWindow().getDecorView();
        decorView.removeView(target.customView);
        decorView.setBackgroundColor(BaseActivity.DEFAULT_BACKGROUND_COLOR);

        // Clearing customView lets the next show request display a new view instead of hiding.
        target.customView = null;
        target.customViewCallback.onCustomViewHidden();
    }
}
