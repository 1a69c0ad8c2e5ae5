/*
 * Shows a two-button alert by posting its construction to the given Handler, so the dialog is
 * built on that handler's thread; with a main-looper handler, show() may be called from any
 * thread. Only the positive button gets a listener, and the negative one just dismisses the
 * dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

// 確認ダイアログ（肯定ボタンのみ処理する）
public final class ConfirmDialog {
    public void show(Handler handler, final Context context, final String title, final String message,
            final String positive, final String negative, final DialogInterface.OnClickListener onPositive) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positive, onPositive)
                        .setNegativeButton(negative, null)
                        .show();
            }
        });
    }
}
