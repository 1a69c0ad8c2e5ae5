// Stand-in for Play services' TaskImpl (shrunk name w3.v_2): the concrete task completed by a w3.j_2.
package w3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class v_2<T> extends i_2<T> {
    private final Object lock = new Object();
    private boolean done;
    private volatile T result;
    private volatile Exception error;
    // Deliveries waiting for the task to finish.
    private final List<Runnable> waiting = new ArrayList<>();

    /** Adds a success listener, called on the executor with the result. */
    public void d(Executor executor, f_2 listener) {
        // This returns nothing, while the real Task's listener methods return the task so calls
        // can be chained.
        whenDone(() -> executor.execute(() -> {
            if (error == null) {
                listener.d(result);
            }
        }));
    }

    /** Adds a failure listener, called on the executor with the exception. */
    public void c(Executor executor, e_2 listener) {
        whenDone(() -> executor.execute(() -> {
            if (error != null) {
                listener.e(error);
            }
        }));
    }

    @Override
    public void b(d_2<T> listener) {
        whenDone(() -> k_2.a.execute(() -> listener.g(this)));
    }

    @Override
    public boolean l() {
        synchronized (lock) {
            return done && error == null;
        }
    }

    @Override
    public Exception g() {
        synchronized (lock) {
            return error;
        }
    }

    @Override
    public T h() {
        synchronized (lock) {
            if (!done) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (error != null) {
                // The failure is wrapped in a plain RuntimeException, while the real Task throws
                // RuntimeExecutionException.
                throw new RuntimeException(error);
            }
            return result;
        }
    }

    /** Finishes the task with a result (used by w3.j_2). */
    void m(T value) {
        finish(value, null);
    }

    /** Finishes the task with a failure (used by w3.j_2). */
    void n(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    // Runs the delivery now if the task is done, otherwise once it is.
    private void whenDone(Runnable delivery) {
        synchronized (lock) {
            if (!done) {
                waiting.add(delivery);
                return;
            }
        }
        delivery.run();
    }
}
