package app.web;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

public final class SigninNavClient extends WebViewClient
{
    public final ActivitySignin signin;
    public SigninNavClient(final ActivitySignin signin)
    {
        this.signin = signin;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request) {

        // リクエストURLを取得する
        final String item;

        try {
            // リクエストitemを取得
            item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (item.startsWith("app://")) {
                if (item.startsWith("app://left")) {
                    // ログイン画面閉じる
                    signin.goBackOrHome(false);
                }

                if (item.startsWith("app://right")) {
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
