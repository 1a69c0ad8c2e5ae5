package app.web;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.util.SessionStore;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;

// 詳細画面のWeb画面の処理
public final class DetailWebClient extends WebViewClient {
    public final ActivityDetail detail;

    public DetailWebClient(ActivityDetail detailActivity) {
        super();
        detail = detailActivity;
    }

    // 【Cookie】ログイン状態（Cookieのmktsess）を保持
    @Override
    public final void onPageFinished(WebView mWebView, String url) {
        // The cast button is hidden first and shown again only when an mktsess cookie is found.
        // Without one, it stays hidden.
        ActivityDetail target = this.detail;

        // 【キャスト】ボタンを非表示
        target.navWebView.evaluateJavascript("hide_cast_button();", null);

        // Cookieを保存
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(url);
        // getCookie gives null when the URL has no cookies.
        if (cookieString == null) {
            cookieString = "";
        }
        // Cookies are parsed the same way as in AccountWebClient: split at ";", then at the first
        // "=", then trimmed. A cookie without a value is skipped.
        String[] cookies = cookieString.split(";");
        for (String cookie : cookies) {
            String[] pairs = cookie.split("=", 2);
            // 値の無いCookieは飛ばす
            if (pairs.length < 2 || pairs[1].trim().isEmpty()) {
                continue;
            }
            String key = pairs[0].trim();
            String value = pairs[1].trim();
            if (key.equals("mktsess")) {
                SessionStore.saveSession(target, value);
                // The screen also keeps the session.
                target.sessionId = value;

                // 【キャスト】ボタンを表示
                target.navWebView.evaluateJavascript("show_cast_button();", null);
            }
        }
    }

    // ベーシック認証
    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        // Credentials go only to the online host. Other hosts get the default handling, which
        // cancels the request.
        if (host == null || !host.equalsIgnoreCase(Uri.parse("https://online.broadcast.example/").getHost())) {
            super.onReceivedHttpAuthRequest(webView, handler, host, realm);
            return;
        }
        handler.proceed("<username>", "<password>");
    }

    // オンライン以外のURLは外部で開き、ホーム系のURLでは画面を離れる
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        ActivityDetail target = this.detail;

        try {
            String nextUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            // サインアウト中は通常の処理
            if (target.signingOut) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            // オンライン用のページの場合
            if (nextUrl.startsWith("https://online.broadcast.example/")) {
                // The tab words are looked for in the path alone, and a /vod page is never a tab.
                // This is a plain substring test, so ".../guide/news-list/" matches "new" and
                // leaves the screen instead of loading.
                String checkUrl = nextUrl.startsWith("https://online.broadcast.example/vod") ? "" : request.getUrl().getPath();
                boolean result = checkUrl.contains("home") || checkUrl.contains("live") || checkUrl.contains("new") || checkUrl.contains("exclusive");
                if (result) {
                    target.goBackOrFinish();
                    return true;
                }

                // 次の画面へ遷移
                // The title is updated from the decoded URL before the default loading.
                target.updateNavigationTitle(nextUrl);

                return super.shouldOverrideUrlLoading(webView, request);
            }

            // オンライン用以外の場合は別ウィンドウを開く
            Uri linkUri = request.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
            target.startActivity(intent);
        } catch (UnsupportedEncodingException | IllegalArgumentException | ActivityNotFoundException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
        }

        // Decode failures and off-site URLs that no app opens also end here, so the navigation is
        // cancelled.
        return true;
    }
}
