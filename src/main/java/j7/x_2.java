/*
 * Builds an m7.d_2 from a context, adding a new y0_2 with a null parent when the context holds no
 * v0_2.b_2.j entry.
 */
package j7;

import kotlin.coroutines.CoroutineContext;

public final class x_2 {
    public static final m7.d_2 a(n7.c_2 context) {
        CoroutineContext scopeContext = context;
        if (context.get(v0_2.b_2.j) == null) {
            scopeContext = context.plus(new y0_2(null));
        }
        return new m7.d_2(scopeContext);
    }
}
