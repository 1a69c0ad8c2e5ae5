package app.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;

import app.util.ConfirmDialog;
import jp.co.cyvovia.peacock.android.R;
import jp.co.cyvovia.peacock.android.activity.ActivityAccount;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySearch;
import jp.co.cyvovia.peacock.android.activity.ActivitySignin;

/**
 * アプリ用画面からの遷移の処理
 */
public final class AppUrlWebClient extends WebViewClient {
    /**
     * Activity that every branch acts on; the dialog listeners read it again at click time.
     */
    public final BaseActivity webActivity;

    public AppUrlWebClient(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    // アプリ用ページURLへの遷移要求を処理し、WebViewでは読み込まない
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            BaseActivity target = this.webActivity;
            // Decoding turns "%2F" into "/" and "+" into a space before the prefix tests, so
            // percent-encoded app links still match.
            String nextUrl = URLDecoder.decode(request.getUrl().toString(), "UTF-8");

            if (nextUrl.startsWith("app://")) {
                // 閉じるボタン
                if (nextUrl.startsWith("app://close")) {
                    // Close only resets the web state and starts no screen.
                    target.resetWebState();
                }
                // アカウントメニュー
                else if (nextUrl.startsWith("app://account")) {
                    // When editing is not allowed the link is ignored: no screen opens and the web
                    // state is kept.
                    if (!target.editable) {
                        return true;
                    }

                    // マイアカウント画面へ遷移
                    Intent intent = new Intent(target, ActivityAccount.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing account screen forward and closes
                    // the activities above it, rather than stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    target.startActivity(intent);
                    // The web state is reset after the new screen is started, as in the search
                    // branch.
                    target.resetWebState();
                }
                // 検索メニュー
                else if (nextUrl.startsWith("app://search")) {
                    // 検索画面へ遷移
                    Intent intent = new Intent(target, ActivitySearch.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    target.startActivity(intent);
                    target.resetWebState();
                }
                // 番組表
                else if (nextUrl.startsWith("app://timetable")) {
                    // カスタムタブで番組表サイトへ遷移
                    Uri linkUri = Uri.parse("https://www.broadcast.example/program/");
                    // OR-ing with 0xff000000 forces the alpha byte to full, so a resource color of
                    // 0x00336699 becomes the opaque 0xff336699 for the toolbar.
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    // The color goes in a Bundle under the Custom Tabs toolbar color extra. The
                    // six site branches repeat this setup and differ only in the URL, so a change
                    // to the toolbar must be made in each of them.
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    // Unlike the screen branches, the site branches leave the web state as it is.
                    customTabsIntent.a(target, linkUri);
                }
                // お知らせ
                else if (nextUrl.startsWith("app://information")) {
                    // カスタムタブでお知らせサイトへ遷移
                    Uri linkUri = Uri.parse("https://online.broadcast.example/guide/news-list/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // FAQ
                else if (nextUrl.startsWith("app://faq")) {
                    // カスタムタブでFAQ画面へ遷移
                    Uri linkUri = Uri.parse("https://online.broadcast.example/guide/qa/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // ガイド
                else if (nextUrl.startsWith("app://guide")) {
                    // カスタムタブでガイド画面へ遷移
                    Uri linkUri = Uri.parse("https://www.broadcast.example/guide/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // 利用規約
                else if (nextUrl.startsWith("app://terms")) {
                    // カスタムタブで利用規約画面へ遷移
                    Uri linkUri = Uri.parse("https://online.broadcast.example/guide/kiyaku/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // プライバシーポリシー
                else if (nextUrl.startsWith("app://privacy")) {
                    // カスタムタブでプライバシーポリシー画面へ遷移
                    Uri linkUri = Uri.parse("https://www.broadcast.example/about/privacy/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // 会社概要
                else if (nextUrl.startsWith("app://about")) {
                    // カスタムタブでAbout画面へ遷移
                    Uri linkUri = Uri.parse("https://www.broadcast.example/about/");
                    int colorPrimary = c0.a_2.c_2.a(target, R.color.colorPrimary) | 0xff000000;
                    o.a_2.d_2 builder = new o.a_2.d_2();
                    Bundle colorScheme = new Bundle();
                    colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                    builder.d = colorScheme;
                    o.a_2 customTabsIntent = builder.a();
                    customTabsIntent.a(target, linkUri);
                }
                // ユーザー登録
                else if (nextUrl.startsWith("app://signup")) {
                    // 会員登録ページへ遷移するか確認ダイアログを出す
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    Handler handler = target.handler;
                    String dialogTitle = target.getString(R.string.home_signup_button_title);
                    String messageText = target.getString(R.string.home_signup_button_message);
                    String positiveText = target.getString(R.string.btn_open);
                    String negativeText = target.getString(R.string.btn_cancel);
                    // The listener runs later, when the dialog calls it, outside this method's try
                    // block, so a failure inside it is not caught here.
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            Uri linkUri = Uri.parse("https://online.broadcast.example/loginrp/auth/register/");
                            // ACTION_VIEW with the register URL lets the system pick an app to
                            // open it, outside this WebView.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(linkUri);
                            AppUrlWebClient.this.webActivity.startActivity(intent);
                            // The web state is reset only after the register page has been handed
                            // off.
                            AppUrlWebClient.this.webActivity.resetWebState();
                        }
                    };
                    confirmDialog.show(handler, target, dialogTitle, messageText, positiveText, negativeText, listener);
                }
                // ログイン
                else if (nextUrl.startsWith("app://signin")) {
                    // Sign-in starts its screen without resetting the web state.
                    Intent intent = new Intent(target, ActivitySignin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    target.startActivity(intent);
                }
                // ログアウト
                else if (nextUrl.startsWith("app://signout")) {
                    // ログアウトするか確認ダイアログを出す
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    Handler handler = target.handler;
                    String dialogTitle = target.getString(R.string.home_signout_button_title);
                    String positiveText = target.getString(R.string.btn_logout);
                    String negativeText = target.getString(R.string.btn_cancel);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // 【ログアウト処理】WebView画面
                            BaseActivity target = AppUrlWebClient.this.webActivity;
                            // signingOut is set before the sign-out page starts to load, so it is
                            // already true while that navigation runs.
                            target.signingOut = true;
                            HashMap<String, String> header = new HashMap<>();
                            header.put("", "");
                            // The sign-out page is loaded into the view with id web_content before
                            // the home screen is started.
                            target.loadPage("https://online.broadcast.example/signout/", header, R.id.web_content);

                            // 【ログアウト処理】アプリ画面
                            Intent intent = new Intent(target, ActivityHome.class);
                            // FLAG_ACTIVITY_NO_ANIMATION skips the transition, and CLEAR_TOP
                            // returns to an existing home screen, closing the ones above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            target.startActivity(intent);
                        }
                    };
                    // No message text is passed, only the title and the two button labels.
                    confirmDialog.show(handler, target, dialogTitle, null, positiveText, negativeText, listener);
                }
            }
         } catch (Exception e) {
            // Failures are only logged; the navigation is still cancelled by the return below.
            Log.d("error", "illegal location");
            e.printStackTrace();
        }

        return true;
    }
}
