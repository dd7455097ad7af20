// Stands in for the shapes the compiled code reaches as y31 (CircleShape, RoundedCornerShape(dp)).
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object y31 {
    @JvmField val a = CircleShape
    @JvmStatic fun a(radius: Float) = RoundedCornerShape(radius.dp)
}
