package app.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import java.util.HashMap;

import app.api.ApiRequest;
import app.api.UserStatusRequest;
import app.util.SessionStore;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

/**
 * Client for the main home page. It saves the mktsess cookie after each load, sends in-site links
 * to tabs or the detail screen, and answers HTTP auth for the portal host.
 */
public final class HomeWebClient extends WebViewClient
{
    public final ActivityHome home;
    public HomeWebClient(final ActivityHome home)
    {
        this.home = home;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The cast button is hidden on every load. Only the delayed live-tab step at the end of
        // this method shows it again.
        home.navWebView.evaluateJavascript("hide_cast_button();", null);

        boolean first_time = false;

        // Cookiesのmktsessを取得
        String cookies = CookieManager.getInstance().getCookie(url);
        // getCookie gives null when the URL has no cookies. An empty string makes the loop run
        // once on "" and skip it.
        if (cookies == null) {
            cookies = "";
        }
        // The header looks like "a=1; mktsess=xyz". Splitting on ";" and then "=" and trimming
        // turns " mktsess=xyz" into key "mktsess" and value "xyz".
        for (String cookie: cookies.split(";")) {
            // 抽出したCookieをkeyとvalueに分割する
            String[] keyValue = cookie.split("=", 2);

            // 値の無いCookieは飛ばす
            if (keyValue.length < 2 || keyValue[1].trim().isEmpty()) {
                continue;
            }

            // keyとvalueの前後の空白を除去
            keyValue[0] = keyValue[0].trim();
            // Only the first "=" splits, so "k=a=b" stores "a=b".
            keyValue[1] = keyValue[1].trim();

            // first_time is true only when sessionId was empty before this load. That is the
            // first load that sees mktsess; later loads only refresh the stored value.
            if (keyValue[0].equals("mktsess")) {
                // mktsessを保存
                if (home.sessionId.length() > 0) {
                    first_time = false;
                } else {
                    first_time = true;
                }

                SessionStore.saveSession(home,keyValue[1]);
                // This must come after the first_time test, because it makes sessionId non-empty.
                home.sessionId = keyValue[1];

                // システム情報送信
                if (first_time) {
                    // With no connection, no status is sent and the dialog reference is dropped.
                    // sessionId is already set, so later loads do not send it.
                    if (ApiRequest.checkNetworkConnection(home, home.progressDialog)) {
                        // 送信中の処理があれば中止
                        if (home.userStatusRequest != null) {
                            // Only one status request is kept. A running one is cancelled before
                            // it is replaced.
                            home.userStatusRequest.cancel(true);
                            home.userStatusRequest = null;
                        }

                        // 送信項目作成
                        HashMap<String, String> paramList = new HashMap<String, String>();
                        // Missing preferences are sent as empty strings; the keys are not left
                        // out.
                        paramList.put("fcm_token", home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).getString("firebase_token", ""));
                        paramList.put("uuid", home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).getString("uuid", ""));
                        paramList.put("session_id", home.sessionId);

                        boolean isFirstUserSent = home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).getBoolean("isFirstUserSent", false);
                        // This class only reads isFirstUserSent. SplashCallback resets it to false
                        // after a successful login, so the next send carries "1".
                        if (!isFirstUserSent) {
                            paramList.put("is_preload","1");
                        } else {
                            paramList.put("is_preload","0");
                        }

                        // ユーザ情報送信
                        HomeStateListener listener = new HomeStateListener(home);
                        home.userStatusRequest = new UserStatusRequest(paramList, home, listener);
                    } else {
                        home.progressDialog = null;
                    }
                } else {
                    // Later loads send nothing, so a loading dialog that is still shown is closed
                    // here.
                    if (home.progressDialog != null) {
                        if (home.progressDialog.isShowing()) {
                            home.progressDialog.dismiss();
                        }
                        home.progressDialog = null;
                    }
                }
            }
        }

        // The plan "2" check and the live tab are both required.
        if (home.plan.equals("2") && home.tabName.equals("live")) {
            // ウェイトをかける必要あり
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    home.contentWebView.evaluateJavascript("video_play();", null);
                    home.navWebView.evaluateJavascript("show_cast_button();", null);
                }
            };

            // The script calls are posted on home.handler with a 1000 ms delay instead of running
            // now.
            home.handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request)
    {
        try {
            // リクエストitemを取得
            String item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (home.passThrough) {
                return super.shouldOverrideUrlLoading(webview, request);
            } else {
                // app:// は何もしない
                if (!item.startsWith("app://"))
                {
                    // サイト内のページ
                    if (item.startsWith("https://www.tvportal.example/")) {

                        // The tab words are looked for in the path alone, and a /vod page is
                        // never a tab. The first match wins, so a path that contains both "live"
                        // and "new" goes to the live tab.
                        String path = item.startsWith("https://www.tvportal.example/vod") ? "" : request.getUrl().getPath();
                        if (path.contains("live")) {
                            home.tabName = "live";
                            home.selectTab(false);
                        } else if (path.contains("new")) {
                            home.tabName = "new";
                            home.selectTab(false);
                        } else if (path.contains("exclusive")) {
                            home.tabName = "exclusive";
                            home.selectTab(false);
                        } else if (item.contains("introduce")) {
                            return super.shouldOverrideUrlLoading(webview, request);
                        } else {
                            // 短報・速報
                            final Intent intent = new Intent(home, ActivityDetail.class);
                            intent.putExtra("url", request.getUrl().toString());
                            intent.putExtra("prevTab", home.tabName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            home.startActivity(intent);
                        }

                    } else {
                        // その他は外部アプリへ処理を引き渡す
                        final Uri uri = request.getUrl();
                        // Off-site URLs are handed as they came to whatever app handles
                        // ACTION_VIEW.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        home.startActivity(intent);
                    }
                }
            }
        } catch (final UnsupportedEncodingException | IllegalArgumentException | ActivityNotFoundException e) {
            // A malformed escape in the URL, or an off-site URL that no app opens, ends here. The
            // method still returns true.
            Log.d("error", "illegal location");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials go only to the portal host, compared case-insensitively. Other hosts get the
        // default WebViewClient handling, which cancels the request.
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
