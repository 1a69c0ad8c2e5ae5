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
    public final List<String> k;
    public final boolean l;
    public final m2.g_2 m;
    public final boolean n;
    public final o2.a_2 o;
    public final boolean p;
    /** Volume step. */
    public final double q;
    public final boolean r;
    public final boolean s;
    public final boolean t;
    public final List<?> u;
    public final boolean v;
    public final boolean w;
    public final u0_2 x;
    public final w0_2 y;

    public c_2(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverOnEnd,
            m2.g_2 launchOptions, boolean resumeSavedSession, o2.a_2 mediaOptions,
            boolean enableReconnection, double volumeDelta, boolean flagA, boolean flagB, boolean flagC,
            List<?> additional, boolean flagD, boolean flagE, u0_2 setting, w0_2 config) {
        this.j = receiverApplicationId;
        this.k = supportedNamespaces;
        this.l = stopReceiverOnEnd;
        this.m = launchOptions;
        this.n = resumeSavedSession;
        this.o = mediaOptions;
        this.p = enableReconnection;
        this.q = volumeDelta;
        this.r = flagA;
        this.s = flagB;
        this.t = flagC;
        this.u = additional;
        this.v = flagD;
        this.w = flagE;
        this.x = setting;
        this.y = config;
    }
}
