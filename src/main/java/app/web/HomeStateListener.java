package app.web;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.api.ApiRequest;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

// ホーム画面のログイン状態の監視処理
public final class HomeStateListener implements ApiRequest.ApiCallback {
    public final ActivityHome home;

    public HomeStateListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public final void onFailure() {
        ActivityHome target = this.home;
        String errMessage;

        try {
            // A null userStatusRequest also ends up in the catch, which falls back to the default
            // message.
            errMessage = target.userStatusRequest.errorMessage;
            // A null or empty message is replaced by ApiRequest.serverErrorMessage.
            if (errMessage == null || errMessage.length() <= 0) {
                throw new Exception();
            }
        } catch (Exception e) {
            // メッセージがない場合は、用意されたものを利用
            errMessage = ApiRequest.serverErrorMessage;
        }

        // Without a request there is no result code either, so the dialog only closes.
        target.resultCode = target.userStatusRequest != null ? target.userStatusRequest.resultCode : 0;
        target.showLoginMessage(target, errMessage);

        // The request is dropped after its values are copied out.
        target.userStatusRequest = null;
    }

    @Override
    public final void onSuccess() {
        ActivityHome target = this.home;

        // The previous loggedIn value is captured before it is overwritten, so that a change can
        // be detected.
        boolean oldStatus = target.loggedIn;
        target.editable = target.userStatusRequest.editable;
        target.loggedIn = target.userStatusRequest.loggedIn;
        target.userName = target.userStatusRequest.userName;
        target.planName = target.userStatusRequest.planName;
        target.plan = target.userStatusRequest.plan;

        // ログイン状態に変化があった場合はWeb画面に通知
        if (oldStatus != target.loggedIn) {
            // JavaScript is called only on a change. false to true sends the name and plan name,
            // and true to false sends only false.
            String methodParameter;
            if (target.loggedIn) {
                // Values are quoted and escaped, so quotes in a name cannot break the script. A
                // null value is sent as the string "null".
                methodParameter = "change_login_status(true, " + toJsString(target.userName) + ", " + toJsString(target.planName) + ");";
            } else {
                methodParameter = "change_login_status(false);";
            }
            target.menuWebView.evaluateJavascript(methodParameter, null);
        }

        // ユーザー状態取得済みとする
        SharedPreferences sharedPreferences = target.getSharedPreferences(target.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written on every success, whether or not the state changed.
        editor.putBoolean("isFirstUserSent", true);
        editor.apply();

        // ダイアログ解除
        Dialog dialog = target.progressDialog;
        // The dialog is dismissed only if it is showing, and the field is cleared either way.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            target.progressDialog = null;
        }

        // ログイン処理中のフラグを解除
        SharedPreferences.Editor loadingEditor = sharedPreferences.edit();
        loadingEditor.putBoolean("loginCheckLoadingStatus", false);
        loadingEditor.apply();

        // 再利用防止
        target.userStatusRequest = null;
    }

    // JavaScriptの文字列リテラルに変換
    private static String toJsString(Object value) {
        // JSONObject.quote escapes quotes, backslashes and control characters. U+2028 and U+2029
        // are escaped as well, because they end a line inside a JavaScript string literal on older
        // engines.
        return JSONObject.quote(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
