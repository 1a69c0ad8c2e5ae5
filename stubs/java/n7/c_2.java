// Stand-in for a kotlinx.coroutines dispatcher (shrunk name n7.c_2): a context element handed to j7.x_2.a; it holds no job or handler, so c(key) answers null.
package n7;

public class c_2 implements u6.f_2.b_2 {
    public c_2() {
    }

    @Override
    public <E extends u6.f_2.b_2> E c(u6.f_2.c_2<E> key) {
        return null;
    }
}
