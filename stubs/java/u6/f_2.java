// Stand-in for the Kotlin runtime's CoroutineContext (shrunk name u6.f_2): a keyed set of elements looked up with c(key).
package u6;

public interface f_2 {
    // The element stored under the key, or null
    <E extends f_2.b_2> E c(f_2.c_2<E> key);

    // A context element: itself a context holding just that element
    interface b_2 extends f_2 {
        final class a_2 {
            private a_2() {
            }

            // Joins two contexts; lookups answer from either side, the right one first
            public static f_2 c(f_2 left, f_2 right) {
                return new g_2(left, right);
            }
        }
    }

    // A key naming one kind of element
    interface c_2<E extends f_2.b_2> {
    }
}
