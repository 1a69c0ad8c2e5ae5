/*
 * Calls performClick on every touch. An ACTION_DOWN also resets the activity's web state and is
 * consumed, so the view's own touch handling does not receive that event.
 */
package app.web;

import android.view.MotionEvent;
import android.view.View;

// Web画面のタッチ処理
public final class ViewTouchListener implements View.OnTouchListener {
    public final BaseActivity webActivity;

    public ViewTouchListener(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        view.performClick();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Webを触った場合
            this.webActivity.resetWebState();
            return true;
        }

        return false;
    }
}
