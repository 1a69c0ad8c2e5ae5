/*
 * Governs the search screen's content WebView. After each page load it looks for an mktsess cookie
 * and saves its value through SessionStore. Clicked links are routed by URL. Off-site links open
 * in an external app. Site paths naming a tab send the user back to home on that tab. /vod pages
 * open the detail screen. Remaining site pages load in place after the navigation title is
 * updated. A Basic auth challenge from the site's host is answered with a fixed user name and
 * password; other hosts get the default handling.
 */
package app.web;

import android.content.ActivityNotFoundException;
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
import java.util.Objects;

import app.util.SessionStore;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;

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
        // CookieManager gives null when no cookie is stored for the URL. The empty string then
        // splits into one empty entry, which the value check skips.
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
                // For example, "flag" splits into one part and "a=" has an empty value, so both
                // are skipped.
                continue;
            }

            // keyとvalueの前後の空白を除去
            keyValue[0] = keyValue[0].trim();
            keyValue[1] = keyValue[1].trim();

            // If several mktsess entries are present, each one is passed to saveSession in turn.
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

            // The tab words are looked for in the path alone (an opaque link has none), and a /vod
            // page is never a tab, so a search term or a /vod URL that contains "new" stays on its
            // page.
            final String path = item.startsWith("https://www.tvportal.example/vod") ? "" : Objects.toString(request.getUrl().getPath(), "");
            // The prefix tests use the decoded text, while the intents carry the raw request URL.
            if (!item.startsWith("https://www.tvportal.example/")) {
                // その他は外部アプリへ処理を引き渡す
                final Uri uri = request.getUrl();
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                search.startActivity(intent);

            } else if (path.contains("home") || path.contains("live") || path.contains("new") || path.contains("exclusive")) {
                // トップページへ戻る
                String prevTab = "";

                // "home" is tested first, so a path such as "/live/home" returns to the home tab.
                if (path.contains("home")) {
                    prevTab = "home";
                } else if (path.contains("live")) {
                    prevTab = "live";
                } else if (path.contains("new")) {
                    prevTab = "new";
                } else if (path.contains("exclusive")) {
                    prevTab = "exclusive";
                }

                // ホームに戻る
                search.returnToHome(prevTab, true);

            } else if (item.startsWith("https://www.tvportal.example/vod")) {
                // VOD
                Intent intent = new Intent(search, ActivityDetail.class);
                // Unlike the home screen, no prevTab or CLEAR_TOP flag is set for the detail
                // screen.
                intent.putExtra("url", request.getUrl().toString());
                search.startActivity(intent);
            } else {
                // 検索画面表示
                search.updateNavTitle(item);
                // Only site pages that are neither tabs nor /vod load in this WebView.
                // updateNavTitle receives the decoded URL.
                return super.shouldOverrideUrlLoading(webview, request);
            }
        } catch (final UnsupportedEncodingException | IllegalArgumentException | ActivityNotFoundException e) {
            // A decode error, a malformed escape or an external link with no app to open it ends
            // here, and the true below cancels the load.
            Log.d("error", "illegal location");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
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
