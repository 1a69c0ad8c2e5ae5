// Stand-in for Play services' Preconditions (shrunk name y2.l_2).
package y2;

import android.os.Looper;

public final class l_2 {
    private l_2() {
    }

    /** Throws IllegalStateException with the message when not on the main thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws NullPointerException when the reference is null. */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
