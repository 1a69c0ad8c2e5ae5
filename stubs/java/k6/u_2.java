// Stand-in for Firebase's RemoteMessage.Notification (shrunk name k6.u_2): the notification part of a message.
package k6;

public final class u_2 {
    /** Title. */
    public final String a;
    /** Body. */
    public final String b;

    u_2(String title, String body) {
        this.a = title;
        this.b = body;
    }
}
