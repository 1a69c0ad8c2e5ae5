/*
 * A subclass of a1_2 whose F() returns a flag fixed once in the constructor, by walking the i_2
 * handles read through k from this object upward.
 */
package j7;

public final class y0_2 extends a1_2 {
    public final boolean l;

    public y0_2(v0_2 parent) {
        super(true);
        // l ends true only when some ancestor reached through the i_2 chain returns true from F();
        // if the state at any step is not an i_2, the walk ends and l is false.
        boolean flagged = true;
        J(parent);
        h_2 state = (h_2) k.get(this);
        i_2 handle = state instanceof i_2 ? (i_2) state : null;
        if (handle != null) {
            // Walk up the chain of ancestors until one reports F()
            while (true) {
                a1_2 ancestor = handle.m();
                if (ancestor.F()) {
                    break;
                }
                h_2 ancestorState = (h_2) k.get(ancestor);
                handle = ancestorState instanceof i_2 ? (i_2) ancestorState : null;
                if (handle == null) {
                    flagged = false;
                    break;
                }
            }
        } else {
            flagged = false;
        }
        this.l = flagged;
    }

    @Override
    public final boolean F() {
        return this.l;
    }

}
