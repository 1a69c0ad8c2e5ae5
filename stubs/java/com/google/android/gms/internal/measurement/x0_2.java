// Stand-in for the cast context's failure listener as ActivityDetail uses it (shrunk name x0_2): logs the failure.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class x0_2 implements w3.e_2 {
    @Override
    public void e(Exception e) {
        Log.e("CastContext", "Failed to load the cast context", e);
    }
}
