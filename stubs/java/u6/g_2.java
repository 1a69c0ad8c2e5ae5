// Stand-in for the Kotlin runtime's CombinedContext (shrunk name u6.g_2, no caller names it): two contexts joined by u6.f_2.b_2.a_2.c.
package u6;

final class g_2 implements f_2 {
    private final f_2 left;
    private final f_2 right;

    g_2(f_2 left, f_2 right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public <E extends f_2.b_2> E c(f_2.c_2<E> key) {
        // The element added last (right) wins over an older one under the same key
        E found = right.c(key);
        return found != null ? found : left.c(key);
    }
}
