// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler (shrunk name j7.u_2): a context element, key u_2.a_2.j, that handles uncaught coroutine exceptions.
package j7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface u_2 extends CoroutineContext.Element {
    void l(CoroutineContext context, Throwable exception);

    @Override
    default CoroutineContext.Key<?> getKey() {
        return a_2.j;
    }

    // The element's context behaviour, as Kotlin's default methods give it
    @Override
    default <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    default <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    // The key of the handler element
    final class a_2 implements CoroutineContext.Key<u_2> {
        public static final a_2 j = new a_2();

        private a_2() {
        }
    }
}
