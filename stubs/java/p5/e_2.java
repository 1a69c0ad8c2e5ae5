// Stand-in for Firebase's FirebaseApp (shrunk name p5.e_2): the default app of the running application.
package p5;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;

    /** The application context. */
    public final Context a;

    private e_2(Context context) {
        this.a = context;
    }

    /** The default app; a new one when the running application changed. */
    public static synchronized e_2 b() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        // The default app is made on demand from the running application, while the real
        // getInstance throws unless initializeApp ran first.
        if (defaultApp == null || defaultApp.a != application) {
            defaultApp = new e_2(application);
        }
        return defaultApp;
    }
}
