// Stand-in for Cast's CastButtonFactory (shrunk name n2.a_2): wires route buttons and checks cast menu items.
package n2;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class a_2 {
    /** Cast menu items set up so far (held weakly). */
    public static final ArrayList<WeakReference<MenuItem>> a = new ArrayList<>();
    /** Lock for a. */
    public static final Object b = new Object();

    private a_2() {
    }

    /** A click on the button selects the stand-in receiver and starts a session. */
    public static void a(Context context, MediaRouteButton button) {
        y2.l_2.d("Must be called from the main thread.");
        if (button == null) {
            return;
        }
        // Clicks start a session here, whereas CastButtonFactory only gives the button its route
        // selector.
        button.setOnClickListener(v -> {
            b_2 cast = b_2.a;
            if (cast == null) {
                Log.w("CastButtonFactory", "No cast context yet: route button click ignored");
                return;
            }
            cast.b().d(cast.h);
        });
    }

    /** Throws IllegalArgumentException unless the item's action provider is a MediaRouteActionProvider. */
    public static void b(Context context, MenuItem item) {
        y2.l_2.d("Must be called from the main thread.");
        // Only checks here, whereas the library also sets the provider's route selector.
        if (!(item.getActionProvider() instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException("menu item doesn't have a MediaRouteActionProvider.");
        }
    }
}
