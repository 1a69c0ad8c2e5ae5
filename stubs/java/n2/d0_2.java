// Stand-in for Cast's internal Logger (shrunk name n2.d0_2).
package n2;

import android.util.Log;

import java.util.Locale;

public final class d0_2 {
    private final String tag;

    d0_2(String tag) {
        this.tag = tag;
    }

    /** Logs the formatted message with the throwable as a warning. */
    public void a(Throwable t, String format, Object[] args) {
        Log.w(tag, String.format(Locale.ROOT, format, args), t);
    }
}
