package app.web;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyvovia.peacock.android.activity.ActivityDetail;

import org.json.JSONObject;

// 詳細画面のプレイヤーの処理
public final class DetailCastWebClient extends WebViewClient {
    public final ActivityDetail detail;

    public DetailCastWebClient(ActivityDetail detailActivity) {
        super();
        detail = detailActivity;
    }

    // アプリ用ページURLへの遷移要求を処理し、WebViewでは読み込まない
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            ActivityDetail target = this.detail;
            String nextUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (nextUrl.startsWith("app://")) {
                // 前の画面へ戻る
                if (nextUrl.startsWith("app://left")) {
                    target.goBackOrFinish();
                }

                if (nextUrl.startsWith("app://right")) {
                    target.resetWebState();
                }

                // キャスト
                if (nextUrl.startsWith("app://cast")) {
                    if (target.castButton != null) {
                        // 詳細ページのコンテンツ情報をアプリ用に取得
                        target.contentWebView.evaluateJavascript("get_video_params();", new ValueCallback<String>() {
                            @Override
                            public final void onReceiveValue(String result) {
                                JSONObject responseObject;
                                ActivityDetail target = DetailCastWebClient.this.detail;

                                try {
                                    // A result that is not a JSON object, such as "null", throws
                                    // here. So does a missing key in getString below. Both land in
                                    // the empty catch.
                                    responseObject = new JSONObject(result);

                                    // All three fields are assigned before the checks. An empty
                                    // src therefore still overwrites contentId, title and imageUrl
                                    // even though the click is skipped.
                                    target.contentId = responseObject.getString("src");
                                    target.title = responseObject.getString("title");
                                    target.imageUrl = responseObject.getString("thumbnail");

                                    // タイトルが取得できない場合は既定のタイトルにする
                                    if (target.title.length() <= 0) {
                                        target.title = "Streaming TV";
                                    }

                                    if (target.contentId.length() <= 0) {
                                        // ソースがない場合は中断
                                        throw new Exception();
                                    }

                                    // キャストボタンを押下
                                    target.castButton.performClick();
                                } catch (Exception e) {
                                    // 取得に失敗した場合は何もしない
                                }
                            }
                        });
                    } else {
                        Log.d("nullnull", "nullnull");
                    }
                }
            } else {
                return super.shouldOverrideUrlLoading(webView, request);
            }
        } catch (UnsupportedEncodingException e) {
            Log.d("error", "illegal location");
            e.printStackTrace();
        }

        return true;
    }
}
