// Stand-in for Firebase's RemoteMessage (shrunk name k6.v_2): a pushed message as a Bundle.
package k6;

import android.os.Bundle;

public final class v_2 {
    /** The raw message. */
    public final Bundle j;
    /** Its data as strings, built by the caller (null until then). */
    public q.h_2<String, String> k;
    private u_2 notification;

    public v_2(Bundle bundle) {
        this.j = bundle;
    }

    /** The notification part (gcm.notification.title / .body), or null when neither is there. */
    public u_2 z() {
        if (notification == null) {
            String title = j.getString("gcm.notification.title");
            String body = j.getString("gcm.notification.body");
            if (title != null || body != null) {
                notification = new u_2(title, body);
            }
        }
        return notification;
    }
}
