/*
 * Casts the result to n2.b_2, calls a() with the detail screen's castListener on what its b()
 * returns, then logs a debug line.
 */
package app.web;

import android.util.Log;

import jp.co.cyvovia.peacock.android.activity.ActivityDetail;

// キャスト機能初期化（詳細用）
public final class DetailLoadCallback implements w3.f_2 {
    public final ActivityDetail detail;

    public DetailLoadCallback(ActivityDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public final void d(Object result) {
        ((n2.b_2) result).b().a(detail.castListener);
        Log.d("suc", "sucsucsucsucsuc");
    }
}
