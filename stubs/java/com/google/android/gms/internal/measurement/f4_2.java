// Stand-in for Cast's CastState.toString helper (shrunk name f4_2): the cast state as text for the page.
package com.google.android.gms.internal.measurement;

public final class f4_2 {
    private f4_2() {
    }

    public static String d(int state) {
        switch (state) {
            case 1:
                return "NO_DEVICES_AVAILABLE";
            case 2:
                return "NOT_CONNECTED";
            case 3:
                return "CONNECTING";
            case 4:
                return "CONNECTED";
            default:
                return String.valueOf(state);
        }
    }
}
