package j7;

import e5.d2_2;

public final class v_2 {
    public static final void a(u6.f_2 context, Throwable exception) {
        try {
            u_2 handler = context.c(u_2.a_2.j);
            if (handler != null) {
                handler.l(context, exception);
                return;
            }
        } catch (Throwable handlerFailure) {
            if (exception != handlerFailure) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                d2_2.d(wrapped, exception);
                exception = wrapped;
            }
            e5.w0_2.h(context, exception);
            return;
        }
        e5.w0_2.h(context, exception);
    }
}
