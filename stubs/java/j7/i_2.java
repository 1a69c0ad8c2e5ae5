// Stand-in for kotlinx.coroutines' ChildHandleNode (shrunk name j7.i_2): registered on the parent, it cancels the child when the parent is cancelled.
package j7;

import kotlin.Unit;

public final class i_2 implements h_2, z0_2 {
    private final a1_2 parent;
    private final a1_2 child;

    public i_2(a1_2 parent, a1_2 child) {
        this.parent = parent;
        this.child = child;
    }

    // The parent job this handle hangs on
    public a1_2 m() {
        return parent;
    }

    @Override
    public Unit invoke(Throwable cause) {
        child.x(parent.s());
        return Unit.INSTANCE;
    }

    @Override
    public void dispose() {
        parent.remove(this);
    }
}
