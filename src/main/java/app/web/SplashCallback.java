/*
 * Receives the result of the splash screen's login request, which is held in splash.loginTask. On
 * success it stores the returned uuid and two flags in the app's private preferences, then opens
 * the home screen in a fresh task. On failure it shows the returned error message, or a shared
 * server error text when none came back. Both paths clear loginTask at the end, so it must still
 * be set when either method is called.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.api.ApiRequest;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.activity.ActivitySplash;

// ログイン結果コールバック
public final class SplashCallback implements ApiRequest.ApiCallback {

    public final ActivitySplash splash;

    public SplashCallback(final ActivitySplash splash) {
        this.splash = splash;
    }

    /**
     * Stores loginTask.uuid as "uuid" and clears isFirstUserSent so the next home status send
     * carries is_preload "1". It also sets loginCheckLoadingStatus and then opens home.
     */
    @Override
    // 処理成功
    public void onSuccess() {
        final String uuid = splash.loginTask.uuid;

        // UUID更新処理
        SharedPreferences preferences = splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE);
        // Three separate editors each apply one value. None reads another's value, so their order
        // does not affect the stored result.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uuid", uuid);
        editor.apply();

        // 初回送信フラグをリセット
        SharedPreferences.Editor preloadSet = preferences.edit();
        preloadSet.putBoolean("isFirstUserSent", false);
        preloadSet.apply();

        SharedPreferences.Editor loadingSet = preferences.edit();
        loadingSet.putBoolean("loginCheckLoadingStatus", true);
        loadingSet.apply();

        // 画面遷移処理
        final Intent intent = new Intent(splash, ActivityHome.class);
        // CLEAR_TASK together with NEW_TASK drops the current task, including the splash screen,
        // so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        splash.startActivity(intent);

        // 通信終了処理
        splash.loginTask = null;
    }

    @Override
    // 接続エラー
    public void onFailure() {
        final String errorMessage = splash.loginTask.errorMessage;
        String errorMessageGroup = "";
        // A null or empty message, for example "", falls back to ApiRequest.serverErrorMessage.
        if (errorMessage == null || errorMessage.length() <= 0) {
            errorMessageGroup = ApiRequest.serverErrorMessage;
        } else {
            errorMessageGroup = errorMessage;
        }
        // resultCode is copied onto the splash before the message is shown and before loginTask is
        // cleared.
        splash.resultCode = splash.loginTask.resultCode;
        splash.showLoginMessage(splash,errorMessageGroup);
        splash.loginTask = null;
    }
}
