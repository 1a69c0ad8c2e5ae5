// Stand-in for the Kotlin runtime's Continuation (shrunk name u6.d_2): a suspended frame; callers only print it.
package u6;

public interface d_2 {
}
