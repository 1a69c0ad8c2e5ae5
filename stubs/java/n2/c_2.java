// Stand-in for Cast's CastOptions (shrunk name n2.c_2): the app's cast settings, above all the receiver application id.
package n2;

import java.util.List;

public class c_2 {
    /** Default media options. */
    public static final o2.a_2 B = new o2.a_2();
    /** Default optional setting. */
    public static final u0_2 z = new u0_2();
    /** Default optional config. */
    public static final w0_2 A = new w0_2();

    /** Receiver application id. */
    public final String j;

    public c_2(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverOnEnd,
            m2.g_2 launchOptions, boolean resumeSavedSession, o2.a_2 mediaOptions,
            boolean enableReconnection, double volumeDelta, boolean flagA, boolean flagB, boolean flagC,
            List<?> additional, boolean flagD, boolean flagE, u0_2 setting, w0_2 config) {
        // Every argument except the receiver id is dropped, while the real CastOptions keeps them
        // all.
        this.j = receiverApplicationId;
    }
}
