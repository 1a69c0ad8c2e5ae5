// Stand-in for androidx activity's RequestPermission contract (shrunk name d.c_2): one permission in, granted? out.
package d;

public class c_2 {
    public c_2() {
    }

    /** The permissions to ask for. */
    public String[] a(Object permission) {
        return new String[] {(String) permission};
    }

    /** Granted when every asked permission was granted (an empty answer means cancelled). */
    public Boolean b(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return Boolean.FALSE;
        }
        for (int r : grantResults) {
            if (r != 0) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
