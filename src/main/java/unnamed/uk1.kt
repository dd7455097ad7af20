// Stands in for the colour helpers the compiled code reaches as uk1 (Color(long) and friends).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import kotlinx.coroutines.CoroutineScope

object uk1 {
    @JvmStatic @JvmName("e") fun e(argb: Long): Color? = Color(argb)
    @JvmStatic fun v(c: Any): Long = (c as Color).value.toLong()
    @JvmStatic fun z(top: Long, under: Color): Long = v(top.color().compositeOver(under))
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun j(c: Composer, effect: Any, key: Any?) =
        composeIn(c, 0) { LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit) }
}

/** A colour the compiled code holds as its packed long. */
fun Long.color(): Color = Color(toULong())

