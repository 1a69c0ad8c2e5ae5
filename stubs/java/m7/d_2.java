// Stand-in for kotlinx.coroutines' ContextScope (shrunk name m7.d_2): a coroutine scope holding its context.
package m7;

public final class d_2 {
    // The scope's coroutine context
    public final u6.f_2 j;

    public d_2(u6.f_2 context) {
        this.j = context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + j + ")";
    }
}
