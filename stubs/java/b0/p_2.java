// Stand-in for androidx core's NotificationCompat.BigTextStyle (shrunk name b0.p_2).
package b0;

public class p_2 {
    /** The long text. */
    public CharSequence b;

    public p_2() {
    }
}
