// Stand-in for Firebase Analytics' holder of the measurement client (shrunk name m4_2).
package com.google.android.gms.internal.measurement;

public final class m4_2 {
    /** The one instance. */
    public static final m4_2 i = new m4_2();

    /** Its measurement client. */
    public final o1_2 a = new o1_2();

    private m4_2() {
    }
}
