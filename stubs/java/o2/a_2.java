// Stand-in for Cast's CastMediaOptions (shrunk name o2.a_2): media options (defaults only).
package o2;

public class a_2 {
    public a_2() {
    }
}
