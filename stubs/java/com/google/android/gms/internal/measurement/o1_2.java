// Stand-in for Firebase Analytics' measurement client (shrunk name o1_2): runs the event jobs it is given.
package com.google.android.gms.internal.measurement;

public final class o1_2 {
    o1_2() {
    }

    /** Runs the job (the stand-in has no worker thread). */
    public void b(Runnable job) {
        job.run();
    }
}
