// Stands in for the size modifiers the compiled code reaches as aa1; the last int is the default-argument mask.
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object aa1 {
    @JvmStatic fun a(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun b(m: Modifier, h: Float): Modifier = m.height(h.dp)
    @JvmStatic fun d(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
    @JvmStatic fun f(m: Modifier, s: Float): Modifier = m.size(s.dp)
    @JvmStatic fun i(h: Float): Modifier = Modifier.height(h.dp)
}
