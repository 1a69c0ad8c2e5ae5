// Stand-in for Play services' WebImage (shrunk name x2.a_2): an image URL with its size.
package x2;

import android.net.Uri;

public class a_2 {
    public final Uri a;
    public final int b;
    public final int c;

    public a_2(Uri url, int width, int height) {
        // No checks are made here, while the real WebImage throws IllegalArgumentException on a
        // null url or a negative width or height.
        this.a = url;
        this.b = width;
        this.c = height;
    }
}
