// Stand-in for Play services' TaskCompletionSource (shrunk name w3.j_2): the producer side of a w3.v_2.
package w3;

public class j_2<T> {
    /** The task this source completes. */
    public final v_2<T> a = new v_2<>();

    /** Completes the task with a result. */
    public void b(T result) {
        a.m(result);
    }

    /** Completes the task with a failure. */
    public void a(Exception e) {
        a.n(e);
    }
}
