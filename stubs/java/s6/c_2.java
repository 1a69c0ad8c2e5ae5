// Stand-in for the Kotlin runtime's Result.exceptionOrNull (shrunk name s6.c_2), which Java can't call by its name: the exception of a failed result.
package s6;

import kotlin.Result;

public final class c_2 {
    private c_2() {
    }

    // The exception of a failed result (made by kotlin.ResultKt.createFailure), or null for any other object
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
