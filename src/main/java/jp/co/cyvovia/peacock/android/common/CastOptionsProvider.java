/*
 * Builds the options returned by getCastOptions from empty lists, a new m2.g_2, three static
 * defaults read from c_2 and fixed flag values, and offers no additional session providers.
 */
package jp.co.cyvovia.peacock.android.common;

import android.content.Context;

import com.google.android.gms.internal.cast.j0_2;

import java.util.ArrayList;
import java.util.List;

import n2.c_2;
import n2.g_2;
import n2.r_2;
import n2.u0_2;
import n2.w0_2;

import o2.a_2;

public class CastOptionsProvider implements g_2 {
    @Override
    public c_2 getCastOptions(Context context) {
        List<String> supportedNamespaces = new ArrayList<>();
        m2.g_2 launchOptions = new m2.g_2();
        List additionalList = new ArrayList<>();

        // Default option values, each checked for null
        a_2 mediaOptions = c_2.B;
        j0_2.c(mediaOptions, "use Optional.orNull() instead of Optional.or(null)");
        u0_2 optionalSetting = c_2.z;
        j0_2.c(optionalSetting, "use Optional.orNull() instead of Optional.or(null)");
        w0_2 optionalConfig = c_2.A;
        j0_2.c(optionalConfig, "use Optional.orNull() instead of Optional.or(null)");

        // A new object is made on each call; the arguments are positional, so their order must
        // match the c_2 constructor, with 0.05f the only float among them.
        return new c_2("CC1AD845", supportedNamespaces, false, launchOptions, true, mediaOptions, true,
                0.05f, false, false, false, additionalList, true, false, optionalSetting,
                optionalConfig);
    }
    @Override
    public List<r_2> getAdditionalSessionProviders(Context context) {
        // Callers get null here, not an empty list.
        return null;
    }
}
