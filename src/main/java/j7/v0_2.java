/*
 * Declares a coroutine context element whose key is the singleton b_2.j, so an instance is found
 * with context.get(v0_2.b_2.j); a_2.a turns bit-mask defaults into the flag arguments of u.
 */
package j7;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface v0_2 extends CoroutineContext.Element {
    CancellationException s();

    j0_2 o(i1.b_2 handler);

    h_2 g(a1_2 child);

    boolean a();

    void x(CancellationException cause);

    boolean start();

    j0_2 u(boolean onCancel, boolean immediate, Function1<? super Throwable, Unit> handler);

    final class a_2 {
        // Applies the defaults selected by the bit mask before delegating to u()
        public static j0_2 a(v0_2 job, boolean onCancel, z0_2 handler, int mask) {
            // Bit 1 forces onCancel to false and bit 2 sets the second flag, so mask 3 calls
            // u(false, true, handler).
            if ((mask & 1) != 0) {
                onCancel = false;
            }
            return job.u(onCancel, (mask & 2) != 0, handler);
        }
    }

    final class b_2 implements CoroutineContext.Key<v0_2> {
        public static final v0_2.b_2 j = new v0_2.b_2();
    }
}
