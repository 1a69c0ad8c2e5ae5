// Stand-in for Cast's LaunchOptions (shrunk name m2.g_2): receiver launch options (defaults only).
package m2;

public class g_2 {
    public g_2() {
    }
}
