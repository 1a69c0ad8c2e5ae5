// Stand-in for the cast context's failure listener as ActivityDetail uses it (shrunk name x0_2): the same logging listener as p5.b_2.
package com.google.android.gms.internal.measurement;

public final class x0_2 extends p5.b_2 {
}
