/*
 * Hands an exception to the u_2 handler found in the context, and falls back to e5.w0_2.h when
 * there is no handler or the handler throws.
 */
package j7;

import kotlin.coroutines.CoroutineContext;

public final class v_2 {
    public static final void a(CoroutineContext context, Throwable exception) {
        try {
            u_2 handler = context.get(u_2.a_2.j);
            if (handler != null) {
                handler.l(context, exception);
                return;
            }
        } catch (Throwable handlerFailure) {
            // When the handler threw a different throwable, both are kept: the new failure wraps
            // it and the original is attached as suppressed; a rethrow of the same object passes
            // on unchanged.
            if (exception != handlerFailure) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                wrapped.addSuppressed(exception);
                exception = wrapped;
            }
            e5.w0_2.h(context, exception);
            return;
        }
        e5.w0_2.h(context, exception);
    }
}
