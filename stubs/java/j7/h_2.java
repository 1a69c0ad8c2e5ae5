// Stand-in for kotlinx.coroutines' ChildHandle (shrunk name j7.h_2): a child's link to its parent; disposing it detaches the child.
package j7;

public interface h_2 extends j0_2 {
}
