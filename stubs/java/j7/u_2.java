// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler (shrunk name j7.u_2): a context element, key u_2.a_2.j, that handles uncaught coroutine exceptions.
package j7;

public interface u_2 extends u6.f_2.b_2 {
    void l(u6.f_2 context, Throwable exception);

    @Override
    @SuppressWarnings("unchecked")
    default <E extends u6.f_2.b_2> E c(u6.f_2.c_2<E> key) {
        return key == a_2.j ? (E) this : null;
    }

    // The key of the handler element
    final class a_2 implements u6.f_2.c_2<u_2> {
        public static final a_2 j = new a_2();

        private a_2() {
        }
    }
}
