/*
 * Runs the search screen in a content web view under a nav bar, opening either the search page or
 * a deep-linked page on the same site. Back presses step through the content view's history and
 * update the nav title from the URL returned to. Once no history is left, the home screen reopens
 * on the tab stored in prevTab.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;

import java.util.HashMap;

import jp.co.cyvovia.peacock.android.R;
import app.web.BaseActivity;
import app.web.SearchNavClient;
import app.web.SearchWebClient;

public class ActivitySearch extends BaseActivity {
    public static final int SEARCH_FLAG = 0;

    /**
     * Tab the home screen returns to; it is home when the extra is missing.
     */
    public String prevTab = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.prevTab = getIntentExtra("prevTab", "home");

        HashMap<String, String> params = this.templateParams;
        params.put("[[BTN_LEFT]]", getString(R.string.btn_back));
        params.put("[[BTN_LEFT_CLASS]]", "back");
        params.put("[[CENTER_TITLE]]", getString(R.string.search_title));
        params.put("[[CENTER_CLASS]]", "");
        params.put("[[BTN_RIGHT]]", "");
        params.put("[[BTN_RIGHT_CLASS]]", "");
        Intent intent = this.getIntent();
        String url = "https://www.sample-tv.example/search";
        // Only links under the site root are loaded; any other data URL leaves the default search
        // page.
        if (intent.getAction() != null) {
            String linkUrl = intent.getData().toString();
            if (linkUrl.startsWith("https://www.sample-tv.example/")) {
                url = linkUrl;
            }
        }
        setupPage(url, params, R.layout.activity_web_with_nav);

        this.contentWebView.setWebViewClient(new SearchWebClient(this));
        this.navWebView.setWebViewClient(new SearchNavClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super; it goes through returnToHome with skip false, so history is
        // used first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToHome(prevTab, false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * URLs containing vod never change the title. Otherwise the first match wins in the order
     * cast, program, search, so /search/program gets the program title. With no match the nav is
     * left as it is.
     */
    public void updateNavTitle(String url) {
        boolean match = false;
        String title = "";
        if (url.contains("vod") == false) {
            if (url.contains("cast")) {
                match = true;
                title = getString(R.string.search_nav_title_cast);
            }
            else if (url.contains("program")) {
                match = true;
                title = getString(R.string.search_nav_title_program);
            }
            else if (url.contains("search")) {
                match = true;
                title = getString(R.string.search_nav_title_search);
            }
        }
        if (match == true) {
            this.navWebView.evaluateJavascript("change_navigation(\"\", \"" + title + "\");", null);
        }
    }

    public void returnToHome(String tab, boolean skip) {
        // Web history is used first unless skip is true. Only when no back step is available is
        // the home screen started. goBack does not wait for the page, so the title is taken from
        // the history entry it goes back to.
        if (contentWebView.canGoBack() == true && skip == false) {
            WebBackForwardList history = contentWebView.copyBackForwardList();
            contentWebView.goBack();
            this.updateNavTitle(history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl());
        }
        else {
            // CLEAR_TOP removes activities above an existing home screen in the task, and the
            // tabName extra tells the home screen which tab to show.
            Intent intent = new Intent(this, ActivityHome.class);
            intent.putExtra("tabName", tab);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
    }

}
