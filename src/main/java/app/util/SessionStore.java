/*
 * Saves the session string under the key access_token in the app's private preferences file, which
 * is named after the package; apply() writes it to disk asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

// ログインセッション（Cookieのmktsess）の保存
public final class SessionStore {
    private SessionStore() {
    }

    public static void saveSession(Context context, String session) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("access_token", session);
        editor.apply();
    }
}
