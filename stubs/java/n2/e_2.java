// Stand-in for Cast's CastSession (shrunk name n2.e_2): a session with the stand-in receiver.
package n2;

public class e_2 extends o_2 {
    /** The receiver's media client. */
    public final o2.h_2 j;

    public e_2(String sessionId, o2.h_2 mediaClient) {
        super(sessionId);
        this.j = mediaClient;
    }
}
