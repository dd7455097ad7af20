// Stands in for the padding, background and list helpers the compiled code reaches as wi; masks mark defaults.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object wi {
    @JvmStatic fun Q(m: Modifier, h: Float, v: Float, mask: Int): Modifier =
        m.padding(if (mask and 1 != 0) 0.dp else h.dp, if (mask and 2 != 0) 0.dp else v.dp)
    @JvmStatic fun S(m: Modifier, s: Float, t: Float, e: Float, b: Float, mask: Int): Modifier = m.padding(
        if (mask and 1 != 0) 0.dp else s.dp, if (mask and 2 != 0) 0.dp else t.dp,
        if (mask and 4 != 0) 0.dp else e.dp, if (mask and 8 != 0) 0.dp else b.dp)
    @JvmStatic fun O(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    @JvmStatic fun l(m: Modifier, color: Long, shape: Shape): Modifier = m.background(color.color(), shape)
    @JvmStatic fun <T> J(item: T): List<T> = listOf(item)
}
