// Stand-in for Play services' TaskExecutors (shrunk name w3.k_2): the main-thread executor.
package w3;

public final class k_2 {
    /** Runs commands on the main thread. */
    public static final d3.a_2 a = new d3.a_2();

    private k_2() {
    }
}
