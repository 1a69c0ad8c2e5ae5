// Stand-in for kotlinx.coroutines' DisposableHandle (shrunk name j7.j0_2): undoes a registration.
package j7;

public interface j0_2 {
    void dispose();
}
