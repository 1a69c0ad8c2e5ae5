// Stand-in for kotlinx.coroutines' JobSupport (shrunk name j7.a1_2): a job with an active flag, cancellation with a cause, completion handlers and children.
package j7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;

public class a1_2 extends AbstractCoroutineContextElement implements v0_2 {
    // The handle linking this job to its parent (an i_2 once attached, else null)
    static final AtomicReferenceFieldUpdater<a1_2, Object> k =
            AtomicReferenceFieldUpdater.newUpdater(a1_2.class, Object.class, "parentHandle");

    private volatile Object parentHandle;
    private boolean active;
    private boolean cancelled;
    private CancellationException cause;
    private final List<Function1<? super Throwable, Unit>> handlers = new ArrayList<>();

    public a1_2(boolean active) {
        super(v0_2.b_2.j);
        this.active = active;
    }

    // Attaches this job to its parent as a child and keeps the handle the parent gives back
    public final void J(v0_2 parent) {
        if (parent == null) {
            return;
        }
        parent.start();
        k.set(this, parent.g(this));
    }

    public boolean F() {
        return true;
    }

    @Override
    public synchronized boolean a() {
        return active && !cancelled;
    }

    @Override
    public synchronized boolean start() {
        if (active || cancelled) {
            return false;
        }
        active = true;
        return true;
    }

    @Override
    public void x(CancellationException cause) {
        List<Function1<? super Throwable, Unit>> toRun;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            active = false;
            this.cause = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        // Completion handlers (children's i_2 nodes among them) run outside the lock
        Throwable reported = reportedCause();
        Throwable failure = null;
        for (Function1<? super Throwable, Unit> handler : toRun) {
            try {
                handler.invoke(reported);
            } catch (Throwable t) {
                if (failure == null) {
                    failure = t;
                } else {
                    failure.addSuppressed(t);
                }
            }
        }
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        } else if (failure instanceof Error) {
            throw (Error) failure;
        } else if (failure != null) {
            throw new RuntimeException(failure);
        }
    }

    @Override
    public synchronized CancellationException s() {
        if (!cancelled) {
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        return new w0_2("Job was cancelled", cause, this);
    }

    @Override
    public j0_2 u(boolean onCancel, boolean immediate, Function1<? super Throwable, Unit> handler) {
        // onCancel is ignored, so every handler runs when x cancels, whereas kotlinx.coroutines
        // runs a handler registered with onCancelling false only once the job completes.
        synchronized (this) {
            if (!cancelled) {
                handlers.add(handler);
                return () -> remove(handler);
            }
        }
        // Already done: run now if asked to, nothing to undo
        if (immediate) {
            handler.invoke(reportedCause());
        }
        return () -> { };
    }

    @Override
    public j0_2 o(i1.b_2 handler) {
        return u(false, true, handler);
    }

    @Override
    public h_2 g(a1_2 child) {
        i_2 node = new i_2(this, child);
        u(true, true, node);
        return node;
    }

    // Unregisters a handler (by identity)
    synchronized void remove(Object handler) {
        handlers.removeIf(h -> h == handler);
    }

    // What handlers receive: the cause given to x(), or the cancellation exception when none was given
    private Throwable reportedCause() {
        synchronized (this) {
            if (cause != null) {
                return cause;
            }
        }
        return s();
    }
}
