package app.web;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivityHome;

public final class HomeTabClient extends WebViewClient
{
    public final ActivityHome home;
    public HomeTabClient(final ActivityHome home)
    {
        this.home = home;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // 色替え
        view.evaluateJavascript("change_active_tab(\"" + home.tabName + "\");", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request)
    {
        try {
            // リクエストitemを取得
            String item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (item.startsWith("app://")) {

                if (item.startsWith("app://tab_home")) {
                    // tabName is written before selectTab is called, so the call sees the new tab.
                    home.tabName = "home";
                    home.selectTab(false);
                }

                if (item.startsWith("app://tab_live")) {
                    home.tabName = "live";
                    home.selectTab(false);
                }

                if (item.startsWith("app://tab_new")) {
                    home.tabName = "new";
                    home.selectTab(false);
                }

                if (item.startsWith("app://tab_exclusive")) {
                    home.tabName = "exclusive";
                    home.selectTab(false);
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
