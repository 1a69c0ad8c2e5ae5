// Stand-in for kotlinx.coroutines' DispatchedContinuation (shrunk name m7.g_2): a continuation whose own toString is its debug text; nothing resumes it here.
package m7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class g_2 implements Continuation<Object> {
    public g_2() {
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // Always throws, whereas DispatchedContinuation dispatches the resumption.
        throw new UnsupportedOperationException("resumeWith");
    }
}
