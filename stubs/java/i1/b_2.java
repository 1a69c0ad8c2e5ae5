// Stand-in for a completion-handler type (shrunk name i1.b_2) that j7.v0_2.o registers on a job: called with the job's cancellation cause.
package i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1<Throwable, Unit> {
}
