// Stand-in for androidx's PermissionChecker (shrunk name t0_2): hands the check to the framework.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class t0_2 {
    private t0_2() {
    }

    /** 0 (PERMISSION_GRANTED) when the process pid/uid holds the permission, else -1. */
    public static int e(Context context, String permission, int pid, int uid, String packageName) {
        // Skips the app-op check, so it never gives -2, unlike PermissionChecker.
        return context.checkPermission(permission, pid, uid);
    }
}
