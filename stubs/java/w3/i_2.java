// Stand-in for Play services' Task (shrunk name w3.i_2): the outcome of work that finishes later.
package w3;

public abstract class i_2<T> {
    /** Adds a completion listener; it runs on the main thread once the task is done. */
    public abstract void b(d_2<T> listener);

    /** True when the task finished with a result. */
    public abstract boolean l();

    /** The failure, or null when the task succeeded or is still running. */
    public abstract Exception g();

    /** The result of a successful task. */
    public abstract T h();
}
