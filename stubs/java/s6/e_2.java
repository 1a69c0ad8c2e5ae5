// Stand-in for the Kotlin runtime's Unit (shrunk name s6.e_2): the single "no value" object.
package s6;

public final class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
