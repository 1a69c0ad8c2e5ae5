// Stand-in for androidx collection's ArrayMap (shrunk name q.b_2): a plain map.
package q;

public class b_2<K, V> extends h_2<K, V> {
}
