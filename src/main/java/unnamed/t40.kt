// Stands in for the text-unit helpers the compiled code reaches as t40 (Int.sp, Double.sp) as packed longs.
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object t40 {
    @JvmStatic @JvmName("v") fun v(n: Int): TextUnit = n.sp
    @JvmStatic @JvmName("u") fun u(n: Double): TextUnit = n.sp
    @JvmStatic fun d(c: Composer, modifier: Modifier) = composeIn(c, 0) { Spacer(modifier) }
}
