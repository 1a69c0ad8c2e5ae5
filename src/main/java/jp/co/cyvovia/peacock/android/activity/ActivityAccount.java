/*
 * Shows the account page in the content web view, with a navigation web view whose template
 * placeholders are filled with a back button and the account title. backOrOpenHome steps back
 * through the content history, or opens the home screen when there is nothing to go back to or the
 * caller forces it.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import jp.co.cyvovia.peacock.android.R;

import app.web.AccountWebClient;
import app.web.AppLinkWebClient;
import app.web.BaseActivity;

public class ActivityAccount extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="static methods">

    public static void backOrOpenHome(ActivityAccount activityAccount, boolean forceHome, String tabName) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ActivityHome in the task and closes
        // activities above it; tabName travels as an extra.
        if (!activityAccount.contentWebView.canGoBack() || forceHome) {
            Intent intent = new Intent(activityAccount, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tabName", tabName);
            activityAccount.startActivity(intent);
            return;
        }
        activityAccount.contentWebView.goBack();
    }

    // </editor-fold>

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every placeholder gets a value, with empty strings for the center class and the whole
        // right button, before the map goes to setupPage.
        HashMap<String, String> map = this.templateParams;
        map.put("[[BTN_LEFT]]", getString(R.string.btn_back));
        map.put("[[BTN_LEFT_CLASS]]", "back");
        map.put("[[CENTER_TITLE]]", getString(R.string.account_title));
        map.put("[[CENTER_CLASS]]", "");
        map.put("[[BTN_RIGHT]]", "");
        map.put("[[BTN_RIGHT_CLASS]]", "");
        this.setupPage("https://online.broadcaster.example/account", map, R.layout.activity_web_with_nav);
        this.contentWebView.setWebViewClient(new AccountWebClient(this));
        this.navWebView.setWebViewClient(new AppLinkWebClient(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
