/*
 * Shows the sign-in page in a content web view under a nav bar with a back button. Back presses go
 * through goBackOrHome, which steps back in the page history and reopens the home screen once no
 * history is left.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

import jp.co.cyvovia.peacock.android.R;
import app.web.BaseActivity;
import app.web.SigninNavClient;
import app.web.SigninWebClient;

public class ActivitySignin extends BaseActivity {
    public static final int SIGNIN_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HashMap<String, String> params = this.templateParams;
        params.put("[[BTN_LEFT]]", getString(R.string.btn_back));
        params.put("[[BTN_LEFT_CLASS]]", "back");
        params.put("[[CENTER_TITLE]]", getString(R.string.signin_title));
        params.put("[[CENTER_CLASS]]", "");
        params.put("[[BTN_RIGHT]]", "");
        params.put("[[BTN_RIGHT_CLASS]]", "");
        String url = "https://www.sample-tv.example/signin";
        setupPage(url, params, R.layout.activity_web_with_nav);

        this.contentWebView.setWebViewClient(new SigninWebClient(this));
        this.navWebView.setWebViewClient(new SigninNavClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled here without calling super, so back walks the page history instead of getting
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrHome(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * skip true jumps straight to home even when history exists. Unlike search, no tab extra is
     * sent and no nav title is updated.
     */
    public void goBackOrHome(boolean skip) {
        if (contentWebView.canGoBack() == true && skip == false) {
            contentWebView.goBack();
        }
        else {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
    }

}
