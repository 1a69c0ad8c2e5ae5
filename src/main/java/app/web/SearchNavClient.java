package app.web;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivitySearch;

public final class SearchNavClient extends WebViewClient
{
    public final ActivitySearch search;
    public SearchNavClient(final ActivitySearch search)
    {
        this.search = search;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webview, final WebResourceRequest request) {

        // リクエストURLを取得する
        String item;

        try {
            // リクエストitemを取得
            item = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (item.startsWith("app://")) {
                if (item.startsWith("app://left")) {
                    search.returnToHome(search.prevTab, false);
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
