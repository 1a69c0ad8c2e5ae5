// Stand-in for Firebase's FirebaseInstanceIdInternal (shrunk name d6.a_2): a legacy token source (absent here).
package d6;

public interface a_2 {
    /** A task giving the token. */
    w3.i_2<String> b();
}
