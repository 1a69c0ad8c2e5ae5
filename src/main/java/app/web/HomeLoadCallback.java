/*
 * Like DetailLoadCallback, but it first keeps the n2.b_2 result in the home screen's castContext
 * so the screen can use it later.
 */
package app.web;

import android.util.Log;

import jp.co.cyvovia.peacock.android.activity.ActivityHome;

// キャスト機能初期化（ホーム用）
public final class HomeLoadCallback implements w3.f_2 {
    public final ActivityHome home;

    public HomeLoadCallback(ActivityHome home) {
        super();
        this.home = home;
    }

    @Override
    public final void d(Object result) {
        ActivityHome target = this.home;
        target.castContext = (n2.b_2) result;
        target.castContext.b().a(target.castListener);
        Log.d("suc", "sucsucsucsucsuc");
    }
}
