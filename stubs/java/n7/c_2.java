// Stand-in for a kotlinx.coroutines dispatcher (shrunk name n7.c_2): a context element handed to j7.x_2.a; it holds no job or handler, so get(key) answers null for theirs.
package n7;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public class c_2 extends AbstractCoroutineContextElement {
    // The dispatcher's own key
    private static final CoroutineContext.Key<c_2> KEY = new CoroutineContext.Key<c_2>() {
    };

    public c_2() {
        // The key here differs from ContinuationInterceptor's, while a real dispatcher uses that
        // key, so this element intercepts nothing.
        super(KEY);
    }
}
