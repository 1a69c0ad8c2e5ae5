// Stand-in for kotlinx.coroutines' CompletionHandlerBase (shrunk name j7.z0_2): a completion handler called with the job's cause.
package j7;

public interface z0_2 extends b7.l_2<Throwable, s6.e_2> {
}
