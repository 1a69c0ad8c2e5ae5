// Stand-in for Play services' OnCompleteListener (shrunk name w3.d_2).
package w3;

public interface d_2<T> {
    void g(i_2<T> task);
}
