// Stand-in for Cast's MediaMetadata (shrunk name m2.j_2): texts in a Bundle plus a list of images.
package m2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    /** Images (x2.a_2). */
    public final List<x2.a_2> j = new ArrayList<>();
    /** Text values by key, e.g. com.google.android.gms.cast.metadata.TITLE. */
    public final Bundle k = new Bundle();
    /** Media type (1 movie). */
    public final int l;

    public j_2(int mediaType) {
        this.l = mediaType;
    }

    /** Rejects an empty key. */
    public static void z(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("null and empty keys are not allowed");
        }
    }
}
