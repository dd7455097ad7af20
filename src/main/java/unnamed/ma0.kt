// Stands in for the arrangements the compiled code reaches as ma0 (Arrangement.Start, Arrangement.Top) and mb (spacedBy).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object ma0 {
    @JvmField val a = Arrangement.Start
    @JvmField val b = Arrangement.Top
}

fun mb(space: Float, alignment: ib): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** The alignment slot of a spaced arrangement; the compiled code passes ib(0), no alignment. */
class ib(val i: Byte)
