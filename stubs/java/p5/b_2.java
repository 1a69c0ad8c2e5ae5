// Stand-in for the cast context's failure listener as ActivityHome uses it (shrunk name p5.b_2): logs the failure.
package p5;

import android.util.Log;

public class b_2 implements w3.e_2 {
    @Override
    public void e(Exception e) {
        Log.e("CastContext", "Failed to load the cast context", e);
    }
}
