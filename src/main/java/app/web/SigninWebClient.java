/*
 * Manages the sign-in screen's content WebView. Each finished load saves any mktsess cookie value
 * through SessionStore. Link routing depends on signin.passThrough: while it is true, URLs load in
 * place. A login link turns it on. It is cleared on the site top page, the register page, any
 * /live URL, or when the WebView has no back history. With it off, sign-in pages load in place and
 * the top page returns home. Register asks before opening an external browser. /home and /live
 * open the home screen on that tab, and everything else goes to an external app.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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

import app.util.ConfirmDialog;
import app.util.SessionStore;
import jp.co.cyvovia.peacock.android.R;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

public final class SigninWebClient extends WebViewClient
{
    public final ActivitySignin signin;

    public SigninWebClient(final ActivitySignin signin)
    {
        this.signin = signin;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Cookiesのmktsessを取得
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            cookies = "";
        }
        // Each entry splits only on its first "=", so "mktsess=a=b" stores "a=b".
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

            // If several mktsess entries are present, each one is passed to saveSession in turn.
            if (keyValue[0].equals("mktsess")) {
                // mktsessを保存
                SessionStore.saveSession(signin,keyValue[1]);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request) {
        // リクエストURLを取得する
        final String item;

        try {
            // リクエストitemを取得
            item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            // This reset runs before the passThrough test. A /live URL or a WebView with no
            // history therefore ends pass-through even mid-login, and the URL is then routed by
            // the rules below.
            if (item.equals("https://www.tvportal.example/") || item.contains("/loginrp/auth/register") || item.contains("/live") || signin.contentWebView.canGoBack() == false) {
                signin.passThrough = false;
            }

            if (signin.passThrough) {
                return super.shouldOverrideUrlLoading(webview, request);
            } else {
                // Any URL starting with the sign-in path loads in place in this WebView.
                if (!item.startsWith("https://www.tvportal.example/signin")) {

                    if (item.startsWith("https://www.tvportal.example/")) {
                        if (item.equals("https://www.tvportal.example/")) {
                            // トップページへ戻る
                            signin.goBackOrHome(true);
                            return true;
                        } else {

                            // Both login tests start pass-through and load the page in place, so
                            // the following links keep loading until a reset case above clears the
                            // flag.
                            if (item.contains("/loginrp/auth/login")) {
                                // パススルー開始
                                signin.passThrough = true;

                                return super.shouldOverrideUrlLoading(webview, request);
                            }

                            // "/loginrp/auth/register" also contains "/login", so this test must
                            // stay before the general "/login" test below. Otherwise register
                            // links would start pass-through.
                            if (item.contains("/loginrp/auth/register")) {
                                // ログイン・会員登録フローを外部ブラウザで開く
                                // 新規会員登録確認ダイアログ
                                final ConfirmDialog dialog = new ConfirmDialog();
                                // Only a listener for the open button is given. It opens the fixed
                                // register URL, not the clicked one.
                                dialog.show(signin.handler, signin, signin.getString(R.string.home_signup_button_title), signin.getString(R.string.home_signup_button_message), signin.getString(R.string.btn_open), signin.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Uri uri = Uri.parse("https://www.tvportal.example/loginrp/auth/register/");
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        signin.startActivity(intent);
                                    }
                                });

                                // The register link never loads in this WebView, whatever the user
                                // chooses.
                                return true;
                            }

                            if (item.contains("/login")) {
                                // パススルー開始
                                signin.passThrough = true;

                                return super.shouldOverrideUrlLoading(webview, request);
                            }

                            // ログイン時の挙動
                            if (item.contains("/home")) {
                                // ホーム画面へ遷移
                                final Intent intent = new Intent(signin, ActivityHome.class);
                                intent.putExtra("tabName", "home");
                                // CLEAR_TOP brings up an existing home activity in the task and
                                // removes the activities above it, including this sign-in screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                signin.startActivity(intent);
                                return true;
                            }

                            if (item.contains("/live")) {
                                // ライブ画面へ遷移
                                final Intent intent = new Intent(signin, ActivityHome.class);
                                intent.putExtra("tabName", "live");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                signin.startActivity(intent);
                                return true;
                            }
                        }

                    }
                    // その他は外部アプリへ処理を引き渡す
                    final Uri uri = request.getUrl();
                    // In-site URLs that match none of the tests above also end here and open, as
                    // they came, in an external app.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Only URLs that match none of the tests above reach this point, whether
                    // on-site or off-site.
                    signin.startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webview, request);
                }
            }
        } catch (final UnsupportedEncodingException | IllegalArgumentException | ActivityNotFoundException e) {
            // Decode errors, malformed escapes and links with no app to open them end here, and
            // the true below cancels the load.
            Log.d("error", "illegal location");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Only the site's own host, compared without regard to case, gets the fixed credentials.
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
