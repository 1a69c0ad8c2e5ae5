// Stand-in for the Kotlin runtime's Function1 (shrunk name b7.l_2): a one-argument function.
package b7;

public interface l_2<P, R> {
    R invoke(P value);
}
