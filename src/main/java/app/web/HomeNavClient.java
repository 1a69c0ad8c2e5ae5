package app.web;

import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;

import org.json.JSONObject;

public final class HomeNavClient extends WebViewClient
{
    public final ActivityHome home;
    public HomeNavClient(final ActivityHome home)
    {
        this.home = home;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Runs after every finished load, so the bar shows home.tabName and home.centerTitle as
        // they stand at that moment.
        view.evaluateJavascript("change_navigation(\"" + home.tabName + "\", \"" + home.centerTitle+ "\");", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request)
    {
        try {
            // リクエストitemを取得
            String item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (item.startsWith("app://")) {
                // leftタップ
                if (item.startsWith("app://left")) {
                    Intent intent = new Intent(home, ActivitySearch.class);
                    // prevTab carries the tab that was showing, so the search screen can return to
                    // it.
                    intent.putExtra("prevTab", home.tabName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    home.startActivity(intent);
                }

                // キャストタップ
                if (item.startsWith("app://cast")) {
                    if (home.mediaRouteButton != null) {
                        // The script runs in the content WebView, not in this bar. Its result
                        // arrives later, as a JSON-encoded string, in the callback.
                        home.contentWebView.evaluateJavascript("get_video_params();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                JSONObject jsonObject = null;

                                try {
                                    // A parse failure or a missing src, title or thumbnail key
                                    // throws, and the catch ends the callback before the cast
                                    // starts.
                                    jsonObject = new JSONObject(value);
                                    home.castContentId = jsonObject.getString("src");
                                    home.castTitle = jsonObject.getString("title");
                                    home.castImageUrl = jsonObject.getString("thumbnail");

                                    // An empty title falls back to "Market TV". An empty src
                                    // throws, so no cast is started without content.
                                    if (home.castTitle.length() <= 0) {
                                        home.castTitle = "Market TV";
                                    }

                                    if (home.castContentId.length() <= 0) {
                                        throw new Exception();
                                    }
                                } catch (Exception e) {
                                    // Returning here skips the route button click. Cast fields
                                    // assigned before the failure keep their new values.
                                    return;
                                }

                                // Cast接続
                                home.mediaRouteButton.performClick();
                            }
                        });
                    } else {
                        Log.d("nullnull", "nullnull");
                    }
                }

                if (item.startsWith("app://right")) {
                    home.onRightButtonClick();
                }
            } else {
                return super.shouldOverrideUrlLoading(webview, request);
            }

        } catch (final UnsupportedEncodingException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
        }
        return true;
    }
}
