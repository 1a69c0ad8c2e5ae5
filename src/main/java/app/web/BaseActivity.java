/*
 * Base for every screen. setupPage sets the layout, finds the nav, tab and content web views and
 * loads each one. loadPage either loads a URL as it is or fills an asset template by plain text
 * replacement. The public fields hold screen state, which the tests read and set directly. The
 * side menu is hidden and shown by moving it sideways by screenWidth.
 */
package app.web;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyvovia.peacock.android.R;

/**
 * Base of every screen: a header web view (nav.html), a content web view and, on home, a tab bar
 * (tab.html) and a side menu (scene_side_menu.html). Templates are assets whose [[KEY]] marks are
 * replaced by templateParams.
 */
public class BaseActivity extends androidx.activity.ComponentActivity {
    public static BaseActivity currentActivity;
    public static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;

    public HashMap<String, String> templateParams = new HashMap<String, String>();
    public WebView contentWebView;
    public WebView navWebView;
    public WebView tabWebView;
    public WebView menuWebView;
    public RelativeLayout menuLayout;
    public int screenWidth;
    public ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Context appContext;
    /**
     * HomeTest shows that the account menu entry starts nothing while this is false.
     */
    public boolean editable = false;
    public boolean passThrough = false;
    /**
     * DetailTest shows that while this is true an online /live/ link loads in place instead of
     * finishing the screen.
     */
    public boolean signingOut = false;
    public int resultCode;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    // JavaScriptから呼ばれるブリッジ
    public static class JsInterface {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = getApplicationContext();
    }

    // インテントの文字列を取得（無い場合は既定値）
    public String getIntentExtra(String name, String fallback) {
        String value = getIntent().getStringExtra(name);
        return value != null ? value : fallback;
    }

    // 画面の作成（ヘッダー、タブ、コンテンツ）
    public void setupPage(String url, HashMap<String, String> params, int layoutId) {
        // The layout must be set before findViewById. tabWebView is null when the layout has no
        // web_tab, and then tab.html is skipped.
        setContentView(layoutId);
        this.contentWebView = findViewById(R.id.web_content);
        this.navWebView = findViewById(R.id.web_nav);
        this.tabWebView = findViewById(R.id.web_tab);
        loadPage("nav.html", params, R.id.web_nav);
        if (this.tabWebView != null) {
            loadPage("tab.html", params, R.id.web_tab);
        }
        loadPage(url, params, R.id.web_content);
    }

    // URLはそのまま、それ以外はassetsのテンプレートを置換して読み込む
    public void loadPage(String page, HashMap<String, String> params, int webViewId) {
        WebView webView = findViewById(webViewId);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on at every call, for URLs and templates alike.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (page.startsWith("http://") || page.startsWith("https://")) {
            webView.loadUrl(page);
            return;
        }
        String html;
        try (InputStream in = getAssets().open(page)) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("template " + page, e);
        }
        // Each key is replaced as literal text, so a key must be the whole mark, brackets
        // included: key [[TITLE]] with value News turns <h1>[[TITLE]]</h1> into <h1>News</h1>.
        // Replacement follows HashMap order, so a value that contains another key may or may not
        // be replaced.
        for (Map.Entry<String, String> param : params.entrySet()) {
            html = html.replace(param.getKey(), param.getValue());
        }
        // Using the asset base lets relative links in the template resolve to files under assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    // サイドメニューを閉じる
    public void resetWebState() {
        if (this.menuLayout != null) {
            // Shifting left by the full screen width puts the menu just off screen; HomeTest
            // expects -screenWidth after the menu closes.
            this.menuLayout.setTranslationX(this.screenWidth * -1);
        }
    }

    // サイドメニューを開く
    public void onRightButtonClick() {
        // Needs menuLayout to be set, unlike resetWebState, which skips a null layout.
        this.menuLayout.setTranslationX(0);
    }

    // 結果メッセージの表示（ボタンは結果コードに応じて処理）
    public void showLoginMessage(BaseActivity activity, String message) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // The dialog cannot be cancelled, so the OK button is the only way to leave it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new StoreDialogListener(activity))
                .show();
    }
}
