// Stand-in for kotlinx.coroutines' DispatchedContinuation (shrunk name m7.g_2): a continuation whose own toString is its debug text.
package m7;

public class g_2 implements u6.d_2 {
    public g_2() {
    }
}
