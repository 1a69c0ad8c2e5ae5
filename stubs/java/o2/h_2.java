// Stand-in for Cast's RemoteMediaClient (shrunk name o2.h_2): the stand-in receiver's media client.
package o2;

import android.util.Log;

public class h_2 {
    /** The last load request sent to the receiver, or null. */
    public volatile m2.i_2 a;

    /** Sends a load request: the receiver keeps it. */
    public void j(m2.i_2 request) {
        y2.l_2.i(request);
        // The request is only stored here and nothing is returned, while the real load sends it
        // and returns a pending result.
        a = request;
        Log.i("RemoteMediaClient", "load " + (request.a == null ? null : request.a.b));
    }
}
