// Stand-in for kotlinx.coroutines' CompletionHandlerBase (shrunk name j7.z0_2): a completion handler called with the job's cause.
package j7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface z0_2 extends Function1<Throwable, Unit> {
}
