// Stands in for the foundation size, padding and background modifiers whose Dp- and Color-taking JVM names Java cannot call.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes arrive as plain Float dp values and are turned into Dp with .dp. Colours arrive as packed
 * Long and go through color() before reaching the library.
 */
object Modifiers {
    /**
     * Built once and shared by every caller, since a Modifier chain is an immutable value.
     */
    @JvmField val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()
    /**
     * Mask bit 1 replaces min with Dp.Unspecified and bit 2 replaces max. For example, mask 2 with
     * min 48 gives heightIn(48.dp, Dp.Unspecified).
     */
    @JvmStatic fun heightInDefault(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
    @JvmStatic fun height(m: Modifier, h: Float): Modifier = m.height(h.dp)
    @JvmStatic fun width(w: Float): Modifier = Modifier.width(w.dp)
    @JvmStatic fun paddingSymmetric(m: Modifier, h: Float, v: Float): Modifier = m.padding(h.dp, v.dp)
    @JvmStatic fun paddingAll(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    /**
     * Same mask scheme, but a defaulted side becomes 0.dp. For example, mask 1 with h 16 and v 8
     * gives padding(0.dp, 8.dp).
     */
    @JvmStatic fun paddingDefault(m: Modifier, h: Float, v: Float, mask: Int): Modifier =
        m.padding(if (mask and 1 != 0) 0.dp else h.dp, if (mask and 2 != 0) 0.dp else v.dp)
    @JvmStatic fun paddingEach(m: Modifier, s: Float, t: Float, e: Float, b: Float): Modifier = m.padding(s.dp, t.dp, e.dp, b.dp)
    @JvmStatic fun background(m: Modifier, color: Long, shape: Shape): Modifier = m.background(color.color(), shape)
}
