// Stand-in for androidx collection's SimpleArrayMap (shrunk name q.h_2): a plain map.
package q;

import java.util.HashMap;

public class h_2<K, V> extends HashMap<K, V> {
}
