/*
 * Shows a content page in a web view alongside a navigation web view, and ties the page to a cast
 * session. onCreate fills the nav template placeholders, loads nav.html and the start URL, then
 * wires the cast button, cast callbacks, a JavaScript bridge and web clients. Back presses walk
 * the content history and refresh the nav title from the URL being returned to, and finish the
 * activity when no history remains. CastSessionListener builds a MediaInfo from contentId, title
 * and imageUrl for the session's client, and reports a state number to the nav page's cast button.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.measurement.x0_2;

import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.co.cyvovia.peacock.android.R;

import m2.i_2;

import n2.o_2;
import n2.q_2;

import o2.h_2;

import app.web.BaseActivity;
import app.web.DetailCastWebClient;
import app.web.DetailLoadCallback;
import app.web.DetailWebClient;
import app.web.FullscreenChromeClient;

import w3.k_2;
import w3.v_2;

public class ActivityDetail extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="public fields">

    public String sessionId = "";

    /**
     * contentId, title and imageUrl start empty and are read by CastSessionListener.f; empty
     * values go into the MediaInfo unchanged.
     */
    public String contentId = "";

    public String title = "";

    public String imageUrl = "";

    public MediaRouteButton castButton;

    public final CastSessionListener castListener = new CastSessionListener();

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="public static fields">

    public static String startUrl;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="public methods">

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // startUrl is static, so it holds the last url extra received by any instance, and is ""
        // when the extra is absent.
        ActivityDetail.startUrl = this.getIntentExtra("url", "");
        HashMap<String, String> map = this.templateParams;
        map.put("[[BTN_LEFT]]", getString(R.string.btn_back));
        map.put("[[BTN_LEFT_CLASS]]", "back");
        map.put("[[CENTER_TITLE]]", getString(R.string.detail_title));
        map.put("[[CENTER_CLASS]]", "");
        map.put("[[BTN_RIGHT]]", "");
        map.put("[[BTN_RIGHT_CLASS]]", "");
        map.put("[[SIDE_MENU_BUTTON_TITLE_SEARCH]]", getString(R.string.menu_button_title_search));
        map.put("[[SIDE_MENU_BUTTON_TITLE_TIMETABLE]]", getString(R.string.menu_button_title_timetable));
        map.put("[[SIDE_MENU_BUTTON_TITLE_INFORMATION]]", getString(R.string.menu_button_title_information));
        map.put("[[SIDE_MENU_BUTTON_TITLE_FAQ]]", getString(R.string.menu_button_title_faq));
        map.put("[[SIDE_MENU_BUTTON_TITLE_GUIDE]]", getString(R.string.menu_button_title_guide));
        map.put("[[SIDE_MENU_BUTTON_TITLE_TERMS]]", getString(R.string.menu_button_title_terms));
        map.put("[[SIDE_MENU_BUTTON_TITLE_PRIVACY]]", getString(R.string.menu_button_title_privacy));
        map.put("[[SIDE_MENU_BUTTON_TITLE_ABOUT]]", getString(R.string.menu_button_title_about));
        map.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_UP]]", getString(R.string.menu_button_title_sign_up));
        map.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_IN]]", getString(R.string.menu_button_title_sign_in));
        map.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_OUT]]", getString(R.string.menu_button_title_sign_out));
        String url = ActivityDetail.startUrl;
        Intent intent = getIntent();
        // An intent with an action loads its data URI instead, while startUrl still keeps the
        // extra.
        if (intent.getAction() != null) {
            url = intent.getData().toString();
        }
        // The layout is set and both web view fields are assigned before the pages load and before
        // the clients are attached below.
        this.setContentView(R.layout.activity_web_with_nav);
        this.contentWebView = this.findViewById(R.id.web_content);
        this.navWebView = this.findViewById(R.id.web_nav);
        this.loadPage("nav.html", map, R.id.web_nav);
        this.loadPage(url, map, R.id.web_content);
        this.castButton = findViewById(R.id.media_route_button);
        n2.a_2.a(this, castButton);
        // Both cast callbacks run on k_2.a; the new single-thread executor goes only to n2.b_2.d.
        d3.a_2 executor = k_2.a;
        v_2 castContext = n2.b_2.d(this, Executors.newSingleThreadExecutor());
        DetailLoadCallback loadCallback = new DetailLoadCallback(this);
        castContext.d(executor, loadCallback);
        castContext.c(executor, new x0_2());
        this.contentWebView.setWebViewClient(new DetailWebClient(this));
        this.navWebView.setWebViewClient(new DetailCastWebClient(this));
        JsInterface jsInterface = new JsInterface();
        // Page scripts in the content view reach jsInterface as JSInterface; the nav view gets no
        // bridge.
        this.contentWebView.addJavascriptInterface(jsInterface, "JSInterface");
        this.contentWebView.setWebChromeClient(new FullscreenChromeClient(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back never reaches super.onKeyDown; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return false;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void updateCastButton(int state) {
        // state is 2, 3 or 4 from the listener below; the text f4_2.d makes of it goes inside
        // single quotes in the nav page's set_cast_button_status call.
        this.navWebView.evaluateJavascript("set_cast_button_status('" + com.google.android.gms.internal.measurement.f4_2.d(state) + "');", null);
    }

    public final void updateNavigationTitle(String url) {
        String navTitle;
        boolean matched = true;
        // The first match wins, so a URL containing both cast and program, such as
        // /program/cast/12, gets the cast title.
        if (url.contains("vod")) {
            navTitle = getString(R.string.detail_nav_title_vod);
        } else if (url.contains("cast")) {
            navTitle = getString(R.string.detail_nav_title_cast);
        } else if (url.contains("program")) {
            navTitle = getString(R.string.detail_nav_title_program);
        } else if (url.contains("search")) {
            navTitle = getString(R.string.detail_nav_title_search);
        } else {
            navTitle = "";
            matched = false;
        }
        // For an unmatched URL no script runs, so the nav keeps its previous title.
        if (matched) {
            navWebView.evaluateJavascript("change_navigation(\"\", \"" + navTitle + "\");", null);
        }
    }

    public final void goBackOrFinish() {
        if (contentWebView.canGoBack()) {
            // goBack does not wait for the page, so the title comes from the entry it goes back to.
            WebBackForwardList history = contentWebView.copyBackForwardList();
            contentWebView.goBack();
            updateNavigationTitle(history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl());
        } else {
            finish();
        }
    }

    // </editor-fold>

    public final class CastSessionListener implements q_2 {

        // <editor-fold defaultstate="collapsed" desc="implement methods of n2.q_2">

        // Loads the current video into the cast session and pauses local playback
        @Override
        public final void f(o_2 session, String sessionId) {
            n2.e_2 castSession = (n2.e_2) session;
            // The image URL is added twice with zero width and height, and an empty imageUrl still
            // parses to a Uri.
            m2.j_2 mediaMetadata = new m2.j_2(1);
            m2.j_2.z("com.google.android.gms.cast.metadata.SUBTITLE");
            mediaMetadata.k.putString("com.google.android.gms.cast.metadata.SUBTITLE", "Example Broadcast");
            m2.j_2.z("com.google.android.gms.cast.metadata.TITLE");
            mediaMetadata.k.putString("com.google.android.gms.cast.metadata.TITLE", ActivityDetail.this.title);
            mediaMetadata.j.add(new x2.a_2(Uri.parse(ActivityDetail.this.imageUrl), 0, 0));
            mediaMetadata.j.add(new x2.a_2(Uri.parse(ActivityDetail.this.imageUrl), 0, 0));
            MediaInfo mediaInfo = new MediaInfo(ActivityDetail.this.contentId, 1, "video/mp4", mediaMetadata, -1L, null, null, null, null, null, null, null, -1L, null, null, null, null);
            y2.l_2.d("Must be called from the main thread.");
            h_2 mediaClient = castSession.j;
            // When castSession.j is null nothing is loaded, local playback keeps running and the
            // button is not updated.
            if (mediaClient != null) {
                mediaClient.j(new i_2(mediaInfo, null, Boolean.TRUE, -1L, 1.0d, null, null, null, null, null, null, 0L));
                ActivityDetail.this.contentWebView.evaluateJavascript("video_pause();", null);
                ActivityDetail.this.updateCastButton(4);
            }
        }

        /**
         * The remaining callbacks only update the nav button: a and h set 4, as a successful load
         * in f does.
         */
        @Override
        public final void a(o_2 session, boolean wasSuspended) {
            ActivityDetail.this.updateCastButton(4);
        }

        @Override
        public final void b(o_2 session, int error) {
            ActivityDetail.this.updateCastButton(2);
        }

        @Override
        public final void h(o_2 session, String sessionId) {
            ActivityDetail.this.updateCastButton(4);
        }

        @Override
        public final void i(o_2 session, int error) {
            ActivityDetail.this.updateCastButton(2);
        }

        /**
         * g is the only callback that sets 3, while b, i, j, k and l all set 2.
         */
        @Override
        public final void g(o_2 session) {
            ActivityDetail.this.updateCastButton(3);
        }

        @Override
        public final void j(o_2 session) {
            ActivityDetail.this.updateCastButton(2);
        }

        @Override
        public final void k(o_2 session, int error) {
            ActivityDetail.this.updateCastButton(2);
        }

        @Override
        public final void l(o_2 session, int reason) {
            ActivityDetail.this.updateCastButton(2);
        }

        // </editor-fold>
    }
}
