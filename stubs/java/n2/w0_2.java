// Stand-in for one of CastOptions' optional settings (shrunk name n2.w0_2): default only.
package n2;

public class w0_2 {
    w0_2() {
    }
}
