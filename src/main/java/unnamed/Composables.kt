// Runs a composable from code that passes the composer by hand, as the compiled-form files do.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
fun composeIn(c: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as Function2<Composer, Int, Unit>).invoke(c, changed and 1)

@Suppress("UNCHECKED_CAST")
fun <T> composeValue(c: Composer, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(c, 0)

/** Library composables as the compiled-form files call them, with the composer passed by hand. */
object Composables {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun LaunchedEffect(c: Composer, effect: Any, key: Any?) =
        composeIn(c, 0) { androidx.compose.runtime.LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit) }
}
