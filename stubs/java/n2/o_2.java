// Stand-in for Cast's Session (shrunk name n2.o_2): a connection to a receiver.
package n2;

public abstract class o_2 {
    /** The session id, made when the session starts. */
    public final String a;

    protected o_2(String sessionId) {
        this.a = sessionId;
    }
}
