// Stand-in for Cast's feature-usage recorder (shrunk name r2_2): remembers which features were used.
package com.google.android.gms.internal.cast;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class r2_2 {
    /** The features recorded so far. */
    public static final Set<p1_2> b = Collections.synchronizedSet(EnumSet.noneOf(p1_2.class));

    private r2_2() {
    }

    public static void a(p1_2 feature) {
        b.add(feature);
    }
}
