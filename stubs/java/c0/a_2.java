// Stand-in for androidx core's ContextCompat (shrunk name c0.a_2).
package c0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** Stand-in for its API 23 helpers (shrunk name c0.a_2.c_2). */
    public static final class c_2 {
        private c_2() {
        }

        /** The colour of a resource. */
        public static int a(Context context, int id) {
            return context.getColor(id);
        }
    }
}
