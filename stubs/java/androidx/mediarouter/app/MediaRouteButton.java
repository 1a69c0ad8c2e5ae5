// Stand-in for androidx MediaRouter's MediaRouteButton: a plain view; n2.a_2.a gives it its click.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    /** Used when the button is inflated from a layout. */
    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
