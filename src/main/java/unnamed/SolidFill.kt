// Stands in for SolidColor(Color), whose constructor Java cannot call.
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor

object SolidFill {
    @JvmStatic fun of(color: Long): Brush = SolidColor(color.color())
}
