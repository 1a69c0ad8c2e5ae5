// Stand-in for Cast's CastContext (shrunk name n2.b_2): the shared cast context built from the manifest's options provider.
package n2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;

public class b_2 {
    static final String OPTIONS_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    /** The shared cast context (one per application), or null before d() built it. */
    public static volatile b_2 a;

    /** The application context. */
    public final Context e;
    /** The options the provider gave. */
    public final c_2 f;
    /** The session manager. */
    public final p_2 g = new p_2();
    /** The one stand-in receiver. */
    public final com.google.android.gms.cast.b_2 h = new com.google.android.gms.cast.b_2("Stand-in receiver");

    private b_2(Context appContext, c_2 options) {
        this.e = appContext;
        this.f = options;
    }

    /** The session manager. */
    public p_2 b() {
        return g;
    }

    /** Builds (or reuses) the shared context on the executor; the task completes with it. */
    public static w3.v_2<b_2> d(Context context, Executor executor) {
        Context app = context.getApplicationContext();
        w3.j_2<b_2> source = new w3.j_2<>();
        executor.execute(() -> {
            b_2 built;
            try {
                built = shared(app);
            } catch (Exception e) {
                source.a(e);
                return;
            }
            source.b(built);
        });
        return source.a;
    }

    private static synchronized b_2 shared(Context app) throws Exception {
        b_2 current = a;
        // A shared context built for another application context is replaced here, while the real
        // CastContext keeps a single instance for the whole process.
        if (current != null && current.e == app) {
            return current;
        }
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        String className = meta == null ? null : meta.getString(OPTIONS_KEY);
        if (className == null || className.isEmpty()) {
            throw new IllegalStateException("The fully qualified name of the implementation of "
                    + "OptionsProvider must be provided as a metadata in the AndroidManifest.xml "
                    + "with key " + OPTIONS_KEY + ".");
        }
        g_2 provider = (g_2) Class.forName(className, true, app.getClassLoader())
                .getDeclaredConstructor().newInstance();
        // Only getCastOptions is called here, while the real CastContext also asks the provider
        // for getAdditionalSessionProviders.
        c_2 options = provider.getCastOptions(app);
        if (options == null) {
            throw new IllegalStateException("The options provider returned no cast options");
        }
        current = new b_2(app, options);
        a = current;
        return current;
    }
}
