/*
 * Runs at app start. It begins fetching the push token and, when coarse location is granted, saves
 * the last network location. It then shows the splash layout, and one second later logs app_open
 * and, if the network is available, sends the stored token and uuid in a DeviceUuidRequest whose
 * result goes to SplashCallback. Nothing here waits for the token task before the request reads
 * preferences.
 */
package jp.co.cyvovia.peacock.android.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.ApiRequest;
import app.api.DeviceUuidRequest;
import jp.co.cyvovia.peacock.android.R;
import app.web.BaseActivity;
import app.web.FcmTokenCallback;
import app.web.LocationSaver;
import app.web.SplashCallback;

import f.q_2;

import java.util.HashMap;

import w3.i_2;
import w3.j_2;

public class ActivitySplash extends BaseActivity {
    public static final int SPLASH_FLAG = 0;

    public DeviceUuidRequest loginTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published through the inherited static currentActivity field.
        ActivitySplash.currentActivity = this;

        // Fetch the FCM registration token
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(p5.e_2.b());
        }
        d6.a_2 instanceId = messaging.b;
        i_2 tokenTask;
        // Either path gives a task that hands its result to FcmTokenCallback; without instanceId,
        // a new task source is completed by a job run on the messaging executor.
        if (instanceId != null) {
            tokenTask = instanceId.b();
        }
        else {
            j_2 source = new j_2<>();
            q_2 fetchToken = new q_2(messaging, 4, source);
            messaging.h.execute(fetchToken);
            tokenTask = source.a;
        }
        tokenTask.b(new FcmTokenCallback(this));

        // 位置情報の権限がある場合は最後に取得した位置を保存
        if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // getLastKnownLocation returns null when no fix is cached, and that value goes to
            // LocationSaver as it is.
            new LocationSaver(this).d(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }

        setContentView(R.layout.activity_splash);
        // The handler posts to the creating thread's looper, so the body runs on the main thread
        // one second after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Log the app_open analytics event
                Bundle eventParams = new Bundle();
                o1_2 analytics = m4_2.i.a;
                analytics.b(new g2_2(analytics, null, "app_open", eventParams, false));
                // When the check fails, the progressDialog field is cleared and no request is
                // sent.
                if (ApiRequest.checkNetworkConnection(ActivitySplash.this, progressDialog) == false) {
                    progressDialog = null;
                }
                else {
                    // Any earlier request is cancelled first, so at most one DeviceUuidRequest is
                    // held.
                    if (loginTask != null) {
                        loginTask.cancel(true);
                        loginTask = null;
                    }
                    HashMap<String, String> param = new HashMap<String, String>();
                    SharedPreferences sp = getSharedPreferences(getPackageName(), BaseActivity.MODE_PRIVATE);
                    // Missing preferences give empty strings, so the request is still sent with an
                    // empty token or uuid.
                    String firebase_token = sp.getString("firebase_token", "");
                    param.put("fcm_token", firebase_token);
                    param.put("uuid", sp.getString("uuid", ""));
                    loginTask = new DeviceUuidRequest(param, ActivitySplash.this, new SplashCallback(ActivitySplash.this));
                }
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored on this screen: false is returned without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
