package app.web;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivityAccount;

// マイアカウント画面でアプリ用リンクを処理
public final class AppLinkWebClient extends WebViewClient {
    public final ActivityAccount account;

    public AppLinkWebClient(ActivityAccount activityAccount) {
        super();
        account = activityAccount;
    }

    // アプリ用ページURLへの遷移要求を無視して、アプリの画面へ遷移
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            ActivityAccount target = this.account;
            String nextUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            // アプリ用ページ以外は通常の処理
            if (!nextUrl.startsWith("app://")) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            // ホーム画面へ戻る
            if (nextUrl.startsWith("app://left")) {
                // The false and "home" arguments differ from AccountWebClient's live redirect,
                // which passes true and "live".
                ActivityAccount.backOrOpenHome(target, false, "home");
            }

            // 右方向への遷移は処理なし
            else if (nextUrl.startsWith("app://right")) {

            }
        }
        catch (UnsupportedEncodingException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
        }

        return true;
    }
}
