// Stands in for what the compiled code reaches as er1: withContext (E) and the switch colour tokens.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object er1 {
    suspend fun <T> E(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
