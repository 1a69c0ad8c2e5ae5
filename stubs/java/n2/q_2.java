// Stand-in for Cast's SessionManagerListener (shrunk name n2.q_2): session life-cycle callbacks.
package n2;

public interface q_2 {
    /** Resumed. */
    void a(o_2 session, boolean wasSuspended);

    /** Ended. */
    void b(o_2 session, int error);

    /** Started. */
    void f(o_2 session, String sessionId);

    /** Starting. */
    void g(o_2 session);

    /** Resuming. */
    void h(o_2 session, String sessionId);

    /** Resume failed. */
    void i(o_2 session, int error);

    /** Ending. */
    void j(o_2 session);

    /** Start failed. */
    void k(o_2 session, int error);

    /** Suspended. */
    void l(o_2 session, int reason);
}
