// Stand-in for Cast's internal null check (shrunk name j0_2).
package com.google.android.gms.internal.cast;

public final class j0_2 {
    private j0_2() {
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
