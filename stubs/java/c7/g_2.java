// Stand-in for the Kotlin runtime's Intrinsics (shrunk name c7.g_2): null-safe equality and the not-null check.
package c7;

import java.util.Objects;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
