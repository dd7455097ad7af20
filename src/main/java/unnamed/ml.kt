// Stands in for the composable lambda constructor the compiled code names ml (key, tracked, block).
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> ml(key: Int, tracked: Boolean, block: Any): T =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block) as T
