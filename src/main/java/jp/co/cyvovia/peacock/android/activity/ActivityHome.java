/*
 * Hosts the home screen as web views filled from HTML templates. onCreate fills placeholder values
 * in templateParams, and selectTab picks the tab page, either building the layout at launch or
 * later reloading only the content view. The side menu loads into its own web view sized to part
 * of the screen. A Cast button and menu item are wired up, and a CastListener is added in onResume
 * and removed in onPause; it reports session changes to the nav page as a status code and, when a
 * session starts, sends the current video to the receiver. Deep links choose the starting tab, and
 * the first resume shows a spinner while a login check is flagged.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.r2_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.t0_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.api.UserStatusRequest;
import jp.co.cyvovia.peacock.android.R;
import app.web.AppUrlWebClient;
import app.web.BaseActivity;
import app.web.FullscreenChromeClient;
import app.web.HomeLoadCallback;
import app.web.HomeNavClient;
import app.web.HomeTabClient;
import app.web.HomeWebClient;
import app.web.ViewTouchListener;

import m2.j_2;

import n2.m0_2;
import n2.r0_2;

import w3.k_2;
import w3.v_2;

import y2.l_2;

/**
 * Tab state lives in tabName and centerTitle, and selectTab reads tabName, so it must be set
 * before each call.
 */
public class ActivityHome extends BaseActivity {
    /**
     * One of home, live, new or exclusive for selectTab to render; any other value makes selectTab
     * return early.
     */
    public String tabName = "";
    public String centerTitle = "";
    /**
     * Set true in onCreate so that only the first onResume after creation runs the login-check
     * spinner logic.
     */
    public boolean firstResume = false;
    public String sessionId = "";
    public MediaRouteButton mediaRouteButton;
    public n2.b_2 castContext;
    public boolean loggedIn = false;
    /**
     * Created once with the activity and final, so the same instance is added in onResume and
     * removed in onPause.
     */
    public final CastListener castListener = new CastListener();
    public String videoId = "";
    public String videoTitle = "";
    public String videoUrl = "";
    /**
     * These three are read by CastListener.f at the moment a session starts to build the media
     * sent to the receiver; unless filled before then, the empty defaults are sent.
     */
    public String castContentId = "";
    public String castTitle = "";
    public String castImageUrl = "";
    public String userName = "", planName = "", plan = "";
    public UserStatusRequest userStatusRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to the home tab.
        this.tabName = getIntentExtra("tabName", "home");
        this.firstResume = true;

        // templateParams is the shared map that setupPage and loadPage fill into the HTML; these
        // header keys must be in it before selectTab(true) builds the layout.
        HashMap<String, String> params = this.templateParams;
        params.put("[[BTN_LEFT]]", "");
        params.put("[[BTN_LEFT_CLASS]]", "search");
        params.put("[[CENTER_TITLE]]", "");
        params.put("[[CENTER_CLASS]]", "logo");
        params.put("[[BTN_RIGHT]]", "");
        params.put("[[BTN_RIGHT_CLASS]]", "menu");
        // Passing true builds the page through setupPage with the home layout, ahead of the
        // findViewById calls below that read views from that layout.
        this.selectTab(true);

        // Side-menu labels come from string resources, so the menu HTML gets its text through the
        // same placeholder map.
        params.put("[[SIDE_MENU_BUTTON_TITLE_SEARCH]]", getString(R.string.menu_button_title_search));
        params.put("[[SIDE_MENU_BUTTON_TITLE_TIMETABLE]]", getString(R.string.menu_button_title_timetable));
        params.put("[[SIDE_MENU_BUTTON_TITLE_INFORMATION]]", getString(R.string.menu_button_title_information));
        params.put("[[SIDE_MENU_BUTTON_TITLE_FAQ]]", getString(R.string.menu_button_title_faq));
        params.put("[[SIDE_MENU_BUTTON_TITLE_GUIDE]]", getString(R.string.menu_button_title_guide));
        params.put("[[SIDE_MENU_BUTTON_TITLE_TERMS]]", getString(R.string.menu_button_title_terms));
        params.put("[[SIDE_MENU_BUTTON_TITLE_PRIVACY]]", getString(R.string.menu_button_title_privacy));
        params.put("[[SIDE_MENU_BUTTON_TITLE_ABOUT]]", getString(R.string.menu_button_title_about));
        params.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_UP]]", getString(R.string.menu_button_title_sign_up));
        params.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_IN]]", getString(R.string.menu_button_title_sign_in));
        params.put("[[SIDE_MENU_BUTTON_TITLE_SIGN_OUT]]", getString(R.string.menu_button_title_sign_out));

        this.menuLayout = findViewById(R.id.layout_menu);
        int width;
        // API 30 and later read the width from the current window metrics; older versions use the
        // display's real size, which includes system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            width = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        else {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            width = point.x;
        }
        this.screenWidth = width;
        // Shifting the menu left by its full width puts it just off screen; for example, a 1080 px
        // wide screen gives translationX -1080.
        this.menuLayout.setTranslationX(width * -1);
        this.menuWebView = findViewById(R.id.web_menu);
        // The menu web view covers three quarters of the screen: 1080 px gives 810 px, and the int
        // cast truncates any fraction.
        this.menuWebView.getLayoutParams().width = (int)(this.screenWidth * 0.75);
        // The side menu gets the same params map, so the header and label keys set above are
        // available to its template.
        loadPage("scene_side_menu.html", params, R.id.web_menu);
        findViewById(R.id.backdrop).setOnTouchListener(new ViewTouchListener(this));

        /* Chromecast */
        this.mediaRouteButton = findViewById(R.id.media_route_button);
        n2.a_2.a(this, mediaRouteButton);
        // A new single-thread executor is made on each onCreate and handed to the call that yields
        // contextTask.
        Executor executor = Executors.newSingleThreadExecutor();
        v_2 contextTask = n2.b_2.d(this, executor);
        HomeLoadCallback loadCallback = new HomeLoadCallback(this);
        d3.a_2 mainExecutor = k_2.a;
        // The load callback and the failure listener are both registered on contextTask with the
        // same mainExecutor value.
        contextTask.d(mainExecutor, loadCallback);
        p5.b_2 failureListener = new p5.b_2();
        contextTask.c(mainExecutor, failureListener);

        // Each web view gets its own client; the menu view uses AppUrlWebClient rather than a
        // home-specific one.
        this.contentWebView.setWebViewClient(new HomeWebClient(this));
        this.navWebView.setWebViewClient(new HomeNavClient(this));
        this.tabWebView.setWebViewClient(new HomeTabClient(this));
        this.menuWebView.setWebViewClient(new AppUrlWebClient(this));

        Intent intent = this.getIntent();
        // Any non-null action is taken as a link launch, and the data URL prefix picks the tab: a
        // path such as /live/abc gives live. An unmatched URL keeps the tab from the extra but
        // still reloads it through selectTab(false).
        if (intent.getAction() != null) {
            String url = intent.getData().toString();
            if (url.startsWith("https://www.sample-tv.example/live")) {
                this.tabName = "live";
            }
            else if (url.startsWith("https://www.sample-tv.example/new")) {
                this.tabName = "new";
            }
            else if (url.startsWith("https://www.sample-tv.example/exclusive")) {
                this.tabName = "exclusive";
            }
            // Runs after the launch layout is built, so it only reloads the content view and
            // updates the tab and nav pages by script.
            this.selectTab(false);
        }
        BaseActivity.JsInterface jsInterface = new BaseActivity.JsInterface();
        // Registered under the name JSInterface on the content view only, so only pages loaded
        // there can reach it.
        this.contentWebView.addJavascriptInterface(jsInterface, "JSInterface");
        this.contentWebView.setWebChromeClient(new FullscreenChromeClient(this));

        String callingPackage = null;
        // The caller package is set only when the binder caller is this process; otherwise null
        // goes to the permission check.
        if (Binder.getCallingPid() == android.os.Process.myPid()) {
            callingPackage = this.getPackageName();
        }
        if (
            t0_2
                .e(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    Binder.getCallingPid(),
                    Binder.getCallingUid(),
                    callingPackage
                ) != 0
        ) {
            // The notification permission is requested only when the check does not return 0, no
            // rationale is due, and the device is API 33 or later.
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    d.c_2 contract = new d.c_2();
                    // The counter keeps each registration key unique within this activity.
                    String key = "activity_rq#" + this.s.getAndIncrement();
                    t
                        .c(
                            key,
                            this,
                            contract,
                            new androidx.activity.result.b_2() {
                                @Override
                                public void a(Object input) {
                                    boolean isGranted = (Boolean) input;
                                }
                            }
                        )
                        .r(android.Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    /**
     * The inflated cast menu must contain media_route_menu_item. A missing item, or one the setup
     * call rejects, throws IllegalArgumentException naming the ID, and in the second case the
     * setup error is kept as the cause.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.cast_menu, menu);

        l_2.d("Must be called from the main thread.");
        l_2.i(menu);
        MenuItem menuItem = menu.findItem(R.id.media_route_menu_item);
        if (menuItem == null) {
            throw new IllegalArgumentException(
                String.format(
                    Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.",
                    R.id.media_route_menu_item
                )
            );
        }
        try {
            n2.a_2.b(this, menuItem);
            // The item is kept through a WeakReference in a shared list under a lock, so the list
            // does not keep a discarded menu item alive and concurrent additions don't interleave.
            synchronized (n2.a_2.b) {
                n2.a_2.a.add(new WeakReference<>(menuItem));
            }
        }
        catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(
                String.format(
                    Locale.ROOT,
                    "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                    R.id.media_route_menu_item
                ),
                e
            );
        }
        r2_2.a(p1_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);

        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listener registration needs castContext; while it is null, resume does no Cast work.
        if (this.castContext != null) {
            this.castContext.b().a(this.castListener);
        }

        if (this.firstResume) {
            this.firstResume = false;

            // The preferences file is named after the package; a missing key counts as not
            // loading.
            SharedPreferences pref = getSharedPreferences(this.getPackageName(), BaseActivity.MODE_PRIVATE);
            boolean loading = pref.getBoolean("loginCheckLoadingStatus", false);
            if (loading == true) {
                // A dialog already held in progressDialog is kept, so no second spinner is
                // stacked.
                if (this.progressDialog == null) {
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("ログイン状態を確認しています。");
                    // Neither back nor an outside touch closes it; it stays until something
                    // dismisses progressDialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    this.progressDialog = dialog;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: the listener added there is removed here through the object from
        // castContext.b().
        if (this.castContext != null) {
            n2.p_2 p = this.castContext.b();
            l_2.d("Must be called from the main thread.");
            if (this.castListener != null) {
                try {
                    p.a.Q0(new r0_2(this.castListener));
                }
                catch (RemoteException e) {
                    n2.p_2.c.a(
                        e,
                        "Unable to call %s on %s.",
                        new Object[] {"removeSessionManagerListener", m0_2.class.getSimpleName()}
                    );
                }
            }
        }
    }

    /**
     * Applies tabName to the placeholders and loads that tab's URL. With launching true the full
     * layout is built; otherwise a spinner is shown, only the content view reloads, and the tab
     * and nav pages are told the new tab by script.
     */
    public void selectTab(boolean launching) {
        String url = "";

        HashMap<String, String> params = this.templateParams;
        // All four selection keys are cleared first so only the chosen tab carries a marker; home
        // uses the value selected, and the others use their own name.
        params.put("[[TAB_HOME_SELECTED]]", "");
        params.put("[[TAB_LIVE_SELECTED]]", "");
        params.put("[[TAB_NEW_SELECTED]]", "");
        params.put("[[TAB_EXCLUSIVE_SELECTED]]", "");
        switch (this.tabName) {
            case "home": {
                params.put("[[TAB_HOME_SELECTED]]", "selected");
                this.centerTitle = "";
                url = "https://www.sample-tv.example/";
                break;
            }
            case "live": {
                params.put("[[TAB_LIVE_SELECTED]]", "live");
                this.centerTitle = getString(R.string.tab_live);
                url = "https://www.sample-tv.example/live/";
                break;
            }
            case "new": {
                params.put("[[TAB_NEW_SELECTED]]", "new");
                this.centerTitle = getString(R.string.tab_new);
                url = "https://www.sample-tv.example/new/";
                break;
            }
            case "exclusive": {
                params.put("[[TAB_EXCLUSIVE_SELECTED]]", "exclusive");
                this.centerTitle = getString(R.string.tab_exclusive);
                url = "https://www.sample-tv.example/exclusive/";
                break;
            }
            // An unknown tabName returns after the keys are cleared, leaving the title and page
            // unchanged.
            default: return;
        }
        params.put("[[CENTER_TITLE]]", this.centerTitle);

        if (launching == true) {
            setupPage(url, params, R.layout.activity_web_home);
        }
        else {
            if (this.progressDialog == null) {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Loading...");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                this.progressDialog = dialog;
            }

            // The replace map holds a single empty-to-empty entry, so loadPage gets a non-empty
            // map that makes no real substitution.
            HashMap<String, String> replace = new HashMap<String, String>();
            replace.put("", "");
            loadPage(url, replace, R.id.web_content);
            // tabName and centerTitle are placed inside double-quoted script strings; live, for
            // example, gives change_active_tab("live");.
            tabWebView.evaluateJavascript("change_active_tab(\"" + this.tabName + "\");", null);
            navWebView.evaluateJavascript("change_navigation(\"" + this.tabName + "\", \"" + this.centerTitle + "\");", null);
        }
    }

    /**
     * Maps each session callback to a status code for the nav page: a, f and h send 4, g sends 3,
     * and b, i, j, k and l send 2. f also starts playback on the receiver.
     */
    public final class CastListener implements n2.q_2 {
        @Override
        public void a(n2.o_2 session, boolean wasSuspended) {
            ActivityHome.this.setCastButtonStatus(4);
        }

        @Override
        public void b(n2.o_2 session, int error) {
            ActivityHome.this.setCastButtonStatus(2);
        }

        @Override
        public void f(n2.o_2 session, String sessionId) {
            n2.e_2 videoCastSession = (n2.e_2) session;
            // The metadata carries a fixed subtitle and castTitle as the title, and castImageUrl
            // is added twice as an image with zero width and height.
            j_2 meta = new j_2(1);
            meta.z("com.google.android.gms.cast.metadata.SUBTITLE");
            meta.k.putString("com.google.android.gms.cast.metadata.SUBTITLE", "サンプルTV ライブ");
            meta.z("com.google.android.gms.cast.metadata.TITLE");
            meta.k.putString("com.google.android.gms.cast.metadata.TITLE", castTitle);
            meta.j.add(new x2.a_2(Uri.parse(castImageUrl), 0, 0));
            meta.j.add(new x2.a_2(Uri.parse(castImageUrl), 0, 0));
            // castContentId is sent as the content with MIME type video/mp4 and the metadata built
            // above.
            MediaInfo mi = new MediaInfo(castContentId,
                1,
                "video/mp4",
                meta,
                -1L, null, null, null, null, null, null, null,
                -1L, null, null, null, null);
            l_2.d("Must be called from the main thread.");
            o2.h_2 remoteMediaClient = videoCastSession.j;
            // With no media client on the session, nothing is loaded, the page video keeps playing
            // and the status stays as it was.
            if (remoteMediaClient != null) {
                remoteMediaClient.j(
             new m2.i_2(mi, null, Boolean.TRUE, -1L, 1.0, null, null, null, null, null, null, 0L));
                // After the load request the in-page video is paused so it does not play alongside
                // the receiver.
                contentWebView.evaluateJavascript("video_pause();", null);
                ActivityHome.this.setCastButtonStatus(4);
            }
        }

        @Override
        public void g(n2.o_2 session) {
            ActivityHome.this.setCastButtonStatus(3);
        }

        @Override
        public void h(n2.o_2 session, String sessionId) {
            ActivityHome.this.setCastButtonStatus(4);
        }

        @Override
        public void i(n2.o_2 session, int error) {
            ActivityHome.this.setCastButtonStatus(2);
        }

        @Override
        public void j(n2.o_2 session) {
            ActivityHome.this.setCastButtonStatus(2);
        }

        @Override
        public void k(n2.o_2 session, int error) {
            ActivityHome.this.setCastButtonStatus(2);
        }

        @Override
        public void l(n2.o_2 session, int reason) {
            ActivityHome.this.setCastButtonStatus(2);
        }
    }

    public void setCastButtonStatus(int status) {
        // The status number goes through f4_2.d, and the result is put inside single quotes in the
        // set_cast_button_status call on the nav page.
        navWebView.evaluateJavascript("set_cast_button_status('" + f4_2.d(status) + "');", null);
    }
}
