/*
 * Formats objects for display: a gives the identity hash in hex, and b renders a continuation as
 * its own toString plus '@' and that hash. If toString throws, b uses the class name instead. The
 * h5.s_2 method returns a new g5.b_2.
 */
package j7;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class z_2 implements h5.s_2 {
    public static final String a(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String b(Continuation<?> frame) {
        Object result;
        // m7.g_2 frames use their own toString with no hash suffix.
        if (frame instanceof m7.g_2) {
            return frame.toString();
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(frame);
            builder.append('@');
            builder.append(a(frame));
            result = builder.toString();
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        // When s6.c_2.a gives a non-null value for the result, the class-name form, such as
        // ClassName@1f2a3b, replaces it.
        if (s6.c_2.a(result) != null) {
            StringBuilder fallback = new StringBuilder();
            fallback.append(frame.getClass().getName());
            fallback.append('@');
            fallback.append(a(frame));
            result = fallback.toString();
        }
        return (String) result;
    }

    @Override
    public final Object zza_2() {
        return new g5.b_2();
    }
}
