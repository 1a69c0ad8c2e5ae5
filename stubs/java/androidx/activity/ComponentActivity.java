// Stand-in for androidx activity's ComponentActivity: an Activity with a result registry for permission requests.
package androidx.activity;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

public class ComponentActivity extends Activity {
    /** Counter for unique registry keys. */
    public final AtomicInteger s = new AtomicInteger();
    /** The result registry. */
    public final androidx.activity.result.e_2 t = new androidx.activity.result.e_2(this);

    /** Hands a permission answer to the registry's callback. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grant results reach the registry here; androidx also passes the permission names.
        if (!t.a(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
