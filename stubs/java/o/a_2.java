// Stand-in for androidx browser's CustomTabsIntent (shrunk name o.a_2): opens a URL in a browser (custom tab) view.
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class a_2 {
    private final Intent intent;

    private a_2(Intent intent) {
        this.intent = intent;
    }

    /** Starts the view of the URL. */
    public void a(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    /** Stand-in for CustomTabsIntent.Builder (shrunk name o.a_2.d_2). */
    public static final class d_2 {
        /** Extras the intent carries (e.g. the toolbar colour). */
        public Bundle d = new Bundle();

        public a_2 a() {
            // Only the extras in d go on the intent, while the real builder also adds the
            // custom-tabs session extra that browsers check for.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (d != null) {
                intent.putExtras(d);
            }
            return new a_2(intent);
        }
    }
}
