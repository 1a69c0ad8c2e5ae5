// Stand-in for androidx activity's ActivityResultRegistry (shrunk name androidx.activity.result.e_2): permission requests by key.
package androidx.activity.result;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    // Request codes of the registry (below 0x10000 as the framework expects small codes).
    private static final int FIRST_CODE = 0x1000;

    final Activity activity;
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<Integer, d.c_2> contracts = new HashMap<>();
    private final Map<Integer, b_2> callbacks = new HashMap<>();
    private int nextCode = FIRST_CODE;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers the callback under the key; the launcher asks with this key's request code. */
    public synchronized d_2 c(String key, Object owner, d.c_2 contract, b_2 callback) {
        // The owner argument is ignored, so the callback is live at once; androidx ties it to the
        // owner's lifecycle and throws when the owner is already started.
        Integer code = codes.get(key);
        if (code == null) {
            code = nextCode++;
            codes.put(key, code);
        }
        contracts.put(code, contract);
        callbacks.put(code, callback);
        return new d_2(this, code, contract);
    }

    /** Hands a permission answer to its callback; false when the code is not one of ours. */
    public boolean a(int requestCode, int[] grantResults) {
        d.c_2 contract;
        b_2 callback;
        synchronized (this) {
            contract = contracts.get(requestCode);
            callback = callbacks.get(requestCode);
        }
        if (callback == null) {
            return false;
        }
        callback.a(contract.b(grantResults));
        return true;
    }
}
