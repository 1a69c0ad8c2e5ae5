// Stand-in for Cast's feature-usage enum (shrunk name p1_2).
package com.google.android.gms.internal.cast;

public enum p1_2 {
    CAST_DEFAULT_MEDIA_ROUTER_DIALOG
}
