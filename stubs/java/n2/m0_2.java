// Stand-in for Cast's ISessionManager binder interface (shrunk name n2.m0_2).
package n2;

import android.os.RemoteException;

public interface m0_2 {
    /** Removes the listener the wrapper carries. */
    void Q0(r0_2 wrapper) throws RemoteException;
}
