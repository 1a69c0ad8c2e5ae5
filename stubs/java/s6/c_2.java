// Stand-in for the Kotlin runtime's Result (shrunk name s6.c_2): a value is either a plain object or a failure wrapping a Throwable.
package s6;

public final class c_2 {
    private c_2() {
    }

    // The exception of a failed result, or null for any other object
    public static Throwable a(Object result) {
        return result instanceof a_2 ? ((a_2) result).exception : null;
    }

    // A failed result (made by e5.d2_2.r)
    public static final class a_2 {
        private final Throwable exception;

        public a_2(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
