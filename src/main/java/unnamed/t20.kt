// Stands in for the FontWeight constants the compiled code reaches as t20.
package unnamed

import androidx.compose.ui.text.font.FontWeight

object t20 {
    @JvmField val h = FontWeight.Medium
    @JvmField val i = FontWeight.SemiBold
    @JvmField val j = FontWeight.Bold
}
