// Stand-in for Firebase Analytics' log-event job (shrunk name g2_2): records the event in the log.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class g2_2 implements Runnable {
    private final String name;
    private final Bundle params;

    /** client, origin and the "from app" flag do not change what the stand-in logs. */
    public g2_2(o1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("FA", "Logging event: " + name + (params == null || params.isEmpty() ? "" : ", params: " + params));
    }
}
