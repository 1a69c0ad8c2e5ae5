/*
 * Fetches the user status from the user_status endpoint as soon as it is constructed, and on
 * success copies the flags and names into public fields.
 */
package app.api;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

// ユーザー状態の取得
public final class UserStatusRequest extends ApiRequest {
    public boolean editable;
    public boolean loggedIn;
    public String userName;
    public String planName;
    public String plan;

    public UserStatusRequest(HashMap<String, String> params, Activity activity, ApiCallback callback) {
        super("user_status", params, activity, callback);
        execute();
    }

    @Override
    protected void read(JSONObject answer) {
        // Missing keys give false for the flags and empty strings for the names; every field keeps
        // its default until onSuccess runs.
        editable = answer.optBoolean("editable");
        loggedIn = answer.optBoolean("logged_in");
        userName = answer.optString("user_name");
        planName = answer.optString("plan_name");
        plan = answer.optString("plan");
    }
}
