/*
 * When task.l() is false, the throwable from task.g() is logged as a warning. Otherwise the string
 * from task.h() is saved under "firebase_token" in the package-named preferences, but only if it
 * is not empty.
 */
package app.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Objects;

// FirebaseTokenの保存処理
public final class FcmTokenCallback implements w3.d_2<String> {
    public final BaseActivity webActivity;

    public FcmTokenCallback(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public final void g(w3.i_2<String> task) {
        if (!task.l()) {
            Throwable error = task.g();
            // requireNonNull throws a NullPointerException if no throwable is present, rather than
            // logging a null message.
            Objects.requireNonNull(error);
            Log.w("fcm error ", error.getLocalizedMessage());
            return;
        }

        String token;
        if ((token = task.h()).length() > 0) {
            BaseActivity target = this.webActivity;
            Context appContext = target.appContext;
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("firebase_token", token);
            editor.apply();
        }
    }
}
