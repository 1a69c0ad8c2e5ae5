// Stand-in for Cast's SessionProvider (shrunk name n2.r_2): an extra session kind (none here).
package n2;

public abstract class r_2 {
}
