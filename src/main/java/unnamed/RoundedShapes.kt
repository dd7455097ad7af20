// Stands in for RoundedCornerShape(Dp), whose JVM name Java cannot call.
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    @JvmStatic fun rounded(r: Float): Shape = RoundedCornerShape(r.dp)
}
