// Stand-in for Cast's SessionManager (shrunk name n2.p_2): starts sessions with the stand-in receiver and tells the listeners.
package n2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class p_2 {
    public static final d0_2 c = new d0_2("SessionManager");

    private final List<q_2> listeners = new ArrayList<>();

    /** The binder side; Q0 removes a listener. */
    public final m0_2 a = wrapper -> {
        synchronized (listeners) {
            listeners.remove(wrapper.a);
        }
    };

    /** The current session, or null before the first start. */
    public volatile e_2 b;

    /** Adds a listener (once). */
    public void a(q_2 listener) {
        y2.l_2.i(listener);
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Starts a session with the receiver: listeners get g (starting) then f (started). */
    public void d(com.google.android.gms.cast.b_2 receiver) {
        y2.l_2.d("Must be called from the main thread.");
        String id = UUID.randomUUID().toString();
        e_2 session = new e_2(id, receiver.b);
        b = session;
        for (q_2 l : copy()) {
            l.g(session);
        }
        for (q_2 l : copy()) {
            l.f(session, id);
        }
    }

    private List<q_2> copy() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
