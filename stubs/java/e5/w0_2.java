// Stand-in for kotlinx.coroutines' fallback exception handling (shrunk name e5.w0_2): hands the exception to the current thread's uncaught-exception handler.
package e5;

import kotlin.coroutines.CoroutineContext;

public final class w0_2 {
    private w0_2() {
    }

    public static void h(CoroutineContext context, Throwable exception) {
        Thread current = Thread.currentThread();
        // Falls back to the thread group, hence the default handler, when the thread has none of its own
        current.getUncaughtExceptionHandler().uncaughtException(current, exception);
    }
}
