// Stands in for produceState's effect, which the compiled code builds by hand: runs a state producer into a state.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation


class ProduceStateRunner(private val producer: Any, private val state: MutableState<Any?>, c: Any?, i: Byte) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, cont: Continuation<Unit>): Any? {
        val target = object : ProduceStateScope<Any?>, MutableState<Any?> by state, CoroutineScope by scope {
            override suspend fun awaitDispose(onDispose: () -> Unit): Nothing =
                try { suspendCancellableCoroutine<Nothing> { } } finally { onDispose() }
        }
        return (producer as Function2<Any?, Continuation<Unit>, Any?>).invoke(target, cont)
    }
}
