// Stand-in for androidx MediaRouter's MediaRouteActionProvider: the menu item's cast action.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.ActionProvider;
import android.view.View;

public class MediaRouteActionProvider extends ActionProvider {
    private final Context context;

    /** Used when the provider is inflated from a menu's actionProviderClass. */
    public MediaRouteActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /** The item's action view is a route button (required by ActionProvider). */
    @Override
    public View onCreateActionView() {
        // A bare button; androidx also sets its route selector and dialog factory.
        return new MediaRouteButton(context);
    }
}
