// Stand-in for Cast's SessionManagerListener wrapper (shrunk name n2.r0_2): carries a listener to n2.m0_2.
package n2;

public class r0_2 {
    final q_2 a;

    public r0_2(q_2 listener) {
        this.a = listener;
    }
}
