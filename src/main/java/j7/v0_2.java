package j7;

import java.util.concurrent.CancellationException;

public interface v0_2 extends u6.f_2.b_2 {
    CancellationException s();

    j0_2 o(i1.b_2 handler);

    h_2 g(a1_2 child);

    boolean a();

    void x(CancellationException cause);

    boolean start();

    j0_2 u(boolean onCancel, boolean immediate, b7.l_2<? super Throwable, s6.e_2> handler);

    final class a_2 {
        // Applies the defaults selected by the bit mask before delegating to u()
        public static j0_2 a(v0_2 job, boolean onCancel, z0_2 handler, int mask) {
            if ((mask & 1) != 0) {
                onCancel = false;
            }
            return job.u(onCancel, (mask & 2) != 0, handler);
        }
    }

    final class b_2 implements u6.f_2.c_2<v0_2> {
        public static final v0_2.b_2 j = new v0_2.b_2();
    }
}
