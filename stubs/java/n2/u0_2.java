// Stand-in for one of CastOptions' optional settings (shrunk name n2.u0_2): default only.
package n2;

public class u0_2 {
    u0_2() {
    }
}
