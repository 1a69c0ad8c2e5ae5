/*
 * Handles a click on a result dialog according to the activity's resultCode. Code 210 opens the
 * app's store page through a view intent, 300 clears the saved access token, and any other code
 * does nothing. The button index is not checked, so every button acts the same.
 */
package app.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// 結果コードに応じたダイアログの処理
public final class StoreDialogListener implements DialogInterface.OnClickListener {
    public final BaseActivity webActivity;

    public StoreDialogListener(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    // ダイアログのボタンの処理（結果コードが210の場合はストアを開く）
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity target = this.webActivity;
        if (target.resultCode == 210) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.co.cyvovia.peacock.android");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            target.startActivity(intent);
            return;
        }

        // リスポンスコードが300の場合はアクセストークンを消去
        if (target.resultCode == 300) {
            Context appContext = target.appContext;
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The token is overwritten with an empty string rather than removed, so the key stays
            // in the package-named preferences.
            editor.putString("access_token", "");
            editor.apply();
            return;
        }
    }
}
