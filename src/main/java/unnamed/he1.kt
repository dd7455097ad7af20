// Stands in for the FontFamily constant the compiled code reaches as he1.c (monospace).
package unnamed

import androidx.compose.ui.text.font.FontFamily

object he1 {
    @JvmField val c: FontFamily = FontFamily.Monospace
}
