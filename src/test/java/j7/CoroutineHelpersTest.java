/*
 * JUnit checks on helpers in package j7 that build on Kotlin coroutine types. Each test calls a
 * helper directly and asserts on the returned object or on what reaches the installed handlers.
 * The expectations cover the context that x_2.a returns, y0_2.F() over nested constructor
 * arguments, where v_2.a delivers a Throwable, the equality rules of w0_2, and the text z_2.b
 * builds for continuations.
 */
package j7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class CoroutineHelpersTest {
    @Test
    public void scope_addsAJobOnlyWhenTheContextHasNone() {
        // A fresh n7.c_2 should yield a result whose j answers the v0_2.b_2.j key with a y0_2.
        assertTrue(x_2.a(new n7.c_2()).j.get(v0_2.b_2.j) instanceof y0_2);

        a1_2 job = new a1_2(true);
        n7.c_2 withJob = new n7.c_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
                // This context already answers that key with an a1_2, so x_2.a must return the
                // context itself as j.
                return key == v0_2.b_2.j ? (E) job : null;
            }
        };
        assertSame(withJob, x_2.a(withJob).j);
    }

    @Test
    public void supervisorFlag_followsTheParentChain() {
        // F() is expected to be true only when an a1_2(true) is reached, through any depth of y0_2
        // nesting.
        assertFalse(new y0_2(null).F());
        assertTrue(new y0_2(new a1_2(true)).F());
        assertFalse(new y0_2(new y0_2(null)).F());
        assertTrue(new y0_2(new y0_2(new a1_2(true))).F());
    }

    @Test
    public void exceptions_goToTheContextsHandlerElseTheThreadsHandler() {
        List<Throwable> fallback = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // The thread handler is swapped for one that records what reaches it, and restored in
        // finally so later tests keep the previous handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> fallback.add(e));
        try {
            IllegalStateException failure = new IllegalStateException("boom");
            List<Throwable> handled = new ArrayList<>();
            // When the context is a u_2, the exception goes to it and the thread handler receives
            // nothing.
            v_2.a((u_2) (context, e) -> handled.add(e), failure);
            assertEquals(List.of(failure), handled);
            assertTrue(fallback.isEmpty());

            // A plain n7.c_2 has no such handler, so the exception reaches the thread handler.
            v_2.a(new n7.c_2(), failure);
            assertEquals(List.of(failure), fallback);

            RuntimeException handlerFailure = new RuntimeException("handler");
            v_2.a((u_2) (context, e) -> { throw handlerFailure; }, failure);
            // Index 1 because index 0 holds the previous call's failure. A handler that throws
            // should produce a new throwable caused by the handler's exception, with the original
            // failure attached as suppressed.
            Throwable wrapped = fallback.get(1);
            assertSame(handlerFailure, wrapped.getCause());
            assertSame(failure, wrapped.getSuppressed()[0]);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void cancellation_equalityHashAndText() {
        a1_2 job = new a1_2(true);
        Throwable cause = new Throwable("why");
        w0_2 cancelled = new w0_2("cancelled", cause, job);
        assertEquals(new w0_2("cancelled", cause, job), cancelled);
        assertEquals(new w0_2("cancelled", cause, job).hashCode(), cancelled.hashCode());
        // Equality needs the same message, cause and job; a fresh a1_2 or a null cause breaks it.
        assertNotEquals(new w0_2("cancelled", cause, new a1_2(true)), cancelled);
        assertNotEquals(new w0_2("cancelled", null, job), cancelled);
        assertTrue(cancelled.toString().endsWith("cancelled; job=" + job));
        // The exception is expected to carry no stack trace at all.
        assertEquals(0, cancelled.getStackTrace().length);
    }

    @Test
    public void debugText_ofFrames() {
        // For an m7.g_2 the text is its toString alone.
        assertEquals("frame", z_2.b(new m7.g_2() {
            @Override
            public String toString() {
                return "frame";
            }
        }));
        Continuation<Object> plain = new Frame() {
            @Override
            public String toString() {
                return "plain";
            }
        };
        assertEquals("plain@" + z_2.a(plain), z_2.b(plain));
        Continuation<Object> broken = new Frame() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // When toString throws, the class name replaces it before the @ suffix.
        assertEquals(broken.getClass().getName() + "@" + z_2.a(broken), z_2.b(broken));
    }

    // A plain frame, not a dispatched one
    private abstract static class Frame implements Continuation<Object> {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    }
}
