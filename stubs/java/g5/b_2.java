// Stand-in for a Play-services internal value object (shrunk name g5.b_2) that j7.z_2's supplier creates; no caller reads anything from it.
package g5;

public final class b_2 {
    public b_2() {
    }
}
