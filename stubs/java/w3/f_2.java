// Stand-in for Play services' OnSuccessListener (shrunk name w3.f_2).
package w3;

public interface f_2 {
    void d(Object result);
}
