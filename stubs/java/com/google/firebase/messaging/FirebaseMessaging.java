// Stand-in for Firebase's FirebaseMessaging: gives this install's token (made once, kept on the device).
package com.google.firebase.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    /** The token store; set by getInstance. */
    public static a_2 n;

    private static FirebaseMessaging instance;

    public final p5.e_2 a;
    /** Legacy token source: none in the stand-in. */
    public final d6.a_2 b = null;
    /** Background thread for token work. */
    public final Executor h = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Firebase-Messaging-Io");
        t.setDaemon(true);
        return t;
    });

    private FirebaseMessaging(p5.e_2 app) {
        this.a = app;
    }

    /** The one instance (a new one when the app changed). */
    public static synchronized FirebaseMessaging getInstance(p5.e_2 app) {
        if (instance == null || instance.a != app) {
            instance = new FirebaseMessaging(app);
            n = new a_2(app.a);
        }
        return instance;
    }

    /** This install's token (blocking: reads or writes SharedPreferences). */
    public String d() {
        // The token is a locally made random UUID, whereas FirebaseMessaging fetches one from FCM.
        return n.a();
    }
}
