// Stand-in for Play services' OnFailureListener (shrunk name w3.e_2).
package w3;

public interface e_2 {
    void e(Exception e);
}
