// Stand-in for the Kotlin runtime's exception/result helpers (shrunk name e5.d2_2): addSuppressed and createFailure.
package e5;

public final class d2_2 {
    private d2_2() {
    }

    // Adds the second exception to the first as suppressed (never to itself)
    public static void d(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    // Makes a failed result holding the exception
    public static Object r(Throwable exception) {
        return new s6.c_2.a_2(exception);
    }
}
