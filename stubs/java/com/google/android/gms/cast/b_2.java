// Stand-in for Cast's CastDevice (shrunk name b_2): the one stand-in receiver.
package com.google.android.gms.cast;

public final class b_2 {
    /** Its name as a route list would show it. */
    public final String a;
    /** The media client of the receiver; it keeps what was sent to it. */
    public final o2.h_2 b = new o2.h_2();

    public b_2(String name) {
        this.a = name;
    }
}
