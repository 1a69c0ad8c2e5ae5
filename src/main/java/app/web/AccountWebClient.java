package app.web;

import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.util.SessionStore;
import jp.co.cyvovia.peacock.android.activity.ActivityAccount;

// マイアカウント用Web画面の処理
public final class AccountWebClient extends WebViewClient {
    public final ActivityAccount account;

    public AccountWebClient(ActivityAccount activityAccount) {
        super();
        account = activityAccount;
    }

    // 【Cookie】ログイン状態（Cookieのmktsess）を保持
    @Override
    public final void onPageFinished(WebView mWebView, String url) {
        // After each page load, the mktsess cookie for that URL is copied into SessionStore, so
        // the app follows the WebView's login state.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(url);
        // getCookie gives null when the URL has no cookies.
        if (cookieString == null) {
            cookieString = "";
        }
        // Cookies arrive as "name=value; name=value", so each entry is split at ";" and trimmed to
        // drop the space after the semicolon. A cookie without a value is skipped.
        String[] cookies = cookieString.split(";");
        for (String cookie : cookies) {
            String[] pairs = cookie.split("=", 2);
            // 値の無いCookieは飛ばす
            if (pairs.length < 2 || pairs[1].trim().isEmpty()) {
                continue;
            }
            String key = pairs[0].trim();
            String value = pairs[1].trim();
            // Only mktsess is saved. If it appears more than once, the last occurrence is the one
            // left stored.
            if (key.equals("mktsess")) {
                ActivityAccount target = this.account;
                SessionStore.saveSession(target, value);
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

    // ライブページへの遷移はアプリのホーム画面で開く
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            ActivityAccount target = this.account;
            // The URL is percent-decoded before comparing, so an encoded form of the live address
            // still matches.
            String nextUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            // ライブページへ遷移しようとした場合は、アプリの画面へ
            if (nextUrl.equals("https://online.broadcast.example/live/")) {
                // Returning true stops the WebView from loading the live page, and the app's home
                // screen shows it instead.
                ActivityAccount.backOrOpenHome(target, true, "live");
                return true;
            }
         } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
            // On a decode failure the navigation is cancelled, not passed on.
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, request);
    }
}
