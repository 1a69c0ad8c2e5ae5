// Stand-in for kotlinx.coroutines' ContextScope (shrunk name m7.d_2): a coroutine scope holding its context.
package m7;

import kotlin.coroutines.CoroutineContext;

public final class d_2 {
    // The scope's coroutine context
    public final CoroutineContext j;

    public d_2(CoroutineContext context) {
        this.j = context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + j + ")";
    }
}
