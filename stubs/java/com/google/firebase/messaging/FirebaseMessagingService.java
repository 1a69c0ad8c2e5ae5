// Stand-in for Firebase's FirebaseMessagingService: a started service whose intent extras are the pushed message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Messages were deleted on the server. */
    public void d() {
    }

    /** A message arrived. */
    public void e(k6.v_2 message) {
    }

    /** A new token. */
    public void f(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Delivery: the intent's extras become the message passed to e. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Every non-null intent goes to e as a message, and d and f never run, unlike in the
            // library.
            e(new k6.v_2(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
