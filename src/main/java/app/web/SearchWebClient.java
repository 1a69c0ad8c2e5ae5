package app.web;

import android.content.Intent;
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
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;

/**
 * Client for the search screen content. It saves mktsess, sends tab links home, VOD links to the
 * detail screen and off-site links to other apps.
 */
public final class SearchWebClient extends WebViewClient
{
    public final ActivitySearch search;

    public SearchWebClient(final ActivitySearch search)
    {
        this.search = search;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Cookiesのmktsessを取得
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            cookies = "";
        }
        // Same parsing as on the home page: the value runs from the first "=" to the end and cookies
        // without a value are skipped. Only the stored session is updated here.
        for (String cookie: cookies.split(";")) {
            // 抽出したCookieをkeyとvalueに分割する
            String[] keyValue = cookie.split("=", 2);

            // 値の無いCookieは飛ばす
            if (keyValue.length < 2 || keyValue[1].trim().isEmpty()) {
                continue;
            }

            // keyとvalueの前後の空白を除去
            keyValue[0] = keyValue[0].trim();
            keyValue[1] = keyValue[1].trim();

            if (keyValue[0].equals("mktsess")) {
                // mktsessを保存
                SessionStore.saveSession(search,keyValue[1]);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request)
    {
        // リクエストURLを取得する
        final String item;

        try {
            // リクエストitemを取得
            item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            // Order matters. The tab words are tested before /vod and match anywhere in the
            // decoded URL, so a /vod URL that contains "new" goes home.
            if (!item.startsWith("https://www.tvportal.example/")) {
                // その他は外部アプリへ処理を引き渡す
                final Uri uri = Uri.parse(item);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                search.startActivity(intent);

            } else if (item.contains("home") || item.contains("live") || item.contains("new") || item.contains("exclusive")) {
                // トップページへ戻る
                String prevTab = "";

                // The outer test guarantees one of these matches, so prevTab is never left empty.
                // home wins over live, live over new and new over exclusive.
                if (item.contains("home")) {
                    prevTab = "home";
                } else if (item.contains("live")) {
                    prevTab = "live";
                } else if (item.contains("new")) {
                    prevTab = "new";
                } else if (item.contains("exclusive")) {
                    prevTab = "exclusive";
                }

                // ホームに戻る
                search.returnToHome(prevTab, true);

            } else if (item.startsWith("https://www.tvportal.example/vod")) {
                // VOD
                Intent intent = new Intent(search, ActivityDetail.class);
                intent.putExtra("url", item);
                search.startActivity(intent);
            } else {
                // 検索画面表示
                search.updateNavTitle(item);
                // Any other in-site page loads here, and its decoded URL becomes the nav title.
                return super.shouldOverrideUrlLoading(webview, request);
            }
        } catch (final UnsupportedEncodingException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials go only to the portal host. Other hosts get the default handling, which
        // cancels the request.
        if (host == null || !host.equalsIgnoreCase(Uri.parse("https://www.tvportal.example/").getHost())) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        // Basic認証パスワード
        final String password = "YOUR_BASIC_AUTH_PASSWORD";
        // Basic認証ユーザー名
        final String username = "YOUR_BASIC_AUTH_USER";
        handler.proceed(username, password);
    }
}
