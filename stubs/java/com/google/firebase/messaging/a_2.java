// Stand-in for Firebase Messaging's token Store (shrunk name a_2): keeps the install's token in SharedPreferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class a_2 {
    static final String FILE = "com.google.firebase.messaging";
    static final String KEY = "token";

    private final SharedPreferences prefs;

    a_2(Context context) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The token: made once (a random UUID) and kept. */
    synchronized String a() {
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, token).commit();
        }
        return token;
    }
}
